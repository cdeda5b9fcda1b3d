/*
 * Starts and runs the server side of the JMS subsystem. init reads the declared configuration
 * properties, checks licensing and fetches the send and receive permissions. It then builds the
 * JMSRegistry, either with no backing store or over a JDBCStore, and loads destinations, durable
 * subscribers and unstable messages from the store, then binds topics, queues, connection
 * factories and pool managers into JNDI from the properties. When a store is configured but not
 * yet initialized, JMS starts quiescent and the store and property loading waits for activate,
 * with flags letting each load succeed at most once. Afterwards the instance serves destination
 * and durable subscriber changes, permission checks, JNDI contexts and synchronized id counters.
 */
package weblogic.jms.server;

import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;

import java.security.acl.Permission;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.common.LicenseException;
import weblogic.common.internal.LogOutputStream;
import weblogic.common.internal.ServerUtil;
import weblogic.jdbc.common.JdbcServices;
import weblogic.jms.ConnectionConsumerManager;
import weblogic.jms.SessionPoolManager;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.QueueImpl;
import weblogic.jms.common.TopicImpl;
import weblogic.jndi.Environment;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.Security;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringProperty;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.Debug;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.TypeConversionUtils;

/**
 * One instance holds the registry, store, JNDI context and managers for a server. init must run
 * before the other methods, because registry, consoleRoot and the managers stay null until it
 * assigns them.
 */
public final class JMSManager
{
    //  configuration property names -------------------------------------------

    private static final String TOPIC_PROP = "weblogic.jms.topic";
    /**
     * Each of these names equals the key passed to the matching property object declared below,
     * such as weblogic.jms.topic for topicProp and weblogic.jms.ignoreMemExhaustCheck for
     * ignoreMemExhaustProp.
     */
    private static final String QUEUE_PROP = "weblogic.jms.queue";
    private static final String CONNECTION_POOL_PROP = "weblogic.jms.connectionPool";
    private static final String CONNECTION_POOL_ARGS_PROP = "weblogic.jms.connectionPoolArgs";
    private static final String TOPIC_SESSION_POOL_PROP = "weblogic.jms.topicSessionPool";
    private static final String QUEUE_SESSION_POOL_PROP = "weblogic.jms.queueSessionPool";
    private static final String CONNECTION_CONSUMER_PROP = "weblogic.jms.ConnectionConsumer";
    private static final String CONN_FACTORY_NAME_PROP = "weblogic.jms.connectionFactoryName";
    private static final String CONN_FACTORY_ARGS_PROP = "weblogic.jms.connectionFactoryArgs";
    private static final String MAX_DURABLE_SUB_TX_PROP = "weblogic.jms.maxTransactedDurableSubscribers";
    private static final String TABLE_NAME_PREFIX_PROP = "weblogic.jms.tableNamePrefix";
    private static final String QUEUE_MAX_EXPANSION_SIZE_PROP = "weblogic.jms.maxQueueExpansionSize";
    private static final String QUEUE_COMPACTION_PERIOD_PROP = "weblogic.jms.queueCompactionPeriod";
    private static final String MEM_EXHAUST_CHECK_PROP = "weblogic.jms.ignoreMemExhaustCheck";

    /**
     * quiescent starts from quiescentProp and is forced true in init when the store is not
     * initialized; destroyDestination requires it or the destination's own quiescent flag.
     * storeReady records whether the store reported itself initialized at the last check made by
     * init, initFromStore or initFromProperties.
     */
    private boolean quiescent = false;
    private boolean storeReady = false;
    /**
     * Set only by checkLicensing; init stops right after that check when it is false, before the
     * registry or store exist.
     */
    private boolean licensed = false;
    private boolean debug = false;
    /**
     * Copied from ignoreMemExhaustProp in init and returned by ignoreMemExhaustCheck; it stays
     * false if init returns early.
     */
    private boolean ignoreMemExhaust = false;


    // values used to generate unique ids
    private long    messageId        = 0;
    /**
     * Each counter starts at 0 and is advanced only by its synchronized next method, which returns
     * the value held before the increment.
     */
    private int     sessionCounter   = 0;
    private int     connectionCounter= 0;
    private int     temporaryDest    = 0; // for generating unique tmp dest names

    // -- JMS ------------------------------------------------------------------
    /**
     *	Configuration property to determine if JMS will be started on
     *	a server.
     */
    private static final BooleanProperty enableProp =
        new BooleanProperty(
            "weblogic.jms.enable",
            "Determines whether JMS will be initialized",
            true
        );


    /**
     *	Determines if debugging is enabled
     */
    private static final BooleanProperty debugProp =
        new BooleanProperty(
            "weblogic.jms.debug",
            "Determines whether JMS debug features are turned on",
            false
        );


    /**
     *	Determines if JMS starts out in quiescent mode
     */
    private static final BooleanProperty quiescentProp =
        new BooleanProperty(
            "weblogic.jms.quiescent",
            "Determines whether JMS starts in quiescent mode",
            false
        );

    /**
     * Configuration property to establish a topic
     */
    private static final HashtableProperty topicProp =
        new HashtableProperty(
            "weblogic.jms.topic",
            "Initializes a JMS Topic",
            null
        );


    /**
     *	Configuration property to establish a queue
     */
    private static final HashtableProperty queueProp =
        new HashtableProperty(
            "weblogic.jms.queue",
            "Initializes a JMS Queue",
            null
        );


    /**
     *	Configuration property to determine the jdbc connection pool
     *	for the persistent store
     */
    private static final StringProperty connectionPoolProp =
        new StringProperty(
            "weblogic.jms.connectionPool",
            "Specifies jdbc pool for persistent messages",
            null
        );


    /**
     *	Configuration property to specify the maximum number of concurrent
     *  durable subscriber transactions
     */
    private static IntegerProperty maxDurableSubscriberTxProp =
        new IntegerProperty(
            "weblogic.jms.maxTransactedDurableSubscribers",
            "Maximum number of concurrent durable subscriber transactions",
            0,                     // default
            0,                     // min value
            Integer.MAX_VALUE
        );


    /**
     *	Configuration property to specify the connection pool parameters
     */
    private static final HashtableProperty connectionPoolArgsProp =
        new HashtableProperty(
            "weblogic.jms.connectionPoolArgs",
            "Specifies information about the jdbc pool used for persistent messages",
            null
        );


    /**
     *	Configuration property to establish a topic session pool
     */
    private static final HashtableProperty topicSessionPoolProp =
        new HashtableProperty(
            "weblogic.jms.topicSessionPool",
            "Declare a topic session pool",
            null
        );


