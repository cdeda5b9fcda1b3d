package weblogic.jms.server;

import javax.jms.JMSException;
import javax.jms.ServerSession;
import javax.jms.ServerSessionPool;

import weblogic.jms.client.JMSSession;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;

/**
  * This class implements a JMS connection consumer.
  */
public class JMSConnectionConsumer implements  JMSConnectionConsumerRemote
{
    transient private ServerSessionPool pool;
    transient private DestinationImpl dest;
    /**
     * Only used to deregister from the connection's bookkeeping on close.
     */
    transient private JMSConnection connection; //used only for bookkeeping by the Connection (be careful!)
    transient private JMSRegistry registry;

    JMSConnectionConsumer(ServerSessionPool pool, DestinationImpl dest, JMSConnection connection, JMSRegistry registry)
    {
        this.pool = pool;
        this.dest = dest;
        this.connection = connection;
        this.registry = registry;
    }

    /**
     * Gets the ServerSessionPool associated with the ConnectionConsumer.
     *
     * @exception JMSException
     */
    public ServerSessionPool getServerSessionPool() throws JMSException{
        // A null pool marks the consumer as closed.
        if(pool!=null)
            return pool;
        else
            throw new JMSException("ConnectionConsumer closed");
    }

    /**
     * Closes the ConnectionConsumer.
     *
     * @exception JMSException
     */
    public void close() throws JMSException{
        // Closing twice does nothing, because the pool is set to null only after the first close
        // deregisters the consumer.
        if(pool!=null){ //then we can close

            registry.removeConnectionConsumer(this);    //remove from registry
            // Deregisters from the registry first, then from the connection's consumer list.
            if(connection!=null)
                connection.removeConnectionConsumer(this);  //let the connection know we're no longer here
            pool = null;
        }
    }


    ////////////////////   Runtime Methods
    //
    //gets/sets

    boolean isDurable() {
        return false;
    }

    DestinationImpl getDestination(){
        return dest;
    }

    String getSelector(){
        try{
            // A lookup failure is printed and reported as "unknown" so that management display
            // still works.
            return registry.getRegistrations(dest, false).getConnectionConsumerSelector(this);
        }catch(JMSException e){
            e.printStackTrace();
            return "unknown";
        }
    }

    //Called when a message is sent to the destination
    //to which we are subscribed
    void deliver(MessageImpl msg){
        if(pool!=null){
            try{
                // Each message gets its own server session from the pool. Any JMS failure is
                // logged and the message is not delivered through this consumer.
                ServerSession ss = pool.getServerSession();
                JMSSession session = (JMSSession)ss.getSession();
                // Enqueue the message first, then start the server session
                // so it processes the message.
                session.enqueueMessage(msg);
                // The message must be queued before start so the session has work when it runs.
                ss.start();
            } catch(JMSException e){
                logMessage(e);
            }
        }else{
            // Delivery to a closed consumer is only logged; no exception reaches the sender.
            logMessage("ATTEMPT TO DELIVER MESSAGE TO CLOSED CONSUMER: msg="+msg);
        }
    }
    //////////////////    Debugging Methods
    private void logMessage(String msg)
    {
        JMSManager.logMessage(msg);
    }

    private void logMessage(Exception e)
    {
        JMSManager.logMessage(e);
    }

}
