package weblogic.jdbc20.rmi.internal;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.server.RemoteServer;

/**
 * Server side of a remote JDBC 2.0 connection (Connection_WLStub / _WLSkel): forwards to the
 * wrapped connection; its statements go out as remote StatementImpls and PreparedStatementImpls.
 * Call statements go out as CallableStatementImpls; meta data has no remote form yet.
 */
public class ConnectionImpl implements Connection {
  private final java.sql.Connection t2_conn;
  private final boolean verbose;
  private final int chunkSize;

  public ConnectionImpl(java.sql.Connection conn, boolean verbose, int chunkSize) {
    t2_conn = conn;
    this.verbose = verbose;
    this.chunkSize = chunkSize;
  }

  public ConnectionImpl(java.sql.Connection conn) { this(conn, false, 256); }

  public java.sql.Statement createStatement() throws SQLException {
    return new StatementImpl(t2_conn.createStatement(), verbose, chunkSize);
  }

  public java.sql.Statement createStatement(int type, int concurrency) throws SQLException {
    return new StatementImpl(t2_conn.createStatement(type, concurrency), verbose, chunkSize);
  }

  public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
    return new PreparedStatementImpl(t2_conn.prepareStatement(sql), verbose, chunkSize);
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
    return new PreparedStatementImpl(t2_conn.prepareStatement(sql, type, concurrency), verbose, chunkSize);
  }

  private static SQLException notServed(String what) {
    return new SQLException(what + " is not served over a remote connection");
  }

  public CallableStatement prepareCall(String sql) throws SQLException {
    return new CallableStatementImpl(t2_conn.prepareCall(sql), verbose, chunkSize);
  }

  public CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException {
    return new CallableStatementImpl(t2_conn.prepareCall(sql, type, concurrency), verbose, chunkSize);
  }

  public DatabaseMetaData getMetaData() throws SQLException { throw notServed("getMetaData"); }

  public String nativeSQL(String sql) throws SQLException { return t2_conn.nativeSQL(sql); }

  public void setAutoCommit(boolean b) throws SQLException { t2_conn.setAutoCommit(b); }

  public boolean getAutoCommit() throws SQLException { return t2_conn.getAutoCommit(); }

  public void commit() throws SQLException { t2_conn.commit(); }

  public void rollback() throws SQLException { t2_conn.rollback(); }

  /** Closes (or gives back to its pool) the connection and stops serving this object. */
  public void close() throws SQLException {
    try {
      t2_conn.close();
    } finally {
      try { RemoteServer.unexportObject(this, true); } catch (NoSuchObjectException e) { }
    }
  }

  public boolean isClosed() throws SQLException { return t2_conn.isClosed(); }

  public void setReadOnly(boolean b) throws SQLException { t2_conn.setReadOnly(b); }

  public boolean isReadOnly() throws SQLException { return t2_conn.isReadOnly(); }

  public void setCatalog(String c) throws SQLException { t2_conn.setCatalog(c); }

  public String getCatalog() throws SQLException { return t2_conn.getCatalog(); }

  public void setTransactionIsolation(int level) throws SQLException { t2_conn.setTransactionIsolation(level); }

  public int getTransactionIsolation() throws SQLException { return t2_conn.getTransactionIsolation(); }

  public SQLWarning getWarnings() throws SQLException { return t2_conn.getWarnings(); }

  public void clearWarnings() throws SQLException { t2_conn.clearWarnings(); }

  public java.util.Map<String, Class<?>> getTypeMap() throws SQLException { return t2_conn.getTypeMap(); }

  public void setTypeMap(java.util.Map<String, Class<?>> map) throws SQLException { t2_conn.setTypeMap(map); }
}
