/*
 * Forwards statement calls from pooled code to a driver java.sql.Statement, running the owning
 * pool Connection's closed check and then the environment's enable check before each call. No
 * constructor sets the four public fields, so they must be filled in before use: stmt is the
 * driver statement, conn the owning wrapper, cc its environment and key the name under which cc
 * tracks the statement. One class covers plain, prepared and callable statements by casting stmt
 * in each method. Text writes go through Textable when the driver statement implements it.
 */
package weblogic.jdbcbase.pool;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.Textable;

public abstract class Statement {
  /**
   * Held apart from conn's own cc field, so Connection.close does not clear it; the
   * conn.checkIfClosed call at the start of every method is what blocks use after the connection
   * has been returned.
   */
  public ConnectionEnv cc = null;
  public java.sql.Statement stmt = null;
  /**
   * Passed to cc.dropStatement by close to name this statement to the environment.
   */
  public String key = null;
  /**
   * Every method calls checkIfClosed on it first, so it must be non-null before any call.
   */
  public Connection conn = null;

  public void cancel()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.cancel();
  }

  /**
   * Parameter methods cast stmt to PreparedStatement; if the driver statement is a plain one, they
   * fail with ClassCastException rather than SQLException.
   */
  public void clearParameters()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).clearParameters();
  }

  public void clearWarnings()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.clearWarnings();
  }

  /**
   * Does not close stmt itself but asks the environment to drop the statement under key. This
   * object keeps no closed flag of its own, so later calls are blocked only once the connection is
   * closed.
   */
  public void close()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    cc.dropStatement(key);
  }

  /**
   * Runs the prepared SQL; under JDBC the result is true when the first result is a ResultSet, and
   * false for an update count or no result.
   */
  public boolean execute()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((PreparedStatement)stmt).execute();
  }

  /**
   * Runs the given SQL on stmt directly, without a cast.
   */
  public boolean execute(String sql)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.execute(sql);
  }

  /**
   * Returns the row count the driver reports; under JDBC, statements that return nothing give 0.
   */
  public int executeUpdate()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((PreparedStatement)stmt).executeUpdate();
  }

  /**
   * Stream form without a timestamp; it passes null as the timestamp to the full overload, so the
   * closed and enable checks live in one place.
   */
  public int executeWriteText(String table,
    String column,
    byte[] txtptr,
    boolean log,
    java.io.InputStream is,
    int size)
    throws SQLException
  {
      return executeWriteText(table, column, txtptr, log, is, size, null);
  }
  public int executeWriteText(String table,
    String column,
    byte[] txtptr,
    boolean log,
    java.io.InputStream is,
    int size,
    byte[] timestamp)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    // Only driver statements that implement Textable can do the write. For others the request
    // fails with an SQLException instead of a cast error, unlike the parameter methods.
    if (stmt instanceof Textable) {
      return ((Textable)stmt).executeWriteText(table, column, txtptr, log, is, size, timestamp);
    }
    else {
      throw new SQLException("Statement.executeWriteText() not implemented");
    }
  }

  /**
   * Array form that passes data with its offset and length to the full overload, supplying null as
   * the timestamp.
   */
  public int executeWriteText(String table,
    String column,
    byte[] txtptr,
    boolean log,
    byte[] data,
    int offset,
    int length)
    throws SQLException
  {
    return executeWriteText(table, column, txtptr, log, data, offset, length,
      null);
  }
  public int executeWriteText(String table,
    String column,
    byte[] txtptr,
    boolean log,
    byte[] data,
    int offset,
    int length,
    byte[] timestamp)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    if (stmt instanceof Textable) {
      return ((Textable)stmt).executeWriteText(table, column, txtptr, log,
        data, offset, length, timestamp);
    }
    else {
      throw new SQLException("Statement.executeWriteText() not implemented");
    }
  }

  /**
   * Out-parameter getters cast stmt to CallableStatement and read by 1-based index, as JDBC
   * defines; each parameter must be registered with registerOutParameter before execute, and scale
   * here gives the digits kept after the decimal point.
   */
  public BigDecimal getBigDecimal(int i, int scale)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getBigDecimal(i, scale);
  }

  public boolean getBoolean(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getBoolean(i);
  }

  public byte getByte(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getByte(i);
  }

  public byte[] getBytes(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getBytes(i);
  }

  public Date getDate(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getDate(i);
  }

  public double getDouble(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getDouble(i);
  }

  public float getFloat(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getFloat(i);
  }

  public int getInt(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getInt(i);
  }

  public long getLong(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getLong(i);
  }

  public int getMaxFieldSize()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.getMaxFieldSize();
  }

  public int getMaxRows()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.getMaxRows();
  }

  /**
   * Moves to the driver's next result; under JDBC, false together with getUpdateCount returning -1
   * means no results remain.
   */
  public boolean getMoreResults()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.getMoreResults();
  }

  public Object getObject(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getObject(i);
  }

  public int getQueryTimeout()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.getQueryTimeout();
  }

  public short getShort(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getShort(i);
  }

  public String getString(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getString(i);
  }

  public Time getTime(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getTime(i);
  }

  public Timestamp getTimestamp(int i)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).getTimestamp(i);
  }

  /**
   * Under JDBC, -1 means the current result is a ResultSet or there are no more results.
   */
  public int getUpdateCount()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.getUpdateCount();
  }

  public SQLWarning getWarnings()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return stmt.getWarnings();
  }

  /**
   * Must be called before execute for each OUT parameter; sqlType is a java.sql.Types code.
   */
  public void registerOutParameter(int parameterIndex, int sqlType)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((CallableStatement)stmt).registerOutParameter(parameterIndex, sqlType);
  }

  /**
   * scale applies to DECIMAL and NUMERIC types and fixes the digits after the decimal point.
   */
  public void registerOutParameter(int parameterIndex, int sqlType, int scale)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((CallableStatement)stmt).registerOutParameter(parameterIndex, sqlType, scale);
  }

  /**
   * length is the number of bytes the driver reads from the stream.
   */
  public void setAsciiStream(int parameterIndex, InputStream x, int length)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setAsciiStream(parameterIndex, x, length);
  }

  public void setBigDecimal(int parameterIndex, BigDecimal x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setBigDecimal(parameterIndex, x);
  }

  public void setBinaryStream(int parameterIndex, InputStream x, int length)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setBinaryStream(parameterIndex, x, length);
  }

  public void setBoolean(int parameterIndex, boolean x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setBoolean(parameterIndex, x);
  }

  public void setByte(int parameterIndex, byte x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setByte(parameterIndex, x);
  }

  public void setBytes(int parameterIndex, byte[] x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setBytes(parameterIndex, x);
  }

  /**
   * Names the cursor for later positioned UPDATE or DELETE statements, as JDBC defines.
   */
  public void setCursorName(String name)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.setCursorName(name);
  }

  public void setDate(int parameterIndex, Date x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setDate(parameterIndex, x);
  }

  public void setDouble(int parameterIndex, double x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setDouble(parameterIndex, x);
  }

  /**
   * When enabled, the driver rewrites JDBC escape syntax before sending the SQL.
   */
  public void setEscapeProcessing(boolean enable)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.setEscapeProcessing(enable);
  }

  public void setFloat(int parameterIndex, float x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setFloat(parameterIndex, x);
  }

  public void setInt(int parameterIndex, int x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setInt(parameterIndex, x);
  }

  public void setLong(int parameterIndex, long x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setLong(parameterIndex, x);
  }

  /**
   * Under JDBC, 0 means no limit on the bytes returned for binary and character columns.
   */
  public void setMaxFieldSize(int max)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.setMaxFieldSize(max);
  }

  /**
   * Under JDBC, 0 removes the row limit, and a positive max silently drops rows beyond it.
   */
  public void setMaxRows(int max)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.setMaxRows(max);
  }

  /**
   * sqlType is a java.sql.Types code that tells the driver what kind of NULL to send.
   */
  public void setNull(int parameterIndex, int sqlType)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setNull(parameterIndex, sqlType);
  }

  /**
   * The driver picks the SQL type from the Java class of x; the three- and four-argument forms fix
   * the target type and, for numbers, the scale.
   */
  public void setObject(int parameterIndex, Object x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setObject(parameterIndex, x);
  }

  public void setObject(int parameterIndex, Object x, int targetSqlType)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setObject(parameterIndex, x, targetSqlType);
  }

  public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setObject(parameterIndex, x, targetSqlType, scale);
  }

  /**
   * Seconds the driver waits for execution; 0 means no limit under JDBC.
   */
  public void setQueryTimeout(int seconds)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    stmt.setQueryTimeout(seconds);
  }

  public void setShort(int parameterIndex, short x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setShort(parameterIndex, x);
  }

  public void setString(int parameterIndex, String x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setString(parameterIndex, x);
  }

  public void setTime(int parameterIndex, Time x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setTime(parameterIndex, x);
  }

  public void setTimestamp(int parameterIndex, Timestamp x)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setTimestamp(parameterIndex, x);
  }

  public void setUnicodeStream(int parameterIndex, InputStream x, int length)
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    ((PreparedStatement)stmt).setUnicodeStream(parameterIndex, x, length);
  }

  /**
   * Reports whether the last out parameter read through a getter was SQL NULL, so it must follow
   * that getter; for example, getInt returns 0 for a NULL, and only wasNull tells the two apart.
   */
  public boolean wasNull()
    throws SQLException
  {
    conn.checkIfClosed();

    cc.checkIfEnabled();
    return ((CallableStatement)stmt).wasNull();
  }
}
