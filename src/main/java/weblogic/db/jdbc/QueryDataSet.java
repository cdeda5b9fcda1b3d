package weblogic.db.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/** A DataSet over the rows of a query's result set. */
public class QueryDataSet extends DataSet {
  private final ResultSet rs;

  public QueryDataSet(ResultSet rs) { this.rs = rs; }

  /**
   * Column names are re-read and records appended, so a second call keeps the earlier records.
   * JDBC columns are 1-based, while the arrays here are 0-based.
   */
  public DataSet fetchRecords() throws SQLException, DataSetException {
    if (closed) throw new DataSetException("DataSet is closed");
    ResultSetMetaData md = rs.getMetaData();
    int n = md.getColumnCount();
    columnNames = new String[n];
    for (int i = 0; i < n; i++) columnNames[i] = md.getColumnName(i + 1);
    while (rs.next()) {
      Value[] v = new Value[n];
      for (int i = 0; i < n; i++) v[i] = new Value(rs, i + 1, md.getColumnType(i + 1));
      records.addElement(v);
    }
    return this;
  }

  /** Closes the result set too. */
  public void close() throws SQLException {
    // Marks the set closed first, so fetchRecords refuses even if rs.close throws.
    super.close();
    rs.close();
  }
}
