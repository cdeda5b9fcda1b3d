package bea.jolt.pool;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltException;
import bea.jolt.JoltRepository;
import bea.jolt.JoltSession;
import bea.jolt.LockMonitor;
import bea.jolt.SecurityContext;

/**
 * Represents a pool of connections to one or more server instances.  A SessionPool
 * instance encapsulates the behavior of a set of connections and provides services to
 * manage the use of these connections.  Clients access these services by calling a
 * SessionPool instance's call() methods, which proxy to an available connection, if
 * one exists.
 *<P>
 * A session pool object is responsible for instantiating and managing the lifecycle of
 * a set of socket connections.
 */
public class SessionPool extends Factory
{
     //
     // Used by call() to choose session. 
     //
     private static int LEAST_USE = 1;
     /**
      * Least-use selection that skips connections already in a transaction and never raises the
      * busy count. startTransaction() uses it.
      */
     private static int NONTRAN_LEASTUSE = 0;
     /**
      * Returns the first alive connection regardless of load, without touching the busy count.
      */
     private static int FIRST_ALIVE = -1;

     //
     // Minimum number of connections for this pool.
     //
     private int         s_minCons;

     //
     // Maximum number of connections for this pool.
     //
     private int         s_maxCons;

     //
     // User information associated with the sessions in this pool.
     //
     private UserInfo    s_usr;

     //
     // Connection objects.
     //
     private Connection       s_cons[]; 

     //
     // Addresses.
     //
     private String           s_addrs[];
     /**
      * May be null; estConnect() then stops after the primary addresses.
      */
     private String           s_foaddrs[];
     private boolean          s_keepAlive;

     /**
      * When true, call() takes the user and realm names from s_SecCtxtClass and passes them with
      * each request.
      */
     private boolean     s_propSecCtxt;
     private SecurityContext  s_SecCtxtClass;

     private DisconnectHandler  s_dischdlr;
     /**
      * Checked without locking by startTransaction() and call(). A call already past the check
      * still completes after suspend(true).
      */
     private boolean            s_suspended = false;
     /**
      * Round-robin cursor into s_addrs, shared by all connects and guarded by the s_addrs monitor.
      */
     private int            s_index;
     private int            s_curr;
     /**
      * Serializes the scan in selConnection(int) so that choosing a connection and raising its
      * busy count happen as one step.
      */
     private LockMonitor    s_lock;
     /**
      * The repository of the first connection that connected. Later connections share its cache,
      * so definitions are fetched once per pool.
      */
     private JoltRepository s_rep;


     //
     // Beginning of constructors/init methods.
     //

     /**
      * Constructs a SessionPool instance to manage a set of connections to one or more
      * servers, using a given set of authentication values.  The application address
      * is specified as a list of strings containing IIOP addresses in the form:
      * //host:port, where host specifies the hostname of the server.
      *
      * @param addrs	An array of Jolt server addresses.
      * @param foAddrs	An array of fail-over Jolt server addresses.
      * @param minCons	The minimum number of connections specified for this pool.
      * @param maxCons	The maximum number of connections specified for this pool.
      * @param usr		A reference to a UserInfo instance containing the
      *			authentication credentials of the user associated with the
      *			connections in this pool.
      * @param ka	Keep-Alive indicator (Inputqueue indicator).
      */
     protected
     SessionPool(String addrs[], String foAddrs[], int minCons, int maxCons, UserInfo usr, boolean ka)
     {
          this(addrs, foAddrs, minCons, maxCons, usr, ka, false, null);
     }

