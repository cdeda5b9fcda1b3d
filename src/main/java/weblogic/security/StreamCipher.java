package weblogic.security;

/** A symmetric cipher working byte by byte (no padding needed). */
public abstract class StreamCipher extends SymmetricCipher {
    public StreamCipher() throws CoderException {
    }

    /**
     * A block size of 1 means SSLCiphertext adds no padding and accepts any record length.
     */
    public int blockSize() {
        return 1;
    }
}
