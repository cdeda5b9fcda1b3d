package weblogic.db.oci;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Calendar;
import java.util.Vector;

/**
 * A cursor on an OciConnection. The Java side turns bind values into their external form (text in
 * the client codeset, numbers with the session's decimal separator, dates in the 7-byte form, raw
 * bytes) and keeps the select description (selectcols, 1-based); parsing, binding, executing and
 * fetching are done by the native layer. Native calls return true on failure, like OciConnection's;
 * callers serialize on the OciConnection.
 */
public class OciCursor {
  public OciConnection conn;
  /**
   * Index 0 is unused so that column numbers are 1-based. A length of 1 means there are no select
   * columns.
   */
  public OciValue[] selectcols = new OciValue[1];
  private int warningCode;

  public OciCursor(OciConnection conn) throws SQLException {
    this.conn = conn;
    // A null ldanum is passed to the native layer as -1.
    if (native_open(conn.ldanum == null ? -1 : conn.ldanum.intValue())) throw getCDAException();
  }

  private byte[] encode(String s) throws SQLException {
    try {
      // A null codeset means the platform default charset.
      return conn.jdk_codeset == null ? s.getBytes() : s.getBytes(conn.jdk_codeset);
    } catch (UnsupportedEncodingException e) {
      throw new SQLException("Invalid Codeset: " + conn.jdk_codeset);
    }
  }

  /** Parses sql and describes its select list into selectcols (empty for a non-query). */
  public void parse(String sql) throws SQLException {
    if (native_parse(encode(sql))) throw getCDAException();
    Vector cols = new Vector();
    // Describes positions 1, 2, ... and stops at the first one native_describe reports false for.
    for (int pos = 1; ; pos++) {
      OciValue v = new OciValue(null, 0, 0, 0, 0, 0, 0, conn.jdk_codeset);
      if (!native_describe(pos, v)) break;
      v.decimalSeparator = conn.numeric_decimal_separator;
      cols.addElement(v);
    }
    selectcols = new OciValue[cols.size() + 1];
    for (int i = 0; i < cols.size(); i++) selectcols[i + 1] = (OciValue) cols.elementAt(i);
  }

  public boolean execute() throws SQLException {
    if (native_exec()) throw getCDAException();
    // True when the statement has a select list, not when rows were found.
    return size() > 0;
  }

  public int size() {
    return selectcols.length - 1;
  }

  /**
   * The match ignores case, and unnamed columns are skipped. Returns -1 when there is no match.
   */
  public int findSelectColumn(String name) {
    for (int i = 1; i < selectcols.length; i++) {
      if (selectcols[i].name != null && selectcols[i].name.equalsIgnoreCase(name)) return i;
    }
    return -1;
  }

  /** Fetches up to rows rows into the select columns (array size grown as needed); true on failure or end (1403). */
  public boolean oci_arrayFetch(int rows) {
    for (int i = 1; i < selectcols.length; i++) {
      OciValue v = selectcols[i];
      // A buffer is replaced only when it is too small, so a larger buffer from an earlier fetch
      // is reused.
      if (v.data.length < rows) {
        v.data = new byte[rows][];
        v.ind = new short[rows];
      }
    }
    return native_arrayFetch(rows, selectcols);
  }

  public OciValue getSelectValue(int col, int rec) {
    return selectcols[col].atRow(rec);
  }

  /** Same row value; character data keeps its trailing blanks (CHAR columns are not trimmed). */
  public OciValue getSelectValuePreserveString(int col, int rec) {
    return selectcols[col].atRow(rec);
  }

  public boolean valWasNull(int col, int rec) {
    return getSelectValue(col, rec).isNull();
  }

  /** LONG and LONG RAW columns, read piecewise through OciInputStream. */
  public boolean isBlobColumn(int col) {
    int t = selectcols[col].internalType();
    return t == OciValue.LONG || t == OciValue.LONGRAW;
  }

  public boolean isOCI8ILobColumn(int col) {
    int t = selectcols[col].internalType();
    return t == OciValue.CLOB || t == OciValue.BLOB;
  }

  private DateHolder dateAt(int col, int rec) throws SQLException {
    OciValue v = getSelectValue(col, rec);
    if (v.isNull()) return null;
    if (v.externalType() == OciValue.DATE) return v.asDateHolder();
    // a text column holding 'yyyy-mm-dd hh:mm:ss'
    try {
      // Parses a text value as 'yyyy-mm-dd hh:mm:ss[.f]'. The fraction is dropped, and the fields
      // come back unchanged because both steps use the default zone.
      return new DateHolder(java.sql.Timestamp.valueOf(v.toString(0).trim()), null);
    } catch (Exception e) {
      throw new SQLException("Cannot convert column " + col + " to a date: " + e.getMessage());
    }
  }

  public java.sql.Date getDate(int col, int rec, Calendar cal) throws SQLException {
    DateHolder d = dateAt(col, rec);
    return d == null ? null : d.toDate(cal);
  }

