package weblogic.common.internal;

/**
 * The log stream most callers hold; it is the logging one (callers cast between the two names).
 */
public class LogOutputStream extends weblogic.logging.LogOutputStream {
  /**
   * All behaviour is the logging class's; name passes through unchanged.
   */
  public LogOutputStream(String name) {
    super(name);
  }
}
