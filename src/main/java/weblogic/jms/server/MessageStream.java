/*
 * Holds the messages pending delivery (the inherited queue), plus the ones delivered but not yet
 * acknowledged and, for transacted streams, a rollback queue. get hands out pending messages with
 * the unacknowledged queue as target, and acknowledgement calls split or swap that queue. recover
 * marks both side queues redelivered and passes them to prepend. getRequested adds expiry skipping
 * and the registration's receive timeout on top of get.
 */
package weblogic.jms.server;

import javax.jms.JMSException;

import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;

final class MessageStream extends MessageQueue {

    private MessageQueue unacknowledged;
    private MessageQueue rollbackQueue;

    private boolean transacted;

    private static final boolean debug = false;

    static final long serialVersionUID = -4874428770372913292L;

    private int streamStatus;

    public static final int IDLE = 0;
    public static final int BUSY = 1;
    public static final int ROLLING_BACK = 2;
    public static final int ROLLBACK_WAIT = 3;

    MessageStream(boolean transacted) {
        this.transacted = transacted;
        this.unacknowledged = new MessageQueue();
        if (transacted) {
            this.rollbackQueue = new MessageQueue();
        }
    }

    MessageStream() {
        this(false);
    }

    public MessageWrapper get() {
        return super.get(unacknowledged);
    }

    void putForAck(MessageWrapper message) {
        unacknowledged.put(message);
    }

    int messageCount() {
        return super.size();
    }
    int rollbackCount() {
        if (transacted) {
            return rollbackQueue.size();
        } else {
            return 0;
        }
    }
    int unacknowledgedCount() {
        return unacknowledged.size();
    }

    boolean isTransacted() {
        return transacted;
    }

    /**
     * Turning transactions off discards the rollback queue and any messages in it; turning them on
     * keeps an existing one.
     */
    void setTransacted(boolean transacted) {
        this.transacted = transacted;
        if (transacted) {
            if (rollbackQueue == null) {
                rollbackQueue = new MessageQueue();
            }
        } else {
            rollbackQueue = null;
        }
    }

    void unget() {
        MessageWrapper wrapper = unacknowledged.getLast();

        if (wrapper != null) super.push(wrapper);
    }

    MessageQueue acknowledge(int messageId, long receipt) {
        return unacknowledged.splitQueue(messageId, receipt);
    }

    MessageQueue acknowledge(long receipt) {
        return unacknowledged.splitQueue(receipt);
    }

    /**
     * Swaps in an empty queue under the lock and returns the old one, so the caller receives every
     * message that was unacknowledged.
     */
    synchronized MessageQueue acknowledgeAll() {
        MessageQueue oldQueue = unacknowledged;
        unacknowledged = new MessageQueue();
        return oldQueue;
    }

    MessageWrapper getAck(MessageQueue deliveryList) {
        return deliveryList.get(rollbackQueue);
    }

    /**
     * Moves messages by calling get with this stream as target until the list returns null, then
     * schedules execution once.
     */
    void append(MessageQueue deliveryList) {
        while (deliveryList.get(this) != null);
        this.scheduleExecution();
    }

    void commit() {
        if (transacted)
            rollbackQueue.clear();
    }

    /**
     * Unacknowledged messages are handed to prepend first and the rollback queue second.
     */
    synchronized void recover(JMSPersistentStore store) throws JMSException {
        unacknowledged.markRedelivered(store);
        prepend(unacknowledged);
        if (transacted) {
            rollbackQueue.markRedelivered(store);
            prepend(rollbackQueue);
        }
    }

    public synchronized int getStreamStatus() {
        return streamStatus;
    }

    public synchronized void setStreamStatus(int status) {
        streamStatus = status;
    }

    public void transferMessages(int queueID, MessageQueue targetQueue) {
        unacknowledged.transferMessages(queueID, targetQueue);
        super.transferMessages(queueID,targetQueue);
    }

    void resetQueues() {
        if (transacted) {
            if (rollbackQueue == null) {
                rollbackQueue = new MessageQueue();
            } else {
                rollbackQueue.clear();
            }
        }
        unacknowledged.clear();

    }
    /**
     * True when the stream is in the state getRequested sets on a timed-out request and the head
     * message's registration has the given subscriber id. A head whose data is not a
     * TopicRegistration counts as not blocking.
     */
    synchronized boolean isBlocker(int id) {
        if (this.execState == 3 && head != null) {
            try {
                SessionRegistration reg =
                    (TopicRegistration) ((MessageWrapper)head).getData();
                if (reg != null && reg.getSubscriberID() == id) {
                    return true;
                }
            } catch (ClassCastException e) {
            }
        }
        return false;
    }

    /**
     * Expired messages are drawn and skipped. For a registration whose deadline is still ahead,
     * the message is returned and the timeout reset to 0, so the next call finds a past deadline,
     * pushes the message back and stops. A timeout of Long.MAX_VALUE is never reset, and a
     * registration with no session is served regardless of its deadline.
     */
    synchronized MessageWrapper getRequested() {

        MessageWrapper wrapper;
        do {
            wrapper = get();
        } while (wrapper != null && isExpired(wrapper));

        if (wrapper == null) return null;

        SessionRegistration reg = (TopicRegistration) wrapper.getData();

        long timeout = reg.getTimeout();
        if (timeout < System.currentTimeMillis() && reg.getSession() != null) {
            unget();
            execState = 3;
            return null;
        } else {
            if (timeout != Long.MAX_VALUE) {
                reg.setTimeout(0);
            }
        }
        return wrapper;
    }

    /**
     * An expiration of 0 means the message never expires.
     */
    private boolean isExpired(MessageWrapper wrapper) {
        long expireTime = wrapper.getMessage().getJMSExpiration();
        return (expireTime != 0l && expireTime < System.currentTimeMillis());
    }

    public void dumpState() {

        System.out.println();
        System.out.println("Delivery Pending");
        super.dumpState();

        System.out.println();
        System.out.println("Delivered but not acknowledged");
        if (unacknowledged != null) {
            unacknowledged.dumpState();
        } else {
            System.out.println("<none>");
        }
        if (rollbackQueue != null) {
            System.out.println();
            System.out.println("Rollback List");
            rollbackQueue.dumpState();
        }
    }
}
