package weblogic.ejb.deployment.dd;

/** A method signature not of the form NAME, NAME() or NAME(arg1,arg2,...). */
public class IncomprehensibleMethodSignatureException extends Exception {
  /**
   * Carries only a message.
   */
  public IncomprehensibleMethodSignatureException(String msg) { super(msg); }
}
