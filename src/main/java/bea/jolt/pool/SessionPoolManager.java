package bea.jolt.pool;

import bea.jolt.SecurityContext;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is responsible for creating and maintaining any session pools
 * that will be used in a Jolt Client application.
 *<P>
 */
public class SessionPoolManager extends Hashtable
{
    /** A string that specifies the name of the class for JAR
     * identification purposes.
     */
    public static final String POOLMANAGER_NAME = "bea.jolt.pool.SessionPoolManager";

    /** A string constant that specifies the version of the Jolt class. */
    public static final String VERSION = "@(#) Jolt 1.2";

    //
    // No session name string.
    //
    private static final String SHARED_SESSION = ".NONAME";

    public SessionPoolManager()
    {
        // Initial hashtable capacity of 10 pools; it grows as needed.
        super(10);
    }

    /**
     * Disconnects all connections associated with this object.
     */
    public final void
    done()
    {
        // Only terminates connections. The pools stay registered and can be found by name
        // afterwards.
        Enumeration e = keys();

        while (e.hasMoreElements())
        {
            String sessName = (String)(e.nextElement());
            stopSessionPool(sessName);
        }
    }

    /**
     * Creates a new session pool.
     *
     * @param sessName    Unique identifier for the session pool.  A client can use this
     *                    name later to obtain a reference to the session pool using the
     *                    getSessionPool() method.
     *                    The caller is responsible for managing the lifecycle
     *                    of each SessionPool instance.
     *
     * @param appAddrs   An array of IIOP addresses (//host:port) of the Jolt servers.
     * @param foAddrs    An array of IIOP address of fail-over servers.
     * @param minCons    The minimum number of connections to establish.
     * @param maxCons    The maximum number of connections allowed.
     * @param usr        User information to send to the server.
     *
     * @return The number of connections created for the session pool.
     */
    public final int
    createSessionPool(String appAddrs[], String foAddrs[],
                      int minCons, int maxCons, UserInfo usr, String sessName)
    {


        return createSessionPool(appAddrs, foAddrs, minCons, maxCons,
                                 usr, sessName, false, null);
    }


    /**
     * Creates a new session pool.
     *
     * @param sessName    Unique identifier for the session pool.  A client can use this
     *                    name later to obtain a reference to the session pool using the
     *                    getSessionPool() method.
     *                    The caller is responsible for managing the lifecycle
     *                    of each SessionPool instance.
     *
     * @param appAddrs   An array of IIOP addresses (//host:port) of the Jolt servers.
     * @param foAddrs   An array of IIOP address of fail-over servers.
     * @param minCons    The minimum number of connections to establish.
     * @param maxCons    The maximum number of connections allowed.
     * @param usr        User information to send to the server.
     * @param pSecCtxt   Set to true if want to propagate the security context.  
     * @param SecCtxtClass    implements the SecurityContext Interface 
     *
     * @return The number of connections created for the session pool.
     */
     public final int
     createSessionPool(String appAddrs[], String foAddrs[],
                       int minCons, int maxCons, UserInfo usr, String sessName,
                       boolean pSecCtxt, SecurityContext SecCtxtClass)
     {
          // A null address list creates no pool and reports 0 connections.
          if (appAddrs == null)
               return 0;

          // A null name maps to one shared default entry, so every unnamed call addresses the same
          // pool.
          if (sessName == null)
               sessName = SHARED_SESSION;

          // Keep-alive is requested here, but the pool constructor replaces it with
          // usr.keep_alive.
          SessionPool pool = newSessionPool(appAddrs, foAddrs, minCons, maxCons,
                                            usr, true, pSecCtxt, SecCtxtClass);

          // An existing pool under the same name is replaced without its connections being
          // terminated.
          put(sessName, pool);

          // Counts alive connections, which may be fewer than minCons if connects failed.
          return pool.numConnections();
    }

