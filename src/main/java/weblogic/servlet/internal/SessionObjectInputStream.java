package weblogic.servlet.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/** Reads session attributes, loading their classes with the web application's class loader. */
public class SessionObjectInputStream extends ObjectInputStream {
  private final ClassLoader loader;

  public SessionObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
    super(in);
    this.loader = loader;
  }

  /**
   * With no loader the default resolution applies. Otherwise the class is looked up without
   * initializing it, so static initializers do not run while the session is read.
   */
  protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    if (loader == null) return super.resolveClass(desc);
    try {
      return Class.forName(desc.getName(), false, loader);
    } catch (ClassNotFoundException e) {
      return super.resolveClass(desc); // primitives and the like
    }
  }
}
