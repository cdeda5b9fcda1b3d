package weblogic.servlet.jsp;

import javax.servlet.ServletException;
import weblogic.servlet.internal.ServletStubImpl;

/**
 * Thrown from a page servlet's service to have its context map pattern to sstub (registered once) and
 * the request handed to that stub.
 */
public class AddToMapException extends ServletException {
  /**
   * The fields are public final so the catcher reads them directly.
   */
  public final String pattern;
  public final ServletStubImpl sstub;

  public AddToMapException(String pattern, ServletStubImpl sstub) {
    super("add " + pattern + " to the servlet map");
    this.pattern = pattern;
    this.sstub = sstub;
  }
}
