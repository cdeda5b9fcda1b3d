package weblogic.jdbc20.t3;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import weblogic.jdbc.common.internal.ConnectionProxy;
import weblogic.jdbc.common.internal.JDBC4;

/** An SQL array kept in the server; its elements are fetched once, on first use. */
public class Array implements JDBC4.Array {
  private final Connection conn;
  private final String handle;
  /**
   * [0] Integer base type, [1] base type name, [2] the elements as a Java array; null until first
   * read.
   */
  private Object[] content; // base type, base type name, elements

  public Array(Connection conn, String conncontextid, String handle) {
    this.conn = conn;
    this.handle = handle;
  }

  private Object[] content() throws SQLException {
    // If the request throws, content stays null and the next call asks again.
    if (content == null) content = (Object[]) conn.lobRequest(ConnectionProxy.ARRAY_CONTENT, handle, 0, 0, null);
    return content;
  }

  public int getBaseType() throws SQLException { return ((Integer) content()[0]).intValue(); }

  public String getBaseTypeName() throws SQLException { return (String) content()[1]; }

  public Object getArray() throws SQLException { return content()[2]; }

  /**
   * The map is not applied; elements come as the server sent them.
   */
  public Object getArray(Map map) throws SQLException { return getArray(); }

  /** Elements index..index+count-1 (index from 1). */
  public Object getArray(long index, int count) throws SQLException {
    Object all = getArray();
    // Index counts from 1: index 2, count 3 copies all[1], all[2] and all[3] into an array of the
    // same element type.
    Object part = java.lang.reflect.Array.newInstance(all.getClass().getComponentType(), count);
    // A range outside the elements throws IndexOutOfBoundsException, not SQLException.
    System.arraycopy(all, (int) index - 1, part, 0, count);
    return part;
  }

  public Object getArray(long index, int count, Map map) throws SQLException { return getArray(index, count); }

  public ResultSet getResultSet() throws SQLException { throw JDBC4.unsupported("Array.getResultSet"); }
  public ResultSet getResultSet(Map map) throws SQLException { throw JDBC4.unsupported("Array.getResultSet"); }
  public ResultSet getResultSet(long index, int count) throws SQLException { throw JDBC4.unsupported("Array.getResultSet"); }
  public ResultSet getResultSet(long index, int count, Map map) throws SQLException { throw JDBC4.unsupported("Array.getResultSet"); }
}
