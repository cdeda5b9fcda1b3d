package weblogic.jms.server;

import com.sun.java.util.collections.Set;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Message;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.TopicImpl;

/**
 *
 * <P>
 * Defines generic interface for a JMS persistent store
 */

public interface JMSPersistentStore {
    /**
     * Message stability flags, passed as the int stable argument of storeMessageQueue. Each value
     * is also an index into messageStates, so 0 gives "UNSTABLE" and 1 gives "STABLE".
     */
    public static final int STATE_UNSTABLE		=0;
    public static final int STATE_STABLE		=1;
    
    /**
     * Per-consumer queue states of a message. Each value is an index into queueStates, so
     * renumbering one means reordering that array too.
     */
    public static final int STATE_NEW			=0;
    public static final int STATE_QUEUED		=1;
    public static final int STATE_DELIVERED		=2;
    public static final int STATE_ACKNOWLEDGED	=3;
    
    /**
     * Display names indexed by the queue state constants, for example queueStates[STATE_DELIVERED]
     * is "DELIVERED". The array is public and not final, so any caller can replace or change it.
     */
    public static String[] queueStates ={
    	"NEW",
    	"QUEUED",    		
    	"DELIVERED",
    	"ACKNOWLEDGED"
    };
    /**
     * Display names indexed by STATE_UNSTABLE and STATE_STABLE.
     */
    public static String[] messageStates ={
    	"UNSTABLE",
    	"STABLE"    		
    };
    /**
     * Property keys that name the connection pool and the table name prefix a store uses.
     */
    public static final String POOL_NAME_PROP = "jmsPoolName";
    public static final String TABLE_PREFIX_PROP = "jmsTablePrefix";

    /**
    * get all the known Destinations
    */
    Enumeration getDestinations() throws JMSException;

    /**
    * store a newly created destination
    */
    void storeDestination(DestinationImpl dest) throws JMSException;

    /**
    * return the Durable Subscribers
    */
    public Enumeration getDurableSubscribers(JMSRegistry registry)
       throws JMSException;

    /**
    * store a newly created message and return the Id
    */                       
    public long storeMessage(Message o) throws JMSException;

    /**
    * store a message in the queue of a destination
    */                       
    public void storeMessageQueue(int destId, Message o, int stable ) throws JMSException;
    
    /**
    * add a Durable Subscriber and return the subscribers Id
    */
    public int storeDurableConsumer(String clientId, String name, 
    	TopicImpl topic, String selector, boolean noLocal) throws JMSException;

    /**
    * update a Durable Subscriber
    */
    public void updateDurableConsumer(int durId, String clientId, String name, 
    	TopicImpl topic, String selector, boolean noLocal ) throws JMSException;

    /**
    * remove a Durable Subscriber
    */
    public void deleteDurableConsumer(int durId) throws JMSException;

    /**
    * update message state in a consumer queue
    */
    public void updateQueueState(
    	int state, long msgId, int consumerId, String txName) throws JMSException;

    /**
    * update a message
    */
    public void updateMessage(Message msg) throws JMSException;

    /**
    * commit state for all messages in a transaction
    */
    public void commitQueueState(String txName) throws JMSException;

    /**
    * set a message stable in all consumers
    */
    public void setStable(Message msg) throws JMSException;

    /**
    * get unstable messages for a consumer
    */
    public void unstableMessages(MessageQueue mq) throws JMSException;

    /**
    * get message with id's from a consumer
    */
    public int getCompressedMessages(
    	MessageQueue mq, long mlow, long mhigh, int state) throws JMSException;

    /**
    * find the consumers active for a message
    */
    public void messageConsumerIds(
    	long id, Set consumers) throws JMSException;
    
    /**
    * find the consumers active for a message
    */
    public void destConsumerIds(MessageImpl msg, Set consumers) throws JMSException;

    /**
    * get messages for a consumer, by state
    */
    public void getMessages(int state, int cid, MessageQueue mq) throws JMSException;    

    /**
    * get message count for a consumer_id
    */
    public int getMessagesCount(int state, int cid) throws JMSException;    

    /**
    * get messages for a destination
    */
    public void queuedMessages(int destid, MessageQueue mq) throws JMSException;

    /**
    * delete a message from the store
    */
    public int deleteMessage(long msgid) throws JMSException;

    /**
    * get the store name
    */
    public String getName();

    /**
    * initialize the store
    */
    public void init() throws JMSException;

    /**
    * delete all the consumers for a destination
    */
    public void destroyDestination(
    	int _id, boolean removeMsgs, boolean removeSubs)throws JMSException;

    /**
    * return the state of the store
    */
    public boolean initialized();

    /**
    * return free txTable name
    */
    public String allocateTxQueue() throws JMSException;

    /**
    * clear free txTable name and free table, use on errors
    */
    public void deallocateTxQueue(String txName) throws JMSException;

    /**
    * flush all the txTables
    */
    public void flushTxTables()throws JMSException;

    /**
    * return the max number of durable subscribers
    */
    public int getMaxDurableSubscribers();
    
    /**
    * initialize the scavenger
    */
    public void initScavenger() throws JMSException;
}
