package bea.jolt;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/** <code>JoltSession</code> purpose is:
 * <ul>
 *  <li> to logon to a Tux server and get a session ID
 *  <li> to send service request and get the THANDLE identifier
 *  <li> to accept asynchronous messages from the Tux server
 *  <li> to terminate the session when finished
 * </ul>
 */
public class JoltSession extends Session implements SessionState {

    /**
     * constructor declaration.
     * Creates an unconnected session; subclasses log on themselves.
     */
    protected JoltSession() {
    }

	/**
     * constructor declaration.
	 * @param attr a jolt session attributes object
	 * @param username username
     * @param role role
     * @param password password
     * @param appPasswd application password
     * @throws SessionException throws connection or server based exception
     */
    public JoltSession(JoltSessionAttributes attr,
		String username, String role,
		String password, String appPasswd)
	    throws SessionException {

		logon(attr,username,role,password,0,appPasswd,false);
    }

    /**
     * constructor declaration.
     * @param attr a jolt session attributes object
     * @param username username
     * @param role role
	 * @param bpassed byte array password
	 * @param bplen size of the byte array password
	 * @param appPasswd application password
	 * @throws SessionException
     */
    protected JoltSession(JoltSessionAttributes attr,
		String username, String role,
		byte[] bpassed, int bplen, String appPasswd)
	    throws SessionException {

		logon(attr,username,role,bpassed,bplen,appPasswd,false);
    }

    /** constructor helper function.
	 * @param username
	 * @param role
	 * @param password
	 * @param appPasswd
     * @exception SessionException
     */
    protected void reconnect(
		String username, String role, String password, String appPasswd
	) throws SessionException
    {
		// If we don't have all the necessary parms to rebuild the
		// connection, then we must fail.
		//
		if (s_attr == null)
		    throw new SessionException(RECONNECT_EMSG);

		// Clearing the last used address makes the logon below connect from the attribute list
		// again instead of reusing the address that was lost.
		s_attr.s_lastAddr = null;
		logon(s_attr,username,role,password,0,appPasswd,false);
	}

