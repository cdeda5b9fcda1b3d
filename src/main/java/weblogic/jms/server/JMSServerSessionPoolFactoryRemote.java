/*
 * Combines the session pool factory contract with the RMI remote marker.
 */
package weblogic.jms.server;

import weblogic.jms.ServerSessionPoolFactory;
import weblogic.rmi.Remote;

public interface JMSServerSessionPoolFactoryRemote 
	extends ServerSessionPoolFactory, Remote  {
}
