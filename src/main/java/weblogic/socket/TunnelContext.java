package weblogic.socket;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/** Settings of t3 tunnelled through HTTP: whether it is served, and the client's ping and timeout. */
public final class TunnelContext {
  private static BooleanProperty enableProp;
  private static IntegerPropertyClient pingSecsProp, timeoutSecsProp;

  private TunnelContext() {}

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    enableProp = new BooleanProperty("weblogic.httpd.tunnelingenabled", "Serve t3 tunnelled through HTTP", false);
    // Both values are limited to 1..Integer.MAX_VALUE.
    pingSecsProp = new IntegerPropertyClient("weblogic.httpd.tunnelingClientPingSecs",
      "Seconds between pings a tunnelling client must send", 45, 1, Integer.MAX_VALUE);
    timeoutSecsProp = new IntegerPropertyClient("weblogic.httpd.tunnelingClientTimeoutSecs",
      "Seconds without a ping after which a tunnelling client is dropped", 40, 1, Integer.MAX_VALUE);
    config.addProperty(enableProp);
    config.addProperty(pingSecsProp);
    config.addProperty(timeoutSecsProp);
  }

  /**
   * Before declareProperties, tunnelling is off and the getters return the properties' defaults,
   * 45 and 40.
   */
  public static boolean isEnabled() { return enableProp != null && enableProp.getValue(); }
  public static int getPingSecs() { return pingSecsProp == null ? 45 : pingSecsProp.getValue(); }
  public static int getTimeoutSecs() { return timeoutSecsProp == null ? 40 : timeoutSecsProp.getValue(); }
}
