/*
 * Declares a factory for JMS ServerSessionPool objects, with one overload for topic connections
 * and one for queue connections. Apart from the connection, both take the same settings:
 * acknowledge mode, whether sessions are transacted, the number of sessions in the pool, and a
 * message listener class name.
 */
package weblogic.jms;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.ServerSessionPool;
import javax.jms.TopicConnection;

public interface ServerSessionPoolFactory {
    ServerSessionPool getServerSessionPool(TopicConnection connection,
                                           int acknowledge_mode,
                                           boolean transacted,
                                           int n_sessions_in_pool,
                                           String message_listener_class) 
        throws JMSException;


    ServerSessionPool getServerSessionPool(QueueConnection connection,
                                           int acknowledge_mode,
                                           boolean transacted,
                                           int n_sessions_in_pool,
                                           String message_listener_class) 
        throws JMSException;

}
