package weblogic.rmi.internal;

import java.io.IOException;

import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.WRMIOutputStream;

/** A response that hands everything on to another one. */
public class BasicOutgoingResponse implements OutgoingResponse, WRMIOutputStream {
  private final OutgoingResponse delegate;

  public BasicOutgoingResponse(OutgoingResponse delegate) { this.delegate = delegate; }

  public OutgoingResponse getDelegate() { return delegate; }

  /**
   * This cast relies on the delegate also being a WRMIOutputStream, as OutgoingResponse requires;
   * otherwise every write throws ClassCastException.
   */
  private WRMIOutputStream out() { return (WRMIOutputStream)delegate; }

  /**
   * Sending is left to the delegate; buffered writes go out there.
   */
  public void send() throws RemoteException { delegate.send(); }
  public void sendThrowable(Throwable t) { delegate.sendThrowable(t); }

  public void writeString(String s) throws IOException { out().writeString(s); }
  public void writeBoolean(boolean b) throws IOException { out().writeBoolean(b); }
  public void writeInt(int i) throws IOException { out().writeInt(i); }
  public void writeShort(short s) throws IOException { out().writeShort(s); }
  public void writeLong(long l) throws IOException { out().writeLong(l); }
  public void writeDouble(double d) throws IOException { out().writeDouble(d); }
  public void writeFloat(float f) throws IOException { out().writeFloat(f); }
  public void writeChar(char c) throws IOException { out().writeChar(c); }
  public void writeByte(byte b) throws IOException { out().writeByte(b); }
  public void writeObject(Object o, Class type) throws IOException { out().writeObject(o, type); }
}
