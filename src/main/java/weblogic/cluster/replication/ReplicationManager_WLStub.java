/*
 * Acts as the client-side proxy for the create, remove and update operations of
 * ReplicationServicesInternal, turning each call into a request on the remote object reference
 * held by Stub. Each call gets a Request for its Method and operation number, writes the arguments
 * in parameter order with their declared classes, and then blocks on sendReceive. The three Method
 * objects are resolved by reflection once, under a lock, by ensureInitialized, which both
 * constructors and get_weblogic_methods call before the handles are used. Failures reach the
 * caller as Errors, runtime exceptions or the declared exceptions, and anything else is wrapped in
 * RemoteRuntimeException.
 */
package weblogic.cluster.replication;

import java.io.Externalizable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;

import weblogic.rjvm.JVMID;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIOutputStream;

public class ReplicationManager_WLStub extends Stub implements ReplicationServicesInternal, Remote, Externalizable {
   /**
    * These handles stay null until ensureInitialized resolves them, and getRequest is passed them
    * directly.
    */
   private static Method createMethod;
   private static Method removeMethod;
   private static Method updateMethod;
   private static Method[] methods;
   static {
      // The three fields are still null here, so the array holds three nulls until
      // ensureInitialized fills each slot; slots 0, 1 and 2 must match the operation numbers
      // passed to getRequest.
      methods = new Method[] { createMethod, removeMethod, updateMethod };
   }
   
   private static volatile Object lock = new Object();
   /**
    * The flag is volatile and set last, so a thread that reads true also sees the Method fields
    * and array slots written before it.
    */
   private static volatile boolean initialized = false;
   
   private final static boolean verbose_methods = false;
   private final static int WEBLOGIC_TEMPLATE_VERSION = 4;
   
   /**
    * Each cache is filled by loadClass the first time it is needed and then reused, both for the
    * getMethod signatures and for writeObject.
    */
   static Class replicationServicesInternalClass;
   static Class jvmidClass;
   static Class roidClass;
   static Class replicatableClass;
   static Class serializableClass;
   
   private static void ensureInitialized() {
      // This fast path skips the lock once setup is done.
      if (initialized)
         return;
   
      try {
         synchronized(lock) {
            // The check is repeated because another thread may have finished setup while this one
            // waited for the lock.
            if (initialized) {
               return;
            }
               // The parameter classes must match the interface declaration exactly, create(JVMID,
               // ROID, Replicatable), or getMethod throws NoSuchMethodException.
               createMethod = (replicationServicesInternalClass != null ? replicationServicesInternalClass : (replicationServicesInternalClass = loadClass("weblogic.cluster.replication.ReplicationServicesInternal")))
                  .getMethod("create", new Class[] { (jvmidClass != null ? jvmidClass : (jvmidClass = loadClass("weblogic.rjvm.JVMID"))), 
                  (roidClass != null ? roidClass : (roidClass = loadClass("weblogic.cluster.replication.ROID"))), 
                  (replicatableClass != null ? replicatableClass : (replicatableClass = loadClass("weblogic.cluster.replication.Replicatable"))) });
         methods[0] = createMethod;
         removeMethod = (replicationServicesInternalClass != null ? replicationServicesInternalClass : (replicationServicesInternalClass = loadClass("weblogic.cluster.replication.ReplicationServicesInternal")))
                  .getMethod("remove", new Class[] { (roidClass != null ? roidClass : (roidClass = loadClass("weblogic.cluster.replication.ROID"))) });
         methods[1] = removeMethod;
         updateMethod = (replicationServicesInternalClass != null ? replicationServicesInternalClass : (replicationServicesInternalClass = loadClass("weblogic.cluster.replication.ReplicationServicesInternal")))
                  .getMethod("update", new Class[] { (roidClass != null ? roidClass : (roidClass = loadClass("weblogic.cluster.replication.ROID"))), 
                  (serializableClass != null ? serializableClass : (serializableClass = loadClass("java.io.Serializable"))) });
         methods[2] = updateMethod;
         initialized = true;
         }
      } catch (NoSuchMethodException e) {
         // A missing method becomes an Error, so the constructors and get_weblogic_methods need
         // not declare a checked exception.
         throw new NoSuchMethodError(e.toString());
      }
   }

   protected final int get_weblogic_template_version()
   {
      return WEBLOGIC_TEMPLATE_VERSION;
   }

   public Method[] get_weblogic_methods()
   {
      // Initialization runs first so that the returned array never still holds its initial nulls.
      ensureInitialized();
      return methods;
   }

   public ReplicationManager_WLStub() {
      super();
      // This guarantees the Method fields are set before any remote call uses them.
      ensureInitialized();
   }

