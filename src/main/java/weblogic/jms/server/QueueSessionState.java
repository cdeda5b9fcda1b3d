package weblogic.jms.server;

import java.util.Enumeration;

import javax.jms.DeliveryMode;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Queue;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSQueueSessionRemote;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.TemporaryQueueImpl;
import weblogic.jms.common.TimeoutException;
import weblogic.kernel.Kernel;
import weblogic.utils.Debug;
import weblogic.utils.expressions.Expression;

/**
 * Queue flavour of a session: creates queue registrations and returns the pending messages of
 * removed registrations, and the recovered messages of receivers, to their queues.
 */
class QueueSessionState extends SessionState
    implements JMSQueueSessionRemote
{
    private static final boolean debug = false;

    // recoverLock keeps outgoing message processing and the return of a
    // removed registration's messages to its queue from running at the
    // same time. recovering is set while messages are being returned, so
    // that processOutgoingMessages hands the stream back to the thread pool.

    private Object recoverLock = new Object();
    private boolean recovering = false;
    
    QueueSessionState(boolean transacted, int acknowledgeMode, int sessionType,
                      JMSConnection connection) 
            throws JMSException
    {
        super(transacted,acknowledgeMode,sessionType,connection);
        
    }
    
    public Queue createQueue(String queue)
            throws JMSException
    {
        return super.registry.getManager().findOrCreateQueue(queue);
    }

    public TemporaryQueueImpl createTemporaryQueue()
            throws JMSException
    {
        // The manager's counter keeps temporary queue names distinct within that manager.
        long stamp = super.connection.getManager().nextTemporaryDestId();
        String name = "$QUEUE:"+stamp;
        
        TemporaryQueueImpl queue = new TemporaryQueueImpl(name, this);
  
        super.registry.addTemporaryDestination(queue);
        
        return queue;
    }
    
    public MessageQueue browseQueue(Queue queue, Expression expr)
    throws JMSException
    {
        return super.registry.browseQueue(queue,expr);
    }
    
    protected SessionRegistration getRegistration(String selector,
                                                  boolean noLocal,
                                                  DestinationImpl dest,
                                                  int subscriberID)
        throws InvalidSelectorException 
    {
        return new QueueRegistration(selector,noLocal,dest,subscriberID);      
    }
    
    /**
     * Unsubscribes first, then moves this registration's pending session messages back into its
     * queue so other consumers can receive them.
     */
    protected void removeRegistration(SessionRegistration registration)
        throws JMSException 
    {
        super.registry.removeSubscription(this,registration);
        QueueRegistrations registrations = 
            ((QueueRegistration)registration).getQueueRegistrations();
        if(registrations != null)
        {
            // makes processOutgoingMessages back off while messages are returned
            this.recovering = true;
            try
            {
                synchronized( this.recoverLock )
                {
                    returnMessages(registration, registrations);
		    ((QueueRegistration)registration).removeCursor();
                }
            }
            finally
            {
                // Cleared even when an exception occurs while returning messages.
                this.recovering = false;
            }
        }
    }
    
    /**
     * A receiver without a listener asks for each message, so its recovered messages, marked
     * redelivered, go back to its queue before recover returns; its next receives take them from
     * there in order.
     */
    public void recover()
        throws JMSException
    {
        synchronized( this.recoverLock )
        {
            super.recover();
            returnReceiverMessages();
        }
    }
    
    /**
     * Messages a rollback gives back to receivers without a listener go back to their queues, as
     * after recover.
     */
    public void rollbackSession(boolean xaMarkOnly)
        throws JMSException
    {
        synchronized( this.recoverLock )
        {
            super.rollbackSession(xaMarkOnly);
            returnReceiverMessages();
        }
    }
    
    // callers hold recoverLock
    private void returnReceiverMessages()
        throws JMSException
    {
        for(Enumeration e = getRegistrations(); e != null && e.hasMoreElements();)
        {
            QueueRegistration sub = (QueueRegistration)e.nextElement();
            if( sub.hasListener() || sub.getQueueRegistrations() == null )
                continue;
            returnMessages(sub, sub.getQueueRegistrations());
        }
    }
    
    /**
     * Takes the registration's pending messages off the session and delivers them back to the
     * queue's registrations; callers hold recoverLock.
     */
    private void returnMessages(SessionRegistration registration,
                                QueueRegistrations registrations)
        throws JMSException
    {
        MessageQueue messages = new MessageQueue();
        super.messageStream.transferMessages(registration.getSubscriberID(),messages);
        // A null result marks the end of the drained messages.
        for(MessageWrapper m = messages.get(null); m != null; m = messages.get(null))
            registrations.deliver(m);
    }
    
    protected void acknowledge(MessageWrapper m)
            throws JMSException 
    {
        // Only persistent messages live in the store; non-persistent ones need no deletion on
        // acknowledge.
        MessageImpl g = m.getMessage();
        
        if( g.getJMSDeliveryMode() == DeliveryMode.PERSISTENT )
            super.store.deleteMessage(g.getId());
    }
    
    /**
     * Delivers the messages waiting in the message stream; always returns true.
     */
    protected boolean processOutgoingMessages()
        throws JMSException
    {
        int status = super.messageStream.getStreamStatus();
        
        synchronized(this.recoverLock)
        {
            MessageWrapper m = super.messageStream.get();
            while( m != null )
            {
                if(recovering) // hand the stream back to the thread pool while a recover is in progress
                {
                    // Puts the message back and schedules the stream to run again on the kernel
                    // thread pool; the loop stops here.
                    super.messageStream.unget();             
                    Kernel.execute(super.messageStream);
                    return true;
                }
                if( status == 2 ) // stream status 2: return the message to its queue
                    requeueMessage(null);
                else 
                {
                    try
                    {
                        QueueRegistration sub = (QueueRegistration)
                            m.getData();
                        if( sub != null )
                        {
                            // deliver the message to this sub.
                            deliverMessage(m,sub);
                        }
                        else
                        {
                            MessageImpl message = m.getMessage();
                            DestinationImpl dest = 
                                (DestinationImpl)message.getJMSDestination();
                            // look up the registrations for
                            // this Queue (via the dest)
                            QueueRegistrations regs = 
                                (QueueRegistrations)super.registry.
                                getAllRegistrations().get(dest);
                            
                            // put the message back and take it again
                            super.messageStream.unget();
                            MessageQueue q = (MessageQueue)super.messageStream;
                            MessageWrapper nextM = q.get(null);
                            if( nextM != null )
                                // and redeliver it through the queue
                                regs.deliver(nextM);
                        }
                    }
                    catch(JMSException je)
                    {
                        // A delivery failure sends the message back to its queue rather than
                        // losing it.
                        requeueMessage(je);
                    }
                }
                m = super.messageStream.get();	    
            } // looping through messageStream
            return true;
        } // synchronized on recover
    } // processOutgoingMessages
    
    // puts the current message back, returns it to its registration's
    // queue and reports the error to a receiver without a listener
    private void requeueMessage(JMSException e)
        throws JMSException
    {
        // Relies on messageStream being a MessageQueue, so the current message can be taken back
        // out.
        super.messageStream.unget();  
        MessageQueue q = (MessageQueue)super.messageStream;
        MessageWrapper m = q.get(null);
        if( m != null )
        {
            QueueRegistration sub = (QueueRegistration)
                m.getData();
            if( sub != null )
            {
                QueueRegistrations registrations = 
                    sub.getQueueRegistrations();
                if( registrations != null )
                    registrations.deliver(m);
                
                if( !sub.hasListener() )
                {
                    try
                    {
                        if(e instanceof TimeoutException 
			   || e == null)
			{
			}
                        else
                            super.deliverException(e, sub);
                    }
                    catch(Exception ne)
                    {
                        Debug.say("Could not send error to client");
                    }
                }
            } 
        }
    }
    
    /**
     * After a successful delivery, a listener registration asks for the next message with no
     * timeout, so delivery continues without a receive call.
     */
    protected boolean deliverMessage(MessageWrapper message,
                                    SessionRegistration sub)
        throws JMSException 
    {
        if(super.deliverMessage(message,sub))
        {
            if( sub.hasListener() )
                sub.requestDelivery(SessionRegistration.TIMEOUT_NEVER);
            
            return true;
        }
        
        return false;
    }
}
