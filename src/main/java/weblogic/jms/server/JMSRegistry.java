/*
 * Tracks, in memory, the subscriber registrations for each destination, the durable subscriptions
 * keyed by client ID and subscription name, the registrations of destroyed destinations, and the
 * open connections. Destinations and durable subscribers are mirrored into an optional
 * JMSPersistentStore when they are created or removed. Sessions and connection consumers register
 * and unregister here. deliver() sends each message wrapper to the registrations of the message's
 * destination. The registry also reports its destination and durable-subscriber counts, and its
 * per-destination registrations, as managed-object properties.
 */
package weblogic.jms.server;

import com.sun.java.util.collections.Set;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.Destination;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.naming.Context;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.TemporaryDestination;
import weblogic.jms.common.TopicImpl;
import weblogic.utils.Debug;
import weblogic.utils.I18nString;
import weblogic.utils.expressions.Expression;

/**
 * This class contains methods for providing Delivery Services.
 *
 * <p>
 * It keeps the registrations of the destinations, the durable
 * subscribers and the open connections.
 */

final class JMSRegistry extends ManagedObject {
    ///////////////////////////////////////////
    // private interface
    ///////////////////////////////////////////

    // Registrations by destination
    private Hashtable allRegistrations	= new Hashtable();
    // durable subscribers by clientId, subscriptionId
    private Hashtable durableSubscribers = new Hashtable();

    // Registrations of destroyed destinations
    private Hashtable defunctRegistrations	= new Hashtable();
	/** all the open user connections **/
	private Hashtable allConnections = new Hashtable();
	
	// datastore instance
	private final JMSPersistentStore store;

    // For debugging
    static private final boolean verbose = false;
    /**
     * Compile-time constant, so any code guarded by it is left out of the build while it stays
     * false.
     */
    static private final boolean debug = false;

	// the manager associated with this registry
	private JMSManager manager;
    ///////////////////////////////////////////
    // constants for managed object
    ///////////////////////////////////////////
    private static final String iDestinationCount = "DestinationCount".intern();
    private static final String iDurableSubscriberCount = "DurableSubscriberCount".intern();

