package weblogic.jndi.toolkit;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.model.I18nStringDef;

/**
 * A naming context shown as a managed object: its bindings are the sub-objects, read afresh on
 * each call. flat: every binding is a leaf; otherwise sub-contexts are shown as nested ContextMOs.
 */
public class ContextMO extends ManagedObject {
  private static final ManagedPropertyInfo CLASS_INFO =
    new ManagedPropertyInfo("Class", "Class", "Class of the bound object");
  private final Context ctx;
  private final String id, label, icon;
  private final boolean flat;

  public ContextMO(Context ctx, String id, String label, String icon, boolean flat) {
    this.ctx = ctx;
    this.id = id;
    this.label = label;
    this.icon = icon;
    this.flat = flat;
  }

  public Object getParentRelativeId() { return id; }

  public I18nStringDef getInstanceDisplayName() { return I18nString.create(label); }

  public Object getIconRepresentation() { return icon; }

  public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
    java.util.Vector v = new java.util.Vector();
    try {
      // Bindings are read afresh on every call, so the sub-objects follow later changes to ctx;
      // their names are relative to ctx.
      for (NamingEnumeration e = ctx.listBindings(""); e.hasMore();) {
        Binding b = (Binding) e.next();
        Object o = b.getObject();
        // A nested context takes the binding name as both id and label and inherits this icon; in
        // flat mode contexts fall through to BindingMO as leaves.
        if (!flat && o instanceof Context) v.addElement(new ContextMO((Context) o, b.getName(), b.getName(), icon, false));
        else v.addElement(new BindingMO(b.getName(), b.getClassName()));
      }
    } catch (NamingException ne) {
      // The label names the context in the message, and the NamingException is kept as the cause.
      throw new RemoteException("Cannot list context " + label, ne);
    }
    // An empty context yields an empty array, not null.
    BaseManagedObjectDef[] subs = new BaseManagedObjectDef[v.size()];
    v.copyInto(subs);
    return subs;
  }

  /** One binding: its name, and the class of what is bound as its only property. */
  static final class BindingMO extends ManagedObject {
    private final String name, className;

    BindingMO(String name, String className) {
      this.name = name;
      this.className = className;
    }

    public Object getParentRelativeId() { return name; }

    public I18nStringDef getInstanceDisplayName() { return I18nString.create(name); }

    /**
     * Every binding shares CLASS_INFO; only the class name differs.
     */
    public BaseManagedPropertyDef[] getManagedProperties() {
      return new BaseManagedPropertyDef[] {new InfoManagedProperty(CLASS_INFO, className)};
    }
  }
}
