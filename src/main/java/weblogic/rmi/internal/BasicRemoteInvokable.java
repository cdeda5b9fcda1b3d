package weblogic.rmi.internal;

import weblogic.rmi.extensions.RequestDispatcher;

/** Makes a dispatcher the one that receives the calls sent to an object id. */
public final class BasicRemoteInvokable {
  private final RequestDispatcher dispatcher;
  private final int oid;

  /**
   * The constructor itself registers the dispatcher, so creating this object is enough to route
   * calls for oid.
   */
  public BasicRemoteInvokable(RequestDispatcher dispatcher, int oid) {
    this.dispatcher = dispatcher;
    this.oid = oid;
    OIDManager.getOIDManager().registerInvokable(oid, dispatcher);
  }

  public RequestDispatcher getDispatcher() { return dispatcher; }

  public int getObjectID() { return oid; }
}
