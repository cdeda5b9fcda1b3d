package weblogic.jms.client;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

import weblogic.jms.common.JMSConnectionFactoryRemote;
import weblogic.rjvm.LocalRJVM;
import weblogic.rmi.extensions.StubInfo;

/**
 * Client side wrapper around the remote connection factory. Connections are
 * created on the remote factory, passing the id of the local VM.
 */

public class JMSConnectionFactoryWrapper implements TopicConnectionFactory,
  QueueConnectionFactory, Serializable, StubInfo {

  /**
   * Remote factory on the server side; every connection is created through it and it is also what
   * getStub hands back.
   */
  JMSConnectionFactoryRemote factory;


  public JMSConnectionFactoryWrapper(JMSConnectionFactoryRemote factory) {
    this.factory = factory;
  }


  /**
   * Create a connection to a topic.
   *
   * @exception JMSException
   */

  public TopicConnection createTopicConnection() throws JMSException {
    // The local VM id is passed so the server side knows which client VM owns the new connection.
    return factory.createTopicConnection(LocalRJVM.getLocalRJVM().getID());
  }


  /**
   * Create a connection to a topic with username and password
   *
   * @exception JMSException
   */

  public TopicConnection createTopicConnection(String user,
					       String password)
    throws JMSException {
    // Same as the no-argument form, with the credentials forwarded unchanged to the remote
    // factory.
    return factory.createTopicConnection(LocalRJVM.getLocalRJVM().getID(),
                                         user, password);
  }


  /**
   * Create a connection to a queue.
   *
   * @exception JMSException
   */

  public QueueConnection createQueueConnection() throws JMSException {
    return factory.createQueueConnection(LocalRJVM.getLocalRJVM().getID());
  }


  /**
   * Create a connection to a queue with username and password
   *
   * @exception JMSException
   */

  public QueueConnection createQueueConnection(String user,
					       String password)
    throws JMSException {
    return factory.createQueueConnection(LocalRJVM.getLocalRJVM().getID(),
                                         user, password);
  }

  // JMS 1.1 generic connections: the server's connections serve queues and topics alike.
  public javax.jms.Connection createConnection() throws JMSException { return createQueueConnection(); }
  public javax.jms.Connection createConnection(String u, String p) throws JMSException { return createQueueConnection(u, p); }

  /**
   * Exposes the remote factory rather than this wrapper.
   */
  public Object getStub() {
    return factory;
  }
}
