package weblogic.jdbc20.rmi;

import java.io.*;
import java.math.BigDecimal;
import java.sql.*;
import java.util.Calendar;
import java.util.Map;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;
import weblogic.jdbc.common.internal.JDBC4;

/** What a remote client holds for a result set (see SerialStatement). */
public class SerialResultSet implements JDBC4.ResultSet, WLSerializable, Serializable {
  /**
   * The object every call is forwarded to. It is null after the no-argument constructor until
   * readObject fills it. A call in that state throws NullPointerException inside the try, which
   * surfaces as an SQLException whose message is that exception's text.
   */
  protected java.sql.ResultSet rmi_rs;

  /**
   * Builds an empty instance for readObject to fill.
   */
  public SerialResultSet() { this(null); }

  /**
   * The given result set is held as it is; null is accepted.
   */
  public SerialResultSet(java.sql.ResultSet rs) { rmi_rs = rs; }

  /**
   * Returns null as null and a SerialResultSet as it is, so a result set is never wrapped twice;
   * anything else gets a new wrapper. SerialStatement uses this for every result set it hands out.
   */
  static ResultSet wrap(ResultSet rs) { return rs == null || rs instanceof SerialResultSet ? rs : new SerialResultSet(rs); }

  /**
   * Every delegating method below goes through here, so callers only ever see SQLException. An
   * SQLException passes through unchanged; any other Exception becomes a new SQLException carrying
   * only its toString text. Errors are not caught and reach the caller as they are.
   */
  static SQLException sql(Exception z) { return SerialStatement.sql(z); }

