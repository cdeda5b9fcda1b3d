package weblogic.servlet.jsp;

import java.util.Hashtable;

/** A Java block of the generated page: the scripting variables declared in it (name -> class name). */
class Scope {
  String tagName;
  /**
   * Keyed by variable name, so declaring a name again in the same block replaces its class name.
   */
  Hashtable vars = new Hashtable();
}
