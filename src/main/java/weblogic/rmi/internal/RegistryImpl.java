package weblogic.rmi.internal;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;
import weblogic.jndi.internal.WLNamingManager;

/** The server's default RMI start-up class: makes the RMI registry, the naming context REGISTRY_CONTEXT. */
public final class RegistryImpl implements T3StartupDef {
  public static final String REGISTRY_CONTEXT = "weblogic.rmi";
  private T3ServicesDef services;

  public void setServices(T3ServicesDef services) {
    this.services = services;
  }

  public String startup(String name, Hashtable args) throws Exception {
    Context root = WLNamingManager.getInitialContext(new Hashtable());
    try {
      // Creating the context is the whole start-up. A later start finds it already bound and keeps
      // its bindings.
      root.createSubcontext(REGISTRY_CONTEXT);
    } catch (NameAlreadyBoundException e) {
      // made by an earlier start: keep its bindings
    }
    return name + ": RMI registry in naming context " + REGISTRY_CONTEXT;
  }
}
