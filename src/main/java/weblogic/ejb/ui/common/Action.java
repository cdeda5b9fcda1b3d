package weblogic.ejb.ui.common;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * A menu/tool bar action that calls the public method of that name on the target with the
 * ActionEvent. The icon is a class path resource; a missing icon leaves the action without one.
 */
public class Action extends AbstractAction {
  private final Object target;
  private final Method method;

  public Action(String name, String tip, String iconPath, Object target, String methodName, boolean enabled) {
    super(name);
    putValue(SHORT_DESCRIPTION, tip);
    // Class.getResource resolves a path without a leading '/' against this class's package. A
    // missing resource just leaves the action without an icon.
    URL icon = iconPath == null ? null : Action.class.getResource(iconPath);
    if (icon != null) putValue(SMALL_ICON, new ImageIcon(icon));
    this.target = target;
    try {
      // The method is looked up once, and only public methods qualify. A wrong name therefore
      // fails when the action is built, not when it is clicked.
      method = target.getClass().getMethod(methodName, new Class[] { ActionEvent.class });
    } catch (NoSuchMethodException e) {
      throw new IllegalArgumentException(target.getClass().getName() + " has no method " + methodName + "(ActionEvent)");
    }
    setEnabled(enabled);
  }

  public void actionPerformed(ActionEvent e) {
    try {
      method.invoke(target, new Object[] { e });
    } catch (IllegalAccessException iae) {
      throw new IllegalStateException(iae.toString());
    } catch (InvocationTargetException ite) {
      Throwable t = ite.getTargetException();
      // Unchecked exceptions and errors from the handler pass through unchanged. Checked ones are
      // wrapped in IllegalStateException, keeping only their toString text.
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      if (t instanceof Error) throw (Error) t;
      throw new IllegalStateException(t.toString());
    }
  }
}
