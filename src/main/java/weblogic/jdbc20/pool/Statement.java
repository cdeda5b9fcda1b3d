package weblogic.jdbc20.pool;

import weblogic.jdbc.common.internal.ConnectionEnv;

/** Pool statement: forwards to the driver statement while its pool Connection is open and enabled. */
public class Statement extends weblogic.jdbcbase.pool.Statement implements Forwarding.Statement {
  public Statement(java.sql.Statement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.pool.Connection conn) {
    this.stmt = stmt;
    this.cc = cc;
    this.key = key;
    this.conn = conn;
  }

  public java.sql.Statement driverStatement() { return stmt; }

  /**
   * conn is checked before cc, so when both fail the closed Connection's exception is thrown.
   */
  public void chk() throws java.sql.SQLException {
    conn.checkIfClosed();
    cc.checkIfEnabled();
  }

  public java.sql.ResultSet executeQuery(java.lang.String p0) throws java.sql.SQLException {
    chk(); return stmt.executeQuery(p0);
  }
  public int executeUpdate(java.lang.String p0) throws java.sql.SQLException {
    chk(); return stmt.executeUpdate(p0);
  }
  /**
   * This hands out the pool Connection, not the driver's; conn must implement java.sql.Connection
   * or the cast throws.
   */
  public java.sql.Connection getConnection() throws java.sql.SQLException {
    chk(); return (java.sql.Connection) conn;
  }
  public java.sql.ResultSet getResultSet() throws java.sql.SQLException {
    chk(); return stmt.getResultSet();
  }
}
