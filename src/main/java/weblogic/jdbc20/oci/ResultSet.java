package weblogic.jdbc20.oci;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Map;

import weblogic.db.oci.OciLob;
import weblogic.db.oci.OciValue;
import weblogic.jdbc.common.internal.JDBC4;

/** JDBC 2.0 ResultSet of the OCI driver: forward-only and read-only; LOB columns give Blob/Clob. */
public class ResultSet extends weblogic.jdbcbase.oci.ResultSet implements JDBC4.ResultSet {
  /**
   * Each call makes a new exception, so every throw carries its own stack trace.
   */
  private static SQLException notImplemented() {
    return new SQLException("This JDBC 2.0 method is not implemented");
  }

  private static SQLException forwardOnly() {
    return new SQLException("Oracle ResultSets can only scroll forward");
  }

  private static SQLException readOnly() {
    return new SQLException("Oracle ResultSets are read-only");
  }

  /**
   * Returns null for SQL NULL and records that for wasNull. The locator bytes are cloned, so the
   * OciLob does not share the row buffer's array.
   */
  private OciLob lobAt(int i, int type) throws SQLException {
    checkIfClosed();
    checkIfData();
    checkColumn(i);
    // The cursor is read under the connection lock, which keeps other users of ociconn out
    // meanwhile.
    synchronized (ociconn) {
      OciValue v = ocicursor.getSelectValue(i, recInArray());
      nullvalid = true;
      lastvalnull = v.isNull();
      if (lastvalnull) return null;
      // Nullness is recorded before this check, so a null value of any type returns null; a
      // non-null value of the other LOB type is refused.
      if (v.internalType() != type) throw new SQLException("Column " + i + " is not a " + (type == OciValue.BLOB ? "BLOB" : "CLOB"));
      return new OciLob(ociconn, (byte[]) v.data[recInArray()].clone(), type);
    }
  }

  public java.sql.Blob getBlob(int i) throws SQLException {
    OciLob l = lobAt(i, OciValue.BLOB);
    return l == null ? null : new Blob(l);
  }

  public java.sql.Blob getBlob(String c) throws SQLException { return getBlob(findColumn(c)); }

  public java.sql.Clob getClob(int i) throws SQLException {
    OciLob l = lobAt(i, OciValue.CLOB);
    return l == null ? null : new Clob(l);
  }

  public java.sql.Clob getClob(String c) throws SQLException { return getClob(findColumn(c)); }

  /**
   * BLOB and OCI8 LOB columns are read from getUnicodeStream as UTF-16BE text. Other columns go
   * through getString.
   */
  public Reader getCharacterStream(int i) throws SQLException {
    checkIfClosed();
    checkIfData();
    checkColumn(i);
    if (ocicursor.isBlobColumn(i) || ocicursor.isOCI8ILobColumn(i)) {
      InputStream in = getUnicodeStream(i);
      try {
        return in == null ? null : new InputStreamReader(in, "UTF-16BE");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new SQLException(e.toString());
      }
    }
    String s = getString(i);
    return s == null ? null : new StringReader(s);
  }

  public Reader getCharacterStream(String c) throws SQLException { return getCharacterStream(findColumn(c)); }

