package weblogic.jdbc.common.internal;

import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.common.ResourceException;
import weblogic.common.T3ResourceFactory;
import weblogic.common.internal.LinkMaker;
import weblogic.common.internal.Manufacturable;
import weblogic.common.internal.ResourceAllocator;
import weblogic.common.internal.SupportsHtml;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.html.AlignType;
import weblogic.html.FontElement;
import weblogic.html.HtmlElement;
import weblogic.html.TableDataElement;
import weblogic.html.TableElement;
import weblogic.html.TableRowElement;
import weblogic.jdbc.common.internal.jdbc20.Jdbc20PreparedStatementGetter;

public class ConnectionEnv implements Manufacturable, SupportsHtml, JavaRemoteManageable 
{
  private static long counter = 1;

  // ///instance //////////////////////////////////////
  public ConnectionHolder conn;
  private boolean enabled = true;

  public ConnectionEnv()
  {
    this(10);
  }

  public ConnectionEnv(int cache_statements_size)
  {
    // Values outside 0..300 are ignored and the default of 10 stays. A size of 0 makes every cache
    // lookup return null.
    if(cache_statements_size >= 0 && 
       cache_statements_size <= MAX_CACHE_STATEMENTS_SIZE)
      this.cachedStatementsSize = cache_statements_size;

    // allocate the arrays of size cachedStatementSize
    cachedStatementSQL = new String[cachedStatementsSize];
    // All six arrays share one index: slot i holds the SQL, statement, in-use flag, result set
    // type, concurrency and callable flag of a single cached statement.
    cachedStatements = new PreparedStatement[cachedStatementsSize];
    cachedStatementInUse = new boolean[cachedStatementsSize];
    resultSetTypes = new int[cachedStatementsSize];
    resultSetConcurrencies = new int[cachedStatementsSize];
    cachedStatementIsCallable = new boolean[cachedStatementsSize];

    if(debug)
      DriverManager.println("DEBUG New connection <" + this +
        "> with statement cache=" + this.cachedStatementsSize);
  }

  public void checkIfEnabled() throws SQLException
  {
    // The destroyed check runs first, so a destroyed env reports destroyed even if it is also
    // disabled.
    if (destroyed)
      throw new SQLException("Connection has been administratively destroyed. Reconnect.");

    if (!enabled)
      throw new SQLException("Connection has been administratively disabled. Try later.");
  }

  public boolean enabled()
  {
    return this.enabled;
  }

  public void disable()
  {
    this.enabled = false;
  }

  public void enable()
  {
    this.enabled = true;
  }

  private boolean destroyed = false;

  public Hashtable input_streams = new Hashtable();

  private String cachename; //this is the name that the connection was first
                             //requested under
  private String poolname; //this is the name that the connection was first
                           //requested under

  //this is a reference to the resource manager that was originally used
  //to manage this connection. It could be to either a cache or a pool.
  T3ResourceFactory t3rf;

  public Hashtable stmtcontexts = new Hashtable();
  public Hashtable resultsets = new Hashtable();
  public Hashtable streams = new Hashtable();
  public Hashtable blobs = new Hashtable();
  public Hashtable clobs = new Hashtable();
  public Hashtable readers = new Hashtable();
  public Hashtable writers = new Hashtable();
  public Hashtable arrays = new Hashtable();
  private int countOfCachedStatements = 0;

  // constants for cached statements
  public static final int STATEMENT_CACHE_NOT_DEFINED = -1;
  public static final int NO_STATEMENT_CACHE = 0;
  public static final String STATEMENT_CACHE_SIZE_NAME = "STATEMENT_CACHE_SIZE";
  private static final int MIN_CACHE_STATEMENTS_SIZE = 0;
  private static final int MAX_CACHE_STATEMENTS_SIZE = 300;
  private static final int DEFAULT_CACHE_STATEMENTS_SIZE = 10;

  // cached statements current variables
  // Store the cached statements size for the pool/cache - either
  // the passed value or the default
  private int cachedStatementsSize = DEFAULT_CACHE_STATEMENTS_SIZE;
  private String[] cachedStatementSQL;
  private PreparedStatement[] cachedStatements;
  private boolean[] cachedStatementInUse;
  private int[] resultSetTypes;
  private int[] resultSetConcurrencies;
  private boolean[] cachedStatementIsCallable;

  private boolean dirtyIsolationLevel = false;
  private int initialIsolationLevel = Connection.TRANSACTION_NONE;

