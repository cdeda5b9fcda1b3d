package weblogic.jms.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import weblogic.jms.common.BytesMessageImpl;
import weblogic.jms.common.JMSSessionRemote;
import weblogic.jms.common.MapMessageImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.ObjectMessageImpl;
import weblogic.jms.common.SessionCallback;
import weblogic.jms.common.StreamMessageImpl;
import weblogic.jms.common.TextMessageImpl;
import weblogic.rmi.extensions.DeathOfPeerListener;
import weblogic.rmi.extensions.PeerNotActiveException;
import weblogic.rmi.extensions.RemoteObjectHelperFactory;

/**
 * Client side of a JMS session, shared by the queue and topic flavours. It forwards work to the
 * server session (getSession()), is the server's SessionCallback for deliveries to its consumers
 * (keyed by consumer id in consumers), and, as a pool session, runs messages handed to it by a
 * connection consumer through its MessageListener.
 */
public abstract class JMSSession implements Session, SessionCallback, DeathOfPeerListener, Runnable {
  /**
   * Maps an Integer consumer id to its JMSMessageConsumer; the server's deliver calls look
   * consumers up here.
   */
  protected final Hashtable consumers = new Hashtable();
  protected int deliveryMode;
  private final boolean transacted;
  private final int acknowledgeMode;
  private JMSConnectionWrapper cw;
  private MessageListener listener;
  private boolean callbackSet;
  private JMSMessageConsumer poolConsumer;   // carries messages a connection consumer enqueues

  protected JMSSession(boolean transacted, int acknowledgeMode, int deliveryMode, JMSConnectionWrapper cw) {
    this.transacted = transacted;
    // A transacted session reports AUTO_ACKNOWLEDGE whatever was asked, so the CLIENT_ACKNOWLEDGE
    // checks below never hold for it.
    this.acknowledgeMode = transacted ? Session.AUTO_ACKNOWLEDGE : acknowledgeMode;
    this.deliveryMode = deliveryMode;
    this.cw = cw;
  }

  protected abstract JMSSessionRemote getSession();

  protected abstract void setSession(JMSSessionRemote session);

  protected abstract void clearConnection();

  private JMSSessionRemote remote() throws JMSException {
    JMSSessionRemote s = getSession();
    // After close() every forwarded call fails here.
    if (s == null) throw new IllegalStateException("Session Closed");
    return s;
  }

  /** Reports loss of the server holding the remote session to the connection's listener. */
  protected void addDeathOfPeerListener(Object remote) {
    // Only a remote stub has a peer VM to watch; for a local object nothing is registered.
    if (!RemoteObjectHelperFactory.instanceOfStub(remote)) return;
    try {
      RemoteObjectHelperFactory.getRemoteObjectHelper(remote).getRemoteVM().addDeathOfPeerListener(this);
    } catch (PeerNotActiveException e) {
      // The peer is already gone, so the loss is reported at once, just as the listener would
      // report it.
      handleDeathOfPeer(new java.util.EventObject(remote));
    }
  }

  public void handleDeathOfPeer(java.util.EventObject event) {
    if (cw != null) cw.handleDeathOfPeer(event);
  }

  /** Registers this session as the server's callback, once, before the first consumer exists. */
  protected synchronized void establishSessionCallback() throws JMSException {
    // Synchronized with the flag so that consumers created at the same time register the callback
    // only once.
    if (!callbackSet) {
      remote().setSessionCallback(this);
      callbackSet = true;
    }
  }

  // ---- SessionCallback: the server delivers to the consumer whose id is code
  // the third argument is the server's "in transaction"; redelivery travels on the message itself
  public boolean deliver(MessageImpl msg, int code, boolean inTransaction) throws JMSException {
    JMSMessageConsumer c = (JMSMessageConsumer) consumers.get(new Integer(code));
    if (c == null) throw new JMSException("No consumer " + code);
    // State 2 marks the message as received; a BytesMessageImpl then becomes read-only, positioned
    // at its start.
    msg.setState((byte) 2);
    c.deliver(msg); // queued (it throws when nobody takes it), so the server counts it delivered
    return true;
  }