    /** constructor helper function.
	 * @param attr a jolt session attributes object
	 * @param username username
     * @param role role
	 * @param passwd password passed in as a string or byte array 
     * @param bplen if passwd is a string, set to 0.
	 * otherwise, set to the size of the byte array password
	 * @param appPasswd application password
     * @exception SessionException
     */
    protected void logon(JoltSessionAttributes attr, String username, String role, 
 					 Object passwd, int bplen, String appPasswd, boolean isRepository)
		throws SessionException {
		// The application password is cut to its first MAX_APP_PASSWD_LENGTH characters before
		// both the connect and the LOGON message use it.
		if (appPasswd != null && appPasswd.length() > MAX_APP_PASSWD_LENGTH)
			appPasswd = appPasswd.substring(0, MAX_APP_PASSWD_LENGTH);
		
		int IDLETIMEOUT;
		// Negative idle timeouts are rejected; 0, the default, means no idle limit.
		if((IDLETIMEOUT = attr.getIntDef("IDLETIMEOUT",0))< 0)
			throw new SessionException(" IDLETIMEOUT " + Jolt.getString("JoltSession_throw_new_SessionException"));
		
		s_cid = attr.getDomainInfo(false);
		// The second call's result overwrites the first, so only the domain info from
		// getDomainInfo(true) is kept as s_cid.
		s_cid = attr.getDomainInfo(true);
		s_con = attr.s_con;
		// The attributes hold seconds; the connection calls take milliseconds, so the 10 and 120
		// second defaults become 10000 and 120000.
		s_sndtime = attr.getIntDef("SENDTIMEOUT", 10) * 1000L; // secs
		s_rcvtime = attr.getIntDef("RECVTIMEOUT", 120) * 1000L;// secs
		try {
			// allocate a new socket connection
			// smaller of the two idle timeouts wins
			//
			if (attr.s_defIdleTime > 0 && IDLETIMEOUT > 0) {
				// With both set, e.g. a default of 300 and a request of 60, the connection gets
				// 60; if either is 0 the other is used unchanged.
				IDLETIMEOUT = Math.min(attr.s_defIdleTime, IDLETIMEOUT);
			}
			// An idle timeout of 0 means none; otherwise seconds become milliseconds, e.g. 30
			// gives 30000.
			s_con.connect(s_cid,appPasswd,IDLETIMEOUT == 0 ? 0L : IDLETIMEOUT*1000L);
		} catch (JoltException e) {
			// Clearing s_con keeps isValid, send and recv from using a connection that never
			// opened.
			s_con = null;
			throw new SessionException(CONNECTION_EMSG+attr.s_host+".\n\t" +
									 Jolt.getString("JoltSession_Reason")
									 + e.getMessage(),
									 e);
		}
		try {
			
			// send JOLT LOGON message
			//-------------------------------------------
			s_id = 0;
			SOutputBuffer obuf = encodeLOGON(username,role,passwd,bplen,appPasswd);
			int handle = s_con.send(s_cid,obuf.getBuf(),obuf.getLength(),s_sndtime);
			// receive JOLT LOGON reply 
			//-------------------------------------------
			byte[] buf = s_con.recv(handle,s_rcvtime);
			s_id = decodeLOGON(new JoInMsg(buf));
			if(s_rep == null){
				// The repository is made once and kept over later logons on the same object.
				s_rep = new JoltRepository(this,isRepository,true);
			}
			if (s_events != null) {
				// A repeated logon must not carry over event subscriptions or a dispatcher bound
				// to the previous connection, so they are invalidated before the counters reset.
				removeEvent(null);
				s_events = null;
			}
			
			s_nevents = 0;
			s_eventMsgId = 0;
			s_monitor = new LockMonitor();
			s_con.setDisconnectCallback(s_cid, this);
			// The attributes are stored last, so reconnect only works after a logon that fully
			// succeeded.
			s_attr  = attr; // for reconnect support
		} catch(IOException e){
			throw new SessionException(NETWORK_EMSG,e);
		}catch(SessionException e){
			throw e;
		}catch(JoltException e){
			throw new SessionException(CONNECTION_EMSG+attr.s_host+".\n\t" +
									 Jolt.getString("JoltSession_Reason")
									 + e.getMessage(),
									 e);
		} finally {
			// Any failure before decodeLOGON returns leaves s_id at 0, so this drops the half-open
			// connection; s_id is cleared before the send so a retry on a live object cannot keep
			// an old ID.
			if(s_id == 0){
				try { s_con.disconnect(s_cid); } catch (JoltException x) { }
				s_con = null;
			}
		}
    }

    /**
     * member function declaration.
     * @exception SessionException
     */
    public void endSession() throws SessionException {
		// Ending a session twice, or one that never connected, does nothing.
		if (s_con == null) return;
		s_attr = null;
		s_monitor = null;
		removeEvent(null);
		s_events = null;

		// remove the definition repository
		//
		if (s_rep != null) {
			s_rep.done();
			s_rep = null;
		}
		
		// send JOLT LOGOFF message
		//-------------------------------------------
		try {
			// The idle timeout is switched off first so the connection is not closed by it while
			// LOGOFF is in progress.
			s_con.setIdleTimeout(s_cid, 0);
			if ( s_con.isAlive( s_cid ))
			{
				try
				{
					SOutputBuffer obuf = encodeLOGOFF(s_id);
					// LOGOFF is best effort; any failure is ignored so the socket is still
					// disconnected below.
					recv( send( obuf.getBuf(),obuf.getLength()) );
				}
				catch( Exception x){}
			}

			// disconnect from the socket 
            try {
                s_con.disconnect(s_cid);
            }
            catch (JoltException ex) {
                throw new SessionException(Jolt.getString("Network_disconnection_failed"), ex);
            }
		} finally {
            // s_con is cleared even if the disconnect throws, so the session always reads as ended
            // afterwards.
            s_con = null;
        }
	}

	/**
	 * Whether or not we believe we are still "alive"
	 */
	public boolean isAlive() {
		if (s_con == null) return( false );
		try {
			return( s_con.isAlive( s_cid ));
		} catch( JoltException e ){
			return( false );
        }
	}

	public void onReply(JoltReply r) {
	}

	public void onDisconnect() {
		// NO-OP for base class
	}

	/**
     * member function declaration.
     * @return definition repository
     */
    public JoltRepository getRepository(){
		return s_rep;
    }
    
	/**
     * member function declaration.
     */
    protected void finalize(){
		// A session dropped without endSession still logs off when collected.
		if (s_con != null)
			      endSession();
    }

