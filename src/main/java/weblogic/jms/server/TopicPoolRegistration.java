/*
 * Registration that hands matching topic messages to a connection consumer instead of a session.
 * Pool registrations for one destination are chained through next, and getPoolRegistration walks
 * that chain to find the entry for a given consumer, returning null at the chain's end. After
 * close the consumer is null and reject refuses every message.
 */
package weblogic.jms.server;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.MessageImpl;

class TopicPoolRegistration extends SessionRegistration  {
	
    protected  JMSConnectionConsumer consumer;

    protected void deliver(MessageImpl mesg) {
	consumer.deliver(mesg);
    }
    TopicPoolRegistration (String mesgSelector,
				 JMSConnectionConsumer consumer)
					throws InvalidSelectorException {
	setSelector(mesgSelector);
	this.consumer = consumer;
    }
    
    TopicPoolRegistration getPoolRegistration (JMSConnectionConsumer consumer) {
		if (this.consumer == consumer)
			return this;
		if (next == null)
			return null;
		return ((TopicPoolRegistration)next).getPoolRegistration(consumer);
    }
	
	protected boolean reject(MessageImpl mesg) {
		if (consumer != null)
			return false;
		else
			return true;
	}

	void close() throws JMSException {
		if (consumer != null)
			consumer.close();

		consumer = null;
	}
	
	
	public String toString() {
	    return "TopicPoolRegistration["+consumer+"]";
	}
	
}
