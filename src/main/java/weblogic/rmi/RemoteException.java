package weblogic.rmi;

import java.io.IOException;

/** Failure of a remote call; detail holds the nested cause. */
public class RemoteException extends IOException {
  private static final long serialVersionUID = -7733374574018232127L;
  /**
   * Public, and set only by the two-argument constructor; getCause returns it.
   */
  public Throwable detail;

  public RemoteException() { super(); }
  public RemoteException(String s) { super(s); }
  public RemoteException(String s, Throwable t) { super(s); detail = t; }

  public Throwable getNested() { return detail; }
  public Throwable getCause() { return detail; }

  /**
   * For example "refused; nested exception is: \n\t" followed by the cause's toString.
   */
  public String getMessage() {
    return detail == null ? super.getMessage()
      : super.getMessage() + "; nested exception is: \n\t" + detail.toString();
  }
}
