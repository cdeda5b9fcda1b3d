package weblogic.jms.common;

import javax.jms.JMSException;
import javax.jms.Message;

/** A consumer that a received message calls back from Message.acknowledge(). */
public interface Acknowledgable {
  /**
   * Receives the message on which acknowledge() was called.
   */
  void acknowledge(Message message) throws JMSException;
}
