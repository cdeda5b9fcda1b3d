package weblogic.security;

/** A cipher whose one key both encrypts and decrypts. */
public abstract class SymmetricCipher extends Cipher {

    public SymmetricCipher() throws CoderException {
    }

    /**
     * The same key is set for both directions.
     */
    public void setKey(Key k) {
        setEncryptionKey(k);
        setDecryptionKey(k);
    }

    /**
     * noLog is not used here. Encrypt and decrypt differ only in the flag passed to run.
     */
    public byte[] encrypt(byte[] in, int off, int len, boolean noLog) throws CipherException {
        return run(in, off, len, true);
    }

    public byte[] decrypt(byte[] in, int off, int len, boolean noLog) throws CipherException {
        return run(in, off, len, false);
    }
}
