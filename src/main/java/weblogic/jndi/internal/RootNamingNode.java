package weblogic.jndi.internal;

import weblogic.jndi.toolkit.TransientNamingStore;

/** The server's naming tree, exported so that clients reach it through its stub. */
public class RootNamingNode extends TransientNamingStore implements RemoteNamingNode {
}
