package bea.jolt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A socket connection to a Jolt server at "//host:port". Setup messages (J_CHECKAUTH, J_ESTCON,
 * J_RECONNECT) are exchanged directly on the socket; after that an NwWriter sends the queued
 * J_DATAXFER messages and an NwReader files the replies in the InQ by message id. An NwIdler closes
 * an unused connection (J_CLOSE) after the idle timeout; the next send reconnects (J_RECONNECT) to
 * the handler address the J_ESTCON reply named. Encryption is not offered (ESTCON options 0).
 */
final class NwHdlr extends Hdlr {
    /** Wait for setup replies and for the reply to J_CLOSE, in milliseconds. */
    private static final int SETUP_TIMEOUT = 30000;
    /**
     * Milliseconds closeConnection waits for the J_CLOSE reply before stopping the threads anyway.
     */
    private static final long CLOSE_TIMEOUT = 5000;

    int h_session_id = MsgHdr.SESSION_UNKNOWN;
    int h_hdlr_id = MsgHdr.HANDLER_UNKNOWN;
    NwState h_nwstate = new NwState();
    boolean h_encrypt = false;
    long h_idle_timeout;

    private String h_host;
    private int h_port;
    private String h_hhost;
    private int h_hport;
    private int h_timestamp;
    private Socket h_sock;
    private NwReader h_reader;
    private NwWriter h_writer;
    private NwIdler h_idler;
    private InQ h_inq = new InQ();
    private OutQ h_outq = new OutQ();

    /** url is "//host:port" (or "host:port"); rr is its place in the address list. */
    NwHdlr(String url, int rr) {
        // Both forms are accepted: "//srv:4000" and "srv:4000" both give host "srv", port 4000.
        String a = url.startsWith("//") ? url.substring(2) : url;
        // lastIndexOf keeps any colons inside the host; c <= 0 rejects both a missing colon and an
        // empty host.
        int c = a.lastIndexOf(':');
        if (c <= 0)
            throw new JoltException("Invalid address " + url + ", expected //host:port");
        h_host = a.substring(0, c);
        try {
            h_port = Integer.parseInt(a.substring(c + 1));
        } catch (NumberFormatException e) {
            throw new JoltException("Invalid port in " + url);
        }
    }

    /**
     * With keep, the checked socket becomes h_sock for openConnection to reuse; without keep, or
     * on any failure, it is closed.
     */
    Object[] checkAuth(boolean keep) {
        Socket s = open(h_host, h_port);
        boolean done = false;
        try {
            Object[] info = authInfo(exchange(s, MsgHdr.J_CHECKAUTH, MsgData.getCheckauthBuf(), null));
            done = keep;
            return info;
        } finally {
            if (done)
                h_sock = s;
            else
                close(s);
        }
    }

    void openConnection(String appPasswd, long idleTimeout) {
        synchronized (h_nwstate) {
            // Reuses the socket a checkAuth(true) left open.
            if (h_sock == null)
                h_sock = open(h_host, h_port);
            try {
                byte[] est = MsgData.getEstconBuf();
                MsgData.setEstconClientWSADDR(est, wsaddr(h_sock.getLocalAddress(), h_sock.getLocalPort()));
                // 0 offers no encryption, so a reply asking for it is refused below.
                MsgData.setEstconOptions(est, 0);
                byte[] hdr = new byte[MsgHdr.HDR_LEN];
                byte[] r = exchange(h_sock, MsgHdr.J_ESTCON, est, hdr);
                if (MsgData.getEstconEncrypt(r) != 0)
                    throw new JoltException("The server asks for encryption, which this client does not offer");
                h_session_id = MsgHdr.getSessionId(hdr);
                h_hdlr_id = MsgHdr.getHandlerId(hdr);
                h_timestamp = MsgData.getEstconTimestamp(r);
                h_hhost = MsgData.getEstconHostFromWSADDR(r);
                h_hport = MsgData.getEstconPortFromWSADDR(r);
                // A zero port or wildcard host means stay on this socket; the connected address
                // then serves as the handler address for later resumes.
                if (h_hport == 0 || "0.0.0.0".equals(h_hhost)) {
                    h_hhost = h_sock.getInetAddress().getHostAddress();
                    h_hport = h_port;
                } else if (h_hport != h_sock.getPort()
                           || !h_hhost.equals(h_sock.getInetAddress().getHostAddress())) {
                    // the listener handed us to a handler at another address
                    close(h_sock);
                    // Cleared before reconnect so a failed reconnect never leaves the closed
                    // socket in h_sock.
                    h_sock = null;
                    reconnect();
                }
                // The threads start only after the setup exchanges, which read the socket
                // directly.
                start();
                h_idle_timeout = idleTimeout;
                h_nwstate.setState(NwState.OPEN);
                startIdler();
            } catch (RuntimeException e) {
                close(h_sock);
                h_sock = null;
                throw e;
            }
        }
    }

