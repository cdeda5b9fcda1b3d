package weblogic.jms.common;

import javax.jms.Queue;

public class QueueImpl extends DestinationImpl implements Queue {
  public QueueImpl(String name) {
    super(name);
  }

  /**
   * 1 is JMS_QUEUE. equals compares it, so a queue never equals a topic with the same name.
   */
  public int getType() { return 1; }

  public String getQueueName() { return name; }
}
