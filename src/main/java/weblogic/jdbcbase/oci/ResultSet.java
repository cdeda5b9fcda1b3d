/*
 * Base class for a JDBC result set that reads rows from an OCI cursor in array-fetched batches and
 * converts column values into the java.sql types callers ask for. private_setup must run first: it
 * binds the statement, connection and cursor and opens the set. next() refills the cursor batch
 * when needed and moves a row index through it. Each getter then checks state, locks the
 * OciConnection, reads the value at the current column and row, and records whether it was null
 * for wasNull(). Scrolling, updating, LOB, array and metadata operations are left abstract for
 * subclasses.
 */
package weblogic.jdbcbase.oci;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import weblogic.db.oci.OciConnection;
import weblogic.db.oci.OciCursor;
import weblogic.db.oci.OciInputStream;
import weblogic.db.oci.OciLobInputStream;
import weblogic.db.oci.OciValue;

/**
 * Subclasses provide navigation other than next(), row updates and the remaining typed getters;
 * the fields below are shared with them.
 */
public abstract class ResultSet implements java.sql.ResultSet {
  protected Statement statement;
  protected java.sql.Connection  connection ;
  protected OciConnection ociconn;
  protected OciCursor ocicursor;

  /**
   * Starts true so every checkIfClosed() call fails until private_setup opens the set; close()
   * sets it back.
   */
  private boolean closed = true;
  /**
   * Null flag of the most recent getter; wasNull() reports it only while nullvalid is true.
   */
  public boolean lastvalnull = true;
  /**
   * Set to true by each getter on the current row and reset to false by next(), so wasNull() can
   * reject a call made before any getter on the row.
   */
  public boolean nullvalid;
  /**
   * Row limit enforced by next(); only values above zero are applied, so zero means no limit.
   */
  private int maxrows;
  public int maxfieldsize;

  /**
   * Number of rows next() has handed out so far, across all fetched batches.
   */
  private int reccnt;
  /**
   * Set once a fetch reports the end-of-rows code; after the current batch is used up, next()
   * stops fetching.
   */
  boolean exhausted;
  /**
   * Rows requested per array fetch; on the final batch next() shrinks it to the number of rows
   * that batch actually holds.
   */
  int fetchsize;

  /**
   * True when the next call to next() must run a new array fetch; it starts true so the first
   * next() fetches.
   */
  boolean callofen = true;
  /**
   * Index of the current row inside the fetched batch; -1 until next() moves onto the batch's
   * first row.
   */
  int recinarray = -1;
  protected int datewid;
  protected SQLWarning warnings;

  private boolean stmtautoclose;

  /**
   * indicates whether more data is available
   * initially, will be true. When a next() call is made
   * and there is no more data is available, the value of this will
   * be set to false
   */
  private boolean moredata;

  /**
   * true when atleast one next() call has been made.
   * set to true to indicate that next has been called.
   * will be used to determine if it is permissible to say getXXX() functions.
   */
  private boolean didNext;

  /**
   * Adds an SQLWarning to the current chain of warnings.
   */
  protected void addWarning(SQLWarning sqlw) {
    // A null warning is ignored, so callers can pass the cursor's warning without checking it
    // first.
    if (sqlw == null) return;
    if (warnings == null) {
        // This is the first warning in the chain, so make it the head
        warnings = sqlw;
    }
    else {
        // Add the warning to the end of any existing chain
        warnings.setNextWarning(sqlw);
    }
  }
  public abstract boolean absolute(int row)  throws SQLException;
  public abstract void afterLast() throws SQLException;
  public abstract void beforeFirst() throws SQLException;
  public abstract void cancelRowUpdates() throws SQLException;
  /**
   * Column indexes are 1-based: 0 and anything above the cursor's column count are rejected.
   */
  protected void checkColumn(int column)  throws SQLException {
  if (column <1 || column > ocicursor.size()) {
    throw new SQLException("Invalid column reference - " + column);
  }
}

