package weblogic.security;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the DER bytes out of PEM text: the Base64 between each "-----BEGIN" and
 * "-----END" line (header lines with ':' skipped), blocks one after another.
 */
public class PEMInputStream extends FilterInputStream {

    public PEMInputStream(InputStream pem) throws IOException {
        super(decode(pem));
    }

    private static InputStream decode(InputStream pem) throws IOException {
        // ISO-8859-1 maps every byte to one character, so no input byte fails to decode; the
        // markers and Base64 text are ASCII either way.
        BufferedReader r = new BufferedReader(new InputStreamReader(pem, "ISO-8859-1"));
        ByteArrayOutputStream der = new ByteArrayOutputStream();
        StringBuffer b64 = null;
        for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("-----BEGIN")) {
                // A second BEGIN before an END drops the text gathered so far and starts a new
                // block.
                b64 = new StringBuffer();
            } else if (line.startsWith("-----END")) {
                if (b64 == null) throw new IOException("PEM END line without BEGIN");
                try {
                    // The MIME decoder skips characters outside the Base64 alphabet instead of
                    // failing on them.
                    der.write(java.util.Base64.getMimeDecoder().decode(b64.toString()));
                } catch (IllegalArgumentException e) {
                    throw new IOException("bad Base64 in PEM block: " + e.getMessage());
                }
                // Back to null, so lines between blocks are ignored until the next BEGIN.
                b64 = null;
            } else if (b64 != null && line.indexOf(':') < 0) {
                b64.append(line);
            }
        }
        // A file cut off inside a block fails, even if earlier blocks decoded.
        if (b64 != null) throw new IOException("PEM block without END line");
        return new ByteArrayInputStream(der.toByteArray());
    }
}
