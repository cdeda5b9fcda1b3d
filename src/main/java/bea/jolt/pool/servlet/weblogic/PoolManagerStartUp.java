/*
 * Server startup hook that creates one Jolt session pool from its argument table. While the static
 * manager is still null, the call creates it and binds it in JNDI so that PoolManagerShutDown can
 * find it. It also binds a management bean that lists pools, and later calls reuse both. Each call
 * parses addresses, sizes, user settings and the security flag, then creates the pool. It removes
 * the pool again if too few connections opened, and otherwise registers a SessionPoolAdmin for it.
 */
package bea.jolt.pool.servlet.weblogic;

import bea.jolt.pool.UserInfo;
import bea.jolt.pool.servlet.ServletSessionPoolManager;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.InitialContext;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;
import weblogic.common.managedobject.internal.BeanMO;

/**
 * A sample Start up class for our Jolt Connection Pool
 *
 **/

public class PoolManagerStartUp implements T3StartupDef
{
    /**
     * JNDI name under which the management bean for the manager is bound.
     */
    private static final String POOLADMIN_NAME = "bea.web.poolmanager.mo";
    /**
     * Keys of the startup argument table. appaddrlist, minpoolsize and maxpoolsize must be
     * present; the others may be absent.
     */
    private static final String POOLNAME = "poolname";
    private static final String APPADDRLIST = "appaddrlist";
    private static final String FAILOVERLIST = "failoverlist";
    private static final String MINPOOLSIZE = "minpoolsize";
    private static final String MAXPOOLSIZE = "maxpoolsize";
    private static final String USERNAME = "username";
    private static final String USERPASSWORD = "userpassword";
    private static final String USERROLE = "userrole";
    private static final String APPPASSWORD = "apppassword";
    private static final String RECVTIMEOUT = "recvtimeout";
    private static final String KEEPALIVE = "keepalive";
    private static final String SECURITYCONTEXT = "securitycontextenabled";
    /**
     * Shared by all calls, so every pool started here lives in the same manager.
     */
    private static ServletSessionPoolManager w_poolmgr = null;
    /**
     * Created together with the manager; it collects the admin bean of each pool started.
     */
    private static SessionPoolManagerAdmin w_poolMgrAdmin = null;

    public void setServices( T3ServicesDef services )
    {
    }

    public String startup( String arg, Hashtable t3argv )
             throws Exception
    {
        String poolname = null;
        String[] appaddrlist = null;
        String[] failoverlist = null;
        int minpoolsize = 0;
        int maxpoolsize = minpoolsize;
        UserInfo user = null;
        boolean securityContextEnabled = false;
        SecurityContextImpl context = null;

        if ( w_poolmgr == null )
        {
           w_poolmgr = new ServletSessionPoolManager();

           // make the poolmngr public
           Hashtable p = new Hashtable();

           // Lets the bind create the intermediate contexts of the dotted name, and turns off
           // replication of the binding.
           p.put("weblogic.jndi.createIntermediateContexts", "true");
           p.put("weblogic.jndi.replicateBindings", "false");

           InitialContext initCntxt = new InitialContext(p) ;
           // PoolManagerShutDown looks the manager up under this same name.
           initCntxt.bind( "bea.jolt.pool.SessionPoolManager",
                        w_poolmgr);

           w_poolMgrAdmin = new SessionPoolManagerAdmin(w_poolmgr);
           Hashtable p2 = new Hashtable();

           p2.put("weblogic.jndi.createIntermediateContexts", "true");
           p2.put("weblogic.jndi.replicateBindings", "false");

           InitialContext initCntxt2 = new InitialContext(p2);
           // Register the Pool Manager MBean with the server
           initCntxt2.bind( POOLADMIN_NAME, new BeanMO(w_poolMgrAdmin) );
        }

        // required args for creating a jolt connection pool

        poolname = (String)t3argv.get( POOLNAME );

        // A missing list, or one with no entries, yields null and stops startup here.
        appaddrlist = parseList( t3argv, APPADDRLIST );
        if ( appaddrlist == null ) {
            throw new Exception("Application Address List (" +
                                APPADDRLIST + ") is not defined");
        }

        failoverlist = parseList( t3argv, FAILOVERLIST );

        minpoolsize = parseInt( t3argv, MINPOOLSIZE, 0 );

        // The floor for maxpoolsize is minpoolsize when that is positive, otherwise 1. With
        // minpoolsize 3, a maxpoolsize of 2 is rejected; with minpoolsize 0, the maximum must be
        // at least 1.
        maxpoolsize = parseInt( t3argv, MAXPOOLSIZE,
                                minpoolsize > 0 ? minpoolsize : 1);

        // parse the user object
        user = new UserInfo();
        user.setUserName( (java.lang.String)t3argv.get( USERNAME ) );
        user.setUserPassword( (java.lang.String)t3argv.get(USERPASSWORD) );
        user.setUserRole( (java.lang.String)t3argv.get(USERROLE) );
        user.setAppPassword( (java.lang.String)t3argv.get(APPPASSWORD) );
        user.setRecvTimeout( (java.lang.String)t3argv.get(RECVTIMEOUT) );
        String keepalive_string = (String)t3argv.get( KEEPALIVE );

        // An absent keepalive means true. Otherwise the Boolean string constructor gives true only
        // for "true" in any case, so "yes" means false.
        user.setKeepAlive(keepalive_string == null
                              ? new Boolean(true)
                              : new Boolean(keepalive_string) );

        // look for security context turned on?

        securityContextEnabled = parseBool( t3argv, SECURITYCONTEXT );
        if (securityContextEnabled)
          context = new SecurityContextImpl();

        int count = w_poolmgr.createSessionPool( appaddrlist,
                                                   failoverlist,
                                                   minpoolsize,
                                                   maxpoolsize,
                                                   user,
                                                   poolname,
                                                   securityContextEnabled,
                                                   context);

        // If fewer than minpoolsize connections opened, the new pool is removed again and startup
        // fails.
        if ( count < minpoolsize ) {
            w_poolmgr.removeSessionPool(poolname);
            throw new Exception("Cannot create " + minpoolsize +
                                (minpoolsize != 1 ? " connections" : " connection") );
        }

        // Create and register a new bean to manage the connections in
        // the new session pool
        SessionPoolAdmin pa = new SessionPoolAdmin(w_poolmgr, poolname);
        // The SessionPoolAdmin constructor above throws NullPointerException if the manager has no
        // pool under this name. The admin bean keys pools by id, so a second pool with the same
        // name replaces the first entry.
        w_poolMgrAdmin.addPool(pa);

        return "Jolt Session Pool: " +
               (poolname == null ? "Unnamed pool" : poolname) +
               " initialized";
    }

