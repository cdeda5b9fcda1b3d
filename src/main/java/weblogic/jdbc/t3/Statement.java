package weblogic.jdbc.t3;

import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.jdbc.common.internal.JDBC4;
import weblogic.jdbc.common.internal.Msg;
import weblogic.jdbc.common.internal.StatementMsg;

/**
 * A statement held in the server: each call fills stmtargs (fields a call does not set keep what an
 * earlier one left) and sends it to StatementProxy.
 */
public class Statement implements JDBC4.JDBC1Statement, Msg {
  protected Connection conn;
  protected StatementMsg stmtargs = new StatementMsg();
  protected boolean closed;
  java.sql.ResultSet current;

  void init(Connection conn, String stmtid) {
    this.conn = conn;
    stmtargs.stmtcontextid = stmtid;
  }

  protected void checkIfClosed() throws SQLException {
    if (closed || conn == null) throw new SQLException("Statement is closed");
  }

  protected Object executeRequest(StatementMsg msg) throws SQLException {
    return conn.execute(Connection.STATEMENT_PROXY, msg);
  }

  Object call(int method) throws SQLException {
    checkIfClosed();
    stmtargs.verb((short) method);
    return executeRequest(stmtargs);
  }

  Object call(int method, int colpos) throws SQLException {
    stmtargs.colpos = colpos;
    return call(method);
  }

  Object call(int method, String sql) throws SQLException {
    stmtargs.sqlstring = sql;
    return call(method);
  }

  int intCall(int method) throws SQLException { return ((Integer) call(method)).intValue(); }

  java.sql.ResultSet result(Object handle) throws SQLException {
    return current = conn.fetch(handle, this);
  }

  public java.sql.ResultSet executeQuery(String sql) throws SQLException { return result(call(402, sql)); }

  public int executeUpdate(String sql) throws SQLException {
    current = null;
    return ((Integer) call(403, sql)).intValue();
  }

  public boolean execute(String sql) throws SQLException {
    current = null;
    return ((Boolean) call(401, sql)).booleanValue();
  }

  public java.sql.ResultSet getResultSet() throws SQLException { return current != null ? current : result(call(424)); }

  public boolean getMoreResults() throws SQLException { return result(call(425)) != null; }

  public int getUpdateCount() throws SQLException { return intCall(408); }

  public void close() throws SQLException {
    if (closed) return;
    call(100);
    closed = true;
  }

  public int getMaxFieldSize() throws SQLException { return intCall(416); }

  public void setMaxFieldSize(int max) throws SQLException { call(417, max); }

  public int getMaxRows() throws SQLException { return intCall(415); }

  public void setMaxRows(int max) throws SQLException { call(414, max); }

  public void setEscapeProcessing(boolean enable) throws SQLException {
    stmtargs.boolval = enable;
    call(419);
  }

  public int getQueryTimeout() throws SQLException { return intCall(413); }

  public void setQueryTimeout(int seconds) throws SQLException { call(410, seconds); }

  public void cancel() throws SQLException { call(409); }

  public SQLWarning getWarnings() throws SQLException { return (SQLWarning) call(110); }

  public void clearWarnings() throws SQLException { call(111); }

  public void setCursorName(String name) throws SQLException { call(418, name); }

  public boolean isClosed() { return closed; }
}
