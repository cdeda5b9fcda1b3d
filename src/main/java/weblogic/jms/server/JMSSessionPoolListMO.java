/*
 * Presents the server's set of JMS session pools as one administrative managed object.
 * getManagedProperties offers two commands, one for queue pools and one for topic pools. Both
 * share a six-argument form whose factory choices come from the root object's factory table.
 * setManagedPropertyValue checks the submitted arguments, looks up a SessionPoolManager in JNDI
 * and asks it to create the pool. getManagedSubObjects lists one JMSSessionPoolMO per pool in the
 * manager's session pool table, reusing objects built on earlier calls, and both of these methods
 * are synchronized on this object.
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
import weblogic.common.managedobject.BaseManagedObject;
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
import weblogic.jms.SessionPoolManager;
import weblogic.jndi.Environment;
import weblogic.rmi.RemoteException;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

/*
 * This is the managed object for the whole list of session pools
 *
 */
final class JMSSessionPoolListMO extends ManagedObject {
    /**
     * Source of the live pool table that getManagedSubObjects reads on every call.
     */
    private JMSManager manager;
    /**
     * Source of the connection factory table whose JNDI names are offered as choices in the add
     * commands.
     */
    private JMSInfoMO root;
    /**
     * Maps each pool object to the JMSSessionPoolMO built for it on the previous
     * getManagedSubObjects call; the whole table is replaced on every such call.
     */
    private Hashtable prevPoolsHT = new Hashtable();
    BaseManagedObjectDef[] managedObjects;
    /**
     * Interned so setManagedPropertyValue can compare the interned incoming key with == instead of
     * equals.
     */
    private static final String iAddQueueSessionPool = "AddQueueSessionPool".intern();
    private static final String iAddTopicSessionPool = "AddTopicSessionPool".intern();

    private static final InterfaceInfo[] notifyTypes =
      { new InterfaceInfo("weblogic.common.managedobject.BaseManagedObjectDef",
                          2),
        new InterfaceInfo("weblogic.common.managedobject.BaseManagedPropertyDef",
                          0)                    };

