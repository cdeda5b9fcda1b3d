package weblogic.rmi.extensions;

/**
 * Unchecked, so it can be thrown from methods that declare nothing.
 */
public class NotImplementedException extends RuntimeException {
  public NotImplementedException() { super(); }
  public NotImplementedException(String s) { super(s); }
}
