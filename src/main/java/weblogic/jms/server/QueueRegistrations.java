/*
 * Keeps a queue destination's pending messages in one cursor queue and hands them to two kinds of
 * consumers. deliver stores each message, lets the chain of connection-consumer pool registrations
 * take what they want, then offers the queue to each session registration in turn until one
 * dequeues a message. Cursors, browsing and statistics all go through the same queue. Messages
 * saved for connection consumers are kept by their MessageImpl until acknowledge removes them and
 * acknowledges the wrapper on the queue.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.Destination;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.utils.expressions.Expression;

final class QueueRegistrations
     extends Registrations
{
    /**
     * Holds the destination's messages; delivery, cursors, browsing and the statistics below all
     * read this one queue.
     */
    private CursorQueue mqueue;
    /**
     * Head of a linked chain of pool registrations, null when no connection consumer is
     * registered; it is changed only under this object's lock.
     */
    private QueuePoolRegistration connectionConsumers;
    private static final boolean verbose = false;
    /**
     * Maps a MessageImpl to the wrapper kept for acknowledgement; saving the same message again
     * replaces the earlier wrapper.
     */
    private Hashtable messageWrapperMap = new Hashtable();

    QueueRegistrations(Destination dest, JMSPersistentStore store)
    {
        super(dest, store);
        mqueue = new CursorQueue(store, dest);
    }
    
    MessageCursor getCursor()
    {
	return mqueue.addCursor();
    }
    
    /**
     * The message is queued before any consumer is asked, so a message nobody takes stays in the
     * queue. Only the first session registration whose dequeueOne yields a message gets a
     * delivery, and the walk stops there: with three registrations where only the second yields
     * one, the third is never asked and 1 is returned. The result is 0 when no session
     * registration took one, even if a connection consumer did.
     */
    public synchronized int deliver(MessageWrapper message)
    throws JMSException
    {
	MessageImpl g = message.getMessage();

	// add message to queue, then ask connection consumers to process it
        mqueue.put(message);
	if(connectionConsumers != null)
	    connectionConsumers.deliverMessages(this);
	
	// One time value, read once, is passed to every registration's dequeueOne in this call.
	long timeout = System.currentTimeMillis();
	Enumeration e = sessionRegistrations.elements();
	while(e.hasMoreElements())
	{
	    QueueRegistration r = (QueueRegistration)e.nextElement();
	    MessageWrapper m = r.dequeueOne(timeout);
	    if(m != null)
	    {
		r.deliver(m);
		return 1;
	    }
	}
	
	return 0;
    }

    MessageWrapper get(MessageCursor cursor, Expression expr)
    throws JMSException
    {
	return mqueue.get(cursor, expr);
    }
    
    public MessageQueue browseQueue(Expression expr)
    throws JMSException
    {
	return mqueue.browseQueue(expr);
    }

  public void addConnectionConsumer(JMSConnectionConsumer cc, String selector)
  throws InvalidSelectorException, JMSException
  {
      QueuePoolRegistration r = new QueuePoolRegistration(selector, cc);

      /**
       * add to the list under the lock, so the list isn't changed while
       * deliver walks it; messages are handed to it once it is registered.
       **/
      synchronized(this)
      {
	  if( connectionConsumers == null )
	      connectionConsumers = r;
	  else
	      connectionConsumers.addRegistration(r);   
      }
      r.setRegistrations(this);
      // Pending messages are offered to the new registration only after it is linked into the
      // chain and told its owning registrations.
      r.deliverMessages(this);
  }

  public synchronized void removeConnectionConsumer(JMSConnectionConsumer cc)
  throws JMSException
  {
      if( connectionConsumers == null )
	  throw new JMSException("No ConnectionConsumers");
      
      // When the registration found for cc is the head, the head moves to its successor; otherwise
      // it is unlinked from inside the chain.
      SessionRegistration r = connectionConsumers.getPoolRegistration(cc);
      
      if( connectionConsumers == r )
	  connectionConsumers = (QueuePoolRegistration)r.getNext();
      else
	  connectionConsumers.removeRegistration(r);
  }

  public String getConnectionConsumerSelector(JMSConnectionConsumer cc)
  throws JMSException
  {
      if( connectionConsumers == null )
	  throw new JMSException("No ConnectionConsumers");
      
      return connectionConsumers.getPoolRegistration(cc).getSelector();
  }

  public void removeCursor(MessageCursor cursor)
  throws JMSException
  {
      mqueue.removeCursor(cursor);
  }

  public void dump()
  {
      mqueue.dump();
  }

  public void check(String prefix, boolean active)
  {
      mqueue.check(prefix, active);
  }

  
  //////////////////////////////////////////////////////////////////////////////////////
  //                      Statistics methods apply only to Queue
  //////////////////////////////////////////////////////////////////////////////////////
  public int getMessageCount()
  {
      // Each statistic here is the cursor queue's own count.
      return mqueue.getMessageCount();
  }
  public int getUncompressedCount()
  {
      return mqueue.getUncompressedCount();
  }
  public int getCompressedCount()
  {
      return mqueue.getCompressedCount();
  }
  public int getDeliveredCount()
  {
      return mqueue.getDeliveredCount();
  }
  public int getUnacknowledgedCount()
  {
      return mqueue.getUnacknowledgedCount();
  }
  public int getCursorCount()
  {
      return mqueue.getCursorCount();
  }

  //////////////////////////////////////////////////////////////////////////////
  //   Code for message acking from Connection Consumers 
  //////////////////////////////////////////////////////////////////////////////

  synchronized void saveQueuePoolMessageForAck (MessageWrapper wrapper)
  {
      MessageImpl message = wrapper.getMessage();
      if (message != null)
	  messageWrapperMap.put(message, wrapper);
  }

  void acknowledge(MessageImpl message)
  throws JMSException
  {
      // Removing the entry before acknowledging makes a repeated acknowledge of the same message
      // do nothing; a message that was never saved is ignored as well.
      Object o = messageWrapperMap.remove(message);
      if(o != null)
	  mqueue.acknowledge((MessageWrapper)o);
  }

  public String toString()
  {
      return "QueueRegs:"+mqueue;
  }
}
