package weblogic.rmi.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Proxy;

import weblogic.common.internal.WLObjectInputStream;

import weblogic.rmi.extensions.WRMIInputStream;

/** Reads what a MarshalOutput wrote. */
public class MarshalInput implements WRMIInputStream {
  private final InputStream src;
  private ObjectInputStream in;

  /** Resolves classes and proxy interfaces through Utilities.classForName when the default loader misses them. */
  public static final class ResolvingStream extends WLObjectInputStream {
    public ResolvingStream(InputStream is) throws IOException { super(is); }

    /**
     * The default resolution is tried first. Only a ClassNotFoundException falls back to
     * Utilities.
     */
    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
      try {
        return super.resolveClass(desc);
      } catch (ClassNotFoundException e) {
        // With near null, the lookup tries the set loader, then the context loader, then
        // Class.forName.
        return Utilities.classForName(desc.getName(), null);
      }
    }

    protected Class resolveProxyClass(String[] names) throws IOException, ClassNotFoundException {
      try {
        return super.resolveProxyClass(names);
      } catch (ClassNotFoundException e) {
        Class[] is = new Class[names.length];
        for (int i = 0; i < names.length; i++) is[i] = Utilities.classForName(names[i], null);
        // The proxy class is defined in the context class loader, so every interface must be
        // visible from it.
        return Proxy.getProxyClass(Thread.currentThread().getContextClassLoader(), is);
      }
    }
  }

  public MarshalInput(byte[] data) {
    // Null data reads as an empty stream, so the first read fails because there is no stream
    // header.
    src = new ByteArrayInputStream(data == null ? new byte[0] : data);
  }

  /**
   * ObjectInputStream reads the header in its constructor, so it is made on the first read.
   * Closing before any read touches nothing.
   */
  protected final ObjectInputStream in() throws IOException {
    if (in == null) in = new ResolvingStream(src);
    return in;
  }

  public String readString() throws IOException { return (String)readValue(); }
  public boolean readBoolean() throws IOException { return in().readBoolean(); }
  public int readInt() throws IOException { return in().readInt(); }
  /**
   * The short is returned widened to int.
   */
  public int readShort() throws IOException { return in().readShort(); }
  public long readLong() throws IOException { return in().readLong(); }
  public double readDouble() throws IOException { return in().readDouble(); }
  public float readFloat() throws IOException { return in().readFloat(); }
  public char readChar() throws IOException { return in().readChar(); }
  public byte readByte() throws IOException { return in().readByte(); }

  /**
   * type is not checked here; the caller's cast decides.
   */
  public Object readObject(Class type) throws ClassNotFoundException, IOException {
    return in().readObject();
  }

  private Object readValue() throws IOException {
    try {
      return in().readObject();
    } catch (ClassNotFoundException e) {
      throw new weblogic.rmi.UnmarshalException("class not found", e);
    }
  }

  public void close() throws IOException {
    if (in != null) in.close();
  }
}
