package weblogic.jdbc.rmi.internal;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Properties;

import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.server.RemoteServer;

/**
 * Server side of a JDBC 1.0 remote connection: forwards to the wrapped connection; its statements
 * are served as remote StatementImpls. Prepared statements, calls and meta data have no remote
 * form in this protocol (the JDBC 2.0 one, weblogic.jdbc20.rmi, serves them).
 */
public class ConnectionImpl implements Connection {
  private final java.sql.Connection t2_conn;
  private final boolean verbose;
  private final int chunkSize;

  /** props: the properties the connection was opened with. */
  public ConnectionImpl(java.sql.Connection conn, Properties props) {
    t2_conn = conn;
    verbose = false;
    chunkSize = 256;
  }

  public java.sql.Statement createStatement() throws SQLException {
    return new StatementImpl(t2_conn.createStatement(), verbose, chunkSize);
  }

  private static SQLException notServed(String what) {
    return new SQLException(what + " is not served by the JDBC 1.0 remote connection");
  }

  public PreparedStatement prepareStatement(String sql) throws SQLException { throw notServed("prepareStatement"); }

  public CallableStatement prepareCall(String sql) throws SQLException { throw notServed("prepareCall"); }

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
}