  public boolean deliver(JMSException e, int code) throws JMSException {
    JMSMessageConsumer c = (JMSMessageConsumer) consumers.get(new Integer(code));
    // An unknown consumer gives false here, while a message for an unknown consumer throws.
    return c != null && c.deliver(e);
  }

  public void rollbackConsumers() {
    for (Enumeration e = consumers.elements(); e.hasMoreElements();) {
      ((JMSMessageConsumer) e.nextElement()).rollback();
    }
  }

  // ---- calls from consumers and producers
  boolean requestDelivery(int consumer, long timeout) throws JMSException {
    return remote().requestDelivery(consumer, timeout);
  }

  void hasListener(int consumer, boolean has) throws JMSException {
    remote().hasListener(consumer, has);
  }

  void acknowledge(MessageImpl m, int consumer) throws JMSException {
    // A transacted session acknowledges nothing here; commit settles its messages.
    if (!transacted) remote().acknowledge(consumer, m.getId());
  }

  /** After a listener took the message: delivered, and acknowledged unless the client does it. */
  void markDelivered(MessageWrapper w, int consumer) throws JMSException {
    if (!transacted) remote().setDelivered(w); // a transacted session marked it before onMessage
    // In CLIENT_ACKNOWLEDGE mode the application acknowledges through Message.acknowledge().
    if (acknowledgeMode != Session.CLIENT_ACKNOWLEDGE) acknowledge(w.getMessage(), consumer);
  }

  void removeSubscriber(int consumer) throws JMSException {
    // The local entry goes first, so it is gone even if the server call fails.
    consumers.remove(new Integer(consumer));
    remote().removeSubscriber(consumer);
  }

  void removeProducer(int producer) throws JMSException {
    remote().removeProducer(producer);
  }

  /** Fills the send headers, converts a foreign message, sends; the server's number is the ID. */
  void sendMessage(int producerId, Destination dest, Message message, int mode, int priority, long ttl)
      throws JMSException {
    if (message == null) throw new JMSException("Null Message");
    // The connection's clock is preferred; the local clock is used only when there is no
    // connection.
    long now = cw == null ? System.currentTimeMillis() : cw.timestamp();
    message.setJMSDestination(dest);
    message.setJMSDeliveryMode(mode);
    message.setJMSPriority(priority);
    message.setJMSTimestamp(now);
    // A ttl of 0 means the message never expires; now 1000 with ttl 500 gives 1500.
    message.setJMSExpiration(ttl == 0 ? 0 : now + ttl);
    // Headers are set on the caller's message before the conversion, so the converted copy carries
    // them too.
    MessageImpl m = message instanceof MessageImpl ? (MessageImpl) message : new MessageImpl(message);
    long id = remote().sendMessage(producerId, m);
    // The ID is set on the caller's object; a server number of 42 gives "ID:42".
    message.setJMSMessageID("ID:" + id);
  }

  /** A connection consumer hands this (pool) session a message; run() gives it to the listener. */
  public synchronized void enqueueMessage(MessageImpl msg) {
    // Created on first use with id -1, which is never a key in consumers, so server deliveries
    // cannot reach it.
    if (poolConsumer == null) poolConsumer = new JMSMessageConsumer(null, -1, this, cw);
    msg.setState((byte) 2);
    poolConsumer.enqueueMessage(msg);
  }

  public void run() {
    JMSMessageConsumer c;
    // Read under the lock because enqueueMessage may be creating the consumer; the consumer runs
    // outside the lock so enqueueing is not blocked meanwhile.
    synchronized (this) {
      c = poolConsumer;
    }
    // Does nothing if no message was ever enqueued.
    if (c != null) c.run(acknowledgeMode != Session.CLIENT_ACKNOWLEDGE);
  }