    void send(int msgId, byte[] buf, int len, long timeout) {
        // Copies len bytes so the caller may reuse buf once send returns.
        byte[] payload = new byte[len];
        System.arraycopy(buf, 0, payload, 0, len);
        IOBuf b = new IOBuf(msgId, MsgHdr.addHdr(MsgHdr.J_DATAXFER, h_session_id, h_hdlr_id, msgId, payload),
                            System.currentTimeMillis(), IOBuf.READY_TO_SEND);
        synchronized (h_nwstate) {
            // An idle-closed connection is resumed at the handler address before the message is
            // queued.
            if (h_nwstate.getState() == NwState.DISCONNECT) {
                reconnect();
                start();
                h_nwstate.setState(NwState.OPEN);
                startIdler();
            }
            // Balanced by replied(), which recv and cancel call for positive ids.
            h_nwstate.setState(NwState.MSG_SENT);
        }
        h_outq.putInQ(b);
        int st;
        try {
            st = b.waitOnBuf(IOBuf.SENT | IOBuf.WRITE_ERROR, IOBuf.WAITING_FOR_SEND, timeout);
        } catch (InterruptedException e) {
            // An interrupt is treated like a timeout.
            st = IOBuf.NO_STATUS;
        }
        if ((st & IOBuf.SENT) != 0)
            return;
        b.notifyOnBuf(0, null, IOBuf.CANCELLED);
        if ((st & IOBuf.WRITE_ERROR) != 0) {
            h_nwstate.setState(NwState.ERROR);
            throw new JoltException(Jolt.getString("Network_Error") + " (write to " + h_host + ":" + h_port + ")");
        }
        // Interrupted waits end here too, reported as a timeout.
        throw new JoltException("Send timed out after " + timeout + " ms");
    }

    byte[] recv(int msgId, long timeout) {
        IOBuf b;
        synchronized (h_inq) {
            // A reply that came before recv is already filed under msgId; otherwise an empty
            // placeholder is filed for the reader to fill.
            if ((b = h_inq.get(msgId)) == null) {
                b = new IOBuf(msgId, new byte[0], System.currentTimeMillis(), IOBuf.NO_STATUS);
                h_inq.append(msgId, b);
            }
        }
        int st;
        try {
            st = b.waitOnBuf(IOBuf.RECEIVED | IOBuf.READ_ERROR | IOBuf.CANCELLED | IOBuf.CLOSED,
                             IOBuf.WAITING_TO_RECEIVE, timeout);
        } catch (InterruptedException e) {
            st = IOBuf.NO_STATUS;
        }
        synchronized (h_inq) {
            // Removes only this buffer, leaving any other entry for the same id in place.
            h_inq.remove(msgId, b);
        }
        if ((st & IOBuf.RECEIVED) != 0) {
            byte[] msg = b.getData();
            // Only positive ids close an outstanding request.
            if (msgId > 0)
                replied();
            // The request still counts as replied before a J_ERROR reply is thrown.
            if (MsgHdr.getMsgCode(msg) == MsgHdr.J_ERROR)
                throw new JoltException("The server returned an error for message " + msgId);
            return MsgHdr.stripHdr(msg);
        }
        if ((st & (IOBuf.READ_ERROR | IOBuf.CLOSED)) != 0) {
            // The reader's exception, if any, explains the broken connection.
            Exception e = h_reader == null ? null : h_reader.r_exception;
            throw new JoltException(Jolt.getString("Network_Error") + (e == null ? "" : ": " + e));
        }
        // Callers must read null as no reply, not as an empty message.
        return null; // timed out or cancelled
    }

