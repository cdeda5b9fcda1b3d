package weblogic.security.net;

import java.net.InetAddress;

/** Decides whether an incoming connection is let in; throws FilterException to refuse it. */
public interface ConnectionFilter {
    /**
     * Returning normally lets the connection in.
     */
    void accept(InetAddress remote, int localPort, String protocol) throws FilterException;
}
