package weblogic.ejb.compliance;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.SessionBean;
import javax.ejb.SessionSynchronization;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.RoleDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.ejb.utils.ErrorCollectionException;

/**
 * Tests the beans of a deployment unit against rules of the EJB 1.1 specification (bean class,
 * ejbCreate methods, home and remote interfaces, primary key class) and the jar's roles against
 * their principal mappings. Every violation found is collected; the section named is the
 * specification's.
 */
public class EJBComplianceChecker implements ComplianceErrorCodes {

  /** Checks every bean of du, loading its classes with cl; throws all violations together. */
  public void checkDeploymentUnit(DeploymentUnit du, ClassLoader cl) throws ErrorCollectionException {
    // All violations from every bean and role are gathered here. They are thrown once, only if
    // there is any, so callers see every error at the same time.
    ErrorCollectionException errors = new ErrorCollectionException();
    for (Iterator it = du.getAllBeanDescriptors().iterator(); it.hasNext();) {
      BeanDescriptor bd = (BeanDescriptor) it.next();
      // Each bean has its own list. A class that cannot be loaded ends only that bean's checks,
      // and the errors it already found are kept.
      List found = new ArrayList();
      try {
        checkBean(bd, cl, found);
      } catch (ClassNotFoundException e) {
        // The exception's message is placed where the class name goes.
        found.add(new ClassNotFoundException("In EJB " + bd.getEJBName() + ", class " + e.getMessage() + " was not found"));
      }
      for (int i = 0; i < found.size(); i++) errors.add((Exception) found.get(i));
    }
    for (Iterator it = du.getAllRoleDescriptors().iterator(); it.hasNext();) {
      RoleDescriptor rd = (RoleDescriptor) it.next();
      // Each role with no principal mapped gives one error under section 15.3.
      if (rd.getAllSecurityPrincipals().isEmpty()) {
        errors.add(new SecurityRoleCheckerException("15.3", du.getJarFileName(), rd.getName()));
      }
    }
    if (!errors.getExceptions().isEmpty()) throw errors;
  }

  void checkBean(BeanDescriptor bd, ClassLoader cl, List errors) throws ClassNotFoundException {
    String name = bd.getEJBName();
    boolean entity = bd instanceof EntityBeanDescriptor;
    // Every bean that is not an entity bean is treated as a session bean. Its descriptor must
    // therefore be a SessionBeanDescriptor, or the cast below fails.
    String s = entity ? "9.2.2" : "6.10.2";
    // These three loads come before any check, so if one is missing this bean gets no compliance
    // errors, only the not-found error.
    Class bean = cl.loadClass(bd.getBeanClassName());
    Class home = cl.loadClass(bd.getHomeInterfaceName());
    Class remote = cl.loadClass(bd.getRemoteInterfaceName());

    int mod = bean.getModifiers();
    if (!Modifier.isPublic(mod)) errors.add(new ComplianceException(name, s, BEAN_CLASS_NOT_PUBLIC));
    if (Modifier.isFinal(mod)) errors.add(new ComplianceException(name, s, BEAN_CLASS_FINAL));
    if (Modifier.isAbstract(mod)) errors.add(new ComplianceException(name, s, BEAN_CLASS_ABSTRACT));
    try {
      // A missing no-arg constructor and a non-public one give the same error.
      if (!Modifier.isPublic(bean.getConstructor(new Class[0]).getModifiers())) throw new NoSuchMethodException();
    } catch (NoSuchMethodException e) {
      errors.add(new ComplianceException(name, s, BEAN_NO_PUBLIC_NOARG_CONSTRUCTOR));
    }
    try {
      // getDeclaredMethod looks only at the bean class itself, so a finalize inherited from a
      // superclass is not reported.
      bean.getDeclaredMethod("finalize", new Class[0]);
      errors.add(new ComplianceException(name, s, BEAN_DEFINES_FINALIZE));
    } catch (NoSuchMethodException e) {
    }
    // SessionSynchronization is refused for entity beans and for stateless session beans; stateful
    // beans may have it.
    boolean sync = SessionSynchronization.class.isAssignableFrom(bean);
    if (entity) {
      if (!EntityBean.class.isAssignableFrom(bean)) errors.add(new ComplianceException(name, s, NOT_AN_ENTITY_BEAN));
      if (sync) errors.add(new ComplianceException(name, s, ENTITY_WITH_SESSION_SYNCHRONIZATION));
      // The primary key class is loaded after the checks above. If it is missing, the errors
      // already added still count.
      checkPrimaryKey(name, cl.loadClass(((EntityBeanDescriptor) bd).getPrimaryKeyClassName()), errors);
      checkFindByPrimaryKey(name, home, errors);
    } else {
      boolean stateful = ((SessionBeanDescriptor) bd).isStateful();
      if (!SessionBean.class.isAssignableFrom(bean)) errors.add(new ComplianceException(name, s, NOT_A_SESSION_BEAN));
      if (!stateful && sync) errors.add(new ComplianceException(name, s, STATELESS_WITH_SESSION_SYNCHRONIZATION));
      checkSessionCreates(name, stateful, bean, home, errors);
    }
    checkHome(name, entity, remote, home, errors);
    checkRemote(name, entity, bean, remote, errors);
  }

