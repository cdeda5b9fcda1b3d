package weblogic.ejb.persistence;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import weblogic.utils.jars.JarLoader;

/**
 * A container-managed persistence type installed in the server: an identifier and version
 * (as named by persistence-use in weblogic-ejb-jar.xml), the vendor jar that supplies it, and
 * the classes loaded from that jar.
 */
public class PersistenceType {
  private final String identifier, version, displayName;
  private final Vendor vendor;
  private ClassFactory classFactory;

  /** The supplier of a persistence type and the jar it ships in. */
  public static class Vendor {
    private final String name;
    private final File sourceFile;

    public Vendor(String name, File sourceFile) { this.name = name; this.sourceFile = sourceFile; }
    public String getName() { return name; }
    public File getSourceFile() { return sourceFile; }
  }

  /** Loads the classes of a persistence type from its vendor jar; a class may be asked for under another name (mapClass). */
  public static class ClassFactory {
    private final ClassLoader loader;
    private final Hashtable map = new Hashtable();

    public ClassFactory(ClassLoader loader) { this.loader = loader; }

    public void mapClass(String name, String className) { map.put(name, className); }

    public Class getClassForName(String name) throws ClassNotFoundException {
      // A name with no mapping is loaded as it stands.
      String real = (String) map.get(name);
      return loader.loadClass(real != null ? real : name);
    }
  }

  public PersistenceType(String identifier, String version, String displayName, Vendor vendor) {
    this.identifier = identifier; this.version = version; this.vendor = vendor;
    // Without a display name, "identifier version" is shown instead, e.g. "RDBMS 1.0".
    this.displayName = displayName != null ? displayName : identifier + " " + version;
  }

  public String getIdentifier() { return identifier; }
  public String getVersion() { return version; }
  public String getDisplayName() { return displayName; }
  public Vendor getVendor() { return vendor; }

  /** The factory over the vendor jar, made on first use. */
  public synchronized ClassFactory getClassFactory() throws IOException {
    // This method is synchronized, so concurrent first callers share a single JarLoader over the
    // vendor jar.
    if (classFactory == null) classFactory = new ClassFactory(new JarLoader(vendor.getSourceFile()));
    return classFactory;
  }

  /**
   * The vendor's deployer for a container-managed entity bean of this type: the class the vendor
   * maps to CMPDeployer's name in the class factory, set up with the bean and its ejb-jar.
   */
  public weblogic.ejb.persistence.spi.CMPDeployer setupDeployer(weblogic.ejb.deployment.dd.EntityBeanDescriptor ebd,
      File ejbJar, Hashtable properties) throws Exception {
    // The vendor jar must map CMPDeployer's name to its implementation, or supply a class of that
    // name. newInstance needs an accessible no-argument constructor.
    weblogic.ejb.persistence.spi.CMPDeployer d = (weblogic.ejb.persistence.spi.CMPDeployer)
      getClassFactory().getClassForName(weblogic.ejb.persistence.spi.CMPDeployer.class.getName()).newInstance();
    // A null table is replaced by an empty one, so the deployer's setup never receives null
    // properties.
    d.setup(ebd, ejbJar, properties == null ? new Hashtable() : properties);
    return d;
  }

  public String toString() { return getDisplayName(); }
}
