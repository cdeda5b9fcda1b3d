package bea.jolt;

import java.io.IOException;

/**
 * Represents a remote service to access Tuxedo services programmatically.
 *
 * <p> A JoltRemoteService object is ready for use at the time it is created.
 * The process of creating a JoltRemoteService does the following:
 * <OL>
 * <LI> Validates the service interface exists by locating the service in the
 * repository on the Jolt server
 * <LI> Checks that the version number for the service interface matches the
 * expected version number
 * <LI> Allocates requests and reply buffers used by the object to send input
 * and receive output parameters
 * </OL>
 */
public class JoltRemoteService extends JoltRequest implements Message
{
    /* service definition */
    private JoltDefinition
	s_def;			/* service definition */

    /* input buffer with output parameters -- Implements Message */
    private JoltMessage
	s_ibuf;			/* input buffer with params */

    /* output buffer with input parameters -- Implements Message */
    private JoltMessage
	s_obuf;			/* output buffer with params */

    /**
     * Called by the Garbage Collector on an object when garbage
     * collection determines that there are no more references to the
     * object.
     */
    protected void finalize()
    {
	// Either buffer is null when init failed before allocating it or after done() has run, so each
	// is checked on its own.
	if (s_ibuf != null)
	    s_ibuf.clear ();
	if (s_obuf != null)
	    s_obuf.clear ();
    }

    /* only used internally when extending class */
    protected JoltRemoteService()
    {
        // No session or definition is set here; a subclass must call setSession and setDefinition
        // before any buffer method, or s_ibuf and s_obuf stay null.
        super (null);
    }

    /* set the session field to the specically provided Session object */
    protected void setSession(Session rsess)
    {
	// Replaces the session that the protected constructor left null; send, receive and
	// validateProtocol all read r_session.
	r_session = rsess;
    }

    /* set the remote service definition */
    protected void setDefinition(JoltDefinition def)
    {
	// Each call allocates fresh input and output buffers for the new definition, so any data
	// already added is dropped.
	s_def = def;
	s_ibuf = new JoltMessage(s_def);
	s_obuf = new JoltMessage(s_def);
    }

    /**
     * Constructs a JoltRemoteService object for the named service with default
     * interface version number.
     *
     * @param svcname name of service to access
     *
     * @param reps Session object that contains the connection to the Jolt
     *   server
     *
     * @exception ServiceException thrown if the session is not valid or
     *   the service name references a nonexistent service
     */
    public JoltRemoteService(String svcname, Session reps)
	throws ServiceException
    {
	// The superclass stores reps before it is checked, so a null or invalid session is stored and
	// then rejected below.
	super (reps);

	// Checked before init because init calls r_session.getDefinition, which would fail on a null
	// session.
	if (reps == null || !reps.isValid ()) {
	    throw new ServiceException(Jolt.getString("JoltRemoteService_throw_new_ServiceException"));
	}
	try {
	    // Version 0 skips the check in init, so a JoltVersionException cannot arise here and the
	    // empty catch only satisfies the compiler.
	    init (svcname, 0);	/* version 0 is the default */
	}
	catch (JoltVersionException e) {
	}
    }

    /**
     * Constructs a JoltRemoteService object for the named service with the
     * specified interface version number.
     *
     * @param svcname name of service to access
     *
     * @param reps Session object that contains the connection to the 
     *   Jolt server
     *
     * @param version interface version number that the service must 
     *   match. Specifying zero skips the version check.
     *
     * @exception JoltVersionException thrown if the service version number
     *   specified on the request does not match the version of the service
     *   definition
     *
     * @exception ServiceException thrown if the session is not valid or
     *   the service name references a nonexistent service
     */
    public JoltRemoteService(String svcname, Session reps, int version)
	throws ServiceException, JoltVersionException
    {
	// As in the other constructor, the session is stored before it is validated.
	super (reps);

	if (reps == null || !reps.isValid ()) {
	    throw new ServiceException(Jolt.getString("JoltRemoteService_throw_new_ServiceException"));
	}
	// A nonzero version that differs from the repository definition throws JoltVersionException
	// and leaves no usable object.
	init (svcname, version);
    }

