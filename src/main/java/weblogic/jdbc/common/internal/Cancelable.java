package weblogic.jdbc.common.internal;

import java.sql.SQLException;

/** A driver connection that can cancel the work running on it (used when a pooled connection is cleaned). */
public interface Cancelable {
  /**
   * Called while a pooled connection is cleaned, so that work still running on it stops.
   */
  void cancel() throws SQLException;
}
