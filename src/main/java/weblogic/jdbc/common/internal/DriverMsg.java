package weblogic.jdbc.common.internal;

import java.util.Properties;

/** A t3 client's request for a connection: the driver (or pool) properties and the login. */
public class DriverMsg implements Msg, java.io.Serializable {
  public Properties t3props = new Properties();
  public ConnectionState state = new ConnectionState();
  public String username, password, server;
}
