/*
 * Holds the metadata used to generate RMI stubs and skeletons for one remote class, adding naming,
 * home, persistence, transaction and activation settings to the base runtime descriptor.
 * Constructors let the superclass resolve the remote class, then derive the stub package from its
 * stub class name; mangle re-derives that package along with the short stub and skeleton names.
 * getRemoteMethods walks the topmost remote interfaces, drops methods that match java.lang.Object
 * signatures, enforces the oneway and async rules, and caches a sorted array plus a
 * method-to-interface map that getRemoteInterface reads. getPersistentStore picks a store class
 * from the managed fields and environment properties, then instantiates and caches it on first
 * use.
 */
package weblogic.rmi.rmic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Name;

import weblogic.ejb.ejbc.PersistenceDescriptor;
import weblogic.ejb.pstore.PersistentStore;

/**
 * <p>
 * This is the base Descriptor for the RMI codegen process.
 * <p>
 * The Descriptor captures metadata associated with generating the RMI code
 * artifacts.
 */
public class BasicCodegenDescriptor extends weblogic.rmi.extensions.BasicDescriptor
	implements java.io.Serializable {

	/**
	 * Fixed so serialized descriptors stay compatible when this class is recompiled.
	 */
	private static final long serialVersionUID = -985525983085383375L;
	
	private static final boolean debug = false;
	
	// ---------------------------------------- Stub class name data
	protected	String				fullStubBaseClassName;
				String				fullStubClassName;

	// ---------------------------------------- Generic Descriptor related data (not specific to the rmi protocol)
	private		Name 				remoteFactoryName;
	private		String				remoteFactoryClassName;

	// ---------------------------------------- Home Descriptor related data
	private		String 				primaryKey;
	private		String				primaryKeyFactoryClassName;
	private		String 				primaryKeyClassName;

	// --------------------------------------- Persistence Descriptor related data	
	private		PersistenceDescriptor persistenceDescriptor;
	/**
	 * Fields handed to the persistent store; a null or empty array makes getPersistentStore choose
	 * the jndi store type.
	 */
	private		Field[]				  managedFields;
	/**
	 * Set by getPersistentStore once instantiation succeeds and returned as-is on every later
	 * call.
	 */
	private		PersistentStore		  pStore;

	// ---------------------------------------- Environment related data
	private		Properties			props;

	// ---------------------------------------- Transaction attribute information
	private		int					transactionAttribute;

	private		int					protocolAffinity;
	private		int					enableStatistics;

	/**
	 * Short names without the package, filled lazily by their getters and refreshed by mangle.
	 */
	private		String		skeletonName;
	private		String		stubName;
	/**
	 * Filled on the first getRootProxyName call; mangle does not reset it.
	 */
	private		String		rootProxyName;
	/**
	 * Package part of the stub class name, or null when that name contains no dot.
	 */
	private		String		m_proxyPkgName;
	/**
	 * Sorted result cached by getRemoteMethods; being transient, a deserialized descriptor
	 * rebuilds it on the next call.
	 */
	private		transient	Method[]		m_remoteMethods;
				/**
				 * Maps each collected Method to the interface it was gathered from; transient
				 * fields come back null after deserialization, which is why getRemoteMethods
				 * recreates the table when it is null.
				 */
				transient	Hashtable		methodInterfaces = new Hashtable();
	// ---------------------------------------- Descriptor related data	
				String				descriptorClassName = "weblogic.rmi.extensions.BasicRuntimeDescriptor";

	// ---------------------------------------- ActivationDescriptor related data	
				String				activationIdentifierClassName;
				String				activationHelperClassName;
				String				activatedRemoteReferenceClassName;

	private		String				fullDescriptorName;

	public BasicCodegenDescriptor(String remoteClass)
		throws weblogic.rmi.extensions.NonRemoteClassException,
			java.lang.ClassNotFoundException {
		// The superclass resolves the name and may reject it with ClassNotFoundException or
		// NonRemoteClassException; initName runs afterwards because it reads the stub class name
		// the superclass provides.
		super(remoteClass);
		initName(remoteClass);
	}

	protected BasicCodegenDescriptor(Class remoteClass, boolean verify)
		throws weblogic.rmi.extensions.NonRemoteClassException {
		super(remoteClass, false);
		initName(remoteClass.getName());
	}

	/**
	 * Derives the package from the stub class name: for a.b.FooStub the last dot is at index 3, so
	 * the package becomes a.b; a name with no dot leaves the package null.
	 */
	private void initName(String remoteClassName) {
		int pos = getStubClassName().lastIndexOf('.');
		if (pos != -1) {
			m_proxyPkgName = getStubClassName().substring(0, pos);
		} else {
			m_proxyPkgName = null;
		}
	}

	public BasicCodegenDescriptor (weblogic.rmi.extensions.Descriptor descriptor)
		throws weblogic.rmi.extensions.NonRemoteClassException, java.lang.ClassNotFoundException {
		// Only the remote class name is taken from the other descriptor; everything else is
		// derived again from that name.
		this(descriptor.getRemoteClassName());
	}

	public BasicCodegenDescriptor(Class remoteClass)
		throws weblogic.rmi.extensions.NonRemoteClassException, java.lang.ClassNotFoundException {
		// Delegates to the protected two-argument constructor with verify false.
		this(remoteClass, false);
	}

	/**
	 * No name derivation runs here, so the package name stays null until mangle is called.
	 */
	public BasicCodegenDescriptor() {}

	public void mangle() {
		// The superclass recomputes its class names first, so the package and short names below
		// are cut from the new values.
		super.mangle();
		int pos = getStubClassName().lastIndexOf('.');
		if (pos != -1) {
			m_proxyPkgName = getStubClassName().substring(0, pos);
		} else {
			m_proxyPkgName = null;
		}
		// The dot position comes from the stub name and is reused to cut the skeleton name, so
		// both names must share one package: with stub a.b.FooStub (pos 3) and skeleton
		// a.b.FooSkel the short skeleton name is FooSkel.
		if (pos == -1)
			skeletonName = getSkeletonClassName();
		else
			skeletonName = getSkeletonClassName().substring(pos+1);
		if (pos == -1)
			stubName = getStubClassName();
		else
			stubName = getStubClassName().substring(pos+1);
	}

	public String getRootProxyName() {
		if (rootProxyName == null) {
			int pos = getStubClassName().lastIndexOf('.');
			String p = null;
			if (pos == -1)
				p = getStubClassName();
			else
				p = getStubClassName().substring(pos+1);

			// A short name that starts with WLStub loses that six-character prefix (WLStubFoo
			// gives Foo); any other short name loses its last seven characters (Foo_WLStub gives
			// Foo).
			if (p.startsWith("WLStub"))
				rootProxyName = p.substring(6);
			else
				rootProxyName = p.substring(0, p.length()-7);
		}

		return rootProxyName;
	}

	public String getSkeletonName() {
		if (skeletonName == null) {
			int pos = getSkeletonClassName().lastIndexOf('.');
			if (pos == -1)
				skeletonName = getSkeletonClassName();
			else
				skeletonName = getSkeletonClassName().substring(pos+1);
		}

		return skeletonName;
	}

	public String getStubName() {
		if (stubName == null) {
			int pos = getStubClassName().lastIndexOf('.');
			if (pos == -1)
				stubName = getStubClassName();
			else
				stubName = getStubClassName().substring(pos+1);
		}

		return stubName;
	}

	/**
	 * Null when the stub class has no package, or when the no-argument constructor was used and
	 * mangle has not run.
	 */
	public String getPackageName() {
		return m_proxyPkgName;
	}

	public void setRemoteObjectReferenceClassName(String activatedRemoteReferenceClassName) {
		super.setRemoteObjectReferenceClassName(activatedRemoteReferenceClassName);
	}

	public void setRequestDispatcherClassName(String skeletonDispatchClassName) {
		super.setRequestDispatcherClassName(skeletonDispatchClassName);
	}

	public void setDescriptorClassName(String descriptorClassName) {
		this.descriptorClassName = descriptorClassName;
	}

	public String getDescriptorClassName() {
		return descriptorClassName;
	}
	
    public void setActivationIdentifierClassName(String activationIdentifierClassName) {
		this.activationIdentifierClassName = activationIdentifierClassName;
	}

    public String getActivationIdentifierClassName() {
		return activationIdentifierClassName;
	}

    public void setActivationHelperClassName(String activationClassName) {
		this.activationHelperClassName = activationClassName;
    }

	public String getActivationHelperClassName() {
		return activationHelperClassName;
	}

	public void setActivatedRemoteObjectReferenceClassName(String activatedRemoteReferenceClassName) {
		this.activatedRemoteReferenceClassName = activatedRemoteReferenceClassName;
	}

	public String getActivatedRemoteObjectReferenceClassName() {
		return activatedRemoteReferenceClassName;
	}

	/**
	 * Returns all of the topmost remote interfaces.
	 *
	 */
	public Class[] getInterfaces() {
		return getRemoteInterfaces();
	}

	/**
	 * Returns All of the topmost remote interfaces
	 *
	 */
	public Class[] getRemoteInterfaces() {
		// Not cached here; each call asks initRemoteInterfaces again.
		return initRemoteInterfaces();
	}

	/**
	 * Returns All of the topmost value type interfaces
	 *
	 */
	public Class[] getValueTypeInterfaces() {
		// This base descriptor never reports value type interfaces.
		return new Class[0];
	}

	/**
	 * Returns all of the public methods on the topmost remote interfaces.
	 *
	 */
	public Method[] getClassMethods()
		throws weblogic.rmi.extensions.MethodDefinitionException {
		return getRemoteMethods();
	}


	public Method[] getRemoteMethods()
		throws weblogic.rmi.extensions.MethodDefinitionException {
		// Computed once per instance, and later calls return the same array object, so callers
		// that modify it change the cache.
		if (m_remoteMethods != null)
			return m_remoteMethods;

		Class[] remoteInterfaces = initRemoteInterfaces();
		// Keyed by the MethodKey string, so methods with equal keys collapse to one entry, the
		// later interface's Method replacing the earlier one.
		Hashtable methods = new Hashtable();
		if (methodInterfaces == null)
			methodInterfaces = new Hashtable();

		for (int i = 0; i < remoteInterfaces.length; i++) {
			Class interfaze = remoteInterfaces[i];
			// Oneway is decided per interface, by whether it extends the Oneway marker.
			boolean oneWay = isAOneway(interfaze);
			Method[] temp = interfaze.getMethods();
			if (temp == null)
				return new Method[0];

			for (int j = 0; j < temp.length; j++) {
				Method m = temp[j];
				// Filter Out <clinit>
				if (m.getName().equals("<clinit>"))
					continue;
				else if (m.getName().equals("equals")) {
					// Only equals(Object) is dropped; an equals overload with any other parameter
					// falls through and stays remote. objectClass is loaded on first use and
					// shared through a static field.
					Class[] params = m.getParameterTypes();
					if ((params.length == 1) &&
						(params[0] == (objectClass!=null?objectClass:(objectClass = this.classForName("java.lang.Object"))))) {
						System.err.println("Cannot generate remote methods that override java.lang.Object.equals: method ignored");
						continue;
					}
				} else if (m.getName().equals("finalize")
					&& (m.getParameterTypes().length == 0)) {
					// finalize, getClass, hashCode, notify, notifyAll and toString are skipped
					// only in their no-argument form; overloads with parameters stay remote. Each
					// skipped method is reported on standard error and collection continues.
					System.err.println("Cannot generate remote methods that override java.lang.Object.finalize: code generation failed.");
					continue;
				} else if (m.getName().equals("getClass")
					&& (m.getParameterTypes().length == 0)) {
					System.err.println("Cannot generate remote methods that override java.lang.Object.getClass");
					continue;
				} else if (m.getName().equals("hashCode") &&
							(m.getParameterTypes().length == 0)) {
					System.err.println("Cannot generate remote methods that override java.lang.Object.hashCode: method ignored");
					continue;
				} else if (m.getName().equals("notify") &&
							m.getParameterTypes().length == 0) {
					System.err.println("Cannot generate remote methods that override java.lang.Object.notify: method ignored");
					continue;
				} else if (m.getName().equals("notifyAll") &&
							m.getParameterTypes().length == 0) {
					System.err.println("Cannot generate remote methods that override java.lang.Object.notifyAll: method ignored");
					continue;
				} else if (m.getName().equals("toString") &&
							m.getParameterTypes().length == 0) {
					System.err.println("Cannot generate remote methods that override java.lang.Object.toString: method ignored");
					continue;
				} else if (m.getName().equals("wait")) {
					Class[] params = m.getParameterTypes();
					// Only the three Object signatures wait(), wait(long) and wait(long, int) are
					// dropped; any other wait overload is kept.
					if ((params.length == 0) ||
						((params.length == 1) && (params[0] == long.class)) ||
						((params.length == 2) && (params[0] == long.class && params[1] == int.class))) {
					 	System.err.println("Cannot generate remote methods that override java.lang.Object.wait: method ignored");
					 	continue;
					}
				}

				Class returnTypeOfM = m.getReturnType();
				// getMethods includes inherited methods, so on a Oneway interface every public
				// method must declare no exceptions and return void, otherwise the whole
				// collection fails.
				if (oneWay) {
					if (m.getExceptionTypes().length != 0)
						throw new weblogic.rmi.extensions.MethodDefinitionException("Oneway "
											+"interfaces must not contain methods "
											+"that throw exceptions.");
					if (returnTypeOfM.equals(java.lang.Void.TYPE)==false)
						throw new weblogic.rmi.extensions.MethodDefinitionException("Oneway "
											+"interfaces must not contain methods "
											+"that return values.");
				}
				
				// Async rule: once a parameter is an AsyncResult, the return type must be void or
				// an AsyncResult itself; the loops stop at the first violation.
				boolean exceptionThrown = false;
				Class [] params = m.getParameterTypes();
                if (System.getProperty("os.name").compareTo("OpenVMS") == 0) {
                    for (int paramIndex = 0;
                         paramIndex < params.length && exceptionThrown == false;
                         paramIndex++) {
                        try {
                            // Each parameter type is reloaded by name here; a
                            // ClassNotFoundException, which primitive type names such as int raise
                            // in Class.forName, just skips that parameter.
                            if (isAAsyncResult(Class.forName(params[paramIndex].getName())) == true) {
                                if (isAVoid(returnTypeOfM)==false && isAAsyncResult(returnTypeOfM)==false)
                                    exceptionThrown = true;
                            }
                        } catch (ClassNotFoundException e) {
                        }                   
                    }
                } else {
                    for (int paramIndex = 0;
                         paramIndex < params.length && exceptionThrown == false;
                         paramIndex++) {
                        if (isAAsyncResult(params[paramIndex]) == true) {
                            if (isAVoid(returnTypeOfM)==false && isAAsyncResult(returnTypeOfM)==false)
                                exceptionThrown = true;
                        }
                    }
                }

				if (exceptionThrown)
					throw new weblogic.rmi.extensions.MethodDefinitionException("Async methods "
										+"must return void or a valid async"
										+" type.");
				                                                    
				// The key string decides both de-duplication and the final ordering of the result.
				methods.put((new weblogic.utils.reflect.MethodKey(m)).toString(), m);
				methodInterfaces.put(m, interfaze);
			}
		}

		Enumeration enum1 = methods.keys();
		String[] mKeys = new String[methods.size()];
		int counter = 0;
		while (enum1.hasMoreElements()) {
			mKeys[counter++] = (String)enum1.nextElement();
		}
		// The keys pass through QuickSort.sort before the lookup below, so the result follows the
		// key order it produces rather than Hashtable iteration order.
		weblogic.common.internal.QuickSort.sort(mKeys);

		// Sized from the map after de-duplication, so every slot is filled by the loop below.
		m_remoteMethods = new Method[methods.size()];
		for (int i = 0; i < mKeys.length; i++) {
			m_remoteMethods[i] = (Method) methods.get(mKeys[i]);
		}
		return m_remoteMethods;
	}

	/**
	 * Returns the remote interface the specified method was collected from,
	 * or null if the method was not found on one of the topmost remote
	 * interfaces.
	 *
	 */
	public Class getRemoteInterface (Method m) {
		// Filled only by getRemoteMethods, so this returns null for every method until that method
		// has run.
		return (Class)methodInterfaces.get(m);
	}

	/** 
	 * Determines whether a class is void.
	 *
	 */
	public boolean isAVoid(Class c) {
		// Matches only the primitive void type, not java.lang.Void.
		return java.lang.Void.TYPE.equals(c);
	}
	
	/** 
	 * Determines whether a class is a subclass of AsyncResult.
	 *
	 */
	public boolean isAAsyncResult(Class c) {
        // On OpenVMS the AsyncResult class is looked up on every call and a failed lookup yields
        // false; elsewhere it is cached statically and a failed lookup surfaces as
        // NoClassDefFoundError from classForName.
        if (System.getProperty("os.name").compareTo("OpenVMS")== 0) {
            try {
                return (Class.forName("weblogic.rmi.extensions.AsyncResult")).isAssignableFrom(c);
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
		return (asyncResultClass!=null?asyncResultClass:(asyncResultClass = this.classForName("weblogic.rmi.extensions.AsyncResult"))).isAssignableFrom(c);
	}

	private boolean isAOneway(Class c) {
		// Checks assignability, so any interface that extends Oneway directly or indirectly counts
		// as oneway.
		return (onewayClass!=null?onewayClass:(onewayClass = this.classForName("weblogic.rmi.extensions.Oneway"))).isAssignableFrom(c);
	}

	public boolean isARemote(Class c) {
		return weblogic.rmi.internal.Utilities.isARemote(c);
	}

	public boolean isAOtherRemote(Class c) {
		return weblogic.rmi.internal.Utilities.isAOtherRemote(c);
	}

	/**
	 * Lazily filled static caches shared by all descriptors and written without synchronization.
	 */
	static public Class objectClass;
	static Class asyncResultClass;
	static Class onewayClass;
	
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which lets callers use
     * it inside the caching expressions without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
 
	/**
	 * Returns the name of the most derived descriptor class.
	 */
	public String getDescriptorName() {
		// Taken from the runtime class, so a subclass instance reports the subclass name.
		return getClass().getName();
	}

	/*******  Descriptor-level interfaces ********/

	/**
	 * Returns the remote factory name.
	 *
	 */
	public Name getRemoteFactoryName() {
		return remoteFactoryName;
	}

	public void setRemoteFactoryName(Name remoteFactoryName) {
		this.remoteFactoryName = remoteFactoryName;
	}

	/**
	 * Returns the remote factory class name.
	 */
	public String getRemoteFactoryClassName() {
		return remoteFactoryClassName;
	}

	public void setRemoteFactoryClassName(String remoteFactoryClassName) {
		this.remoteFactoryClassName = remoteFactoryClassName;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

       	/**
	 * Sets the primary key field value.
	 *
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * Returns the primary key factory class name.
	 */
	public String getPrimaryKeyFactoryClassName() {
		return primaryKeyFactoryClassName;
	}

	public void setPrimaryKeyFactoryClassName(String primaryKeyFactoryClassName) {
		this.primaryKeyFactoryClassName = primaryKeyFactoryClassName;
	}

	public String getPrimaryKeyClassName() {
		return primaryKeyClassName;
	}

    /**
	 * Sets the primary key class name
     * 
	 */
	public void setPrimaryKeyClassName(String primaryKeyClassName) {
		this.primaryKeyClassName = primaryKeyClassName;
	}


	/*******  Environment-level interfaces ********/
	/**
	 * Returns the environment property settings.
	 *
	 */
	public Properties getEnvironmentProperties() {
		return props;
	}

	public void setEnvironmentProperties(Properties props) {
		this.props = props;
	}

	/*******  Transaction-level interfaces ********/
	/**
	 * Returns the transaction attribute value.
	 *
	 */
	public int getTransactionAttribute() {
		return transactionAttribute;
	}

	public void setTransactionAttribute(int transactionAttribute) {
		this.transactionAttribute = transactionAttribute;
	}

	/*******  PersistenceDescriptor Interfaces ********/
	public PersistenceDescriptor getPersistenceDescriptor() {
		return persistenceDescriptor;
	}

	public void setManagedFields(Field[] managedFields) {
		this.managedFields = managedFields;
	}

	public Field[] getManagedFields() {
		return managedFields;
	}

	private String getPStoreClassName(String psType) {
		String pStoreClassName = "";
		// Maps file, jdbc and jndi to their store classes; any other type yields an empty string.
		if (psType.equals("file"))
			pStoreClassName = "weblogic.ejb.pstore.PSFile";
		else if (psType.equals("jdbc"))
			pStoreClassName = "weblogic.ejb.pstore.PSJdbc";
		else if (psType.equals("jndi"))
			pStoreClassName = "weblogic.ejb.pstore.PSJndi";

		return pStoreClassName;
    }

	public void setPersistenceDescriptor(PersistenceDescriptor pDesc) {
		this.persistenceDescriptor = pDesc;		
	}

	public PersistentStore getPersistentStore() {

		// A cached store is returned without looking at the current fields or properties again.
		if (pStore != null)
			return pStore;

		// When managed fields exist, environment properties must already be set, since they are
		// read below without a null check.
		Hashtable environmentProperties = (Hashtable) getEnvironmentProperties();
		Field[]	managedFields =  getManagedFields();
		Hashtable persistentStoreProperties = null;
		Hashtable factorySpecificProperties = null;

		String psType  = null;
		String pStoreClassName = null;

		// Determine the persistent store and set up its properties
		if ((managedFields != null) && (managedFields.length > 0)) {
			// Set persistent store type only when there are managed fields		
			persistentStoreProperties = (Hashtable) environmentProperties.get("persistentStoreProperties");
			
			if (persistentStoreProperties != null) {
				psType = (String)persistentStoreProperties.get("persistentStoreType");
				pStoreClassName = (String)persistentStoreProperties.get("persistentStoreClassName");
				if (psType == null)
					psType = "file";
			} else {
				psType = "file";	
			}
		} else {
			psType = "jndi";
		}

		// A configured class name overrides the type-to-class mapping; the type is still used for
		// the per-type properties and the error message.
		if (pStoreClassName == null) // no class name configured, derive it from the type
			pStoreClassName = getPStoreClassName(psType);


		if (persistentStoreProperties != null)
			factorySpecificProperties = (Hashtable) persistentStoreProperties.get(psType);	


		try {
			// Instantiate the persistent store
			pStore = (PersistentStore)this.loadClass(pStoreClassName).newInstance();

			// setup receives the remote class, the managed fields and the per-type properties
			// chosen above.
			pStore.setup(getRemoteClass(), managedFields, factorySpecificProperties);
		} catch (Exception e) { 
			// Failures are printed to standard error together with the class name, bean and store
			// type, and are not rethrown.
			System.err.println("Error setting up persistence class '"+pStoreClassName+"' for bean ' "+this.getRemoteClassName() +"(psType = '" + psType + "') : \n "+ e);
			e.printStackTrace();
		}
		return pStore;
	}


	/*******  Multiprotocol support (Dominant Protocol affinity-level interfaces) ********/   
	/**
	 * Returns the protocol affinity setting.
	 *
	 */
	public int getProtocolAffinity() {
		return protocolAffinity;
	}

	public void setProtocolAffinity(int protocolAffinity) {
		this.protocolAffinity = protocolAffinity;
	}



	/*******  Enable/Disable the gathering of statistics  ********/   
	/**
	 * Returns the statistics gathering setting.
	 *
	 */
	public int getEnableStatistics() {
		return enableStatistics;
	}

	public void setEnableStatistics(int enableStatistics) {
		this.enableStatistics = enableStatistics;
	}

	public void setDescriptorName(String descriptorName) {
		this.fullDescriptorName = descriptorName;
	}

	public String getStubBaseClassName() {
	  
	  // Defaults to weblogic.rmi.extensions.Stub on the first read and stores it, so setting null
	  // restores the default on the next read.
	  if (fullStubBaseClassName == null) {
		fullStubBaseClassName = "weblogic.rmi.extensions.Stub";
		return fullStubBaseClassName;
	  }

	  return fullStubBaseClassName;	
	}

	public void setStubBaseClassName(String fullStubBaseClassName) {
        this.fullStubBaseClassName = fullStubBaseClassName;	  
	}
}
