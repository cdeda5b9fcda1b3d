/*
 * Declares a remote interface, reached through the stub and skeleton in this package, that creates
 * a connection consumer under a name from a Properties object keyed by the constants below, and
 * destroys it by that name.
 */
package weblogic.jms;

import java.util.Properties;

import javax.jms.JMSException;

import weblogic.rmi.Remote;

/** A remote interface to WebLogic's implementation of ConnectionConsumer */
public interface ConnectionConsumerManager extends Remote {

    static final String JNDI_NAME = "weblogic.jms.ConnectionConsumerManager";

    /**
     * Key strings for the Properties passed to createConnectionConsumer.
     */
    static final String CONNECTION_FACTORY_NAME_PROP = "connection_factory_name";
    static final String MAX_MESSAGES_PROP = "max_messages";
    static final String SELECTOR_PROP = "selector";
    static final String SERVER_SESSION_POOL_NAME_PROP = "server_session_pool_name";
    static final String QUEUE_NAME_PROP = "queue_name";
    static final String TOPIC_NAME_PROP = "topic_name";

    void createConnectionConsumer(String name, 
                                  Properties properties) 
        throws JMSException;

    void destroyConnectionConsumer(String name) 
        throws JMSException;

}