    /**
     *	Configuration property to establish a queue session pool
     */
    private static final HashtableProperty queueSessionPoolProp =
        new HashtableProperty(
            "weblogic.jms.queueSessionPool",
            "Declare a queue session pool",
            null
        );


    /**
     *	Configuration property to establish a connection consumer
     */
    private static final HashtableProperty connectionConsumerProp =
        new HashtableProperty(
            "weblogic.jms.ConnectionConsumer",
            "Declare a connection consumer",
            null
        );


    /**
     *	Configuration property to establish a connection factory
     */
    private static final HashtableProperty connFactoryNameProp =
        new HashtableProperty(
            "weblogic.jms.connectionFactoryName",
            "Specifies JNDI name of a JMS ConnectionFactory",
            null
        );


    /**
     *	Configuration property to determine connection factory
     *	attributes
     */
    private static final HashtableProperty connFactoryArgsProp =
        new HashtableProperty(
            "weblogic.jms.connectionFactoryArgs",
            "Specifies ConnectionFactory Properties",
            null
        );


    /**
     *	Configuration property to determine the table name prefix
     *	used for JMS tables
     */
    private static final StringProperty tableNamePrefixProp =
        new StringProperty(
            "weblogic.jms.tableNamePrefix",
            "Specifies a prefix for the JMS table names",
            null
        );


    /**
     *	Configuration property to determine how many messages will
     *	be loaded when an outstanding message placeholder is found
     */
    private static IntegerProperty maxQueueExpansionSizeProp =
        new IntegerProperty(
            "weblogic.jms.maxQueueExpansionSize",
            "Maximum number of messages to page into a queue when placeholder is found",
            10,
            1,
            Integer.MAX_VALUE
        );


    /**
     *	Configuration property to determine after how many updates the queue
     *	will be compacted. (max deleted placeholders waiting)
     */
    private static IntegerProperty queueCompactionPeriodProp =
        new IntegerProperty(
            "weblogic.jms.queueCompactionPeriod",
            "After how many hits will a queue be compacted",
            10,
            0,
            Integer.MAX_VALUE
        );


    /**
     *	Specify whether purge operations should use callable statements
     */
    private static final BooleanProperty useCallablePurgeProp =
        new BooleanProperty(
            "weblogic.jms.useCallablePurge",
            "Use callable statement for JMS Purge operation",
            false
        );

    /**
     * Read once in init into ignoreMemExhaust, so the field keeps the value seen at startup.
     */
    private static final BooleanProperty ignoreMemExhaustProp =
         new BooleanProperty(
             "weblogic.jms.ignoreMemExhaustCheck",
             "Determines whether server should check for memory exhaustion",
             false
         );

    /**
     * Registers every property object declared above with config, eighteen in all. A
     * ConfigurationException from any addProperty call stops the registrations that follow it.
     */
    public static void declareProperties(Config config)
        throws ConfigurationException
    {
        config.addProperty(enableProp);
        config.addProperty(debugProp);
        config.addProperty(quiescentProp);
        config.addProperty(useCallablePurgeProp);

        config.addProperty(topicProp);
        config.addProperty(queueProp);
        config.addProperty(connectionPoolProp);
        config.addProperty(connectionPoolArgsProp);

        config.addProperty(topicSessionPoolProp);
        config.addProperty(queueSessionPoolProp);
        config.addProperty(connectionConsumerProp);
        config.addProperty(connFactoryNameProp);
        config.addProperty(connFactoryArgsProp);
        config.addProperty(maxDurableSubscriberTxProp);
        config.addProperty(tableNamePrefixProp);
        config.addProperty(maxQueueExpansionSizeProp);
        config.addProperty(queueCompactionPeriodProp);
        config.addProperty(ignoreMemExhaustProp);
    }

    //  constants for session pool properties --------------------------------

    private static final String DELIVERY_MODE = "DeliveryMode";
    private static final String PRIORITY = "Priority";
    private static final String CLIENT_ID = "ClientID";
    /**
     * DeliveryMode, ClientID, TransactionTimeout and TransactionMode are the keys
     * initConnectionFactories removes from a factory's args; any other key, Priority included,
     * stays behind and is reported as unrecognized.
     */
    private static final String TX_TIMEOUT = "TransactionTimeout";
    private static final String TX_MODE = "TransactionMode";
    /**
     * Accepted DeliveryMode values, compared ignoring case; any other value leaves the default
     * NON_PERSISTENT in place.
     */
    private static final String PERSISTENT = "PERSISTENT";
    private static final String NON_PERSISTENT = "NONPERSISTENT";
    /**
     * Accepted TransactionMode values, compared ignoring case: NORMAL maps to tx mode 0 and EJB to
     * tx mode 1.
     */
    private static final String TX_NORMAL = "NORMAL";
    private static final String TX_EJB = "EJB";

    private static final String CONN_FACTORY_NAME = "connectionFactoryName";
    private static final String TOPIC_NAME = "topic";
    private static final String QUEUE_NAME = "queue";
    private static final String MESSAGE_SELECTOR = "messageSelector";
    private static final String LISTENER_CLASS = "listenerClass";
    private static final String TRANSACTED = "transacted";
    private static final String ACKNOWLEDGEMENT = "acknowledgement";
    private static final String MAX_SESSIONS = "maxSessions";
    private static final String MAX_MESSAGES = "maxMessages";

    /**
     * JNDI name looked up in init to obtain the JdbcServices object handed to JDBCStore.
     */
    private static final String JDBC_SERVICES = "weblogic.jdbc.JdbcServices";

    // -- Permissions used by JMS ----------------------------------------------
    private static final String SEND_PERMISSION = "send";
    /**
     * Permission names fetched from the security realm in init into the static send and recv
     * fields.
     */
    private static final String RECV_PERMISSION = "receive";

    /**
     * JNDI name under which initSessionPoolFactory binds a new JMSServerSessionPoolFactory.
     */
    private static final String SESSION_POOL_FACTORY_NAME =
        "weblogic.jms.ServerSessionPoolFactory";


    // ------------------------------------------------------------------
    // Session Level variables required by JMSManager
    // ------------------------------------------------------------------

    private boolean initedFromStore       = false;
    /**
     * Guards that let initFromStore and initFromProperties do their work at most once. Each is set
     * only after its load finishes without an exception, so a failed load can be run again through
     * activate.
     */
    private boolean initedFromProperties  = false;

    //  metadata definitions -------------------------------------------------

    private static final boolean verbose = false;

    /**
     * logMessage writes here at info level; exceptions caught during startup and context creation
     * go to its error level.
     */
    private static final LogOutputStream log = new LogOutputStream("JMS");

