package bea.jolt;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Hashtable;

/**
 * A connection to a Jolt server through an HTTP relay ("http://..."): every message is posted as
 * its own request and the reply is read from that request's response, so there are no threads,
 * no idle timer and nothing to resume.
 */
final class UrlHdlr extends Hdlr {
    private String u_url;
    private UrlInfo u_info;
    private Hashtable u_pending = new Hashtable();
    private int u_session_id = MsgHdr.SESSION_UNKNOWN;
    private int u_hdlr_id = MsgHdr.HANDLER_UNKNOWN;

    UrlHdlr(String url) {
        u_url = url;
    }

    Object[] checkAuth(boolean keep) {
        // A fresh UrlInfo is used and not kept, so keep has no effect here.
        return authInfo(exchange(info(), MsgHdr.J_CHECKAUTH, MsgData.getCheckauthBuf(), null));
    }

    synchronized void openConnection(String appPasswd, long idleTimeout) {
        u_info = info();
        byte[] est = MsgData.getEstconBuf();
        // There is no local socket address to report over HTTP.
        MsgData.setEstconClientWSADDR(est, wsaddr(null, 0));
        byte[] hdr = new byte[MsgHdr.HDR_LEN];
        exchange(u_info, MsgHdr.J_ESTCON, est, hdr);
        u_session_id = MsgHdr.getSessionId(hdr);
        u_hdlr_id = MsgHdr.getHandlerId(hdr);
    }

    synchronized void closeConnection(int how) {
        // Not connected, or already closed: nothing to send.
        if (u_info == null)
            return;
        try {
            exchange(u_info, MsgHdr.J_CLOSE, MsgData.getCloseBuf(), null);
        } catch (JoltException e) {
            // closing anyway
        } finally {
            // Released even when the J_CLOSE exchange fails.
            u_info.urlEnd();
            u_info = null;
            // Pending replies are dropped; a later recv for them returns null.
            u_pending.clear();
        }
    }

    void send(int msgId, byte[] buf, int len, long timeout) {
        // Read once so a concurrent close cannot null it partway through.
        UrlInfo info = u_info;
        if (info == null)
            throw new JoltException(Jolt.getString("Network_Error") + ": not connected");
        byte[] payload = new byte[len];
        System.arraycopy(buf, 0, payload, 0, len);
        byte[] msg = MsgHdr.addHdr(MsgHdr.J_DATAXFER, u_session_id, u_hdlr_id, msgId, payload);
        try {
            // The connection carrying the reply is kept by message id until recv or cancel takes
            // it.
            u_pending.put(new Integer(msgId), info.write(msg, msg.length));
        } catch (IOException e) {
            throw new JoltException(Jolt.getString("Network_Error") + ": " + e, e);
        }
    }

    byte[] recv(int msgId, long timeout) {
        // Removed first, so each reply can be read only once; a second recv returns null.
        URLConnection conn = (URLConnection) u_pending.remove(new Integer(msgId));
        UrlInfo info = u_info;
        if (conn == null || info == null)
            return null;
        try {
            // Clamped to int range, e.g. Long.MAX_VALUE becomes Integer.MAX_VALUE; a timeout of 0
            // means no timeout.
            conn.setReadTimeout((int) Math.min(timeout, Integer.MAX_VALUE));
            byte[] msg = info.read(conn);
            if (MsgHdr.getMsgCode(msg) == MsgHdr.J_ERROR)
                throw new JoltException("The server returned an error for message " + msgId);
            return MsgHdr.stripHdr(msg);
        } catch (java.net.SocketTimeoutException e) {
            // As with NwHdlr a timeout gives null, but the connection is already removed, so this
            // reply cannot be read later.
            return null;
        } catch (IOException e) {
            throw new JoltException(Jolt.getString("Network_Error") + ": " + e, e);
        }
    }

    void cancel(int msgId) {
        URLConnection conn = (URLConnection) u_pending.remove(new Integer(msgId));
        if (conn != null && u_info != null)
            u_info.abort(conn);
    }

    boolean isAlive() {
        return u_info != null;
    }

    void setIdleTimeout(long timeout) {
        // each message is its own request; there is no connection to keep or close
    }

    private UrlInfo info() {
        try {
            return new UrlInfo(u_url);
        } catch (IOException e) {
            throw new JoltException(e.getMessage() + ": " + u_url, e);
        }
    }

    private byte[] exchange(UrlInfo info, int code, byte[] data, byte[] hdr) {
        byte[] msg = MsgHdr.addHdr(code, u_session_id, u_hdlr_id, MsgHdr.MSGID_SETUP, data);
        try {
            byte[] r = info.read(info.write(msg, msg.length));
            checkReply(r, code);
            if (hdr != null)
                System.arraycopy(r, 0, hdr, 0, MsgHdr.HDR_LEN);
            return MsgHdr.stripHdr(r);
        } catch (IOException e) {
            throw new JoltException(Jolt.getString("Network_Error") + ": " + e, e);
        }
    }
}
