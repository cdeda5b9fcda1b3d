package weblogic.security;

/**
 * A message digest the security code can pool and clone freely; the hashing is done by
 * the JDK digest of the given name.
 */
public abstract class MessageDigest extends java.security.MessageDigest implements Cloneable {
    private java.security.MessageDigest impl;

    protected MessageDigest(String name, String jdkName) {
        super(name);
        try {
            impl = java.security.MessageDigest.getInstance(jdkName);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new weblogic.utils.AssertionError("no " + jdkName + " digest in this JDK");
        }
    }

    /**
     * All hashing is delegated to the JDK digest held in impl.
     */
    protected void engineUpdate(byte b) { impl.update(b); }

    protected void engineUpdate(byte[] b, int off, int len) { impl.update(b, off, len); }

    protected byte[] engineDigest() { return impl.digest(); }

    protected void engineReset() { impl.reset(); }

    protected int engineGetDigestLength() { return impl.getDigestLength(); }

    /** A copy carrying the state so far (the handshake hashes are finished on copies). */
    public Object clone() {
        try {
            MessageDigest c = (MessageDigest) super.clone();
            // The JDK digest is cloned too, so the copy and the original don't share state.
            c.impl = (java.security.MessageDigest) impl.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new weblogic.utils.AssertionError(e.toString());
        }
    }
}
