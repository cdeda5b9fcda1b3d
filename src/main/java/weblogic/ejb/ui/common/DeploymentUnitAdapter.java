package weblogic.ejb.ui.common;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DuplicateDescriptorException;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;

/**
 * The editors' view of a jar's deployment unit: one adapter per bean, kept in step with the
 * unit's bean descriptors (adding or removing through here changes the unit too).
 */
public class DeploymentUnitAdapter {
  private final DeploymentUnit unit;
  private final ArrayList beans = new ArrayList();

  public DeploymentUnitAdapter(DeploymentUnit unit) {
    this.unit = unit;
    for (Iterator i = unit.getAllBeanDescriptors().iterator(); i.hasNext();) {
      BeanDescriptor bd = (BeanDescriptor) i.next();
      // Entity and session descriptors get their specific adapters, and any other kind gets the
      // plain one. The cast gives the conditional the type BeanDescriptorAdapter.
      beans.add(bd instanceof EntityBeanDescriptor ? (BeanDescriptorAdapter) new EntityDescriptorAdapter((EntityBeanDescriptor) bd)
                : bd instanceof SessionBeanDescriptor ? new SessionDescriptorAdapter((SessionBeanDescriptor) bd)
                : new BeanDescriptorAdapter(bd));
    }
  }

  public DeploymentUnit getDeploymentUnit() { return unit; }
  public String getDisplayName() { return unit.getDisplayName(); }
  public String getJarFileName() { return unit.getJarFileName(); }
  public void setJarFileName(String name) { unit.setJarFileName(name); }

  /**
   * Returns a copy, so changing it leaves both the unit and this adapter unchanged; use the add
   * and remove methods instead.
   */
  public Collection getAllBeanDescriptorAdapters() { return new ArrayList(beans); }

  /** @throws DuplicateDescriptorException if a bean of that EJB name is already in the unit */
  public void addBeanDescriptorAdapter(BeanDescriptorAdapter a) throws DuplicateDescriptorException {
    // The unit is changed first, so a duplicate throws before the adapter is added, keeping the
    // two in step.
    unit.addBeanDescriptor(a.getDescriptor());
    beans.add(a);
  }

  /** Removes the bean of that EJB name; returns its adapter, or null if there was none. */
  public BeanDescriptorAdapter removeBeanDescriptorAdapter(String ejbName) {
    // The unit is asked to remove the bean even when no adapter has that name. Only the first
    // adapter with that name is dropped.
    unit.removeBeanDescriptor(ejbName);
    for (Iterator i = beans.iterator(); i.hasNext();) {
      BeanDescriptorAdapter a = (BeanDescriptorAdapter) i.next();
      if (ejbName.equals(a.getEJBName())) {
        // Returns right after removing, so the iterator is never advanced over the changed list.
        beans.remove(a);
        return a;
      }
    }
    return null;
  }
}
