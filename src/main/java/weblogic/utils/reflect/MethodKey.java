package weblogic.utils.reflect;

import java.lang.reflect.Method;

/**
 * Identifies a method by its name and parameter types, whatever class declares it, so the same
 * method reached through two interfaces gives one key. toString() is name(type,type,...).
 */
public final class MethodKey {
    private final String key;

    /**
     * Return type and declaring class are left out, so foo(int) in any class gives the same key.
     */
    public MethodKey(Method m) {
        StringBuffer sb = new StringBuffer(m.getName()).append('(');
        Class[] p = m.getParameterTypes();
        for (int i = 0; i < p.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(typeName(p[i]));
        }
        key = sb.append(')').toString();
    }

    /**
     * Arrays are written as in source: int[][] gives "int[][]", not the JVM's "[[I", and
     * foo(String[]) keys as "foo(java.lang.String[])".
     */
    private static String typeName(Class c) {
        return c.isArray() ? typeName(c.getComponentType()) + "[]" : c.getName();
    }

    public boolean equals(Object o) {
        return o instanceof MethodKey && ((MethodKey) o).key.equals(key);
    }

    public int hashCode() {
        return key.hashCode();
    }

    public String toString() {
        return key;
    }
}