     /**
      * Constructs a SessionPool instance to manage a set of connections to one or more
      * servers, using a given set of authentication values.  The application address
      * is specified as a list of strings containing IIOP addresses in the form:
      * //host:port, where host specifies the hostname of the server.
      *
      * @param addrs	An array of Jolt server addresses.
      * @param foAddrs	An array of fail-over Jolt server addresses.
      * @param minCons	The minimum number of connections specified for this pool.
      * @param maxCons	The maximum number of connections specified for this pool.
      * @param usr		A reference to a UserInfo instance containing the
      *			authentication credentials of the user associated with the
      *			connections in this pool.
      * @param ka	Keep-Alive indicator (Inputqueue indicator).
      * @param pSecCtxt  Set to true if want to propagate the security context	
      * @param SecCtxtClass implements the SecurityContext Interface
      */
     protected
     SessionPool(String addrs[], String foAddrs[], int minCons, int maxCons, UserInfo usr, boolean ka, boolean pSecCtxt, SecurityContext SecCtxtClass)
     {

          s_usr      = usr;
          s_addrs    = addrs;
          s_foaddrs  = foAddrs;
          // Enabled while the initial connections are made; the final value is set after the loop.
          s_keepAlive   = true;
          s_minCons  = minCons;
          s_maxCons  = maxCons;
          s_propSecCtxt = pSecCtxt;
          s_SecCtxtClass = SecCtxtClass;
          s_lock     = new LockMonitor();

          //
          // Create a first session up-front so we have something to assign the other
          // connections to.
          //
          s_cons = new Connection[s_maxCons];
          // Picks a random primary address as the starting point of the round-robin in
          // estConnect(). With 3 addresses, Math.random()*2 rounds to 0, 1 or 2, but the end
          // values 0 and 2 each get only half the chance of 1. An empty address array gives a
          // start index of -1.
          s_index = Math.round((float)(Math.random() * (s_addrs.length-1)));
          s_curr = 0;

          Connection con = new Connection();
          con.setResultFactory(this);

          //
          // Initialize each connection in the pool and connect if minCons.
          //
          int i = 0;
          // Every slot up to s_maxCons ends up holding a Connection, so later code can read
          // s_cons[i] without a null check. Only the first s_minCons slots are connected here.
          while (i < s_maxCons)
          {
               // If the connect below fails, the same unconnected object stays in slot i. The next
               // pass reuses it against the lowered s_minCons, so no connection object is thrown
               // away.
               s_cons[i] = con;

               //
               // If this is one of the initial connections given to us by the
               // constructor's caller, attempt to connect.
               //
               if (i < s_minCons && !estConnect(con).isAlive())
               {
                    //
                    // Connection was not successful so we won't use the requested
                    // number of connections.  Thus, decrement the minimum
                    // number.
                    //
                    s_minCons--;
                    // Retries slot i without advancing. Each failure lowers s_minCons, so the loop
                    // ends once i reaches it. With minCons 3 and every server down, s_minCons
                    // drops to 0 and all slots stay unconnected.
                    continue;
               }

               i++;
               con = new Connection();
               con.setResultFactory(this);
          }

          //
          // The keep-alive setting in UserInfo overrides the given indicator.
          //
          s_keepAlive = usr.keep_alive;
    }


     //
     // Beginning of public methods.
     //


     /**
      * Executes a service request with the given service name, input values, and
      * optional transaction.
      *
      * @param svcName	The name of the service to be invoked.
      * @param args	An array of strings containing input arguments.
      * @param trans	A transaction in which the call is scoped.
      *
      * @return A Jolt Result object that encapsulates either a data array of output
      *	     arguments and a return code or an error code and some descriptive text.
      *
      * @see bea.jolt.pool.Result#Result
      */
     protected Result
     call(String svcName, String args[], Transaction trans)
          throws SessionPoolException, ApplicationException, ServiceException, bea.jolt.pool.TransactionException
     {
          return call(svcName, (Object)args, trans);
     }

    /**
     * Executes a service request with the given service name, input dataset, and
     * optional transaction.
     *
     * @param svcName	The name of the service to be invoked.
     * @param dataSet	A JoltDataSet object containing input values.
     * @param trans	A transaction in which the call is scoped.
     *
     * @return A Jolt Result object that encapsulates either a data array of output
     * 	     arguments and a return code or an error code and some descriptive text.
     *
     * @see bea.jolt.pool.Result#Result
     */
    public Result
    call(String svcName, DataSet dataSet, Transaction trans)
         throws SessionPoolException, ApplicationException, ServiceException, bea.jolt.pool.TransactionException
    {
         return call(svcName, (Object)dataSet, trans);
    }

