package weblogic.ejb.internal;

import weblogic.utils.NestedException;

/** Carries the exception that stopped preInvoke (always a RemoteException) to postInvoke, which rethrows it. */
public final class PreInvokeException extends NestedException {
  /**
   * A null nested exception gives a null message instead of a NullPointerException.
   */
  public PreInvokeException(Throwable nested) { super(nested == null ? null : nested.getMessage(), nested); }
}
