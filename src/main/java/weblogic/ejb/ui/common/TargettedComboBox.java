package weblogic.ejb.ui.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * A mapped combo box that reports each entry the user picks by calling the public method of that
 * name on the target, with the MapEntry as its argument. Programmatic selections are not reported.
 */
public class TargettedComboBox extends MappedComboBox implements ItemListener {
  private Object target;
  private Method method;

  public TargettedComboBox(Vector entries, String selectedKey, Object target, String methodName) {
    this(new Map(entries), selectedKey, target, methodName);
  }

  protected TargettedComboBox(Map map, String selectedKey, Object target, String methodName) {
    // The selection is made before the listener is added at the end, so the initial choice never
    // reaches the target.
    setMap(map);
    selectKeyedEntry(selectedKey);
    this.target = target;
    try {
      // getMethod finds only public methods whose single parameter is declared exactly as
      // MapEntry; a subclass or Object parameter is not found.
      method = target.getClass().getMethod(methodName, new Class[] { MapEntry.class });
    } catch (NoSuchMethodException e) {
      throw new IllegalArgumentException(target.getClass().getName() + " has no method " + methodName + "(MapEntry)");
    }
    addItemListener(this);
  }

  public void itemStateChanged(ItemEvent e) {
    // Only the SELECTED half of a change is handled, not the matching DESELECTED event. Nothing is
    // reported after cleanup(), which nulls target.
    if (e.getStateChange() != ItemEvent.SELECTED || isAdjusting() || target == null) return;
    try {
      method.invoke(target, new Object[] { e.getItem() });
    } catch (IllegalAccessException iae) {
      throw new IllegalStateException(iae.toString());
    } catch (InvocationTargetException ite) {
      // The target's own exceptions are unwrapped: unchecked ones propagate unchanged, and checked
      // ones become IllegalStateException.
      Throwable t = ite.getTargetException();
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      if (t instanceof Error) throw (Error) t;
      throw new IllegalStateException(t.toString());
    }
  }

  public void cleanup() {
    super.cleanup();
    target = null;
    method = null;
  }
}
