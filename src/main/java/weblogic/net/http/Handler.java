package weblogic.net.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/** The URL handler for http: URLs, opening this package's HttpURLConnection. */
public class Handler extends URLStreamHandler {
  static final String PKGS = "java.protocol.handler.pkgs";

  /** Makes java.net.URL take its protocol handlers from the weblogic.net packages (system property, once). */
  public static synchronized void init() {
    String p = System.getProperty(PKGS);
    // The property is a "|"-separated package list. java.net.URL looks for
    // <package>.<protocol>.Handler, here weblogic.net.http.Handler.
    if (p == null || p.length() == 0) System.setProperty(PKGS, "weblogic.net");
    else if (!("|" + p + "|").contains("|weblogic.net|")) System.setProperty(PKGS, p + "|weblogic.net");
  }

  protected URLConnection openConnection(URL u) throws IOException {
    return new HttpURLConnection(u);
  }

  protected int getDefaultPort() {
    return 80;
  }
}
