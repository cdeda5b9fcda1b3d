package weblogic.jdbc20.jts;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.JDBC4;

/** Transactional callable statement. */
public class CallableStatement extends PreparedStatement implements JDBC4.CallableStatement {
  public CallableStatement(java.sql.CallableStatement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.jts.Connection conn) {
    super(stmt, cc, key, conn);
  }

  public java.sql.Array getArray(int p0) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getArray(p0);
  }
  public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getBigDecimal(p0);
  }
  public java.sql.Blob getBlob(int p0) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getBlob(p0);
  }
  public java.sql.Clob getClob(int p0) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getClob(p0);
  }
  public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getDate(p0, p1);
  }
  public java.lang.Object getObject(int p0, java.util.Map p1) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getObject(p0, p1);
  }
  public java.sql.Ref getRef(int p0) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getRef(p0);
  }
  public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getTime(p0, p1);
  }
  public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException {
    chk(); return ((java.sql.CallableStatement) stmt).getTimestamp(p0, p1);
  }
  public void registerOutParameter(int p0, int p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); ((java.sql.CallableStatement) stmt).registerOutParameter(p0, p1, p2);
  }
  public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException {
    chk(); ((java.sql.CallableStatement) stmt).setBlob(p0, p1);
  }
  public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException {
    chk(); ((java.sql.CallableStatement) stmt).setClob(p0, p1);
  }
}
