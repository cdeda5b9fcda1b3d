/*
 * A managed-object node for a single queue or topic, built by JMSDestListMO. The constructor picks
 * a property table by whether the destination is a QueueImpl. getManagedProperties fills values by
 * position from that table, and getManagedPropertyValue reads live values from the destination,
 * its QueueRegistrations or the manager's registration table. setManagedPropertyValue carries out
 * the Destroy, AlterState, Dump and Check commands. AlterState flips a label field that records
 * whether the next command quiesces or activates.
 */
package weblogic.jms.server;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.QueueImpl;
import weblogic.utils.I18nString;

final class JMSDestMO extends ManagedObject {

	private DestinationImpl dest;
	private JMSManager manager;
	private JMSInfoMO info;
	/**
	 * JMSDestListMO passes null here for topics; the queue counters and the Dump and Check
	 * commands read it.
	 */
	private QueueRegistrations qregs;

 	private static final String iId=("Id").intern();
 	private static final String iDestroy=("Destroy").intern();
 	private static final String iSubscribers=("Subscribers").intern();
 	
 	private static final String quiesceLabel=("Quiesce destination").intern();
 	private static final String activateLabel=("Activate Destination").intern();
 	private static final String iAlterState=("AlterState").intern();
 	/**
 	 * Starts at the quiesce label, so the first AlterState quiesces. It is compared by identity
 	 * against the two interned label constants.
 	 */
 	private String alterStateLabel=quiesceLabel;
 	
 	private static final String iState=("State").intern();

 	private static final String iJndiName=("JndiName").intern();
 	private String jndiNameLabel="JNDI Name";

 	private static final String iTotalMessages=("TotalMessages").intern();
 	private static final String iUncompressedCount=("UncompressedCount").intern();
 	private static final String iUnacknowledgedCount=("UnacknowledgedCount").intern();
 	private static final String iDeliveredCount=("DeliveredCount").intern();
 	private static final String iCompressedCount=("CompressedCount").intern();
 	private static final String iCursorCount=("CursorCount").intern();
 	private static final String iDump=("Dump").intern();
 	private static final String iCheck=("Check").intern();

 	private ManagedPropertyInfo idInfo=new ManagedPropertyInfo(iId,"ID","ID",
 		2, 0,null,null);

 	private ManagedPropertyInfo subscriberCountInfo=new ManagedPropertyInfo(iSubscribers,"Subscriber Count","Total number of subscribers for this topic",
 		2, 0,
 		DisplayTypeDictionary.nonSettableNumber,DisplayTypeDictionary.stripChart);

	private ManagedPropertyInfo stateInfo=new ManagedPropertyInfo(iState,"State","Quiescent or Active",
		2, 0,null,null);

	private ManagedPropertyInfo jndiNameInfo=new ManagedPropertyInfo(iJndiName,jndiNameLabel,"The JNDI name for this destination",
		2, 0,null,null);
		
	private ManagedPropertyInfo destroyInfo=new ManagedPropertyInfo(iDestroy,"Destroy","Destroy this destination",1,
							2,DisplayTypeDictionary.command,
							null);

	/**
	 * The label captured here is the initial one; AlterState later renames it through
	 * setDefaultDisplayName.
	 */
	private ManagedPropertyInfo alterStateInfo=new ManagedPropertyInfo(iAlterState,alterStateLabel,"Changes active state",1,
							2,DisplayTypeDictionary.command,
							null);							

	private ManagedPropertyInfo totalMessagesInfo=new ManagedPropertyInfo(iTotalMessages,"Total Messages in Queue","Total Messages",
 		2, 0,
 		DisplayTypeDictionary.nonSettableNumber,DisplayTypeDictionary.stripChart);

	private ManagedPropertyInfo uncompressedCountInfo=new ManagedPropertyInfo(iUncompressedCount,"Uncompressed Messages","Uncompressed Messages",
 		2, 0,
 		DisplayTypeDictionary.nonSettableNumber,DisplayTypeDictionary.stripChart);

	private ManagedPropertyInfo unacknowledgedCountInfo=new ManagedPropertyInfo(iUnacknowledgedCount,"Unacknowledged Messages","Unacknowledged Messages",
 		2, 0,
 		DisplayTypeDictionary.nonSettableNumber,DisplayTypeDictionary.stripChart);

	private ManagedPropertyInfo deliveredCountInfo=new ManagedPropertyInfo(iDeliveredCount,"Outstanding Deliveries","Outstanding Deliveries",
 		2, 0,
 		null,null);

