package weblogic.ejb.ejbc;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.ejb.internal.MethodInfo;
import weblogic.ejb.internal.NamingConvention;
import weblogic.utils.Getopt2;
import weblogic.utils.compiler.CodeGenerationException;
import weblogic.utils.compiler.CodeGenerator;

/**
 * Writes the container classes of a session or bean-managed entity bean from the templates home.j
 * and eo.j: the home implementation (NamingConvention's <bean>HomeImpl, on StatelessEJBHome or
 * StatefulEJBHome) and the EJBObject (<bean>EOImpl, on StatelessEJBObject or StatefulEJBObject),
 * whose methods call the bean between preInvoke and postInvoke. A stateful or entity create, and
 * an entity finder, run on a fresh context in an EJBObject method the home calls (__homeN).
 * Inputs: one Bean per bean.
 */
public class EJBCodeGenerator extends CodeGenerator {
  /** A session bean to generate for: its classes as loaded from the ejb-jar. */
  public static final class Bean {
    final Class beanClass, homeInterface, remoteInterface;
    final boolean stateful, entity;

    /** A session bean. */
    public Bean(Class beanClass, Class homeInterface, Class remoteInterface, boolean stateful) {
      this(beanClass, homeInterface, remoteInterface, stateful, false);
    }

    /** A session bean, or (entity) a bean-managed entity bean, which lives in a stateful home. */
    public Bean(Class beanClass, Class homeInterface, Class remoteInterface, boolean stateful, boolean entity) {
      this.beanClass = beanClass;
      this.homeInterface = homeInterface;
      this.remoteInterface = remoteInterface;
      // An entity bean always counts as stateful: it gets the stateful bases, and its creates and
      // finders run in the EJBObject.
      this.stateful = stateful || entity;
      this.entity = entity;
    }
  }

  private Bean bean;
  private NamingConvention names;
  private Method method;            // the method being expanded
  private String methodName, signature, methodKind, invocation;
  private Class returnClass;        // what the generated method returns

  public EJBCodeGenerator(Getopt2 opts) { super(opts); }

  public Enumeration outputs(Object[] inputs) {
    Vector v = new Vector();
    for (int i = 0; i < inputs.length; i++) {
      Bean b = (Bean) inputs[i];
      // Each bean yields two sources, home and EJBObject, named by NamingConvention and placed in
      // the bean class's package.
      NamingConvention nc = new NamingConvention(b.beanClass.getName(), b.remoteInterface.getName(), b.homeInterface.getName());
      v.addElement(new BeanOutput(simple(nc.getHomeClassName()) + ".java", "home.j", b));
      v.addElement(new BeanOutput(simple(nc.getEJBObjectClassName()) + ".java", "eo.j", b));
    }
    return v.elements();
  }

  static final class BeanOutput extends Output {
    final Bean bean;

    BeanOutput(String file, String template, Bean bean) {
      super(file, template, packageOf(bean.beanClass.getName()));
      this.bean = bean;
    }
  }

  protected void prepare(Output o) {
    // Sets the bean that every tag method below reads; the tags are valid only for the output
    // prepared last.
    bean = ((BeanOutput) o).bean;
    names = new NamingConvention(bean.beanClass.getName(), bean.remoteInterface.getName(), bean.homeInterface.getName());
  }

  static String packageOf(String cls) {
    int dot = cls.lastIndexOf('.');
    // A class in the default package has no package, and packageDecl then writes nothing; for
    // "a.b.C" this gives "a.b".
    return dot < 0 ? null : cls.substring(0, dot);
  }

  /**
   * For "a.b.C" this gives "C"; a name without a dot comes back whole, because lastIndexOf returns
   * -1.
   */
  static String simple(String cls) { return cls.substring(cls.lastIndexOf('.') + 1); }

  // ---- tags of the class templates

  public String packageDecl() {
    String p = packageOf(bean.beanClass.getName());
    return p == null ? "" : "package " + p + ";";
  }

  public String beanClass() { return javaCodeForType(bean.beanClass); }
  public String homeInterface() { return javaCodeForType(bean.homeInterface); }
  public String remoteInterface() { return javaCodeForType(bean.remoteInterface); }
  public String homeClass() { return simple(names.getHomeClassName()); }
  public String eoClass() { return simple(names.getEJBObjectClassName()); }

  public String homeBase() {
    return bean.stateful ? "weblogic.ejb.internal.StatefulEJBHome" : "weblogic.ejb.internal.StatelessEJBHome";
  }

  public String eoBase() {
    return bean.stateful ? "weblogic.ejb.internal.StatefulEJBObject" : "weblogic.ejb.internal.StatelessEJBObject";
  }

