package bea.jolt;

import java.io.ByteArrayInputStream;

/** A byte array input stream that tells its position and its end. */
class ExtByteArrayInputStream extends ByteArrayInputStream {
    ExtByteArrayInputStream(byte[] buf) {
        super(buf);
    }

    ExtByteArrayInputStream(byte[] buf, int offset, int length) {
        // pos starts at offset and count at offset + length, e.g. 4 and 14 for offset 4, length
        // 10. count - pos is what is left.
        super(buf, offset, length);
    }

    /** Index one past the last readable byte. */
    synchronized int getCount() {
        return count;
    }

    /** Index of the next byte to read. */
    synchronized int getPos() {
        return pos;
    }
}