  // ---- javax.jms.Session
  public BytesMessage createBytesMessage() { return new BytesMessageImpl(); }
  public MapMessage createMapMessage() { return new MapMessageImpl(); }
  public Message createMessage() { return new MessageImpl(); }
  public ObjectMessage createObjectMessage() { return new ObjectMessageImpl(); }
  public ObjectMessage createObjectMessage(Serializable o) throws JMSException { return new ObjectMessageImpl(o); }
  public StreamMessage createStreamMessage() { return new StreamMessageImpl(); }
  public TextMessage createTextMessage() { return new TextMessageImpl(); }
  public TextMessage createTextMessage(String text) { return new TextMessageImpl(text); }

  public boolean getTransacted() { return transacted; }
  public int getAcknowledgeMode() { return acknowledgeMode; }
  public MessageListener getMessageListener() throws JMSException { return listener; }
  public void setMessageListener(MessageListener l) throws JMSException { listener = l; }

  public void commit() throws JMSException {
    if (!transacted) throw new IllegalStateException("Session is not transacted");
    remote().commitSession(false);
  }

  public void rollback() throws JMSException {
    if (!transacted) throw new IllegalStateException("Session is not transacted");
    // Local consumers are rolled back first, then the server session.
    rollbackConsumers();
    remote().rollbackSession(false);
  }

  public void recover() throws JMSException {
    if (transacted) throw new IllegalStateException("Session is transacted");
    rollbackConsumers();
    remote().recover();
  }

  public void close() throws JMSException {
    JMSSessionRemote s = getSession();
    // A second close() does nothing.
    if (s == null) return;
    consumers.clear();
    // Cleared before s.close(), so the session counts as closed even if s.close() throws.
    setSession(null);
    clearConnection();
    s.close();
  }

  // ---- JMS 1.1 calls: the generic ones map onto this session's domain; a domain-specific
  // session refuses the other domain's calls with IllegalStateException, as JMS 1.1 says.
  public javax.jms.MessageProducer createProducer(Destination d) throws JMSException {
    // A Destination of the other kind, or a session that is neither kind, ends in
    // ClassCastException.
    if (this instanceof QueueSession) return ((QueueSession) this).createSender((Queue) d);
    return ((TopicSession) this).createPublisher((Topic) d);
  }

  public MessageConsumer createConsumer(Destination d) throws JMSException {
    return createConsumer(d, null, false);
  }

  public MessageConsumer createConsumer(Destination d, String selector) throws JMSException {
    return createConsumer(d, selector, false);
  }

  public MessageConsumer createConsumer(Destination d, String selector, boolean noLocal) throws JMSException {
    if (this instanceof QueueSession) return ((QueueSession) this).createReceiver((Queue) d, selector);
    return ((TopicSession) this).createSubscriber((Topic) d, selector, noLocal);
  }

  private IllegalStateException otherDomain() {
    return new IllegalStateException("Not available on a " + (this instanceof QueueSession ? "queue" : "topic") + " session");
  }

  /**
   * Unless overridden, each of these throws, whatever the session's domain.
   */
  public Queue createQueue(String name) throws JMSException { throw otherDomain(); }
  public Topic createTopic(String name) throws JMSException { throw otherDomain(); }
  public TopicSubscriber createDurableSubscriber(Topic t, String name) throws JMSException { throw otherDomain(); }
  public TopicSubscriber createDurableSubscriber(Topic t, String name, String sel, boolean noLocal) throws JMSException { throw otherDomain(); }
  public QueueBrowser createBrowser(Queue q) throws JMSException { throw otherDomain(); }
  public QueueBrowser createBrowser(Queue q, String sel) throws JMSException { throw otherDomain(); }
  public TemporaryQueue createTemporaryQueue() throws JMSException { throw otherDomain(); }
  public TemporaryTopic createTemporaryTopic() throws JMSException { throw otherDomain(); }
  public void unsubscribe(String name) throws JMSException { throw otherDomain(); }
}
