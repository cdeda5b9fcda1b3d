/*
 * Server-side state for one topic session: it creates topics and temporary topics and manages
 * durable subscriptions whose messages are written to the persistent store. addDurableSubscriber
 * creates or reattaches a subscription and records it in the registry and the store.
 * deliverMessage, acknowledge and removeRegistration then advance each durable message's queue
 * state in the store, while flushTx commits each subscription's transaction queue.
 * processOutgoingMessages drains requested messages from the session's message stream, and
 * requestDelivery and removeRegistration wake a stream that is blocked on the given subscriber.
 */
package weblogic.jms.server;

import java.util.Enumeration;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSTopicSessionRemote;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.TemporaryTopicImpl;
import weblogic.jms.common.TimeoutException;
import weblogic.jms.common.TopicImpl;
import weblogic.utils.Debug;

class TopicSessionState extends SessionState implements JMSTopicSessionRemote {
  private static final boolean verbose = false;

  TopicSessionState(boolean transacted, int acknowledge, int send, 
	       JMSConnection connection)
    throws JMSException {
    super(transacted, acknowledge, send, connection);
  }
  
  public Topic createTopic(String topicName) throws JMSException {
    return super.registry.getManager().findOrCreateTopic(topicName);
  }

  public TemporaryTopicImpl createTemporaryTopic()
    throws JMSException {
    // Temporary topic names are the prefix $TOPIC: followed by the connection manager's next
    // temporary id; for example, id 7 gives $TOPIC:7.
    String destinationName = "$TOPIC:"+super.connection.getManager().nextTemporaryDestId();
    TemporaryTopicImpl tempTopic = new TemporaryTopicImpl(destinationName, this);
    // The registry keeps the temporary topic so that deleteTemporaryTopic can remove it later.
    super.registry.addTemporaryDestination(tempTopic);
    return tempTopic;
  }

  public void deleteTemporaryTopic(TemporaryTopic tempTopic)
    throws JMSException {
    super.registry.removeTemporaryDestination(tempTopic);
  }

    /*
     * Remove a durable subscriber
     * @param subscriptionName the user specified name for the subscription
     */
    public void unsubscribe(String subscriptionName)
	throws JMSException{
	// Durable subscriptions are keyed by the connection's client ID plus the subscription name,
	// the same pair that addDurableSubscriber looks up.
	String clientId = super.connection.getClientID();
            super.registry.removeDurableSubscriber(clientId, subscriptionName);
    }

    /*
     * Add a durable subscriber.
     * @param destination  topic to subscribe to
     * @param subscriptionName user suplied name for this
         *shared persistent subscription, for restarts
     * @param selector the message selector for this subscription
     * @param noLocal wether this subscriber wants msgs published by it's 
     *connection to be filtered out
     * @return subscriber id of the subscription
     * @exception JMSException thrown for various reasons
     */
  public int addDurableSubscriber
				  (Topic destination,
				   String subscriptionName,
				   String selector,
				   boolean noLocal) 
      throws JMSException {
    // Each check below rejects the request before any change is made to the registry or the store.
    if (destination instanceof TemporaryTopic)
      throw new JMSException("Cannot create DurableSubscriber for TemporaryTopic");

    String clientId = super.connection.getClientID();
    if (clientId == null)
      throw new JMSException("clientID for DurableSubscriber is null");

    if (subscriptionName == null)
      throw new JMSException("subcriptionID for DurableSubscriber is null");

    if (super.store == null)
      throw new JMSException("JMS connection pool not initialized");

    // A null or empty selector is saved as TRUE, so a later comparison against the stored selector
    // sees the same string.
    if (selector == null || selector.equals(""))
	selector = "TRUE";

    // Resolves the topic through the registry and checks receive permission before anything is
    // created or reattached.
    TopicImpl topic = 
      (TopicImpl)super.registry.getRegistrations(destination,
						 false).getDestination();
    super.registry.getManager().checkRecvPermission(topic);

    DurableRegistration subscription = super.registry.getRegistration(super.connection.getClientID(), subscriptionName);
    // With no subscription under this client ID and name, one is created, registered, persisted
    // and given the store's id before it is registered as a consumer of this session.
    if (subscription == null) {
      int consumerID = getConsumerID();

      subscription = new DurableRegistration(selector,
					     noLocal,
					     clientId, 
					     subscriptionName,
					     topic,
					     consumerID,
					     super.store);

      super.registry.addRegistration(this, subscription);
      // The store assigns the id that the queue-state updates in acknowledge, storeMessage and
      // removeRegistration use.
      int id = super.store.storeDurableConsumer(clientId,
                                                subscriptionName,
                                                topic,
                                                selector,
                                                noLocal);
      subscription.setId(id);

      registerConsumer(consumerID, subscription);
    } else {
        // An active subscription owned by another session cannot be taken over.
        if (subscription.isActive() &&
            subscription.getSession() != this) {
          throw new JMSException("Durable Subscription In Use");
        }

        // Only the selector and destination are compared; when either differs, both are
        // overwritten and the stored row is updated, with the current noLocal passed as well.
        if (!subscription.getSelector().equals(selector) 
            || !subscription.getDestination().equals(topic)) {
            subscription.setSelector(selector);
            subscription.setDestination(topic);
            super.store.updateDurableConsumer(subscription.getId(),
                                              clientId,
                                              subscriptionName,
                                              topic,
                                              selector,
                                              noLocal);
        }

        // An inactive subscription gets a fresh consumer id from this session and is registered
        // again; an active one keeps its id.
        if (!subscription.isActive()) {
          subscription.setSubscriberID(getConsumerID());
          registerConsumer(subscription.getSubscriberID(), subscription);
        } else {
            // Already active in this session: flush its locally held messages
            super.messageStream.transferMessages(subscription.getSubscriberID(), 
                                                 null);
        }
    }
    
    return(subscription.getSubscriberID());
  }