  private boolean debug = false;

  /**
   * Recording a new baseline also clears the dirty flag, because the current level then equals the
   * baseline.
   */
  void setInitialIsolationLevel(int level) 
  {
    initialIsolationLevel = level;
    dirtyIsolationLevel = false;
  }

  public void setDirtyIsolationLevel(int level) 
  {
    // The level counts as dirty only when it differs from the one recorded at setup. Cleanup
    // restores the initial level only while it is dirty.
    dirtyIsolationLevel = (initialIsolationLevel != level);
  }

///simple SQL statements///////////////////////////////

  public synchronized StatementHolder 
    getStatementHolderForCachedPrepared(String sql) 
    throws SQLException 
  {
    // With a cache size of 0 the arrays are empty and any slot access would fail, so the method
    // returns null first.
    if (cachedStatementsSize == NO_STATEMENT_CACHE) {
      if(debug)
        DriverManager.println("DEBUG The statement cache is forbidden.");
      return null;
    }

    StatementHolder newstmt = null;

    // Only free slots are matched, so two callers never receive the same PreparedStatement. A
    // plain prepared slot is never handed out for a callable request, and the reverse also holds.
    for (int i = 0; i < countOfCachedStatements; i++) {
      if (cachedStatementInUse[i] == false) {
        // Now this cached statement not in use and similar to the wanted one
        if (cachedStatementSQL[i].equals(sql)
            && cachedStatementIsCallable[i] == false) {
          cachedStatementInUse[i] = true;
          // Now return this one
          newstmt = new StatementHolder();
          newstmt.isCached = true;
          newstmt.jstmt = cachedStatements[i];
          // let knows where this statement was cached
          newstmt.cacheIndex = i;

          if(debug)
            DriverManager.println("DEBUG CachedPrepared returns "
              + "already cached st[" + i + "]"
              + " (SQL=" + cachedStatementSQL[i] + ")");
          return newstmt;
        }
      }
    }

    // DatabasePool exhausted - cached all
    if (countOfCachedStatements >= cachedStatementsSize) {
      if(debug)
        DriverManager.println("DEBUG CachedPrepared"
          +" returns nothing: all tapped out for SQL "+sql);
      return null;
    }

    // Create a new statement
    cachedStatementInUse[countOfCachedStatements] = true;
    // Cache slots fill in order, so slots below countOfCachedStatements are always populated; the
    // lookup loop depends on that to call equals on a non-null SQL string.
    cachedStatementSQL[countOfCachedStatements] = new String(sql);

    // create a new statement with this method
    cachedStatements[countOfCachedStatements]
      = conn.jconn.prepareStatement(sql);

    newstmt = new StatementHolder();
    newstmt.isCached = true;
    newstmt.cacheIndex = countOfCachedStatements;
    newstmt.jstmt = cachedStatements[countOfCachedStatements];
    // this statement is not callable one
    cachedStatementIsCallable[countOfCachedStatements] = false;

    if(debug)
      DriverManager.println("DEBUG CachedPrepared"
        +" returns newly cached st[" + countOfCachedStatements+ "]"
        + " (SQL=" + cachedStatementSQL[countOfCachedStatements]+ ")");

    // The count is raised only after prepareStatement succeeds. If the driver throws, the slot is
    // left marked in use with the SQL set but is not counted, and the next new statement reuses
    // it.
    countOfCachedStatements++;

    return newstmt;
  }

  /**
   * CallableStatements should be cached on request of the user.
   * This method tries to match 'sql' and 'callable' statement to
   * a callable statement object in cached list of similar statements.
   * If there is no match found a new statement will be created. 
   * However it the size of cached statements list is already fully 
   * occupated (hit the cachedStatementsSize limit) 
   * then the method will return [null].
   */

