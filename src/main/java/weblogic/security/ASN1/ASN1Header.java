package weblogic.security.ASN1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The identifier and length octets of one DER element: tag number, tag class
 * (0 universal, 1 application, 2 context, 3 private), constructed flag and body length.
 */
public class ASN1Header {
    public int tag;
    public int tagClass;
    public int constructed;
    public int length;

    public ASN1Header() {
    }

    public ASN1Header(int tag, int tagClass, int constructed, int length) {
        this.tag = tag;
        this.tagClass = tagClass;
        this.constructed = constructed;
        this.length = length;
    }

    /**
     * Turns the -1 end-of-stream value into EOFException, so callers never see -1.
     */
    static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException("ASN.1 element cut short");
        return b;
    }

    /** Reads the identifier and length octets (definite lengths only). */
    public void input(InputStream in) throws IOException {
        // The top two bits give the class, bit 5 the constructed flag, and the low five bits the
        // tag. 0x30 is universal, constructed, tag 16 (SEQUENCE).
        int b = read(in);
        tagClass = b >> 6;
        constructed = (b >> 5) & 1;
        tag = b & 0x1f;
        // A low tag of 0x1f means the tag number follows in base-128, with the high bit set on
        // every byte but the last.
        if (tag == 0x1f) {
            tag = 0;
            do {
                b = read(in);
                tag = (tag << 7) | (b & 0x7f);
            } while ((b & 0x80) != 0);
        }
        b = read(in);
        // Short form gives lengths 0-127 directly. Long form gives a byte count, then that many
        // big-endian bytes: 0x82 0x01 0x00 is 256.
        if (b < 0x80) {
            length = b;
        } else {
            int n = b & 0x7f;
            // A count of 0 is the indefinite form. More than 4 bytes cannot fit an int.
            if (n == 0 || n > 4) throw new IOException("unsupported ASN.1 length form");
            length = 0;
            for (int i = 0; i < n; i++) length = (length << 8) | read(in);
            // A 4-byte length with its top bit set comes out negative.
            if (length < 0) throw new IOException("ASN.1 length too large");
        }
    }

    public void output(OutputStream out) throws IOException {
        int id = (tagClass << 6) | (constructed << 5);
        if (tag < 0x1f) {
            out.write(id | tag);
        } else {
            out.write(id | 0x1f);
            // Mirrors input: 7-bit groups, most significant first, with a continuation bit on all
            // but the last.
            for (int s = (base128Length(tag) - 1) * 7; s >= 0; s -= 7)
                out.write(((tag >> s) & 0x7f) | (s > 0 ? 0x80 : 0));
        }
        if (length < 0x80) {
            out.write(length);
        } else {
            // The minimal byte count. A length of 300 is written as 0x82 0x01 0x2C; write(int)
            // keeps only the low 8 bits.
            int n = lengthBytes(length);
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--) out.write(length >> (8 * i));
        }
    }

    /**
     * Number of 7-bit groups, at least 1. 127 takes 1 group and 200 takes 2.
     */
    static int base128Length(int v) {
        int n = 1;
        while ((v >>>= 7) != 0) n++;
        return n;
    }

    private static int lengthBytes(int len) {
        int n = 1;
        while ((len >>>= 8) != 0) n++;
        return n;
    }

    /** Length of the identifier and length octets. */
    public int headerLength() {
        // A SEQUENCE of length 300 has a 4-byte header (1 identifier byte plus 3 length bytes),
        // for a total of 304.
        int id = tag < 0x1f ? 1 : 1 + base128Length(tag);
        return id + (length < 0x80 ? 1 : 1 + lengthBytes(length));
    }

    /** Length of the whole element: header plus body. */
    public int totalLength() {
        return headerLength() + length;
    }

    public byte[] readBody(InputStream in) throws IOException {
        byte[] body = new byte[length];
        int off = 0;
        // read may return fewer bytes than asked, so loop until the body is full. A length of 0
        // gives an empty array.
        while (off < length) {
            int n = in.read(body, off, length - off);
            if (n < 0) throw new EOFException("ASN.1 body cut short");
            off += n;
        }
        return body;
    }

    public void skipBody(InputStream in) throws IOException {
        // Reads and discards the body.
        readBody(in);
    }

    public String toString() {
        return "[tag " + tag + " class " + tagClass + (constructed != 0 ? " constructed" : "") + " length " + length + "]";
    }
}
