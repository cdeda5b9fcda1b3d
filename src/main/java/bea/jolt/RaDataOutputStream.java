package bea.jolt;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 *
 * DataOutputStream over a RaByteArrayOutputStream that can
 * also write values at a given byte offset of the data
 * already written.
 *
 */
class RaDataOutputStream extends DataOutputStream {

  private final int BUFSIZ = 512;


  public RaDataOutputStream(RaByteArrayOutputStream out) {
      super(out);
  }

  
  /**
   * use internal api to write integer at a
   * specific offset.
   */
  public final void writeInt(int offset, int v) throws IOException {
    // Overwrites bytes already written, high byte first (0x01020304 gives 01 02 03 04), and does
    // not change written. Offset through offset+3 must already hold data.
    RaByteArrayOutputStream o = (RaByteArrayOutputStream)out;
    o.write(offset  , (v >>> 24) & 0xFF);
    o.write(offset+1, (v >>> 16) & 0xFF);
    o.write(offset+2, (v >>>  8) & 0xFF);
    o.write(offset+3, (v >>>  0) & 0xFF);
  }


  /**
   * use internal api to write short at a
   * specific offset.
   */
  public final void writeShort(int offset, int v) throws IOException {
    RaByteArrayOutputStream o = (RaByteArrayOutputStream)out;
    o.write(offset  , (v >>>  8) & 0xFF);
    o.write(offset+1, (v >>>  0) & 0xFF);
  }


  /**
   * write UTF String preceeded by
   * 4-byte length.
   */
  public final int writeUTF4(String s) throws IOException {
    RaByteArrayOutputStream o = (RaByteArrayOutputStream)out;

    // start is the position of the 4-byte length placeholder written next.
    int val,
        slen = s.length(),
        count = 0,
        total = 0,
        start = written;

    // A flush happens only after a whole char, so count can reach 511 + 3 = 514 = BUFSIZ + 2.
    byte buf[] = new byte[BUFSIZ + 2];

    // These bytes go straight to o, which bypasses the written counter, so written is raised by
    // hand below.
    o.write(new byte[4], 0, 4);
    for (int i = 0 ; i < slen ; i++) {

      val = s.charAt(i);
      // Char 0 falls through to the two-byte form (C0 80). Chars above 0x7FF take three bytes, and
      // each half of a surrogate pair is encoded on its own.
      if ((val >= 0x01) && (val <= 0x07F)) {
        buf[count++] = (byte)val;
      }
      else if (val > 0x7FF) {
        buf[count++] = (byte)(0xE0 | ((val >> 12) & 0x0F));
        buf[count++] = (byte)(0x80 | ((val >>  6) & 0x3F));
        buf[count++] = (byte)(0x80 | ((val >>  0) & 0x3F));
      }
      else {
        buf[count++] = (byte)(0xC0 | ((val >>  6) & 0x1F));
        buf[count++] = (byte)(0x80 | ((val >>  0) & 0x3F));
      }

      if (count >= BUFSIZ) {
        o.write(buf, 0, count);
        total += count;
        count = 0;
      }

    }

    if (count > 0) {
      o.write(buf, 0, count);
      total += count;
    }

    // fill in the length placeholder
    writeInt(start, total);
    written += total + 4;
    return total + 4;

  }


  /**
   * write String and prepend character 
   * flag (1: uses unicode, 0: UTF).
   */
  public final int writeString(String s) throws IOException {
    // Only the first 8 chars are checked for values of 0x100 or more. A wide char later in the
    // string still gets flag 0.
    return writeString(s, hasWChar(s, Math.min(s.length(), 8)) ? 1 : 0);
  }


  /**
   * write String and prepend cflag (1: uses unicode, 0: UTF).
   */
  public final int writeString(String s, int cflag) throws IOException {
    writeByte(cflag);
    if (cflag == 0) {
      int written = writeUTF4(s);
      // The extra 1 counts the flag byte.
      return written + 1;
    }
    else if (cflag == 1) {
      // The length is in bytes, two per char. For example, "ab" writes length 4 and returns 4 + 5
      // = 9, counting the flag and length bytes.
      int slen = s.length() * 2;
      writeInt(slen);
      writeChars(s);
      return slen + 5;
    }
    // Any other cflag throws after the flag byte has already been written.
    throw new IOException(Jolt.getString("RaDataOutputStream_throw_new_IOException"));
  }


  private boolean hasWChar(String s, int maxlen) {
    for (int i = maxlen ; --i >= 0 ;) {
      if (s.charAt(i) >= 0x100)
        return true;
    }
    return false;
  }

}
