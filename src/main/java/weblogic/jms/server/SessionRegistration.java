package weblogic.jms.server;

import com.sun.java.util.collections.Set;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageWrapper;
import weblogic.utils.UnsyncHashtable;
import weblogic.utils.expressions.Expression;
import weblogic.utils.expressions.ExpressionParser;
import weblogic.utils.expressions.ExpressionParserException;

/**
 * One node in a linked list of registrations on the same destination; each node matches messages
 * with its own selector.
 */
class SessionRegistration
{
    /**
     * Both are sentinel timeouts near Long.MAX_VALUE, so real timeouts must stay below
     * TIMEOUT_NO_WAIT.
     */
    public static final long TIMEOUT_NEVER = Long.MAX_VALUE;
    public static final long TIMEOUT_NO_WAIT = Long.MAX_VALUE - 1;

    protected long timeout;
    protected SessionState session;
    protected DestinationImpl dest;
    protected String selector;
    protected Expression expr;
    protected int subscriberID;
    protected SessionRegistration next;
    protected boolean noLocal;
    private boolean hasListener = false;
    private static final boolean verbose = false;
    
    SessionRegistration(String selector,
                           boolean noLocal,
                           DestinationImpl dest,
                           int subscriberID)
        throws InvalidSelectorException
    {
        // setSelector throws InvalidSelectorException for a bad selector, so the object is never
        // built with an unparsed one.
        setSelector(selector);
        // Also stores a null selector, which setSelector skips.
        this.selector = selector;
        this.noLocal = noLocal;
        this.dest = dest;
        this.subscriberID = subscriberID;
    }
    
    SessionRegistration(){}
    
    String getSelector()
    {    
        return this.selector;
    }

    int getSubscriberID()
    {
        return this.subscriberID;
    }
    
    void setSubscriberID(int subscriberID)
    {
        this.subscriberID = subscriberID;
    }

    /**
     * Each SessionRegistration keeps a pointer to its Destination.
     **/
    void setDestination(DestinationImpl dest)
    {
        this.dest = dest;
    }

    DestinationImpl getDestination()
    {
        return this.dest;
    }

    /**
     * Hands the owning Registrations to the registration; does nothing here,
     * subclasses that need it override.
     **/
    void setRegistrations(Registrations q)
    {}

    /**
     * Records whether this registration has a MessageListener.
     **/ 
    void hasListener(boolean b)
            throws JMSException
    {  
        hasListener = b;
    }

    boolean hasListener()
    {
        return hasListener;
    }    

    // Long.MAX_VALUE means there is a message listener which should
    // receive all future messages.
    void setTimeout(long timeoutval)
    {
        this.timeout = timeoutval;
    }

    long getTimeout()
    {
	return this.timeout;
    }
    
    void activate (SessionState session)
        throws JMSException 
    {  
        this.session = session;
    }
    
    void setSelector(String selector)
        throws InvalidSelectorException
    {
        // A null or unchanged selector keeps the current expression, so the parse happens only
        // when the selector changes.
        if(selector == null ||
           selector.equals(this.selector)) return;
        
        try
        {
            ExpressionParser parser = new ExpressionParser();
            expr = parser.parse(selector);
            this.selector = selector;
        }
        catch(ExpressionParserException epe)
        {
            throw new InvalidSelectorException(selector);
        }     
    }

    /**
     * Gives the message to the first matching node only, as queue semantics need; returns false if
     * none matches.
     */
    boolean deliverOne(MessageImpl m, UnsyncHashtable caches)
        throws InvalidSelectorException
    {
        SessionRegistration r = this;
        // walk the regs. (linked to the same destination), and push to them.
        do
        {
            // only process those which match
            if(r.evaluate(m,caches))
            {
                r.deliver(m);
                return true;
            }
            r = r.next;
        }
        while(r != null);

        return false;
    }