    // instance variables ---------------------------------------------------
    //  the registry contains info about all topics and queues that exist in the JMS
    private JMSRegistry registry;
    /**
     * store stays null when no connection pool is configured; initFromProperties and activate test
     * for null before they use it.
     */
    private JMSPersistentStore store;
    /**
     * Replicating context cached lazily by getContext(); the non-replicating contexts returned by
     * getContext(false) are never cached.
     */
    private Context ctx;

    //  the pool manager allows for getting access to the various kinds
    //  of pools defined
    private JMSSessionPoolManager        sessionPoolManager;
    /**
     * Assigned by initSessionPoolManager and initConnectionConsumerManager only after their JNDI
     * bind succeeds; null until then.
     */
    private JMSConnectionConsumerManager connectionConsumerManager;
    /**
     * consoleRoot is assigned in both branches of init before initFromProperties runs, which
     * matters because createConnectionFactory adds a console entry for every factory it binds.
     */
    private JMSInfoMO                    consoleRoot;

    // permission checks
    protected static Permission send;
    /**
     * Static, so each call of init overwrites them for every instance; they stay null until init
     * reaches its security step.
     */
    protected static Permission recv;


    /**
     * Does no setup; init must be called to read the configuration and build the registry.
     */
    public JMSManager() { }


    /**
     * Returns with nothing started when JMS is disabled or unlicensed. An exception during store
     * or property loading is logged, not thrown, and the pool manager, session pools, consumer
     * manager and consumers are still set up afterwards. A NamingException or JMSException from
     * that last part does propagate to the caller.
     */
    public void init() throws NamingException, JMSException
    {
        // Returns before the debug, quiescent and license steps, leaving every field at its
        // initial value.
        if (!enableProp.getValue())
        {
            logMessage("JMS is disabled");
            return;
        }

        // nothing to start when no JMS entities have been defined
        if (jmsEntitiesDefined() == false &&
            enableProp.getValue() == false)
        {
            logMessage("No JMS entities defined for this server.");
            return;
        }

        debug = debugProp.getValue();
        if (debug) logMessage("JMS debugging enabled");

        // quiescent may be forced true again below when the store is not initialized.
        quiescent = quiescentProp.getValue();
        ignoreMemExhaust = ignoreMemExhaustProp.getValue();

        // check to see if JMS is licensed to run
        checkLicensing();
        // An unlicensed server stops here, so registry, store and managers all remain null.
        if (!licensed) return;

        // set the expansion sizes
        CursorQueue.setMaxExpansionSize(maxQueueExpansionSizeProp.getValue());
        // Both CursorQueue settings are static and are applied before any queue is loaded from the
        // store below, so populateQueue runs with them; both properties default to 10.
        CursorQueue.setCompactPeriod(queueCompactionPeriodProp.getValue());

        logMessage("Beginning startup process");
        logMessage("Init JMS Security");
        // send and recv are resolved once here and later passed to Security.checkPermission by
        // checkSendPermission and checkRecvPermission.
        BasicRealm realm = Security.getRealm();
        send = realm.getPermission(SEND_PERMISSION);
        recv = realm.getPermission(RECV_PERMISSION);

        try
        {
            String jdbcPool = connectionPoolProp.getValue();
            Properties xtraParams = new Properties();

            // check for store table name prefix:
            String tp = tableNamePrefixProp.getValue();
            // Only a non-null prefix reaches the store, under jmsTablePrefix, next to the
            // jmsPoolName entry added below.
            if (tp != null)
            {
                xtraParams.put("jmsTablePrefix", tp);
            }

            // A null, empty or blank pool name, such as "  ", selects the storeless path: a
            // registry with a null store and property loading right away.
            if (jdbcPool == null || jdbcPool.trim().equals(""))
            {
                // no persistent store, just init the registry
                registry = new JMSRegistry(null, this);
                consoleRoot = new JMSInfoMO(this, null);
                initFromProperties();
            }
            else
            {
                logMessage("Init JMS persistent store");
                JDBCStore jdbcStore;
                Context c = getContext();
                // Without a context the JMSException thrown here is caught at the end of the try
                // block and only logged.
                if (c == null) throw new JMSException("JMS could not get JNDI Context");

                JdbcServices jdbc = (JdbcServices)c.lookup(JDBC_SERVICES);

                xtraParams.put("jmsPoolName", jdbcPool);
                int maxDurableSubTx = maxDurableSubscriberTxProp.getValue();
                // maxDurableSubTx defaults to 0 and cannot be negative, since the property's
                // minimum is 0.
                store = new JDBCStore(jdbc, maxDurableSubTx, xtraParams);

                jdbcStore = (JDBCStore)store;
                jdbcStore.setUseCallablePurge(useCallablePurgeProp.getValue());

                // An uninitialized store does not fail startup. JMS comes up quiescent, which also
                // lets destroyDestination run, with an empty registry, and activate performs the
                // loading once the store reports itself initialized.
                if (store.initialized())
                {
                    storeReady = true;
                }
                else
                {
                    logMessage(
                        "Persistent store, " + store.getName() +
                        ", has not been initialized."
                    );

                    storeReady = false;
                    quiescent = true;
                }

                // Registry and console root are built in both store states, so getRegistry and
                // getConsoleRoot return objects even while loading is deferred.
                registry = new JMSRegistry(store, this);
                consoleRoot = new JMSInfoMO(this, store);

                // Store contents load first, so configured topics and queues are added to a
                // registry already holding the stored destinations; the scavenger starts only
                // after both loads succeed.
                if (storeReady)
                {
                    initFromStore();
                    initFromProperties();

                    // start the reapers
                    store.initScavenger();
                }
            }

            // report the resulting state
            String state = (quiescent ? "quiescent" : "active");
            // Logged whether the store path loaded everything or deferred loading.
            logMessage("Startup process complete. JMS is " + state);
        }
        catch (Exception e)
        {
            // The failure is only logged, leaving JMS partly initialized; the manager and pool
            // setup below still runs.
            log.error(e);
        }

        // Order matters: each manager is bound in JNDI before the matching init method looks it up
        // by that name.
        initSessionPoolManager();
        initSessionPools();
        initConnectionConsumerManager();
        initConnectionConsumers();
    }

    /**
     * Binds a new JMSSessionPoolManager through a non-replicating context and keeps it in
     * sessionPoolManager. A NamingException, such as the name already being bound, becomes a
     * JMSException and the field stays unchanged.
     */
    private void initSessionPoolManager() throws JMSException
    {
        try
        {
            // false is handed on to setReplicateBindings in getContext(boolean).
            Context c = getContext(false);
            if (c == null)
                throw new JMSException("JMS could not get JNDI Context");

            JMSSessionPoolManager poolManager = new JMSSessionPoolManager();
            c.bind("weblogic.jms.SessionPoolManager", poolManager);
            logMessage("Bound SessionPoolManager as " +
                "weblogic.jms.SessionPoolManager");

            sessionPoolManager = poolManager;
        }
        catch (NamingException e)
        {
            throw new JMSException(e.toString());

        }
    }

