package weblogic.rmi.internal;

import java.io.IOException;

import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVMImpl;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.AbstractRequest;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.WRMIInputStream;

/**
 * A call a stub makes: it writes the arguments, then sendReceive carries them to the object's
 * JVM and returns the result stream, or throws what the server object threw.
 */
public final class OutboundRequest extends AbstractRequest {
  private final RemoteObjectReference ref;
  private final int methodId;
  private boolean asyncDone;
  private Object asyncResult;

  public OutboundRequest(RemoteObjectReference ref, int methodId) {
    this.ref = ref;
    this.methodId = methodId;
  }

  private RJVMImpl.Reply send(boolean oneWay) throws IOException {
    RJVMImpl rjvm = (RJVMImpl)RJVMManager.getRJVMManager().getRJVM((JVMID)ref.getHostID());
    // The current thread's transaction travels with the request.
    return rjvm.sendRequest(ref.getObjectID(), methodId, toByteArray(), oneWay, timeout, weblogic.jts.internal.TxContext.current());
  }

  public WRMIInputStream sendReceive() throws Throwable {
    RJVMImpl.Reply reply = send(false);
    MarshalInput in = new MarshalInput(reply.data);
    // An error reply holds the throwable the server wrote, and it is rethrown here as it came.
    if (reply.error) throw (Throwable)in.readObject(Throwable.class);
    return in;
  }

  public void sendOneWay() throws RemoteException {
    try {
      send(true);
    } catch (RemoteException e) {
      throw e;
    } catch (IOException e) {
      throw new RemoteException("Could not send one-way call", e);
    }
  }

  /** Sends on another thread; hasResults/getResults pick up the outcome. */
  public void sendAsync() throws RemoteException {
    Thread t = new Thread("async request") {
      public void run() {
        Object r;
        try {
          r = sendReceive();
        } catch (Throwable th) {
          // The throwable is stored as the result, and getResults rethrows it.
          r = th;
        }
        synchronized (OutboundRequest.this) {
          asyncResult = r;
          asyncDone = true;
          OutboundRequest.this.notifyAll();
        }
      }
    };
    // Daemon, so a call still waiting does not keep the JVM alive.
    t.setDaemon(true);
    t.start();
  }

  public synchronized boolean hasResults() { return asyncDone; }

  public synchronized WRMIInputStream getResults() throws Throwable {
    while (!asyncDone) wait();
    // Precondition: sendAsync was called; otherwise the wait above never ends.
    if (asyncResult instanceof Throwable) throw (Throwable)asyncResult;
    return (WRMIInputStream)asyncResult;
  }
}