  public synchronized StatementHolder 
    getStatementHolderForCachedCallable(String sql) throws SQLException 
  {
    if (cachedStatementsSize == NO_STATEMENT_CACHE) {
      if(debug)
        DriverManager.println("DEBUG The statement cache is forbidden.");
      return null;
    }

    StatementHolder newstmt = null;

    for (int i = 0; i < countOfCachedStatements; i++) {
      if (cachedStatementInUse[i] == false) {
        // Now this cached statement not in use and similar to the wanted one
        if (cachedStatementSQL[i].equals(sql)
            && cachedStatementIsCallable[i] == true) {
          cachedStatementInUse[i] = true;
          // Now return this one
          newstmt = new StatementHolder();
          newstmt.isCached = true;
          newstmt.jstmt = cachedStatements[i];
          // let knows where this statement was cached
          newstmt.cacheIndex = i;

          if(debug)
            DriverManager.println("DEBUG CachedCallable returns "
              + "already cached st[" + i + "]"
              + " (SQL=" + cachedStatementSQL[i] + ")");
          return newstmt;
        }
      }
    }

    // DatabasePool exhausted - cached all
    if (countOfCachedStatements >= cachedStatementsSize) {
      if(debug)
        DriverManager.println("DEBUG CachedCallable returns nothing: "
          + "all tapped out. (SQL=" + sql + ")");
      return null;
    }

    // Create a new statement
    cachedStatementInUse[countOfCachedStatements] = true;
    cachedStatementSQL[countOfCachedStatements]
      = new String(sql);

    // create a new statement with this method
    cachedStatements[countOfCachedStatements] = conn.jconn.prepareCall(sql);

    newstmt = new StatementHolder();
    newstmt.isCached = true;
    newstmt.cacheIndex = countOfCachedStatements;
    newstmt.jstmt = cachedStatements[countOfCachedStatements];
    // this statement is callable one
    cachedStatementIsCallable[countOfCachedStatements] = true;

    if(debug)
      DriverManager.println("DEBUG CachedCallable returns newly cached st["
                            + countOfCachedStatements + "]"
                            + " (SQL="
                            + cachedStatementSQL[countOfCachedStatements] + ")");
    countOfCachedStatements++;

    return newstmt;
  }

  public synchronized StatementHolder 
         getStatementHolderForCachedPrepared(String sql, int resultSetType, int resultSetConcurrency)
         throws SQLException
  {
    if (cachedStatementsSize == NO_STATEMENT_CACHE) {
      if(debug)
        DriverManager.println("DEBUG The statement cache is forbidden.");
      return null;
    }

    StatementHolder newstmt = null;

    // This lookup also compares the result set type and concurrency. A statement created through
    // the one-argument overload never set those arrays for its slot, so it matches only when both
    // values equal what that slot last held.
    for (int i=0; i<countOfCachedStatements; i++)  {
      if (cachedStatementInUse[i]==false) {
        // Now this cached statement not in use and similar to the wanted one
        if (cachedStatementSQL[i].equals(sql) &&
            resultSetTypes[i]==resultSetType &&
            resultSetConcurrencies[i]==resultSetConcurrency &&
            cachedStatementIsCallable[i]==false)
        {
          cachedStatementInUse[i] = true;
          // Now return this one
          newstmt = new StatementHolder();
          newstmt.isCached = true;
          newstmt.jstmt=cachedStatements[i];
          //let knows where this statement was cached
          newstmt.cacheIndex = i;

          if(debug)
            DriverManager.println("DEBUG CachedPrepared returns " +
              "already cached st["+i+"]"+ " (SQL="+
              cachedStatementSQL[i] + ")");
          return newstmt;
        }
      }
    }

    //DatabasePool exhausted - cached all
    if (countOfCachedStatements>=cachedStatementsSize) {
      if(debug)
        DriverManager.println("DEBUG CachedPrepared returns nothing: "
          + "all tapped out. (SQL="+sql+")");
      return null;
    }

    // Create a new statement
    cachedStatementInUse[countOfCachedStatements]=true;
    cachedStatementSQL[countOfCachedStatements]=new String(sql);

    //create a new statement with this method
    cachedStatements[countOfCachedStatements]
      = Jdbc20PreparedStatementGetter
          .getPreparedStatementFrom(conn.jconn, sql,
                                    resultSetType, resultSetConcurrency);

    resultSetTypes[countOfCachedStatements] = resultSetType;
    resultSetConcurrencies[countOfCachedStatements] = resultSetConcurrency;

    newstmt = new StatementHolder();
    newstmt.isCached = true;
    newstmt.cacheIndex=countOfCachedStatements;
    newstmt.jstmt = cachedStatements[countOfCachedStatements];
    //this statement is not callable one
    cachedStatementIsCallable[countOfCachedStatements] = false;

    if(debug)
      DriverManager.println("DEBUG CachedPrepared "+
        "returns newly cached st[" + countOfCachedStatements+ "]"+
        " (SQL=" + cachedStatementSQL[countOfCachedStatements]+ ")");

    countOfCachedStatements++;

    return newstmt;
  }

