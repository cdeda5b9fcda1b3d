package weblogic.jdbc20.rmi.internal;

/** A connection's meta data served over remote calls (ConnectionImpl.getMetaData). */
public interface DatabaseMetaData extends java.sql.DatabaseMetaData, Remote {
}
