/*
 * Describes how a replica-aware service is deployed and turns that description into runtime
 * objects. Deployment settings such as fail-over, load balancing, load algorithm, handler and
 * router class names and service name are forwarded to a ServiceDeploymentDescriptor delegate.
 * That delegate is read from a serialized file stored beside the generated stub, passed in by the
 * caller, or created empty on first use. Class-valued settings are resolved by name through
 * stringToClass, which checks the expected supertype, and then instantiated reflectively: replica
 * handlers through a constructor taking this descriptor, call routers through a no-argument
 * constructor. The service stub and descriptor file names are derived from the stub name by
 * replacing its "_WLStub" suffix.
 */
package weblogic.service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

import weblogic.cluster.ClusterMain;
import weblogic.rmi.extensions.CallRouter;
import weblogic.rmi.extensions.NonRemoteClassException;
import weblogic.rmi.rmic.BasicCodegenDescriptor;

public class ServiceRuntimeDescriptor
  extends BasicCodegenDescriptor
  implements ServiceDescriptor
{
  private static final long serialVersionUID = -3808945197172044497L;

  private static final boolean debug = false;

  /**
   * Create an RMIService descriptor
   */
  public
  ServiceRuntimeDescriptor(Class remoteObjectClass)
    throws NonRemoteClassException
  {
    // Leaves delegate null; delegate() supplies an empty ServiceDeploymentDescriptor on first
    // access, so every getter and setter still works.
    super(remoteObjectClass, false);
  }

  /**
   * Wraps the given deployment descriptor.
   */
  public ServiceRuntimeDescriptor(ServiceDeploymentDescriptor delegate) {
    this.delegate = delegate;
  }

  /**
   * Creates the descriptor and, if findWLDescriptor is set, reads the
   * serialized deployment descriptor stored next to the stub class.
   */
  public ServiceRuntimeDescriptor(Class remoteObjectClass, boolean findWLDescriptor)
    throws NonRemoteClassException, FileNotFoundException, IOException
  {
    super(remoteObjectClass, false);

    if (findWLDescriptor) {
      String packageName = getPackageName();

      String descriptorPathInJar;

      // The path starts with '/' so getResourceAsStream resolves it from the root of the class's
      // loader rather than relative to the class's package; for package a.b and stub Foo_WLStub
      // this gives /a/b/Foo_Descriptor.ser.
      if (packageName == null) {
        // In default package
        descriptorPathInJar = '/' + getServiceDescriptorName();

      } else {
        // Not in default package
        descriptorPathInJar = '/' + packageName.replace('.','/')
          + '/' + getServiceDescriptorName();
      }

      InputStream iis =
        remoteObjectClass.getResourceAsStream(descriptorPathInJar);

      // A missing resource becomes FileNotFoundException, which ServiceFactory.getType treats as a
      // class it cannot handle as replica aware.
      if (iis == null)
        throw new FileNotFoundException("Failed to find " + descriptorPathInJar);

      ObjectInputStream ois = new ObjectInputStream(iis);

      try {
        // Replaces any delegate with the deserialized settings; an incompatible serialized form
        // surfaces from readObject as InvalidClassException, which ServiceType rewrites into a
        // message asking to re-run rmic or ejbc.
        delegate = (ServiceDeploymentDescriptor) ois.readObject();
      } catch (ClassNotFoundException cnf) {
        throw new weblogic.utils.AssertionError("Impossible exception", cnf);
      } finally {
        // Runs whether or not deserialization succeeds, so the resource stream is released on
        // every path.
        ois.close();
      }
    }
  }

  //-------------------------------------------------------------------------
  // Delegation
  //

  private ServiceDeploymentDescriptor delegate;

  /**
   * Lazily creates a default delegate, so descriptors built from a class alone, without a
   * serialized file, still answer every delegated getter and setter.
   */
  private final ServiceDescriptor delegate() {
    if (delegate == null)
      delegate = new ServiceDeploymentDescriptor();
    return delegate;
  }

  public boolean getEnableFailOver() {
    return delegate().getEnableFailOver();
  }

  public void setEnableFailOver(boolean flag) {
    delegate().setEnableFailOver(flag);
  }

  public boolean getEnableLoadBalancing() {
    return delegate().getEnableLoadBalancing();
  }

  public void setEnableLoadBalancing(boolean flag) {
    delegate().setEnableLoadBalancing(flag);
  }

  public boolean getStickToFirstServer() {
    return delegate().getStickToFirstServer();
  }

  public void setStickToFirstServer(boolean flag) {
    delegate().setStickToFirstServer(flag);
  }

  public boolean getMethodsAreIdempotent() {
    return delegate().getMethodsAreIdempotent();
  }

  public void setMethodsAreIdempotent(boolean state) {
    delegate().setMethodsAreIdempotent(state);
  }


  private Class remoteInterface;

  /**
   * Returns the name of the remote interface, or null if it has not been
   * resolved yet.
   */
  public String getRemoteInterfaceClassName() {
    // Stays null until getRemoteInterface resolves it, so before that first call the name is
    // reported as null.
    if (remoteInterface == null) return null;
    return remoteInterface.getName();
  }

  private void setRemoteInterfaceClassName(String name) throws IllegalArgumentException {
    // A null name selects the first entry of getRemoteInterfaces(), which assumes at least one
    // remote interface exists; otherwise the named class is loaded and checked.
    if (name == null) {
      this.remoteInterface = (Class) getRemoteInterfaces()[0];
      return;
    }
    this.remoteInterface = (Class)
      stringToClass(java.lang.Object.class, "RemoteInterfaceClassName", name);
  }


  public Class getRemoteInterface() {
    // getRemoteInterfaceClassName returns null while the field is null, so the first call always
    // resolves to the first remote interface and caches it.
    if (remoteInterface == null)
      setRemoteInterfaceClassName(getRemoteInterfaceClassName());

    return remoteInterface;
  }

  public String getLoadAlgorithm() {
    return delegate().getLoadAlgorithm();
  }

  public void setLoadAlgorithm(String loadAlgorithm)
    throws IllegalArgumentException
  {
    delegate().setLoadAlgorithm(loadAlgorithm);
  }

  /**
   * Look to see if there is an specified replicaHandlerClassName,
   * use it.  Otherwise use the set loadAlgorithm to choose one.
   */
  public String getReplicaHandlerClassName() {
    // An explicitly configured handler class name overrides whatever load algorithm is set.
    String name = delegate().getReplicaHandlerClassName();
    if (name != null) return name;
    String loadAlgo = getLoadAlgorithm();

    // "default" is replaced by the cluster-wide algorithm before matching, so the cluster setting
    // chooses among the same handlers.
    if (loadAlgo.equals("default")) {
      loadAlgo = ClusterMain.getDefaultLoadAlgorithm();
    }

    // Each handler class is loaded once into a static field shared by all descriptors; loading
    // confirms the class exists (else NoClassDefFoundError). For example "weight-based" yields
    // weblogic.service.WeightBasedReplicaHandler, and any unrecognised algorithm yields
    // BasicReplicaHandler.
    if (loadAlgo.equals("random")) 
      return (randomReplicaHandlerClass == null ?
              (randomReplicaHandlerClass = loadClassByName("weblogic.service.RandomReplicaHandler")) :
              randomReplicaHandlerClass).getName();
    else 
      if (loadAlgo.equals("round-robin"))
        return (basicReplicaHandlerClass == null ?
                (basicReplicaHandlerClass = loadClassByName("weblogic.service.BasicReplicaHandler")) :
                basicReplicaHandlerClass).getName();
    else 
      if (loadAlgo.equals("weight-based"))
        return (weightBasedReplicaHandlerClass == null ?
                (weightBasedReplicaHandlerClass = loadClassByName("weblogic.service.WeightBasedReplicaHandler")) :
                weightBasedReplicaHandlerClass).getName();
      else
        // the default for unknown loadAlgorithms is round-robin
        return (basicReplicaHandlerClass == null ?
                (basicReplicaHandlerClass = loadClassByName("weblogic.service.BasicReplicaHandler")) :
                basicReplicaHandlerClass).getName();
  }

  public void setReplicaHandlerClassName(String name)
    throws IllegalArgumentException
  {
    // Checks that the name denotes a ReplicaHandler subtype and throws IllegalArgumentException
    // before the delegate changes; the resolved class is discarded. A null name passes and is
    // stored, so getReplicaHandlerClassName falls back to the load algorithm.
    stringToClass((replicaHandlerClass == null ?
                   (replicaHandlerClass = loadClassByName("weblogic.service.ReplicaHandler")) :
                   replicaHandlerClass),
                  "replicaHandlerClassName", name);
    delegate().setReplicaHandlerClassName(name);
  }

  /**
   * @return a new instance of the ReplicaHandler
   */
  public ReplicaHandler newReplicaHandler() {
    // Resolves and type-checks the class on every call and builds a fresh handler each time,
    // passing this descriptor to its constructor.
    String name = getReplicaHandlerClassName();

    return (ReplicaHandler) (instantiateHandler
                             (stringToClass((replicaHandlerClass == null ?
                                             (replicaHandlerClass = loadClassByName("weblogic.service.ReplicaHandler")) :
                                             replicaHandlerClass),
                                            "replicaHandlerClassName", name)));
  }

  private Class callRouterClass;
  private CallRouter callRouter;

  public String getCallRouterClassName() {
    return delegate().getCallRouterClassName();
  }

  public void setCallRouterClassName(String name)
    throws IllegalArgumentException
  {
    // Resolving here rejects a class that does not implement CallRouter before the name reaches
    // the delegate.
    callRouterClass = stringToClass(callRouterInterfaceClass == null ?
                                    (callRouterInterfaceClass = loadClassByName("weblogic.rmi.extensions.CallRouter")) :
                                    callRouterInterfaceClass,
                                    "callRouterClassName", name);

    // Clearing the cached router makes the next getCallRouter build an instance of the newly set
    // class.
    callRouter = null; // set lazily
    delegate().setCallRouterClassName(name);
  }

  /**
   * @return the CallRouter, created lazily from the configured class name
   */
  public CallRouter getCallRouter()  {
    // When no router class name is configured, stringToClass yields null, nothing is instantiated
    // and null is returned; the lookup is then retried on each later call.
    if (callRouter == null) {
      if (callRouterClass == null)
        setCallRouterClassName(getCallRouterClassName());

      if (callRouterClass != null)
        callRouter = (CallRouter) instantiateRouter(callRouterClass);

    }

    return callRouter;
  }


  public int getReplicaListRefreshInterval() {
    return delegate().getReplicaListRefreshInterval();
  }
  
  public void setReplicaListRefreshInterval(int time) {
    delegate().setReplicaListRefreshInterval(time);
  }
  
  private Class serviceClass;
  
  public String getServiceClassName() {
    return delegate().getServiceClassName();
  }

  public void setServiceClassName(String name) throws IllegalArgumentException {
    // A null name leaves serviceClass null; a name that cannot be found throws
    // IllegalArgumentException.
    serviceClass = stringToClass(java.lang.Object.class, "serviceClassName",
                                 name);
    delegate().setServiceClassName(name);
  }
  
  public Class getServiceClass() {
    // Resolves and caches the class from the delegate's name on first use; while that name is null
    // this repeats and returns null.
    if (serviceClass == null)
      setServiceClassName(getServiceClassName());
    
    return serviceClass;
  }

  public String getServiceDescriptorName() {
    // Requires the stub name to contain "_WLStub", otherwise substring receives -1 and throws. For
    // stub Foo_WLStub this returns Foo_Descriptor.ser.
    String stubName = getStubName().substring(0, getStubName().
                                              lastIndexOf("_WLStub"));

    return stubName + "_Descriptor.ser";
  }

  public Name getServiceName() {
    return delegate().getServiceName();
  }

  public void setServiceName(Name name) {
    delegate().setServiceName(name);
  }
  
  public void setServiceName(String name) {
    try {
      // Parses the string as a JNDI composite name; an unparsable name becomes an AssertionError
      // instead of a checked exception.
      delegate().setServiceName(new CompositeName(name));
    } catch (InvalidNameException e) {
      throw new weblogic.utils.AssertionError(e.toString());
    }
  }
  
  public String getServiceStubName() {
    // For stub Foo_WLStub this returns Foo_ServiceStub, the generated class that ServiceType
    // loads.
    String stubName = getStubName().substring(0, getStubName().
                                              lastIndexOf("_WLStub"));

    return stubName + "_ServiceStub";
  }

  public String getServiceStubFullName() {
    String p = getPackageName();

    // In the default package the simple name is already the full name; otherwise package a.b gives
    // a.b.Foo_ServiceStub.
    if (p == null)
      return getServiceStubName();

    return p + "." + getServiceStubName();
  }

  //-------------------------------------------------------------------------
  // Private
  //

  private Class stringToClass(Class type, String attributeName, String name)
    throws IllegalArgumentException
  {
    // A null name means no class is configured and is not treated as an error.
    if (name == null)
      return null;

    try {
      // Class.forName uses the loader that defined this class, so the named class must be visible
      // to that loader.
      Class handler = Class.forName(name);

      // Accepts the class itself or any subtype of type; anything else, like an unknown name, is
      // rejected with IllegalArgumentException.
      if (type.isAssignableFrom(handler))
        return handler;

      throw new IllegalArgumentException("Class is not an instanceof " +  type.getName());
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Class " + name + " not found");
    }
  }


  /**
   * Used to make sure the handler classes conform to the same contract
   * which is expressed by the handler constructor signature.
   */

  private Object instantiateHandler(Class handler)  {
    // Every replica handler needs a public constructor taking a ServiceDescriptor; it receives
    // this descriptor so it can read the deployment settings.
    return instantiate(handler, handlerConstructorSignature,
                       new Object[] { this });
  }

  private Object instantiateRouter(Class handler)  {
    // Call routers are built through their public no-argument constructor.
    return instantiate(handler, defaultConstructorSignature, new Object[]{ });
  }

  private Object instantiate(Class type, Class[] sig, Object[] args)  {
    try {
      // getConstructor finds only public constructors; every reflection failure becomes an
      // AssertionError, and an exception thrown by the constructor itself is unwrapped from
      // InvocationTargetException first.
      Constructor constructor = type.getConstructor(sig);
      return constructor.newInstance(args);
    } catch (IllegalAccessException e) {
      throw new weblogic.utils.AssertionError(e);
    } catch (NoSuchMethodException e) {
      throw new weblogic.utils.AssertionError(e);
    } catch (InstantiationException e) {
      throw new weblogic.utils.AssertionError(e);
    } catch (InvocationTargetException e) {
      throw new weblogic.utils.AssertionError(e.getTargetException());
    }
  }

  /**
   * One-parameter signature of type ServiceDescriptor; serviceDescriptorClass has no initializer
   * of its own, so the value assigned here during static initialization stays in place.
   */
  private static Class[] handlerConstructorSignature =
  {(ServiceRuntimeDescriptor.serviceDescriptorClass == null ?
    (ServiceRuntimeDescriptor.serviceDescriptorClass = loadClassByName("weblogic.service.ServiceDescriptor")) :
    ServiceRuntimeDescriptor.serviceDescriptorClass) };


  private static Class[] defaultConstructorSignature = { };

  public String toString() {
    return delegate.toString();
  }

  //--------------------------------------------------------------------------
  // Cached Class objects, loaded by name on first use.
  //

  private static Class serviceDescriptorClass;
  /**
   * Class caches shared by all instances, each filled by loadClassByName on first use.
   */
  private static Class randomReplicaHandlerClass;
  private static Class basicReplicaHandlerClass;
  private static Class weightBasedReplicaHandlerClass;
  private static Class replicaHandlerClass;
  private static Class callRouterInterfaceClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called inside
   * field initializers and conditional expressions without a try block.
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
