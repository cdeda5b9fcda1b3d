/*
 * Client-side remote stub for the coordinator factory that marshals each call into a request on
 * its remote object reference and unmarshals the Coordinator that comes back. Each factory method
 * obtains a request for its cached Method and numeric id, writes its arguments, calls sendReceive,
 * and reads the result typed as Coordinator. The Method fields and the shared methods array are
 * filled once by ensureInitialized, which both constructors call. The ids 0, 1 and 2 line up with
 * the array positions and with the cases of CoordinatorFactoryImpl_WLSkel.
 */
package weblogic.jts.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import weblogic.jts.common.Coordinator;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public class CoordinatorFactoryImpl_WLStub
  extends Stub
  implements CoordinatorFactory, Remote, Externalizable
{
  private static Method createCoordinatorLongMethod;
  private static Method createCoordinatorMethod;
  private static Method getCoordinatorMethod;
  

  /**
   * use lazy method array evaluation.
   */
  private static Method[] methods = {
  createCoordinatorLongMethod,
  createCoordinatorMethod,
  getCoordinatorMethod
  };

  /**
   * Monitor guarding the one-time lookup in ensureInitialized.
   */
  private static volatile Object lock = new Object();

  /**
   * Read without the lock on the fast path of both constructors and of get_weblogic_methods.
   */
  private static volatile boolean initialized = false;
  private static final boolean verbose_methods = false;

  private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
  

  /**
   * Initialize the method fields on the client.
   */
  private static void ensureInitialized() {
    if (initialized) {
      return;
    }

    try {
      synchronized(lock) {
        // The flag is set inside the lock once the lookups are done.
        if (initialized) {
          return;
        }

      // initialization of createCoordinatorLongMethod
      createCoordinatorLongMethod =
              (class$weblogic$jts$internal$CoordinatorFactory != null ? class$weblogic$jts$internal$CoordinatorFactory : (class$weblogic$jts$internal$CoordinatorFactory = class$("weblogic.jts.internal.CoordinatorFactory"))).
              getMethod("createCoordinator",
               new Class[] { Long.TYPE });
      // Methods are taken from the CoordinatorFactory interface, and writing each into its slot is
      // what fills the array, which held three nulls from class initialization because the array
      // literal ran while these fields were still null.
      methods[0] = createCoordinatorLongMethod;

      // initialization of createCoordinatorMethod
      createCoordinatorMethod =
              (class$weblogic$jts$internal$CoordinatorFactory != null ? class$weblogic$jts$internal$CoordinatorFactory : (class$weblogic$jts$internal$CoordinatorFactory = class$("weblogic.jts.internal.CoordinatorFactory"))).
              getMethod("createCoordinator",
               new Class[] {  });
      methods[1] = createCoordinatorMethod;

      // initialization of getCoordinatorMethod
      getCoordinatorMethod =
              (class$weblogic$jts$internal$CoordinatorFactory != null ? class$weblogic$jts$internal$CoordinatorFactory : (class$weblogic$jts$internal$CoordinatorFactory = class$("weblogic.jts.internal.CoordinatorFactory"))).
              getMethod("getCoordinator",
               new Class[] { Long.TYPE,
                             class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),
                             class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")) });
      // Slot 2 matches the id getCoordinator passes to getRequest and the skeleton's case 2.
      methods[2] = getCoordinatorMethod;
        initialized = true;
      }

    } catch (NoSuchMethodException e) {
      // A failed lookup leaves initialized false, so a later call tries again.
      throw new NoSuchMethodError(e.toString());
    }
  }

  protected final int
  get_weblogic_template_version() {
  // Same value the skeleton returns, so both sides agree on the template in use.
  return WEBLOGIC_TEMPLATE_VERSION;
  }
  
     public Method[] get_weblogic_methods() {
    // Initialization comes first so callers never get the null slots; the static array itself is
    // returned, so every stub shares it.
    ensureInitialized();
    return methods;
  }


  /**
   * Use the null constructor as default for externalizable instances.
   */
  public CoordinatorFactoryImpl_WLStub() {
    super();
    // Needed because deserialization of an Externalizable uses this constructor, and the Method
    // fields must be set before any call builds a request.
    ensureInitialized();
  }

  /**
   * Constructs a new instance with the RemoteObjectReference.
   */
  public CoordinatorFactoryImpl_WLStub(RemoteObjectReference ror) throws RemoteException {
    super(ror);
    // Same one-time initialization as the default constructor, run after the superclass stores the
    // reference.
    ensureInitialized();
  }

  public Coordinator createCoordinator(long param0){
    Request request = null;
    weblogic.rmi.extensions.WRMIInputStream in = null;
    try {
      
      try {
        // Id 0 and createCoordinatorLongMethod identify the call to the skeleton, which reads
        // exactly one long back.
        request = super.ror.getRequest(createCoordinatorLongMethod, 0);
        
        try {
WRMIOutputStream out = (WRMIOutputStream)request;
out.writeLong(param0);

} catch (RemoteException e) {
// RemoteException passes through unchanged; other IOExceptions from writing become
// MarshalException.
throw e;
} catch (IOException e) {
throw new MarshalException("error marshalling arguments", e);
}

      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }

      in = (WRMIInputStream)request.sendReceive();

      // The reply from sendReceive is read with Coordinator as its declared type, matching how the
      // skeleton writes it.
      Coordinator retVal;    
      try {
        retVal = (Coordinator)
        (Coordinator) in.readObject(class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
      } catch (IOException e) {
        // Both stream and class-resolution failures while reading the result are reported as
        // UnmarshalException.
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }

      return retVal;
    } catch (Throwable t) {
      // The interface method declares no checked exceptions, so Errors and RuntimeExceptions are
      // rethrown as they are and any other throwable is wrapped in RemoteRuntimeException.
      if (t instanceof Error) {
        throw (Error)t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  public Coordinator createCoordinator(){
    Request request = null;
    weblogic.rmi.extensions.WRMIInputStream in = null;
    try {
      
      try {
        // No arguments are written for id 1; the request is sent as obtained.
        request = super.ror.getRequest(createCoordinatorMethod, 1);
        
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }

      in = (WRMIInputStream)request.sendReceive();

      Coordinator retVal;    
      try {
        retVal = (Coordinator)
        (Coordinator) in.readObject(class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }

      return retVal;
    } catch (Throwable t) {
      // Same exception mapping as the one-argument overload.
      if (t instanceof Error) {
        throw (Error)t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  public Coordinator getCoordinator(long param0, String param1, Coordinator param2){
    Request request = null;
    weblogic.rmi.extensions.WRMIInputStream in = null;
    try {
      
      try {
        request = super.ror.getRequest(getCoordinatorMethod, 2);
        
        try {
WRMIOutputStream out = (WRMIOutputStream)request;
// Written as long, String, then Coordinator; the skeleton reads in this same order, so reordering
// either side breaks the call.
out.writeLong(param0);
out.writeString(param1);
out.writeObject(param2, class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));

} catch (RemoteException e) {
throw e;
} catch (IOException e) {
throw new MarshalException("error marshalling arguments", e);
}

      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }

      in = (WRMIInputStream)request.sendReceive();

      Coordinator retVal;    
      try {
        retVal = (Coordinator)
        (Coordinator) in.readObject(class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }

      return retVal;
    } catch (Throwable t) {
      if (t instanceof Error) {
        throw (Error)t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      // Checked failures such as RemoteException leave wrapped, since getCoordinator declares
      // none.
      throw new RemoteRuntimeException("Undeclared checked exception", t);
    }
  }


  /**
   * Resolves classes for the cached fields below; a missing class surfaces as
   * NoClassDefFoundError, which ensureInitialized does not catch.
   */
  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

/**
 * Cached on first use by class$ and shared by all instances.
 */
static Class class$weblogic$jts$internal$CoordinatorFactory; /* Cached class */
static Class class$java$lang$String; /* Cached class */
static Class class$weblogic$jts$common$Coordinator; /* Cached class */

}