    /* initialize the service object */
    private void init(String svcname, int version)
	throws ServiceException, JoltVersionException
    {
	try {
	    // The lookup uses the "SVC" repository; a null result means the service is unknown or
	    // hidden from a non-admin session.
	    s_def = (JoltDefinition)r_session.getDefinition ("SVC", svcname);
	    if (s_def == null) {
		throw new ServiceException(6, this,
					   Jolt.getString("Service_is_not_available")+svcname, null);
	    }
	}
	catch (DefinitionException e) {
	    // Only DefinitionException is wrapped here; the ServiceException thrown for a null
	    // definition passes through unchanged.
	    throw new ServiceException(Jolt.getString("JoltRemoteService_throw_new_ServiceException_2")+svcname, e);
	}

	/* if specific version passed in then verify version matches */
	if (version != 0 && version != s_def.getVersion ()) {
	    // The version is read before s_def is cleared, because the message below needs it.
	    int tver = s_def.getVersion ();
	    // Cleared so a half-built object keeps no definition once the version check fails.
	    s_def = null;
	    throw new JoltVersionException(Jolt.getString("JoltRemoteService_throw_new_JoltVersionException")+
						  tver + Jolt.getString("for_service")+ svcname);
	}

	/* create input and output buffers with service definition */
	s_ibuf = new JoltMessage (s_def);
	// Both buffers use the same definition; s_obuf holds the caller's inputs and s_ibuf receives
	// the reply.
	s_obuf = new JoltMessage (s_def);
    }

    /**
     * Use done() to avoid the expense of calling finalize().
     */
    public void done()
    {
	// Safe to call more than once, because each field is cleared and set to null only if it is
	// still set.
	if (s_ibuf != null) {
	    s_ibuf.clear ();
	    s_ibuf = null;
	}
	if (s_obuf != null) {
	    s_obuf.clear ();
	    s_obuf = null;
	}
	// After done(), getName, toString, call and every buffer method throw NullPointerException.
	s_def = null;
    }

    /**
     * Returns the request type.
     *
     * @return the service request type (7).
     */
    public int getRequestType()
    {
	// Fixed type code for a service call; other JoltRequest subclasses return their own codes.
	return 7;
    }

    /**
     * Gets the name of this JoltRemoteService object.
     *
     * @return the name of the service definition
     */
    public String getName()
    {
	// Throws NullPointerException after done() or after a failed version check, because s_def is
	// then null.
	return s_def.getName ();
    }

    /**
     * Returns the application code from the last reply.
     */
    public int getApplicationCode()
    {
	// Zero until a reply arrives; call() resets it to 0 before each send.
	return r_clientData;
    }

    /**
     * Gets the JoltDefinition Object for this Jolt Remote Service.
     *
     * @return {@link bea.jolt.JoltDefinition JoltDefinition} object
     *
     */
    public JoltDefinition getDefinition()
    {
	// Null after done() or if setDefinition was never called.
	return s_def;
    }

    /**
     * Invokes the Tuxedo service.
     *
     * @param tran transaction object, which may be null if no transaction
     *
     * @exception ServiceException thrown if the service returns an error
     *
     * @exception TransactionException thrown if error related to transactions,
     *   such as a transaction from another session, a transaction already
     *   carrying an id, a reply timeout or a service failure within the
     *   transaction.
     *
     * @exception ApplicationException thrown if the service returns an
     *   application error.
     */
    public void call(Transaction tran)
	throws ServiceException, TransactionException, ApplicationException
    {
	// A null principal and realm are still sent as parameters by encodeCALL.
	call(tran, null, null);
    }

