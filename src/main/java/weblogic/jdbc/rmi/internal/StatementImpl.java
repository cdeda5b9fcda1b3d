/*
 * Server-side Statement that forwards each JDBC call to a wrapped java.sql.Statement and holds at
 * most one ResultSetImpl wrapper in a cache field. Queries put their wrapped result in that cache.
 * Before running, execute, executeUpdate, getMoreResults and close first unexport and drop any
 * cached wrapper, and getResultSet builds a wrapper only when none is cached. Calls that touch the
 * cache lock on the instance, while the plain property getters and setters pass straight through
 * without locking.
 */
package weblogic.jdbc.rmi.internal;

import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.server.RemoteServer;

public class StatementImpl implements Statement
{
    private boolean verbose = false;
    private int chunkSize = 256;

    /**
     * Current result wrapper handed to callers, or null when none is held; read and written only
     * under the instance lock.
     */
    private java.sql.ResultSet cache;
    private java.sql.Statement t2_stmt;

    public StatementImpl(java.sql.Statement t2_stmt, boolean verbose, int chunkSize)
    {
	this.t2_stmt = t2_stmt;
	this.verbose = verbose;
	this.chunkSize = chunkSize;
    }

    public StatementImpl()
    {
        this(null, false, 256);
    }

    /**
     * Unexports the previous wrapper before storing the new one, so at most one wrapper per
     * statement stays exported.
     */
    private void saveCache(java.sql.ResultSet rs) {
        clearCache();
        cache = rs;
    }

    private void clearCache()
    {
        if (cache == null)
            return;
        // Forced unexport; a NoSuchObjectException means the wrapper was not exported, and it is
        // ignored so the field is still cleared below.
        try {
            RemoteServer.unexportObject(cache, true);
        } catch(NoSuchObjectException e) {
        }
        cache = null;
    }

    public java.sql.ResultSet executeQuery(String sql) throws SQLException
    {
        synchronized(this) {
            // The driver query is evaluated before saveCache runs, so if it throws SQLException
            // the previously cached wrapper is left in place.
            saveCache(new ResultSetImpl(t2_stmt.executeQuery(sql),
                                        verbose, chunkSize));
            return cache;
        }
    }
    public int executeUpdate(String sql) throws SQLException
    {
        synchronized(this) {
            clearCache();
            return t2_stmt.executeUpdate(sql);
        }
    }
    public void close() throws SQLException
    {
        synchronized(this) {
            clearCache();
        }
        // The driver statement is closed after the lock is released, and this object is unexported
        // last.
        t2_stmt.close();
	try {
	    RemoteServer.unexportObject(this, true);
	} catch(NoSuchObjectException e) {
	}
    }
    public int getMaxFieldSize() throws SQLException
    {
        return t2_stmt.getMaxFieldSize();
    }
    public void setMaxFieldSize(int max) throws SQLException
    {
        t2_stmt.setMaxFieldSize(max);
    }
    public int getMaxRows() throws SQLException
    {
        return t2_stmt.getMaxRows();
    }
    public void setMaxRows(int max) throws SQLException
    {
        t2_stmt.setMaxRows(max);
    }
    public void setEscapeProcessing(boolean enable) throws SQLException
    {
        t2_stmt.setEscapeProcessing(enable);
    }
    public int getQueryTimeout() throws SQLException
    {
        return t2_stmt.getQueryTimeout();
    }
    public void setQueryTimeout(int seconds) throws SQLException
    {
        t2_stmt.setQueryTimeout(seconds);
    }
    public void cancel() throws SQLException
    {
        t2_stmt.cancel();
    }
    public SQLWarning getWarnings() throws SQLException
    {
        return t2_stmt.getWarnings();
    }
    public void clearWarnings() throws SQLException
    {
        t2_stmt.clearWarnings();
    }
    public void setCursorName(String name) throws SQLException
    {
        t2_stmt.setCursorName(name);
    }
    public boolean execute(String sql) throws SQLException
    {
        synchronized(this) {
            clearCache();
            return t2_stmt.execute(sql);
        }
    }
    public java.sql.ResultSet getResultSet() throws SQLException
    {
        synchronized(this) {
            if (cache == null) {
                java.sql.ResultSet rs = t2_stmt.getResultSet();
                // The driver has no current result, and cache is null on this path, so null is
                // returned and nothing is cached.
                if (rs == null)
                    return cache;

                saveCache(new ResultSetImpl(rs, verbose, chunkSize));
                return cache;
            }
            else
                return cache;
        }
    }
    public int getUpdateCount() throws SQLException
    {
        return t2_stmt.getUpdateCount();
    }
    public boolean getMoreResults() throws SQLException
    {
        synchronized(this) {
            // Advancing to the next result drops the old wrapper, so the following getResultSet
            // wraps whatever the driver now reports.
            clearCache();
            return t2_stmt.getMoreResults();
        }
    }

}
