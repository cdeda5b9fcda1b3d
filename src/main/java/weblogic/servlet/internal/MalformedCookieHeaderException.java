package weblogic.servlet.internal;

/** A Cookie or Set-Cookie header that can't be read. */
public class MalformedCookieHeaderException extends Exception {
  /**
   * Only the message is kept; no cause is attached.
   */
  public MalformedCookieHeaderException(String msg) {
    super(msg);
  }
}
