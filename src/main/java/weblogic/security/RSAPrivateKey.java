package weblogic.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.math.Bignum;
import weblogic.security.ASN1.ASN1Header;
import weblogic.security.ASN1.ASN1Utils;

/**
 * An RSA private key in CRT form, encoded as PKCS#1 RSAPrivateKey
 * (version, n, e, d, p, q, d mod (p-1), d mod (q-1), q^-1 mod p); exponent is d.
 */
public class RSAPrivateKey extends RSAKey {
    protected Bignum publicExponent;
    protected Bignum prime1;
    protected Bignum prime2;
    protected Bignum exponent1;
    protected Bignum exponent2;
    protected Bignum coefficient;

    public RSAPrivateKey(Bignum n, Bignum e, Bignum d, Bignum p, Bignum q, Bignum dp, Bignum dq, Bignum qInv) {
        publicExponent = e;
        prime1 = p;
        prime2 = q;
        exponent1 = dp;
        exponent2 = dq;
        coefficient = qInv;
        // d is stored as the RSAKey exponent; the other CRT parts go only in the fields above.
        setModulusExponent(n, d);
    }

    public RSAPrivateKey(byte[] der) {
        super(der);
    }

    /** Reads the DER encoding from the stream (a PEM file goes through PEMInputStream). */
    public RSAPrivateKey(InputStream is) throws IOException {
        input(is);
        // keyBytes is set from what output writes, so it always carries version 0, whatever
        // version was read.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        output(b);
        keyBytes = b.toByteArray();
    }

    public Bignum getPublicExponent() {
        return publicExponent;
    }

    public boolean isPublic() {
        return false;
    }

    private Bignum[] parts() {
        // Version 0 comes first, and the order is the PKCS#1 field order that input reads by
        // index.
        return new Bignum[] { new Bignum(new byte[1]), modulus, publicExponent, exponent,
                              prime1, prime2, exponent1, exponent2, coefficient };
    }

    public void input(InputStream s) throws IOException {
        ASN1Header h = new ASN1Header();
        h.input(s);
        if (h.tag != ASN1Utils.SEQUENCE)
            throw new IOException("not an RSA private key: " + h);
        // All nine INTEGERs are read in order. v[0], the version, is read but not kept.
        Bignum[] v = new Bignum[9];
        for (int i = 0; i < 9; i++) {
            h.input(s);
            v[i] = ASN1Utils.inputASN1Integer(h, s);
        }
        modulus = v[1];
        publicExponent = v[2];
        exponent = v[3];
        prime1 = v[4];
        prime2 = v[5];
        exponent1 = v[6];
        exponent2 = v[7];
        coefficient = v[8];
    }

    public void output(OutputStream s) throws IOException {
        if (publicExponent == null) return; // parts not all set yet
        Bignum[] v = parts();
        int len = 0;
        // The SEQUENCE body is the sum of each INTEGER's header plus body; for example, totals of
        // 3, 131 and 4 give a 138-byte body.
        for (int i = 0; i < v.length; i++) len += ASN1Utils.integerHeader(v[i]).totalLength();
        ASN1Utils.structHeader(len).output(s);
        for (int i = 0; i < v.length; i++) {
            ASN1Utils.integerHeader(v[i]).output(s);
            ASN1Utils.outputASN1Integer(v[i], s);
        }
    }

    public int length() {
        // This is the same sum as in output, so the result matches the number of bytes output
        // writes once all parts are set.
        Bignum[] v = parts();
        int len = 0;
        for (int i = 0; i < v.length; i++) len += ASN1Utils.integerHeader(v[i]).totalLength();
        return ASN1Utils.structHeader(len).totalLength();
    }
}