    /**
     * Invokes the Tuxedo service.
     *
     * @param tran transaction object, which may be null if no transaction
     *
     * @param prin the client's principal name to be validated by security
     *   code in the Tuxedo server.
     *
     * @param realm realm name that contains or issued the <code>prin</code>.
     *
     * @exception ServiceException thrown if the service returns an error
     *
     * @exception TransactionException thrown if error related to transactions,
     *   such as a transaction from another session, a transaction already
     *   carrying an id, a reply timeout or a service failure within the
     *   transaction.
     *
     * @exception ApplicationException thrown if the service returns an
     *   application error.
     */
    public void call(Transaction tran, String prin, String realm)
	throws ServiceException, TransactionException, ApplicationException
    {
	/*
	 * if a transaction was specified, make sure it is valid and has begun
	 * as well as the session objects match
	 */
	if (tran == null) {
	    // The flag stays in r_flags until a later call passes a transaction or clear() resets it.
	    r_flags |= NOTRAN;
	}
	else {
	    // A transaction from another session cannot carry this request, so the call is refused
	    // before anything is sent.
	    if (tran.getSession () != r_session) {
		throw new TransactionException(Jolt.getString("JoltRemoteService_throw_new_TransactionException"));
	    }
	    // A transaction that already has an ID is refused; only a transaction not yet begun may be
	    // passed in.
	    if (tran.getTransactionID () != null) {
		throw new TransactionException(Jolt.getString("JoltRemoteService_throw_new_TransactionException_1"));
	    }
	    // Begin runs before encodeCALL so the flags sent with the request, including NOTRAN, are
	    // correct.
	    tran.begin ();
	    // Clears a NOTRAN left from an earlier call made without a transaction.
	    r_flags &= ~NOTRAN;
	}

	// Reset so a failed call never reports the application code from the previous reply.
	r_clientData = 0;	// for b2b only (cdata)

	/* use local var so multi-threaded app works */
	SOutputBuffer send = encodeCALL (prin, realm);
        // The shared lock is held from send to decode; it is released in the finally block even on
        // failure.
        LockMonitor mon = r_session.getMonitor ();
	// The lock is taken after encoding, so a failure while encoding never leaves it held.
	mon.getShareLock ();

	// From here on every exit, normal or not, goes through the finally block that releases the
	// lock.
	try
	{
	    // Returns a request ID that the reply is matched on in recv and that the transaction
	    // records on join.
	    int request = r_session.send (send.getBuf (), send.getLength ());
	    // Stays null if recv returns nothing, which is raised below as a TransactionException.
	    byte reply [];

	    /*
	     * remember the id when joining so that if it fails, we can track
	     * this request and do the appropriate thing
	     */
	    if (tran != null) {
		// Joined after send and before receive, so the request ID is known and the transaction
		// tracks the call if the receive fails.
		tran.join (this, request);
	    }

	    /* receive the service reply taking into account the following:
	     * 1. if NOTIMEOUT then receive without timeout
	     * 2. if not in transaction then receive with the session default
	     * 3. if in transaction then receive with the transaction timeout
	     */
	    if ((r_flags & NOTIMEOUT) != 0) {
		// A timeout of 0 means wait with no timeout; NOTIMEOUT takes precedence over any
		// transaction timeout.
		reply = r_session.recv (request,(long)0);
	    }
	    else if (tran == null) {
		// Outside a transaction the session's default receive timeout applies.
		reply = r_session.recv (request);
	    }
	    else {
		// Stays 0, meaning no timeout, unless both the transaction and session timeouts are
		// positive.
		long timeout = 0;

		/* use a timeout only if transaction and session timeouts exist */
		if (((r_flags & NOTIMEOUT) == 0)) {
		    // If either timeout is zero or negative, the wait is unbounded.
		    if (tran.getTimeOut() > 0 && r_session.getRcvTimeOut() > 0) {
			// The transaction timeout is in seconds and is scaled to milliseconds before the
			// session timeout is added; for example, 30 and 5000 give 35000.
			timeout = (long)tran.getTimeOut()*1000 + r_session.getRcvTimeOut ();
		    }
		}
		// If recv throws, remove is skipped and the request stays joined to the transaction.
		reply = r_session.recv (request, timeout);
		// Only reached after a reply arrives, so a failed receive leaves the request joined.
		tran.remove (this);	/* don't join transaction anymore */
	    }
	    // A missing reply is reported as a transaction-type error even when no transaction was
	    // passed.
	    if (reply == null) {
		// Code 1 together with the service name identifies this failure.
		throw new TransactionException(1, this,
					       s_def.getName(), null);
	    }
	    // Error code 13 becomes a TransactionException only when a transaction is active.
	    decodeCALL (new JoInMsg (reply), (tran != null));
	}
	catch (SessionException e) {
	    // Session failures are wrapped so callers only need to handle the declared exceptions.
	    throw new ServiceException(this.toString()+"call()", e);
	}
	catch (java.io.IOException e) {
	    // An I/O failure is reported with code 101.
	    throw new ServiceException(101, this,
				       this.toString()+".call()", e);
	} finally {
	    // Released after every path, including the exceptions thrown by decodeCALL.
	    mon.releaseLock ();
	}
    }

