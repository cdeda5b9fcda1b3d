package weblogic.jdbc.rmi;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.jdbc.common.internal.JDBC4;

/**
 * What a remote client gets for a JDBC 1.0 remote connection: a serializable wrapper that travels
 * with the connection's stub and calls it, turning any failure of the call into an SQLException.
 */
public class SerialConnection implements JDBC4.JDBC1Connection, java.io.Serializable {
  /**
   * The stub is serialized with this object, so the client calls the server through it.
   */
  private final weblogic.jdbc.rmi.internal.Connection rmi_conn;

  public SerialConnection(weblogic.jdbc.rmi.internal.Connection conn) { rmi_conn = conn; }

  /**
   * An SQLException passes through unchanged. Any other failure, such as a failed remote call,
   * becomes an SQLException with the failure's toString text and no cause attached.
   */
  private static SQLException sqlException(Exception e) {
    return e instanceof SQLException ? (SQLException) e : new SQLException(e.toString());
  }

  /**
   * Every method below follows the same pattern. It forwards to the stub and turns whatever that
   * call throws into an SQLException, so callers only ever see the java.sql contract.
   */
  public java.sql.Statement createStatement() throws SQLException {
    try { return rmi_conn.createStatement(); } catch (Exception e) { throw sqlException(e); }
  }

  public PreparedStatement prepareStatement(String sql) throws SQLException {
    try { return rmi_conn.prepareStatement(sql); } catch (Exception e) { throw sqlException(e); }
  }

  public CallableStatement prepareCall(String sql) throws SQLException {
    try { return rmi_conn.prepareCall(sql); } catch (Exception e) { throw sqlException(e); }
  }

  public String nativeSQL(String sql) throws SQLException {
    try { return rmi_conn.nativeSQL(sql); } catch (Exception e) { throw sqlException(e); }
  }

  public void setAutoCommit(boolean b) throws SQLException {
    try { rmi_conn.setAutoCommit(b); } catch (Exception e) { throw sqlException(e); }
  }

  public boolean getAutoCommit() throws SQLException {
    try { return rmi_conn.getAutoCommit(); } catch (Exception e) { throw sqlException(e); }
  }

  public void commit() throws SQLException {
    try { rmi_conn.commit(); } catch (Exception e) { throw sqlException(e); }
  }

  public void rollback() throws SQLException {
    try { rmi_conn.rollback(); } catch (Exception e) { throw sqlException(e); }
  }

  public void close() throws SQLException {
    try { rmi_conn.close(); } catch (Exception e) { throw sqlException(e); }
  }

  public boolean isClosed() throws SQLException {
    try { return rmi_conn.isClosed(); } catch (Exception e) { throw sqlException(e); }
  }

  public DatabaseMetaData getMetaData() throws SQLException {
    try { return rmi_conn.getMetaData(); } catch (Exception e) { throw sqlException(e); }
  }

  public void setReadOnly(boolean b) throws SQLException {
    try { rmi_conn.setReadOnly(b); } catch (Exception e) { throw sqlException(e); }
  }

  public boolean isReadOnly() throws SQLException {
    try { return rmi_conn.isReadOnly(); } catch (Exception e) { throw sqlException(e); }
  }

  public void setCatalog(String c) throws SQLException {
    try { rmi_conn.setCatalog(c); } catch (Exception e) { throw sqlException(e); }
  }

  public String getCatalog() throws SQLException {
    try { return rmi_conn.getCatalog(); } catch (Exception e) { throw sqlException(e); }
  }

  public void setTransactionIsolation(int level) throws SQLException {
    try { rmi_conn.setTransactionIsolation(level); } catch (Exception e) { throw sqlException(e); }
  }

  public int getTransactionIsolation() throws SQLException {
    try { return rmi_conn.getTransactionIsolation(); } catch (Exception e) { throw sqlException(e); }
  }

  public SQLWarning getWarnings() throws SQLException {
    try { return rmi_conn.getWarnings(); } catch (Exception e) { throw sqlException(e); }
  }

  public void clearWarnings() throws SQLException {
    try { rmi_conn.clearWarnings(); } catch (Exception e) { throw sqlException(e); }
  }
}
