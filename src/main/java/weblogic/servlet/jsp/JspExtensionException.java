package weblogic.servlet.jsp;

/** Raised by a page compiler extension (such as a tag library) while translating a page. */
public class JspExtensionException extends Exception {
  /**
   * This is checked. JspCompiler.tag rethrows it as a JspException carrying the page's line.
   */
  public JspExtensionException(String msg) {
    super(msg);
  }
}