    void cancel(int msgId) {
        IOBuf b;
        synchronized (h_inq) {
            b = h_inq.removeAll(msgId);
            if (b == null && msgId < 0) // a bound id: its next receiver must not wait
                h_inq.append(msgId, new IOBuf(msgId, new byte[0], 0L, IOBuf.CANCELLED));
        }
        if (b != null)
            b.notifyAllBuf(IOBuf.ANY_STATUS, IOBuf.CANCELLED);
        // Like recv: a positive id stops being outstanding whether answered or cancelled.
        if (msgId > 0)
            replied();
    }

    void closeConnection(int how) {
        synchronized (h_nwstate) {
            int st = h_nwstate.getState();
            // Closing twice does nothing.
            if (st == NwState.CLOSED)
                return;
            try {
                // J_CLOSE goes out only through a running writer and only while the connection is
                // up; otherwise the threads and socket are just stopped.
                if (h_writer != null && (st == NwState.OPEN || st == NwState.IDLE || st == NwState.ACTIVE)) {
                    byte[] cb = MsgData.getCloseBuf();
                    MsgData.setCloseClientWSADDR(cb, wsaddr(h_sock.getLocalAddress(), h_sock.getLocalPort()));
                    MsgData.setCloseTimestamp(cb, h_timestamp);
                    IOBuf rb = new IOBuf(MsgHdr.MSGID_SETUP, new byte[0], System.currentTimeMillis(), IOBuf.NO_STATUS);
                    // Any stale setup entry is dropped so the J_CLOSE reply is filed into rb.
                    synchronized (h_inq) {
                        h_inq.removeAll(MsgHdr.MSGID_SETUP);
                        h_inq.append(MsgHdr.MSGID_SETUP, rb);
                    }
                    h_outq.putInQ(new IOBuf(MsgHdr.MSGID_SETUP,
                        MsgHdr.addHdr(MsgHdr.J_CLOSE, h_session_id, h_hdlr_id, MsgHdr.MSGID_SETUP, cb),
                        System.currentTimeMillis(), IOBuf.READY_TO_SEND));
                    // At most CLOSE_TIMEOUT; a missing reply never keeps the connection from
                    // closing.
                    rb.waitOnBuf(IOBuf.RECEIVED | IOBuf.READ_ERROR, IOBuf.WAITING_TO_RECEIVE, CLOSE_TIMEOUT);
                    h_inq.removeAll(MsgHdr.MSGID_SETUP);
                }
            } catch (InterruptedException e) {
            } finally {
                // how == 1 also stops the idler.
                stop(how == 1);
                // how == 2 from IDLE is the idle close: DISCONNECT lets the next send resume with
                // J_RECONNECT.
                if (how == 2 && st == NwState.IDLE) {
                    h_nwstate.setState(NwState.DISCONNECT);
                } else {
                    // From any other live state the connection passes through ERROR before CLOSED.
                    if (st != NwState.IDLE && st != NwState.DISCONNECT)
                        h_nwstate.setState(NwState.ERROR);
                    h_nwstate.setState(NwState.CLOSED);
                }
            }
        }
    }

    boolean isAlive() {
        int st = h_nwstate.getState();
        // DISCONNECT counts as alive because the next send resumes it.
        return st == NwState.OPEN || st == NwState.ACTIVE || st == NwState.IDLE || st == NwState.DISCONNECT;
    }

    void setIdleTimeout(long timeout) {
        h_idle_timeout = timeout;
        // Zero or negative turns idle closing off and stops the idler.
        if (timeout <= 0) {
            if (h_idler != null) {
                h_idler.done();
                h_idler = null;
            }
        } else {
            startIdler();
        }
    }

    /** Called by the reader when the connection broke: everyone waiting was woken with an error. */
    void onDisconnect() {
        close(h_sock);
        // h_callback may be unset.
        if (h_callback != null)
            h_callback.onDisconnect();
    }

    //
    // helpers
    //

    /** After a reply to a request: one request fewer outstanding. */
    private void replied() {
        try {
            h_nwstate.setState(NwState.MSG_RECD);
        } catch (JoltException e) {
            // the connection broke meanwhile; the reply itself is still good
        }
    }

    private void startIdler() {
        // At most one live idler; a finished one is replaced.
        if (h_idle_timeout > 0 && (h_idler == null || !h_idler.isAlive())) {
            h_idler = new NwIdler(this);
            h_idler.start();
        }
    }

