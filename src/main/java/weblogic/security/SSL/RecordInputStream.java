package weblogic.security.SSL;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The received contents of one record type. Reading an empty stream reads the next record
 * from the socket and files it with the stream of its type; alerts are processed at once,
 * and handshake messages arriving outside a handshake (renegotiation) too.
 */
class RecordInputStream extends InputStream {
    private final SSLSocket socket;
    private final int type;
    private byte[] buf = new byte[0];
    private int pos;

    public RecordInputStream(SSLSocket socket, int type) {
        this.socket = socket;
        this.type = type;
    }

    synchronized void addData(byte[] data) {
        // Unread bytes move to the front, then the new data follows. For example, 10 bytes with 4
        // read plus 5 new gives 11 bytes at pos 0.
        byte[] b = new byte[buf.length - pos + data.length];
        System.arraycopy(buf, pos, b, 0, buf.length - pos);
        System.arraycopy(data, 0, b, buf.length - pos, data.length);
        buf = b;
        pos = 0;
    }

    public synchronized int available() {
        return buf.length - pos;
    }

    /** Reads one record and files it. */
    void getData() throws IOException {
        SSLPlaintext p = socket.getRecord();
        switch (p.type.type) {
        case SSLPlaintext.ALERT:
            socket.alertStream.addData(p.fragment);
            socket.processAlerts();
            break;
        case SSLPlaintext.HANDSHAKE:
            socket.handshakeStream.addData(p.fragment);
            // During a handshake, the handshake code reads this stream itself; outside one, the
            // message is processed now.
            if (!socket.state.handshakeInProgress) socket.processHandshakes();
            break;
        case SSLPlaintext.CHANGE_CIPHER_SPEC:
            socket.ccsStream.addData(p.fragment);
            break;
        default:
            // Every other record type is filed as application data.
            socket.dataStream.addData(p.fragment);
        }
    }

    /** False at the end: the peer closed (close_notify, or end of the connection between records). */
    private boolean fill() throws IOException {
        while (available() == 0) {
            // Once closed, no further records are read from the socket.
            if (socket.state.closed) return false;
            try {
                getData();
            } catch (EOFException e) {
                // End of connection is an error for handshake, alert and cipher-change reads; only
                // application data takes it as end of stream.
                if (type != SSLPlaintext.APPLICATION_DATA) throw e;
                socket.state.closed = true;
                return false;
            }
        }
        return true;
    }

    public int read() throws IOException {
        if (!fill()) return -1;
        // fill runs without this lock held; the lock covers only the buffer update.
        synchronized (this) {
            return buf[pos++] & 0xff;
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        // A zero-length read returns 0 without touching the socket.
        if (len == 0) return 0;
        if (!fill()) return -1;
        synchronized (this) {
            int n = Math.min(len, available());
            System.arraycopy(buf, pos, b, off, n);
            pos += n;
            return n;
        }
    }

    public void close() throws IOException {
        // Closing the stream of any other record type does nothing.
        if (type == SSLPlaintext.APPLICATION_DATA) socket.close();
    }
}
