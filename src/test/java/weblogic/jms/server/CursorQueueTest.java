package weblogic.jms.server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/** CursorQueue's own demo, outside a server: two cursors, "odd" and "NOT odd", over five messages. */
public class CursorQueueTest extends TestCase {
  public void testMainRuns() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      CursorQueue.main(new String[0]);
    } finally {
      System.setOut(old);
    }
    List<String> got = new ArrayList<String>();
    Matcher m = Pattern.compile("Got from cursor (\\d): (null|MSG\\(queued, .*?\\]\\((\\d)\\))").matcher(out.toString());
    while (m.find()) got.add(m.group(1) + ":" + (m.group(3) == null ? "-" : m.group(3)));
    assertEquals("[2:2, 2:4, 1:1, 1:3, 1:5, 1:-, 1:-, 2:-]", got.toString());
  }
}