    /**
     * Creates a session pool with one Connection for applications requiring
     * the use of an inputqueue.  Caller is responsible for managing and
     * using the input queue.
     *
     * @param    sessName  Unique identifier for the session.
     * @param    appAddrs  An array of IIOP addresses (//host:port) of the Jolt servers.
     * @param    usr       Reference to a UserInfo instance representing the user's
     *                       security information expected by the application
     *                       (authenticationClass, application password, etc.).
     *
     * @return Number of sessions created for this pool.  The number should be
     * one since this is a single-session pool.
     */
    public final int
    createSession(String appAddrs[], UserInfo usr, String sessName)
    {
          if (appAddrs == null || sessName == null)
               return 0;

          // Single-connection pool with keep-alive off, so a lost connection is never
          // re-established by the pool.
          SessionPool pool = newSessionPool(appAddrs, null, 1, 1, usr, false, false, null);
          final String poolName = sessName;
          put(sessName, pool);

          //
          // This is a special "session" session.  Give it an handler so it
          // can remove itself if connection is lost.
          //
          pool.setDisconnectHandler(new DisconnectHandler() {
               // Captures the name and the manager so the handler can unregister this entry on
               // disconnect without terminating anything.
               String     d_id = poolName;
               Hashtable  d_mgr = SessionPoolManager.this;

               public void onDisconnect() { d_mgr.remove(d_id); }
          });

          return pool.numConnections();
    }

    /**
     * Suspends the service for a session pool. The session pool is prohibited from
     * making new calls.
     *
     * @param sessName   Key name of session pool to be suspended.
     * @param suspend    Causes the session to be suspended if true is specified; resumed
     *                   if false is specified.
     */
    public final void
    suspendSessionPool(String sessName, boolean suspend)
    {
         if (sessName == null)
              sessName = SHARED_SESSION;

         SessionPool pool;
         if ((pool = (SessionPool)get(sessName)) != null)
              pool.suspend(suspend);
    }

    /**
     * Disconnect all sessions for a given session pool.
     *
     * @param sessName	Key name of session pool to be stopped.
     */
    public final void
    stopSessionPool(String sessName)
    {
         if (sessName == null)
              sessName = SHARED_SESSION;

         SessionPool pool;
         if ((pool = (SessionPool)get(sessName)) != null)
         {
              // Walks every slot, including unconnected ones; terminate() is called on each.
              int i = pool.getMaxConnections();

              while (--i >= 0)
              {
                   Connection con;

                   if ((con = pool.getConnection(i)) != null)
                   {
                        con.terminate();
                   }
              }
         }
    }

    /**
     * Removes a session pool instance and closes all associated socket connections.
     *
     * @param sessName    The name of the SessionPool instance to remove
     */
    public final void
    removeSessionPool(String sessName)
    {
         if (sessName == null)
              sessName = SHARED_SESSION;

         SessionPool pool;
         // Removed from the table first, then its connections are terminated.
         if ((pool = (SessionPool)remove(sessName)) != null)
         {
              int i = pool.getMaxConnections();

              while (--i >= 0)
              {
                   Connection con;

                   if ((con = pool.getConnection(i)) != null)
                   {
                        con.terminate();
                   }
              }
         }
    }


    /**
     * Returns a reference to a SessionPool instance, or null if
     * no SessionPool instance is associated with the given session name.
     *
     * @param sessName    The session name to look for.
     *
     * @return The SessionPool instance associated with the given session
     *         name, or null if no SessionPool instance is found whose
     *         name matches the session name specified.
     */
    public final SessionPool
    getSessionPool(String sessName)
    {
         if (sessName == null)
              sessName = SHARED_SESSION;

         return (SessionPool)get(sessName);
    }




    /**
     * Instantiate a SessionPool.
     */
    protected SessionPool
    newSessionPool(String appAddrs[], String foAddrs[],
                   int minCons, int maxCons, UserInfo usr, boolean ka, boolean pSecCtxt, SecurityContext SecCtxtClass)
    {


        return new SessionPool(appAddrs, foAddrs, minCons, maxCons, usr, ka, pSecCtxt, SecCtxtClass);
    }

    /**
     * Writes the system message contained in msg to standard error.
     * This is an overlayed method.
     *
     * @param msg    The message to be written to standard error.
     */
    protected void
    log(String msg)
    {
         System.err.println(msg);
    }
}