    /* serialize the output buffer contents into the request message */
    private JoOutMsg encodeCALL(String prin, String realm)
    {
	/* create message with proper opcode
	 * add name and value parms
	 */
	JoOutMsg omsg = new JoOutMsg (r_session.getSessionID (), (short) 200);
	// Name, version and flags are always sent; priority is sent only when nonzero.
	omsg.add (JMsgParm.PARM_NAME, s_def.getName (), 0);
	omsg.add (JMsgParm.PARM_VERSION, s_def.getVersion ());
	omsg.add (JMsgParm.PARM_FLAGS, r_flags);
	if (r_priority != 0)
	    omsg.add (JMsgParm.PARM_PRIORITY, r_priority);
	// Sent even when null; the no-argument call overload always passes null.
	omsg.add (JMsgParm.PARM_PRINCIPALNAME, prin);
	omsg.add (JMsgParm.PARM_REALM, realm);

	/* serialize the obuf into a buffer that we can then send to Jolt */
	SOutputBuffer buf = new SOutputBuffer ();
	// Only s_obuf, the caller's inputs, is serialized; s_ibuf is never sent.
	s_obuf.serialize (buf);
	omsg.add (JMsgParm.PARM_DATA, buf);

	return omsg;
    }

    /* extract the reply from the message into the ibuf */
    private void decodeCALL(JoInMsg imsg, boolean trans)
	throws ServiceException, ApplicationException, TransactionException
    {
	/* verify message is correct type */
	if (!validateProtocol (imsg, (short) 201)) {
	    // A reply with the wrong session ID or opcode is refused before any of its fields are
	    // read.
	    throw new ServiceException(Jolt.getString("JoltRemoteService_throw_new_ServiceException_3"));
	}
	try {
	    /* process out individual output parameter */
	    r_clientData = imsg.getInt(JMsgParm.PARM_CLIENTDATA, 0);

	    // The reply data is read before the error number, so output fields arrive even with a
	    // failed call.
	    SInputBuffer buf = imsg.getStruct(JMsgParm.PARM_DATA, null);
	    if (buf == null) {
		// With no data in the reply, output left from the previous call is discarded.
		s_ibuf.clear ();
	    }
	    else {
		s_ibuf.unserialize (buf, null);
	    }

	    /* get the errno */
	    int ercode;
	    // Zero means success; the output buffer has already been filled.
	    if ((ercode = imsg.getInt(JMsgParm.PARM_ERRNO, 0)) == 0) {
		return;
	    }
	    // Error 11 is an application failure; the application code read above goes with it.
	    if (ercode == 11) {
		throw new ApplicationException(r_clientData, this,
					       imsg.getString(JMsgParm.PARM_REASON, null));
	    }
	    // Error 13 is a transaction failure only inside a transaction; otherwise it falls through
	    // to ServiceException.
	    if (trans && ercode == 13) {
		throw new TransactionException(ercode, this,
					       imsg.getString(JMsgParm.PARM_REASON, null), null);
	    }
	    // Every other nonzero code carries the reason and the extended errno and reason.
	    throw new ServiceException(ercode, this,
				       imsg.getString(JMsgParm.PARM_REASON, null),
				       imsg.getInt(JMsgParm.PARM_E_ERRNO, 0),
				       imsg.getString(JMsgParm.PARM_E_REASON, null));
	}
        catch (java.io.IOException e) {
	    // Both parsing failures are wrapped in ServiceException with the method name.
	    throw new ServiceException(this.toString()+".decodeCALL()", e);
        }
        catch (MessageException e) {
	    throw new ServiceException(this.toString()+".decodeCALL()", e);
	}
    }

    /**
     * Returns string containing the requests type and servicename.
     *   The form looks like:  class_name(service_name)
     */
    public String toString()
    {
	// Throws NullPointerException after done(), because s_def is then null.
	return (this.getClass().getName()+"("+s_def.getName()+")");
    }


    /*-----------------------------------------------------------------
     * CONCRETE IMPLEMENTATION OF Message
     *-----------------------------------------------------------------*/

