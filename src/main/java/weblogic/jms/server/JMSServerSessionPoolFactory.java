/*
 * Creates server session pools for topic or queue connections after checking the caller's "create"
 * permission on the "weblogic.jms.ServerSessionPool" resource. Each call builds a new
 * JMSServerSessionPool with the given listener class, size, transaction and acknowledge settings.
 */
package weblogic.jms.server;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.ServerSessionPool;
import javax.jms.TopicConnection;

import weblogic.security.acl.Security;
import weblogic.t3.srvr.T3Srvr;

public class JMSServerSessionPoolFactory 
	implements JMSServerSessionPoolFactoryRemote {
	
    public ServerSessionPool getServerSessionPool(TopicConnection connection, 
    	int maxSessions, 
    	boolean transacted,
        int acknowledgeMode, 
        String listenerClassName) throws JMSException {
        checkPermission("create");
	    return new JMSServerSessionPool(
	    	connection, maxSessions, listenerClassName, transacted, acknowledgeMode );
    }
    public ServerSessionPool getServerSessionPool(QueueConnection connection, 
    	int maxSessions, 
    	boolean transacted,
        int acknowledgeMode, 
        String listenerClassName) throws JMSException {
        checkPermission("create");
	    return new JMSServerSessionPool(
	    	connection, maxSessions, listenerClassName, transacted, acknowledgeMode );
    }
    private void checkPermission(String action) {

        String resource = "weblogic.jms.ServerSessionPool";       
	//allow system access to be transparent
	if((!Security.getCurrentUser().getName().
			equals(T3Srvr.getT3Srvr().getSystemUser())) &&
		resource != null){
	    // Only callers other than the server's system user are checked, through the security
	    // realm's permission for the requested action.
	    Security.checkPermission("JMSServerSessionPoolFactory",
					resource,
					Security.getRealm().getPermission(action),
					'.');
	}
    }
}
