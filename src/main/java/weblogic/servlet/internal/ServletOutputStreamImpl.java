package weblogic.servlet.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.servlet.ServletOutputStream;
import weblogic.socket.Chunk;

/**
 * The body stream of a response over a connection's socket stream. Bytes are buffered in a chain of
 * chunks (ChunkUtils) until the buffer size is reached or the stream is flushed; the first write to
 * the socket commits the response, which first has the committer write the status line and headers. One instance serves every request of a
 * keep-alive connection (clear() between requests).
 */
public class ServletOutputStreamImpl extends ServletOutputStream {
  /** Writes the response head when the response commits. */
  public interface Committer {
    void commit(ServletOutputStreamImpl out) throws IOException;
  }

  private final OutputStream out;
  /**
   * head is never released: drop empties it and frees only the chunks after it.
   */
  private final Chunk head = Chunk.getChunk(); // the buffered body, a chain of chunks
  private Chunk tail = head;                   // its last chunk, where writes append
  private int count;                           // bytes in the chain
  private int size = 8192;                     // the buffer size: more bytes are sent
  private long total;
  private boolean committed;
  private boolean discard;
  private Committer committer;

  public ServletOutputStreamImpl(OutputStream out) {
    this.out = out;
  }

  /** The socket stream, for the head written at commit. */
  public OutputStream getRawStream() { return out; }
  public void setCommitter(Committer c) { committer = c; }
  public boolean isCommitted() { return committed; }
  /** Body bytes written by the servlet so far (buffered or sent). */
  public long getTotal() { return total; }
  public int getBufferSize() { return size; }
  /** Drops the body (a HEAD request): counted but never sent. */
  public void setDiscard(boolean b) { discard = b; }

  public void setBufferSize(int size) {
    if (committed || count > 0) throw new IllegalStateException("response already has content");
    // Sizes under 512 are raised to 512; the size can change only before any byte is buffered or
    // sent.
    this.size = Math.max(size, 512);
  }

  /** Forgets the buffered body; the response must not be committed yet. */
  public void reset() {
    if (committed) throw new IllegalStateException("response already committed");
    drop();
    // Unlike flushBuffer's drop, this also forgets the count, so Content-Length reflects only
    // later writes.
    total = 0;
  }

  private void drop() {
    Chunk.releaseChunk(head.next);
    head.next = null;
    head.end = 0;
    tail = head;
    count = 0;
  }

  /** Makes the stream ready for the next request of the connection. */
  public void clear() {
    drop();
    total = 0;
    committed = false;
    discard = false;
    // The committer of the last response is forgotten, so the next response must set its own.
    committer = null;
  }

  public void write(int b) throws IOException {
    tail = ChunkUtils.byte2chunk(tail, (byte) b);
    total++;
    // Reaching the buffer size sends the buffer, which commits the response on the first send.
    if (++count >= size) flushBuffer();
  }

  public void write(byte[] b, int off, int len) throws IOException {
    tail = ChunkUtils.bytes2chunk(tail, b, off, len);
    total += len;
    count += len;
    // A write larger than the buffer is buffered whole and then sent at once.
    if (count >= size) flushBuffer();
  }

  /** Copies len bytes of in (len < 0: all of it) into the response. */
  public void writeStream(InputStream in, int len) throws IOException {
    ServletOutputStreamUtil.writeStream(this, in, len);
  }

  /** Commits the response if needed and sends what is buffered. */
  public void flushBuffer() throws IOException {
    if (!committed) {
      // The committer runs before committed is set, so its own setHeader calls still take effect.
      if (committer != null) committer.commit(this); // may still set headers
      committed = true;
    }
    // With discard set, bytes are dropped but still counted in total, so a HEAD response gets the
    // length a GET would.
    if (count > 0 && !discard) ChunkUtils.writeChunks(head, out);
    drop();
  }

  public void flush() throws IOException {
    flushBuffer();
    out.flush();
  }

  /** Ends the response; the connection stays open for the next request. */
  public void close() throws IOException {
    // Closes nothing; the socket stream stays open for keep-alive.
    flush();
  }
}
