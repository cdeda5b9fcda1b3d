package weblogic.utils.compiler;

/** A generator refuses one of its outputs (thrown from CodeGenerator.prepare). */
public class BadOutputException extends CodeGenerationException {
  /**
   * It is a CodeGenerationException, so generate's callers catch it with the rest.
   */
  public BadOutputException(String msg) {
    super(msg);
  }
}
