package weblogic.common.internal;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** An MD5 digest over strings (ISO-8859-1 bytes), read out as lowercase hex. */
public class FileManager {
    private MessageDigest md;
    private byte[] result;

    public FileManager() {
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 not available: " + e);
        }
    }

    /** Starts a digest that begins with seed. */
    public FileManager(String seed) {
        this();
        update(seed);
    }

    public void init() {
        // Clears result too, so asHex after new updates digests them rather than returning the old
        // hex.
        md.reset();
        result = null;
    }

    public void update(String s) {
        try {
            // ISO-8859-1 gives one byte per char below 256; any other char becomes '?'.
            md.update(s.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public void finale() {
        // digest() also resets md, so later updates start a new digest.
        result = md.digest();
    }

    /** The digest as hex; finishes it first if finale() was not called. */
    public String asHex() {
        // Finishes only once, so a second asHex returns the same hex.
        if (result == null) finale();
        StringBuffer sb = new StringBuffer(result.length * 2);
        for (int i = 0; i < result.length; i++) {
            // Two lowercase digits per byte, high nibble first: 16 MD5 bytes give 32 characters.
            sb.append(Character.forDigit((result[i] >> 4) & 0xf, 16)).append(Character.forDigit(result[i] & 0xf, 16));
        }
        return sb.toString();
    }
}
