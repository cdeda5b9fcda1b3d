package weblogic.servlet.jsp;

/** Bean helpers of the page compiler: type checks and source code that turns a string literal into a property value. */
public class BeanUtils {
  /**
   * The two tables line up by index: Integer.class at 4 pairs with int.
   */
  private static final Class[] WRAPPERS = {Boolean.class, Byte.class, Character.class, Short.class,
    Integer.class, Long.class, Float.class, Double.class};
  private static final Class[] PRIMITIVES = {Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE,
    Integer.TYPE, Long.TYPE, Float.TYPE, Double.TYPE};

  /** True if c (or a superclass) implements the named interface, directly or through other interfaces. */
  public static boolean implementsInterface(Class c, String name) {
    for (; c != null; c = c.getSuperclass()) {
      // Names are compared, so an interface of that name from any class loader matches, and c
      // itself counts.
      if (c.getName().equals(name)) return true;
      Class[] ifs = c.getInterfaces();
      for (int i = 0; i < ifs.length; i++)
        if (implementsInterface(ifs[i], name)) return true;
    }
    return false;
  }

  public static boolean isStringConvertible(Class c) {
    // Object counts because the literal is passed on unchanged.
    return c == String.class || c == Object.class || indexOf(PRIMITIVES, c) >= 0 || indexOf(WRAPPERS, c) >= 0;
  }

  /** Java source of an expression of type c whose value is the string literal expression lit converted. */
  public static String convert(Class c, String lit) {
    if (c == String.class || c == Object.class) return lit;
    // Only the first character is taken, so "yes" gives 'y'.
    if (c == Character.TYPE) return lit + ".charAt(0)";
    if (c == Character.class) return "new java.lang.Character(" + lit + ".charAt(0))";
    int i = indexOf(PRIMITIVES, c);
    // For int this gives "java.lang.Integer.valueOf(lit).intValue()". The primitive's getName is
    // its keyword.
    if (i >= 0) return "java.lang." + shortName(WRAPPERS[i]) + ".valueOf(" + lit + ")." + c.getName() + "Value()";
    if (indexOf(WRAPPERS, c) >= 0) return "java.lang." + shortName(c) + ".valueOf(" + lit + ")";
    throw new IllegalArgumentException("cannot convert a string to " + c.getName());
  }

  private static String shortName(Class c) {
    // Only for java.lang classes, which every table entry is.
    return c.getName().substring("java.lang.".length());
  }

  private static int indexOf(Class[] a, Class c) {
    for (int i = 0; i < a.length; i++)
      if (a[i] == c) return i;
    return -1;
  }
}