	private ManagedPropertyInfo compressedCountInfo=new ManagedPropertyInfo(iCompressedCount,"Compressed Messages","Compressed Compressed Messages",
 		2, 0,
 		DisplayTypeDictionary.nonSettableNumber,DisplayTypeDictionary.stripChart);

	private ManagedPropertyInfo cursorCountInfo=new ManagedPropertyInfo(iCursorCount,"Cursor Count","Cursor Count",
 		2, 0,
 		null,null);

	private ManagedPropertyInfo dumpInfo=new ManagedPropertyInfo(iDump,"Dump","Dump",1,
							2,
							DisplayTypeDictionary.command,
							null);

	private ManagedPropertyInfo checkInfo=new ManagedPropertyInfo(iCheck,"Check","Check",1,2,
						DisplayTypeDictionary.command,null);

	private ManagedPropertyInfoDef [] knownProps;

	/**
	 * getManagedProperties fills entries by index, so the first five must stay id, state, JNDI
	 * name, destroy and alter-state, with the type-specific entries after them.
	 */
	private ManagedPropertyInfoDef [] knownTopicProps = {idInfo,stateInfo,jndiNameInfo,destroyInfo,alterStateInfo,subscriberCountInfo};

	/**
	 * Eleven entries, matching indexes 0 to 10 in getManagedProperties.
	 */
	private ManagedPropertyInfoDef [] knownQueueProps = {idInfo,stateInfo,jndiNameInfo,destroyInfo,alterStateInfo,totalMessagesInfo,
		  										uncompressedCountInfo, compressedCountInfo, unacknowledgedCountInfo, cursorCountInfo, checkInfo};

	
	private static final ManagedPropertyInfoDef confirmInfo = 
        new ManagedPropertyInfo(
			"ConfirmText", 
			"", 
			"Are you sure you want to destroy this destination?", 
            0, 
			0, 
			DisplayTypeDictionary.nonSettableText, 
			null);
			
	/**
	 * Sent as the value of the Destroy command, so the console shows it as a confirmation prompt.
	 */
	private static final String confirmStr = ("The following criteria must be met before a "+
			"destination can be destroyed:"+
			"\n  1. Either the destination or JMS must be in a quiescent state."+ 
			"\n  2. No active messages can exist in the system."+
			"\n  3. No durable subscribers can exist for the destination."+ 
			"\n\nAre you sure you want to destroy this destination?").intern();			
			
			
	private static final InfoManagedProperty confirmProp=
		new InfoManagedProperty(confirmInfo, confirmStr);

    public JMSDestMO(DestinationImpl dest,JMSInfoMO info,JMSManager manager, QueueRegistrations qregs) {
    	this.dest=dest;
    	this.info=info;
    	this.manager=manager;
    	this.qregs=qregs;
        // The choice made here decides which branch getManagedProperties takes.
        if (dest instanceof QueueImpl) 
	   		knownProps=knownQueueProps;
    	else 
    		knownProps=knownTopicProps;
    }

	protected weblogic.common.managedobject.MetaData getManagedObjectMetaData() {
		return new MetaData(I18nString.create(dest.getName(), dest.getName()),
			"/weblogic/admin/images/event.gif",null);
	}

	/**
	 * The destination name serves as this node's id under the list node.
	 */
	public Object getParentRelativeId() {
		return dest.getName();
	}

	public weblogic.common.managedobject.BaseManagedPropertyDef [] getManagedProperties() {
		BaseManagedPropertyDef [] props = 
					new BaseManagedPropertyDef [knownProps.length];
		props[0] = new InfoManagedProperty(knownProps[0],getManagedPropertyValue(iId));
		props[1] = new InfoManagedProperty(knownProps[1],getManagedPropertyValue(iState));
		props[2] = new InfoManagedProperty(knownProps[2],getManagedPropertyValue(iJndiName));
		// Destroy carries the confirmation text; AlterState here and Check at index 10 carry no
		// value.
		props[3] = new InfoManagedProperty(knownProps[3],confirmProp);
		props[4] = new InfoManagedProperty(knownProps[4],null);
		// Identity comparison on the array picks the type-specific properties set by the
		// constructor.
		if (knownProps==knownTopicProps)
		    props[5] = new InfoManagedProperty(knownProps[5],getManagedPropertyValue(iSubscribers));
		if (knownProps==knownQueueProps) {
		    props[5] = new InfoManagedProperty(knownProps[5],getManagedPropertyValue(iTotalMessages));
		    props[6] = new InfoManagedProperty(knownProps[6],getManagedPropertyValue(iUncompressedCount));
		    props[7] = new InfoManagedProperty(knownProps[7],getManagedPropertyValue(iCompressedCount));
		    props[8] = new InfoManagedProperty(knownProps[8],getManagedPropertyValue(iUnacknowledgedCount));
		    props[9] = new InfoManagedProperty(knownProps[9],getManagedPropertyValue(iCursorCount));
		    props[10] = new InfoManagedProperty(knownProps[10],null);
		}
 		return props;
    }

