package weblogic.jdbc.common.internal;

/** A Clob registered with a ConnectionEnv for a remote client. */
public interface IClobHolder {
  java.sql.Clob getClob();
}
