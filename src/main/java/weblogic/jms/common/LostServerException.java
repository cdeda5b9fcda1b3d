/*
 * A JMSException subtype that carries only a message, so callers can catch it apart from other JMS
 * errors.
 */
package weblogic.jms.common;

import javax.jms.JMSException;

public class LostServerException extends JMSException {
   public LostServerException(String message) {
      super(message);
   }
}
