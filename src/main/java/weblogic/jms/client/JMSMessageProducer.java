package weblogic.jms.client;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

/**
 * Client side messageproducer. <p>
 *
 * Sends messages through its session.
 */

public final class JMSMessageProducer
  implements TopicPublisher, QueueSender {

  private int producerId;
  private Destination destination;
  private JMSSession session;
  private int defaultDeliveryMode;
  private int defaultPriority;
  private long defaultTimeToLive;
  private boolean disableMessageId;
  private boolean disableMessageTimestamp;



  protected JMSMessageProducer(int producerId,
                               Destination destination,
                               JMSSession session,
			       int deliveryMode) {

    // Default priority is 5 until setPriority changes it.
    defaultPriority = 5;

    this.producerId = producerId;
    this.destination = destination;
    this.session = session;
    this.defaultDeliveryMode = deliveryMode;
  }


  //--------------------------TopicPublisher Interface--------------------//

  /**
   * Get the topic for this publisher. <p>
   *
   * @return Topic
   */

  public Topic getTopic() throws JMSException {

    return (Topic)destination;
  }


  /**
   * Publish a message using the defaults.
   *
   * @param message Message to publish
   * @exception JMSException set if something goes wrong.
   */

  public void publish(Message message) throws JMSException {

    // Defaults are read at send time, so later setter calls apply to every message sent
    // afterwards.
    session.sendMessage(producerId, destination, message,
			defaultDeliveryMode, defaultPriority,
			defaultTimeToLive);
  }


  /**********************************************************************
   * @param message message to send
   * @param deliveryMode delivery mode for message, (persistent|non-persistent)
   * @param priority message importance
   * @param ttl expiration time.
   * @exception JMSException
   **********************************************************************/

  public void publish(Message message,
		      int deliveryMode,
		      int priority,
		      long ttl) throws JMSException {

    session.sendMessage(producerId, destination, message,
			deliveryMode, priority, ttl);
  }


  /**
   * Publish a message as anonymous publisher to the specified topic. <p>
   *
   * @param topic to send to
   * @param message to send
   * @exception JMSException
   */

  public void publish(Topic topic, Message message) throws JMSException {

    // Anonymous form: the topic given here replaces this producer's destination for this one
    // message only.
    session.sendMessage(producerId, topic, message,
			defaultDeliveryMode, defaultPriority,
			defaultTimeToLive);
  }


  /**
   * Publish a message as anonymous publisher to the specified topic. <p>
   *
   * @param topic to send to
   * @param message to send
   * @param deliveryMode (persistent|nonpersistent)
   * @param priority
   * @param ttl
   * @exception JMSException
   */

  public void publish (Topic topic,
		       Message message,
		       int deliveryMode,
		       int priority,
		       long ttl) throws JMSException {

    session.sendMessage(producerId, topic, message,
			deliveryMode, priority, ttl);
  }


  //-------------------------QueueSender Interface----------------------//

  /**
   * Get the queue for this sender.
   *
   * @return Queue the queue
   * @exception JMSException
   */

  public Queue getQueue() throws JMSException {

    return (Queue)destination;
  }


  /**
   * Send message using the defaults.
   *
   * @param message Message to send
   * @exception JMSException set if something goes wrong.
   */

  public void send(Message message) throws JMSException {

    session.sendMessage(producerId, destination, message,
			defaultDeliveryMode, defaultPriority,
			defaultTimeToLive);
  }


  /**
   * @param message to send
   * @param deliveryMode (persistent|nonpersistent)
   * @param priority of message
   * @param ttl time to live
   * @exception JMSException
   */

  public void send(Message message,
		   int deliveryMode,
		   int priority,
		   long ttl) throws JMSException {

    session.sendMessage(producerId, destination, message,
			deliveryMode, priority, ttl);
  }


  /**
   * Send an anonymous message.
   * destination is specified in the call
   *
   * @param queue to send to
   * @param message to send
   * @exception JMSException
   */

  public void send(Queue queue, Message message) throws JMSException {

    session.sendMessage(producerId, queue, message,
			defaultDeliveryMode, defaultPriority,
			defaultTimeToLive);
  }


  /**
   * Send an anonymous message.
   * destination is specified in the call
   *
   * @param queue
   * @param message
   * @param deliveryMode (persistent|nonpersistent)
   * @param priority
   * @param ttl
   * @exception JMSException
   */

  public void send(Queue queue,
		   Message message,
                   int deliveryMode,
		   int priority,
		   long ttl) throws JMSException {

    session.sendMessage(producerId, queue, message,
			deliveryMode, priority, ttl);
  }


  /**
   * Set if the message id should be disabled.
   *
   * @param disableID id disabling fleg
   * @exception JMSException if something goes bad
   */

  public void setDisableMessageID(boolean disableID) throws JMSException {

    // Only stored and returned; no send here reads this flag.
    disableMessageId = disableID;
  }


  /**
   * Is the message id disabled
   *
   * @return boolean true if disabled
   */

  public boolean getDisableMessageID() throws JMSException {

    return disableMessageId;
  }


  /**
   * Set if the message timestamp should be disabled
   *
   * @param disableTimestamp flag true is disable
   */

  public void setDisableMessageTimestamp(boolean disableTimestamp)
    throws JMSException {

    // Only stored and returned; no send here reads this flag.
    disableMessageTimestamp = disableTimestamp;
  }


  /**
   * Get the disable timestamp flag
   *
   * @return boolean set if disabled
   */

  public boolean getDisableMessageTimestamp() throws JMSException {

    return disableMessageTimestamp;
  }


  /**
   * Set the delivery mode to be used
   *
   * @param deliveryMode (persistent|nonpersistent)
   */

  public void setDeliveryMode(int deliveryMode) throws JMSException {

    defaultDeliveryMode = deliveryMode;
  }


  /**
   * Get the delivery mode.
   *
   * @return int the delivery mode
   */

  public int getDeliveryMode() throws JMSException {

    return defaultDeliveryMode;
  }


  /**
   * Set the message priority level.
   *
   * @param priority
   */

  public void setPriority(int priority) throws JMSException {

    defaultPriority = priority;
  }


  /**
   * Get the message priority level.
   *
   * @return int priority
   */

  public int getPriority() throws JMSException {

    return defaultPriority;
  }


  /**
   * Set the message expiration time. (millis)
   *
   * @param timeToLive
   */

  public void setTimeToLive(int timeToLive) throws JMSException {

    // Takes an int, so the time to live is limited to int range; the stored value is a long.
    defaultTimeToLive = timeToLive;
  }


  /**
   * Get the messag expiration time.
   *
   * @return int milliseconds
   */

  public long getTimeToLive() throws JMSException {

    // Narrowed back to int; the only setter takes an int, so no value is lost.
    return (int)defaultTimeToLive;
  }


  // JMS 1.1 forms the API jar adds: a long time to live and the generic destination sends.
  public void setTimeToLive(long timeToLive) throws JMSException { defaultTimeToLive = timeToLive; }

  public Destination getDestination() throws JMSException { return destination; }

  public void send(Destination dest, Message message) throws JMSException {
    session.sendMessage(producerId, dest, message, defaultDeliveryMode, defaultPriority, defaultTimeToLive);
  }

  public void send(Destination dest, Message message, int deliveryMode, int priority, long ttl) throws JMSException {
    session.sendMessage(producerId, dest, message, deliveryMode, priority, ttl);
  }

  /**
   * Close the producer.
   */

  public void close() throws JMSException {

    // Only removes the producer from the session; the session itself stays open.
    session.removeProducer(producerId);
  }

}
