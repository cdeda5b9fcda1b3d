package weblogic.security;

/** The SSL null cipher: output equals input. */
public class NullCipher extends StreamCipher {
    public NullCipher() throws CoderException {
    }

    public void initialize(RandomBitsSource rbs, int bits) {
    }

    public String algName() {
        return "NULL";
    }

    public void encryptOp(byte[] in, int inOff, byte[] out, int outOff) {
        out[outOff] = in[inOff];
    }

    public void decryptOp(byte[] in, int inOff, byte[] out, int outOff) {
        out[outOff] = in[inOff];
    }

    /**
     * Returns a copy, so the result never shares the input array.
     */
    public byte[] encrypt(byte[] in, int off, int len, boolean noLog) {
        byte[] r = new byte[len];
        System.arraycopy(in, off, r, 0, len);
        return r;
    }

    public byte[] decrypt(byte[] in, int off, int len, boolean noLog) {
        return encrypt(in, off, len, noLog);
    }
}
