package weblogic.rmi.extensions;

/** A response the implementation sends itself, later; it commits to that first. */
public interface FutureResponse extends OutgoingResponse {
  public void commitToRespond();
  /**
   * Tells whether commitToRespond has already been called for this response.
   */
  public boolean isCommitted();
}
