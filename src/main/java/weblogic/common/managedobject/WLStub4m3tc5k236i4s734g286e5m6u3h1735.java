/*
 * Client-side proxy that turns each call on the TreeDef, ManagedObjectDef and RemoteHelpInfoDef
 * interfaces into a request sent through the remote object reference held by the Stub superclass.
 * A one-time, lock-guarded setup resolves eighteen interface Methods into static fields and into a
 * shared array. The array index is the numeric id passed with each request. Every call follows the
 * same path: build a request for its Method and id, write the arguments in parameter order, call
 * sendReceive, then read the typed result from the reply. Failures are sorted so a caller sees
 * only Errors, runtime exceptions, the method's declared checked exceptions, or an
 * UnexpectedException wrapping anything else.
 */
package weblogic.common.managedobject;

/**
 * Each public method stands in for one remote operation. The class declares no instance fields of
 * its own, so everything beyond what Stub holds is static and shared by every instance: the
 * resolved Methods, the id table, the setup flag and the cached Class objects.
 */
public class WLStub4m3tc5k236i4s734g286e5m6u3h1735 extends weblogic.rmi.extensions.Stub implements weblogic.common.managedobject.TreeDef, weblogic.common.managedobject.ManagedObjectDef, weblogic.common.managedobject.RemoteHelpInfoDef, weblogic.rmi.Remote, java.io.Externalizable {
  /**
   * The resolved Method fields stay null until ensureInitialized fills them. The request methods
   * hand them to getRequest without checking, so they rely on a constructor having already run the
   * setup.
   */
  private static java.lang.reflect.Method getDisplayDescendingMethod;
  private static java.lang.reflect.Method getManagedSubObjectsMethod;
  private static java.lang.reflect.Method getManagedPropertiesMethod;
  private static java.lang.reflect.Method getInterfaceInfoMethod;
  private static java.lang.reflect.Method getChildNodesMethod;
  private static java.lang.reflect.Method getIconRepresentationMethod;
  private static java.lang.reflect.Method getParentRelativeIdMethod;
  private static java.lang.reflect.Method getHelpIdMethod;
  private static java.lang.reflect.Method getManagedSubObjectMethod;
  private static java.lang.reflect.Method getManagedPropertyMethod;
  private static java.lang.reflect.Method getHelpSetMethod;
  private static java.lang.reflect.Method getClassDisplayNameMethod;
  private static java.lang.reflect.Method getInstanceDisplayNameMethod;
  private static java.lang.reflect.Method getNodeDisplayNameMethod;
  private static java.lang.reflect.Method setManagedPropertyValueMethod;
  private static java.lang.reflect.Method setManagedPropertyValuesMethod;
  private static java.lang.reflect.Method startGatheringMethod;
  private static java.lang.reflect.Method stopGatheringMethod;

  /**
   * This initializer copies the Method fields while they are still null, so every slot starts out
   * null. ensureInitialized later writes each resolved Method straight into its slot rather than
   * relying on this list. The order here fixes the ids: slot 0 is getDisplayDescending, slot 8 is
   * getManagedSubObject and slot 17 is stopGathering.
   */
  private static java.lang.reflect.Method[] methods = {
    getDisplayDescendingMethod, getManagedSubObjectsMethod,
    getManagedPropertiesMethod, getInterfaceInfoMethod, getChildNodesMethod,
    getIconRepresentationMethod, getParentRelativeIdMethod, getHelpIdMethod,
    getManagedSubObjectMethod, getManagedPropertyMethod, getHelpSetMethod,
    getClassDisplayNameMethod, getInstanceDisplayNameMethod,
    getNodeDisplayNameMethod, setManagedPropertyValueMethod,
    setManagedPropertyValuesMethod, startGatheringMethod, stopGatheringMethod
  };

  /**
   * Monitor for the one-time setup. It is never reassigned, so every thread synchronizes on the
   * same object.
   */
  private static volatile java.lang.Object lock = new java.lang.Object();
  /**
   * Set to true only as the last step under the lock, after every Method field and array slot has
   * been written. A thread that reads true through this volatile flag therefore also sees all of
   * those earlier writes.
   */
  private static volatile boolean initialized;


