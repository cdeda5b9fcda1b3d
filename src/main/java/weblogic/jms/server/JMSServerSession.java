/*
 * Wraps one JMS session for a server session pool. start() queues the wrapper on the kernel's JMS
 * execute thread manager, whose thread calls execute(), which runs the session as a Runnable.
 */
package weblogic.jms.server;

import javax.jms.JMSException;
import javax.jms.ServerSession;
import javax.jms.Session;

import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.kernel.Kernel;

/**
 * JMSServerSession implements the
 * <code>ServerSession</code> interface.
 */
public final class JMSServerSession implements ServerSession, ExecuteRequest {
    private Session session;
    private JMSServerSessionPool pool;

    JMSServerSession(Session s, JMSServerSessionPool p) {
	session = s;
	pool = p;
    }

    public Session getSession()
       throws JMSException
    {
	return session;
    }

    public void start() {
	Kernel.getJMSExecuteThreadManager().execute(this);
    }

    public synchronized void execute(ExecuteThread et) {
	try {
	    ((Runnable) session).run();
	} catch (Exception e) {
	    logMessage(e);
	} finally {
	    // The finally block returns the session to its pool's free list even when run() throws, so
	    // the session can be used again.
	    pool.returnServerSession(this);
	}
    }
    private void logMessage(Exception msg){
        JMSManager.logMessage(msg);
    }
}
