package com.beasys.CORBA.pool.weblogic;

import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;

/** The server property that lists the IIOP connection pools started with the server (twin of the Jolt pools' one). */
public class PoolStartUpProp {
  public static final String CONNECTION_POOL_PROP_NAME = "weblogic.CORBA.connectionPool";

  public static HashtableProperty connectionPoolProp =
    new HashtableProperty(CONNECTION_POOL_PROP_NAME, "Adds an element to the IIOP connection pool", null);

  public static void declareProperties(Config config) throws ConfigurationException {
    config.addProperty(connectionPoolProp);
  }
}
