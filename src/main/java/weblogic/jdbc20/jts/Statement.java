package weblogic.jdbc20.jts;

import java.sql.ResultSet;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc20.pool.Forwarding;

/** Transactional statement: forwards to the pool's driver statement while the transaction allows. */
public class Statement extends weblogic.jdbcbase.jts.Statement implements Forwarding.Statement {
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

  public java.sql.Statement driverStatement() { return stmt; }

  /**
   * A rolled-back transaction is reported before a disabled pool connection.
   */
  public void chk() throws java.sql.SQLException {
    conn.checkIfRolledBack();
    cc.checkIfEnabled();
  }

  public java.sql.Connection getConnection() throws java.sql.SQLException {
    // Hands out the transactional connection, not the driver's, after the same checks.
    chk(); return (java.sql.Connection) conn;
  }
}
