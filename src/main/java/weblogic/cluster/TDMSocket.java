package weblogic.cluster;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

/** A datagram socket to a group of nodes; TMSocket builds reliable group messages on it. */
interface TDMSocket {
    /**
     * Sends the first len bytes of b as one datagram.
     */
    void send(byte[] b, int len) throws IOException;

    /** Joins (true) or leaves (false) the group. */
    void shouldReceive(boolean receive) throws IOException;

    void setSoTimeout(int timeout) throws SocketException;

    void setTTL(byte ttl) throws IOException;

    /** Blocks for one datagram, copies it into b and returns its length. */
    int receive(byte[] b) throws InterruptedIOException, IOException;

    void close();

    /** True once the socket has left the group on close. */
    boolean getShutdownFlag();
}
