package bea.jolt;

/**
 * A connection to one Jolt server address, as CMgr drives it. Requests go out with a message id
 * from send and their replies are taken by that id with recv. All failures are JoltExceptions.
 */
abstract class Hdlr {
    /** Index of each value in the array checkAuth returns. */
    static final int INFO_IDLETIMEOUT = 0, INFO_JOLTVERSION = 1, INFO_TUXVERSION = 2,
        INFO_AUTHTYPE = 3, INFO_MODE = 4, INFO_CMPLIMIT = 5;

    /**
     * The session told about a disconnect; null until setDisconnectCallback is called.
     */
    SessionState h_callback;

    /**
     * Asks the server for its connection settings (J_CHECKAUTH) and returns them as Integers,
     * indexed by the INFO_ constants. keep tells that this handler will be connected next.
     */
    abstract Object[] checkAuth(boolean keep);

    /** Establishes the connection; idleTimeout (ms, 0 none) closes it when unused that long. */
    abstract void openConnection(String appPasswd, long idleTimeout);

    /** how: 1 closes for good, 2 closes an idle connection that the next send reopens. */
    abstract void closeConnection(int how);

    abstract void send(int msgId, byte[] buf, int len, long timeout);

    /** The reply payload for msgId; null on timeout (timeout 0 waits without limit) or cancel. */
    abstract byte[] recv(int msgId, long timeout);

    abstract void cancel(int msgId);

    abstract boolean isAlive();

    abstract void setIdleTimeout(long timeout);

    void setDisconnectCallback(SessionState s) {
        h_callback = s;
    }

    /** A client address in the 68-byte layout of MsgData: port at 6, IPv4 address at 8. */
    static byte[] wsaddr(java.net.InetAddress addr, int port) {
        // Unused bytes stay zero, including the address bytes when addr is null or not IPv4.
        byte[] a = new byte[MsgData.WSADDR_LEN];
        ByteArrayUtil.stuff((short) 2, a, 4);
        // Written as two bytes, so a port above 32767 still fits: 40000 becomes 9C 40.
        ByteArrayUtil.stuff((short) port, a, MsgData.WSADDR_PORT_OFFSET);
        byte[] ip = addr == null ? null : addr.getAddress();
        if (ip != null && ip.length == 4)
            System.arraycopy(ip, 0, a, MsgData.WSADDR_IP_OFFSET, 4);
        return a;
    }

    /** The diagnostics of a CHECKAUTH reply body. */
    static Object[] authInfo(byte[] r) {
        // The order must match the INFO_ constants, which callers use as indexes into this array.
        return new Object[] {
            new Integer(MsgData.getCheckauthIdleTimeout(r)), new Integer(MsgData.getCheckauthJoltVersion(r)),
            new Integer(MsgData.getCheckauthTuxedoVersion(r)), new Integer(MsgData.getCheckauthAuthType(r)),
            new Integer(MsgData.getCheckauthMode(r)), new Integer(MsgData.getCheckauthCmplimit(r)) };
    }

    /** Checks a setup reply: J_ERROR or another code than code|J_REPLY is refused. */
    static void checkReply(byte[] msg, int code) {
        int got = MsgHdr.getMsgCode(msg);
        // The refusal message shows the request code; the protocol error shows both codes.
        if (got == MsgHdr.J_ERROR)
            throw new JoltException("Server refused the connection (code " + code + ")");
        // A reply carries the request's code with the J_REPLY bit set.
        if (got != (code | MsgHdr.J_REPLY))
            throw new JoltException(Jolt.getString("Protocol_Error") + " (" + got + " for " + code + ")");
    }
}
