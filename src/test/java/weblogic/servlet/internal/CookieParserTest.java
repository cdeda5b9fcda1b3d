package weblogic.servlet.internal;

import static org.junit.Assert.*;

import java.util.Enumeration;
import javax.servlet.http.Cookie;
import org.junit.Test;

public class CookieParserTest {
  @Test
  public void readsSetCookieWithAttributesAndSeveralCookies() throws Exception {
    // The comma separates two cookies. An Expires in the past gives max age 0. The quotes are
    // removed and '|' stays in the value.
    Enumeration e = new CookieParser("SID=abc|123; Path=/app; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Secure,"
      + " b=\"q v\"; Max-Age=60").getCookies();
    Cookie a = (Cookie) e.nextElement(), b = (Cookie) e.nextElement();
    assertFalse(e.hasMoreElements());
    assertEquals("abc|123", a.getValue());
    assertEquals("/app", a.getPath());
    assertEquals(0, a.getMaxAge());
    assertTrue(a.getSecure());
    assertEquals("q v", b.getValue());
    assertEquals(60, b.getMaxAge());
  }

  @Test
  public void readsRequestCookieHeaderAndRejectsBadOnes() throws Exception {
    // $Version applies to the cookies. $Path applies to the cookie before it, x.
    Enumeration e = new CookieParser("$Version=1; x=1; $Path=/p; y=2").getCookies();
    Cookie x = (Cookie) e.nextElement();
    assertEquals(1, x.getVersion());
    assertEquals("/p", x.getPath());
    assertEquals("2", ((Cookie) e.nextElement()).getValue());
    // A $Path before any cookie, a non-numeric Max-Age and a name without '=' are refused by the
    // constructor.
    String[] bad = {"$Path=/; x=1", "x=1; Max-Age=soon", "novalue"};
    for (int i = 0; i < bad.length; i++) {
      try {
        new CookieParser(bad[i]);
        fail(bad[i]);
      } catch (MalformedCookieHeaderException ok) {
      }
    }
  }
}
