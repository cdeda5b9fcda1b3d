package weblogic.utils.expressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;

import org.junit.Before;
import org.junit.Test;

import weblogic.jms.common.TextMessageImpl;

/** Message selectors parsed and evaluated against a message, as consumers and browsers use them. */
public class ExpressionParserTest {
  private TextMessageImpl m;

  @Before
  public void setUp() throws JMSException {
    m = new TextMessageImpl("hello");
    m.setIntProperty("size", 12);
    m.setDoubleProperty("weight", 2.5);
    m.setStringProperty("color", "blue");
    m.setBooleanProperty("odd", true);
    m.setJMSPriority(7);
    m.setJMSDeliveryMode(DeliveryMode.NON_PERSISTENT);
    m.setJMSType("order");
  }

  private boolean sel(String s) throws Exception {
    return new ExpressionParser().parse(s).evaluate(m);
  }

  @Test
  public void selectorsMatchOnPropertiesAndHeaders() throws Exception {
    assertTrue(sel("size > 10 AND color = 'blue'"));
    assertFalse(sel("size > 10 AND NOT odd"));
    // 12 * 2 + 1 = 25, and 2.5 lies between 2 and 3.
    assertTrue(sel("size * 2 + 1 = 25 and weight between 2 and 3"));
    assertTrue(sel("size / 5 = 2"));                 // exact numbers divide as integers
    assertTrue(sel("color IN ('red', 'blue') AND color NOT IN ('green')"));
    // 'blue' matches b, any one character, u, then anything. With the escape, 'or\_%' needs a
    // literal underscore, which "order" lacks.
    assertTrue(sel("color LIKE 'b_u%' AND JMSType NOT LIKE 'or\\_%' ESCAPE '\\'"));
    // The delivery mode compares as the name string, not as its int constant.
    assertTrue(sel("JMSPriority >= 7 AND JMSDeliveryMode = 'NON_PERSISTENT'"));
    assertTrue(sel("missing IS NULL AND color IS NOT NULL"));
    // An empty selector matches every message.
    assertTrue(sel(""));
    // -12 < -11.5 is true, so the unknown x on the other side of OR does not matter.
    assertTrue(sel("-size < -11.5 OR x = 1"));
  }

  @Test
  public void unknownValuesFollowThreeValuedLogic() throws Exception {
    assertFalse(sel("missing = 1"));
    assertFalse(sel("NOT (missing = 1)"));           // NOT unknown is still unknown
    // Unknown OR true gives true. Unknown AND true stays unknown, and unknown never selects.
    assertTrue(sel("missing = 1 OR odd"));
    assertFalse(sel("missing = 1 AND odd"));
    assertFalse(sel("color = 5"));                   // a string never equals a number
    assertFalse(sel("color > 'a'"));                 // strings only compare with = and <>
  }

  @Test
  public void badSelectorsAreRejected() {
    // IN lists and LIKE patterns take only string literals. "a # b" has an unknown character, and
    // "NOT" lacks an operand.
    String[] bad = { "size >", "color = 'open", "size BETWEEN 1", "color IN (1, 2)", "a LIKE b", "(size = 1",
        "size = 1 size", "a # b", "NOT" };
    for (int i = 0; i < bad.length; i++) {
      try {
        new ExpressionParser().parse(bad[i]);
        fail("parsed: " + bad[i]);
      } catch (ExpressionParserException expected) {
      }
    }
  }

  @Test
  public void divisionByZeroIsAnEvaluationError() throws Exception {
    // Exact numbers divide as integers, so dividing by zero throws instead of giving infinity.
    try {
      sel("size / 0 = 1");
      fail("evaluated");
    } catch (ExpressionEvaluationException expected) {
    }
    assertEquals(Boolean.TRUE.booleanValue(), sel("weight / 0 > 1"));   // approximate: infinity
  }
}
