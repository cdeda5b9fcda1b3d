package weblogic.jms.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;

/**
 * Byte-stream body: written through a DataOutputStream, read after reset() (or once received,
 * state 2) through a DataInputStream over the same bytes.
 */
public class BytesMessageImpl extends MessageImpl implements BytesMessage {
  /**
   * Holds only the bytes of finished writes; pending writes sit in bos until flush().
   */
  private byte[] bytes = new byte[0];
  /**
   * The streams are transient: only bytes is serialized, and writeBody flushes before writing it.
   */
  private transient ByteArrayOutputStream bos;
  private transient DataOutputStream out;
  private transient DataInputStream in;

  public BytesMessageImpl() { }

  public BytesMessageImpl(BytesMessage m) throws JMSException {
    super(m);
    // Puts the source in read mode at its start so that all of its bytes are copied; the source
    // stays in read mode afterwards.
    m.reset();
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[1024];
    // Copies in 1024-byte chunks until readBytes returns -1.
    for (int n; (n = m.readBytes(buf)) > 0;) b.write(buf, 0, n);
    bytes = b.toByteArray();
  }

  /** Folds pending writes into the body bytes. */
  private void flush() {
    // Appends the pending bytes: 3 body bytes plus 2 pending give 5.
    if (bos != null) {
      byte[] more = bos.toByteArray();
      byte[] all = new byte[bytes.length + more.length];
      System.arraycopy(bytes, 0, all, 0, bytes.length);
      System.arraycopy(more, 0, all, bytes.length, more.length);
      bytes = all;
      // Dropped so the same bytes are not appended twice, and the next write starts a new buffer.
      bos = null;
      out = null;
    }
  }

  private DataOutputStream out() throws JMSException {
    checkWriteable(true);
    if (out == null) out = new DataOutputStream(bos = new ByteArrayOutputStream());
    return out;
  }

  private DataInputStream in() throws JMSException {
    checkReadable();
    // Created on first read over the bytes at that moment; reset() and setState(2) drop it so
    // reading restarts at the beginning.
    if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes));
    return in;
  }

  private static JMSException readError(IOException e) {
    if (e instanceof EOFException) {
      MessageEOFException x = new MessageEOFException("End of message body");
      x.setLinkedException(e);
      return x;
    }
    // Any other I/O error becomes a MessageFormatException.
    return JMSUtilities.messageFormatException(e.toString(), e);
  }

  /** Puts the body in read-only mode at its start. */
  public void reset() throws JMSException {
    flush();
    bodyWriteable = false;
    in = null;
  }

  public void setState(byte state) {
    super.setState(state);
    // State 2 means received; the body is prepared exactly as reset() does it.
    if (state == 2) {
      flush();
      bodyWriteable = false;
      in = null;
    }
  }

  public long getBodyLength() throws JMSException {
    checkReadable();
    // Pending writes are already included, since reset() and setState(2) flush them.
    return bytes.length;
  }

  public boolean readBoolean() throws JMSException { try { return in().readBoolean(); } catch (IOException e) { throw readError(e); } }
  public byte readByte() throws JMSException { try { return in().readByte(); } catch (IOException e) { throw readError(e); } }
  public int readUnsignedByte() throws JMSException { try { return in().readUnsignedByte(); } catch (IOException e) { throw readError(e); } }
  public short readShort() throws JMSException { try { return in().readShort(); } catch (IOException e) { throw readError(e); } }
  public int readUnsignedShort() throws JMSException { try { return in().readUnsignedShort(); } catch (IOException e) { throw readError(e); } }
  public char readChar() throws JMSException { try { return in().readChar(); } catch (IOException e) { throw readError(e); } }
  public int readInt() throws JMSException { try { return in().readInt(); } catch (IOException e) { throw readError(e); } }
  public long readLong() throws JMSException { try { return in().readLong(); } catch (IOException e) { throw readError(e); } }
  public float readFloat() throws JMSException { try { return in().readFloat(); } catch (IOException e) { throw readError(e); } }
  public double readDouble() throws JMSException { try { return in().readDouble(); } catch (IOException e) { throw readError(e); } }
  public String readUTF() throws JMSException { try { return in().readUTF(); } catch (IOException e) { throw readError(e); } }

  public int readBytes(byte[] value) throws JMSException {
    return readBytes(value, value.length);
  }

  /** Returns -1 at the end of the body. */
  public int readBytes(byte[] value, int length) throws JMSException {
    try {
      // Returns -1 at the end of the body; a length over value.length throws
      // IndexOutOfBoundsException.
      int n = in().read(value, 0, length);
      return n;
    } catch (IOException e) {
      throw readError(e);
    }
  }

  public void writeBoolean(boolean v) throws JMSException { try { out().writeBoolean(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeByte(byte v) throws JMSException { try { out().writeByte(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeShort(short v) throws JMSException { try { out().writeShort(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeChar(char v) throws JMSException { try { out().writeChar(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeInt(int v) throws JMSException { try { out().writeInt(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeLong(long v) throws JMSException { try { out().writeLong(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeFloat(float v) throws JMSException { try { out().writeFloat(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeDouble(double v) throws JMSException { try { out().writeDouble(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  /**
   * Writes a 2-byte length, then the text; text whose encoding exceeds 65535 bytes fails with a
   * JMSException.
   */
  public void writeUTF(String v) throws JMSException { try { out().writeUTF(v); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }
  public void writeBytes(byte[] v) throws JMSException { writeBytes(v, 0, v.length); }
  public void writeBytes(byte[] v, int off, int len) throws JMSException { try { out().write(v, off, len); } catch (IOException e) { throw JMSUtilities.jmsException(e.toString(), e); } }

  public void writeObject(Object v) throws JMSException {
    // No type tag is written and byte[] carries no length, so a reader must know the order and
    // types.
    if (v instanceof Boolean) writeBoolean(((Boolean) v).booleanValue());
    else if (v instanceof Byte) writeByte(((Byte) v).byteValue());
    else if (v instanceof Short) writeShort(((Short) v).shortValue());
    else if (v instanceof Character) writeChar(((Character) v).charValue());
    else if (v instanceof Integer) writeInt(((Integer) v).intValue());
    else if (v instanceof Long) writeLong(((Long) v).longValue());
    else if (v instanceof Float) writeFloat(((Float) v).floatValue());
    else if (v instanceof Double) writeDouble(((Double) v).doubleValue());
    else if (v instanceof String) writeUTF((String) v);
    else if (v instanceof byte[]) writeBytes((byte[]) v);
    else if (v == null) throw new NullPointerException("null value");
    else throw new MessageFormatException("Invalid type: " + v.getClass().getName());
  }

  public void clearBody() throws JMSException {
    super.clearBody();
    bytes = new byte[0];
    bos = null;
    out = null;
    in = null;
  }

  protected void writeBody(ObjectOutput o) throws IOException {
    flush();
    o.writeObject(bytes);
  }

  protected void readBody(ObjectInput i) throws IOException, ClassNotFoundException {
    // The streams stay null after deserialization and are recreated on first use.
    bytes = (byte[]) i.readObject();
  }
}
