package weblogic.jms.common;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.StreamMessage;

/**
 * A sequence of typed values, read back in order with the JMS conversions. A failed conversion
 * leaves the position where it was; a byte[] may be read in pieces with readBytes.
 */
public class StreamMessageImpl extends MessageImpl implements StreamMessage {
  private Vector values = new Vector();
  /**
   * Both positions are transient. readBody, reset and setState(2) rewind them to the first value.
   */
  private transient int pos;
  private transient int bytesPos = -1;     // offset into a byte[] being read by readBytes

  public StreamMessageImpl() { }

  public StreamMessageImpl(StreamMessage m) throws JMSException {
    super(m);
    // Puts m into read mode from its first value. m is left at its end.
    m.reset();
    try {
      while (true) values.addElement(m.readObject());
    } catch (MessageEOFException e) {
      // whole body copied
    }
  }

  private Object peek() throws JMSException {
    checkReadable();
    // While a byte[] is partly read, every other read fails until readBytes finishes it.
    if (bytesPos >= 0) throw new MessageFormatException("A byte[] is being read");
    if (pos >= values.size()) throw new MessageEOFException("End of message body");
    return values.elementAt(pos);
  }

  private void write(Object v) throws JMSException {
    checkWriteable(true);
    values.addElement(v);
  }

  public void reset() throws JMSException {
    bodyWriteable = false;
    pos = 0;
    bytesPos = -1;
  }

  /**
   * A received message (state 2) becomes read-only and rewinds to the first value.
   */
  public void setState(byte state) {
    super.setState(state);
    if (state == 2) {
      bodyWriteable = false;
      pos = 0;
      bytesPos = -1;
    }
  }

  /**
   * pos moves only after the conversion succeeds, so a failed read can be retried as another type.
   */
  public boolean readBoolean() throws JMSException { boolean v = toBoolean(peek()); pos++; return v; }
  public byte readByte() throws JMSException { byte v = toByte(peek()); pos++; return v; }
  public short readShort() throws JMSException { short v = toShort(peek()); pos++; return v; }
  public int readInt() throws JMSException { int v = toInt(peek()); pos++; return v; }
  public long readLong() throws JMSException { long v = toLong(peek()); pos++; return v; }
  public float readFloat() throws JMSException { float v = toFloat(peek()); pos++; return v; }
  public double readDouble() throws JMSException { double v = toDouble(peek()); pos++; return v; }
  public String readString() throws JMSException { String v = toStr(peek()); pos++; return v; }
  public Object readObject() throws JMSException { Object v = peek(); pos++; return v; }

  public char readChar() throws JMSException {
    Object v = peek();
    // There is no conversion to char. null throws NullPointerException and a String is refused.
    if (v == null) throw new NullPointerException("null value");
    if (!(v instanceof Character)) throw new MessageFormatException("Not a char: " + v.getClass().getName());
    pos++;
    return ((Character) v).charValue();
  }

  /** Reads the next byte[] value in pieces; returns -1 when it has been read to its end. */
  public int readBytes(byte[] buf) throws JMSException {
    checkReadable();
    if (pos >= values.size()) throw new MessageEOFException("End of message body");
    Object v = values.elementAt(pos);
    if (v != null && !(v instanceof byte[])) throw new MessageFormatException("Not a byte[]");
    byte[] b = (byte[]) v;
    // A null entry reads as -1 and is passed at once.
    if (b == null) { pos++; return -1; }
    int start = bytesPos < 0 ? 0 : bytesPos;
    // Example: 8 bytes read into a 4-byte buffer return 4, 4, then -1.
    if (start >= b.length) {
      // a full last piece (or an empty array) ends with -1
      bytesPos = -1;
      pos++;
      return -1;
    }
    int n = Math.min(buf.length, b.length - start);
    System.arraycopy(b, start, buf, 0, n);
    bytesPos = start + n;
    // A short piece ends the value at once. For example, 10 bytes read into a 4-byte buffer return
    // 4, 4, 2, and the next call moves to the next value.
    if (n < buf.length) { bytesPos = -1; pos++; }
    return n;
  }

  public void writeBoolean(boolean v) throws JMSException { write(Boolean.valueOf(v)); }
  public void writeByte(byte v) throws JMSException { write(new Byte(v)); }
  public void writeShort(short v) throws JMSException { write(new Short(v)); }
  public void writeChar(char v) throws JMSException { write(new Character(v)); }
  public void writeInt(int v) throws JMSException { write(new Integer(v)); }
  public void writeLong(long v) throws JMSException { write(new Long(v)); }
  public void writeFloat(float v) throws JMSException { write(new Float(v)); }
  public void writeDouble(double v) throws JMSException { write(new Double(v)); }
  public void writeString(String v) throws JMSException { write(v); }
  /**
   * Stored as a copy, so later changes to the caller's array don't reach the message.
   */
  public void writeBytes(byte[] v) throws JMSException { write(v == null ? null : v.clone()); }
  public void writeBytes(byte[] v, int off, int len) throws JMSException {
    // Copies v[off..off+len). Bounds outside v throw from arraycopy.
    byte[] b = new byte[len];
    System.arraycopy(v, off, b, 0, len);
    write(b);
  }

  public void writeObject(Object v) throws JMSException {
    if (v != null && !(v instanceof String || v instanceof Boolean || v instanceof Character
        || v instanceof byte[] || v instanceof Byte || v instanceof Short || v instanceof Integer
        || v instanceof Long || v instanceof Float || v instanceof Double)) {
      throw new MessageFormatException("Invalid type: " + v.getClass().getName());
    }
    // Arrays are copied as in writeBytes. The other allowed types are immutable.
    write(v instanceof byte[] ? ((byte[]) v).clone() : v);
  }

  public void clearBody() throws JMSException {
    super.clearBody();
    values = new Vector();
    pos = 0;
    bytesPos = -1;
  }

  protected void writeBody(ObjectOutput out) throws IOException {
    out.writeObject(values);
  }

  protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
    values = (Vector) in.readObject();
    pos = 0;
    bytesPos = -1;
  }
}
