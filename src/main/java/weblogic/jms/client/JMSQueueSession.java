package weblogic.jms.client;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TemporaryQueue;

import weblogic.jms.common.JMSQueueBrowser;
import weblogic.jms.common.JMSQueueSessionRemote;
import weblogic.jms.common.JMSSessionRemote;
import weblogic.jms.common.TemporaryQueueImpl;

/**
 * Client wrapper for the remote QueueSession.
 */

class JMSQueueSession extends JMSSession implements QueueSession {
  private JMSQueueSessionRemote session;
  private JMSConnectionWrapper connection;


  /**
   * Construct with the transacted flag, acknowledge mode, delivery mode,
   * the rmi object and the connection.
   */

  protected JMSQueueSession(boolean transacted,
			    int acknowledgeMode,
			    int deliveryMode,
                            JMSQueueSessionRemote session,
                            JMSConnectionWrapper cw) {

    super(transacted, acknowledgeMode, deliveryMode, cw);
    this.session = session;
    this.connection = cw;
    // Watches the remote session so that losing it reaches the connection's exception listener.
    addDeathOfPeerListener(session);
  }


  /**
   * Create a queue.
   *
   * @param queueName the name of the queue
   * @return Queue the queue created
   * @exception JMSException
   */

  public Queue createQueue(String queueName) throws JMSException{
    if(session == null)
      throw new JMSException("Session Closed");
    return session.createQueue(queueName);
  }


  /**
   * Create a receiver without a messageSelector for the queue.
   *
   * @param queue the queue a QueueReceiver is created for
   * @return QueueReceiver the receiver
   * @exception JMSException
   */

  public QueueReceiver createReceiver(Queue queue)
    throws JMSException {

    return createReceiver(queue, null);
  }


  /**
   * Create a receiver with a messageSelector for the queue.
   *
   * @param queue the queue a QueueReceiver is created for
   * @param messageSelector the valid one
   * @return QueueReceiver the receiver
   * @exception JMSException
   */

  public QueueReceiver createReceiver(Queue queue,
				      String messageSelector)
    throws JMSException {

    // No closed-session check here, unlike createSender; a null session fails at addConsumer.
    if (queue == null) throw new JMSException("Queue is null");
    establishSessionCallback();

    // Adding the remote consumer and recording it happen under one lock, so a delivery for the new
    // id cannot look it up before it is stored.
    synchronized (consumers) {
      int consumer = session.addConsumer(
                                        queue,
                                        messageSelector,
                                        false);

      JMSQueueReceiver queueReceiver = new JMSQueueReceiver(queue,
                                                        messageSelector,
                                                        consumer,
                                                        this,
                                                        connection);
      consumers.put(consumer, queueReceiver);
      return queueReceiver;
    }
  }


  /**
   * Create a sender to a queue.
   *
   * @param queue the specified queue
   * @return QueueSender sender
   * @exception JMSException an error
   */

  public QueueSender createSender(Queue queue) throws JMSException {

    if (session == null) throw new JMSException("Session Closed");
    establishSessionCallback();
    int producerId = session.addProducer(queue);

    // New senders start with the delivery mode the connection factory gave this session.
    return new JMSMessageProducer(producerId, queue, this, deliveryMode);
  }


  /**
   * Create a queue browser.
   *
   * @param queue the queue
   * @return QueueBrowser the browser
   * @exception JMSException
   */

  public QueueBrowser createBrowser(Queue queue)
    throws JMSException {

    return createBrowser(queue, null);
  }


  /**
   * Create a queue browser.
   *
   * @param queue the queue
   * @param messageSelector the specified selector
   * @return QueueBrowser the browser
   * @exception JMSException
   */

  public QueueBrowser createBrowser(Queue queue,
				    String messageSelector)
    throws JMSException {

    if (session == null) throw new JMSException("Session Closed");
    if (queue == null ) throw new JMSException("Queue is null");
    // The browser works on the remote session directly and is not tracked in consumers.
    JMSQueueBrowser browser =  new JMSQueueBrowser(queue,
                                                   messageSelector,
                                                   session);
    return (QueueBrowser)browser;
  }


  /**
   * Create a temporary queue.
   *
   * @return TemporaryQueue queue
   * @exception JMSException
   */

  public TemporaryQueue createTemporaryQueue() throws JMSException {

    if(session != null) {
      TemporaryQueueImpl impl = session.createTemporaryQueue();
      // The temporary queue is bound to the session that created it.
      impl.setSession(session);
      return (TemporaryQueue)impl;
    }
    else {
      throw new JMSException("Session Closed");
    }
  }

  /**
   * Get the queueSession remote stub.
   */

  protected JMSSessionRemote getSession() {

    return (JMSSessionRemote)session;
  }


  /**
   * Expects a queue session remote; any other kind fails at the cast.
   */
  protected void setSession(JMSSessionRemote session) {

    this.session = (JMSQueueSessionRemote)session;
  }

  protected void clearConnection() {

    connection = null;
  }
}
