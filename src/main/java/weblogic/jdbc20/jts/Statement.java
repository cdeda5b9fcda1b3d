package weblogic.jdbc20.jts;

import java.sql.ResultSet;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.JDBC4;

/** Transactional statement: forwards to the pool's driver statement while the transaction allows. */
public class Statement extends weblogic.jdbcbase.jts.Statement implements JDBC4.Statement {
  public Statement(java.sql.Statement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.jts.Connection conn) {
    this.stmt = stmt;
    this.cc = cc;
    this.key = key;
    this.conn = conn;
  }

  /** The driver result set, already registered with cc under key (closed when the connection goes back). */
  public ResultSet newResultSet(ResultSet root, ConnectionEnv parent, String key, weblogic.jdbcbase.jts.Connection conn) {
    return root;
  }

  protected void chk() throws java.sql.SQLException {
    conn.checkIfRolledBack();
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
  public java.sql.Connection getConnection() throws java.sql.SQLException {
    chk(); return (java.sql.Connection) conn;
  }
  public int getFetchDirection() throws java.sql.SQLException {
    chk(); return stmt.getFetchDirection();
  }
  public int getFetchSize() throws java.sql.SQLException {
    chk(); return stmt.getFetchSize();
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
