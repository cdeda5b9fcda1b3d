package weblogic.jdbc20.rmi.internal;

import java.sql.SQLException;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.JDBC4;

/**
 * A JDBC 2.0 prepared statement served over remote calls. A stream parameter comes as a
 * BlockGetter with the handle of the stream registered in it (PreparedStatementStub) and its length.
 */
public interface PreparedStatement extends Statement, JDBC4.PreparedStatement {
  /**
   * getter and id name a stream registered on the client; the stream the driver reads is opened
   * from them, and length goes to the driver as given.
   */
  void setAsciiStream(int parameterIndex, BlockGetter getter, int id, int length) throws SQLException;

  void setBinaryStream(int parameterIndex, BlockGetter getter, int id, int length) throws SQLException;

  void setUnicodeStream(int parameterIndex, BlockGetter getter, int id, int length) throws SQLException;
}
