package weblogic.rmi.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import weblogic.common.internal.WLObjectOutputStream;

import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Java serialization into a byte buffer. A remote object written here travels as its stub
 * (see OIDManager.replaceObject), a WLSerializable as it writes itself; everything else must be
 * serializable.
 */
public class MarshalOutput implements WRMIOutputStream {
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  /**
   * Made on the first write, so after reset the next write starts a fresh stream with its own
   * header.
   */
  private ObjectOutputStream out;

  static final class ReplacingStream extends WLObjectOutputStream {
    ReplacingStream(OutputStream os) throws IOException {
      super(os);
    }

    protected Object replaceObject(Object o) throws IOException {   // a WLSerializable through WLSerializableHolder
      // OIDManager swaps remote objects for stubs first. The superclass then replaces whatever
      // comes back.
      return super.replaceObject(OIDManager.getOIDManager().replaceObject(o));
    }
  }

  protected final ObjectOutputStream out() throws IOException {
    // The stream header is written here, so a buffer that was never written to stays empty.
    if (out == null) out = new ReplacingStream(bytes);
    return out;
  }

  public void writeString(String s) throws IOException { out().writeObject(s); }
  public void writeBoolean(boolean b) throws IOException { out().writeBoolean(b); }
  public void writeInt(int i) throws IOException { out().writeInt(i); }
  public void writeShort(short s) throws IOException { out().writeShort(s); }
  public void writeLong(long l) throws IOException { out().writeLong(l); }
  public void writeDouble(double d) throws IOException { out().writeDouble(d); }
  public void writeFloat(float f) throws IOException { out().writeFloat(f); }
  public void writeChar(char c) throws IOException { out().writeChar(c); }
  public void writeByte(byte b) throws IOException { out().writeByte(b); }

  public void writeObject(Object obj, Class type) throws IOException {
    out().writeObject(obj);
  }

  /** The buffer holding everything written so far. */
  protected final ByteArrayOutputStream bytes() throws IOException {
    if (out != null) out.flush();
    return bytes;
  }

  /** Everything written so far. */
  public byte[] toByteArray() throws IOException {
    // The flush moves block data held in the object stream into bytes. Without it, the last
    // primitives written could be missing.
    if (out != null) out.flush();
    return bytes.toByteArray();
  }

  /** Forgets what was written. */
  public void reset() throws IOException {
    bytes.reset();
    // Dropping out discards the old stream's back-references, so the new bytes can be read by a
    // fresh MarshalInput.
    out = null;
  }
}
