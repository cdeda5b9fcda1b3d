package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;

/**
 * A container-transaction: the trans-attribute given to some methods. The attribute codes are
 * those the container uses: 0 NotSupported, 1 Required, 2 Supports, 3 RequiresNew,
 * 4 Mandatory, 5 Never.
 */
public class ContainerTransaction extends BaseDescriptor {
  /**
   * The position of each name is its code, so this order must stay as listed in the class comment:
   * "Required" gives 1.
   */
  static final String[] ATTRIBUTES = {"NotSupported", "Required", "Supports", "RequiresNew", "Mandatory", "Never"};
  private String description, transactionAttribute;
  private final ArrayList methods = new ArrayList();

  public ContainerTransaction() {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
  }

  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }
  public String getTransactionAttributeString() { return transactionAttribute; }
  public void setTransactionAttribute(String a) { transactionAttribute = a; }

  public short getTransactionAttribute() throws IllegalValueException {
    if (transactionAttribute != null) {
      String a = transactionAttribute.trim();
      // Surrounding spaces and letter case are ignored: " requiresnew " gives 3.
      for (short i = 0; i < ATTRIBUTES.length; i++) if (ATTRIBUTES[i].equalsIgnoreCase(a)) return i;
    }
    // A null attribute also ends here.
    throw new IllegalValueException("Unrecognized setting of transaction attribute " + transactionAttribute);
  }

  public void addMethodDescriptor(MethodDescriptor md) { methods.add(md); }
  /**
   * Adds every element uncast, so objects that are not MethodDescriptors are not refused here.
   */
  public void addMethodDescriptors(java.util.Collection c) { for (java.util.Iterator i = c.iterator(); i.hasNext();) methods.add(i.next()); }
  public void removeMethodDescriptor(MethodDescriptor md) { methods.remove(md); }
  /**
   * This is the live list; changes made through it change this descriptor.
   */
  public Collection getAllMethodDescriptors() { return methods; }

  public void validateSelf() {
    try { getTransactionAttribute(); } catch (IllegalValueException e) { addError("INVALID_TX_ATTRIBUTE", transactionAttribute); }
    // A container-transaction naming no methods is an error.
    if (methods.isEmpty()) addError("NO_METHODS_SET", "container-transaction");
  }

  public Iterator getSubObjectsIterator() { return methods.iterator(); }

  /**
   * Ends with a newline.
   */
  public String toString() { return "(ContainerTransaction " + transactionAttribute + " " + methods.size() + " methods)\n"; }
}