    /**
     * member function declaration.
     * @param svc service name
     * @param version
     * @return definition
     * @exception DefinitionException
     */
    protected Definition getDefinition(String svc,String version)
	    throws DefinitionException {
		return s_rep.getDefinition(svc,version);
    }

    protected boolean flushDefinition(String svc, String version){
	return s_rep.flushDefinition(svc,version);
    }
    
    /* ====================================================================== */
    /* === INTERNAL METHODS FOR SHARING BUFFERS, POOLS AND THREAD SAFETY ==== */
    /* ====================================================================== */
    
    boolean isValid() {
		if(s_con == null)
		  return false;
		return true;
    }
	
	int getSessionID() {
		return s_id; 
	}
	
	long getRcvTimeOut(){
		return s_rcvtime;
	}
	/**
	 * These wrappers all fail with the same session error once the session has ended or never
	 * connected.
	 */
	int send( byte[] obuf, int olen ) throws SessionException{
		if(s_con == null)
			throw new SessionException(100,this,
				SESSION_EMSG,null);
        try {
            return s_con.send(s_cid,obuf,olen,s_sndtime);
        }
        catch (JoltException ex) {
            throw new SessionException(Jolt.getString("JoltSession_throw_new_SessionException_1"), ex);
        }
	}
	byte[] recv( int handle ) throws SessionException{
		if(s_con == null)
			throw new SessionException(100,this,
				SESSION_EMSG,null);
        try {
            return s_con.recv(handle,s_rcvtime);
        }
        catch (JoltException ex) {
            throw new SessionException(Jolt.getString("JoltSession_throw_new_SessionException_2"), ex);
        }
	}

	int send( byte[] obuf, int olen, long msecs ) throws SessionException{
		if(s_con == null)
			throw new SessionException(100,this,
				SESSION_EMSG,null);
        try {
            return s_con.send(s_cid,obuf,olen,msecs);
        }
        catch (JoltException ex) {
            throw new SessionException(Jolt.getString("JoltSession_throw_new_SessionException_1"), ex);
        }
	}

	byte[] recv( int handle, long msecs ) throws SessionException{
		if(s_con == null)
			throw new SessionException(100,this,
				SESSION_EMSG,null);
        try {
            return s_con.recv(handle,msecs);
        }
        catch (JoltException ex) {
            throw new SessionException(Jolt.getString("JoltSession_throw_new_SessionException_1"), ex);
        }
	}

	void cancel(int handle) throws SessionException {
		if(s_con == null)
          throw new SessionException(100,this,SESSION_EMSG,null);
		try {
			s_con.cancel(handle);
		} catch(JoltException e) {
			throw new SessionException(e.getMessage(), e);
		}
		return;
	}
	
	LockMonitor getMonitor() {
		return s_monitor;
	}

	/**
	 * The event message ID is bound once per connection and cached until the last subscribed event
	 * is removed or all events are dropped.
	 */
	synchronized int getMsgId() {
		if (s_eventMsgId == 0) {
			s_eventMsgId = s_con.bind( s_cid, 0 );
        }
		return s_eventMsgId;
	}
	
	/**
	 * Only events with a nonzero message ID count toward the dispatcher; the first one starts it,
	 * and plain events are just stored.
	 */
	synchronized void addEvent(Object ev) {
		int msgId = ((JoltEvent)ev).getMsgId();
		if (msgId != 0)
        {
			// s_nevents counts dispatched events; it goes from 0 to 1 only here, so exactly one
			// dispatcher runs at a time.
			if (++s_nevents == 1) {
				// first one causes a new dispatcher to be created
				//
				s_dispatcher = new EventDispatcher(this, msgId);
				s_dispatcher.start();
			}
		}

		if(s_events == null)s_events=new Hashtable(5);
		s_events.put(ev,ev);
	}

