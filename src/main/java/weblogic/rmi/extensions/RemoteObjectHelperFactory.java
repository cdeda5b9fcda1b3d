package weblogic.rmi.extensions;

import weblogic.kernel.Kernel;
import weblogic.rmi.internal.Utilities;
import weblogic.service.ServiceStub;

public class RemoteObjectHelperFactory {
	
  private final static boolean debug = false;
  
  static {
	// Runs once at class load, so the kernel is ready before any helper is built.
	Kernel.ensureInitialized();
  }
    
  private RemoteObjectHelperFactory(){};

  public static RemoteObjectHelper getRemoteObjectHelper(Object object)  
  		throws IllegalArgumentException {
  	  	  
  	if (object == null) {
	  throw new IllegalArgumentException("Can not make RemoteObjectHelper from NULL");
  	}
  		
	// Checked first, so a Stub gets a StubHelperImpl even if Utilities.isRemote would also accept
	// it.
	if (object instanceof Stub) {
	  return new StubHelperImpl(object);
	}
  		
	// Wrappers are unwrapped and dispatched again; a wrapper holding null ends in the null check
	// above.
	if (object instanceof SmartStub) {
	  return RemoteObjectHelperFactory.getRemoteObjectHelper(((SmartStub) object).getStub());
	}
		
	if (object instanceof weblogic.service.ServiceStub) {
		return RemoteObjectHelperFactory.getRemoteObjectHelper(((ServiceStub) object)._wl_getCurrentDelegate());
	}
		
	if (Utilities.isRemote(object)) {
	  return new RemoteObjectHelperImpl(object);
  	}

	throw new IllegalArgumentException("Can not contruct a Remote Helper " +
		  "from: " + object.getClass());
  }
    
  /** 
   * This method is a convenience method so developers don't have to do:
   * <code>
   * instanceof ServiceStub ||
   * instanceof SmartStubInfo ||
   * instanceof Stub ||
   * Utilities.isRemote()
   * </code>
   */
  public static boolean instanceOfRemote(Object o) {
	if (o instanceof ServiceStub || o instanceof SmartStubInfo ||
	  	o instanceof Stub || Utilities.isRemote(o)) {
	  return true;
	}
	  	
	return false;
  }
  
  /** 
   * This method is a convenience method so developers don't have to do:
   * <code>
   * instanceof Stub
   * </code>
   */
  public static boolean instanceOfStub(Object o) {
	return o instanceof Stub;
  }
  
}
