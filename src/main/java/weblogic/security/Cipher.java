package weblogic.security;

/**
 * A cipher with separate encryption and decryption keys. encryptOp/decryptOp work on one
 * block of blockSize() bytes; encrypt/decrypt run them over whole blocks.
 */
public abstract class Cipher {
    protected Key encryptionKey;
    protected Key decryptionKey;

    public Cipher() throws CoderException {
        // This call runs from the superclass constructor, before subclass fields are assigned, so
        // implementations must not rely on them.
        initialize(null, 0);
    }

    public abstract void initialize(RandomBitsSource rbs, int keyLengthInBits);

    public abstract String algName();

    /**
     * A default of 1 lets stream ciphers take any length.
     */
    public int blockSize() {
        return 1;
    }

    public abstract void encryptOp(byte[] in, int inOffset, byte[] out, int outOffset) throws CipherException;

    public abstract void decryptOp(byte[] in, int inOffset, byte[] out, int outOffset) throws CipherException;

    public void setEncryptionKey(Key k) {
        encryptionKey = k;
    }

    public void setDecryptionKey(Key k) {
        decryptionKey = k;
    }

    /** Overwrites the key bytes so they don't linger in memory. */
    public void eraseKeys() {
        // Zeroes the key's own array. Key keeps the array it was given, so the bytes are cleared
        // for every holder of that array.
        if (encryptionKey != null) Utils.setArray(encryptionKey.getBytes(), (byte) 0);
        if (decryptionKey != null) Utils.setArray(decryptionKey.getBytes(), (byte) 0);
        encryptionKey = decryptionKey = null;
    }

    public byte[] encrypt(byte[] data) throws CipherException {
        return run(data, 0, data.length, true);
    }

    public byte[] decrypt(byte[] data) throws CipherException {
        return run(data, 0, data.length, false);
    }

    byte[] run(byte[] data, int off, int len, boolean enc) throws CipherException {
        int bs = blockSize();
        // Only whole blocks are accepted: with 8-byte blocks, 16 bytes pass and 20 throw. A length
        // of 0 gives an empty result.
        if (len % bs != 0)
            throw new CipherException(algName() + ": " + len + " bytes is not a whole number of " + bs + "-byte blocks");
        byte[] out = new byte[len];
        // Blocks are processed in order, which chaining modes such as CipherCBC depend on.
        for (int i = 0; i < len; i += bs) {
            if (enc) encryptOp(data, off + i, out, i);
            else decryptOp(data, off + i, out, i);
        }
        return out;
    }

    public String toString() {
        return algName();
    }
}
