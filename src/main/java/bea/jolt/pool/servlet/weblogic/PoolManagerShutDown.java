/*
 * Server shutdown hook that stops one Jolt session pool. It finds the manager in JNDI under the
 * name that PoolManagerStartUp binds it to. It then stops the pool named by the "poolname"
 * argument and returns a status message.
 */
package bea.jolt.pool.servlet.weblogic;

import bea.jolt.pool.SessionPoolManager;
import bea.jolt.pool.servlet.ServletSessionPoolManager;

import java.util.Hashtable;

import javax.naming.InitialContext;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3ShutdownDef;

/**
 * The Shut down class for our Jolt Connection Pool
 *
 **/

public class PoolManagerShutDown implements T3ShutdownDef
{
    private static final String POOLNAME = "poolname";

    public void setServices(T3ServicesDef services)
    {
    }

    public String shutdown( String arg, Hashtable t3argv )
             throws Exception
    {
        String poolname = null;

        poolname = (String)t3argv.get( POOLNAME );

         SessionPoolManager poolmgr = null;

         Hashtable jndiProperties = new Hashtable();
         // An empty environment gives the default initial context.
         InitialContext jndiContext = new InitialContext( jndiProperties );

         // The cast throws ClassCastException if the bound object is not a
         // ServletSessionPoolManager.
         poolmgr =
              (ServletSessionPoolManager)jndiContext.lookup("bea.jolt.pool.SessionPoolManager");

        if ( poolmgr != null )
        {
          poolmgr.stopSessionPool(poolname);
        }

        return "Jolt Session Pool: " + 
               (poolname == null ? "Unnamed pool" : poolname) +
               "  shutdown";

    }
}
