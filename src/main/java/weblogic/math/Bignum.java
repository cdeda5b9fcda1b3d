package weblogic.math;

import java.math.BigInteger;

/** A non-negative big number given as unsigned big-endian bytes. */
public class Bignum extends BigInteger {

    public Bignum(byte[] unsignedBytes) {
        // Sign 1 reads the bytes as unsigned, so {0xFF} is 255. An empty array reads as zero.
        super(1, unsignedBytes.length == 0 ? new byte[1] : unsignedBytes);
    }

    /** A number that fits the given number of bits, all of them used (a random one needs a source). */
    public Bignum(int bits, java.util.Random rnd) {
        super(bits, rnd);
    }

    public Bignum(BigInteger v) {
        super(v.toByteArray());
    }

    /** Two's-complement big-endian bytes (a leading zero byte when the top bit is set). */
    public byte[] toBytes() {
        return toByteArray();
    }

    /** Big-endian magnitude without a sign byte. */
    public byte[] unsignedBytes() {
        byte[] b = toByteArray();
        // 255 gives toByteArray {0x00, 0xFF}, which becomes {0xFF}. Zero stays {0x00}.
        if (b.length > 1 && b[0] == 0) {
            byte[] r = new byte[b.length - 1];
            System.arraycopy(b, 1, r, 0, r.length);
            return r;
        }
        return b;
    }
}
