package weblogic.servlet.internal;

/** The HTML page the server sends with an error status. */
public class ErrorMessages {
  /** A page titled with the status and its reason phrase, carrying the (HTML) detail message. */
  public static String getErrorPage(int code, String message) {
    String title = code + " " + reason(code);
    // message goes in verbatim as markup; null leaves just the heading.
    return "<html><head><title>Error " + title + "</title></head><body>\n<h2>Error " + title + "</h2>\n"
      + (message == null ? "" : message) + "\n</body></html>\n";
  }

  static String reason(int code) {
    switch (code) {
      case 400: return "Bad Request";
      case 401: return "Unauthorized";
      case 403: return "Forbidden";
      case 404: return "Not Found";
      case 405: return "Method Not Allowed";
      case 408: return "Request Timeout";
      case 413: return "Request Entity Too Large";
      case 500: return "Internal Server Error";
      case 501: return "Not Implemented";
      case 503: return "Service Unavailable";
      // Unlisted codes fall back by class: 502 gives "Server Error", 418 gives "Client Error", and
      // below 400 the phrase is empty.
      default: return code >= 500 ? "Server Error" : code >= 400 ? "Client Error" : "";
    }
  }
}
