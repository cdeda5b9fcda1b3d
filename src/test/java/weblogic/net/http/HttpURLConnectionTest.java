package weblogic.net.http;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import org.junit.Test;

public class HttpURLConnectionTest {
  @Test
  public void postsBodyAndReadsResponse() throws Exception {
    final ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    final StringBuffer seen = new StringBuffer();
    Thread t = new Thread() {
      public void run() {
        try (Socket s = ss.accept()) {
          BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          String l;
          int len = 0;
          while ((l = r.readLine()) != null && l.length() > 0) {
            seen.append(l).append('\n');
            if (l.startsWith("Content-Length: ")) len = Integer.parseInt(l.substring(16));
          }
          char[] body = new char[len];
          r.read(body);
          seen.append(body);
          OutputStream o = s.getOutputStream();
          o.write("HTTP/1.0 201 Made\r\nX-Test: yes\r\n\r\nhello".getBytes("ISO-8859-1"));
        } catch (Exception e) {
          seen.append(e);
        }
      }
    };
    t.start();
    HttpURLConnection c = new HttpURLConnection(new URL("http://127.0.0.1:" + ss.getLocalPort() + "/a?b=1"));
    c.setDoOutput(true);
    c.setRequestProperty("X-In", "1");
    c.getOutputStream().write("k=v".getBytes());
    assertEquals(201, c.getResponseCode());
    assertEquals("Made", c.getResponseMessage());
    assertEquals("yes", c.getHeaderField("x-test"));
    assertEquals("hello", new BufferedReader(new InputStreamReader(c.getInputStream())).readLine());
    t.join();
    ss.close();
    String req = seen.toString();
    assertTrue(req, req.startsWith("POST /a?b=1 HTTP/1.0\n"));
    assertTrue(req, req.contains("X-In: 1\n") && req.contains("Content-Length: 3\n") && req.endsWith("\nk=v"));
  }

  @Test
  public void authInfoComesFromAuthenticator() throws Exception {
    Authenticator.setDefault(new Authenticator() {
      protected PasswordAuthentication getPasswordAuthentication() {
        return "proxy".equals(getRequestingPrompt()) ? new PasswordAuthentication("user", "pw".toCharArray()) : null;
      }
    });
    try {
      assertEquals("Basic dXNlcjpwdw==", HttpURLConnection.getAuthInfo("127.0.0.1", 8, " Basic realm=\"proxy\""));
      assertNull(HttpURLConnection.getAuthInfo("127.0.0.1", 8, "Digest realm=\"proxy\""));
      try {
        HttpURLConnection.getAuthInfo("127.0.0.1", 8, "Basic realm=\"other\"");
        fail();
      } catch (HttpUnauthorizedException ok) {
      }
    } finally {
      Authenticator.setDefault(null);
    }
  }

  @Test
  public void connectFirstThenHeadersByIndex() throws Exception {
    final ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    Thread t = new Thread() {
      public void run() {
        try (Socket s = ss.accept()) {
          BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          for (String l; (l = r.readLine()) != null && l.length() > 0; ) ;
          s.getOutputStream().write("HTTP/1.0 200 OK\r\nX-Test: yes\r\n\r\n".getBytes("ISO-8859-1"));
        } catch (Exception e) {
        }
      }
    };
    t.start();
    HttpURLConnection c = new HttpURLConnection(new URL("http://127.0.0.1:" + ss.getLocalPort() + "/"));
    c.connect();
    assertEquals("X-Test", c.getHeaderFieldKey(1));
    assertEquals("yes", c.getHeaderField(1));
    assertEquals(200, c.getResponseCode());
    t.join();
    ss.close();
  }
}
