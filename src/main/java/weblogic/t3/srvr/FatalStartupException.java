package weblogic.t3.srvr;

import weblogic.utils.NestedException;

/** A startup class marked as required (weblogic.system.startupFailureIsFatal) failed; it carries the failure. */
public class FatalStartupException extends NestedException {
  /**
   * nested keeps the startup class's own failure, so it can be reported.
   */
  public FatalStartupException(String msg, Throwable nested) {
    super(msg, nested);
  }
}
