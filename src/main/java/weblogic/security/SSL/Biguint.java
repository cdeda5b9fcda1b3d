package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.math.Bignum;
import weblogic.security.Streamable;
import weblogic.security.Utils;

/** An unsigned number on the SSL wire: a two-byte length, then the big-endian magnitude. */
class Biguint implements Streamable {
    public Bignum val;

    public Biguint() {
        // A single zero byte gives the value zero, so a Biguint made this way can still be
        // encoded.
        val = new Bignum(new byte[1]);
    }

    public Biguint(int v) {
        val = new Bignum(java.math.BigInteger.valueOf(v));
    }

    public Biguint(Bignum v) {
        val = v;
    }

    public byte[] toByteArray() {
        return val.unsignedBytes();
    }

    public void input(InputStream in) throws IOException {
        byte[] b = new byte[Utils.inputShort(in)];
        Utils.inputByteArray(b, in);
        val = new Bignum(b);
    }

    public void output(OutputStream out) throws IOException {
        byte[] b = toByteArray();
        // Only magnitudes up to 65535 bytes fit the two-byte length.
        Utils.outputShort((short) b.length, out);
        out.write(b);
    }

    public int length() {
        // For example, a 128-byte magnitude takes 130 bytes.
        return 2 + toByteArray().length;
    }

    public String toString() {
        return val.toString(16);
    }
}
