package weblogic.jms.common;

import javax.jms.Topic;

public class TopicImpl extends DestinationImpl implements Topic {
  public TopicImpl(String name) {
    super(name);
  }

  /**
   * 0 for every topic, temporary ones included, since TemporaryTopicImpl does not override this.
   */
  public int getType() { return 0; }

  public String getTopicName() { return name; }
}
