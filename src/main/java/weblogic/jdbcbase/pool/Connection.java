/*
 * Wraps a driver connection handed out by a pool and gates each delegated call behind a local
 * closed flag and the pool environment's enable check. The driver connection is read once from the
 * ConnectionEnv when constructed. Each forwarding method calls checkIfClosed, then
 * cc.checkIfEnabled, then the matching java.sql.Connection method. close returns the environment
 * to ConnectionPool and sets cc to null, so the closed check must come before any use of cc.
 * Statement creation and metadata are left to subclasses.
 */
package weblogic.jdbcbase.pool;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.ConnectionPool;

public abstract class Connection {
  protected ConnectionEnv cc;
  /**
   * Captured from cc.conn.jconn in the constructor and not reassigned here; it stays set after
   * close, so only beenClosed stops later use.
   */
  public java.sql.Connection conn;
  protected boolean beenClosed = false;
  
  public Connection(ConnectionEnv cc) {
    this.conn = cc.conn.jconn;
    this.cc = cc;
  }

  public void checkIfClosed() throws SQLException {
    if (beenClosed) throw new SQLException("Connection has already been closed.");
  }

  public void clearWarnings()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.clearWarnings();
  }

  /**
   * If ConnectionPool.release throws, cc and beenClosed are left unchanged and the failure is
   * rethrown as an SQLException, so a caller can call close again.
   */
  public void close() throws SQLException {
    try {
      ConnectionPool.release(cc);
      cc = null;
      beenClosed = true;
    } catch (Exception e) {
      throw new SQLException("Could not release connection to pool:\n" + e);
    }
  }

  public void commit()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.commit();
  }

  public abstract java.sql.Statement createStatement()
    throws SQLException;

  /**
   * Returns a wrapper that was never closed to the pool when it is collected; any failure from
   * close is dropped because nothing here could receive it.
   */
  public void finalize() {
    try {
      if (!beenClosed)
        close();
    } catch (Exception e) {
    }
  }

  public boolean getAutoCommit()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    return conn.getAutoCommit();
  }

  public String getCatalog()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    return conn.getCatalog();
  }

  public abstract DatabaseMetaData getMetaData()
    throws SQLException;

  public int getTransactionIsolation()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    return conn.getTransactionIsolation();
  }

  public SQLWarning getWarnings()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    return conn.getWarnings();
  }

  /**
   * Reports only the local flag, with no enable check, so it still answers after cc has been set
   * to null.
   */
  public boolean isClosed()
    throws SQLException
  {
    return beenClosed;
  }

  public boolean isReadOnly()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    return conn.isReadOnly();
  }

  public String nativeSQL(String sql)
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    return conn.nativeSQL(sql);
  }

  public abstract CallableStatement prepareCall(String sql)
    throws SQLException;

  public abstract PreparedStatement prepareStatement(String sql)
    throws SQLException;

  public void refresh() throws Exception {
    checkIfClosed();

    cc.checkIfEnabled();
    cc.refresh();
  }

  public void rollback()
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.rollback();
  }

  public void setAutoCommit(boolean autoCommit)
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.setAutoCommit(autoCommit);
  }

  public void setCatalog(String catalog)
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.setCatalog(catalog);
  }

  public void setReadOnly(boolean readOnly)
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.setReadOnly(readOnly);
  }
  
  public void setTransactionIsolation(int level)
    throws SQLException
  {
    checkIfClosed();

    cc.checkIfEnabled();
    conn.setTransactionIsolation(level);
    // Recorded on the environment only after the driver accepted the level; if the driver call
    // throws, nothing is recorded.
    cc.setDirtyIsolationLevel(level);
  }
}
