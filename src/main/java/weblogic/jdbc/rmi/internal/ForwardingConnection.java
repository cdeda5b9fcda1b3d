package weblogic.jdbc.rmi.internal;

import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.server.RemoteServer;

/**
 * What the JDBC 1.0 and 2.0 remote connections serve alike: plain forwarding to the wrapped
 * connection, and a close that also stops serving the object. Statements are each protocol's own.
 */
public abstract class ForwardingConnection {
  /**
   * The wrapped connection, which the forwarding methods call directly.
   */
  protected final java.sql.Connection t2_conn;
  protected final boolean verbose;
  protected final int chunkSize;

  protected ForwardingConnection(java.sql.Connection conn, boolean verbose, int chunkSize) {
    t2_conn = conn;
    this.verbose = verbose;
    this.chunkSize = chunkSize;
  }

  public String nativeSQL(String sql) throws SQLException { return t2_conn.nativeSQL(sql); }

  public void setAutoCommit(boolean b) throws SQLException { t2_conn.setAutoCommit(b); }

  public boolean getAutoCommit() throws SQLException { return t2_conn.getAutoCommit(); }

  public void commit() throws SQLException { t2_conn.commit(); }

  public void rollback() throws SQLException { t2_conn.rollback(); }

  /** Closes (or gives back to its pool) the connection and stops serving this object. */
  public void close() throws SQLException {
    // The close runs first. The unexport sits in finally, so the object stops being served even
    // when the close throws.
    try {
      t2_conn.close();
    } finally {
      // NoSuchObjectException means the object is already not served, for example on a second
      // close. It is ignored.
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
