/*
 * Declares operations that register Replicatable objects under a ROID and later act on them by
 * that id. Every id-based operation may fail with BadStatusException or NotFoundException, and ids
 * enumerates the registered keys.
 */
package weblogic.cluster.replication;

import java.io.Serializable;
import java.util.Enumeration;

import weblogic.rjvm.JVMID;

public interface ReplicationServices {
   /**
    * The returned ROID is the key that every other operation here takes.
    */
   ROID register(Replicatable replicatable);
   
   Replicatable lookup(ROID roid) throws BadStatusException, NotFoundException;
   
   Replicatable unregister(ROID roid) throws BadStatusException, NotFoundException;
   
   JVMID getSecondaryJVMID(ROID roid) throws BadStatusException, NotFoundException;
   
   void forcePrimary(ROID roid) throws BadStatusException, NotFoundException;
   
   void updateSecondary(ROID roid, Serializable serializable) throws BadStatusException, NotFoundException;
   
   Enumeration ids();
}
