package weblogic.t3.srvr.httplog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import weblogic.common.ParamSet;
import weblogic.event.server.EventMessage;
import weblogic.logging.LogOutputStream;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.servlet.internal.ServletResponseImpl;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.OutputFileProperty;

/**
 * The HTTP access log: one line per request in the common log format
 * (host - user [date] "request" status bytes), appended to weblogic.httpd.logFileName while
 * weblogic.httpd.enableLogFile is on; with weblogic.httpd.enableEvents each request is also
 * submitted as an event on topic WEBLOGIC.HTTP.REQUEST.
 */
public class LogManagerHttp {
  public static final BooleanProperty logfileEnableProp =
    new BooleanProperty("weblogic.httpd.enableLogFile", "Whether HTTP requests are logged to the access log", true);
  public static final OutputFileProperty logfileProp =
    new OutputFileProperty("weblogic.httpd.logFileName", "HTTP access log file", "access.log", true);
  public static final BooleanProperty eventlogEnableProp =
    new BooleanProperty("weblogic.httpd.enableEvents", "Whether each HTTP request is submitted as an event", false);
  public static final String EVENT_TOPIC = "WEBLOGIC.HTTP.REQUEST";

  private static LogManagerHttp theOne;
  private final LogOutputStream log = new LogOutputStream("HTTP Log");
  /**
   * Locale.US keeps month names in English whatever the default locale is.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.US);
  private PrintWriter out;

  public static void declareProperties(Config config) throws ConfigurationException {
    config.addProperty(logfileEnableProp);
    config.addProperty(logfileProp);
    config.addProperty(eventlogEnableProp);
  }

  public static synchronized LogManagerHttp getLogManager() {
    if (theOne == null) theOne = new LogManagerHttp();
    return theOne;
  }

  /** The access-log line of a finished request. */
  public String format(ServletRequestImpl req, ServletResponseImpl resp, Date when) {
    String user = req.getRemoteUser();
    String q = req.getQueryString();
    // Without a Content-Length header the size is "-", as the common log format writes an unknown
    // size.
    String len = resp.getHeader("Content-Length");
    String d;
    // SimpleDateFormat keeps state while it formats, so concurrent requests share it only under
    // this lock.
    synchronized (dateFormat) {
      d = dateFormat.format(when);
    }
    // Gives, for example: host - - [date] "GET /a?b=1 HTTP/1.0" 200 512.
    return req.getRemoteHost() + " - " + (user == null ? "-" : user) + " [" + d + "] \""
      + req.getMethod() + " " + req.getRequestURI() + (q == null ? "" : "?" + q) + " " + req.getProtocol()
      + "\" " + resp.getStatus() + " " + (len == null ? "-" : len);
  }

  public void log(ServletRequestImpl req, ServletResponseImpl resp) {
    // Each flag is read per request, so switching it on or off takes effect at the next request.
    if (logfileEnableProp.getValue()) write(format(req, resp, new Date()));
    if (eventlogEnableProp.getValue()) {
      // A failed event is only logged. The file line is already written by then.
      try {
        ParamSet ps = new ParamSet();
        ps.setParam("HOST", req.getRemoteHost());
        ps.setParam("METHOD", req.getMethod());
        ps.setParam("URI", req.getRequestURI());
        ps.setParam("STATUS", resp.getStatus());
        new EventMessage(EVENT_TOPIC, ps).submit();
      } catch (Exception e) {
        log.error("Unable to submit HTTP request event", e);
      }
    }
  }

  private synchronized void write(String line) {
    try {
      // Opened lazily in append mode. The path is read only when opening, so a new file name
      // applies after close().
      if (out == null) out = new PrintWriter(new FileOutputStream(logfileProp.getValue().getPath(), true));
      out.println(line);
      // Flushed per line so the file is current even if the server stops abruptly.
      out.flush();
    } catch (IOException e) {
      // If opening fails, out stays null and the next request tries to open the file again.
      log.error("Unable to write the HTTP access log", e);
    }
  }

  public synchronized void close() {
    // The next write reopens the file.
    if (out != null) out.close();
    out = null;
  }
}
