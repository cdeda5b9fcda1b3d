package weblogic.rmi.extensions;

import weblogic.rmi.internal.MarshalOutput;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/**
 * Base of outgoing calls: the arguments are marshalled into it; a call waits for its reply at
 * most its timeout (weblogic.rmi.requestTimeoutMillis unless set; 0: for ever).
 */
public abstract class AbstractRequest extends MarshalOutput implements Request {
  private static IntegerPropertyClient timeoutProp;
  /**
   * Taken when the request is created; a later property change does not touch existing requests.
   */
  protected int timeout = getDefaultTimeout();

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    // Default 0, which means no limit; the range is 0 to Integer.MAX_VALUE.
    timeoutProp = new IntegerPropertyClient("weblogic.rmi.requestTimeoutMillis",
      "Milliseconds a remote call waits for its reply (0: for ever)", 0, 0, Integer.MAX_VALUE);
    config.addProperty(timeoutProp);
  }

  public static int getDefaultTimeout() {
    // 0, so no limit, until declareProperties has run.
    return timeoutProp == null ? 0 : timeoutProp.getValue();
  }

  /**
   * Overrides the default for this request only.
   */
  public void setTimeOut(int timeOut) { this.timeout = timeOut; }
}
