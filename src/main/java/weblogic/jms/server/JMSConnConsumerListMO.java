/*
 * Manages the list of JMS connection consumers and offers commands that add a queue or topic
 * connection consumer. getManagedProperties builds the argument forms for these commands. It draws
 * on the current session pools, split by pool type, the JNDI names of the registered queues and
 * topics, and the connection factories, and it offers a command only when a pool of its kind
 * exists. setManagedPropertyValue reads the six submitted arguments in form order, checks them,
 * looks up the connection consumer manager through JNDI and asks it to create the consumer.
 * getManagedSubObjects returns one child object per current consumer and reuses the child built on
 * the previous call for the same consumer object.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.common.T3Exception;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.EnumRepresentation;
import weblogic.common.managedobject.EnumeratedInfoManagedProperty;
import weblogic.common.managedobject.EnumeratedTypeInfo;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.jms.ConnectionConsumerManager;
import weblogic.jms.common.QueueImpl;
import weblogic.jms.common.TopicImpl;
import weblogic.jndi.Environment;
import weblogic.rmi.RemoteException;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

final class JMSConnConsumerListMO extends ManagedObject {
    private JMSManager manager;
    private JMSInfoMO root;
    /**
     * Maps each consumer object to the child managed object returned last time. It is replaced on
     * every getManagedSubObjects call, so children of consumers that no longer exist are dropped.
     */
    private Hashtable prevConsumersHT = new Hashtable();
    BaseManagedObjectDef[] managedObjects;

    public JMSConnConsumerListMO(JMSManager manager, JMSInfoMO root) {
        this.manager = manager;
        this.root = root;
    }

    protected MetaData getManagedObjectMetaData() {
        return new MetaData(I18nString.create("ConnConsumers",
            "Connection Consumers"), "/weblogic/admin/images/event.gif",
            notifyTypes);
    }

    public Object getParentRelativeId() {
        return "Connection Consumers";
    }

    public BaseManagedPropertyDef[] getManagedProperties() {
        // Each flag turns false when no pool of its kind exists; that command then gets no form
        // and no property definition.
        boolean queuePoolsFound = true;
        boolean topicPoolsFound = true;

        ManagedPropertyInfoDef[] pinfos = knownProps;

        InfoManagedProperty[] topicPropValues =
            new InfoManagedProperty[addTopicConsumerArgInfo.length];
        InfoManagedProperty[] queuePropValues =
            new InfoManagedProperty[addQueueConsumerArgInfo.length];

        Hashtable pools = manager.getSessionPoolManager().getPools();
        Enumeration keys = pools.keys();
        Vector queuePools = new Vector();
        Vector topicPools = new Vector();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            JMSServerSessionPool pool = (JMSServerSessionPool) pools.get(key);
            // pool type 2 denotes a queue pool
            if (pool.getPoolType() == 2) {
                queuePools.addElement(key);
            } else {
                topicPools.addElement(key);
            }
        }

        EnumRepresentation[] enumReps = null;
        int size = queuePools.size();
        EnumeratedTypeInfo queueFacTypes =  null;
        Object pool = null;
        // Builds the choices for the pool argument from the queue pool names, with the first name
        // as the default; for example, pools "qp1" and "qp2" give two choices defaulting to "qp1".
        if (size != 0) {
            enumReps = new EnumRepresentation[size];
            for (int i = 0; i < size; i++) {
                String poolName = (String)queuePools.elementAt(i);
                enumReps[i] = new EnumRepresentation(poolName,
                    I18nString.create(poolName));
            }
            queueFacTypes = new EnumeratedTypeInfo(enumReps);
            pool = (enumReps.length == 0) ? null : enumReps[0].getValue();
        } else {
            queuePoolsFound = false;
        }

        enumReps = null;
        size = topicPools.size();
        EnumeratedTypeInfo topicFacTypes =  null;
        Object topicPool = null;
        // Same as the queue pool choices, for the topic pools.
        if (size != 0) {
            enumReps = new EnumRepresentation[size];
            for (int i = 0; i < size; i++) {
                String poolName = (String)topicPools.elementAt(i);
                enumReps[i] = new EnumRepresentation(poolName,
                    I18nString.create(poolName));
            }
            topicFacTypes = new EnumeratedTypeInfo(enumReps);
            topicPool = (enumReps.length == 0) ? null : enumReps[0].getValue();
        } else {
            topicPoolsFound = false;
        }

        Hashtable registrations = manager.getAllRegistrations();
        keys = registrations.keys();
        Vector topics = new Vector();
        Vector queues = new Vector();
        // Only registration keys that are queues or topics are kept; keys of any other type are
        // ignored.
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (key instanceof QueueImpl) {
                queues.addElement(key);
            } else if (key instanceof TopicImpl) {
                topics.addElement(key);
            }
        }

        size = queues.size();
        String[] queueStrs2 = new String[size];
        int nqueues = 0;
        // Destinations without a JNDI name are skipped and the rest are packed at the front. For
        // example, three queues, one with a null name, fill two slots of a three-slot array, and
        // the copy below has length 2.
        for (int i = 0; i < size; i++) {
            QueueImpl queue = (QueueImpl) queues.elementAt(i);
            String queueName = queue.getJndiName();
            if (queueName != null) {
                queueStrs2[nqueues++] = queueName;
            }
        }

        String[] queueStrs = new String[nqueues];
        for (int i = 0; i < nqueues; i++) {
            queueStrs[i] = queueStrs2[i];
        }

        size = topics.size();
        // The scratch array is reused to collect topic names in the same way.
        queueStrs2 = new String[size];
        int ntopics = 0;
        for (int i = 0; i < size; i++) {
            TopicImpl topic = (TopicImpl) topics.elementAt(i);
            String topicName = topic.getJndiName();
            if (topicName != null) {
                queueStrs2[ntopics++] = topicName;
            }
        }

        String[] topicStrs = new String[ntopics];
        for (int i = 0; i < ntopics; i++) {
            topicStrs[i] = queueStrs2[i];
        }

        Hashtable factories = root.getFactories();
        keys = factories.keys();
        Vector factoryNames = new Vector();
        while (keys.hasMoreElements()) {
            factoryNames.addElement(keys.nextElement());
        }

        size = factoryNames.size();
        enumReps = null;
        // Each factory is shown by its JNDI name, or "?" when it has none.
        if (size > 0) {
            enumReps = new EnumRepresentation[size];
            for (int i = 0; i < size; i++) {
                String factoryName = (String)factoryNames.elementAt(i);
                String factoryName2 =
                    (factoryName == null)
                        ? "?"
                        : factoryName;
                JMSFactoryMO factory =
                    (JMSFactoryMO)factories.get(factoryName2);
                String jndiName = factory.getJndiName();
                String jndiName2 =
                    (jndiName == null)
                        ? "?"
                        : jndiName;
                enumReps[i] = new EnumRepresentation(jndiName2,
                    I18nString.create(jndiName2));
            }
        } else {
            // With no factories, a single placeholder choice is made so that enumReps[0] exists as
            // the factory default for both forms below.
            String s = "<no factories avalable>";
            enumReps = new EnumRepresentation[1];
            enumReps[0] = new EnumRepresentation(s, I18nString.create(s));
        }

        // This one choice list serves as the factory argument of both commands.
        EnumeratedTypeInfo typeinfo = new EnumeratedTypeInfo(enumReps);

        int nifcPropDefs;
        nifcPropDefs = 0;

        // The queue form's argument positions are name, factory, max messages, selector, pool and
        // queue, the same order in which setManagedPropertyValue reads them. Both argument arrays
        // hold the same factory property object at index 1, so either array gives the same
        // definition there.
        if (queuePoolsFound) {
            queuePropValues = new InfoManagedProperty[addQueueConsumerArgInfo.length];
            queuePropValues[0] = new InfoManagedProperty(addQueueConsumerArgInfo[0], new String(""));
            queuePropValues[1] =
                new EnumeratedInfoManagedProperty(addTopicConsumerArgInfo[1],
                    this, enumReps[0].getValue(), typeinfo);
            queuePropValues[2] = new InfoManagedProperty(addQueueConsumerArgInfo[2], new String(""));
            queuePropValues[3] = new InfoManagedProperty(addQueueConsumerArgInfo[3], new String(""));
            queuePropValues[4] =
				new EnumeratedInfoManagedProperty(addQueueConsumerArgInfo[4],
										this, pool, queueFacTypes);
            // The default queue is the first named queue, or null when no queue has a JNDI name.
            queuePropValues[5] =
                new EnumeratedInfoManagedProperty(addQueueConsumerArgInfo[5],
                    this, (queueStrs.length == 0) ? null : queueStrs[0], queueStrs);
            // Counts the commands offered, from 0 to 2, and sizes the result array.
            nifcPropDefs += 1;
        }

        if (topicPoolsFound) {
            topicPropValues =
                new InfoManagedProperty[addTopicConsumerArgInfo.length];
            topicPropValues[0] =
                new InfoManagedProperty(addTopicConsumerArgInfo[0],
                    new String(""));
            topicPropValues[1] =
                new EnumeratedInfoManagedProperty(addTopicConsumerArgInfo[1],
                    this, enumReps[0].getValue(), typeinfo);
            topicPropValues[2] =
                new InfoManagedProperty(addTopicConsumerArgInfo[2],
                    new String(""));
            topicPropValues[3] =
				new InfoManagedProperty(addTopicConsumerArgInfo[3],
					new String(""));
            topicPropValues[4] =
				new EnumeratedInfoManagedProperty(addTopicConsumerArgInfo[4],
										 this, topicPool, topicFacTypes);
            topicPropValues[5] =
                new EnumeratedInfoManagedProperty(addTopicConsumerArgInfo[5],
                    this, (topicStrs.length == 0) ? null : topicStrs[0], topicStrs);
            nifcPropDefs += 1;
        }

        // With no pools of either kind, no properties are offered at all.
        if (nifcPropDefs == 0) {
            return null;
        }

        BaseManagedPropertyDef[] propDefs = new BaseManagedPropertyDef[nifcPropDefs];
        int index = 0;
        // The queue command comes first when present. If only topic pools exist, the topic command
        // takes index 0.
        if (queuePoolsFound) {
            propDefs[index++] =
                new InfoManagedProperty(pinfos[0], queuePropValues);
        }
        if (topicPoolsFound) {
            propDefs[index++] =
                new InfoManagedProperty(pinfos[1], topicPropValues);
        }

        return propDefs;
    }

    /**
     * Always returns null for any property name.
     */
    public Object getManagedPropertyValue(Object name) {
        return null;
    }

    public synchronized void setManagedPropertyValue(Object name,
        Object value) throws PropertyChangeException, ObjectNotFoundException,
        RemoteException {
        // Interned so that the == checks below match the interned command names; any other
        // property goes to the superclass.
        String propName = ((String)name).intern();

        boolean queueConsumer;
        boolean topicConsumer;

        queueConsumer = (propName == iAddQueueConnConsumer);
        topicConsumer = (propName == iAddTopicConnConsumer);

        if (!queueConsumer && !topicConsumer) {
            super.setManagedPropertyValue(name, value);
            return;
        }

        // The value is the submitted argument array in form order; index 5 is the queue name or
        // the topic name, depending on the command. Every argument is trimmed.
        String jndiName =
            ((InfoManagedProperty[])value)[0].getValue().toString().trim();
        String connFactoryName =
            ((InfoManagedProperty[])value)[1].getValue().toString().trim();
        String maxMessages =
            ((InfoManagedProperty[])value)[2].getValue().toString().trim();
        String selector =
            ((InfoManagedProperty[])value)[3].getValue().toString().trim();
        String poolName =
            ((InfoManagedProperty[])value)[4].getValue().toString().trim();
        String queueName = null;
        String topicName = null;
        if (queueConsumer) {
            queueName =
                ((InfoManagedProperty[])value)[5].getValue().toString().trim();
        } else {
            topicName =
                ((InfoManagedProperty[])value)[5].getValue().toString().trim();
        }

        // Checks run in this order, and the first failure throws a PropertyChangeException with
        // its own code. The selector is not checked, so an empty selector is accepted.
        if ((jndiName == null) || jndiName.equals("")) {
            throw new PropertyChangeException("BadJndiName",
                "Consumer Name not set", null);
        } else if ((connFactoryName == null) || connFactoryName.equals("")) {
            throw new PropertyChangeException("BadFactoryName",
                "Connection Factory Name not set", null);
        } else {
            try {
                // Max messages must parse as an int: "10" passes, while "ten" or an empty string
                // fails.
                new Integer(maxMessages);
            } catch (Exception ex) {
                throw new PropertyChangeException("BadMaxMessages",
                    "Invalid value for Max Messages: " +
                    maxMessages + "\nMust be an integer value", null);
            }

            if ((poolName == null) || poolName.equals("")) {
                throw new PropertyChangeException("BadSSPName",
                    "ServerSessionPool Name not set", null);
            }

            if (queueConsumer) {
                if ((queueName == null) || queueName.equals("")) {
                    throw new PropertyChangeException("BadQueueName",
                        "Queue Name not set", null);
                }
            } else {
                if ((topicName == null) || topicName.equals("")) {
                    throw new PropertyChangeException("BadTopicName",
                        "Topic Name not set", null);
                }
            }

            // getContext has already logged a naming failure; here it is wrapped for the caller.
            Context ctx = null;
            try {
                ctx = getContext();
            }
            catch (NamingException e) {
                throw new PropertyChangeException("JndiError",
                    "Could not get context: " + e.toString(), null);
            }

            ConnectionConsumerManager ccman = null;
            try {
                // The manager is found under a fixed JNDI name in a fresh initial context.
                ccman = (ConnectionConsumerManager)
                    ctx.lookup("weblogic.jms.ConnectionConsumerManager");
            } catch (NamingException e) {
                throw new PropertyChangeException("JndiError",
                    "Could not look up session pool manager: " +
                    e.toString(), null);
            }

            // Only one of queue_name or topic_name is set, depending on which command was invoked.
            Properties props = new Properties();
            props.put("connection_factory_name", connFactoryName);
            props.put("max_messages", maxMessages);
            props.put("selector", selector);
            props.put("server_session_pool_name", poolName);
            if (queueConsumer) {
                props.put("queue_name", queueName);
            } else {
                props.put("topic_name", topicName);
            }

            try {
                if (queueConsumer) {
                    ccman.createConnectionConsumer(jndiName, props);
                } else {     // the destination kind is carried in props
                    ccman.createConnectionConsumer(jndiName, props);
                }
            } catch (JMSException e) {
                throw new PropertyChangeException("CouldNotCreate",
                    "Could not create pool: " + e.toString(), null);
            }
        }
        // Reached only after the consumer was created; failures throw above, and other properties
        // returned earlier.
        updateManagedProperty(name);
    }

    /**
     * Snapshots the consumer names first, then looks each consumer up by name. Children are reused
     * by consumer object identity. For example, if the previous call saw A and B and now B and C
     * exist, B's child is reused, C gets a new one and A's is forgotten.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
        Hashtable cons = manager.getConnectionConsumerManager().getConsumers();
        Enumeration keys = cons.keys();

        Vector names = new Vector();
        while (keys.hasMoreElements()) {
            names.addElement((String) keys.nextElement());
        }

        int size = names.size();
        BaseManagedObjectDef[] mods =
            new BaseManagedObjectDef[size];

        Hashtable currentConsumersHT = new Hashtable();
        for (int i = 0; i < size; i++) {
            BaseManagedObjectDef tmpmod;
            String name = (String)names.elementAt(i);
            JMSConnectionConsumer cc = (JMSConnectionConsumer)cons.get(name);
            tmpmod = (ManagedObjectDef) prevConsumersHT.get(cc);
            if (tmpmod == null) {
                tmpmod = new JMSConnConsumerMO(name, cc);
            }
            mods[i] = tmpmod;

            // Only consumers seen on this call are kept for the next call.
            currentConsumersHT.put(cc, tmpmod);
        }

        prevConsumersHT = currentConsumersHT;

        return mods;
    }

    // -------------------------------------------------------------
    // Static section

    private static final String iAddQueueConnConsumer =
        "AddQueueConnConsumer".intern();
    /**
     * Both command names are interned so that setManagedPropertyValue can compare them by
     * reference.
     */
    private static final String iAddTopicConnConsumer =
        "AddTopicConnConsumer".intern();

    /**
     * Labels shown next to each argument in the add-consumer forms.
     */
    private static final String consumerNameLabel = "Consumer Name";
    private static final String connectionFactoryNameLabel =
        "Connection Factory Name";
    private static final String maxMessagesLabel = "Max Messages";
    private static final String selectorLabel = "Selector";
    private static final String serverSessionPoolLabel =
        "ServerSessionPool Name";
    private static final String queueNameLabel = "Queue Name";
    private static final String topicNameLabel = "Topic Name";

    // Types, properties and messages for property change notifications
    private static final InterfaceInfo[] notifyTypes = new InterfaceInfo[] {
        new InterfaceInfo(
        "weblogic.common.managedobject.BaseManagedObjectDef",
            2),
        new InterfaceInfo(
        "weblogic.common.managedobject.BaseManagedPropertyDef",
            0)
    };
    /**
     * Index 0 is the queue command and index 1 the topic command; getManagedProperties relies on
     * this order through pinfos[0] and pinfos[1].
     */
    private static final ManagedPropertyInfoDef[] knownProps =
        new ManagedPropertyInfoDef[]{
		new ManagedPropertyInfo(iAddQueueConnConsumer,
			"Add QueueConnectionConsumer",
			"Add a ConnectionConsumer for a queue", 1, 2,
			DisplayTypeDictionary.command, null),
		new ManagedPropertyInfo(iAddTopicConnConsumer,
			"Add TopicConnectionConsumer",
			"Add a ConnectionConsumer for a topic",
			1, 2, DisplayTypeDictionary.command, null)
		};

    /**
     * These argument definitions are shared by both command forms; the same objects appear in both
     * argument arrays below.
     */
    private static
    ManagedPropertyInfo consumerName =
        new ManagedPropertyInfo("ConsumerName", consumerNameLabel,
            "JNDI name for the connection consumer", 1, 2,
                DisplayTypeDictionary.settableString, null);
    /**
     * Shown as a list; getManagedProperties fills it with the factory JNDI names.
     */
    private static
    ManagedPropertyInfo connFactoryProp =
        new ManagedPropertyInfo("ConnectionFactoryName",
            connectionFactoryNameLabel, "Name of connection factory", 1, 2,
            DisplayTypeDictionary.settableList, null);
    private static
    ManagedPropertyInfo maxMsgsProp =
        new ManagedPropertyInfo("MaxMessages", maxMessagesLabel,
            "Maximum number of messages that this consumer can handle at once", 1, 2,
            DisplayTypeDictionary.settableString, null);
    private static
    ManagedPropertyInfo selectorProp =
        new ManagedPropertyInfo("Selector", selectorLabel, "Message Selector", 1, 2,
            DisplayTypeDictionary.settableString, null);
    /**
     * Shown as a list; filled with queue pool or topic pool names depending on the command.
     */
    private static
    ManagedPropertyInfo sspProp =
        new ManagedPropertyInfo("ServerSessionPool", serverSessionPoolLabel, "Name of ServerSessionPool", 1, 2,
            DisplayTypeDictionary.settableList, null);
    private static
    ManagedPropertyInfo topicProp =
        new ManagedPropertyInfo("TopicName", topicNameLabel, "Topic name", 1, 2,
            DisplayTypeDictionary.settableList, null);
    private static
    ManagedPropertyInfo queueProp =
        new ManagedPropertyInfo("QueueName", queueNameLabel, "Queue name", 1, 2,
            DisplayTypeDictionary.settableList, null);

    /**
     * The two argument arrays differ only at index 5, the destination; their order fixes the
     * indexes that setManagedPropertyValue reads.
     */
    private static final ManagedPropertyInfoDef[] addQueueConsumerArgInfo = {
        consumerName, connFactoryProp, maxMsgsProp, selectorProp, sspProp, queueProp };

    private static final ManagedPropertyInfoDef[] addTopicConsumerArgInfo = {
        consumerName, connFactoryProp, maxMsgsProp, selectorProp, sspProp, topicProp };

    //-------------------------------------------------------------
    // Helpers

    private ManagedPropertyInfoDef getPropInfo(Object name) {
        // Always returns null.
        return null;
    }

    /**
     * Builds a new initial context on each call, with intermediate contexts created as needed.
     */
    private Context getContext() throws NamingException {
        try {
            Environment env = new Environment();
            env.setCreateIntermediateContexts(true);
            return env.getInitialContext();
        }
        catch (NamingException e) {
            try {
                T3Srvr.getT3Srvr().getT3Services().
                    log().error(e);
            } catch (T3Exception t3e) {}
            throw e;
        }
    }
}
