/*
 * Management view of the pool manager that keeps one display bean per started pool, keyed by pool
 * id, for the administration display to list.
 */
package bea.jolt.pool.servlet.weblogic;

import bea.jolt.pool.servlet.ServletSessionPoolManager;

import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.common.managedobject.internal.BeanMO;

/**
 * A management class for the SessionPoolManager
 *
 */

public class SessionPoolManagerAdmin {
    private ServletSessionPoolManager s_poolmgr;
    private Hashtable s_pools;

    /**
     * A null manager throws NullPointerException, so s_poolmgr is never null when hashCode reads
     * it.
     */
    SessionPoolManagerAdmin(ServletSessionPoolManager s_poolmgr) {
	this.s_poolmgr = s_poolmgr;
	if (s_poolmgr == null) {
	    throw new NullPointerException();
	}
	s_pools = new Hashtable(5);
    }

    public int hashCode() {
	return s_poolmgr.hashCode();
    }

    public String getName() {
	return "Jolt Session Pool Manager";
    }

    public String getIcon() {
	return "/weblogic/admin/images/jolt.gif";
    }

    public Enumeration getSessionPools() {
	return s_pools.elements();
    }

    void addPool(SessionPoolAdmin pa) {
	// A pool added with an id already present replaces the earlier entry.
	s_pools.put(pa.getId(), new BeanMO(pa));
    }
}
