package weblogic.workspace.server;

import java.util.Hashtable;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;

/** A named store of objects kept on the server for a client or for the server itself. */
public class Workspace extends Hashtable {
  static final BooleanProperty debugProp =
    new BooleanProperty("weblogic.debug.workspace", "Logs objects stored under generated keys", false);
  private static int nextId;
  private final String name;

  public Workspace(String name) {
    this.name = name;
  }

  public String getName() { return name; }

  public static void declareProperties(Config config) throws ConfigurationException {
    debugProp.setPrivate(true);
    config.addProperty(debugProp);
  }

  private static synchronized int newId() { return ++nextId; }

  /** Stores the object under a new key, never used before in this process, and returns the key. */
  public String private_putUnique(Object value) {
    String key;
    // Hashtable methods lock this same object, so no other put can come between the containsKey
    // check and this put.
    synchronized (this) {
      do {
        key = name + "-" + newId();
      } while (containsKey(key));
      put(key, value);
    }
    if (debugProp.getValue()) System.out.println("Workspace " + name + ": stored " + key);
    return key;
  }

  public String toString() { return "Workspace(" + name + ", " + size() + " entries)"; }
}
