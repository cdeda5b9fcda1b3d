package weblogic.servlet.internal;

import javax.servlet.ServletException;

/** A ServletException that carries the exception causing it. */
public class NestedServletException extends ServletException {
  public NestedServletException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Returns the cause passed to the constructor, the same value getRootCause gives.
   */
  public Throwable getNested() {
    return getRootCause();
  }
}
