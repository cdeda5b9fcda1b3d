package weblogic.socket;

/**
 * A link in a chain of fixed-size byte buffers. Data always starts at offset 0 of buf and ends
 * at end. Released chunks go back to a bounded pool.
 */
public final class Chunk {
  public static final int CHUNK_SIZE = 4096;
  private static final int POOL_MAX = 512;
  /**
   * Used as a stack. Locking on the array also guards poolSize.
   */
  private static final Chunk[] pool = new Chunk[POOL_MAX];
  private static int poolSize = 0;

  public final byte[] buf = new byte[CHUNK_SIZE];
  public int end;
  public Chunk next;

  private Chunk() {}

  public static Chunk getChunk() {
    synchronized (pool) {
      if (poolSize > 0) {
        Chunk c = pool[--poolSize];
        // The slot is cleared so the pool keeps no reference to a chunk in use.
        pool[poolSize] = null;
        return c;
      }
    }
    // A new chunk is allocated outside the lock.
    return new Chunk();
  }

  /** Returns the whole chain starting at c to the pool. */
  public static void releaseChunk(Chunk c) {
    while (c != null) {
      Chunk n = c.next;
      // Reset before pooling so a reused chunk starts empty and unlinked.
      c.next = null;
      c.end = 0;
      synchronized (pool) {
        // Once the pool holds POOL_MAX chunks, further chunks are simply dropped.
        if (poolSize < POOL_MAX) pool[poolSize++] = c;
      }
      c = n;
    }
  }

  /** Total bytes held by the chain starting at c. */
  public static int size(Chunk c) {
    int n = 0;
    for (; c != null; c = c.next) n += c.end;
    return n;
  }
}
