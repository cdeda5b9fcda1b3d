/*
 * Appends bytes, strings and stream data to the tail of a linked chain of 4096-byte Chunk buffers,
 * adding a chunk from Chunk.getChunk whenever the tail fills. It also writes a whole chain to a
 * stream in pieces capped by a server setting. Each append first walks to the end of the chain, so
 * callers may pass any chunk in it, and each append returns the chunk that is now the tail.
 */
package weblogic.servlet.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.socket.Chunk;
import weblogic.t3.srvr.HttpServer;

class ChunkUtils {
  
  /**
   * Returns the last chunk of the chain.
   */
  static Chunk getEnd(Chunk chunk) {
    while (chunk.next != null)
      chunk = chunk.next;
    
    return chunk;
  }
  
  /**
   * Put a byte into this chunk
   * 
   */
  static Chunk byte2chunk(Chunk chunk, byte b) {
    Chunk c = getEnd(chunk);
    int    e = c.end;
    
    if (e == 4096) {
      c.next = Chunk.getChunk();
      c = c.next;
      e = 0;
    }
    c.buf[e] = b;
    c.end++;
    
    return c;
  }
  
  /**
   * Place a String in this chunk
   */
  static Chunk str2chunk(Chunk chunk, String str) {
    Chunk c = getEnd(chunk);
    int len = str.length();
    int i;
    int e = c.end;
    
    // Fast path when the string fits in the tail's free space; a string that would fill it exactly
    // takes the loop below instead. Each char is cast to byte, keeping only its low 8 bits.
    if( e+len < 4096) {
      byte[] buf = c.buf;
      for (i = 0; i < len;) {
	buf[e++] = (byte)str.charAt(i++);
      }
      c.end = c.end+len;
    } else {
      i = 0;
      while (i < len) {
	if( c.end == 4096 ) {
	  c.next = Chunk.getChunk();
	  c = c.next;
	  c.end = 0;
	}
	
	c.buf[c.end++] = (byte)str.charAt(i++);
      }
    }
    
    return c;
  }
  
  /**
   * Place an array of bytes into this chunk.
   */
  static Chunk bytes2chunk(Chunk chunk, byte[] b) {
    return bytes2chunk(chunk, b, 0, b.length);
  }
  
  /**
   * Place an array of bytes into this chunk.
   */
  static Chunk bytes2chunk(Chunk chunk, byte[] bytes, int off, int len) {
    Chunk c   = getEnd(chunk);
    
    while (len > 0) {
      
      if (c.end == 4096) {
	c.next  = Chunk.getChunk();
	c       = c.next;
	c.end   = 0;
      }
      
      int lenToCopy = 4096-c.end;
      
      if (lenToCopy > len) {
        lenToCopy = len;
      }
      
      System.arraycopy(bytes, off, c.buf, c.end, lenToCopy);
      off   += lenToCopy;
      len   -= lenToCopy;
      c.end += lenToCopy;
    }
    
    return c;
  }
  
  /**
   * Fill in this chunk with data from the given InputStream.
   * Returns the number of bytes read
   */
  static int is2chunk(Chunk chunk, InputStream in, int len) throws IOException {
    Chunk c          = getEnd(chunk);
    boolean noLength = len == -1;
    int     bytesIn  = 0;
    
    while (noLength || (len > 0)) {
      
      if (c.end == 4096) {
	c.next = Chunk.getChunk();
	c      = c.next;
	c.end  = 0;
      }
      
      // With len -1 it reads until end of stream, filling each chunk's free space; otherwise it
      // never asks for more than the bytes still owed.
      int n = in.read(c.buf, c.end, noLength ? 4096-c.end : Math.min(len, 4096-c.end));
      
      if (n == -1)
	break; // End of the stream
      
      c.end   += n;
      len     -= n;
      bytesIn += n;
    }
    
    // A known length that the stream ends short of is an error. With len 100 and a stream that
    // ends after 60 bytes, the message reports 40.
    if (!noLength)
      if (len > 0) {
	throw new IOException("Failed to read: " +len+ " bytes from InputStream");
      }
    
    return bytesIn;
  }
  
  private static final int WRITE_CHUNK_SIZE = HttpServer.writeChunkBytes.getValue();
  
  static void writeChunks(Chunk chunk, OutputStream os) throws IOException {
    while (chunk != null) {
      int off = 0;
      
      while (off < chunk.end) {
	// Each write is capped at WRITE_CHUNK_SIZE; with a cap of 1024, a full 4096-byte chunk takes
	// four writes.
	int len = Math.min(WRITE_CHUNK_SIZE, chunk.end-off);
	
	os.write(chunk.buf, off, len);
	off += len;
      }
      
      chunk = chunk.next;
    }
  }
  
}
