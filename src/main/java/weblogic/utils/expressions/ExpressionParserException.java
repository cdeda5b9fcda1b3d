package weblogic.utils.expressions;

/** Thrown by ExpressionParser for a selector that is not valid syntax. */
public class ExpressionParserException extends Exception {
  /**
   * The message holds the offset and the whole selector text.
   */
  public ExpressionParserException(String msg) {
    super(msg);
  }
}
