package weblogic.jdbc20.t3;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/** A t3 prepared statement of JDBC 2.0 level. */
public class PreparedStatement extends weblogic.jdbc.t3.PreparedStatement {
  public PreparedStatement(String sql) {
    super(sql);
  }

  /** The text is read here and travels as a string. */
  public void setCharacterStream(int i, Reader x, int length) throws SQLException {
    // A null reader binds SQL NULL.
    if (x == null) { setString(i, null); return; }
    StringBuffer sb = new StringBuffer();
    char[] b = new char[4096];
    try {
      // Reads at most length chars and stops at end of stream or on a read of 0, so a shorter
      // stream binds what it gave without error.
      for (int n; sb.length() < length && (n = x.read(b, 0, Math.min(b.length, length - sb.length()))) > 0;)
        sb.append(b, 0, n);
    } catch (IOException e) {
      throw new SQLException("Reading the parameter stream failed: " + e);
    }
    setString(i, sb.toString());
  }

  /** The type name only matters for user-defined types, which the server driver sees as sqlType. */
  public void setNull(int i, int sqlType, String typeName) throws SQLException { setNull(i, sqlType); }
}