  /**
   * getMethods gives public methods, inherited ones included. The match is on the prefix, so
   * "create" also matches createAccount.
   */
  private static List methodsNamed(Class c, String prefix) {
    List l = new ArrayList();
    Method[] m = c.getMethods();
    for (int i = 0; i < m.length; i++) if (m[i].getName().startsWith(prefix)) l.add(m[i]);
    return l;
  }

  private void checkSessionCreates(String name, boolean stateful, Class bean, Class home, List errors) {
    String s = "6.10.3";
    List creates = new ArrayList();
    // The walk goes from the bean class up to Object. The first method found with a given
    // parameter list wins, so an ejbCreate that overrides a superclass one is counted once.
    java.util.Set sigs = new java.util.HashSet(); // an ejbCreate may be inherited from a superclass (6.10.2)
    for (Class c = bean; c != null; c = c.getSuperclass()) {
      Method[] all = c.getDeclaredMethods();
      for (int i = 0; i < all.length; i++)
        if (all[i].getName().equals("ejbCreate") && sigs.add(java.util.Arrays.asList(all[i].getParameterTypes()))) creates.add(all[i]);
    }
    // A stateful bean needs at least one ejbCreate. A stateless bean needs exactly one, with no
    // parameters: ejbCreate() together with ejbCreate(String) fails.
    if (stateful && creates.isEmpty()) errors.add(new ComplianceException(name, s, STATEFUL_NO_EJBCREATE));
    if (!stateful && (creates.size() != 1 || ((Method) creates.get(0)).getParameterTypes().length != 0)) {
      errors.add(new ComplianceException(name, s, STATELESS_EJBCREATE_NOT_SINGLE_NOARG));
    }
    for (int i = 0; i < creates.size(); i++) {
      Method m = (Method) creates.get(i);
      // Non-public ejbCreates are found here through getDeclaredMethods. The lookup below uses
      // getMethod, which sees only public methods, so a non-public one also leaves its home create
      // unmatched.
      if (!Modifier.isPublic(m.getModifiers())) errors.add(new ComplianceException(name, s, EJBCREATE_NOT_PUBLIC, m));
      if (Modifier.isStatic(m.getModifiers())) errors.add(new ComplianceException(name, s, EJBCREATE_STATIC, m));
      if (m.getReturnType() != Void.TYPE) errors.add(new ComplianceException(name, s, EJBCREATE_NOT_VOID, m));
    }
    // The same count rules apply to the home's create methods, under section 6.10.6.
    List homeCreates = methodsNamed(home, "create");
    if (stateful && homeCreates.isEmpty()) errors.add(new ComplianceException(name, "6.10.6", STATEFUL_HOME_NO_CREATE));
    if (!stateful && (homeCreates.size() != 1 || ((Method) homeCreates.get(0)).getParameterTypes().length != 0)) {
      errors.add(new ComplianceException(name, "6.10.6", STATELESS_HOME_NOT_SINGLE_NOARG_CREATE));
    }
    for (int i = 0; i < homeCreates.size(); i++) {
      Method m = (Method) homeCreates.get(i);
      try {
        // Each home create needs a public ejbCreate with the same parameter types. Return types
        // are not compared here.
        bean.getMethod("ejbCreate", m.getParameterTypes());
      } catch (NoSuchMethodException e) {
        errors.add(new ComplianceException(name, "6.10.6", CREATE_WITHOUT_EJBCREATE, m));
      }
    }
  }

