/*
 * Remote JMS connection factory contract: besides the standard queue and topic factory methods, it
 * adds overloads that also take an owner JVMID, with or without a username and password.
 */
package weblogic.jms.common;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

import weblogic.rjvm.JVMID;
import weblogic.rmi.Remote;

public interface JMSConnectionFactoryRemote
  extends Remote, QueueConnectionFactory, TopicConnectionFactory
{
  public TopicConnection createTopicConnection(JVMID ownerJVMID) throws JMSException;

  public TopicConnection createTopicConnection(JVMID ownerJVMID, String username, String password) throws JMSException;

  public QueueConnection createQueueConnection(JVMID ownerJVMID) throws JMSException;

  public QueueConnection createQueueConnection(JVMID ownerJVMID, String username, String password) throws JMSException;

  // JMS 1.1 generic connections: the server's connections serve queues and topics alike.
  default javax.jms.Connection createConnection() throws JMSException { return createQueueConnection(); }
  /**
   * The credential variant takes the same route and is served by the credential overload of
   * createQueueConnection.
   */
  default javax.jms.Connection createConnection(String u, String p) throws JMSException { return createQueueConnection(u, p); }
}