    /**
     * Starts a new transaction on an available connection that is not
     * already in a transaction and returns a transaction object.  The
     * timeout parameter specifies the time limit for the transaction.
     *
     * @param timeout   The deadline for the transaction.
     *
     * @return A reference to a Transaction object, or null if no transaction
     *         could be started and exceptions are not used.
     */
    public Transaction
    startTransaction(int timeout)
         throws SessionPoolException, bea.jolt.pool.TransactionException
    {
         //
         // Fail immediately if "this" session pool has been suspended.
         //
         if (s_suspended)
         {
              // With exceptions off, null is the only failure signal; the caller must check for
              // it.
              if (useException())
                   throw new SessionPoolException("Session pool has been suspended", null);
              else
                   return null;
         }

         //
         // Synchronize on the pool.
         //
         Transaction trans;
         Connection con;
         // Connection choice is guarded by s_lock inside selConnection(). This monitor only
         // serializes startTransaction() against setMaxConnections().
         synchronized (s_cons)
         {
              //
              // See if a connection is available for this pool.
              //
              if ((con = selConnection(NONTRAN_LEASTUSE)) != null)
              {
                   try {
                        // No busy count was raised in NONTRAN_LEASTUSE mode, so there is nothing
                        // to decrement here.
                        trans = con.startTransaction(timeout);
                        return trans;
                   } catch (JoltException e) {
                        if (useException())
                             throw new bea.jolt.pool.TransactionException(e.getErrno(), e.getMessage(), e);

                        // With exceptions off, the failure is logged and control falls through to
                        // the "no sessions" path, which logs again and returns null.
                        log(e.toString());
                   }
              }
         }

         //
         // No sessions are available.
         //
         if (useException())
              throw new bea.jolt.pool.TransactionException("No sessions are available", null);

         log("Can't start transaction; no sessions are available");
         return null;
    }

    /**
     * Increases the number of connections to the given maximum.
     * If maxCons is less than the current number of connections, this method
     * returns -1 and takes no action.
     * If maxCons is greater than the current size, this method returns the new size of
     * the pool.
     *
     * @param maxCons	The new maximum of connections for this pool.
     *
     * @return The current number of connections for this pool after this method
     *	       has completed, or -1 if maxCons is less than the current size.
     */
     public int
     setMaxConnections(int maxCons)
     {
          // Read outside the lock. A concurrent resize could make this size check stale.
          if (s_cons.length == maxCons)
               return maxCons;

          if (maxCons < s_cons.length)
               return -1;

          synchronized (s_cons)
          {
               //
               // Resize the pool.
               //
               Connection newCons[] = new Connection[maxCons];
               // Existing connections keep their slots and busy counts. Only the new slots get
               // fresh, unconnected objects, which are reconnected lazily by selConnection() when
               // keep-alive is on.
               System.arraycopy(s_cons, 0, newCons, 0, s_cons.length);

               for (int i=s_cons.length; i<maxCons; i++)
               {
                    Connection con = new Connection();
                    con.setResultFactory(this);
                    newCons[i] = con;
               }

               s_cons = newCons;

               return maxCons;
          }
     }

    /**
     * Returns the current maximum number of connections in this pool.
     *
     * @return The current maximum number of connections for this pool.
     */
     public int
     getMaxConnections()
     {
          return s_cons.length;
     }

     /**
      * Returns the suspend status of "this" instance.
      *
      * @return The suspension status of "this" session pool.
      */
     public boolean
     isSuspended()
     {
          return s_suspended;
     }

     /**
      * Returns a connection currently maintained within "this" session pool instance at
      * the index specified.  This method can be used to get a connection reference for
      * calling methods within the Connection class.
      *
      * @param i	The index where the desired connection instance is stored.
      * 
      * @return A Connection instance at index i of this pool.
      */
     public Connection
     getConnection(int i)
     {
          // A negative index is not checked and throws ArrayIndexOutOfBoundsException.
          if (i >= s_cons.length)
               return null;

          return s_cons[i];
     }

