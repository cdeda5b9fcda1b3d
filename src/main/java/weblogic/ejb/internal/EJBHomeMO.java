package weblogic.ejb.internal;

import java.util.Vector;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.MetaData;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;

/** The console's view of one bean home: named by its JNDI name, with live values from the home. */
public abstract class EJBHomeMO extends ManagedObject {
  protected final EJBHomeImpl home;
  private EJBDeploymentImpl deploymentUnit;

  protected EJBHomeMO(EJBHomeImpl home) { this.home = home; }

  public void setDeploymentUnit(EJBDeploymentImpl du) { deploymentUnit = du; }
  public EJBDeploymentImpl getDeploymentUnit() { return deploymentUnit; }

  protected MetaData getManagedObjectMetaData() {
    String n = home.getJNDINameAsString();
    // The JNDI name is used for both arguments of the label.
    return new MetaData(I18nString.create(n, n), "/weblogic/admin/images/ejb.gif", null);
  }

  /** Adds the kind-specific values to props (id, value pairs of read-only properties). */
  protected abstract void addProperties(Vector props);

  /**
   * Values are read from the home on each getManagedProperties call, so they are live at that
   * moment.
   */
  protected static void add(Vector props, String id, Object value) {
    props.addElement(new ManagedProperty(id, value, 0, 0, null));
  }

  protected static void add(Vector props, String id, long value) { add(props, id, new Long(value)); }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    Vector v = new Vector();
    add(v, "JNDIName", home.getJNDINameAsString());
    add(v, "BeanClass", home.getBeanDescriptor().getBeanClassName());
    add(v, "Source", home.getSourceJarFileName());
    // The common values come first, then the kind-specific ones.
    addProperties(v);
    BaseManagedPropertyDef[] r = new BaseManagedPropertyDef[v.size()];
    v.copyInto(r);
    return r;
  }
}
