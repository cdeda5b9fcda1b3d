package weblogic.common.internal;

/** A driver's SQLWarning as it goes to a t3 client; the warnings chain as next exceptions. */
public class WLSQLWarning extends WLSQLException {
  public WLSQLWarning(String reason, String sqlState, int vendorCode) {
    super(reason, sqlState, vendorCode);
  }

  /**
   * Warnings chain through the SQLException next-exception chain.
   */
  public void setNextWarning(WLSQLWarning w) { setNextException(w); }

  public WLSQLWarning getNextWarning() {
    java.sql.SQLException e = getNextException();
    // A next exception that is not a WLSQLWarning ends the warning chain here.
    return e instanceof WLSQLWarning ? (WLSQLWarning) e : null;
  }

  /** As a java.sql.SQLWarning chain, for the client's getWarnings. */
  public java.sql.SQLWarning toSQLWarning() {
    java.sql.SQLWarning w = new java.sql.SQLWarning(getMessage(), getSQLState(), getErrorCode());
    // Recurses once per link, so the whole chain is copied in order.
    if (getNextWarning() != null) w.setNextWarning(getNextWarning().toSQLWarning());
    return w;
  }
}
