package weblogic.rmi.extensions;

import java.io.IOException;

/** What stubs and skeletons write arguments and results with. */
public interface WRMIOutputStream {
  /**
   * Each read on the other side must match these writes in kind and order.
   */
  public void writeString(String s) throws IOException;
  public void writeBoolean(boolean b) throws IOException;
  public void writeInt(int i) throws IOException;
  /**
   * Read back with readShort, which returns an int.
   */
  public void writeShort(short s) throws IOException;
  public void writeLong(long l) throws IOException;
  public void writeDouble(double d) throws IOException;
  public void writeFloat(float f) throws IOException;
  public void writeChar(char c) throws IOException;
  public void writeByte(byte b) throws IOException;
  /** Writes obj as a value of the declared type; a remote object goes as its stub. */
  public void writeObject(Object obj, Class type) throws IOException;
}
