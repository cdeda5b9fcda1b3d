package weblogic.common.internal;

import java.sql.SQLException;

/**
 * A driver's SQLException as it goes to a t3 client: only message, SQL state, vendor code and the
 * chain travel, so the client needs none of the driver's classes.
 */
public class WLSQLException extends SQLException {
  /**
   * Built only from plain values, so a client can read it without the driver's exception classes.
   */
  public WLSQLException(String reason, String sqlState, int vendorCode) {
    super(reason, sqlState, vendorCode);
  }
}
