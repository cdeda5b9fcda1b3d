/*
 * Presents one durable subscription as a managed object whose displayed values are read from its
 * DurableRegistration each time getManagedProperties runs. The destination is captured once in the
 * constructor. All other values (active flag, client ID, selector and the three counters) are read
 * live. The one command, Destroy, goes through setManagedPropertyValue: it refuses while the
 * registration is active and otherwise asks the JMSManager to remove the subscriber by client ID
 * and subscription name.
 */
package weblogic.jms.server;

import javax.jms.JMSException;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.jms.common.DestinationImpl;
import weblogic.utils.I18nString;

final class JMSDurableSubMO
extends ManagedObject {

    private DurableRegistration registration;
    /**
     * Captured once from the registration in the constructor, so the Destination Name shown is
     * this reference's toString() even if the registration later reports another destination.
     */
    private DestinationImpl dest;

    private JMSManager manager;

    public JMSDurableSubMO(DurableRegistration registration,
                           JMSManager manager) {
        super();
        this.registration = registration;
        this.manager = manager;
        this.dest = registration.getDestination();
    }

    /**
     * Interned so they can be compared with == against the interned id in setManagedPropertyValue.
     */
    private static final String iIsActive =    "IsActive".intern();
    private static final String iName      =     "Name".intern();
    private static final String iDestName  =     "DestName".intern();
    private static final String iSelector  =     "Selector".intern();
    private static final String iMsgLen    =     "MsgLen".intern();
    private static final String iAckLen    =     "AckLen".intern();
    private static final String iTxLen     =     "TxLen".intern();
    private static final String iDestroy   =     "Destroy".intern();

    /**
     * getManagedProperties pairs these entries with values purely by position, so reordering or
     * inserting an entry here shifts every value onto the wrong label.
     */
    static private final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(iIsActive,  "Is Active",
                                "True if this JMS subscription is on line",
                                2,
                                0, null, null),
        new ManagedPropertyInfo(iName,  "Client name",
                                "Name of the client",
                                0,
                                0, null, null),
        new ManagedPropertyInfo(iDestName, "Destination Name",
                                "Destination Name",
                                0,
                                0, null, null),

        new ManagedPropertyInfo(iSelector, "Selector",
                                "The Selector",
                                0,
                                0, null, null),

        new ManagedPropertyInfo(iMsgLen, "Unprocessed Messages",
                                "Number of messages waiting to be processed for the consumer",
                                2,
                                0,
                                DisplayTypeDictionary.nonSettableNumber,
                                DisplayTypeDictionary.stripChart),
        new ManagedPropertyInfo(iAckLen, "Unacknowleged Messages",
                                "Number of processed messages that have not been acknowleged by the consumer",
                                2,
                                0, null, null),
        new ManagedPropertyInfo(iTxLen, "Transaction Count",
                                "Number of transactions associated with this consumer",
                                2,
                                0, null, null),
        new ManagedPropertyInfo(iDestroy, "Destroy",
                                "Destroy this subscriber",
                                1,
                                2,
                                DisplayTypeDictionary.command, null),
    };

    /**
     * Confirmation text attached as the value of the Destroy entry in getManagedProperties.
     */
    static private final ManagedPropertyInfoDef confirmInfo =
	new ManagedPropertyInfo("ConfirmText", "",
			"Do you *REALLY* want to do this?",
			0,
                        0,
                        DisplayTypeDictionary.nonSettableText, null);
    static private final String confirmStr = "Do you REALLY, REALLY want to do this?";
    static private final InfoManagedProperty confirmProp =
	new InfoManagedProperty(confirmInfo, confirmStr);



    /**
     * A non-String id throws ClassCastException. Only Destroy is acted on; every other id returns
     * without change.
     */
    public synchronized void setManagedPropertyValue(Object  id,
                                                     Object val)
    throws PropertyChangeException {
        String prop = ((String) id).intern();

	if (prop == iDestroy) {
	    // An active subscriber is never removed; the caller gets a PropertyChangeException
	    // instead.
	    if (registration.isActive()) {
		throw new PropertyChangeException("InternalError",
					"Can't destroy subscriber while it is active.", null);
	    }
	    else {
		try {
		    // The pair of client ID and subscription name is what the manager uses to find the
		    // durable subscriber to remove.
		    manager.removeDurableSubscriber(registration.getClientID(),
						    registration.getSubscriptionName());
		}
		catch (javax.jms.JMSException e) {
		    // Any JMSException from removal reaches the caller only as its toString() text inside
		    // a PropertyChangeException.
		    throw new PropertyChangeException("InternalError",e.toString(), null);
		}

	    }
	    return;
	}
    }

    protected MetaData getManagedObjectMetaData() {
	// The subscription name is used as both parts of the display name and again as the
	// parent-relative id below.
	return new MetaData(I18nString.create(registration.getSubscriptionName(),
                                              registration.getSubscriptionName()),
                            "/weblogic/admin/images/event.gif", null);
    }

    public Object getParentRelativeId() {
	return registration.getSubscriptionName();
    }


    public BaseManagedPropertyDef[] getManagedProperties() {

	BaseManagedPropertyDef[] ret =
	    new BaseManagedPropertyDef[knownProps.length];
        int ind = 0;
	// The left side ret[ind] is evaluated before knownProps[ind++]. So on this first line ret[0]
	// gets knownProps[0] and ind becomes 1, keeping value and definition on the same index
	// throughout.
	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   new Boolean(registration.isActive()));
	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   registration.getClientID());
	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   dest.toString());
	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   registration.getSelector());

	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   new Integer(registration.unprocessedMessageCount()));
	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   new Integer(registration.unacknowlegedMessageCount()));
	ret[ind] = new InfoManagedProperty(knownProps[ind++],
					   new Integer(registration.transactionCount()));


	// The eighth slot pairs the Destroy command with the confirmation property rather than with a
	// live value.
	ret[ind] = new InfoManagedProperty(knownProps[ind++], confirmProp);
	return ret;
    }
}
