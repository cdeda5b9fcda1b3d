/*
 * A managed-object node listing either the queues or the topics held by a JMSManager, chosen by
 * the type given at construction. Its sub-objects come from scanning the manager's registration
 * table for QueueImpl or TopicImpl keys and wrapping each in a JMSDestMO. The wrappers are cached
 * in prevRegistrations between calls, so a destination that is still registered keeps the same
 * node. For queues it also exposes current and peak message counts, which updateStatistics
 * recomputes on every value read. Writing the AddQueue or AddTopic command creates the destination
 * through the manager and binds it in the naming context, destroying it again if the binding
 * fails.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.JMSException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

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
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.QueueImpl;
import weblogic.jms.common.TopicImpl;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

final class JMSDestListMO extends ManagedObject {

	/**
	 * Selects the kind of list. Any other type value gets the "?" metadata, falls into the topic
	 * branch of getManagedProperties, and yields no sub-objects.
	 */
	public static final int QUEUE=1;
	public static final int TOPIC=2;
 
	JMSManager manager;
	JMSInfoMO root;
	int type;
	
	/**
	 * Maps each destination to the JMSDestMO built for it by the last getManagedSubObjects call.
	 * The whole table is replaced on each call, so destinations no longer registered drop out.
	 */
	private Hashtable prevRegistrations=new Hashtable();

	public JMSDestListMO (int type, JMSManager manager, JMSInfoMO root) {
		this.type = type;
		this.manager = manager;
		this.root = root;
	}

	/* Meta Data for MetaObject */
 	private static final weblogic.common.managedobject.InterfaceInfo [] notifyTypes =

 	{
		new InterfaceInfo(weblogic.common.managedobject.BaseManagedObjectDef.class.getName(),2),
		new InterfaceInfo(weblogic.common.managedobject.BaseManagedPropertyDef.class.getName(),0) };

 	protected MetaData getManagedObjectMetaData() {
 		switch (type) {
			case QUEUE:
				return new MetaData(
					I18nString.create("Queues", "Queues"),
					"/weblogic/admin/images/event.gif",notifyTypes);
			case TOPIC:
				return new MetaData(
					I18nString.create("Topics", "Topics"),
					"/weblogic/admin/images/event.gif",notifyTypes);
			default:
				return new MetaData(
					I18nString.create("?", "?"),
					"/weblogic/admin/images/event.gif",notifyTypes);
 		}
 	}

  	/* Properties for MO */
 	private static final String iAddQueue=("AddQueue").intern();
 	private static final String iAddTopic=("AddTopic").intern();
    private static final String iCurQueueMsgs = ("CurrentMessages").intern();
    private static final String iMaxQueueMsgs = ("MaximumMessages").intern();
   
	/**
	 * getManagedProperties reads this array by position: 0 is the add command, 1 the current count
	 * and 2 the peak count.
	 */
	private static final ManagedPropertyInfoDef[] knownQueueProps ={
		new ManagedPropertyInfo(iAddQueue,"Add Queue","Add a queue",1,
							2,DisplayTypeDictionary.command,
							null),
        new ManagedPropertyInfo(iCurQueueMsgs,"Current Messages","Total number of messages in all queues",2,
						0,DisplayTypeDictionary.nonSettableNumber,
						DisplayTypeDictionary.stripChart),
		new ManagedPropertyInfo(iMaxQueueMsgs,"Maximum Messages","Maximum number of messages in JMS at one time",2,
						0,null,null)
   };
   
	private static final ManagedPropertyInfoDef[] knownTopicProps ={
		new ManagedPropertyInfo(iAddTopic,"Add Topic","Add a topic",1,
							2,DisplayTypeDictionary.command,
							null)
	};

	/* Parameters for Properties */ 
    private static final ManagedPropertyInfoDef[] addQueueArgInfo={
		new ManagedPropertyInfo(
			"QueueName",
			"Queue Name",
			"Name of the queue",
			1,
			2,
			DisplayTypeDictionary.settableString,
			null),			   
		new ManagedPropertyInfo(
			"JNDIName",
			"Jndi Name",
			"JNDI Name for the queue",
			1,
			2,
			DisplayTypeDictionary.settableString,
			null)
	};

    private static final ManagedPropertyInfoDef[] addTopicArgInfo={
		new ManagedPropertyInfo(
			"TopicName",
			"Topic Name",
			"Name of the topic",
			1,
			2,
			DisplayTypeDictionary.settableString,
			null),			   
		new ManagedPropertyInfo(
			"JNDIName",
			"Jndi Name",
			"JNDI Name for the topic",
			1,
			2,
			DisplayTypeDictionary.settableString,
			null)
	};
    /**
     * Peak of curQueueMsgs across updateStatistics calls. It starts at 0 and only ever grows.
     */
    long maxQueueMsgs;
    long curQueueMsgs;
 	/* Properties for MO_instance */
   
 	public weblogic.common.managedobject.BaseManagedPropertyDef [] getManagedProperties() {

		BaseManagedPropertyDef [] props;

       // Any type other than QUEUE takes the topic branch below.
       if (type==QUEUE) { 
       	props = new BaseManagedPropertyDef[3];
       	InfoManagedProperty argValues[]=new InfoManagedProperty[addQueueArgInfo.length]; 
		// The add command's arguments are offered as empty strings for the console to fill in.
		argValues[0]=new InfoManagedProperty(addQueueArgInfo[0],new String(""));  
		argValues[1]=new InfoManagedProperty(addQueueArgInfo[1],new String(""));
		props[0] = new InfoManagedProperty(knownQueueProps[0],argValues);  
		// Each of these reads runs updateStatistics, so building this array recomputes the totals
		// twice.
		props[1]=  new InfoManagedProperty(knownQueueProps[1],getManagedPropertyValue(iCurQueueMsgs));
		props[2]=  new InfoManagedProperty(knownQueueProps[2],getManagedPropertyValue(iMaxQueueMsgs));
       } else {
       	props = new BaseManagedPropertyDef[1];
       	InfoManagedProperty argValues[]=new InfoManagedProperty[addTopicArgInfo.length]; 
		argValues[0]=new InfoManagedProperty(addTopicArgInfo[0],new String(""));  
		argValues[1]=new InfoManagedProperty(addTopicArgInfo[1],new String("")); 
		props[0] = new InfoManagedProperty(knownTopicProps[0],argValues);
       }
 		return props;
      }
      
    /**
     * Sums the message count of every QueueRegistrations in the manager's table and ignores other
     * registrations. It is synchronized so the current and peak counts change together. Example:
     * counts 3 and 5 give curQueueMsgs 8, which raises a peak of 6 to 8; a later total of 2 leaves
     * the peak at 8.
     */
    private synchronized void updateStatistics() {

		Hashtable regs=manager.getAllRegistrations();

		Enumeration e=regs.elements();

		long now=System.currentTimeMillis();

		long count=0;

		while (e.hasMoreElements()) {

			Registrations reg=(Registrations)e.nextElement();

			if (reg instanceof QueueRegistrations) {

				count+=((QueueRegistrations)reg).getMessageCount();
              

			}

		}

		curQueueMsgs=count;

		if (curQueueMsgs>maxQueueMsgs) {

		maxQueueMsgs=curQueueMsgs;

		}

    }

      /* Return Property Info */
	
 	public Object getManagedPropertyValue(Object propertyId) {
    	// Statistics are refreshed even for ids that end up returning null. Ids are compared by
    	// identity after interning, which works because the constants are interned; a non-String
    	// id throws ClassCastException.
    	updateStatistics();
 		String iid = ((String)propertyId).intern();
		if (iid == iCurQueueMsgs) {
			return new Long(curQueueMsgs);
        } else if (iid == iMaxQueueMsgs) {
			return new Long(maxQueueMsgs);           
 		} else {
 			return null;
 		}
    
 	}

	/* Get SubObjects */
		
	public synchronized BaseManagedObjectDef [] getManagedSubObjects() {

		Hashtable regs=manager.getAllRegistrations();
		// Registration keys are the destinations themselves, filtered by their concrete class.
		Enumeration e=regs.keys();
		Vector v=new Vector();
		
		while (e.hasMoreElements()) {
			Object key=e.nextElement();
			if (type==QUEUE && key instanceof QueueImpl) {
				v.addElement(key);
			} else if (type==TOPIC && key instanceof TopicImpl) { 
				v.addElement(key);
			} 
		}

		int n=v.size();
		BaseManagedObjectDef [] subobj=new BaseManagedObjectDef[n];
		Hashtable currentRegistrations=new Hashtable();
		for (int i=0;i<n;i++) {
			DestinationImpl dest = (DestinationImpl)v.elementAt(i);
			// Reuses the node from the previous call so an unchanged destination keeps its
			// identity.
			BaseManagedObjectDef mo=(ManagedObjectDef)prevRegistrations.get(dest);
			if (mo==null) {
				QueueRegistrations qregs = null;
				// Only queue nodes receive their QueueRegistrations; topic nodes are built with
				// null.
				if (type==QUEUE) 
					qregs = (QueueRegistrations)regs.get(dest);
				mo=new JMSDestMO(dest,root,manager,qregs);
			}
			subobj[i]=mo;
			currentRegistrations.put(dest,mo);
		}
		// Swapping the cache drops the nodes of destinations that are no longer registered.
		prevRegistrations=currentRegistrations;
		return subobj;
	}

	/**
	 * Handles the two add commands here; every other id goes to the superclass.
	 */
	public synchronized void setManagedPropertyValue(Object id, Object value) throws PropertyChangeException, 
					ObjectNotFoundException, RemoteException  {
 		String iid = ((String)id).intern();
		if (iid == iAddQueue || iid == iAddTopic) {  
 			// The value must be an InfoManagedProperty array shaped like the argValues from
 			// getManagedProperties. Both entries are trimmed before use.
 			String destName=((InfoManagedProperty [])value)[0].getValue().toString().trim();  			
 			String jndiName=((InfoManagedProperty [])value)[1].getValue().toString().trim();

            try {
            	DestinationImpl dest;
            	if (iid == iAddQueue) { 
                	dest = manager.createQueue(destName);
                } else { 
					dest = manager.createTopic(destName);
            	}             	
                
                // Bind the destination in JNDI; destroy it again if the binding fails
				try {
					manager.getContext().bind(jndiName,dest);
				} catch (NameAlreadyBoundException e) {
					// The new destination is quiesced before it is destroyed, so a failed JNDI
					// binding leaves no destination behind.
					dest.quiesce();
					manager.destroyDestination(dest,false,false);
                    // This JMSException is caught by the outer handler and rethrown as a
                    // PropertyChangeException.
                    throw new JMSException("JNDI name already exists");              
                } catch (NamingException ne) {
                	dest.quiesce();                
                	manager.destroyDestination(dest,false,false);
                	throw new JMSException(ne.toString());
                } 
				                               
            	// The JNDI name is recorded only after a successful bind. JMSDestMO displays it
            	// and uses it to unbind on destroy.
            	dest.putJndiName(jndiName);
            } catch(Exception e1) {
				Object arg[] = new Object[1];
				// The error message is formatted with the JNDI name, not the destination name.
				arg[0] = jndiName;
				if (iid == iAddQueue) { 
					throw new PropertyChangeException(
						"FailedToCreateQueue",
						"Failed to create queue \"{0}\": "+e1.toString(),
						arg);
				} else { 
					throw new PropertyChangeException(
						"FailedToCreateTopic",
						"Failed to create topic \"{0}\": "+e1.toString(),
						arg);
				} 
            }      
			// Signals that the command property changed, once creation and binding have succeeded.
			updateManagedProperty(id);
		} else {
			super.setManagedPropertyValue(id,value);
 		}
 	}

}
