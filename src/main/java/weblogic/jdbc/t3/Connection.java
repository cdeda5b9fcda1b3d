package weblogic.jdbc.t3;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.common.T3Client;
import weblogic.jdbc.common.internal.ConnectionProxy;
import weblogic.jdbc.common.internal.JDBC4;
import weblogic.jdbc.common.internal.StatementMsg;

/** A connection held in a server for this client (its id is the server's ConnectionEnv key). */
public class Connection implements JDBC4.JDBC1Connection {
  /**
   * Name of the server-side executable that serves every connection-level request.
   */
  protected static final String CONNECTION_PROXY = "weblogic.jdbc.common.internal.ConnectionProxy";
  static final String STATEMENT_PROXY = "weblogic.jdbc.common.internal.StatementProxy";

  protected final T3Client t3;
  private final boolean ownsClient;
  /** The connection's context id in the server. */
  public final String id;
  private boolean closed;

  public Connection(T3Client t3, boolean ownsClient, String id) {
    this.t3 = t3;
    this.ownsClient = ownsClient;
    this.id = id;
  }

  /** Runs a server-side executable; SQLExceptions come back as they are, others wrapped. */
  static Object call(T3Client t3, String executable, Object msg) throws SQLException {
    try {
      return t3.execute(executable, msg);
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      SQLException s = new SQLException(e.toString());
      s.initCause(e);
      throw s;
    }
  }

  protected Object execute(String executable, StatementMsg msg) throws SQLException {
    // Each request first checks the closed flag, then stamps the connection id so the server finds
    // this connection's context.
    checkIfClosed();
    msg.conncontextid = id;
    return call(t3, executable, msg);
  }

  /**
   * Every connection request travels as one StatementMsg. Fields a verb does not use keep their
   * defaults.
   */
  Object request(int method, String s, boolean b, int i) throws SQLException {
    StatementMsg m = new StatementMsg();
    m.verb((short) method);
    m.sqlstring = s;
    m.boolval = b;
    m.colpos = i;
    return execute(CONNECTION_PROXY, m);
  }

  void checkIfClosed() throws SQLException {
    if (closed) throw new SQLException("Connection is closed");
  }

  /** The rows of a server result set handle (as StatementProxy returns them; "NULL" for none). */
  java.sql.ResultSet fetch(Object handle, java.sql.Statement st) throws SQLException {
    // The server reports "no result set" either as null or as the string "NULL". Both give null
    // here.
    if (handle == null || "NULL".equals(handle)) return null;
    return new ResultSet((java.sql.ResultSet) request(ConnectionProxy.FETCH, (String) handle, false, 0), st);
  }

  String newStatement(int method, String sql) throws SQLException {
    return (String) request(method, sql, false, 0);
  }

  public java.sql.Statement createStatement() throws SQLException {
    Statement s = new Statement();
    // The statement object is built locally, then bound to the id the server returns for its own
    // statement.
    s.init(this, newStatement(ConnectionProxy.CREATE_STATEMENT, null));
    return s;
  }

  public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
    PreparedStatement s = newPreparedStatement(sql);
    s.init(this, newStatement(ConnectionProxy.PREPARE_STATEMENT, sql));
    return s;
  }

  public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
    // The cast in this method relies on newCallableStatement returning a
    // java.sql.CallableStatement. Overrides must keep that.
    PreparedStatement s = newCallableStatement(sql);
    s.init(this, newStatement(ConnectionProxy.PREPARE_CALL, sql));
    return (java.sql.CallableStatement) s;
  }

  /**
   * Protected factories, so that a subclass can supply its own statement classes.
   */
  protected PreparedStatement newPreparedStatement(String sql) { return new PreparedStatement(sql); }

  protected PreparedStatement newCallableStatement(String sql) { return new CallableStatement(sql); }

  public String nativeSQL(String sql) throws SQLException { return (String) request(ConnectionProxy.NATIVE_SQL, sql, false, 0); }

  public void setAutoCommit(boolean b) throws SQLException { request(ConnectionProxy.SET_AUTOCOMMIT, null, b, 0); }

  public boolean getAutoCommit() throws SQLException {
    // The server returns a Boolean, which is unboxed here.
    return ((Boolean) request(ConnectionProxy.GET_AUTOCOMMIT, null, false, 0)).booleanValue();
  }

  public void commit() throws SQLException { request(ConnectionProxy.COMMIT, null, false, 0); }

  public void rollback() throws SQLException { request(ConnectionProxy.ROLLBACK, null, false, 0); }

  /** Gives the connection back in the server, then ends the T3Client if the driver made it. */
  public void close() throws SQLException {
    // A second close does nothing and sends nothing to the server.
    if (closed) return;
    try {
      request(ConnectionProxy.CLOSE, null, false, 0);
    } finally {
      // The connection is marked closed even when the server request fails. The client is ended
      // only if the driver created it, and a failed disconnect is ignored.
      closed = true;
      if (ownsClient) try { t3.disconnect(); } catch (Exception ignore) {}
    }
  }

  /**
   * Answered locally without a server round trip, so it reflects only closes made through this
   * object.
   */
  public boolean isClosed() { return closed; }

  public DatabaseMetaData getMetaData() throws SQLException { throw JDBC4.unsupported("getMetaData over t3"); }

  public void setReadOnly(boolean b) throws SQLException { request(ConnectionProxy.SET_READONLY, null, b, 0); }

  public boolean isReadOnly() throws SQLException {
    return ((Boolean) request(ConnectionProxy.IS_READONLY, null, false, 0)).booleanValue();
  }

  public void setCatalog(String c) throws SQLException { request(ConnectionProxy.SET_CATALOG, c, false, 0); }

  public String getCatalog() throws SQLException { return (String) request(ConnectionProxy.GET_CATALOG, null, false, 0); }

  /**
   * The isolation level travels in the int field of the message.
   */
  public void setTransactionIsolation(int level) throws SQLException { request(ConnectionProxy.SET_ISOLATION, null, false, level); }

  public int getTransactionIsolation() throws SQLException {
    return ((Integer) request(ConnectionProxy.GET_ISOLATION, null, false, 0)).intValue();
  }

  public SQLWarning getWarnings() throws SQLException { return (SQLWarning) request(ConnectionProxy.GET_WARNINGS, null, false, 0); }

  public void clearWarnings() throws SQLException { request(ConnectionProxy.CLEAR_WARNINGS, null, false, 0); }
}
