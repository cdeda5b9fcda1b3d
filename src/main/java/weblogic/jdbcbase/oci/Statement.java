package weblogic.jdbcbase.oci;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.Calendar;
import java.util.Vector;

import weblogic.db.oci.DateHolder;
import weblogic.db.oci.OciConnection;
import weblogic.db.oci.OciCursor;
import weblogic.jdbc.common.internal.JDBC4;

/**
 * Statement of the OCI driver; it also carries the parameter setters that the JDBC 2.0
 * PreparedStatement subclass inherits (hence it declares the PreparedStatement interface). SQL is
 * passed through the connection's escape expander unless escape processing is off; every cursor
 * call is serialized on the OciConnection.
 */
public abstract class Statement implements JDBC4.PreparedStatement {
  protected java.sql.Connection connection;
  protected OciConnection ociconn;
  protected OciCursor ocicursor;
  private boolean closed = true;
  private boolean escapes = true;
  private boolean prepared;
  /**
   * fetchsize defaults to 10 rows; updateCount -1 means no count; maxParam is the highest index
   * bound, used by clearParameters.
   */
  private int maxrows, maxfieldsize, timeout, fetchsize = 10, updateCount = -1, maxParam;
  private ResultSet current;
  private Vector batch = new Vector();
  private SQLWarning warnings;

  protected abstract java.sql.ResultSet makeNewResultSet() throws SQLException;

  void private_setup(Connection con) {
    connection = con;
    ociconn = con.ociconn;
    // A statement stays closed until the connection hands it out through this call.
    closed = false;
  }

  protected java.sql.Connection private_connection() {
    return connection;
  }

  protected void checkIfClosed() throws SQLException {
    if (closed) throw new SQLException("Statement has already been closed");
  }

  public void fetchSize(int size) {
    // Zero or negative sizes are ignored and the previous size stays.
    if (size > 0) fetchsize = size;
  }

  public int fetchSize() {
    return fetchsize;
  }

  private void parse(String sql) throws SQLException {
    checkIfClosed();
    // Parsing replaces the cursor's statement, so an open result set on it is closed first.
    closeResultSet();
    // Escape expansion runs outside the lock; only cursor calls need it.
    String expanded = escapes ? ociconn.exp_parser.parse(sql) : sql;
    synchronized (ociconn) {
      // The cursor is made on the first parse and reused by later ones.
      if (ocicursor == null) ocicursor = new OciCursor(ociconn);
      ocicursor.parse(expanded);
    }
  }

  void prepare(String sql) throws SQLException {
    parse(sql);
    // Once prepared, the String forms of execute are refused.
    prepared = true;
  }

  /** Executes the parsed cursor; a query opens the ResultSet, anything else sets the update count. */
  private boolean run() throws SQLException {
    closeResultSet();
    boolean query;
    synchronized (ociconn) {
      query = ocicursor.execute();
      // The count is read under the same lock as execute, so no other call on the connection can
      // come between.
      updateCount = query ? -1 : ocicursor.getRowsProcessed();
    }
    if (query) {
      current = (ResultSet) makeNewResultSet();
      // The result set reads this statement's cursor with the maxrows and maxfieldsize in force at
      // execution.
      current.private_setup(this, ociconn, ocicursor, maxrows, maxfieldsize, 0, fetchsize);
    }
    return query;
  }

  private void closeResultSet() throws SQLException {
    if (current != null) current.close();
    current = null;
  }

  private void notPrepared(String what) throws SQLException {
    if (prepared) throw new SQLException(what + "(String) cannot be called on a PreparedStatement");
  }

  public java.sql.ResultSet executeQuery(String sql) throws SQLException {
    notPrepared("executeQuery");
    parse(sql);
    // The statement has already run when this throws, so its effects remain.
    if (!run()) throw new SQLException("The statement did not return a ResultSet: " + sql);
    return current;
  }

  public int executeUpdate(String sql) throws SQLException {
    notPrepared("executeUpdate");
    parse(sql);
    if (run()) throw new SQLException("executeUpdate was given a query: " + sql);
    return updateCount;
  }

  public boolean execute(String sql) throws SQLException {
    notPrepared("execute");
    parse(sql);
    return run();
  }

