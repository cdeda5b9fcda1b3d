package weblogic.jdbc.rmi.internal;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Server side of a JDBC 1.0 remote connection: forwards to the wrapped connection; its statements
 * are served as remote StatementImpls. Prepared statements, calls and meta data have no remote
 * form in this protocol (the JDBC 2.0 one, weblogic.jdbc20.rmi, serves them).
 */
public class ConnectionImpl extends ForwardingConnection implements Connection {
  /** props: the properties the connection was opened with. */
  public ConnectionImpl(java.sql.Connection conn, Properties props) {
    // Not verbose. Each StatementImpl made here is handed a chunk size of 256.
    super(conn, false, 256);
  }

  public java.sql.Statement createStatement() throws SQLException {
    // Every call makes a new driver statement and serves it as a new remote StatementImpl.
    return new StatementImpl(t2_conn.createStatement(), verbose, chunkSize);
  }

  /**
   * Only prepareStatement, prepareCall and getMetaData use this. Each of them always throws.
   */
  private static SQLException notServed(String what) {
    return new SQLException(what + " is not served by the JDBC 1.0 remote connection");
  }

  public PreparedStatement prepareStatement(String sql) throws SQLException { throw notServed("prepareStatement"); }

  public CallableStatement prepareCall(String sql) throws SQLException { throw notServed("prepareCall"); }

  public DatabaseMetaData getMetaData() throws SQLException { throw notServed("getMetaData"); }
}
