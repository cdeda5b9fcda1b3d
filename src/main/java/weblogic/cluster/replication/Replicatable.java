package weblogic.cluster.replication;

import java.io.Serializable;

/**
 * The Replicatable interface must be implemented by objects that
 * are capable of having their state replicated to other servers,
 * for in-memory replication.  This interface is also the interface
 * that defines the object as having replication capability.
 **/

public interface Replicatable extends java.io.Serializable{
  /**
   * Callbacks that set this object's replication role; update passes a Serializable value to the
   * object.
   */
  public void becomePrimary();

  public void becomeSecondary(ROID id);
  
  public void becomeUnregistered();
  
  public void update(java.io.Serializable a_object);
  
  public void initializeSecondary(ROID id);

}
