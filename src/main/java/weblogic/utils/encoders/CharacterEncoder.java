package weblogic.utils.encoders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns bytes into text, a line at a time, each line ending with '\n'. */
public abstract class CharacterEncoder {
    /** Encodes everything in in onto out. */
    public abstract void encodeBuffer(InputStream in, OutputStream out) throws IOException;

    public String encodeBuffer(byte[] b) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            encodeBuffer(new java.io.ByteArrayInputStream(b), out);
            // ISO-8859-1 maps every byte to exactly one char, so the text keeps each encoded byte
            // unchanged.
            return out.toString("ISO-8859-1");
        } catch (IOException e) {
            throw new weblogic.utils.AssertionError("in-memory streams", e);
        }
    }
}
