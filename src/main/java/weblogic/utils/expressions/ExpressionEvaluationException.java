package weblogic.utils.expressions;

/** Thrown when an expression cannot be evaluated against a message (e.g. a value can't be read). */
public class ExpressionEvaluationException extends Exception {
  /**
   * Carries only a message; any underlying exception is folded into its text.
   */
  public ExpressionEvaluationException(String msg) {
    super(msg);
  }
}
