package weblogic.security.SSL;

/** An SSL 3.0 handshake message type: the constants, and the type byte of one message. */
class HandshakeType {
    /**
     * These are the type byte values on the wire. Codes 3 to 10 and 17 to 19 have no message, and
     * newBody refuses them.
     */
    public static final int HELLO_REQUEST = 0, CLIENT_HELLO = 1, SERVER_HELLO = 2, CERTIFICATE = 11,
        SERVER_KEY_EXCHANGE = 12, CERTIFICATE_REQUEST = 13, SERVER_HELLO_DONE = 14, CERTIFICATE_VERIFY = 15,
        CLIENT_KEY_EXCHANGE = 16, FINISHED = 20;

    public int type;

    public HandshakeType(int type) {
        this.type = type;
    }
}