  /**
   * Reads exactly the one object writeObject wrote, so the two must stay in step. A stream holding
   * anything other than a java.sql.ResultSet fails here with ClassCastException, which is not
   * turned into an SQLException.
   */
  public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
    rmi_rs = (java.sql.ResultSet) in.readObjectWL();
  }

  /**
   * Writes only the held result set; nothing else of this wrapper travels.
   */
  public void writeObject(WLObjectOutput out) throws IOException { out.writeObjectWL(rmi_rs); }

  /**
   * The row number is handed over untouched, so negative numbers and zero keep their JDBC meaning:
   * -1 is the last row, and 0 is before the first row.
   */
  public boolean absolute(int a0) throws SQLException { try { return rmi_rs.absolute(a0); } catch (Exception z) { throw sql(z); } }
  public void afterLast() throws SQLException { try { rmi_rs.afterLast(); } catch (Exception z) { throw sql(z); } }
  public void beforeFirst() throws SQLException { try { rmi_rs.beforeFirst(); } catch (Exception z) { throw sql(z); } }
  public void cancelRowUpdates() throws SQLException { try { rmi_rs.cancelRowUpdates(); } catch (Exception z) { throw sql(z); } }
  public void clearWarnings() throws SQLException { try { rmi_rs.clearWarnings(); } catch (Exception z) { throw sql(z); } }
  /**
   * The held reference is kept after close, so later calls still go to the closed result set and
   * report whatever it throws, as SQLException.
   */
  public void close() throws SQLException { try { rmi_rs.close(); } catch (Exception z) { throw sql(z); } }
  public void deleteRow() throws SQLException { try { rmi_rs.deleteRow(); } catch (Exception z) { throw sql(z); } }
  public int findColumn(String a0) throws SQLException { try { return rmi_rs.findColumn(a0); } catch (Exception z) { throw sql(z); } }
  public boolean first() throws SQLException { try { return rmi_rs.first(); } catch (Exception z) { throw sql(z); } }
  public Array getArray(String a0) throws SQLException { try { return rmi_rs.getArray(a0); } catch (Exception z) { throw sql(z); } }
  public Array getArray(int a0) throws SQLException { try { return rmi_rs.getArray(a0); } catch (Exception z) { throw sql(z); } }
  public InputStream getAsciiStream(String a0) throws SQLException { try { return rmi_rs.getAsciiStream(a0); } catch (Exception z) { throw sql(z); } }
  public InputStream getAsciiStream(int a0) throws SQLException { try { return rmi_rs.getAsciiStream(a0); } catch (Exception z) { throw sql(z); } }
  /**
   * The scale is forwarded unchanged; no rounding is done here.
   */
  public BigDecimal getBigDecimal(String a0, int a1) throws SQLException { try { return rmi_rs.getBigDecimal(a0, a1); } catch (Exception z) { throw sql(z); } }
  public BigDecimal getBigDecimal(String a0) throws SQLException { try { return rmi_rs.getBigDecimal(a0); } catch (Exception z) { throw sql(z); } }
  public BigDecimal getBigDecimal(int a0, int a1) throws SQLException { try { return rmi_rs.getBigDecimal(a0, a1); } catch (Exception z) { throw sql(z); } }
  public BigDecimal getBigDecimal(int a0) throws SQLException { try { return rmi_rs.getBigDecimal(a0); } catch (Exception z) { throw sql(z); } }
  public InputStream getBinaryStream(String a0) throws SQLException { try { return rmi_rs.getBinaryStream(a0); } catch (Exception z) { throw sql(z); } }
  public InputStream getBinaryStream(int a0) throws SQLException { try { return rmi_rs.getBinaryStream(a0); } catch (Exception z) { throw sql(z); } }
  /**
   * Blob, Clob, Array and Ref values are returned exactly as the held result set gives them; this
   * class puts no wrapper around them.
   */
  public Blob getBlob(String a0) throws SQLException { try { return rmi_rs.getBlob(a0); } catch (Exception z) { throw sql(z); } }
  public Blob getBlob(int a0) throws SQLException { try { return rmi_rs.getBlob(a0); } catch (Exception z) { throw sql(z); } }
  public boolean getBoolean(String a0) throws SQLException { try { return rmi_rs.getBoolean(a0); } catch (Exception z) { throw sql(z); } }
  public boolean getBoolean(int a0) throws SQLException { try { return rmi_rs.getBoolean(a0); } catch (Exception z) { throw sql(z); } }
  public byte getByte(String a0) throws SQLException { try { return rmi_rs.getByte(a0); } catch (Exception z) { throw sql(z); } }
  public byte getByte(int a0) throws SQLException { try { return rmi_rs.getByte(a0); } catch (Exception z) { throw sql(z); } }
  public byte[] getBytes(String a0) throws SQLException { try { return rmi_rs.getBytes(a0); } catch (Exception z) { throw sql(z); } }
  public byte[] getBytes(int a0) throws SQLException { try { return rmi_rs.getBytes(a0); } catch (Exception z) { throw sql(z); } }
  public Reader getCharacterStream(String a0) throws SQLException { try { return rmi_rs.getCharacterStream(a0); } catch (Exception z) { throw sql(z); } }
  public Reader getCharacterStream(int a0) throws SQLException { try { return rmi_rs.getCharacterStream(a0); } catch (Exception z) { throw sql(z); } }
  public Clob getClob(String a0) throws SQLException { try { return rmi_rs.getClob(a0); } catch (Exception z) { throw sql(z); } }
  public Clob getClob(int a0) throws SQLException { try { return rmi_rs.getClob(a0); } catch (Exception z) { throw sql(z); } }
  public int getConcurrency() throws SQLException { try { return rmi_rs.getConcurrency(); } catch (Exception z) { throw sql(z); } }
  public String getCursorName() throws SQLException { try { return rmi_rs.getCursorName(); } catch (Exception z) { throw sql(z); } }
  public Date getDate(String a0, Calendar a1) throws SQLException { try { return rmi_rs.getDate(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Date getDate(String a0) throws SQLException { try { return rmi_rs.getDate(a0); } catch (Exception z) { throw sql(z); } }
  public Date getDate(int a0, Calendar a1) throws SQLException { try { return rmi_rs.getDate(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Date getDate(int a0) throws SQLException { try { return rmi_rs.getDate(a0); } catch (Exception z) { throw sql(z); } }
  public double getDouble(String a0) throws SQLException { try { return rmi_rs.getDouble(a0); } catch (Exception z) { throw sql(z); } }
  public double getDouble(int a0) throws SQLException { try { return rmi_rs.getDouble(a0); } catch (Exception z) { throw sql(z); } }
  public int getFetchDirection() throws SQLException { try { return rmi_rs.getFetchDirection(); } catch (Exception z) { throw sql(z); } }
  public int getFetchSize() throws SQLException { try { return rmi_rs.getFetchSize(); } catch (Exception z) { throw sql(z); } }
  public float getFloat(String a0) throws SQLException { try { return rmi_rs.getFloat(a0); } catch (Exception z) { throw sql(z); } }
  public float getFloat(int a0) throws SQLException { try { return rmi_rs.getFloat(a0); } catch (Exception z) { throw sql(z); } }
  public int getInt(String a0) throws SQLException { try { return rmi_rs.getInt(a0); } catch (Exception z) { throw sql(z); } }
  public int getInt(int a0) throws SQLException { try { return rmi_rs.getInt(a0); } catch (Exception z) { throw sql(z); } }
  public long getLong(String a0) throws SQLException { try { return rmi_rs.getLong(a0); } catch (Exception z) { throw sql(z); } }
  public long getLong(int a0) throws SQLException { try { return rmi_rs.getLong(a0); } catch (Exception z) { throw sql(z); } }
  /**
   * The meta data is returned without a wrapper of its own, so failures in calls on it are not
   * converted to SQLException by this class.
   */
  public ResultSetMetaData getMetaData() throws SQLException { try { return rmi_rs.getMetaData(); } catch (Exception z) { throw sql(z); } }
  /**
   * The type map is handed over as it is.
   */
  public Object getObject(String a0, java.util.Map<String, Class<?>> a1) throws SQLException { try { return rmi_rs.getObject(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Object getObject(String a0) throws SQLException { try { return rmi_rs.getObject(a0); } catch (Exception z) { throw sql(z); } }
  public Object getObject(int a0, java.util.Map<String, Class<?>> a1) throws SQLException { try { return rmi_rs.getObject(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Object getObject(int a0) throws SQLException { try { return rmi_rs.getObject(a0); } catch (Exception z) { throw sql(z); } }
  public Ref getRef(String a0) throws SQLException { try { return rmi_rs.getRef(a0); } catch (Exception z) { throw sql(z); } }
  public Ref getRef(int a0) throws SQLException { try { return rmi_rs.getRef(a0); } catch (Exception z) { throw sql(z); } }
  public int getRow() throws SQLException { try { return rmi_rs.getRow(); } catch (Exception z) { throw sql(z); } }
  public short getShort(String a0) throws SQLException { try { return rmi_rs.getShort(a0); } catch (Exception z) { throw sql(z); } }
  public short getShort(int a0) throws SQLException { try { return rmi_rs.getShort(a0); } catch (Exception z) { throw sql(z); } }
  /**
   * Returns the statement exactly as the held result set gives it, not wrapped in a
   * SerialStatement, so calls on it bypass SerialStatement's conversion to SQLException.
   */
  public Statement getStatement() throws SQLException { try { return rmi_rs.getStatement(); } catch (Exception z) { throw sql(z); } }
  public String getString(String a0) throws SQLException { try { return rmi_rs.getString(a0); } catch (Exception z) { throw sql(z); } }
  public String getString(int a0) throws SQLException { try { return rmi_rs.getString(a0); } catch (Exception z) { throw sql(z); } }
  public Time getTime(String a0, Calendar a1) throws SQLException { try { return rmi_rs.getTime(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Time getTime(String a0) throws SQLException { try { return rmi_rs.getTime(a0); } catch (Exception z) { throw sql(z); } }
  public Time getTime(int a0, Calendar a1) throws SQLException { try { return rmi_rs.getTime(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Time getTime(int a0) throws SQLException { try { return rmi_rs.getTime(a0); } catch (Exception z) { throw sql(z); } }
  public Timestamp getTimestamp(String a0, Calendar a1) throws SQLException { try { return rmi_rs.getTimestamp(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Timestamp getTimestamp(String a0) throws SQLException { try { return rmi_rs.getTimestamp(a0); } catch (Exception z) { throw sql(z); } }
  public Timestamp getTimestamp(int a0, Calendar a1) throws SQLException { try { return rmi_rs.getTimestamp(a0, a1); } catch (Exception z) { throw sql(z); } }
  public Timestamp getTimestamp(int a0) throws SQLException { try { return rmi_rs.getTimestamp(a0); } catch (Exception z) { throw sql(z); } }
  public int getType() throws SQLException { try { return rmi_rs.getType(); } catch (Exception z) { throw sql(z); } }
  public InputStream getUnicodeStream(String a0) throws SQLException { try { return rmi_rs.getUnicodeStream(a0); } catch (Exception z) { throw sql(z); } }
  public InputStream getUnicodeStream(int a0) throws SQLException { try { return rmi_rs.getUnicodeStream(a0); } catch (Exception z) { throw sql(z); } }
  public SQLWarning getWarnings() throws SQLException { try { return rmi_rs.getWarnings(); } catch (Exception z) { throw sql(z); } }
  public void insertRow() throws SQLException { try { rmi_rs.insertRow(); } catch (Exception z) { throw sql(z); } }
  public boolean isAfterLast() throws SQLException { try { return rmi_rs.isAfterLast(); } catch (Exception z) { throw sql(z); } }
  public boolean isBeforeFirst() throws SQLException { try { return rmi_rs.isBeforeFirst(); } catch (Exception z) { throw sql(z); } }
  public boolean isFirst() throws SQLException { try { return rmi_rs.isFirst(); } catch (Exception z) { throw sql(z); } }
  public boolean isLast() throws SQLException { try { return rmi_rs.isLast(); } catch (Exception z) { throw sql(z); } }
  public boolean last() throws SQLException { try { return rmi_rs.last(); } catch (Exception z) { throw sql(z); } }
  public void moveToCurrentRow() throws SQLException { try { rmi_rs.moveToCurrentRow(); } catch (Exception z) { throw sql(z); } }
  public void moveToInsertRow() throws SQLException { try { rmi_rs.moveToInsertRow(); } catch (Exception z) { throw sql(z); } }
  /**
   * The cursor lives with the held result set. This wrapper keeps no row state, so next, previous
   * and the other moves take effect there alone.
   */
  public boolean next() throws SQLException { try { return rmi_rs.next(); } catch (Exception z) { throw sql(z); } }
  public boolean previous() throws SQLException { try { return rmi_rs.previous(); } catch (Exception z) { throw sql(z); } }
  public void refreshRow() throws SQLException { try { rmi_rs.refreshRow(); } catch (Exception z) { throw sql(z); } }
  /**
   * Like absolute, the offset is passed on unchanged; under JDBC, zero leaves the cursor where it
   * is.
   */
  public boolean relative(int a0) throws SQLException { try { return rmi_rs.relative(a0); } catch (Exception z) { throw sql(z); } }
  public boolean rowDeleted() throws SQLException { try { return rmi_rs.rowDeleted(); } catch (Exception z) { throw sql(z); } }
  public boolean rowInserted() throws SQLException { try { return rmi_rs.rowInserted(); } catch (Exception z) { throw sql(z); } }
  public boolean rowUpdated() throws SQLException { try { return rmi_rs.rowUpdated(); } catch (Exception z) { throw sql(z); } }
  public void setFetchDirection(int a0) throws SQLException { try { rmi_rs.setFetchDirection(a0); } catch (Exception z) { throw sql(z); } }
  public void setFetchSize(int a0) throws SQLException { try { rmi_rs.setFetchSize(a0); } catch (Exception z) { throw sql(z); } }
  /**
   * The stream and its length are passed on unchanged.
   */
  public void updateAsciiStream(String a0, InputStream a1, int a2) throws SQLException { try { rmi_rs.updateAsciiStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateAsciiStream(int a0, InputStream a1, int a2) throws SQLException { try { rmi_rs.updateAsciiStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateBigDecimal(String a0, BigDecimal a1) throws SQLException { try { rmi_rs.updateBigDecimal(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateBigDecimal(int a0, BigDecimal a1) throws SQLException { try { rmi_rs.updateBigDecimal(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateBinaryStream(String a0, InputStream a1, int a2) throws SQLException { try { rmi_rs.updateBinaryStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateBinaryStream(int a0, InputStream a1, int a2) throws SQLException { try { rmi_rs.updateBinaryStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateBoolean(String a0, boolean a1) throws SQLException { try { rmi_rs.updateBoolean(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateBoolean(int a0, boolean a1) throws SQLException { try { rmi_rs.updateBoolean(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateByte(String a0, byte a1) throws SQLException { try { rmi_rs.updateByte(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateByte(int a0, byte a1) throws SQLException { try { rmi_rs.updateByte(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateBytes(String a0, byte[] a1) throws SQLException { try { rmi_rs.updateBytes(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateBytes(int a0, byte[] a1) throws SQLException { try { rmi_rs.updateBytes(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateCharacterStream(String a0, Reader a1, int a2) throws SQLException { try { rmi_rs.updateCharacterStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateCharacterStream(int a0, Reader a1, int a2) throws SQLException { try { rmi_rs.updateCharacterStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateDate(String a0, Date a1) throws SQLException { try { rmi_rs.updateDate(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateDate(int a0, Date a1) throws SQLException { try { rmi_rs.updateDate(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateDouble(String a0, double a1) throws SQLException { try { rmi_rs.updateDouble(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateDouble(int a0, double a1) throws SQLException { try { rmi_rs.updateDouble(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateFloat(String a0, float a1) throws SQLException { try { rmi_rs.updateFloat(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateFloat(int a0, float a1) throws SQLException { try { rmi_rs.updateFloat(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateInt(String a0, int a1) throws SQLException { try { rmi_rs.updateInt(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateInt(int a0, int a1) throws SQLException { try { rmi_rs.updateInt(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateLong(String a0, long a1) throws SQLException { try { rmi_rs.updateLong(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateLong(int a0, long a1) throws SQLException { try { rmi_rs.updateLong(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateNull(String a0) throws SQLException { try { rmi_rs.updateNull(a0); } catch (Exception z) { throw sql(z); } }
  public void updateNull(int a0) throws SQLException { try { rmi_rs.updateNull(a0); } catch (Exception z) { throw sql(z); } }
  public void updateObject(String a0, Object a1, int a2) throws SQLException { try { rmi_rs.updateObject(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateObject(String a0, Object a1) throws SQLException { try { rmi_rs.updateObject(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateObject(int a0, Object a1, int a2) throws SQLException { try { rmi_rs.updateObject(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void updateObject(int a0, Object a1) throws SQLException { try { rmi_rs.updateObject(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateRow() throws SQLException { try { rmi_rs.updateRow(); } catch (Exception z) { throw sql(z); } }
  public void updateShort(String a0, short a1) throws SQLException { try { rmi_rs.updateShort(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateShort(int a0, short a1) throws SQLException { try { rmi_rs.updateShort(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateString(String a0, String a1) throws SQLException { try { rmi_rs.updateString(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateString(int a0, String a1) throws SQLException { try { rmi_rs.updateString(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateTime(String a0, Time a1) throws SQLException { try { rmi_rs.updateTime(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateTime(int a0, Time a1) throws SQLException { try { rmi_rs.updateTime(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateTimestamp(String a0, Timestamp a1) throws SQLException { try { rmi_rs.updateTimestamp(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void updateTimestamp(int a0, Timestamp a1) throws SQLException { try { rmi_rs.updateTimestamp(a0, a1); } catch (Exception z) { throw sql(z); } }
  /**
   * Refers to the last column read through the held result set, so it only means something right
   * after a get call. No state here records nulls.
   */
  public boolean wasNull() throws SQLException { try { return rmi_rs.wasNull(); } catch (Exception z) { throw sql(z); } }
}
