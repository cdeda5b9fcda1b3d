package weblogic.deployment.descriptors;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the deployment descriptor beans: property change support, and validation whose
 * error keys are looked up in the resource bundle the subclass names.
 */
public abstract class BaseDescriptor {
  private final String bundleName;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final List errors = new ArrayList();

  protected BaseDescriptor(String bundleName) {
    this.bundleName = bundleName;
  }

  /** Checks this descriptor only, reporting problems through addError. */
  public abstract void validateSelf();

  /** The descriptors this one contains; validate() descends into them. */
  public abstract Iterator getSubObjectsIterator();

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }

  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  protected void firePropertyChange(String name, Object oldValue, Object newValue) {
    changes.firePropertyChange(name, oldValue, newValue);
  }

  public void addError(String key) { addError(key, new Object[0]); }
  public void addError(String key, Object a) { addError(key, new Object[] {a}); }
  public void addError(String key, Object a, Object b) { addError(key, new Object[] {a, b}); }
  public void addError(String key, Object a, Object b, Object c) { addError(key, new Object[] {a, b, c}); }

  /** Adds the message of key in this descriptor's bundle, filled with args; the key itself if the bundle lacks it. */
  public void addError(String key, Object[] args) {
    String pattern = key;
    try {
      pattern = ResourceBundle.getBundle(bundleName).getString(key);
    } catch (MissingResourceException e) {
    }
    errors.add(MessageFormat.format(pattern, args));
  }

  /** The messages of the last validation of this descriptor alone. */
  public List getErrors() { return errors; }

  /** Validates this descriptor and all it contains; returns every message found (empty when valid). */
  public List validate() {
    List all = new ArrayList();
    errors.clear();
    validateSelf();
    all.addAll(errors);
    for (Iterator it = getSubObjectsIterator(); it.hasNext();) {
      Object o = it.next();
      if (o instanceof BaseDescriptor) all.addAll(((BaseDescriptor) o).validate());
    }
    return all;
  }

  public boolean isValid() { return validate().isEmpty(); }

  /** Parses an integer setting; null gives the default. */
  protected static int parseInt(String value, int dflt, String name) throws IllegalValueException {
    if (value == null) return dflt;
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      throw new IllegalValueException("The setting of " + name + " must be a valid integer: " + value);
    }
  }

  /** Parses a "True"/"False" setting (any case); null gives the default. */
  protected static boolean parseBoolean(String value, boolean dflt, String name) throws IllegalValueException {
    if (value == null) return dflt;
    String v = value.trim();
    if (v.equalsIgnoreCase("true")) return true;
    if (v.equalsIgnoreCase("false")) return false;
    throw new IllegalValueException("The setting of " + name + " must be \"True\" or \"False\": " + value);
  }
}