    /**
     * Same pattern as initSessionPoolManager, for JMSConnectionConsumerManager: bind first, then
     * keep the reference, so the field is set only when the bind succeeded.
     */
    private void initConnectionConsumerManager() throws JMSException
    {
        try
        {
            Context c = getContext(false);
            if (c == null)
                throw new JMSException("JMS could not get JNDI Context");

            JMSConnectionConsumerManager consumerManager =
                new JMSConnectionConsumerManager();

            c.bind(
                "weblogic.jms.ConnectionConsumerManager",
                consumerManager
            );

            logMessage(
                "Bound ConnectionConsumerManager as " +
                "weblogic.jms.ConnectionConsumerManager"
            );

            connectionConsumerManager = consumerManager;
        }
        catch (NamingException e)
        {
            throw new JMSException(e.toString());

        }
    }

    /**
     * Looks up the bound pool manager and creates one topic pool for each key of
     * topicSessionPoolProp, then one queue pool for each key of queueSessionPoolProp. The key is
     * the pool name and its value an argument string parsed into Properties. A JMSException for
     * one pool is logged and the loop moves on, while a failed lookup ends the method with a
     * JMSException.
     */
    private void initSessionPools() throws JMSException
    {
        SessionPoolManager poolManager;
        try
        {
            Context c = getContext();
            if (c == null)
                throw new JMSException("JMS could not get JNDI Context");

            poolManager = (SessionPoolManager)
                c.lookup("weblogic.jms.SessionPoolManager");
        }
        catch (NamingException e)
        {
            throw new JMSException(e.toString());
        }

        Enumeration em = topicSessionPoolProp.keys();

        while (em.hasMoreElements())
        {
            String poolName = (String)em.nextElement();
            String argString = (String)topicSessionPoolProp.getValue(poolName);
            try
            {
                // A fresh Properties object per pool keeps settings from carrying over between
                // entries.
                Properties args = new Properties();
                TypeConversionUtils.stringToDictionary(argString, args);

                log.info("Creating topic session pool " + poolName +
                         " with args " + args);
                poolManager.createTopicSessionPool(poolName, args);

                log.info("created topic session pool " + poolName);
            }
            catch (JMSException e)
            {
                log.error("Could not create topic session pool " + poolName +
                          " - " + e.getMessage());
            }
        }

        // The enumeration variable is reused for the queue session pools.
        em = queueSessionPoolProp.keys();
        while (em.hasMoreElements())
        {
            String poolName = (String)em.nextElement();
            String argString = (String)queueSessionPoolProp.getValue(poolName);
            try
            {
                Properties args = new Properties();
                TypeConversionUtils.stringToDictionary(argString, args);

                log.info("Creating queue session pool " + poolName +
                         " with args " + args);
                poolManager.createQueueSessionPool(poolName, args);

                log.info("Created queue session pool " + poolName);
            }
            catch (JMSException e)
            {
                log.error("Could not create queue session pool " + poolName +
                          " - " + e.getMessage());
            }
        }
    }

    /**
     * Creates one connection consumer for each key of connectionConsumerProp through the
     * JNDI-bound manager, parsing each value into Properties. Unlike the session pool loops, a
     * JMSException here is not caught, so it ends the loop and propagates out of init.
     */
    private void initConnectionConsumers() throws JMSException
    {
        ConnectionConsumerManager manager;
        try
        {
            Context c = getContext();
            if (c == null)
                throw new JMSException("JMS could not get JNDI Context");

            manager = (ConnectionConsumerManager)
                c.lookup(
                    "weblogic.jms.ConnectionConsumerManager"
                );
        }
        catch (NamingException e)
        {
            throw new JMSException(e.toString());
        }

        Enumeration em = connectionConsumerProp.keys();

        while (em.hasMoreElements())
        {
            String consumerName = (String)em.nextElement();
            String argString = (String)connectionConsumerProp.getValue(consumerName);
            Properties args = new Properties();
            TypeConversionUtils.stringToDictionary(argString, args);

            log.info("Creating connection consumer " + consumerName +
                     " with args " + args);
            manager.createConnectionConsumer(consumerName, args);

            log.info("Created connection consumer " + consumerName);
        }
    }

    /**
     * Null until initSessionPoolManager succeeds; the consumer manager getter below behaves the
     * same way with its own init method.
     */
    protected JMSSessionPoolManager getSessionPoolManager()
    {
        return sessionPoolManager;
    }

    protected JMSConnectionConsumerManager getConnectionConsumerManager()
    {
        return connectionConsumerManager;
    }

    /**
     * Needs a non-null store, since store.initialized() is called without a check. Throws when the
     * store is not initialized, leaving initedFromStore false so that activate can try again.
     */
    protected void initFromStore() throws JMSException, NamingException
    {
        // only allow a single initialization call

        if (initedFromStore) return;

        if (store.initialized())
        {
            storeReady = true;

            logMessage("Initializing from backing store");

            //  flush any expired tx records
            store.flushTxTables();

            // load all the destinations.
            //  if the destination is durable, time is spent loading messages
            loadDestinations();


            // load all the durable subscriptions
            loadDurableSubscribers();


            // load any unstable messages. This happens after durable subscribers
            recoverUnstableMessages();

            // initedFromStore is set only here, after all three steps; an exception in any of them
            // leaves it false, and a later call repeats the loading from the start.
            logMessage("Initialization from backing store complete");
            initedFromStore = true;

        }
        else
        {
            throw new JMSException("Persistent store not initialized");
        }
    }

    /**
     * With a store, property loading is allowed only once the store reports itself initialized;
     * without one it runs directly. The flag is set only when doInitFromProperties returns
     * normally.
     */
    protected void initFromProperties() throws JMSException
    {
        // only allow a single initialization call
        if (initedFromProperties) return;


        if (store != null)
        {
            if (store.initialized())
            {
                storeReady = true;
                doInitFromProperties();
            }
            else
            {
                throw new JMSException("Persistent store not initialized");
            }
        }
        else
        {
            doInitFromProperties();
        }

        initedFromProperties = true;
    }


