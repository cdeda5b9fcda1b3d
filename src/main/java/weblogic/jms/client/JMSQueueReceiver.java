/*
 * Queue-domain consumer that adds only the target Queue to the shared consumer behaviour.
 */
package weblogic.jms.client;

import javax.jms.Queue;
import javax.jms.QueueReceiver;

/**
 * Client side queue receiver.
 */

public class JMSQueueReceiver extends JMSMessageConsumer
  implements QueueReceiver {

  /**
   * Held just for getQueue(); the superclass never sees it.
   */
  private Queue queue;



  protected JMSQueueReceiver(Queue queue,
			     String messageSelector,
                             int consumer,
                             JMSSession session,
                             JMSConnectionWrapper cw) {

    super(messageSelector, consumer, session, cw);

    this.queue = queue;
  }


  /**
   * Get the associated queue
   *
   * @return Queue
   */

  public Queue getQueue() {

    return queue;
  }
}
