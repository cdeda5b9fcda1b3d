package weblogic.jdbc.common.internal;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * Hands the data of streams out in blocks to the other side of a remote JDBC call: the side that
 * has a stream registers it and passes the getter (a remote object) with the handle; the other
 * side pulls blocks until an empty one marks the end.
 */
public interface BlockGetter extends weblogic.rmi.Remote {
  /** Registers a stream to be read in blocks of blockSize bytes; returns its handle. */
  int register(InputStream is, int blockSize) throws SQLException;

  /** The next block of the stream (shorter at its end; empty once it is exhausted, then it is forgotten). */
  byte[] getBlock(int id) throws SQLException;

  /** Closes and forgets the stream. */
  void close(int id) throws SQLException;
}
