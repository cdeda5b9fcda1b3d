/*
 * Session pool manager whose pool factory builds ServletSessionPool objects and passes every
 * setting through unchanged.
 */
package bea.jolt.pool.servlet;

import bea.jolt.SecurityContext;
import bea.jolt.pool.SessionPool;
import bea.jolt.pool.SessionPoolManager;
import bea.jolt.pool.UserInfo;

public class ServletSessionPoolManager extends SessionPoolManager 
{
    // Factory method for creating new session pools.

    protected final SessionPool newSessionPool(
	String[] appaddrlist, String[] failoverlist,
	int minpoolsize, int maxpoolsize,
        UserInfo user,
	boolean dynamic,
        boolean securityContextEnabled,
        SecurityContext context) {

        // SessionPoolAdmin and PoolManagerStartUp cast pools from this manager to
        // ServletSessionPool, and that cast holds for pools built by this method.
        return new ServletSessionPool(
		appaddrlist, failoverlist,
		minpoolsize, maxpoolsize, user, dynamic,
                securityContextEnabled, context);
    }
}
