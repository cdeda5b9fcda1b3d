package weblogic.jms.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotWriteableException;

import org.junit.Test;

import weblogic.common.internal.WLObjectInputStream;
import weblogic.common.internal.WLObjectOutputStream;

/** The message classes written and read back: plain Java serialisation (the JDBC store) and t3 streams. */
public class MessageImplTest {

  /**
   * Plain Java serialisation is the path the JDBC store uses.
   */
  private static Object storeRoundTrip(Object o) throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bos);
    out.writeObject(o);
    out.close();
    return new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
  }

  /**
   * The t3 path uses the WebLogic object streams.
   */
  private static Object t3RoundTrip(Object o) throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    WLObjectOutputStream out = new WLObjectOutputStream(bos);
    out.writeObjectWL(o);
    out.close();
    return new WLObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObjectWL();
  }

  @Test
  public void typedMessagesKeepHeadersPropertiesAndBodies() throws Exception {
    MapMessageImpl map = new MapMessageImpl();
    map.setInt("n", 3);
    map.setBytes("b", new byte[] { 1, 2 });
    map.setJMSDestination(new QueueImpl("orders"));
    map.setStringProperty("who", "me");
    map.setId(42);
    BytesMessageImpl bytes = new BytesMessageImpl();
    bytes.writeInt(7);
    bytes.writeUTF("seven");
    StreamMessageImpl stream = new StreamMessageImpl();
    stream.writeString("12");
    stream.writeBoolean(true);
    Vector v = new Vector();
    v.addElement("payload");

    // Pass 0 uses the store path and pass 1 the t3 path, with the same assertions for both.
    for (int pass = 0; pass < 2; pass++) {
      MapMessageImpl m = (MapMessageImpl) (pass == 0 ? storeRoundTrip(map) : t3RoundTrip(map));
      // The int 3 reads back as a long and as the String "3" under the JMS conversion rules.
      assertEquals(3L, m.getLong("n"));
      assertEquals("3", m.getString("n"));
      assertArrayEquals(new byte[] { 1, 2 }, m.getBytes("b"));
      assertEquals(new QueueImpl("orders"), m.getJMSDestination());
      assertEquals("me", m.getStringProperty("who"));
      assertEquals(42, m.getId());
      // The message ID is built from the numeric id: 42 gives "ID:42".
      assertEquals("ID:42", m.getJMSMessageID());

      // as JDBCStore does after loading: state 2 makes bytes/stream bodies readable
      BytesMessageImpl b = (BytesMessageImpl) (pass == 0 ? storeRoundTrip(bytes) : t3RoundTrip(bytes));
      b.setState((byte) 2);
      assertEquals(7, b.readInt());
      assertEquals("seven", b.readUTF());
      // readBytes returns -1 once the body is used up.
      assertEquals(-1, b.readBytes(new byte[4]));
      StreamMessageImpl s = (StreamMessageImpl) (pass == 0 ? storeRoundTrip(stream) : t3RoundTrip(stream));
      s.setState((byte) 2);
      assertEquals(12, s.readInt());                // a String converts to int on read
      assertTrue(s.readBoolean());
      try {
        s.readObject();
        fail("read past the end");
      } catch (MessageEOFException expected) {
      }
      // The object message goes over t3 in both passes.
      ObjectMessageImpl o = (ObjectMessageImpl) t3RoundTrip(new ObjectMessageImpl(v));
      assertEquals(v, o.getObject());
    }
  }

  @Test
  public void conversionAndWriteRulesAreEnforced() throws Exception {
    TextMessageImpl m = new TextMessageImpl("t");
    m.setShortProperty("s", (short) 5);
    // A short widens to a long on read.
    assertEquals(5L, m.getLongProperty("s"));
    try {
      m.getByteProperty("s");                       // no narrowing
      fail("narrowed");
    } catch (MessageFormatException expected) {
    }
    try {
      m.setObjectProperty("x", new Object());
      fail("odd property type accepted");
    } catch (MessageFormatException expected) {
    }
    // The text passed here becomes the message of the MessageNotWriteableException.
    m.setWriteable(false, "delivered");
    try {
      m.setText("u");
      fail("wrote a delivered message");
    } catch (MessageNotWriteableException expected) {
      assertEquals("delivered", expected.getMessage());
    }
    m.clearProperties();
    m.setIntProperty("again", 1);                   // properties writeable after clearProperties
    BytesMessageImpl b = new BytesMessageImpl();
    try {
      // A new BytesMessageImpl is still in write mode, so reading it throws.
      b.readByte();
      fail("read a body still being written");
    } catch (JMSException expected) {
    }
  }

  @Test
  public void copyIsIndependentAndStabilizeNeedsAllDurableStores() throws Exception {
    TextMessageImpl m = new TextMessageImpl("a");
    m.setIntProperty("p", 1);
    TextMessageImpl c = (TextMessageImpl) m.copy();
    c.setText("b");
    c.setIntProperty("p", 2);
    assertEquals("a", m.getText());
    assertEquals(1, m.getIntProperty("p"));

    // One durable-subscriber store has been sent and none received yet.
    m.incrDurableSubscriberSent();
    m.setState((byte) 5);
    assertFalse("a durable store is still outstanding", m.stabilize());
    m.incrDurableSubscriberRcvd();
    // After the matching receive, stabilize succeeds and moves the state from 5 to 6.
    assertTrue(m.stabilize());
    assertEquals(6, m.getState());
    assertFalse("only once", m.stabilize());
  }
}
