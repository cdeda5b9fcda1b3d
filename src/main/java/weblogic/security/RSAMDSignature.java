package weblogic.security;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import weblogic.security.ASN1.ASN1Header;
import weblogic.security.ASN1.ASN1Utils;

/**
 * Checks an RSA PKCS#1 signature over data: the signature opened with the signer's public
 * key is a DigestInfo (algorithm id, digest) whose digest must match the data's.
 */
public class RSAMDSignature {
    private final Certificate signer;
    private final byte[] signature;
    private final byte[] data;

    public RSAMDSignature(Certificate signer, byte[] signature, byte[] data) {
        this.signer = signer;
        this.signature = signature;
        this.data = data;
    }

    /** JDK digest name for a digest algorithm object id (MD2, MD5, SHA-1, SHA-256). */
    static String digestName(int[] oid) {
        // The OID is compared by its text form; for example {1, 2, 840, 113549, 2, 5} becomes "[1,
        // 2, 840, 113549, 2, 5]".
        String s = java.util.Arrays.toString(oid);
        if (s.equals("[1, 2, 840, 113549, 2, 2]")) return "MD2";
        if (s.equals("[1, 2, 840, 113549, 2, 5]")) return "MD5";
        if (s.equals("[1, 3, 14, 3, 2, 26]")) return "SHA";
        if (s.equals("[2, 16, 840, 1, 101, 3, 4, 2, 1]")) return "SHA-256";
        return null;
    }

    public boolean verify() throws CoderException {
        RSApkcs1 pkcs1 = new RSApkcs1();
        pkcs1.setDecryptionKey(signer.getPublicKey());
        // The public-key operation opens the signature; the result should be the DER DigestInfo.
        byte[] info = pkcs1.decrypt(signature);
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(info);
            ASN1Header h = new ASN1Header();
            // Each input reads only a header, so stepping past a SEQUENCE header leaves the next
            // read at its first inner field.
            h.input(in);  // DigestInfo
            h.input(in);  // AlgorithmIdentifier
            // This is the header of the object id whose body is read next.
            h.input(in);
            String alg = digestName(ASN1Utils.inputASN1ObjectID(h, in));
            // An unknown digest is an error rather than a false result.
            if (alg == null) throw new CoderException("unknown signature digest");
            h.input(in);
            // The NULL parameters are optional. When present, their empty body is skipped and the
            // next header is the digest OCTET STRING.
            if (h.tag == 5) { // NULL parameters
                h.skipBody(in);
                h.input(in);
            }
            byte[] digest = h.readBody(in);
            return MessageDigestUtils.isEqual(digest, java.security.MessageDigest.getInstance(alg).digest(data));
        } catch (IOException e) {
            // Malformed DigestInfo bytes are reported as CoderException, like a failed decrypt.
            throw new CoderException("bad signature: " + e.getMessage());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new CoderException(e.toString());
        }
    }
}
