package weblogic.servlet.jsp;

import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/** The server's JSP factory: hands pages their PageContext. */
public class JspFactoryImpl extends JspFactory {
  private static final JspEngineInfo INFO = new JspEngineInfo() {
    public String getSpecificationVersion() { return "1.1"; }
  };

  /** Installs this factory as the default one, once. */
  public static synchronized void init() {
    // The instanceof check keeps an installed factory on repeat calls. Synchronization lets
    // concurrent callers install only one.
    if (!(JspFactory.getDefaultFactory() instanceof JspFactoryImpl)) JspFactory.setDefaultFactory(new JspFactoryImpl());
  }

  public PageContext getPageContext(Servlet servlet, ServletRequest req, ServletResponse rsp, String errorPage,
                                    boolean needsSession, int bufferSize, boolean autoFlush) {
    PageContextImpl pc = new PageContextImpl();
    try {
      pc.initialize(servlet, req, rsp, errorPage, needsSession, bufferSize, autoFlush);
    } catch (java.io.IOException e) {
      // getPageContext cannot throw IOException, so initialize's IOException is rethrown
      // unchecked.
      throw new IllegalStateException(e.toString());
    }
    return pc;
  }

  /**
   * A null context is ignored.
   */
  public void releasePageContext(PageContext pc) { if (pc != null) pc.release(); }

  public JspEngineInfo getEngineInfo() { return INFO; }
}
