/*
 * Wraps a server-side java.sql.Statement for remote clients and forwards calls to t2_stmt. Each
 * result set from executeQuery or getResultSet is wrapped in a ResultSetImpl that carries this
 * statement's verbose flag and chunkSize. At most one wrapper is kept in cache. executeQuery and a
 * lazy getResultSet fill it, while execute, executeUpdate, getMoreResults and close first drop it
 * through clearCache, which unexports the old wrapper. All cache access runs under
 * synchronized(this), and close also unexports the statement itself.
 */
package weblogic.jdbc20.rmi.internal;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * <p>
 * This is an RMI wrapper class for JDBC2.0 Statement.
 *
 * @see java.sql.Statement 
 */
public class StatementImpl implements Statement {

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // ***************************************************** private members //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    private java.sql.ResultSet      cache = null;
    private java.sql.Statement      t2_stmt = null;
    /**
     * Copied into every ResultSetImpl this statement creates, along with chunkSize below.
     */
    private boolean	    verbose = false;
    private int             chunkSize = 256;

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // **************************************************** public methods    //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    public StatementImpl() {
        this(null, false, 256);
    }
    
    public StatementImpl(java.sql.Statement st, boolean v, int cs) {
       t2_stmt = st;
       verbose = v;
       chunkSize = cs;
    }

    public void addBatch(String sql) throws java.sql.SQLException {
	t2_stmt.addBatch(sql);
    }
 
    public void cancel() throws java.sql.SQLException {
        t2_stmt.cancel();
    }  

    public void clearBatch() throws java.sql.SQLException {
        t2_stmt.clearBatch();
    }  

    /**
     * Unexports the cached wrapper and then forgets it, without closing the underlying result set.
     * NoSuchObjectException is ignored because the wrapper may already have unexported itself in
     * ResultSetImpl.close. Every caller holds the lock on this.
     */
    private void clearCache() {
        if (cache == null) {
            return;
        }
	try {
	    weblogic.rmi.server.RemoteServer.unexportObject(cache, true);
	} catch (weblogic.rmi.NoSuchObjectException e) {
	}
        cache = null;
    }

    public void clearWarnings() throws java.sql.SQLException {
        t2_stmt.clearWarnings();
    }

    public void close() throws java.sql.SQLException {
        // If t2_stmt.close throws, the cache is not cleared and the statement stays exported.
        t2_stmt.close();
	synchronized (this) {
	    clearCache();
	}
	try {
	    weblogic.rmi.server.RemoteServer.unexportObject(this, true);
	} catch (weblogic.rmi.NoSuchObjectException e) {
	}
    }

    public boolean execute(String sql) throws java.sql.SQLException {
	boolean hasMore;
	synchronized (this) {
            clearCache();
	    hasMore = t2_stmt.execute(sql);
	}
	return hasMore;
    }

    public int []executeBatch() throws java.sql.SQLException {
	return t2_stmt.executeBatch();
    }

    public java.sql.ResultSet executeQuery(String sql)
      throws java.sql.SQLException {
        java.sql.ResultSet rs;
	synchronized (this) {
            // t2_stmt.executeQuery runs before saveCache, so if the query throws, the previous
            // wrapper stays cached and exported.
            saveCache(new ResultSetImpl(t2_stmt.executeQuery(sql), verbose, chunkSize));
	    rs = cache;
        }
	return rs;
    }

    public int executeUpdate(String sql) throws java.sql.SQLException
    {
        int rowCount;
        synchronized (this) {
            clearCache();
            rowCount = t2_stmt.executeUpdate(sql);
        }
        return rowCount;
    }

    public java.sql.Connection getConnection() throws java.sql.SQLException
    {
        return t2_stmt.getConnection();
    }

    public int getFetchDirection() throws java.sql.SQLException
    {
        return t2_stmt.getFetchDirection();
    }

    public int getFetchSize() throws java.sql.SQLException
    {
        return t2_stmt.getFetchSize();
    }

    public int getMaxFieldSize() throws java.sql.SQLException
    {
        return t2_stmt.getMaxFieldSize();
    }

    public int getMaxRows() throws java.sql.SQLException
    {
        return t2_stmt.getMaxRows();
    }

    /**
     * The cache is cleared here, so a later getResultSet wraps the next result, not the wrapper
     * from before getMoreResults.
     */
    public boolean getMoreResults() throws java.sql.SQLException {
	synchronized (this) {
	    clearCache();
	    return t2_stmt.getMoreResults();
	}
    }

    public int getQueryTimeout() throws java.sql.SQLException
    {
        return t2_stmt.getQueryTimeout();
    }

    public java.sql.ResultSet getResultSet() throws java.sql.SQLException
    {
        synchronized (this) {
            if (cache == null) {
                java.sql.ResultSet rs = t2_stmt.getResultSet();
                if (rs == null) {
                    // With no current result, cache is still null at this point, so null is
                    // returned and nothing is cached. A later call asks the driver again.
                    return cache;
                }
                saveCache(new ResultSetImpl(rs, verbose, chunkSize));
            }
            return cache;
        }
    }

    public int getResultSetConcurrency() throws java.sql.SQLException
    {
        return t2_stmt.getResultSetConcurrency();
    }

    public int getResultSetType() throws java.sql.SQLException
    {
        return t2_stmt.getResultSetType();
    }

    public int getUpdateCount() throws java.sql.SQLException
    {
        return t2_stmt.getUpdateCount();
    }

    public SQLWarning getWarnings() throws java.sql.SQLException
    {
        return t2_stmt.getWarnings();
    }

    /**
     * Replaces the cached wrapper, unexporting the old one first so that only the newest result
     * set stays exported through this statement.
     */
    private void saveCache(java.sql.ResultSet rs) {
        clearCache();
        cache = rs;
    }

    public void setCursorName(String name)
            throws java.sql.SQLException {
	t2_stmt.setCursorName(name);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        t2_stmt.setEscapeProcessing(enable);
    }

    public void setFetchDirection(int direction) throws java.sql.SQLException
    {
        t2_stmt.setFetchDirection(direction);
    }

    public void setFetchSize(int rows) throws java.sql.SQLException
    {
        t2_stmt.setFetchSize(rows);
    }

    public void setMaxFieldSize(int max) throws java.sql.SQLException
    {
        t2_stmt.setMaxFieldSize(max);
    }

    public void setMaxRows(int max) throws java.sql.SQLException
    {
        t2_stmt.setMaxRows(max);
    }

    public void setQueryTimeout(int seconds) throws java.sql.SQLException
    {
        t2_stmt.setQueryTimeout(seconds);
    }

}
