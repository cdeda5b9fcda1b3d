/*
 * Runtime home for one deployed EJB, abstract so that subclasses supply the bean-kind specific
 * object and context handling. The public setup(LogOutputStream, ...) call wires everything from a
 * BeanDescriptor. It loads the bean and EJBObject classes and derives the transaction, reentrancy,
 * read-only and synchronization flags. It then builds the security role mapping and the java:comp
 * environment context, and finally calls the subclass hook setup(). The bean kind is held in two
 * flags, isSessionBean and isStateful, so one of the set...Bean methods must run before setup,
 * which picks the managed object by kind. At call time checkAccess and findMethodInfo gate
 * permissions, and checkIfActive rejects calls after undeploy or redeploy. setupTransaction then
 * suspends, begins or rejects a transaction according to the method's attribute.
 */
package weblogic.ejb.internal;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EnterpriseBean;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.SessionSynchronization;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.TransactionRequiredException;
import javax.transaction.TransactionRolledbackException;

import weblogic.cluster.ClusterMain;
import weblogic.common.internal.ThreadStorage;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.InvalidValueException;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.deployment.EnvironmentBuilder;
import weblogic.deployment.EnvironmentException;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.EJBDebug;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.CacheDescriptor;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.RoleDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.ejb.extensions.EJBCache;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBFactory;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBStore;
import weblogic.ejb.extensions.Query;
import weblogic.jndi.factories.java.javaURLContextFactory;
import weblogic.jndi.toolkit.ReadOnlyMapBasedNamingStore;
import weblogic.jndi.toolkit.TransientNamingStore;
import weblogic.logging.LogOutputStream;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.MsgAbbrevOutputStream;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.Realm;
import weblogic.security.acl.Security;
import weblogic.security.acl.User;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.TimeTriggerException;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.Debug;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * A EJBHome is the top level class that represents an EJB at runtime.</p>
 */
public abstract class EJBHomeImpl implements EJBHome, EJBFactory, PlatformConstants, JavaRemoteManageable {

  /**
   * Read once when the class is initialized, so changing the property later has no effect on
   * existing homes.
   */
  protected static final boolean verboseDeployment =
    EJBManagerImpl.deploymentDebugProp.getValue();

  private final int DEFAULT_TX_TIMEOUT_MS = 300000;

  private BasicRealm realm;
  private BeanDescriptor beanDescriptor;

  private boolean isUndeployed = false;
  private boolean isRedeployed = false;
  private boolean isReadOnly = false;
  private Class ejbClass;
  private EJBHomeMO ejbHomeMO;
  private EJBCache ejbCache;
  private EJBStore ejbStore;
  protected Context environmentCtx;
  protected SecurityRoleMapping securityRoleMapping;
  /**
   * Bean kind is encoded in this pair: stateless session is (true, false), stateful session is
   * (true, true) and entity is (false, true); the remaining (false, false) matches no kind and
   * fails checkInvariants.
   */
  private boolean isSessionBean;
  private boolean isStateful;
  private boolean isReentrant;
  private boolean cachingIsOK;
  private boolean implementsPersistence;
  private boolean needsSynchronization;
  private boolean usesBeanManagedTx;
  /**
   * Despite the name, setup stores the descriptor's seconds multiplied by 1000 here (30 becomes
   * 30000), and getTransactionTimeoutMS returns it as milliseconds.
   */
  private long txTimeoutSeconds;
  protected String sourceJarFileName;

  private static final boolean debug = false;

  private EJBMetaDataImpl      theEJBMetaDataImpl;
  protected  LogOutputStream      logStream;          // our Log Writer
  protected  ClassLoader          classLoader;
  /**
   * This is the name of the Bean class (aka Implementation class.)
   */
  protected  String               ejbClassName;
  protected  Class                ejbObjectClass;
    
  // Monitoring counters -------------------------------------------------------------------------
  private long numberCommitted;
  private long numberRolledBack;
  synchronized void incrNumberCommitted() { numberCommitted++; }
  synchronized void incrNumberRolledBack() { numberRolledBack++; }
  // --------------------------------------------------------------------------------------------

  private static String url = null;

  public final boolean isSessionBean() {
    return isSessionBean;
  }

