/*
 * Server-side JMS connection factory that hands out JMSConnection objects for both topics and
 * queues. Each connection receives the factory's current delivery mode, client ID, transaction
 * mode and timeout, persistent store, registry, manager and naming context. Overloads without a
 * JVMID use the local JVM's ID. Overloads with credentials authenticate first and then take the
 * same path as those without.
 */
package weblogic.jms.server;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;
import javax.naming.Context;

import weblogic.jms.client.JMSConnectionFactoryWrapper;
import weblogic.jms.common.JMSConnectionFactoryRemote;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.LocalRJVM;
import weblogic.rmi.extensions.SmartStubInfo;
import weblogic.security.acl.Security;

public class JMSConnectionFactory implements JMSConnectionFactoryRemote, SmartStubInfo {
    /**
     * deliveryMode, clientID, txMode and store get no constructor values and stay at Java defaults
     * until their setters run.
     */
    private int deliveryMode;
    private String clientID;
    private Context ctx;
    private JMSPersistentStore store;
    private JMSRegistry registry;
    private JMSManager manager;
    private int txTimeoutSecs;
    private int txMode;

    JMSConnectionFactory(Context ctx, int txTimeoutSecs, 
            JMSRegistry registry, JMSManager manager) {
        this.ctx = ctx;
        this.txTimeoutSecs = txTimeoutSecs;
        this.registry = registry;
        this.manager = manager;
    }

    public TopicConnection createTopicConnection()
        throws JMSException {
        return createTopicConnection(LocalRJVM.getLocalRJVM().getID());
    }

    public TopicConnection createTopicConnection(JVMID jvmid)
        throws JMSException {
        // The same JMSConnection type serves topics and queues. Field values are passed at
        // creation, so a later setter call does not change the delivery mode or tx mode of a
        // connection already made.
        return new JMSConnection(jvmid, deliveryMode, clientID, 
                txTimeoutSecs, txMode, ctx, store, registry, manager);
    }

    public TopicConnection createTopicConnection(String username, 
            String password) throws JMSException {
        return createTopicConnection(LocalRJVM.getLocalRJVM().getID(), 
                username, password);
    }

    public TopicConnection createTopicConnection(JVMID jvmid, String username, 
            String password) throws JMSException {
        // This only checks that the name and password resolve to a user; the connection created
        // afterwards is not given that user.
        if (Security.getUser(username, password) == null) {
            throw new JMSException("Authentication Failure");
        }

        return createTopicConnection(jvmid);
    }

    public QueueConnection createQueueConnection()
        throws JMSException {
        return createQueueConnection(LocalRJVM.getLocalRJVM().getID());
    }

    public QueueConnection createQueueConnection(JVMID jvmid)
        throws JMSException {
        return new JMSConnection(jvmid, deliveryMode, clientID, 
                txTimeoutSecs, txMode, ctx, store, registry, manager);
    }

    public QueueConnection createQueueConnection(String username, 
            String password) throws JMSException {
        return createQueueConnection(LocalRJVM.getLocalRJVM().getID(), 
                username, password);
    }

    public QueueConnection createQueueConnection(JVMID jvmid, String username, 
            String password) throws JMSException {
        if (Security.getUser(username, password) == null) {
            throw new JMSException("Authentication Failure");
        }

        return createQueueConnection(jvmid);
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setTxMode(int txMode) {
        this.txMode = txMode;
    }

    public int getTxMode() {
        return txMode;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientID() {
        return clientID;
    }

    /**
     * Connections created earlier keep whatever store was set before, or null if none was.
     */
    public void setPersistentStore(JMSPersistentStore store) {
        this.store = store;
    }

    /**
     * Casts the given stub to JMSConnectionFactoryRemote and wraps it in a
     * JMSConnectionFactoryWrapper; a stub of any other type throws ClassCastException.
     */
    public Object getSmartStub(Object stub) {
        return new JMSConnectionFactoryWrapper(
                        (JMSConnectionFactoryRemote) stub);
    }
}