    /**
     * Clear all the user data in the buffer.  Any previously existing items
     * in the buffer are deleted.
     */
    public void clear()
    {
	// Clears NOTIMEOUT, NOTRAN and any other flags, so setNoTimeOut must be called again after
	// clear().
	r_flags = 0;		/* reset flags */
	r_priority = 0;		/* reset priority */
	// Throws NullPointerException after done(), because the buffers are then null.
	s_ibuf.clear ();	/* clear contents of input buffer */
	s_obuf.clear ();	/* clear content of output buffer */
    }

    /**
     * Add a byte with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param data
     *   The byte data element to add to the buffer.
     */
    public void addByte(String name, byte data)
    {   s_obuf.addByte (name, data);  }

    /**
     * Add a short integer with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param data
     *   The short integer value element to add to the buffer.
     */
    public void addShort(String name, short data)
    {   s_obuf.addShort (name, data);  }

    /**
     * Add a integer with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param data
     *   The integer value element to add to the buffer.
     */
    public void addInt(String name, int data)
    {   s_obuf.addInt (name, data);  }

    /**
     * Add a float with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param data
     *   The float value element to add to the buffer.
     */
    public void addFloat(String name, float data)
    {   s_obuf.addFloat (name, data);  }

    /**
     * Add a double with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param data
     *   The double value element to add to the buffer.
     */
    public void addDouble(String name, double data)
    {   s_obuf.addDouble (name, data);  }

    /**
     * Add a String with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param data
     *   The String element to add to the buffer.
     */
    public void addString(String name, String data)
    {   s_obuf.addString (name, data);  }

    /**
     * Add byte data with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element added to the buffer.
     * @param buf
     *   The byte data element to add to the buffer.
     */
    public void addBytes(String name, byte[] buf, int offset)
    {   s_obuf.addBytes (name, buf, offset);  }

    /**
     * set a byte with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param data
     *   The byte data element to set to the buffer.
     */
    public void setByte(String name, byte data)
    {   s_obuf.setByte (name, data);  }

    /**
     * Set a short integer with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param data
     *   The short integer value element to set to the buffer.
     */
    public void setShort(String name, short data)
    {   s_obuf.setShort (name, data);  }

    /**
     * Set a integer with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param data
     *   The integer value element to set to the buffer.
     */
    public void setInt(String name, int data)
    {   s_obuf.setInt (name, data);  }

    /**
     * Set a float with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param data
     *   The float value element to set to the buffer.
     */
    public void setFloat(String name, float data)
    {   s_obuf.setFloat (name, data);  }

    /**
     * Set a double with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param data
     *   The double value element to set to the buffer.
     */
    public void setDouble(String name, double data)
    {   s_obuf.setDouble (name, data);  }

    /**
     * Set a String with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param data
     *   The String element to set to the buffer.
     */
    public void setString(String name, String data)
    {   s_obuf.setString (name, data);  }

    /**
     * Set byte data with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param buf
     *   The byte data element to set to the buffer.
     */
    public void setBytes(String name, byte[] buf, int offset)
    {   s_obuf.setBytes (name, buf, offset);  }

    /**
     * Set a byte occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param data
     *   The byte data element to set to the buffer.
     */
    public void setByteItem(String name, int occurs, byte data)
    {   s_obuf.setByteItem (name, occurs, data);  }

    /**
     * Set a short occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param data
     *   The short data element to set to the buffer.
     */
    public void setShortItem(String name, int occurs, short data)
    {   s_obuf.setShortItem (name, occurs, data);  }

    /**
     * Set a integer occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param data
     *   The integer data element to set to the buffer.
     */
    public void setIntItem(String name, int occurs, int data)
    {   s_obuf.setIntItem (name, occurs, data);  }

    /**
     * Set a float occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param data
     *   The float data element to set to the buffer.
     */
    public void setFloatItem(String name, int occurs, float data)
    {   s_obuf.setFloatItem (name, occurs, data);  }

    /**
     * Set a double occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param data
     *   The double data element to set to the buffer.
     */
    public void setDoubleItem(String name, int occurs, double data)
    {   s_obuf.setDoubleItem (name, occurs, data);  }

    /**
     * Set a String occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param data
     *   The String data element to set to the buffer.
     */
    public void setStringItem(String name, int occurs, String data)
    {   s_obuf.setStringItem (name, occurs, data);  }

