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
 * Writes the container classes of a session bean from the templates home.j and eo.j: the home
 * implementation (NamingConvention's <bean>HomeImpl, on StatelessEJBHome or StatefulEJBHome) and
 * the EJBObject (<bean>EOImpl, on StatelessEJBObject or StatefulEJBObject), whose methods call the
 * bean between preInvoke and postInvoke. Inputs: one Bean per bean.
 */
public class EJBCodeGenerator extends CodeGenerator {
  /** A session bean to generate for: its classes as loaded from the ejb-jar. */
  public static final class Bean {
    final Class beanClass, homeInterface, remoteInterface;
    final boolean stateful;

    public Bean(Class beanClass, Class homeInterface, Class remoteInterface, boolean stateful) {
      this.beanClass = beanClass;
      this.homeInterface = homeInterface;
      this.remoteInterface = remoteInterface;
      this.stateful = stateful;
    }
  }

  private Bean bean;
  private NamingConvention names;
  private Method method;            // the method being expanded
  private String methodName, signature, methodKind, invocation;

  public EJBCodeGenerator(Getopt2 opts) { super(opts); }

  public Enumeration outputs(Object[] inputs) {
    Vector v = new Vector();
    for (int i = 0; i < inputs.length; i++) {
      Bean b = (Bean) inputs[i];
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
    bean = ((BeanOutput) o).bean;
    names = new NamingConvention(bean.beanClass.getName(), bean.remoteInterface.getName(), bean.homeInterface.getName());
  }

  static String packageOf(String cls) {
    int dot = cls.lastIndexOf('.');
    return dot < 0 ? null : cls.substring(0, dot);
  }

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

  /** The create methods of the home interface. */
  private Method[] creates() {
    Vector v = new Vector();
    Method[] ms = bean.homeInterface.getMethods();
    for (int i = 0; i < ms.length; i++) if (ms[i].getName().equals("create")) v.addElement(ms[i]);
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
      if (ms[i].getDeclaringClass() == javax.ejb.EJBObject.class) continue;
      String sig = MethodInfo.signatureOf(ms[i]);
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
      setMethod(cs[i], "create", null, null);
      eoCreateIndex = i;
      sb.append(parse(getProductionRule(bean.stateful ? "statefulCreate" : "statelessCreate")));
    }
    return sb.toString();
  }

  private int eoCreateIndex;

  public String eoCreateName() { return "__create" + eoCreateIndex; }

  public String eoMethods() throws CodeGenerationException {
    StringBuffer sb = new StringBuffer();
    Method[] bs = businessMethods();
    for (int i = 0; i < bs.length; i++) {
      String call = "((" + beanClass() + ") ctx.getBean())." + bs[i].getName() + "(" + argList(bs[i]) + ");";
      setMethod(bs[i], bs[i].getName(), "BUSINESS_METHOD",
                bs[i].getReturnType() == Void.TYPE ? call : "result = " + call);
      sb.append(parse(getProductionRule("businessMethod")));
    }
    if (bean.stateful) {
      Method[] cs = creates();
      for (int i = 0; i < cs.length; i++) {
        eoCreateIndex = i;
        setMethod(cs[i], eoCreateName(), "CREATE_METHOD",
                  "((" + beanClass() + ") ctx.getBean()).ejbCreate(" + argList(cs[i]) + ");\n"
                  + "      postCreate(ctx, ((weblogic.ejb.internal.StatefulEJBHome) ejbHome).getStatefulSessionKey(), mi);");
        sb.append(parse(getProductionRule("businessMethod")));
      }
    }
    return sb.toString();
  }

  private void setMethod(Method m, String name, String kind, String call) {
    method = m;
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

  /** The create method of the EJBObject returns nothing; the others return what the interface says. */
  public String returnType() {
    return "CREATE_METHOD".equals(methodKind) ? "void" : javaCodeForType(method.getReturnType());
  }

  public String params() {
    Class[] ps = method.getParameterTypes();
    StringBuffer sb = new StringBuffer();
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
      if (java.rmi.RemoteException.class.isAssignableFrom(es[i]) || RuntimeException.class.isAssignableFrom(es[i])) continue;
      String t = javaCodeForType(es[i]);
      sb.append("      if (e instanceof ").append(t).append(") throw (").append(t).append(") e;\n");
    }
    sb.append("      if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) e;\n");
    sb.append("      if (e instanceof RuntimeException) throw (RuntimeException) e;\n");
    return sb.toString();
  }

  public String resultDecl() {
    Class r = method.getReturnType();
    if ("CREATE_METHOD".equals(methodKind) || r == Void.TYPE) return "";
    String init = !r.isPrimitive() ? "null" : r == Boolean.TYPE ? "false" : r == Character.TYPE ? "'\\0'" : "(" + r.getName() + ") 0";
    return "    " + javaCodeForType(r) + " result = " + init + ";\n";
  }

  public String returnStatement() {
    return "CREATE_METHOD".equals(methodKind) || method.getReturnType() == Void.TYPE ? "" : "    return result;\n";
  }
}
