package weblogic.ejb.utils;

import java.util.Hashtable;
import java.util.Vector;

/** What an EJB 1.0 descriptor says of one method (or of DEFAULT): the roles that may call it and its control descriptor. */
public class EJB10MethodDescriptorStructure {
  private final String methodSig;
  /**
   * Both may be null; the getters below then return null.
   */
  private Vector accessControlEntries;
  private Hashtable controlDescriptors;

  public EJB10MethodDescriptorStructure(String methodSig, Vector accessControlEntries, Hashtable controlDescriptors) {
    this.methodSig = methodSig;
    this.accessControlEntries = accessControlEntries;
    this.controlDescriptors = controlDescriptors;
  }

  public String getMethodSig() { return methodSig; }
  public Vector getAccessControlEntries() { return accessControlEntries; }
  /**
   * The setters replace the whole vector or table; nothing is merged with the earlier values.
   */
  public void setAccessControlEntries(Vector v) { accessControlEntries = v; }
  public void setControlDescriptors(Hashtable h) { controlDescriptors = h; }

  /**
   * Null when there are no control descriptors or no such key; a non-String value fails the cast.
   */
  private String control(String key) {
    return controlDescriptors == null ? null : (String) controlDescriptors.get(key);
  }

  public String getTransactionAttribute() { return control("transactionAttribute"); }
  public String getIsolationLevel() { return control("isolationLevel"); }
  public String getRunAsMode() { return control("runAsMode"); }
  public String getRunAsIdentity() { return control("runAsIdentity"); }

  public String toString() {
    return methodSig + " acl=" + accessControlEntries + " control=" + controlDescriptors;
  }
}
