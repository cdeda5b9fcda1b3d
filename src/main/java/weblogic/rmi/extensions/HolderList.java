package weblogic.rmi.extensions;

import java.io.IOException;
import java.util.Vector;

/** Arguments held back so that they can be written into a request again (for a retry). */
public final class HolderList {
  /**
   * values and types are parallel vectors: entry i of each describes one argument.
   */
  private final Vector values = new Vector();
  private final Vector types = new Vector();

  private void put(Object v, Class t) {
    values.addElement(v);
    types.addElement(t);
  }

  public void add(String s) { put(s, String.class); }
  /**
   * Stored with the primitive TYPE so marshal writes the primitive form, not an object.
   */
  public void add(boolean b) { put(Boolean.valueOf(b), Boolean.TYPE); }
  public void add(int i) { put(new Integer(i), Integer.TYPE); }
  public void add(short s) { put(new Short(s), Short.TYPE); }
  public void add(long l) { put(new Long(l), Long.TYPE); }
  public void add(double d) { put(new Double(d), Double.TYPE); }
  public void add(float f) { put(new Float(f), Float.TYPE); }
  public void add(char c) { put(new Character(c), Character.TYPE); }
  public void add(byte b) { put(new Byte(b), Byte.TYPE); }
  /**
   * A null type is stored as Object.class, so the value goes through writeObject.
   */
  public void add(Object o, Class type) { put(o, type == null ? Object.class : type); }

  public int size() { return values.size(); }

  /** Writes the held arguments into out, in the order they were added. */
  public void marshal(WRMIOutputStream out) throws IOException {
    // Preserves add order; the reader must expect the same sequence and types.
    for (int i = 0; i < values.size(); i++) {
      Object v = values.elementAt(i);
      Class t = (Class)types.elementAt(i);
      // Types are compared by identity, so a wrapper class such as Integer.class goes through
      // writeObject.
      if (t == String.class) out.writeString((String)v);
      else if (t == Boolean.TYPE) out.writeBoolean(((Boolean)v).booleanValue());
      else if (t == Integer.TYPE) out.writeInt(((Integer)v).intValue());
      else if (t == Short.TYPE) out.writeShort(((Short)v).shortValue());
      else if (t == Long.TYPE) out.writeLong(((Long)v).longValue());
      else if (t == Double.TYPE) out.writeDouble(((Double)v).doubleValue());
      else if (t == Float.TYPE) out.writeFloat(((Float)v).floatValue());
      else if (t == Character.TYPE) out.writeChar(((Character)v).charValue());
      else if (t == Byte.TYPE) out.writeByte(((Byte)v).byteValue());
      else out.writeObject(v, t);
    }
  }
}
