package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.Utils;

/** A handshake message with an empty body (hello_request; server_hello_done extends it). */
class HelloRequest extends HandshakeMessage {
    public void input(InputStream in) throws IOException {
        int n = Utils.input24bit(in);
        // Any nonzero length is refused. getClass names the actual class, so errors for
        // server_hello_done name it.
        if (n != 0) throw new IOException(getClass().getName() + " with a " + n + "-byte body");
    }

    public void output(OutputStream out) throws IOException {
        Utils.output24bit(0, out);
    }

    public int length() {
        return 3;
    }
}
