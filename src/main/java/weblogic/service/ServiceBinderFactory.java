/*
 * Acts as a JNDI state factory. Before a remote object or primary replica list is bound, it swaps
 * the object for a replica aggregate under the object's full name in the namespace. initialize
 * registers this factory with the naming manager.
 */
package weblogic.service;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.StateFactory;

import weblogic.jndi.WLContext;
import weblogic.jndi.internal.Aggregatable;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rmi.Remote;

public class ServiceBinderFactory implements StateFactory {
  public Object getStateToBind(Object obj, Name name, final Context ctx,
                               Hashtable environment) throws NamingException {
    // Other objects, and cases where no aggregate is returned, are bound unchanged. ctx must be a
    // WLContext.
    if (obj instanceof Remote || obj instanceof java.rmi.Remote || obj instanceof PSReplicaList.Primary) {
      Aggregatable o = ServiceFactory.newReplicaAggregate(obj,((WLContext)ctx).getNameInNamespace(name.toString())); 
      if (o != null) obj = o;
    }
    return obj;
  }

  public static void initialize() {
    try {
      WLNamingManager.addStateFactory(new ServiceBinderFactory());
    } catch (NamingException ne) {
      throw new weblogic.utils.AssertionError(ne);
    }
  }
}
