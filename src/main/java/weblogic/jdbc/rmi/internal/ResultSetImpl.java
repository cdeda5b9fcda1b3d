package weblogic.jdbc.rmi.internal;

import java.io.InputStream;
import java.sql.SQLException;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.BlockGetterImpl;

/** Serves a driver result set over the JDBC 1.0 remote protocol; meta data travels as a copy. */
public class ResultSetImpl implements ResultSet {
  /**
   * These alias the jdbc20 codes, so both protocols use the same stream type numbers.
   */
  public static final int ASCII_STREAM = weblogic.jdbc20.rmi.internal.ResultSetImpl.ASCII_STREAM;
  public static final int UNICODE_STREAM = weblogic.jdbc20.rmi.internal.ResultSetImpl.UNICODE_STREAM;
  public static final int BINARY_STREAM = weblogic.jdbc20.rmi.internal.ResultSetImpl.BINARY_STREAM;

  private final java.sql.ResultSet t2_rs;
  private final boolean verbose;
  private final int chunkSize;
  /**
   * One BlockGetter per result set. Every stream registered from it is read through this instance.
   */
  private final BlockGetter bg = new BlockGetterImpl();

  public ResultSetImpl(java.sql.ResultSet rs, boolean verbose, int chunkSize) {
    this.t2_rs = rs;
    this.verbose = verbose;
    this.chunkSize = chunkSize;
  }

  public BlockGetter getBlockGetter() { return bg; }

  public int registerStream(int column, int type) throws SQLException {
    // The stream is taken from the driver result set and registered with this set's chunk size. An
    // unknown type reaches invalid, which throws before anything is registered.
    return bg.register(type == ASCII_STREAM ? t2_rs.getAsciiStream(column) : type == UNICODE_STREAM
      ? t2_rs.getUnicodeStream(column) : type == BINARY_STREAM ? t2_rs.getBinaryStream(column) : invalid(type), chunkSize);
  }

  public int registerStream(String column, int type) throws SQLException {
    // The name is resolved to an index first, so both overloads share the same type check.
    return registerStream(t2_rs.findColumn(column), type);
  }

  /**
   * Declared to return InputStream only so it fits inside the conditional in registerStream. It
   * always throws.
   */
  private static InputStream invalid(int type) throws SQLException {
    throw new SQLException("Invalid stream type: " + type);
  }

  public void clearWarnings() throws SQLException {
    t2_rs.clearWarnings();
  }
  public void close() throws SQLException {
    t2_rs.close();
  }
  public int findColumn(java.lang.String p0) throws SQLException {
    return t2_rs.findColumn(p0);
  }
  /**
   * Direct getters hand back the driver's own stream. Block reading goes only through
   * registerStream.
   */
  public java.io.InputStream getAsciiStream(int p0) throws SQLException {
    return t2_rs.getAsciiStream(p0);
  }
  public java.io.InputStream getAsciiStream(java.lang.String p0) throws SQLException {
    return t2_rs.getAsciiStream(p0);
  }
  public java.math.BigDecimal getBigDecimal(int p0, int p1) throws SQLException {
    return t2_rs.getBigDecimal(p0, p1);
  }
  public java.math.BigDecimal getBigDecimal(java.lang.String p0, int p1) throws SQLException {
    return t2_rs.getBigDecimal(p0, p1);
  }
  public java.io.InputStream getBinaryStream(int p0) throws SQLException {
    return t2_rs.getBinaryStream(p0);
  }
  public java.io.InputStream getBinaryStream(java.lang.String p0) throws SQLException {
    return t2_rs.getBinaryStream(p0);
  }
  public boolean getBoolean(int p0) throws SQLException {
    return t2_rs.getBoolean(p0);
  }
  public boolean getBoolean(java.lang.String p0) throws SQLException {
    return t2_rs.getBoolean(p0);
  }
  public byte getByte(int p0) throws SQLException {
    return t2_rs.getByte(p0);
  }
  public byte getByte(java.lang.String p0) throws SQLException {
    return t2_rs.getByte(p0);
  }
  public byte[] getBytes(int p0) throws SQLException {
    return t2_rs.getBytes(p0);
  }
  public byte[] getBytes(java.lang.String p0) throws SQLException {
    return t2_rs.getBytes(p0);
  }
  public java.lang.String getCursorName() throws SQLException {
    return t2_rs.getCursorName();
  }
  public java.sql.Date getDate(int p0) throws SQLException {
    return t2_rs.getDate(p0);
  }
  public java.sql.Date getDate(java.lang.String p0) throws SQLException {
    return t2_rs.getDate(p0);
  }
  public double getDouble(int p0) throws SQLException {
    return t2_rs.getDouble(p0);
  }
  public double getDouble(java.lang.String p0) throws SQLException {
    return t2_rs.getDouble(p0);
  }
  public float getFloat(int p0) throws SQLException {
    return t2_rs.getFloat(p0);
  }
  public float getFloat(java.lang.String p0) throws SQLException {
    return t2_rs.getFloat(p0);
  }
  public int getInt(int p0) throws SQLException {
    return t2_rs.getInt(p0);
  }
  public int getInt(java.lang.String p0) throws SQLException {
    return t2_rs.getInt(p0);
  }
  public long getLong(int p0) throws SQLException {
    return t2_rs.getLong(p0);
  }
  public long getLong(java.lang.String p0) throws SQLException {
    return t2_rs.getLong(p0);
  }
  public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    // A new copy is built on every call. It reflects the driver meta data at that moment.
    return new weblogic.jdbc20.rmi.internal.ResultSetMetaDataImpl(t2_rs.getMetaData());
  }
  public java.lang.Object getObject(int p0) throws SQLException {
    return t2_rs.getObject(p0);
  }
  public java.lang.Object getObject(java.lang.String p0) throws SQLException {
    return t2_rs.getObject(p0);
  }
  public short getShort(int p0) throws SQLException {
    return t2_rs.getShort(p0);
  }
  public short getShort(java.lang.String p0) throws SQLException {
    return t2_rs.getShort(p0);
  }
  public java.lang.String getString(int p0) throws SQLException {
    return t2_rs.getString(p0);
  }
  public java.lang.String getString(java.lang.String p0) throws SQLException {
    return t2_rs.getString(p0);
  }
  public java.sql.Time getTime(int p0) throws SQLException {
    return t2_rs.getTime(p0);
  }
  public java.sql.Time getTime(java.lang.String p0) throws SQLException {
    return t2_rs.getTime(p0);
  }
  public java.sql.Timestamp getTimestamp(int p0) throws SQLException {
    return t2_rs.getTimestamp(p0);
  }
  public java.sql.Timestamp getTimestamp(java.lang.String p0) throws SQLException {
    return t2_rs.getTimestamp(p0);
  }
  public java.io.InputStream getUnicodeStream(int p0) throws SQLException {
    return t2_rs.getUnicodeStream(p0);
  }
  public java.io.InputStream getUnicodeStream(java.lang.String p0) throws SQLException {
    return t2_rs.getUnicodeStream(p0);
  }
  public java.sql.SQLWarning getWarnings() throws SQLException {
    return t2_rs.getWarnings();
  }
  public boolean next() throws SQLException {
    return t2_rs.next();
  }
  public boolean wasNull() throws SQLException {
    return t2_rs.wasNull();
  }}
