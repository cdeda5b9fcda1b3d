/*
 * Connection that wraps a driver connection for transactional use and hands out statement wrappers
 * for the JDBC 2.0 overloads. The pool constructor leaves the driver connection unopened and, when
 * given an XID, tags the current transaction, associates the XID and enlists. Each statement and
 * type-map method checks for rollback and opens the connection if needed. It then either registers
 * the driver statement with the environment cc and returns a wrapper, or returns the raw driver
 * object when there is no environment. Failures are rechecked for rollback and surfaced as
 * SQLException.
 */
package weblogic.jdbc20.jts;

import java.security.Principal;
import java.sql.SQLException;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.StatementHolder;
import weblogic.jts.common.Transaction;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.StackTraceUtils;

/**
 * Represents the connection information and type-maps,
 * and overrides methods that specific to JDBC 2.0.
 */

public final class Connection 
  extends weblogic.jdbcbase.jts.Connection 
  implements java.sql.Connection, weblogic.jdbc.common.internal.JDBC4.Connection
{

  public Connection(Principal principal, String poolName, int wait, String xid) 
    throws SQLException 
  { 
    // The driver connection starts null; each method below calls openConnectionIfNecessary before
    // using it.
    user = principal;
    conn = null;
    waitSecs = wait;
    poolId = poolName;
    // Outside a transaction txOver stays true; it is cleared only when an XID is supplied.
    txOver = true;

    //register the serverside property if we are in a transaction   	
    if (xid != null){
	txOver = false;
	try {
	    Transaction tx = (Transaction)TxUtils.getTransaction();
	    // Records this driver's URL on the current transaction under the JDBC property; a
	    // SystemException from either call becomes an SQLException carrying only its message.
	    tx.setProperty("JDBC", Driver.getMyURL());
	}catch (javax.transaction.SystemException ex) {
	    throw new SQLException("Exception obtaining transaction:" + ex.getMessage());
	}
	associateXID(xid);
	enlist();
    }
  }

  /**
   * Wraps an already opened driver connection: it neither tags the transaction nor enlists, leaves
   * user, pool and wait unset, and leaves txOver untouched when xid is null.
   */
  public Connection(java.sql.Connection conn, String xid) {
	this.conn = conn;
    if (xid != null) {
	txOver = false;
	associateXID(xid);
    }
  }

  // JDBC 2.0

  public java.sql.Statement createStatement(int resultSetType, 
					    int resultSetConcurrency) 
    throws SQLException 
  {
	// Checked before touching the driver, so a rolled-back transaction is detected before any work
	// is sent.
	checkIfRolledBack();

    try {
	  openConnectionIfNecessary();

	  if (cc != null) {
		StatementHolder stmtHolder = new StatementHolder();
		stmtHolder.jstmt = conn.createStatement(resultSetType, 
		  	                                    resultSetConcurrency);
		// Each driver statement is registered with the environment, whose returned pool statement
		// id goes to the wrapper along with this connection.
		String poolStmtId = cc.addStatement(stmtHolder);
		return (new Statement((java.sql.Statement)stmtHolder.jstmt,cc,poolStmtId, 
			              (weblogic.jdbcbase.jts.Connection)this));
	  } else  if (conn != null) {
		// The result set type and concurrency are passed straight to the driver on this path.
		return conn.createStatement(resultSetType, resultSetConcurrency);
      } else {
		// connection was not opened
		throw new SQLException("Connection not opened");
	 }
    } catch (final Exception e) {
	  // Rechecked after a failure; if this throws, its exception replaces the original one.
	  checkIfRolledBack();
      if (e instanceof SQLException)
		throw (SQLException) e;
      // Non-SQL exceptions, runtime ones included, are wrapped with their full stack trace text as
      // the message.
      throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
    }
  }

  public java.util.Map getTypeMap() throws SQLException {
	checkIfRolledBack();
  	try {
	  openConnectionIfNecessary();
	  return conn.getTypeMap();
  	} catch (final Exception e) {
      checkIfRolledBack();
      if (e instanceof SQLException)
		throw (SQLException) e;
      throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
    }
  }

  /**
   * Factory for this package's callable wrapper; it only constructs the object, with no rollback
   * check, opening or caching.
   */
  public java.sql.CallableStatement newCallableStatement(java.sql.CallableStatement jstmt, 
											 ConnectionEnv cc,
											 String poolStmtId, 
											 weblogic.jdbcbase.jts.Connection conn)
			throws SQLException
  {
        return (new CallableStatement(jstmt, cc, poolStmtId,conn));	
  }

  /**
   * Same as newCallableStatement, but builds the prepared-statement wrapper.
   */
  public java.sql.PreparedStatement newPreparedStatement(java.sql.PreparedStatement jstmt, 
											 ConnectionEnv cc,
											 String poolStmtId, 
											 weblogic.jdbcbase.jts.Connection conn)
			throws SQLException
  {
        return (new PreparedStatement(jstmt, cc, poolStmtId,conn));	
  }

  public java.sql.Statement newStatement(java.sql.Statement jstmt, 
											 ConnectionEnv cc,
											 String poolStmtId, 
											 weblogic.jdbcbase.jts.Connection conn)
			throws SQLException
  {
        return (new Statement(jstmt, cc, poolStmtId,conn));	
  }

  public java.sql.CallableStatement prepareCall(String sql, 
						  								int resultSetType, 
                    							        int resultSetConcurrency) 
    throws SQLException 
  {
	checkIfRolledBack();

	try {
	  openConnectionIfNecessary();

	  if (cc != null) {

		// A holder cached under the same SQL, type and concurrency is reused; null means a miss,
		// and a new driver call is prepared.
		StatementHolder stmtHolder = cc.getStatementHolderForCachedCallable(sql,
								          resultSetType,
				  	                      resultSetConcurrency);
	
		if (stmtHolder == null) {
	    	stmtHolder = new StatementHolder();
		    stmtHolder.jstmt = conn.prepareCall(sql, 
				                  	           resultSetType,
				  	                           resultSetConcurrency);
		}
		// Cached and newly prepared holders are both registered here before the wrapper is built.
		String poolStmtId = cc.addStatement(stmtHolder);

	    return ( new CallableStatement((java.sql.CallableStatement)stmtHolder.jstmt, 
			                cc, poolStmtId,(weblogic.jdbcbase.jts.Connection)this));
	  } else  if (conn != null) {
		// As in createStatement, the requested type and concurrency are passed on this path.
		return conn.prepareCall(sql, resultSetType, resultSetConcurrency);
      } else {
		// connection was not opened
		throw new SQLException("Connection not opened");
      }
    } catch (final Exception e) {
      checkIfRolledBack();
      if (e instanceof SQLException)
		throw (SQLException) e;
      throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
    }
  }

  public java.sql.PreparedStatement prepareStatement(String sql, 
						  								int resultSetType, 
                    							        int resultSetConcurrency) 
    throws SQLException 
  {
	checkIfRolledBack();

    try {
	  openConnectionIfNecessary();

	  if (cc != null) {

		// Same cache lookup as prepareCall, keyed on SQL, result set type and concurrency, but for
		// prepared statements.
		StatementHolder stmtHolder = cc.getStatementHolderForCachedPrepared(sql,
								          resultSetType,
				  	                      resultSetConcurrency);
	
		if (stmtHolder == null) {
	    	stmtHolder = new StatementHolder();
		    stmtHolder.jstmt = conn.prepareStatement(sql, 
				                  	            resultSetType,
				  	                            resultSetConcurrency);
		}
		String poolStmtId = cc.addStatement(stmtHolder);

        return ( new PreparedStatement((java.sql.PreparedStatement)stmtHolder.jstmt, 
			                cc, poolStmtId,(weblogic.jdbcbase.jts.Connection)this));
	  } else  if (conn != null) {
		// Without an environment the raw driver statement is returned, so its later calls bypass
		// this class's rollback checks.
		return conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
      } else {
		// connection was not opened
		throw new SQLException("Connection not opened");
      }
    } catch (final Exception e) {
      checkIfRolledBack();
      if (e instanceof SQLException)
		throw (SQLException) e;
      throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
    }
  }

  /**
   * Sets the map directly on the driver connection, with the same rollback checks and exception
   * wrapping as getTypeMap.
   */
  public void setTypeMap(java.util.Map map) throws SQLException {
	checkIfRolledBack();
  	try {
	  openConnectionIfNecessary();
	  conn.setTypeMap(map);
  	} catch (final Exception e) {
      checkIfRolledBack();
      if (e instanceof SQLException)
		throw (SQLException) e;
      throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
    }
  }
}
