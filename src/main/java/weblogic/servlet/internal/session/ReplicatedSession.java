/*
 * Holds an HTTP session's attributes on a cluster primary and mirrors them to a secondary copy
 * through the replication services. Each setAttribute, removeAttribute or setMaxInactiveInterval
 * call records into one pending change object. sync ships that object to the secondary, where
 * update applies it, and the object is then dropped. The session registers with replication when
 * created, and its external id is rebuilt from the constant id plus the secondary's name. The
 * become* callbacks move registrations in the context when a copy is promoted or demoted.
 */
package weblogic.servlet.internal.session;

import com.sun.java.util.collections.Iterator;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;

import weblogic.cluster.ClusterManager;
import weblogic.cluster.MemberInfo;
import weblogic.cluster.replication.BadStatusException;
import weblogic.cluster.replication.NotFoundException;
import weblogic.cluster.replication.ROID;
import weblogic.cluster.replication.Replicatable;
import weblogic.cluster.replication.ReplicationManager;
import weblogic.cluster.replication.ReplicationServices;
import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.t3.srvr.HttpServer;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.NestedError;

/**
  * An HTTP Session implementation class used for in-memory cluster replication.
  *
  */

public class ReplicatedSession extends SessionData implements HttpSession,Replicatable,Externalizable {
	private static final boolean debug = false;

	private String constantID;
	private ROID roid;
	private String contextName;


	/**
 	* a simple class that represents the info passed from the primary to the secondary
	*/
	private static class ReplicatedSessionChange implements Serializable {
		private ROID roid; // for finding the correct entry on the secondary
		private Hashtable changes;
		private Vector removes;
		private long timeOnPrimaryAtUpdate;
		private long lastAccessedTime;
		private int maxInactiveInterval;
		public String toString() {
			return "[ROID:" + roid + " Changes:" + changes + " Removes:" + removes + " Time: " + lastAccessedTime + " maxInactiveInterval: " + maxInactiveInterval + "]";
		}
	} 