     /**
      * Returns the string address of the primary server(s).
      *
      * @return A string array referencing the primary server(s) of this
      *	     session pool.
      */
     public String[]
     getAppAddr()
     {
          return s_addrs;
     }

     /**
      * Returns the string address of the fail-over server(s).
      *
      * @return A string array referencing the fail-over server(s) of this
      *	     session pool.
      */
     public String[]
     getFailOverAddr()
     {
          return s_foaddrs;
     }

     /**
      * Returns the number of mininum sessions configured for this pool.
      *
      * @return An integer containing the minimum number of connections to
      * be maintained within "this" session pool.
      */
     public int
     getMinConn()
     {
          return s_minCons;
     }

     /**
      * Returns the UserInfo instance associated with this pool.
      *
      * @return A reference to a UserInfo instance associated with "this"
      *	     session pool.
      */
     public UserInfo
     getUser()
     {
          return s_usr;
     }


     /**
      * Returns true if the security context is propagated to the server.
      *
      * @return a boolean indicating if the security context is propagated
      */
      public boolean 
      propagateSecurityContext()
      {
           return s_propSecCtxt;
      }

      /**
       * Returns a SecurityContext class
       *
       * @return a SecurityContext class
       */
      public SecurityContext 
      getSecurityContextClass()
      {
           return s_SecCtxtClass;
      }

      //
      // Beginning of private methods.
      //

     /**
      * Finds the next free connection from the connection pool and returns it
      * via the Result object.
      *
      * @param svcName	The service requested.
      * @param data	A reference to the service arguments (dataSet, String array, etc.).
      *	@param tran		The transaction object (can be null).
      *
      * @return A Result object.
      */
     private Result
     call(String svcName, Object data, Transaction tran)
     {
          String usrName = null;
          String appPasswd = null;

          //
          // Fail immediately if "this" session pool has been suspended.
          //
          if (s_suspended)
          {
               // Checked before a connection is chosen, so a suspended pool never raises any busy
               // count.
               if (useException())
                    throw new SessionPoolException("Session pool has been suspened", null);
               else
                    return null;
          }

          //
          // See if a connection is available for this pool.
          //
          Connection con; 

          // A transactional call must go to the session the transaction was started on. A dead
          // session yields null instead of a substitute.
          if (tran != null)
               con = selConnection(tran.getSession());
          else
               con = selConnection(LEAST_USE);

          if (con == null)
          {
               if (useException())
                    throw new SessionPoolException("No sessions are available", null);
               else
                    return null;
          }

          //
          // When SecCtxtClass is present, then we get user and realm names from there,
          // otherwise the values are null
          //
          if (s_propSecCtxt)
              if (s_SecCtxtClass != null) {
                  // The realm name is passed in the application-password position of
                  // Connection.call().
                  usrName = s_SecCtxtClass.getUsrName();
                  appPasswd = s_SecCtxtClass.getRealmName();
              }


          try {
               Result rply = con.call(svcName, data, tran, usrName, appPasswd);
               // Both selConnection variants raised the busy count by one. Every exit path must
               // lower it again, or the connection looks permanently loaded. Checked exceptions
               // are not caught here, so they skip this decrement.
               con.addBusyCount(-1);
               return rply;
          } catch (RuntimeException e) {
               con.addBusyCount(-1);
               throw e;
          }
    }

    /**
     * Looks up a service definition in the repository of the first
     * alive connection.
     *
     * @param	name of service
     * @return  definition (service description)
     */
    protected JoltDefinition
    getDefinition(String svcName)
    {
         Connection con;

         //
         // See if a connection is available for this pool.
         //
         if ((con = selConnection(FIRST_ALIVE)) == null)
              return null;

         JoltSession con_sess = con.getSession();

         // FIRST_ALIVE does not raise the busy count, so nothing is released. Returns null when no
         // connection is alive.
         return con_sess.getRepository().getDefinition("SVC", svcName);
    }

