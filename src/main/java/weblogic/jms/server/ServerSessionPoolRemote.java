package weblogic.jms.server;

import javax.jms.ServerSessionPool;

import weblogic.rmi.Remote;

/**
 * A remote reference to a ServerSessionPool. 
 */

public interface ServerSessionPoolRemote extends ServerSessionPool, Remote {
}
