/*
 * Client-side proxy that implements ManagedObjectDef and RemoteHelpInfoDef by turning each
 * interface call into a remote request on the reference that its Stub superclass holds in ror.
 * Each constructor first calls ensureInitialized, which resolves the fifteen interface methods by
 * reflection into static fields and into the shared methods table; a method's slot in that table
 * is the id sent with its request. Each forwarding method gets a Request from super.ror, writes
 * its arguments in parameter order, calls sendReceive and reads a typed return value from the
 * reply stream. Failures are sorted the same way in every method into marshalling, unmarshalling,
 * declared and unexpected exceptions. The Class objects used to type arguments and results are
 * loaded by name once and then cached in static fields.
 */
package weblogic.common.managedobject;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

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
 * Implements each interface method by sending it over the RMI layer, so none of these methods does
 * the work locally. Externalizable means serialization goes through the public no-argument
 * constructor, and that constructor also triggers ensureInitialized.
 */
public class WLStub4s2u685o2j2t4n5j5e263h4124q4q4e
  extends Stub
  implements ManagedObjectDef, RemoteHelpInfoDef, Remote, Externalizable
{
  /**
   * This field and the fourteen below it stay null until ensureInitialized runs. After that, each
   * holds the interface Method that its forwarding method passes to getRequest.
   */
  private static Method getManagedSubObjectsMethod;
  private static Method getManagedPropertiesMethod;
  private static Method getInterfaceInfoMethod;
  private static Method getIconRepresentationMethod;
  private static Method getParentRelativeIdMethod;
  private static Method getHelpIdMethod;
  private static Method getManagedSubObjectMethod;
  private static Method getManagedPropertyMethod;
  private static Method getHelpSetMethod;
  private static Method getClassDisplayNameMethod;
  private static Method getInstanceDisplayNameMethod;
  private static Method setManagedPropertyValueMethod;
  private static Method setManagedPropertyValuesMethod;
  private static Method startGatheringMethod;
  private static Method stopGatheringMethod;
  /**
   * This initializer runs while the Method fields are still null, so all fifteen slots start as
   * null. ensureInitialized fills each slot after it looks the method up. A slot's index must
   * equal the id that the matching forwarding method passes to getRequest, for example 5 for
   * getHelpId.
   */
  private static Method[] methods = { getManagedSubObjectsMethod, getManagedPropertiesMethod, getInterfaceInfoMethod, getIconRepresentationMethod, getParentRelativeIdMethod, getHelpIdMethod, getManagedSubObjectMethod, getManagedPropertyMethod, getHelpSetMethod, getClassDisplayNameMethod, getInstanceDisplayNameMethod, setManagedPropertyValueMethod, setManagedPropertyValuesMethod, startGatheringMethod, stopGatheringMethod };
  /**
   * Shared by all instances of the proxy, so the reflective setup runs at most once per loaded
   * class and not once per object.
   */
  private static volatile Object lock = new Object();
  /**
   * Set to true only after every slot of methods is filled, so any thread that reads true sees a
   * complete table.
   */
  private static volatile boolean initialized = false;
  
  private static final boolean verbose_methods = false;
  /**
   * Same value that get_weblogic_template_version returns as a literal. If this changes, change
   * that method too.
   */
  private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
  
  // Resolves the remote interface methods once; the index in the table is the method id sent with each request.
  private static void ensureInitialized()
  {
    // Fast path once setup has finished. Both fields are volatile, so this read needs no lock.
    if (initialized) {
      return;
    }
    try
    {
      // Only one thread does the lookups. Threads that arrive at the same time wait here and then
      // leave through the second check.
      synchronized (lock)
      {
        // Second check under the lock. A thread that waited while another finished setup returns
        // here, so getMethod is not run a second time.
        if (initialized) {
          return;
        }
      // A Class.getMethod call with an empty parameter array finds the public no-argument method.
      // The ManagedObjectDef Class is loaded on first use and cached for all the lookups below.
      getManagedSubObjectsMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedSubObjects", new Class[0]);
      methods[0] = getManagedSubObjectsMethod;
      getManagedPropertiesMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedProperties", new Class[0]);
      methods[1] = getManagedPropertiesMethod;
      getInterfaceInfoMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getInterfaceInfo", new Class[0]);
      methods[2] = getInterfaceInfoMethod;
      getIconRepresentationMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getIconRepresentation", new Class[0]);
      methods[3] = getIconRepresentationMethod;
      // This one is looked up on BaseManagedObjectDef instead of ManagedObjectDef. Slot 4 receives
      // the Method from that interface.
      getParentRelativeIdMethod = (baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = classForName("weblogic.common.managedobject.BaseManagedObjectDef"))).getMethod("getParentRelativeId", new Class[0]);
      methods[4] = getParentRelativeIdMethod;
      // The parameter list must match the declared signature exactly, here a single Object. A
      // mismatch raises NoSuchMethodException, which ends setup with an error.
      getHelpIdMethod = (remoteHelpInfoDefClass != null ? remoteHelpInfoDefClass : (remoteHelpInfoDefClass = classForName("weblogic.common.managedobject.RemoteHelpInfoDef"))).getMethod("getHelpId", new Class[] { objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")) });
      methods[5] = getHelpIdMethod;
      getManagedSubObjectMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedSubObject", new Class[] { objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")) });
      methods[6] = getManagedSubObjectMethod;
      getManagedPropertyMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("getManagedProperty", new Class[] { objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")) });
      methods[7] = getManagedPropertyMethod;
      getHelpSetMethod = (remoteHelpInfoDefClass != null ? remoteHelpInfoDefClass : (remoteHelpInfoDefClass = classForName("weblogic.common.managedobject.RemoteHelpInfoDef"))).getMethod("getHelpSet", new Class[0]);
      methods[8] = getHelpSetMethod;
      // Both display-name methods are resolved on NamedManagedObjectDef. Their slots are 9 and 10.
      getClassDisplayNameMethod = (namedManagedObjectDefClass != null ? namedManagedObjectDefClass : (namedManagedObjectDefClass = classForName("weblogic.common.managedobject.NamedManagedObjectDef"))).getMethod("getClassDisplayName", new Class[0]);
      methods[9] = getClassDisplayNameMethod;
      getInstanceDisplayNameMethod = (namedManagedObjectDefClass != null ? namedManagedObjectDefClass : (namedManagedObjectDefClass = classForName("weblogic.common.managedobject.NamedManagedObjectDef"))).getMethod("getInstanceDisplayName", new Class[0]);
      methods[10] = getInstanceDisplayNameMethod;
      // The Object Class is passed once for each of the two parameters. For this lookup, the order
      // and count must match setManagedPropertyValue(Object, Object).
      setManagedPropertyValueMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("setManagedPropertyValue", new Class[] { objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")) });
      methods[11] = setManagedPropertyValueMethod;
      // "[Ljava.lang.Object;" is the standard Class.forName name for Object[], so this looks up
      // setManagedPropertyValues(Object[], Object[]).
      setManagedPropertyValuesMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("setManagedPropertyValues", new Class[] { objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")) });
      methods[12] = setManagedPropertyValuesMethod;
      // Three parameters: two Object arrays and a GathererDef. The GathererDef Class is cached
      // here and reused when gatherer arguments are marshalled.
      startGatheringMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("startGathering", new Class[] { objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), gathererDefClass != null ? gathererDefClass : (gathererDefClass = classForName("weblogic.common.managedobject.GathererDef")) });
      methods[13] = startGatheringMethod;
      stopGatheringMethod = (managedObjectDefClass != null ? managedObjectDefClass : (managedObjectDefClass = classForName("weblogic.common.managedobject.ManagedObjectDef"))).getMethod("stopGathering", new Class[] { gathererDefClass != null ? gathererDefClass : (gathererDefClass = classForName("weblogic.common.managedobject.GathererDef")) });
      methods[14] = stopGatheringMethod;
        // Set only after all fifteen assignments have succeeded. If any lookup throws, the flag
        // stays false and the next call repeats the whole setup.
        initialized = true;
      }
      return;
    }
    catch (NoSuchMethodException e)
    {
      // Turns the checked reflection failure into an error, so that constructors and
      // get_weblogic_methods need not declare it. The lock is released as the exception leaves the
      // synchronized block, and initialized is still false.
      throw new NoSuchMethodError(e.toString());
    }
  }
  
  /**
   * Returns the literal 4, which matches WEBLOGIC_TEMPLATE_VERSION.
   */
  protected final int get_weblogic_template_version()
  {
    return 4;
  }
  
  /**
   * Runs setup first, so callers never get the all-null table. It returns the shared static array
   * itself, so a change made by a caller would affect every instance.
   */
  public Method[] get_weblogic_methods()
  {
    ensureInitialized();
    return methods;
  }
  
  /**
   * Public and without arguments so that Externalizable deserialization can create the proxy. It
   * still resolves the method table before any forwarding call.
   */
  public WLStub4s2u685o2j2t4n5j5e263h4124q4q4e()
  {
    ensureInitialized();
  }
  
  /**
   * Passes the remote reference to Stub, which makes it available to the forwarding methods as
   * ror. Setup runs after super(reference), because a Java constructor must call super first.
   */
  public WLStub4s2u685o2j2t4n5j5e263h4124q4q4e(RemoteObjectReference reference)
    throws RemoteException
  {
    super(reference);
    
    ensureInitialized();
  }
  
  /**
   * Remote call 0 with no arguments. The reply is read as a BaseManagedObjectDef array.
   */
  public BaseManagedObjectDef[] getManagedSubObjects()
    throws RemoteException
  {
    // Set by getRequest. Null would only remain if getRequest threw, and in that case the method
    // never reaches sendReceive.
    Request request = null;
    try
    {
      try
      {
        // The Method object and the id 0 must refer to the same slot of methods, or the remote
        // side may dispatch a different method.
        request = super.ror.getRequest(getManagedSubObjectsMethod, 0);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        // Any other IOException raised while the request is built is reported as a marshalling
        // failure, with the cause kept.
        throw new MarshalException("error marshalling arguments", e);
      }
      // Sends the request and returns the reply as a stream. Failures that the call raises reach
      // the Throwable handler below.
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // The expected type comes from the cached array Class, which is loaded by its "[L...;"
        // name on first use. The cast is needed because readObject returns Object.
        BaseManagedObjectDef[] result = (BaseManagedObjectDef[])stream.readObject(baseManagedObjectDefArrayClass != null ? baseManagedObjectDefArrayClass : (baseManagedObjectDefArrayClass = classForName("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      // The rethrow order is Error, RuntimeException, the declared checked types, and then
      // wrapping. Unchecked problems pass through unchanged, for example a NoClassDefFoundError
      // from classForName.
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      // Anything left is a checked exception that this method does not declare, so it is wrapped
      // to fit the throws clause.
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 1 with no arguments. The reply is read as a BaseManagedPropertyDef array,
   * following the same steps as getManagedSubObjects.
   */
  public BaseManagedPropertyDef[] getManagedProperties()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        // Id 1 must match slot 1 of methods.
        request = super.ror.getRequest(getManagedPropertiesMethod, 1);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // The BaseManagedPropertyDef array Class is loaded once and then reused by later calls.
        BaseManagedPropertyDef[] result = (BaseManagedPropertyDef[])stream.readObject(baseManagedPropertyDefArrayClass != null ? baseManagedPropertyDefArrayClass : (baseManagedPropertyDefArrayClass = classForName("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 2 with no arguments, returning an InterfaceInfo array from the reply.
   */
  public InterfaceInfo[] getInterfaceInfo()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getInterfaceInfoMethod, 2);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // The element type named in "[Lweblogic.common.managedobject.InterfaceInfo;" must be
        // loadable. Otherwise classForName throws NoClassDefFoundError, which the handler rethrows
        // as an Error.
        InterfaceInfo[] result = (InterfaceInfo[])stream.readObject(interfaceInfoArrayClass != null ? interfaceInfoArrayClass : (interfaceInfoArrayClass = classForName("[Lweblogic.common.managedobject.InterfaceInfo;")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 3. The reply is read with Object as the expected type, so the result can be of any
   * class.
   */
  public Object getIconRepresentation()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getIconRepresentationMethod, 3);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // Because the expected type is Object, the stream accepts any reply value here without a
        // cast.
        Object result = stream.readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 4, resolved on BaseManagedObjectDef. The identifier comes back typed as Object.
   */
  public Object getParentRelativeId()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getParentRelativeIdMethod, 4);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        Object result = stream.readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 5, with the target written as the only argument. The help id comes back as a
   * String.
   */
  public String getHelpId(Object target)
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        // The request is created before any argument is written to it, because the arguments go
        // into the request's own output stream.
        request = super.ror.getRequest(getHelpIdMethod, 5);
        // The inner try covers only argument marshalling. An IOException here becomes a
        // MarshalException before the outer catches see it.
        try
        {
          ((WRMIOutputStream)request).writeObject(target, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
        }
        catch (RemoteException e)
        {
          // A RemoteException raised while writing is passed on unchanged instead of being wrapped
          // as a marshalling error.
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        // Handles failures from getRequest itself in the same way as failures from writing the
        // argument.
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // The String is read with readString instead of readObject, so no ClassNotFoundException
        // can arise and only IOException needs handling.
        String result = stream.readString();
        return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 6. It writes the id and reads back one BaseManagedObjectDef. An
   * ObjectNotFoundException raised by the call reaches this method's caller unchanged.
   */
  public BaseManagedObjectDef getManagedSubObject(Object id)
    throws RemoteException, ObjectNotFoundException
  {
    Request request = null;
    try
    {
      try
      {
        // Id 6, which matches the slot that ensureInitialized filled with getManagedSubObject.
        request = super.ror.getRequest(getManagedSubObjectMethod, 6);
        try
        {
          ((WRMIOutputStream)request).writeObject(id, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
        }
        catch (RemoteException e)
        {
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // Reuses the BaseManagedObjectDef Class that was cached during setup for the
        // getParentRelativeId lookup.
        BaseManagedObjectDef result = (BaseManagedObjectDef)stream.readObject(baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = classForName("weblogic.common.managedobject.BaseManagedObjectDef")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      // This declared checked type is rethrown as itself so that callers can catch it. Without
      // this check it would be wrapped in UnexpectedException.
      if ((t instanceof ObjectNotFoundException)) {
        throw ((ObjectNotFoundException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 7. It writes the id and reads one BaseManagedPropertyDef, and it lets
   * ObjectNotFoundException through as declared.
   */
  public BaseManagedPropertyDef getManagedProperty(Object id)
    throws ObjectNotFoundException, RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getManagedPropertyMethod, 7);
        try
        {
          ((WRMIOutputStream)request).writeObject(id, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
        }
        catch (RemoteException e)
        {
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        BaseManagedPropertyDef result = (BaseManagedPropertyDef)stream.readObject(baseManagedPropertyDefClass != null ? baseManagedPropertyDefClass : (baseManagedPropertyDefClass = classForName("weblogic.common.managedobject.BaseManagedPropertyDef")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      // Here ObjectNotFoundException is tested before RemoteException, the reverse of
      // getManagedSubObject. The order changes the outcome only if one of these types extends the
      // other.
      if ((t instanceof ObjectNotFoundException)) {
        throw ((ObjectNotFoundException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 8 with no arguments. The reply is read as a HelpSetDef.
   */
  public HelpSetDef getHelpSet()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getHelpSetMethod, 8);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        HelpSetDef result = (HelpSetDef)stream.readObject(helpSetDefClass != null ? helpSetDefClass : (helpSetDefClass = classForName("weblogic.common.managedobject.HelpSetDef")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 9 with no arguments, returning the class display name as an I18nStringDef.
   */
  public I18nStringDef getClassDisplayName()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getClassDisplayNameMethod, 9);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        // The I18nStringDef Class is cached here, and getInstanceDisplayName reuses the same
        // field.
        I18nStringDef result = (I18nStringDef)stream.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = classForName("weblogic.utils.model.I18nStringDef")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 10 with no arguments, returning the instance display name as an I18nStringDef.
   */
  public I18nStringDef getInstanceDisplayName()
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(getInstanceDisplayNameMethod, 10);
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream stream = request.sendReceive();
      try
      {
        I18nStringDef result = (I18nStringDef)stream.readObject(i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = classForName("weblogic.utils.model.I18nStringDef")));return result;
      }
      catch (IOException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 11. It writes id and then value, in that order, because the remote side reads
   * arguments in parameter order.
   */
  public void setManagedPropertyValue(Object id, Object value)
    throws ObjectNotFoundException, PropertyChangeException, RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(setManagedPropertyValueMethod, 11);
        try
        {
          ((WRMIOutputStream)request).writeObject(id, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          ((WRMIOutputStream)request).writeObject(value, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
        }
        catch (RemoteException e)
        {
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      // The reply stream is not used because the method returns nothing. The call still waits on
      // sendReceive, so exceptions from the remote method reach this caller.
      request.sendReceive();
      return;
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      // Both declared checked types, ObjectNotFoundException and PropertyChangeException, are
      // passed through before RemoteException is checked.
      if ((t instanceof ObjectNotFoundException)) {
        throw ((ObjectNotFoundException)t);
      }
      if ((t instanceof PropertyChangeException)) {
        throw ((PropertyChangeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 12. Both arrays are written with the Object[] type, ids first and then values. Any
   * pairing between the two arrays is left to the remote side.
   */
  public void setManagedPropertyValues(Object[] ids, Object[] values)
    throws ObjectNotFoundException, PropertyChangeException, RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(setManagedPropertyValuesMethod, 12);
        try
        {
          ((WRMIOutputStream)request).writeObject(ids, objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
          ((WRMIOutputStream)request).writeObject(values, objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
        }
        catch (RemoteException e)
        {
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      // No result is read. sendReceive is called only so that the exchange completes and failures
      // are reported.
      request.sendReceive();
      return;
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof ObjectNotFoundException)) {
        throw ((ObjectNotFoundException)t);
      }
      if ((t instanceof PropertyChangeException)) {
        throw ((PropertyChangeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 13. It writes the object ids, the property ids and the gatherer, in that order.
   * CannotGatherException is the only declared checked type besides RemoteException.
   */
  public void startGathering(Object[] objectIds, Object[] propertyIds, GathererDef gatherer)
    throws CannotGatherException, RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(startGatheringMethod, 13);
        try
        {
          ((WRMIOutputStream)request).writeObject(objectIds, objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
          ((WRMIOutputStream)request).writeObject(propertyIds, objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
          ((WRMIOutputStream)request).writeObject(gatherer, gathererDefClass != null ? gathererDefClass : (gathererDefClass = classForName("weblogic.common.managedobject.GathererDef")));
        }
        catch (RemoteException e)
        {
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      request.sendReceive();
      return;
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      // Lets the declared CannotGatherException through unchanged. Any other checked type falls to
      // the UnexpectedException wrap.
      if ((t instanceof CannotGatherException)) {
        throw ((CannotGatherException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Remote call 14. It writes the gatherer as the only argument and expects no result.
   */
  public void stopGathering(GathererDef gatherer)
    throws RemoteException
  {
    Request request = null;
    try
    {
      try
      {
        request = super.ror.getRequest(stopGatheringMethod, 14);
        try
        {
          ((WRMIOutputStream)request).writeObject(gatherer, gathererDefClass != null ? gathererDefClass : (gathererDefClass = classForName("weblogic.common.managedobject.GathererDef")));
        }
        catch (RemoteException e)
        {
          throw e;
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
      }
      catch (RemoteException e)
      {
        throw e;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      // Completes the exchange so that a failure of the remote call is not lost even though
      // nothing is returned.
      request.sendReceive();
      return;
    }
    catch (Throwable t)
    {
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t instanceof RemoteException)) {
        throw ((RemoteException)t);
      }
      throw new UnexpectedException("Undeclared checked exception", t);
    }
  }
  
  /**
   * Cache of Class objects that the "x != null ? x : (x = classForName(...))" expressions fill on
   * first use. These fields are read and written without the lock, so two threads may both load a
   * class, and each gets the same Class from Class.forName.
   */
  static Class managedObjectDefClass;
  static Class baseManagedObjectDefClass;
  static Class remoteHelpInfoDefClass;
  static Class objectClass;
  static Class namedManagedObjectDefClass;
  /**
   * Holds the Class for Object[], which is loaded from its descriptor name "[Ljava.lang.Object;".
   */
  static Class objectArrayClass;
  static Class gathererDefClass;
  static Class baseManagedObjectDefArrayClass;
  static Class baseManagedPropertyDefArrayClass;
  static Class interfaceInfoArrayClass;
  static Class baseManagedPropertyDefClass;
  static Class helpSetDefClass;
  static Class i18nStringDefClass;
  
  // Loads a class by name, turning a missing class into a linkage error.
  static Class classForName(String className)
  {
    // Class.forName uses the loader of this class, so each named type must be visible to that
    // loader.
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Reports a missing class as an Error. Callers therefore need no checked-exception handling,
      // and the forwarding methods' Throwable handlers rethrow it unchanged.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
