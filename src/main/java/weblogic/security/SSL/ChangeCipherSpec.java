package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.Streamable;

/** The change_cipher_spec record body: the single byte 1. */
class ChangeCipherSpec implements Streamable {
    public void input(InputStream in) throws IOException {
        int b = V3Version.read(in);
        // Any byte other than 1 fails the read rather than being taken as a cipher change.
        if (b != 1) throw new IOException("bad change_cipher_spec value " + b);
    }

    public void output(OutputStream out) throws IOException {
        out.write(1);
    }

    public int length() {
        return 1;
    }
}
