/*
 * Serves as the server-side home for stateful session beans and for entity beans. setup reads the
 * bean descriptor and takes the entity or the session branch, each of which may build a persistent
 * store; it then installs either that store or a new StatefulEJBCache as the home's cache. Most
 * cache queries first check whether the cache is a StatefulEJBCache and fall back to false, 0 or
 * null when it is not. Lookups go through findOrCreateEJBObject, which borrows a context from the
 * cache and always releases it afterwards. For read-only entity beans, a daemon scheduled trigger
 * sets a read-timeout flag once per configured interval.
 */
package weblogic.ejb.internal;

import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.boot.ServerClassLoader;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.EJBDebug;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.CacheDescriptor;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.PersistenceDescriptor;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.extensions.EJBStore;
import weblogic.ejb.extensions.Query;
import weblogic.ejb.persistence.InstalledPersistence;
import weblogic.ejb.persistence.PersistenceLoadingException;
import weblogic.ejb.persistence.PersistenceType;
import weblogic.ejb.persistence.ServerInstalledPersistence;
import weblogic.ejb.persistence.spi.CMPDeployer;
import weblogic.ejb.pstore.nonTxPSFile;
import weblogic.service.ServiceFactory;
import weblogic.service.ServiceStub;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;
import weblogic.utils.Debug;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.jar.JarFile;
import weblogic.utils.jars.JarLoader;

/**
 * StatefulEJBHome represents the Stateful specific functionality
 * of a beaninfo on the server side.
 *
 * @see weblogic.ejb.internal.EJBHomeImpl
 */
