/*
 * Declares a remote interface that creates a queue or topic session pool under a name from a
 * Properties object keyed by the constants below, and destroys a pool by that name.
 */
package weblogic.jms;

import java.util.Properties;

import javax.jms.JMSException;

import weblogic.rmi.Remote;

/** A remote interface for creating and managing server
 *  session pools 
 */
public interface SessionPoolManager extends Remote {

    static final String JNDI_NAME = "weblogic.jms.SessionPoolManager";

    /**
     * Key strings for the Properties passed to both create methods.
     */
    static final String CONNECTION_FACTORY_NAME_PROP = "connection_factory_name";
    static final String ACKNOWLEDGE_MODE_PROP = "acknowledge_mode";
    static final String MAX_SESSIONS_PROP = "max_sessions";
    static final String MESSAGE_LISTENER_CLASS_PROP = "message_listener_class";
    static final String TRANSACTED_PROP = "transacted";

    /**
     * String values defined alongside the acknowledge_mode key.
     */
    static final String AUTO_ACKNOWLEDGE = "auto";
    static final String CLIENT_ACKNOWLEDGE = "client";
    static final String DUPS_OK_ACKNOWLEDGE = "dups_ok";

    void createTopicSessionPool(String name, 
                                Properties properties) 
        throws JMSException;

    void createQueueSessionPool(String name, 
                                Properties properties) 
        throws JMSException;


    void destroySessionPool(String name) 
        throws JMSException;
}
