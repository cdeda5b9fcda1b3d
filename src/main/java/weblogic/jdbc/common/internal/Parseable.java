package weblogic.jdbc.common.internal;

import java.sql.SQLException;

/** A driver statement that can have SQL parsed ahead of execution (Oracle); returns the driver's code. */
public interface Parseable {
  int parse(String sql) throws SQLException;
}
