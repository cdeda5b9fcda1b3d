package weblogic.rmi.internal;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;

/** The weblogic.rmi.enableServerSideStubs property (false until declared). */
public final class BasicRuntimeDescriptorProp {
  private static BooleanProperty enableServerSideStubsProp;

  private BasicRuntimeDescriptorProp() {}

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    // Declared with a default of false; the property object is kept so the getter can read its
    // current value.
    enableServerSideStubsProp = new BooleanProperty("weblogic.rmi.enableServerSideStubs", "Use server-side stubs unless a descriptor disables them", false);
    config.addProperty(enableServerSideStubsProp);
  }

  public static boolean getEnableServerSideStubs() {
    // Before declareProperties is called, this is false.
    return enableServerSideStubsProp != null && enableServerSideStubsProp.getValue();
  }
}
