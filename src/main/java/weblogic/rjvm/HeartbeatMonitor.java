package weblogic.rjvm;

import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/** The heartbeat period this JVM announces to its peers (weblogic.rjvm.heartbeatPeriodMillis). */
public final class HeartbeatMonitor {
  static final int DEFAULT_PERIOD = 60000;
  private static IntegerPropertyClient periodProp;

  private HeartbeatMonitor() {}

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    // Accepts 1000 ms up to Integer.MAX_VALUE, with a default of one minute.
    periodProp = new IntegerPropertyClient("weblogic.rjvm.heartbeatPeriodMillis",
      "Milliseconds between heartbeats to peer JVMs", DEFAULT_PERIOD, 1000, Integer.MAX_VALUE);
    config.addProperty(periodProp);
  }

  public static int periodLengthMillis() {
    // Until declareProperties has run, the 60000 ms default applies.
    return periodProp == null ? DEFAULT_PERIOD : periodProp.getValue();
  }
}