  /**
   * CallableStatements should be cached on request of the user. This
   * method tries to match 'sql' and 'callable', also 'resulsetType'
   * and 'resultsetConcurrency' to similar statements list.
   * If there is a match you'll get it allocated and return back.
   * If there is no match a new statement will be created, unless
   * the size of statements list is already fully occupated (hit the
   * cachedStatementsSize limit); then it will return [null].
   */
  public synchronized StatementHolder 
    getStatementHolderForCachedCallable(String sql, int resultSetType, 
                                        int resultSetConcurrency)
         throws SQLException
  {
    StatementHolder newstmt=null; // the new created statement
    
    // Step 1 - is there already similar statement for occupation?
    boolean gotSimilar = false;

    for (int i=0; i<this.countOfCachedStatements; i++) {
      boolean match = false;
      if (this.cachedStatementInUse[i] == false)
      {
        match = 
          (this.cachedStatementSQL[i].equals(sql)&&
           this.resultSetTypes[i]==resultSetType&&
           this.resultSetConcurrencies[i]==resultSetConcurrency&&
           this.cachedStatementIsCallable[i]== true);
      }
      if (match)
      {
        // Now this cached statement not in use and similar to the wanted one
        this.cachedStatementInUse[i]=true;
        // Now return this one
        newstmt = new StatementHolder();
        newstmt.isCached = true;
        newstmt.jstmt=this.cachedStatements[i];
        //let knows where this statement was cached
        newstmt.cacheIndex = i;
        
        if(debug)
          DriverManager.println("DEBUG CachedCallable"
            +" returns already cached st["+i+"]"
            +" (SQL="+cachedStatementSQL[i]+")");
        // already allocated one was found
        gotSimilar = true;
        // Setting i past the count ends the loop after the first match. It has the same effect as
        // the early return in the other lookups.
        i = this.countOfCachedStatements + 1; // simply exit of loop
      }// end if
    }// end for

    //DatabasePool exhausted - cached all
    if(!gotSimilar && this.countOfCachedStatements>=this.cachedStatementsSize) {
      if(debug)
        DriverManager.println("DEBUG CachedCallable returns nothing"
          +": all tapped out. (SQL="+sql+")");
      return null; // all statements are used
    }

    // Step 2 - This step should be executed only if we didn't find
    // similar already cached and allocated statement. So we
    // have to create new one.
    if (gotSimilar==false) {
      // Create a new statement
      this.cachedStatementInUse[this.countOfCachedStatements]=true;
      this.cachedStatementSQL[this.countOfCachedStatements]
        =new String(sql);
      
      //create a new statement with this method
      cachedStatements[this.countOfCachedStatements]
        = Jdbc20PreparedStatementGetter
          .getCallableStatementFrom(conn.jconn, sql,
          resultSetType,resultSetConcurrency);

     this.resultSetTypes[this.countOfCachedStatements]=resultSetType;
     this.resultSetConcurrencies[this.countOfCachedStatements]=resultSetConcurrency;

      newstmt = new StatementHolder();
      newstmt.isCached = true;
      newstmt.cacheIndex=this.countOfCachedStatements;
      newstmt.jstmt=this.cachedStatements[this.countOfCachedStatements];
      //this statement is a callable one
      this.cachedStatementIsCallable[this.countOfCachedStatements]=true;
      
      if(debug)
        DriverManager.println("DEBUG CachedCallable"
          +" returns newly cached st["+this.countOfCachedStatements+"]"
          +" (SQL="+cachedStatementSQL[this.countOfCachedStatements]+")");
      
      this.countOfCachedStatements++;
    }// end if
  
    return newstmt;
  }

///jdbc api (checked) //////////////////////////////////////////////////////


  private void cleanUpReturnedStatement(PreparedStatement st) {
    // Drains every pending result of a statement so it can be reused. The loop stops only when
    // there is no result set and the update count is -1, which is the JDBC end-of-results signal.
    // Errors are swallowed and simply end the drain.
    try{
      for (;;){
        ResultSet res = st.getResultSet();
        int     count = st.getUpdateCount();

        if((res == null) && (count == -1))
          break;

        if(res != null)
          res.close();
        st.getMoreResults();
      }
    }catch(Exception e) {}
  }
///end jdbc api (checked) //////////////////////////////////////////////////////

