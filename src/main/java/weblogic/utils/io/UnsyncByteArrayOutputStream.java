package weblogic.utils.io;

import java.io.ByteArrayOutputStream;

/** A ByteArrayOutputStream whose buffer can be had without a copy. */
public class UnsyncByteArrayOutputStream extends ByteArrayOutputStream {
    public UnsyncByteArrayOutputStream() {
    }

    public UnsyncByteArrayOutputStream(int size) {
        super(size);
    }

    /** The internal buffer itself; only its first size() bytes are data. */
    public byte[] toRawBytes() {
        // Later writes may reallocate buf, so the returned array can stop reflecting the stream.
        return buf;
    }
}
