package weblogic.service;

/** A replica list refuses a member that is not of its service's type. */
public class IncompatibleServiceException extends Exception {
  /**
   * msg is only the exception's detail message; nothing is added to it.
   */
  public IncompatibleServiceException(String msg) {
    super(msg);
  }
}