  public final boolean isStatelessSessionBean() {
    if (isSessionBean && !isStateful) {
      return true;
    } else {
      return false;
    }
  }

  public final boolean isStatefulSessionBean() {
    if (isSessionBean && isStateful) {
      return true;
    } else {
      return false;
    }
  }

  public final boolean isEntityBean() {
    // Entity beans are the only kind with isSessionBean false, and setEntityBean also sets
    // isStateful, which this test relies on.
    if (!isSessionBean && isStateful) {
      return true;
    } else {
      return false;
    }
  }

  final void setStatelessSessionBean() {
    isSessionBean = true;
    isStateful = false;
  }

  final void setStatefulSessionBean() {
    isSessionBean = true;
    isStateful = true;
  }

  final void setEntityBean() {
    isSessionBean = false;
    isStateful = true;
  }

  final boolean isReentrant() {
    return isReentrant;
  }

  /**
   * return true if caching is OK (i.e. if the entity bean implements
   * ejbLoad() and ejbStore())
   **/
  final boolean isCachingOkay() {
    // A read-only bean is reported cacheable whatever setCachingOkay last stored.
    if (isReadOnly) {
      return true;
    } else {
      return cachingIsOK;
    }
  }

  final void setCachingOkay(boolean cachingIsOK) {
    this.cachingIsOK = cachingIsOK;
  }

  final boolean isCallByReference() {
    try {
      // A bad descriptor value is not expected once setup has succeeded, so it is turned into an
      // assertion error rather than passed to callers.
      return beanDescriptor.getCallByReference();
    } catch (IllegalValueException e) {
      throw new weblogic.utils.AssertionError(
        "Unexpected IllegalValueException " + e);
    }
  }

  final boolean isReadOnlyEJB() {
    return isReadOnly;
  }

  final boolean isPersistentStore() {
    return implementsPersistence;
  }

  final void setPersistentStore(boolean implementsPersistence) {
    this.implementsPersistence = implementsPersistence;
  }

  final boolean needsSynchronization() {
    return needsSynchronization;
  }

  final void setNeedsSynchronization(boolean needsSynchronization) {
    this.needsSynchronization = needsSynchronization;
  }

  public final Class getEJBClass() {
    return ejbClass;
  }

  public final EJBCache getEJBCache() {
    return ejbCache;
  }

  final void setEJBCache(EJBCache ejbCache) {
    this.ejbCache = ejbCache;
  }

  public final EJBStore getEJBStore() {
    return ejbStore;
  }

  final void setEJBStore(EJBStore ejbStore) {
    this.ejbStore = ejbStore;
  }

  public final boolean isUndeployed() {
    return isUndeployed;
  }

  public final boolean isRedeployed() {
    return isRedeployed;
  }

  public final Context getEnvironmentContext() {
    return environmentCtx;
  }

  public void setEnvironmentContext(Context environmentCtx) {
    this.environmentCtx = environmentCtx;
  }

  public SecurityRoleMapping getSecurityRoleMapping() {
    return this.securityRoleMapping;
  }

  public void setSourceJarFileName(String sourceJarFileName) {
    this.sourceJarFileName = sourceJarFileName;
  }

  public String getSourceJarFileName() {
    return this.sourceJarFileName;
  }

  public void log(String message) {
    logStream.info(message);
  }

  public String toString() {
    return getJNDIName().toString();
  }

  public int getMaxBeansInCache() {
    return ejbCache.getCapacity();
  }

  public synchronized void setMaxBeansInCache(int maxBeans)
    throws PropertyChangeException {

    // Locks the home and then the cache, so the size check and the capacity change happen as one
    // step. A new max below 1 or below the number of beans cached is rejected; for example, with
    // 40 cached beans a request for 30 throws InvalidValueException. An IllegalArgumentException
    // from the cache itself is reported the same way.
    synchronized (ejbCache) {
      // validate -------------------
      if (ejbCache.getSize() > maxBeans || maxBeans < 1) {
        throwMaxInvalid();
      }

      try {
        ejbCache.setCapacity(maxBeans);
      } catch (IllegalArgumentException e) {
        throwMaxInvalid();
      }
    }
  }

