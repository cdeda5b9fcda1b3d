package weblogic.net.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.util.Vector;
import weblogic.utils.encoders.BASE64Encoder;

/**
 * An HTTP/1.0 client connection over a plain socket: the request body is buffered and sent with its
 * Content-Length when the response is first asked for; the response head is parsed into the header fields.
 */
public class HttpURLConnection extends java.net.HttpURLConnection {
  private Socket sock;
  private ByteArrayOutputStream body;
  private InputStream in;
  private final Vector keys = new Vector(), values = new Vector();

  public HttpURLConnection(URL u) {
    super(u);
  }

  /**
   * Credentials for host:port in the "Authorization" value form ("Basic base64(user:password)"), asked of
   * the installed java.net.Authenticator. challenge is a scheme or a WWW/Proxy-Authenticate value
   * ("Basic realm=..."). Returns null for a scheme other than Basic; throws if no credentials are given.
   */
  public static String getAuthInfo(String host, int port, String challenge) throws HttpUnauthorizedException {
    // challenge must not be null.
    String c = challenge.trim();
    int sp = c.indexOf(' ');
    String scheme = sp < 0 ? c : c.substring(0, sp);
    if (!scheme.equalsIgnoreCase("Basic")) return null;
    String realm = null;
    int r = c.toLowerCase().indexOf("realm=");
    if (r >= 0) {
      realm = c.substring(r + 6).trim();
      // `realm="a b"` gives a b. With no closing quote, indexOf is -1 and the realm is empty. An
      // unquoted realm takes the rest of the value.
      if (realm.startsWith("\"")) realm = realm.substring(1, Math.max(1, realm.indexOf('"', 1)));
    }
    InetAddress addr = null;
    try {
      // If the name doesn't resolve, addr stays null and the Authenticator is asked by name only.
      addr = InetAddress.getByName(host);
    } catch (IOException e) {
      // asked by name only
    }
    // Returns null when no Authenticator is installed, which ends in the exception below.
    PasswordAuthentication pa = Authenticator.requestPasswordAuthentication(host, addr, port, "http", realm, scheme);
    if (pa == null) throw new HttpUnauthorizedException("no credentials for " + host + ":" + port);
    String up = pa.getUserName() + ":" + new String(pa.getPassword());
    try {
      return "Basic " + new BASE64Encoder().encodeBuffer(up.getBytes("ISO-8859-1")).trim();
    } catch (java.io.UnsupportedEncodingException e) {
      // Every Java platform supports ISO-8859-1, so this is not reached.
      throw new Error(e.toString());
    }
  }

  public void connect() throws IOException {
    if (connected) return;
    // No port in the URL means 80. A read timeout of 0 leaves reads without a limit.
    sock = new Socket(url.getHost(), url.getPort() < 0 ? 80 : url.getPort());
    if (getReadTimeout() > 0) sock.setSoTimeout(getReadTimeout());
    connected = true;
  }

  public OutputStream getOutputStream() throws IOException {
    if (!doOutput) throw new ProtocolException("output not enabled: setDoOutput(true)");
    if (in != null) throw new ProtocolException("response already read");
    // Writing a body turns a GET into a POST.
    if (method.equals("GET")) method = "POST";
    // The body stays in memory and is sent only when the response is first read.
    if (body == null) body = new ByteArrayOutputStream();
    return body;
  }

  public InputStream getInputStream() throws IOException {
    readResponse();
    // For 4xx and 5xx codes the body is available only through getErrorStream.
    if (responseCode >= 400) throw new java.io.FileNotFoundException(url + ": " + responseCode + " " + responseMessage);
    return in;
  }

  public InputStream getErrorStream() {
    // Before the response is read, responseCode still has its initial value, so this gives null.
    return responseCode >= 400 ? in : null;
  }

  public int getResponseCode() throws IOException {
    readResponse();
    return responseCode;
  }

