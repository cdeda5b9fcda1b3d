package weblogic.jdbc.t3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

import weblogic.jdbc.common.OracleCallableStatement;
import weblogic.jdbc.common.internal.CachedGetData;
import weblogic.jdbc.common.internal.CachedSetData;
import weblogic.jdbc.common.internal.JDBC4;
import weblogic.jdbc.common.internal.StatementMsg;

/**
 * A prepared (or callable) statement held in the server. Parameters are kept here and sent with
 * each execute (StatementMsg.cachedsets), as are the registered OUT parameters (cachedgets), whose
 * values come back after it and are read here. Serves the CallableStatement calls too.
 */
public class PreparedStatement extends Statement implements JDBC4.CallableStatement, OracleCallableStatement {
  protected final String sql;
  private final Vector sets = new Vector(), gets = new Vector();
  private Object[] outs;
  private boolean wasnull;

  public PreparedStatement(String sql) {
    this.sql = sql;
  }

  // ---- parameters ----
  void set(int action, int column, Object value, int targetSqlType, int scale) throws SQLException {
    checkIfClosed();
    CachedSetData d = new CachedSetData(action, column, value);
    d.targetSqlType = targetSqlType;
    d.scale = scale;
    for (int i = 0; i < sets.size(); i++)
      if (((CachedSetData) sets.elementAt(i)).column == column) { sets.setElementAt(d, i); return; }
    sets.addElement(d);
  }

  void set(int action, int column, Object value) throws SQLException { set(action, column, value, 0, -1); }

  public void setNull(int i, int sqlType) throws SQLException { set(420, i, new Integer(sqlType)); }
  public void setBoolean(int i, boolean x) throws SQLException { set(430, i, new Boolean(x)); }
  public void setByte(int i, byte x) throws SQLException { set(431, i, new Integer(x)); }
  public void setShort(int i, short x) throws SQLException { set(432, i, new Integer(x)); }
  public void setInt(int i, int x) throws SQLException { set(433, i, new Integer(x)); }
  public void setLong(int i, long x) throws SQLException { set(434, i, new Long(x)); }
  public void setFloat(int i, float x) throws SQLException { set(435, i, new Float(x)); }
  public void setDouble(int i, double x) throws SQLException { set(436, i, new Double(x)); }
  public void setBigDecimal(int i, BigDecimal x) throws SQLException { set(437, i, x); }
  public void setString(int i, String x) throws SQLException { set(442, i, x); }
  public void setBytes(int i, byte[] x) throws SQLException { set(438, i, x); }
  public void setDate(int i, Date x) throws SQLException { set(440, i, x); }
  public void setTime(int i, Time x) throws SQLException { set(439, i, x); }
  public void setTimestamp(int i, Timestamp x) throws SQLException { set(441, i, x); }
  public void setObject(int i, Object x, int targetSqlType, int scale) throws SQLException { set(443, i, x, targetSqlType, scale); }
  public void setObject(int i, Object x, int targetSqlType) throws SQLException { set(443, i, x, targetSqlType, -1); }
  public void setObject(int i, Object x) throws SQLException { set(443, i, x, 0, -1); }

