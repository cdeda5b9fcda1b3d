package weblogic.jms.common;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.TemporaryQueue;

import weblogic.utils.expressions.Expression;

/** Server queue session calls (WLStub626n4y193g3f641i4g4e1y3r6a153j4j is its stub). */
public interface JMSQueueSessionRemote extends JMSSessionRemote {
  Queue createQueue(String name) throws JMSException;

  /**
   * Returns the concrete type so the caller can set its own session reference on it, since that
   * reference is not serialised.
   */
  TemporaryQueueImpl createTemporaryQueue() throws JMSException;

  /**
   * TemporaryQueueImpl.delete calls this with the queue itself.
   */
  void deleteTemporaryQueue(TemporaryQueue queue) throws JMSException;

  /** The messages on the queue that match expr, copied (browsing changes nothing). */
  MessageQueue browseQueue(Queue queue, Expression expr) throws JMSException;
}