  public String getHeaderField(String name) {
    try {
      readResponse();
    } catch (IOException e) {
      return null;
    }
    // Scanned from the end, so the last of repeated headers wins.
    for (int i = keys.size() - 1; i >= 0; i--)
      if (name.equalsIgnoreCase((String) keys.elementAt(i))) return (String) values.elementAt(i);
    return null;
  }

  public String getHeaderFieldKey(int n) {
    try {
      readResponse();
    } catch (IOException e) {
      return null;
    }
    // Keys are numbered from 1. The status line has index 0 in getHeaderField(int) and no key.
    return n > 0 && n <= keys.size() ? (String) keys.elementAt(n - 1) : null;
  }

  public String getHeaderField(int n) {
    try {
      readResponse();
    } catch (IOException e) {
      return null;
    }
    if (n == 0) return statusLine;
    return n > 0 && n <= values.size() ? (String) values.elementAt(n - 1) : null;
  }

  private String statusLine;

  private synchronized void readResponse() throws IOException {
    // The request is sent only once; later calls reuse the parsed head.
    if (in != null) return;
    boolean wasConnected = connected;
    // getRequestProperties throws once connected, so the flag is lowered around the call.
    connected = false;
    java.util.Map props = getRequestProperties();
    connected = wasConnected;
    connect();
    HttpOutputStream o = new HttpOutputStream(sock.getOutputStream());
    String file = url.getFile();
    // getFile includes the query. An empty path is sent as "/".
    o.println(method + " " + (file.length() == 0 ? "/" : file) + " HTTP/1.0");
    o.println("Host: " + url.getHost() + (url.getPort() < 0 ? "" : ":" + url.getPort()));
    for (java.util.Iterator i = props.keySet().iterator(); i.hasNext();) {
      String k = (String) i.next();
      for (java.util.Iterator v = ((java.util.List) props.get(k)).iterator(); v.hasNext();)
        o.println(k + ": " + v.next());
    }
    if (body != null) o.println("Content-Length: " + body.size());
    o.println();
    if (body != null) body.writeTo(o);
    o.flush();
    // Head and body share this buffer, so body bytes read ahead while parsing the head remain for
    // the caller.
    InputStream is = new BufferedInputStream(sock.getInputStream());
    statusLine = readLine(is);
    if (statusLine == null || !statusLine.startsWith("HTTP/"))
      throw new ProtocolException("bad response line from " + url + ": " + statusLine);
    // "HTTP/1.0 200 OK" gives code 200 and message "OK"; "HTTP/1.0 204" gives an empty message. A
    // missing code is a ProtocolException.
    String[] parts = statusLine.split(" ", 3);
    try {
      responseCode = Integer.parseInt(parts[1]);
    } catch (RuntimeException e) {
      throw new ProtocolException("bad status: " + statusLine);
    }
    responseMessage = parts.length > 2 ? parts[2] : "";
    String line;
    // The head ends at an empty line or end of stream. Lines with no colon, or starting with one,
    // are dropped, and continuation lines are not joined.
    while ((line = readLine(is)) != null && line.length() > 0) {
      int c = line.indexOf(':');
      if (c <= 0) continue;
      keys.addElement(line.substring(0, c).trim());
      values.addElement(line.substring(c + 1).trim());
    }
    in = is;
  }

  /**
   * Bytes are read as ISO-8859-1 characters, and CRs are dropped. null only at end of stream with
   * nothing read.
   */
  private static String readLine(InputStream is) throws IOException {
    StringBuffer sb = new StringBuffer();
    int c;
    while ((c = is.read()) != -1 && c != '\n')
      if (c != '\r') sb.append((char) c);
    return c == -1 && sb.length() == 0 ? null : sb.toString();
  }

  public void disconnect() {
    try {
      if (sock != null) sock.close();
    } catch (IOException e) {
      // closing anyway
    }
    // After disconnect the closed socket is not reused.
    connected = false;
  }

  public boolean usingProxy() {
    return false;
  }
}