  public void setResourceAllocator(ResourceAllocator pool)
  {
    this.pool = pool;
  }

  // --------------------------------------------------------------------
  // start Manufacturable interface
  //---------------------------------------------------------------------

  public void initialize()
  {
    conn = null; //ConnectionHolder
    cachename  = null; //String
    poolname  = null; //String
    stmtcontexts.clear(); //StatementEnv
    resultsets.clear(); //ResultSetHolder
    streams.clear(); //byte[]
    blobs.clear();
    clobs.clear();
    arrays.clear();

    // Only the in-use flags are reset. Cached statements and their SQL stay, so the next user of
    // this env can reuse them.
    for (int i = 0; i < cachedStatementsSize; i++) {
      cachedStatementInUse[i] = false;
    }
  }

  //---------------------------------------------------------------------
  // end Manufacturable interface
  //---------------------------------------------------------------------


  //---------------------------------------------------------------------
  // start SupportsHtml interface
  //---------------------------------------------------------------------

  TableElement addHtmlRow(TableElement table, String e1, TableElement e2)
  {
    table.addElement(new TableRowElement()
      .addElement(new TableDataElement(e1).setVAlign(AlignType.top))
      .addElement(new TableDataElement(e2).setVAlign(AlignType.top))
        );
    return table;
  }

  public HtmlElement toHtml(LinkMaker lm)
  {
    TableElement table = new TableElement();
    String drivername = null;

    if (stmtcontexts != null)
      table.addElement(new TableRowElement()
        .addElement(new FontElement("Statements").setFontFace("Helvetica"))
        .addElement(new FontElement(String.valueOf(stmtcontexts.size()))
          .setFontFace("Helvetica")));

    if (resultsets != null)
      table.addElement(new TableRowElement()
        .addElement(new FontElement("Result sets").setFontFace("Helvetica"))
        .addElement(new FontElement(String.valueOf(resultsets.size()))
          .setFontFace("Helvetica")));

    if (streams != null)
      table.addElement(new TableRowElement()
        .addElement(new FontElement("Streams").setFontFace("Helvetica"))
        .addElement(new FontElement(String.valueOf(streams.size()))
          .setFontFace("Helvetica")));

    // The driver name row is left out when there is no connection or the metadata call fails.
    if (conn != null) {
      try {
        drivername = conn.jconn.getMetaData().getDriverName();
      } catch (SQLException se) {}
    }
    if (drivername != null)
      table.addElement(new TableRowElement()
        .addElement(new FontElement("Driver").setFontFace("Helvetica"))
        .addElement(new FontElement(drivername).setFontFace("Helvetica")));

    return table;
  }
  //---------------------------------------------------------------------
  // end SupportsHtml interface
  //---------------------------------------------------------------------

  public boolean isPooled()
  {
    if (getPoolName() == null)
      return false;
    return true;
  }

  public boolean isCached()
  {
    if (getCacheName() == null)
      return false;
    return true;
  }

  public String getCacheName()
  {
    return cachename;
  }

  public String getPoolName()
  {
    return poolname;
  }

  public void setCacheName(String s)
  {
    cachename = s;
  }

  public void setPoolName(String s)
  {
    poolname = s;
  }

  public void setConnection(Connection j)
  {
    // An existing holder is reused, so state already kept in it survives a connection swap.
    if (conn == null) {
      conn = new ConnectionHolder();
    }
    conn.jconn = j;

    // jmo is chosen in order: the connection itself, its remote managed object, a wrapper for
    // WLConnectionInfo, and otherwise a generic wrapper. If the remote lookup throws, jmo keeps
    // its earlier value.
    if (conn.jconn instanceof ManagedObjectDef) {
      conn.jmo = (ManagedObjectDef) conn.jconn;
    }  else if (conn.jconn instanceof JavaRemoteManageable) {
      try {
        conn.jmo = (ManagedObjectDef) ((JavaRemoteManageable) conn.jconn).getManagedObject();
      } catch (RemoteException r) {}
    }  else if (conn.jconn instanceof WLConnectionInfo) {
      conn.jmo = new WLConnectionMOWrapper((WLConnectionInfo) conn.jconn);
    }  else {
      conn.jmo = new ConnectionMOWrapper(conn.jconn);
    }
  }

  public ResourceAllocator pool;

  public synchronized void destroy()
  {
     destroy(false);
  }

