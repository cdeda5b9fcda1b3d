package weblogic.server;

import weblogic.utils.NestedException;

/** A server service failed to initialize, start or suspend. */
public class ServiceFailureException extends NestedException {
  public ServiceFailureException(String msg) {
    super(msg);
  }

  /**
   * Keeps the failure that caused this one as its nested exception.
   */
  public ServiceFailureException(String msg, Throwable nested) {
    super(msg, nested);
  }
}