    /**
     * Topics, queues and configured factories are bound through the cached replicating context,
     * while default factories and the session pool factory go through a fresh non-replicating one.
     * Any exception is logged with its stack trace and rethrown as a JMSException carrying only
     * its text.
     */
    private void doInitFromProperties() throws JMSException
    {

        logMessage("Initializing from weblogic.properties");
        try
        {

            // topics and queues
            Context ctx = getContext();
            initTopics(ctx);
            initQueues(ctx);
            // Configured factories are bound before the defaults, so
            // initDefaultConnectionFactories skips any default JNDI name a configured factory
            // already took.
            initConnectionFactories(ctx);

            Context tempCTX = getContext(false);
            initDefaultConnectionFactories(tempCTX);
            initSessionPoolFactory(tempCTX);
        }
        catch (Exception e)
        {
            logMessage(e);
            throw new JMSException(e.toString());
        }
    }

    /**
     * True when any of the topic, queue, connection pool or factory name properties has a non-null
     * string value; session pools and connection consumers are not considered.
     */
    private boolean jmsEntitiesDefined()
    {
        boolean entitiesDefined = false;

        // Check [weblogic.jms.topic]
        if ( ((Property)topicProp).getStringValue() != null )
            entitiesDefined = true;

        // Check [weblogic.jms.queue]
        if ( ((Property)queueProp).getStringValue() != null )
            entitiesDefined = true;

        // Check [weblogic.jms.connectionPool]
        if ( ((Property)connectionPoolProp).getStringValue() != null )
            entitiesDefined = true;

        // Check [weblogic.jms.connectionFactoryName]
        if ( ((Property)connFactoryNameProp).getStringValue() != null )
            entitiesDefined = true;

        return (entitiesDefined);
    }

    /**
     * Adds each stored destination to the registry and, for queues only, delivers the queue's
     * stored messages. addDestination comes first because populateQueue fetches the queue's
     * registrations from the registry. Only queue times are summed: two queues taking 120 ms and
     * 30 ms report 150 ms, and topics add nothing.
     */
    private void loadDestinations() throws NamingException, JMSException
    {
        logMessage("Loading destinations");
        DestinationImpl dest;


        long totalTime = 0;
        Enumeration e = store.getDestinations();

        while (e.hasMoreElements())
        {
            dest = (DestinationImpl)e.nextElement();
            registry.addDestination(dest);

            // if it's a persistent queue, populate it with any outstanding messages
            if (dest instanceof QueueImpl)
            {
                long start = System.currentTimeMillis();
                populateQueue((QueueImpl)dest);
                long finish = System.currentTimeMillis() - start;
                logMessage(dest + " loaded in " + finish + " milliseconds");
                totalTime += finish;
            }
        }
        logMessage(
            "All JMS Destinations loaded in " + totalTime + " milliseconds"
        );
    }


    /**
     * Runs after loadDestinations, and the registry filled there is passed to the store. Each
     * returned subscription is added with a null first argument.
     */
    private void loadDurableSubscribers() throws NamingException, JMSException
    {
        logMessage("Initializing durable subscribers");
        DurableRegistration sub = null;
        Enumeration e = store.getDurableSubscribers(registry);
        while (e.hasMoreElements())
        {
            sub = (DurableRegistration)e.nextElement();
            registry.addRegistration(null, sub);
        }
    }



    /**
     * For each unstable message the store returns, works out which destination consumers lack it,
     * stores it again for those, then marks it stable. Example: if destConsumerIds yields {3, 5,
     * 7} and messageConsumerIds yields {5}, the difference is {3, 7}, so storeMessageQueue runs
     * for 3 and 7 with a last argument of 1. When every consumer already has it, nothing is stored
     * but the message is still marked stable.
     */
    private void recoverUnstableMessages() throws JMSException
    {
        logMessage("Recovering unstable messages");
        MessageQueue q = new MessageQueue();
        MessageImpl message;
        store.unstableMessages(q);
        while (!q.isEmpty())
        {

            // get the message from the queue
            message = q.get().getMessage();

            // find out what consumers it should have been delivered to
            HashSet destIds = new HashSet();
            store.destConsumerIds(message, destIds);

            // find out which ones have gotten it
            HashSet consumerIds = new HashSet();
            long msgId = message.getId();
            store.messageConsumerIds(msgId, consumerIds);

            // store the message again for each destination consumer that has not got it
            destIds.removeAll(consumerIds);
            // Each id in the set is cast to Integer before use, so both store calls must fill the
            // sets with Integer values.
            Iterator i = destIds.iterator();
            int id;
            while (i.hasNext())
            {
                id = ((Integer)(i.next())).intValue();
                store.storeMessageQueue(id, message, 1);
            }

            // mark the message stable
            store.setStable(message);
        }
        logMessage("Unstable message recovery complete");

    }

    /**
     * Delivers the queue's outstanding stored messages, in the order MessageQueue.get returns
     * them, to the queue's registrations; the result of getRegistrations is cast to
     * QueueRegistrations.
     */
    private void populateQueue(QueueImpl queue) throws JMSException
    {
        QueueRegistrations queueRegs =
            (QueueRegistrations)registry.getRegistrations(queue, true);

        // get all the outstanding messages for the destination
        MessageQueue messages = new MessageQueue();
        store.queuedMessages(queue.getId(), messages);
        while (!messages.isEmpty())
        {
            queueRegs.deliver(messages.get());
        }
    }

    /**
     * Each key of topicProp is a topic name and its value the JNDI name to bind. A JMSException
     * from the registry is logged at info level and that topic is skipped; a NamingException from
     * bind propagates and ends the whole property load.
     */
    private void initTopics(Context ctx) throws NamingException, JMSException
    {

        Enumeration em = topicProp.keys();
        String topicName, jndiName;
        DestinationImpl topic;

        while (em.hasMoreElements())
        {
            topicName = (String)em.nextElement();
            jndiName = (String)topicProp.getValue(topicName);

            try
            {
                topic = (TopicImpl)registry.addDestination(new TopicImpl(topicName));
                // The JNDI name is recorded on the destination only after the bind succeeds.
                ctx.bind(jndiName, topic);
                topic.putJndiName(jndiName);
            }
            catch (javax.jms.JMSException jmse)
            {
                log.info(jmse.toString());
            	}
        	}
    	}

    /**
     * Rejects null or blank names, then passes a new TopicImpl to registry.addDestination;
     * createTopic differs only in calling addNewDestination.
     */
    public TopicImpl findOrCreateTopic(String topicName) throws JMSException
    {
        checkName(topicName);
        return (TopicImpl)registry.addDestination(new TopicImpl(topicName));
    }

    public TopicImpl createTopic(String topicName) throws JMSException
    {
        checkName(topicName);
        return (TopicImpl)registry.addNewDestination(new TopicImpl(topicName));
    }

