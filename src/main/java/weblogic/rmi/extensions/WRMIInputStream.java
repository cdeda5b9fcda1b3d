package weblogic.rmi.extensions;

import java.io.IOException;

/** What stubs and skeletons read arguments and results with. */
public interface WRMIInputStream {
  public String readString() throws IOException;
  public boolean readBoolean() throws IOException;
  public int readInt() throws IOException;
  /**
   * Returns int, although writeShort takes a short.
   */
  public int readShort() throws IOException;
  public long readLong() throws IOException;
  public double readDouble() throws IOException;
  public float readFloat() throws IOException;
  public char readChar() throws IOException;
  public byte readByte() throws IOException;
  /**
   * type is the declared type, the same one the writer passed to writeObject.
   */
  public Object readObject(Class type) throws ClassNotFoundException, IOException;
  public void close() throws IOException;
}
