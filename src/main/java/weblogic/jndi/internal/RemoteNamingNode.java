package weblogic.jndi.internal;

import weblogic.rmi.Remote;

/** A NamingNode reached from other JVMs through its stub. */
public interface RemoteNamingNode extends NamingNode, Remote {
}
