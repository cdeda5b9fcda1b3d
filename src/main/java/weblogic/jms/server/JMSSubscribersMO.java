/*
 * Exposes the server's durable topic subscribers as one managed object for an administration
 * console. It reads the manager's subscriber table to report a total pending-message count and to
 * build one JMSDurableSubMO child per DurableRegistration. It also accepts an add-subscriber
 * command whose four string arguments give the subscriber name, topic, client and selector. Child
 * objects are cached in prevSubs between calls, so a registration keeps the same child object.
 * Every walk over the subscriber table holds the manager's lock, and the add command looks the
 * topic up through a new JNDI context before asking the manager to create the subscriber.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.common.T3Exception;
import weblogic.common.managedobject.BaseManagedObject;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.jms.common.TopicImpl;
import weblogic.jndi.Environment;
import weblogic.rmi.RemoteException;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

final class JMSSubscribersMO extends ManagedObject {
    /**
     * Shared with each child object, and locked while its subscriber table is read.
     */
    JMSManager manager;

    public JMSSubscribersMO(JMSManager manager) {
        this.manager = manager;
    }

    private static final InterfaceInfo[] notifyTypes = new InterfaceInfo[] {
        new InterfaceInfo("weblogic.common.managedobject.BaseManagedObjectDef",
                          2),
        new InterfaceInfo("weblogic.common.managedobject.BaseManagedPropertyDef",
                          0)
    };

    protected MetaData getManagedObjectMetaData() {
        return new MetaData(
            I18nString.create("Durable Subscribers","Durable Subscribers"),
            "/weblogic/admin/images/event.gif",
            notifyTypes);
    }

    public Object getParentRelativeId() {
        return "Durable Subscribers";
    }

    /**
     * Property ids are interned so that setManagedPropertyValue can match an incoming id with ==
     * after interning it too.
     */
    private static final String iPending = "Pending".intern();
    private static final String iAddSubscriber = "AddSubscriber".intern();

    /**
     * Order matters: getManagedProperties fills slot 0 with the pending count and slot 1 with the
     * add command, by index.
     */
    private static final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo( iPending,
            "Total Pending",
            "Total number of messages pending for all durable subscribers",
            2,
            0,
            DisplayTypeDictionary.nonSettableNumber,
            DisplayTypeDictionary.stripChart),

        new ManagedPropertyInfo( iAddSubscriber,
            "Add Durable Subscriber",
            "Add a durable subscriber",
            1,
            2,
            DisplayTypeDictionary.command,
            null),
    };

    /**
     * The order of these argument definitions fixes the array indexes setManagedPropertyValue
     * reads: 0 subscriber name, 1 topic JNDI name, 2 client, 3 selector.
     */
    private static final ManagedPropertyInfoDef[] addArgInfo = {
        new ManagedPropertyInfo( "Subscriber Name",
            "Subscriber",
            "Name of Durable Subscriber",
            1,
            2,
            DisplayTypeDictionary.settableString,
            null),

        new ManagedPropertyInfo( "Topic",
            "Topic JNDI Name",
            "The JNDI Name of the Topic to subscribe to",
            1,
            2,
            DisplayTypeDictionary.settableString,
            null),

        new ManagedPropertyInfo( "Client",
            "Client",
            "The userid of client associated with this subscriber",
            1,
            2,
            DisplayTypeDictionary.settableString,
            null),

        new ManagedPropertyInfo( "Selector",
            "Selector",
            "Selector to use",
            1,
            2,
            DisplayTypeDictionary.settableString,
            null),
    };

    /**
     * Sums unprocessedMessageCount over every registration in the manager's table under the
     * manager lock; for example, three subscribers with 3, 0 and 5 waiting give 8, and an empty
     * table gives 0.
     */
    private long pendingMessageCount() {
        synchronized(manager) {
            long total = 0;
            Enumeration cursor =
                manager.getSubscribers().elements();
            while (cursor.hasMoreElements()) {
                DurableRegistration thisOne = (DurableRegistration)
                    cursor.nextElement();
                total += thisOne.unprocessedMessageCount();
            }
            return total;
        }
    }


    /**
     * Builds new property values on each call, so the pending count is read at call time; the add
     * command carries four empty string arguments for the console to fill in.
     */
    public BaseManagedPropertyDef[] getManagedProperties() {
        BaseManagedPropertyDef[] defs = new BaseManagedPropertyDef[knownProps.length];

        defs[0] = new InfoManagedProperty( knownProps[0], new Long(pendingMessageCount()));
        InfoManagedProperty[] propertys = new InfoManagedProperty[addArgInfo.length];
        propertys[0] = new InfoManagedProperty( addArgInfo[0], new String(""));
        propertys[1] = new InfoManagedProperty( addArgInfo[1], new String(""));
        propertys[2] = new InfoManagedProperty( addArgInfo[2], new String(""));
        propertys[3] = new InfoManagedProperty( addArgInfo[3], new String(""));
        defs[1] = new InfoManagedProperty( knownProps[1], propertys);

        return defs;
    }

    /**
     * Maps each DurableRegistration to the child object built for it on the previous call to
     * getManagedSubObjects.
     */
    private Hashtable prevSubs = new Hashtable();

    /**
     * Returns one child per current registration and reuses the cached child when the registration
     * was seen before: if the last call saw A and B and now B and C exist, B's object is reused,
     * C's is created, and A's is dropped from the cache. With no registrations it returns null and
     * leaves the cache as it was.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
        Hashtable nowsubs = new Hashtable();
        BaseManagedObjectDef[] returnValue = null;

        synchronized(manager) {
            Hashtable subs = manager.getSubscribers();
            int nsubs = subs.size();
            int i = 0;
            if (nsubs > 0) {
                returnValue = new BaseManagedObjectDef[nsubs];
                Enumeration e = subs.elements();
                // The i < nsubs guard keeps the index inside the array sized from the earlier size
                // reading.
                while (e.hasMoreElements() && i < nsubs) {
                    DurableRegistration thisone =
                        (DurableRegistration) e.nextElement();
                    JMSDurableSubMO completion = (JMSDurableSubMO)
                        prevSubs.get(thisone);
                    if (completion == null) {
                        completion = new JMSDurableSubMO(thisone, manager);
                    }
                    nowsubs.put(thisone, completion);
                    returnValue[i++] = completion;
                }
                prevSubs = nowsubs;
            }
        }   // sync

        return returnValue;
    }

    public synchronized void setManagedPropertyValue(Object propID, Object value)
        throws PropertyChangeException, ObjectNotFoundException, RemoteException
    {
        // Only the add-subscriber command is handled here; any other property id goes to the
        // inherited setter.
        if (((String)propID).intern() == iAddSubscriber) {

            // The context is obtained before the arguments are read, so a naming failure is
            // reported as InternalError even when the fields are also blank.
            Context ictx = null;
            try {
                ictx = getContext();
            } catch (Exception e) {
                String msg = "Could not get initial context: " + e.toString();
                throw new PropertyChangeException( "InternalError", msg, null) ;
            }

            String subscriberName = ((InfoManagedProperty[]) value)[0].getValue().toString();
            if (subscriberName == null || subscriberName.equals("")) {
                throw new PropertyChangeException( "FailedToCreateSubscriber",
                                                   "Subscriber Name field is empty", null);
            }

            String topicJndiName = ((InfoManagedProperty[]) value)[1].getValue().toString();
            if (topicJndiName == null || topicJndiName.equals("")) {
                throw new PropertyChangeException( "FailedToCreateSubscriber",
                                                   "Topic name field is empty", null);
            }

            String client = ((InfoManagedProperty[]) value)[2].getValue().toString();
            if (client == null || client.equals("")) {
                throw new PropertyChangeException( "FailedToCreateSubscriber",
                                                   "Client field is empty", null);
            }

            // A blank selector is replaced by the string TRUE instead of being rejected, unlike
            // the three required fields.
            String selector = ((InfoManagedProperty[]) value)[3].getValue().toString();
            if (selector == null || selector.equals("")) {
                selector = "TRUE";
            }

            TopicImpl topic = null;
            try {
                // A failed lookup, an object that is not a TopicImpl, or a failure inside the
                // manager all surface as one FailedToCreateSubscriber exception with the
                // subscriber name as its argument.
                topic = (TopicImpl) ictx.lookup(topicJndiName);
                manager.createDurableSubscriber(topic, client, subscriberName, selector, true);
            } catch (Exception ex) {
                Object[] msgArgs = {subscriberName};
                String msg = "Failed to create Subscriber \"{0}\": " + ex.toString();
                throw new PropertyChangeException( "FailedToCreateSubscriber", msg, msgArgs);
            }

            updateManagedProperty(propID);  // Update ourselves

        } else {
            super.setManagedPropertyValue(propID, value);
        }

    }

    /**
     * Builds an initial context that creates intermediate contexts as needed. A NamingException is
     * written to the server log and rethrown; a failure of the logging itself is ignored, so the
     * original exception still propagates.
     */
    private Context getContext() throws NamingException {
        try {
            Environment env = new Environment();
            env.setCreateIntermediateContexts(true);
            return env.getInitialContext();
        } catch (NamingException e) {
            try {
                T3Srvr.getT3Srvr().getT3Services().log().error(e);
            }
            catch (T3Exception ex) {}
            throw e;
        }
    }
}
