package weblogic.rmi.extensions;

import weblogic.rmi.NoSuchObjectException;

/** Server-side handle of an exported object. */
public interface ServerObjectReference extends RemoteObjectReference {
  /**
   * BasicServerRef runs calls with this object's class loader as the context loader.
   */
  public Object getImplementation();
  public int getObjectID();
  public RemoteObjectReference getRemoteObjectReference();
  public boolean unexportObject(boolean force) throws NoSuchObjectException;
  public void incrementRefCount();
  public void decrementRefCount();
}
