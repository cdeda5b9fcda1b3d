package weblogic.security;

import java.util.Date;

/** Key material as bytes, with the entity holding it and its date. */
public class Key implements java.io.Serializable {
    protected byte[] keyBytes = new byte[0];
    protected Entity holder;
    protected Date date;

    public Key() {
    }

    /**
     * The array is kept, not copied.
     */
    public Key(byte[] k) {
        this(k, null, null);
    }

    public Key(byte[] k, Entity e, Date d) {
        holder = e;
        date = d;
        setBytes(k);
    }

    public byte[] getBytes() {
        return keyBytes;
    }

    public void setBytes(byte[] in) {
        // null becomes an empty array, so getBytes never returns null.
        keyBytes = in == null ? new byte[0] : in;
    }

    public int keySize() {
        return keyBytes.length;
    }
}