    /**
     * Set a byte data occurrence with a given name to the buffer.
     * 
     * @param name
     *   The name associates with the element setted to the buffer.
     * @param occurs
     *   The occurred position of the data to be set.
     * @param buf
     *   The byte data element to set to the buffer.
     */
    public void setBytesItem(String name, int occurs, byte[] buf, int offset)
    {   s_obuf.setBytesItem (name, occurs, buf, offset);  }

    /**
     * Delete a field with a given name and all its occurrent data
     * in the buffer.
     * 
     * @param name
     *   The name associates with the element deleted in the buffer.
     */
    public void delete(String name)
    {   s_obuf.delete (name);  }

    /**
     * Delete a field at an occurrence with a given name in the buffer.
     * 
     * @param name
     *   The name associates with the element deleted in the buffer.
     * @param occurs
     *   The occurred position of the data to be deleted.
     */
    public void deleteItem(String name, int occurs)
    {   s_obuf.deleteItem (name, occurs);  }

    /**
     * Returns number of occrrurences of a field in the buffer.
     * 
     * @param name
     *   The name associates with the field queried in the buffer.
     */
    public int getOccurrenceCount(String name)
    {   return s_ibuf.getOccurrenceCount (name);  }

    /**
     * Gets byte data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public byte getByteDef(String name, byte def)
    {   return s_ibuf.getByteDef (name, def);  }

    /**
     * Gets short data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public short getShortDef(String name, short def)
    {   return s_ibuf.getShortDef (name, def);  }

    /**
     * Gets int data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public int getIntDef(String name, int def)
    {   return s_ibuf.getIntDef (name, def);  }

    /**
     * Gets float data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public float getFloatDef(String name, float def)
    {   return s_ibuf.getFloatDef (name, def);  }

    /**
     * Gets double data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public double getDoubleDef(String name, double def)
    {   return s_ibuf.getDoubleDef (name, def);  }

    /**
     * Gets string data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public String getStringDef(String name, String def)
    {   return s_ibuf.getStringDef (name, def);  }

    /**
     * Gets bytes data with a given name from the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public byte[] getBytesDef(String name, byte[] def)
    {   return s_ibuf.getBytesDef (name, def);  }

    /**
     * Gets byte data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public byte getByteItemDef(String name, int occurs,byte def)
    {   return s_ibuf.getByteItemDef (name, occurs, def);  }

    /**
     * Gets short data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public short getShortItemDef(String name,int occurs,short def)
    {   return s_ibuf.getShortItemDef (name, occurs, def);  }

    /**
     * Gets int data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public int getIntItemDef(String name, int occurs,int def)
    {   return s_ibuf.getIntItemDef (name, occurs, def);  }

    /**
     * Gets float data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public float getFloatItemDef(String name,int occurs,float def)
    {   return s_ibuf.getFloatItemDef (name, occurs, def);  }

    /**
     * Gets double data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public double getDoubleItemDef(String name,int occurs,double def)
    {   return s_ibuf.getDoubleItemDef (name, occurs, def);  }

    /**
     * Gets string data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public String getStringItemDef(String name, int occurs,String def)
    {   return s_ibuf.getStringItemDef (name, occurs, def);  }

    /**
     * Gets bytes data with a given name and a specific occurence from 
     * the buffer.
     * 
     * @param name
     *   The name associates with the element queried from the buffer.
     * @param occurs
     *   The item occurrence queried in the buffer.
     * @param def
     *   The default data that will be returned if the field is not in the 
     *   buffer.
     */
    public byte[] getBytesItemDef(String name, int occurs,byte[] def)
    {   return s_ibuf.getBytesItemDef (name, occurs, def);  }

    /**
     * Get the input buffer used to pass input data to the remote service.  
     * Allows for user to call utility/query functions such as addInt(...).
     */
    public JoltMessage getInputs()
    {
	// The naming is crossed: the caller's inputs live in s_obuf because they are sent out.
	return s_obuf;
    }

    /**
     * Get the output buffer contain the replied data from the remote service.  
     * Allows for user to call utility/query functions such as getInt(...).
     */
    public JoltMessage getOutputs()
    {
	// Replies are decoded into s_ibuf, so it serves as the caller's output buffer.
	return s_ibuf;
    }

/*--------------------------------------------------------------------------*/

}
