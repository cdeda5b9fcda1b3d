package weblogic.jms.common;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;

/** Server topic session calls (WLStuby1u2v1o3yc724g271r7304w243q64 is its stub). */
public interface JMSTopicSessionRemote extends JMSSessionRemote {
  Topic createTopic(String name) throws JMSException;

  /**
   * Returns the concrete type, as for temporary queues.
   */
  TemporaryTopicImpl createTemporaryTopic() throws JMSException;

  void deleteTemporaryTopic(TemporaryTopic topic) throws JMSException;

  int addDurableSubscriber(Topic topic, String name, String selector, boolean noLocal) throws JMSException;

  /**
   * Removes the durable subscription by the name given to addDurableSubscriber.
   */
  void unsubscribe(String name) throws JMSException;
}
