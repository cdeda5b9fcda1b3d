package weblogic.servlet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import weblogic.boot.Source;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.ServletOutputStreamUtil;
import weblogic.servlet.internal.ServletRequestImpl;

/**
 * Serves the files of its context's document root (the context's default servlet, weblogic.httpd.defaultServlet):
 * GET and HEAD (and a forwarded POST) of the file the request URI names below the context path, with its type from the context's
 * MIME map; 304 when it has not changed since If-Modified-Since; 404 when there is no such file (or it is a
 * folder, or under WEB-INF or META-INF).
 */
public class FileServlet extends HttpServlet {
  protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    // Inside an include, the request URI is the including page's, so the included path comes from
    // this attribute.
    String path = (String) req.getAttribute("javax.servlet.include.request_uri");
    if (path == null) path = ((ServletRequestImpl) req).getUnescapedRequestURI();
    // Strip the context path: /app/img/a.gif in context /app looks up /img/a.gif.
    path = path.substring(req.getContextPath().length());
    Source s = ((ServletContextImpl) getServletContext()).getResourceAsSource(path, true);
    InputStream in = null;
    try {
      if (s != null) in = s.getInputStream();
    } catch (FileNotFoundException e) { // a folder
    }
    if (in == null) {
      rsp.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    try {
      long modified = s.lastModified() / 1000 * 1000; // HTTP dates have whole seconds
      long since = -1;
      try {
        since = req.getDateHeader("If-Modified-Since");
      } catch (IllegalArgumentException e) { // not a date: sent in full
      }
      // since is -1 without the header, so any real time is sent in full; a client echoing
      // Last-Modified (12:00:00.900 cut to 12:00:00) gets 304.
      if (since >= modified) {
        rsp.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
        return;
      }
      rsp.setContentType(getServletContext().getMimeType(path));
      rsp.setDateHeader("Last-Modified", modified);
      // The file length is cut to int, and the same value is used for both the header and the
      // copy.
      rsp.setContentLength((int) s.length());
      try {
        ServletOutputStreamUtil.writeStream(rsp.getOutputStream(), in, (int) s.length());
      } catch (IllegalStateException e) { // included by a page that took the writer
        // The bytes are decoded with the response's encoding and written as characters; in is
        // still closed by the finally below.
        Reader r = new InputStreamReader(in, rsp.getCharacterEncoding());
        PrintWriter w = rsp.getWriter();
        char[] c = new char[4096];
        for (int n; (n = r.read(c)) > 0; ) w.write(c, 0, n);
      }
    } finally {
      in.close();
    }
  }

  /** A POST forwarded to a file (an error or login page) gets the file. */
  protected void doPost(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    doGet(req, rsp);
  }

  /** The response sends no body for HEAD; the headers are GET's. */
  protected void doHead(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    doGet(req, rsp);
  }
}