  public java.sql.Time getTime(int col, int rec, Calendar cal) throws SQLException {
    DateHolder d = dateAt(col, rec);
    return d == null ? null : d.toTime(cal);
  }

  public java.sql.Timestamp getTimestamp(int col, int rec, Calendar cal) throws SQLException {
    DateHolder d = dateAt(col, rec);
    return d == null ? null : d.toTimestamp(cal);
  }

  private String number(String s) {
    char sep = conn.numeric_decimal_separator;
    // With ',' as the separator, "1.5" becomes "1,5", and "1.0E10" becomes "1,0E10".
    return sep == '.' ? s : s.replace('.', sep);
  }

  private void bind(int pos, byte[] b, int etype, boolean isnull) throws SQLException {
    // An indicator of -1 marks SQL NULL, and no data is passed with it.
    if (native_bind(pos, isnull ? null : b, etype, (short) (isnull ? -1 : 0))) throw getCDAException();
  }

  public void bindVariableByPosition(int pos, String val, boolean isnull, int sqlType, boolean in) throws SQLException {
    bind(pos, val == null ? null : encode(val), OciValue.STRING, isnull || val == null);
  }

  public void bindVariableByPosition(int pos, byte[] val, boolean isnull, boolean islong, int sqlType, boolean in) throws SQLException {
    bind(pos, val, islong ? OciValue.LONGRAW : OciValue.RAW, isnull || val == null);
  }

  public void bindVariableByPosition(int pos, int val, boolean isnull, int sqlType, boolean in) throws SQLException {
    // Integers have no fraction, so no separator change is needed.
    bind(pos, encode(String.valueOf(val)), OciValue.STRING, isnull);
  }

  public void bindVariableByPosition(int pos, long val, boolean isnull, int sqlType, boolean in) throws SQLException {
    bind(pos, encode(String.valueOf(val)), OciValue.STRING, isnull);
  }

  public void bindVariableByPosition(int pos, double val, boolean isnull, int sqlType, boolean in) throws SQLException {
    bind(pos, encode(number(String.valueOf(val))), OciValue.STRING, isnull);
  }

  public void bindVariableByPosition(int pos, float val, boolean isnull, int sqlType, boolean in) throws SQLException {
    bind(pos, encode(number(String.valueOf(val))), OciValue.STRING, isnull);
  }

  public void bindVariableByPosition(int pos, java.math.BigDecimal val, boolean isnull, int sqlType, boolean in) throws SQLException {
    bind(pos, val == null ? null : encode(number(val.toString())), OciValue.STRING, isnull || val == null);
  }

  public void bindVariableByPosition(int pos, DateHolder val, boolean isnull, int sqlType, boolean in) throws SQLException {
    bind(pos, val == null ? null : val.toBytes(), OciValue.DATE, isnull || val == null);
  }

  public void bindBlobVariableByPosition(int pos, OciLob lob, boolean isnull, int size, boolean islong, boolean in) throws SQLException {
    // LOBs are bound by their locator bytes.
    bind(pos, lob == null ? null : lob.locator, OciValue.BLOB, isnull || lob == null);
  }

  public void bindClobVariableByPosition(int pos, OciLob lob, boolean isnull, int size, boolean islong, boolean in) throws SQLException {
    bind(pos, lob == null ? null : lob.locator, OciValue.CLOB, isnull || lob == null);
  }

  /** Reads the next piece of a LONG / LONG RAW column of the current row; -1 at the end. */
  public int readLongPiece(int col, long offset, byte[] buf) throws SQLException {
    int n = native_readLong(col, offset, buf);
    // -1 means the end of the data; any lower value is an error.
    if (n < -1) throw getCDAException();
    return n;
  }

  public int getCDAErrorCode() {
    return native_errorCode();
  }

  public SQLException getCDAException() {
    int code = getCDAErrorCode();
    return new SQLException(conn.getError(code), "", code);
  }

  public SQLWarning getCDAWarning() {
    int code = native_warningCode();
    // Each warning code is reported once. A repeat of the last code gives null until a different
    // code appears.
    if (code == 0 || code == warningCode) return null;
    warningCode = code;
    return new SQLWarning(conn.getError(code), "", code);
  }

  public int getRowsProcessed() {
    return native_rowsProcessed();
  }

  public boolean cancel() {
    return native_cancel();
  }

  public boolean close() {
    return native_close();
  }

  private native boolean native_open(int ldanum);
  private native boolean native_parse(byte[] sql);
  private native boolean native_describe(int pos, OciValue into);
  private native boolean native_bind(int pos, byte[] data, int exttype, short ind);
  private native boolean native_exec();
  private native boolean native_arrayFetch(int rows, OciValue[] cols);
  private native int native_readLong(int col, long offset, byte[] buf);
  private native int native_errorCode();
  private native int native_warningCode();
  private native int native_rowsProcessed();
  private native boolean native_cancel();
  private native boolean native_close();
}
