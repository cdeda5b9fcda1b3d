package weblogic.db.oci;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.sql.SQLException;

/**
 * Streams a LONG / LONG RAW column of the current row piece by piece. kind: 1 unicode (two-byte
 * big-endian chars, decoded from codeset), 2 ascii, 3 binary (bytes as stored).
 */
public class OciInputStream extends InputStream {
  protected int kind;
  protected String codeset;
  private OciCursor cursor;
  private int col;
  protected long offset;
  /**
   * buf holds the bytes not yet returned, starting at pos. rest holds the tail bytes of an
   * incomplete character, carried into the next piece.
   */
  private byte[] buf = new byte[0];
  private CharsetDecoder decoder;
  private byte[] rest = new byte[0];
  private int pos;
  protected boolean eof;

  public OciInputStream(OciCursor cursor, int col, int kind, String codeset) {
    this.cursor = cursor;
    this.col = col;
    this.kind = kind;
    this.codeset = codeset;
  }

  /** Next raw piece, or -1 at the end. */
  protected int readPiece(byte[] piece) throws SQLException {
    // Native calls on one connection must not interleave.
    synchronized (cursor.conn) {
      return cursor.readLongPiece(col, offset, piece);
    }
  }

  private boolean fill() throws IOException {
    if (eof) return false;
    byte[] piece = new byte[4096];
    int n;
    try {
      n = readPiece(piece);
    } catch (SQLException e) {
      throw new IOException(e.getMessage());
    }
    // A piece of length zero is also taken as the end.
    if (n <= 0) {
      eof = true;
      return false;
    }
    offset += n;
    if (kind == 1) {
      if (decoder == null) {
        // Malformed or unmappable bytes become the replacement character instead of failing the
        // read.
        decoder = (codeset == null ? Charset.defaultCharset() : Charset.forName(codeset)).newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
      }
      ByteBuffer in = ByteBuffer.allocate(rest.length + n);
      in.put(rest).put(piece, 0, n);
      in.flip();
      // Sized from maxCharsPerByte so that one decode call can take all of the input.
      CharBuffer out = CharBuffer.allocate((int) (in.remaining() * decoder.maxCharsPerByte()) + 2);
      // With endOfInput false, an incomplete trailing sequence stays in the input buffer and is
      // saved in rest.
      decoder.decode(in, out, false);
      rest = new byte[in.remaining()];
      in.get(rest);
      out.flip();
      // Unicode text is returned as UTF-16BE, two bytes per char.
      buf = out.toString().getBytes("UTF-16BE");
    } else {
      // Ascii and binary pieces are passed through unchanged.
      buf = new byte[n];
      System.arraycopy(piece, 0, buf, 0, n);
    }
    pos = 0;
    return true;
  }

  public int read() throws IOException {
    while (pos >= buf.length) if (!fill()) return -1;
    return buf[pos++] & 0xff;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    if (len == 0) return 0;
    while (pos >= buf.length) if (!fill()) return -1;
    int n = Math.min(len, buf.length - pos);
    System.arraycopy(buf, pos, b, off, n);
    pos += n;
    return n;
  }

  public void close() {
    // After close, every read returns -1.
    eof = true;
    buf = new byte[0];
  }
}
