/*
 * Pools JMS sessions bound to one topic or queue connection, each session with a message listener
 * of a configured class. getServerSession takes a free session first, creates a new one while
 * fewer than maxSessions exist, and otherwise blocks until a running session is returned. Sessions
 * come back through returnServerSession once JMSServerSession.execute finishes. The listener
 * constructor is found by reflection on first use and reused for later sessions.
 */
package weblogic.jms.server;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.QueueConnection;
import javax.jms.ServerSession;
import javax.jms.Session;
import javax.jms.TopicConnection;

import weblogic.common.internal.Queue;
import weblogic.common.internal.QueueFullException;

/**
 * JMSServerSessionPool implements the
 * <code>ServerSessionPool</code> interface.
 */
public class JMSServerSessionPool implements ServerSessionPoolRemote {
    private int sessions;
    private int maxSessions;
    public static final int TOPIC_SESSION_POOL = 1;
    public static final int QUEUE_SESSION_POOL = 2;
    private QueueConnection qconn;
    private TopicConnection tconn;
    private boolean transacted;
    private int ackMode;
    /**
     * Transient fields are not serialized, so the free list and listener constructor are built
     * lazily on first use rather than in the constructors.
     */
    private transient Queue freeList;
    private String listenerClassName;
    private transient Constructor listenerConstructor;
    private transient Object[] listenerArgs;
    private int poolType;

    JMSServerSessionPool(
	TopicConnection tc, 
	int maxSessions, 
	String lcn,
	boolean transacted, 
	int acknowledgeMode) {
	this.tconn = tc;
	this.sessions = 0;
	this.maxSessions = maxSessions;
	this.listenerClassName = lcn;
	this.transacted = transacted;
	this.ackMode = acknowledgeMode;
	this.poolType = TOPIC_SESSION_POOL;
    }

    public JMSServerSessionPool() {
    }

    JMSServerSessionPool(
	QueueConnection qc, 
	int maxSessions, 
	String lcn,
	boolean transacted, 
	int acknowledgeMode) 
    {
	this.qconn = qc;
	this.sessions = 0;
	this.maxSessions = maxSessions;
	this.listenerClassName = lcn;
	this.transacted = transacted;
	this.ackMode = acknowledgeMode;
	this.poolType = QUEUE_SESSION_POOL;
    }

    public ServerSession getServerSession() 
       throws JMSException
    {
	// The free queue is created on first use, with room for maxSessions entries, the most this
	// pool creates.
	if (freeList == null)
	    freeList = new Queue("JMSServerSessionPool", maxSessions);

	ServerSession ss = (ServerSession) freeList.get();

	if (ss == null) {
	    if (sessions < maxSessions) {
		synchronized(this) {
		    // The count is checked again under the lock because another thread may have taken the
		    // last slot after the unlocked check.
		    if (sessions < maxSessions) {
			sessions++;
			try {

			Session s = null;

			if (tconn != null)
			    s = tconn.createTopicSession(transacted, ackMode);
			else
			    s = qconn.createQueueSession(transacted, ackMode);

			s.setMessageListener(newListener(s));

			ss = new JMSServerSession(s, this);
			} finally {
			    // The slot is released if session or listener creation threw, so a failed attempt
			    // does not use up capacity.
			    if (ss == null)
				sessions--;
			}
		    }
		}
	    }

	    if (ss == null) {
		// Wait (and block) for the next free ServerSession

		ss = (ServerSession) freeList.getW();
	    }
	}

	return ss;
    }

    int getPoolType() {
    	return poolType;
    }
    
    int getMaxSessions() {
    	return maxSessions;
    }

    int getCurrentSessions() {
	return sessions;
    }

    int getAckMode() {
	return ackMode;
    }

    boolean getTransacted() {
	return transacted;
    }

    String getListenerClassName() {
        return listenerClassName;
    }
    
    Connection getConnection()
    {
	if (qconn!=null) return qconn;
	return tconn;
    }

    // listener information

    private void initListener(Session s)
            throws JMSException 
    {
	try {
            Class listenerClazz = Class.forName(listenerClassName);
	    Constructor[] cons	= listenerClazz.getConstructors();
	    // A one-argument constructor whose parameter accepts the session wins and ends the search
	    // at once. A no-argument constructor is kept only as the current choice and can be
	    // replaced by a later match.
	    for(int i=0; i<cons.length; i++){
		    Class[] knds = cons[i].getParameterTypes();
		    if(knds.length==0){	
    			listenerArgs = new Object[0];
    			listenerConstructor = cons[i];
		    }else if(knds.length==1 && knds[0].isInstance(s)) {
    			listenerArgs = new Object[1];
    			listenerConstructor = cons[i];
    			return;
		    }
	    }
        } catch (ClassNotFoundException e) {
        	throw new JMSException(e.toString());
        }
    }
    
    private MessageListener  newListener(Session s)
                throws JMSException 
    {
        try {
	        if (listenerConstructor == null) {
	        	initListener(s);
	        }
	        // With a session-taking constructor, the single argument slot is refilled with each
	        // new session before instantiating.
	        if(listenerArgs.length>0){
	        	listenerArgs[0]=s;
	        }
            return  (MessageListener) listenerConstructor.newInstance(listenerArgs);
        } catch (java.lang.InstantiationException e) {
        	throw new JMSException("Error instantiating listener: " + e.toString());
        } catch (IllegalAccessException e) {
        	throw new JMSException("Error instantiating listener: " + e.toString());
        } catch (InvocationTargetException e) {
        	Throwable t = e.getTargetException();
        	String st = (e==null?null:t.toString());
        	throw new JMSException("Error instantiating listener: " + e.toString() 
        		+" - " + st);
		}
    }

    public void returnServerSession(JMSServerSession ss) {
	// An exception will occur only if there is a programming
	// error within this remote interface.

	try {
	    // The free queue holds maxSessions entries, matching the number of sessions this pool
	    // creates; a QueueFullException is caught and ignored.
	    freeList.put(ss);
	} catch (QueueFullException e) {
        }
    }
}
