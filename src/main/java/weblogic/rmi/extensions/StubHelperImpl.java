package weblogic.rmi.extensions;

import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;

/**
 * Basic implementation of RemoteObjectHelper for a Stub.
 */
class StubHelperImpl implements RemoteObjectHelper {

  private final static boolean debug = false;

  private StubHelperImpl() {
  }

  protected StubHelperImpl(Object object) {
	if (!(object instanceof Stub)) {
	  /**
	   * Because this is package level, this condition should never
	   * occur.
	   */
	  throw new IllegalArgumentException("Can not contruct a Remote Helper " +
		  "from: " + object.getClass());
	}

	stub = (Stub) object;
	// The reference is captured once; name and location answers all come from it.
	ror = Stub.getRemoteObjectReference(stub);
  }


  private RemoteObjectReference ror;
  private Stub stub;

  public String getName() {
	return ror.referenceToString();
  }

  /**
   * Return true if the passed in RemoteVM is *not null* and
   *      there is equality between it and the RemoteVM where this
   *      object resides.
   *
   * @param rm RemoteVM to test object with.
   * @return true if this object "resides" in the passed in RemoteVM
   * @exception IllegalArgumentException if passed in RemoteVM is null
   */
  public boolean residesIn(RemoteVM rm) {
	if (rm == null) { throw new IllegalArgumentException("NULL RJVM not allowed."); }

	// Compare the host of the stub's reference with the given VM.
	return ror.getHostID().equals(((RemoteVMImpl) rm).rjvm.getID());
  }

  public RemoteVM getRemoteVM() {
	// Finds or creates the RJVM for the reference's host, so calling this may set up an RJVM
	// entry. The host ID must be a JVMID.
	return (RemoteVM) new RemoteVMImpl(RJVMManager.getRJVMManager().findOrCreate((JVMID) ror.getHostID()));
  }

  public boolean unexportObject(boolean force) throws NoSuchObjectException{
	// Stubs are not exported or unexported here: unexport returns false and export does nothing.
	return false;
  }

  public void exportObject() throws RemoteException {
	return;
  }
}
