package weblogic.ejb.deployment.dd;

import java.util.Iterator;
import java.util.Map;

/** The "(name value)" text the descriptors' toString methods are made of. */
final class PrintUtils {
  private PrintUtils() {}

  /** One "(name value)" line; with skipNull, nothing for a null value. */
  static String toStringObject(Object o, String name, boolean skipNull) {
    // With skipNull false, a null value still prints, as "(name null)".
    if (o == null && skipNull) return "";
    return "(" + name + " " + o + ")\n";
  }

  /** A collection or map, one element a line. */
  static String toStringObject(Object o, String name) {
    StringBuffer sb = new StringBuffer("(" + name + "\n");
    // A Map prints only its values, not its keys; anything neither Map nor Collection prints whole
    // on one line.
    Iterator it = o instanceof Map ? ((Map) o).values().iterator()
      : o instanceof java.util.Collection ? ((java.util.Collection) o).iterator() : null;
    if (it == null) sb.append(o).append('\n');
    else while (it.hasNext()) sb.append(it.next()).append('\n');
    return sb.append(")\n").toString();
  }

  static String toStringObjectArray(Object[] a, String name) {
    return toStringObject(java.util.Arrays.asList(a), name);
  }
}
