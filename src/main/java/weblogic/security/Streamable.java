package weblogic.security;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An object that reads and writes its own encoding. */
public interface Streamable {
    void input(InputStream in) throws IOException;

    /**
     * Utils.toBytes sizes its buffer by length() before calling output.
     */
    void output(OutputStream out) throws IOException;

    /** Number of bytes output writes. */
    int length();
}