    // Split a list of addresses of the form //host:port;//host:port;.... and return as an array

    private static String[] parseList( Hashtable params, String arg )
            throws Exception
    {
        // Splits a ;-separated list and trims each entry, so "//h1:7000; //h2:7000" gives two
        // entries. An absent list, or one with no tokens such as ";;", yields null. Any entry that
        // does not start with "//" throws.
        String list = null;
        if ( (list = (String) params.get( arg )) == null ) {
            return null;
        }

        StringTokenizer tok = new StringTokenizer(list, ";");
        int countTokens;

        if ( (countTokens = tok.countTokens()) == 0 ) {
            return null;
        }

        String[] appaddrlist = new String[countTokens];
        String addr;

        for ( int i=0; i < countTokens; ++i )
        {
           addr = tok.nextToken().trim();

           if ( !addr.startsWith("//") )
              throw new Exception("Address (" + addr + ") is not in //host:port format");

           appaddrlist[i] = addr;
        }

        return appaddrlist;
    }

    /**
     * Reads a required integer. A missing key throws Exception, while a non-numeric value or one
     * below min throws NumberFormatException with a message naming the key.
     */
    private static int parseInt( Hashtable params,
                           String arg,
                           int min)
            throws Exception, NumberFormatException
    {
        int retval = 0;
        String sparam;

        if ( (sparam = (String)params.get(arg)) == null) {
            throw new Exception("Missing parameter: " + arg);
        }

        try
        {
            retval = Integer.parseInt( sparam );
        }
        catch( NumberFormatException except)
        {
            throw new NumberFormatException( "Invalid format: " + arg + "=" + sparam );
        }

        if (retval < min) {
            throw new NumberFormatException("The value of " + arg +
                                       " must be at least "+ min);
        }

        return retval;
    }

    /**
     * Reads an optional flag. An absent key gives false, TRUE or FALSE in any case gives that
     * value, and anything else throws.
     */
    private static boolean parseBool( Hashtable params,
                                String arg )
            throws Exception

    {
        boolean retval = false;
        String sparam;

        if ( (sparam = (String)params.get(arg)) == null ) {
            return retval;
        }

        if ( sparam.equalsIgnoreCase("TRUE")) {
            retval = true;
        } else if (sparam.equalsIgnoreCase("FALSE")) {
            retval = false;
        } else {
            throw new Exception("Invalid value for " + arg +
                                " must be either TRUE or FALSE");
        }

        return retval;
    }

}
