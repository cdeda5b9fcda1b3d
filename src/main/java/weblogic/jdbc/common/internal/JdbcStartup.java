package weblogic.jdbc.common.internal;

import java.util.Hashtable;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

/** The JDBC start-up class T3Srvr runs by name: starts the configured pools, then their DataSources. */
public class JdbcStartup implements T3StartupDef {
  public void setServices(T3ServicesDef services) {} // JdbcInfo reaches its services through JNDI

  public String startup(String name, Hashtable args) {
    JdbcInfo.startup();
    return "JDBC connection pools and DataSources started";
  }
}
