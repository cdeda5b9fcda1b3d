package weblogic.rmi.internal;

import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/** The server side of distributed GC: how long a client's lease on an exported object lasts. */
public final class DGCServerImplProp {
  /**
   * 300000 ms, used when the property is not declared.
   */
  static final int DEFAULT_LEASE = 300000;
  private static IntegerPropertyClient leaseProp;

  private DGCServerImplProp() {}

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    // The lower bound of 1000 keeps a third of the lease, the client renewal period, at 333 ms or
    // more.
    leaseProp = new IntegerPropertyClient("weblogic.rmi.dgc.leasePeriodMillis",
      "Milliseconds a client's reference keeps an exported object alive without being renewed",
      DEFAULT_LEASE, 1000, Integer.MAX_VALUE);
    config.addProperty(leaseProp);
  }

  public static int getLeasePeriodMillis() {
    return leaseProp == null ? DEFAULT_LEASE : leaseProp.getValue();
  }
}