    /**
     * Queue counterparts of the two topic methods above, with the same name check and the same
     * registry calls.
     */
    public QueueImpl findOrCreateQueue(String queueName) throws JMSException
    {
        checkName(queueName);
        return (QueueImpl)registry.addDestination(new QueueImpl(queueName));
    }

    public QueueImpl createQueue(String queueName) throws JMSException
    {
        checkName(queueName);
        return (QueueImpl)registry.addNewDestination(new QueueImpl(queueName));
    }

    /**
     * Blank counts as empty: "  " trims to "" and is rejected like "". null is tested first, so
     * trim never runs on null.
     */
    private void checkName(String name) throws JMSException
    {
        if (name == null) throw new JMSException("Name is null");
        if (name.trim().equals("")) throw new JMSException("Name is empty");
    }

    /**
     * Queue version of initTopics: the key is the queue name and the value its JNDI name, with the
     * same logging of JMSException and propagation of NamingException.
     */
    private void initQueues(Context ctx) throws NamingException, JMSException
    {
        Enumeration em = queueProp.keys();
        String key, value;
        DestinationImpl q;

        while (em.hasMoreElements())
        {
            key = (String)em.nextElement();
            value = (String)queueProp.getValue(key);

            try
            {
                q = (QueueImpl)registry.addDestination(new QueueImpl(key));
                ctx.bind(value, q);
                q.putJndiName(value);
            }
            catch (javax.jms.JMSException jmse)
            {
                log.info(jmse.toString());
            }
        }
    }

    /**
     * For each logical name in connFactoryNameProp, the value is the JNDI name and the same key in
     * connFactoryArgsProp holds an optional args string. Example: if the parsed args map
     * DeliveryMode to persistent, TransactionTimeout to abc and TransactionMode to ejb, the
     * factory gets PERSISTENT delivery, the default timeout 3600 after a logged warning, and tx
     * mode 1.
     */
    private void initConnectionFactories(Context ctx) throws NamingException, JMSException
    {
        Enumeration em = connFactoryNameProp.keys();

        while (em.hasMoreElements())
        {
            String plain    = (String)em.nextElement();
            String factName = (String)connFactoryNameProp.getValue(plain);
            String listAtts = (String)connFactoryArgsProp.getValue(plain);

            if (plain != null)
            {
                // default values...
                String clientId    = null;
                int deliveryMode   = DeliveryMode.NON_PERSISTENT;
                String mode        = null;
                // 3600 applies when the args give no timeout or an unparsable one; the default
                // factories use the same value.
                int txTimeout      = 3600;
                int txMode         = 0; // normal transaction mode

                // build properties sets from strings
                Hashtable args = new Hashtable();

                // Without an args entry, args stays empty and every default applies.
                if (listAtts != null) TypeConversionUtils.stringToDictionary(listAtts, args);

                // adjust the delivery mode
                mode = (String)args.remove(DELIVERY_MODE);
                // A value other than the two known modes is ignored without a log message, keeping
                // NON_PERSISTENT.
                if (mode != null)
                {
                    if (mode.equalsIgnoreCase(PERSISTENT))
                        deliveryMode = DeliveryMode.PERSISTENT;
                    else if (mode.equalsIgnoreCase(NON_PERSISTENT))
                        deliveryMode = DeliveryMode.NON_PERSISTENT;
                }

                // Removing each known key leaves only unrecognized ones in args for the check
                // below; a missing ClientID gives null.
                clientId = (String)args.remove(CLIENT_ID);

                mode = (String)args.remove(TX_TIMEOUT);

                if (mode != null) try
                {
                    txTimeout = Integer.parseInt(mode);
                }
                catch (NumberFormatException nfe)
                {
                    logMessage("Invalid value for " + TX_TIMEOUT + ": " + mode);
                }

                mode = (String)args.remove(TX_MODE);

                // A missing, NORMAL or unknown value gives 0 and only EJB gives 1; only the
                // unknown case is logged.
                if (mode == null)
                {
                    txMode = 0;
                }
                else if (mode.equalsIgnoreCase(TX_NORMAL))
                {
                    txMode = 0;
                }
                else if (mode.equalsIgnoreCase(TX_EJB))
                {
                    txMode = 1; // EJB transaction mode
                }
                else
                {
                    txMode = 0;
                    logMessage("Invalid value for " + TX_MODE + ": " + mode);
                }

                // Leftover keys are printed through Debug.say but do not stop the factory from
                // being created.
                if (args.isEmpty() == false)
                {
                    Debug.say("Unrecognized ConnectionFactory Args: " + args);
                }
                // A NamingException or JMSException here, for example a JNDI name that is already
                // bound, ends the loop and the whole property load.
                createConnectionFactory(
                    clientId,
                    deliveryMode,
                    txTimeout,
                    txMode,
                    registry,
                    plain,
                    factName,
                    ctx,
                    store);
            }

        }
    }

    /**
     * Creates each of four default factories only when its standard JNDI name does not resolve;
     * any NamingException from the lookup counts as absent. The Tx variants get tx mode 1 and the
     * others 0, all non-persistent with timeout 3600 and no client ID.
     */
    private void initDefaultConnectionFactories(Context ctx) throws NamingException, JMSException
    {
        int txTimeout = 3600;

        try
        {
            ctx.lookup("javax.jms.TopicConnectionFactory");

        }
        catch (NamingException nnfe)
        {
            createConnectionFactory(
                null,
                DeliveryMode.NON_PERSISTENT,
                txTimeout,
                0,
                registry,
                "TopicConnectionFactory",
                "javax.jms.TopicConnectionFactory",
                ctx,
                store);
        }

        try
        {
            ctx.lookup("javax.jms.TxTopicConnectionFactory");
        }
        catch (NamingException nnfe)
        {
            createConnectionFactory(
                null,
                DeliveryMode.NON_PERSISTENT,
                txTimeout,
                1,
                registry,
                "TxTopicConnectionFactory",
                "javax.jms.TxTopicConnectionFactory",
                ctx,
                store);
        }

        try
        {
            ctx.lookup("javax.jms.QueueConnectionFactory");
        }
        catch (NamingException nnfe)
        {
            createConnectionFactory(
                null,
                DeliveryMode.NON_PERSISTENT,
                txTimeout,
                0,
                registry,
                "QueueConnectionFactory",
                "javax.jms.QueueConnectionFactory",
                ctx,
                store);
        }

        try
        {
            ctx.lookup("javax.jms.TxQueueConnectionFactory");
        }
        catch (NamingException nnfe)
        {
            createConnectionFactory(
                null,
                DeliveryMode.NON_PERSISTENT,
                txTimeout,
                1,
                registry,
                "TxQueueConnectionFactory",
                "javax.jms.TxQueueConnectionFactory",
                ctx,
                store);
        }
    }

