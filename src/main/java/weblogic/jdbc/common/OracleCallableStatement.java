package weblogic.jdbc.common;

import java.sql.ResultSet;
import java.sql.SQLException;

/** A call statement that can return a cursor OUT parameter as a result set (Oracle). */
public interface OracleCallableStatement {
  /**
   * parameterIndex is the OUT parameter's position, counted from 1 as in JDBC.
   */
  ResultSet getResultSet(int parameterIndex) throws SQLException;
}
