package weblogic.jdbc20.rmi.internal;

import weblogic.jdbc.common.internal.JDBC4;

/** A JDBC 2.0 statement served over remote calls; its result sets travel as remote ResultSets. */
public interface Statement extends JDBC4.Statement, Remote {
}
