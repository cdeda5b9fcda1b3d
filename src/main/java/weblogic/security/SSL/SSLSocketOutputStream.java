package weblogic.security.SSL;

import java.io.IOException;
import java.io.OutputStream;

/** Writes application data as records (at most 2^14 bytes each); the first write of an accepted socket does its handshake. */
class SSLSocketOutputStream extends OutputStream {
    private final SSLSocket socket;

    SSLSocketOutputStream(SSLSocket socket) {
        this.socket = socket;
    }

    public void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        // An accepted socket has no state until its first write, which runs the handshake. This
        // happens even for a zero-length write.
        if (socket.state == null) socket.performAcceptHandshake();
        while (len > 0) {
            // Each chunk fits one record. A length of 0 sends nothing.
            int n = Math.min(len, SSLPlaintext.MAX_FRAGMENT);
            socket.sendData(b, off, n);
            off += n;
            len -= n;
        }
    }

    public void close() throws IOException {
        socket.close();
    }
}