	/**
	 * Reads fields in exactly the order writeExternal writes them, so changing one side without
	 * the other corrupts the stream; a copy read this way is never new.
	 */
	public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
		this.attributes = (Hashtable)in.readObject();
		this.setNew(false);
		isValid = in.readBoolean();
		creationTime = in.readLong();
		accessTime = in.readLong();
		maxInactiveInterval = in.readInt();
		constantID = (String)in.readObject();
		this.id = (String)in.readObject();
		roid = (ROID)in.readObject();
		contextName = (String)in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.attributes);
		out.writeBoolean(isValid);
		out.writeLong(creationTime);
		out.writeLong(accessTime);
		out.writeInt(maxInactiveInterval);
		out.writeObject(constantID);
		out.writeObject(this.id);
		out.writeObject(roid);
		out.writeObject(contextName);
	}

 	/**
 	 * The public no-arg constructor is required for Externalizable reading, and the field
 	 * initializers below run through it, so a deserialized copy also gets its replication services
 	 * and cluster manager.
 	 */
 	public ReplicatedSession() {}

	transient private ReplicationServices repserv = ReplicationManager.services();
	private ClusterManager clmgr = ClusterManager.theOne();
	transient private ReplicatedSessionChange change;

	/**
	 * Sets up a new primary session: the timeout comes from the context, and a fresh constant id
	 * is built from cid before registration and id building.
	 */
	public ReplicatedSession(SessionContext sc,String cid) {
		this();
		attributes = new Hashtable();
		sessionContext = sc;
		contextName = sc.getServletContext().getContextPath();
		creationTime = accessTime = (new java.util.Date()).getTime();
		maxInactiveInterval = sessionContext.getTimeOut();
		isNew = true;
 		constantID = sessionContext.getNextId(cid);
		// Registration must come before getInternalId, which needs the roid to ask for the
		// secondary's JVM id.
		roid = repserv.register(this);
		getInternalId();
		isValid = true;
	}
		

	public void becomePrimary() {
		StringTokenizer st = new StringTokenizer(constantID,"|");
		// Keeps only the text before the first bar and appends the shared context's JVM id, so
		// "abc|old" becomes "abc|" plus that JVM id.
		constantID = (new StringBuilder(String.valueOf(st.nextToken()))).append("|").append(((SessionContext)ReplicatedSessionContext.getReplicatedSessionContext()) .getJVMID()).toString();
		accessTime = (new java.util.Date()).getTime();
		if (roid != null) {
			HttpServer http = T3Srvr.getT3Srvr().httpServer();
			ReplicatedSessionContext rsc = (ReplicatedSessionContext)http.getServletContextManager().getContext(contextName).getSessionContext();
			// Moves the lookup from the secondary table to the primary table so getSession finds
			// the session directly.
			rsc.registerSession(this);
			rsc.unregisterSecondaryId(this);
		}
	}

	public void becomeSecondary(ROID newid) {
		roid = newid;
		isValid = true;
		// Drops any primary registration for this roid, then records the roid as a secondary under
		// the plain id.
		if (this.sessionContext != null) ((ReplicatedSessionContext)sessionContext).removeROID(roid);
		HttpServer http = T3Srvr.getT3Srvr().httpServer();
		ReplicatedSessionContext rsc = (ReplicatedSessionContext)http.getServletContextManager().getContext(contextName).getSessionContext();
		rsc.registerSecondaryId(RSID.getID(constantID),roid);
	}
			
	public void becomeUnregistered() {
		if (this.sessionContext != null) ((ReplicatedSessionContext)sessionContext).removeROID(roid);
	}

	/**
 	* Method called from the secondary to update itself
	*/
	public void update(Serializable updateData) {
		// Any update other than a ReplicatedSessionChange is ignored.
		if (updateData instanceof ReplicatedSessionChange) {
			isNew = false;
			isValid = true;
			// make this strictly local...
			ReplicatedSessionChange msg = (ReplicatedSessionChange)updateData;
			if (msg.changes != null) {
				Enumeration e = msg.changes.keys();
				while (e.hasMoreElements()) {
					Object key = e.nextElement();
					// Values go straight into the table, so no binding listeners fire on the
					// secondary.
					justPutValue((String)key,msg.changes.get(key));
				}
			}
			maxInactiveInterval = msg.maxInactiveInterval;
			if (msg.removes != null) {
				Enumeration e = msg.removes.elements();
				while (e.hasMoreElements()) 
					justRemoveValue((String)e.nextElement());
			}
		}
	}

	/**
 	* initialize a secondary who has been promoted
	*/
	public void initializeSecondary(ROID oldid) {
		roid = oldid;
		isValid = true;
		isNew = false;
	}


	public boolean isValid() { return isValid; }

	/**
	 * Creates the pending change lazily, seeding it with the roid and the current max inactive
	 * interval; it lives until sync sends it and sets it back to null.
	 */
	private ReplicatedSessionChange getChange() {
		synchronized (this) {
			if (change == null) {
				change = new ReplicatedSessionChange();
				change.roid = roid;
				change.maxInactiveInterval = maxInactiveInterval;
			}
			return change;
		}
	}
		
	static String getSecondaryName(JVMID jvmid) { 
		if (jvmid == null) return null; 
		Iterator membersEnum = ClusterManager.theOne().getClusterMembers().iterator(); 
		MemberInfo sec_member; 
		while (membersEnum.hasNext()) { 
			sec_member = (MemberInfo)membersEnum.next(); 
			if (sec_member.jvmid().equals(jvmid)) { 
				String sname = sec_member.dnsName(); 
				// A member whose DNS name is "---" counts as unnamed, as does a JVM id not found
				// among the members; both give null.
				if ("---".equals(sname)) return null; 
				return sname; 
			} 
		} 
		return null; 
	}


	/**
 	* Builds the id from the constant id followed by "|" and the secondary's
 	* JVM id, or "|NONE" when there is no secondary.
	*/
	public String getInternalId() {
		this.id = constantID;
		try {
			// If replication does not know the roid, NotFoundException leaves the id as the bare
			// constant id with no bar suffix. A BadStatusException means this copy is not the
			// primary and becomes an error.
			JVMID secondaryJVMID = repserv.getSecondaryJVMID(roid);
			String secondaryname;
			if ((secondaryname = getSecondaryName(secondaryJVMID)) != null)
				id = id + "|" + SessionContext.getNamedJVMID(secondaryJVMID.objectToString(),secondaryname);
			else if (secondaryJVMID != null)
				id = id + "|" + secondaryJVMID.objectToString();
			else
				id = id + "|NONE";
		} catch (BadStatusException bse) {
			throw new NestedError("We thought we were the primary but now we are the secondary, maybe assertion error",bse);
		} catch (NotFoundException nfe) {
			// ignored
		}
		return id;
	}
		
	ROID getROID() { return roid; }
	String getConstantID() { return constantID; }

	public void setLastAccessedTime(long x) {
		super.setLastAccessedTime(x);
	}

	public void invalidate() {
		if (!isValid)
			throw new IllegalStateException("Session already invalidated.");
		
		// get the webContext
		ServletContextImpl ac = getServletContext();
		if (ac != null) {
			HttpServer server = T3Srvr.getT3Srvr().httpServer();
			// Have the webserver forget about me before we destroy myself.
			server.unregister(id,ac.getContextPath());
		}
		// remove every attribute so that valueUnbound listeners are notified
		Enumeration attribs = this.attributes.keys();
		String attrib;
		while (attribs.hasMoreElements()) {
			attrib = (String)attribs.nextElement();
			try {
				// A failure on one attribute is ignored, so the rest are still removed before the
				// replica is unregistered.
				this.removeValue(attrib);
			} catch (Exception e) {
				// ignore
			}
		}

		try {
			repserv.unregister(roid);
		} catch (BadStatusException bse) {
			throw new NestedError("Can't unregister from the secondary",bse);
		} catch (NotFoundException nfe) {
			// not a problem
		} finally {
			// Set in finally, so the session is marked invalid even when unregistering throws.
			isValid = false;
		}
	}
	
	private void justPutValue(String name, Object value) {
		attributes.put(name,value);
	}

	private Object justRemoveValue(String name) {
		return attributes.remove(name);
	}

	public void setAttribute(String name, Object val) throws IllegalStateException {
		if (!isValid) throw new IllegalStateException("HttpSession is invalid");
		
		if (val == null) { removeAttribute(name); return; }

		// to the primary and secondary
		Object oldObject = attributes.get(name);
		// Equal hash codes are treated as the same object, so rebinding it fires neither
		// valueBound nor valueUnbound.
		boolean dontCareAboutValueBound = (oldObject != null && (oldObject.hashCode() == val.hashCode()));

		justPutValue(name,val);
		synchronized (this) {
			ReplicatedSessionChange change = getChange();
			Hashtable changes = change.changes;
			if (changes == null) 
				changes = change.changes = new Hashtable();
			changes.put(name,val);
			Vector removes = change.removes;
			// Cancels an earlier pending removal of this name, so the secondary does not delete
			// the value just set.
			if (removes != null) removes.removeElement(name);
		}

		// valueBound/valueUnbound
		if (!dontCareAboutValueBound && (val instanceof HttpSessionBindingListener))
			((HttpSessionBindingListener)val).valueBound(new HttpSessionBindingEvent(this,name));

		if (oldObject != null && !dontCareAboutValueBound && (oldObject instanceof HttpSessionBindingListener)) 
			((HttpSessionBindingListener)oldObject).valueUnbound(new HttpSessionBindingEvent(this,name));
	}

	public void removeAttribute(String name) throws IllegalStateException {
		if (!isValid) throw new IllegalStateException("HttpSession is invalid");
		
		// in the primary and secondary
		Object val = justRemoveValue(name);
		synchronized (this) {
			ReplicatedSessionChange change = getChange();
			// since we don't know if the secondary has the attribute, we have to remove
			if (change.removes == null) {
				change.removes = new Vector();
			}
			change.removes.addElement(name);
			Hashtable changes = change.changes;
			if (changes != null) {
				// A set followed by a remove within one sync leaves no pending change; when a
				// pending value existed, that value is the one whose valueUnbound fires.
				Object oldval = changes.remove(name);
				if (oldval != null) val = oldval;
			}
		}
		if (val instanceof HttpSessionBindingListener)
			((HttpSessionBindingListener)val).valueUnbound(new HttpSessionBindingEvent(this,name));
	}

	public void setMaxInactiveInterval(int i) throws IllegalStateException {
		if (!isValid) throw new IllegalStateException("HttpSession is invalid");
		// Stored both locally and in the pending change, so the secondary's interval follows on
		// the next sync.
		maxInactiveInterval = i;
		synchronized (this) {
			getChange().maxInactiveInterval = i;
		}
	}

	public void setSessionContext(SessionContext sc) { sessionContext = sc; }
	public HttpSessionContext getSessionContext() { return sessionContext; }

	public synchronized void sync() {
		isNew = false;
		if (change != null) {
			change.timeOnPrimaryAtUpdate = (new java.util.Date()).getTime();
			try {
				// A RemoteRuntimeException is ignored and the change is still discarded. The other
				// failures throw before change is cleared, so the change is kept for the next
				// sync.
				repserv.updateSecondary(roid,change);
				getInternalId(); // the update may have made a new secondary
			} catch (RemoteRuntimeException rre) {
				// ignored
			} catch (BadStatusException bse) {
				throw new NestedError("Tried to update secondary, but it thought it was the primary",bse);
			} catch (NotFoundException nfe) {
				throw new NestedError("Could not find secondary on remote server",nfe);
			}
			change = null;
		}
	}
}
