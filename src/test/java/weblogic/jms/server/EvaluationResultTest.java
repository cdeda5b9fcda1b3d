package weblogic.jms.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.jms.InvalidSelectorException;

import org.junit.Test;

import weblogic.jms.common.TextMessageImpl;

/** The server's per-subscriber selector: parsed once, result kept while the message ID is the same. */
public class EvaluationResultTest {
  @Test
  public void resultIsCachedPerMessageId() throws Exception {
    EvaluationResult r = new EvaluationResult("n > 1");
    TextMessageImpl m = new TextMessageImpl("x");
    m.setIntProperty("n", 2);
    // The result is cached per message ID, so an ID must be set.
    m.setId(1);
    assertTrue(r.evaluate(m));
    // The property now fails the selector, but the ID is unchanged.
    m.clearProperties();
    m.setIntProperty("n", 0);
    assertTrue("same ID object: cached", r.evaluate(m));
    // A new ID forces the selector to be evaluated again, and now n = 0 fails it.
    m.setId(2);
    assertFalse(r.evaluate(m));
  }

  @Test
  public void badSelectorIsAnInvalidSelectorException() {
    try {
      new EvaluationResult("n >");
      fail("accepted");
    } catch (InvalidSelectorException e) {
      // The parse error is attached as the linked exception.
      assertNotNull(e.getLinkedException());
    }
  }
}
