package weblogic.jms.server.upgrade;

import weblogic.utils.classloaders.ClasspathClassFinder;
import weblogic.utils.classloaders.GenericClassLoader;

/**
 * Loads an old version's JMS classes from its upgrade jar ahead of the current ones (child first
 * for weblogic.jms.*), so old stored messages deserialise with their own classes. UpgradeHelper
 * itself always comes from the parent, so the current code can call the old helper.
 */
public class UpgradeClassLoader extends GenericClassLoader {
  public UpgradeClassLoader(String jarFile) {
    super(new ClasspathClassFinder(jarFile), UpgradeClassLoader.class.getClassLoader());
  }

  protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
    // UpgradeHelper is left to the parent so the type callers cast to is the parent's class;
    // defining it here would make a second, incompatible type.
    if (name.startsWith("weblogic.jms.") && !name.equals(UpgradeHelper.class.getName())) {
      // Checked first so a class already defined by this loader is not defined again, which would
      // fail.
      Class c = findLoadedClass(name);
      if (c == null) {
        try {
          c = findClass(name);
        } catch (ClassNotFoundException e) {
          // A weblogic.jms class absent from the jar falls back to the parent's current version.
          return super.loadClass(name, resolve);
        }
      }
      if (resolve) resolveClass(c);
      return c;
    }
    return super.loadClass(name, resolve);
  }
}
