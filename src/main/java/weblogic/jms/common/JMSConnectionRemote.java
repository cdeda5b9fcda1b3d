package weblogic.jms.common;

import javax.jms.ConnectionConsumer;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;

import weblogic.rmi.Remote;

/**
 * The server side of a JMS connection as the client wrapper sees it: the JMS 1.0.1 connection
 * calls plus the session handles and the server clock. The JMS 1.1 calls the API jar adds have
 * no 1.0.1 counterpart here and are refused.
 */
public interface JMSConnectionRemote extends QueueConnection, TopicConnection, Remote {
  /**
   * Returns the server session handle that the client wrapper calls through.
   */
  JMSQueueSessionRemote getQueueSession(boolean transacted, int acknowledgeMode) throws JMSException;

  JMSTopicSessionRemote getTopicSession(boolean transacted, int acknowledgeMode) throws JMSException;

  long getServerTimestamp();

  /** The JMS 1.0.1 form (no selector); the stub and skeleton call this one. */
  ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, ServerSessionPool pool,
      int maxMessages) throws JMSException;

  /** The later form: without a selector it is the 1.0.1 call. */
  default ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, String selector,
      ServerSessionPool pool, int maxMessages) throws JMSException {
    // An empty selector counts as none, so "" reaches the 1.0.1 call. Any real selector is
    // refused.
    if (selector != null && selector.length() > 0) {
      throw new NotImplementedException("durable connection consumer with a selector");
    }
    return createDurableConnectionConsumer(topic, subscriptionName, pool, maxMessages);
  }

  /** The listener stays on the client's connection wrapper; it is not read remotely. */
  default ExceptionListener getExceptionListener() throws JMSException {
    // Thrown every time. Callers must ask the client wrapper instead.
    throw new NotImplementedException("getExceptionListener is answered by the client connection");
  }

  /**
   * The JMS 1.1 unified session is refused. Callers must choose createQueueSession or
   * createTopicSession.
   */
  default Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
    throw new NotImplementedException("JMS 1.1 createSession: use createQueueSession or createTopicSession");
  }

  /**
   * Refused for every destination, queue and topic alike.
   */
  default ConnectionConsumer createConnectionConsumer(Destination d, String selector, ServerSessionPool pool,
      int maxMessages) throws JMSException {
    throw new NotImplementedException("JMS 1.1 createConnectionConsumer(Destination)");
  }
}
