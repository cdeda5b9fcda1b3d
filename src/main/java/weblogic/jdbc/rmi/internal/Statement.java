package weblogic.jdbc.rmi.internal;

import weblogic.jdbc.common.internal.JDBC4;

/** A JDBC 1.0 statement served over remote calls (Statement_WLStub / Statement_WLSkel). */
public interface Statement extends JDBC4.JDBC1Statement, weblogic.rmi.Remote {
}
