package weblogic.jdbc.pool;

/** The pool driver under its older name ("jdbc:weblogic:pool"); hands out weblogic.jdbc.pool.Connection. */
public class Driver extends weblogic.jdbc20.pool.Driver {
  /**
   * Overridden so that this driver hands out connections of the older class name.
   */
  protected java.sql.Connection makeConnection(weblogic.jdbc.common.internal.ConnectionEnv env) {
    return new Connection(env);
  }
}
