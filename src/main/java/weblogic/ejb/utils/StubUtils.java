package weblogic.ejb.utils;

import java.io.IOException;

import weblogic.rmi.internal.OIDManager;
import weblogic.utils.NestedRuntimeException;

/** Turns a container object (home, EJBObject) into what a remote caller gets for it: its stub. */
public final class StubUtils {
  private StubUtils() {}

  /** The stub of a remote object (exporting it on first use); other objects come back as they are. */
  public static Object getStubForObject(Object o) {
    try {
      return OIDManager.getOIDManager().replaceObject(o);
    } catch (IOException e) {
      // The IOException becomes unchecked, so callers need no throws clause; the cause is kept.
      throw new NestedRuntimeException("Could not get a stub for " + o, e);
    }
  }
}
