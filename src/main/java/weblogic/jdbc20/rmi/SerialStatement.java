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

/**
 * What a remote client holds for a statement: travels by value with the statement's stub and
 * calls it, turning any failure of the call into an SQLException; result sets come as SerialResultSets.
 */
public class SerialStatement implements JDBC4.Statement, WLSerializable, Serializable {
  /**
   * Null after the no-argument constructor until readObject fills it. A call before then surfaces
   * as an SQLException carrying a NullPointerException's text.
   */
  protected java.sql.Statement rmi_stmt;

  public SerialStatement() { this(null); }

  public SerialStatement(java.sql.Statement stmt) { rmi_stmt = stmt; }

  /**
   * An SQLException passes through unchanged, so its SQL state and error code survive. Any other
   * Exception becomes a new SQLException built only from its toString text, without the original
   * as cause. SerialResultSet uses the same rule.
   */
  static SQLException sql(Exception z) {
    return z instanceof SQLException ? (SQLException) z : new SQLException(z.toString());
  }

  /**
   * Must read exactly what writeObject writes: a single object.
   */
  public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
    rmi_stmt = (java.sql.Statement) in.readObjectWL();
  }

  public void writeObject(WLObjectOutput out) throws IOException { out.writeObjectWL(rmi_stmt); }

  public void addBatch(String a0) throws SQLException { try { rmi_stmt.addBatch(a0); } catch (Exception z) { throw sql(z); } }
  public void cancel() throws SQLException { try { rmi_stmt.cancel(); } catch (Exception z) { throw sql(z); } }
  public void clearBatch() throws SQLException { try { rmi_stmt.clearBatch(); } catch (Exception z) { throw sql(z); } }
  public void clearWarnings() throws SQLException { try { rmi_stmt.clearWarnings(); } catch (Exception z) { throw sql(z); } }
  public void close() throws SQLException { try { rmi_stmt.close(); } catch (Exception z) { throw sql(z); } }
  public int[] executeBatch() throws SQLException { try { return rmi_stmt.executeBatch(); } catch (Exception z) { throw sql(z); } }
  /**
   * Result sets go through SerialResultSet.wrap, so calls on them get the same conversion to
   * SQLException; a null result stays null.
   */
  public ResultSet executeQuery(String a0) throws SQLException { try { return SerialResultSet.wrap(rmi_stmt.executeQuery(a0)); } catch (Exception z) { throw sql(z); } }
  public int executeUpdate(String a0) throws SQLException { try { return rmi_stmt.executeUpdate(a0); } catch (Exception z) { throw sql(z); } }
  public boolean execute(String a0) throws SQLException { try { return rmi_stmt.execute(a0); } catch (Exception z) { throw sql(z); } }
  /**
   * The connection is returned as the held statement gives it, without a wrapper.
   */
  public Connection getConnection() throws SQLException { try { return rmi_stmt.getConnection(); } catch (Exception z) { throw sql(z); } }
  public int getFetchDirection() throws SQLException { try { return rmi_stmt.getFetchDirection(); } catch (Exception z) { throw sql(z); } }
  public int getFetchSize() throws SQLException { try { return rmi_stmt.getFetchSize(); } catch (Exception z) { throw sql(z); } }
  public int getMaxFieldSize() throws SQLException { try { return rmi_stmt.getMaxFieldSize(); } catch (Exception z) { throw sql(z); } }
  public int getMaxRows() throws SQLException { try { return rmi_stmt.getMaxRows(); } catch (Exception z) { throw sql(z); } }
  public boolean getMoreResults() throws SQLException { try { return rmi_stmt.getMoreResults(); } catch (Exception z) { throw sql(z); } }
  public int getQueryTimeout() throws SQLException { try { return rmi_stmt.getQueryTimeout(); } catch (Exception z) { throw sql(z); } }
  public int getResultSetConcurrency() throws SQLException { try { return rmi_stmt.getResultSetConcurrency(); } catch (Exception z) { throw sql(z); } }
  public int getResultSetType() throws SQLException { try { return rmi_stmt.getResultSetType(); } catch (Exception z) { throw sql(z); } }
  /**
   * Under JDBC this is null when the current result is an update count or there are no more
   * results; wrap keeps that null.
   */
  public ResultSet getResultSet() throws SQLException { try { return SerialResultSet.wrap(rmi_stmt.getResultSet()); } catch (Exception z) { throw sql(z); } }
  public int getUpdateCount() throws SQLException { try { return rmi_stmt.getUpdateCount(); } catch (Exception z) { throw sql(z); } }
  public SQLWarning getWarnings() throws SQLException { try { return rmi_stmt.getWarnings(); } catch (Exception z) { throw sql(z); } }
  public void setCursorName(String a0) throws SQLException { try { rmi_stmt.setCursorName(a0); } catch (Exception z) { throw sql(z); } }
  public void setEscapeProcessing(boolean a0) throws SQLException { try { rmi_stmt.setEscapeProcessing(a0); } catch (Exception z) { throw sql(z); } }
  public void setFetchDirection(int a0) throws SQLException { try { rmi_stmt.setFetchDirection(a0); } catch (Exception z) { throw sql(z); } }
  public void setFetchSize(int a0) throws SQLException { try { rmi_stmt.setFetchSize(a0); } catch (Exception z) { throw sql(z); } }
  public void setMaxFieldSize(int a0) throws SQLException { try { rmi_stmt.setMaxFieldSize(a0); } catch (Exception z) { throw sql(z); } }
  public void setMaxRows(int a0) throws SQLException { try { rmi_stmt.setMaxRows(a0); } catch (Exception z) { throw sql(z); } }
  public void setQueryTimeout(int a0) throws SQLException { try { rmi_stmt.setQueryTimeout(a0); } catch (Exception z) { throw sql(z); } }
}