  private void throwMaxInvalid() throws InvalidValueException {

    throw new InvalidValueException("CacheMaxInvalid",
      "Cannot set cache max to less than the current cache max, which is {0}",
      new Object[] { String.valueOf(ejbCache.getCapacity())});
  }

  int getIdleTimeoutSeconds() {
    CacheDescriptor cacheDescriptor = beanDescriptor.getCacheDescriptor();
    try {
      // A zero idle timeout in the descriptor means no limit, reported as Integer.MAX_VALUE so
      // that callers can compare elapsed time without a special case.
      if (cacheDescriptor.getIdleTimeoutSeconds() == 0) {
        return Integer.MAX_VALUE;
      } else {
        return cacheDescriptor.getIdleTimeoutSeconds();
      }
    } catch (IllegalValueException e) {
      throw new weblogic.utils.AssertionError(
        "Unexpected IllegalValueException from getIdleTimeoutSeconds " + e);
    }
  }

  public long getScrubInterval() {
    // Every home reports -1, and setScrubInterval below never changes it.
    return -1;
  }

  public void setScrubInterval(long interval)
    throws TimeTriggerException {
    // ignored
  }

  // ------------------------------------------------------------------------

  public final void remove(Handle handle) throws RemoteException, RemoveException {
    // The permission check runs before checkIfActive, so a caller without access gets a
    // RemoteException wrapping a SecurityException even when the home is no longer active.
    if (!checkAccess(findMethodInfo("remove(javax.ejb.Handle)"))) {
      Throwable e = new SecurityException(
        "Security violation: insufficient permission to access method");
      throw new RemoteException(e.getMessage(), e);
    }
    checkIfActive();
    if (handle == null) {
      throw new RemoveException("null handle passed to remove()");
    }
    // The handle's object is cast to the server's own EJBObject type; a handle yielding another
    // implementation fails here with a ClassCastException.
    EJBObject ejbObject = (weblogic.ejb.extensions.EJBObject) handle.getEJBObject();
    if (ejbObject == null) {
      throw new RemoveException("Handle is not valid");
    }
    ejbObject.remove();
  }

