package weblogic.security;

import java.math.BigInteger;

import weblogic.math.Bignum;

/** One side of a Diffie-Hellman exchange over prime p with generator g. */
public class DiffieHellman {
    private final BigInteger p, g, x;

    public DiffieHellman(Bignum p, Bignum g, RandomBitsSource rbs) {
        this.p = p;
        this.g = g;
        BigInteger r;
        do {
            // Loops until the secret exponent is non-zero.
            r = rbs.randomBignum(p.bitLength() - 1);
        } while (r.signum() == 0);
        x = r;
    }

    /** g^x mod p, sent to the other side. */
    public Bignum myValue() {
        return new Bignum(g.modPow(x, p));
    }

    /** The shared secret from the other side's value y: y^x mod p. */
    public Bignum getKey(Bignum y) {
        // Accepts only 2..p-2; for p = 23 that is 2 through 21.
        if (y.compareTo(BigInteger.ONE) <= 0 || y.compareTo(p.subtract(BigInteger.ONE)) >= 0)
            throw new IllegalArgumentException("DH value out of range");
        return new Bignum(y.modPow(x, p));
    }

    public String toString() {
        return "DH[p bits " + p.bitLength() + "]";
    }
}