    /**
     * The context passed in is the non-replicating one created in doInitFromProperties.
     */
    private void initSessionPoolFactory(Context ctx) throws NamingException
    {
        // install the session pool factory
        ctx.bind(
            SESSION_POOL_FACTORY_NAME,
            new JMSServerSessionPoolFactory()
        );
    }

    /**
     * Maps a logical factory name to its configured JNDI name and looks it up there; returns null
     * when that name is not configured. The cast fails if something other than a
     * JMSConnectionFactory is bound under the name.
     */
    private JMSConnectionFactory getConnectionFactory(
        String name,
        Context ctx
    ) throws NamingException
    {
        String factName = (String)connFactoryNameProp.getValue(name);

        if (factName != null)
            return (JMSConnectionFactory)ctx.lookup(factName);
        else
            return null;
    }

    /**
     * Resolves a configured topic name first and falls back to the queue name only when the topic
     * gives no JNDI name. Example: with topic "t" not configured and queue "q" mapped to a JNDI
     * name, the queue's binding is looked up. Returns null when neither name is configured.
     */
    private DestinationImpl getTopicOrQueue(
        String topic,
        String queue,
        Context ctx
    ) throws NamingException
    {
        String key = null;

        if (topic != null) key = (String)topicProp.getValue(topic);

        // if no value for a topic, see if there is one for a queue
        if (key == null && queue != null)
            key = (String)queueProp.getValue(queue);

        if (key != null)
            return (DestinationImpl)ctx.lookup(key);
        else
            return null;
    }

    /**
     * Creates a connection of the destination's kind, a JMSServerSessionPool over it with the
     * listener class and session settings, and a connection consumer feeding that pool, with
     * prefetchCount as the consumer's maximum message count. Any destination that is not a Topic
     * is cast to Queue and the factory is cast to match, so a mismatched factory throws
     * ClassCastException.
     */
    private void installMessageListener(
        ConnectionFactory factory,
        Destination destination,
        String selector,
        String listenerClassName,
        boolean transacted,
        int acknowledgeMode,
        int maxSessions,
        int prefetchCount
    ) throws JMSException
    {
        if (destination instanceof Topic)
        {
            TopicConnectionFactory topicFact = (TopicConnectionFactory)factory;
            TopicConnection topicCon = topicFact.createTopicConnection();
            JMSServerSessionPool pool = new JMSServerSessionPool(
                                                              topicCon,
                                                              maxSessions,
                                                              listenerClassName,
                                                              transacted,
                                                              acknowledgeMode
                                                             );

            topicCon.createConnectionConsumer(
                (Topic)destination,
                selector,
                pool,
                prefetchCount
            );
        }

        else  // assume the destination is a Queue
        {
            QueueConnectionFactory qConFact = (QueueConnectionFactory)factory;
            QueueConnection queueCon = qConFact.createQueueConnection();
            JMSServerSessionPool pool = new JMSServerSessionPool(
                                                              queueCon,
                                                              maxSessions,
                                                              listenerClassName,
                                                              transacted,
                                                              acknowledgeMode
                                                             );

            queueCon.createConnectionConsumer(
                (Queue)destination,
                selector,
                pool,
                prefetchCount
            );
        }
    }


    /**
     * Returns the cached replicating context, creating it on first use; a failed creation leaves
     * the cache null, so the next call tries again.
     */
    Context getContext() throws NamingException
    {
        if (ctx == null)
            ctx = getContext(true);
        return ctx;
    }


    /**
     * Builds a fresh context on each call with setCreateIntermediateContexts(true) and the given
     * replication flag; a NamingException is logged at error level and rethrown unchanged.
     */
    Context getContext(boolean repBindings) throws NamingException
    {
        Context c = null;
        try
        {
            Environment env = new Environment();
            env.setCreateIntermediateContexts(true);
            env.setReplicateBindings(repBindings);
            c = env.getInitialContext();
        }
        catch (NamingException e)
        {
            log.error(e);
            throw e;
        }

        return c;
    }


    /**
     * Public entry point using this manager's registry and cached context, with timeout 3600 and
     * tx mode 0. factName is the name recorded in the console entry and jndiName the binding name.
     */
    public void createConnectionFactory(
        String clientID,
        int deliveryMode,
        String factName,
        String jndiName,
        JMSPersistentStore store
    ) throws JMSException, NamingException
    {
        createConnectionFactory(
            clientID,
            deliveryMode,
            3600,   // default transaction timeout
            0,      // normal transaction mode
            registry,
            factName,
            jndiName,
            getContext(),
            store
        );
    }


    /**
     * Validates both names, builds the factory over the given context and registry, then applies
     * delivery mode, client ID (null allowed), store (null when there is none) and tx mode. The
     * console entry is added only after the bind succeeds, so a failed bind leaves no entry
     * behind.
     */
    private void createConnectionFactory(
        String clientID,// clientId 
        int deliveryMode, // deliveryMode
        int txTimeout,
        int txMode,
        JMSRegistry registry,// registry
        String factName,// name
        String jndiName,// jndi name
        Context ctx,// JNDI context
        JMSPersistentStore store // persistent backing store
    ) throws JMSException, NamingException
    {
        // check args
        checkName(factName);
        checkName(jndiName);

        JMSConnectionFactory conFactory = new JMSConnectionFactory(
            ctx,
            txTimeout,
            registry,
            this
        );


        // set the delivery mode
        conFactory.setDeliveryMode(deliveryMode);

        // add the clientID: clientID may be NULL
        conFactory.setClientID(clientID);
        conFactory.setPersistentStore(store);
        conFactory.setTxMode(txMode);

        // bind the connection factory under its JNDI name
        ctx.bind(jndiName, conFactory);
        consoleRoot.addFactoryEntry(factName, jndiName, conFactory);

    }

    public JMSRegistry getRegistry() { return registry; }

    public JMSInfoMO getConsoleRoot() { return consoleRoot; }


    //  returns all the listener subscribers.
    protected Hashtable getSubscribers()
    {
        // These three delegate straight to the registry and so need init to have created it.
        return registry.getSubscribers();
    }

    protected Hashtable getAllRegistrations()
    {
        return registry.getAllRegistrations();
    }

    protected Hashtable getAllConnections()
    {
        return registry.getAllConnections();
    }

