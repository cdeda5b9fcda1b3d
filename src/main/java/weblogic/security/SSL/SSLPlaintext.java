package weblogic.security.SSL;

/** One record in the clear: its content type and fragment (at most 2^14 bytes). */
class SSLPlaintext {
    public static final int CHANGE_CIPHER_SPEC = 20, ALERT = 21, HANDSHAKE = 22, APPLICATION_DATA = 23;
    public static final int MAX_FRAGMENT = 1 << 14;

    /** A record's content type. */
    static class ContentType {
        public int type;

        ContentType(int type) {
            this.type = type;
        }
    }

    public ContentType type;
    public byte[] fragment;

    public SSLPlaintext(int type, byte[] fragment) {
        // The whole array becomes one record. It fails if over MAX_FRAGMENT.
        this(type, fragment, 0, fragment.length);
    }

    public SSLPlaintext(int type, byte[] data, int offset, int length) {
        // Callers must split longer data into several records, as SSLSocketOutputStream does.
        if (length > MAX_FRAGMENT) throw new IllegalArgumentException("record fragment of " + length + " bytes");
        this.type = new ContentType(type);
        fragment = new byte[length];
        // The bytes are copied, so the caller may reuse its buffer.
        System.arraycopy(data, offset, fragment, 0, length);
    }

    /** The clear record of a record read in (already decrypted and checked). */
    public SSLPlaintext(SSLCiphertext ct) {
        type = new ContentType(ct.type);
        // The decrypted content is shared, not copied.
        fragment = ct.content;
    }
}