    /**
     * The order matters: getManagedProperties reads index 0 as the destination count and index 1
     * as the durable subscriber count.
     */
    private static final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(
            iDestinationCount, "Destination count", "Number of registrations", 2, 0, null, null
        ),
        new ManagedPropertyInfo(
        	iDurableSubscriberCount, "Durable Subscriber count", 
        	"Number of Durable Subscribers", 2, 0, null, null
        )
   };



    ///////////////////////////////////////////
    // package private interface
    ///////////////////////////////////////////

    /**
     * constructor.
     */
    JMSRegistry(
    	JMSPersistentStore store, JMSManager manager) {
    	// The store may be null; every store call in this class is skipped in that case.
    	this.store = store;
        this.manager = manager;
    }
        
	JMSManager getManager(){
	    return manager;
	}

    void addRegistration(SessionState ss, SessionRegistration sr)
         throws JMSException
    {
		// Passing true creates and registers the destination if it is unknown, so a subscription
		// can bring its destination into existence.
		Registrations r = getRegistrations(sr.getDestination(),true);
		r.addRegistration(ss,sr);
		if (sr instanceof DurableRegistration){
			DurableRegistration dr = (DurableRegistration)sr;
			// Durable key format is clientId + "|" + subscriptionName, e.g. client "c1" and name
			// "orders" give "c1|orders"; getRegistration and removeDurableSubscriber build the
			// same key.
			String key = new StringBuffer()
					.append(dr.getClientID())
					.append("|")
					.append(dr.getSubscriptionName())
					.toString();
			// A second durable registration with the same key replaces the first in this map.
			durableSubscribers.put(key, sr);
		}
    }
    
    DurableRegistration getRegistration(
    	String clientId, String subName) throws JMSException{
		String key = new StringBuffer()
			.append(clientId)
			.append("|")
			.append(subName)
			.toString();
       // Returns null when no such subscription exists, whereas removeDurableSubscriber throws in
       // that case.
       return (DurableRegistration)durableSubscribers.get(key);
    }

    /**
    * dont allow destroy if messages or subscribers are in use
    */
    protected void destroyDestination(
    	DestinationImpl dest, Context ctx, boolean rmvMsgs, boolean rmvSubs) 
    	throws JMSException{
        // Each connection's sessions are checked by taking messages from the session's published
        // queue with get() until it returns null; any message addressed to dest aborts the
        // destroy.
        for (Enumeration e = getAllConnections().keys(); e.hasMoreElements();) {
            JMSConnection c = (JMSConnection) e.nextElement();
            Vector v = c.getSessions();
            if(v!=null){
	            // test for messages to be routed
    	        for (int i = 0; i < v.size(); i++) {
        	        SessionState ss = (SessionState) v.elementAt(i);
            	    MessageQueue mq = ss.publishedMessages();
                	
                	//test outbound messages
					MessageWrapper m = mq.get();
					while (m!=null){
						if(dest.equals(m.getMessage().getJMSDestination())){
						throw new JMSException(
						"This destination has messages\nqueued for publication.");
						}
						m = mq.get();
					}
					//test inbound messages
					ss.getRegistrations();
	            }
    	    }
    	}
        // refuse while a durable subscriber is on this destination
        for (Enumeration e = getDurableSubscribers().elements(); 
        	e.hasMoreElements();) {
			SessionRegistration sr = (SessionRegistration)e.nextElement();
			if(sr.getDestination().equals(dest)){
				throw new JMSException(
					"This destination has a durable subscriber");			
			}
        }
		try{
	    	// With create=false an unknown destination throws; the catch below logs it and
	    	// rethrows it as a JMSException before the store is touched.
	    	Registrations r = getRegistrations(dest,false);
			if(r!=null){
				// The registrations are marked defunct and kept in defunctRegistrations so that
				// deliver() can still route a message already in flight to them.
				r.makeDefunct();
	    	}
	    	defunctRegistrations.put(dest, r);
	    	allRegistrations.remove(dest);
		} catch(Exception ex) {
	        logMessage(ex);
	        throw new JMSException(ex.toString());
		}
    	if (store!=null){
            // The store is updated only after the in-memory maps have changed; the two flags pass
            // straight through to it.
            store.destroyDestination(dest.getId(),rmvMsgs,rmvSubs);
    	}
    }

	// called by a consumer whenever they remove a registration
    void removeSubscription(SessionState ss, SessionRegistration sr) 
    	throws JMSException {
		// Durable registrations stay registered when their consumer closes; only
		// removeDurableSubscriber drops them.
		if(!(sr instanceof DurableRegistration)){
		    Registrations r = getRegistrations(sr.getDestination(),false);
			r.removeRegistration(ss,sr);
		}
    }

    void addConnectionConsumer(JMSConnectionConsumer cc, String selector)
         throws InvalidSelectorException, JMSException
    {
	Registrations r = getRegistrations(cc.getDestination(),true);
	r.addConnectionConsumer(cc, selector);
    }

    void removeConnectionConsumer(JMSConnectionConsumer cc)
         throws JMSException
    {
	Registrations r = getRegistrations(cc.getDestination(),false);

	if (r != null){
	    r.removeConnectionConsumer(cc);
	}
    }
    
    // called by a session to remove a durable
    DurableRegistration removeDurableSubscriber(
    	String clientId, String subName) throws JMSException {   
		String key = new StringBuffer()
			.append(clientId)
			.append("|")
			.append(subName)
			.toString();
		DurableRegistration k;
		// Only the map removal is synchronized; the registration cleanup and the store delete run
		// outside the lock.
		synchronized(this){
        	k = (DurableRegistration)durableSubscribers.remove(key);		
		}
		if (k!=null){
		    Registrations r = getRegistrations(k.getDestination(), false);
		    if (r != null){
		    	r.removeRegistration(null, k);
		    }
			if (store!=null){   
        		// The persistent record is deleted by the subscriber's numeric ID. An unknown key
        		// throws below and changes nothing.
        		store.deleteDurableConsumer(k.getId());
			}
	    } else {
			throw new JMSException ("Subscriber " + subName 
					+ " not found for client: " + clientId);
		}
		return k;
    }

    void addTemporaryDestination(Destination dest) throws JMSException {
	// create the Registrations object for the new
	// TemporaryDestination, if it doesn't already exist.

	getRegistrations(dest, true);
    }

    void removeTemporaryDestination(Destination dest) throws JMSException {
	Registrations r = (Registrations) allRegistrations.get(dest);

	if (r != null) {
	    // Unknown destinations are ignored here instead of raising an error.
	    r.destroy();
	    allRegistrations.remove(dest);
	}
    }

    int deliver(MessageWrapper mw) throws JMSException {
	MessageImpl m = mw.getMessage();

	// Active registrations are tried first; if none are found, the defunct entry for that
	// destination is used.
	Registrations r = (Registrations) allRegistrations.get(m.getJMSDestination());

        if (r == null) {
		Destination df=m.getJMSDestination();
                r = (Registrations) defunctRegistrations.get(df);
                // Removing the defunct entry means only the first message after a destroy reaches
                // it; a second message for that destination finds nothing and is dropped.
                defunctRegistrations.remove(df);
        }

	if (r == null) {
	    // The destination does no longer exist.

	    Debug.say("DROPPING " + m);
	    throw new JMSException("Invalid registration");
	}

	// Delivery happens before the defunct check, so a message routed to destroyed registrations is
	// still delivered, but the caller gets an exception.
	int s = r.deliver(mw);
	if (r.isDefunct())
	    throw new JMSException(r + " is defunct");
	return s;
    }

    int deliver(MessageWrapper mw, Registrations r)
	 throws JMSException
    {
	int s = r.deliver(mw);

	if (r.isDefunct())
	    throw new JMSException(r + " is defunct");

	return s;
    }
    /**
     * Expects a topic destination: the registrations are cast to TopicRegistrations, and an
     * unknown topic is registered on the way.
     */
    Set getConsumerSet(MessageImpl msg) throws JMSException{
        // Lookup the destination and get a set of active consumers
        // create the registration if necessary
    	TopicRegistrations r = (TopicRegistrations) getRegistrations(msg.getJMSDestination(),true);
    	return r.getConsumerSet(msg);
    }
    Registrations getRegistrations(Destination dest, boolean create)
	 throws JMSException
    {
	Registrations r = (Registrations) allRegistrations.get(dest);

	if (r == null) {

	    if (create) {
	        addDestination((DestinationImpl) dest);
                // addDestination may return an instance that is already registered, so the map is
                // read again to get the stored Registrations.
                r = (Registrations) allRegistrations.get(dest);
	    } else {
	        throw new JMSException("Destination "
			  + dest
			  + " is no longer valid.");
		}
	}

	return r;
    }

    protected Hashtable getAllRegistrations() {
	return allRegistrations;
    }

    protected Hashtable getDurableSubscribers() {
        return durableSubscribers;
    }


    /**
     * Returns the messages of the queue that match the expression.
     */

    MessageQueue browseQueue(Queue queue, Expression expr) throws JMSException
    {
	// Unlike getRegistrations(dest, true), browsing never creates a queue; an unknown queue raises
	// an exception.
	QueueRegistrations qr =
	    (QueueRegistrations) allRegistrations.get(queue);

	if (qr == null)
	    throw new JMSException("Queue " + queue + " not found");

	return qr.browseQueue(expr);
    }

    void dump()
    {
	dump("*");
    }

    void dump(String prefix)
    {
	Enumeration e = allRegistrations.keys();

	logMessage("**********************************************************************");
	logMessage(prefix + " Message Registrations");
	logMessage(prefix);

	while (e.hasMoreElements()) {
	    Destination cs = (Destination) e.nextElement();

	    logMessage(prefix + " Destination=" + cs);

	    dumpSelectorMatrix(prefix + "*", cs);
	}

	logMessage("**********************************************************************");
    }

    void dumpSelectorMatrix(String prefix, Destination cs)
    {
	Registrations r = (Registrations) allRegistrations.get(cs);

	if (r != null)
	    r.dump();
    }
    
    protected MetaData getManagedObjectMetaData() {
        return new MetaData(I18nString.create("JMS", "JMS"), "/weblogic/admin/images/event.gif", null);
    }

    public Object getParentRelativeId() { return "JMS"; }
    
    public BaseManagedPropertyDef[] getManagedProperties() {
        BaseManagedPropertyDef[] rv = new BaseManagedPropertyDef[knownProps.length];
        rv[0] = new InfoManagedProperty(knownProps[0], getManagedPropertyValue(iDestinationCount));
        rv[1] = new InfoManagedProperty(knownProps[1], getManagedPropertyValue(iDurableSubscriberCount));
        return rv;
    }

    private Object getManagedPropertyValue(Object prop) {
        // Interning lets the == checks below match any equal string, not just the constant
        // instances.
        String idStr = ((String) prop).intern();
        if (idStr == iDestinationCount) {
            return new Integer(allRegistrations.size());
        }
        synchronized(this) {
            if (idStr == iDurableSubscriberCount) {
            	return new Integer(durableSubscribers.size());
            }
        }
        return null;
    }

    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
        BaseManagedObjectDef[] rslt = null;
        int sz = allRegistrations.size();
        int idx = 0;
        // Returns null rather than an empty array when no destination is registered.
        if (sz > 0) {
            rslt = new BaseManagedObjectDef[sz];
            // The idx < sz bound keeps the writes inside the array sized from the count read at
            // the start.
            for (Enumeration e = allRegistrations.elements(); e.hasMoreElements() && (idx < sz); ) {
                rslt[idx++] = (ManagedObjectDef) e.nextElement();
            }
        }
        return rslt;
    }

    protected Hashtable getSubscribers() {
        return durableSubscribers;
    }

    protected DestinationImpl addDestination(DestinationImpl dest)
      throws JMSException{
      	return addDestination(dest, false);
    }
    protected DestinationImpl addNewDestination(DestinationImpl dest)
      throws JMSException{
      	return addDestination(dest, true);
    }
    /**
     * The lookup and the insert share one lock, so two callers cannot both register the same
     * destination. With forceNew (addNewDestination) an existing entry is an error; otherwise the
     * registered instance is returned.
     */
    private DestinationImpl addDestination(DestinationImpl dest, boolean forceNew)
      throws JMSException
    {
        Registrations reg = null;
        synchronized (this) {
            Registrations er = (Registrations) allRegistrations.get(dest);
            if (er!=null) {
            	if (forceNew){
           			throw new JMSException("Destination already exists");
            	}else{
            		return er.getDestination();
            	}
            }
            // Topics get TopicRegistrations and every other destination gets QueueRegistrations;
            // getConsumerSet and browseQueue rely on this split.
            if (dest instanceof TopicImpl) {
            	reg = new TopicRegistrations(dest, store);
            } else {
            	reg = new QueueRegistrations(dest,store);
            }
            // store a non temporary destination
            // if it has no id yet
            if (dest instanceof TemporaryDestination == false &&
            	store!=null && dest.getId()==-1){  
            	// Only non-temporary destinations whose ID is still -1 are persisted. This happens
            	// before the map insert, so a store failure leaves the destination unregistered.
            	store.storeDestination(dest);
            }
            allRegistrations.put(dest, reg);
        }
        return dest;
    }

    // connections

	protected void registerConnection(JMSConnection conn){
		// Connections are the keys that destroyDestination enumerates; each value is a JMSConnMO
		// wrapper for the connection.
		allConnections.put(conn,new JMSConnMO(conn));
	}
    protected void unregisterConnection(JMSConnection conn){
		allConnections.remove(conn);
    }

	protected Hashtable getAllConnections(){
		return allConnections;
	}
    ///////////////////////////////////////////
    // private methods
    ///////////////////////////////////////////

    private void logMessage(String message){
        JMSManager.logMessage(message);
    }
    
    private void logMessage(Exception msg){
        JMSManager.logMessage(msg);
    }

}
