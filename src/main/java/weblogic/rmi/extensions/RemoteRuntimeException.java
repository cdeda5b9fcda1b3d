package weblogic.rmi.extensions;

/** Carries a checked exception through a stub method that declares none. */
public class RemoteRuntimeException extends RuntimeException {
  private Throwable nested;

  /**
   * With no nested throwable, getCause and getNested return null.
   */
  public RemoteRuntimeException(String s) { super(s); }
  public RemoteRuntimeException(String s, Throwable t) { super(s); nested = t; }
  public RemoteRuntimeException(Throwable t) { this("Undeclared checked exception", t); }

  public Throwable getNested() { return nested; }
  /**
   * Returns nested, so standard cause chains see the wrapped exception.
   */
  public Throwable getCause() { return nested; }

  public String getMessage() {
    // For example: "Undeclared checked exception; nested exception is: \n\tjava.io.IOException:
    // x".
    return nested == null ? super.getMessage()
      : super.getMessage() + "; nested exception is: \n\t" + nested;
  }
}