  /** The create methods of the home interface, then an entity's finders: those the EJBObject runs for the home. */
  private Method[] creates() {
    Vector v = new Vector();
    Method[] ms = bean.homeInterface.getMethods();
    // homeMethods and eoMethods each call this method, and the __homeN names match only if both
    // calls list the methods in the same order.
    for (int i = 0; i < ms.length; i++) if (ms[i].getName().equals("create")) v.addElement(ms[i]);
    // The bean.entity test in the loop condition skips finders for session beans; finders come
    // after all creates, so their indexes follow the creates' indexes.
    for (int i = 0; bean.entity && i < ms.length; i++) if (ms[i].getName().startsWith("find")) v.addElement(ms[i]);
    Method[] r = new Method[v.size()];
    v.copyInto(r);
    return r;
  }

  /** The methods of the remote interface that the bean implements (not those of javax.ejb.EJBObject), once per signature. */
  private Method[] businessMethods() {
    Hashtable seen = new Hashtable();
    Vector v = new Vector();
    Method[] ms = bean.remoteInterface.getMethods();
    for (int i = 0; i < ms.length; i++) {
      // EJBObject's own methods are not business methods of the bean, so they are skipped.
      if (ms[i].getDeclaringClass() == javax.ejb.EJBObject.class) continue;
      String sig = MethodInfo.signatureOf(ms[i]);
      // The same signature can arrive twice, through two superinterfaces; put returns null only
      // the first time, so each signature is generated once.
      if (seen.put(sig, sig) == null) v.addElement(ms[i]);
    }
    Method[] r = new Method[v.size()];
    v.copyInto(r);
    return r;
  }

  public String homeMethods() throws CodeGenerationException {
    StringBuffer sb = new StringBuffer();
    Method[] cs = creates();
    for (int i = 0; i < cs.length; i++) {
      setMethod(cs[i], cs[i].getName(), null, null, cs[i].getReturnType());
      // eoHomeMethod reads this index during the parse, so the home method calls the __homeN that
      // eoMethods writes for the same index.
      homeIndex = i;
      // Stateless homes use one rule for every create; stateful and entity homes choose by create
      // versus finder, and for a finder by one or many results.
      String rule = !bean.stateful ? "statelessCreate" : !isFinder(cs[i]) ? "statefulCreate"
        : isMulti(cs[i]) ? "entityMultiFinder" : "entityFinder";
      sb.append(parse(getProductionRule(rule)));
    }
    return sb.toString();
  }

  private static boolean isFinder(Method m) { return m.getName().startsWith("find"); }

  private static boolean isMulti(Method m) {
    // A return type of Enumeration or of any Collection type marks a multi-object finder; anything
    // else marks a single-object finder.
    return m.getReturnType() == java.util.Enumeration.class || java.util.Collection.class.isAssignableFrom(m.getReturnType());
  }

  /** How a multi-object finder returns the Vector found of what it found. */
  public String multiResult() {
    // An Enumeration finder gets an enumerator over found's elements; a Collection or List finder
    // gets found, a Vector, cast to that type.
    return returnClass == java.util.Enumeration.class ? "new weblogic.utils.enumerations.ArrayEnumerator(found.toArray())" : "(" + javaCodeForType(returnClass) + ") found";
  }

  /** An entity home's findByPrimaryKey(Object), which EJBHomeImpl.remove(Object) uses, handed to the typed finder. */
  public String findByPrimaryKeyObject() {
    if (!bean.entity) return "";
    Method[] ms = bean.homeInterface.getMethods();
    for (int i = 0; i < ms.length; i++) {
      Class[] ps = ms[i].getParameterTypes();
      // Only a one-argument findByPrimaryKey with a typed key qualifies; a home that already takes
      // Object gets no bridge, because a bridge would duplicate that method.
      if (ms[i].getName().equals("findByPrimaryKey") && ps.length == 1 && ps[0] != Object.class) {
        // A key of any other type fails the cast with ClassCastException.
        return "\n  public javax.ejb.EJBObject findByPrimaryKey(Object key) throws Exception {\n"
          + "    return findByPrimaryKey((" + javaCodeForType(ps[0]) + ") key);\n  }\n";
      }
    }
    return "";
  }

  private int homeIndex;

  public String eoHomeMethod() { return "__home" + homeIndex; }

