package weblogic.ejb.ui.jarbuilder;

import java.lang.reflect.Method;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;

/**
 * One bean of an EJBJarSpec: its entry and the classes it is made of (bean class, home and
 * remote interface, resolved through the jar spec's files). getDD builds the bean's deployment
 * descriptor from them, afresh on every call, so a changed EJB name is taken up.
 */
public class EJBSpec {
  private final BeanEntry entry;
  private final EJBJarSpec jarSpec;

  public EJBSpec(BeanEntry entry, EJBJarSpec jarSpec) {
    this.entry = entry;
    this.jarSpec = jarSpec;
  }

  public BeanEntry getBeanEntry() { return entry; }
  public String getBeanClassName() { return entry.getBeanClassName(); }

  /**
   * A null name and a class the jar's files cannot supply both give null, so every caller must
   * accept null.
   */
  private Class load(String name) {
    if (name == null) return null;
    try {
      return jarSpec.getClass(name);
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  /** The home's method of the given name returning an EJBObject interface (create or findByPrimaryKey), or null. */
  private Method homeMethod(Class home, String name) {
    if (home == null) return null;
    Method[] ms = home.getMethods();
    for (int i = 0; i < ms.length; i++) {
      Class r = ms[i].getReturnType();
      // Only an interface extending javax.ejb.EJBObject qualifies, which is the bean's remote
      // interface.
      if (ms[i].getName().equals(name) && r.isInterface()
          && EJBJarSpec.classForName("javax.ejb.EJBObject").isAssignableFrom(r)) return ms[i];
    }
    return null;
  }

  private Class remote() {
    Class home = load(entry.getHomeName());
    // findByPrimaryKey is tried first for entity homes. create is the fallback and also covers
    // session homes.
    Method m = homeMethod(home, "findByPrimaryKey");
    if (m == null) m = homeMethod(home, "create");
    return m == null ? null : m.getReturnType();
  }

  public Class[] getClasses() {
    Class c = load(getBeanClassName());
    return c == null ? new Class[0] : new Class[] { c };
  }

  public Class[] getInterfaces() {
    Class home = load(entry.getHomeName());
    Class remote = remote();
    // The home comes first, then the remote; classes that cannot be loaded are left out.
    if (home == null) return remote == null ? new Class[0] : new Class[] { remote };
    return remote == null ? new Class[] { home } : new Class[] { home, remote };
  }

  public BeanDescriptor getDD() {
    Class bean = load(getBeanClassName());
    BeanDescriptor dd;
    // A bean class that cannot be loaded is described as a session bean.
    if (bean != null && EJBJarSpec.classForName("javax.ejb.EntityBean").isAssignableFrom(bean)) {
      EntityBeanDescriptor ed = new EntityBeanDescriptor();
      Method find = homeMethod(load(entry.getHomeName()), "findByPrimaryKey");
      // The key class is the type of findByPrimaryKey's single parameter. With another arity, no
      // key class is set.
      if (find != null && find.getParameterTypes().length == 1) {
        ed.setPrimaryKeyClassName(find.getParameterTypes()[0].getName());
      }
      dd = ed;
    } else {
      SessionBeanDescriptor sd = new SessionBeanDescriptor();
      // a stateless session bean's home has only the no-argument create()
      Method[] ms = load(entry.getHomeName()) == null ? new Method[0] : load(entry.getHomeName()).getMethods();
      for (int i = 0; i < ms.length; i++) {
        // One create with arguments is enough to make the bean stateful.
        if (ms[i].getName().equals("create") && ms[i].getParameterTypes().length > 0) sd.setStateful(true);
      }
      dd = sd;
    }
    dd.setEJBName(entry.getEJBName());
    dd.setBeanClassName(getBeanClassName());
    dd.setHomeInterfaceName(entry.getHomeName());
    Class remote = remote();
    if (remote != null) dd.setRemoteInterfaceName(remote.getName());
    // The JNDI name defaults to the EJB name.
    dd.setJNDIName(entry.getEJBName());
    return dd;
  }

  public void dump(String tag) {
    System.err.println(tag);
    System.err.println("    " + entry);
  }

  public String toString() { return "[EJBSpec " + entry + "]"; }
}
