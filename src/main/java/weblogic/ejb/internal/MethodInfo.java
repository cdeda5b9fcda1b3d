package weblogic.ejb.internal;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.lang.reflect.Method;

import weblogic.ejb.deployment.dd.RoleDescriptor;

/**
 * What the container knows about one method of a bean's home or remote interface: the roles
 * allowed to call it, its transaction attribute (0 NotSupported, 1 Required, 2 Supports,
 * 3 RequiresNew, 4 Mandatory, 5 Never; -1 none declared) and isolation level (-1 none).
 * The signature is "name(type,...)" with array types in class-name form ("[I"), as
 * MethodDescriptor.getMethodSignature makes them.
 */
public class MethodInfo {
  private final String signature;
  private final String methodName;
  private final Collection roles = new ArrayList();
  /**
   * -1 until a transaction attribute is set.
   */
  private short txAttribute = -1;
  private int isolationLevel = -1;

  public MethodInfo(Method m) {
    this(signatureOf(m));
  }

  public MethodInfo(String signature) {
    this.signature = signature;
    int p = signature.indexOf('(');
    // The part before '('; the whole string when there is no '('.
    methodName = p < 0 ? signature : signature.substring(0, p);
  }

  /**
   * Class.getName gives array types as "[I" or "[Ljava.lang.String;", so foo(int[], String)
   * becomes "foo([I,java.lang.String)".
   */
  public static String signatureOf(Method m) {
    StringBuffer sb = new StringBuffer(m.getName()).append('(');
    Class[] params = m.getParameterTypes();
    for (int i = 0; i < params.length; i++) {
      if (i > 0) sb.append(',');
      sb.append(params[i].getName());
    }
    return sb.append(')').toString();
  }

  public String getSignature() { return signature; }
  public String getMethodName() { return methodName; }

  public void addRoleDescriptor(RoleDescriptor rd) {
    // A role already present (by equals) is not added again.
    if (!roles.contains(rd)) roles.add(rd);
  }

  /**
   * Takes a java.util collection, while the roles are kept in a com.sun collection.
   */
  public void addRoleDescriptors(java.util.Collection rds) {
    for (java.util.Iterator it = rds.iterator(); it.hasNext();) addRoleDescriptor((RoleDescriptor) it.next());
  }

  /**
   * Returns the list itself, not a copy.
   */
  public Collection getAllRoleDescriptors() { return roles; }

  public short getTransactionAttribute() { return txAttribute; }
  public void setTransactionAttribute(short txAttribute) { this.txAttribute = txAttribute; }

  public int getTxIsolationLevel() { return isolationLevel; }
  public void setTxIsolationLevel(int isolationLevel) { this.isolationLevel = isolationLevel; }

  public String toString() {
    StringBuffer sb = new StringBuffer(signature).append(" tx=").append(txAttribute)
      .append(" isolation=").append(isolationLevel).append(" roles=");
    for (Iterator it = roles.iterator(); it.hasNext();) sb.append(((RoleDescriptor) it.next()).getName()).append(' ');
    return sb.toString();
  }
}
