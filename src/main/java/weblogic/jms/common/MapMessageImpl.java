package weblogic.jms.common;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;

/** Name/value body; values convert as JMS specifies (the same table as properties, plus byte[]). */
public class MapMessageImpl extends MessageImpl implements MapMessage {
  private Hashtable map = new Hashtable();

  public MapMessageImpl() { }

  /**
   * super(m) copies headers and properties. Each entry then goes through setObject, so a foreign
   * value of an unsupported type makes the whole copy throw.
   */
  public MapMessageImpl(MapMessage m) throws JMSException {
    super(m);
    for (Enumeration e = m.getMapNames(); e.hasMoreElements();) {
      String name = (String) e.nextElement();
      setObject(name, m.getObject(name));
    }
  }

  private Object get(String name) {
    return map.get(name);
  }

  public boolean getBoolean(String n) throws JMSException { return toBoolean(get(n)); }
  public byte getByte(String n) throws JMSException { return toByte(get(n)); }
  public short getShort(String n) throws JMSException { return toShort(get(n)); }
  /**
   * There is no conversion to char. Only a stored Character is accepted, and an absent or null
   * entry throws NullPointerException.
   */
  public char getChar(String n) throws JMSException {
    Object v = get(n);
    if (v instanceof Character) return ((Character) v).charValue();
    if (v == null) throw new NullPointerException("null value for " + n);
    throw new MessageFormatException("Cannot convert " + v.getClass().getName() + " to char");
  }
  public int getInt(String n) throws JMSException { return toInt(get(n)); }
  public long getLong(String n) throws JMSException { return toLong(get(n)); }
  public float getFloat(String n) throws JMSException { return toFloat(get(n)); }
  public double getDouble(String n) throws JMSException { return toDouble(get(n)); }
  public String getString(String n) throws JMSException { return toStr(get(n)); }
  public byte[] getBytes(String n) throws JMSException {
    Object v = get(n);
    // An absent entry returns null rather than throwing.
    if (v == null || v instanceof byte[]) return (byte[]) v;
    throw new MessageFormatException("Cannot convert " + v.getClass().getName() + " to byte[]");
  }
  public Object getObject(String n) { return get(n); }
  public Enumeration getMapNames() { return map.keys(); }
  public boolean itemExists(String n) { return map.containsKey(n); }

  public void setBoolean(String n, boolean v) throws JMSException { setObject(n, Boolean.valueOf(v)); }
  public void setByte(String n, byte v) throws JMSException { setObject(n, new Byte(v)); }
  public void setShort(String n, short v) throws JMSException { setObject(n, new Short(v)); }
  public void setChar(String n, char v) throws JMSException { setObject(n, new Character(v)); }
  public void setInt(String n, int v) throws JMSException { setObject(n, new Integer(v)); }
  public void setLong(String n, long v) throws JMSException { setObject(n, new Long(v)); }
  public void setFloat(String n, float v) throws JMSException { setObject(n, new Float(v)); }
  public void setDouble(String n, double v) throws JMSException { setObject(n, new Double(v)); }
  public void setString(String n, String v) throws JMSException { setObject(n, v); }
  /**
   * Stored as a copy, so later changes to the caller's array don't reach the message.
   */
  public void setBytes(String n, byte[] v) throws JMSException { setObject(n, v == null ? null : (byte[]) v.clone()); }
  /**
   * Copies v[off..off+len). For example, off 2 and len 3 store v[2], v[3] and v[4]. Bounds outside
   * v throw from arraycopy.
   */
  public void setBytes(String n, byte[] v, int off, int len) throws JMSException {
    byte[] b = new byte[len];
    System.arraycopy(v, off, b, 0, len);
    setObject(n, b);
  }

  public void setObject(String n, Object v) throws JMSException {
    checkWriteable(true);
    if (n == null || n.length() == 0) throw new IllegalArgumentException("Empty map name");
    if (v != null && !(v instanceof String || v instanceof Boolean || v instanceof Character
        || v instanceof byte[] || v instanceof Byte || v instanceof Short || v instanceof Integer
        || v instanceof Long || v instanceof Float || v instanceof Double)) {
      throw new MessageFormatException("Invalid map value type: " + v.getClass().getName());
    }
    // A null value deletes the entry. After that, itemExists is false, getInt throws
    // NumberFormatException, and getBoolean returns false.
    if (v == null) map.remove(n); else map.put(n, v);
  }

  public void clearBody() throws JMSException {
    super.clearBody();
    // Replaces the table with a new one instead of clearing it in place.
    map = new Hashtable();
  }

  protected void writeBody(ObjectOutput out) throws IOException {
    out.writeObject(map);
  }

  protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
    map = (Hashtable) in.readObject();
  }
}
