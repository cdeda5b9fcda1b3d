/*
 * Server-side state for one JMS session. It registers consumers and producers and routes
 * producers' messages through a publish queue into the registry. It also hands messages that
 * arrive on its delivery stream to the client callback. Messages published outside a transaction
 * go to messagesPublished, whose reader is this object through readQueue; inside a transaction
 * they go to messagesPubTx, which commit moves across and rollback discards. ensureTxState keeps
 * the session's transaction in step with the calling thread, and as a JTA Synchronization the
 * session acknowledges delivered messages in beforeCompletion and commits or recovers its stream
 * in afterCompletion. Subclasses supply the registration type, acknowledgement and outgoing
 * processing.
 */
package weblogic.jms.server;

import java.util.Enumeration;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TemporaryQueue;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import weblogic.jms.common.CommandMessage;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSSessionRemote;
import weblogic.jms.common.JMSUtilities;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.QueueImpl;
import weblogic.jms.common.QueueReader;
import weblogic.jms.common.SessionCallback;
import weblogic.jms.common.TemporaryDestination;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.Debug;
import weblogic.utils.NestedRuntimeException;
import weblogic.utils.collections.NumericHashtable;

abstract class SessionState
	implements Synchronization, JMSSessionRemote, QueueReader
{
	/**
	 * Transaction modes; with TX_EJB, sendCallback leaves the thread's transaction attached while
	 * calling the client instead of suspending it.
	 */
	public static final int TX_NORMAL = 0;
	public static final int TX_EJB = 1;

        protected JMSConnection 	connection;
        protected JMSRegistry 		registry;
        protected JMSPersistentStore 	store;
	
	// if we are doing JTA, this is the transaction (null if not).
	// afterCompletion can be called in its own thread, so a
	// separate synchronization object (txlock) keeps a
	// transaction from trying to commit and rollback
	// at the "same time".
	protected Object txlock = new Object(); 
	protected Transaction txcontext;
	protected int txMode = TX_NORMAL;
	
	/**
	 * True only when the constructor's transaction setup succeeded; it selects the session-owned
	 * transaction path in ensureTxState, and commitSession and rollbackSession throw while it is
	 * false.
	 */
	private boolean transacted_session;
	/**
	 * Set by the constructor and after each commit or rollback of a transacted session, so the
	 * next ensureTxState begins a new transaction; while it is set, commitSession and
	 * rollbackSession return without doing anything.
	 */
	private boolean needsTxBegin;
        /**
         * Read from the connection in the constructor and applied before every begin in
         * ensureTxState.
         */
        private int txTimeoutSecs;

	/**
	 * Consumer and producer ids are handed out from these counters by post-increment, so each
	 * sequence starts at 0 and ids are never reused.
	 */
	private int consumerCount;
	private int producerCount;


	/**
	 * Maps subscriber id to SessionRegistration; created with the first registered consumer and
	 * set to null by doClose.
	 */
	protected NumericHashtable registrations;
	/**
	 * Maps producer id to MessageProducer; doClose sets it to null, which publish and
	 * removeProducer then report as a closed session.
	 */
	private NumericHashtable producers;

	// the MessageStream class is the message processor and is
	// responsible for maintaining the in and out queues.
	protected MessageStream messageStream;
	private int acknowledgeMode;
	
	// Queues for incoming and outgoing messages
	private MessageQueue messagesPublished;	// producer
	/**
	 * Holds wrappers published inside a transaction until doCommit moves them to messagesPublished
	 * or doRollback clears them.
	 */
	private MessageQueue messagesPubTx;	// for transacted

	private SessionCallback callback;
	
	// the delivering message id is non negative while we are delivering
	// a message.
	private long delivering = -1L;
	// the lastDelivered message will be used in the event that
	// we are transacted and our transaction commits.
	private long lastDelivered = -1L;
	
	// statistics for the session
	private long pubCount;
	/**
	 * pubCount grows once per sendMessage; recCount grows for each message deliver passes to the
	 * callback for a valid subscriber.
	 */
	private long recCount;

	
	/*******************************************************************/

	private String idString;

	private static final boolean debug = false;
	private static final boolean verbose = false;

	
	/*******************************************************************/

	SessionState (boolean transacted, int acknowledgeMode, 
		    int txMode, JMSConnection connection) 
		throws JMSException 
	{
		this.acknowledgeMode = acknowledgeMode;
		this.connection = connection;
		this.registry = connection.getRegistry();
		this.messageStream = new MessageStream(transacted); 
		messageStream.setQueueReader(this);
		((MessageQueue)messageStream).
						queueName = "deliver";
		messageStream.setTransacted(transacted);
		store = connection.getPersistentStore();
		this.txMode = txMode;
		idString = "Sess[" + connection.getManager().nextSessionId()
							+ "]"; 
		// For a transacted session a user transaction is begun and committed at once and
		// needsTxBegin is set, so the transaction the session actually works in is started by
		// ensureTxState on first use; any failure becomes a JMSException and transacted_session
		// stays false.
		if (transacted) 
		    try {
			Context ic = new InitialContext();
			txTimeoutSecs = connection.getTransactionTimeout();
			UserTransaction ut = (UserTransaction)ic.lookup(
				"javax.transaction.UserTransaction");
			ut.setTransactionTimeout(
					connection.getTransactionTimeout());
			ut.begin();
			txcontext = TxUtils.getTransaction();
			// we will begin our tx if a commit/rollback occurs
			txcontext.commit();
			needsTxBegin = true;
			this.transacted_session = transacted;
		    } catch (Exception ex) {
			throw JMSUtilities.jmsException("Error initializing "
								+ "transaction",
							ex);
		    }
	}
	   
	/*********************************************************************/

	// for registering consumers and subscribers
	// we call the abstract method
	// getRegistration and then add it to the registry

	public int addConsumer (Destination dest, String mesgSelector, 
				boolean noLocal)
		throws JMSException 
	{
	    // With neither destination nor selector only an id is consumed; nothing is registered, so
	    // removeSubscriber on that id finds nothing.
	    if ((dest == null) &&
			(mesgSelector == null))
		// incomplete message worker status - only hand out an id
		return getConsumerID();
	    

	    DestinationImpl realdest = 
		registry.
			getRegistrations(dest, 
					    false).
				    getDestination();
			    
	    
	    registry.getManager().checkRecvPermission(realdest);
	    
	    
	    // A temporary destination is accepted only when the session that created it belongs to
	    // this same connection object.
	    if (realdest instanceof TemporaryDestination) {
		// make sure the temp destination was created by this connection
		TemporaryDestination temp = (TemporaryDestination) realdest;
		SessionState session =  
			    (SessionState) temp.getSession();
		if (connection !=  session.connection) {
		    throw new JMSException( 
		    "Temporary Destination not created by this connection");
		}
	    }
		
	    // A null or empty selector becomes "TRUE", which under JMS selector rules matches every
	    // message.
	    if ((mesgSelector == null) || (mesgSelector.equals("")))
		mesgSelector = "TRUE";

	    int subscriberID = this.getConsumerID();
		
	    SessionRegistration r = getRegistration(mesgSelector, 
							      noLocal, 
		    					      realdest, 
							      subscriberID);
				 
	    
	    // The registry entry is made only when a destination was resolved; the session's own table
	    // always receives the registration.
	    if (realdest != null)
	       registry.addRegistration(this, r);
		
	    registerConsumer(subscriberID, r);
	    
	    return subscriberID;
	}
	
	protected abstract SessionRegistration getRegistration 
			(String mesgSelector, 
			boolean noLocal, 
	    		DestinationImpl realdest,
			int subscriberID) 
		throws InvalidSelectorException;

	protected int getConsumerID() {
		return consumerCount++;
	}
	
	protected void registerConsumer (int subscriberID, 
			SessionRegistration r) 
		throws JMSException 
	{
	    // The table is created lazily; while the connection is stopped the registration stays
	    // inactive until start activates it.
	    if (registrations == null)
		registrations = new NumericHashtable(1);
		registrations.put(subscriberID, r);
	    if (!connection.isStopped())
		r.activate(this);
	}
	
	public int addProducer (Destination dest) throws JMSException {
	    if (dest != null) {
		registry.getManager().checkSendPermission(dest);
	    }
	    
	    // The publish queue is created with the first producer and read by this session through
	    // readQueue; close also uses it to carry the close command.
	    if (producers == null) 
		producers = new NumericHashtable(1);

	    if (messagesPublished == null) {
		messagesPublished = new MessageQueue();
		messagesPublished.setQueueReader(this);
		messagesPublished.
			queueName = "publish";
	    }
	    
	    int publisherID = producerCount++;

	    MessageProducer p = new MessageProducer (dest, 
						     registry, 
						     publisherID);
	    
	    producers.put(publisherID, p);
	    
	    return publisherID;
    }

	/**
	 * Throws both for an unknown id and after close, when producers is null.
	 */
	public void removeProducer(int id) throws JMSException {
	    if (producers == null || producers.remove(id) == null)
		    throw new JMSException("Message producer not found");
	}

	public void removeSubscriber(int subscriberID) throws JMSException {

	    if (registrations == null)
		return;

	    SessionRegistration r = (SessionRegistration) 
					registrations.get(subscriberID);

	    if (r!= null) {
		removeRegistration(r);
		registrations.remove(subscriberID);

	    }
	}
	    
    // Remove this registration.
	
	protected abstract void removeRegistration (SessionRegistration r) 
							    throws JMSException;


	public void deleteTemporaryQueue(TemporaryQueue q) 
	    throws JMSException 
	{
	    registry.removeTemporaryDestination(q);
	}
	
	public void start() throws JMSException {
		// reactivate every registration
		if (registrations != null) {
		    // Iterates a clone, so the loop is unaffected if the table changes meanwhile; start
		    // passes this to activate, stop passes null.
		    for (Enumeration r = ((NumericHashtable)registrations.
							    clone()).
						elements();
			r.hasMoreElements(); 
			((SessionRegistration)r.nextElement()).activate(this));
		}

	}
	
	public void stop () throws JMSException {
		// deactivate every registration
	    if (registrations != null) {
		for (Enumeration r = ((NumericHashtable)registrations.clone()).
						elements();
		     r.hasMoreElements();
		     ((SessionRegistration)r.nextElement()).activate(null));
	    }
	}

	public long sendMessage(int prodID, MessageImpl mImpl) 
		throws JMSException 
	{
	    if (connection.isQuiescent()) {
		throw new JMSException("Connection is in quiescent state");
	    }
	    // Publishing is refused unless at least a quarter of the total heap is free, tested again
	    // after a gc; with 400 MB total and 90 MB free the first test fails, and the send throws
	    // if free memory is still under 100 MB after collection.
	    if (!connection.getManager().ignoreMemExhaustCheck()) {
		Runtime runtime = Runtime.getRuntime();
		long ttlMem = runtime.totalMemory();
		long freeMem = runtime.freeMemory();
		if (freeMem < (ttlMem / 4)) {
		    // Be friendly, trigger garbage collection
		    runtime.gc();
		    // and retest
		    ttlMem = runtime.totalMemory(); // just in case.
		    freeMem = runtime.freeMemory();
		    if (freeMem < (ttlMem / 4)) {
			// less than a quarter of our memory is free
			throw new 
			    JMSException("Can't publish message: Server " +
					 "running low on memory.");
		    }
		}
	    }
	    // its easier to copy now rather than set the connection
	    MessageImpl toSend;
	    // The setConnection call here and setId in publish then act on the copy, leaving the local
	    // caller's instance untouched.
	    if (connection.isLocal())
		    // to eliminate side effects.
		toSend = (MessageImpl) mImpl.copy();
	    else 
		toSend = mImpl;
	    
	    toSend.setConnection(this.connection);
	    pubCount++;
	    return publish(prodID, toSend);
	}

	public long publish(int prodID, MessageImpl m) 
	    throws JMSException 
	{

	  
	  // Checks run in this order: closed session, null message, null destination; ensureTxState
	  // runs before the id is taken so the txcontext test below sees any transaction just begun or
	  // adopted.
	  if (producers == null)
		throw new JMSException("Session has been closed");

	  if (m == null) throw new JMSException("Null Message");

	  if (m.getJMSDestination() == null)
		throw new InvalidDestinationException("Null Destination");

	  ensureTxState();
	  
	  long id;
	  
	  // persistent messages get their id from the store; 
	  // non persistent messages get a fresh id from the manager.
	  if (m.getJMSDeliveryMode() == DeliveryMode.PERSISTENT)
		id = persistMessage(m);
	  else {
		id = connection.getManager().nextMessageId();
		m.setId(id);
	  }
	    
	  MessageProducer prod = null;
	  try {
	  	prod = (MessageProducer)producers.get(prodID);
	  } catch (NullPointerException ne) {
			throw new JMSException
				("Session has been closed");
	  }
	   	
	  if (prod == null)
		throw new JMSException("Publisher Does Not Exist");
	  else {
	    MessageWrapper mime = prod.prepareMessage(m);

	    // Inside a transaction the wrapper waits in messagesPubTx, added unsynchronized, until
	    // doCommit transfers it; otherwise it goes straight to the publish queue for
	    // processIncomingMessages.
	    if ( txcontext != null) {
		if (messagesPubTx == null)
		    messagesPubTx = new MessageQueue();
		messagesPubTx.unsync_put(mime);
	    } else {
		messagesPublished.put(mime);
	    }
	  }
	  return id;
	}
	
	/**
	 * Store failures, including OutOfMemoryError, are replaced by JMSExceptions whose text does
	 * not carry the cause; with no store configured every persistent publish fails.
	 */
	private long persistMessage(Message m) throws JMSException {
		if (store != null) {
			try {
				return store.storeMessage(m);
			} catch (OutOfMemoryError ooe) {
				throw new 
				    JMSException("Can't publish message: " +
						 "Server is out of memory.");
				
			} catch (JMSException dse) {
				throw new 
				    JMSException("Can't publish message: " +
						 " Could not store message.");
			}
		} else {
			throw new JMSException ("JMS Persistent store not" +
				" configured");
		}
	}

	void deliver(MessageWrapper mesg) { 
	    // put the message w/o acknowledge
	    ((MessageQueue)messageStream).put(mesg);
	}
	
	/* For deferred deliveries */
	public void putMessageStream(MessageWrapper mesg) {
	    ((MessageQueue)messageStream).put(mesg);
	}
	
	/**
	 * Recording the id as lastDelivered lets beforeCompletion acknowledge up to it when the
	 * transaction ends.
	 */
	public void putMessageForAck (MessageWrapper mime) {
	    ensureTxState();
	    messageStream.putForAck(mime);
	    this.lastDelivered = mime.getMessage().getId();
	}
	
	public synchronized void setDelivered(MessageWrapper mime) {
	    // quick way to acknowledge; a commit in the listener may have ended the transaction
	    ensureTxState();
	    this.lastDelivered = mime.getMessage().getId();
	}
	
      	/**
      	 * The stream's execution is blocked while the whole batch is appended and unblocked
      	 * afterwards.
      	 */
      	void deliver(MessageQueue mesgs) {
	  ((MessageQueue)messageStream).blockExecution();
	  messageStream.append(mesgs);
	  ((MessageQueue)messageStream).unblockExecution();
	}

	/**
	 * Returns false, counting nothing, for a negative subscriber id or when no callback has been
	 * set.
	 */
	boolean deliver (MessageImpl mesg, int subID) 
		throws JMSException 
	{
	    mesg.getJMSExpiration();
	    if (subID >= 0 
		&& callback != null) {
		// make sure that we are in the right transaction state
		// before the message goes out
		ensureTxState();
		sendCallback(mesg, subID);
		recCount++;
		
		return true;
	    }
	    return false;
	}
	
	boolean deliver (JMSException jmse, int subID) 
		throws JMSException 
	{
		sendCallback(jmse, subID);
		return true;
	}
	
	protected void sendCallback(JMSException jmse, int subID)
		throws JMSException 
	{
		callback.deliver(jmse, subID);
	}
	
	private void sendCallback(MessageImpl mesg, int subID) 
		throws JMSException 
	{
		// Nothing reaches the client while the connection is stopped. Otherwise, outside EJB mode
		// and with a session transaction, the thread's transaction is suspended under txlock
		// before the client is called.
		if (!connection.isStopped()) {
		    if(txMode != TX_EJB && txcontext != null) {
			// only suspend the tx context if there is one
			synchronized(txlock) {

			    
			    try {
				TxUtils.getTransactionManager().suspend();
			    } catch (Exception e) {
				throw new JMSException("Unable to suspend"+
						       " transaction: "+
						       e.getMessage());
			    }
			}
		    }

		    // delivering holds the in-flight id for the length of the callback and is reset in
		    // finally, so commitSession(true) can count that message as delivered.
		    delivering = mesg.getId();
		    try {
						
			// A false return makes the stream unget the message so it is recovered; outside a
			// transaction a true return marks it lastDelivered at once.
			if (callback.deliver(mesg,subID,txcontext != null)) {
			    
			    // inside a transaction the client marks the message
			    // when its receive or listener takes it (setDelivered)
			    if (txcontext == null)
			    	this.lastDelivered = delivering;
			} else {
			    
			    // let the message stream know that it has to 
			    // recover the message
			    messageStream.unget();
			    
			}
		    } catch (Error e) {
				// Errors thrown by the callback are rethrown as JMSException carrying only their
				// text.
				throw new JMSException(e.toString());
		    } finally {
                        delivering = -1L;
		    }
			
		}

	}

	

	public void acknowledge(int subID, long mesgID) 
		throws JMSException 
	{
	    // acknowledgements are ignored while in a transaction
	      if (txcontext == null)
		  	  updateAcknowldgements(
						    messageStream.
							acknowledge(subID, 
									    mesgID));
	      else
		      Debug.say("IGNORING ACKNOWLEDGMENT during tx, mid="+
							    mesgID);
	}
	
	private void updateAcknowldgements (MessageQueue mesgs)
									throws JMSException 
	{
	  // Drains each wrapper getAck yields for the acknowledged batch: it goes through the subclass
	  // acknowledge and is set to queue state 3, then its source is told, either the cursor queue
	  // of its original or, for queue destinations, that destination's QueueRegistrations.
	  // Throwables in that last step are printed and the loop moves on.
	  MessageWrapper mime = messageStream.getAck(mesgs);
				

	    while (mime != null) {
		acknowledge(mime);	
		mime.setQueueState(3);
		
		MessageWrapper original = mime.getOriginal();
		if (original != null) {
				
			CursorQueue queue = (CursorQueue) original.getData();
			queue.acknowledge(original);
		} else {
			try {
			    MessageImpl mesg = mime.getMessage();
			    DestinationImpl dest = (DestinationImpl) 
						mesg.getJMSDestination();
			    if (dest instanceof QueueImpl) {
				QueueRegistrations qr = (QueueRegistrations)
				registry.getAllRegistrations().get(dest);
				    qr.acknowledge(mesg);
			    }
			} catch (Throwable t) {
			    t.printStackTrace();
			}
			
		}
		mime = messageStream.getAck(mesgs);
	    }
		
	}
	
	protected abstract void acknowledge(MessageWrapper mesg) 
		throws JMSException;

	public void recover() throws JMSException 
	{
	    // Any session transaction is suspended from this thread first, then the stream recovers
	    // using the store and is rescheduled to process again.
	    if (txcontext != null) {
	    try {
		TxUtils.getTransactionManager().suspend();
	    } catch (Exception e) {
		throw new JMSException(
		"SessionState.recover:  Unable to suspend transaction: "+
							       e.getMessage());
	    }
	    }
	    messageStream.recover(store);

	    ((MessageQueue)messageStream).scheduleExecution();
	}

	// Ensure that we are ready to receive messages, i.e., we have to 
	// be up to the latest transaction.
	
	protected void ensureTxState() {
	    // The local txcontext is the thread's current transaction and shadows the field. A
	    // transacted session begins its own transaction when needsTxBegin is set and registers for
	    // completion callbacks, or resumes it on a thread that has none. A non-transacted session
	    // adopts a transaction found on the thread, registering itself and marking the stream
	    // transacted, or resumes the adopted one on a thread without one. Failures are logged and
	    // thrown unchecked.
	    synchronized(txlock) {
		try {
		Transaction txcontext = 
			TxUtils.getTransaction();
		TransactionManager tm = 
		    TxUtils.getTransactionManager();
		if (transacted_session) {
		    if (needsTxBegin) {
			tm.setTransactionTimeout(txTimeoutSecs);
			tm.begin();
			this.txcontext = tm.getTransaction();
			this.txcontext.registerSynchronization
			    (this);
			needsTxBegin = false;
		    } else if (txcontext == null) {
			tm.resume(this.txcontext);
		    }
		} else if (this.txcontext == null && txcontext != null) {
		    this.txcontext = txcontext;
		    txcontext.registerSynchronization(this);
		    ((MessageStream)messageStream).setTransacted(true);
		} else if (this.txcontext != null && txcontext == null) {
		    tm.resume(this.txcontext);
		}
  		 
	    } catch (Exception e) {
			 logMessage(e);
			 throw new NestedRuntimeException(
				"Error establishing transaction state", e);
	    }
	    }
	}
	
	public void commitSession (boolean inLastOnCommit) 
	    throws JMSException {
	    
	    if (!transacted_session) 
		throw new JMSException("can't commit non-transacted session");

	    // With inLastOnCommit, a message whose callback is still running counts as delivered, so
	    // beforeCompletion acknowledges it in this commit.
	    if (inLastOnCommit)
		if (delivering >= 0)
		    lastDelivered = delivering;
	    
	    synchronized(txlock) {
		// No transaction has begun since the last one ended, so there is nothing to commit.
		// Otherwise the session transaction is resumed on this thread and committed, which drives
		// beforeCompletion and afterCompletion.
		if (txcontext == null || needsTxBegin)
		    return;
		
		try {
		    TxUtils.getTransactionManager().
			resume(txcontext);
		    txcontext.commit();
		    
		} catch (Exception ex) {
		    
		    throw JMSUtilities.jmsException(
			"Error committing transaction", ex);
		}
		
	    }
	}

	public void rollbackSession() throws JMSException {
	    rollbackSession(false);
	}
	

	public void rollbackSession(boolean xaMarkOnly) throws JMSException {
	    if (!transacted_session)
		throw new JMSException("Can't rollback non-transacted session");
	    synchronized(txlock) {
		if (txcontext == null || needsTxBegin)
		    return;
		try {
		    
		    TxUtils.getTransactionManager().
			resume(txcontext);
		    txcontext.rollback();
		    
		    // xaMarkOnly leaves the stream unscheduled after the rollback.
		    if (!xaMarkOnly)
			((MessageQueue)messageStream).scheduleExecution();
		    
		} catch (Exception e) {
		    throw JMSUtilities.jmsException(
			"Error rolling back transaction", e);
		}
	    }
	}
	
	JMSRegistry getRegistry() {
	    return registry;
	}
	
	protected int unprocessedMessageCount() {
	    return messageStream.messageCount();
	}
	
	protected int unacknowlegedMessageCount() {
	    return messageStream.unacknowledgedCount();
	}
	
	protected int transactionCount() {
	    return messageStream.rollbackCount();
	}
	
	//QueueReader Interface
	
	public boolean readQueue(MessageQueue mq) throws JMSException {
	    // Dispatch is by queue identity: the publish queue feeds producers' messages to the
	    // registry, the delivery stream goes to the subclass, and any other queue gives false.
	    if (mq == messagesPublished) 
		return processIncomingMessages();
	    else if (mq == messageStream)
		return processOutgoingMessages();
	    else
		return false;
	}
	
	private boolean processIncomingMessages() throws JMSException {
	    MessageWrapper mime;


	    // Command wrappers are handled here instead of routed: command 1, sent by close, runs
	    // doClose on this reader, then the thread waiting on the wrapper is notified. Other
	    // wrappers go to the registry with the Registrations kept in their data.
	    while ((mime = messagesPublished.get(null)) != null) {
		if (mime instanceof CommandMessage) {
		    switch (((CommandMessage)mime).getCommand()) {
		    case 1: // session close
			doClose();
			break;
			
		    default:
			break;
		    }
		    synchronized(mime) {
			mime.notify(); // wake up whoever is waiting for the command
		    }
		    continue;
		}

		registry.deliver(mime, 
		    (Registrations)mime.getData());
	    }

	    return true;
	}
    
        protected abstract boolean processOutgoingMessages() 
	    throws JMSException;

	/**
	 * Both helpers return false without delivering when the registration is null.
	 */
	protected boolean deliverMessage (MessageWrapper mime, 
			SessionRegistration reg) 
		throws JMSException 
	{
		if (reg != null) {
			return deliver(mime.getMessage(), reg.getSubscriberID());
		}
		return false;
	}
    
	protected boolean deliverException (JMSException jmse, 
			SessionRegistration reg) 
		throws JMSException 
	{
	    if (reg != null) 
		return deliver(jmse, reg.getSubscriberID());
	    return false;
	}

	/*********************************************************************/
	
	// Synchronization methods

    public void beforeCompletion() {
	try {
	    // A negative lastDelivered means nothing was delivered in this transaction; otherwise the
	    // stream acknowledges up to that id. Checked exceptions are wrapped because this
	    // Synchronization method cannot throw them.
	    if (lastDelivered < 0)
		return;
	    else {
		updateAcknowldgements(messageStream.
							    acknowledge(
				    this.lastDelivered));
	    }
		    

	} catch (JMSException e) {
	    throw new NestedRuntimeException("Exception while updating acks", e);
	} 
    }

	public void afterCompletion(int status) {
		try {
		// Only STATUS_COMMITTED commits; every other status rolls back. Exceptions are logged, not
		// thrown to the transaction manager.
		if (status == Status.STATUS_COMMITTED) {
			doCommit();
			flushTx();
		} else {
			doRollback();
		}
		} catch (Exception e) {
		    logMessage(e);
		}
	}

	/**
	 * Hook run after each committed transaction; subclasses may override it.
	 */
	protected void flushTx () 
	    throws JMSException 
	{
	    // nothing to do for a regular jms session
	}
    
    private void doRollback () throws JMSException {
    synchronized(txlock) {
	    if (messagesPubTx != null)
		messagesPubTx.clear();
	    
	    synchronized(messageStream) {
		
		// if the stream is not idle, ask it to wait for the
		// rollback and wait until it lets go
		if (messageStream.getStreamStatus() != 0) {
		    messageStream.setStreamStatus(3);

		    try {
			// Releases the stream's monitor and waits until another thread notifies on the stream;
			// an interrupt ends the wait silently.
			messageStream.wait();
		    } catch (InterruptedException ie) {}
		}
		
		if (txcontext != null) {
		    try {
			TxUtils.getTransactionManager().suspend();
		    } catch (Exception e) {
			throw new JMSException("SessionState.doRollback:  Unable to suspend transaction: "+e.getMessage());
		    }
		}
		
		// With the transaction detached from this thread, the stream recovers using the store.
		messageStream.recover(store);
	    }
		
		// A transacted session starts a fresh transaction on next use. The consumers drop what
		// the transaction sent them. A non-transacted one drops the adopted transaction and
		// reschedules the stream.
		if (transacted_session) 
		    needsTxBegin = true;
		try {
		    if (callback != null) {
			callback.rollbackConsumers();
		    }
		} catch (JMSException e) {
		    logMessage(e);
		}
		if (!transacted_session) {
			// This must be called before you set txcontext to null
		    ((MessageStream)messageStream).setTransacted(false);
		    txcontext = null;
    		    ((MessageQueue)messageStream).scheduleExecution();
		}
    }
	}
	
	private void doCommit() throws JMSException {
		synchronized(txlock) {

		// Commits the stream and releases transacted publishes into the publish queue, then either
		// arms a new begin for a transacted session or drops the adopted transaction.
		if (txcontext != null) {
			messageStream.commit();
			
			if (messagesPubTx != null)
			    messagesPubTx.transferMessages(messagesPublished, null);
			
			if (transacted_session)
			    needsTxBegin = true;
			else {
				((MessageStream)messageStream).setTransacted(false);
				txcontext = null;
			}
		    }
		}


	}
	
	public void close() {
		// A transacted session commits first, with errors only logged. Without a publish queue the
		// session closes at once; otherwise a close command goes on that queue through putExecNow
		// and processIncomingMessages runs doClose.
		if (transacted_session) {
		    try {
			commitSession(false);
		    } catch (JMSException ex) {
			logMessage(ex);
		    }
		}
		if (messagesPublished == null) {
		    // this is because we are directly closing
		    doClose();
		    return;
		}
		// session close command, handled by the publish queue
		CommandMessage com = new CommandMessage(1);
		try {
		    messagesPublished.putExecNow(com);
		} catch (JMSException ex) {
		    logMessage(ex);
		}
	}

	private void doClose() {
	
	
		// With producers cleared, later publish and removeProducer calls report a closed session.
		producers = null;
			
		if (registrations != null){
		    // A removal failure is logged and the loop goes on; the session is removed from the
		    // connection in both branches.
		    for (Enumeration r = registrations.
						elements(); 
			r.hasMoreElements();) {
			    
			    SessionRegistration sreg = (SessionRegistration)r.nextElement();
			    
			try {
			    removeRegistration(
				sreg);
			} catch (JMSException e) {
			    logMessage(e);
			}
		    }
			registrations = null;
			callback = null;
		    
			connection.removeSession(this);
		} else 
			connection.removeSession(this);
			    
			
	}
		
	
	/******************************************************************/
	
	public void setSessionCallback (SessionCallback callback) {
		this.callback = callback;
	}
	
	public boolean isLocal(MessageImpl mesg) {
		// Locality is by connection identity.
		if (connection != mesg.getConnection()) {
			return false;
		}
		return true;
	}
	
	public String toString() {
		return connection + "."+idString;
	}
	
	protected long getPubCount() {
		return pubCount;
	}
	
	protected long getRecCount() {
		return recCount;
	}
	
	protected Enumeration getProducers() {
		if (producers == null)
			return null;
		return producers.elements();
	}
	
	protected Enumeration getRegistrations() {
		if (registrations == null)
			return null;
		return registrations.elements();
	}
	   
  // Asynchronous receive
	public boolean requestDelivery(int subscriberID, long time) 
		throws JMSException 
	{

		if (registrations == null)
			throw new JMSException("Consumer closed");
		
	    SessionRegistration reg = null;
	    
	    reg = (SessionRegistration)registrations.get(subscriberID);
	
	    if (reg == null) 	    
		throw new JMSException("Session closed");

	    // The session's transaction is brought in line before waiting. Next, 0 and Long.MAX_VALUE
	    // are kept as given and other times are offset from now: 500 becomes now plus 500 ms.
	    ensureTxState();
	    
	    // relative timeouts become absolute times
	    if (time != Long.MAX_VALUE && time != 0)
	    	time += System.currentTimeMillis();

	    return requestDelivery(reg, time);

	}

    protected boolean requestDelivery (SessionRegistration reg, 
										long timeOut)
		throws JMSException
 	{
 		return reg.requestDelivery(timeOut);
 	}
	// Used to tell the registration if someone is actively waiting.
	
	public void hasListener (int subscriberID, boolean b) 
		throws JMSException 
	{
		if (registrations != null) {
			SessionRegistration reg = null;
		
			reg = (SessionRegistration)registrations.get((int)subscriberID);
		
			if (reg != null) {
				reg.hasListener(b);
				// If the stream's execution is held for this subscriber, it is released after the
				// listener state is updated.
				if(messageStream.isBlocker(subscriberID))
					((MessageQueue)messageStream).unblockExecution();
			}
		}
	}
	
	// Currently doesn't quite copy the messages - just the references
	
	protected MessageQueue publishedMessages() {
		// Collects references from the non-transacted queue first, then the transacted one.
		MessageQueue mq = new MessageQueue(); 
		if (messagesPublished != null)
			messagesPublished.copyMessages(mq, null);
		if (messagesPubTx != null)
			messagesPubTx.copyMessages(mq, null);
		return mq;
		
	}
	    
	private void logMessage(Exception e) {
		JMSManager.logMessage(e);
	}
	
	public boolean isTransacted() {
	    return transacted_session;
	}

	void dumpState() {
	    // Prints the delivery stream and both publish queues to standard output.
	    System.out.println();
	    System.out.println("-----------------------------------------"+
			"----------------------------");
	    System.out.println("SESSION STATE FOR "+ this);
	    System.out.println("-----------------------------------------"+
			"----------------------------");

	    if (messageStream != null)
		messageStream.dumpState();
	    else
		System.out.println("<none>");
	    
	    System.out.println();
	    System.out.println("Outgoing Messages (non-transacted)");
	    if (messagesPublished != null)
		messagesPublished.dumpState();
	    else
		System.out.println("<none>");

	    System.out.println();

	    if (messagesPubTx != null) {
		System.out.println("Outgoing Messages (transacted)");
		messagesPubTx.dumpState();
	    }

	    System.out.println();

	    
	}
	    
		
}
