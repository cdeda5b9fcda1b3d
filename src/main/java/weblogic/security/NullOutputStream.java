package weblogic.security;

/** Discards everything written (used to feed digests). */
public class NullOutputStream extends java.io.OutputStream {
    public void write(int b) {
    }

    /**
     * Overridden so bulk writes skip the per-byte loop.
     */
    public void write(byte[] b, int off, int len) {
    }
}
