package weblogic.jms.server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.JMSException;

import junit.framework.TestCase;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.QueueImpl;
import weblogic.jms.common.TextMessageImpl;

/** CursorQueue's own demo, outside a server: two cursors, "odd" and "NOT odd", over five messages. */
public class CursorQueueTest extends TestCase {
  /**
   * System.out is captured while main runs and restored in finally, even if main throws.
   */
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
    // Each "Got from cursor" line gives the cursor number and the trailing digit of the message,
    // with "-" for null.
    Matcher m = Pattern.compile("Got from cursor (\\d): (null|MSG\\(queued, .*?\\]\\((\\d)\\))").matcher(out.toString());
    while (m.find()) got.add(m.group(1) + ":" + (m.group(3) == null ? "-" : m.group(3)));
    // Cursor 2 gets messages 2 and 4, cursor 1 gets 1, 3 and 5, and then both cursors get null.
    assertEquals("[2:2, 2:4, 1:1, 1:3, 1:5, 1:-, 1:-, 2:-]", got.toString());
  }

  /** Ten stored messages, odd ids 1..19, behind a placeholder: a failed store read first, then all ten in order. */
  public void testPlaceholderExpandsInOrderAfterAFailedRead() throws Exception {
    // A one-element array lets the lambda record that the first call has failed.
    final boolean[] failed = {false};
    JMSPersistentStore store = (JMSPersistentStore) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {JMSPersistentStore.class}, (proxy, method, args) -> {
          // Only the first store read fails; every later one succeeds.
          if (!failed[0]) {
            failed[0] = true;
            throw new JMSException("store not reachable");
          }
          int n = 0;
          // args[0] is the queue to fill and args[1]..args[2] the id range. Only odd ids are put,
          // which gives ten messages for 1 to 19, and the count is returned.
          for (long id = (Long) args[1]; id <= (Long) args[2]; id++) {
            if (id % 2 == 0) continue;
            MessageImpl m = new TextMessageImpl("m" + id);
            m.setId(id);
            ((MessageQueue) args[0]).put(new MessageWrapper(m));
            n++;
          }
          return n;
        });
    CursorQueue queue = new CursorQueue(store, new QueueImpl("q"));
    queue.put(new MessagePlaceholder(1, 19, 10));
    MessageCursor cursor = queue.addCursor();
    // The failed read gives null rather than an exception, and the placeholder stays so the next
    // get reads again.
    assertNull(queue.get(cursor));
    List<Long> got = new ArrayList<Long>();
    for (MessageWrapper m; (m = queue.get(cursor)) != null; ) got.add(m.getMessage().getId());
    assertEquals("[1, 3, 5, 7, 9, 11, 13, 15, 17, 19]", got.toString());
  }
}
