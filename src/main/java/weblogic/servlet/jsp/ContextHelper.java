package weblogic.servlet.jsp;

import java.util.Properties;

/** An open custom tag waiting for its close tag. */
class ContextHelper {
  /**
   * generate reports tagName when this tag is still open at the end of the page.
   */
  String tagName;
  String varName;
  String intVarName;
  Properties tagAtts;
}
