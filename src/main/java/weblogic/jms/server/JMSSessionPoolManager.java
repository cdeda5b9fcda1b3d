/*
 * Creates JMS server session pools from string properties, binds each into JNDI under its given
 * name, and removes them again. Create and destroy first check the caller's permission unless the
 * caller is the server's system user. Each created pool is recorded in two tables kept in step,
 * one keyed by name and one keyed by pool. getPools lists pools from the first, and getJndiName
 * finds a pool's name in the second. The two create methods differ only in using queue or topic
 * connection types.
 */
package weblogic.jms.server;

import java.util.Hashtable;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.ServerSessionPool;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.jms.ServerSessionPoolFactory;
import weblogic.jms.SessionPoolManager;
import weblogic.security.acl.Security;
import weblogic.t3.srvr.T3Srvr;

/*
 * This is the factory for weblogic.jms server session pool objects
 */
public class JMSSessionPoolManager implements SessionPoolManager {

    /**
     * Factory which is looked up to get a pooled server session.
     */
    private static final String SESSION_POOL_FACTORY =
        "weblogic.jms.ServerSessionPoolFactory";

    /**
     *  Session pools by their JNDI name
     */
    private Hashtable pools = new Hashtable();

    /**
     * Reverse of pools: maps each pool object back to its JNDI name for getJndiName.
     */
    private Hashtable rev = new Hashtable();


    /**
     * ACL name that checkPermission tests for both the create and destroy actions.
     */
    protected final static String SESSION_POOL_MANAGER_ACL_NAME =
        "weblogic.jms.ServerSessionPool";


    /**
     * Creates a TopicSessionPool from the specified Properties object.
     * @param poolJndiName the JNDI name of the pool
     * @param props holds the connection factory name, message listener class,
     * acknowledge mode, max_sessions, and transacted values
     */
    public void createTopicSessionPool(final String poolJndiName,
                                       final Properties props)
        throws JMSException
    {
        // Permission is checked before any lookup or connection, so a refused caller causes no
        // side effects.
        checkPermission("create");
        Context ctx =  getContext();
        // Every one of these keys is required; a missing one fails with a not-set JMSException
        // before anything is looked up.
        String conFactoryName = getStringFromProps(props, "connection_factory_name");
        String listenerClass = getStringFromProps(props, "message_listener_class");
        String ackModeName = getStringFromProps(props, "acknowledge_mode");
        String maxSessionsName = getStringFromProps(props, "max_sessions");
        String transactedName = getStringFromProps(props, "transacted");
        // the acknowledge mode is validated and passed to the pool
        int ackMode = getAckMode(ackModeName);
        // Text values become typed values here. For example, max_sessions 5 gives 5 and transacted
        // TRUE gives true, while an acknowledge mode outside the three names fails.
        int maxSessions = getMaxSessions(maxSessionsName);
        boolean transacted = getTransacted(transactedName);
        TopicConnectionFactory conFactory;
        ServerSessionPoolFactory factory;

        // Look up the ConnectionFactory from JNDI

        try {

           // The cast requires the factory name to be bound to a topic connection factory.
           conFactory = (TopicConnectionFactory)ctx.lookup(conFactoryName);
           factory = (ServerSessionPoolFactory)ctx.lookup(SESSION_POOL_FACTORY);

        } catch (NamingException e) {
            // Naming failures are reported as JMSException, the only checked exception this method
            // declares.
            throw new JMSException(e.toString());
        }

        // Establish the connection

        TopicConnection conn = conFactory.createTopicConnection();
        // The connection is started before the pool is built on it.
        conn.start();
        ServerSessionPool serverSessionPool =
            factory.getServerSessionPool(conn,
                                         maxSessions,
                                         transacted, ackMode,
                                         listenerClass);

        try {
            // Tables are updated only after the bind succeeds. Binding a name already in use
            // throws a NamingException, which closes the new connection and fails the call, so a
            // duplicate pool name leaves the existing entry in place.
            ctx.bind(poolJndiName, serverSessionPool);
            pools.put(poolJndiName, serverSessionPool);
            rev.put(serverSessionPool, poolJndiName);
        } catch (NamingException e) {
            conn.close();
            throw new JMSException(e.toString());
        }
    }

