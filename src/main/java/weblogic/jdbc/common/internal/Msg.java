package weblogic.jdbc.common.internal;

/**
 * The t3 JDBC protocol: a client sends a DriverMsg to DriverProxy (to get a connection) and
 * StatementMsgs to StatementProxy (one per JDBC call, the call's code in method; codes from
 * JDBC20_BASE on belong to the JDBC 2.0 extension).
 */
public interface Msg {
  int JDBC20_BASE = 10000;
}
