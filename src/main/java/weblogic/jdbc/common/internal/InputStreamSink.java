package weblogic.jdbc.common.internal;

import java.sql.SQLException;

/** The remote face of InputStreamProxy: what a t3 client calls to send a stream parameter. */
public interface InputStreamSink extends weblogic.rmi.Remote {
  void write(String id, byte[] data) throws SQLException;

  void close(String id) throws SQLException;
}
