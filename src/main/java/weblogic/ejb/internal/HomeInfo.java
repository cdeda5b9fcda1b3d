package weblogic.ejb.internal;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;

/** The MethodInfos of a bean's home interface, by signature. */
public class HomeInfo {
  private final HashMap methods = new HashMap();

  /**
   * A second MethodInfo with the same signature replaces the first.
   */
  public void addMethodInfo(MethodInfo mi) { methods.put(mi.getSignature(), mi); }

  public MethodInfo getMethodInfo(String signature) { return (MethodInfo) methods.get(signature); }

  public Collection getAllMethodInfos() { return methods.values(); }
}
