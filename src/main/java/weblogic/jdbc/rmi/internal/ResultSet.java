package weblogic.jdbc.rmi.internal;

import java.sql.SQLException;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.JDBC4;

/**
 * A JDBC 1.0 result set served over remote calls. Column streams are read in blocks: registerStream
 * opens one in the server's BlockGetter (see weblogic.jdbc20.rmi.internal.ResultSet).
 */
public interface ResultSet extends JDBC4.JDBC1ResultSet, weblogic.rmi.Remote {
  BlockGetter getBlockGetter() throws SQLException;

  /**
   * streamType is one of ResultSetImpl's ASCII_STREAM, UNICODE_STREAM or BINARY_STREAM. Any other
   * value throws SQLException.
   */
  int registerStream(int columnIndex, int streamType) throws SQLException;

  /**
   * The column name is resolved with findColumn, so an unknown name fails there.
   */
  int registerStream(String columnName, int streamType) throws SQLException;
}
