package weblogic.jdbc20.rmi.internal;

import java.math.BigDecimal;
import java.sql.*;
import java.util.Calendar;

import weblogic.jdbc20.rmi.SerialCallableStatement;

/**
 * Server side of a remote JDBC 2.0 call statement (WLStub2z3m.. / WLSkel2z3m..); the client gets
 * it wrapped in a SerialCallableStatement.
 */
public class CallableStatementImpl extends PreparedStatementImpl implements weblogic.jdbc20.rmi.internal.CallableStatement {
  /**
   * The same object the superclass was given, kept here with its callable type so the output
   * getters need no cast.
   */
  private final java.sql.CallableStatement t2_cstmt;

  public CallableStatementImpl(java.sql.CallableStatement cs, boolean verbose, int chunkSize) {
    super(cs, verbose, chunkSize);
    t2_cstmt = cs;
  }

  /**
   * Wraps the stub passed in, not this object, so client calls travel through the stub back to the
   * server. The cast requires the stub to implement java.sql.CallableStatement.
   */
  public Object getSmartStub(Object stub) {
    return new SerialCallableStatement((java.sql.CallableStatement) stub);
  }

  /**
   * The output getters call the driver directly and let its SQLException through unchanged.
   * Indexes are 1-based under JDBC, and an out parameter must be registered before the statement
   * runs.
   */
  public Array getArray(int a0) throws SQLException { return t2_cstmt.getArray(a0); }
  public BigDecimal getBigDecimal(int a0, int a1) throws SQLException { return t2_cstmt.getBigDecimal(a0, a1); }
  public BigDecimal getBigDecimal(int a0) throws SQLException { return t2_cstmt.getBigDecimal(a0); }
  public Blob getBlob(int a0) throws SQLException { return t2_cstmt.getBlob(a0); }
  public boolean getBoolean(int a0) throws SQLException { return t2_cstmt.getBoolean(a0); }
  public byte getByte(int a0) throws SQLException { return t2_cstmt.getByte(a0); }
  public byte[] getBytes(int a0) throws SQLException { return t2_cstmt.getBytes(a0); }
  public Clob getClob(int a0) throws SQLException { return t2_cstmt.getClob(a0); }
  public Date getDate(int a0, Calendar a1) throws SQLException { return t2_cstmt.getDate(a0, a1); }
  public Date getDate(int a0) throws SQLException { return t2_cstmt.getDate(a0); }
  public double getDouble(int a0) throws SQLException { return t2_cstmt.getDouble(a0); }
  public float getFloat(int a0) throws SQLException { return t2_cstmt.getFloat(a0); }
  public int getInt(int a0) throws SQLException { return t2_cstmt.getInt(a0); }
  public long getLong(int a0) throws SQLException { return t2_cstmt.getLong(a0); }
  public Object getObject(int a0, java.util.Map<String, Class<?>> a1) throws SQLException { return t2_cstmt.getObject(a0, a1); }
  public Object getObject(int a0) throws SQLException { return t2_cstmt.getObject(a0); }
  public Ref getRef(int a0) throws SQLException { return t2_cstmt.getRef(a0); }
  public short getShort(int a0) throws SQLException { return t2_cstmt.getShort(a0); }
  public String getString(int a0) throws SQLException { return t2_cstmt.getString(a0); }
  public Time getTime(int a0, Calendar a1) throws SQLException { return t2_cstmt.getTime(a0, a1); }
  public Time getTime(int a0) throws SQLException { return t2_cstmt.getTime(a0); }
  public Timestamp getTimestamp(int a0, Calendar a1) throws SQLException { return t2_cstmt.getTimestamp(a0, a1); }
  public Timestamp getTimestamp(int a0) throws SQLException { return t2_cstmt.getTimestamp(a0); }
  public void registerOutParameter(int a0, int a1, String a2) throws SQLException { t2_cstmt.registerOutParameter(a0, a1, a2); }
  public void registerOutParameter(int a0, int a1, int a2) throws SQLException { t2_cstmt.registerOutParameter(a0, a1, a2); }
  public void registerOutParameter(int a0, int a1) throws SQLException { t2_cstmt.registerOutParameter(a0, a1); }
  /**
   * Answers for the last output getter called on this statement.
   */
  public boolean wasNull() throws SQLException { return t2_cstmt.wasNull(); }
}
