/*
 * Creates and closes server-side JMS connection consumers on request, each under a name the caller
 * picks and described by a Properties set. Creation checks the caller's permission and opens a
 * fresh JNDI context. Through it, the code looks up a session pool, a destination and a connection
 * factory, then opens a topic or queue connection, attaches a consumer and starts the connection.
 * The connection and the consumer are kept in two tables under the same name, so that destroying
 * by name can close both, consumer first.
 */
package weblogic.jms.server;

import java.util.Hashtable;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.jms.ConnectionConsumerManager;
import weblogic.security.acl.Security;
import weblogic.t3.srvr.T3Srvr;

public class JMSConnectionConsumerManager implements ConnectionConsumerManager {
    private static final String CONNECTION_CONSUMER_MANAGER_ACL_NAME = "weblogic.jms.ConnectionConsumer";
    /**
     * Consumers by caller-given name, written only after a create call has fully succeeded.
     */
    private Hashtable consumers = new Hashtable();
    /**
     * Connections by the same name, added as soon as the connection opens, before its consumer
     * exists.
     */
    private Hashtable ccCons = new Hashtable();

    /**
     * Create a connection consumer on this server.
     *
     * @param conCon the connection consumer name
     * @param ho the parameters
     */
    public void createConnectionConsumer(String conCon, Properties ho)
        throws JMSException {
        ConnectionConsumer cc = null;
        ServerSessionPool ssp = null;
        Queue queue = null;
        Topic topic = null;

        checkPermission("create");

        Context ctx = getContext();

        // These four keys are required: a missing one fails with "<key> is not set", though an
        // empty string is accepted.
        String sspName = getStringFromProps(ho, "server_session_pool_name");
        String ccfName = getStringFromProps(ho, "connection_factory_name");
        String maxMessages = getStringFromProps(ho, "max_messages");
        String selector = getStringFromProps(ho, "selector");

        String topicName = (String) ho.get("topic_name");
        String queueName = (String) ho.get("queue_name");

        // Exactly one destination key must be present; neither or both is rejected before any
        // lookup is made.
        if (topicName == null && queueName == null) {
            throw new JMSException("Must define either topic_name or queue_name");
        }

        if (topicName != null && queueName != null) {
            throw new JMSException("Can only define one of topic_name or queue_name");
        }

        // Parsed before any connection opens, so "10" gives 10 while "ten" fails with nothing yet
        // created.
        int maxMsg = getMaxMessages(maxMessages);

        Connection c = null;

        try {
            ssp = (ServerSessionPool)ctx.lookup(sspName);

            if (topicName != null) {
                topic = (Topic)ctx.lookup(topicName);

                TopicConnectionFactory ccf = (TopicConnectionFactory)ctx.lookup(ccfName);
                TopicConnection tc = ccf.createTopicConnection();

                ccCons.put(conCon, tc);

                cc = tc.createConnectionConsumer(topic, selector, ssp, maxMsg);

                c = (Connection)tc;
            } else {
                queue = (Queue)ctx.lookup(queueName);

                QueueConnectionFactory qcf = (QueueConnectionFactory)ctx.lookup(ccfName);
                QueueConnection qc = qcf.createQueueConnection();

                ccCons.put(conCon, qc);

                cc = qc.createConnectionConsumer(queue, selector, ssp, maxMsg);

                c = (Connection)qc;
            }

            // The connection is started only once the consumer is attached to it.
            c.start();
        } catch (NamingException e) {
            throw new JMSException(e.toString());
        }

        // A name already in use has its entry replaced here, as it was in ccCons above.
        consumers.put(conCon, cc);
    }

    /**
     * Destroy a connection consumer.
     * @param conCon the name of the connection consumer
     */
    public void destroyConnectionConsumer(String conCon)
        throws JMSException {
        checkPermission("destroy");

        try {
            Context ctx = getContext();

            // Unbinding comes first; if it throws, neither table is touched and nothing is closed.
            ctx.unbind(conCon);

            ConnectionConsumer cc = (ConnectionConsumer)consumers.remove(conCon);

            // The consumer is closed before the connection it was created on.
            cc.close();
            Connection c = (Connection)ccCons.remove(conCon);
            c.close();
        } catch (NamingException e) {
            throw new JMSException(e.toString());
        }
    }

    /**
     * Returns the live table, not a copy, so the caller sees later creates and destroys.
     */
    protected Hashtable getConsumers() {
        return consumers;
    }

    /**
     * Builds a new InitialContext on every call, using the WebLogic context factory with
     * intermediate-context creation turned on.
     */
    private Context getContext() throws JMSException {
        try {
            Hashtable env = new Hashtable();

            env.put(Context.INITIAL_CONTEXT_FACTORY,
                    "weblogic.jndi.WLInitialContextFactory");
            env.put("weblogic.jndi.createIntermediateContexts", "true");

            return new InitialContext(env);
        } catch (NamingException e) {
            throw new JMSException(e.toString());
        }
    }

    /**
     * Any parse failure, such as a non-numeric string, becomes a JMSException carrying the cause's
     * text.
     */
    private int getMaxMessages(String maxMessages) throws JMSException {
        try {
            return Integer.parseInt(maxMessages);
        } catch (Exception e) {
            throw new JMSException("ERROR: could not determine max_messages - " + e.toString());
        }
    }

    /**
     * The raw value is cast to String, so a non-String entry fails with ClassCastException rather
     * than the not-set message.
     */
    private String getStringFromProps(Properties props, String key) throws JMSException {
        String rval = (String)props.get(key);

        if (rval == null) {
            throw new JMSException(key + " is not set");
        }

        return rval;
    }

    //
    // the entire rest of this code is just for Security
    //
    private void checkPermission(String action) {
        String acl = CONNECTION_CONSUMER_MANAGER_ACL_NAME;

        // The server's system user skips the check; any other user needs the named action's
        // permission on the consumer-manager ACL, with '.' passed as the last argument.
        if (!Security.getCurrentUser().getName().equals(T3Srvr.getT3Srvr().getSystemUser())) {
            if (acl != null) {
                Security.checkPermission("JMSConnectionConsumerManager", acl, Security.getRealm().getPermission(action), '.');
            }
        }
    }
}
