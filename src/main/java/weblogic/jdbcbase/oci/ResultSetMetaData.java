package weblogic.jdbcbase.oci;

import java.sql.SQLException;

import weblogic.db.oci.OciCursor;
import weblogic.db.oci.OciValue;
import weblogic.jdbc.common.internal.JDBC4;

/** Select-list description of an OCI result, read from the cursor's described columns (1-based). */
public class ResultSetMetaData implements JDBC4.ResultSetMetaData {
  protected OciCursor ocicursor;

  /**
   * Must be called before any other method; every method reads ocicursor.
   */
  public void private_setup(OciCursor cursor) {
    ocicursor = cursor;
  }

  protected OciValue getColumn(int column) throws SQLException {
    // Columns are 1-based and checked against size(); selectcols is indexed by that number as
    // given.
    if (column < 1 || column > ocicursor.size()) throw new SQLException("Invalid column reference - " + column);
    return ocicursor.selectcols[column];
  }

  public int getColumnCount() throws SQLException { return ocicursor.size(); }
  public String getColumnName(int column) throws SQLException { return getColumn(column).name; }
  /**
   * The label is always the column name.
   */
  public String getColumnLabel(int column) throws SQLException { return getColumn(column).name; }
  public int getPrecision(int column) throws SQLException { return getColumn(column).precision; }
  public int getScale(int column) throws SQLException { return getColumn(column).scale; }
  public int getColumnDisplaySize(int column) throws SQLException { return getColumn(column).maxlen; }
  /**
   * The nullable flag maps to one of the two definite answers; columnNullableUnknown is never
   * returned.
   */
  public int isNullable(int column) throws SQLException { return getColumn(column).nullable ? columnNullable : columnNoNulls; }
  public boolean isAutoIncrement(int column) throws SQLException { return false; }
  public boolean isSearchable(int column) throws SQLException { return true; }
  public boolean isCurrency(int column) throws SQLException { return false; }
  public boolean isReadOnly(int column) throws SQLException { return false; }
  public boolean isWritable(int column) throws SQLException { return true; }
  public boolean isDefinitelyWritable(int column) throws SQLException { return false; }
  /**
   * Schema, table and catalog are reported as empty strings, not null.
   */
  public String getSchemaName(int column) throws SQLException { return ""; }
  public String getTableName(int column) throws SQLException { return ""; }
  public String getCatalogName(int column) throws SQLException { return ""; }

  public boolean isCaseSensitive(int column) throws SQLException {
    int t = getColumn(column).internalType();
    // Only the character types report case-sensitive; numbers, dates and binary report false.
    return t == OciValue.VARCHAR2 || t == OciValue.CHAR || t == OciValue.LONG || t == OciValue.CLOB;
  }

  public boolean isSigned(int column) throws SQLException {
    // Only NUMBER is reported as signed.
    return getColumn(column).internalType() == OciValue.NUMBER;
  }

  public String getColumnTypeName(int column) throws SQLException {
    switch (getColumn(column).internalType()) {
    case OciValue.VARCHAR2: return "VARCHAR2";
    case OciValue.NUMBER: return "NUMBER";
    case OciValue.LONG: return "LONG";
    case OciValue.ROWID: return "ROWID";
    case OciValue.DATE: return "DATE";
    case OciValue.RAW: return "RAW";
    case OciValue.LONGRAW: return "LONG RAW";
    case OciValue.CHAR: return "CHAR";
    case OciValue.MLSLABEL: return "MLSLABEL";
    case OciValue.CLOB: return "CLOB";
    case OciValue.BLOB: return "BLOB";
    default: return "OTHER";
    }
  }

  /** JDBC 1 mapping; the JDBC 2.0 subclass refines NUMBER and the LOB types. */
  public int getColumnType(int column) throws SQLException {
    switch (getColumn(column).internalType()) {
    // ROWID and MLSLABEL are reported as VARCHAR; here CLOB and BLOB fall in with the LONG types.
    case OciValue.VARCHAR2: case OciValue.ROWID: case OciValue.MLSLABEL: return java.sql.Types.VARCHAR;
    case OciValue.CHAR: return java.sql.Types.CHAR;
    case OciValue.NUMBER: return java.sql.Types.NUMERIC;
    case OciValue.LONG: case OciValue.CLOB: return java.sql.Types.LONGVARCHAR;
    case OciValue.DATE: return java.sql.Types.TIMESTAMP;
    case OciValue.RAW: return java.sql.Types.VARBINARY;
    case OciValue.LONGRAW: case OciValue.BLOB: return java.sql.Types.LONGVARBINARY;
    default: return java.sql.Types.OTHER;
    }
  }

  public String getColumnClassName(int column) throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }
}
