/*
 * Parses a message selector once and evaluates it against messages. The last result is cached by
 * message ID, so evaluating the same message again does not run the expression again.
 */
package weblogic.jms.server;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.MessageImpl;
import weblogic.utils.expressions.Expression;
import weblogic.utils.expressions.ExpressionEvaluationException;
import weblogic.utils.expressions.ExpressionParser;
import weblogic.utils.expressions.ExpressionParserException;

class EvaluationResult {
    private Expression expression;
    private String msgId = "";
    private boolean result = false;

    /**
     * A parse error becomes an InvalidSelectorException carrying the selector text, with the
     * parser error linked.
     */
    EvaluationResult(final String selector) throws InvalidSelectorException {
        ExpressionParser parser = new ExpressionParser();

        try {
			expression = parser.parse(selector);
        } catch (ExpressionParserException e) {
            InvalidSelectorException e2 = new InvalidSelectorException(selector);
            e2.setLinkedException(e);
			throw e2;
        }
    }

    public boolean evaluate(MessageImpl msg) {
		try {
            // IDs are compared by reference, so only the same String instance counts as a repeat;
            // an equal ID held in a different instance is evaluated again. Any evaluation failure
            // yields false.
            if (msgId != msg.getJMSMessageID()) {
                msgId = msg.getJMSMessageID();
                try {
                    result = expression.evaluate(msg);
                } catch (ExpressionEvaluationException e) {
                    result = false;
                }
            }
        } catch (RuntimeException e) {
            result = false;
        }

        return result;
    }

    public Expression getExpression() {
        return expression;
    }
}
