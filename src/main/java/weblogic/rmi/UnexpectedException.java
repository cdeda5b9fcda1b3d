package weblogic.rmi;

import weblogic.rmi.extensions.RemoteRuntimeException;

/** A checked exception that a stub method does not declare, carried unchecked (the stubs throw it from methods that declare only their own exceptions). */
public class UnexpectedException extends RemoteRuntimeException {
  /**
   * Unchecked, so stub methods can throw it without declaring it.
   */
  public UnexpectedException(String s) { super(s); }
  public UnexpectedException(String s, Throwable t) { super(s, t); }
}
