package weblogic.service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.NamingException;

import weblogic.jndi.Environment;
import weblogic.jndi.internal.Aggregatable;
import weblogic.rmi.extensions.NonRemoteClassException;

/**
 * A factory for getting instances of Replica Aware stubs given
 * the remote object.
 */
public class ServiceFactory {
  private static final boolean debug = false;

  //--------------------------------------------------------------------------
  // Public Methods
  //
  
/**
 * Gets an instance of a ServiceStub instance from the remote object.
 * If the ServiceType has not yet been computed for the object's
 * class, and it can be it will be computed and cached here.
 * Note that not all classes can be computed, if the class was not
 * compiled for replica awareness.  This method will return null
 * in this case.
 *
 * @param ro A remote object implemented by a ReplicaAware class.
 * @param serviceName An identifier for the service.  This is the name
 *        that clients of the service will use to access an instance of this
 *        Service.
 * @return The ServiceStub, null if ro's class was not compiled
 *         using the ReplicaAware filter of RMIC.
 */
static ServiceStub getStub(Object ro, String serviceName) {
  ServiceType serviceType = getType(ro);

  return serviceType == null ? null : serviceType.getStub(ro, serviceName);
}

/**
 * Gets an instance of a ServiceStub instance from the remote object.
 * If the ServiceType has not yet been computed for the object's
 * class, and it can be it will be computed and cached here.
 * Note that not all classes can be computed, if the class was not
 * compiled for replica awareness.  This method will return null
 * in this case.
 *
 * @param ro A remote object implemented by a ReplicaAware class.
 * @param home The home of the EJBObject.
 * @param reference The primary key for the EJBObject.
 * @return The ServiceStub, or null if its class wasn't
 *         compiled using the ReplicaAware filter of EJBC.
 */
public static ServiceStub getStub(EJBObject ro, EJBHome home,
                                  Object reference) {
  ServiceType serviceType = getType(ro);

  return serviceType == null ? null : serviceType.getStub(ro, home, reference);
}

/**
 * Constructs the aggregate for the given replica.  If the replica is a
 * Primary, the wrapped replica determines the type of the stub, while the
 * aggregate keeps the Primary itself.
 * The two parameters are the replica and a String name of the service
 * respectively
 */
static Aggregatable newReplicaAggregate(Object replica, String serviceName) {
  Object ro = replica;
  // For a Primary, the stub type comes from the wrapped replica, but the aggregate below still
  // holds the Primary itself.
  if (replica instanceof PSReplicaList.Primary) {
    ro = ((PSReplicaList.Primary) replica).getReplica();
  }
  
  ServiceType serviceType = getType(ro);
  
  return serviceType == null ? null :
    (Aggregatable) new ReplicaAggregate(replica,
                                        serviceType.getStub(ro,
                                                            serviceName));
}

private static ServiceStub newInitializedService(Object ro,
                                                 String serviceName) {
  // Returns null without touching the naming context when the class has no replica-aware stub.
  ServiceStub stub = getStub(ro, serviceName);
  
  if (stub != null) {
    try {
      // Look up the replica list bound under the service name.
      
      ReplicaList replicalist =
        (ReplicaList) new Environment().getInitialContext().
        lookup(serviceName + "[]");
      // The list must be installed on the stub before add, since the next line reads it back from
      // the stub.
      stub._wl_setReplicaList(replicalist);   // the one we got
      stub._wl_getReplicaList().add(ro);      // insert ourself into the list
      
    } catch (NamingException ne) {
      // Lookup and type-mismatch failures become unchecked errors, so callers never see a
      // half-initialized stub returned normally.
      throw new weblogic.utils.AssertionError(ne);
    } catch (IncompatibleServiceException ie) {
      throw new weblogic.utils.AssertionError(ie);
    }
  }
  
  return stub;
}
  
  //--------------------------------------------------------------------------
  // Private 
  //
  
  static Hashtable ht = new Hashtable();
  
  /**
   * Looks up or builds the ServiceType for ro's runtime class and caches it by class, so each
   * class reads its descriptor once. Returns null when the class cannot be handled as replica
   * aware. ro must not be null.
   */
  static ServiceType getType(Object ro) {
    try {
      // The check and the insert run under one lock on ht, so two threads seeing the same new
      // class cannot both build and store a ServiceType for it.
      synchronized (ht) {
        ServiceType serviceType = (ServiceType) ht.get(ro.getClass());

        if (serviceType == null) {
          serviceType = new ServiceType(ro);
          // Only successes are cached. A class that failed throws before this line and is tried
          // again on every call.
          ht.put(ro.getClass(), serviceType);
        }

        return serviceType;
      }
    } catch (NonRemoteClassException ex) {
      // Its fine. Not all classes are replica aware
      return null;
    } catch (FileNotFoundException ex) {
      // The attempt to load the descriptor has failed.
      // return null to indicate we don't know how to handle this object
      // as replica aware.
    } catch (InvalidClassException ex) {
      // Thrown if the serialized descriptor is out of date.
      ServiceHelper.log().error(ex);
      return null;
    } catch (IOException ex) {
      // Not all classes can have stubs gened for them as replica aware,
      // so just return null.
      ServiceHelper.log().error(ex); // unexpected

      return null;
    }
     
    // Reached only after FileNotFoundException, whose handler falls through without returning. A
    // missing descriptor gives null with nothing logged.
    return null;
  }  


}
