package weblogic.jdbc.common.internal;

/** A Blob registered with a ConnectionEnv for a remote client. */
public interface IBlobHolder {
  java.sql.Blob getBlob();
}
