/*
 * Forwards each incoming request to a backend HTTP server over a raw socket and copies the
 * backend's reply back to the client. init reads the target prefix, a path prefix to strip and two
 * debug switches, and service uses them to build the target URL from the prefix, the trimmed
 * request URI and the query string. service writes an HTTP/1.0 request line and filtered headers,
 * sends a POST body, then parses the status line and headers and streams the body back. Range,
 * entity-tag and keep-alive headers are dropped in both directions, and the client address and
 * HTTPS state travel in added headers. With DebugConfigInfo on, a query beginning with __proxyinfo
 * returns an HTML table describing the target URL instead.
 */
package weblogic.t3.srvr;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.html.HtmlPage;
import weblogic.html.ServletPage;
import weblogic.html.TableElement;
import weblogic.servlet.internal.CookieParser;
import weblogic.servlet.internal.HttpClusterServlet;
import weblogic.servlet.internal.MalformedCookieHeaderException;
import weblogic.servlet.internal.ServletOutputStreamImpl;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.utils.StringUtils;

public class HttpProxyServlet
  extends HttpServlet
{
  /**
   * Set once in init with any trailing slash removed, so adding a request URI that starts with a
   * slash gives a single slash; when null, the request URI itself must be an absolute URL.
   */
  String prefixPath;
  /**
   * Normalized in init to a leading slash and no trailing slash, then stripped from the front of
   * matching request URIs.
   */
  String pathTrim;
  private boolean verbose;
  private boolean debugConfigInfoOn;
  
  /**
   * The pathtrim name is matched case-insensitively by scanning every init parameter, while
   * redirectURL, DebugConfigInfo and verbose must match exactly.
   */
  public void init()
  {
    this.prefixPath = getInitParameter("redirectURL");
    Enumeration paramNames = getInitParameterNames();
    String paramName;
    while (paramNames.hasMoreElements())
    {
      paramName = (String)paramNames.nextElement();
      if (paramName.toLowerCase().equals("pathtrim")) {
        this.pathTrim = getInitParameter(paramName);
      }
    }
    // Example: "proxy/" becomes "/proxy/" and then "/proxy"; an empty value is left as it is and
    // strips nothing in service.
    if ((this.pathTrim != null) && (!this.pathTrim.equals("")))
    {
      if (!this.pathTrim.startsWith("/")) {
        this.pathTrim = ("/" + this.pathTrim);
      }
      if (this.pathTrim.endsWith("/")) {
        this.pathTrim = this.pathTrim.substring(0, this.pathTrim.length() - 1);
      }
    }
    if ((this.prefixPath != null) && 
      (this.prefixPath.endsWith("/"))) {
      this.prefixPath = this.prefixPath.substring(0, this.prefixPath.length() - 1);
    }
    String debugConfigInfo = getInitParameter("DebugConfigInfo");
    // Only the value ON, ignoring case and surrounding spaces, enables the __proxyinfo page.
    this.debugConfigInfoOn = (debugConfigInfo != null) && (debugConfigInfo.trim().equalsIgnoreCase("ON"));
    try
    {
      String verboseParam = getInitParameter("verbose");
      // A missing parameter gives new Boolean(null), which is false, as does any value other than
      // true ignoring case.
      this.verbose = new Boolean(verboseParam).booleanValue();
      if (!this.verbose) {
        return;
      }
      log("verbosity turned on");
    }
    catch (Exception e) {}
  }
  
  /**
   * Writes the CR LF pair that HTTP requires, whatever the platform line separator is.
   */
  private void eol(PrintStream stream)
  {
    stream.write(13);
    stream.write(10);
  }
  
  /**
   * Percent-encodes control characters, space and DEL so the request line keeps exactly three
   * space-separated parts. Example: space (32) gives %20, tab (9) gives %09 with the padding zero,
   * DEL gives %7F; characters above 127 pass unchanged.
   */
  private static String escapeRequestTarget(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++)
    {
      char c = s.charAt(k);
      if ((c <= ' ') || (c == 127)) {
        sb.append(c < 16 ? "%0" : "%").append(Integer.toHexString(c).toUpperCase());
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }
  
  public void service(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    String targetUrl = null;
    // When this servlet is reached through an include, the included target's URI is forwarded
    // instead of the outer request's.
    String requestUri = (String)request.getAttribute("javax.servlet.include.request_uri");
    if (requestUri == null) {
      // The cast needs the container's own request class; any other request type raises
      // ClassCastException here.
      requestUri = ((ServletRequestImpl)request).getUnescapedRequestURI();
    }
    // Example: pathTrim "/proxy" and URI "/proxy/docs/a.html" leave "/docs/a.html".
    if ((this.pathTrim != null) && (requestUri.startsWith(this.pathTrim)) && 
      (this.pathTrim.length() <= requestUri.length())) {
      requestUri = requestUri.substring(this.pathTrim.length());
    }
    // startTime is only read in the finally block's verbose log, so it is set only when verbose.
    long startTime = 0L;
    Socket socket = null;
    try
    {
      if (this.verbose) {
        startTime = System.currentTimeMillis();
      }
      // Checked before any socket is opened, so the info page never forwards the request itself.
      if ((this.debugConfigInfoOn) && (request.getQueryString() != null) && (request.getQueryString().startsWith("__proxyinfo")))
      {
        proxyInfo(request, response);
        return;
      }
      byte[] buffer = new byte[4096];
      if (this.prefixPath == null)
      {
        if (request.getQueryString() != null) {
          targetUrl = requestUri + "?" + request.getQueryString();
        } else {
          targetUrl = requestUri;
        }
      }
      else
      {
        String prefix = this.prefixPath;
        if (request.getQueryString() != null) {
          targetUrl = prefix + requestUri + "?" + request.getQueryString();
        } else {
          targetUrl = prefix + requestUri;
        }
      }
      if (this.verbose) {
        log(Thread.currentThread().getName() + " begin processing request for : " + targetUrl);
      }
      // the backend is always contacted over plain HTTP
      if (targetUrl.startsWith("https")) {
        targetUrl = "http" + targetUrl.substring(5);
      }
      URL url = new URL(targetUrl);
      String host = url.getHost();
      int port = url.getPort();
      if (port == -1) {
        port = 80;
      }
      // A new socket per request, closed in the finally block on every path.
      socket = new Socket(host, port);
      OutputStream socketOut = new BufferedOutputStream(socket.getOutputStream());
      PrintStream printStream = new PrintStream(socketOut);
      // The status and header lines are read with readLine and the body with read, both on this
      // one buffered stream, so body bytes already buffered are not lost.
      DataInputStream socketIn = new DataInputStream(new BufferedInputStream(socket.getInputStream(), 100));
      String method = request.getMethod();
      String file = url.getFile();
      String protocol = request.getProtocol();
      // The body loop below reads until end of stream, which a 1.0 exchange without keep-alive
      // ends by the backend closing the connection.
      if ("HTTP/1.1".equals(protocol)) {
        protocol = "HTTP/1.0";
      }
      // getFile returns the path together with any query string.
      printStream.print(method + " " + escapeRequestTarget(file) + " " + protocol);
      eol(printStream);
      String headerName = null;
      String headerValue = "";
      Enumeration headerNames = request.getHeaderNames();
      while (headerNames.hasMoreElements()) {
        // The loop stops at the first header name whose value is null, so later headers are not
        // forwarded.
        if ((headerValue = request.getHeader(headerName = (String)headerNames.nextElement())) != null)
        {
          // Only Connection with the exact value keep-alive is dropped; any other Connection value
          // is forwarded.
          if ((!"connection".equalsIgnoreCase(headerName)) || (!"keep-alive".equalsIgnoreCase(headerValue)))
          {
            // Range and conditional headers are removed so the backend answers with the full
            // entity.
            if ("Request-Range".equalsIgnoreCase(headerName))
            {
              if (this.verbose) {
                log("ignore Request-Range: " + headerValue);
              }
            }
            else if ("Range".equalsIgnoreCase(headerName))
            {
              if (this.verbose) {
                log("ignore Range: " + headerValue);
              }
            }
            else if ("If-Range".equalsIgnoreCase(headerName))
            {
              if (this.verbose) {
                log("ignore If-Range: " + headerValue);
              }
            }
            else if ("ETag".equalsIgnoreCase(headerName))
            {
              if (this.verbose) {
                log("ignore ETag: " + headerValue);
              }
            }
            else if ("If-Match".equalsIgnoreCase(headerName))
            {
              if (this.verbose) {
                log("ignore If-Match: " + headerValue);
              }
            }
            else if ("If-None-Match".equalsIgnoreCase(headerName))
            {
              if (this.verbose) {
                log("ignore If-None-Match: " + headerValue);
              }
            }
            else if (("Proxy-Client-IP".equalsIgnoreCase(headerName)) || ("WL-Proxy-SSL".equalsIgnoreCase(headerName)))
            {
              if (this.verbose) {
                log("ignore " + headerName + ": " + headerValue);
              }
            }
            else
            {
              printStream.print(headerName + ": " + headerValue);
              eol(printStream);
            }
          }
        }
        else {
          break;
        }
      }
      // The remote address is the one seen by this container.
      printStream.print("Proxy-Client-IP:" + request.getRemoteAddr());
      eol(printStream);
      if (request.getScheme().equalsIgnoreCase("https"))
      {
        printStream.print("WL-Proxy-SSL: true");
        eol(printStream);
      }
      // The blank line ends the header block and must be written before any body bytes.
      eol(printStream);
      // Only POST bodies are forwarded. An unknown length of -1 skips the loop, and it also ends
      // early if the client stream hits end of input.
      if (method.equals("POST"))
      {
        InputStream requestIn = request.getInputStream();
        int read;
        for (int remaining = request.getContentLength(); remaining > 0; remaining -= read)
        {
          read = requestIn.read(buffer);
          if (read < 0) {
            break;
          }
          socketOut.write(buffer, 0, read);
        }
      }
      // Needed because the request line, headers and body all sit in the buffered stream until
      // flushed.
      socketOut.flush();
      ServletOutputStreamImpl responseOut = (ServletOutputStreamImpl)response.getOutputStream();
      // A null status line means the backend closed without replying; no status or headers are set
      // and the body loop sees end of stream at once.
      String statusLine = socketIn.readLine();
      if (statusLine != null)
      {
        // Part 1 is taken as the status code and the parts from index 2 are joined with no
        // separator as the reason; any exception, such as a non-numeric code or too few parts,
        // gives 500.
        String[] statusParts = StringUtils.splitCompletely(statusLine, " ");
        try
        {
          int statusCode = Integer.parseInt(statusParts[1]);
          String reason = "";
          for (int j = 2; j < statusParts.length; j++) {
            reason = reason + statusParts[j];
          }
          response.setStatus(statusCode, reason);
        }
        catch (Exception e)
        {
          response.setStatus(500, "server error");
        }
        String headerLine;
        // The header block ends at the first empty line or at end of stream.
        while (((headerLine = socketIn.readLine()) != null) && (headerLine.length() > 0))
        {
          String[] headerParts = StringUtils.split(headerLine, ':');
          headerParts[0] = headerParts[0].trim();
          headerParts[1] = headerParts[1].trim();
          if ("ETag".equalsIgnoreCase(headerParts[0]))
          {
            if (this.verbose) {
              log("ignore ETag: " + headerParts[1]);
            }
          }
          else if ("Accept-Ranges".equalsIgnoreCase(headerParts[0]))
          {
            if (this.verbose) {
              log("ignore Accept-Ranges: " + headerParts[1]);
            }
          }
          else if (headerParts[0].equalsIgnoreCase("set-cookie"))
          {
            try
            {
              CookieParser cookieParser = new CookieParser(headerParts[1]);
              Enumeration cookies = cookieParser.getCookies();
              while (cookies.hasMoreElements())
              {
                Cookie cookie = (Cookie)cookies.nextElement();
                response.addCookie(cookie);
              }
            }
            catch (MalformedCookieHeaderException e) {}
          }
          else if (!headerParts[0].equalsIgnoreCase("connection"))
          {
            response.setHeader(headerParts[0], headerParts[1]);
          }
        }
      }
      // Copies the body until end of stream; an IOException on read is treated as the end too.
      for (;;)
      {
        int read;
        try
        {
          read = socketIn.read(buffer, 0, buffer.length);
        }
        catch (IOException e)
        {
          break;
        }
        if (read < 0) {
          break;
        }
        responseOut.write(buffer, 0, read);
      }
      // Failures while flushing or closing are ignored so the finally block still runs its cleanup
      // and log.
      try
      {
        responseOut.flush();
      }
      catch (IOException e) {}
      try
      {
        socketIn.close();
      }
      catch (IOException e) {}
    }
    finally
    {
      // Runs for the normal path, the __proxyinfo return and any exception alike.
      if (socket != null) {
        try
        {
          socket.close();
        }
        catch (IOException e) {}
      }
      if (this.verbose) {
        log(Thread.currentThread().getName() + " end processing request for : " + targetUrl + " took " + new Long(System.currentTimeMillis() - startTime).toString() + " millis");
      }
    }
  }
  
  /**
   * Builds the target from prefixPath and the trimmed URI without the query, opens a URLConnection
   * and lists its properties; getContent and getInputStream make it contact the backend. A null
   * prefixPath yields a string starting with null, which fails URL parsing and becomes a
   * ServletException.
   */
  private void proxyInfo(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    String requestUri = ((ServletRequestImpl)request).getUnescapedRequestURI();
    // Here the URI must be longer than pathTrim, so a URI exactly equal to it stays untrimmed.
    if ((this.pathTrim != null) && (requestUri.startsWith(this.pathTrim)) && 
      (this.pathTrim.length() < requestUri.length())) {
      requestUri = requestUri.substring(this.pathTrim.length());
    }
    String targetUrl = this.prefixPath + requestUri;
    URL url;
    try
    {
      url = new URL(targetUrl);
    }
    catch (MalformedURLException e)
    {
      throw new ServletException("Bad URL: " + e);
    }
    URLConnection connection = url.openConnection();
    response.setContentType("text/html");
    response.setHeader("Pragma", "no-cache");
    HtmlPage page = new ServletPage();
    TableElement table = new TableElement();
    page.getBody().addElement(table);
    int i = 0;
    // Any exception stops the listing at that row and adds one final row with the exception text.
    try
    {
      table.addRow(1).setCellAt(i++, 0, "redirectURL=" + this.prefixPath);
      table.addRow(1).setCellAt(i++, 0, "PathTrim=" + this.pathTrim);
      // Rows holding URL text or header values go through escapeHtml before entering the page;
      // numeric and boolean rows do not.
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("url=" + targetUrl));
      table.addRow(1).setCellAt(i++, 0, "getPort = " + url.getPort());
      table.addRow(1).setCellAt(i++, 0, "getProtocol = " + url.getProtocol());
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("getHost = " + url.getHost()));
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("getFile = " + url.getFile()));
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("getRef = " + url.getRef()));
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("toExternalForm = " + url.toExternalForm()));
      table.addRow(1).setCellAt(i++, 0, "getAllowUserInteraction()  = " + connection.getAllowUserInteraction());
      table.addRow(1).setCellAt(i++, 0, "getContent()  = " + connection.getContent());
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("getContentEncoding()  = " + connection.getContentEncoding()));
      table.addRow(1).setCellAt(i++, 0, "getContentLength()  = " + connection.getContentLength());
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("getContentType()  = " + connection.getContentType()));
      table.addRow(1).setCellAt(i++, 0, "getDate() = " + connection.getDate());
      table.addRow(1).setCellAt(i++, 0, "getDefaultAllowUserInteraction()  = " + URLConnection.getDefaultAllowUserInteraction());
      table.addRow(1).setCellAt(i++, 0, "getDefaultUseCaches() = " + connection.getDefaultUseCaches());
      table.addRow(1).setCellAt(i++, 0, "getDoInput() = " + connection.getDoInput());
      table.addRow(1).setCellAt(i++, 0, "getDoOutput() = " + connection.getDoOutput());
      table.addRow(1).setCellAt(i++, 0, "getExpiration() = " + connection.getExpiration());
      table.addRow(1).setCellAt(i++, 0, "getIfModifiedSince() " + connection.getIfModifiedSince());
      table.addRow(1).setCellAt(i++, 0, "getInputStream() = " + connection.getInputStream());
      table.addRow(1).setCellAt(i++, 0, "getLastModified() = " + connection.getLastModified());
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("getURL() = " + connection.getURL()));
      table.addRow(1).setCellAt(i++, 0, "getUseCaches() = " + connection.getUseCaches());
      int j = 0;
      // Header fields are listed in index order until the first index whose key is null.
      while (connection.getHeaderFieldKey(j) != null)
      {
        table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("key/field #" + j + " = " + connection.getHeaderFieldKey(j) + connection.getHeaderField(j)));
        j++;
      }
    }
    catch (Exception e)
    {
      table.addRow(1).setCellAt(i++, 0, HttpClusterServlet.escapeHtml("got exception " + e));
    }
    // The page is written only after the table is complete, including any exception row.
    page.output(response.getOutputStream());
  }
}
