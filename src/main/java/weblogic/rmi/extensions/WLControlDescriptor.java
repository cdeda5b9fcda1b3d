package weblogic.rmi.extensions;

import java.io.Serializable;
import java.lang.reflect.Method;

/** How calls of one method (or, with no method, of all) are run. */
public class WLControlDescriptor implements Serializable {
  /**
   * Method is not Serializable, so after deserialization this is null until setMethod is called.
   */
  private transient Method method;
  /**
   * Both flags default to false with the no-arg constructor.
   */
  private boolean dispatchInOriginalThread;
  private boolean implRespondsToClient;

  public WLControlDescriptor() {}

  /**
   * A null method makes this the default for a whole class.
   */
  public WLControlDescriptor(Method method, boolean dispatchInOriginalThread, boolean implRespondsToClient) {
    this.method = method;
    this.dispatchInOriginalThread = dispatchInOriginalThread;
    this.implRespondsToClient = implRespondsToClient;
  }

  /** The method this applies to, or null for the default of a class. */
  public Method getMethod() { return method; }
  public void setMethod(Method m) { method = m; }

  public boolean getDispatchInOriginalThread() { return dispatchInOriginalThread; }
  public void setDispatchInOriginalThread(boolean b) { dispatchInOriginalThread = b; }

  public boolean getImplRespondsToClient() { return implRespondsToClient; }
  public void setImplRespondsToClient(boolean b) { implRespondsToClient = b; }
}
