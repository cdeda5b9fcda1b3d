/*
 * Exposes the topic side of a JMS session by forwarding each request to a remote session object
 * and wrapping the ids it returns in local subscriber and publisher objects. Subscribers are
 * stored in the inherited consumers map under the id the remote side assigned, which links later
 * activity to the right local object. A null remote session counts as closed, and createTopic,
 * createPublisher, createTemporaryTopic and unsubscribe then throw "Session Closed". The remote
 * session can be replaced through setSession, and clearConnection drops the connection reference
 * that new subscribers receive.
 */
package weblogic.jms.client;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import weblogic.jms.common.JMSSessionRemote;
import weblogic.jms.common.JMSTopicSessionRemote;
import weblogic.jms.common.TemporaryTopicImpl;

class JMSTopicSession
  extends JMSSession
  implements TopicSession
{
  private JMSTopicSessionRemote session = null;
  private JMSConnectionWrapper connection = null;

  protected JMSTopicSession(boolean isTransacted,
    int ackMode,
    int deliveryMode,
    JMSTopicSessionRemote session,
    JMSConnectionWrapper connection)
  {
    super(isTransacted, ackMode, deliveryMode, connection);
    this.session = session;
    this.connection = connection;

    // The remote session is handed to the inherited death-of-peer registration during
    // construction, before any of the methods below use it.
    addDeathOfPeerListener(session);
  }

  public Topic createTopic(String topicName)
    throws JMSException
  {
    if (session == null) throw new JMSException("Session Closed");
    return session.createTopic(topicName);
  }

  public TopicSubscriber createSubscriber(Topic topic)
    throws JMSException
  {
    return createSubscriber(topic, null, false);
  }

  public TopicSubscriber createSubscriber(Topic topic,
    String messageSelector,
    boolean noLocal)
    throws JMSException
  {
    if (topic == null) throw new JMSException("Topic is null");
    establishSessionCallback();
    // The lock covers both the remote add and the map put, so no other thread holding this lock
    // sees an allocated consumer id that is not yet in the map.
    synchronized (consumers) {
      int id = ((JMSSessionRemote)session).addConsumer(topic, messageSelector, noLocal);
      JMSTopicSubscriber sub =
        new JMSTopicSubscriber(topic, messageSelector, noLocal, id, this, connection);
      consumers.put(id, sub);
      return sub;
    }
  }

  public TopicSubscriber createDurableSubscriber(Topic topic,
    String name)
    throws JMSException
  {
    return createDurableSubscriber(topic, name, null, false);
  }

  public TopicSubscriber createDurableSubscriber(Topic topic,
    String name,
    String messageSelector,
    boolean noLocal)
    throws JMSException
  {
    if (topic == null) throw new JMSException("Topic is null");
    establishSessionCallback();
    synchronized (consumers) {
      // Durable subscribers get their id from a different remote call but are registered in the
      // same consumers map as plain subscribers.
      int id = session.addDurableSubscriber(topic, name, messageSelector, noLocal);
      JMSTopicSubscriber sub =
        new JMSTopicSubscriber(topic, messageSelector, noLocal, id, this, connection);
      consumers.put(id, sub);
      return sub;
    }
  }

  public TopicPublisher createPublisher(Topic topic)
    throws JMSException
  {
    if (session == null) throw new JMSException("Session Closed");
    int id = ((JMSSessionRemote)session).addProducer(topic);
    // The publisher takes this session's default delivery mode, and the id ties it to the producer
    // just registered on the remote side.
    return new JMSMessageProducer(id, topic, this, deliveryMode);
  }

  public TemporaryTopic createTemporaryTopic()
    throws JMSException
  {
    if (session == null) throw new JMSException("Session Closed");
    TemporaryTopicImpl tmp = session.createTemporaryTopic();
    // The temporary topic is tied to the remote session that created it.
    tmp.setSession(session);
    return tmp;
  }

  public void unsubscribe(String name)
    throws JMSException
  {
    if (session == null) throw new JMSException("Session Closed");
    session.unsubscribe(name);
  }

  protected JMSSessionRemote getSession()
  {
    return session;
  }

  protected void setSession(JMSSessionRemote session)
  {
    // The cast admits only topic-capable remote sessions; any other implementation throws
    // ClassCastException here.
    this.session = (JMSTopicSessionRemote)session;
  }

  protected void clearConnection()
  {
    this.connection = null;
  }
}
