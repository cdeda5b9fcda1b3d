package weblogic.ejb.internal;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.ObjectNotFoundException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.CacheDescriptor;
import weblogic.ejb.extensions.CacheFullException;
import weblogic.ejb.extensions.EJBCache;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.extensions.LockTimedOutException;
import weblogic.logging.LogOutputStream;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Cache of stateful bean contexts, keyed by primary key.
 */
public class StatefulEJBCache
implements EJBCache, Triggerable, Schedulable, PlatformConstants
{
    private static final boolean debug = false;
    /**
     * Only the descriptor-configured idle timeout changes scrubIntervalMillis at setup; the
     * default below applies until setup runs.
     */
    private static final boolean verbose = EJBManagerImpl.cacheDebugProp.getValue();

    private StatefulEJBHome ejbHome;
    private LogOutputStream logStream;
    private BaseCache cache;
    private LockManager lockManager;

    private long maxEverSize;

    /**
     * The timer, used to scrub for idle entries.
     **/
    private ScheduledTriggerDef scrubTimer;

    /**
     * Creates a cache that still needs to be set up.
     **/
    public StatefulEJBCache() {
        logStream = new LogOutputStream("StatefulEJBCache");
    }

    /**
     * Creates a cache and sets it up for the given home.
     **/
    public StatefulEJBCache(EJBHome home, BeanDescriptor bd, boolean shared) {
        this();
        setup(home, bd, shared);
    }


    /**
     * EJBCacheInterface setup
     **/
    public void setup(EJBHome home, BeanDescriptor bd, boolean shared) {
        ejbHome = (StatefulEJBHome)home;

        CacheDescriptor cd = bd.getCacheDescriptor();
        int maxBeansInCache;
        try {
            maxBeansInCache = cd.getMaxBeansInCache();
        } catch (IllegalValueException iv) {
            throw new weblogic.utils.AssertionError(iv);
        }

        try {
            // Seconds become milliseconds; a timeout of 300 gives 300000 ms.
            scrubIntervalMillis = cd.getIdleTimeoutSeconds() * 1000L;
        } catch (IllegalValueException iv) {
            throw new weblogic.utils.AssertionError(iv);
        }
        try {
            // If set to zero it is not active.
            if (scrubIntervalMillis != 0) {
                scrubTimer =
                        ((T3Srvr)T3Srvr.getT3Srvr()).getT3Services().time()
                        .getScheduledTrigger(this, this);
                // Make the scrubbing timer a daemon, so that
                // it doesn't block VM-shutdown.
                scrubTimer.setDaemon(true);
                scrubTimer.schedule();
                scrubCount = 0;
            }
        } catch (TimeTriggerException e) {
            log("error in setup for StatefulEJBCache:\n "+
                    StackTraceUtils.throwable2StackTrace(e));
        }


        // Here we create the cache type specified in the descriptor
        if (ejbHome.getCacheType() == 1) {
            cache = new LRUCache(maxBeansInCache, ejbHome);
        } else {
            cache = new NRUCache(maxBeansInCache, ejbHome);
        }
        this.lockManager = ejbHome.getLockManager();
    }

    // METHODS TO SUPPORT THE MONITORING/STATISTICING OF A CACHE
    public int getSize() {
        int sz = cache.size();
        if (sz > maxEverSize) {
            maxEverSize = sz;
        }
        return sz;
    }
    public long getMaxUsedSize() {
        return maxEverSize;
    }
    public int getCapacity() {
        return cache.getMaxBeansInCache();
    }
    public void setCapacity(int newSize) {
        // Shrinking below the recorded peak resets the peak to zero.
        if (newSize < maxEverSize) {
            maxEverSize = 0;
        }
        cache.setMaxBeansInCache(newSize);
    }


    public Object[] getBeansInCache() {
        return cache.getBeansInCache();
    }
    boolean isActive(Object key) {
        return cache.isActive(key);
    }
    boolean isInActive(Object key) {
        return cache.isInActive(key);
    }
    boolean isPassivated(Object key) {
        return cache.isPassivated(key);
    }
    boolean containsPK(Object key) {
        return cache.containsPK(key);
    }
    long getTimeSinceIdled(Object key) {
        return cache.getTimeSinceIdled(key);
    }
    int countWaiters(Object key) {
        return lockManager.countWaiters(key);
    }



    private void log(String s) {
        logStream.info(s);
    }


    public EJBHome getEJBHome() {
        return ejbHome;
    }
    /**
     * The context is detached from its EJB object; this is used when a context is handed out
     * uncached.
     */
    private void clearEo(BaseEJBContext ctx) {
        try {
            ((EJBObject)ctx.getEJBObject()).setEJBContext(null);
        } catch (RemoteException e) {
            throw new weblogic.utils.AssertionError("Impossible "+e);
        }
    }

    /**
     * Builds a linked context and EJB object for the given primary key,
     * without any locking or caching.
     **/
    public BaseEJBContext createNewCtx (Object pk) {
        // The object and the context are cross-linked and given the same key. Only entity homes
        // get their context set here.
        StatefulEJBObject eo =
                (StatefulEJBObject)ejbHome.allocateEJBObject();
        BaseEJBContext ctx =
                (BaseEJBContext)ejbHome.allocateEJBContext();

        eo.setPrimaryKey(pk);
        ctx.setPrimaryKey(pk);
        ctx.setEJBObject(eo);
        eo.setEJBContext(ctx);
        if (ejbHome.isEntityBean()) {
            ctx.callSetEJBContext();
        }
        return ctx;
    }

    /**
     * Gets a context for use in a finder.
     * If the lock cannot be taken at once, we must not fail;
     * rather, create an uncached context on the fly.
     * Returns null if the key has no lock entry, or if the
     * database is shared and the lock is owned by someone else.
     */

    public BaseEJBContext getFinderContext(Object pk, Object o)
    throws ObjectNotFoundException, RemoteException {


        // A null key is rejected before any lock or cache lookup.
        if (pk == null) {
            throw new ObjectNotFoundException("primaryKey cannot be null");
        }


        BaseEJBContext ctx = null;
        synchronized(this) {
        try {

            Object owner =
            lockManager.getOwner(pk);

                // With a shared database, an existing lock held by a different owner means there
                // is no context to reuse.
                if (ejbHome.dbIsShared() && owner != o)  return null;
                // Take the lock only if one exists for this key,
                // without waiting.
                lockManager.lockIfExists(pk, o, 0);

                // here we have the lock - so let us handle
                // getting a ctx

                ctx = cache.get(pk);
                if (ctx == null) {
                    lockManager.unlock(pk, o);
                    return null;
                }
                // The pin keeps the entry in the cache until unbind unpins it.
                ctx.pin();
                ctx.setCached(true);
            } catch (NoSuchObjectException nsoe) {
            // NoSuchObjectException means the key has no lock entry. Returning null lets
            // getEJBContext build and insert a fresh context.
            return null;
            } catch (LockTimedOutException lto) {
                // When the lock is busy, the call still succeeds. It gets a throwaway context,
                // detached from its object and marked uncached, so unbind only hands it back to
                // the home.
                ctx = createNewCtx(pk);
                clearEo(ctx);
                ctx.setCached(false);
            }
        }
        return ctx;
    }

    /**
     * Tries to put a freshly built context into the cache.
     * If a context for the key is already cached, that one is
     * pinned and returned instead. If the lock or a cache slot
     * cannot be had, the given context is returned uncached.
     */


    public BaseEJBContext
    attemptFinderCtxCacheInsertion(BaseEJBContext ctx, Object id, Object pk) {
        // Timeout 0 means no waiting. Because the lock is taken before the cache is touched, every
        // cached entry stays locked.
        try {
            // Do not wait for the lock.
            lockManager.lock(pk, id, 0);
            synchronized(this) {
                BaseEJBContext existing = cache.get(pk);
                if (existing != null) {
                    // A context already cached for the key wins, and the caller's new context is
                    // discarded. The lock taken above stays held for that entry.
                    existing.pin();
                    return existing;
                } else {
                    try {
                        // Precondition: every cached context is locked.
                        cache.put(ctx);
                        ctx.pin();
                        ctx.setCached(true);
                        return ctx;
                    } catch (CacheFullException cfe) {
                        // When the cache is full, the lock is released and the context is returned
                        // uncached, so nothing is left locked without a cache entry.
                        lockManager.unlock(pk, id);
                        ctx.setCached(false);
                        clearEo(ctx);
                        return ctx;
                    }
                }
            }
        } catch(NoSuchObjectException nsoe) {
            throw new weblogic.utils.AssertionError(
            "Lock removed while we waited, but we set NO_WAIT");
        } catch (LockTimedOutException lto) {
            ctx.setCached(false);
            clearEo(ctx);
            return ctx;
        }
    }


    public BaseEJBContext getEJBContext(Object pk, Object o)
    throws ObjectNotFoundException, RemoteException {


        // Reuses a cached context if one is available; otherwise builds one and tries to cache it.
        BaseEJBContext ret;
        if ((ret = getFinderContext(pk, o)) != null) {
            return ret;
        }
        BaseEJBContext ctx = createNewCtx(pk);
        BaseEJBContext disposableCtx = attemptFinderCtxCacheInsertion(ctx, o, pk);
        return disposableCtx;
    }

    /**
     * Releases a context obtained for a finder by unbinding it.
     */
    public void releaseEJBContext(BaseEJBContext ctx, Object o) {
        unbind((EJBObject) ctx.getEJBObject(), ctx, o);
    }



    /**
     * Get the BaseEJBContext object associated with the primary key
     * of the given EJBObject. If a hint is given, or nothing is cached
     * for the key, the hint or a newly allocated context is cached.
     */
    private synchronized BaseEJBContext getCtxForPrimaryKey(StatefulEJBObject eo,
            BaseEJBContext hint, Object o)
            throws CacheFullException{
        BaseEJBContext ctx= null;
        Object pk = null;
        try {
            pk = eo.getPrimaryKey();
        } catch (RemoteException r) {
            r.printStackTrace();
            throw new weblogic.utils.AssertionError("Received unexpected RemoteException");
        }

        // A given hint replaces the cache lookup and is put into the cache.
        if (hint==null) {
            ctx = cache.get(pk);
        }
        if (ctx==null) {
            if (hint!=null) {
                ctx = hint;
            } else {
                ctx = (BaseEJBContext)ejbHome.allocateEJBContext();
            }
            ctx.setPrimaryKey(pk);
            // put may throw CacheFullException; bind then releases the lock it took.
            cache.put(ctx);
            // A newly allocated entity instance gets its context before ejbActivate, as in createNewCtx.
            if (hint==null && ejbHome.isEntityBean()) {
                ctx.callSetEJBContext();
            }
        }
        ctx.pin();
        ctx.setCached(true);
        return ctx;
    }


    /**
     * Get, or create a new, EJBContext object for the given EJBObject that
     * passed a method call.
     **/
    public EJBContext bind(EJBObject eo, EJBContext ctx, Object lock, int timeout )
    throws CacheFullException, LockTimedOutException, RemoteException {
        BaseEJBContext ctx2 = (BaseEJBContext) ctx;
        StatefulEJBObject seo = (StatefulEJBObject)eo;

        Object pk = seo.getPrimaryKey();
        try {
            // The lock must be held before caching, which keeps the rule that every cached context
            // is locked.
            lockManager.lock(pk, lock, timeout);
        } catch (LockTimedOutException lto) {
            throw lto;
        } catch (NoSuchObjectException nsoe) {
            throw new NoSuchObjectException("Bean with primary key: '" +
            pk + "' has been deleted from home: '"+
            ejbHome + "'");
        }

        // If we're here, we have the lock. Proceed to try to
        // cache the bean.
        // If the cache is full, free the lock.
        try {
            BaseEJBContext ctx3 = getCtxForPrimaryKey(seo, ctx2, lock);
            ctx3.setEJBObject(seo);
            return ctx3;
        } catch (CacheFullException cfe) {
            lockManager.unlock(pk, lock);
            throw cfe;
        }
    }


    /**
     * Releases a context after a call.
     *
     * An uncached context is simply given back to the home.
     * Otherwise the context is unpinned; a removed or invalidated
     * context is taken out of the cache and given back to the home,
     * any other one is passivated or marked for refresh, depending
     * on the passivation strategy. Finally the lock is released.
     */
    public synchronized void unbind(EJBObject eo, EJBContext ctx, Object lock) {
        BaseEJBContext ctx2 = (BaseEJBContext)ctx;
        Object pk = ctx2.getPrimaryKey();

        // If the context is not cached, then we don't decrement
        // the pin count since we never incremented it in first
        // place.
        if(!ctx2.isCached()) {
            ejbHome.releaseEJBContext(ctx2);
            return;
        }

        ctx2.unpin();

        if (ctx2.isRemoved() || ctx2.isInvalid()) {

            // Exit from cache only if invalid or removed.
            cache.remove(ctx2);
            if(ctx2.isRemoved()) {
                // Only a removed bean loses its lock entry right away. An invalid one keeps it
                // until removeIfUnOwned below finds it unowned.
                lockManager.remove(pk, lock);
            }
            ejbHome.releaseEJBContext (ctx2);
        } else {


            // Strategy 0 passivates after each call. Other strategies keep the bean and may mark
            // it for refresh.
            if (ejbHome.getPassivationStrategy() == 0) {
                cache.passivate(ctx2);
            } else {
                // A failure to read the transaction status leaves the status as no transaction,
                // which leads to a refresh unless caching is allowed.
                int status = javax.transaction.Status.STATUS_NO_TRANSACTION;
                try {
                    Transaction tx = TxUtils.getTransaction();
                    if (tx != null) {
                        status = tx.getStatus();
                    }
                }catch(SystemException se) {}
                // Outside of an active, preparing or prepared
                // transaction the context must be refreshed before
                // its next use, unless caching is allowed.
                if (!((EJBHomeImpl)ejbHome).isCachingOkay() &&
                    status != javax.transaction.Status.STATUS_ACTIVE &&
                    status != javax.transaction.Status.STATUS_PREPARING &&
                    status != javax.transaction.Status.STATUS_PREPARED) {
                    ctx2.setNeedsRefresh(true);
                }
            }
        }
        // The lock is released last, after all cache changes, so no other caller sees a
        // half-updated entry.
        lockManager.unlock(pk, lock);
        if (ctx2.isRemoved() || ctx2.isInvalid()) {
            // Drop the lock entry if no one else holds it.
            lockManager.removeIfUnOwned(pk);
        }
    }
    // Timer stuff below
    private long scrubIntervalMillis = 5 * 60 * 1000;
    private int scrubCount;


    public long schedule(long timeMillis) {
        // Each run is scheduled one scrub interval after the given time; the default interval is 5
        // minutes (300000 ms).
        return timeMillis + scrubIntervalMillis;
    }
    public long getScrubInterval() {
        return scrubIntervalMillis;
    }
    public void setScrubInterval(long millis) throws TimeTriggerException {
        // A new interval replaces a running timer. If no timer was started at setup, none is
        // started here.
        scrubIntervalMillis = millis;
        if (scrubTimer != null) {
            scrubTimer.cancel();
            // Again 0 sets inactive
            if (scrubIntervalMillis != 0) {
                scrubTimer = ((T3Srvr)T3Srvr.getT3Srvr()).getT3Services().time()
                             .getScheduledTrigger(this, this);
    // Make the scrubbing timer a daemon, so that
    // it doesn't block VM-shutdown.
                scrubTimer.setDaemon(true);
                scrubTimer.schedule();
            }
        }
    }


    public synchronized void trigger(Schedulable schedulable) {
        // Periodic scrub of idle cache entries.
        cache.cacheScrubber(scrubIntervalMillis);
    }
}
