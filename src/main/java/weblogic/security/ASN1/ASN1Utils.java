package weblogic.security.ASN1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import weblogic.math.Bignum;

/** Reading and writing the DER element bodies the certificate and key classes use. */
public class ASN1Utils {
    public static final int INTEGER = 2, BIT_STRING = 3, OBJECT_ID = 6, SEQUENCE = 16, SET = 17,
        IA5_STRING = 22, UTC_TIME = 23, GENERALIZED_TIME = 24;

    /** X.500 attribute types 2.5.4.x and PKCS 1.2.840.113549.1.x */
    public static final int[] attrTypeID = { 2, 5, 4 };
    public static final int[] pkcsID = { 1, 2, 840, 113549, 1 };

    /**
     * id must be strictly longer than prefix: {2,5,4,3} matches attrTypeID, but {2,5,4} itself
     * does not.
     */
    public static boolean isPrefix(int[] prefix, int[] id) {
        if (id.length <= prefix.length) return false;
        for (int i = 0; i < prefix.length; i++)
            if (prefix[i] != id[i]) return false;
        return true;
    }

    private static void expect(ASN1Header h, int tag) throws IOException {
        // Only universal-class tags are accepted.
        if (h.tag != tag || h.tagClass != 0)
            throw new IOException("expected ASN.1 tag " + tag + ", found " + h);
    }

    public static Bignum inputASN1Integer(ASN1Header h, InputStream in) throws IOException {
        expect(h, INTEGER);
        return new Bignum(h.readBody(in));
    }

    /**
     * The header length comes from toBytes, and outputASN1Integer writes the same bytes, so header
     * and body agree.
     */
    public static ASN1Header integerHeader(Bignum n) {
        return new ASN1Header(INTEGER, 0, 0, n.toBytes().length);
    }

    /**
     * Writes the body only; write integerHeader(n) first.
     */
    public static void outputASN1Integer(Bignum n, OutputStream out) throws IOException {
        out.write(n.toBytes());
    }

    public static ASN1Header structHeader(int len) {
        return new ASN1Header(SEQUENCE, 0, 1, len);
    }

    public static ASN1Header setHeader(int len) {
        return new ASN1Header(SET, 0, 1, len);
    }

    public static int[] inputASN1ObjectID(ASN1Header h, InputStream in) throws IOException {
        expect(h, OBJECT_ID);
        byte[] b = h.readBody(in);
        // One extra slot, because the first subidentifier yields two arcs.
        int[] tmp = new int[b.length + 1];
        int n = 0;
        long v = 0;
        for (int i = 0; i < b.length; i++) {
            // Base-128 groups, ended by a byte with a clear high bit. 2A 86 48 86 F7 0D 01 decodes
            // to 1.2.840.113549.1, where 86 48 gives 6*128+72 = 840.
            v = (v << 7) | (b[i] & 0x7f);
            if ((b[i] & 0x80) == 0) {
                if (n == 0) {
                    // Values below 80 split as v/40 and v%40 (first arc 0 or 1). Larger values put
                    // the rest under arc 2.
                    int first = v < 80 ? (int) v / 40 : 2;
                    tmp[n++] = first;
                    tmp[n++] = (int) (v - 40 * first);
                } else {
                    tmp[n++] = (int) v;
                }
                v = 0;
            }
        }
        int[] id = new int[n];
        System.arraycopy(tmp, 0, id, 0, n);
        return id;
    }

    /**
     * Needs at least two arcs, since the first two are packed as 40*id[0]+id[1].
     */
    private static byte[] objectIDBody(int[] id) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 1; i < id.length; i++) {
            int v = i == 1 ? id[0] * 40 + id[1] : id[i];
            for (int s = (ASN1Header.base128Length(v) - 1) * 7; s >= 0; s -= 7)
                b.write(((v >> s) & 0x7f) | (s > 0 ? 0x80 : 0));
        }
        return b.toByteArray();
    }

    /**
     * Computes the same body as outputASN1ObjectID, so the header length always matches.
     */
    public static ASN1Header objectIDHeader(int[] id) {
        return new ASN1Header(OBJECT_ID, 0, 0, objectIDBody(id).length);
    }

    public static void outputASN1ObjectID(int[] id, OutputStream out) throws IOException {
        out.write(objectIDBody(id));
    }

    public static ASN1Header IA5StringHeader(String s) {
        return new ASN1Header(IA5_STRING, 0, 0, s.length());
    }

    /** The body of a character string (Printable, Teletex, IA5 as single bytes; UTF8 decoded). */
    public static String inputASN1String(ASN1Header h, InputStream in) throws IOException {
        byte[] b = h.readBody(in);
        // Tag 12 is UTF8String. Every other tag is read one byte per char.
        return new String(b, h.tag == 12 ? "UTF-8" : "ISO-8859-1");
    }

    /** The bits of a BIT STRING (whole bytes; the unused-bits count is dropped). */
    public static byte[] inputASN1BitString(ASN1Header h, InputStream in) throws IOException {
        expect(h, BIT_STRING);
        byte[] b = h.readBody(in);
        if (b.length == 0) throw new IOException("empty ASN.1 bit string");
        // The first body byte holds the unused-bit count, which is dropped.
        byte[] r = new byte[b.length - 1];
        System.arraycopy(b, 1, r, 0, r.length);
        return r;
    }

    /** UTCTime (YYMMDDhhmm[ss]Z, years 50-99 are 19xx) or GeneralizedTime (YYYYMMDDhhmm[ss]Z). */
    public static Date inputASN1Date(ASN1Header h, InputStream in) throws IOException {
        if (h.tag != UTC_TIME && h.tag != GENERALIZED_TIME)
            throw new IOException("expected ASN.1 time, found " + h);
        String s = new String(h.readBody(in), "ISO-8859-1");
        try {
            int p = 0, year;
            if (h.tag == UTC_TIME) {
                year = Integer.parseInt(s.substring(0, 2));
                // Two-digit years 00-49 are 20xx and 50-99 are 19xx, so "9912312359Z" is
                // 1999-12-31 23:59:00 GMT.
                year += year < 50 ? 2000 : 1900;
                p = 2;
            } else {
                year = Integer.parseInt(s.substring(0, 4));
                p = 4;
            }
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // Clears all fields, so milliseconds and unset fields are zero.
            c.clear();
            int sec = 0;
            // Seconds are optional: the character after the minutes is either a digit or the zone
            // letter.
            if (s.length() > p + 8 && Character.isDigit(s.charAt(p + 8)))
                sec = Integer.parseInt(s.substring(p + 8, p + 10));
            // Calendar months count from 0.
            c.set(year, Integer.parseInt(s.substring(p, p + 2)) - 1, Integer.parseInt(s.substring(p + 2, p + 4)),
                  Integer.parseInt(s.substring(p + 4, p + 6)), Integer.parseInt(s.substring(p + 6, p + 8)), sec);
            return c.getTime();
        } catch (RuntimeException e) {
            throw new IOException("bad ASN.1 time: " + s);
        }
    }
}
