/*
 * Holds a durable topic subscription and keeps its messages while no session is attached. activate
 * allocates a transaction queue and opens an in-memory buffer for messages that arrive during
 * loading. It then reads the stored messages, puts them ahead of the buffered ones, hands
 * everything to the session and attaches that session. deliver sends each message to the attached
 * session, or to the buffer while activation runs, or otherwise writes persistent messages to the
 * store. deactivate detaches the session and frees the transaction queue, and
 * unprocessedMessageCount reads the store's counts while no session is attached.
 */
package weblogic.jms.server;

import javax.jms.DeliveryMode;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.TopicImpl;

class DurableRegistration extends TopicRegistration {
    /**
     * Non-null only inside activate, from the point it is created until it is handed to the
     * session; deliver adds messages to it while the stored ones load.
     */
    private MessageQueue messageBuffer;
    private JMSPersistentStore store;
    private int durableID;
    private String clientID;
    private String subscriptionName;
    /**
     * Null whenever no transaction queue is held; activate sets it and deactivate releases it and
     * clears it.
     */
    private String txQueueName;

    DurableRegistration(final String selector, final boolean noLocal,
                        final String clientID, final String subName,
                        final TopicImpl topic, final int consumerID,
                        final JMSPersistentStore store)
            throws InvalidSelectorException, JMSException {
        super(selector, noLocal, topic, consumerID);

        this.clientID = clientID;
        this.subscriptionName = subName;

        this.store = store;
        txQueueName = null;
    }

    String getClientID() {
        return clientID;
    }

    String getSubscriptionName() {
        return subscriptionName;
    }

    int getId() {
        return durableID;
    }

    void setId(int id) {
        durableID = id;
    }

    String getTXQueueName() {
        return txQueueName;
    }

    void activate(SessionState session) throws JMSException {
        // Allocated before loading so that the failure path below can release it through
        // deactivate.
        txQueueName = store.allocateTxQueue();

        synchronized (this) {
            // Created under the lock that deliver also takes, so messages published from now on
            // are buffered in memory instead of written to the store, and they end up behind the
            // loaded ones.
            messageBuffer = new MessageQueue();
        }

        MessageQueue storedMessages = new MessageQueue();

        // Load stored messages in state 2 first, then those in state 1
        try {
            store.getMessages(durableID, 2, storedMessages);
            store.getMessages(durableID, 1, storedMessages);
        } catch (JMSException e) {
            // The buffer is dropped and deactivate frees the transaction queue before the store
            // error is rethrown.
            synchronized (this) {
                messageBuffer = null;
            }
            deactivate();
            throw e;
        }

        if (hasListener()) {
            setTimeout(Long.MAX_VALUE);
        }

        synchronized (this) {
            // Binds the loaded messages to this subscriber. prepend then places them ahead of the
            // messages buffered during loading, so the session receives older stored messages
            // first.
            storedMessages.setConsumer(subscriberID, this);

            messageBuffer.prepend(storedMessages);
            session.deliver(messageBuffer);

            // Clearing the buffer and attaching the session inside one lock means a concurrent
            // deliver either finds the buffer, before the hand-off, or the session, after it, and
            // never neither.
            messageBuffer = null;
            this.session = session;
        }
    }

    protected boolean reject(MessageImpl msg) {
        // Durable subscribers never reject
        return false;
    }

    /**
     * Persistent messages have their sent count raised before routing, whichever of the three
     * destinations below takes them.
     */
    protected void deliver(MessageImpl message) {
		boolean persistent =
			(message.getJMSDeliveryMode() == DeliveryMode.PERSISTENT);
        if (persistent) {
            message.incrDurableSubscriberSent();
        }

        MessageWrapper wrapper =
            new MessageWrapper(message, subscriberID, 0);
        wrapper.setData(this);

        // The unlocked check is a fast path. The locked branch checks session again because
        // activate assigns it while holding the lock.
        if (session != null) {
            session.deliver(wrapper);
        } else {
            synchronized (this) {
                if (session != null) {
                    session.deliver(wrapper);
                } else if (messageBuffer != null) {
                    messageBuffer.put(wrapper);
                } else {
                    // No one to get the message
                    if (persistent) {
                        try {
                            store.storeMessageQueue(
                                durableID, message, 1);
                            message.incrDurableSubscriberRcvd();
                            if (message.stabilize()) {
                                store.setStable(message);
                            }
                        } catch (JMSException e) {
                            logMessage(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * True exactly when a session is attached.
     */
    boolean isActive() {
        return (session == null) ? false : true;
    }

    void deactivate() {
        session = null;
        messageBuffer = null;
        timeout = 0;

        try {
            // A second call finds txQueueName null and skips deallocation. A failed deallocation
            // is logged and leaves the name set.
            if (txQueueName == null) {
                return;
            }

            store.deallocateTxQueue(txQueueName);
            txQueueName = null;
        }
        catch (JMSException e) {
            logMessage(e);
        }
    }

    public String toString() {
        return "DurableReg[" + session + "]";
    }

    private void logMessage(Exception e) {
        JMSManager.logMessage(e);
    }

    /**
     * Sums the counts for the two states that activate loads. A store error is logged and reported
     * as 0.
     */
    private int storedMessageCount() {
        try {
            return store.getMessagesCount(durableID, 2) +
                store.getMessagesCount(durableID, 1);
        }
        catch (JMSException e) {
            JMSManager.logMessage(e);
            return 0;
        }
    }

    /**
     * Uses the store counts while detached and the session's own count while attached.
     */
    public int unprocessedMessageCount() {
        return (session == null) ? storedMessageCount() :
            session.unprocessedMessageCount();
    }
}
