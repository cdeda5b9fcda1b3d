package weblogic.servlet.jsp;

/** A generated page servlet that can tell whether its source changed since it was compiled. */
public interface StaleIndicator {
  /**
   * True when the page source changed since this servlet was compiled.
   */
  boolean _isStale();
}
