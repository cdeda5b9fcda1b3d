package weblogic.jdbc20.jts;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.JDBC4;

/** Transactional prepared statement. */
public class PreparedStatement extends Statement implements JDBC4.PreparedStatement {
  public PreparedStatement(java.sql.PreparedStatement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.jts.Connection conn) {
    super(stmt, cc, key, conn);
  }

  public void addBatch() throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).addBatch();
  }
  public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException {
    chk(); return ((java.sql.PreparedStatement) stmt).getMetaData();
  }
  public void setArray(int p0, java.sql.Array p1) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setArray(p0, p1);
  }
  public void setBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setBlob(p0, p1);
  }
  public void setCharacterStream(int p0, java.io.Reader p1, int p2) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setCharacterStream(p0, p1, p2);
  }
  public void setClob(int p0, java.sql.Clob p1) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setClob(p0, p1);
  }
  public void setDate(int p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setDate(p0, p1, p2);
  }
  public void setNull(int p0, int p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setNull(p0, p1, p2);
  }
  public void setRef(int p0, java.sql.Ref p1) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setRef(p0, p1);
  }
  public void setTime(int p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setTime(p0, p1, p2);
  }
  public void setTimestamp(int p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException {
    chk(); ((java.sql.PreparedStatement) stmt).setTimestamp(p0, p1, p2);
  }
}
