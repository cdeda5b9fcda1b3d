package weblogic.utils.encoders;

import java.io.IOException;
import java.util.Base64;

/** Decodes Base64 text; white space (line breaks) is skipped, any other stray character is an error. */
public class BASE64Decoder extends CharacterDecoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            // The JDK basic decoder rejects any character outside the alphabet, including the '\n'
            // the encoder writes, hence the strip.
            return Base64.getDecoder().decode(s.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException("Bad BASE64 text: " + e.getMessage());
        }
    }
}