  protected void checkIfClosed() throws SQLException {
  if (closed) {
    throw new SQLException("ResultSet has already been closed");
  }
}

  /**
   * Getters may run only after next() has been called and while rows remain; once next() has
   * reported exhaustion, every getter fails here.
   */
  protected void checkIfData() throws SQLException {
    if (!didNext)
      throw new SQLException("ResultSet.getXXX() call cannot be made" +
          " before next().");
    if (!moredata)
      throw new SQLException("ResultSet has no more data.");
  }

  public void clearWarnings()  throws SQLException        {
    warnings = null;
  }
  /**
   * Calling close() again does nothing. Warnings are dropped, and the owning statement is closed
   * only when setAutoCloseStatement(true) was set; the cursor is not touched here.
   */
  public void  close() throws SQLException {
    if (closed) return;
    clearWarnings();
    closed = true;
    if (getAutoCloseStatement()) {
      if (statement != null)
        statement.close();
    }
  }
  public abstract void deleteRow() throws SQLException;
  /**
   * A set left open is closed during finalization, and any failure is swallowed because a
   * finalizer cannot report it.
   */
  public void finalize() {
    if (closed) return;
    try { close(); } catch (Exception ignore) {}
  }

  /**
   * The cursor reports an unknown name as -1, which becomes an SQLException, so every name-based
   * getter fails before reading a value.
   */
  public int findColumn(String colname)       throws SQLException         {
  checkIfClosed();
  int ret;
  synchronized (ociconn) {
    ret = ocicursor.findSelectColumn(colname);
    if (ret == -1)
      throw new SQLException("Column name: " + colname + " doesn't exist");
  }
  return ret;
}

