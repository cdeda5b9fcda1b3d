/*
 * Topic subscriber registration that sets the timeout to Long.MAX_VALUE whenever a listener is
 * present, both on activation and when a listener is newly added.
 */
package weblogic.jms.server;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.DestinationImpl;

class TopicRegistration extends SessionRegistration {


    TopicRegistration(	String mesgSelector,
    						boolean noLocal,
    						DestinationImpl d,
    						int subscriberID)
    		throws InvalidSelectorException
    {
    		super(mesgSelector, noLocal, d, subscriberID);
	}
	
	void activate(SessionState newSession) throws JMSException {

		super.activate(newSession);
        if (hasListener())
    	    setTimeout(Long.MAX_VALUE);

	}
	
	void hasListener(boolean b) throws JMSException {
		
		
		// Repeating the current listener state changes nothing.
		if (hasListener() == b)
			return;
		super.hasListener(b);
		if (b == true)
		    setTimeout(Long.MAX_VALUE);
	}
		
	
	public  String toString() {
		return "TopicReg["+session+"]";
	}

}
