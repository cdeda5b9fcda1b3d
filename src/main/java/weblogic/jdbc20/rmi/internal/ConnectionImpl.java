package weblogic.jdbc20.rmi.internal;

import java.sql.CallableStatement;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import weblogic.jdbc.rmi.internal.ForwardingConnection;

/**
 * Server side of a remote JDBC 2.0 connection (Connection_WLStub / _WLSkel): forwards to the
 * wrapped connection; its statements go out as remote StatementImpls and PreparedStatementImpls.
 * Call statements go out as CallableStatementImpls, meta data as a remote DatabaseMetaData.
 */
public class ConnectionImpl extends ForwardingConnection implements Connection {
  public ConnectionImpl(java.sql.Connection conn, boolean verbose, int chunkSize) {
    super(conn, verbose, chunkSize);
  }

  /**
   * Defaults: no verbose output and a chunk size of 256.
   */
  public ConnectionImpl(java.sql.Connection conn) { this(conn, false, 256); }

  /**
   * Each call creates a new remote statement that shares this connection's verbose and chunk size
   * settings.
   */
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

  public CallableStatement prepareCall(String sql) throws SQLException {
    return new CallableStatementImpl(t2_conn.prepareCall(sql), verbose, chunkSize);
  }

  public CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException {
    return new CallableStatementImpl(t2_conn.prepareCall(sql, type, concurrency), verbose, chunkSize);
  }

  /** The driver's meta data as a remote object; its result sets go out as ResultSetImpls. */
  public DatabaseMetaData getMetaData() throws SQLException {
    final DatabaseMetaData md = t2_conn.getMetaData();
    Class remote = weblogic.jdbc20.rmi.internal.DatabaseMetaData.class;
    return (DatabaseMetaData) Proxy.newProxyInstance(remote.getClassLoader(), new Class[] {remote}, new InvocationHandler() {
      public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        // A no-argument getConnection answers with this ConnectionImpl, not the driver's
        // connection, so a client going from meta data back to the connection stays on the remote
        // side. Proxy passes null args for methods without arguments.
        if (m.getName().equals("getConnection") && args == null) return ConnectionImpl.this;
        Object r;
        // Unwrapping the reflection wrapper lets the driver's own SQLException reach the caller.
        try { r = m.invoke(md, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // Result sets from meta data queries go out as ResultSetImpls with this connection's
        // verbose and chunk size settings; every other value is returned unchanged.
        return r instanceof java.sql.ResultSet ? new ResultSetImpl((java.sql.ResultSet) r, verbose, chunkSize) : r;
      }
    });
  }

  public java.util.Map<String, Class<?>> getTypeMap() throws SQLException { return t2_conn.getTypeMap(); }

  public void setTypeMap(java.util.Map<String, Class<?>> map) throws SQLException { t2_conn.setTypeMap(map); }
}
