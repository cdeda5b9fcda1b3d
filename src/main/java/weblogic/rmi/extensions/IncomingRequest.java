package weblogic.rmi.extensions;

import java.io.IOException;

import weblogic.security.acl.internal.AuthenticatedUser;


/** A call as the server receives it; the concrete request is also a WRMIInputStream. */
public interface IncomingRequest {
  /**
   * One of the negative OperationConstants, or a method id of the object's stub.
   */
  public int getOperationID() throws IOException;
  /** The RJVM the call came from. */
  public Object getOrigin();
  /** The user the caller is logged in as, or null for an anonymous call. */
  public AuthenticatedUser getUser();
  /**
   * BasicServerRef resumes this as a TxContext when it differs from the thread's current one.
   */
  public Object getTxContext();
  public OutgoingResponse getResponseStream();
}
