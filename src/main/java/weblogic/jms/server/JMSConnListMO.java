/*
 * Builds the "Connections" node of the admin tree, whose children are whatever connection entries
 * the JMSManager reports at the moment of each query. The list is rebuilt on every call to
 * getManagedSubObjects, so nothing is cached between queries. Writes to its properties are always
 * rejected.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

/**
 * Lists all the connections of the current server.
 */
final class JMSConnListMO extends ManagedObject{
     /**
      * Source of the live connection table read on each child query.
      */
     private JMSManager manager;
     /**
      * Only checked for null; a null root makes the node report no children.
      */
     private JMSInfoMO root;

     public JMSConnListMO(JMSManager manager, JMSInfoMO root){
         this.manager = manager;
         this.root = root;
     }

     /**
      * Advertises notification interest in sub-object changes and property changes for admin
      * clients.
      */
     private static final InterfaceInfo[] notifyTypes = {
       new InterfaceInfo("weblogic.common.managedobject.BaseManagedObjectDef",2),
       new InterfaceInfo("weblogic.common.managedobject.BaseManagedPropertyDef",0),
     };


     protected MetaData getManagedObjectMetaData(){
         return(
             new MetaData(
                 I18nString.create("Connections","Connections"),
                 "/weblogic/admin/images/event.gif",
                 notifyTypes
             )
         );
     }

     public Object getParentRelativeId(){
         return("Connections");
     }

     public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
         BaseManagedObjectDef[] objectDefs = null;
         int i=0;

         // Returns null, not an empty array, both here and when the table is empty.
         if (root==null)
            return null;

         Hashtable htblConnections = manager.getAllConnections();

         int size = htblConnections.size();
         if (size > 0) {
             objectDefs = new BaseManagedObjectDef[size];

             // The i<size bound keeps writes inside the array if enumeration yields more elements
             // than size counted; if it yields fewer, trailing slots stay null.
             for (Enumeration enumeration = htblConnections.elements();
                  enumeration.hasMoreElements() && i<size;) {
                    // Each table value must be a ManagedObjectDef, or the cast throws.
                    ManagedObjectDef ccManagedObjectDef
                        = (ManagedObjectDef)enumeration.nextElement();
                    objectDefs[i++] = ccManagedObjectDef;
             }
         }
         return objectDefs;
    }

    /**
     * Every write throws PropertyChangeException, whatever the key.
     */
    public synchronized void setManagedPropertyValue(Object key, Object value)
        throws
            PropertyChangeException,
            ObjectNotFoundException,
            RemoteException
    {
      // throw the invalid access exception
      PropertyChangeException ex = new PropertyChangeException("Sorry, not implemented", "not implemented", null);

      throw ex;
    }

}
