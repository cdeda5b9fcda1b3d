package weblogic.security;

/** Cipher block chaining over a block cipher; the chaining value carries on between calls. */
public class CipherCBC extends SymmetricCipher {
    private final SymmetricCipher block;
    private byte[] iv;

    public CipherCBC(SymmetricCipher block) throws CoderException {
        this.block = block;
    }

    public void initialize(RandomBitsSource rbs, int bits) {
    }

    public String algName() {
        return block.algName() + "_CBC";
    }

    public int blockSize() {
        return block.blockSize();
    }

    public void setKey(Key k) {
        super.setKey(k);
        block.setKey(k);
    }

    /**
     * Copied, so later changes to the caller's array don't alter the chain.
     */
    public void setIV(byte[] v) throws CipherException {
        if (v == null || v.length != blockSize())
            throw new CipherException("IV must be " + blockSize() + " bytes");
        iv = (byte[]) v.clone();
    }

    private byte[] iv() {
        // With no IV set, chaining starts from all zeros.
        if (iv == null) iv = new byte[blockSize()];
        return iv;
    }

    public void encryptOp(byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        byte[] x = iv();
        byte[] t = new byte[x.length];
        // The XOR goes into a temporary array, so in and out may be the same buffer.
        for (int i = 0; i < x.length; i++) t[i] = (byte) (in[inOff + i] ^ x[i]);
        block.encryptOp(t, 0, out, outOff);
        // The ciphertext becomes the chaining value for the next block, including on the next
        // call.
        System.arraycopy(out, outOff, x, 0, x.length);
    }

    public void decryptOp(byte[] in, int inOff, byte[] out, int outOff) throws CipherException {
        byte[] x = iv();
        byte[] c = new byte[x.length];
        // The ciphertext is copied before decrypting, because in and out may be the same buffer
        // and it is needed as the next chaining value.
        System.arraycopy(in, inOff, c, 0, c.length);
        block.decryptOp(c, 0, out, outOff);
        for (int i = 0; i < x.length; i++) out[outOff + i] ^= x[i];
        iv = c;
    }

    public void eraseKeys() {
        super.eraseKeys();
        block.eraseKeys();
        // Zeroed in place rather than dropped, so chaining restarts from zeros.
        if (iv != null) Utils.setArray(iv, (byte) 0);
    }
}
