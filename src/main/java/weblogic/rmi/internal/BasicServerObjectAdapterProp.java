package weblogic.rmi.internal;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;

/** The weblogic.rmi.logExceptions property (false until declared). */
public final class BasicServerObjectAdapterProp {
  private static BooleanProperty logExceptionsProp;

  private BasicServerObjectAdapterProp() {}

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    // Declared with a default of false; the property object is kept so the getter can read its
    // current value.
    logExceptionsProp = new BooleanProperty("weblogic.rmi.logExceptions", "Log the exceptions remote objects throw", false);
    config.addProperty(logExceptionsProp);
  }

  public static boolean getLogExceptions() {
    // Before declareProperties is called, this is false.
    return logExceptionsProp != null && logExceptionsProp.getValue();
  }
}