  public java.sql.ResultSet executeQuery() throws SQLException {
    checkIfClosed();
    if (!run()) throw new SQLException("The statement did not return a ResultSet");
    return current;
  }

  public int executeUpdate() throws SQLException {
    checkIfClosed();
    if (run()) throw new SQLException("executeUpdate was called on a query");
    return updateCount;
  }

  public boolean execute() throws SQLException {
    checkIfClosed();
    return run();
  }

  public java.sql.ResultSet getResultSet() throws SQLException { return current; }
  public int getUpdateCount() throws SQLException { return updateCount; }

  public boolean getMoreResults() throws SQLException {
    // Each execution has one result, so this closes it and reports no more.
    closeResultSet();
    updateCount = -1;
    return false;
  }

  public void addBatch(String sql) throws SQLException {
    checkIfClosed();
    batch.addElement(sql);
  }

  public void clearBatch() throws SQLException {
    batch.removeAllElements();
  }

  /** Runs the batched updates in order; a failure reports the counts of those done before it. */
  public int[] executeBatch() throws SQLException {
    int[] counts = new int[batch.size()];
    try {
      for (int i = 0; i < counts.length; i++) {
        try {
          // Each entry is parsed into this statement's cursor, as executeUpdate(String) does.
          counts[i] = executeUpdate((String) batch.elementAt(i));
        } catch (SQLException e) {
          // done holds the counts of entries before the failing one; a failure at the third entry
          // reports two counts.
          int[] done = new int[i];
          System.arraycopy(counts, 0, done, 0, i);
          throw new BatchUpdateException(e.getMessage(), e.getSQLState(), e.getErrorCode(), done);
        }
      }
    } finally {
      // The batch is emptied whether it succeeds or fails.
      batch.removeAllElements();
    }
    return counts;
  }

  public void close() throws SQLException {
    if (closed) return;
    // The result set is closed before the cursor it reads.
    closeResultSet();
    closed = true;
    if (ocicursor != null) {
      synchronized (ociconn) {
        ocicursor.close();
      }
    }
  }

  public boolean isClosed() throws SQLException { return closed; }

  public void cancel() throws SQLException {
    checkIfClosed();
    // cancel returns true on failure; the error comes from the cursor.
    if (ocicursor != null && ocicursor.cancel()) throw ocicursor.getCDAException();
  }

  public int getMaxFieldSize() throws SQLException { return maxfieldsize; }
  public void setMaxFieldSize(int max) throws SQLException { maxfieldsize = max; }
  public int getMaxRows() throws SQLException { return maxrows; }
  public void setMaxRows(int max) throws SQLException { maxrows = max; }
  public void setEscapeProcessing(boolean enable) throws SQLException { escapes = enable; }
  /** Kept for getQueryTimeout; the native layer has no per-call timeout (use cancel()). */
  public int getQueryTimeout() throws SQLException { return timeout; }
  public void setQueryTimeout(int seconds) throws SQLException { timeout = seconds; }
  public SQLWarning getWarnings() throws SQLException { return warnings; }
  public void clearWarnings() throws SQLException { warnings = null; }

  public void setCursorName(String name) throws SQLException {
    throw new SQLException("Named cursors are not supported");
  }

  // ---- parameters (PreparedStatement) ----

  private void bound(int i) throws SQLException {
    checkIfClosed();
    if (ocicursor == null) throw new SQLException("No statement has been prepared");
    // Records the highest index bound so clearParameters knows how far to go.
    if (i > maxParam) maxParam = i;
  }

  public void clearParameters() throws SQLException {
    // Parameters are not unbound; each index up to maxParam is rebound as a NULL VARCHAR.
    for (int i = 1; i <= maxParam; i++) setString(i, null);
  }

  /**
   * A boolean binds as the number 1 or 0, typed BIT.
   */
  public void setBoolean(int i, boolean x) throws SQLException { setIntValue(i, x ? 1 : 0, Types.BIT); }
  public void setByte(int i, byte x) throws SQLException { setIntValue(i, x, Types.TINYINT); }
  public void setShort(int i, short x) throws SQLException { setIntValue(i, x, Types.SMALLINT); }
  public void setInt(int i, int x) throws SQLException { setIntValue(i, x, Types.INTEGER); }

