/*
 * Declares a JMSException subtype that is built from a reason string alone.
 */
package weblogic.jms.common;

import javax.jms.JMSException;

public class TimeoutException extends JMSException {
        public TimeoutException (String reason) {
                super (reason);
        }
}
