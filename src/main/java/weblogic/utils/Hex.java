package weblogic.utils;

/** Hexadecimal digits and dumps of bytes. */
public class Hex {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Two upper-case digits, e.g. 0x2f -> "2F". */
    public static String asHex(byte b) {
        // Masking after the shift handles negative bytes: (byte) 0xAF gives "AF", not a
        // sign-extended index.
        return new String(new char[] {DIGITS[(b >> 4) & 0xf], DIGITS[b & 0xf]});
    }

    public static boolean isHexChar(int c) {
        return hexValueOf(c) >= 0;
    }

    /** The value of a hex digit (either case), or -1 if c is none. */
    public static int hexValueOf(int c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    /** 16 bytes a line: offset, the bytes in hex, then the printable ones as characters. */
    public static String dump(byte[] b) {
        if (b == null) return "null\n";
        StringBuffer sb = new StringBuffer();
        for (int off = 0; off < b.length; off += 16) {
            String o = Integer.toHexString(off);
            // Pads the offset to four hex digits, e.g. 0x10 gives "0010"; longer offsets are not
            // cut.
            sb.append("0000".substring(Math.min(4, o.length()))).append(o).append(": ");
            for (int i = off; i < off + 16; i++) {
                // Each byte missing from a short last line is padded with three spaces, so the
                // character column lines up.
                sb.append(i < b.length ? asHex(b[i]) + " " : "   ");
            }
            sb.append(' ');
            for (int i = off; i < off + 16 && i < b.length; i++) {
                // Only ASCII 32..126 is shown as itself; other bytes, negative ones included, show
                // as '.'.
                sb.append(b[i] >= 32 && b[i] < 127 ? (char) b[i] : '.');
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