  public abstract boolean first() throws SQLException;
  public abstract Array getArray(int i) throws SQLException;
  public abstract Array getArray(String colName) throws SQLException;
  /**
   * Three paths exist: one kind of LOB column gets a stream registered with the connection, other
   * blob columns get a stream over the cursor column, and everything else is converted to text and
   * buffered in memory.
   */
  public InputStream getAsciiStream(int columnIndex)  throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      nullvalid = true;
      // Nullness is checked on the cursor first, so a null LOB column returns null without a
      // stream being built.
      if (ocicursor.valWasNull(columnIndex, recInArray())) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      OciValue val;
      if (ocicursor.isBlobColumn(columnIndex) || ocicursor.isOCI8ILobColumn(columnIndex)) {
         if (ocicursor.isOCI8ILobColumn(columnIndex)) {
           int extType = ocicursor.selectcols[columnIndex].externalType();
           val  = ocicursor.getSelectValue(columnIndex, recInArray());
           // The stream is registered with the connection through addLob, so the connection field
           // must hold this package's Connection type or the cast fails.
           OciLobInputStream ocilob = new OciLobInputStream(ocicursor, 2, ociconn.jdk_codeset, val, extType);
           ((Connection)connection).addLob(ocilob);
           return ocilob;
         }
         else
          return new OciInputStream(ocicursor, columnIndex, 2, ociconn.jdk_codeset);
      }
      val = ocicursor.getSelectValue(columnIndex, recInArray());
      // The deprecated String.getBytes(int, int, byte[], int) keeps only the low 8 bits of each
      // char, so each character becomes exactly one byte.
      String str = val.toString(maxfieldsize);
      int len = str.length();
      byte [] bfr = new byte[len];
      str.getBytes(0, len, bfr, 0);
      ByteArrayInputStream bais = new ByteArrayInputStream(bfr);
      return bais;
    }
    catch (Exception e) {
      // Any failure, including an SQLException from the cursor, is rethrown as a new SQLException
      // that carries only the class name and message.
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public InputStream getAsciiStream(String columnName)  throws SQLException {
  return getAsciiStream(findColumn(columnName));
}

  public boolean getAutoCloseStatement() {
    return stmtautoclose;
  }

  /**
   * Builds on getObject(), so the open, row and column checks and the null flag all come from it;
   * wasNull() right after it tells a real null apart.
   */
  public BigDecimal getBigDecimal(int columnIndex)  throws SQLException {
  Object obj = getObject(columnIndex);
  if (wasNull()) return null;
  BigDecimal val = null;
  if (obj instanceof BigDecimal) {
    val = (BigDecimal)obj;
  }
  else if (obj instanceof java.lang.Double) {
    String tmp = ((java.lang.Double)obj).toString();
    try {
      // A Double is converted through its text form: a plain decimal string is parsed directly,
      // while exponent notation is split into mantissa and exponent.
      int pos = tmp.indexOf('E');
      if (pos == -1) { // not expressed in scientific notation
        val = new BigDecimal(tmp);
      }
      else {
        String mantissa = tmp.substring(0, pos);
        String ex = tmp.substring(pos+1);
        int exval = Integer.parseInt(ex);
        val = new BigDecimal(mantissa);
        // Example: 1.5E10 gives mantissa "1.5" and exponent 10, and moving the point right 10
        // places yields 15000000000; 1.0E-5 moves it left 5 places to 0.000010.
        val = val.movePointRight(exval);
      }
    }
    catch (NumberFormatException e) {
      throw new SQLException("Could not parse "+tmp);
    }
}
  else if (obj instanceof BigInteger) {
    val = new BigDecimal((BigInteger)obj);
  }
  else {
    // Other values are parsed from their toString() text; text that is not a number makes the
    // BigDecimal constructor throw NumberFormatException, which is not wrapped here.
    val = new BigDecimal(obj.toString());
  }
  return val;
}
  /**
   * Converts the value the same way as getBigDecimal(int) and then forces the requested scale.
   */
  public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
    BigDecimal bd = null;
    Object obj = getObject(columnIndex);
    if (wasNull()) return null;
    if (obj instanceof BigDecimal) {
      bd = (BigDecimal)obj;
    }
    else if (obj instanceof java.lang.Double) {
      BigDecimal val = null;
      String tmp = ((java.lang.Double)obj).toString();
      try {
        int pos = tmp.indexOf('E');
        if (pos == -1) { // not expressed in scientific notation
          bd = new BigDecimal(tmp);
        }
        else {
          String mantissa = tmp.substring(0, pos);
          String ex = tmp.substring(pos+1);
          int exval = Integer.parseInt(ex);
          val = new BigDecimal(mantissa);
          bd = val.movePointRight(exval);
        }
      }
      catch (NumberFormatException e) {
        throw new SQLException("Could not parse "+tmp);
      }
    }
    else if (obj instanceof BigInteger) {
      bd = new BigDecimal((BigInteger)obj);
    }
    else {
      bd = new BigDecimal(obj.toString());
    }
    // Half-even rounding goes to the even neighbour on a tie: 2.345 at scale 2 becomes 2.34 and
    // 2.355 becomes 2.36.
    return bd.setScale(scale, BigDecimal.ROUND_HALF_EVEN);
  }
  public BigDecimal getBigDecimal(String columnName)  throws SQLException  {
    return getBigDecimal(findColumn(columnName));
  }
  public BigDecimal getBigDecimal(String columnName, int scale)  throws SQLException {
    return getBigDecimal(findColumn(columnName), scale);
  }
  /**
   * Follows the same three paths as getAsciiStream. The blob-column stream gets no character set,
   * and plain values are returned as their raw bytes, capped by maxfieldsize.
   */
  public InputStream getBinaryStream(int columnIndex)  throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized(ociconn) {
    try {
      OciValue val;
      nullvalid = true;
      if (ocicursor.valWasNull(columnIndex, recInArray())) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      if (ocicursor.isBlobColumn(columnIndex) || ocicursor.isOCI8ILobColumn(columnIndex)) {
        if (ocicursor.isOCI8ILobColumn(columnIndex)) {
          int extType = ocicursor.selectcols[columnIndex].externalType();
          val  = ocicursor.getSelectValue(columnIndex, recInArray());
          OciLobInputStream ocilob = new OciLobInputStream(ocicursor, 3, ociconn.jdk_codeset, val, extType);
          ((Connection)connection).addLob(ocilob);
          return ocilob;
        }
        else
          return new OciInputStream(ocicursor, columnIndex, 3, null);
      }
      val = ocicursor.getSelectValue(columnIndex, recInArray());
      return new ByteArrayInputStream(val.asBytes(maxfieldsize));
    }
    catch (Exception e) {
       throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public InputStream getBinaryStream(String columnName)  throws SQLException {
  return getBinaryStream(findColumn(columnName));
}
  public abstract Blob getBlob(int parm1) throws SQLException;
  public abstract Blob getBlob(String columnName) throws SQLException;

  /**
   * Builds on getString(), so a SQL NULL yields false, and wasNull() then reports true.
   */
  public  boolean getBoolean(int columnIndex) throws SQLException {
  // can convert from numeric values, and string values
  String val = getString(columnIndex);
  if (val == null) return false;
  if (val.length() == 0) return false;
  if (val.equalsIgnoreCase("true")) return true;
  if (val.equalsIgnoreCase("yes")) return true;
  if (val.equals("1")) return true;
  if (val.equals("1.0")) return true;

  if (val.equalsIgnoreCase( "false")) return false;
  if (val.equalsIgnoreCase("no")) return false;
  if (val.equals("0")) return false;
  if (val.equals("0.0")) return false;
  // Only the listed words and numerals are accepted; anything else, for example "2" or "Y", fails
  // rather than being guessed.
  throw new SQLException("Unable to convert value to boolean");
}
  public boolean getBoolean(String columnName)  throws SQLException {
  return getBoolean(findColumn(columnName));
}
  /**
   * Reads the value as an int and narrows it by keeping only the low 8 bits; for example 300
   * becomes 44 and 128 becomes -128.
   */
  public byte getByte(int columnIndex)  throws SQLException {
  return (byte)getInt(columnIndex);
}
  public byte getByte(String columnName)  throws SQLException {
  return getByte(findColumn(columnName));
}
  /**
   * The value is read before the null test, and nullness comes from the OciValue itself instead of
   * valWasNull.
   */
  public byte[] getBytes(int columnIndex)   throws SQLException{
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      OciValue val = ocicursor.getSelectValue(columnIndex, recInArray());
      nullvalid = true;
      if (val.isNull()) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      return val.asBytes(maxfieldsize);
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public byte[] getBytes(String columnName)   throws SQLException{
  return getBytes(findColumn(columnName));
}
  public abstract Reader getCharacterStream(int parm1) throws SQLException;
  public abstract Reader getCharacterStream(String columnName)   throws SQLException;
  public abstract Clob getClob(int columnIndex) throws SQLException;
  public abstract Clob getClob(String colName) throws SQLException;
  public abstract int getConcurrency() throws SQLException;
  /**
   * Always returns an empty string; no cursor name is reported.
   */
  public String getCursorName() throws SQLException   {
  return "";
}

  /**
   * A null Calendar is passed on, leaving the choice of time zone to the cursor.
   */
  public Date getDate(int columnIndex)  throws SQLException {
  return getDate(columnIndex, null);
}

  public Date getDate(int columnIndex, java.util.Calendar cal)  throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      java.sql.Date dt = null;
      // For dates the cursor signals SQL NULL by returning null, so no OciValue null check is
      // needed.
      dt = ocicursor.getDate(columnIndex, recInArray(), cal);

      nullvalid = true;
      if(dt == null) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      return (java.sql.Date) dt;
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}

  public Date getDate(String columnName)  throws SQLException {
  return getDate(findColumn(columnName));
}

  public Date getDate(String columnName, java.util.Calendar cal)  throws SQLException {
  return getDate(findColumn(columnName),cal);
}

  /**
   * A SQL NULL is returned as 0.0, so callers must use wasNull() to tell it apart from a real
   * zero.
   */
  public double getDouble(int columnIndex)  throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      OciValue val = ocicursor.getSelectValue(columnIndex, recInArray());
      nullvalid = true;
      if (val.isNull()) {
        lastvalnull = true;
        return 0.0;
      }
      lastvalnull = false;
      return val.asDouble();
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
 public double getDouble(String columnName)   throws SQLException{
  return getDouble(findColumn(columnName));
}
  public abstract int getFetchDirection()   throws SQLException;
  public abstract int  getFetchSize()  throws SQLException;
  public float getFloat(int columnIndex)  throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      OciValue val = ocicursor.getSelectValue(columnIndex, recInArray());
      nullvalid = true;
      if (val.isNull()) {
        lastvalnull = true;
        return 0;
      }
      lastvalnull = false;
      return val.asFloat();
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public float getFloat(String columnName)      throws SQLException{
  return getFloat(findColumn(columnName));
}
  /**
   * Also backs getByte and getShort; a SQL NULL is returned as 0 and sets the null flag.
   */
  public int getInt(int columnIndex)   throws SQLException{
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      OciValue val = ocicursor.getSelectValue(columnIndex, recInArray());
      nullvalid = true;
      if (val.isNull()) {
        lastvalnull = true;
        return 0;
      }
      lastvalnull = false;
      return val.asInt();
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public int getInt(String columnName)   throws SQLException{
  return getInt(findColumn(columnName));
}
  public long getLong(int columnIndex) throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      OciValue val = ocicursor.getSelectValue(columnIndex, recInArray());
      nullvalid = true;
      if (val.isNull()) {
        lastvalnull = true;
        return 0;
      }
      lastvalnull = false;
      return val.asLong();
    }
    catch (Exception e) {
        throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public long getLong(String columnName)       throws SQLException{
  return getLong(findColumn(columnName));
}
  public abstract java.sql.ResultSetMetaData getMetaData() throws SQLException;
  /**
   * Returns the cursor's natural Java object for the column, capped by maxfieldsize, except that
   * date values are returned as Timestamps.
   */
  public Object getObject(int columnIndex)    throws SQLException{
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      java.sql.Timestamp ts = null;
      Object val;
      OciValue ovl = ocicursor.getSelectValue(columnIndex, recInArray());
      nullvalid = true;
      if (ovl.isNull()) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      val = ovl.asObject(maxfieldsize);

      // Any java.util.Date from the cursor is rebuilt field by field into a Timestamp using the
      // deprecated constructor, so the year stays 1900-based as getYear() returns it.
      if (val instanceof java.util.Date) {
        java.util.Date tmp = (java.util.Date)val;
        try {
          // Nanoseconds are set to 0, so any fraction of a second in the source Date is dropped;
          // for example 10:15:30.250 becomes 10:15:30.0.
          ts = new java.sql.Timestamp(tmp.getYear(), tmp.getMonth(), tmp.getDate(), tmp.getHours(), tmp.getMinutes(), tmp.getSeconds(), 0);
        }
        catch (IllegalArgumentException ia) {
          // The date is appended to the message to help diagnosis; the outer catch then wraps this
          // as an SQLException.
          throw new IllegalArgumentException(ia.getMessage() + " Date: " + tmp);
        }
        return ts;
      }

      return val;
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public abstract Object getObject(int parm1, Map parm2) throws SQLException;
  public Object getObject(String columnName)      throws SQLException {
  return getObject(findColumn(columnName));
}
  public abstract Object getObject(String colName, Map map) throws SQLException;
  public abstract Ref     getRef(int parm1)      throws SQLException;
  public abstract Ref     getRef(String colName) throws SQLException;
  public abstract int     getRow() throws SQLException;
  /**
   * Narrowing keeps the low 16 bits, so 70000 becomes 4464 and 40000 becomes -25536.
   */
  public short getShort(int columnIndex)       throws SQLException{
  return (short)getInt(columnIndex);
}
  public short getShort(String columnName)       throws SQLException{
  return getShort(findColumn(columnName));
}
  public abstract java.sql.Statement getStatement() throws SQLException;
  public String getString(int columnIndex)          throws SQLException{
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      // Strings use a different cursor accessor from the numeric getters, and the text is produced
      // with the maxfieldsize cap.
      OciValue val = ocicursor.getSelectValuePreserveString(columnIndex, recInArray());
      nullvalid = true;
      if (val.isNull()) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      return val.toString(maxfieldsize);
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public String getString(String columnName)      throws SQLException{
  return getString(findColumn(columnName));
}
  public Time getTime(int columnIndex)       throws SQLException {
  return getTime(columnIndex, null);
}
  /**
   * Like getDate, the cursor returns null for SQL NULL and applies the optional Calendar itself.
   */
  public Time getTime(int columnIndex, java.util.Calendar cal)       throws SQLException {
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      java.sql.Time ts = null;
      ts = ocicursor.getTime(columnIndex, recInArray(), cal);

      nullvalid = true;
      if(ts == null) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      return (java.sql.Time) ts;
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public Time getTime(String columnName)      throws SQLException{
  // The null Calendar makes this resolve to the String-and-Calendar overload, which looks up the
  // column.
  return getTime(columnName, null);
}
  public Time getTime(String col, java.util.Calendar cal)      throws SQLException{
  return getTime(findColumn(col), cal);
}
  public Timestamp getTimestamp(int columnIndex)             throws SQLException{
  return getTimestamp(columnIndex, null);
}
  /**
   * Timestamps follow the same pattern as getDate and getTime: the cursor converts with the
   * optional Calendar and signals NULL by returning null.
   */
  public Timestamp getTimestamp(int columnIndex, java.util.Calendar cal)             throws SQLException{
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    java.sql.Timestamp ts = null;
    try {
      ts = ocicursor.getTimestamp(columnIndex, recInArray(), cal);
      nullvalid = true;
      if(ts == null) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      return (Timestamp) ts;
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public Timestamp getTimestamp(String columnName)      throws SQLException{
  return getTimestamp(columnName, null);
}
  public Timestamp getTimestamp(String columnName, java.util.Calendar cal)      throws SQLException{
  return getTimestamp(findColumn(columnName), cal);
}

  /**
   * Retrieve the ResultSet type.
   */
  public abstract int getType() throws SQLException;

  /** get a UNICODE stream */
  public InputStream getUnicodeStream(int columnIndex)  throws SQLException {
  // Shares the checks and LOB paths of getAsciiStream, but passes a different stream mode to the
  // cursor streams.
  checkIfClosed();
  checkIfData();
  checkColumn(columnIndex);
  synchronized (ociconn) {
    try {
      nullvalid = true;
      if (ocicursor.valWasNull(columnIndex, recInArray())) {
        lastvalnull = true;
        return null;
      }
      lastvalnull = false;
      OciValue val;
      if (ocicursor.isBlobColumn(columnIndex) || ocicursor.isOCI8ILobColumn(columnIndex)) {
        if (ocicursor.isOCI8ILobColumn(columnIndex)) {
          int extType = ocicursor.selectcols[columnIndex].externalType();
          val  = ocicursor.getSelectValue(columnIndex, recInArray());
          OciLobInputStream ocilob = new OciLobInputStream(ocicursor, 1, ociconn.jdk_codeset, val, extType);
          ((Connection)connection).addLob(ocilob);
          return ocilob;
        }
        else
          return new OciInputStream(ocicursor, columnIndex, 1, ociconn.jdk_codeset);
      }
        val = ocicursor.getSelectValue(columnIndex, recInArray());
      // Non-LOB values are converted in full by asUnicodeBytes; maxfieldsize is not passed here.
      return new ByteArrayInputStream(val.asUnicodeBytes());
    }
    catch (Exception e) {
      throw new SQLException(e.getClass().getName() + " - " + e.getMessage());
    }
  }
}
  public InputStream getUnicodeStream(String columnName)  throws SQLException {
  return getUnicodeStream(findColumn(columnName));
}
  /**
   * Holds only warnings added since the last clearWarnings(), and next() clears them, so after
   * next() this shows warnings from that call's fetch alone.
   */
  public SQLWarning getWarnings()     throws SQLException  {
  return warnings;
}
  public abstract void insertRow() throws SQLException;
  public abstract boolean isAfterLast() throws SQLException;
  public abstract boolean isBeforeFirst() throws SQLException;
  public abstract boolean isFirst() throws SQLException;
  public abstract boolean isLast() throws SQLException;
  public abstract boolean last() throws SQLException;
  public abstract void moveToCurrentRow() throws SQLException;
  public abstract void moveToInsertRow() throws SQLException;
  /**
   * Advances one row inside the current batch and fetches a new batch when the previous one has
   * been used up.
   */
  public boolean  next()  throws SQLException{
    checkIfClosed();
    // After next() has once returned false for exhausted data, any further call throws instead of
    // returning false again.
    if (!moredata) {
      throw new SQLException("ResultSet has no more data.");
    }

    didNext = true;
    // Once maxrows rows have been handed out, next() returns false but leaves moredata true, so
    // later calls keep returning false without throwing.
    if (maxrows > 0) {
      if (recordCount() >= maxrows) {
        return false;
      }
    }
    boolean ercd;
    // Warnings are cleared on every call, including calls that serve a row from the existing
    // batch.
    clearWarnings();
    // The new row has had no getter called yet, so wasNull() is invalid until one is.
    nullvalid = false;
    // A fetch runs only when the previous batch is done; if the last fetch already hit the end of
    // rows, moredata is turned off instead.
    if (callofen) {
      callofen = false;
      if (exhausted) {
        moredata = false;
        return false;
      }
      synchronized(ociconn) {
        ercd = ocicursor.oci_arrayFetch(fetchsize);
        SQLWarning warn = ocicursor.getCDAWarning();
        addWarning(warn);
        if (ercd)
        {
          // 1403: no more rows to fetch
          if (ocicursor.getCDAErrorCode() != 1403)
            throw ocicursor.getCDAException();
          // On the final batch the rows actually delivered are the processed count minus rows
          // already handed out; for example 25 processed after 20 returned leaves a batch of 5.
          exhausted = true;
          int sz = ocicursor.getRowsProcessed();
          fetchsize = sz - recordCount();
        }
      }
      // The row index restarts so the increment below puts it on the batch's first row, index 0.
      recinarray = -1;
    }
    // An empty final batch, where the fetch delivers no new rows, ends the set here.
    if (fetchsize <= 0) {
      moredata = false;
      return false;
    }

    recinarray++;
    reccnt++;
    // With fetchsize 10, the call that reaches index 9 flags a refetch, so the eleventh call
    // fetches the next batch.
    if (recInArray() >= fetchsize - 1) {
        callofen = true;
    }
    return true;
  }
  public abstract boolean previous() throws SQLException;
  /**
   * Must be called before any other method; it opens the set and stores the limits and fetch size
   * that next() and the getters use.
   */
  public void private_setup(Statement st, OciConnection ociconn, OciCursor crsr, int mxrws, int mxfdsz, int dwdth, int fetchsize) {
    statement = st;
    this.fetchsize = fetchsize;
    this.ociconn = ociconn;
    ocicursor = crsr;
    closed = false;
    maxrows = mxrws;
    maxfieldsize = mxfdsz;
    datewid = dwdth;
    moredata = true;
    // The statement must be non-null, because its connection is read here.
    connection = statement.connection;
  }
  /**
   * Exposes the current batch index; each getter passes it to the cursor to pick the row within
   * the fetched batch.
   */
  public int recInArray() {
    return recinarray;
  }
  int recordCount() {
    return reccnt;
  }




  public abstract void refreshRow() throws SQLException;
  public abstract boolean relative(int rows) throws SQLException;
  public abstract boolean rowDeleted() throws SQLException;
  public abstract boolean rowInserted() throws SQLException;
  public abstract boolean rowUpdated() throws SQLException;
  /**
   * Controls whether close() also closes the owning statement.
   */
  public void setAutoCloseStatement(boolean flag) {
    stmtautoclose =flag;
  }
  public abstract void setFetchDirection(int direction )  throws SQLException;
  public abstract void setFetchSize(int rows)       throws SQLException;
  public abstract void updateAsciiStream(int columnIndex,InputStream x,int length)  throws SQLException;
  public abstract void updateAsciiStream(String columnName,InputStream x,int length)  throws SQLException;
  public abstract void updateBigDecimal(int columnIndex,BigDecimal x)  throws SQLException;
  public abstract void updateBigDecimal(String columnName,BigDecimal x)  throws SQLException;
  public abstract void updateBinaryStream(int columnIndex,InputStream x,int length)  throws SQLException;
  public abstract void updateBinaryStream(String columnName,InputStream x,int length) throws SQLException;
  public abstract void updateBoolean(int columnIndex,boolean x) throws SQLException;
  public abstract void updateBoolean(String columnName,boolean x) throws SQLException;
  public abstract void updateByte(int columnIndex,byte x) throws SQLException;
  public abstract void updateByte(String columnName,byte x) throws SQLException;
  public abstract void updateBytes(int columnIndex,byte[] x) throws SQLException;
  public abstract void updateBytes(String columnName,byte[] x) throws SQLException;
  public abstract void updateCharacterStream(int columnIndex,Reader x,int length)  throws SQLException;
  public abstract void updateCharacterStream(String columnName,Reader reader,int length)  throws SQLException;
  public abstract void updateDate(int columnIndex,java.sql.Date x)  throws SQLException;
  public abstract void updateDate(String columnName,java.sql.Date x)  throws SQLException;
  public abstract void updateDouble(int columnIndex,double x)  throws SQLException;
  public abstract void updateDouble(String columnName,double x)  throws SQLException;
  public abstract void updateFloat(int columnIndex,float x)  throws SQLException;
  public abstract void updateFloat(String columnName,float x)  throws SQLException;
  public abstract void updateInt(int columnIndex,int x)  throws SQLException;
  public abstract void updateInt(String columnName,int x) throws SQLException;
  public abstract void updateLong(int columnIndex,long x)  throws SQLException;
  public abstract void    updateLong(String columnName,long x)  throws SQLException;
  public abstract void updateNull(int columnIndex)  throws SQLException;
  public abstract void updateNull(String columnName)  throws SQLException;
  public abstract void updateObject(int columnIndex,Object x)  throws SQLException;
  public abstract void updateObject(int columnIndex,Object x, int scale)  throws SQLException;
  public abstract void updateObject(String columnName,Object x)  throws SQLException;
  public abstract void updateObject(String columnName,Object x, int scale)  throws SQLException;
  public abstract void updateRow()  throws SQLException;
  public abstract void updateShort(int columnIndex,short x)  throws SQLException;
  public abstract void updateShort(String columnName,short x)  throws SQLException;
  public abstract void updateString(int columnIndex,String x)  throws SQLException;
  public abstract void updateString(String columnName,String x) throws SQLException;
  public abstract void updateTime(int columnIndex,java.sql.Time x) throws SQLException;
  public abstract void updateTime(String columnName,java.sql.Time x) throws SQLException;
  public abstract void updateTimestamp(int columnIndex,java.sql.Timestamp x)  throws SQLException;
  public abstract void updateTimestamp(String columnName,java.sql.Timestamp x)  throws SQLException;
  /**
   * Valid only after a getter on the current row; because next() resets nullvalid, calling this
   * right after next() throws.
   */
  public boolean wasNull()     throws SQLException{
  checkIfClosed();
  checkIfData();
  if (nullvalid)
    return lastvalnull;
  throw new SQLException("No getXXX() has been called on a column of the current row");
}
}