  public synchronized void destroy(boolean force)
  {
    if (destroyed){
      return;
    }

    if(force){
      destroyed = true;
    }

    cleanup();

    // A pooled env keeps its physical connection and goes back to the pool. A forced destroy
    // closes the connection and marks the env destroyed, so later checkIfEnabled calls fail and
    // repeat destroys return at once.
    if ((!isPooled()) || force) {
      try {
        conn.jconn.close();
      }
      catch(Exception e) {}  //Broken connections shouldn't crash the server.

      conn = null;
      cachename = null;
    }

    // A forced destroy never releases to the pool, so a destroyed env is not handed out again.
    if (isPooled() && !force) {
      pool.release(this);
    }
  }

  /**
   * Closes open result sets and statements, rolls back pending work,
   * restores the isolation level and clears all tracked objects.
   */
  public void cleanup()
  {
    boolean connectionDead = false;

    try {
      // If the connection reports closed, or the check throws, every JDBC call below is skipped.
      // The tracking tables are still cleared afterwards.
      connectionDead = this.conn.jconn.isClosed();
    } catch (Exception e) {}

    if (!connectionDead) { 
      for (Enumeration e = resultsets.elements(); e.hasMoreElements();) {
        try {
          ((ResultSetHolder) e.nextElement()).jresultset.close();
        } catch (Exception ex) {
          //Broken connections shouldn't crash the server.
        }
      }

      for (Enumeration e = stmtcontexts.elements(); e.hasMoreElements();) {
        try {
          StatementHolder st = ((StatementEnv) e.nextElement()).stmt;

          // Uncached statements are closed. Cached ones are only freed and have their parameters
          // cleared, because closing them would leave a dead statement in the cache.
          if (st.isCached == false)
            st.jstmt.close();
          else {
            cachedStatementInUse[st.cacheIndex] = false;

            // Clear parameters
            try {
              cachedStatements[st.cacheIndex].clearParameters();
            }  catch (Exception exx) {}
          }
        } catch (Exception ex) {
          //Broken connections shouldn't crash the server.
        }
      }

      boolean autoCommit = true;

      try {
        autoCommit = conn.jconn.getAutoCommit();
      } catch (Exception ignore) {}

      // Work left open with autocommit off is rolled back and autocommit is switched back on, so
      // the next user of the connection starts from the default JDBC state.
      if (!autoCommit) {
        try {
          conn.jconn.rollback();
        } catch  (Exception ignore) {}

        try {
          if (conn.jconn instanceof Cancelable)
            ((Cancelable) conn.jconn).cancel();
        } catch (Exception ignore) {}

        try {
          conn.jconn.setAutoCommit(true);
        } catch (Exception ignore) {}
      }

      if (dirtyIsolationLevel) {
        dirtyIsolationLevel = false;

        try {
          conn.jconn.setTransactionIsolation(initialIsolationLevel);
	} catch (Exception ignore) {}
      }
    }
    // Each clear sits in its own try so that one failure doesn't stop the others from being
    // cleared.
    try {
      stmtcontexts.clear();
    } catch (Exception ignore) {}
    try {
      resultsets.clear();
    } catch (Exception ignore) {}
    try {
      streams.clear();
    } catch (Exception ignore) {}
    try {
      blobs.clear();
    } catch (Exception ignore) {}
    try {
      clobs.clear();
    } catch (Exception ignore) {}
    try {
      readers.clear();
    } catch (Exception ignore) {}
    try {
      arrays.clear();
    } catch (Exception ignore) {}
  }

  public String addStatement(StatementHolder stmt)
  {
    StatementEnv sc = new StatementEnv(this, stmt);

    // The shared static counter makes names unique across all envs. It is not synchronized, so
    // concurrent calls may produce the same number.
    String name = sc.getClass().getName() + "-" + counter++;

    stmtcontexts.put(name, sc);

    return name;
  }

  public StatementEnv getStatement(String name)
  {
    return (StatementEnv) stmtcontexts.get(name);
  }

  public void dropStatement(String stmtspec)
  {
    StatementEnv sc = (StatementEnv) stmtcontexts.remove(stmtspec);

    if (sc != null) {
      if (sc.stmt.isCached == false) {
        try {
          sc.stmt.jstmt.close();
        }  catch (Exception ex) {}
      }  else {
        // A cached statement is freed for reuse instead of being closed; clearing its parameters
        // stops old bind values from leaking to the next borrower.
        cachedStatementInUse[sc.stmt.cacheIndex] = false;

        // Clear parameters
        try {
          cachedStatements[sc.stmt.cacheIndex].clearParameters();
        }  catch (Exception exx) {}
      }
    }
  }

