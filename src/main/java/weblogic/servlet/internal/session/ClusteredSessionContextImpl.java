/*
 * Serves the HTTP sessions of one servlet context from a database table with no in-memory cache.
 * Each call builds a fresh ClusteredSessionJDBC, which reads, inserts or deletes its row over a
 * pooled connection. Ids pass through RSID.getID before reaching the store, and each session that
 * is loaded or created gets the context timeout as its inactive interval. Database failures are
 * logged and become a null result or false instead of an exception.
 */
package weblogic.servlet.internal.session;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpSession;

import weblogic.logging.LogOutputStream;
import weblogic.servlet.internal.ServletContextImpl;

/**
 * This class implements the database store of sessions.
 *
 * <p>
 * This implementation simply stores the session and application data in
 * a database.  No caching is performed at this level.
 * </p>
 */
public class ClusteredSessionContextImpl extends SessionContext {

    /**
     * Static, so each new context overwrites it, and the setting of the most recently built
     * context applies to all of them.
     */
    private static boolean debug = false;

    private static final String CLASS_PREFIX =
            "weblogic.servlet.internal.session.";

    private static final String FACTORY_NAME =
            "weblogic.http.session.ClusteredSessionFactory";
    //************************************* Public **************************************
    /**
     * Creates the context for a servlet.
     *
     * @param ctx ServletContext for the context.
     */
    public ClusteredSessionContextImpl(ServletContextImpl ctx) {
        super(ctx);
        debug = getBooleanProp(debugProp);

        String storeType =
                getStringProp(SessionContext.persistentStoreTypeProp);

        // A missing or non-jdbc store type only logs an error; construction still completes and
        // later calls still go to the database.
        if (! "jdbc".equals(storeType))
            ((LogOutputStream) getLog()).error("PersistentStoreType not jdbc");
    }

    /** (inherit) */
    public Enumeration getIds() {
        try {
            return ClusteredSessionJDBC.getIds(getJdbcProps(), getServletContext().getName());
        } catch (Exception ex) {
            ((LogOutputStream) getLog()).error("Problem finding all keys",ex);
            // Callers receive null, not an empty enumeration, when the query fails.
            return null;
        }
    }

    /** (inherit) */
    public HttpSession getNewSession(String requestedId) {

        String id = RSID.getID(getNextId(requestedId));
        ClusteredSessionJDBC session = null;
        try {
            session =
                    ClusteredSessionJDBC.newSession(id, this, getJdbcProps());
            // The row that dbRefresh reads and dbUpdate writes holds no inactive interval, so the
            // interval comes from the context timeout on every load.
            session.setMaxInactiveInterval(getTimeOut());
        } catch (Exception ex) {
            ((LogOutputStream) getLog()).error("Could not create new session: '" + id + "'", ex);
            return null;
        }

        return session;
    }

    /** (inherit) */
    public HttpSession getSession(String requestedId) {
        String id = RSID.getID(requestedId);
        ClusteredSessionJDBC session = null;

        try {
            session = ClusteredSessionJDBC.getSession(id, this, getJdbcProps());
            session.setMaxInactiveInterval(getTimeOut());
        } catch (Exception ex) {
            // Any failure, including a missing row, is treated as an unknown session and is logged
            // only when debug is on.
            if (debug)
                getLog().log("Could not find requested session ID: " + id +
                             "\n\t Probably it timed out and was later " +
                             "requested from a browser");
            return null;
        }

        // Invalid session check
        long now = System.currentTimeMillis();
        // When checkForInvalidation returns true for the current time, the caller gets null as if
        // no session existed.
        if (session.checkForInvalidation(now))
            return null;

        return session;
    }

    /**
     * Invalidate the session that has timed out.
     *
     * @param id Identity of the session to be invalidated.
     * @param now Time of invalidation.
     */
    boolean invalidateSession(String id, long now) {
        id = RSID.getID(id);
        ClusteredSessionJDBC session = null;

        // Load the session from the DB to check its expiration
        try {
            session = ClusteredSessionJDBC.getSession(id, this, getJdbcProps());
            session.setMaxInactiveInterval(getTimeOut());
        } catch (Exception ex) {
            if (debug)
                getLog().log("Failed to initialize session from DB, session id: " +
                             "'" + id + "'", ex);
            return false;
        }

        // Check for invalidation
        try {
            // A negative now skips the age check and invalidates the session regardless of its
            // age.
            if (now >= 0) {
                int timeout = session.getMaxInactiveInterval();
                // Truncates now to whole seconds and subtracts the timeout: now 125,700 ms with a
                // 60 s timeout gives (125 - 60) * 1000 = 65,000 ms, and a last access at or after
                // that keeps the session.
                long expiration = (now / 1000 - timeout) * 1000;
                // A negative timeout means the session never expires here.
                if (timeout < 0 ||
                    session.getLastAccessedTime() >= expiration) {
                    return false;
                }
                else if (debug) {
                    ((LogOutputStream) getLog()).info("Removing session: '" + id +
                            "' lastAccessed: '" + session.getLastAccessedTime() +
                            "' expiration: " + expiration + "'");
                }
            }
            else if (debug) {
                ((LogOutputStream) getLog()).info("Invalidating session: " + id +
                        " because invalidateSession() " +
                        "was called with currentTime < 0");
            }
            // Reached only when the session has expired or the check was skipped; invalidate also
            // deletes the database row through dbRemove.
            session.invalidate();
        } catch (Exception ex) {
            ((LogOutputStream) getLog()).error("Failed to remove session: '" + id + "'", ex);
            return false;
        }

        return true;
    }

    /** (inherit) */
    public void sync(HttpSession arg) {
    }

    /** (inherit) */
    public void shutdown() {
    }

    //************************************ Private **************************************
    /**
     * produces the properties used to retrieve a connection from
     * the connectionPool manager.
     */
    private Properties getJdbcProps() {
        // Get Connection properties
        Properties props = new Properties();
        // connectionPoolID selects the pool that getConnection opens through the
        // jdbc:weblogic:pool driver.
        props.put("connectionPoolID",
                getStringProp(persistentStorePoolProp));
        // Properties values are strings, so the wait timeout is converted with String.valueOf.
        props.put("weblogic.t3.waitSecondsForConnectionSecs",
                String.valueOf(getIntProp(connWaitTimeoutSecsProp)));

        return props;
    }
}
