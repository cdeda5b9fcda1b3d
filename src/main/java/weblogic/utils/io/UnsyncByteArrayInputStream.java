package weblogic.utils.io;

import java.io.ByteArrayInputStream;

/** Reads a byte array (java.io's stream; its locks cost nothing uncontended). */
public class UnsyncByteArrayInputStream extends ByteArrayInputStream {
    public UnsyncByteArrayInputStream(byte[] buf) {
        // No behaviour of its own; all reads are ByteArrayInputStream's.
        super(buf);
    }
}