  private void setIntValue(int i, int x, int type) throws SQLException {
    bound(i);
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, x, false, type, true); }
  }

  public void setLong(int i, long x) throws SQLException {
    bound(i);
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, x, false, Types.BIGINT, true); }
  }

  public void setFloat(int i, float x) throws SQLException {
    bound(i);
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, x, false, Types.FLOAT, true); }
  }

  public void setDouble(int i, double x) throws SQLException {
    bound(i);
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, x, false, Types.DOUBLE, true); }
  }

  public void setBigDecimal(int i, BigDecimal x) throws SQLException {
    bound(i);
    // The null flag makes the bind SQL NULL; the primitive setters always pass false.
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, x, x == null, Types.NUMERIC, true); }
  }

  public void setString(int i, String x) throws SQLException {
    bound(i);
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, x, x == null, Types.VARCHAR, true); }
  }

  /** Up to 2000 bytes bind as RAW, longer values as LONG RAW. */
  public void setBytes(int i, byte[] x) throws SQLException {
    bound(i);
    synchronized (ociconn) {
      ocicursor.bindVariableByPosition(i, x, x == null, x != null && x.length > 2000, Types.VARBINARY, true);
    }
  }

  private void setDateValue(int i, java.util.Date x, Calendar cal, int type) throws SQLException {
    bound(i);
    // The DateHolder is built outside the lock; a null calendar is passed as given.
    DateHolder d = x == null ? null : new DateHolder(x, cal);
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, d, x == null, type, true); }
  }

  public void setDate(int i, java.sql.Date x) throws SQLException { setDateValue(i, x, null, Types.DATE); }
  public void setTime(int i, java.sql.Time x) throws SQLException { setDateValue(i, x, null, Types.TIME); }
  public void setTimestamp(int i, java.sql.Timestamp x) throws SQLException { setDateValue(i, x, null, Types.TIMESTAMP); }
  public void setDate(int i, java.sql.Date x, Calendar cal) throws SQLException { setDateValue(i, x, cal, Types.DATE); }
  public void setTime(int i, java.sql.Time x, Calendar cal) throws SQLException { setDateValue(i, x, cal, Types.TIME); }
  public void setTimestamp(int i, java.sql.Timestamp x, Calendar cal) throws SQLException { setDateValue(i, x, cal, Types.TIMESTAMP); }

  private static byte[] readFully(InputStream in, int length) throws SQLException {
    // length must not be negative; the whole buffer is allocated up front.
    byte[] b = new byte[length];
    int got = 0;
    try {
      while (got < length) {
        int n = in.read(b, got, length - got);
        // End of stream ends the loop early, and the shortfall is reported below; a read of 0 just
        // tries again.
        if (n < 0) break;
        got += n;
      }
    } catch (IOException e) {
      throw new SQLException("Read failed on input stream: " + e.getMessage() + " Only " + got + " bytes could be read out of " + length + " expected.");
    }
    if (got < length) throw new SQLException("Only " + got + " bytes could be read out of " + length + " expected.");
    return b;
  }

  public void setAsciiStream(int i, InputStream x, int length) throws SQLException {
    if (x == null) { setString(i, null); return; }
    try {
      // One byte per char, so length counts chars as well as bytes.
      setString(i, new String(readFully(x, length), "ISO-8859-1"));
    } catch (java.io.UnsupportedEncodingException e) {
      throw new SQLException(e.toString());
    }
  }

  public void setUnicodeStream(int i, InputStream x, int length) throws SQLException {
    if (x == null) { setString(i, null); return; }
    try {
      // Two bytes per char, big-endian: a length of 6 bytes gives 3 chars.
      setString(i, new String(readFully(x, length), "UTF-16BE"));
    } catch (java.io.UnsupportedEncodingException e) {
      throw new SQLException(e.toString());
    }
  }

  public void setBinaryStream(int i, InputStream x, int length) throws SQLException {
    if (x == null) { setBytes(i, null); return; }
    bound(i);
    byte[] b = readFully(x, length);
    // Stream data always binds as LONG RAW, whatever its size, unlike setBytes.
    synchronized (ociconn) { ocicursor.bindVariableByPosition(i, b, false, true, Types.LONGVARBINARY, true); }
  }

  /**
   * Reads length chars from x in pieces of piece chars and binds them as one character value.
   * kind is the stream kind of the caller (4: character stream).
   */
  protected void setReader(int i, Reader x, int length, int piece, int kind) throws SQLException {
    StringBuffer sb = new StringBuffer(length);
    // The buffer is at least one char: piece 0 with length 10 gives a 1-char buffer, since reads
    // into 0 chars would return 0 forever.
    char[] buf = new char[Math.max(1, Math.min(piece, length))];
    try {
      while (sb.length() < length) {
        int n = x.read(buf, 0, Math.min(buf.length, length - sb.length()));
        if (n < 0) break;
        sb.append(buf, 0, n);
      }
    } catch (IOException e) {
      throw new SQLException("Read failed on Reader: " + e.getMessage());
    }
    // A stream that ends early is an error, not a shorter value.
    if (sb.length() < length) throw new SQLException("Only " + sb.length() + " chars could be read out of " + length + " expected.");
    setString(i, sb.toString());
  }

  public void setObject(int i, Object x, int targetSqlType, int scale) throws SQLException {
    // Scale applies only to BigDecimal, rounding half up (2.345 at scale 2 gives 2.35); other
    // types ignore it.
    if (x instanceof BigDecimal) x = ((BigDecimal) x).setScale(scale, BigDecimal.ROUND_HALF_UP);
    setObject(i, x, targetSqlType);
  }

  public void setObject(int i, Object x, int targetSqlType) throws SQLException {
    // A typed null goes to setNull with the target type; other values ignore the type.
    if (x == null) setNull(i, targetSqlType);
    else setObject(i, x);
  }

  public void setObject(int i, Object x) throws SQLException {
    // An untyped null is refused because the bind type cannot be chosen.
    if (x == null) throw new SQLException("setObject(null) needs a type: use setNull");
    // Order matters: Integer, Short and Byte come before the Number catch-all, which sends other
    // numbers such as BigInteger as double and may lose digits. java.sql.Date and Time come before
    // java.util.Date, so Timestamp and other dates bind as TIMESTAMP.
    if (x instanceof String) setString(i, (String) x);
    else if (x instanceof BigDecimal) setBigDecimal(i, (BigDecimal) x);
    else if (x instanceof Integer || x instanceof Short || x instanceof Byte) setInt(i, ((Number) x).intValue());
    else if (x instanceof Long) setLong(i, ((Long) x).longValue());
    else if (x instanceof Float) setFloat(i, ((Float) x).floatValue());
    else if (x instanceof Number) setDouble(i, ((Number) x).doubleValue());
    else if (x instanceof Boolean) setBoolean(i, ((Boolean) x).booleanValue());
    else if (x instanceof byte[]) setBytes(i, (byte[]) x);
    else if (x instanceof java.sql.Date) setDate(i, (java.sql.Date) x);
    else if (x instanceof java.sql.Time) setTime(i, (java.sql.Time) x);
    else if (x instanceof java.util.Date) setDateValue(i, (java.util.Date) x, null, Types.TIMESTAMP);
    else throw new SQLException("Unsupported object type for setObject: " + x.getClass().getName());
  }

  // JDBC 2.0 parameter methods; the JDBC 2.0 PreparedStatement subclass overrides them.
  public void setCharacterStream(int i, Reader x, int length) throws SQLException {
    if (x == null) setString(i, null);
    else setReader(i, x, length, length, 4);
  }

  public void addBatch() throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
  public java.sql.ResultSetMetaData getMetaData() throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
  public void setNull(int i, int sqlType, String typeName) throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
  public void setRef(int i, java.sql.Ref x) throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
  public void setBlob(int i, java.sql.Blob x) throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
  public void setClob(int i, java.sql.Clob x) throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
  public void setArray(int i, java.sql.Array x) throws SQLException { throw new SQLException("This JDBC 2.0 method is not implemented"); }
}
