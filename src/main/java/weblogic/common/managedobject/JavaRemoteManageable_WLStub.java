/*
 * Client-side proxy for JavaRemoteManageable. getManagedObject gets a request from the remote
 * object reference, tagged with the reflected method and the number 0. It sends the request and
 * reads back a BaseManagedObjectDef. The reflected Method is resolved lazily by ensureInitialized,
 * which both constructors and get_weblogic_methods call, so it is set before any request is built.
 * Failures are reshaped so that the caller sees only Errors, RuntimeExceptions or
 * java.rmi.RemoteException.
 */
package weblogic.common.managedobject;

import java.lang.reflect.Method;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.internal.Utilities;

public class JavaRemoteManageable_WLStub extends Stub implements JavaRemoteManageable, Remote, java.io.Externalizable {

    private static java.lang.reflect.Method getManagedObjectMethod;
    /**
     * getManagedObjectMethod is still null when this array is built, so slot 0 stays null until
     * ensureInitialized stores the resolved Method there.
     */
    private static java.lang.reflect.Method methods[] = 
                     {
                         getManagedObjectMethod
                     };

    private static volatile Object lock = new Object();
    private static volatile boolean initialized;
    /**
     * Double-checked: the volatile flag lets later calls skip the lock, and the second check under
     * the lock stops two threads from both resolving. The flag is set last, after the Method and
     * the array slot are stored. A null parameter list given to getMethod selects the no-argument
     * method.
     */
    private static void ensureInitialized() {
        if (!initialized) {
          try {
            synchronized (lock) {
              if (initialized) {
                return;
              }
            getManagedObjectMethod = (javaRemoteManageableClass != null ? javaRemoteManageableClass : (javaRemoteManageableClass = classForName("weblogic.common.managedobject.JavaRemoteManageable"))).getMethod("getManagedObject", null);
            methods[0] = getManagedObjectMethod;
              initialized = true;
            }
          } catch (NoSuchMethodException nsme) {
            // Rethrown as NoSuchMethodError, an unchecked Error, so callers such as the
            // constructors need declare nothing extra.
            throw new NoSuchMethodError(nsme.toString());
          }
       }
    }

   private static final boolean verbose_methods = false;
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

   protected final int get_weblogic_template_version() {
       return 4;
   }

   public Method[] get_weblogic_methods() {
       ensureInitialized();
       return methods;
   }

    public JavaRemoteManageable_WLStub() {
	super();
        ensureInitialized();
    }

    public JavaRemoteManageable_WLStub(RemoteObjectReference o) throws RemoteException {
	super(o);
        ensureInitialized();
    }

    public BaseManagedObjectDef getManagedObject() throws java.rmi.RemoteException {
	Request $omi_out;

	Object _RMI_$ret = null;
	try {
            // Create the request to the remote object from the ROR
	    try {
		// The 0 must match the case number for getManagedObject in
		// JavaRemoteManageable_WLSkel.invoke.
		$omi_out = ror.getRequest(getManagedObjectMethod, 0);
            } catch (RemoteException $omi_ex) {
		throw $omi_ex;
	    } catch (java.io.IOException $omi_ex) {
		throw new MarshalException("error marshalling arguments", $omi_ex);
        }

        WRMIInputStream $omi_in = $omi_out.sendReceive();
	try {
	    // The reply is read typed as BaseManagedObjectDef, using the lazily cached Class.
	    // IOException and ClassNotFoundException both become UnmarshalException.
	    _RMI_$ret = $omi_in.readObject(baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = classForName("weblogic.common.managedobject.BaseManagedObjectDef")));
	    } catch (java.io.IOException $omi_ex) {
		throw new UnmarshalException("Unmarshalling return", $omi_ex);
        } catch (java.lang.ClassNotFoundException $omi_ex) {
		throw new UnmarshalException("Unmarshalling return", $omi_ex);
        }
            return (BaseManagedObjectDef)_RMI_$ret;

            } catch (Throwable $omi_ex2) {
            // Checked in this order: Errors and RuntimeExceptions pass unchanged, and
            // java.rmi.RemoteException is rethrown as is. A weblogic RemoteException goes through
            // Utilities.theOtherException and is rethrown as java.rmi.RemoteException. Any other
            // checked exception is wrapped in UnexpectedException.
            if ($omi_ex2 instanceof Error)
		throw (java.lang.Error) $omi_ex2;
            if ($omi_ex2 instanceof RuntimeException)
		throw (java.lang.RuntimeException) $omi_ex2;
            if ($omi_ex2 instanceof java.rmi.RemoteException)
		throw (java.rmi.RemoteException) $omi_ex2;
            if ($omi_ex2 instanceof RemoteException)
		throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException) $omi_ex2);
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) $omi_ex2);
        }
    }

   static java.lang.Class javaRemoteManageableClass;
   static java.lang.Class baseManagedObjectDefClass;

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError so the class-field lookups can run
    * inline inside expressions.
    */
   static java.lang.Class classForName(String $omi_cln) {
      try {
         return java.lang.Class.forName($omi_cln);
      } catch (java.lang.ClassNotFoundException cnf) {
         throw new java.lang.NoClassDefFoundError(cnf.getMessage());
      }
   }
}
