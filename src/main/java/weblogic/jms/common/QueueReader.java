package weblogic.jms.common;

import javax.jms.JMSException;

/**
 * A true result leaves queue state to the reader; false lets MessageQueue reset it.
 */
public interface QueueReader
{
  /**
   * Reads messages from the given queue.
   *
   * @param queue	The queue to read
   * @return true if the thread's work is done
   * @throws JMSException
   *         Can be thrown if an error that's passed up to the client occurs.
   */
  public boolean readQueue(MessageQueue queue) throws JMSException;
}
