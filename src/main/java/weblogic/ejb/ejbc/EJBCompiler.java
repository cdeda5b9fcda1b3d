package weblogic.ejb.ejbc;

import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;

import weblogic.ejb.compliance.ComplianceCheckerFactory;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DescriptorLoader;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.ejb.utils.ErrorCollectionException;
import weblogic.utils.BadOptionException;
import weblogic.utils.Classpath;
import weblogic.utils.Getopt2;
import weblogic.utils.compiler.CompilerInvoker;
import weblogic.utils.jar.JarFile;

/**
 * The EJB compiler behind weblogic.ejbc. compileEJB unpacks the ejb-jar into the output directory
 * (-d; not with -nodeploy), generates the home and EJBObject classes of its session and
 * bean-managed entity beans and
 * compiles them against the jar; createClientJar puts the classes a client needs (home and
 * remote interfaces, primary keys and the jar's classes their methods use) into the output directory.
 */
public class EJBCompiler implements EJBC {
  private final Getopt2 opts;
  private DeploymentUnit du;
  private File sourceJar;
  private ClassLoader loader;

  public EJBCompiler(Getopt2 opts) { this.opts = opts; }

  public void setupEJB(DeploymentUnit du, File sourceJar) throws Exception {
    this.sourceJar = sourceJar;
    // The jar's classes load through this loader; its parent is ejbc's own loader, so types
    // present in both resolve to ejbc's copies.
    this.loader = new URLClassLoader(new URL[] { sourceJar.toURI().toURL() }, getClass().getClassLoader());
    if (du == null) {
      JarFile jf = new JarFile(sourceJar);
      try {
        // Without a given unit, the jar's own descriptors are read; the jar is closed even if
        // reading fails.
        du = new DescriptorLoader(jf).createDeploymentUnit();
      } finally {
        jf.close();
      }
    }
    this.du = du;
  }

  private File outputDir() {
    String d = opts.getOption("d");
    // Without -d, output goes to the current directory.
    return new File(d == null ? "." : d);
  }

  /** The session beans of the jar as the generator takes them; problems go into errors. */
  Object[] beans(ErrorCollectionException errors) {
    Vector v = new Vector();
    for (Iterator it = du.getAllBeanDescriptors().iterator(); it.hasNext();) {
      BeanDescriptor bd = (BeanDescriptor) it.next();
      boolean entity = bd instanceof EntityBeanDescriptor;
      // Container-managed entity beans are reported and skipped, so the remaining beans are still
      // checked and all problems are reported together.
      if (entity && !((EntityBeanDescriptor) bd).isBeanManagedPersistence()) {
        errors.add(new Exception("Bean " + bd.getEJBName() + ": container-managed persistence needs its persistence type's store; "
          + "this ejbc generates session and bean-managed entity beans only"));
        continue;
      }
      try {
        v.addElement(new EJBCodeGenerator.Bean(loader.loadClass(bd.getBeanClassName()), loader.loadClass(bd.getHomeInterfaceName()),
          loader.loadClass(bd.getRemoteInterfaceName()), !entity && ((SessionBeanDescriptor) bd).isStateful(), entity));
      } catch (ClassNotFoundException e) {
        errors.add(new Exception("Bean " + bd.getEJBName() + ": class " + e.getMessage() + " not found in " + sourceJar));
      }
    }
    return v.toArray();
  }

  public void compileEJB() throws Exception {
    File out = outputDir();
    // Unpacking first puts the jar's classes in the output directory next to the generated ones.
    if (!opts.hasOption("nodeploy")) unpack(null);
    ErrorCollectionException errors = new ErrorCollectionException();
    Object[] beans = beans(errors);
    // Stops before compliance checking and generation if any bean was unsupported or failed to
    // load.
    if (!errors.isEmpty()) throw errors;
    ComplianceCheckerFactory.getComplianceChecker().checkDeploymentUnit(du, loader);
    Vector sources = new EJBCodeGenerator(opts).generate(beans);
    String[] files = new String[sources.size()];
    for (int i = 0; i < files.length; i++) files[i] = ((File) sources.elementAt(i)).getPath();
    CompilerInvoker ci = new CompilerInvoker(opts);
    // The compile classpath is the given or current classpath, then the jar, then the output
    // directory; opts keeps this value after the call.
    String cp = Classpath.append(Classpath.append(opts.getOption("classpath", Classpath.get()), sourceJar.getAbsolutePath()), out.getAbsolutePath());
    try {
      opts.setOption("classpath", cp);
    } catch (BadOptionException e) {
      throw new weblogic.utils.AssertionError(e);
    }
    ci.setNoExit(true);
    ci.compile(files);
  }

