package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.RandomBitsSource;
import weblogic.security.Streamable;
import weblogic.security.Utils;

/** A session identifier: up to 32 bytes behind a one-byte length; empty means no session. */
public class SessionID implements Streamable, java.io.Serializable {
    public byte[] id;

    public SessionID() {
        // An empty id means no session.
        id = new byte[0];
    }

    public SessionID(byte[] id) {
        // The array is kept as given, not copied.
        if (id.length > 32) throw new IllegalArgumentException("session id longer than 32 bytes");
        this.id = id;
    }

    /** A new random 32-byte identifier. */
    public SessionID(RandomBitsSource rng) {
        this(rng.randomBytes(32));
    }

    public void input(InputStream in) throws IOException {
        int n = V3Version.read(in);
        // A length byte over 32 is refused, matching the constructor's limit.
        if (n > 32) throw new IOException("session id length " + n + " over 32");
        id = new byte[n];
        Utils.inputByteArray(id, in);
    }

    public void output(OutputStream out) throws IOException {
        out.write(id.length);
        out.write(id);
    }

    public int length() {
        return 1 + id.length;
    }

    /**
     * Equality is by content, so ids work as hash keys for sessions.
     */
    public boolean equals(Object o) {
        return o instanceof SessionID && java.util.Arrays.equals(id, ((SessionID) o).id);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(id);
    }

    public String toString() {
        return Utils.toHexString(id);
    }
}
