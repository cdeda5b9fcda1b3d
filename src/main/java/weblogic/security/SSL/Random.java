package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.RandomBitsSource;
import weblogic.security.Streamable;
import weblogic.security.Utils;

/** The 32-byte hello random: the sender's time in seconds since 1970, then 28 random bytes. */
class Random implements Streamable {
    public int gmtUnixTime;
    public byte[] randomBytes = new byte[28];

    public Random() {
    }

    public Random(RandomBitsSource rng) {
        // Milliseconds are cut to whole seconds and kept in an int.
        gmtUnixTime = (int) (System.currentTimeMillis() / 1000);
        rng.randomBytes(randomBytes);
    }

    /** From the 16 or 32 challenge bytes of a version 2 hello, right-aligned in 32 bytes. */
    public Random(byte[] challenge) {
        byte[] b = new byte[32];
        int n = Math.min(32, challenge.length);
        // Right-aligned: a 16-byte challenge fills bytes 16..31, leaving bytes 0..15 zero, so
        // gmtUnixTime becomes 0.
        System.arraycopy(challenge, challenge.length - n, b, 32 - n, n);
        gmtUnixTime = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        System.arraycopy(b, 4, randomBytes, 0, 28);
    }

    public void input(InputStream in) throws IOException {
        // Java evaluates left to right, so the first two bytes read form the high half.
        gmtUnixTime = (Utils.inputShort(in) << 16) | Utils.inputShort(in);
        Utils.inputByteArray(randomBytes, in);
    }

    public void output(OutputStream out) throws IOException {
        out.write(Utils.wordToBytes(gmtUnixTime));
        out.write(randomBytes);
    }

    public int length() {
        return 32;
    }

    public String toString() {
        return "time=" + gmtUnixTime + " bytes=" + Utils.toHexString(randomBytes);
    }
}
