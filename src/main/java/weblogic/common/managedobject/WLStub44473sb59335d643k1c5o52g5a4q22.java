/*
 * Client-side proxy that forwards calls on the pool, managed-object and help-info interfaces to a
 * remote object through WebLogic RMI. A one-time reflection pass, guarded by a lock, resolves 26
 * interface Method objects into static fields and into a parallel array whose positions match the
 * numeric ids sent with each request. Each remote method asks the inherited reference for a
 * Request keyed by its Method and id, writes its arguments onto it, calls sendReceive, and reads a
 * typed result from the reply stream. Errors, runtime exceptions and each declared checked
 * exception pass through unchanged, and any other failure is wrapped. Both constructors run the
 * setup, so the Method fields are resolved before a constructed stub makes any call.
 */
package weblogic.common.managedobject;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import weblogic.jdbc.common.Pool;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnexpectedException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

/**
 * Stub for the interfaces the remote side exports, where each interface method becomes one
 * marshalled request. The id a method passes to getRequest equals the slot of its Method in
 * methods, from 0 for getManagedSubObjects to 25 for stopGathering. Adding or reordering a method
 * means changing the field, its slot assignment in ensureInitialized, the array initializer and
 * the id in the call together.
 */
public class WLStub44473sb59335d643k1c5o52g5a4q22 extends Stub implements Pool, ManagedObjectDef, RemoteHelpInfoDef, Remote, Externalizable {
   /**
    * Method handles resolved by ensureInitialized. Each stays null until that method assigns it,
    * and each remote method hands its own handle to getRequest along with its id.
    */
   private static Method getManagedSubObjectsMethod;
   private static Method getManagedPropertiesMethod;
   private static Method getInterfaceInfoMethod;
   private static Method getIconRepresentationMethod;
   private static Method getParentRelativeIdMethod;
   private static Method reserveMethod;
   private static Method reserveNoWaitMethod;
   private static Method reserveWaitSecsMethod;
   private static Method getHelpIdMethod;
   private static Method getPropertiesMethod;
   private static Method getManagedSubObjectMethod;
   private static Method getManagedPropertyMethod;
   private static Method getHelpSetMethod;
   private static Method getClassDisplayNameMethod;
   private static Method getInstanceDisplayNameMethod;
   private static Method disableDroppingUsersMethod;
   private static Method disableFreezingUsersMethod;
   private static Method enableMethod;
   private static Method resetMethod;
   private static Method setManagedPropertyValueMethod;
   private static Method setManagedPropertyValuesMethod;
   private static Method shrinkMethod;
   private static Method shutdownHardMethod;
   private static Method shutdownSoftMethod;
   private static Method startGatheringMethod;
   private static Method stopGatheringMethod;
   /**
    * Built while every Method field above is still null, so each slot starts out null.
    * ensureInitialized writes slot i right after resolving the matching handle.
    * get_weblogic_methods hands out this same array object rather than a new one.
    */
   private static Method[] methods = new Method[]{getManagedSubObjectsMethod, getManagedPropertiesMethod, getInterfaceInfoMethod, getIconRepresentationMethod, getParentRelativeIdMethod, reserveMethod, reserveNoWaitMethod, reserveWaitSecsMethod, getHelpIdMethod, getPropertiesMethod, getManagedSubObjectMethod, getManagedPropertyMethod, getHelpSetMethod, getClassDisplayNameMethod, getInstanceDisplayNameMethod, disableDroppingUsersMethod, disableFreezingUsersMethod, enableMethod, resetMethod, setManagedPropertyValueMethod, setManagedPropertyValuesMethod, shrinkMethod, shutdownHardMethod, shutdownSoftMethod, startGatheringMethod, stopGatheringMethod};
   /**
    * Monitor held while ensureInitialized resolves the handles, so only one thread performs the
    * lookups at a time.
    */
   private static volatile Object lock = new Object();
   /**
    * Set to true only as the last step of a successful setup. Because the field is volatile, a
    * thread that reads true also sees the Method fields and array slots written before it, which
    * lets ensureInitialized skip the lock on later calls.
    */
   private static volatile boolean initialized = false;
   private static final boolean verbose_methods = false;
   /**
    * Holds the same number that get_weblogic_template_version returns as a literal.
    */
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   /**
    * Class objects cached on first use with the pattern cls != null ? cls : (cls =
    * loadClass(name)). Some are filled during ensureInitialized and others only on a marshalling
    * or unmarshalling path. A null entry only means that name has not been loaded yet.
    */
   static Class managedObjectDefClass;
   static Class baseManagedObjectDefClass;
   static Class poolClass;
   static Class remoteHelpInfoDefClass;
   static Class objectClass;
   static Class namedManagedObjectDefClass;
   static Class objectArrayClass;
   static Class gathererDefClass;
   static Class baseManagedObjectDefArrayClass;
   static Class baseManagedPropertyDefArrayClass;
   static Class interfaceInfoArrayClass;
   static Class propertiesClass;
   static Class baseManagedPropertyDefClass;
   static Class helpSetDefClass;
   static Class i18nStringDefClass;

