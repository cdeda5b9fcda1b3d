/*
 * Starts a pool from a parameter table using a manager that is created on first use as a
 * ServletSessionPoolManager and is shared by later calls.
 */
package bea.jolt.pool.servlet;

import bea.jolt.pool.PoolManagerConfig;

import java.util.Hashtable;

public class ServletPoolManagerConfig extends PoolManagerConfig
{
    public static String startup(Hashtable params) throws Exception
    {
        if (w_poolmgr == null) {
            w_poolmgr = new ServletSessionPoolManager();
        }
        return startup(w_poolmgr, params);
    }

    public static ServletSessionPoolManager getSessionPoolManager()
    {
        return (ServletSessionPoolManager)w_poolmgr;
    }
}
