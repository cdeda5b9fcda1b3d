package weblogic.ejb.deployment.dd;

/** A descriptor added under a name another one already has. */
public class DuplicateDescriptorException extends Exception {
  /**
   * Carries only a message.
   */
  public DuplicateDescriptorException(String msg) { super(msg); }
}
