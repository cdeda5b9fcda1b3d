package weblogic.security;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.math.Bignum;
import weblogic.utils.NestedRuntimeException;

/** Byte-level helpers of the SSL and key code; multi-byte numbers are big-endian. */
public class Utils {

    public static void setArray(byte[] a, byte v) {
        if (a != null) java.util.Arrays.fill(a, v);
    }

    /** The encoding of a streamable object. */
    public static byte[] toBytes(Streamable s) {
        // length() only sets the starting capacity. An IOException from output comes back
        // unchecked.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length());
        try {
            s.output(out);
        } catch (IOException e) {
            throw new NestedRuntimeException("cannot encode " + s, e);
        }
        return out.toByteArray();
    }

    /** Number of bytes of the number's magnitude. */
    public static int length(Bignum n) {
        // Example: bitLength 0 gives 0 bytes, 1 to 8 gives 1, and 9 gives 2.
        return (n.bitLength() + 7) / 8;
    }

    public static void inputByteArray(byte[] b, InputStream in) throws IOException {
        int off = 0;
        // read may return fewer bytes than asked, so this loops until the array is full. A
        // zero-length array reads nothing.
        while (off < b.length) {
            int n = in.read(b, off, b.length - off);
            if (n < 0) throw new EOFException("stream ended after " + off + " of " + b.length + " bytes");
            off += n;
        }
    }

    /** Reads a k-byte unsigned number. */
    public static Bignum inputBignum(int k, InputStream in) throws IOException {
        byte[] b = new byte[k];
        inputByteArray(b, in);
        return new Bignum(b);
    }

    private static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    public static int inputShort(InputStream in) throws IOException {
        // Java evaluates the left operand first, so the high byte is read first. The result is in
        // 0..65535.
        return (read(in) << 8) | read(in);
    }

    public static int input24bit(InputStream in) throws IOException {
        // Example: bytes 01 02 03 give 66051. The result is in 0..16777215.
        return (read(in) << 16) | (read(in) << 8) | read(in);
    }

    public static void outputShort(short v, OutputStream out) throws IOException {
        // write keeps the low 8 bits, so no mask is needed. Example: 0x1234 gives 0x12 then 0x34.
        out.write(v >> 8);
        out.write(v);
    }

    public static void output(short v, OutputStream out) throws IOException {
        outputShort(v, out);
    }

    public static void output24bit(int v, OutputStream out) throws IOException {
        // Only the low 24 bits of v are written.
        out.write(v >> 16);
        out.write(v >> 8);
        out.write(v);
    }

    /** Writes the low byte of each character. */
    public static void outputString(String s, OutputStream out) throws IOException {
        // Characters above 0xff lose their high bits.
        for (int i = 0; i < s.length(); i++) out.write(s.charAt(i));
    }

    public static byte[] wordToBytes(int v) {
        return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
    }

    public static String toHexString(byte[] b) {
        if (b == null) return "null";
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Two lowercase hex digits per byte.
            sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b[i] & 0xf, 16));
        }
        return sb.toString();
    }
}