    /**
     * Returns a new DataSet.
     *
     * @param size    The size of the array.
     *
     * @param useBset Set to true if you want to use bset.
     *
     * @return A DataSet object.
     */
     protected DataSet
     newDataSet(int size, boolean useBset)
     {
          return new DataSet(size, useBset);
     }

     /**
      * Returns an new Result object.
      *
      * @param status	The current status.
      *
      * @return Result.
      */
     protected Result
     newResult(int status)
     {
          return new Result(status);
     }


     /**
      * Writes the system message contained in msg to standard error.
      * This is an overlayed method.
      *
      * @param msg	The message to be written to standard error.
      */
     protected void
     log(String msg)
     {
          System.err.println(msg);
     }


     //
     // Package methods.
     //

    /**
     * Returns true if keep-alive is enabled for "this" session pool.
     */
    public boolean
    isKeepAlive()
    {
         return s_keepAlive;
    }

    /**
     * Returns the number of alive connections in this pool.
     *
     * @return The current number of "alive" connections for this pool.
     */
    int
    numConnections()
    {
         int num = 0;

         for (int i=0; i<s_cons.length; i++)
              if (s_cons[i].isAlive())
                   num++;

         return num;
    }

    void
    suspend(boolean mode)
    {
         // Only flips the flag; calls already past the check in call() still complete.
         s_suspended = mode;
    }


    /**
     * Calls init() on the given connection using the user information
     * associated with "this" session pool.  Note that if keep-alive is
     * off or the connection passed as a parameter to estConnect() is
     * already established then this method does nothing.
     *
     * @param con	The connection to establish.
     *
     * @return The connection argument.
     */
    Connection
    estConnect(Connection con)
    {
         // Locking on the connection stops two threads from initializing the same connection at
         // once.
         synchronized(con)
         {

              // With keep-alive off, a dead connection is never reconnected. Once the initial
              // connects fail, the pool stays empty.
              if (!s_keepAlive || con.isAlive())
                   return con;

              //
              // Try to connect to one of the primary servers.
              //
              for (int i=0; i < s_addrs.length; i++)
              {
                   String addr;
                   synchronized (s_addrs)
                   {
                        // Advance the cursor for each attempt, so successive connects spread
                        // across servers. With 2 addresses and s_index 1, this attempt uses
                        // addr[1] and the next uses addr[0].
                        addr = s_addrs[s_index++];
                        if (s_index >= s_addrs.length)
                            s_index = 0;
                   }

                   try {
                        if (con.init(addr, s_usr) == 0)
                        {
                            // Must run only after a successful init, because it reads the session
                            // repository.
                            shareRepository(con);
                            return con;
                        }
                   } catch (Exception e) { 
                           log("Unable to connect to primary server at " + addr);
                   }
              }

              //
              // Reattempt connection using fail-over addresses.
              //
              if (s_foaddrs == null)
                  return con;

              // Fail-over addresses are always tried in order from the first; they have no
              // round-robin.
              for (int i=0; i < s_foaddrs.length; i++)
              {
                   try {
                     if (con.init(s_foaddrs[i], s_usr) == 0)
                     {
                        shareRepository(con);
                        return con;
                     }
                   }
                   catch (Exception e) { 
                          log("Unable to connect to fail-over server at " + s_foaddrs[i]);
                   }
              }

          // Returned even when every address failed. Callers must check isAlive().
          return con;
         }
    }


     /**
      * Set a disconnect handler object.
      *
      * @param h	The handler.
      */
     void
     setDisconnectHandler(DisconnectHandler h)
     {
          s_dischdlr = h;
     }


     //
     // Private session pool methods.
     //


     /**
      * Share cache between sessions.
      * @param conn	Connection to share cache from.
      */
     private void
     shareRepository(Connection conn)
     {
          // The first successful connection becomes the cache owner. Later ones attach their
          // repository to it.
          if (s_rep == null)
          {
               s_rep = conn.getSession().getRepository();
          } else
          {
               final JoltRepository rep = conn.getSession().getRepository();
               rep.shareCache(s_rep);
          }
     }


