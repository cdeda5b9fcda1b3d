package weblogic.service;

import weblogic.logging.LogOutputStream;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/** The replica-aware service layer's log and settings. */
public final class ServiceHelper {
  private static final LogOutputStream log = new LogOutputStream("Service");
  /**
   * Null until declareProperties runs; getMaxFailOverAttempts answers 5 meanwhile.
   */
  private static IntegerPropertyClient maxFailOverProp;

  private ServiceHelper() {}

  public static LogOutputStream log() { return log; }

  /**
   * Registers maxFailOverAttempts with default 5 and range 0 to Integer.MAX_VALUE, matching the
   * getter's fallback.
   */
  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    maxFailOverProp = new IntegerPropertyClient("weblogic.service.maxFailOverAttempts",
      "How many times a replica-aware stub retries a failed call on another replica", 5, 0, Integer.MAX_VALUE);
    config.addProperty(maxFailOverProp);
  }

  /**
   * Makes naming bind replica-aware objects as replica aggregates (ServiceBinderFactory), when
   * that class is in this build (it is looked up by name: it needs the whole server).
   */
  public static void initialize() {
    try {
      Class.forName("weblogic.service.ServiceBinderFactory").getMethod("initialize", new Class[0])
        .invoke(null, new Object[0]);
    } catch (ClassNotFoundException e) {
      // a client without the replica-aware binder
    } catch (Exception e) {
      // Any other failure, such as a missing initialize method or an exception inside it, is
      // logged and startup goes on.
      log.error("Could not install the replica-aware binder", e);
    }
  }

  public static int getMaxFailOverAttempts() {
    return maxFailOverProp == null ? 5 : maxFailOverProp.getValue();
  }
}
