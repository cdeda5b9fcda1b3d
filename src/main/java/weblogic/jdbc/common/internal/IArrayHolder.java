package weblogic.jdbc.common.internal;

/** An Array registered with a ConnectionEnv for a remote client. */
public interface IArrayHolder {
  java.sql.Array getArray();
}
