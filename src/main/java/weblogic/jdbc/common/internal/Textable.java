package weblogic.jdbc.common.internal;

import java.io.InputStream;
import java.sql.SQLException;

/** A driver statement that writes text/image columns through a text pointer. */
public interface Textable {
  int executeWriteText(String table, String column, byte[] txtptr, boolean log,
                       InputStream is, int size, byte[] timestamp) throws SQLException;

  int executeWriteText(String table, String column, byte[] txtptr, boolean log,
                       byte[] data, int offset, int length, byte[] timestamp) throws SQLException;

  /** The timestamp of the text column last written. */
  byte[] getTextTimestamp() throws SQLException;
}