  public String eoMethods() throws CodeGenerationException {
    StringBuffer sb = new StringBuffer();
    Method[] bs = businessMethods();
    for (int i = 0; i < bs.length; i++) {
      String call = "((" + beanClass() + ") ctx.getBean())." + bs[i].getName() + "(" + argList(bs[i]) + ");";
      setMethod(bs[i], bs[i].getName(), "BUSINESS_METHOD",
                bs[i].getReturnType() == Void.TYPE ? call : "result = " + call, bs[i].getReturnType());
      sb.append(parse(getProductionRule("businessMethod")));
    }
    // Only stateful beans, entity beans included, get the __homeN methods.
    if (bean.stateful) {
      Method[] cs = creates();
      for (int i = 0; i < cs.length; i++) {
        homeIndex = i;
        String target = "((" + beanClass() + ") ctx.getBean()).", args = "(" + argList(cs[i]) + ");";
        if (isFinder(cs[i])) {        // the primary key(s) the bean finds
          // find<X> calls the bean's ejbFind<X>, so "findByName" becomes "ejbFindByName"; the
          // result is typed Object because the bean returns keys, not EJBObjects.
          setMethod(cs[i], eoHomeMethod(), "CREATE_METHOD", "result = " + target + "ejbF" + cs[i].getName().substring(1) + args, Object.class);
        } else if (bean.entity) {     // ejbCreate gives the key; the bean is bound under it before ejbPostCreate
          // ejbCreate and ejbPostCreate receive the same arguments.
          setMethod(cs[i], eoHomeMethod(), "CREATE_METHOD", "Object pk = " + target + "ejbCreate" + args
                    + "\n      postCreate(ctx, pk, mi);\n      " + target + "ejbPostCreate" + args, Void.TYPE);
        } else {
          // A stateful session has no key of its own; the home's getStatefulSessionKey supplies
          // the key it is bound under.
          setMethod(cs[i], eoHomeMethod(), "CREATE_METHOD", target + "ejbCreate" + args
                    + "\n      postCreate(ctx, ((weblogic.ejb.internal.StatefulEJBHome) ejbHome).getStatefulSessionKey(), mi);", Void.TYPE);
        }
        // Uses the same businessMethod rule as business methods, with CREATE_METHOD as the kind.
        sb.append(parse(getProductionRule("businessMethod")));
      }
    }
    return sb.toString();
  }

  /**
   * Sets the state that every method-rule tag reads; it must run before each parse, because the
   * tags see whatever was set last.
   */
  private void setMethod(Method m, String name, String kind, String call, Class returns) {
    method = m;
    returnClass = returns;
    methodName = name;
    signature = MethodInfo.signatureOf(m);
    methodKind = kind;
    invocation = call;
  }

  // ---- tags of the method rules

  public String methodName() { return methodName; }
  public String signature() { return signature; }
  public String methodKind() { return methodKind; }
  public String invocation() { return invocation; }

  public String returnType() { return javaCodeForType(returnClass); }

  public String params() {
    Class[] ps = method.getParameterTypes();
    StringBuffer sb = new StringBuffer();
    // Parameters are named arg0, arg1 and so on in order, matching argList and the invocation
    // strings.
    for (int i = 0; i < ps.length; i++) sb.append(i == 0 ? "" : ", ").append(javaCodeForType(ps[i])).append(" arg").append(i);
    return sb.toString();
  }

  public String args() { return argList(method); }

  private static String argList(Method m) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < m.getParameterTypes().length; i++) sb.append(i == 0 ? "" : ", ").append("arg").append(i);
    return sb.toString();
  }

  public String throwsClause() {
    Class[] es = method.getExceptionTypes();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < es.length; i++) sb.append(i == 0 ? " throws " : ", ").append(javaCodeForType(es[i]));
    return sb.toString();
  }

  /** Rethrows what postInvoke hands back as it was, when the method may throw it. */
  public String rethrows() {
    Class[] es = method.getExceptionTypes();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < es.length; i++) {
      // RemoteException and RuntimeException subtypes are skipped here, because the two lines
      // after the loop rethrow them anyway.
      if (java.rmi.RemoteException.class.isAssignableFrom(es[i]) || RuntimeException.class.isAssignableFrom(es[i])) continue;
      String t = javaCodeForType(es[i]);
      // Each checked type the method declares is rethrown as that type, so the generated method
      // compiles against its throws clause.
      sb.append("      if (e instanceof ").append(t).append(") throw (").append(t).append(") e;\n");
    }
    sb.append("      if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) e;\n");
    sb.append("      if (e instanceof RuntimeException) throw (RuntimeException) e;\n");
    return sb.toString();
  }

  public String resultDecl() {
    Class r = returnClass;
    if (r == Void.TYPE) return "";
    // result needs an initial value to satisfy definite assignment: int gets "(int) 0", boolean
    // "false", char '\0', and reference types null.
    String init = !r.isPrimitive() ? "null" : r == Boolean.TYPE ? "false" : r == Character.TYPE ? "'\\0'" : "(" + r.getName() + ") 0";
    return "    " + javaCodeForType(r) + " result = " + init + ";\n";
  }

  public String returnStatement() {
    // Matches resultDecl: there is a return only when a result was declared.
    return returnClass == Void.TYPE ? "" : "    return result;\n";
  }
}
