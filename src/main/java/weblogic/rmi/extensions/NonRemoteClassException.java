package weblogic.rmi.extensions;

/**
 * Checked exception that keeps only a message, no cause.
 */
public class NonRemoteClassException extends Exception {
  public NonRemoteClassException(String s) { super(s); }
}
