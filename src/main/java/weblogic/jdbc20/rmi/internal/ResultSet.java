package weblogic.jdbc20.rmi.internal;

import java.sql.SQLException;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.JDBC4;

/**
 * A JDBC 2.0 result set served over remote calls. Column streams are not sent whole:
 * registerStream opens one in the server's BlockGetter and the client reads it in blocks.
 */
public interface ResultSet extends JDBC4.ResultSet, Remote {
  /**
   * The server's getter for this result set; the int registerStream returns is a handle valid only
   * in it.
   */
  BlockGetter getBlockGetter() throws SQLException;

  /** streamType: ResultSetImpl.ASCII_STREAM, UNICODE_STREAM or BINARY_STREAM. */
  int registerStream(int columnIndex, int streamType) throws SQLException;

  int registerStream(String columnName, int streamType) throws SQLException;
}
