package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.Streamable;

/** A protocol version on the wire (major, minor); SSL 3.0 is 3.0. */
class V3Version implements Streamable {
    public static final int MAJOR = 3, MINOR = 0;

    public int major = MAJOR, minor = MINOR;

    public void input(InputStream in) throws IOException {
        major = read(in);
        minor = read(in);
    }

    /**
     * Reads one unsigned byte, ending in EOFException instead of -1. Other classes use it as their
     * single-byte reader.
     */
    static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new java.io.EOFException();
        return b;
    }

    public void output(OutputStream out) throws IOException {
        out.write(major);
        out.write(minor);
    }

    public int length() {
        return 2;
    }

    public String toString() {
        return major + "." + minor;
    }
}
