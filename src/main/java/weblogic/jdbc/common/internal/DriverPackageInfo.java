package weblogic.jdbc.common.internal;

/** Marks a class that belongs with the JDBC driver package (the JMS JDBC store is one). */
public interface DriverPackageInfo {
}