     /**
      * Find and return a "non-busy" connection.  If no non-busy connections
      * are available, the connection with the shortest queue is returned.
      * In LEAST_USE mode this method increments the busy count of the
      * returned connection; it is the callers responsibility to decrement it!
      * 
      * @param mode	Selection mode (LEAST_USE, NONTRAN_LEASTUSE or FIRST_ALIVE).
      * @return	Connection object.
      */
     private Connection
     selConnection(int mode)
     {
          // Tracks the smallest busy count seen so far among alive, non-free connections.
          int min = Integer.MAX_VALUE;
          Connection rtn = null;
          // Remembers only the first dead connection, so at most one reconnect is attempted per
          // selection.
          Connection keepaliveCon = null;
          boolean lck = true;

          //
          // Get exclusive lock on objects.
          //
          try { 

              s_lock.getExclLock();

              //
              // Look for first free connection.
              //
              for (int i=0; i < s_cons.length; i++)
              {
                   Connection con = s_cons[i];

                   // A dead connection is never returned directly; it only becomes a reconnect
                   // candidate.
                   if (!con.isAlive())
                   {
                        if (keepaliveCon == null)
                            keepaliveCon = con;

                        continue;
                   }

                   //
                   // If this connection is used for a transaction, do
                   // not consider it.
                   //
                   if (mode == NONTRAN_LEASTUSE && con.inTransaction())
                       continue;

                   //
                   // Use first connection.
                   //
                   if (mode == FIRST_ALIVE)
                       return con;

                   //
                   // If we found a free connection, immediately return it.
                   //
                   int size = con.getBusyCount();

                   if (size == 0)
                   {
                        // Raising the count inside the lock makes the choice visible to the next
                        // caller at once. Without this, concurrent callers would all see the same
                        // connection as free.
                        if (mode == LEAST_USE)
                             con.addBusyCount(1);

                        return con;
                        //
                        // Otherwise, note the connection which has the smallest busy count.
                        //
                   } else
                   {
                        if (size < min)
                        {
                             min = size;
                             rtn = con;
                        }
                   }
              }

              //
              // No connections are free. Use the connection with the
              // fewest pending requests.
              //
              if (rtn != null)
              {
                   if (mode == LEAST_USE)
                        rtn.addBusyCount(1);

                   // The lock is released before a reconnect, so other callers are not blocked on
                   // network I/O. lck stops the finally block from releasing a second time.
                   s_lock.releaseLock();
                   lck = false;

                   //
                   // Check if we should reconnect a session.
                   //
                   if (s_keepAlive && keepaliveCon != null)
                       estConnect(keepaliveCon);

                   return rtn;
              }

              //
              // Else try to reconnect broken session.
              //
              if (s_keepAlive && keepaliveCon != null)
              {
                   //
                   // Try and reconnect.
                   //
                   keepaliveCon = estConnect(keepaliveCon);

                   if (!keepaliveCon.isAlive())
                        return null;

                   if (mode == LEAST_USE)
                        keepaliveCon.addBusyCount(1);

                   return keepaliveCon;
              }

              return null;
          } finally
         {
              // The early returns inside the loop rely on this to release the lock.
              if (lck)
                  s_lock.releaseLock();
         }
    }

     /**
      * Locate the connection with a matching connection object.
      * 
      * @param sess	The JoltSession to get the connection for.
      * @return	Connection object.
      */
     private Connection
     selConnection(JoltSession sess)
     {
          // Searched without s_lock. The busy count is raised without holding the exclusive lock.
          for (int i=0; i < s_cons.length; i++)
          {
               Connection con = s_cons[i];

               if (con.getSession() == sess)
               {
                    //
                    // Check if connection is dead.
                    //
                    if (!con.isAlive())
                        return null;

                    con.addBusyCount(1);
                    return con;
               }
          }

          return null;
     }

    public void setKeepAlive(boolean val) {
        s_keepAlive = val;
    }

}
