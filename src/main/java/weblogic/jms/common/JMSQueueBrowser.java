/*
 * Browses a queue through a message selector. The constructor parses the selector once into an
 * Expression. Each getEnumeration call then hands that expression and the queue to the session's
 * browseQueue and returns the messages of the result.
 */
package weblogic.jms.common;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;

import weblogic.utils.expressions.Expression;
import weblogic.utils.expressions.ExpressionParser;
import weblogic.utils.expressions.ExpressionParserException;

public class JMSQueueBrowser implements QueueBrowser {
   private Queue queue;
   private String selector;
   private JMSQueueSessionRemote session;
   private Expression expr;

   public JMSQueueBrowser(Queue queue, String selector, JMSQueueSessionRemote session) throws JMSException {
      this.queue = queue;
      this.selector = selector;
      this.session = session;
      ExpressionParser parser = new ExpressionParser();

      try {
         // A missing selector matches every message
         this.expr = parser.parse(selector == null ? "TRUE" : selector);
      } catch (ExpressionParserException e) {
         // A bad selector fails at construction time rather than at browse time, with the parser
         // error linked as the cause.
         throw JMSUtilities.jmsException(new StringBuffer().append("Unparsable: ").append(selector).toString(), e);
      }
   }

   public Queue getQueue() throws JMSException {
      return this.queue;
   }

   /**
    * Returns the selector as given, which is null when none was supplied, not the substituted
    * TRUE.
    */
   public String getMessageSelector() throws JMSException {
      return this.selector;
   }

   public Enumeration getEnumeration() throws JMSException {
      return this.session.browseQueue(this.queue, this.expr).messages();
   }

   /**
    * Empty: the browser holds only references and the parsed expression, and none of them is
    * released here.
    */
   public void close() {
   }
}
