/*
 * Client-side consumer that hands messages from its session either to a blocking receive() or to
 * an asynchronous MessageListener, through a MessageQueue created on first use. The session pushes
 * arrivals in through deliver() or enqueueMessage(). receive() asks the session for delivery and
 * waits on the queue, while listener mode drains the queue in run() or readQueue(). The volatile
 * requesting flag tells deliver() whether a synchronous receive is waiting. Each listener call is
 * bracketed by cw.delivering(true/false) so that the connection's close() waits for it.
 * Acknowledgements go back through the session under this consumer's id.
 */
package weblogic.jms.client;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import weblogic.common.internal.ThreadStorage;
import weblogic.jms.common.Acknowledgable;
import weblogic.jms.common.JMSUtilities;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.QueueReader;
import weblogic.jms.common.TimeoutException;
import weblogic.transaction.utils.TxUtils;

/**
 * The consumer side of a jms session.
 */

public class JMSMessageConsumer implements MessageConsumer,
  Acknowledgable, QueueReader {

  protected JMSSession session;
  /**
   * Id given by the session; every delivery request, acknowledgement and removal for this consumer
   * passes it back.
   */
  protected int consumer;
  protected JMSConnectionWrapper cw;

  private String messageSelector;
  private MessageListener listener;
  /**
   * Created by whichever of receive(), deliver() or enqueueMessage() runs first; only the listener
   * path in deliver() makes this object its reader.
   */
  private MessageQueue incomingMessages;
  /**
   * Set by acknowledge() while cacheAck is on; run() sends it when it is not acknowledging each
   * message itself.
   */
  private Message lastAcknowledged;
  private final static boolean debug = false;
  private boolean cacheAck;
  /**
   * True only while a receive() call is running; deliver() checks it to accept a message when
   * there is no listener, rather than throwing TimeoutException.
   */
  private volatile boolean requesting = false;
  public static final long TIMEOUT_NEVER = Long.MAX_VALUE;
  public static final long TIMEOUT_NO_WAIT = Long.MAX_VALUE-1;



  protected JMSMessageConsumer(String messageSelector, int consumer,
			       JMSSession session, JMSConnectionWrapper cw) {

    this.messageSelector = messageSelector;
    this.consumer = consumer;
    this.session = session;
    this.cw = cw;

    // A failure to read the session's listener is ignored, and the consumer then has none.
    try {
      listener = session.getMessageListener();
    }
    catch (JMSException e) {}
  }


  /**
   * Get the message selector for this consumer.
   *
   * @return String the messageSelector
   * @exception JMSException
   */

  public String getMessageSelector() throws JMSException {
    return messageSelector;
  }


  /**
   * Get my message listener if one is set.
   *
   * @return MessageListener the listener
   */

  public MessageListener getMessageListener() throws JMSException {
    return listener;
  }


  /**
   * Set the message listener to receive asynch messages depending on the
   * ack mode of the session.
   *
   * @param listener the message listener
   */

  public void setMessageListener(MessageListener listener)
    throws JMSException {

    // Refuses only when the current listener is non-null and is the very object the session holds,
    // as the constructor copies it; a listener set here earlier can be replaced.
    if (this.listener != null && this.listener == session.getMessageListener())
      throw new JMSException("Session Message Listener already in place");

    this.listener = listener;
    session.hasListener(consumer, true);
  }


  /**
   * Receive the next message, waiting until one arrives.
   *
   * @return Message
   * @exception JMSException
   */

  public Message receive() throws JMSException {
    return receive(TIMEOUT_NEVER);
  }


  /**
   * Receive the next message.
   *
   * @param timeout the timeout in millis.
   * @return Message
   * @exception JMSException
   */

  public Message receive(long timeout) throws JMSException {

    boolean requested = false;

    if(incomingMessages == null) incomingMessages = new MessageQueue();

    MessageWrapper messageWrapper = null;

    try {
      requesting = true;

      // A delivery request goes to the session only when nothing is queued; an already queued
      // message is taken without asking again.
      if(incomingMessages.size() <= 0)
        requested = session.requestDelivery(consumer, timeout);

      // With no timeout, waits ten seconds at a time and asks for delivery again after each empty
      // wait. receiveNoWait() passes 0; right after a request, the queue is read once without
      // waiting.
      if(timeout == TIMEOUT_NEVER) {
        while(messageWrapper == null) {
          // poll every ten seconds and request delivery again
          // in case a message did not arrive.
          messageWrapper = (MessageWrapper)incomingMessages.getW(10 * 1000);
          if(messageWrapper == null)
            session.requestDelivery(consumer, timeout);
        }
      } else if(requested && timeout == 0) {
        // shortcut; just poll
        messageWrapper = (MessageWrapper)incomingMessages.getW();
      } else {
        messageWrapper = (MessageWrapper)incomingMessages.getW(timeout);
      }
    } finally {
      // Cleared in finally so that a message arriving after a timeout or an exception is not taken
      // as a reply to this call.
      requesting = false;
    }

    if(messageWrapper != null) {
      try {
        // Inside a transaction, or with no listener, the remote session is told the message was
        // delivered. A SystemException from the transaction lookup only reaches the exception
        // listener, and the message is still returned.
        if (TxUtils.getTransaction() != null) {
          (session.getSession()).setDelivered(messageWrapper);
        }
        else if (this.listener == null) {
          (session.getSession()).setDelivered(messageWrapper);
        }
      }
      catch (SystemException se) {
        cw.onException(new JMSException(se.toString()));
      }
    }
    if (messageWrapper != null) { 
      // Except in CLIENT_ACKNOWLEDGE mode, the message is acknowledged before the caller sees it.
      if (session.getAcknowledgeMode() != Session.CLIENT_ACKNOWLEDGE) {
        session.acknowledge(messageWrapper.getMessage(), consumer);
      }
      return messageWrapper.getMessage();
    }
    return null;
  }


  /**
   * Get the first message if it is deliverable before returning.
   *
   * @return Message
   * @exception JMSException
   */

  public Message receiveNoWait() throws JMSException {

    return receive(0);
  }


  /**
   * Rollback a tx on this consumer.
   */

  public void rollback() {

    // Drops queued messages that were not yet consumed.
    if(incomingMessages != null) incomingMessages.clear();
  }


  /**
   * Close this consumer
   *
   * @exception JMSException
   */

  public void close() throws JMSException {

    session.removeSubscriber(consumer);
  }


  boolean deliver(MessageImpl message) throws JMSException {
    // Makes a later acknowledge on the message route back to this consumer.
    message.setAcknowledgable(this);
    if(listener != null) {
      if(incomingMessages == null) {
        incomingMessages = new MessageQueue();
        incomingMessages.setQueueReader(this);
      }
      message.setWriteable(false, "Message has been delivered");
      MessageWrapper wrapper = new MessageWrapper(message);
      try {
	// The transaction current on the delivering thread travels with the wrapper, so readQueue()
	// can restore it around the listener call.
	wrapper.setData(TxUtils.getTransaction());
      } catch (SystemException e) {
	cw.onException(new JMSException(e.toString()));
      }
      incomingMessages.put(wrapper);
      return false;
    }
    else if(requesting) {
      message.setWriteable(false, "Message has been delivered");
      incomingMessages.put(new MessageWrapper(message));
      return false;
    }
    // With no listener and no receive waiting, the message is refused with TimeoutException.
    throw new TimeoutException("Request Timed Out");
  }

  boolean deliver(JMSException exception) throws JMSException {
    // Exceptions are dropped for listener consumers and when no receive is waiting; a waiting
    // receive gets the exception through the queue.
    if(listener != null)
      return false;

    if(requesting) {
      incomingMessages.put(exception);
    }
    return false;
  }

  void enqueueMessage(MessageImpl message) {

    if(incomingMessages == null) incomingMessages = new MessageQueue();
    incomingMessages.put(new MessageWrapper(message, consumer, 0)); // acknowledged by this consumer's id
  }


  /**
   * Drains the queue on the calling thread and registers each wrapper with the remote session for
   * acknowledgement before calling the listener. With cacheAck, each message is acknowledged right
   * after onMessage; otherwise only lastAcknowledged, if set, is sent. A JMSException goes to the
   * connection's listener and the loop carries on.
   */
  void run(boolean cacheAck) {

    this.cacheAck = cacheAck;
    MessageWrapper wrapper = (MessageWrapper)incomingMessages.get();

    while(wrapper != null) {
      (session.getSession()).putMessageForAck(wrapper);
      MessageImpl mImpl = wrapper.getMessage();
      mImpl.setAcknowledgable(this);

      // Counts the call as in progress so the connection's close() waits for it; the finally keeps
      // the count balanced.
      cw.delivering(true);
      try {
        listener.onMessage(mImpl);
        if (cacheAck)
          session.acknowledge(mImpl, consumer);
        else {
          if (lastAcknowledged != null)
            session.acknowledge((MessageImpl)lastAcknowledged, consumer);
        }
      }
      catch (JMSException e) {
        cw.onException(e);
      }
      finally {
        cw.delivering(false);
      }

      wrapper = (MessageWrapper)incomingMessages.get();
    }
  }


  /**
   * Acknowlege a message that has been used
   * This will acknowledge any unackknowledged messages
   *
   * @param message the message to acknowledge
   */

  public void acknowledge(Message message) throws JMSException {
    // While caching, only the latest message is remembered, and run() acknowledges it later;
    // otherwise it is acknowledged at once.
    if(cacheAck) {
      lastAcknowledged = message;
    } else {
      session.acknowledge((MessageImpl)message, consumer);
    }
  }


  Message lastAcknowledged() {

    return lastAcknowledged;
  }

  /**
   * Queue callback for listener mode: it drains with get(null) and sets each wrapper's saved
   * transaction on this thread for the listener call, clearing it afterwards. An Exception or
   * Throwable from onMessage goes to the connection's listener instead of stopping the drain, and
   * true is always returned.
   */
  public boolean readQueue(MessageQueue mq) throws JMSException{

      MessageWrapper obj;
      while((obj = (MessageWrapper)incomingMessages.get(null)) != null) {
        Transaction tx = (Transaction)obj.getData();
        if (tx != null)
          ThreadStorage.current().setTransactionContext(tx);
        cw.delivering(true);
        try {
          if (session.getTransacted()) session.getSession().setDelivered(obj); // a commit in onMessage takes it
          // markDelivered runs only when onMessage returns normally.
          listener.onMessage(obj.getMessage());
          (session).markDelivered(obj, consumer);
        }
        catch (java.lang.Exception ex) {
          cw.onException(JMSUtilities.jmsException("Error delivering to " +
            "onMessage", ex));
        }
        catch (Throwable t) {
          cw.onException(new JMSException(t.toString()));
        }
        finally {
          cw.delivering(false);
          if (tx != null)
            ThreadStorage.current().setTransactionContext(null);
        }
      }
      return true;
    }


}
