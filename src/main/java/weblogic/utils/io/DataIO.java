package weblogic.utils.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Primitive reads and writes on plain streams. Ints and bytes are as DataOutputStream writes them
 * (big-endian). A length takes one byte when it is 0..254, else 0xFF and four bytes.
 */
public class DataIO {
    public static void writeInt(OutputStream out, int v) throws IOException {
        // OutputStream.write keeps only the low 8 bits, so no masking is needed.
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    public static int readInt(InputStream in) throws IOException {
        // Java evaluates operands left to right, so the first byte read lands in the top bits.
        return (readUnsigned(in) << 24) | (readUnsigned(in) << 16) | (readUnsigned(in) << 8) | readUnsigned(in);
    }

    public static byte readByte(InputStream in) throws IOException {
        return (byte) readUnsigned(in);
    }

    public static void writeLength(OutputStream out, int len) throws IOException {
        // A negative len also takes the long form; 254 is one byte, 255 is FF 00 00 00 FF.
        if (len >= 0 && len < 0xFF) {
            out.write(len);
        } else {
            out.write(0xFF);
            writeInt(out, len);
        }
    }

    public static int readLength(InputStream in) throws IOException {
        int b = readUnsigned(in);
        // 0xFF is only ever the escape, never a one-byte length.
        return b < 0xFF ? b : readInt(in);
    }

    /** The string's UTF-8 bytes, after their length. */
    public static void writeStringAsBytes(OutputStream out, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        writeLength(out, b.length);
        out.write(b);
    }

    public static String readStringFromBytes(InputStream in) throws IOException {
        // A negative length read from the stream makes this allocation throw.
        byte[] b = new byte[readLength(in)];
        for (int n = 0, r; n < b.length; n += r) {
            if ((r = in.read(b, n, b.length - n)) < 0) throw new EOFException();
        }
        return new String(b, "UTF-8");
    }

    private static int readUnsigned(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }
}
