package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a message held in a chain of Chunks. init(head, len, pos) reads the first len bytes of
 * the chain, starting at position pos.
 */
public class ChunkedInputStream extends InputStream {
  private Chunk head;
  private Chunk cur;
  private int curOff;   // offset inside cur
  private int pos;      // absolute position
  private int len;
  private int mark;

  public static ChunkedInputStream newChunkedInputStream() {
    return new ChunkedInputStream();
  }

  public ChunkedInputStream() {}

  public ChunkedInputStream(Chunk head, int len) {
    init(head, len, 0);
  }

  public ChunkedInputStream init(Chunk head, int len, int startPos) {
    this.head = head;
    this.len = len;
    // The mark resets to 0, not to startPos, so reset() without mark() returns to the chain's
    // start.
    this.mark = 0;
    seek(startPos);
    return this;
  }

  private void seek(int p) {
    cur = head;
    curOff = p;
    pos = p;
    // Whole chunks are skipped. At an exact boundary the next chunk is used if there is one.
    // Example: seek(5000) over full 4096-byte chunks lands in the second chunk at offset 904.
    while (cur != null && curOff >= cur.end && cur.next != null) {
      curOff -= cur.end;
      cur = cur.next;
    }
  }

  public int getPosition() { return pos; }

  public int read() {
    if (pos >= len) return -1;
    // Exhausted chunks are skipped. pos < len is the only end check, so len must not exceed
    // Chunk.size(head).
    while (curOff >= cur.end) { cur = cur.next; curOff = 0; }
    pos++;
    return cur.buf[curOff++] & 0xff;
  }

  public int read(byte[] b, int off, int n) {
    if (n == 0) return 0;
    if (pos >= len) return -1;
    // Reads never go past len, even when the chain holds more.
    n = Math.min(n, len - pos);
    int done = 0;
    while (done < n) {
      while (curOff >= cur.end) { cur = cur.next; curOff = 0; }
      int k = Math.min(n - done, cur.end - curOff);
      System.arraycopy(cur.buf, curOff, b, off + done, k);
      curOff += k; pos += k; done += k;
    }
    return done;
  }

  public long skip(long n) {
    // Clamped to 0..available(), so a negative n skips nothing.
    int k = (int) Math.max(0, Math.min(n, len - pos));
    seek(pos + k);
    return k;
  }

  /** The byte at offset i past the current position, without consuming it; -1 past the end. */
  public int peek(int i) {
    // The position is restored by seeking back; each peek walks the chain from its head twice.
    if (pos + i >= len) return -1;
    int save = pos;
    seek(pos + i);
    int b = read();
    seek(save);
    return b;
  }

  public int peek() { return peek(0); }

  public int available() { return len - pos; }

  public boolean markSupported() { return true; }
  /**
   * The limit is ignored; the whole chain stays readable.
   */
  public void mark(int limit) { mark = pos; }
  public void reset() { seek(mark); }

  /** The chain this stream reads; close() hands it back to the pool. */
  public Chunk getChunks() { return head; }

  public void close() throws IOException {
    // The chain goes back to the pool, so no other holder may use it after close.
    Chunk.releaseChunk(head);
    head = cur = null;
    pos = len = 0;
  }
}
