package weblogic.rmi.internal;

import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/**
 * The client side of distributed GC: how often the leases of held references are renewed.
 * Renewals are due a third of the lease period apart unless the property sets a period.
 */
public final class DGCClientImpl {
  private static IntegerPropertyClient renewProp;

  private DGCClientImpl() {}

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    renewProp = new IntegerPropertyClient("weblogic.rmi.dgc.renewPeriodMillis",
      "Milliseconds between lease renewals of remote references (0: a third of the lease period)",
      0, 0, Integer.MAX_VALUE);
    config.addProperty(renewProp);
  }

  public static int getRenewPeriodMillis() {
    // 0 and an undeclared property both mean "derive it from the lease".
    int p = renewProp == null ? 0 : renewProp.getValue();
    // With the default 300000 ms lease, renewal comes every 100000 ms. A 1000 ms lease gives 333,
    // because integer division truncates.
    return p > 0 ? p : DGCServerImplProp.getLeasePeriodMillis() / 3;
  }
}