  public String addResultSet(ResultSetHolder rs)
  {
    String stmtspec = String.valueOf(counter++);

    resultsets.put(stmtspec, rs);

    return stmtspec;
  }

  public ResultSetHolder getResultSet(String name)
  {
    return (ResultSetHolder) resultsets.get(name);
  }

  public void dropResultSet(String name)
  {
    resultsets.remove(name);
  }

  public String addStream(byte[] str)
  {
    String name = String.valueOf(counter++);

    streams.put(name, str);

    return name;
  }

  public byte[] getStream(String name)
  {
    return (byte[]) streams.get(name);
  }

  public void removeStream(String name)
  {
    streams.remove(name);
  }

  public String addReader(Reader str)
  {
    String name = String.valueOf(counter++);

    readers.put(name, str);

    return name;
  }

  public Reader getReader(String name)
  {
    return (Reader) readers.get(name);
  }

  public void removeReader(String name)
  {
    readers.remove(name);
  }

  public String addWriter(Writer str)
  {
    String name = String.valueOf(counter++);

    writers.put(name, str);

    return name;
  }

  public Writer getWriter(String name)
  {
    return (Writer) writers.get(name);
  }

  public void removeWriter(String name)
  {
    writers.remove(name);
  }

  // *************************
  //  Smart ResultSet processing
  //

  public String processResultSet(java.sql.ResultSet jresultset)
  {
    // A null result set is reported as the literal key "NULL" and nothing is stored.
    if (jresultset == null)
      return "NULL";

    ResultSetHolder rs = new ResultSetHolder(jresultset);
    // The key is the holder's hash code rather than the counter, so two holders with equal hash
    // codes would overwrite each other in the table.
    String stmtspec = String.valueOf(rs.hashCode());

    resultsets.put(stmtspec, rs);

    return stmtspec;
  }

  public String addBlob(IBlobHolder blob)
  {
    String name = "Blob" + (counter++);
    blobs.put(name, blob);

    return name;
  }

  public IBlobHolder getBlob(String name)
  {
    return (IBlobHolder) blobs.get(name);
  }

  public String addClob(IClobHolder clob)
  {
    String name = "Clob" + (counter++);
    clobs.put(name, clob);

    return name;
  }

  public IClobHolder getClob(String name)
  {
    return (IClobHolder) clobs.get(name);
  }

  public String addArray(IArrayHolder arr)
  {
    String name = "Array" + (counter++);
    arrays.put(name, arr);

    return name;
  }

  public IArrayHolder getArray(String name)
  {
    return (IArrayHolder) arrays.get(name);
  }

  public void refresh() throws ResourceException
  {
    // Cleanup and clearCache do not touch state or jmo. They are saved here and restored before
    // the factory refreshes this resource.
    ConnectionState oldState = conn.state;
    ManagedObjectDef oldMO = conn.jmo;

    if(debug)
      DriverManager.println("in refresh, clearing " + 
        countOfCachedStatements + " cached statements");
    cleanup();
    clearCache();
    conn.state = oldState;
    conn.jmo = oldMO;

    t3rf.refreshResource(this);
  }

  // In some circumstances we want to clear the cached_statements cache
  public void clearCache() 
  {
    // Resetting the count empties the cache logically. Statements dropped from the arrays are not
    // closed here.
    countOfCachedStatements = 0;

    for (int i = 0; i < cachedStatementsSize; i++) {
      cachedStatementInUse[i] = false;
      cachedStatementSQL[i] = null;
      cachedStatements[i] = null;
      // The filler value keeps the type and concurrency arrays from holding stale entries from an
      // earlier statement.
      resultSetTypes[i] = 1234567;
      resultSetConcurrencies[i] = 1234567;
    }
  }

  //test a SQL statement to see if it works
  public synchronized void test(String testSQLStmt) throws Exception
  {
    Statement s = null;
    try
    {
      s = conn.jconn.createStatement();
      s.execute(testSQLStmt);
    }
    finally
    {
      try
      {
        if (s!=null) s.close();
      } catch (Exception ignore) {}
    }
  }

//------------------//JavaRemoteManageable impl//--------------------------

  public BaseManagedObjectDef getManagedObject()
  {
    return conn.jmo;
  }
}