    /**
     * The two commands this object offers; getManagedProperties pairs each, in this order, with
     * the same argument array.
     */
    private static final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(iAddQueueSessionPool,
                                "Add QueueSessionPool",
                                "Add a queue session pool",
                                2,
                                2,
                                DisplayTypeDictionary.command,
                                null),
        new ManagedPropertyInfo(iAddTopicSessionPool,
                                "Add TopicSessionPool",
                                "Add a Topic session pool",
                                2,
                                2,
                                DisplayTypeDictionary.command,
                                null)
    };

    // these make up the arg list
    private static final ManagedPropertyInfoDef[] addSessionPoolArgInfo = {
        new ManagedPropertyInfo("PoolName",
                                "Pool Name",
                                "JNDI name for the pool",
                                1,
                                2,
                                DisplayTypeDictionary.settableString,
                                null),
        new ManagedPropertyInfo("ConnectionFactoryName",
                                "Connection Factory Name",
                                "Name of connection factory",
                                1,
                                2,
                                DisplayTypeDictionary.settableList,
                                null),
        new ManagedPropertyInfo("MessageListenerClass",
                                "Message Listener Class Name",
                                "Name of MessageListener class",
                                1,
                                2,
                                DisplayTypeDictionary.settableString,
                                null),
        new ManagedPropertyInfo("AcknowledgeMode",
                                "Acknowledge Mode",
                                "Acknowledge Mode",
                                1,
                                2,
                                DisplayTypeDictionary.settableList,
                                null),
        new ManagedPropertyInfo("MaxSessions",
                                "Max Sessions",
                                "Maximum number of sessions",
                                1,
                                2,
                                DisplayTypeDictionary.settableString,
                                null),
        new ManagedPropertyInfo("Transacted",
                                "Transacted",
                                "Will sessions be transacted?",
                                1,
                                2,
                                DisplayTypeDictionary.settableBoolean,
                                null)
    };

    /**
     * These names must match the three values setManagedPropertyValue accepts and the ones
     * JMSSessionPoolManager.getAckMode turns into numbers.
     */
    private EnumRepresentation[] ackModes = {
        new EnumRepresentation("auto", I18nString.create("auto")),
        new EnumRepresentation("client", I18nString.create("client")),
        new EnumRepresentation("dups_ok", I18nString.create("dups_ok"))
    };
    private EnumeratedTypeInfo ackModeList = new EnumeratedTypeInfo(ackModes);
    /**
     * Default selection for the acknowledge mode list is its first entry, auto.
     */
    private Object ackModeCurrentValue = ackModes[0].getValue();

    protected MetaData getManagedObjectMetaData() {
        return new MetaData(I18nString.create("SessionPools", "SessionPools"), "/weblogic/admin/images/event.gif", notifyTypes);
    }


    public Object getParentRelativeId() {
        return "SessionPools";
    }

    /**
     * Builds both command descriptions fresh on each call, so the factory list reflects the
     * factories present at that moment. Example: with two factories whose JNDI names are jms/a and
     * jms/b, the list offers both in the table's key order with the first preselected; with no
     * factories it offers only the placeholder.
     */
    public BaseManagedPropertyDef[] getManagedProperties() {
        // the add commands take pool name, connection factory name,
        // listener class, acknowledge mode, max sessions and transacted

        BaseManagedPropertyDef[] mpif = new BaseManagedPropertyDef[knownProps.length];
        // Slots follow the order of addSessionPoolArgInfo, and setManagedPropertyValue reads the
        // submitted values back by these same positions.
        InfoManagedProperty[] sparg = new InfoManagedProperty[addSessionPoolArgInfo.length];

        // get the factories from the root
        Hashtable factories = root.getFactories();
        // Keys are copied into a Vector first so the count is known before the choice array is
        // sized.
        Enumeration fenum = factories.keys();
        Vector vec = new Vector();
        while (fenum.hasMoreElements()) {
            vec.addElement(fenum.nextElement());
        }

        EnumRepresentation[] factEnum;
        int count = vec.size();
        // An enumerated property needs at least one entry, and factEnum[0] is read below, so an
        // empty table yields a single placeholder choice. That placeholder is a non-empty string,
        // so it passes the empty-name check in setManagedPropertyValue and is handed on as the
        // factory name.
        if (count <= 0) { // need to have at least one choice
            String noFactoriesError = "<no factories avalable>";
            factEnum = new EnumRepresentation[1];
            factEnum[0] = new EnumRepresentation(noFactoriesError, I18nString.create(noFactoriesError));
        } else {
            factEnum = new EnumRepresentation[count];
            String name;
            for (int i=0; i<count; i++) {
                name = (String) vec.elementAt(i);
                if (name == null) name = "?";
                // The key only locates the factory object; the entry shown and later submitted is
                // that factory's JNDI name, with ? standing in for a missing one.
                JMSFactoryMO factMO = (JMSFactoryMO) factories.get(name);
                name = factMO.getJndiName();
                if (name == null) name = "?";
                factEnum[i] = new EnumRepresentation(name,I18nString.create(name));
            }
        }

        EnumeratedTypeInfo factTypes = new EnumeratedTypeInfo(factEnum);
        // The first factory in the list becomes the preselected value.
        Object currValue = factEnum[0].getValue();

        // Text arguments start empty and transacted starts false; the two list arguments start at
        // the first factory and at auto.
        sparg[0] = new InfoManagedProperty(addSessionPoolArgInfo[0], new String(""));
        sparg[1] = new EnumeratedInfoManagedProperty(addSessionPoolArgInfo[1], this, currValue, factTypes);
        sparg[2] = new InfoManagedProperty(addSessionPoolArgInfo[2], new String(""));
        sparg[3] = new EnumeratedInfoManagedProperty(addSessionPoolArgInfo[3], this, ackModeCurrentValue, ackModeList);
        sparg[4] = new InfoManagedProperty(addSessionPoolArgInfo[4], new String(""));
        sparg[5] = new InfoManagedProperty(addSessionPoolArgInfo[5], new Boolean(false));
        // Both commands reference the same sparg array, so they present identical argument forms.
        mpif[0] = new InfoManagedProperty(knownProps[0], sparg);
        mpif[1] = new InfoManagedProperty(knownProps[1], sparg);

        return mpif;
    }


    /**
     * No property of this object has a readable value; every name, including both commands, yields
     * null.
     */
    public Object getManagedPropertyValue(Object propName) {
        return null;
    }


    public synchronized void setManagedPropertyValue(Object key,
                                                     Object value)
        throws PropertyChangeException, ObjectNotFoundException, RemoteException {
        // Interning lets the identity comparisons below match the interned command constants.
        String ikey = ((String) key).intern();

        // Only the two add commands are handled here; any other key goes to the superclass.
        if (ikey == iAddQueueSessionPool ||
            ikey == iAddTopicSessionPool) {

            // set the session pool

            String poolName = ((InfoManagedProperty[]) value)[0].getValue().toString().trim();
            // Arguments are read by position: 0 pool name, 1 factory, 2 listener class, 3
            // acknowledge mode, 4 max sessions, 5 transacted. This matches the sparg order built
            // in getManagedProperties, and each text value is trimmed before checking.
            String factoryName = ((InfoManagedProperty[]) value)[1].getValue().toString().trim();
            String listenerClass = ((InfoManagedProperty[]) value)[2].getValue().toString().trim();
            String ackMode = ((InfoManagedProperty[]) value)[3].getValue().toString().trim();
            String maxSessions = ((InfoManagedProperty[]) value)[4].getValue().toString().trim();
            // Index 5 must hold a Boolean, as the form's boolean property supplies.
            boolean transacted = ((Boolean) ((InfoManagedProperty[]) value)[5].getValue()).booleanValue();

            // check to make sure values are valid

            // jndi name

            if (poolName == null || poolName.equals(""))
                throw new PropertyChangeException("BadJndiName", "JNDI name not set", null);

            // factory name

            if (factoryName == null || factoryName.equals(""))
                throw new PropertyChangeException("BadFactoryName", "Factory name not set", null);

            // listener class

            if (listenerClass == null || listenerClass.equals(""))
                throw new PropertyChangeException("BadListenerName", "Listener class not set", null);

            // The listener class must be loadable in this server, so a misspelt class name is
            // rejected before any pool or connection is made.
            try {
                Class.forName(listenerClass);
            } catch (ClassNotFoundException e) {
                throw new PropertyChangeException("BadListenerName",
                                                  "Could not find listener class", null);
            }

            // ack mode

            if (ackMode == null || ackMode.equals(""))
                throw new PropertyChangeException("BadAcknowledgeMode", "Acknowledge mode not set", null);

            // Only the three names from ackModes are allowed, compared case-sensitively; for
            // example Auto is rejected.
            if (!(ackMode.equals("auto") ||
                  ackMode.equals("client") ||
                  ackMode.equals("dups_ok")))
                throw new PropertyChangeException("BadAcknowledgeMode", "Invalid AcknowledgeMode: "+ackMode, null);

            // max sessions

            try {
                // Parsing here only validates the text: 10 passes, while ten or 2.5 fails. The
                // trimmed string itself is what gets passed on, and the session pool manager
                // parses it again.
                new Integer(maxSessions);
            } catch (Exception e) {
                throw new PropertyChangeException("BadMaxSessions", "Invalid value for Max Sessions: "+maxSessions+"\nMust be an integer value", null);
            }

            // everything is valid

            Context ctx;
            // All argument checks run before JNDI is touched, so a bad argument never reaches the
            // session pool manager.
            try {
                ctx = getContext();
            } catch (NamingException e) {
                throw new PropertyChangeException("JndiError", "Could not get context: "+e.toString(), null);
            }

            SessionPoolManager spmgr;
            try {
                // The session pool manager used for creation is found by its JNDI name, not
                // through the manager field.
                spmgr = ((SessionPoolManager) ctx.lookup("weblogic.jms.SessionPoolManager"));
            } catch (NamingException e) {
                throw new PropertyChangeException("JndiError", "Could not look up session pool manager: "+e.toString(), null);
            }

            // Keys must match those JMSSessionPoolManager reads with getStringFromProps; a missing
            // key there fails with a not-set error.
            Properties props = new Properties();
            props.put("connection_factory_name", factoryName);
            props.put("message_listener_class", listenerClass);
            props.put("acknowledge_mode", ackMode);
            props.put("max_sessions", maxSessions);
            // Sent as text because the receiving side reads string properties and turns this back
            // into a boolean.
            props.put("transacted", transacted ? "true" : "false");

            try {
                // The key matched above decides queue or topic; both calls take the same name and
                // properties.
                if (ikey == iAddQueueSessionPool)
                    spmgr.createQueueSessionPool(poolName, props);
                else
                    spmgr.createTopicSessionPool(poolName, props);
            } catch (JMSException e) {
                throw new PropertyChangeException("CouldNotCreate",
                                                  "Could not create pool: "+e.toString(), null);
            }

            // Reached only when creation succeeded, since every failure above leaves by a
            // PropertyChangeException first.
            updateManagedProperty(key);

        } else {
            super.setManagedPropertyValue(key, value);
        }
    }

    /**
     * Both references are dereferenced later without null checks, so neither may be null.
     */
    public JMSSessionPoolListMO(JMSManager m, JMSInfoMO r) {
        manager = m;
        root = r;
    }


    /**
     * Rebuilds the child list from the manager's current pool table on each call. A pool already
     * seen keeps its JMSSessionPoolMO, a new pool gets a fresh one, and pools no longer in the
     * table drop out. Example: previous pools P and Q, current P and R gives P's old object, a new
     * object for R, and Q's object discarded.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
        Hashtable h = manager.getSessionPoolManager().getPools();

        Enumeration e = h.keys();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            // Names are copied first so the result array can be sized to the pool count.
            v.addElement((String) e.nextElement());
        }
        int sz = v.size();
        BaseManagedObjectDef[] mobjs = new BaseManagedObjectDef[sz];

        // always create a new hashtable to flush old objects, i.e. destroyed objects
        Hashtable newPools = new Hashtable();
        for (int i = 0; i < sz; i++) {
            String name = (String) v.elementAt(i);
            JMSServerSessionPool sp = (JMSServerSessionPool) h.get(name);

            // see if there is an existing managed object
            BaseManagedObjectDef oldObj = (ManagedObjectDef) prevPoolsHT.get(sp);
            if (oldObj==null) {
                oldObj = new JMSSessionPoolMO(name,sp);
            }
            mobjs[i] = oldObj;
            newPools.put(sp, oldObj);
        }
        // Swapping in the map built on this call is what discards objects for destroyed pools.
        prevPoolsHT = newPools;
        return mobjs;
    }

    /**
     * Returns null for every name.
     */
    private ManagedPropertyInfoDef getPropInfo(Object propName) {
        return null;
    }

    /**
     * Builds a JNDI initial context that creates missing intermediate contexts. A NamingException
     * is written to the server log and rethrown; if logging itself fails with T3Exception, that
     * failure is ignored so the original exception still propagates.
     */
    private Context getContext() throws NamingException {
        try {
          Environment env = new Environment();
          env.setCreateIntermediateContexts(true);
          return env.getInitialContext();
        } catch (NamingException e) {
          try {
              T3Srvr.getT3Srvr().getT3Services().log().error(e);
          } catch (T3Exception e2) {}
          throw e;
        }
    }

}
