package weblogic.servlet.jsp;

/** A translation error in a JSP page or in a tag library it uses (unchecked: code generators throw it anywhere). */
public class JspException extends RuntimeException {
  /**
   * JspCompiler builds its messages as path:line: text.
   */
  public JspException(String msg) {
    super(msg);
  }
}
