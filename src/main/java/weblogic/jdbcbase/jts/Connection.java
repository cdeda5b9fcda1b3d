package weblogic.jdbcbase.jts;

import java.security.Principal;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Hashtable;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.jdbc.common.internal.StatementHolder;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.StackTraceUtils;

/**
 * <b>Connection</b> is the main connection handler class - it looks like
 * a direct connection to any application or servlet that uses it. In
 * reality, though, it is an abstraction of the "real" connection held
 * in the pool.
 *
 * Note that Connection has two operating modes. In pooled mode, it
 * requests a connection from the pool and registers its statements with
 * the pool connection.
 *
 * Otherwise, when no pool connection is held, the statement and
 * transaction handling methods turn into pass-throughs to the
 * underlying java.sql connection.
 */
public abstract class Connection {
	static final boolean verbose = false;

	public int waitSecs;
	public Principal user;
    public ConnectionEnv cc; // the pool connection

    // This is the actual database connection that the driver is 
    // supposed to provide.  
    public java.sql.Connection conn;
	public String poolId; 

    void jtsTxFinished() {
        this.txOver = true; 
    }

    void jtsTxRolledBack() {
        this.txRolledBack = true;
    }
 
    void jtsTxCommitted() {
        this.txCommitted = true;
    }

    /**
     * The static activeTransactions hashtable is used for associating
     * an XID with a Connection. xid->Connection: For every transaction
     * with which we have registered a Connection, there will be
     * one entry in the hashtable.
     *
     * Connection->xid : Every Connection in this table has a non-null
     * associatedXID.
     *
     * Note that an entry is only removed when the connection is reset,
     * so an XID whose connection is never reset stays in the table.
     **/
    public boolean txOver = true; 
    private boolean txRolledBack = false;
    private boolean txCommitted = false;
    private String associatedXID;
    private boolean connIsClosed = false;
    private final static Hashtable activeTransactions = new Hashtable();
	
    public void checkIfRolledBack() throws SQLException {
        // Rollback is checked before commit, so a connection with both flags set reports the
        // rollback.
        if (txRolledBack) 
            throw new SQLException("The coordinator has rolled back the transaction.\n"
                                   + "No further JDBC access is allowed within this transaction.", "40000");
        
        if (txCommitted) 
            throw new SQLException("The transaction has been committed.\n"
                                   + "No further JDBC access is allowed within this transaction.", "25000");

    }

    /**
     * If we join a transactional context, subsequent operations
     * (commit, rollback) have to fail if the context in which
     * they are invoked is different from the one in which we joined.
     **/
    public void associateXID(String xid) {
        // The entry stays in activeTransactions until reset; a later associateXID replaces
        // associatedXID without removing the earlier entry.
        associatedXID = xid;
        activeTransactions.put(xid, this);
    }

    /**
     * Enlists this connection with the current transaction's coordinator, which commits or rolls
     * back its work when the transaction ends; the connection then goes back to its pool.
     **/
    public void enlist() throws SQLException {
        try {
            ((weblogic.jts.common.Transaction)TxUtils.getTransaction()).enlistResource(new weblogic.jts.common.Resource() {
                public int prepare() { return OK; }
                public void commit() throws SQLException { txEnded(true); }
                public void commitOnePhase() throws SQLException { txEnded(true); }
                public void rollback() throws SQLException { txEnded(false); }
            });
        } catch (Exception e) {
            SQLException se = new SQLException("Cannot join transaction " + associatedXID + ": " + e);
            reset();
            throw se;
        }
    }

    synchronized void txEnded(boolean commit) throws SQLException {
        jtsTxFinished();
        try {
            if (commit) commit(); else rollback();
        } finally {
            close();
        }
    }

    /**
     * Return the Connection handler that has been
     * associated with a particular xid - returns
     * null if no connection has been associated with
     * the XID.
     **/
    public static Connection getConnAssociatedWithTx(String xid) {
        // Hashtable rejects a null key, so null is answered here instead of throwing.
        if (xid == null ) return null;
        return (Connection)activeTransactions.get(xid);
    }

    public void setPool(String pool) {
        poolId = pool;
    }

