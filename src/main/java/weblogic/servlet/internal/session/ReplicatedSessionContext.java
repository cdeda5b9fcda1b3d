package weblogic.servlet.internal.session;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import weblogic.cluster.replication.BadStatusException;
import weblogic.cluster.replication.NotFoundException;
import weblogic.cluster.replication.ROID;
import weblogic.cluster.replication.ReplicationManager;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.t3.srvr.HttpServer;

/**
  * Sessions are registered in the primary and added to the repservice on the secondary.
  * Sessions are unregistered on the secondary when they become primary.
  *
  * The session ID is in the format:
  * 
  *		id | jvmIDOfPrimary | jvmIDOfSecondary
  *
  * where jvmIDOfSecondary is "NONE" when there is no secondary.
  */

public class ReplicatedSessionContext extends SessionContext {
	private static final boolean debug = false;
	private Hashtable sessions;
	private Hashtable sessionSecondary;

  	private static ReplicatedSessionContext sc = null;

    public ReplicatedSessionContext(ServletContextImpl ctx) {
        super(ctx);
  		// Every construction replaces the shared static instance with the newest context.
  		sc = this;
        sessions = new Hashtable();
        sessionSecondary = new Hashtable();
    }

	/**
	 * Creates a default-context instance on first use if none has been constructed yet.
	 */
	public static ReplicatedSessionContext getReplicatedSessionContext() {
		if (sc == null) synchronized (ReplicatedSessionContext.class) {
			if (sc == null)
				sc = new ReplicatedSessionContext(HttpServer.getDefaultServletContext());
		}
		return sc;
	}
				

	//  Interface between SessionContext & ServletSession.
	public HttpSession getNewSession(String cid) {
		ReplicatedSession s = new ReplicatedSession(this,cid);

		// store ROID for this session
		registerSession(s);
		return s;
	}

	/**
 	* on the primary, is called from a ReplicatedSession class when it
 	* is created
	*/
	void registerSession(ReplicatedSession rs) {
		// Keyed by the constant id up to the first "|", so the secondary suffix may change without
		// affecting lookup.
		sessions.put(RSID.getID(rs.getConstantID()),rs.getROID());
	}

	/**
 	* on sync, should update the secondary with the current values
	*/
	public void sync(HttpSession s) {
		ReplicatedSession replsess = (ReplicatedSession)s;
		synchronized (replsess) {
			if (replsess.isValid()) {
				replsess.sync();
			}
		}
	}

	public void shutdown() {
	}


	// Interface between ServletRequestImpl & SessionContext.
	public HttpSession getSession(String key) {
		try {
			String constantID = RSID.getID(key);
	
			// Primary sessions are checked first. A secondary copy is promoted with forcePrimary
			// before lookup, and any failure yields null.
			ROID roid = (ROID)sessions.get(constantID);
			boolean promoted = roid == null;
			if (roid == null) {
				roid = (ROID)sessionSecondary.get(constantID);
				if (roid == null) {
					return null;
				}

				try {
					ReplicationManager.services().forcePrimary(roid);
				} catch (BadStatusException bse) {
					return null;
				} catch (NotFoundException nfe) {
					return null;
				}
			}
	
			try {
				if (roid != null) {
					ReplicatedSession rs = (ReplicatedSession)ReplicationManager.services().lookup(roid);
					if (rs != null) {
						// reattach this context after a passivation
						rs.setSessionContext(this);
						// a promoted copy takes its id as the primary, naming its new secondary
						if (promoted) rs.getInternalId();
						// An expired session is reported as absent.
						if (rs.checkForInvalidation(System.currentTimeMillis())) {
							return null;
						} else {
							return rs;
						}
					} 
				} else {
					return null;
				}
			} catch (BadStatusException bse) {
				return null;
			} catch (NotFoundException nfe) {
				return null;
			}
			return null;
		} catch (RuntimeException re) { return null; }
	}

	public ROID getROID(String sess_id) {
		if (sessions == null) return null;
		return (ROID)sessions.get(sess_id);
	}

	/**
	 * Only the first entry mapping to the ROID is removed.
	 */
	void removeROID(ROID roid) {
		if (sessions == null) return;
		Enumeration keys = sessions.keys();
		if (keys == null) return;
		String key;
		ROID key_roid;
		while (keys.hasMoreElements()) {
			key = (String)keys.nextElement();
			key_roid = (ROID)sessions.get(key);
			if (key != null && key_roid != null && key_roid.equals(roid)) {
				sessions.remove(key);
				return;
			}
		}
	}

	void registerSecondaryId(String sessionID,ROID roid) {
		sessionSecondary.put(sessionID,roid);
	}

	void unregisterSecondaryId(ReplicatedSession rs) {
		sessionSecondary.remove(RSID.getID(rs.getConstantID()));
	}

	public java.util.Enumeration getIds() {
		return sessions.keys();
	}

	boolean invalidateSession(String id,long sessCheckInterval) {
		id = RSID.getID(id);
		ROID roid = getROID(id);
		if (roid == null) return false;
		String snid = roid.toString();
		if (snid == null) {
			return false;
		}
		try {
			// The ROID is rebuilt from its string form, which must parse as a long.
			ReplicatedSession rs = (ReplicatedSession)ReplicationManager.services().lookup(new ROID(Long.parseLong(snid)));
			if (rs == null) {
				// A stale entry with no replicated object is dropped.
				sessions.remove(id);
				return false;
			}
			if (sessCheckInterval >= 0) {
				int maxInactive = rs.getMaxInactiveInterval();
				// sessCheckInterval is used as the current time in ms. With 100000 and maxInactive
				// 30, the cutoff is (100-30)*1000 = 70000, and sessions accessed at or after it
				// are kept.
				long lastAccess = (sessCheckInterval/1000 - maxInactive)*1000;
				// A negative maxInactive never expires. A negative sessCheckInterval skips the
				// check and always invalidates.
				if (maxInactive < 0 || rs.getLastAccessedTime() >= lastAccess) {
					return false;
				}
			}
			rs.invalidate();
			sessions.remove(id);
			return true;
		} catch (BadStatusException bse) {
			sessions.remove(id);
			return false;
		} catch (NotFoundException nfe) {
			return false;
		}
	}
}
