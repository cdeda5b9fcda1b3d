package weblogic.ejb.persistence;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;

import weblogic.Home;
import weblogic.utils.jar.JarFile;
import weblogic.xml.dom.DOMParser;
import weblogic.xml.dom.DOMUtils;

/**
 * The persistence types installed in HOME/lib/persistence: each jar there names the types it
 * supplies in META-INF/persistence-install.xml:
 * persistence-vendor (vendor-name, persistence-type (type-identifier, type-version, display-name?)+).
 * A jar that can't be read adds its error to the PersistenceLoadingException the constructor throws.
 */
public class InstalledPersistence {
  public static final String INSTALL_DESCRIPTOR = "META-INF/persistence-install.xml";
  private final Hashtable types = new Hashtable();

  public InstalledPersistence() throws PersistenceLoadingException {
    this(new File(Home.getPath(), "lib" + File.separator + "persistence"));
  }

  public InstalledPersistence(File dir) throws PersistenceLoadingException {
    PersistenceLoadingException errors = new PersistenceLoadingException();
    String[] names = dir.list();
    for (int i = 0; names != null && i < names.length; i++) {
      if (!names[i].endsWith(".jar")) continue;
      File f = new File(dir, names[i]);
      try {
        load(f);
      } catch (Exception e) {
        errors.add(new IOException(f + ": " + e.getMessage()));
      }
    }
    if (!errors.getExceptions().isEmpty()) throw errors;
  }

  private void load(File jar) throws Exception {
    JarFile jf = new JarFile(jar);
    try {
      Element root = new DOMParser().getDocument(jf, INSTALL_DESCRIPTOR).getDocumentElement();
      PersistenceType.Vendor vendor = new PersistenceType.Vendor(DOMUtils.getOptionalValueByTagName(root, "vendor-name"), jar);
      for (java.util.Iterator it = DOMUtils.getElementsByTagName(root, "persistence-type").iterator(); it.hasNext();) {
        Element t = (Element) it.next();
        PersistenceType pt = new PersistenceType(DOMUtils.getValueByTagName(t, "type-identifier"),
          DOMUtils.getValueByTagName(t, "type-version"), DOMUtils.getOptionalValueByTagName(t, "display-name"), vendor);
        types.put(key(pt.getIdentifier(), pt.getVersion()), pt);
      }
    } finally {
      jf.close();
    }
  }

  private static String key(String id, String version) { return id + "\u0000" + version; }

  /** The installed type of that identifier and version, or null. */
  public PersistenceType getInstalledType(String identifier, String version) {
    return (PersistenceType) types.get(key(identifier, version));
  }

  public Enumeration getInstalledTypes() { return types.elements(); }
}
