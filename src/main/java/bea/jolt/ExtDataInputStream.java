package bea.jolt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

/**
 * Extension of java.io.DataInputStream which supports readString().
 *
 * @see java.io.DataInputStream
 */
class ExtDataInputStream extends DataInputStream {
    /**
     * Chunk size for byte reads, and the cap on the first char array allocation.
     */
    private static final int BUFSIZ = 256;

    /**
     * Create a DataInputStream which can read strings
     *
     * @param in The input stream
     */
    ExtDataInputStream(InputStream in) {
        super(in);
    }

    /**
     * Reads a UTF-8 encoded string preceded by a 4-byte length.
     *
     * @see java.io.DataInputStream#readUTF
     */
    final String readUTF4() throws IOException {
        return readUTF4(this);
    }

    //
    // Reads 4-byte length UTF8-encoding of a string, from the
    // data input stream specified.
    //
    static final String readUTF4(DataInput in)
            throws IOException
    {
        int         char_count;
        int         idx;
        char        data[];
        byte        bytebuf[] = new byte [BUFSIZ];
        int         bbuf = BUFSIZ;

        // The count is in encoded bytes, not chars. Each case below decrements it once per byte
        // consumed.
        char_count = in.readInt();
        if (char_count < 0)
            throw new UTFDataFormatException();
        // A large declared length does not allocate its full size up front. The array grows as
        // chars arrive.
        data = new char [Math.min(char_count, BUFSIZ)];

        // each case consumes its own bytes from char_count
        for (idx = 0; char_count > 0; ) {
            int         c, c2, c3;

            if (idx >= data.length) {
                // Doubles the array, but never past idx plus the remaining byte count.
                char[] bigger = new char [(int) Math.min(
                        (long) data.length * 2, (long) idx + char_count)];
                System.arraycopy(data, 0, bigger, 0, idx);
                data = bigger;
            }

            if (bbuf >= BUFSIZ) {
                // Reads at most the bytes still owed, up to one buffer.
                in.readFully(bytebuf, 0, Math.min(char_count, bytebuf.length));
                bbuf = 0;
            }
            c = bytebuf[bbuf++] & 0xff;
            // The high nibble gives the sequence length: 0-7 is one byte, 12-13 is two, 14 is
            // three. Nibbles 8-11 and 15 are rejected.
            switch (c >> 4) {
            case 0: case 1: case 2: case 3:
            case 4: case 5: case 6: case 7:
                char_count--;
                data [idx++] = (char) c;
                break;

            case 12: case 13:
                // The remaining count must cover the whole sequence before any of it is read.
                if (char_count - 2 < 0)
                    throw new UTFDataFormatException();
                char_count--;
                if (bbuf >= BUFSIZ) {
                    in.readFully(bytebuf, 0, Math.min(char_count, bytebuf.length));
                    bbuf = 0;
                }
                c2 = bytebuf[bbuf++] & 0xff;
                if ((c2 & 0xC0) != 0x80)
                    throw new UTFDataFormatException();
                // Example: bytes C3 A9 give (0x03 << 6) | 0x29 = 0xE9.
                data [idx++] = (char)(((c & 0x1F) << 6) |
                                      (c2 & 0x3F));
                char_count--;
                break;

            case 14:
                if (char_count - 3 < 0)
                    throw new UTFDataFormatException();
                char_count--;
                if (bbuf >= BUFSIZ) {
                    in.readFully(bytebuf, 0, Math.min(char_count, bytebuf.length));
                    bbuf = 0;
                }
                c2 = bytebuf[bbuf++] & 0xff;
                char_count--;
                if (bbuf >= BUFSIZ) {
                    in.readFully(bytebuf, 0, Math.min(char_count, bytebuf.length));
                    bbuf = 0;
                }
                c3 = bytebuf[bbuf++] & 0xff;

                if ((c2 & 0xC0) != 0x80)
                    throw new UTFDataFormatException();

                if ((c3 & 0xC0) != 0x80)
                    throw new UTFDataFormatException();

                data [idx++] = (char)(((c & 0x0F) << 12) |
                                      ((c2 & 0x3F) << 6) |
                                      ((c3 & 0x3F) << 0));
                char_count--;
                break;

            default:
                throw new UTFDataFormatException();
            }
        }
        return new String(data, 0, idx);
    }

    /**
     * Read a string from an input stream
     *
     * The string may be UTF-8 (tag 0) or Unicode (tag 1) encoded; this reads both.
     *
     * @return the string read
     * @exception IOException if an I/O error occurs
     */
    public final String readString() throws IOException {

        byte encoding;

        encoding = readByte();

        // Tag 0 means a UTF-8 string with a 4-byte byte count.
        if (encoding == 0x00) {
            return readUTF4(this);
        }

        if (encoding == 0x01) { // unicode
            int len = readInt() / 2;
            if (len < 0)
                throw new IOException("Invalid string length");
            // Capacity is capped so a large declared length does not allocate up front.
            StringBuffer buf = new StringBuffer(Math.min(len, BUFSIZ));

            while (--len >= 0) {
                buf.append(readChar());
            }

            return new String(buf);
        }

        throw new IOException("Unknown string encoding format");
    }
}
