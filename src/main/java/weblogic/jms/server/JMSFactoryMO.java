/*
 * Presents one JMS connection factory. Its JNDI name is shown as stored, while the client ID and
 * delivery mode are read from the JMSConnectionFactory on each getManagedProperties call. The
 * Destroy command hands factoryName and jndiName to the root JMSInfoMO's removeFactoryEntry, which
 * unbinds the JNDI name and drops this object from the root's factory table.
 */
package weblogic.jms.server;

import javax.jms.DeliveryMode;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

final class JMSFactoryMO
extends ManagedObject {

    JMSConnectionFactory factory;
    /**
     * Key under which JMSInfoMO.addFactoryEntry stores this object, and also its display name and
     * parent-relative id.
     */
    String factoryName;
    /**
     * Name looked up and unbound in JNDI when Destroy runs.
     */
    String jndiName;
    JMSInfoMO root;

    private static final String iJndiName =   "JndiName".intern();
    private static final String iClientId =   "ClientId".intern();
    private static final String iDeliveryMode =   "DeliveryMode".intern();
    private static final String iDestroy =   "Destroy".intern();

    /**
     * getManagedProperties fills values by position, so this order must match the order of its
     * calls.
     */
    static private final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(iJndiName, "JNDI Name",
                                 "JNDI Name of JMS Connection Factory",
                                 2,
                                 0, null, null),
        new ManagedPropertyInfo(iClientId, "Client ID",
                                 "Client ID for durable subscribers",
                                 2,
                                 0, null, null),
        new ManagedPropertyInfo(iDeliveryMode, "DeliveryMode",
                                 "Delivery Mode",
                                 2,
                                 0, null, null),
        new ManagedPropertyInfo(iDestroy, "Destroy Factory",
                                 "Destroy this factory",
                                 1,
                                 2,
				 DisplayTypeDictionary.command, null),
    };

    static private final ManagedPropertyInfoDef confirmInfo =
	new ManagedPropertyInfo("ConfirmText", "",
			"Do you *REALLY* want to do this?",
			0,
			0,
			DisplayTypeDictionary.nonSettableText, null);
    static private final String confirmStr = "Do you REALLY, REALLY want to do this?";
    /**
     * Shown as the value of the Destroy entry.
     */
    static private final InfoManagedProperty confirmProp =
	new InfoManagedProperty(confirmInfo, confirmStr);

    static private final InterfaceInfo[] notifyTypes = {
	new InterfaceInfo("weblogic.common.managedobject.BaseManagedObjectDef",
			  2),
	new InterfaceInfo("weblogic.common.managedobject.BaseManagedPropertyDef",
			  0)
    };

    public JMSFactoryMO(String factoryName,
  		        String jndiName, JMSConnectionFactory f, JMSInfoMO root) {
	super();
	this.factoryName = factoryName;
	this.jndiName = jndiName;
	this.factory = f;
	this.root = root;
    }

    protected MetaData getManagedObjectMetaData() {
	return new MetaData(I18nString.create(factoryName,factoryName),
                            "/weblogic/admin/images/event.gif", notifyTypes);
    }

    public Object getParentRelativeId() {
	return factoryName;
    }

    public String getJndiName() {
	return jndiName;
    }

    public BaseManagedPropertyDef[] getManagedProperties() {
        int ind = 0;
	BaseManagedPropertyDef[] ret =
	    new BaseManagedPropertyDef[knownProps.length];
	// ret[ind] is evaluated before knownProps[ind++], so each slot pairs the definition and value
	// of the same index, e.g. slot 0 with JNDI name.
	ret[ind] = new InfoManagedProperty(knownProps[ind++], getManagedPropertyValue(iJndiName));
	ret[ind] = new InfoManagedProperty(knownProps[ind++], getManagedPropertyValue(iClientId));
	ret[ind] = new InfoManagedProperty(knownProps[ind++], getManagedPropertyValue(iDeliveryMode));
	ret[ind] = new InfoManagedProperty(knownProps[ind++], confirmProp);
	return ret;
    }

    /**
     * Returns null for any id other than the three display ids, including Destroy.
     */
    private Object getManagedPropertyValue(Object id) {
	String prop = ((String)id).intern();

	if (prop == iJndiName) {
	    return jndiName;
	}
	else if (prop == iClientId) {
	    String cId = factory.getClientID();
	    // A factory with no client ID shows "n/a" rather than null.
	    return (cId == null ? "n/a" : cId);
	}
	else if (prop == iDeliveryMode) {
	    // The int mode maps to text. For example, DeliveryMode.PERSISTENT gives "PERSISTENT", and
	    // any value besides the two JMS constants gives "UNKNOWN".
	    switch(factory.getDeliveryMode()) {
	      case DeliveryMode.NON_PERSISTENT:
		  return "NON PERSISTENT";
	      case DeliveryMode.PERSISTENT:
		  return "PERSISTENT";
	      default:
		  return "UNKNOWN";
	    }
	}
	return null;
    }


    /**
     * Only Destroy is acted on; other ids return without change.
     */
    public synchronized void setManagedPropertyValue(Object  id,
                                                     Object val)
    throws PropertyChangeException, ObjectNotFoundException, RemoteException {
	String prop = ((String)id).intern();



	if (prop == iDestroy) {
	    try {
		root.removeFactoryEntry(factoryName, jndiName);
		return;
	    }
	    catch (Exception e) {
		// Any failure in lookup, unbind or removal reaches the caller as a PropertyChangeException
		// with code "Error" and the exception's text.
		throw new PropertyChangeException("Error", e.toString(), null);
	    }
	}
    }
}
