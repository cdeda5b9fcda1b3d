package weblogic.servlet.internal;

import java.io.IOException;
import java.io.InputStream;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the images of the server's own pages (the class-path resources under weblogic/admin/images):
 * /servletimages/NAME sends image NAME, typed by the context's MIME map; an unknown name is 404.
 */
public class InternalImageServlet extends HttpServlet {
  private static final String IMAGES = "/weblogic/admin/images";

  protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    String name = req.getPathInfo();
    // A missing name, a bare "/" or a name holding ".." is not looked up and gets 404; others
    // resolve under IMAGES, so /logo.gif becomes /weblogic/admin/images/logo.gif.
    InputStream in = name == null || name.length() < 2 || name.indexOf("..") >= 0 ? null : getClass().getResourceAsStream(IMAGES + name);
    if (in == null) {
      rsp.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    try {
      rsp.setContentType(getServletContext().getMimeType(name));
      ServletOutputStreamUtil.writeStream(rsp.getOutputStream(), in, -1);
    } finally {
      in.close();
    }
  }
}