  // Resolves the remote interface methods once; the array index is the method id sent with each request.
  private static void ensureInitialized() {
    // This fast path skips the lock once resolution has finished. The flag is volatile, so
    // every thread sees it.
    if (initialized) return;
    try {
      synchronized (lock) {
        // Second check inside the lock. A thread that waited while another finished the setup
        // returns here instead of resolving everything a second time.
        if (initialized) return;
      // Each lookup caches the interface Class in a static field on first use, so later lookups on
      // the same interface skip Class.forName. The parameter types given to getMethod must match
      // the interface signature exactly, or NoSuchMethodException ends the setup.
      getDisplayDescendingMethod = (treeDefClass != null ? treeDefClass : (treeDefClass = loadClass("weblogic.common.managedobject.TreeDef"))).getMethod("getDisplayDescending", new Class[] {  });
      methods[0] = getDisplayDescendingMethod;
      getManagedSubObjectsMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedSubObjects", new Class[] {  });
      methods[1] = getManagedSubObjectsMethod;
      getManagedPropertiesMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedProperties", new Class[] {  });
      methods[2] = getManagedPropertiesMethod;
      getInterfaceInfoMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getInterfaceInfo", new Class[] {  });
      methods[3] = getInterfaceInfoMethod;
      getChildNodesMethod = (treeDefClass != null ? treeDefClass : (treeDefClass = loadClass("weblogic.common.managedobject.TreeDef"))).getMethod("getChildNodes", new Class[] {  });
      methods[4] = getChildNodesMethod;
      getIconRepresentationMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getIconRepresentation", new Class[] {  });
      methods[5] = getIconRepresentationMethod;
      // getParentRelativeId is looked up on BaseManagedObjectDef, and the two display-name methods
      // further down on NamedManagedObjectDef. Neither type is in this class's implements list.
      getParentRelativeIdMethod = (baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = loadClass("weblogic.common.managedobject.BaseManagedObjectDef"))).getMethod("getParentRelativeId", new Class[] {  });
      methods[6] = getParentRelativeIdMethod;
      // Methods that take arguments are found by their parameter types. Here that is one Object
      // parameter, matching the objectId that getHelpId later writes into its request.
      getHelpIdMethod = (remoteHelpInfoDefClass != null ? remoteHelpInfoDefClass : (remoteHelpInfoDefClass = loadClass("weblogic.common.managedobject.RemoteHelpInfoDef"))).getMethod("getHelpId", new Class[] { objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")) });
      methods[7] = getHelpIdMethod;
      getManagedSubObjectMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedSubObject", new Class[] { objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")) });
      methods[8] = getManagedSubObjectMethod;
      getManagedPropertyMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedProperty", new Class[] { objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")) });
      methods[9] = getManagedPropertyMethod;
      getHelpSetMethod = (remoteHelpInfoDefClass != null ? remoteHelpInfoDefClass : (remoteHelpInfoDefClass = loadClass("weblogic.common.managedobject.RemoteHelpInfoDef"))).getMethod("getHelpSet", new Class[] {  });
      methods[10] = getHelpSetMethod;
      getClassDisplayNameMethod = (namedManagedObjectDefClass != null ? namedManagedObjectDefClass : (namedManagedObjectDefClass = loadClass("weblogic.common.managedobject.NamedManagedObjectDef"))).getMethod("getClassDisplayName", new Class[] {  });
      methods[11] = getClassDisplayNameMethod;
      getInstanceDisplayNameMethod = (namedManagedObjectDefClass != null ? namedManagedObjectDefClass : (namedManagedObjectDefClass = loadClass("weblogic.common.managedobject.NamedManagedObjectDef"))).getMethod("getInstanceDisplayName", new Class[] {  });
      methods[12] = getInstanceDisplayNameMethod;
      getNodeDisplayNameMethod = (treeDefClass != null ? treeDefClass : (treeDefClass = loadClass("weblogic.common.managedobject.TreeDef"))).getMethod("getNodeDisplayName", new Class[] {  });
      methods[13] = getNodeDisplayNameMethod;
      // Both parameters of setManagedPropertyValue are declared as Object, so the same cached
      // Object class is passed twice.
      setManagedPropertyValueMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("setManagedPropertyValue", new Class[] { objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")), objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")) });
      methods[14] = setManagedPropertyValueMethod;
      // Array parameters are matched through the Object[] class. It is loaded by its JVM
      // descriptor name because Class.forName needs that form for array types.
      setManagedPropertyValuesMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("setManagedPropertyValues", new Class[] { objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")) });
      methods[15] = setManagedPropertyValuesMethod;
      // The startGathering lookup lists two Object arrays and then a GathererDef, the same order
      // in which the startGathering stub writes its arguments.
      startGatheringMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("startGathering", new Class[] { objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")) });
      methods[16] = startGatheringMethod;
      stopGatheringMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = loadClass("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("stopGathering", new Class[] { gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")) });
      methods[17] = stopGatheringMethod;
        // Because this is the last step, a failed lookup above leaves the flag false, and the next
        // call repeats the whole setup from the start.
        initialized = true;
      }
    } catch (NoSuchMethodException e) {
      // The checked NoSuchMethodException becomes NoSuchMethodError, which needs no throws clause.
      // Both constructors call this method, so that Error surfaces from construction of the stub.
      throw new java.lang.NoSuchMethodError(e.toString());
    }
  }


  private static final boolean verbose_methods = false;
  private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Returns the fixed constant above. The method is final, so a subclass cannot report a different
   * value.
   */
  protected final int get_weblogic_template_version() {
    return WEBLOGIC_TEMPLATE_VERSION;
  }

  /**
   * Runs the setup first so every slot is filled, then returns the shared static array itself. The
   * index of each Method is the id its requests carry; for example, methods[15] is
   * setManagedPropertyValues, sent with id 15.
   */
  public java.lang.reflect.Method[] get_weblogic_methods() {
    ensureInitialized();
    return methods;
  }


  /**
   * A public no-argument constructor is what Externalizable deserialization calls. It still runs
   * the setup, so the Method table is ready before any call is made.
   */
  public WLStub4m3tc5k236i4s734g286e5m6u3h1735() {
    ensureInitialized();
  }

  /**
   * Java requires super(ror) to come first, so the reference is stored before the setup runs. If
   * the setup fails, NoSuchMethodError is thrown after the superclass constructor has already
   * completed.
   */
  public WLStub4m3tc5k236i4s734g286e5m6u3h1735(weblogic.rmi.extensions.RemoteObjectReference ror) throws weblogic.rmi.RemoteException {
    super(ror);
    ensureInitialized();
  }

  /**
   * Takes no arguments. The reply is a primitive boolean read with readBoolean, so no class has to
   * be resolved, and only IOException can make unmarshalling fail.
   */
  public boolean getDisplayDescending() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        // The id 0 must equal this Method's slot in the methods array. getRequest receives both
        // the Method and its id.
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getDisplayDescendingMethod, 0);
      } catch(weblogic.rmi.RemoteException re) {
        // A RemoteException from getRequest is passed on unchanged. Only other IOExceptions become
        // MarshalException, even though this call writes no arguments.
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      // sendReceive sits outside both the marshal and the unmarshal handlers. Anything it throws
      // therefore goes straight to the outer Throwable handler and is sorted there.
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        boolean value = (boolean) response.readBoolean();
        return (boolean) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      }
    } catch (java.lang.Throwable throwable) {
      // Errors and unchecked exceptions are tested first, so they are never wrapped. The declared
      // RemoteException comes next, and any other checked Throwable is wrapped so the method never
      // throws a checked type its signature does not declare.
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      // Reached only for a checked Throwable that this method does not declare. The original is
      // kept as the cause.
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 1 with no arguments. The reply is read with readObject given the
   * BaseManagedObjectDef[] class, so a ClassNotFoundException can occur and is wrapped as
   * UnmarshalException, the same as an I/O failure.
   */
  public weblogic.common.managedobject.BaseManagedObjectDef[] getManagedSubObjects() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getManagedSubObjectsMethod, 1);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        // The array class is loaded by its descriptor name on first use and cached. If the reply
        // holds some other type, the cast throws ClassCastException, and the outer handler passes
        // it on unchanged as a RuntimeException.
        weblogic.common.managedobject.BaseManagedObjectDef[] value = (weblogic.common.managedobject.BaseManagedObjectDef[]) response.readObject(baseManagedObjectDefArrayClass != null ? baseManagedObjectDefArrayClass : (baseManagedObjectDefArrayClass = loadClass("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
        return (weblogic.common.managedobject.BaseManagedObjectDef[]) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 2 and follows the same path as getManagedSubObjects, reading a
   * BaseManagedPropertyDef[] reply instead.
   */
  public weblogic.common.managedobject.BaseManagedPropertyDef[] getManagedProperties() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getManagedPropertiesMethod, 2);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.common.managedobject.BaseManagedPropertyDef[] value = (weblogic.common.managedobject.BaseManagedPropertyDef[]) response.readObject(baseManagedPropertyDefArrayClass != null ? baseManagedPropertyDefArrayClass : (baseManagedPropertyDefArrayClass = loadClass("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
        return (weblogic.common.managedobject.BaseManagedPropertyDef[]) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 3 with no arguments and reads an InterfaceInfo[] reply. A class lookup failure or I/O
   * failure while reading becomes UnmarshalException.
   */
  public weblogic.common.managedobject.InterfaceInfo[] getInterfaceInfo() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getInterfaceInfoMethod, 3);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.common.managedobject.InterfaceInfo[] value = (weblogic.common.managedobject.InterfaceInfo[]) response.readObject(interfaceInfoArrayClass != null ? interfaceInfoArrayClass : (interfaceInfoArrayClass = loadClass("[Lweblogic.common.managedobject.InterfaceInfo;")));
        return (weblogic.common.managedobject.InterfaceInfo[]) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 4 and reads a TreeDef[] reply. The reply uses the array cache treeDefArrayClass,
   * which is separate from treeDefClass, the cache used by the setup for method lookup.
   */
  public weblogic.common.managedobject.TreeDef[] getChildNodes() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getChildNodesMethod, 4);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.common.managedobject.TreeDef[] value = (weblogic.common.managedobject.TreeDef[]) response.readObject(treeDefArrayClass != null ? treeDefArrayClass : (treeDefArrayClass = loadClass("[Lweblogic.common.managedobject.TreeDef;")));
        return (weblogic.common.managedobject.TreeDef[]) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 5. The reply is typed only as Object, so the cast cannot fail, and whatever class the
   * remote side returns is handed back as is.
   */
  public java.lang.Object getIconRepresentation() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getIconRepresentationMethod, 5);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        java.lang.Object value = (java.lang.Object) response.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
        return (java.lang.Object) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 6 and reads a plain Object reply, like getIconRepresentation. Its Method was resolved
   * from BaseManagedObjectDef during the setup.
   */
  public java.lang.Object getParentRelativeId() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getParentRelativeIdMethod, 6);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        java.lang.Object value = (java.lang.Object) response.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
        return (java.lang.Object) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 7 and is the first operation here that carries an argument, objectId, written as an
   * Object.
   */
  public java.lang.String getHelpId(java.lang.Object objectId) throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getHelpIdMethod, 7);
        // Arguments are written into the request object itself, cast to WRMIOutputStream. The
        // writes must come after getRequest and before sendReceive, in the order the parameters
        // are declared.
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(objectId, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        // The reply is read with readString, so only IOException can fail here, and no
        // ClassNotFoundException handler is needed.
        java.lang.String value = (java.lang.String) response.readString( );
        return (java.lang.String) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 8 with the key as its only argument and reads a single BaseManagedObjectDef. It also
   * declares ObjectNotFoundException, which the outer handler rethrows as itself.
   */
  public weblogic.common.managedobject.BaseManagedObjectDef getManagedSubObject(java.lang.Object key) throws weblogic.rmi.RemoteException, weblogic.utils.ObjectNotFoundException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getManagedSubObjectMethod, 8);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(key, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.common.managedobject.BaseManagedObjectDef value = (weblogic.common.managedobject.BaseManagedObjectDef) response.readObject(baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = loadClass("weblogic.common.managedobject.BaseManagedObjectDef")));
        return (weblogic.common.managedobject.BaseManagedObjectDef) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      } else if (throwable instanceof weblogic.utils.ObjectNotFoundException) {
      	throw (weblogic.utils.ObjectNotFoundException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 9 and mirrors getManagedSubObject for properties: the key is written as an Object,
   * and a single BaseManagedPropertyDef is read back.
   */
  public weblogic.common.managedobject.BaseManagedPropertyDef getManagedProperty(java.lang.Object key) throws weblogic.utils.ObjectNotFoundException, weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getManagedPropertyMethod, 9);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(key, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.common.managedobject.BaseManagedPropertyDef value = (weblogic.common.managedobject.BaseManagedPropertyDef) response.readObject(baseManagedPropertyDefClass != null ? baseManagedPropertyDefClass : (baseManagedPropertyDefClass = loadClass("weblogic.common.managedobject.BaseManagedPropertyDef")));
        return (weblogic.common.managedobject.BaseManagedPropertyDef) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.utils.ObjectNotFoundException) {
      	throw (weblogic.utils.ObjectNotFoundException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 10 with no arguments and reads a HelpSetDef reply, cached through helpSetDefClass.
   */
  public weblogic.common.managedobject.HelpSetDef getHelpSet() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getHelpSetMethod, 10);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.common.managedobject.HelpSetDef value = (weblogic.common.managedobject.HelpSetDef) response.readObject(helpSetDefClass != null ? helpSetDefClass : (helpSetDefClass = loadClass("weblogic.common.managedobject.HelpSetDef")));
        return (weblogic.common.managedobject.HelpSetDef) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 11. This method and the next two all read an I18nStringDef reply and share the one
   * cached class field i18nStringDefClass.
   */
  public weblogic.utils.model.I18nStringDef getClassDisplayName() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getClassDisplayNameMethod, 11);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.utils.model.I18nStringDef value = (weblogic.utils.model.I18nStringDef) response.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
        return (weblogic.utils.model.I18nStringDef) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 12 and reads an I18nStringDef. Its Method was resolved from NamedManagedObjectDef
   * during the setup.
   */
  public weblogic.utils.model.I18nStringDef getInstanceDisplayName() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getInstanceDisplayNameMethod, 12);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.utils.model.I18nStringDef value = (weblogic.utils.model.I18nStringDef) response.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
        return (weblogic.utils.model.I18nStringDef) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 13 and reads an I18nStringDef. Its Method was resolved from TreeDef.
   */
  public weblogic.utils.model.I18nStringDef getNodeDisplayName() throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(getNodeDisplayNameMethod, 13);
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      weblogic.rmi.extensions.WRMIInputStream response = req.sendReceive();
      try {
        weblogic.utils.model.I18nStringDef value = (weblogic.utils.model.I18nStringDef) response.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
        return (weblogic.utils.model.I18nStringDef) value;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe);
      } catch(java.lang.ClassNotFoundException cnfe) {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnfe);
      }
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 14, writing propName and then value, both typed as Object. It returns nothing, so
   * success means only that sendReceive returned without throwing.
   */
  public void setManagedPropertyValue(java.lang.Object propName, java.lang.Object value) throws weblogic.utils.ObjectNotFoundException, weblogic.common.managedobject.PropertyChangeException, weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(setManagedPropertyValueMethod, 14);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(propName, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(value, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      // The reply stream is not read, because this operation has no return value.
      req.sendReceive();
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.utils.ObjectNotFoundException) {
      	throw (weblogic.utils.ObjectNotFoundException) throwable;
      } else if (throwable instanceof weblogic.common.managedobject.PropertyChangeException) {
      	throw (weblogic.common.managedobject.PropertyChangeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 15. Both arrays are written as given, names first and then values, each typed as
   * Object[]. It returns nothing and declares the same checked exceptions as
   * setManagedPropertyValue.
   */
  public void setManagedPropertyValues(java.lang.Object[] propNameArray, java.lang.Object[] valueArray) throws weblogic.utils.ObjectNotFoundException, weblogic.common.managedobject.PropertyChangeException, weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(setManagedPropertyValuesMethod, 15);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(propNameArray, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(valueArray, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      // Nothing is read back. Any failure has to arrive as a throw from sendReceive, which the
      // outer handler sorts.
      req.sendReceive();
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.utils.ObjectNotFoundException) {
      	throw (weblogic.utils.ObjectNotFoundException) throwable;
      } else if (throwable instanceof weblogic.common.managedobject.PropertyChangeException) {
      	throw (weblogic.common.managedobject.PropertyChangeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 16. It writes requestIdArray, then propNameArray, then the callBack typed as
   * GathererDef. This order must match the parameter list used for the lookup in the setup.
   */
  public void startGathering(java.lang.Object[] requestIdArray, java.lang.Object[] propNameArray, weblogic.common.managedobject.GathererDef callBack) throws weblogic.common.managedobject.CannotGatherException, weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(startGatheringMethod, 16);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(requestIdArray, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(propNameArray, objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(callBack, gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      req.sendReceive();
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.common.managedobject.CannotGatherException) {
      	throw (weblogic.common.managedobject.CannotGatherException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Sends id 17 with only the callback. It declares just RemoteException, so any other checked
   * Throwable reaching the handler becomes UnexpectedException.
   */
  public void stopGathering(weblogic.common.managedobject.GathererDef callBack) throws weblogic.rmi.RemoteException {
    weblogic.rmi.extensions.Request req = null;
    try {
      try {
        req = (weblogic.rmi.extensions.Request) super.ror.getRequest(stopGatheringMethod, 17);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) req).writeObject(callBack, gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
        } catch(weblogic.rmi.RemoteException re) {
          throw re;
        } catch(java.io.IOException ioe) {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      } catch(weblogic.rmi.RemoteException re) {
        throw re;
      } catch(java.io.IOException ioe) {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }
      // The reply is discarded, as with the other operations that return nothing.
      req.sendReceive();
    } catch (java.lang.Throwable throwable) {
      if (throwable instanceof java.lang.Error) {
        throw (java.lang.Error) throwable;
      } else if (throwable instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) throwable;
      } else if (throwable instanceof weblogic.rmi.RemoteException) {
      	throw (weblogic.rmi.RemoteException) throwable;
      }
      throw new weblogic.rmi.UnexpectedException("Undeclared checked exception", throwable);
    }
  }

  /**
   * Each Class cache is null until its first loadClass call. Use sites check and assign without a
   * lock, so two threads may both load the same name. Class.forName returns the same Class for the
   * same name and loader, so the cached value does not differ.
   */
  static java.lang.Class treeDefClass;
  static java.lang.Class managedObjectDefClass;
  static java.lang.Class baseManagedObjectDefClass;
  static java.lang.Class remoteHelpInfoDefClass;
  static java.lang.Class objectClass;
  static java.lang.Class namedManagedObjectDefClass;
  static java.lang.Class objectArrayClass;
  static java.lang.Class gathererDefClass;
  /**
   * These array-type caches, and the three single-type caches after them, are used only when
   * reading replies, never during the method lookup in the setup.
   */
  static java.lang.Class baseManagedObjectDefArrayClass;
  static java.lang.Class baseManagedPropertyDefArrayClass;
  static java.lang.Class interfaceInfoArrayClass;
  static java.lang.Class treeDefArrayClass;
  static java.lang.Class baseManagedPropertyDefClass;
  static java.lang.Class helpSetDefClass;
  static java.lang.Class i18nStringDefClass;

  /**
   * Class.forName(String) resolves the name with this class's own loader and initializes the class
   * if needed. A ClassNotFoundException becomes NoClassDefFoundError, an Error that the setup's
   * NoSuchMethodException handler does not catch and that every call's outer handler passes on
   * unchanged.
   */
  static java.lang.Class loadClass(String name) {
    java.lang.Class result = null;
    try {
      result = java.lang.Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      // Only the message is carried over into the Error; the original exception is not attached as
      // its cause.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return result;
  }
}