 	public Object getManagedPropertyValue(Object propertyId) {
 		String iid = ((String)propertyId).intern();

 		if (iid == iId) {
			return new Integer(dest.getId());
 		} else if (iid == iState) {
 			if (dest.isQuiescent()) {
 				return "Quiescent";
 			} else {
 				return "Active";
 			} 			
 		} else if (iid == iJndiName) {
 			String jndiName = dest.getJndiName();
 			if (jndiName == null || jndiName.equals("")) { 
 				jndiName = "<none>";
 			}
 			return jndiName;
 		} 
 		else if (iid == iTotalMessages) {
 		     // The queue counters come straight from qregs, so these ids apply only to queue
 		     // nodes.
 		     return new Integer(qregs.getMessageCount());
 		}
 		else if (iid == iUncompressedCount) {
 		     return new Integer(qregs.getUncompressedCount());
 		}
 		else if (iid == iDeliveredCount) {
 		     return new Integer(qregs.getDeliveredCount());
 		}
 		else if (iid == iUnacknowledgedCount) {
 		     return new Integer(qregs.getUnacknowledgedCount());
 		}
 		else if (iid == iCompressedCount) {
 		     return new Integer(qregs.getCompressedCount());
 		}
 		else if (iid == iCursorCount) {
 		     return new Integer(qregs.getCursorCount());
 		}
 		else if (iid == iSubscribers) {
 		      // Looks up this destination's entry in the manager's registration table to read its
 		      // subscriber count.
 		      Registrations regs=(Registrations)manager.getAllRegistrations().get(dest);
 		      return new Integer(regs.subscriberCount());
 		}  
 		else { 
 			return null;
 		}
 	}

	public synchronized void setManagedPropertyValue(Object id, Object value) throws PropertyChangeException  {
 		String iid = ((String)id).intern();
 		if (iid == iDestroy) {
			 try {
				boolean localOnly=true;
	 			// Destruction goes through the info node with localOnly true and a final argument
	 			// of true.
	 			info.destroyDestination(dest,localOnly,true);
				
				// unbind it from the naming context if necessary
				String jndiName = dest.getJndiName();
				// With no JNDI name there is nothing to unbind, so the command ends after
				// destruction.
				if (jndiName==null)
					return;

				manager.getContext().unbind(jndiName);

			} catch (Exception e) {
				// Any failure is logged and rethrown with the exception's message. If unbinding is
				// what failed, the destination has already been destroyed.
				logMessage(e);		
				throw new PropertyChangeException("Error",e.getMessage(),null);
			}			
		} else if (iid == iAlterState) {
 			// Toggles between the labels. For example, the first call quiesces and sets the label
 			// to activate; the next call activates and sets it back. The label follows only
 			// commands sent through this node.
 			if (alterStateLabel==activateLabel) {
 				dest.activate();
 				alterStateLabel=quiesceLabel;
 			}
 			else if (alterStateLabel==quiesceLabel) {
 				dest.quiesce();
 				alterStateLabel=activateLabel;
 			}
 			// Renames the command so the console shows the action the next call will take.
 			getPropInfo(iid).setDefaultDisplayName(alterStateLabel);
 			updateManagedProperty(id);
		} else if (iid == iDump) {
			qregs.dump();			
		} else if (iid == iCheck) {
			qregs.check("console",true);
 		}
 	}

	/**
	 * Linear search by equals over the current table; returns null when the id is absent.
	 * AlterState appears in both tables.
	 */
	private ManagedPropertyInfoDef getPropInfo(Object id) {
		ManagedPropertyInfoDef pi=null;
		for (int i=0;i<knownProps.length;i++) {
			if (knownProps[i].getId().equals(id)) {
				pi=knownProps[i];
				break;
			}
		}
		return pi;
	}

 	private void logMessage(Exception e) {
 		JMSManager.logMessage(e);
 	}


}