  public void remove(Object pk) throws RemoveException, RemoteException {
    // Stateless beans have no primary key, so this is refused before any permission or activity
    // check.
    if (isStatelessSessionBean()) {
      throw new RemoteException("Cannot remove stateless session beans using EJBHome.remove(Object primaryKey)");
    }
    if (!checkAccess(findMethodInfo("remove(java.lang.Object)"))) {
      Throwable e = new SecurityException(
        "Security violation: insufficient permission to access method");
      throw new RemoteException(e.getMessage(), e);
    }
    checkIfActive();
    // Lookup and removal failures are sorted by type. RemoveException and RemoteException pass
    // through unchanged, and a FinderException becomes a "not found" RemoveException. Anything
    // else is wrapped in a RemoteException carrying its stack trace. With the base
    // findByPrimaryKey below, the result is its RemoteException rethrown.
    try {
      EJBObject ejbobject = (weblogic.ejb.extensions.EJBObject) this.findByPrimaryKey(pk);
      if (ejbobject == null) {
        throw new RemoveException("Bean with primary key: '" + pk + "' not found in home: '" + this + "'");
      }
      ((EJBObject) ejbobject).remove();
    } catch (RemoveException ex) {
      throw ex;
    } catch (RemoteException ex) {
      throw ex;
    } catch (FinderException ex) {
      throw new RemoveException("Bean with primary key: '" + pk + "' not found in home: '" + this + "'");
    } catch (Exception ex) {
      throw new RemoteException("Exception received while attempting to remove bean with primary key: '" + pk + "' from home: '" + this + "'" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex));
    }
  }

  /**
   * Default for homes without key lookup; subclasses that support it override this, and
   * remove(Object) reaches the override.
   */
  public EJBObject findByPrimaryKey(Object key)
    throws Exception {
    throw new RemoteException("findByPrimaryKey(Object pk) not defined");
  }

  public final HomeHandle getHomeHandle() throws RemoteException {
    checkIfActive();
    return new HomeHandleImpl(this);
  }

  public final EJBMetaData getEJBMetaData()
    throws RemoteException {
    checkIfActive();
    // Built on the first call and returned from the field afterwards. Only entity beans get a
    // primary key class name; for session beans it stays null.
    if (theEJBMetaDataImpl != null) {
      return theEJBMetaDataImpl;
    }
    String primaryKeyClassName = null;
    if (isEntityBean()) {
      primaryKeyClassName = ((EntityBeanDescriptor) beanDescriptor).getPrimaryKeyClassName();
    }
    theEJBMetaDataImpl = new EJBMetaDataImpl(
      this, isCallByReference(),
      beanDescriptor.getHomeInterfaceName(),
      primaryKeyClassName,
      beanDescriptor.getRemoteInterfaceName(),
      isSessionBean(), isStatelessSessionBean());
    return theEJBMetaDataImpl;
  }

  public abstract weblogic.ejb.extensions.EJBObject
    findSessionByPrimaryKey(Object pk)
    throws FinderException, RemoteException;

  public String[] getQueryLanguages() {

    // implemented ONLY for Entity beans
    throw new weblogic.utils.AssertionError(
      "Illegal call on stateless session bean home");
  }

  public Iterator findByQuery(Query query) throws FinderException, RemoteException {

    // implemented ONLY for Entity beans
    throw new weblogic.utils.AssertionError(
      "Illegal call on stateless session bean home");
  }

  public weblogic.ejb.extensions.EJBObject findOneByQuery(Query query)
    throws FinderException, RemoteException {

    // implemented ONLY for Entity beans
    throw new weblogic.utils.AssertionError(
      "Illegal call on stateless session bean home");
  }

  public abstract EJBContext allocateEJBContext();

  public abstract void releaseEJBContext(EJBContext ejbContext);

  /**
   * Creates the bean reflectively, so the bean class needs an accessible no-argument constructor.
   * Any failure becomes an unchecked exception that carries the original stack trace as text.
   */
  final EnterpriseBean allocateBean() {
    try {
      return (EnterpriseBean) getEJBClass().newInstance();
    } catch (Exception e) {
      throw new RuntimeException(
        "Could not instantiate bean of type: '" + getEJBClass() + "'"
          + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e));
    }
  }

  public abstract weblogic.ejb.extensions.EJBObject allocateEJBObject();

  protected abstract EJBObject wrapEJBObject(EJBObject ejbObject);

  /**
   * Prevents access to the home after it has been undeployed or
   * redeployed.
   */
  public final void checkIfActive() throws DeploymentException, RemoteException {

    // Redeploy sets both flags, so this is tested first to give a redeployed home the more
    // specific RedeploymentException instead of the plain DeploymentException.
    if (isRedeployed) {
      throw new RedeploymentException("bean home has been redeployed");
    }

    if (isUndeployed) {
      throw new DeploymentException("bean home has been undeployed");
    }
  }

  public final String getJNDINameAsString() {
    return getJNDIName().toString();
  }

  public final Name getJNDIName() {
    try {
      // Here we replace '/' char with a '.' char to satisfy EJB clients that
      // expect JNDINames to contain '.' instead of '/'
      String jndiName = new String(beanDescriptor.getJNDIName()).replace('/', '.');
      return new CompositeName(jndiName);
    } catch (InvalidNameException e) {
      throw new weblogic.utils.AssertionError(e);
    }
  }

  public final long getTransactionTimeoutMS() {
    // Holds milliseconds, as computed in setup.
    return txTimeoutSeconds;
  }

  public final boolean usesBeanManagedTx() {
    return usesBeanManagedTx;
  }

  public final String getURL() {
    T3Srvr t3Srvr = T3Srvr.getT3Srvr();
    EJBDebug.assert_(t3Srvr != null);
    // Except for stateful session homes, the URL is cached in a static field shared by every home,
    // so it reflects the protocol and address seen on the first call and is never rebuilt afterwards.
    if (url == null || isStatefulSessionBean()) {
      // The protocol comes from the current caller's connection, so a stateful home builds a fresh
      // URL on every call and returns it without touching the shared cache.
      StringBuffer protocol = getOriginalProtocol();
      if (ClusterMain.inCluster() &&
          ClusterMain.getDNSName() != null &&
          !isStatefulSessionBean()) {
        protocol.append(ClusterMain.getDNSName());
      } else {
        InetAddress ia = JVMID.localID().address();
        if (t3Srvr.enableReverseDNS()) {
          protocol.append(ia.getHostName());
        } else {
          protocol.append(ia.getHostAddress());
        }
      }
      protocol.append(':');
      protocol.append(t3Srvr.getListener().getPort());
      
      if (isStatefulSessionBean()) {
        return protocol.toString();
      }
      url = protocol.toString();
    }
    return url;
  }

  /* Extracts the protocol the calling client used to connect to the server,
   * read from the abbreviated socket of the caller's request stream, so the
   * URL of this EJB uses the same protocol.
   */
  private StringBuffer getOriginalProtocol() {
    String protocol = null;
    try {
      MsgAbbrevOutputStream out = 
        (MsgAbbrevOutputStream) 
        ThreadStorage.current().getCallerRJVM().getRequestStream();
      // Returns the original socket which has the protocol info
      protocol = out.getAbbrevSocket().getProtocol();
    } catch (Exception e) {
      //any exception leads to the default protocol
      return new StringBuffer("t3://");
    }
    return new StringBuffer(protocol+"://");
  }

  public final BeanDescriptor getBeanDescriptor() {
    return beanDescriptor;
  }

  public final BasicRealm getRealm() {
    return realm;
  }

  /**
   * Reads the beanDescriptor field rather than the parameter, so the field must already be set, as
   * the public setup does before calling this. The bean-kind flags must also be set beforehand,
   * since they choose the stateless or stateful managed object.
   */
  protected void setup(NamingConvention namingConvention,
                       BeanDescriptor beanDescriptor,
                       Properties environmentProperties)
    throws DeploymentException {

    // Set the ejbMO for this home
    if (isStatelessSessionBean()) {
      ejbHomeMO = new EJBStatelessHomeMO(this);
    } else {
      ejbHomeMO = new EJBStatefulHomeMO(this);
    }

    try {
      setupEnvironmentContext(
        this.beanDescriptor.getAllEnvironmentEntries(),
        this.beanDescriptor.getAllResourceReferences(),
        this.beanDescriptor.getAllEJBReferences());
    } catch (Exception e) {
      // Any failure while building the naming context is reported as a deployment failure tied to
      // this descriptor.
      throw new DeploymentException(
        "Could not setup the Environment Context.", e,
        this.beanDescriptor);
    }
  }

  protected void setup() throws Exception {
    // overridden by generated home subclass
  }

  private void setupEnvironmentContext(
    Collection environmentEntries,
    Collection resourceReferences,
    Collection ejbReferences)
    throws NamingException, EnvironmentException {

    // Each home gets its own transient store. Environment entries, resource references, EJB
    // references and a UserTransaction binding are added in that order. The resulting context is
    // what pushEnvironment makes visible as java:comp.
    ReadOnlyMapBasedNamingStore store = new TransientNamingStore();
    EnvironmentBuilder builder =
      new EnvironmentBuilder(store.getContext(null));
    builder.addEnvironmentEntries(environmentEntries);
    builder.addResourceReferences(resourceReferences);
    builder.addEJBReferences(ejbReferences);
    builder.addUserTransaction();
    environmentCtx = builder.getContext();
  }

  public void undeploy() throws DeploymentException {
    // Only the undeployed flag is set, so checkIfActive then raises DeploymentException.
    this.isUndeployed = true;
  }

  public void redeploy() {
    this.isUndeployed = true;
    // Both flags are set; deploy() later clears only isUndeployed, so a redeployed home keeps
    // being refused by checkIfActive.
    this.isRedeployed = true;
  }

  public void deploy() throws DeploymentException {
    // Re-enables an undeployed home, but has no effect on one marked redeployed.
    isUndeployed = false;
  }

  public final synchronized void setup(LogOutputStream logStream, ClassLoader classLoader, 
    BeanDescriptor beanDescriptor, 
    Collection localSecurityRoles) throws DeploymentException {

    // These fields are assigned first because loadClass uses classLoader and the protected setup
    // below reads beanDescriptor.
    this.logStream = logStream;
    this.classLoader = classLoader;
    this.beanDescriptor = beanDescriptor;

    /* Init the EJB class */
    this.ejbClassName = beanDescriptor.getBeanClassName();
    try {
      ejbClass = loadClass(ejbClassName);
    } catch (ClassNotFoundException e) {
      throw new DeploymentException("Could not load the EJB Class.", e,
        beanDescriptor);
    }

    /*  Set the transaction settings for this bean. */
    try {
      // Only session descriptors can declare bean-managed transactions; entity homes always use
      // container-managed ones.
      if (this.beanDescriptor instanceof SessionBeanDescriptor) {
        this.usesBeanManagedTx =
          ((SessionBeanDescriptor) this.beanDescriptor).usesBeanManagedTx();
      } else {
        this.usesBeanManagedTx = false;
      }

      this.txTimeoutSeconds =
        this.beanDescriptor.getTransactionTimeoutSeconds() * 1000L;
    } catch (IllegalValueException e) {
      throw new weblogic.utils.AssertionError(e);
    }

    implementsPersistence = false;
    // Reentrancy and read-only status come from entity descriptors only. For other kinds
    // isReadOnly is left at its current value, false on a new home.
    if (beanDescriptor instanceof EntityBeanDescriptor) {
        boolean ro = false;
        isReentrant = ((EntityBeanDescriptor) beanDescriptor).isReentrant();
    
        try {
            // cache strategy 0 marks a read-only bean
            ro = this.beanDescriptor.getCacheDescriptor().getCacheStrategy() == 0;
        } catch (IllegalValueException e) {
            throw new DeploymentException("Illegal value for the cache strategy " +
                    "in  the weblogic-ejb-jar.xml descriptor.", e,
                    beanDescriptor);
        }
        
        isReadOnly = ro;
    } else {
      isReentrant = false;
    }
    beanDescriptor.getRemoteInterfaceName();
    NamingConvention namingConvention =
      new NamingConvention(beanDescriptor.getBeanClassName(),
        beanDescriptor.getRemoteInterfaceName(),
        beanDescriptor.getHomeInterfaceName());

    // Set only when the bean class implements SessionSynchronization; it is never cleared here,
    // only through setNeedsSynchronization.
    if (SessionSynchronization.class.isAssignableFrom(
      getEJBClass())) {
      needsSynchronization = true;
    }

    String realmName = null;
    if (realmName == null) {
      realmName = "weblogic";
    }
    // The realm is always looked up under the name "weblogic".
    this.realm = Realm.getRealm(realmName);

    // The EJBObject implementation class name is derived from the bean, remote and home interface
    // names and loaded through the same loader as the bean.
    try {
      this.ejbObjectClass =
        loadClass(namingConvention.getEJBObjectClassName());
    } catch (ClassNotFoundException e) {
      throw new DeploymentException("Could not locate EJBOBject class.", e,
        beanDescriptor);
    }

    /* Init the Security Role Map */
    this.securityRoleMapping =
      new SecurityRoleMapping(getRealm(), localSecurityRoles);
    this.securityRoleMapping.setLogStream(logStream);

    // The environment context is built before the subclass hook, so the hook runs with every field
    // of this home already set.
    setup(namingConvention, beanDescriptor, null);
    try {
      setup();
    } catch (Exception e) {
      throw new DeploymentException(
        "Could not call generated home.setup() method.", e,
        beanDescriptor);
    }
  }

  final Class loadClass(String className)
    throws ClassNotFoundException {
    // With no loader, Class.forName(String) resolves through the loader that defined this class.
    if (classLoader == null) {
      // no ClassLoader given; use the default one
      return Class.forName(className);
    } else {
      return classLoader.loadClass(className);
    }
  }

  // Getters and Setters --------------------------------------------------

  public final BaseManagedObjectDef getManagedObject() {
    // Returns the same managed object as getMO, typed for the managed-object framework.
    return ejbHomeMO;
  }

  public final EJBHomeMO getMO() {
    return ejbHomeMO;
  }

  // ----------------------------------------------------------------------

  public boolean beanIsModified(Object handle) {

    // implemented ONLY for Entity beans
    throw new weblogic.utils.AssertionError(
      "Illegal call on stateless session bean home");
  }

  public String getStatefulSessionKey() {

    // implemented ONLY for stateful session beans
    throw new weblogic.utils.AssertionError(
      "Illegal call on stateless session bean home");
  }

  // -- Private Methods ---------------------------------------------------

  private void checkInvariants() {
    // Fails when neither bean kind setter has been called, the one flag combination that matches
    // no kind.
    Debug.assert_(isStatefulSessionBean() || isStatelessSessionBean() || isEntityBean());
  }

  /**
   * Push this home's java:comp naming onto the ThreadEnvironment.
   */
  public final void pushEnvironment() {
    // Push the java:comp environment for this bean on the current
    // stack.
    javaURLContextFactory.pushContext(this.getEnvironmentContext());
  }

  /**
   * Pop this home's java:comp naming from the ThreadEnvironment.
   */
  public final void popEnvironment() {
    javaURLContextFactory.popContext();
  }

  /**
   * A method with no role descriptors is open to everyone. Otherwise the current user needs to be
   * in at least one listed role according to this home's SecurityRoleMapping. For example, with
   * roles admin and teller, a user mapped only to teller passes on the second iteration.
   */
  public boolean checkAccess(MethodInfo methodInfo) {
    Collection allowedRoles = methodInfo.getAllRoleDescriptors();
    if (allowedRoles == null || allowedRoles.size() == 0) {
      return true;
    }
    User currentUser = Security.getCurrentUser();

    SecurityRoleMapping roleMap = this.getSecurityRoleMapping();
    for (Iterator i = allowedRoles.iterator(); i.hasNext();) {
      RoleDescriptor rd = (RoleDescriptor) i.next();
      if (roleMap.isPrincipalInRole(currentUser, rd.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Looks first in the bean's method table, then in the home interface's table. If neither knows
   * the signature, a new MethodInfo holding only the signature is returned, so callers never
   * receive null.
   */
  public MethodInfo findMethodInfo(String methodSignature) {
    BeanDescriptor beanDescriptor = this.getBeanDescriptor();
    MethodInfo methodInfo = beanDescriptor.getMethodInfo(methodSignature);
    if (methodInfo == null) {
      methodInfo =
        beanDescriptor.getHomeInfo().getMethodInfo(methodSignature);
    }
    if (methodInfo == null) {
      methodInfo = new MethodInfo(methodSignature);
    }
    return methodInfo;
  }

  /**
   * Set up the transaction for a call according to the transaction
   * attribute of the called method.
   */
  public final void setupTransaction(
    Transaction tx, MethodInfo methodInfo)
    throws TransactionRolledbackException, RemoteException,
      SystemException {

    // With bean-managed transactions, whatever transaction is on the thread is suspended and the
    // method attribute and the tx argument are ignored, leaving the bean to start its own.
    if (usesBeanManagedTx()) {
      // we start suspended if we are using Bean-managed txs

      // Suspend the systems transaction
      TxUtils.getTransactionManager().suspend();
      return;
    }

    short txAttribute = getTransactionAttribute(methodInfo);
    // Force attribute to NOT_SUPPORTED if the EJB is read only.
    if (isReadOnlyEJB()) {
      // Read-only entity beans therefore always run with any caller transaction suspended,
      // whatever the descriptor says.
      txAttribute = 0; // TX_NOT_SUPPORTED
    }

    // Determine if this tx is valid before we go any further
    checkTxValid(tx, txAttribute);

    switch (txAttribute) {

      case 0 : // TX_NOT_SUPPORTED
        // the caller is not allowed to have a transaction
        // suspend the current transaction
        TxUtils.getTransactionManager().suspend();
        break;
      case 4 : // TX_MANDATORY
        if (tx == null) {
          throw new TransactionRequiredException(
            "MethodInfo: '" + this
              + "' specifies transaction attribute as TX_MANDATORY");
        }
        break; // nothing to do here

      case 5 : // TX_NEVER
        if (tx != null) {
          throw new RemoteException(
            "Method " + methodInfo.getMethodName()
              + " is marked TX_NEVER, but was called within a transaction.");
        }
        break;
      case 3 : // TX_REQUIRES_NEW, starts a new transaction

        // first suspend the previous transaction
        TxUtils.getTransactionManager().suspend();
        // now fall through to start a new transaction
      case 1 : // TX_REQUIRED
        // if the caller already has a transaction, then it is used,
        // o.w. a new transaction is started

        if (tx != null && txAttribute == 1) {
          break; // the transaction is used
        }
        // ELSE
        // make sure a transaction is started

        TransactionManager tm = TxUtils.getTransactionManager();
        // The timeout is set before begin because a JTA timeout applies to transactions begun
        // afterwards; 30000 ms becomes 30 seconds.
        tm.setTransactionTimeout((int) (getTransactionTimeoutMS() / 1000));
        try {
          tm.begin();
        } catch (NotSupportedException e) {
          throw new InvalidTransactionException(
            "Transaction could not begin:\n" + e.getMessage());
        }
        // The isolation level is attached only to transactions begun here, never to a caller's
        // transaction that is reused.
        setIsolationLevel(tm.getTransaction(), methodInfo);
        break;
      case 2 : // TX_SUPPORTS
        // the caller's transaction, if any, is used as is
        break;
      default :
        // Only the values 0 to 5 are handled; the message shows the method's raw attribute, which
        // may differ from txAttribute after the read-only override.
        throw new weblogic.utils.AssertionError(
          "Transaction attribute: '"
            + methodInfo.getTransactionAttribute() + "' not recognized");
    }
  }

  private void setIsolationLevel(Transaction tx, MethodInfo methodInfo) {
    // The cast assumes the transaction manager hands out the server's own transaction type.
    weblogic.jts.common.Transaction rootTx = (weblogic.jts.common.Transaction) tx;
    int isol = methodInfo.getTxIsolationLevel();

    // persistent stores default to serializable (8)
    if (isPersistentStore() && isol == -1) {
      isol = 8;
    }
    if (isol != -1) {
      // Set it if not default
      rootTx.setProperty("ISOLATION LEVEL", new Integer(isol));
    }
  }

  private short getTransactionAttribute(MethodInfo methodInfo) {
    short txAttribute = methodInfo.getTransactionAttribute();
    // -1 marks an attribute the descriptor left unset.
    if (txAttribute != -1) {
      return txAttribute;
    }
    // The default
    return 2; // TX_SUPPORTS
  }

  private void checkTxValid(Transaction tx, short txAttribute)
    throws TransactionRolledbackException,
      InvalidTransactionException, SystemException {
    // NEVER, NOT_SUPPORTED and REQUIRES_NEW don't need a valid transaction
    // any others do.
    if (txAttribute == 5
      || txAttribute == 0
      || txAttribute == 3) {
      return;
    }

    // if the transaction is null then there is no transaction
    // for the benefit of other tests we will pass this test
    if (tx == null) {
      // A missing transaction passes here; setupTransaction itself rejects it for MANDATORY.
      return;
    }
    // if we have a transaction, and it is invalid, then we
    // should be very strict of what we allow to continue processing
    switch (tx.getStatus()) {
      // Transactions that are completed, completing, prepared or of unknown state cannot host new
      // work, so they are refused as invalid.
      case Status.STATUS_COMMITTED :
      case Status.STATUS_NO_TRANSACTION : // Null txIdentifier
      case Status.STATUS_UNKNOWN : // illegal transaction
      case Status.STATUS_COMMITTING :
      case Status.STATUS_PREPARED :
      case Status.STATUS_PREPARING :
        throw new InvalidTransactionException(
          "Transaction: '" + tx + "' is invalid"
            + " or already completed");
      // Transactions that are rolled back, rolling back or marked for rollback are reported with
      // the rollback exception, so callers can tell this case from an invalid transaction.
      case Status.STATUS_ROLLEDBACK :
      case Status.STATUS_ROLLING_BACK :
      case Status.STATUS_MARKED_ROLLBACK :
        throw new TransactionRolledbackException(
          "Transaction: '"
            + tx + "' has been rolled back");
      // An active transaction, or any status not listed above, is accepted.
      case Status.STATUS_ACTIVE : // this is good!
      default :
        // any other status is accepted
    }
  }
}
