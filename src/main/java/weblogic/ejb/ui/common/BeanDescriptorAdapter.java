package weblogic.ejb.ui.common;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Field;

import weblogic.ejb.deployment.dd.BeanDescriptor;

/**
 * The editors' view of one bean's descriptor: reads go to the descriptor, changes made through
 * the adapter are told to its property change listeners (property named after the setting).
 */
public class BeanDescriptorAdapter {
  private final BeanDescriptor descriptor;
  /**
   * Protected so subclasses can fire their own changes. The event source is this adapter, not the
   * descriptor.
   */
  protected final PropertyChangeSupport changes = new PropertyChangeSupport(this);

  public BeanDescriptorAdapter(BeanDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public BeanDescriptor getDescriptor() { return descriptor; }
  public String getEJBName() { return descriptor.getEJBName(); }
  public String getBeanClassName() { return descriptor.getBeanClassName(); }

  public Class getBeanClass() throws ClassNotFoundException {
    return descriptor.getBeanClass();
  }

  /** The bean class's fields (its own and inherited public ones) by name; empty if the class can't be loaded. */
  public Map getFieldMap() {
    Map m = new HashMap();
    try {
      Class c = getBeanClass();
      Field[] pub = c.getFields();
      for (int i = 0; i < pub.length; i++) m.put(pub[i].getName(), pub[i]);
      Field[] own = c.getDeclaredFields();
      // Declared fields are added after the public ones, so a field declared in the class replaces
      // an inherited public field of the same name. Declared fields include private ones.
      for (int i = 0; i < own.length; i++) m.put(own[i].getName(), own[i]);
    } catch (ClassNotFoundException e) {
    } catch (NoClassDefFoundError e) {
    }
    return m;
  }

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  public String toString() { return getEJBName(); }
}
