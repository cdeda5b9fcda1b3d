package weblogic.rmi.extensions;

import java.io.IOException;


/** A call as the server receives it; the concrete request is also a WRMIInputStream. */
public interface IncomingRequest {
  public int getOperationID() throws IOException;
  /** The RJVM the call came from. */
  public Object getOrigin();
  public Object getTxContext();
  public OutgoingResponse getResponseStream();
}
