package weblogic.security;

import java.io.OutputStream;

/** A digest stream that hands back this package's digest type. */
public class DigestOutputStream extends java.security.DigestOutputStream {
    public DigestOutputStream(OutputStream out, MessageDigest md) {
        super(out, md);
    }

    /**
     * The cast holds because the constructor takes only this package's MessageDigest.
     */
    public MessageDigest getMessageDigest() {
        return (MessageDigest) super.getMessageDigest();
    }
}
