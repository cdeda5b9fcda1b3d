package weblogic.jdbc.pool;

/** The pool connection under its older name. */
public class Connection extends weblogic.jdbc20.pool.Connection {
  /**
   * Adds nothing of its own. The env goes to the jdbc20 pool connection.
   */
  public Connection(weblogic.jdbc.common.internal.ConnectionEnv env) { super(env); }
}
