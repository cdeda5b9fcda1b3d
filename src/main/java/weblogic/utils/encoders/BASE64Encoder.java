package weblogic.utils.encoders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/** Base64 in lines of 76 characters (57 bytes), each ending with '\n'. */
public class BASE64Encoder extends CharacterEncoder {
    public void encodeBuffer(InputStream in, OutputStream out) throws IOException {
        // 57 bytes encode to exactly 76 characters (57 / 3 * 4) with no padding, so only the last
        // line can end in '='.
        byte[] line = new byte[57];
        int n;
        while ((n = readFully(in, line)) > 0) {
            byte[] chunk = n == line.length ? line : java.util.Arrays.copyOf(line, n);
            out.write(Base64.getEncoder().encode(chunk));
            out.write('\n');
        }
        out.flush();
    }

    /**
     * Fills b unless the stream ends; a short read mid-stream would otherwise give a short, padded
     * line.
     */
    private static int readFully(InputStream in, byte[] b) throws IOException {
        int n = 0;
        for (int r; n < b.length && (r = in.read(b, n, b.length - n)) > 0;) n += r;
        return n;
    }
}
