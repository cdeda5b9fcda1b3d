/*
 * Forms the root "JMS" node. Its constructor builds a fixed array of seven child objects, which
 * getManagedSubObjects returns. It shows the JMS state and store name, and offers two commands:
 * InitPool, which initialises the persistent store, and AlterState, which toggles the JMSManager
 * between active and quiescent and relabels its button. It also holds the table of JMSFactoryMO
 * entries, keyed by factory name. JMSFactoryListMO reads that table, and each factory's Destroy
 * command calls back into removeFactoryEntry to unbind and drop itself.
 */
package weblogic.jms.server;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.common.T3Exception;
import weblogic.common.managedobject.BaseManagedObject;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.jms.common.DestinationImpl;
import weblogic.jndi.Environment;
import weblogic.rmi.RemoteException;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

public final class JMSInfoMO 
extends ManagedObject {

    private JMSPersistentStore store;
    private JMSManager manager;

    /**
     * Keyed by factory name; putting an existing name replaces the earlier entry. getFactories
     * hands out this same table, not a copy.
     */
    private Hashtable factories = new Hashtable();

    /**
     * Built once in the constructor; getManagedSubObjects returns this same array each time.
     */
    BaseManagedObjectDef[] managedObjects;

    private static final String iState = "State".intern();
    private static final String iJmsStoreName =   "JmsStoreName".intern();
    private static final String iInitPool =   "InitPool".intern();
    /**
     * Interned constants. alterStateLabel is only ever set to one of these two, so == at the
     * toggle is enough.
     */
    private static final String activateLabel = "Activate JMS".intern();
    private static final String quiesceLabel = "Quiesce JMS".intern(); 
    private static final String iAlterState = "AlterState".intern(); 
    /**
     * Label of the action the next AlterState press performs; starts on quiesce and is switched by
     * the constructor if the manager is already quiescent.
     */
    private String alterStateLabel = quiesceLabel;

    /**
     * Kept as an instance field so relabelling it with setDefaultDisplayName changes only this
     * object's button.
     */
    ManagedPropertyInfo quiesceButton = 
	new ManagedPropertyInfo(iAlterState, quiesceLabel,
                                "Changes active state",
                                1,
                                2,
                                DisplayTypeDictionary.command, null);

    /**
     * Instance array, not static. Its fourth entry is the same object as quiesceButton, so
     * getPropInfo(iAlterState) returns the button that gets relabelled.
     */
    private ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(iState, "JMS Status",
                                "Active or Quiescent",
                                2,
                                0, null, null),
        new ManagedPropertyInfo(iJmsStoreName, "JMS Store Name",
                                "Persistent Store used for JMS",
                                2,
                                0, null, null),
	new ManagedPropertyInfo(iInitPool, "Init JMS Pool",
				"Initialize JMS related tables",
				1,
				2,
				DisplayTypeDictionary.command, null),

	quiesceButton,
    };

    public JMSInfoMO(JMSManager manager, 
		     JMSPersistentStore store) {
	super();
	this.manager = manager;
	this.store = store;

	managedObjects = new BaseManagedObjectDef[7];
	managedObjects[0] = new JMSFactoryListMO(manager, this, store);
	managedObjects[1] = new JMSConnListMO(manager, this);
	managedObjects[2] = new JMSDestListMO(2,
					      manager, this);
	managedObjects[3] = new JMSDestListMO(1,
					      manager, this);
	managedObjects[4] = new JMSSubscribersMO(manager);
	managedObjects[5] = new JMSSessionPoolListMO(manager, this);
        managedObjects[6] = new JMSConnConsumerListMO(manager, this);

	// If the manager starts quiescent, the button must offer activation. The label is switched,
	// then the properties are rebuilt and AlterState is updated.
	if (manager.isQuiescent()) {
	    alterStateLabel = activateLabel;
	    getPropInfo(iAlterState).setDefaultDisplayName(alterStateLabel);
	    getManagedProperties();
	    updateManagedProperty(iAlterState);
	}
    }

    protected MetaData getManagedObjectMetaData() {
	return new MetaData(I18nString.create("JMS", "JMS"), 
                            "/weblogic/admin/images/event.gif", null);
    }

    public Object getParentRelativeId() {
	return "JMS";
    }


    public BaseManagedPropertyDef[] getManagedProperties() {
	BaseManagedPropertyDef[] ret = 
	    new BaseManagedPropertyDef[knownProps.length];
	// State and store name are read live; the two command entries carry null values.
	ret[0] = new InfoManagedProperty(knownProps[0],
					 getManagedPropertyValue(iState));
	ret[1] = new InfoManagedProperty(knownProps[1],
					 getManagedPropertyValue(iJmsStoreName));
	ret[2] = new InfoManagedProperty(knownProps[2], null);
	ret[3] = new InfoManagedProperty(knownProps[3], null);
	return ret;
    }

    /**
     * Any id other than the two display ids yields null.
     */
    public Object getManagedPropertyValue(Object id) {
	String prop = ((String) id).intern();

	if (prop == iJmsStoreName) {
	    if (store == null) {
		// A missing store is shown as text rather than null.
		return "<no store defined>";
	    }
	    else {
		return store.getName();
	    }
	}
	else if (prop == iState) {
	    if (manager.isQuiescent()) {
		return "Quiescent";
	    }
	    else {
		return "Active";
	    }
	}
	return null;
    }

    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
	return managedObjects;
    }

    public synchronized void setManagedPropertyValue(Object  id, Object  value)
    throws PropertyChangeException, ObjectNotFoundException, RemoteException {

	// Exceptions raised in the try below, from the store, manager or update, are rethrown as
	// PropertyChangeException with code "Error" and e.toString() as message.
	String prop = ((String)id).intern();

	try {
	    if (prop == iInitPool) {
		if (store != null) {
		    store.init();
		    updateManagedProperty(id);
		}
		else {
		    throw new PropertyChangeException("Error", 
						      "Persistent store must be defined\n"+
						      "in weblogic.properties before server startup",
						      null);
		}
	    }
	    else if (prop == iAlterState) {
		// Example: manager active at start, label is "Quiesce JMS"; a press calls quiesce() and
		// the label becomes "Activate JMS". The label changes only after the manager call returns,
		// so a failing call leaves it unchanged.
		if (alterStateLabel == activateLabel) {
		    manager.activate();
		    alterStateLabel = quiesceLabel;
		}
		else {
		    manager.quiesce();
		    alterStateLabel = activateLabel;
		}
		// Relabel first, then update, so the published property carries the new label.
		getPropInfo(prop).setDefaultDisplayName(alterStateLabel);
		updateManagedProperty(id);
	    }
	}
	catch (Exception e) {
	    throw new PropertyChangeException("Error", 
					      e.toString(),
					      null);
	}
    }


    /**
     * Linear search by equals; returns null when no entry has that id.
     */
    private ManagedPropertyInfoDef getPropInfo(Object id) {
	ManagedPropertyInfoDef ret = null;
	for (int i = 0; i < knownProps.length; i++) {
	    if (knownProps[i].getId().equals(id)) {
		ret = knownProps[i];
		break;
	    }
	}
	return ret;
    }

    public Hashtable getAllRegistrations() {
	return manager.getAllRegistrations();
    }

    public Hashtable getFactories() {
	return factories;
    }

    public void addFactoryEntry(String factoryName, String jndiName,
				JMSConnectionFactory f) {
	// The new object gets this as its root, so its Destroy command comes back to
	// removeFactoryEntry.
	JMSFactoryMO mo = new JMSFactoryMO(factoryName, jndiName, f, this);
	factories.put(factoryName, mo);
    }

    public void removeFactoryEntry(String factoryName, String jndiName)
    throws JMSException {
	try {
	    Context ctx = getContext();
	    // Looked up before unbinding. An unbound name, or a binding that is not a
	    // JMSConnectionFactory, throws here, before anything is unbound or removed.
	    JMSConnectionFactory factory = 
		(JMSConnectionFactory)ctx.lookup(jndiName);
	    ctx.unbind(jndiName);
	    // The table entry is dropped only after the unbind succeeded.
	    factories.remove(factoryName);
	} catch (Exception e) {
	    // Naming, cast and other failures all reach the caller as a JMSException carrying the
	    // original exception's text.
	    throw new JMSException(e.toString());
	}
    }
   
    protected void destroyDestination(DestinationImpl destination, boolean fromCluster, boolean unbind)
	throws JMSException {

	manager.destroyDestination(destination, fromCluster, unbind);

    }

    /**
     * Creates a fresh initial context on every call, with intermediate contexts created as needed.
     */
    private Context getContext() throws NamingException {
	try {
	    Environment env = new Environment();    
	    env.setCreateIntermediateContexts(true);    
	    return env.getInitialContext();
	} catch (NamingException ne) {
	    try {
		// The naming failure is logged through the server log. If the log cannot be obtained, that
		// is ignored and the original NamingException is still rethrown.
		T3Srvr.getT3Srvr().getT3Services().log().error(ne);
	    }
	    catch (T3Exception t3e) {
	    }
	    throw ne;
	}
    }
}
