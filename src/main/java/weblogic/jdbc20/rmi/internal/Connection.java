package weblogic.jdbc20.rmi.internal;

import weblogic.jdbc.common.internal.JDBC4;

/** A JDBC 2.0 connection served over remote calls (Connection_WLStub / Connection_WLSkel). */
public interface Connection extends JDBC4.Connection, Remote {
}
