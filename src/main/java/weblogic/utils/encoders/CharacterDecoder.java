package weblogic.utils.encoders;

import java.io.IOException;

/** Turns text made by a CharacterEncoder back into bytes. */
public abstract class CharacterDecoder {
    /** @throws IOException if s is not well-formed */
    public abstract byte[] decodeBuffer(String s) throws IOException;
}
