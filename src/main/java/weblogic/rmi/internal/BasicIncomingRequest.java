package weblogic.rmi.internal;

import java.io.IOException;

import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.security.acl.internal.AuthenticatedUser;

/** A request that hands everything on to another one. */
public class BasicIncomingRequest implements IncomingRequest, WRMIInputStream {
  private final IncomingRequest delegate;

  /**
   * Every call, including close, goes to the delegate; this class keeps no state of its own.
   */
  public BasicIncomingRequest(IncomingRequest delegate) { this.delegate = delegate; }

  public IncomingRequest getDelegate() { return delegate; }

  /**
   * This cast relies on the delegate also being a WRMIInputStream, as IncomingRequest requires;
   * otherwise every read throws ClassCastException.
   */
  private WRMIInputStream in() { return (WRMIInputStream)delegate; }

  public int getOperationID() throws IOException { return delegate.getOperationID(); }
  public Object getOrigin() { return delegate.getOrigin(); }
  public AuthenticatedUser getUser() { return delegate.getUser(); }
  public Object getTxContext() { return delegate.getTxContext(); }
  public OutgoingResponse getResponseStream() { return delegate.getResponseStream(); }

  public String readString() throws IOException { return in().readString(); }
  public boolean readBoolean() throws IOException { return in().readBoolean(); }
  public int readInt() throws IOException { return in().readInt(); }
  /**
   * Returns int, like WRMIInputStream.readShort.
   */
  public int readShort() throws IOException { return in().readShort(); }
  public long readLong() throws IOException { return in().readLong(); }
  public double readDouble() throws IOException { return in().readDouble(); }
  public float readFloat() throws IOException { return in().readFloat(); }
  public char readChar() throws IOException { return in().readChar(); }
  public byte readByte() throws IOException { return in().readByte(); }
  public Object readObject(Class type) throws ClassNotFoundException, IOException { return in().readObject(type); }
  public void close() throws IOException { in().close(); }
}
