package weblogic.jdbc20.pool;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.JDBC4;

/** Pool statement: forwards to the driver statement while its pool Connection is open and enabled. */
public class Statement extends weblogic.jdbcbase.pool.Statement implements JDBC4.Statement {
  public Statement(java.sql.Statement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.pool.Connection conn) {
    this.stmt = stmt;
    this.cc = cc;
    this.key = key;
    this.conn = conn;
  }

  protected void chk() throws java.sql.SQLException {
    conn.checkIfClosed();
    cc.checkIfEnabled();
  }

  public void addBatch(java.lang.String p0) throws java.sql.SQLException {
    chk(); stmt.addBatch(p0);
  }
  public void clearBatch() throws java.sql.SQLException {
    chk(); stmt.clearBatch();
  }
  public int[] executeBatch() throws java.sql.SQLException {
    chk(); return stmt.executeBatch();
  }
  public java.sql.ResultSet executeQuery(java.lang.String p0) throws java.sql.SQLException {
    chk(); return stmt.executeQuery(p0);
  }
  public int executeUpdate(java.lang.String p0) throws java.sql.SQLException {
    chk(); return stmt.executeUpdate(p0);
  }
  public java.sql.Connection getConnection() throws java.sql.SQLException {
    chk(); return (java.sql.Connection) conn;
  }
  public int getFetchDirection() throws java.sql.SQLException {
    chk(); return stmt.getFetchDirection();
  }
  public int getFetchSize() throws java.sql.SQLException {
    chk(); return stmt.getFetchSize();
  }
  public java.sql.ResultSet getResultSet() throws java.sql.SQLException {
    chk(); return stmt.getResultSet();
  }
  public int getResultSetConcurrency() throws java.sql.SQLException {
    chk(); return stmt.getResultSetConcurrency();
  }
  public int getResultSetType() throws java.sql.SQLException {
    chk(); return stmt.getResultSetType();
  }
  public void setFetchDirection(int p0) throws java.sql.SQLException {
    chk(); stmt.setFetchDirection(p0);
  }
  public void setFetchSize(int p0) throws java.sql.SQLException {
    chk(); stmt.setFetchSize(p0);
  }
}
