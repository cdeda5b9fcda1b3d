package weblogic.rmi.internal;

import java.io.IOException;
import java.io.NotSerializableException;

import weblogic.rjvm.RJVMImpl;
import weblogic.rmi.RemoteException;
import weblogic.rmi.ServerException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.security.acl.internal.AuthenticatedUser;

/** A call as it arrives: the arguments to read, and the response that goes back to the caller. */
public final class InboundRequest extends MarshalInput implements IncomingRequest {
  private final RJVMImpl origin;
  private final int responseId;
  private final int oid;
  private final int methodId;
  private final boolean oneWay;
  private Response response;

  /** The reply; only its first send or sendThrowable goes out. */
  final class Response extends MarshalOutput implements OutgoingResponse {
    private boolean sent;

    /**
     * Synchronized so two threads answering at once cannot both send. The later call sees sent and
     * returns without writing anything.
     */
    private synchronized boolean claim() {
      if (sent) return false;
      sent = true;
      return true;
    }

    public void send() throws RemoteException {
      // A one-way call still claims the response, so later sends do nothing, but no reply goes
      // back to the caller.
      if (!claim() || oneWay) return;
      try {
        origin.sendReply(responseId, false, toByteArray());
      } catch (IOException e) {
        throw new RemoteException("Could not send the reply", e);
      }
    }

    public void sendThrowable(Throwable t) {
      if (!claim() || oneWay) return;
      byte[] data;
      try {
        // reset drops anything the method already wrote, so an error reply holds only the
        // throwable.
        reset();
        writeObject(t, Throwable.class);
        data = toByteArray();
      } catch (IOException e) {
        try {
          reset();
          // If t cannot be written, a ServerException carrying t's text goes instead. A
          // NotSerializableException is not attached as its cause.
          writeObject(new ServerException(t.toString(), e instanceof NotSerializableException ? null : e), Throwable.class);
          data = toByteArray();
        } catch (IOException e2) {
          // If even the ServerException cannot be written, no reply is sent.
          return;
        }
      }
      try {
        origin.sendReply(responseId, true, data);
      } catch (IOException e) {
        // the caller is gone
      }
    }
  }

  public InboundRequest(RJVMImpl origin, int responseId, int oid, int methodId, byte[] args, boolean oneWay) {
    super(args);
    this.origin = origin;
    this.responseId = responseId;
    this.oid = oid;
    this.methodId = methodId;
    this.oneWay = oneWay;
  }

  public int getObjectID() { return oid; }

  public int getOperationID() { return methodId; }

  public Object getOrigin() { return origin; }

  private AuthenticatedUser user;

  private Object tx;

  /** The caller's login: carried by same-JVM messages (ConnectionManagerLocal) and socket calls (readContext). */
  public AuthenticatedUser getUser() { return user; }

  public void setUser(AuthenticatedUser u) { user = u; }

  /** Takes the caller's user and transaction a socket call carries; if they cannot be read, that is the answer. */
  public boolean readContext(byte[] ctx) {
    try {
      MarshalInput in = new MarshalInput(ctx);
      user = (AuthenticatedUser)in.readObject(AuthenticatedUser.class);
      tx = in.readObject(Object.class);
      return true;
    } catch (Throwable t) {
      // This claims the response, so after false any later reply for this request is dropped.
      getResponseStream().sendThrowable(new weblogic.rmi.UnmarshalException("Could not read the caller's context", t));
      return false;
    }
  }

  /** A call from this JVM runs on the caller's thread, in its transaction; others carry theirs. */
  public Object getTxContext() { return origin == weblogic.rjvm.LocalRJVM.getLocalRJVM() ? weblogic.jts.internal.TxContext.current() : tx; }

  public boolean isOneWay() { return oneWay; }

  /**
   * Synchronized so every caller gets the same Response and therefore shares one sent flag.
   */
  public synchronized OutgoingResponse getResponseStream() {
    if (response == null) response = new Response();
    return response;
  }
}