   /**
    * Resolves all 26 Method handles through reflection with double-checked locking. The unlocked
    * test keeps later calls cheap, and the test repeated under the lock stops a thread that waited
    * for the lock from resolving everything again. If any lookup throws NoSuchMethodException, it
    * is rethrown as NoSuchMethodError and initialized stays false. The next call then starts over
    * and overwrites any slots that were already filled.
    */
   private static void ensureInitialized() {
      // Fast path: once initialized is true, later constructions and calls to get_weblogic_methods
      // return here without taking the lock.
      if (!initialized) {
         try {
            // Only one thread resolves handles at a time. The others wait here and, if that run
            // succeeded, find initialized set on the check below.
            synchronized(lock) {
               // Another thread finished setup while this one was waiting for the lock. Returning
               // here leaves that thread's results in place.
               if (initialized) {
                  return;
               }

            // Each step below follows one pattern. Use the cached interface Class if it is set, or
            // else load it and cache it inside the same expression. Then look up the method by
            // name and exact parameter types, and store the result both in its field and in its
            // array slot.
            if (managedObjectDefClass != null) {
               // A lookup by name with no parameter types matches only a zero-argument
               // getManagedSubObjects.
               getManagedSubObjectsMethod = managedObjectDefClass.getMethod("getManagedSubObjects");
            } else {
               // loadClass turns a missing class into NoClassDefFoundError. This method does not
               // catch that error, so it escapes with initialized still false.
               getManagedSubObjectsMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("getManagedSubObjects");
            }

            methods[0] = getManagedSubObjectsMethod;
            if (managedObjectDefClass != null) {
               getManagedPropertiesMethod = managedObjectDefClass.getMethod("getManagedProperties");
            } else {
               getManagedPropertiesMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("getManagedProperties");
            }

            methods[1] = getManagedPropertiesMethod;
            if (managedObjectDefClass != null) {
               getInterfaceInfoMethod = managedObjectDefClass.getMethod("getInterfaceInfo");
            } else {
               getInterfaceInfoMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("getInterfaceInfo");
            }

            methods[2] = getInterfaceInfoMethod;
            if (managedObjectDefClass != null) {
               getIconRepresentationMethod = managedObjectDefClass.getMethod("getIconRepresentation");
            } else {
               getIconRepresentationMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("getIconRepresentation");
            }

            methods[3] = getIconRepresentationMethod;
            // getParentRelativeId is looked up on BaseManagedObjectDef rather than on
            // ManagedObjectDef, so it uses its own cached Class field.
            if (baseManagedObjectDefClass != null) {
               getParentRelativeIdMethod = baseManagedObjectDefClass.getMethod("getParentRelativeId");
            } else {
               getParentRelativeIdMethod = (baseManagedObjectDefClass = loadClass("weblogic.common.managedobject.BaseManagedObjectDef")).getMethod("getParentRelativeId");
            }

            methods[4] = getParentRelativeIdMethod;
            // Pool operations resolve against weblogic.jdbc.common.Pool. The first of them loads
            // and caches poolClass, and the later ones reuse it.
            if (poolClass != null) {
               reserveMethod = poolClass.getMethod("reserve");
            } else {
               reserveMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("reserve");
            }

            methods[5] = reserveMethod;
            if (poolClass != null) {
               reserveNoWaitMethod = poolClass.getMethod("reserveNoWait");
            } else {
               reserveNoWaitMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("reserveNoWait");
            }

            methods[6] = reserveNoWaitMethod;
            if (poolClass != null) {
               // Integer.TYPE is the Class for primitive int, so this lookup matches
               // reserveWaitSecs(int) and not an overload taking Integer.
               reserveWaitSecsMethod = poolClass.getMethod("reserveWaitSecs", Integer.TYPE);
            } else {
               reserveWaitSecsMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("reserveWaitSecs", Integer.TYPE);
            }

            methods[7] = reserveWaitSecsMethod;
            if (remoteHelpInfoDefClass != null) {
               // getHelpId takes one Object parameter. java.lang.Object is loaded through
               // loadClass and cached in objectClass, and later lookups and the marshalling code
               // reuse that cached value.
               getHelpIdMethod = remoteHelpInfoDefClass.getMethod("getHelpId", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            } else {
               getHelpIdMethod = (remoteHelpInfoDefClass = loadClass("weblogic.common.managedobject.RemoteHelpInfoDef")).getMethod("getHelpId", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            }

            methods[8] = getHelpIdMethod;
            if (poolClass != null) {
               // getProperties is resolved on Pool, not on a managed-object interface, and it
               // reuses poolClass.
               getPropertiesMethod = poolClass.getMethod("getProperties");
            } else {
               getPropertiesMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("getProperties");
            }

            methods[9] = getPropertiesMethod;
            if (managedObjectDefClass != null) {
               getManagedSubObjectMethod = managedObjectDefClass.getMethod("getManagedSubObject", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            } else {
               getManagedSubObjectMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("getManagedSubObject", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            }

            methods[10] = getManagedSubObjectMethod;
            if (managedObjectDefClass != null) {
               getManagedPropertyMethod = managedObjectDefClass.getMethod("getManagedProperty", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            } else {
               getManagedPropertyMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("getManagedProperty", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            }

            methods[11] = getManagedPropertyMethod;
            if (remoteHelpInfoDefClass != null) {
               // getHelpSet is resolved on RemoteHelpInfoDef, whose Class was cached by the
               // getHelpId lookup earlier in this run.
               getHelpSetMethod = remoteHelpInfoDefClass.getMethod("getHelpSet");
            } else {
               getHelpSetMethod = (remoteHelpInfoDefClass = loadClass("weblogic.common.managedobject.RemoteHelpInfoDef")).getMethod("getHelpSet");
            }

            methods[12] = getHelpSetMethod;
            // Both display-name getters resolve against NamedManagedObjectDef, which is loaded
            // here on the first pass.
            if (namedManagedObjectDefClass != null) {
               getClassDisplayNameMethod = namedManagedObjectDefClass.getMethod("getClassDisplayName");
            } else {
               getClassDisplayNameMethod = (namedManagedObjectDefClass = loadClass("weblogic.common.managedobject.NamedManagedObjectDef")).getMethod("getClassDisplayName");
            }

            methods[13] = getClassDisplayNameMethod;
            if (namedManagedObjectDefClass != null) {
               getInstanceDisplayNameMethod = namedManagedObjectDefClass.getMethod("getInstanceDisplayName");
            } else {
               getInstanceDisplayNameMethod = (namedManagedObjectDefClass = loadClass("weblogic.common.managedobject.NamedManagedObjectDef")).getMethod("getInstanceDisplayName");
            }

            methods[14] = getInstanceDisplayNameMethod;
            if (poolClass != null) {
               disableDroppingUsersMethod = poolClass.getMethod("disableDroppingUsers");
            } else {
               disableDroppingUsersMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("disableDroppingUsers");
            }

            methods[15] = disableDroppingUsersMethod;
            if (poolClass != null) {
               disableFreezingUsersMethod = poolClass.getMethod("disableFreezingUsers");
            } else {
               disableFreezingUsersMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("disableFreezingUsers");
            }

            methods[16] = disableFreezingUsersMethod;
            if (poolClass != null) {
               enableMethod = poolClass.getMethod("enable");
            } else {
               enableMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("enable");
            }

            methods[17] = enableMethod;
            if (poolClass != null) {
               resetMethod = poolClass.getMethod("reset");
            } else {
               resetMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("reset");
            }

            methods[18] = resetMethod;
            if (managedObjectDefClass != null) {
               // Both parameter types are Object, so the cached objectClass is passed twice. Java
               // evaluates arguments left to right, so the first operand loads the class if needed
               // and the second finds it already set.
               setManagedPropertyValueMethod = managedObjectDefClass.getMethod("setManagedPropertyValue", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")), objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            } else {
               setManagedPropertyValueMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("setManagedPropertyValue", objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")), objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
            }

            methods[19] = setManagedPropertyValueMethod;
            if (managedObjectDefClass != null) {
               // The string is the JVM binary name of Object[], a form Class.forName accepts.
               // objectArrayClass is the Class used to match both array parameters of
               // setManagedPropertyValues.
               setManagedPropertyValuesMethod = managedObjectDefClass.getMethod("setManagedPropertyValues", objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
            } else {
               setManagedPropertyValuesMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("setManagedPropertyValues", objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
            }

            methods[20] = setManagedPropertyValuesMethod;
            if (poolClass != null) {
               shrinkMethod = poolClass.getMethod("shrink");
            } else {
               shrinkMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("shrink");
            }

            methods[21] = shrinkMethod;
            if (poolClass != null) {
               shutdownHardMethod = poolClass.getMethod("shutdownHard");
            } else {
               shutdownHardMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("shutdownHard");
            }

            methods[22] = shutdownHardMethod;
            if (poolClass != null) {
               shutdownSoftMethod = poolClass.getMethod("shutdownSoft");
            } else {
               shutdownSoftMethod = (poolClass = loadClass("weblogic.jdbc.common.Pool")).getMethod("shutdownSoft");
            }

            methods[23] = shutdownSoftMethod;
            if (managedObjectDefClass != null) {
               // startGathering has three parameters, two Object[] followed by one GathererDef.
               // getMethod needs all three types in that order to find it.
               startGatheringMethod = managedObjectDefClass.getMethod("startGathering", objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
            } else {
               startGatheringMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("startGathering", objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
            }

            methods[24] = startGatheringMethod;
            if (managedObjectDefClass != null) {
               // stopGathering takes only the GathererDef parameter, whose Class the
               // startGathering lookup has already cached.
               stopGatheringMethod = managedObjectDefClass.getMethod("stopGathering", gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
            } else {
               stopGatheringMethod = (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef")).getMethod("stopGathering", gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
            }

            methods[25] = stopGatheringMethod;
               // Written last so that no thread sees true before all 26 slots are filled. A
               // NoSuchMethodException thrown earlier skips this line.
               initialized = true;
            }
         } catch (NoSuchMethodException e) {
            // getMethod's checked exception is rethrown as an Error so that the constructors and
            // get_weblogic_methods need not declare it. By this point the exception has left the
            // synchronized block, so the lock is already released.
            throw new NoSuchMethodError(e.toString());
         }
      }

   }

   /**
    * Reports the stub template version, 4.
    */
   protected final int get_weblogic_template_version() {
      return 4;
   }

   /**
    * Returns the shared methods array after making sure setup has run, so callers see resolved
    * handles whose positions equal the ids the remote methods send. The array is the static one,
    * so a change a caller makes to it is visible to every stub.
    */
   public Method[] get_weblogic_methods() {
      ensureInitialized();
      return methods;
   }

   /**
    * Public no-argument constructor, which Externalizable requires for the instance it creates
    * before reading state. It runs setup and assigns no reference itself.
    */
   public WLStub44473sb59335d643k1c5o52g5a4q22() {
      ensureInitialized();
   }

   /**
    * Passes the remote object reference to the superclass and then runs setup. The remote methods
    * below obtain their requests from the inherited ror field.
    */
   public WLStub44473sb59335d643k1c5o52g5a4q22(RemoteObjectReference reference) throws RemoteException {
      super(reference);
      ensureInitialized();
   }

   /**
    * Takes no arguments, so the request goes out as soon as getRequest returns it, with id 0
    * matching methods[0].
    */
   public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
      Object unused = null;

      try {
         // The inner try covers building the request. A RemoteException from getRequest is
         // rethrown unchanged, while any other IOException becomes a MarshalException.
         Request request;
         try {
            request = this.ror.getRequest(getManagedSubObjectsMethod, 0);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         // sendReceive performs the round trip and yields the stream from which the return value
         // is read.
         WRMIInputStream stream = request.sendReceive();
         try {
            // The expected array Class is loaded once and cached. A reply that cannot be read, or
            // that names a class that cannot be found, is reported as UnmarshalException.
            return (BaseManagedObjectDef[])stream.readObject(baseManagedObjectDefArrayClass != null ? baseManagedObjectDefArrayClass : (baseManagedObjectDefArrayClass = loadClass("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         // Failures are sorted here. Errors and RuntimeExceptions pass through untouched, and
         // RemoteException is rethrown as declared. Any other Throwable is wrapped in
         // UnexpectedException so that the method keeps its throws clause.
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            // Reached only by a Throwable that is not an Error, a RuntimeException or a
            // RemoteException.
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Same shape as getManagedSubObjects but with id 1; the reply is read as a
    * BaseManagedPropertyDef array.
    */
   public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getManagedPropertiesMethod, 1);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return (BaseManagedPropertyDef[])stream.readObject(baseManagedPropertyDefArrayClass != null ? baseManagedPropertyDefArrayClass : (baseManagedPropertyDefArrayClass = loadClass("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 2; returns the remote InterfaceInfo array, read with the cached InterfaceInfo[] Class.
    */
   public InterfaceInfo[] getInterfaceInfo() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getInterfaceInfoMethod, 2);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return (InterfaceInfo[])stream.readObject(interfaceInfoArrayClass != null ? interfaceInfoArrayClass : (interfaceInfoArrayClass = loadClass("[Lweblogic.common.managedobject.InterfaceInfo;")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 3; the reply is read with java.lang.Object as the expected Class, so whatever value comes
    * back is returned without a cast.
    */
   public Object getIconRepresentation() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getIconRepresentationMethod, 3);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return stream.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 4; like getIconRepresentation, the result is returned as a plain Object.
    */
   public Object getParentRelativeId() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getParentRelativeIdMethod, 4);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return stream.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 5. Because this method declares throws Exception, its failure sorting differs from the
    * managed-object calls. Any Exception, checked or not, is rethrown as is, so the
    * UnexpectedException branch is reached only by a Throwable that is neither an Error nor an
    * Exception.
    */
   public Object reserve() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(reserveMethod, 5);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return stream.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 6; the same marshalling and exception handling as reserve, differing only in the Method
    * handle and id sent.
    */
   public Object reserveNoWait() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(reserveNoWaitMethod, 6);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return stream.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 7; the wait time is sent as a primitive int, so any value, including zero or a negative
    * number, is written unchanged.
    */
   public Object reserveWaitSecs(int seconds) throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(reserveWaitSecsMethod, 7);
            // The argument is written by casting the request to WRMIOutputStream. A Request that
            // is not one fails with ClassCastException, which the outer handler rethrows through
            // its RuntimeException branch.
            try {
               ((WRMIOutputStream)request).writeInt(seconds);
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

         WRMIInputStream stream = request.sendReceive();
         try {
            // The reply is read the same way as for reserve, as an Object that is returned without
            // a cast.
            return stream.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 8; the target is marshalled with Object as its declared Class, and the reply is a String
    * read with readString.
    */
   public String getHelpId(Object target) throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getHelpIdMethod, 8);
            try {
               ((WRMIOutputStream)request).writeObject(target, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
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

         WRMIInputStream stream = request.sendReceive();
         try {
            // readString throws no ClassNotFoundException, so only IOException needs mapping to
            // UnmarshalException here.
            return stream.readString();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 9; the reply is read with java.util.Properties as the expected Class and then cast. As
    * with the other Pool calls, any Exception passes through unchanged.
    */
   public Properties getProperties() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getPropertiesMethod, 9);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return (Properties)stream.readObject(propertiesClass != null ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 10; sends the id as an Object and reads one BaseManagedObjectDef back. An
    * ObjectNotFoundException that reaches the handler is rethrown under its declared type rather
    * than wrapped.
    */
   public BaseManagedObjectDef getManagedSubObject(Object id) throws RemoteException, ObjectNotFoundException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getManagedSubObjectMethod, 10);
            try {
               ((WRMIOutputStream)request).writeObject(id, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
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

         WRMIInputStream stream = request.sendReceive();
         try {
            // The result is read with the matching Class and then cast. A reply of another type
            // fails the cast with ClassCastException, which the handler rethrows as a
            // RuntimeException.
            return (BaseManagedObjectDef)stream.readObject(baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = loadClass("weblogic.common.managedobject.BaseManagedObjectDef")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else if (e instanceof ObjectNotFoundException) {
            throw (ObjectNotFoundException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 11; the counterpart of getManagedSubObject for properties, returning a
    * BaseManagedPropertyDef. Its handler tests ObjectNotFoundException before RemoteException, in
    * the order of its throws clause.
    */
   public BaseManagedPropertyDef getManagedProperty(Object id) throws ObjectNotFoundException, RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getManagedPropertyMethod, 11);
            try {
               ((WRMIOutputStream)request).writeObject(id, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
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

         WRMIInputStream stream = request.sendReceive();
         try {
            return (BaseManagedPropertyDef)stream.readObject(baseManagedPropertyDefClass != null ? baseManagedPropertyDefClass : (baseManagedPropertyDefClass = loadClass("weblogic.common.managedobject.BaseManagedPropertyDef")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof ObjectNotFoundException) {
            throw (ObjectNotFoundException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 12; reads a HelpSetDef using a Class that is loaded and cached on the first call.
    */
   public HelpSetDef getHelpSet() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getHelpSetMethod, 12);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return (HelpSetDef)stream.readObject(helpSetDefClass != null ? helpSetDefClass : (helpSetDefClass = loadClass("weblogic.common.managedobject.HelpSetDef")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 13; both display-name methods read an I18nStringDef and share the same cached Class field.
    */
   public I18nStringDef getClassDisplayName() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getClassDisplayNameMethod, 13);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return (I18nStringDef)stream.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 14; differs from getClassDisplayName only in the Method handle and id.
    */
   public I18nStringDef getInstanceDisplayName() throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(getInstanceDisplayNameMethod, 14);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();
         try {
            return (I18nStringDef)stream.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 15; a void call. The stream returned by sendReceive is ignored, but the method returns
    * only after sendReceive does, so failures raised there reach the caller.
    */
   public void disableDroppingUsers() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(disableDroppingUsersMethod, 15);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         // The explicit return sits inside the try, and nothing is read from the reply.
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 16; the same void pattern as disableDroppingUsers, where any Exception passes through
    * unchanged.
    */
   public void disableFreezingUsers() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(disableFreezingUsersMethod, 16);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 17; a void Pool call with no arguments, handled like the other Pool commands.
    */
   public void enable() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(enableMethod, 17);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 18; a void Pool call with no arguments, where any Exception passes through unchanged.
    */
   public void reset() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(resetMethod, 18);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 19; the two writes go onto the stream in parameter order, id before value, both typed as
    * Object. Swapping them would change what is sent for each parameter.
    */
   public void setManagedPropertyValue(Object id, Object value) throws ObjectNotFoundException, PropertyChangeException, RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(setManagedPropertyValueMethod, 19);
            try {
               ((WRMIOutputStream)request).writeObject(id, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
               ((WRMIOutputStream)request).writeObject(value, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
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

         request.sendReceive();
         return;
      } catch (Throwable e) {
         // Three declared checked types are rethrown here without wrapping:
         // ObjectNotFoundException, PropertyChangeException and RemoteException.
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof ObjectNotFoundException) {
            throw (ObjectNotFoundException)e;
         } else if (e instanceof PropertyChangeException) {
            throw (PropertyChangeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 20; sends two Object arrays, ids first and then values. No length check happens here, so
    * arrays of different lengths, empty arrays or null are written as given.
    */
   public void setManagedPropertyValues(Object[] ids, Object[] values) throws ObjectNotFoundException, PropertyChangeException, RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(setManagedPropertyValuesMethod, 20);
            try {
               ((WRMIOutputStream)request).writeObject(ids, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
               ((WRMIOutputStream)request).writeObject(values, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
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

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof ObjectNotFoundException) {
            throw (ObjectNotFoundException)e;
         } else if (e instanceof PropertyChangeException) {
            throw (PropertyChangeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 21; a void Pool call with no arguments and the same Exception pass-through.
    */
   public void shrink() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(shrinkMethod, 21);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 22; a void Pool call with no arguments, differing from shutdownSoft only in handle and id.
    */
   public void shutdownHard() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(shutdownHardMethod, 22);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 23; a void Pool call with no arguments, differing from shutdownHard only in handle and id.
    */
   public void shutdownSoft() throws Exception {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(shutdownSoftMethod, 23);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof Exception) {
            throw (Exception)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 24; writes objectIds, propertyIds and gatherer in that order, the first two typed as
    * Object[] and the gatherer as GathererDef. CannotGatherException is rethrown under its own
    * type.
    */
   public void startGathering(Object[] objectIds, Object[] propertyIds, GathererDef gatherer) throws CannotGatherException, RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(startGatheringMethod, 24);
            try {
               ((WRMIOutputStream)request).writeObject(objectIds, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
               ((WRMIOutputStream)request).writeObject(propertyIds, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
               ((WRMIOutputStream)request).writeObject(gatherer, gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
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

         // Returns once sendReceive completes, because startGathering yields no value to read.
         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof CannotGatherException) {
            throw (CannotGatherException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 25; sends only the gatherer, typed as GathererDef, and reads no result.
    */
   public void stopGathering(GathererDef gatherer) throws RemoteException {
      Object unused = null;

      try {
         Request request;
         try {
            request = this.ror.getRequest(stopGatheringMethod, 25);
            try {
               ((WRMIOutputStream)request).writeObject(gatherer, gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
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

         request.sendReceive();
         return;
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else {
            throw new UnexpectedException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so the lazy
    * caching expressions can call it inline without handling a checked exception. In the remote
    * methods, such an Error passes through the first branch of the handler unchanged.
    */
   static Class loadClass(String className) {
      try {
         // Class.forName with one argument uses the class loader that defined this stub class.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // The Error carries the message of the ClassNotFoundException.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
