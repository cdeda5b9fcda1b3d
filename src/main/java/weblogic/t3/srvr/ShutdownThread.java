package weblogic.t3.srvr;

import java.util.Hashtable;

import weblogic.common.T3ShutdownDef;
import weblogic.t3.services.HashtableProperty;

/** Runs the shutdown classes of a property (name=class) with their arguments; failures are only logged. */
public class ShutdownThread extends StartupThread {
  public ShutdownThread(String name, HashtableProperty classes, HashtableProperty args, T3Srvr server) {
    // With no failure property isFatal is never true, so every shutdown class runs even after
    // earlier ones fail.
    super(name, classes, args, null, server);
  }

  protected String runOne(Object o, String name, Hashtable h) throws Exception {
    // The class name comes from the configuration. run() catches and logs this like any other
    // failure.
    if (!(o instanceof T3ShutdownDef)) {
      throw new ClassCastException(o.getClass().getName() + " does not implement weblogic.common.T3ShutdownDef");
    }
    T3ShutdownDef s = (T3ShutdownDef) o;
    s.setServices(server.getT3Services());
    return s.shutdown(name, h);
  }
}
