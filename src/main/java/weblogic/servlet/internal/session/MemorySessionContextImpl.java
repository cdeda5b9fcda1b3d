/*
 * Keeps each session of a servlet context in a Hashtable in process memory, keyed by RSID.getID of
 * the session id. New sessions are created and stored there, and getSession looks them up and
 * hides those that checkForInvalidation flags. invalidateSession removes timed-out entries from
 * the table before calling remove on them. shutdown forces every stored session out.
 */
package weblogic.servlet.internal.session;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import weblogic.logging.LogOutputStream;
import weblogic.servlet.internal.ServletContextImpl;

public class MemorySessionContextImpl extends SessionContext {

    /**
     * Creates the context.
     */
    public MemorySessionContextImpl(ServletContextImpl ctx) {
	// Field initializers run after this call returns, so the debug flag and table size read their
	// properties through the context that super sets up.
	super(ctx);
    }

    ///////////////////////////////////////////////////////////////////
    // PRIVATE DATA MEMBERS
    ///////////////////////////////////////////////////////////////////

    private final boolean debug = getBooleanProp(debugProp);

    // Sessions keyed by the Session ID
    private Hashtable sessions = 
	new Hashtable(getIntProp(cacheSizeProp));
    
    ///////////////////////////////////////////////////////////////////
    // SESSIONCONTEXT API
    ///////////////////////////////////////////////////////////////////

    public Enumeration getIds() {
	return sessions.keys();
    }

    public HttpSession getNewSession(String oldId) {
	SessionData sess = new MemorySession();
	sess.setSessionContext(this);
	sess.setMaxInactiveInterval(getTimeOut());
	// The session keeps the full id from getNextId while the table key is RSID.getID of it;
	// getSession and invalidateSession apply the same mapping before lookup.
	sess.id = getNextId(oldId);

	sessions.put(RSID.getID(sess.id), sess); 

	return sess;
    }

    public HttpSession getSession(String id) {
	SessionData sess = (MemorySession)sessions.get(RSID.getID(id));

	// requested session doesn't exist
	if (sess == null) {
	    return null;
	}

	// Invalid session check
	long now = System.currentTimeMillis();
	if (sess.checkForInvalidation(now))
	    return null;

	return sess;
    }


    /**
     * Invalidate the session that has timed out.
     *
     * @param id Identity of the session to be invalidated.
     * @param now Time of invalidation.
     */
    boolean invalidateSession(String id, long now) {
	SessionData sess = (MemorySession)sessions.get(RSID.getID(id));
	if (sess == null) 
	    return false;

        if (now >= 0) {
            int timeout = sess.getMaxInactiveInterval();
            // Same second-truncated cutoff as the clustered context: now 125,700 ms and a 60 s
            // timeout give 65,000 ms.
            long expiration = (now/1000-timeout)*1000;
            if (timeout < 0 ||
                sess.getLastAccessedTime() >= expiration) {
                    return false;
            } else if (debug) {
                ((LogOutputStream) getLog()).info("Session was timed out: "+id +" lastAccessed: "+ sess.getLastAccessedTime() +" expiration: "+expiration);
            }
        } else if (debug) {
            ((LogOutputStream) getLog()).info("Invalidating session: "+ id +" because invalidateSession() was called with currentTime < 0");
        }

	sessions.remove(RSID.getID(id));
	sess.remove();

	return true;
    }

    public void shutdown() {
	Enumeration z = getIds();
	while (z.hasMoreElements()) {
	    // Passing -1 skips the age check, so each stored session is removed whatever its last
	    // access time.
	    invalidateSession((String)z.nextElement(), -1);
	}
    }

    public void sync(HttpSession arg1) {
    }
}