   public ReplicationManager_WLStub(RemoteObjectReference ror) throws RemoteException {
      super(ror);
      ensureInitialized();
   }

   public void create(JVMID jvmid, ROID roid, Replicatable replicatable) {
      Object __previousContext = null;

      try {
         Request __request;
         try {
            // Operation number 0 is the position of createMethod in the methods array.
            __request = super.ror.getRequest(createMethod, 0);

            // The arguments are written in declaration order, so jvmid, roid and replicatable must
            // be read back in that same order.
            try {
               ((WRMIOutputStream)__request).writeObject(jvmid, (jvmidClass != null ? jvmidClass : (jvmidClass = loadClass("weblogic.rjvm.JVMID"))));

               ((WRMIOutputStream)__request).writeObject(roid, (roidClass != null ? roidClass : (roidClass = loadClass("weblogic.cluster.replication.ROID"))));

               ((WRMIOutputStream)__request).writeObject(replicatable, (replicatableClass != null ? replicatableClass : (replicatableClass = loadClass("weblogic.cluster.replication.Replicatable"))));
            } catch (RemoteException e) {
               // A RemoteException passes through unchanged, while any other IOException while
               // writing becomes a MarshalException.
               throw e;
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            // This catch repeats the same mapping for failures from getRequest itself.
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         // This sends the request and waits; create returns nothing, so no reply value is read.
         __request.sendReceive();
      } catch (java.lang.Throwable __t) {
         // Errors and runtime exceptions are rethrown as they are; because create declares no
         // checked exceptions, any other throwable is wrapped.
         if (__t instanceof java.lang.Error)
         {
            throw (java.lang.Error)__t;
         }
         if (__t instanceof java.lang.RuntimeException)
         {
            throw (java.lang.RuntimeException)__t;
         }
         throw new RemoteRuntimeException("Undeclared checked exception", __t);
      }
   }

   public void remove(ROID roid) throws  BadStatusException, NotFoundException {
      Object __previousContext = null;

      try {
         Request __request;
         try {
            // Operation number 1 is the position of removeMethod in the methods array.
            __request = super.ror.getRequest(removeMethod, 1);

            try {
               ((WRMIOutputStream)__request).writeObject(roid, (roidClass != null ? roidClass : (roidClass = loadClass("weblogic.cluster.replication.ROID"))));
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

         // This sends the request and waits for the call to finish.
         __request.sendReceive();
      } catch (java.lang.Throwable __t) {
         if (__t instanceof java.lang.Error)
         {
            throw (java.lang.Error)__t;
         }
         if (__t instanceof java.lang.RuntimeException)
         {
            throw (java.lang.RuntimeException)__t;
         }

         // The two declared exceptions reach the caller unchanged, and any other checked throwable
         // is wrapped in RemoteRuntimeException.
         if (__t instanceof  BadStatusException)
         {
            throw (BadStatusException)__t;
         }
         if (__t instanceof NotFoundException)
         {
            throw (NotFoundException)__t;
         }
         throw new RemoteRuntimeException("Undeclared checked exception", __t);
      }
   }

   public void update(ROID roid, Serializable serializable) throws  BadStatusException, NotFoundException {
      Object __previousContext = null;

      try {
         Request __request;
         try {
            // Operation number 2 is the position of updateMethod in the methods array.
            __request = super.ror.getRequest(updateMethod, 2);

            // The roid is written first, then the payload declared as Serializable.
            try {
               ((WRMIOutputStream)__request).writeObject(roid, (roidClass != null ? roidClass : (roidClass = loadClass("weblogic.cluster.replication.ROID"))));

               ((WRMIOutputStream)__request).writeObject(serializable, (serializableClass != null ? serializableClass : (serializableClass = loadClass("java.io.Serializable"))));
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

         __request.sendReceive();
      } catch (java.lang.Throwable __t) {
         if (__t instanceof java.lang.Error)
         {
            throw (java.lang.Error)__t;
         }
         if (__t instanceof java.lang.RuntimeException)
         {
            throw (java.lang.RuntimeException)__t;
         }

         // Same mapping as remove: BadStatusException and NotFoundException are rethrown,
         // everything else that is checked is wrapped.
         if (__t instanceof  BadStatusException)
         {
            throw (BadStatusException)__t;
         }
         if (__t instanceof NotFoundException)
         {
            throw (NotFoundException)__t;
         }
         throw new RemoteRuntimeException("Undeclared checked exception", __t);
      }
   }
   
   /**
    * The class is resolved through Class.forName, so it uses the defining loader of this stub
    * class.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
        // An unchecked Error lets this be called inside the conditional cache expressions without
        // a try block.
        throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
