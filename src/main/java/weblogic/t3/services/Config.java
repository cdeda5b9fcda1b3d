package weblogic.t3.services;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import weblogic.common.internal.LogOutputStream;

/**
 * The server configuration: the declared properties and their values per level. Level 0 is the
 * effective value: one set there directly wins, otherwise the lowest-numbered level that holds a
 * value (1 command line, 2 per-server file, 3 global and per-cluster files, 4 spare).
 */
public class Config extends ConfigClient {
  /**
   * Number of value slots per key; setValue refuses levels outside 0 to LEVELS-1.
   */
  public static final int LEVELS = 5;
  /**
   * The last Config built with server=true; properties never added to a Config read and write
   * their values here.
   */
  private static Config serverConfig;

  private final Hashtable defs = new Hashtable();
  private final Hashtable values = new Hashtable();   // key -> Object[LEVELS]
  /**
   * Undeclared weblogic.* keys, in the order first met, with no duplicates.
   */
  private final Vector extra = new Vector();
  /**
   * Null until snapProperties runs; until then changedSinceSnap always reports false.
   */
  private Hashtable snapshot;
  private final LogOutputStream log = new LogOutputStream("Config");

  /** server: this is the process's server configuration, used by properties never added to one. */
  public Config(boolean server) {
    if (server) {
      // Locks on the class so that getConfig, a static synchronized method, sees this assignment.
      synchronized (Config.class) { serverConfig = this; }
    }
  }

  public static synchronized Config getConfig() {
    return serverConfig;
  }

  public PropertyDef addProperty(PropertyDef def) throws ConfigurationException {
    synchronized (defs) {
      // Names are unique: a second declaration under the same name is refused and the first one
      // stays.
      if (defs.containsKey(def.getName()))
        throw new ConfigurationException("Property " + def.getName() + " already set.");
      defs.put(def.getName(), def);
    }
    // Binds the property to this Config, so its values are stored here and not in the server
    // Config.
    if (def instanceof Property) ((Property) def).config = this;
    return def;
  }

  public PropertyDef findProperty(String name) {
    return (PropertyDef) defs.get(name);
  }

  public Enumeration elements() { return defs.elements(); }

  public Enumeration keys() { return defs.keys(); }

  public synchronized Object getValue(String key, int level) {
    Object[] v = (Object[]) values.get(key);
    if (v == null) return null;
    // Any other level gives only what is stored there, with no fallback; a level outside 0 to
    // LEVELS-1 throws ArrayIndexOutOfBoundsException.
    if (level != 0) return v[level];
    // Scans upward from slot 0, so a value set directly at 0 wins, then level 1, then 2, and so
    // on.
    for (int i = 0; i < LEVELS; i++)
      if (v[i] != null) return v[i];
    return null;
  }

  public synchronized void setValue(String key, Object value, int level) {
    if (level < 0 || level >= LEVELS) throw new IllegalArgumentException("No level " + level);
    Object[] v = (Object[]) values.get(key);
    // The slot array is made on the first set; levels never set stay null.
    if (v == null) values.put(key, v = new Object[LEVELS]);
    v[level] = value;
  }

  public void loadProperties(Properties properties) {
    // Loads into level 1, the command-line level.
    loadProperties(properties, 1);
  }

  /**
   * A key naming a declared property sets it; otherwise the nearest declared dotted parent gets
   * "rest=value" ("weblogic.jdbc.connectionPool.demo=url=x" gives weblogic.jdbc.connectionPool
   * "demo=url=x"). Undeclared weblogic.* keys are remembered for extraProps.
   */
  public void loadProperties(Properties properties, int level) {
    for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      String value = properties.getProperty(key);
      PropertyDef def = findProperty(key);
      String arg = value;
      // Drops one dotted segment at a time until a declared name is found or no dot is left.
      for (String name = key; def == null;) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) break;
        name = name.substring(0, dot);
        def = findProperty(name);
        // arg keeps everything after the matched parent: for key a.b.c with only a declared, arg
        // becomes "b.c=value".
        arg = key.substring(dot + 1) + "=" + value;
      }
      if (def == null) {
        // Keys outside the weblogic. prefix are dropped silently.
        if (key.startsWith("weblogic.") && !extra.contains(key)) extra.addElement(key);
        continue;
      }
      try {
        def.setStringValue(arg, level);
      } catch (ConfigurationException ce) {
        log.error("Error processing key " + key + " with value " + value, ce);
      }
    }
  }

  /** Reads a properties file into the given level; a missing (or null) file is an IOException. */
  public void loadProperties(File file, int level) throws IOException {
    if (file == null) throw new FileNotFoundException("No properties file");
    InputStream in = new BufferedInputStream(new FileInputStream(file), 4096);
    // The finally block closes the stream even when reading or applying the properties throws.
    try {
      loadProperties(loadPropsFromStream(in), level);
    } finally {
      in.close();
    }
  }

  /** Names of undeclared weblogic.* keys met while loading. */
  public Enumeration extraProps() {
    // Hands out a copy, so a caller can enumerate while further loading adds keys.
    return ((Vector) extra.clone()).elements();
  }

  /** Records the effective values as loaded; logProperties marks later changes. */
  public synchronized void snapProperties() {
    snapshot = new Hashtable();
    for (Enumeration e = defs.elements(); e.hasMoreElements();) {
      PropertyDef p = (PropertyDef) e.nextElement();
      String v = p.getStringValue();
      // Properties with no effective value and no default are left out, so a value that appears
      // later shows as changed.
      if (v != null) snapshot.put(p.getName(), v);
    }
  }

  public boolean changedSinceSnap(PropertyDef p) {
    if (snapshot == null) return false;
    Object old = snapshot.get(p.getName());
    String now = p.getStringValue();
    // Null to null is unchanged; a value that appears or disappears counts as changed.
    return old == null ? now != null : !old.equals(now);
  }

  /** Logs every non-private property with its effective value. */
  public void logProperties() {
    for (Enumeration e = defs.elements(); e.hasMoreElements();) {
      PropertyDef p = (PropertyDef) e.nextElement();
      // Private properties, such as the minimum password length, are kept out of the log.
      if (p.isPrivate()) continue;
      log.info(p.getName() + "=" + p.getStringValue() + (changedSinceSnap(p) ? " (changed)" : ""));
    }
  }

  /** Puts newDef under oldDef's name; the values stay and newDef's current one is set at level. */
  public boolean updateProperty(PropertyDef oldDef, PropertyDef newDef, int level) throws ConfigurationException {
    String name = oldDef.getName();
    if (findProperty(name) == null)
      throw new ConfigurationException("The property " + name + " you are trying to update does not exist");
    if (level < 0 || level >= LEVELS) throw new ConfigurationException("No level " + level);
    if (newDef instanceof Property) ((Property) newDef).config = this;
    // Replaces only the declaration; the stored values are kept by name and stay.
    defs.put(name, newDef);
    // Stores newDef's current effective value, default included, at the given level.
    newDef.setStringValue(newDef.getStringValue(), level);
    return true;
  }
}
