package weblogic.ejb.pstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBContext;
import javax.ejb.FinderException;

import com.sun.java.util.collections.Iterator;

import weblogic.Home;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.extensions.EJBStore;
import weblogic.ejb.extensions.Query;
import weblogic.ejb.internal.StatefulEJBCache;

/**
 * The swap store of stateful session beans, outside transactions: a passivated bean is serialized
 * to one file per key in its home's directory (param persistentDirectoryRoot, default
 * HOME/pstore, then the home's JNDI name). It is also the home's bean cache.
 */
public class nonTxPSFile extends StatefulEJBCache implements EJBStore, ExtendedPersistentStore {
  private File persistDir;
  private ClassLoader loader;

  /** Stands in the stream for the bean's reference to its context. */
  private static final class ContextRef implements Serializable {
    /**
     * Carries no state; retrieve swaps it back for whatever context the reactivated bean is given.
     */
    private static final long serialVersionUID = 1L;
  }

  public void setup(Class beanClass, Field[] managedFields, Hashtable props) throws Exception {
    loader = beanClass.getClassLoader();
    String root = props == null ? null : (String) props.get("persistentDirectoryRoot");
    // A directory already chosen by the home form of setup is kept. Otherwise the root itself is
    // used, without any JNDI-name part.
    if (persistDir == null) persistDir = new File(root != null ? root : new File(Home.getPath(), "pstore").getPath());
    // Fails setup when the directory can't be created, instead of failing at the first store.
    if (!persistDir.isDirectory() && !persistDir.mkdirs()) throw new IOException("Cannot create directory " + persistDir);
  }

  public void setup(EJBHome home, Class beanClass, BeanDescriptor bd, Hashtable params) throws Exception {
    String root = params == null ? null : (String) params.get("persistentDirectoryRoot");
    // A '/' in the JNDI name would create nested directories, so "ejb/Trader" becomes directory
    // "ejb_Trader" under the root.
    persistDir = new File(root != null ? root : new File(Home.getPath(), "pstore").getPath(),
                          home.getJNDINameAsString().replace('/', '_'));
    // persistDir must be set before this call, or that setup would fall back to the bare root.
    setup(beanClass, null, params);
    setup(home, bd, true);
  }

  public File getPersistDir() { return persistDir; }

  private File file(Object key) {
    StringBuffer sb = new StringBuffer();
    String s = String.valueOf(key);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // The file name is derived from String.valueOf(key): every character other than letters,
      // digits, '_' and '-' becomes '_'. For example, "a.b/c" becomes "a_b_c.ser", so the keys
      // "a.b" and "a/b" share one file.
      sb.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' ? c : '_');
    }
    return new File(persistDir, sb.append(".ser").toString());
  }

  public void store(Object key, Object bean) throws Exception {
    OutputStream fos = new FileOutputStream(file(key));
    try {
      // Every EJBContext the bean reaches is written as a ContextRef, so the context itself is
      // never serialized.
      ObjectOutputStream out = new ObjectOutputStream(fos) {
        { enableReplaceObject(true); }
        protected Object replaceObject(Object o) { return o instanceof EJBContext ? new ContextRef() : o; }
      };
      out.writeObject(bean);
      out.flush();
    } finally {
      fos.close();
    }
  }

  public Object retrieve(Object key, final EJBContext ctx) throws Exception {
    InputStream fis = new FileInputStream(file(key));
    try {
      ObjectInputStream in = new ObjectInputStream(fis) {
        { enableResolveObject(true); }
        // Each ContextRef comes back as ctx, the context of the bean being activated.
        protected Object resolveObject(Object o) { return o instanceof ContextRef ? ctx : o; }
        protected Class resolveClass(ObjectStreamClass d) throws IOException, ClassNotFoundException {
          // Classes are resolved through the bean class's loader, so bean classes the default
          // loader can't see still load. They are not initialized here. Without a prior setup,
          // default resolution applies.
          return loader == null ? super.resolveClass(d) : Class.forName(d.getName(), false, loader);
        }
      };
      return in.readObject();
    } finally {
      fis.close();
    }
  }

  public boolean exists(Object key) { return file(key).isFile(); }

  /**
   * A missing file or a failed delete is ignored.
   */
  public void remove(Object key) { file(key).delete(); }

  public void purge() {
    File[] fs = persistDir == null ? null : persistDir.listFiles();
    // Only ".ser" files are deleted; any other file in the directory is left alone.
    for (int i = 0; fs != null && i < fs.length; i++) if (fs[i].getName().endsWith(".ser")) fs[i].delete();
  }

  /**
   * No query languages: session beans can't be found by query, and both finders below always
   * throw.
   */
  public String[] getQueryLanguages() { return new String[0]; }

  public Iterator findByQuery(Query query) throws FinderException, RemoteException {
    throw new FinderException("Session beans cannot be found by query");
  }

  public EJBObject findOneByQuery(Query query) throws FinderException, RemoteException {
    throw new FinderException("Session beans cannot be found by query");
  }
}
