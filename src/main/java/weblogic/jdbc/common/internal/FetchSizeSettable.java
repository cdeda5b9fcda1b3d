package weblogic.jdbc.common.internal;

import java.sql.SQLException;

/** A driver statement whose rows per fetch can be set (Oracle). */
public interface FetchSizeSettable {
  void fetchSize(int rows) throws SQLException;
}
