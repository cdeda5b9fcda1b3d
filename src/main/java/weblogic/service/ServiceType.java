/*
 * Represents one replica-aware service class: it reads that class's serialized deployment
 * descriptor, loads the generated service stub class the descriptor names, and manufactures stubs.
 * The constructor resolves the implementation class, following a stub of a local object to its
 * server-side implementation, builds a ServiceRuntimeDescriptor from it and loads the stub class,
 * turning a missing stub into NonRemoteClassException. getStub instantiates the stub reflectively
 * around a remote object and attaches a replica handler, either one produced by the shared
 * descriptor or a ReadOnlyReplicaHandler for EJB objects. ServiceFactory caches one instance per
 * object class, so concurrent getStub calls share one descriptor.
 */
package weblogic.service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

import weblogic.Server;
import weblogic.ejb.internal.ReadOnlyReplicaHandler;
import weblogic.rjvm.JVMID;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.extensions.NonRemoteClassException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.internal.OIDManager;
import weblogic.utils.Debug;
import weblogic.utils.StackTraceUtils;

/**
 * A ServiceType is analogous to a Class for a Replica Aware Service, except
 * that one ServiceType may describe multiple Class'es, providing that all
 * of the Classes implement the ServiceType's interfaces.
 *
 * Technically, each ServiceType corresponds to an rmic-generated Stub Class.
 *
 */
public class ServiceType implements Serializable {
  private static final long serialVersionUID = -4139001509930613544L;

  private static final boolean debug = false;

  private Class[] interfaces;
  private Class   stubClass;
  private Class   delegateInterface;
  private ServiceRuntimeDescriptor descriptor;

  /**
   * Creates a ServiceType that describes the given object.  The object may
   * be a stub or a remote instance; for a stub of an object in this JVM,
   * the class of the implementation is used.
   */
  public ServiceType(Object ibj)
      throws NonRemoteClassException, FileNotFoundException, InvalidClassException, IOException
  {
    // For a stub of an object in this JVM this is the implementation's class, so the descriptor
    // and stub are those of the real object.
    Class cls = getImplClass(ibj);

    // Read the serialized descriptor of the implementation class and load
    // the service stub class named by it.
    
    try {
      // true makes the descriptor read its serialized file; a missing file propagates as
      // FileNotFoundException.
      descriptor = new ServiceRuntimeDescriptor(cls, true);
      
      ClassLoader loader = cls.getClassLoader();

      // A null loader means the class came from the bootstrap loader, so the server's class
      // loading is used instead.
      if (loader != null) 
        stubClass = loader.loadClass(descriptor.getServiceStubFullName());
      else 
        stubClass = Server.loadClass(descriptor.getServiceStubFullName());

      interfaces = descriptor.getRemoteInterfaces();
      
      // The first remote interface; both getStub methods assert that the stub class implements it.
      delegateInterface = (Class) descriptor.getRemoteInterface();
    } catch (ClassNotFoundException cnf) {
      // The stub class named by the descriptor was not found; ServiceFactory.getType treats
      // NonRemoteClassException as a class that is not replica aware and returns null.
      throw new NonRemoteClassException(cls.getName() +
                                        " has not been configured as a replicated service");
    } catch (InvalidClassException ioe) {
      // Replaces the deserialization error with a message telling the deployer to regenerate the
      // descriptor.
      throw new InvalidClassException("The serialized descriptor for " +
                                      cls.getName() + "\n" +
                                      "is out of date.  You must Re-run rmic or ejbc in order " +
                                      "for instances of this class to be deployed as service " +
                                      "replicas.");
    } 
  }
  
  private static Class getImplClass(Object ibj)
  {
    Class cls = ibj.getClass();
    // Only stubs whose reference points at this JVM are followed; remote stubs and plain objects
    // keep their own class.
    if (ibj instanceof Stub) {
      RemoteObjectReference ro =
	Stub.getRemoteObjectReference((Stub) ibj);
      if (ro.getHostID().equals(JVMID.localID())) {
	try {
	  // Looks up the exported object by its ID to reach the implementation; if it no longer
	  // exists, NoSuchObjectException leaves cls as the stub's class.
	  ServerObjectReference sro =
	    OIDManager.getOIDManager()
	    .getServerObjectReference(ro.getObjectID());
	  Debug.assert_(sro != null);
	  cls = sro.getImplementation().getClass();
	} catch (NoSuchObjectException nsoe) {
	  // fall back to the stub's own class
	}
      }
    }
    return cls;
  }

