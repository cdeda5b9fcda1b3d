package weblogic.jdbc20.rmi.internal;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.BlockGetterImpl;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.extensions.SmartStubInfo;
import weblogic.rmi.server.RemoteServer;

/**
 * Server side of a remote JDBC 2.0 prepared statement. The client gets it as a
 * PreparedStatementStub, which sends stream parameters as handles of its BlockGetter: the stream
 * given to the driver here reads them from there block by block.
 */
public class PreparedStatementImpl extends StatementImpl implements PreparedStatement, SmartStubInfo {
  private final java.sql.PreparedStatement t2_pstmt;
  private final boolean verbose;
  private final int chunkSize;
  private java.sql.ResultSet cache;

  /**
   * ps goes both to StatementImpl and here; verbose and chunkSize are kept for the result sets and
   * the smart stub this statement makes.
   */
  public PreparedStatementImpl(java.sql.PreparedStatement ps, boolean verbose, int chunkSize) {
    super(ps, verbose, chunkSize);
    t2_pstmt = ps;
    this.verbose = verbose;
    this.chunkSize = chunkSize;
  }

  /**
   * The client gets this wrapper around the remote stub, with the same verbose flag and chunk size
   * the server side uses.
   */
  public Object getSmartStub(Object stub) {
    return new PreparedStatementStub((PreparedStatement) stub, verbose, chunkSize);
  }

  /** Keeps one result set of executeQuery() exported, as StatementImpl does for its own. */
  public synchronized java.sql.ResultSet executeQuery() throws SQLException {
    // The new result set is built before the old one is dropped, so if the query throws, the
    // previous result set stays cached and exported.
    java.sql.ResultSet rs = new ResultSetImpl(t2_pstmt.executeQuery(), verbose, chunkSize);
    if (cache != null) {
      // Forced even if calls on it are running. NoSuchObjectException means it is no longer
      // exported, which is the wanted end state, so it is ignored.
      try { RemoteServer.unexportObject(cache, true); } catch (NoSuchObjectException e) { }
    }
    // The method is synchronized so that two queries cannot both read cache and each replace it,
    // which would leave one result set exported and no longer tracked.
    return cache = rs;
  }

  public int executeUpdate() throws SQLException { return t2_pstmt.executeUpdate(); }

  public boolean execute() throws SQLException { return t2_pstmt.execute(); }

  public void addBatch() throws SQLException { t2_pstmt.addBatch(); }

  public void clearParameters() throws SQLException { t2_pstmt.clearParameters(); }

  public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    java.sql.ResultSetMetaData md = t2_pstmt.getMetaData();
    // A driver may have no meta data before execution; null is passed back as null, and anything
    // else is copied so it travels by value.
    return md == null ? null : new ResultSetMetaDataImpl(md);
  }

  public void setNull(int i, int sqlType) throws SQLException { t2_pstmt.setNull(i, sqlType); }
  public void setNull(int i, int sqlType, String typeName) throws SQLException { t2_pstmt.setNull(i, sqlType, typeName); }
  public void setBoolean(int i, boolean x) throws SQLException { t2_pstmt.setBoolean(i, x); }
  public void setByte(int i, byte x) throws SQLException { t2_pstmt.setByte(i, x); }
  public void setShort(int i, short x) throws SQLException { t2_pstmt.setShort(i, x); }
  public void setInt(int i, int x) throws SQLException { t2_pstmt.setInt(i, x); }
  public void setLong(int i, long x) throws SQLException { t2_pstmt.setLong(i, x); }
  public void setFloat(int i, float x) throws SQLException { t2_pstmt.setFloat(i, x); }
  public void setDouble(int i, double x) throws SQLException { t2_pstmt.setDouble(i, x); }
  public void setBigDecimal(int i, BigDecimal x) throws SQLException { t2_pstmt.setBigDecimal(i, x); }
  public void setString(int i, String x) throws SQLException { t2_pstmt.setString(i, x); }
  public void setBytes(int i, byte[] x) throws SQLException { t2_pstmt.setBytes(i, x); }
  public void setDate(int i, Date x) throws SQLException { t2_pstmt.setDate(i, x); }
  public void setTime(int i, Time x) throws SQLException { t2_pstmt.setTime(i, x); }
  public void setTimestamp(int i, Timestamp x) throws SQLException { t2_pstmt.setTimestamp(i, x); }
  public void setDate(int i, Date x, Calendar c) throws SQLException { t2_pstmt.setDate(i, x, c); }
  public void setTime(int i, Time x, Calendar c) throws SQLException { t2_pstmt.setTime(i, x, c); }
  public void setTimestamp(int i, Timestamp x, Calendar c) throws SQLException { t2_pstmt.setTimestamp(i, x, c); }
  public void setObject(int i, Object x, int type, int scale) throws SQLException { t2_pstmt.setObject(i, x, type, scale); }
  public void setObject(int i, Object x, int type) throws SQLException { t2_pstmt.setObject(i, x, type); }
  public void setObject(int i, Object x) throws SQLException { t2_pstmt.setObject(i, x); }
  public void setRef(int i, Ref x) throws SQLException { t2_pstmt.setRef(i, x); }
  public void setBlob(int i, Blob x) throws SQLException { t2_pstmt.setBlob(i, x); }
  public void setClob(int i, Clob x) throws SQLException { t2_pstmt.setClob(i, x); }
  public void setArray(int i, Array x) throws SQLException { t2_pstmt.setArray(i, x); }
  public void setCharacterStream(int i, Reader x, int length) throws SQLException { t2_pstmt.setCharacterStream(i, x, length); }

  // Null or empty streams come as they are; others come as handles (the overloads below).
  public void setAsciiStream(int i, InputStream x, int length) throws SQLException { t2_pstmt.setAsciiStream(i, x, length); }
  public void setUnicodeStream(int i, InputStream x, int length) throws SQLException { t2_pstmt.setUnicodeStream(i, x, length); }
  public void setBinaryStream(int i, InputStream x, int length) throws SQLException { t2_pstmt.setBinaryStream(i, x, length); }

  public void setAsciiStream(int i, BlockGetter getter, int id, int length) throws SQLException {
    // The driver pulls the client's stream block by block as it reads; no bytes cross before it
    // does, and length is passed on as sent.
    t2_pstmt.setAsciiStream(i, BlockGetterImpl.openStream(getter, id), length);
  }

  public void setBinaryStream(int i, BlockGetter getter, int id, int length) throws SQLException {
    t2_pstmt.setBinaryStream(i, BlockGetterImpl.openStream(getter, id), length);
  }

  public void setUnicodeStream(int i, BlockGetter getter, int id, int length) throws SQLException {
    t2_pstmt.setUnicodeStream(i, BlockGetterImpl.openStream(getter, id), length);
  }
}
