package bea.jolt.pool.servlet.weblogic;

import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;

/**
 * A sample Start up class Property definition for our Jolt Connection Pool
 *
 **/

public class PoolManagerStartUpProp
{

    public static final String JOLT_POOL_PROP_NAME = "weblogic.jolt.connectionPool";

    /**
     * Registered with the server config so the connection pool property is recognised at startup.
     */
    public static HashtableProperty connectionPoolProp =
                         new HashtableProperty(
                                     JOLT_POOL_PROP_NAME,
                                     "Adds an element to the JOLT connection pool",
                                     null);

    /**
     * Declare any properties needed by the jolt pool implementation.
     * The properties list the valid names and semantics of command
     * line arguments that can be passed to T3 Server on startup.
     *
    **/
    public static void declareProperties(Config config) throws ConfigurationException
    {
        config.addProperty(connectionPoolProp);
    }

}
