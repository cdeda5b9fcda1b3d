package weblogic.servlet.jsp;

import java.util.Hashtable;

/** Translation-time state of one page, shared by the tag libraries the page uses. */
public class JspContext {
  private final Hashtable attributes = new Hashtable();

  public Object getAttribute(String name) {
    return attributes.get(name);
  }

  public void setAttribute(String name, Object value) {
    // A null value removes the name, so getAttribute then answers null, as for a name never set.
    if (value == null) attributes.remove(name);
    else attributes.put(name, value);
  }
}
