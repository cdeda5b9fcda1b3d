package weblogic.net.http;

import java.io.IOException;

/** The server or proxy asks for credentials that can't be supplied (401/407). */
public class HttpUnauthorizedException extends IOException {
  /**
   * Being an IOException, it is also caught by callers that only catch I/O failures.
   */
  public HttpUnauthorizedException(String msg) {
    super(msg);
  }
}
