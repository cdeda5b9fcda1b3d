package weblogic.jdbc.rmi.internal;

import weblogic.jdbc.common.internal.JDBC4;

/** A JDBC 1.0 connection served over remote calls (Connection_WLStub). */
public interface Connection extends JDBC4.JDBC1Connection, weblogic.rmi.Remote {
}