  /** Streams are read here and travel as their bytes (or text). */
  static byte[] read(InputStream in, int length) throws SQLException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] b = new byte[4096];
      for (int n; length > out.size() && (n = in.read(b, 0, Math.min(b.length, length - out.size()))) > 0;)
        out.write(b, 0, n);
      return out.toByteArray();
    } catch (IOException e) {
      throw new SQLException("Reading the parameter stream failed: " + e);
    }
  }

  public void setAsciiStream(int i, InputStream x, int length) throws SQLException {
    setString(i, x == null ? null : new String(read(x, length), java.nio.charset.StandardCharsets.ISO_8859_1));
  }

  public void setUnicodeStream(int i, InputStream x, int length) throws SQLException {
    setString(i, x == null ? null : new String(read(x, length), java.nio.charset.StandardCharsets.UTF_16BE));
  }

  public void setBinaryStream(int i, InputStream x, int length) throws SQLException {
    setBytes(i, x == null ? null : read(x, length));
  }

  public void clearParameters() throws SQLException {
    sets.removeAllElements();
    call(422);
  }

  // ---- execution ----
  Object run(int method) throws SQLException {
    checkIfClosed();
    stmtargs.cachedsets = new Object[sets.size()];
    sets.copyInto(stmtargs.cachedsets);
    stmtargs.cachedgets = gets.isEmpty() ? null : new Object[gets.size()];
    if (stmtargs.cachedgets != null) gets.copyInto(stmtargs.cachedgets);
    stmtargs.setval = null;
    current = null;
    Object r = call(method);
    outs = null;
    if (stmtargs.cachedgets != null) // OUT values are read once the call has run
      outs = ((StatementMsg) call(644)).cachedgets;
    return r;
  }

  public java.sql.ResultSet executeQuery() throws SQLException { return result(run(405)); }

  public int executeUpdate() throws SQLException { return ((Integer) run(406)).intValue(); }

  public boolean execute() throws SQLException { return ((Boolean) run(404)).booleanValue(); }

  // ---- OUT parameters ----
  public void registerOutParameter(int i, int sqlType, int scale) throws SQLException {
    checkIfClosed();
    for (int k = 0; k < gets.size(); k++)
      if (((CachedGetData) gets.elementAt(k)).paramindex == i) gets.removeElementAt(k--);
    gets.addElement(new CachedGetData(i, sqlType, scale));
  }

  public void registerOutParameter(int i, int sqlType) throws SQLException { registerOutParameter(i, sqlType, 0); }

  Object out(int i) throws SQLException {
    checkIfClosed();
    if (outs != null)
      for (int k = 0; k < outs.length; k++) {
        CachedGetData d = (CachedGetData) outs[k];
        if (d.paramindex == i) {
          wasnull = d.wasnull;
          return d.wasnull ? null : d.value;
        }
      }
    throw new SQLException("Parameter " + i + " is not a registered OUT parameter of an executed call");
  }

  Number num(int i) throws SQLException {
    Object v = out(i);
    if (v == null) return new Integer(0);
    if (v instanceof Number) return (Number) v;
    if (v instanceof Boolean) return new Integer(((Boolean) v).booleanValue() ? 1 : 0);
    try {
      return new BigDecimal(v.toString().trim());
    } catch (NumberFormatException e) {
      throw new SQLException("Parameter " + i + " is not a number: " + v);
    }
  }

  public boolean wasNull() { return wasnull; }
  public String getString(int i) throws SQLException { Object v = out(i); return v == null ? null : v.toString(); }
  public boolean getBoolean(int i) throws SQLException {
    Object v = out(i);
    return v instanceof Boolean ? ((Boolean) v).booleanValue()
      : v instanceof String ? "true".equalsIgnoreCase(((String) v).trim()) || "1".equals(((String) v).trim()) : num(i).intValue() != 0;
  }
  public byte getByte(int i) throws SQLException { return num(i).byteValue(); }
  public short getShort(int i) throws SQLException { return num(i).shortValue(); }
  public int getInt(int i) throws SQLException { return num(i).intValue(); }
  public long getLong(int i) throws SQLException { return num(i).longValue(); }
  public float getFloat(int i) throws SQLException { return num(i).floatValue(); }
  public double getDouble(int i) throws SQLException { return num(i).doubleValue(); }
  public BigDecimal getBigDecimal(int i, int scale) throws SQLException {
    Object v = out(i);
    if (v == null) return null;
    BigDecimal b = v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(num(i).toString());
    return b.setScale(scale, BigDecimal.ROUND_HALF_UP);
  }
  public byte[] getBytes(int i) throws SQLException { return (byte[]) out(i); }
  public Date getDate(int i) throws SQLException { return (Date) out(i); }
  public Time getTime(int i) throws SQLException { return (Time) out(i); }
  public Timestamp getTimestamp(int i) throws SQLException { return (Timestamp) out(i); }
  public Object getObject(int i) throws SQLException { return out(i); }

  /** Oracle: the cursor an OUT parameter holds. */
  public java.sql.ResultSet getResultSet(int i) throws SQLException { return result(call(629, i)); }

  // ---- JDBC 2.0: served by weblogic.jdbc20.t3 ----
  public void addBatch() throws SQLException { throw JDBC4.unsupported("addBatch"); }
  public void setCharacterStream(int i, java.io.Reader x, int length) throws SQLException { throw JDBC4.unsupported("setCharacterStream"); }
  public void setRef(int i, java.sql.Ref x) throws SQLException { throw JDBC4.unsupported("setRef"); }
  public void setBlob(int i, java.sql.Blob x) throws SQLException { throw JDBC4.unsupported("setBlob"); }
  public void setClob(int i, java.sql.Clob x) throws SQLException { throw JDBC4.unsupported("setClob"); }
  public void setArray(int i, java.sql.Array x) throws SQLException { throw JDBC4.unsupported("setArray"); }
  public java.sql.ResultSetMetaData getMetaData() throws SQLException { throw JDBC4.unsupported("getMetaData"); }
  public void setDate(int i, Date x, Calendar cal) throws SQLException { throw JDBC4.unsupported("setDate"); }
  public void setTime(int i, Time x, Calendar cal) throws SQLException { throw JDBC4.unsupported("setTime"); }
  public void setTimestamp(int i, Timestamp x, Calendar cal) throws SQLException { throw JDBC4.unsupported("setTimestamp"); }
  public void setNull(int i, int sqlType, String typeName) throws SQLException { throw JDBC4.unsupported("setNull"); }
  public BigDecimal getBigDecimal(int i) throws SQLException { throw JDBC4.unsupported("getBigDecimal"); }
  public Object getObject(int i, Map map) throws SQLException { throw JDBC4.unsupported("getObject"); }
  public java.sql.Ref getRef(int i) throws SQLException { throw JDBC4.unsupported("getRef"); }
  public java.sql.Blob getBlob(int i) throws SQLException { throw JDBC4.unsupported("getBlob"); }
  public java.sql.Clob getClob(int i) throws SQLException { throw JDBC4.unsupported("getClob"); }
  public java.sql.Array getArray(int i) throws SQLException { throw JDBC4.unsupported("getArray"); }
  public Date getDate(int i, Calendar cal) throws SQLException { throw JDBC4.unsupported("getDate"); }
  public Time getTime(int i, Calendar cal) throws SQLException { throw JDBC4.unsupported("getTime"); }
  public Timestamp getTimestamp(int i, Calendar cal) throws SQLException { throw JDBC4.unsupported("getTimestamp"); }
  public void registerOutParameter(int i, int sqlType, String typeName) throws SQLException { throw JDBC4.unsupported("registerOutParameter"); }
}
