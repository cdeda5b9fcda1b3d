/*
 * Callable statement with no behavior of its own: it passes the call string to the
 * PreparedStatement constructor.
 */
package weblogic.jdbc.t3;

import weblogic.jdbc.common.OracleCallableStatement;
import weblogic.jdbc.common.internal.Msg;

public class CallableStatement extends PreparedStatement 
  implements java.sql.CallableStatement, Msg, OracleCallableStatement  {

  /**
   * constructor
   */
  public CallableStatement(String callStr) {
    super(callStr);
  }
}
