package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;

import weblogic.security.SSL.SSLSocket;

/**
 * Sits between the raw connection and an SSLSocket so that an SSL connection can be read
 * by the muxer (HTTPS). Its input stream gives the SSL record layer the bytes the muxer
 * has deposited, then, in blocking mode, those of the connection. Once activated with the
 * muxable socket that wants the clear text, the muxer fills this filter; dispatch() opens
 * the whole records received and hands their data on. asyncOff() lets a request's own
 * thread read on blocking, asyncOn() gives the connection back to the muxer.
 */
public class SSLFilter implements MuxableSocket {
    private final InputStream raw;
    private final SSLSocket ssl;
    private final FilterStream in = new FilterStream();
    private MuxableSocket delegate;
    private boolean async;
    private byte[] buf = new byte[Chunk.CHUNK_SIZE];
    /**
     * Invariant: 0 <= start <= end <= buf.length. The bytes from start to end were deposited by
     * the muxer and not yet taken by the record layer.
     */
    private int start, end;   // deposited bytes not yet read

    public SSLFilter(InputStream raw, SSLSocket ssl) {
        this.raw = raw;
        this.ssl = ssl;
    }

    public ChunkedInputStream getInputStream() {
        return in;
    }

    /** True while the muxer feeds this connection. */
    public boolean isActivated() {
        return async;
    }

    /** Hands the clear text of this (already handshaken) connection to the delegate from now on. */
    public void activate(MuxableSocket delegate) {
        this.delegate = delegate;
        asyncOn();
    }

    public synchronized void asyncOn() {
        async = true;
    }

    public synchronized void asyncOff() {
        async = false;
    }

    /** The stream the record layer reads. */
    class FilterStream extends ChunkedInputStream {
        public int read() {
            byte[] b = new byte[1];
            return (read(b, 0, 1) == 1) ? b[0] & 0xff : -1;
        }

        public int read(byte[] b, int off, int len) {
            synchronized (SSLFilter.this) {
                // Deposited bytes are always served first, even after asyncOff, so none are
                // skipped. The raw connection is read only when they are used up and async is off.
                if (end > start || async) {
                    // In async mode with nothing deposited, this returns 0 rather than blocking on
                    // the connection.
                    if (end == start) return 0;
                    int n = Math.min(len, end - start);
                    System.arraycopy(buf, start, b, off, n);
                    start += n;
                    return n;
                }
            }
            // The blocking read runs outside the lock, so deposits and asyncOn/asyncOff are not
            // held up by it.
            try {
                return raw.read(b, off, len);
            } catch (IOException e) {
                // This read declares no IOException, so a failure reaches the caller wrapped in an
                // unchecked exception.
                throw new weblogic.utils.NestedRuntimeException("SSL connection read failed", e);
            }
        }

        public int peek(int i) {
            synchronized (SSLFilter.this) {
                // Returns -1 when i reaches past the deposited bytes. It never reads the
                // connection.
                return (start + i < end) ? buf[start + i] & 0xff : -1;
            }
        }

        public int available() {
            synchronized (SSLFilter.this) {
                if (end > start || async) return end - start;
            }
            try {
                return raw.available();
            } catch (IOException e) {
                // A failing available reports 0 instead of throwing.
                return 0;
            }
        }
    }

    public synchronized byte[] getBuffer() {
        // Moves unread bytes to the front, so the muxer appends at end: start 100 and end 150
        // become start 0 and end 50.
        if (start > 0) {
            System.arraycopy(buf, start, buf, 0, end - start);
            end -= start;
            start = 0;
        }
        // Doubles only when the buffer is still full after compacting, so a record longer than the
        // buffer still fits.
        if (end == buf.length) {
            byte[] b = new byte[buf.length * 2];
            System.arraycopy(buf, 0, b, 0, end);
            buf = b;
        }
        return buf;
    }

    public synchronized int getBufferOffset() {
        return end;
    }

    public synchronized void incrementBufferOffset(int count) {
        end += count;
    }

    /** A whole record (5-byte header and its body) is here. */
    public synchronized boolean isMessageComplete() {
        if (end - start < 5) return false;
        // The body length is the big-endian 16-bit value in header bytes 3 and 4. For example,
        // 0x01 0x00 means 256, so 261 bytes make the record complete. Only the first record is
        // checked.
        int len = ((buf[start + 3] & 0xff) << 8) | (buf[start + 4] & 0xff);
        return end - start >= 5 + len;
    }

    public void dispatch() {
        try {
            // Moves all the clear text the deposited records yield into the delegate's buffer.
            InputStream data = ssl.getInputStream();
            while (true) {
                byte[] b = delegate.getBuffer();
                int off = delegate.getBufferOffset();
                int n;
                try {
                    n = data.read(b, off, b.length - off);
                } catch (InterruptedIOException e) {
                    break;   // no whole record left
                }
                if (n < 0) {
                    delegate.endOfStream();
                    return;
                }
                delegate.incrementBufferOffset(n);
            }
        } catch (Throwable t) {
            delegate.hasException(t);
            return;
        }
        // A complete message is dispatched by the delegate, which arms its next read itself.
        // Otherwise the muxer is asked to fill this filter again.
        if (delegate.isMessageComplete()) delegate.dispatch();
        else SocketMuxer.getMuxer().read(this);
    }

    public Socket getSocket() {
        // getSocket is the SSL socket, so writes go through the record layer. getRawSocket gives
        // the connection beneath it.
        return ssl;
    }

    public Socket getRawSocket() {
        return ssl.getSocket();
    }

    public InputStream getSocketInputStream() {
        return in;
    }

    public void setSoTimeout(int ms) throws SocketException {
        ssl.setSoTimeout(ms);
    }

    public boolean isClosed() {
        // Before activate this reports closed, so the muxer's read returns without arming.
        return delegate == null || delegate.isClosed();
    }

    public int getIdleTimeoutSecs() {
        return (delegate == null) ? 0 : delegate.getIdleTimeoutSecs();
    }

    public void hasException(Throwable t) {
        if (delegate != null) delegate.hasException(t);
    }

    public void endOfStream() {
        if (delegate != null) delegate.endOfStream();
    }
}