    public String getPool() {
        return poolId;
    }

    // ###   S T A T E M E N T    A B S T R A C T I O N S
    // ###      to be implemented by all subclasses to the JDBC driver
    public abstract java.sql.Statement newStatement( 
                                  java.sql.Statement s, 
                                  ConnectionEnv cc,
                                  String stmtId,
                                  weblogic.jdbcbase.jts.Connection c
                                  ) throws SQLException;
    
    public abstract CallableStatement newCallableStatement( 
                                            CallableStatement s, 
                                            ConnectionEnv cc,
                                            String stmtId,
                                            weblogic.jdbcbase.jts.Connection c
                                            ) throws SQLException;
    
    public abstract PreparedStatement newPreparedStatement( 
                                              PreparedStatement s, 
                                              ConnectionEnv cc, 
                                              String stmtId,
                                              weblogic.jdbcbase.jts.Connection c
                                              ) throws SQLException;
    
	
    public java.sql.Statement createStatement() throws SQLException {  
        checkIfRolledBack();
        java.sql.Statement st = null;
        try {
            openConnectionIfNecessary();
            // Pooled mode: the statement is registered with the pool connection and wrapped by the
            // subclass; otherwise the raw driver statement is returned.
            if (cc != null) {
                StatementHolder stmt = new StatementHolder();
                st = conn.createStatement();
                stmt.jstmt = st;
                String s = cc.addStatement(stmt);
                st = newStatement(st, cc, s, this);
            } else if (conn != null) {
				st = conn.createStatement();
			} else 
				throw new SQLException("Connection not opened");
        } catch (Exception e) { 
            // Checked again after a failure so that, if the transaction was rolled back or
            // committed meanwhile, the caller sees that state rather than the underlying driver
            // error.
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        } 
        return st;
    }
      
      
    public PreparedStatement prepareStatement(String sql)  throws SQLException {
        checkIfRolledBack();
        PreparedStatement st = null;
        try {
            openConnectionIfNecessary();
            if (cc != null) {
                // A cached holder is reused as is, so the same PreparedStatement object may be
                // handed out again for identical SQL text.
                StatementHolder stmt = cc.getStatementHolderForCachedPrepared(sql);
                if (stmt == null) {
                    stmt = new StatementHolder();
                    st = conn.prepareStatement(sql);
                    stmt.jstmt = (java.sql.Statement)st;
                } else {
                    st = (PreparedStatement)stmt.jstmt;
                }
                String s = cc.addStatement(stmt);
                st = newPreparedStatement(st, cc, s, this);
            } else if (conn != null) {
                st = conn.prepareStatement(sql);
			} else
				throw new SQLException("Connection not opened");
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return st;
    }
      
    public CallableStatement prepareCall(String sql) throws SQLException {  
        checkIfRolledBack();
        CallableStatement st = null;
        try {
            openConnectionIfNecessary();
            if (cc != null) {
                StatementHolder stmt = cc.getStatementHolderForCachedCallable(sql);
                if (stmt == null) {
                    stmt = new StatementHolder();
                    java.sql.Statement jstmt = conn.prepareCall(sql);
                    st = (CallableStatement)jstmt;
                    stmt.jstmt = jstmt;
                } else 
                    st = (CallableStatement)stmt.jstmt;
                String s = cc.addStatement(stmt);
                st = newCallableStatement(st, cc, s, this);
            } else if (conn != null) {
				st = conn.prepareCall(sql);
			} else
				throw new SQLException("Connection not opened");
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return st;
    }
	
    public String nativeSQL(String c) throws SQLException {  
        checkIfRolledBack();
        String str = null; 
        try {
            openConnectionIfNecessary();
            str = conn.nativeSQL(c);
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return str;
    }

	/* Auto commit on/off - service method of JTS */
	public void setAutoCommit(boolean p) throws SQLException {
        checkIfRolledBack();
        try {
            openConnectionIfNecessary();
            javax.transaction.Transaction txn = TxUtils.getTransaction();
            if (txn == null) {
                // Outside a transaction the request is passed straight to the driver.
                conn.setAutoCommit(p);
            } else {
                // Inside a user transaction the mode is never changed: asking for the current mode
                // is a no-op, asking for true fails, and asking for false while it is true leaves
                // it true.
                if (p == conn.getAutoCommit())
                    return;
                if (p) 
                    throw new SQLException("Cannot set auto-commit mode when in a User Transaction");
            }
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
	}
		
	public boolean getAutoCommit() throws SQLException {
        checkIfRolledBack();
        boolean ac = false;
        try {
            openConnectionIfNecessary();
            ac=conn.getAutoCommit();
        } catch (Exception e) { 
            checkIfRolledBack();  
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return ac;
	}

	// reset connection state
	public void reset() {    
        try {
            // Hashtable rejects a null key, so with no associated XID this remove throws; the
            // catch lets the reset go on.
            activeTransactions.remove(associatedXID);
        } catch (Exception e) {
            // reset it anyway
        }
        cc = null;
        conn = null;
        poolId = null;
        associatedXID = null;
	}

	/* returns to pool if taken from one, otherwise closes the connection*/
	public synchronized void close() throws SQLException {
        // Repeated close calls return here, after reset has already cleared cc and conn.
        if (connIsClosed) return;
        // While a joined transaction is still running, close is a no-op so the connection stays
        // open for the coordinator; the commit or rollback that ends it sets txOver and closes
        // again.
        if ((associatedXID!=null) && !txOver)
            return ;
				
        if (cc != null) {
            try {
                if (cc.isPooled())
                    cc.destroy();
                else 
                    cc.destroy(true);
            } catch (Exception e) { 
                if (e instanceof SQLException) 
                    throw (SQLException)e;
                else 
                    throw new SQLException("Error while releasing connection back to pool: "+e);
            }
        } else if (conn != null) {
            try {
                // A non-pooled connection left outside auto-commit is rolled back before closing,
                // so uncommitted work is discarded; txRolledBack is set so later calls report the
                // rollback.
                if (!getAutoCommit())  { 
                    txRolledBack = true;
                    conn.rollback();
                }
            } catch (Exception e) { 
                // close it no matter what!
            }
            // Reached even if the rollback or getAutoCommit failed, because those exceptions are
            // swallowed above.
            conn.close();
        }
				
        reset();
        connIsClosed=true;
	}
		
	public boolean isClosed() throws SQLException {
        // Once reset has cleared conn, the answer comes from the closed flag rather than the
        // driver.
        if (conn == null) 
            return connIsClosed;
        return conn.isClosed();
	}
		
	/* Metadata Methods */
	public DatabaseMetaData getMetaData() throws SQLException {
        checkIfRolledBack();
        DatabaseMetaData dbmd = null;
        try {
            openConnectionIfNecessary();
            dbmd = conn.getMetaData();
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return dbmd;
	}
		
	public void setReadOnly(boolean p) throws SQLException {
        checkIfRolledBack();
        try { 
            openConnectionIfNecessary();
            conn.setReadOnly(p);
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
	}
	
	public boolean isReadOnly() throws SQLException {
        checkIfRolledBack();
        boolean b = false;
        try {
            openConnectionIfNecessary();
            b=conn.isReadOnly();
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return b;
	}
		
	/* Sets database name to c*/
	public void setCatalog(String c) throws SQLException {
        checkIfRolledBack();
        try { 
            openConnectionIfNecessary();
            conn.setCatalog(c);
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
	}
		
	public String getCatalog() throws SQLException {
        checkIfRolledBack();
        String s = null;
        try {
            openConnectionIfNecessary();
            s = conn.getCatalog();
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return s;
	}

    /**
     * Sets the isolation level on the java.sql connection if it differs
     * from the current one. In the case where the connection is pooled
     * (with a pool connection held by this object) the isolation level
     * is also marked as dirty on the pool connection.
     */
    public void setTransactionIsolation(int level) throws SQLException {
        checkIfRolledBack();
        try {
            openConnectionIfNecessary();
            // Skips the driver call and the dirty mark when the level already matches, so an
            // unchanged level is never recorded as dirty.
            if (getTransactionIsolation() == level)
                return; // no need to do it twice!
            conn.setTransactionIsolation(level); 
            // Without a pool connection there is nothing to mark; the level is only set on conn.
            if (cc == null) {           // if there is no pooled connection..
                return;
            }
            cc.setDirtyIsolationLevel(level);
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
    }

    public int getTransactionIsolation() throws SQLException {
        checkIfRolledBack();
        try {
            openConnectionIfNecessary();
            return conn.getTransactionIsolation();
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
    }

		
	public SQLWarning getWarnings() throws SQLException {
        checkIfRolledBack();
        SQLWarning warning = null;
        try {
            openConnectionIfNecessary();
            warning = conn.getWarnings();
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
        return warning;
	}
	
	public void clearWarnings() throws SQLException {
        checkIfRolledBack();
        try {
            openConnectionIfNecessary();
            conn.clearWarnings();
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
	}

    /** 
     * If there is a transaction associated with the
     * connection - then the connection checks to make
     * sure that it is being asked to rollback to the
     * same transaction - if it is not - then it is an
     * error. 
     **/
    public synchronized void rollback() throws SQLException{
        Object xid=null;
        Transaction cur=null;
        // Same as commit: nothing opened means nothing to roll back, and no error is raised.
        if (conn == null) 
            return;

        try {
            openConnectionIfNecessary();
            // Without a joined transaction the rollback is local and the connection stays open and
            // usable; only the transactional path closes it.
            if (associatedXID==null) {
                if (conn !=null)
                    conn.rollback();
                return;
            }
            xid = null;
            try {
                cur = (Transaction)TxUtils.getTransaction();
            } catch (javax.transaction.SystemException e) {
                throw new SQLException("Unable to obtain transaction:\n"+
                                       e.getMessage());
            }
            if (cur != null) {
                xid = String.valueOf(cur);
            }
            // Make sure we're rolling back the correct transaction.
            if (!associatedXID.equals(xid)) {
                throw new SQLException("Connection is currently associated with xid: "+
                                       associatedXID+
                                       ".Rollback attempted in the scope of a "+
                                       "different transaction: "+xid);
            }

            try {
                txRolledBack = true;
                if (conn!=null)
                    conn.rollback();
            } finally {
                // Set before close so close does not return early on the associated XID.
                txOver = true;
                close();
            }
        } catch (Exception e) { 
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
    }

    /** 
     * If there is a transaction associated with the
     * connection - then the connection checks to make
     * sure that it is being asked to commit to the
     * same transaction - if it is not - then it is an
     * error. 
     **/
    public synchronized void commit() throws SQLException{
        Object xid=null;
        Transaction cur=null;

        // With no java.sql connection opened there is nothing to commit, so this returns quietly
        // instead of reserving one.
        if (conn == null) 
            return;

        checkIfRolledBack();

        try {
            openConnectionIfNecessary();
            if (associatedXID==null) {
                conn.commit();
                return;
            }
            // For a joined transaction, commit only acts once txOver is set; before that it
            // returns without committing so the coordinator decides the outcome.
            if (!txOver) {
                return;
            }
            xid=null;
            try {
                cur = (Transaction)TxUtils.getTransaction();
            } catch (javax.transaction.SystemException e) {
                throw new SQLException("Unable to obtain transaction:\n"+
                                       e.getMessage());
            }
            if (cur != null) {
                // The XID is the string form of the current transaction, so it matches only if
                // associateXID was given the same String.valueOf of that transaction; with no
                // current transaction xid stays null and never matches.
                xid = String.valueOf(cur);
            }

            try {
                // Make sure we're committing the correct transaction;
                // otherwise roll back.
                if (!associatedXID.equals(xid)) {
                    txRolledBack = true;
                    conn.rollback();
                    throw new SQLException("Commit attempted in the scope of a different transaction");
                } else {
                    conn.commit();
                    txCommitted = true;
                }
            } finally {
                // Whether commit, rollback or the mismatch error happened, the transaction is
                // marked over and the connection closed; txOver must be set first or close would
                // return early.
                txOver = true;
                close();
            }
        } catch (Exception e) { 
            checkIfRolledBack();
            if (e instanceof SQLException)  
                throw (SQLException)e;
            else 
                throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
        }
    }

    /**
     * Clears the "JDBC" property of the current transaction.
     **/
    protected void unadvertise() {
        try {
            // Any failure, including no current transaction, is printed and ignored so that
            // clearing the property never throws.
            weblogic.jts.common.Transaction tx = (weblogic.jts.common.Transaction)TxUtils.getTransaction();
            tx.setProperty("JDBC",(Object)null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
		
    /** 
     * Invoked by the other methods on the connection before they touch
     * the java.sql connection. If no connection is held yet, reserves one
     * from the pool, provided the current transaction (if any) is active,
     * and sets its auto-commit mode and the isolation level requested by
     * the transaction.
     **/

    protected synchronized void openConnectionIfNecessary() throws SQLException 
    {
        // A closed handler is never reopened; every method that calls this fails once close has
        // completed.
        if (connIsClosed){
            throw new SQLException("Attempted operation on Connection that is already closed.");
        }
        if (cc!=null) {
            cc.checkIfEnabled();
        }
        if (conn!=null){
            return;
        }
                
        Object xid = null;
        Transaction cur = null; // The current transaction

        // The pool name must be set through setPool before the first operation that needs a
        // connection.
        if (poolId==null)
            throw new SQLException("JTS JDBC Driver being called without a pool name");

        try {
            cur = (Transaction)TxUtils.getTransaction();
            // Checked before reserving so an inactive transaction fails fast without taking a pool
            // connection from other callers.
            if (cur!=null && cur.getStatus()!=Status.STATUS_ACTIVE) {
                throw new SQLException(
                     "No JDBC connection can be made\n"+
                     "because the transaction state is\n"+
                     TxUtils.status2String(cur.getStatus()));
            }
        } catch (javax.transaction.SystemException e) {
            throw new SQLException("Unable to obtain transaction:\n"+
                                   e.getMessage());
        }

        try {
            cc = ConnectionPool.reserveWaitSecs(user,
                                                poolId,waitSecs);
        } catch (Exception e){
            throw new SQLException("Exception raised by connection pool :" 
                                   + StackTraceUtils.throwable2StackTrace(e));
        }

        if (cur!=null) {
            // If the status cannot be read it stays STATUS_UNKNOWN, which is not active, so the
            // connection is released and the call fails.
            int status = Status.STATUS_UNKNOWN;
            try{
                status =  cur.getStatus();
            } catch (javax.transaction.SystemException e){}
            // Checked again after reserving because the wait in reserveWaitSecs can last up to
            // waitSecs, during which the transaction may time out or be rolled back; the reserved
            // connection is handed back before failing so it is not leaked.
            if (status !=Status.STATUS_ACTIVE) {
                try {
                    ConnectionPool.release(cc);
                } catch (Exception e) {
                    throw new SQLException("Can't release pool connection!\n"+e);
                } finally {
                    cc = null;
                }
                throw new SQLException(
                     "No JDBC connection can be made\n"+
                     "because the transaction state is\n"+
                     TxUtils.status2String(status));
            }
        }
        
        // conn is set before the auto-commit and isolation calls below, so the nested
        // setTransactionIsolation call re-enters this method and returns at the conn != null check
        // instead of reserving a second connection.
        conn = cc.conn.jconn; 
        // Auto-commit follows whether an XID was associated before the connection was opened;
        // associating one afterwards does not change the mode already set here.
        if (associatedXID == null) {
            // not associated with a transaction: use auto-commit
            conn.setAutoCommit(true);
        } else {
            // if we think this is transactional.
            conn.setAutoCommit(false);
        }
        if (cur != null) {
            /*
             * Get the isolation level property and set it on JDBC conn
             */
            Integer level = (Integer)(((weblogic.jts.common.Transaction)cur).getProperty(
                                                                                         "ISOLATION LEVEL"));
            if (level != null) {
                // Goes through this class rather than conn, so the level is skipped when already
                // in effect and is also marked dirty on the pool connection.
                setTransactionIsolation(level.intValue()); 
            }
        }
    }
}