  private void checkHome(String name, boolean entity, Class remote, Class home, List errors) {
    String s = entity ? "9.2.8" : "6.10.6";
    if (!EJBHome.class.isAssignableFrom(home)) errors.add(new ComplianceException(name, s, HOME_NOT_EJBHOME));
    Method[] m = home.getMethods();
    for (int i = 0; i < m.length; i++) {
      // Methods inherited from EJBHome are skipped. Every other home method, findByPrimaryKey
      // included, must declare RemoteException.
      if (m[i].getDeclaringClass() == EJBHome.class) continue;
      if (!throwsRemoteException(m[i])) errors.add(new ComplianceException(name, s, HOME_METHOD_NO_REMOTE_EXCEPTION, m[i]));
      // Any home method whose name starts with "create" must return exactly the remote interface
      // class, not a subtype.
      if (m[i].getName().startsWith("create") && m[i].getReturnType() != remote) {
        errors.add(new ComplianceException(name, s, CREATE_NOT_RETURNING_REMOTE, m[i]));
      }
    }
  }

  private void checkFindByPrimaryKey(String name, Class home, List errors) {
    if (methodsNamed(home, "findByPrimaryKey").isEmpty()) errors.add(new ComplianceException(name, "9.2.8", NO_FIND_BY_PRIMARY_KEY));
  }

  private void checkRemote(String name, boolean entity, Class bean, Class remote, List errors) {
    String s = entity ? "9.2.7" : "6.10.5";
    if (!EJBObject.class.isAssignableFrom(remote)) errors.add(new ComplianceException(name, s, REMOTE_NOT_EJBOBJECT));
    Method[] m = remote.getMethods();
    for (int i = 0; i < m.length; i++) {
      // Methods that come from EJBObject itself need no implementation in the bean.
      if (m[i].getDeclaringClass() == EJBObject.class) continue;
      if (!throwsRemoteException(m[i])) errors.add(new ComplianceException(name, s, REMOTE_METHOD_NO_REMOTE_EXCEPTION, m[i]));
      Method impl;
      try {
        // The bean must have a public method with the same name and parameter types, returning
        // exactly the same type.
        impl = bean.getMethod(m[i].getName(), m[i].getParameterTypes());
      } catch (NoSuchMethodException e) {
        errors.add(new ComplianceException(name, s, REMOTE_METHOD_NOT_IN_BEAN, m[i]));
        // Without a matching bean method there is nothing to compare, so the return-type and
        // synchronized checks are skipped.
        continue;
      }
      if (impl.getReturnType() != m[i].getReturnType()) errors.add(new ComplianceException(name, s, REMOTE_RETURN_TYPE_MISMATCH, m[i]));
      // This is reported under 18.1.2 and names the bean's method, not the interface's.
      if (Modifier.isSynchronized(impl.getModifiers())) errors.add(new ComplianceException(name, "18.1.2", BEAN_METHOD_SYNCHRONIZED, impl));
    }
  }

  private void checkPrimaryKey(String name, Class pk, List errors) {
    String s = "9.2.9";
    if (!java.io.Serializable.class.isAssignableFrom(pk)) errors.add(new ComplianceException(name, s, PK_NOT_SERIALIZABLE, pk));
    try {
      // A hashCode or equals inherited from Object counts as missing, so the key class must
      // override both. java.lang.String passes this check.
      if (pk.getMethod("hashCode", new Class[0]).getDeclaringClass() == Object.class) throw new NoSuchMethodException();
    } catch (NoSuchMethodException e) {
      errors.add(new ComplianceException(name, s, PK_NO_HASHCODE, pk));
    }
    try {
      if (pk.getMethod("equals", new Class[] {Object.class}).getDeclaringClass() == Object.class) throw new NoSuchMethodException();
    } catch (NoSuchMethodException e) {
      errors.add(new ComplianceException(name, s, PK_NO_EQUALS, pk));
    }
  }

  private static boolean throwsRemoteException(Method m) {
    Class[] ex = m.getExceptionTypes();
    // The check passes when a declared type is RemoteException or a superclass of it (IOException,
    // Exception or Throwable). A declared subclass of RemoteException alone does not pass.
    for (int i = 0; i < ex.length; i++) if (ex[i].isAssignableFrom(RemoteException.class)) return true;
    return false;
  }
}
