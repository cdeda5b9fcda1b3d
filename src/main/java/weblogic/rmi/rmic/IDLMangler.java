package weblogic.rmi.rmic;

import java.lang.reflect.Method;

/**
 * Names of Java remote methods as IDL operations (the Java-to-IDL mapping), as IIOP requests name
 * them: bean property accessors become _get_x/_set_x, a leading underscore gets a "J" in front,
 * and an overloaded name is followed by "__" and the mangled parameter types.
 */
public final class IDLMangler {
  /**
   * Static helpers only; never instantiated.
   */
  private IDLMangler() {}

  /**
   * Property names win over the other rules, so a getter is never J-prefixed or overload-mangled.
   * For example, getFoo() gives _get_foo, and an overloaded _bar(int) gives J_bar__long.
   */
  public static String getMangledMethodName(Method m) {
    String name = m.getName();
    String prop = propertyName(m);
    if (prop != null) return prop;
    if (name.startsWith("_")) name = "J" + name;
    if (isOverloaded(m)) {
      StringBuffer sb = new StringBuffer(name).append("__");
      Class[] p = m.getParameterTypes();
      for (int i = 0; i < p.length; i++) {
        // Each parameter after the first is preceded by another "__", so f(int, String) gives
        // f__long__CORBA_WStringValue.
        if (i > 0) sb.append("__");
        sb.append(mangleType(p[i]));
      }
      name = sb.toString();
    }
    return name;
  }

  /**
   * getMethods sees public methods only, inherited ones included. A name declared once here but
   * inherited with another signature still counts as overloaded.
   */
  private static boolean isOverloaded(Method m) {
    Method[] all = m.getDeclaringClass().getMethods();
    int n = 0;
    for (int i = 0; i < all.length; i++) if (all[i].getName().equals(m.getName())) n++;
    return n > 1;
  }

  /** _get_x for getX()/isX() (boolean), _set_x for setX(T) with a getter of type T; else null. */
  private static String propertyName(Method m) {
    String n = m.getName();
    Class[] p = m.getParameterTypes();
    Class r = m.getReturnType();
    if (n.startsWith("get") && n.length() > 3 && p.length == 0 && r != Void.TYPE)
      return "_get_" + decapitalize(n.substring(3));
    if (n.startsWith("is") && n.length() > 2 && p.length == 0 && r == Boolean.TYPE)
      return "_get_" + decapitalize(n.substring(2));
    // A setter maps only if getX returns exactly its parameter type, or for a boolean parameter if
    // isX exists.
    if (n.startsWith("set") && n.length() > 3 && p.length == 1 && r == Void.TYPE) {
      String base = n.substring(3);
      try {
        if (m.getDeclaringClass().getMethod("get" + base, new Class[0]).getReturnType() == p[0])
          return "_set_" + decapitalize(base);
      } catch (NoSuchMethodException e) {
      }
      if (p[0] == Boolean.TYPE) {
        try {
          m.getDeclaringClass().getMethod("is" + base, new Class[0]);
          return "_set_" + decapitalize(base);
        } catch (NoSuchMethodException e) {
        }
      }
    }
    return null;
  }

  /** "Foo" -> "foo", but "URL" stays "URL" (two capitals in front). */
  private static String decapitalize(String s) {
    // Callers pass a non-empty string. A single letter is lowered: "X" gives "x".
    if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) return s;
    return Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }

  /**
   * IDL long is 32-bit, so Java int maps to "long" and Java long to "long_long".
   */
  static String mangleType(Class c) {
    if (c.isArray()) {
      int dim = 0;
      Class e = c;
      while (e.isArray()) {
        dim++;
        e = e.getComponentType();
      }
      // Dimensions are counted first. int[][] gives org_omg_boxedRMI_seq2_long.
      if (e.isPrimitive()) return "org_omg_boxedRMI_seq" + dim + "_" + mangleType(e);
      if (e == String.class) return "org_omg_boxedRMI_CORBA_seq" + dim + "_WStringValue";
      String full = e.getName();
      int dot = full.lastIndexOf('.');
      String pkg = dot < 0 ? "" : full.substring(0, dot).replace('.', '_') + "_";
      // java.util.Date[] gives org_omg_boxedRMI_java_util_seq1_Date. A nested Outer$Inner becomes
      // Outer__Inner.
      return "org_omg_boxedRMI_" + pkg + "seq" + dim + "_" + full.substring(dot + 1).replace("$", "__");
    }
    if (c == Boolean.TYPE) return "boolean";
    if (c == Character.TYPE) return "wchar";
    if (c == Byte.TYPE) return "octet";
    if (c == Short.TYPE) return "short";
    if (c == Integer.TYPE) return "long";
    if (c == Long.TYPE) return "long_long";
    if (c == Float.TYPE) return "float";
    if (c == Double.TYPE) return "double";
    if (c == String.class) return "CORBA_WStringValue";
    return c.getName().replace('.', '_').replace("$", "__");
  }
}