    /**
     * Allowed only while JMS as a whole or the given destination is quiescent; otherwise it throws
     * without touching the registry. The registry receives the cached replicating context, the one
     * initTopics and initQueues bound configured destinations in, and both flags as given.
     */
    public void destroyDestination(
        DestinationImpl destination,
        boolean waitForEmpty,
        boolean fullDestroy
    ) throws JMSException
    {
        if (quiescent || destination.isQuiescent())
        {
            Object obj = null;
            Context ctx;
            try
            {
                ctx = getContext();
            }
            catch (NamingException ne)
            {
                throw new JMSException(ne.toString());
            }
            registry.destroyDestination(
                destination,
                ctx,
                waitForEmpty,
                fullDestroy
            );
        }
        else
        {
            throw new JMSException(
                "Cannot destroy a destination unless either\n" +
                "JMS or the destination is quiescent"
            );
        }
    }


    /**
     * Persists the subscription first; the int returned by storeDurableConsumer becomes the
     * registration id, and only then is the registration added to the registry. If the store call
     * throws, nothing is registered. store is dereferenced without a null check, so a store must
     * be configured.
     */
    public void createDurableSubscriber(
        TopicImpl topic,
        String clientID,
        String name,
        String selector,
        boolean noLocal
    ) throws JMSException
    {
        DurableRegistration dsub = (DurableRegistration)
                                       getRegistration
                                       (
                                           topic,
                                           selector,
                                           noLocal,
                                           store.storeDurableConsumer(
                                               clientID,
                                               name,
                                               topic,
                                               selector,
                                               noLocal
                                           ),
                                           clientID,
                                           name
                                       );

        registry.addRegistration(null, dsub);
    }


    public void removeDurableSubscriber(String clientId, String name)
        throws JMSException
    {
        // Delegates entirely to the registry; the store is not touched here.
        registry.removeDurableSubscriber(clientId, name);
    }

    /**
     * Passes -1 to the constructor in the position before store, then sets the real id with setId,
     * so the returned registration carries the store-assigned id. The noLocal value from
     * createDurableSubscriber arrives here as isreceive.
     */
    private DurableRegistration getRegistration(
        TopicImpl topic,
        String selector,
        boolean isreceive,
        int id,
        String clientId,
        String name
    ) throws JMSException
    {

        DurableRegistration d = new DurableRegistration(
                                                        clientId,
                                                        isreceive,
                                                        name,
                                                        selector,
                                                        topic,
                                                        -1,
                                                        store
                                                       );
        d.setId(id);
        return d;
    }


    //  "kill" the JMS subsystem.
    protected void quiesce() throws JMSException
    {
        // Only the flag changes; this class stops nothing, and destroyDestination becomes allowed
        // for every destination.
        quiescent = true;
        logMessage("Quiescent");
    }

    /**
     * With a store, loading runs before the flag flips, and initFromStore and initFromProperties
     * skip work already done; initScavenger is called on every activation. A failure, or an
     * uninitialized store, throws and leaves quiescent as it was. Without a store only the flag
     * changes.
     */
    protected void activate() throws JMSException
    {
        if (store != null)
        {
            if (store.initialized())
            {
                try
                {
                    initFromStore();
                    initFromProperties();
                    store.initScavenger();
                }
                catch (NamingException ne)
                {
                    logMessage(ne);
                    throw new JMSException(ne.toString());
                }
            }
            else
                throw new JMSException("Cannot activate JMS until JMS pool is initialized");
        }


        quiescent = false;
        logMessage("Active");
    }


    protected boolean isQuiescent()
    {
        return quiescent;
    }


    protected boolean ignoreMemExhaustCheck() {
        return ignoreMemExhaust;
    }


    // -- JMS Logger Methods ---------------------------------------------------
    protected static void logMessage(String msg)
    {
        log.info(msg);
    }

    protected static void logMessage(Exception e)
    {
        // Logs the full stack trace text at info level rather than at error level.
        log.info(StackTraceUtils.throwable2StackTrace(e));
    }


    // -- Security Checking methods --------------------------------------------

    protected void checkSendPermission(Destination dest)
    {
        // Both checks rely on init having set the static send and recv permissions.
        checkPermission("JMS send", send, dest);
    }

    protected void checkRecvPermission(Destination dest)
    {
        checkPermission("JMS receive", recv, dest);
    }

    /**
     * Builds the resource name from the destination kind and its toString, then checks the current
     * user against it, passing '.' as the separator. For a topic whose toString gives orders the
     * resource is weblogic.jms.topic.orders; any destination that is not a Topic gets the
     * weblogic.jms.queue. prefix.
     */
    private void checkPermission(String action, Permission p, Destination dest)
    {
        String res;
        if (dest instanceof Topic)
        {
            res = "weblogic.jms.topic." + dest.toString();
        }
        else
        {
            res = "weblogic.jms.queue." + dest.toString();
        }

        Security.checkPermission
        (
            action,
            Security.getCurrentUser(),
            res,
            p,
            '.',
            null
        );
    }

    // make sure JMS is a licensed service
    private void checkLicensing() throws JMSException
    {
        // Tries three file names in order, each built from a prefix plus T3Srvr.logSuffix and
        // checked with T3Srvr.logVal; the first that passes sets licensed and returns. Only a
        // LicenseException moves on to the next name.
        try
        {
            ServerUtil.findFile("WebLogic" + T3Srvr.logSuffix())
                .checkAccess(0, T3Srvr.logVal());
            licensed = true;
            return;
        }
        catch (LicenseException ex)
        {
            // keep trying other license names
        }


        try
        {
            ServerUtil.findFile("Tengah" + T3Srvr.logSuffix())
                .checkAccess(0, T3Srvr.logVal());
            licensed = true;
            return;
        }
        catch (LicenseException ex)
        {
            // keep trying other license names
        }


        try
        {
            ServerUtil.findFile("eventKona" + T3Srvr.logSuffix())
                .checkAccess(0, T3Srvr.logVal());
            licensed = true;
            return;
        }
        catch (LicenseException ex)
        {
            // All three checks failed: licensed stays false, and init stops right after this call.
            licensed = false;
            logMessage("This server is not licensed to run JMS. To find out about JMS licensing, please contact sales@vendor.example");
            return;
        }
    }



    // -- generated key values -------------------------------------------------
    // used to generate unique ids for messages, sessions, connections and
    // temporary destinations
    public synchronized long nextMessageId()
    {
        // Post-increment: the first call returns 0, the second 1; synchronized keeps concurrent
        // callers from receiving the same value.
        return messageId++;
    }

    public synchronized int nextSessionId()
    {
        // Same scheme for sessions; as an int, the counter wraps to a negative value once it
        // passes Integer.MAX_VALUE.
        return sessionCounter++;
    }

    public synchronized int nextConnectionId()
    {
        // Same scheme for connections, with its own counter independent of the session ids.
        return connectionCounter++;
    }

    public synchronized int nextTemporaryDestId()
    {
        // Same scheme for temporary destinations, whose names are built from these numbers.
        return temporaryDest++;
    }
}