public abstract class StatefulEJBHome 
    extends EJBHomeImpl 
    implements Triggerable, Schedulable, Remote {

    private static final boolean verbose = false;
    private static final boolean debug = false;

    /**
     * Prefix of the generated stateful session keys, taken from the
     * time the home was set up.
     */
    private String startupTime;
    /**
     * Static, so it is shared by every home loaded by this class's loader; it is only incremented
     * under the StatefulEJBHome.class lock in getStatefulSessionKey.
     */
    private static int statefulSessionKeyCount = 0;
    /**
     * Set only for entity beans by initializeIsModifiedMethod; while it is null, beanIsModified
     * treats every non-read-only bean as modified.
     */
    private Method isModifiedMethod;
    /**
     * Loaded from the entity descriptor's primary key class name; session homes leave it null.
     */
    private Class primaryKeyClass;
    /**
     * Defaults to true; for entity beans it is replaced by the descriptor's
     * delay-updates-until-end-of-tx value, and falls back to true when that value is illegal.
     */
    private boolean boxCarUpdates = true;
    /**
     * Created once in the constructor and never replaced, so every caller of getLockManager shares
     * the same instance.
     */
    private final LockManager lockManager;
    /**
     * Becomes true only when the entity descriptor declares bean-managed persistence; callFind
     * uses it together with dbIsShared.
     */
    private boolean isBeanManagedPersistence=false;
    /**
     * Defaults to true; entity setup reads it from the persistence descriptor, and caching is
     * allowed only when it is false.
     */
    private boolean dbIsShared=true;

    /**
     * The cache type read from the bean's cache descriptor.
     */
    private int cacheType;

    /**
     * The passivation strategy read from the bean's cache descriptor.
     */
    private int passivationStrategy;

    protected Class pkClass;
    protected Class pkWrapperClass;

    /**
     * Created only in the session branch of setup, from the idle timeout in milliseconds and the
     * swap directory of the file store.
     */
    private StatefulSessionSweeper sessionSweeper;
    private long passivationCount = 0;

    /**
     * Only the lock manager is built here; every other field waits for setup.
     */
    protected StatefulEJBHome() {
        lockManager = new LockManagerImpl();
    }

    /**
     * Synchronized on the home, so concurrent passivations of beans from the same home cannot lose
     * increments.
     */
    final synchronized void incPassivationCount() {
        passivationCount++;
    }

    public long getPassivationCount() {
        return this.passivationCount;
    }

    /**
     * Reports 0 when the installed cache is not a StatefulEJBCache, for example when a store was
     * installed as the cache.
     */
    final long getMaxUsedSize() {
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).getMaxUsedSize();
        }
        return 0;
    }

    public final LockManager getLockManager() {
        return lockManager;
    }

    /**
     * Session homes get SessionEJBContext and all other homes get EntityEJBContext; the home is
     * passed in so the context can reach back to it.
     */
    public final EJBContext allocateEJBContext() {
        if (isSessionBean())
            return new SessionEJBContext(this);
        else
            return new EntityEJBContext(this);
    }

    /**
     * The cast requires a context obtained from allocateEJBContext or another BaseEJBContext; any
     * other EJBContext throws ClassCastException.
     */
    public final void releaseEJBContext(EJBContext ejbContext) {
        ((BaseEJBContext) ejbContext).release();
    }

    public EJBObject findSessionByPrimaryKey(Object primaryKey) 
        throws FinderException, RemoteException {
        // This method just calls findOrCreateEJBObject with the
        // right semantics for Stateful session
        // Returns null unless this is a stateful session home, otherwise
        // uses findOrCreate...().
        //
        if (!isStatefulSessionBean())
            return null;

        checkIfActive();
        return findOrCreateEJBObject(primaryKey);
    }

    public final EJBObject allocateEJBObject() {
        BaseEJBObject ejbObject = null;

        try {
            // ejbObjectClass comes from the base setup. Any failure to instantiate it becomes a
            // RuntimeException whose message carries the cause's stack trace.
            ejbObject = (BaseEJBObject) ejbObjectClass.newInstance();
            // Links the new object back to this home before it is handed out.
            ejbObject.setEJBHome(this);
            return ejbObject;
        } catch (Exception e) {
            throw new RuntimeException(
                "Could not instantiate eo of type: '" + ejbObjectClass+"'"
                + weblogic.utils.PlatformConstants.EOL +
                StackTraceUtils.throwable2StackTrace( e )
                );
        }
    }

    /**
     * wrapEJBObject turns a weblogic ejbobject into a stub or passes
     * it through unchanged.
     */
    protected final javax.ejb.EJBObject wrapEJBObject(
        javax.ejb.EJBObject ejbObject) 
    {
        // Special case just return the ejb object if this is a
        // stateful session. The Client side doesn't want stubs.
        if (isStatefulSessionBean())
            return ejbObject;
        // From here on the bean is not a stateful session, so the deployed home is looked up under
        // its JNDI name; a naming failure is treated as an assertion error.
        EJBHome home = null;
        ServiceStub stubDelegate = null;

        try {
            home = (EJBHome) 
                ((new InitialContext()).lookup(getJNDIName()));
        } catch (NamingException ne) {
            throw new weblogic.utils.AssertionError(ne);
        }

        // Only read-only beans are turned into service stubs, keyed by the object's primary key;
        // for all other beans stubDelegate stays null.
        if (isReadOnlyEJB()) {
            try {
                stubDelegate = ServiceFactory.getStub(
                        ejbObject, home, ejbObject.getPrimaryKey());
            } catch (java.rmi.RemoteException re) {
                throw new weblogic.utils.AssertionError(re);
            }
        }

        // A null stub, whether the bean is not read-only or ServiceFactory returned none, passes
        // the object through unchanged.
        if (stubDelegate == null) 
            return ejbObject;

        try {
            return (EJBObject) stubDelegate;
        } catch (ClassCastException cce) {
            throw new weblogic.utils.AssertionError(
                "stub: '" + stubDelegate + "' is not an instance of: '" + 
                ejbObjectClass + "'"
                );
        }
    }

    public java.lang.Class getPkWrapperClass(){
        return pkWrapperClass;
    }

    public java.lang.Class getPkClass(){
        return pkClass;
    }

    public Class getPrimaryKeyClass() {
        return primaryKeyClass;
    }

    public boolean isBeanManagedPersistence(){
        return isBeanManagedPersistence;
    }

    /**
     * Determines whether a bean instance should be stored.  If the
     * home is read-only, this method automatically returns false.
     * Otherwise, if there is no isModified method defined, this
     * method returns true.  If there is an isModified method defined,
     * this method returns the result from calling that method on the
     * bean instance, or true if that call fails.
     */
    public boolean beanIsModified(Object bean) {
        if (isReadOnlyEJB()) {
            return false;
        } else if (isModifiedMethod != null) {
            try {
                // The method is invoked with no arguments. Any exception, including a
                // ClassCastException from a non-Boolean result, is logged and counts as modified.
                return ((Boolean)isModifiedMethod.invoke(bean, null)).booleanValue();
            } catch (Exception e) {
                log("Error invoking isModifiedMethod: " + e);
                return true;
            }
        } else {
            return true;
        }
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getPassivationStrategy() {
        return passivationStrategy;
    }

    /**
     * Generates a unique stateful session key.  This can be used by the
     * ejb-container in generating primary keys for stateful session beans.
     */
    public String getStatefulSessionKey() {
        // The counter is read and incremented under a class-wide lock so two homes never get the
        // same number. With startupTime "98765_" and a counter at 6, the key is "98765_7".
        int n;
        synchronized(StatefulEJBHome.class) {
            n = ++statefulSessionKeyCount;
        }
        return startupTime + n;
    }

    /**
     * Given the primary key, get the corresponding bean
     * associated with the primary key, and return a stub 
     * on that EJB.
     * Primarily used by the EJB runtime.
     *
     * @param primaryKey Primary key of the bean where a stub 
     * is requested.
     */
    public EJBObject findOrCreateEJBObject(Object primaryKey) 
        throws ObjectNotFoundException, RemoteException {
        // The calling thread becomes the owner that the cache uses when it hands out and takes
        // back the context.
        return findOrCreateEJBObject(primaryKey, Thread.currentThread());
    }

    // same as findOrCreateEJBObject, but need someway to specify different
    // current thread
    EJBObject findOrCreateEJBObject(Object primaryKey, Object thread) 
        throws ObjectNotFoundException, RemoteException {

        BaseEJBContext ctx = null;
        // This cast requires the installed cache to be a StatefulEJBCache; any other cache throws
        // ClassCastException here.
        StatefulEJBCache cache = (StatefulEJBCache)getEJBCache();

        try {
            // If getEJBContext throws, ctx stays null and the finally block has nothing to
            // release.
            ctx = cache.getEJBContext(primaryKey, thread);
            return (EJBObject) wrapEJBObject(
                    (EJBObject)ctx.getEJBObject());
        } finally {
            if (ctx != null) {
                // Runs even when wrapping throws, so a borrowed context is always returned to the
                // cache for the same thread.
                cache.releaseEJBContext(ctx, thread);
            }
        }
    }

    public boolean getBoxCarUpdates() {
        return boxCarUpdates;
    }

    protected void setup(NamingConvention generator, 
                         BeanDescriptor bd,
                         Properties eosi) throws DeploymentException {
        try {
            // Base setup must succeed first, because ejbObjectClass, the EJB class and the
            // descriptor used below all come from it; any failure becomes a DeploymentException
            // that names the descriptor.
            super.setup(generator, bd, eosi);
        } catch (Exception e){
            throw new DeploymentException(
                "Could not do base setup of the bean's home.", e, bd);
        }

        // Cleared here; the CMP entity path and the session path set it back to true once their
        // store is built.
        this.setPersistentStore(false);

        long time = System.currentTimeMillis();
        // A home set up at 98765 ms gets the prefix "98765_", so its session keys run "98765_1",
        // "98765_2", and so on.
        this.startupTime = time + "_" ;

        try {
            // An illegal passivation strategy or cache type in the descriptor is treated as an
            // assertion error rather than a deployment error.
            this.passivationStrategy = 
                bd.getCacheDescriptor().getPassivationStrategy();
        } catch (IllegalValueException ive) {
            throw new weblogic.utils.AssertionError(ive);
        }

        try {
            this.cacheType = bd.getCacheDescriptor().getCacheType();
        } catch (IllegalValueException ive) {
            throw new weblogic.utils.AssertionError(ive);
        }

        // Any class that implements EntityBean takes the entity path; every other bean class is
        // set up as a stateful session bean.
        if (javax.ejb.EntityBean.class.isAssignableFrom(this.getEJBClass())) {

            //
            // Entity Bean Initialization
            //
            EntityBeanDescriptor ebd = (EntityBeanDescriptor)bd;
            this.setEntityBean();

            // The primary key class and the store are set up before the persistence-descriptor
            // flags. The read timer comes last and needs the read-only status.
            initializePrimaryKeyClass(ebd);
            initializeEntityEjbStore(generator, bd, ebd);
            initializeIsModifiedMethod();
            initializeBoxCarUpdates();
            initializeReadTimer();
            if(ebd.isBeanManagedPersistence())
                isBeanManagedPersistence=true;
        } else {
            //
            // Stateful Bean Initialization
            //
            this.setStatefulSessionBean();

            // Beans that implement SessionSynchronization are marked so that the container will
            // deliver transaction callbacks to them.
            if( javax.ejb.SessionSynchronization.class.isAssignableFrom( this.getEJBClass() ) )
                this.setNeedsSynchronization( true );

            initializeSessionEjbStore(bd, generator);

            long idleTimeout = 0;
            try {
                // The descriptor gives seconds; the long multiplier keeps large values from
                // overflowing, so 600 seconds becomes 600000 ms.
                idleTimeout = 
                    bd.getCacheDescriptor().getIdleTimeoutSeconds() * 1000L;
            } catch (IllegalValueException ive) {
                throw new DeploymentException(
                    "Caught exception while deployment bean "+bd.getEJBName(),
                    ive);
            }
            // This cast holds because initializeSessionEjbStore has just installed an instance of
            // the nonTxPSFile class by name.
            File swapDir = ((nonTxPSFile)getEJBStore()).getPersistDir();
            sessionSweeper = new StatefulSessionSweeper(idleTimeout, 
                                                        swapDir,
                                                        super.logStream);
        }

        // Only a bean-managed entity bean reaches this point without a store, and it gets a fresh
        // StatefulEJBCache; otherwise the store itself becomes the cache.
        if (getEJBStore() == null) {
            setEJBCache(new StatefulEJBCache(this, bd, true));
        } else {
            setEJBCache(getEJBStore());
        }
    }

    private void initializePrimaryKeyClass(EntityBeanDescriptor ebd) 
        throws DeploymentException {
        String pkClassName = ebd.getPrimaryKeyClassName();
        try {
            // Any load failure, not only a missing class, becomes a DeploymentException whose
            // message includes the key class name, this home and the stack trace.
            this.primaryKeyClass = loadClass(pkClassName);
        } catch (Exception e) {
            throw new DeploymentException("Primary key class: '"
            + ebd.getPrimaryKeyClassName() + "' for home: '" + this
            + "' not found"+weblogic.utils.PlatformConstants.EOL+
            StackTraceUtils.throwable2StackTrace( e ),e);
        }
        if (verboseDeployment)
            Debug.say("primaryKeyClassName: '" + pkClassName + "'");
    }

    private void initializeIsModifiedMethod() {
        // Reset first so a missing or unknown method name leaves it null, and beanIsModified then
        // falls back to true.
        isModifiedMethod = null;
        String methodName = 
            getBeanDescriptor().getPersistenceDescriptor().getIsModifiedMethodName();
        if (methodName != null) {
            try {
                // getMethod finds only a public no-argument method, including inherited ones. A
                // return type other than boolean is only logged and the method is still kept.
                isModifiedMethod = getEJBClass().getMethod(methodName);
                if (isModifiedMethod.getReturnType() != Boolean.TYPE)
                    log("isModifiedMethod: '" + methodName 
                                    + "' does not "+"return a boolean");
            } catch (NoSuchMethodException e) {
                log("isModifiedMethod: '" + methodName + "' not found");
            }
        }
        if (verboseDeployment) 
            Debug.say("isModifiedMethod: '" + isModifiedMethod + "'");
    }

    private void initializeEntityEjbStore(NamingConvention generator,
                                          BeanDescriptor bd,
                                          EntityBeanDescriptor ebd) 
        throws DeploymentException 
    {
        PersistenceType pType;

        // Bean-managed persistence skips store creation entirely but still reads dbIsShared below.
        if(ebd.isBeanManagedPersistence()) {
            // bean-managed persistence needs no persistence store
        } else {
            PersistenceDescriptor pd = (PersistenceDescriptor)
                ebd.getPersistenceDescriptor();
            PersistenceDescriptor.PersistenceTypeUse ptu = 
                pd.getPersistenceUse();
            pd.getPersistenceTypeAnnotation(ptu.getIdentifier(), 
                                            ptu.getVersion());

            InstalledPersistence ip = null;
            try {
                ip = new ServerInstalledPersistence();
            } catch (PersistenceLoadingException e) {
                throw new DeploymentException(
                    "Could not open persistence types installed "
                    + "in this server.", e, bd);
            }
            // The installed persistence type is matched by the identifier and version named in the
            // descriptor's persistence-use entry.
            pType = ip.getInstalledType(
                ptu.getIdentifier(), ptu.getVersion());

            File sourceFile =
                pType.getVendor().getSourceFile();

            // When this home was loaded by a JarLoader, deploy the
            // persistence vendor's jar into the parent server class loader.
            ClassLoader parentLoader;
            // The vendor jar is deployed only when this class came from a JarLoader whose parent
            // is a ServerClassLoader; any other parent just logs and relies on the classpath.
            if (this.getClass().getClassLoader() instanceof JarLoader) {
                parentLoader =
                    ((JarLoader) this.getClass().getClassLoader())
                    .getParentWithoutBreakingJDK12();
                if ( parentLoader instanceof ServerClassLoader ) {
                    ServerClassLoader serverLoader =
                        (ServerClassLoader) parentLoader;
                    try {
                        serverLoader.deploy( new JarFile( sourceFile ) );
                    } catch (java.io.IOException ioe) {
                        throw new DeploymentException(
                            "Could not deploy ejb-jar file into Server ClassLoader.",
                            ioe, bd );
                    }
                } else {
                    // Try to continue on and find the persistence
                    // framework on the classpath.
                    EJBDebug.log("Server cannot load: "+sourceFile+" dynamically.  "
                        +"Attempting to load from classpath");
                }
            }

            // The generated store class name is derived by the naming convention from the
            // persistence type's identifier.
            String ejbStoreName = generator.getEjbStoreClassName(
                pType.getIdentifier());
            if (verboseDeployment)
                EJBDebug.log("StatefulEJBHome:ejbStoreClassName is "+ejbStoreName);

            CMPDeployer deployer = null;
            try {
                // The deployer gets the entity descriptor and the bean's source jar; any failure
                // to create it stops deployment.
                deployer = 
                    pType.setupDeployer(ebd, new File(sourceJarFileName), null);
            } catch (Exception e) {
                throw new DeploymentException( 
                    "Could not setup the CMP Deployer associated with this bean.",
                    e, bd);
            }
            
            EJBStore ejbStore = null;
            try {
                ejbStore = (EJBStore) loadClass(ejbStoreName).newInstance();
            }
            catch (java.lang.NoClassDefFoundError e) {
                throw new DeploymentException( 
                    "Could not create the persistence store for this bean.",
                    e, bd);
            }
            catch (Exception e) {
                throw new DeploymentException( 
                    "Could not create the persistence store for this bean.",
                    e, bd);
            }
            
            try {
                // The deployer configures the store before the store runs its own setup with the
                // bean class and an empty parameter table.
                deployer.setupEJBStore(ejbStore);
                ejbStore.setup(this, ((EntityBeanDescriptor)bd).getBeanClass(), bd,
                               new Hashtable());
            } catch (Exception e) {
                throw new DeploymentException( 
                    "Could not setup the persistence store for this bean.",
                    e, bd);
            }

            // The store is installed on the home and marked persistent before the second setup
            // call, which takes this home, the descriptor and false.
            this.setEJBStore(ejbStore);
            this.setPersistentStore(true);
            ejbStore.setup(this, bd, false);
        }

        try {
            // Caching is allowed only when the database is not shared, so that no other writer can
            // change the rows behind the cached beans.
            dbIsShared = ((EntityBeanDescriptor)bd).getPersistenceDescriptor().getDbIsShared();
            this.setCachingOkay( !dbIsShared );
        } catch (IllegalValueException e) {
            throw new weblogic.utils.AssertionError (e);
        }

        if (verboseDeployment) 
            Debug.say("isCachingOkay: '" + isCachingOkay() + "'");
    }

    private void initializeBoxCarUpdates() {
        try {
            // An illegal value falls back to true, which keeps the same default as the field.
            boxCarUpdates = getBeanDescriptor().getPersistenceDescriptor().getDelayUpdatesUntilEndOfTx();
        } catch (IllegalValueException e) {
            boxCarUpdates = true;
        }
        if (verboseDeployment) 
            Debug.say("boxCarUpdates: '" + boxCarUpdates + "'");
    }

    private void initializeSessionEjbStore(BeanDescriptor bd, 
                                            NamingConvention generator)
        throws DeploymentException 
    {
        // The file-based session store is loaded by class name and must be an EJBStore, or the
        // cast fails into a DeploymentException.
        String storeName = "weblogic.ejb.pstore.nonTxPSFile";
        this.setPersistentStore(true);
        try {
            this.setEJBStore((EJBStore) loadClass(storeName).newInstance());
        } catch (Exception e) {
            throw new DeploymentException("Unable to load persistent store class",
                                                    e);
        }
        String swapDirName =
            bd.getPersistenceDescriptor().getStatefulSessionPersistentStoreDir();

        Hashtable params = null;
        // With no directory in the descriptor, params stays null and the store's setup receives
        // null.
        if (swapDirName != null) {
            params = new Hashtable();
            params.put("persistentDirectoryRoot", swapDirName);
        }
        try {
            this.getEJBStore().setup(this, getEJBClass(), bd, params);
        } catch (Exception e) {
            throw new DeploymentException("Error initializing persistent store",
                                                    e);
        }
    }

    //////////////////////////////// TIME SERVICE

    /**
     * Returns the scrub interval of the cache.
     */
    public long getScrubInterval() {
        // Reports 0 when the cache is not a StatefulEJBCache.
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).getScrubInterval();
        }
        return 0;
    }

    /**
     * Sets a new scrub interval on the cache.
     */
    public void setScrubInterval(long scrubInterval) 
        throws TimeTriggerException {
        // With any other cache the new interval is dropped without error.
        if (getEJBCache() instanceof StatefulEJBCache) {
            ((StatefulEJBCache)getEJBCache()).
                setScrubInterval(scrubInterval);
        }
    }

    //////////////////////////////// CACHE

    boolean isActive(Object ppk) {
        // These state queries all delegate to a StatefulEJBCache and report false or 0 for any
        // other cache.
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).isActive(ppk);
        }
        return false;
    }

    boolean isInActive(Object primaryKey) {
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).isInActive(primaryKey);
        }
        return false;
    }

    boolean isPassivated(Object primaryKey) {
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).isPassivated(primaryKey);
        }
        return false;
    }

    long getTimeSinceIdled(Object primaryKey) {
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).getTimeSinceIdled(primaryKey);
        }
        return 0;
    }

    int countWaiters(Object primaryKey) {
        if (getEJBCache() instanceof StatefulEJBCache) {
            return ((StatefulEJBCache)getEJBCache()).countWaiters(primaryKey);
        }
        return 0;
    }

    /**
     * Returns an array of the bean objects that are in the cache.
     *
     * @return the cached beans, or null if the cache is not a
     * StatefulEJBCache
     */
    public Object[] getBeansInCache() {
        // Provide a way to dump the beans in the cache
        if (getEJBCache() instanceof StatefulEJBCache) {
            // Returns null, not an empty array, when the cache is not a StatefulEJBCache.
            return ((StatefulEJBCache)getEJBCache()).getBeansInCache();
        }
        return null;
    }

    /**
     * Tells the cache whether findByPK calls ejbLoad.
     */
    public boolean getFindByPKCallsEjbLoad() {
    	// The answer is always true for this home.
    	return true;
    }

    //////////////////////////////// QUERY

    public String[] getQueryLanguages() {
        // Query support is delegated wholly to the installed store; the next two finders do the
        // same.
        return getEJBStore().getQueryLanguages();
    }

    public Iterator findByQuery(Query query) 
        throws RemoteException, FinderException 
    {
        return getEJBStore().findByQuery(query);
    }

    public EJBObject findOneByQuery(Query query) 
        throws RemoteException, FinderException 
    {
        return getEJBStore().findOneByQuery(query);
    }

    /////////////////////////////////// TIME SERVICE


    private boolean readTimeout = false;
    /**
     * Read-only timeout in milliseconds; it stays 0 for other beans or when the descriptor gives
     * zero seconds.
     */
    private long readIntervalMS;
    private ScheduledTriggerDef readTimer;

    private void initializeReadTimer() {
        // Only read-only beans get a timer.
        if (isReadOnlyEJB()) {

            CacheDescriptor cd = getBeanDescriptor().getCacheDescriptor();
            long readSeconds;
            try {
                readSeconds = cd.getReadTimeoutSeconds();
            } catch (IllegalValueException ive) {
                throw new weblogic.utils.AssertionError(ive);
            }
            // Seconds become milliseconds, so 30 seconds gives an interval of 30000 ms.
            readIntervalMS = readSeconds * 1000L;

            // A zero interval means no timer is scheduled and the readTimeout flag is never set by
            // a trigger.
            if (readIntervalMS == 0) {
                return;
            }

            try {
                // This home serves as both the schedule and the trigger, so the time service calls
                // back into schedule and trigger below.
                readTimer = T3Srvr.getT3Srvr().getT3Services().
                    time().getScheduledTrigger(this, this);

                // The trigger is made a daemon before it is scheduled.
                readTimer.setDaemon(true);
                readTimer.schedule();
            } catch (TimeTriggerException tte) {
                // A scheduling failure is only logged; deployment goes on without the timer.
                log( "Error setting of read-timeout-seconds timer "+tte);
            }
        }
    }

    /**
     * Set by trigger and cleared only through setReadTimeout.
     */
    boolean getReadTimeout() {
        return readTimeout;
    }

    void setReadTimeout(boolean b) {
        readTimeout = b;
    }

    /**
     * The next firing is one interval after the given time; with an interval of 30000, a call at
     * 1000 returns 31000.
     */
    public long schedule(long currentTime) {
        return currentTime + readIntervalMS;
    }

    public void trigger(Schedulable tt) {
        // The Schedulable argument is ignored; each firing only raises the flag.
        readTimeout = true;
    }

    public boolean dbIsShared(){
        return dbIsShared;
    }

    protected boolean callFind(Object key){
        // Check if the bean is in the cache, as if it is a find is not needed
        if( isBeanManagedPersistence && !dbIsShared ){
            // A find is skipped only for a bean-managed, unshared-database home whose cache
            // already holds the key; for example, a cached key "A" returns false, while an
            // uncached "B" or any shared-database home returns true.
            if( ((StatefulEJBCache)getEJBCache()).containsPK( key ) == true )
                return false;
            else
                return true;
        } else return true;
    }
}
