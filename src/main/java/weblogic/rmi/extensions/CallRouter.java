package weblogic.rmi.extensions;

import java.lang.reflect.Method;

/**
 * Chooses, before each call of a clusterable object's stub, the server the call goes to from the
 * method and its arguments (see rmic -callRouter).
 */
public interface CallRouter {
  /** The name of the server to call, or null to let the load algorithm choose. */
  String getServerName(Method method, Object[] params);
}