  public void createClientJar() throws Exception {
    Hashtable wanted = new Hashtable();
    for (Iterator it = du.getAllBeanDescriptors().iterator(); it.hasNext();) {
      BeanDescriptor bd = (BeanDescriptor) it.next();
      addClientClass(wanted, bd.getHomeInterfaceName());
      addClientClass(wanted, bd.getRemoteInterfaceName());
      // Only entity beans have a primary key class to add.
      if (bd instanceof EntityBeanDescriptor) addClientClass(wanted, ((EntityBeanDescriptor) bd).getPrimaryKeyClassName());
    }
    unpack(wanted);
  }

  private void addClientClass(Hashtable wanted, String name) throws ClassNotFoundException {
    // A null name adds nothing; a name the jar cannot load throws ClassNotFoundException.
    if (name != null) addClientClass(wanted, loader.loadClass(name));
  }

  /** Adds a class of the jar and, for an interface, the jar's classes its methods use; for a class, its superclass and field types. */
  private void addClientClass(Hashtable wanted, Class c) {
    while (c.isArray()) c = c.getComponentType();
    // Arrays count as their element type; primitives, classes already added and classes not from
    // this jar stop the walk, which also ends cycles.
    if (c.isPrimitive() || wanted.containsKey(entryName(c.getName())) || !inJar(c.getName())) return;
    // Keyed by entry path, such as "a/b/Key.class", so unpack can match jar entry names directly.
    wanted.put(entryName(c.getName()), c);
    if (!c.isInterface()) {
      // A class loaded from the jar always has a superclass, so this is never null; Object itself
      // stops at inJar.
      addClientClass(wanted, c.getSuperclass());
      java.lang.reflect.Field[] fs = c.getDeclaredFields();
      // Covers every declared field, private ones included.
      for (int i = 0; i < fs.length; i++) addClientClass(wanted, fs[i].getType());
      return;
    }
    Class[] is = c.getInterfaces();
    for (int i = 0; i < is.length; i++) addClientClass(wanted, is[i]);
    // getMethods includes inherited interface methods as well.
    Method[] ms = c.getMethods();
    for (int i = 0; i < ms.length; i++) {
      addClientClass(wanted, ms[i].getReturnType());
      Class[] ts = ms[i].getParameterTypes();
      for (int j = 0; j < ts.length; j++) addClientClass(wanted, ts[j]);
      ts = ms[i].getExceptionTypes();
      for (int j = 0; j < ts.length; j++) addClientClass(wanted, ts[j]);
    }
  }

  private boolean inJar(String className) {
    URL u = loader.getResource(entryName(className));
    // A class counts as the jar's only if the loader finds it inside a file with this jar's name;
    // a copy of the same class elsewhere on the classpath is left out.
    return u != null && "jar".equals(u.getProtocol()) && u.getPath().indexOf(sourceJar.getName() + "!") >= 0;
  }

  private static String entryName(String className) { return className.replace('.', '/') + ".class"; }

  /** Copies the jar's entries (only those named in which, if given) into the output directory. */
  private void unpack(Hashtable which) throws IOException {
    File out = outputDir();
    JarFile jf = new JarFile(sourceJar);
    try {
      for (Enumeration e = jf.entries(); e.hasMoreElements();) {
        JarEntry je = (JarEntry) e.nextElement();
        // Directories are skipped; mkdirs creates them for the files inside.
        if (je.isDirectory() || (which != null && !which.containsKey(je.getName()))) continue;
        File f = new File(out, je.getName().replace('/', File.separatorChar));
        // Refuses any entry whose name resolves outside the output directory, such as one
        // containing "../".
        if (!f.getCanonicalPath().startsWith(out.getCanonicalPath() + File.separator)) {
          throw new IOException("Entry " + je.getName() + " lies outside " + out);
        }
        // Creates the entry's parent folders; an existing file at the same path is overwritten.
        f.getParentFile().mkdirs();
        InputStream in = jf.getInputStream(je);
        OutputStream os = new FileOutputStream(f);
        try {
          byte[] buf = new byte[8192];
          for (int n; (n = in.read(buf)) > 0;) os.write(buf, 0, n);
        } finally {
          // Both streams close even if the copy fails; the jar itself closes in the outer finally.
          os.close();
          in.close();
        }
      }
    } finally {
      jf.close();
    }
  }
}
