/*
 * Backs the "Factories" node. It lists the connection factory objects held in the root JMSInfoMO's
 * factory table and offers an AddFactory command. The command's value is an array of four argument
 * properties: factory name, JNDI name, client ID and a persistent flag. setManagedPropertyValue
 * reads these by position, maps the flag to a JMS delivery mode and has the JMSManager create the
 * factory with this object's persistent store.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.DeliveryMode;

import weblogic.common.managedobject.BaseManagedObject;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

final class JMSFactoryListMO
extends ManagedObject {

    private JMSManager manager;
    private JMSPersistentStore store;
    /**
     * Owner of the factory table read by getManagedSubObjects; when null, that method returns
     * null.
     */
    private JMSInfoMO root;

    private static final String iAddFactory =   "AddFactory".intern();

    static private final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(iAddFactory, "Add Factory",
                                "Add a Factory",
                                1,
                                2,
                                DisplayTypeDictionary.command, null),
    };

    /**
     * setManagedPropertyValue reads the submitted array by these positions: 0 name, 1 JNDI name, 2
     * client ID, 3 Boolean persistent flag.
     */
    static private final ManagedPropertyInfoDef[] addFactoryArgInfo = {
	new ManagedPropertyInfo("FactoryName", "Factory Name",
				"Name of the Factory",
				1,
				2,
				DisplayTypeDictionary.settableString, null),
	new ManagedPropertyInfo("JNDIName", "Jndi Name",
				"JNDI Name for the Factory",
				1,
				2,
				DisplayTypeDictionary.settableString, null),
	new ManagedPropertyInfo("ClientID", "Client ID",
				"Client ID for the Factory",
				1,
				2,
				DisplayTypeDictionary.settableString, null),
	new ManagedPropertyInfo("IsPersistent", "Persistent",
				"Use Persistent delivery mode",
				1,
				2,
				DisplayTypeDictionary.settableBoolean, null)
    };

    static private final InterfaceInfo[] notifyTypes = {
	new InterfaceInfo("weblogic.common.managedobject.BaseManagedObjectDef",
			  2),
	new InterfaceInfo("weblogic.common.managedobject.BaseManagedPropertyDef",
			  0)
    };

    public JMSFactoryListMO(JMSManager manager, JMSInfoMO root,
                            JMSPersistentStore store) {
	super();
	this.manager = manager;
	this.root = root;
	this.store = store;
    }

    protected MetaData getManagedObjectMetaData() {
	return new MetaData(I18nString.create("Factories", "Factories"),
                            "/weblogic/admin/images/event.gif", notifyTypes);
    }

    public Object getParentRelativeId() {
	return "Factories";
    }


    public BaseManagedPropertyDef[] getManagedProperties() {

	BaseManagedPropertyDef[] ret =
	    new BaseManagedPropertyDef[knownProps.length];
	// The AddFactory entry carries these four argument properties as its value, starting as empty
	// strings and false.
	InfoManagedProperty[] propertys = new 
	    InfoManagedProperty[addFactoryArgInfo.length];

	propertys[0] = new InfoManagedProperty(addFactoryArgInfo[0],
					       new String(""));
	propertys[1] = new InfoManagedProperty(addFactoryArgInfo[1],
					       new String(""));
	propertys[2] = new InfoManagedProperty(addFactoryArgInfo[2],
					       new String(""));
	propertys[3] = new InfoManagedProperty(addFactoryArgInfo[3],
					       new Boolean(false));

	ret[0] = new InfoManagedProperty(knownProps[0], propertys);
	return ret;
    }



    /**
     * Returns null when root is null or the table is empty; otherwise returns a snapshot array
     * sized from size() at entry.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
	Enumeration e;
	BaseManagedObjectDef[] ret = null;

	if (root == null) {
	    return null;
	}
	Hashtable factories = root.getFactories();
	int numFactories = factories.size();
	int ind = 0;
	if (numFactories > 0) {
	    ret = new BaseManagedObjectDef[numFactories];
	    e = factories.elements();
	    // The ind bound keeps writes inside the array. If entries vanish during the walk, the
	    // trailing slots stay null.
	    while (e.hasMoreElements() && ind < numFactories) {
		ManagedObjectDef cd = 
		    (ManagedObjectDef)e.nextElement();
		ret[ind++] = cd;
	    }
	}
	return ret;
    }

    public synchronized void setManagedPropertyValue(Object  id,
                                                     Object val)
    throws PropertyChangeException, ObjectNotFoundException, RemoteException {
	String prop = ((String) id).intern();


	if (prop == iAddFactory) {
	    // The three text arguments are trimmed, so " Q1 " becomes "Q1". A null value at positions
	    // 0 to 2 throws NullPointerException before any factory is created.
	    String factoryName = ((InfoManagedProperty[])val)[0].getValue().toString().trim();
	    String jndiName = ((InfoManagedProperty[])val)[1].getValue().toString().trim();
	    String clientId = ((InfoManagedProperty[])val)[2].getValue().toString().trim();
	    // Position 3 must hold a Boolean, or a ClassCastException is thrown.
	    boolean isPersist = ((Boolean)(((InfoManagedProperty[])val)[3].getValue())).booleanValue();
	    // For example, a checked Persistent box (true) yields DeliveryMode.PERSISTENT; false
	    // yields NON_PERSISTENT.
	    int deliveryMode = isPersist ? DeliveryMode.PERSISTENT 
		: DeliveryMode.NON_PERSISTENT;
	    try {
		manager.createConnectionFactory(clientId, deliveryMode,
					       factoryName, jndiName, store);
	    } catch (Exception e) {
		// The {0} placeholder in the message is filled with the JNDI name.
		Object[] args = new Object[1];
		args[0] = jndiName;
  
		throw new PropertyChangeException("FailedToCreateFactory",
		    "Failed to create Factory \"{0}\": "+e.toString(), args);
	    }
	    // Runs only after creation succeeded, so a failed add never refreshes the command
	    // property.
	    updateManagedProperty(id);
	    return;
	}
	// Ids other than AddFactory fall through to ManagedObject's own handling.
	super.setManagedPropertyValue(id, val);

    }
}
