package weblogic.security;

import javax.crypto.spec.SecretKeySpec;

/** DES on single 8-byte blocks, through the JDK's DES/ECB/NoPadding. */
public class DES extends SymmetricCipher {
    private javax.crypto.Cipher enc, dec;

    public DES() throws CoderException {
    }

    public void initialize(RandomBitsSource rbs, int bits) {
    }

    public String algName() {
        return "DES";
    }

    public int blockSize() {
        return 8;
    }

    public void setKey(Key k) {
        super.setKey(k);
        try {
            // Only the first 8 key bytes are used. A shorter key fails here and surfaces as
            // NestedRuntimeException.
            SecretKeySpec spec = new SecretKeySpec(k.getBytes(), 0, 8, "DES");
            enc = javax.crypto.Cipher.getInstance("DES/ECB/NoPadding");
            enc.init(javax.crypto.Cipher.ENCRYPT_MODE, spec);
            dec = javax.crypto.Cipher.getInstance("DES/ECB/NoPadding");
            dec.init(javax.crypto.Cipher.DECRYPT_MODE, spec);
        } catch (Exception e) {
            throw new weblogic.utils.NestedRuntimeException("DES key setup failed", e);
        }
    }

    private static void op(javax.crypto.Cipher c, byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        if (c == null) throw new CipherException("DES key not set");
        try {
            // Each call is a complete single-block ECB operation, so the cipher is ready again for
            // the next block.
            c.doFinal(in, inOff, 8, out, outOff);
        } catch (Exception e) {
            throw new CipherException(e.toString());
        }
    }

    public void encryptOp(byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        op(enc, in, inOff, out, outOff);
    }

    public void decryptOp(byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        op(dec, in, inOff, out, outOff);
    }
}
