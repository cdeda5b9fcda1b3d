package weblogic.jdbc.common.internal;

/** A statement registered with its connection's environment (ConnectionEnv.addStatement). */
public class StatementEnv {
  public ConnectionEnv connenv;
  public StatementHolder stmt;

  public StatementEnv(ConnectionEnv connenv, StatementHolder stmt) {
    this.connenv = connenv;
    this.stmt = stmt;
  }
}
