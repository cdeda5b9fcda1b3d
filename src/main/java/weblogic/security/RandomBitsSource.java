package weblogic.security;

import weblogic.math.Bignum;

/** A source of random bytes; subclasses fill buffers, the rest is built on that. */
public abstract class RandomBitsSource {

    /** Fills b with random bytes and returns it. */
    public abstract byte[] randomBytes(byte[] b);

    public byte[] randomBytes(int n) {
        return randomBytes(new byte[n]);
    }

    public byte randomByte() {
        byte[] b = new byte[1];
        randomBytes(b);
        return b[0];
    }

    /** A random non-negative number below 2^bits. */
    public Bignum randomBignum(int bits) {
        byte[] b = randomBytes((bits + 7) / 8);
        // This clears the top byte's extra bits. For bits = 12, two bytes are drawn and b[0] keeps
        // its low 4 bits, so the result is below 4096.
        if (bits % 8 != 0) b[0] &= (byte) ((1 << (bits % 8)) - 1);
        return new Bignum(b);
    }
}
