package weblogic.ejb.ui.common;

/** Debug switches of the EJB tools: a switch such as "EJBJarSpec.debug" is on when that system property is "true". */
public class DebugManager {
  public static boolean get(String name) {
    try {
      return Boolean.getBoolean(name);
    } catch (SecurityException e) {
      return false;
    }
  }
}
