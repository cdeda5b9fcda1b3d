package weblogic.jdbc.common.internal;

/** A driver result set registered with a ConnectionEnv under a handle. */
public class ResultSetHolder {
  public java.sql.ResultSet jresultset;

  public ResultSetHolder(java.sql.ResultSet rs) { jresultset = rs; }
}
