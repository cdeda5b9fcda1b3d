package weblogic.jdbc20.rmi.internal;

import java.lang.reflect.Method;
import java.sql.SQLException;

import weblogic.jdbc.common.internal.JDBC4;

/**
 * The driver's result set meta data, copied column by column so that it travels by value; a getter
 * that threw in the driver throws the same SQLException here.
 */
public class ResultSetMetaDataImpl implements JDBC4.ResultSetMetaData, java.io.Serializable {
  /**
   * The position of each name is the index the getters below pass to get; each must be a
   * ResultSetMetaData method taking one int column.
   */
  private static final String[] NAMES = {"isAutoIncrement", "isCaseSensitive", "isSearchable", "isCurrency", "isNullable", "isSigned", "getColumnDisplaySize", "getColumnLabel", "getColumnName", "getSchemaName", "getPrecision", "getScale", "getTableName", "getCatalogName", "getColumnType", "getColumnTypeName", "isReadOnly", "isWritable", "isDefinitelyWritable", "getColumnClassName"};
  /**
   * Rows are columns from 1; boxed values, or the SQLException the driver threw.
   */
  private final Object[][] values; // [column - 1][NAMES index]

  public ResultSetMetaDataImpl(java.sql.ResultSetMetaData md) throws SQLException {
    // Every value is read now: n columns cost n × 20 driver calls, e.g. 3 columns make 60. With 0
    // columns every getter throws the index error.
    int n = md.getColumnCount();
    values = new Object[n][NAMES.length];
    for (int c = 0; c < n; c++)
      for (int i = 0; i < NAMES.length; i++) {
        try {
          Method m = java.sql.ResultSetMetaData.class.getMethod(NAMES[i], new Class[] { Integer.TYPE });
          // JDBC columns count from 1, so row c holds column c + 1.
          values[c][i] = m.invoke(md, new Object[] { new Integer(c + 1) });
        } catch (java.lang.reflect.InvocationTargetException e) {
          Throwable t = e.getTargetException();
          // get only rethrows SQLExceptions, so any other throwable is turned into one carrying
          // its text.
          values[c][i] = t instanceof SQLException ? t : new SQLException(String.valueOf(t));
        } catch (Exception e) {
          // A failure of the reflection itself, not of the driver, aborts the whole copy.
          throw new SQLException(e.toString());
        }
      }
  }

  private Object get(int column, int i) throws SQLException {
    if (column < 1 || column > values.length) throw new SQLException("Invalid column index " + column);
    // The same stored instance is thrown on every call, with the trace of the driver call made at
    // copy time.
    if (values[column - 1][i] instanceof SQLException) throw (SQLException) values[column - 1][i];
    return values[column - 1][i];
  }

  public int getColumnCount() { return values.length; }
  public boolean isAutoIncrement(int column) throws SQLException { return ((Boolean) get(column, 0)).booleanValue(); }
  public boolean isCaseSensitive(int column) throws SQLException { return ((Boolean) get(column, 1)).booleanValue(); }
  public boolean isSearchable(int column) throws SQLException { return ((Boolean) get(column, 2)).booleanValue(); }
  public boolean isCurrency(int column) throws SQLException { return ((Boolean) get(column, 3)).booleanValue(); }
  public int isNullable(int column) throws SQLException { return ((Integer) get(column, 4)).intValue(); }
  public boolean isSigned(int column) throws SQLException { return ((Boolean) get(column, 5)).booleanValue(); }
  public int getColumnDisplaySize(int column) throws SQLException { return ((Integer) get(column, 6)).intValue(); }
  public String getColumnLabel(int column) throws SQLException { return ((String) get(column, 7)); }
  public String getColumnName(int column) throws SQLException { return ((String) get(column, 8)); }
  public String getSchemaName(int column) throws SQLException { return ((String) get(column, 9)); }
  public int getPrecision(int column) throws SQLException { return ((Integer) get(column, 10)).intValue(); }
  public int getScale(int column) throws SQLException { return ((Integer) get(column, 11)).intValue(); }
  public String getTableName(int column) throws SQLException { return ((String) get(column, 12)); }
  public String getCatalogName(int column) throws SQLException { return ((String) get(column, 13)); }
  public int getColumnType(int column) throws SQLException { return ((Integer) get(column, 14)).intValue(); }
  public String getColumnTypeName(int column) throws SQLException { return ((String) get(column, 15)); }
  public boolean isReadOnly(int column) throws SQLException { return ((Boolean) get(column, 16)).booleanValue(); }
  public boolean isWritable(int column) throws SQLException { return ((Boolean) get(column, 17)).booleanValue(); }
  public boolean isDefinitelyWritable(int column) throws SQLException { return ((Boolean) get(column, 18)).booleanValue(); }
  public String getColumnClassName(int column) throws SQLException { return ((String) get(column, 19)); }
}
