package weblogic.security;

/** Helpers for digests. */
public class MessageDigestUtils {
    public static boolean isEqual(byte[] a, byte[] b) {
        return java.security.MessageDigest.isEqual(a, b);
    }

    /** Adds an int as four big-endian bytes (the SSL sender codes). */
    public static void update(java.security.MessageDigest md, int v) {
        // For example, 0x534E4452 is added as the bytes 53 4E 44 52.
        md.update(Utils.wordToBytes(v));
    }
}