    /**
     * Gives the message to every matching node and returns count plus the number of matches.
     */
    int deliverAll(MessageImpl m, UnsyncHashtable caches, int count)
            throws InvalidSelectorException
    {
        SessionRegistration r = this;
        // walk the regs. (linked to the same destination), and push to them.
        
        do
        {
            // only process those which match
            if(r.evaluate(m,caches))
            {
                count++;
                r.deliver(m);
            }
            r = r.next;
        }
        while(r != null);
        
        return count;
    }
    
    void addRegistration(SessionRegistration reg)
    {
        // find the last node in the list
        SessionRegistration n = this;
        // Appending walks the whole list, so the cost grows with the list length.
        while( n.next != null )
            n = n.next;
        // we are now at the end of the list
        n.next = reg;
    }
    
    // true if the message must not go to this registration: there is no
    // session, or noLocal is set and the message is local.
    protected boolean reject(MessageImpl msg)
    {
        if( session != null )
        {
            if( noLocal && session.isLocal(msg) )
                return true;
            return false;
        }
	return true;
    }
        
    private final boolean evaluate(MessageImpl msg, UnsyncHashtable caches)
    {
	if( reject(msg) )
	    return false;
	
	try
	{
            // Results are cached per selector string, so nodes sharing a selector share one parsed
            // evaluator.
            EvaluationResult r = (EvaluationResult)caches.get(selector);
            if( r == null )
            {
		r = new EvaluationResult(selector);
		caches.put(selector,r);
            }
            
            return r.evaluate(msg);
	}
	catch(InvalidSelectorException e)
	{
            return false;
	}
	catch(RuntimeException e)
	{
            return false;
	}
    }
    
    // wraps the message for this registration and passes it to the session
    protected void deliver(MessageImpl msg)
    {
	if( session != null )
	{
	    // The wrapper carries this node as data, which QueueSessionState uses to find the
	    // registration again.
	    MessageWrapper m = new MessageWrapper(msg,subscriberID,0);
	    m.setData(this);
	    
	    session.deliver(m);
	}
    }
    
    // records the timeout; delivery is not requested here
    boolean requestDelivery(long timeout) throws JMSException
    {
        this.timeout = timeout;
        
        return false;
    }
    
    // this will remove a reg from the List, and return a ref to it to hand
    // off to SessionState for cleanup.
    SessionRegistration removeRegistration(SessionRegistration r)
    {
        SessionRegistration trail = null;
        SessionRegistration n = this;
        
        // Returns the removed node itself; the head is returned still linked, so the caller can
        // use its next pointer as the new head.
        do
        {
            if( n == r ) 
            {
                // remove from loop
                if( trail != null )
                    trail.next = n.next;
                // handback to top to preserve next pointer
                return n;
            }
            
            trail = n;
            n = n.next;
        }
        while( n != null );
        // not in the list
        return null;
    }
    
    SessionRegistration getNext()
    {
        return next;
    }
    
    synchronized void addConsumers
        (MessageImpl msg, 
         UnsyncHashtable caches,
         Set sids)
    {
	if( session != null )
        {
            if( evaluate(msg,caches) )
            {
                sids.add(new Integer(subscriberID));
            }
        }
    }
    
    void destroy()
            throws JMSException
    {
        this.close();
        if( next != null )
            next.destroy();
    }
    
    void close()
            throws JMSException {
        if( session != null )
        {
            session.removeSubscriber(subscriberID); 
            // -1 marks the registration as closed after its subscriber has been removed from the
            // session.
            subscriberID = -1;
        }
    }
    
    // count of the session's unprocessed messages
    public int unprocessedMessageCount()
    {
        if( session != null )
        {
            return session.unprocessedMessageCount();
        }
        else
            return 0;
    }

    // count of the session's unacked messages
    public int unacknowlegedMessageCount()
    {
        if( session != null )
        {
            return session.unacknowlegedMessageCount();
        }
        else
            return 0;
    }

    // count of the session's transactions
    public int transactionCount()
    {
        if( session != null )
        {
            return session.transactionCount();
        }
        else
            return 0;
    }

    SessionState getSession()
    {
        return session;
    }
}
