package weblogic.rmi.extensions;

/**
 * Checked exception that keeps only a message, no cause.
 */
public class MethodDefinitionException extends Exception {
  public MethodDefinitionException(String s) { super(s); }
}