    /**
     * Creates a QueueSessionPool from the specified Properties object.
     * @param poolJndiName the JNDI name of the pool
     * @param props holds the connection factory name, message listener class,
     * acknowledge mode, max_sessions, and transacted values
     */
    public void createQueueSessionPool(final String poolJndiName,
                                       final Properties props)
        throws JMSException
    {
        // Follows the same steps as createTopicSessionPool, but with queue connection types.
        checkPermission("create");
        Context ctx =  getContext();
        String conFactoryName = getStringFromProps(props, "connection_factory_name");
        String listenerClass = getStringFromProps(props, "message_listener_class");
        String ackModeName = getStringFromProps(props, "acknowledge_mode");
        String maxSessionsName = getStringFromProps(props, "max_sessions");
        String transactedName = getStringFromProps(props, "transacted");
        // the acknowledge mode is validated and passed to the pool
        int ackMode = getAckMode(ackModeName);
        int maxSessions = getMaxSessions(maxSessionsName);
        boolean transacted = getTransacted(transactedName);
        QueueConnectionFactory conFactory;
        ServerSessionPoolFactory factory;

        // Look up the ConnectionFactory from JNDI

        try {

           // The factory name must be bound to a queue connection factory here.
           conFactory = (QueueConnectionFactory)ctx.lookup(conFactoryName);
           factory = (ServerSessionPoolFactory)ctx.lookup(SESSION_POOL_FACTORY);

        } catch (NamingException e) {
            throw new JMSException(e.toString());
        }

        // Establish the connection

        QueueConnection conn = conFactory.createQueueConnection();
        conn.start();
        ServerSessionPool serverSessionPool =
            factory.getServerSessionPool(conn,
                                         maxSessions,
                                         transacted, ackMode,
                                         listenerClass);

        // As for topic pools, a failed bind closes the connection and records nothing.
        try {
            ctx.bind(poolJndiName, serverSessionPool);
            pools.put(poolJndiName, serverSessionPool);
            rev.put(serverSessionPool, poolJndiName);
        } catch (NamingException e) {
            conn.close();
            throw new JMSException(e.toString());
        }
    }

    /**
     * Removes the JMSServerSessionPool from the pool table and unbinds it
     * @param poolJndiName the JNDI name of the pool
     */
    public void destroySessionPool(String poolJndiName) throws JMSException {
        // Destroying a pool requires the destroy permission on the same ACL.
        checkPermission("destroy");
        try {
            Context ctx =  getContext();
            // Entries are removed from both tables before the JNDI name is unbound.
            Object val = pools.remove(poolJndiName);
            rev.remove(val);
            ctx.unbind(poolJndiName);
        } catch (NamingException e) {
            throw new JMSException(e.toString());
        }
    }

    /**
     * Returns the table itself, not a copy, so readers such as the list managed object see pools
     * as they are added and removed.
     */
    protected Hashtable getPools() {
        return this.pools;
    }

    /**
     * Each call builds a new initial context from the WebLogic factory with intermediate-context
     * creation turned on; naming errors surface as JMSException.
     */
    private Context getContext() throws JMSException {
        try {
          Hashtable ht = new Hashtable();
          ht.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
          ht.put("weblogic.jndi.createIntermediateContexts","true");
          return new InitialContext(ht);
        } catch (NamingException e) {
            throw new JMSException(e.toString());
        }
    }

    /**
     * Maps auto, client and dups_ok to 1, 2 and 3, the same numbers JMSSessionPoolMO maps back to
     * names. Matching is case-sensitive, and any other value fails.
     */
    private int getAckMode(String s) throws JMSException {
        if (s.equals("auto")) {
            return 1;
        } else if (s.equals("client")) {
            return 2;
        } else if (s.equals("dups_ok")) {
            return 3;
        } else {
            throw new JMSException("Invalid acknowledge_mode: " + s);
        }
    }

    /**
     * Accepts any text Integer.parseInt accepts, for example 10 or -1; non-numeric text such as
     * ten becomes a JMSException.
     */
    private int getMaxSessions(String s) throws JMSException {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            throw new JMSException("ERROR: could not determine max_sessions - " + e.toString());
        }
    }

    /**
     * Boolean(String) gives true only for true in any letter case and false for anything else, so
     * for example yes yields false rather than an error.
     */
    private boolean getTransacted(String s) throws JMSException {
        try {
            return (new Boolean(s)).booleanValue();
        } catch (Exception e) {
            throw new JMSException("ERROR: could not determine transacted value - " + e.toString());
        }
    }

    /**
     * Values are cast to String, so each property must hold a string.
     */
    private String getStringFromProps(Properties p, String key) throws JMSException {
        String val = (String) p.get(key);
        if (val == null) {
            throw new JMSException(key + " is not set");
        } else {
            return val;
        }
    }

    /**
     * The server's system user is exempt; any other caller must hold the named permission on the
     * ACL. The aclName test always passes because the constant is non-null.
     */
    private void checkPermission(String action) {
        String aclName = SESSION_POOL_MANAGER_ACL_NAME;

        // the system user is not checked

        if (!Security.getCurrentUser().getName().equals(T3Srvr.getT3Srvr().getSystemUser()) &&
            ((aclName != null))) {
            Security.checkPermission("JMSSessionPoolManager",
                                     aclName,
                                     Security.getRealm().getPermission(action),
                                     '.');
        }
    }

    /**
     * Looks the pool up in the reverse table; a pool not created here, or already destroyed, fails
     * with pool not found.
     */
    public String getJndiName(JMSServerSessionPool sp) throws JMSException {
        String val = (String) rev.get(sp);
        if (val == null) {
            throw new JMSException("pool not found");
        }
        return val;
    }
}
