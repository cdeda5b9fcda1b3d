package weblogic.jms.client;

import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/** Client side topic subscriber. */
public class JMSTopicSubscriber extends JMSMessageConsumer implements TopicSubscriber {
  private Topic topic;
  private boolean noLocal;

  protected JMSTopicSubscriber(Topic topic, String messageSelector, boolean noLocal, int consumer,
      JMSSession session, JMSConnectionWrapper cw) {
    // Selector and consumer id go to JMSMessageConsumer; topic and noLocal are only kept here to
    // be reported.
    super(messageSelector, consumer, session, cw);
    this.topic = topic;
    this.noLocal = noLocal;
  }

  public Topic getTopic() {
    return topic;
  }

  public boolean getNoLocal() {
    return noLocal;
  }
}
