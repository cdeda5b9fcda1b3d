package weblogic.socket;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Refusal of a connection before any protocol took it: the peer reads the line
 * "FAIL:code:message" followed by an empty line, then the socket is closed.
 */
public final class Login {
  public static final String FAIL = "FAIL";
  public static final int FILTERED = 1;
  public static final int NO_LICENSE = 4;
  public static final int UNAVAILABLE = 5;
  public static final int LOGIN_FAILED = 7;

  private Login() {}

  public static void connectReply(Socket s, int replyCode, String msg) throws IOException {
    // Newlines in msg become spaces so the reply stays one line. A null msg with code 5 gives
    // "FAIL:5:".
    String line = FAIL + ":" + replyCode + ":" + (msg == null ? "" : msg.replace('\n', ' '));
    OutputStream os = s.getOutputStream();
    // ISO-8859-1 writes one byte per char, and the empty line that follows ends the reply.
    os.write((line + "\n\n").getBytes("ISO-8859-1"));
    os.flush();
  }
}
