package weblogic.jms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;

import org.junit.Test;

import weblogic.rmi.internal.OIDManager;

/**
 * A client's calls on a server topic session through the first-commit stub and skeleton
 * (WLStuby1u2v1o3yc724g271r7304w243q64 / WLSkel...) and the t3 runtime: messages and
 * destinations travel as copies, and the server's JMSException comes back as thrown.
 */
public class TopicSessionStubTest {

  // Like the server's TopicSessionState (via SessionState), it names both remote interfaces.
  public static class SessionImpl implements JMSTopicSessionRemote, JMSSessionRemote {
    /**
     * These fields record what the skeleton handed to the implementation, so the test can compare
     * it with what the client passed.
     */
    MessageImpl sent;
    int sentBy;
    /**
     * The value 99 checks that the return value travels back through the stub.
     */
    public long sendMessage(int producerId, MessageImpl m) { sentBy = producerId; sent = m; return 99; }
    public TemporaryTopicImpl createTemporaryTopic() { return new TemporaryTopicImpl("$TOPIC:1", this); }
    public void deleteTemporaryTopic(TemporaryTopic t) throws JMSException {
      // The test checks that this exception reaches the client with the same type and message.
      throw new InvalidDestinationException("no such temporary topic: " + t);
    }
    public Topic createTopic(String name) { return new TopicImpl(name); }
    public int addDurableSubscriber(Topic t, String n, String s, boolean l) { return 0; }
    public void unsubscribe(String name) { }
    public void commitSession(boolean flag) { }
    public void rollbackSession(boolean flag) { }
    public void setSessionCallback(SessionCallback callback) { }
    public int addConsumer(Destination d, String s, boolean noLocal) { return 0; }
    public int addProducer(Destination d) { return 0; }
    public void removeProducer(int id) { }
    public void removeSubscriber(int id) { }
    public void acknowledge(int id, long seq) { }
    public void recover() { }
    public void close() { }
    public boolean requestDelivery(int id, long seq) { return false; }
    public void hasListener(int id, boolean has) { }
    public void putMessageForAck(MessageWrapper w) { }
    public void setDelivered(MessageWrapper w) { }
  }

  @Test
  public void callsGoThroughTheTopicSessionStub() throws Exception {
    SessionImpl impl = new SessionImpl();
    // replaceObject gives the stub that stands for impl. Every call below goes through it and the
    // t3 runtime.
    JMSTopicSessionRemote stub = (JMSTopicSessionRemote) OIDManager.getOIDManager().replaceObject(impl);
    assertTrue(stub instanceof WLStuby1u2v1o3yc724g271r7304w243q64);

    TextMessageImpl m = new TextMessageImpl("hi");
    m.setJMSDestination(stub.createTopic("news"));
    m.setLongProperty("seq", 5);
    assertEquals(99, stub.sendMessage(3, m));
    assertEquals(3, impl.sentBy);
    // The implementation receives a copy made by marshalling, not the client's object.
    assertNotSame(m, impl.sent);
    assertEquals("hi", ((TextMessageImpl) impl.sent).getText());
    assertEquals(5, impl.sent.getLongProperty("seq"));
    // The destination made by the stub's createTopic comes back equal by name.
    assertEquals(new TopicImpl("news"), impl.sent.getJMSDestination());

    TemporaryTopicImpl tmp = stub.createTemporaryTopic();
    assertEquals("$TOPIC:1", tmp.getTopicName());
    try {
      stub.deleteTemporaryTopic(tmp);
      fail("no exception came back");
    } catch (InvalidDestinationException e) {
      assertEquals("no such temporary topic: $TOPIC:1", e.getMessage());
    }
  }
}
