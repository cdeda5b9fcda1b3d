package bea.jolt;

import java.io.ByteArrayOutputStream;

/** A byte array output stream whose written bytes can be overwritten at a given offset. */
class RaByteArrayOutputStream extends ByteArrayOutputStream {
    RaByteArrayOutputStream(int size) {
        super(size);
    }

    /** The internal array; only the first size() bytes are data. */
    byte[] getBuf() {
        // Not a copy: a later write may grow the stream into a new array, so fetch it again after
        // writing.
        return buf;
    }

    /** Overwrites the byte at offset, which must lie within the data written so far. */
    synchronized void write(int offset, int b) {
        // count is the data length, so offset == count is already past the end.
        if (offset < 0 || offset >= count)
            throw new ArrayIndexOutOfBoundsException(offset);
        buf[offset] = (byte) b;
    }
}