    protected SessionRegistration getRegistration(String selector,
                                                  boolean noLocal,
                                                  DestinationImpl destination,
                                                  int consumerID)
      throws InvalidSelectorException {
    // Non-durable subscribers of this session are plain TopicRegistration objects.
    return new TopicRegistration(selector, noLocal, destination, consumerID);
  }

  protected void removeRegistration(SessionRegistration registration) throws JMSException {
    // The subscription leaves the registry before its held messages are drained.
    super.registry.removeSubscription(this, registration);
    if (registration instanceof DurableRegistration) {
        DurableRegistration durable = (DurableRegistration) registration;
        durable.deactivate();

        // Persist pending persistent messages not yet stored for the subscription
        MessageQueue queue = new MessageQueue();
        super.messageStream.transferMessages(durable.getSubscriberID(), queue);
        MessageWrapper wrapper = (MessageWrapper) queue.get();
        while (wrapper != null) {
            if (wrapper.getMessage().getJMSDeliveryMode() == javax.jms.DeliveryMode.PERSISTENT &&
                wrapper.getQueueState() == 0) {

                MessageImpl message = wrapper.getMessage();
                super.store.storeMessageQueue(durable.getId(),
                                           message,
                                           1);

                message.incrDurableSubscriberRcvd();
                if (message.stabilize())
                   super.store.setStable(message);
            }
            wrapper = (MessageWrapper) queue.get();
        }
    } else {
        // For non-durable subscribers, held messages are transferred with no target queue.
        super.messageStream.transferMessages(registration.getSubscriberID(), null);
    }

    // If the stream is blocked waiting on this subscriber, its timeout is set to Long.MAX_VALUE
    // and the stream is told to unblock.
    if (super.messageStream.isBlocker(registration.getSubscriberID())) {
        registration.setTimeout(Long.MAX_VALUE);
         // attempt unblock
        Debug.say("attempting unblock");
        ((MessageQueue) super.messageStream).unblockExecution();
     }
  }

    /*
     * Persist a message for a durable subscription.
     */
    private void storeMessage(MessageWrapper wrapper) throws JMSException {
      // Writes queue state 2; the early return makes a repeat call for the same wrapper a no-op.
      final int newState = 2;

      if(wrapper.getQueueState() == newState) return;
      MessageImpl message = wrapper.getMessage();
      DurableRegistration data = (DurableRegistration) wrapper.getData();
      int id = data.getId();

      try {
        // Message state 6 takes the update path; inside a transaction the subscription's TX queue
        // name is passed, and the update runs under txlock after ensureTxState.
        if (message.getState() == 6) {
            if (super.txcontext != null) {
              String queueName = null;
              if (data instanceof DurableRegistration) {
                queueName = ((DurableRegistration) data).getTXQueueName();
              }
              // Update the queue state under the transaction lock
              synchronized(super.txlock) {
                ensureTxState();
                super.store.updateQueueState(id, message.getId(), newState, queueName);
              }
            } else {
                super.store.updateQueueState(id, message.getId(), newState, null);
            }
        }
        else if (!message.getJMSRedelivered())
        {
          
          // Otherwise a row is stored only for a message not marked redelivered, and only then is
          // the durable receive count raised and stability checked.
          super.store.storeMessageQueue(id, message, newState);
          message.incrDurableSubscriberRcvd();
          if (message.stabilize()) super.store.setStable(message);
        }
  
        // The wrapper is marked even when nothing was written, as for a redelivered message that
        // is not in state 6.
        wrapper.setQueueState(newState);
      } catch (RuntimeException e) {
        // Runtime failures are logged and rethrown so the caller still sees them.
        Debug.say(this+":Exception updating "+message+" state="+newState);
        logMessage(e);
        throw e;
      }
    }
    
