package weblogic.rjvm;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import weblogic.common.internal.ClassTable;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.internal.MarshalInput;
import weblogic.security.acl.internal.AuthenticatedUser;

/**
 * The body of a message that came in from an RJVM (what a MsgAbbrevOutputStream wrote), with
 * the request's response id, the stream its reply goes out on and the user it runs as.
 * A pooled instance is re-aimed at the next message with init().
 */
public class MsgAbbrevInputStream implements WRMIInputStream {
  private InputStream in;
  private ObjectInputStream objects;
  private int responseId;
  private RJVMImpl rjvm;
  private byte protocolNumber;
  private ClassTable classTable;
  private AuthenticatedUser user;
  private MsgAbbrevOutputStream responseStream;
  /** The class and string table updates read ahead of the body. */
  private final MsgAbbrev msgAbbrev = new MsgAbbrev();

  /**
   * in is the message's bytes after its header; responseId is the request this message carries, if
   * any.
   */
  public MsgAbbrevInputStream(InputStream in, int responseId, RJVMImpl rjvm) throws IOException {
    init(in, responseId, rjvm);
  }

  /**
   * Re-aims a pooled stream at a new message. The object stream is dropped so that the next read
   * builds one on the new bytes.
   */
  public void init(InputStream in, int responseId, RJVMImpl rjvm) throws IOException {
    this.in = in;
    this.responseId = responseId;
    this.rjvm = rjvm;
    objects = null;
  }

  /** Forgets the message (the class table stays: it belongs to the connection). */
  public void reset() throws IOException {
    in = null;
    objects = null;
    // Stays -1 until init sets the next message's id.
    responseId = -1;
    rjvm = null;
    user = null;
    responseStream = null;
    // Clears this message's abbreviation updates so they do not carry over into the next message.
    msgAbbrev.reset();
  }

  /** The raw message bytes after the header (abbreviations first, then the body). */
  public InputStream getInputStream() { return in; }
  public int getResponseId() { return responseId; }
  public RJVMImpl getRjvm() { return rjvm; }
  public byte getProtocolNumber() { return protocolNumber; }
  public void setProtocolNumber(byte b) { protocolNumber = b; }
  public ClassTable getClassTable() { return classTable; }
  public void setClassTable(ClassTable t) { classTable = t; }
  public AuthenticatedUser getUser() { return user; }
  public void setUser(AuthenticatedUser u) { user = u; }
  public MsgAbbrevOutputStream getResponseStream() { return responseStream; }
  public void setResponseStream(MsgAbbrevOutputStream s) { responseStream = s; }
  public MsgAbbrev getMsgAbbrev() { return msgAbbrev; }

  /**
   * An ObjectInputStream reads its stream header as soon as it is made, so it is made only at the
   * first read. The abbreviations ahead of the body must be read from getInputStream before that.
   */
  private ObjectInputStream objects() throws IOException {
    if (objects == null) {
      objects = new MarshalInput.ResolvingStream(in);
    }
    return objects;
  }

  public String readString() throws IOException {
    try {
      // A value that is not a String fails with ClassCastException.
      return (String) objects().readObject();
    } catch (ClassNotFoundException e) {
      // Wrapped so that callers see a remote unmarshalling failure instead of a class lookup
      // error.
      throw new weblogic.rmi.UnmarshalException("class not found", e);
    }
  }
  public boolean readBoolean() throws IOException { return objects().readBoolean(); }
  public int readInt() throws IOException { return objects().readInt(); }
  public int readShort() throws IOException { return objects().readShort(); }
  public long readLong() throws IOException { return objects().readLong(); }
  public double readDouble() throws IOException { return objects().readDouble(); }
  public float readFloat() throws IOException { return objects().readFloat(); }
  public char readChar() throws IOException { return objects().readChar(); }
  public byte readByte() throws IOException { return objects().readByte(); }

  public Object readObject(Class type) throws ClassNotFoundException, IOException {
    return objects().readObject();
  }

  public void close() throws IOException {
    // Closes only the object stream built by a read. If nothing was read, the raw stream stays
    // open.
    if (objects != null) objects.close();
  }
}
