package weblogic.jdbc20.pool;

import java.sql.SQLException;

import weblogic.jdbc.common.internal.JDBC4;

/**
 * The JDBC 2.0 statement methods that pool and jts statements forward alike: run the wrapper's
 * check (connection open or transaction alive, pool enabled), then call the driver statement.
 */
public interface Forwarding {
  /** The driver statement the wrapper forwards to. */
  java.sql.Statement driverStatement();
  /** Throws if the wrapper may not be used now. */
  void chk() throws SQLException;

  /**
   * These nested interfaces share their names with the java.sql types and shadow them inside
   * Forwarding, hence the fully qualified java.sql names. A method of the same signature in the
   * implementing class or a superclass overrides these defaults.
   */
  interface Statement extends Forwarding, JDBC4.Statement {
    /**
     * chk() runs before the driver call, so nothing reaches the driver once the check throws.
     */
    default void addBatch(String p0) throws SQLException { chk(); driverStatement().addBatch(p0); }
    default void clearBatch() throws SQLException { chk(); driverStatement().clearBatch(); }
    default int[] executeBatch() throws SQLException { chk(); return driverStatement().executeBatch(); }
    default int getFetchDirection() throws SQLException { chk(); return driverStatement().getFetchDirection(); }
    default int getFetchSize() throws SQLException { chk(); return driverStatement().getFetchSize(); }
    default int getResultSetConcurrency() throws SQLException { chk(); return driverStatement().getResultSetConcurrency(); }
    default int getResultSetType() throws SQLException { chk(); return driverStatement().getResultSetType(); }
    default void setFetchDirection(int p0) throws SQLException { chk(); driverStatement().setFetchDirection(p0); }
    default void setFetchSize(int p0) throws SQLException { chk(); driverStatement().setFetchSize(p0); }
  }

  interface PreparedStatement extends Statement, JDBC4.PreparedStatement {
    /**
     * driverStatement() must return a java.sql.PreparedStatement; otherwise every method here
     * throws ClassCastException.
     */
    default java.sql.PreparedStatement ps() { return (java.sql.PreparedStatement) driverStatement(); }
    default void addBatch() throws SQLException { chk(); ps().addBatch(); }
    default java.sql.ResultSetMetaData getMetaData() throws SQLException { chk(); return ps().getMetaData(); }
    default void setArray(int p0, java.sql.Array p1) throws SQLException { chk(); ps().setArray(p0, p1); }
    default void setBlob(int p0, java.sql.Blob p1) throws SQLException { chk(); ps().setBlob(p0, p1); }
    default void setCharacterStream(int p0, java.io.Reader p1, int p2) throws SQLException { chk(); ps().setCharacterStream(p0, p1, p2); }
    default void setClob(int p0, java.sql.Clob p1) throws SQLException { chk(); ps().setClob(p0, p1); }
    default void setDate(int p0, java.sql.Date p1, java.util.Calendar p2) throws SQLException { chk(); ps().setDate(p0, p1, p2); }
    default void setNull(int p0, int p1, String p2) throws SQLException { chk(); ps().setNull(p0, p1, p2); }
    default void setRef(int p0, java.sql.Ref p1) throws SQLException { chk(); ps().setRef(p0, p1); }
    default void setTime(int p0, java.sql.Time p1, java.util.Calendar p2) throws SQLException { chk(); ps().setTime(p0, p1, p2); }
    default void setTimestamp(int p0, java.sql.Timestamp p1, java.util.Calendar p2) throws SQLException { chk(); ps().setTimestamp(p0, p1, p2); }
  }

  interface CallableStatement extends PreparedStatement, JDBC4.CallableStatement {
    /**
     * driverStatement() must likewise return a java.sql.CallableStatement.
     */
    default java.sql.CallableStatement cs() { return (java.sql.CallableStatement) driverStatement(); }
    default java.sql.Array getArray(int p0) throws SQLException { chk(); return cs().getArray(p0); }
    default java.math.BigDecimal getBigDecimal(int p0) throws SQLException { chk(); return cs().getBigDecimal(p0); }
    default java.sql.Blob getBlob(int p0) throws SQLException { chk(); return cs().getBlob(p0); }
    default java.sql.Clob getClob(int p0) throws SQLException { chk(); return cs().getClob(p0); }
    default java.sql.Date getDate(int p0, java.util.Calendar p1) throws SQLException { chk(); return cs().getDate(p0, p1); }
    /**
     * p1 maps SQL type names to the Java classes used for custom mapping of the value.
     */
    default Object getObject(int p0, java.util.Map p1) throws SQLException { chk(); return cs().getObject(p0, p1); }
    default java.sql.Ref getRef(int p0) throws SQLException { chk(); return cs().getRef(p0); }
    default java.sql.Time getTime(int p0, java.util.Calendar p1) throws SQLException { chk(); return cs().getTime(p0, p1); }
    default java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws SQLException { chk(); return cs().getTimestamp(p0, p1); }
    default void registerOutParameter(int p0, int p1, String p2) throws SQLException { chk(); cs().registerOutParameter(p0, p1, p2); }
    default void setBlob(String p0, java.sql.Blob p1) throws SQLException { chk(); cs().setBlob(p0, p1); }
    default void setClob(String p0, java.sql.Clob p1) throws SQLException { chk(); cs().setClob(p0, p1); }
  }
}