	// Note: Remove one plain events by specifying non-null event object
	//
	synchronized void removeEvent(Object ev) {
		if (s_events == null)
			return;

		// A null argument drops every event, stops the dispatcher and invalidates each event so it
		// can no longer be used.
		if (ev == null) {
			// Stop dispatching events if we have to; this gets called from
			// endSession as well to clean up all events.
			//
			if (s_nevents > 0) {
				s_dispatcher.done();
				s_dispatcher = null;
				s_nevents = 0;
				s_eventMsgId = 0;
			}
			for (Enumeration evs = s_events.elements();
				 evs.hasMoreElements(); )
				 ((JoltEvent)evs.nextElement()).invalidate();
			s_events.clear();
			return;
		}

		// Remove the given plain event.
		//
		if(((JoltEvent)ev).getMsgId() != 0) { 
			// Reaching 0 stops the dispatcher and clears the bound ID so the next subscription
			// binds afresh.
			if (--s_nevents == 0) {
				// if this was the last one, stop the dispatcher
				//
				s_dispatcher.done();
				s_dispatcher = null;
				s_eventMsgId = 0;
			}
		}
		s_events.remove(ev);
	}

	/**
     * member function declaration.
     * Prepare LOGON message for sending.
	 * @param user name
	 * @param role
	 * @param passwd password
	 * @param bplen set to 0 for string password
	 * @param appPasswd application password 
     * @return OutMsg
     */
    private JoOutMsg encodeLOGON( String user, String role, 
								  Object passwd, int bplen, String appPasswd){
		// Opcode 402 is the LOGON request; decodeLOGON accepts only the 403 reply.
		JoOutMsg omsg = new JoOutMsg(0,(short)402);
        omsg.add(JMsgParm.PARM_JOLTVERS,1200);
		if(user != null) omsg.add(JMsgParm.PARM_USERNAME,user );
		if ( role != null ) omsg.add( JMsgParm.PARM_USERROLE, role );
		if ( passwd != null )
		{
			if ( passwd instanceof String )
			{
				omsg.add( JMsgParm.PARM_PASSWD, (String)passwd );
			}
			else
			{
				// A byte array password is sent with its given length bplen, which may be shorter
				// than the array.
				omsg.add( JMsgParm.PARM_BINPWD, (byte[])passwd, bplen );
			}
		}
		if ( appPasswd != null ) omsg.add( JMsgParm.PARM_APPASSWD, appPasswd );
		return omsg;
    }
    
	/**
     * member function declaration.
     * @param message from server
     * @return sessionID
     * @exception SessionException
     */
    private int decodeLOGON(JoInMsg imsg)
	    throws SessionException {

		if(imsg.getOpCode() != 403)
			  throw new SessionException(PROTOCOL_EMSG);
		int errno;
		try { 
			// A nonzero error number in the reply turns into a SessionException carrying the
			// server's reason and client data.
			if(( errno = imsg.getInt(JMsgParm.PARM_ERRNO,0))!= 0){
 				int cid = imsg.getInt(JMsgParm.PARM_CLIENTDATA,0);
				throw new SessionException(cid,errno,
										   this,imsg.getString(JMsgParm.PARM_REASON,PROTOCOL_EMSG));
			}
			int slocal;
			// A session ID of 0 would look like a failed logon to the finally block in logon, so
			// it is treated as a protocol error.
			if((slocal = imsg.getSessionID()) == 0)
				throw new SessionException(PROTOCOL_EMSG);
			return slocal;
		}catch(IOException e){
			throw new SessionException(PROTOCOL_EMSG);
		}
    }
	
	/**
     * member function declaration.
     * @param sessionID
     * @return OutMsg
     */
    private JoOutMsg encodeLOGOFF(int sid){
		// LOGOFF carries the session ID narrowed to a short with opcode 404.
		return new JoOutMsg((short)sid, (short)404);
    }
	
	//-----------------------------------------------------------------------
	// INSTANCE  STATE LOGIC
	//-----------------------------------------------------------------------
	private static final String SESSION_EMSG = Jolt.getString("Invalid_Session_object");
    private static final String PROTOCOL_EMSG = Jolt.getString("Protocol_Error");
    private static final String NETWORK_EMSG = Jolt.getString("Network_Error");
    private static final String CONNECTION_EMSG = Jolt.getString("Cannot_connect_to");
	private static final String RECONNECT_EMSG  = Jolt.getString("No_session_attributes");

	private final static int MAX_APP_PASSWD_LENGTH = 8;

	private int s_id;
	private int s_cid;
	private int s_nevents;
	private int s_eventMsgId;
	private long s_sndtime;
	private long s_rcvtime;
	private CMgr s_con;
	private LockMonitor s_monitor;
    private JoltRepository s_rep;
	private EventDispatcher s_dispatcher;
	private Hashtable s_events; 
	private JoltSessionAttributes s_attr; // for reconnect support
}

// end-of-file
