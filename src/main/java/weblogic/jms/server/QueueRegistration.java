/*
 * Binds one receiver to a shared QueueRegistrations through a cursor and pulls the next message
 * matching its selector when a receive is pending. timeout holds the deadline of the outstanding
 * request: dequeue serves only while it is later than the given time and clears it to 0 once
 * served. requestDelivery either delivers at once or records the deadline. Listeners request with
 * Long.MAX_VALUE so they never time out.
 */
package weblogic.jms.server;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageWrapper;

class QueueRegistration extends SessionRegistration {
    private MessageCursor cursor;
    private QueueRegistrations qregs;

    QueueRegistration() {}

    QueueRegistration(String expr,boolean noLocal,DestinationImpl dest,int srvrID)
        throws InvalidSelectorException {
        super(expr,noLocal,dest,srvrID);
    }

    /**
     * Before setRegistrations, or after removeCursor, the cursor is null and nothing is dequeued.
     * A served wrapper is stamped with this subscriber, queue state 0 and this registration as its
     * data.
     */
    MessageWrapper dequeue(long currentTime) throws JMSException {

        MessageWrapper wrapper = null;

        if (timeout > currentTime) {
            if (cursor == null) return null;
            wrapper = (MessageWrapper)
                qregs.get(cursor, expr);
            if (wrapper != null) {
                wrapper.setConsumer(subscriberID);
                wrapper.setQueueState(0);
                wrapper.setData(this);
                timeout = 0;
            }
        }
        return wrapper;
    }

    /**
     * For example, a receive with deadline T that finds no match stores T, so a later dequeue with
     * a current time before T can still serve it.
     */
    boolean requestDelivery(long timeout) throws JMSException {

        if (cursor == null) return false;

        MessageWrapper wrapper = (MessageWrapper)
            qregs.get(cursor, expr);

        if (wrapper != null) {
            wrapper.setConsumer(subscriberID);
            wrapper.setData(this);
            wrapper.setQueueState(0);
            deliver(wrapper);
            return true;
        } else {
            this.timeout = timeout;
            return false;
        }
    }

    private boolean isExpired(MessageWrapper wrapper) {
        long expireTime = wrapper.getMessage().getJMSExpiration();
        return (expireTime != 0l && expireTime < System.currentTimeMillis());
    }

    /**
     * Tries each registration along next in order and returns the first message found, or null if
     * the chain yields none.
     */
    MessageWrapper dequeueOne(long currentTime) throws JMSException {
        QueueRegistration current = this;
        MessageWrapper wrapper = null;

        do {
            wrapper = current.dequeue(currentTime);
            current = (QueueRegistration) current.next;
        } while (wrapper == null && current != null);

        return wrapper;
    }

    void setRegistrations(Registrations registrations) {
        qregs = (QueueRegistrations) registrations;
        cursor = qregs.getCursor();
    }

    /**
     * Without a session, delivery is handed back to the shared registrations.
     */
    protected void deliver(MessageWrapper wrapper) throws JMSException {
        if (session != null) {
            session.deliver(wrapper);
        } else {
            qregs.deliver(wrapper);
        }
    }
 
    protected void deliver(MessageImpl message) {
        super.deliver(message);
    }
    
    public void activate(SessionState sstate) throws JMSException {
        super.activate(sstate);
        if (hasListener()) {
            requestDelivery(Long.MAX_VALUE);
        }
    }

    /**
     * Only a change of state has any effect; switching a listener on while a session exists starts
     * an immediate delivery request.
     */
    void hasListener(boolean listener) throws JMSException {
        if (hasListener() != listener) {
            super.hasListener(listener);
            if (listener && session != null) {
                requestDelivery(Long.MAX_VALUE);
            }
        }
    }

    public QueueRegistrations getQueueRegistrations() {
        return qregs;
    }

    public String toString() {
        return "QueueReg[" + session + ":" + qregs + "]";
    }

    public void removeCursor() throws JMSException {
        qregs.removeCursor(cursor);
        cursor = null;
    }
}
