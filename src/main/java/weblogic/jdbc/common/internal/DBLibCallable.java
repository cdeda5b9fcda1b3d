package weblogic.jdbc.common.internal;

import java.sql.SQLException;

/** A driver call statement whose parameters can be named (Sybase/MS SQL Server DB-Library style). */
public interface DBLibCallable {
  void setParamName(int index, String name) throws SQLException;
}