  public ServiceStub getStub(Object ro, String serviceName) {
    try {
      // The stub must have a public constructor taking one Object, which receives the wrapped
      // remote object.
      Class[] parameters = { objectClass == null ?
                             (objectClass = loadClassByName("java.lang.Object")) :
                             objectClass };
      Debug.assert_(delegateInterface.isAssignableFrom(stubClass),
                   stubClass.getName() + " interfaces must be consistent with " +
                   "the remote object interfaces");

      Constructor constructor = stubClass.getConstructor(parameters);

      ServiceStub stub =
        (ServiceStub) constructor.newInstance(new Object[] { ro });

      // The descriptor is shared by every stub of this type, so setting the service name and
      // creating the handler happen as one locked step; otherwise another thread could change the
      // name between them.
      synchronized (this) {
        descriptor.setServiceName(serviceName);
        stub._wl_setReplicaHandler(descriptor.newReplicaHandler());
      }

      return stub;
    } catch (IllegalAccessException e) {
      // Reflection failures become AssertionError carrying the stack trace text; for
      // InvocationTargetException the constructor's own exception is used.
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e));
    } catch (NoSuchMethodException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e));
    } catch (InstantiationException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e));
    } catch (InvocationTargetException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e.getTargetException()));
    }
  }

  public ServiceStub getStub(EJBObject ro, EJBHome home, Object reference) {
    try {
      Class[] parameters = { objectClass == null ?
                             (objectClass = loadClassByName("java.lang.Object")) :
                             objectClass };
      Debug.assert_(delegateInterface.isAssignableFrom(stubClass),
                   stubClass.getName() + " interfaces must be consistent with " +
                   "the remote object interfaces");

      Constructor constructor = stubClass.getConstructor(parameters);

      ServiceStub stub =
        (ServiceStub) constructor.newInstance(new Object[] { ro });
      
      // EJB stubs get a ReadOnlyReplicaHandler built from the home and primary key instead of the
      // descriptor's handler, so the shared descriptor is untouched and no lock is needed.
      stub._wl_setReplicaHandler(new ReadOnlyReplicaHandler(home, reference));

      return stub;
    } catch (IllegalAccessException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e));
    } catch (NoSuchMethodException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e));
    } catch (InstantiationException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e));
    } catch (InvocationTargetException e) {
      throw new weblogic.utils.AssertionError(StackTraceUtils.throwable2StackTrace(e.getTargetException()));
    }
  }
  
  public Class[] getInterfaces() {
      return interfaces;
  }

  /**
   * Returns true if the given remote object is an instance of this ServiceType.
   */
  public boolean isInstance(Object ro) {
    // True only when ro implements every interface of this type; with an empty interface array it
    // is true.
    for (int i = 0; i < interfaces.length; i++) {
      if (!interfaces[i].isInstance(ro)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Not supported.
   */
  public boolean equals(Object service) {
    throw new weblogic.utils.AssertionError("equals not yet implemented");
  }

  /**
   * Returns the deployment descriptor for this service type.
   */
  public ServiceDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Assists in debugging.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("[");
    // Joins the interface names with '+', e.g. [a.Foo+a.Bar].
    for (int i = 0; i < interfaces.length; i++) {
      if (i > 0) buffer.append("+");
      buffer.append(interfaces[i].getName());
    }

    buffer.append("]");
    return buffer.toString();
  }
  
  //--------------------------------------------------------------------------
  // Cached Class object, loaded by name on first use.
  //
  
  static Class objectClass;
  
  /**
   * Same conversion as in ServiceRuntimeDescriptor: a missing class becomes NoClassDefFoundError
   * so callers need no try block.
   */
  static Class loadClassByName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnf) {
      Error e = new NoClassDefFoundError(cnf.getMessage());
      throw e;
    }
  }
}
