package weblogic.jdbc20.rmi;

import java.io.*;
import java.math.BigDecimal;
import java.sql.*;
import java.util.Calendar;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.jdbc.common.internal.JDBC4;

/** What a remote client holds for a prepared statement (see SerialStatement). */
public class SerialPreparedStatement extends SerialStatement implements JDBC4.PreparedStatement {
  /**
   * This is the same object as rmi_stmt, kept with its prepared-statement type so each call needs
   * no cast.
   */
  protected java.sql.PreparedStatement rmi_pstmt;

  /**
   * This leaves both statement fields null; readObject fills them.
   */
  public SerialPreparedStatement() { this(null); }

  public SerialPreparedStatement(java.sql.PreparedStatement pstmt) {
    super(pstmt);
    rmi_pstmt = pstmt;
  }

  /**
   * This must follow super.readObject, which restores rmi_stmt. Without it rmi_pstmt keeps the
   * null set by the no-argument constructor, and every method below fails.
   */
  public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
    super.readObject(in);
    rmi_pstmt = (java.sql.PreparedStatement) rmi_stmt;
  }

  /**
   * Each method catches any Exception, remote failures included, so only what sql(z) makes of it
   * leaves the method.
   */
  public void addBatch() throws SQLException { try { rmi_pstmt.addBatch(); } catch (Exception z) { throw sql(z); } }
  public void clearParameters() throws SQLException { try { rmi_pstmt.clearParameters(); } catch (Exception z) { throw sql(z); } }
  /**
   * The result set goes through SerialResultSet.wrap before it reaches the client; getMetaData
   * returns its result as received.
   */
  public ResultSet executeQuery() throws SQLException { try { return SerialResultSet.wrap(rmi_pstmt.executeQuery()); } catch (Exception z) { throw sql(z); } }
  public int executeUpdate() throws SQLException { try { return rmi_pstmt.executeUpdate(); } catch (Exception z) { throw sql(z); } }
  public boolean execute() throws SQLException { try { return rmi_pstmt.execute(); } catch (Exception z) { throw sql(z); } }
  public ResultSetMetaData getMetaData() throws SQLException { try { return rmi_pstmt.getMetaData(); } catch (Exception z) { throw sql(z); } }
  public void setArray(int a0, Array a1) throws SQLException { try { rmi_pstmt.setArray(a0, a1); } catch (Exception z) { throw sql(z); } }
  /**
   * a2 is the stream length in bytes, as for setBinaryStream and setUnicodeStream.
   */
  public void setAsciiStream(int a0, InputStream a1, int a2) throws SQLException { try { rmi_pstmt.setAsciiStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setBigDecimal(int a0, BigDecimal a1) throws SQLException { try { rmi_pstmt.setBigDecimal(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setBinaryStream(int a0, InputStream a1, int a2) throws SQLException { try { rmi_pstmt.setBinaryStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setBlob(int a0, Blob a1) throws SQLException { try { rmi_pstmt.setBlob(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setBoolean(int a0, boolean a1) throws SQLException { try { rmi_pstmt.setBoolean(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setByte(int a0, byte a1) throws SQLException { try { rmi_pstmt.setByte(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setBytes(int a0, byte[] a1) throws SQLException { try { rmi_pstmt.setBytes(a0, a1); } catch (Exception z) { throw sql(z); } }
  /**
   * a2 is the length in characters.
   */
  public void setCharacterStream(int a0, Reader a1, int a2) throws SQLException { try { rmi_pstmt.setCharacterStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setClob(int a0, Clob a1) throws SQLException { try { rmi_pstmt.setClob(a0, a1); } catch (Exception z) { throw sql(z); } }
  /**
   * The Calendar supplies the time zone used to build the value, as in setTime and setTimestamp.
   */
  public void setDate(int a0, Date a1, Calendar a2) throws SQLException { try { rmi_pstmt.setDate(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setDate(int a0, Date a1) throws SQLException { try { rmi_pstmt.setDate(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setDouble(int a0, double a1) throws SQLException { try { rmi_pstmt.setDouble(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setFloat(int a0, float a1) throws SQLException { try { rmi_pstmt.setFloat(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setInt(int a0, int a1) throws SQLException { try { rmi_pstmt.setInt(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setLong(int a0, long a1) throws SQLException { try { rmi_pstmt.setLong(a0, a1); } catch (Exception z) { throw sql(z); } }
  /**
   * a2 is the SQL type name, used for user-defined and REF types.
   */
  public void setNull(int a0, int a1, String a2) throws SQLException { try { rmi_pstmt.setNull(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setNull(int a0, int a1) throws SQLException { try { rmi_pstmt.setNull(a0, a1); } catch (Exception z) { throw sql(z); } }
  /**
   * a3 is the scale, the number of digits after the decimal point for DECIMAL and NUMERIC targets.
   */
  public void setObject(int a0, Object a1, int a2, int a3) throws SQLException { try { rmi_pstmt.setObject(a0, a1, a2, a3); } catch (Exception z) { throw sql(z); } }
  public void setObject(int a0, Object a1, int a2) throws SQLException { try { rmi_pstmt.setObject(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setObject(int a0, Object a1) throws SQLException { try { rmi_pstmt.setObject(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setRef(int a0, Ref a1) throws SQLException { try { rmi_pstmt.setRef(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setShort(int a0, short a1) throws SQLException { try { rmi_pstmt.setShort(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setString(int a0, String a1) throws SQLException { try { rmi_pstmt.setString(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setTime(int a0, Time a1, Calendar a2) throws SQLException { try { rmi_pstmt.setTime(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setTime(int a0, Time a1) throws SQLException { try { rmi_pstmt.setTime(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setTimestamp(int a0, Timestamp a1, Calendar a2) throws SQLException { try { rmi_pstmt.setTimestamp(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
  public void setTimestamp(int a0, Timestamp a1) throws SQLException { try { rmi_pstmt.setTimestamp(a0, a1); } catch (Exception z) { throw sql(z); } }
  public void setUnicodeStream(int a0, InputStream a1, int a2) throws SQLException { try { rmi_pstmt.setUnicodeStream(a0, a1, a2); } catch (Exception z) { throw sql(z); } }
}
