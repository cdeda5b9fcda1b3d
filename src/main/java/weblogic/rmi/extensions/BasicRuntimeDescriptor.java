/*
 * Extends the basic descriptor of a remote class with per-call runtime data taken from the class's
 * stub. A one-time static setup makes sure the kernel is up and then reads the server-side-stub
 * default. getMethod lazily maps IDL-mangled names to the stub's WebLogic methods.
 * getControlDescriptor lazily maps stub methods to control descriptors, falling back to a
 * class-level default and then a system default. Method ids passed to these calls are positions in
 * the array returned by the stub's get_weblogic_methods.
 */
package weblogic.rmi.extensions;

import com.sun.java.util.collections.HashMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import weblogic.kernel.Kernel;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.RemoteException;
import weblogic.rmi.StubNotFoundException;
import weblogic.rmi.internal.BasicRuntimeDescriptorProp;
import weblogic.rmi.internal.Utilities;
import weblogic.rmi.rmic.IDLMangler;
import weblogic.rmi.server.ExportException;

/**
 * Runtime descriptor for a remote object type. It holds the WebLogic control
 * descriptor info and method lookups based on the stub for this remote object type.
 */

public class BasicRuntimeDescriptor
        extends BasicDescriptor
   implements RuntimeDescriptor
{	
	private static final long serialVersionUID = 5272138240946384329L;

	/**
	 * Process-wide default, read once in initializeRuntimeDescriptor; it decides whether
	 * getEnableServerSideStubs reads the descriptor's enable flag or its disable flag.
	 */
	private static transient boolean defaultEnableServerSideStubs = false;
   /**
    * Last-resort control descriptor shared by every instance; it is returned for negative method
    * ids and when neither a per-method nor a class-level descriptor applies.
    */
   private static transient WLControlDescriptor systemDefaultControlDescriptor = new WLControlDescriptor();

   /**
    * Built on the first getMethod call; being transient, it is null again after deserialization
    * and then rebuilt by the same null check.
    */
   private transient HashMap methodMap;

   /**
    * Static guard, so the property is read once per class load rather than once per descriptor.
    */
   private static boolean initialized = false;

   public BasicRuntimeDescriptor(Class remoteClass)
		throws NonRemoteClassException, StubNotFoundException
	{
		super(remoteClass);
		initializeRuntimeDescriptor();
	}

	/**
	 * Unlike the other constructors, this one does not run initializeRuntimeDescriptor, so the
	 * static default is left as it is.
	 */
	public BasicRuntimeDescriptor()
	{
		super();
	}

	/**
	 *
	 * @see BasicRuntimeDescriptor#BasicRuntimeDescriptor(Class)
	 */
	public BasicRuntimeDescriptor(Class remoteClass, Descriptor d)
		throws NonRemoteClassException, StubNotFoundException
	{
		super(remoteClass, d);
		initializeRuntimeDescriptor();
	}

	private void initializeRuntimeDescriptor()
	{
		if (initialized) return;
		initialized = true;
		Kernel.ensureInitialized(); 	// needed before reading BasicRuntimeDescriptorProp values.

		defaultEnableServerSideStubs = BasicRuntimeDescriptorProp.getEnableServerSideStubs();
	}

	// --- IIOP ONLY CODE -----------------------------------------------
	private void initIIOP()
	{
		// Keys come from IDLMangler for each stub method, so callers of getMethod must pass ids in
		// that mangled form; if two methods mangle to the same name, the later one replaces the
		// earlier.
		methodMap = new HashMap();
		Stub s = null;
		try
		{
			s = this.getStub();
		}
		catch(StubNotFoundException ex)
		{
			ex.printStackTrace();
		}
		Method[] wlMethods = s.get_weblogic_methods();

		for(int i=0; i<wlMethods.length; i++)
		{
			String key = IDLMangler.getMangledMethodName(wlMethods[i]);
			methodMap.put(key, wlMethods[i]);
		}
	}

	public synchronized Method getMethod(String id)
	{
		// The map is built under the object lock, so concurrent callers see one complete map; an
		// unknown id returns null.
		if(methodMap == null)
			initIIOP();
		return (Method)methodMap.get(id);

	}
	// ---------------------------------------------------------------------------------


	public RemoteObjectReference getRemoteReference(int oid, Object owner)
     throws RemoteException
   {
       // Any failure to instantiate the RemoteObjectReference class
       // is thrown as ExportException.
      try
      {
         Class rorClass = getRemoteObjectReferenceClass();

         // The reference class needs a public (int, JVMID) constructor; the JVMID class is loaded
         // once and cached in jvmIdClass.
         Constructor ct = rorClass.getConstructor(new Class[] {Integer.TYPE, jvmIdClass != null ? jvmIdClass : (jvmIdClass = classFor("weblogic.rjvm.JVMID"))});

            // The boxed object id is paired with the local JVM's id, so the new reference names
            // this JVM.
            return (RemoteObjectReference)ct.newInstance(new Object[] {new Integer(oid), RJVMManager.getRJVMManager().getLocalRJVM().getID()});

      }
      catch (NoSuchMethodException nsme)
      {
      	// Each reflective failure becomes an ExportException that names the reference class; for
      	// InvocationTargetException the wrapped cause is passed on.
      	throw new ExportException("RemoteObjectReference class missing constructor: " +
                                            this.getRemoteObjectReferenceClassName(), nsme);
      }
      catch (IllegalAccessException iae)
      {
      	throw new ExportException("RemoteObjectReference class constructor not public: " +
                                            this.getRemoteObjectReferenceClassName(), iae);
      }
      catch (InstantiationException ie)
      {
      	throw new ExportException("Failed to instantiate RemoteObjectReference: " +
                                            this.getRemoteObjectReferenceClassName(), ie);
      }
      catch (InvocationTargetException ite)
      {
      	throw new ExportException("Failed to invoke contructor for RemoteObjectReference: " +
                                            this.getRemoteObjectReferenceClassName(), ite.getTargetException());
      }


   }

	public boolean getEnableServerSideStubs() {
		// With the default on, stubs are enabled unless this descriptor disables them; with the
		// default off, they are enabled only when the descriptor explicitly enables them.
		if (this.defaultEnableServerSideStubs)
			return !super.getDisableServerSideStubs();
		else return super.getEnableServerSideStubs();
	}

   /**
    * The default (class-level) control descriptor, if any.
    */
   private transient WLControlDescriptor defaultControlDescriptor;

   /**
    * Contains a hash table of control descriptors indexed by java.lang.reflect.Method.
    */
   private transient HashMap cdTable;
   /**
    * This method obtains the control descriptor for the
    * specified method.
    *
    */
   private synchronized WLControlDescriptor getControlDescriptor(int methodID)
           throws RemoteException
   {
      Stub stub = this.getStub();
      // The control descriptor table is built lazily


      if (cdTable == null)
      {// Create a hash of method objects to control descriptor instances

         // Every stub method is checked against every control descriptor. A descriptor with no
         // method becomes the class-level default (if there are several, the last one wins). The
         // others are stored under each stub method they are equivalent to. If there are no
         // descriptors or no stub methods, the table stays empty.
         cdTable = new HashMap();
         WLControlDescriptor[] controlDescriptors = this.getControlDescriptors();
         if(controlDescriptors != null)
		 {
         	Method[] wlMethods = stub.get_weblogic_methods();
         	try
         	{
				for (int i = 0; i < wlMethods.length; i++)
				{
					for (int j = 0; j < controlDescriptors.length; j++)
					{
						if (controlDescriptors[j] != null)
						{
							if (controlDescriptors[j].getMethod() == null)
							{
							defaultControlDescriptor = controlDescriptors[j];
							}
							else if (Utilities.areEquivalent(controlDescriptors[j].getMethod(), wlMethods[i]))
							{
							cdTable.put(wlMethods[i], controlDescriptors[j]);
							}
						}
					}
            	}
         	}
			catch (NoSuchMethodException n)
			{
				// The table is reset so that the next call retries the whole build instead of
				// using a partial table.
				cdTable = null;
            	throw new RemoteException("Method control info mismatch", n);
			}
        }
	}
	// Negative ids skip the per-method lookup and get the system default.
	if (methodID < 0)
    	return systemDefaultControlDescriptor;

    // Lookup order is per-method entry, then class-level default, then system default. Example:
    // for methodID 2, with no descriptor matching that method and one descriptor that has no
    // method, the result is that class-level descriptor.
    Method method = stub.get_weblogic_methods()[methodID];
    WLControlDescriptor d = (WLControlDescriptor) cdTable.get(method);
	if(d != null)
		return d;
	else
   	{
		// Fall back to the class-level default, then to the system default
		if(defaultControlDescriptor == null)
			return systemDefaultControlDescriptor;
		else
			return defaultControlDescriptor;
	}
   }

  public boolean getDispatchInOriginalThread(int methodID) throws RemoteException
   {
      return getControlDescriptor(methodID).getDispatchInOriginalThread();
   }

   public boolean getImplRespondsToClient(int methodID) throws RemoteException
   {
      return getControlDescriptor(methodID).getImplRespondsToClient();
   }

	/**
	 * A missing class becomes NoClassDefFoundError, which is unchecked, so callers need not handle
	 * ClassNotFoundException.
	 */
	static Class classFor(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Cached JVMID class for the RemoteObjectReference constructor lookup
	static Class jvmIdClass;
}