  /**
   * Each call builds a new metadata object from the current cursor.
   */
  public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    checkIfClosed();
    ResultSetMetaData md = new ResultSetMetaData();
    md.private_setup(ocicursor);
    return md;
  }

  public java.sql.Statement getStatement() throws SQLException { return statement; }

  /**
   * A null or empty type map falls back to plain getObject; a map with entries throws.
   */
  public Object getObject(int i, Map map) throws SQLException {
    if (map == null || map.isEmpty()) return getObject(i);
    throw notImplemented();
  }

  public Object getObject(String c, Map map) throws SQLException { return getObject(findColumn(c), map); }

  public int getFetchDirection() throws SQLException { return FETCH_FORWARD; }

  /**
   * Only FETCH_FORWARD is accepted, and it changes nothing.
   */
  public void setFetchDirection(int d) throws SQLException {
    if (d != FETCH_FORWARD) throw forwardOnly();
  }

  /** The array size of the fetches; a new size applies from the next fetch on. */
  public int getFetchSize() throws SQLException { return statement.fetchSize(); }

  public void setFetchSize(int rows) throws SQLException {
    if (rows < 0) throw new SQLException("Invalid fetch size " + rows);
  }

  public int getType() throws SQLException { return TYPE_FORWARD_ONLY; }
  public int getConcurrency() throws SQLException { return CONCUR_READ_ONLY; }
  /**
   * Any SQLException from checkIfClosed counts as closed.
   */
  public boolean isClosed() throws SQLException {
    try { checkIfClosed(); return false; } catch (SQLException e) { return true; }
  }
  /**
   * Every positioning call throws, even those that would only read the position, such as isFirst
   * or getRow.
   */
  public boolean absolute(int row) throws SQLException { throw forwardOnly(); }
  public void afterLast() throws SQLException { throw forwardOnly(); }
  public void beforeFirst() throws SQLException { throw forwardOnly(); }
  public boolean first() throws SQLException { throw forwardOnly(); }
  public boolean last() throws SQLException { throw forwardOnly(); }
  public boolean previous() throws SQLException { throw forwardOnly(); }
  public boolean relative(int rows) throws SQLException { throw forwardOnly(); }
  public boolean isAfterLast() throws SQLException { throw forwardOnly(); }
  public boolean isBeforeFirst() throws SQLException { throw forwardOnly(); }
  public boolean isFirst() throws SQLException { throw forwardOnly(); }
  public boolean isLast() throws SQLException { throw forwardOnly(); }
  public int getRow() throws SQLException { throw forwardOnly(); }
  public java.sql.Array getArray(int i) throws SQLException { throw notImplemented(); }
  public java.sql.Array getArray(String c) throws SQLException { throw notImplemented(); }
  public java.sql.Ref getRef(int i) throws SQLException { throw notImplemented(); }
  public java.sql.Ref getRef(String c) throws SQLException { throw notImplemented(); }
  /**
   * All row changes and update methods throw, whether the column is given by index or by name.
   */
  public void cancelRowUpdates() throws SQLException { throw readOnly(); }
  public void deleteRow() throws SQLException { throw readOnly(); }
  public void insertRow() throws SQLException { throw readOnly(); }
  public void moveToCurrentRow() throws SQLException { throw readOnly(); }
  public void moveToInsertRow() throws SQLException { throw readOnly(); }
  public void refreshRow() throws SQLException { throw readOnly(); }
  public void updateRow() throws SQLException { throw readOnly(); }
  public boolean rowDeleted() throws SQLException { throw readOnly(); }
  public boolean rowInserted() throws SQLException { throw readOnly(); }
  public boolean rowUpdated() throws SQLException { throw readOnly(); }
  public void updateAsciiStream(int c, InputStream x, int l) throws SQLException { throw readOnly(); }
  public void updateBigDecimal(int c, BigDecimal x) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(int c, InputStream x, int l) throws SQLException { throw readOnly(); }
  public void updateBoolean(int c, boolean x) throws SQLException { throw readOnly(); }
  public void updateByte(int c, byte x) throws SQLException { throw readOnly(); }
  public void updateBytes(int c, byte[] x) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(int c, Reader x, int l) throws SQLException { throw readOnly(); }
  public void updateDate(int c, java.sql.Date x) throws SQLException { throw readOnly(); }
  public void updateDouble(int c, double x) throws SQLException { throw readOnly(); }
  public void updateFloat(int c, float x) throws SQLException { throw readOnly(); }
  public void updateInt(int c, int x) throws SQLException { throw readOnly(); }
  public void updateLong(int c, long x) throws SQLException { throw readOnly(); }
  public void updateNull(int c) throws SQLException { throw readOnly(); }
  public void updateObject(int c, Object x) throws SQLException { throw readOnly(); }
  public void updateObject(int c, Object x, int s) throws SQLException { throw readOnly(); }
  public void updateShort(int c, short x) throws SQLException { throw readOnly(); }
  public void updateString(int c, String x) throws SQLException { throw readOnly(); }
  public void updateTime(int c, java.sql.Time x) throws SQLException { throw readOnly(); }
  public void updateTimestamp(int c, java.sql.Timestamp x) throws SQLException { throw readOnly(); }
  public void updateAsciiStream(String c, InputStream x, int l) throws SQLException { throw readOnly(); }
  public void updateBigDecimal(String c, BigDecimal x) throws SQLException { throw readOnly(); }
  public void updateBinaryStream(String c, InputStream x, int l) throws SQLException { throw readOnly(); }
  public void updateBoolean(String c, boolean x) throws SQLException { throw readOnly(); }
  public void updateByte(String c, byte x) throws SQLException { throw readOnly(); }
  public void updateBytes(String c, byte[] x) throws SQLException { throw readOnly(); }
  public void updateCharacterStream(String c, Reader x, int l) throws SQLException { throw readOnly(); }
  public void updateDate(String c, java.sql.Date x) throws SQLException { throw readOnly(); }
  public void updateDouble(String c, double x) throws SQLException { throw readOnly(); }
  public void updateFloat(String c, float x) throws SQLException { throw readOnly(); }
  public void updateInt(String c, int x) throws SQLException { throw readOnly(); }
  public void updateLong(String c, long x) throws SQLException { throw readOnly(); }
  public void updateNull(String c) throws SQLException { throw readOnly(); }
  public void updateObject(String c, Object x) throws SQLException { throw readOnly(); }
  public void updateObject(String c, Object x, int s) throws SQLException { throw readOnly(); }
  public void updateShort(String c, short x) throws SQLException { throw readOnly(); }
  public void updateString(String c, String x) throws SQLException { throw readOnly(); }
  public void updateTime(String c, java.sql.Time x) throws SQLException { throw readOnly(); }
  public void updateTimestamp(String c, java.sql.Timestamp x) throws SQLException { throw readOnly(); }
}