    /** Starts the reader and writer on h_sock. */
    private void start() {
        h_outq = new OutQ(); // a stopped writer may leave its exit buffer in the old queue
        try {
            // The setup exchanges set SETUP_TIMEOUT; the reader must block without a timeout, so
            // it is lifted here.
            h_sock.setSoTimeout(0);
            h_reader = new NwReader(this, new DataInputStream(new BufferedInputStream(h_sock.getInputStream())),
                                    h_inq, new boolean[1], new int[1], new int[1], new byte[256]);
            h_writer = new NwWriter(this, h_sock.getOutputStream(), h_outq,
                                    new boolean[1], new int[1], new int[1], new byte[256]);
        } catch (IOException e) {
            throw new JoltException(Jolt.getString("Network_Error") + ": " + e, e);
        }
        // Started only after both are built, so a failure above leaves neither running.
        h_reader.start();
        h_writer.start();
    }

    /** Stops the threads and closes the socket; with all, the idler too. */
    private void stop(boolean all) {
        if (h_writer != null) h_writer.done();
        if (h_reader != null) h_reader.done();
        // The idler may be the thread closing the connection, so it is not told to stop itself.
        if (all && h_idler != null && h_idler != Thread.currentThread()) {
            h_idler.done();
            h_idler = null;
        }
        close(h_sock);
        // h_reader is kept so recv can still report its exception.
        h_sock = null;
        h_writer = null;
    }

    /** Opens a socket to the handler address and resumes the connection (J_RECONNECT). */
    private void reconnect() {
        // Goes to the handler address from J_ESTCON, not to the listener.
        h_sock = open(h_hhost, h_hport);
        byte[] rb = MsgData.getReconnectBuf();
        MsgData.setReconnectClientWSADDR(rb, wsaddr(h_sock.getLocalAddress(), h_sock.getLocalPort()));
        // Carries the J_ESTCON timestamp, as J_CLOSE does.
        MsgData.setReconnectTimestamp(rb, h_timestamp);
        byte[] r = exchange(h_sock, MsgHdr.J_RECONNECT, rb, null);
        // A refused resume leaves no socket behind.
        if (MsgData.getReconnectStatus(r) != MsgData.RECONNECT_STATUS_OK) {
            close(h_sock);
            h_sock = null;
            throw new JoltException("The server refused to resume the connection (status "
                                    + MsgData.getReconnectStatus(r) + ")");
        }
    }

    private static Socket open(String host, int port) {
        Socket s = new Socket();
        try {
            // The connect waits at most SETUP_TIMEOUT.
            s.connect(new InetSocketAddress(host, port), SETUP_TIMEOUT);
            // Nagle is off so small messages go out at once.
            s.setTcpNoDelay(true);
            return s;
        } catch (IOException e) {
            close(s);
            throw new JoltException("//" + host + ":" + port + ": " + e, e);
        }
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                // A failed close is ignored; the socket is unusable either way.
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /** Sends one setup message and reads its reply body; hdr, if given, gets the reply header. */
    private byte[] exchange(Socket s, int code, byte[] data, byte[] hdr) {
        try {
            // Bounds each read of the reply; start() sets it back to 0.
            s.setSoTimeout(SETUP_TIMEOUT);
            OutputStream out = s.getOutputStream();
            out.write(MsgHdr.addHdr(code, h_session_id, h_hdlr_id, MsgHdr.MSGID_SETUP, data));
            out.flush();
            // Unbuffered, so nothing past this reply is taken off the socket before the reader's
            // buffered stream exists.
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] h = new byte[MsgHdr.HDR_LEN];
            in.readFully(h);
            int len = MsgHdr.getLength(h);
            // len counts the header, so a bad header or a length below HDR_LEN is rejected before
            // allocating.
            if (!MsgHdr.isValid(h) || len < MsgHdr.HDR_LEN)
                throw new JoltException(Jolt.getString("Protocol_Error") + " (bad header)");
            byte[] msg = new byte[len];
            System.arraycopy(h, 0, msg, 0, MsgHdr.HDR_LEN);
            // The body is the remaining len - HDR_LEN bytes.
            in.readFully(msg, MsgHdr.HDR_LEN, len - MsgHdr.HDR_LEN);
            checkReply(msg, code);
            if (hdr != null)
                System.arraycopy(msg, 0, hdr, 0, MsgHdr.HDR_LEN);
            return MsgHdr.stripHdr(msg);
        } catch (IOException e) {
            throw new JoltException(Jolt.getString("Network_Error") + ": " + e, e);
        }
    }
}
