package weblogic.db.jdbc;

import java.sql.SQLException;
import java.util.Vector;

/** Rows of a table or query held in memory: each record is a Value[] in column order. */
public abstract class DataSet {
  /**
   * Each element is a Value[] with one entry per column of columnNames.
   */
  protected final Vector records = new Vector();
  protected String[] columnNames = new String[0];
  protected boolean closed;

  /** Reads all remaining records in; returns this. */
  public abstract DataSet fetchRecords() throws SQLException, DataSetException;

  /**
   * Only marks the set closed; records already fetched stay readable.
   */
  public void close() throws SQLException { closed = true; }

  public int size() { return records.size(); }

  /**
   * i is 0-based, and an index out of range throws ArrayIndexOutOfBoundsException.
   */
  public Value[] getRecord(int i) { return (Value[]) records.elementAt(i); }

  public String[] getColumnNames() { return columnNames; }

  /** The column names, then one line per record with the values separated by tabs. */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < columnNames.length; i++) sb.append(i == 0 ? "" : "\t").append(columnNames[i]);
    sb.append('\n');
    for (int r = 0; r < records.size(); r++) {
      Value[] v = getRecord(r);
      for (int i = 0; i < v.length; i++) sb.append(i == 0 ? "" : "\t").append(v[i]);
      sb.append('\n');
    }
    return sb.toString();
  }
}
