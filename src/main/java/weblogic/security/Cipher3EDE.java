package weblogic.security;

/** Triple DES, encrypt-decrypt-encrypt with three 8-byte keys (a 24-byte key). */
public class Cipher3EDE extends SymmetricCipher {
    private final SymmetricCipher c1, c2, c3;

    public Cipher3EDE(SymmetricCipher c1, SymmetricCipher c2, SymmetricCipher c3) throws CoderException {
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
    }

    public void initialize(RandomBitsSource rbs, int bits) {
    }

    public String algName() {
        return "3DES_EDE";
    }

    public int blockSize() {
        return 8;
    }

    public void setKey(Key k) {
        super.setKey(k);
        // Bytes 0-7 key c1, bytes 8-15 key c2, and bytes 16-23 key c3.
        byte[] b = k.getBytes();
        c1.setKey(new Key(java.util.Arrays.copyOfRange(b, 0, 8)));
        c2.setKey(new Key(java.util.Arrays.copyOfRange(b, 8, 16)));
        c3.setKey(new Key(java.util.Arrays.copyOfRange(b, 16, 24)));
    }

    public void encryptOp(byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        // Encrypt with c1, decrypt with c2, encrypt with c3. With all three keys equal, this
        // reduces to single DES.
        byte[] t = new byte[8], u = new byte[8];
        c1.encryptOp(in, inOff, t, 0);
        c2.decryptOp(t, 0, u, 0);
        c3.encryptOp(u, 0, out, outOff);
    }

    /**
     * The exact reverse of encryptOp, in the opposite order.
     */
    public void decryptOp(byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        byte[] t = new byte[8], u = new byte[8];
        c3.decryptOp(in, inOff, t, 0);
        c2.encryptOp(t, 0, u, 0);
        c1.decryptOp(u, 0, out, outOff);
    }

    public void eraseKeys() {
        super.eraseKeys();
        c1.eraseKeys();
        c2.eraseKeys();
        c3.eraseKeys();
    }
}
