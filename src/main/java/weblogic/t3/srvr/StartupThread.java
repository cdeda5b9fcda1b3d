package weblogic.t3.srvr;

import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.common.T3StartupDef;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.Property;
import weblogic.utils.TypeConversionUtils;

/**
 * Runs the classes of a startup property (name=class) one after the other, each with the
 * arguments of the args property under the same name (a comma-separated key=value list). A
 * failing class is logged; if the failure property marks its name true, the run stops and
 * waitForCompletion() returns the failure.
 */
public class StartupThread extends SrvrThread {
  private final Property classes;
  private final HashtableProperty args, failureIsFatal;
  protected final T3Srvr server;
  private FatalStartupException fatal;

  /** classes: a HashtableProperty (name=class), or a single-valued property naming one class under its own key. */
  public StartupThread(String name, Property classes, HashtableProperty args,
                       HashtableProperty failureIsFatal, T3Srvr server) {
    // Uses the thread group of the creating thread, not the group of the thread that later calls
    // start().
    super(Thread.currentThread().getThreadGroup(), name);
    this.classes = classes;
    this.args = args;
    this.failureIsFatal = failureIsFatal;
    this.server = server;
  }

  public void run() {
    Hashtable table = new Hashtable();
    // A HashtableProperty with no value gives an empty table, so nothing runs.
    if (classes instanceof HashtableProperty) {
      Hashtable t = ((HashtableProperty) classes).getValue();
      if (t != null) table = t;
    }
    else if (classes != null && classes.getStringValue() != null) table.put(classes.getName(), classes.getStringValue());
    // Hashtable order is unspecified, so the classes run in no set order.
    for (Enumeration e = table.keys(); e.hasMoreElements();) {
      String name = (String) e.nextElement();
      String className = table.get(name).toString();
      Hashtable h = new Hashtable();
      String a = args == null ? null : args.getValue(name);
      // For example, "a=1,b=2" gives h = {a=1, b=2}. With no args entry, h stays empty.
      if (a != null) TypeConversionUtils.stringToDictionary(a, h, ",");
      try {
        // The class name is trimmed for loading but logged as configured.
        Object o = server.loadClass(className.trim()).newInstance();
        String result = runOne(o, name, h);
        log.info(getName() + ": " + name + " (" + className + "): " + result);
      } catch (Throwable t) {
        log.error(getName() + ": " + name + " (" + className + ") failed", t);
        if (isFatal(name)) {
          fatal = new FatalStartupException("Startup class " + name + " (" + className + ") failed: " + t, t);
          // Stops the run, so none of the classes after this one run.
          return;
        }
      }
    }
  }

  /** Runs one loaded class; returns the line it gives for the log. */
  protected String runOne(Object o, String name, Hashtable h) throws Exception {
    if (!(o instanceof T3StartupDef)) {
      throw new ClassCastException(o.getClass().getName() + " does not implement weblogic.common.T3StartupDef");
    }
    T3StartupDef s = (T3StartupDef) o;
    s.setServices(server.getT3Services());
    return s.startup(name, h);
  }

  private boolean isFatal(String name) {
    Object v = failureIsFatal == null || failureIsFatal.getValue() == null ? null : failureIsFatal.getValue().get(name);
    // Only Boolean.TRUE, or a value reading "true" in any case with spaces ignored, makes a
    // failure fatal. A missing entry does not.
    return v != null && (Boolean.TRUE.equals(v) || "true".equalsIgnoreCase(v.toString().trim()));
  }

  /** Waits for the run to end; returns the fatal failure, or null. */
  public FatalStartupException waitForCompletion() {
    try {
      // If the wait is interrupted, this returns at once with whatever fatal holds so far.
      join();
    } catch (InterruptedException e) {
    }
    return fatal;
  }
}
