package weblogic.socket;

import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;

/** The server end of t3 tunnelled through HTTP: its settings are TunnelContext's. */
public final class JVMSocketHTTPServer {
  /**
   * Never instantiated; only the static method is used.
   */
  private JVMSocketHTTPServer() {}

  /** Declares the tunnelling settings on the server's config unless the kernel already did. */
  public static void declareProperties(Config config) throws ConfigurationException {
    // The tunnelingenabled property is the marker: if it is already declared, TunnelContext's
    // properties are not declared a second time.
    if (config.findProperty("weblogic.httpd.tunnelingenabled") == null) TunnelContext.declareProperties(config);
  }
}
