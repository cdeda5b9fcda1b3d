package weblogic.jdbc20.rmi.internal;

/** Marks the JDBC 2.0 objects served over remote calls. */
public interface Remote extends weblogic.rmi.Remote {
}
