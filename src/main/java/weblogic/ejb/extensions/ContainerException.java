package weblogic.ejb.extensions;

import weblogic.utils.NestedException;

/** A failure inside the EJB container (not the bean's own): the container treats it as a system exception. */
public class ContainerException extends NestedException {
  public ContainerException() { super(); }
  public ContainerException(String msg) { super(msg); }
  /**
   * Carries the failure that caused it.
   */
  public ContainerException(String msg, Throwable nested) { super(msg, nested); }
}
