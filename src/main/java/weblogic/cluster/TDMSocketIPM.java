/*
 * Sends and receives datagrams on one multicast group address and port through a MulticastSocket
 * bound to that port, optionally on a named network interface. Packets are received only after
 * shouldReceive(true) joins the group, and receiveOn tracks membership so join and leave calls
 * happen only on a change. close leaves a joined group, sets the shutdown flag if that succeeds,
 * sleeps 31 seconds, then closes the socket.
 */
package weblogic.cluster;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

import weblogic.logging.LogOutputStream;

/**
 * This is the implementation of TDMSocket implemented with IP multicast.
 * This allows the transport based classes to be transport independent
 * and hide the use of IP multicast.<p>
 */
class TDMSocketIPM implements TDMSocket {

    private MulticastSocket sock;
    private int port;
    private InetAddress group;
    private boolean receiveOn;
    private boolean shutdownFlag;

    public TDMSocketIPM(String host, String nwif, int port)
        throws IOException, UnknownHostException {

        this.port = port;
        sock = new MulticastSocket(port);
        // An empty nwif keeps the default interface; otherwise the name is resolved and used for
        // outgoing multicast.
        if(nwif.length() > 0) {
           ((LogOutputStream)ClusterMain.log).info(
               "Setting the interface address : " + nwif +
               " on multicast socket.");
           sock.setInterface(InetAddress.getByName(nwif));
        }
        group = InetAddress.getByName(host);
        receiveOn = false;
        shutdownFlag = false;
    }

    public void send(byte b[], int len) throws IOException {
        // Each packet is addressed to the group on the same port the socket is bound to.
        DatagramPacket p = new DatagramPacket(b, len, group, port);
        sock.send(p);
    }

    public void shouldReceive(boolean receive) throws IOException {
        if (receive) {
            // Joining only when not already joined means calling shouldReceive(true) twice issues
            // one joinGroup.
            if (!receiveOn) {
                sock.joinGroup(group);
            }
        } else {
            if (receiveOn) {
                sock.leaveGroup(group);
            }
        }
        receiveOn = receive;
    }

    public void setSoTimeout(int timeout) throws SocketException {
        sock.setSoTimeout(timeout);
    }

    public void setTTL(byte time) throws IOException {
        sock.setTTL(time);
    }

    /**
     * Blocks until a datagram arrives or the setSoTimeout limit expires; a datagram longer than b
     * is truncated to b.length.
     */
    public int receive(byte b[]) throws InterruptedIOException, IOException {
        DatagramPacket p = new DatagramPacket(b, b.length);
        sock.receive(p);
        return p.getLength();
    }

    public void close() {
        if (receiveOn) {
            try {
               sock.leaveGroup(group);
               // The flag is set only when the group was joined and leaving succeeded.
               shutdownFlag = true;
            } catch (IOException e) {}
        }

        try {
            // Wait 31 seconds before closing the socket
            Thread.sleep(31000);
        } catch(InterruptedException ex) {}

        sock.close();
    }

    public boolean getShutdownFlag() {
        return shutdownFlag;
    }
}
