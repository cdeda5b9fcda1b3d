package weblogic.servlet.internal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.net.ProtocolException;
import org.junit.Test;

public class HttpRequestBaseTest {
  @Test
  public void parsesRequestLineHeadersQueryAndFormBody() throws Exception {
    HttpRequestBase r = new HttpRequestBase();
    r.parseRequestLine("POST /shop/a%20b.jsp?x=1&y=2&x=3 HTTP/1.1");
    r.setField("Host", "example:8001");
    r.setField("content-type", "application/x-www-form-urlencoded");
    r.setField("Content-Length", "11");
    r.setField("Cookie", "WebLogicSession=abc; other=z");
    r.setInputStream(new ServletInputStreamImpl(new ByteArrayInputStream("z=hello+you".getBytes())));
    assertEquals("POST", r.getMethod());
    assertEquals("/shop/a%20b.jsp", r.getRequestURI());
    assertEquals("/shop/a b.jsp", r.getUnescapedRequestURI());
    assertEquals("x=1&y=2&x=3", r.getQueryString());
    assertEquals(8001, r.getServerPort());
    assertEquals(11, r.getContentLength());
    assertArrayEquals(new String[] {"1", "3"}, r.getParameterValues("x"));
    assertEquals("hello you", r.getParameter("z"));
    assertEquals("abc", r.getCookies()[0].getValue());
    assertTrue(r.isKeepAlive());
  }

  @Test
  public void proxyBodyIsNotReadAndBadLinesAreRefused() throws Exception {
    HttpRequestBase r = new HttpRequestBase();
    r.parseRequestLine("POST http://h/p HTTP/1.0");
    r.setField("Content-Type", "application/x-www-form-urlencoded");
    r.setParsePost(false);
    r.setInputStream(new ServletInputStreamImpl(new ByteArrayInputStream("a=1".getBytes())));
    assertEquals("/p", r.getRequestURI());
    assertNull(r.getParameter("a"));
    assertEquals('a', r.getInputStream().read());
    assertFalse(r.isKeepAlive());
    try {
      new HttpRequestBase().parseRequestLine("GARBAGE");
      fail();
    } catch (ProtocolException expected) {
    }
  }

  @Test
  public void formPostParametersStayAfterAForwardWithAQuery() throws Exception {
    HttpRequestBase r = new HttpRequestBase();
    r.parseRequestLine("POST /form HTTP/1.0");
    r.setField("Content-Type", "application/x-www-form-urlencoded");
    r.setField("Content-Length", "3");
    r.setInputStream(new ServletInputStreamImpl(new ByteArrayInputStream("a=1".getBytes())));
    assertEquals("1", r.getParameter("a"));
    r.setURI("/target", "b=2");
    assertEquals("2", r.getParameter("b"));
    assertEquals("1", r.getParameter("a"));
  }
}
