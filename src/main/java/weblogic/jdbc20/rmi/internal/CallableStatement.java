package weblogic.jdbc20.rmi.internal;

import weblogic.jdbc.common.internal.JDBC4;

/** A JDBC 2.0 callable statement served over remote calls. */
public interface CallableStatement extends PreparedStatement, JDBC4.CallableStatement {
}