    protected void acknowledge(MessageWrapper wrapper) throws JMSException 
    {
	MessageImpl message = wrapper.getMessage();
	// Only persistent messages of durable subscriptions are updated in the store here; their state
	// becomes 3, tagged with the TX queue name when a transaction context exists.
	if(message.getJMSDeliveryMode() == javax.jms.DeliveryMode.PERSISTENT &&
	   wrapper.getData() instanceof DurableRegistration)
	  {
	    int id = ((DurableRegistration)wrapper.getData()).getId();
	    String queueName = null;
	    if(super.txcontext != null)
	      queueName = 
		((DurableRegistration)wrapper.getData()).getTXQueueName();
	    super.store.updateQueueState(id, message.getId(), 3, queueName);
	}
    }

  protected boolean requestDelivery(SessionRegistration registration, 
				    long timeout)
      throws JMSException {
    // When the stream is blocked on this subscriber, it is woken instead of calling the base
    // request; the timeout is set one below Long.MAX_VALUE, whereas removeRegistration uses
    // Long.MAX_VALUE.
    if (super.messageStream.isBlocker(registration.getSubscriberID())) {
        // there is a consumer that has requested delivery, it may be blocked
        // so unblock it.
        registration.setTimeout(Long.MAX_VALUE - 1);
        ((MessageQueue) super.messageStream).unblockExecution();
        return(true);
    }
    return super.requestDelivery(registration, timeout);
  }

  protected boolean processOutgoingMessages() throws JMSException {
    // Stream status 2 makes this return true without delivering anything.
    if (super.messageStream.getStreamStatus() == 2) {
      return(true);
    }
    else {
       MessageWrapper wrapper = super.messageStream.getRequested();
      
       // Delivers requested messages one by one; on failure the message is put back with unget and
       // false is returned, so the remaining messages stay queued.
       while (wrapper != null) {
         try {
             deliverMessage(wrapper, (TopicRegistration) wrapper.getData());
         } catch (TimeoutException e) {
	     Debug.say(wrapper.getMessage()+": REQUEST TIMED OUT,"+e);
           super.messageStream.unget();
           return(false);
         } catch (JMSException e) {
	     Debug.say(wrapper.getMessage()+": DELIVERY FAILURE,"+e);
           super.messageStream.unget();
           SessionRegistration data = (TopicRegistration)wrapper.getData();
           // The error is sent to the client only for registrations without a listener; a failure
           // while sending it is logged and ignored.
           if (!data.hasListener()) {
               try {
                   super.deliverException(e, data);
               } catch (Exception ex) {
                   Debug.say("Could not send error to client");
               }
           }
           return(false);
         }
         wrapper = super.messageStream.getRequested();
       }

       return(true);
    }
  }

    /*
     * Override the base method to store the messages for a durable subscription, if needed.
     */

  protected boolean deliverMessage(MessageWrapper message, SessionRegistration data) throws JMSException {
    // Persistent messages for durable subscriptions are stored before the base delivery, so a
    // store failure stops the delivery.
    if (data instanceof DurableRegistration) {
      if (message.getMessage().getJMSDeliveryMode() == javax.jms.DeliveryMode.PERSISTENT) {
           storeMessage(message);
           message.setQueueState(2);
      }
    }

    return super.deliverMessage(message, data);
  }

  protected void flushTx() throws JMSException {
    // There is nothing to commit when the session has no registrations or the store allows no
    // durable subscriber tables.
    if (super.registrations == null)
       return;
    
    if (!hasDurableSubscriberTables())
       return;

    Enumeration enumeration = super.registrations.elements();
    while (enumeration.hasMoreElements()) {
      SessionRegistration registration = (SessionRegistration) enumeration.nextElement();
      if (!(registration instanceof DurableRegistration))
        continue;
      
      // Each durable subscription of this session commits its own TX queue.
      String queueName = ((DurableRegistration) registration).getTXQueueName();
      super.store.commitQueueState(queueName);
    }
  }
    
    /*
     *  Whether the store allows any durable subscriber tables.
     */
    private boolean hasDurableSubscriberTables() {
    // False when there is no store or when its durable subscriber limit is zero or negative.
    if (super.store == null)
      return false;
    if (super.store.getMaxDurableSubscribers() <= 0)
      return false;
    return true;
  }


  private void logMessage(Exception e) {
    JMSManager.logMessage(e);
  }

}
