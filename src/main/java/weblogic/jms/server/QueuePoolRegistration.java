/*
 * A queue registration that hands messages to a connection consumer instead of a session, chained
 * with others through next. deliverMessages drains each registration in turn and saves every
 * message for acknowledgement before delivery. close shuts the consumer, after which reject
 * refuses all messages.
 */
package weblogic.jms.server;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageWrapper;

class QueuePoolRegistration extends QueueRegistration {

    protected JMSConnectionConsumer consumer;

    QueuePoolRegistration(String expr, JMSConnectionConsumer consumer)
        throws InvalidSelectorException {

        setSelector(expr);

        this.consumer = consumer;

        // QueuePoolRegistration(s) are always available to receive messages
        timeout = Long.MAX_VALUE;
    }

    protected void deliver(MessageImpl message) {
        consumer.deliver(message);
    }

    /**
     * Searches the chain recursively for the registration that owns cc and returns null when none
     * matches; each next link is cast to QueuePoolRegistration.
     */
    QueuePoolRegistration getPoolRegistration(JMSConnectionConsumer cc) {

        if (consumer == cc) {
            return this;
        } else if (next == null) {
            return null;
        } else {
            return ((QueuePoolRegistration) next).getPoolRegistration(cc);
        }
    }

    void deliverMessages(QueueRegistrations qreg) throws JMSException {
        QueuePoolRegistration current = this;
        do {
            // dequeue(0) succeeds whenever timeout is positive and sets timeout to 0 on success.
            // Resetting it to Long.MAX_VALUE below keeps this registration draining until dequeue
            // returns null, and then the loop moves on.
            MessageWrapper wrapper = (MessageWrapper) current.dequeue(0);
            if (wrapper != null) {
                if (qreg != null) { qreg.saveQueuePoolMessageForAck(wrapper); }
                current.deliver(wrapper.getMessage());
                current.timeout = Long.MAX_VALUE;
            } else {
                current = (QueuePoolRegistration) current.next;
            }

        } while (current != null);
    }


    protected boolean reject(MessageImpl msg) {
        if (consumer == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If consumer.close throws, the consumer field stays set and reject keeps accepting messages.
     */
    void close() throws JMSException {
        if (consumer != null) {
            consumer.close();
        }
        consumer = null;
    }

    public String toString() {
        return "QueuePoolRegistration[" + consumer + "]";
    }
}
