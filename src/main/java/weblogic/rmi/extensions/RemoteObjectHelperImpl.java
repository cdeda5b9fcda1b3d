/*
 * Wraps an object that is remote but not a stub, looking up its server object reference once at
 * construction and using that reference for the name. residesIn compares the given VM with the
 * local JVM, while getRemoteVM describes the RJVM of whoever is calling on the current thread, not
 * where the target lives. Export and unexport both pass the target through the OID manager's
 * replacer and then raise or lower the reference count on its server object reference.
 */
package weblogic.rmi.extensions;

import java.io.IOException;

import weblogic.common.internal.ThreadStorage;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVM;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;
import weblogic.rmi.internal.OIDManager;

/**
 * Basic implementation of RemoteObjectHelper for an object that is
 * remote but not a Stub.
 */
class RemoteObjectHelperImpl implements RemoteObjectHelper 
{
  
  private final static boolean debug = false;

  private RemoteObjectHelperImpl() {
  }
  
  private RemoteObjectReference ror;
  private Object target;
  private RJVM rjvm;

  /**
   * Any RemoteException from the reference lookup becomes an IllegalArgumentException carrying the
   * class name and cause, so callers see one exception type from the factory.
   */
  protected RemoteObjectHelperImpl(Object object) {
	target = object;
			
	try {
	  ror = OIDManager.getOIDManager().
			        getServerObjectReference(object);
	} catch(RemoteException e) {
	  throw new IllegalArgumentException("Can not make RemoteObjectHelper " +
		  "from " + object.getClass().getName() +
		  " because " + e);
	}
  }
  
  public String getName() { 
	return ror.referenceToString();
  }

  /**
   * Since a non-stub object lives in this JVM, the result is true only when the given VM's RJVM ID
   * equals the local JVM ID; rm must be a RemoteVMImpl or the cast throws ClassCastException.
   */
  public boolean residesIn(RemoteVM rm) {
	if (rm == null) { throw new IllegalArgumentException("NULL RJVM not allowed."); }
				
	// Not a Stub, so check against the local JVM
	boolean val = false;
	if (JVMID.localID().equals(((RemoteVMImpl) rm).rjvm.getID())) {
	  val = true;
	}
	  
	return val;
  }
  
  /**
   * If the thread storage reports no caller RJVM, the RemoteVMImpl constructor rejects the null
   * with an IllegalArgumentException.
   */
  public RemoteVM getRemoteVM() {
	return (RemoteVM) new RemoteVMImpl(getRJVM());
  }

  public boolean unexportObject(boolean force) throws NoSuchObjectException{
		try {
		  // The target goes through the replacer before its reference count is lowered, the same
		  // order exportObject uses.
		  OIDManager.findReplacer().replaceObject(target);
		  OIDManager.getOIDManager().getServerObjectReference(target).decrementRefCount();
		} catch(IOException e) {
		  return true;
		}
		return true;
  }

  public void exportObject() throws RemoteException {
	try {
	  OIDManager.findReplacer().replaceObject(target);
	  OIDManager.getOIDManager().getServerObjectReference(target).incrementRefCount();
	} catch(IOException e) {
	  // A RemoteException passes through unchanged; any other IOException is wrapped with the
	  // target's class name.
	  if (e instanceof RemoteException) throw (RemoteException) e;
	  throw new RemoteException("Can not export " + target.getClass().getName() +
		  " because " + e);
	}
  }

  private RJVM getRJVM() {
    
	// The RJVM of the caller of the current thread
	return ThreadStorage.current().getCallerRJVM();
  }

}
