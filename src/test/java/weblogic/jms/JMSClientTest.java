package weblogic.jms;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.*;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.rmi.extensions.ForkedServer;

/** The client jobs, from this JVM against one server started behind its licence checks. */
public class JMSClientTest {
  static ForkedServer server;
  static Context ctx;
  static QueueConnection qc;
  static TopicConnection tc;

  @BeforeClass
  public static void start() throws Exception {
    server = ForkedServer.behind("weblogic.jms.queue.orders=jms.orders", "weblogic.jms.queue.txq=jms.txq", "weblogic.jms.queue.txorder=jms.txorder", "weblogic.jms.queue.txlisten=jms.txlisten",
        "weblogic.jms.queue.requests=jms.requests", "weblogic.jms.queue.recovered=jms.recovered", "weblogic.jms.topic.news=jms.news",
        "weblogic.jms.connectionFactoryName.plain=jms.plainFactory", "weblogic.jms.queue.pooled=jms.pooled",
        "weblogic.jms.queueSessionPool.pool=connection_factory_name=javax.jms.QueueConnectionFactory,"
            + "message_listener_class=" + PoolListener.class.getName() + ",acknowledge_mode=auto,max_sessions=2,transacted=false",
        "weblogic.jms.ConnectionConsumer.cc=server_session_pool_name=pool,connection_factory_name=javax.jms.QueueConnectionFactory,"
            + "queue_name=jms.pooled,max_messages=10,selector=TRUE");
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + server.port);
    ctx = new InitialContext(env);
    qc = ((QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory")).createQueueConnection();
    tc = ((TopicConnectionFactory) ctx.lookup("javax.jms.TopicConnectionFactory")).createTopicConnection();
    qc.start();
    tc.start();
  }

  @AfterClass
  public static void stop() throws Exception {
    try {
      qc.close();
      tc.close();
    } finally {
      server.stop();
    }
  }

  private static int n(Message m) throws JMSException {
    return m == null ? -1 : m.getIntProperty("n");
  }

  /** m's number, with "r" if it came again. */
  private static String tag(Message m) throws JMSException {
    return n(m) + (m.getJMSRedelivered() ? "r" : "");
  }

  /** Sends a message numbered i (property n) for each i from first to last, through snd of s. */
  private static void sendNumbered(Session s, MessageProducer snd, int first, int last) throws JMSException {
    for (int i = first; i <= last; i++) {
      Message m = s.createMessage();
      m.setIntProperty("n", i);
      snd.send(m);
    }
  }

  /** What a recording listener does with the message that made its list reach the given size. */
  interface Then {
    void run(Message m) throws JMSException;
  }

  /** A listener that adds each message's tag (or a JMSException) to got, runs then on the one that brings got to size at, and wakes waitFor. */
  private static MessageListener recording(final List got, final int at, final Then then) {
    return m -> {
      synchronized (got) {
        try {
          got.add(tag(m));
          if (got.size() == at) then.run(m);
        } catch (JMSException e) {
          got.add(e);
        }
        got.notify();
      }
    };
  }

  @Test
  public void queueMessagesComeOnceInOrderWithClientAckAndRecover() throws Exception {
    Queue q = (Queue) ctx.lookup("jms.orders");
    QueueSession s = qc.createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
    QueueSender snd = s.createSender(q);
    for (int i = 0; i < 6; i++) {
      Message m = i % 3 == 0 ? s.createTextMessage("order-" + i) : i % 3 == 1 ? s.createMapMessage() : s.createObjectMessage(i);
      m.setIntProperty("n", i);
      snd.send(m);
    }
    QueueReceiver r = s.createReceiver(q);
    Message first = r.receive(5000);
    assertEquals(0, n(first));
    Message second = r.receiveNoWait();
    assertEquals(1, n(second));
    second.acknowledge(); // both
    r.close();
    final List got = new ArrayList();
    r = s.createReceiver(q);
    r.setMessageListener(recording(got, 8, m -> m.acknowledge()));
    waitFor(got, 4);
    s.recover(); // the four unacknowledged come again, marked redelivered
    waitFor(got, 8);
    assertEquals(Arrays.asList("2", "3", "4", "5", "2r", "3r", "4r", "5r"), got);
    s.close();
    assertEmpty(q); // all acknowledged
  }

  @Test
  public void recoverAfterReceiveAndCloseAfterOnMessage() throws Exception {
    Queue q = (Queue) ctx.lookup("jms.recovered");
    QueueSession s = qc.createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
    QueueSender snd = s.createSender(q);
    sendNumbered(s, snd, 1, 3);
    QueueReceiver r = s.createReceiver(q);
    for (int i = 1; i <= 3; i++) assertEquals(i, n(r.receive(5000)));
    s.recover();
    List got = new ArrayList();
    for (int i = 1; i <= 3; i++) {
      Message m = r.receive(5000);
      got.add(tag(m));
      if (i == 3) m.acknowledge();
    }
    assertEquals(Arrays.asList("1r", "2r", "3r"), got);
    assertNull(r.receive(500));
    s.close();
    // a connection closed right after onMessage returned keeps that message acknowledged
    QueueConnection c = ((QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory")).createQueueConnection();
    QueueSession ls = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    final CountDownLatch done = new CountDownLatch(1);
    ls.createReceiver(q).setMessageListener(new MessageListener() {
      public void onMessage(Message m) {
        done.countDown();
      }
    });
    c.start();
    ls.createSender(q).send(ls.createMessage());
    assertTrue(done.await(5, TimeUnit.SECONDS));
    c.close();
    assertEmpty(q);
  }

  /** Nothing is left on q: a new AUTO_ACKNOWLEDGE session's receiver gets no message in 500 ms. */
  private static void assertEmpty(Queue q) throws JMSException {
    QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    assertNull(s.createReceiver(q).receive(500));
    s.close();
  }

  private static void waitFor(List l, int size) throws InterruptedException {
    synchronized (l) {
      for (long end = System.currentTimeMillis() + 10000; l.size() < size && System.currentTimeMillis() < end; ) l.wait(500);
    }
  }

  @Test
  public void twoTopicSubscribersGetEachMessageOnce() throws Exception {
    Topic t = (Topic) ctx.lookup("jms.news");
    TopicSession s1 = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    TopicSession s2 = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    TopicSubscriber a = s1.createSubscriber(t), b = s2.createSubscriber(t);
    TopicPublisher p = s1.createPublisher(t);
    for (int i = 0; i < 3; i++) p.publish(s1.createTextMessage("news-" + i));
    for (TopicSubscriber sub : new TopicSubscriber[] {a, b}) {
      for (int i = 0; i < 3; i++) assertEquals("news-" + i, ((TextMessage) sub.receive(5000)).getText());
      assertNull(sub.receive(300));
    }
    s1.close();
    s2.close();
  }

  @Test
  public void requestReplyOverTemporaryDestinations() throws Exception {
    final QueueSession server = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    final QueueSender replier = server.createSender(null);
    server.createReceiver((Queue) ctx.lookup("jms.requests")).setMessageListener(new MessageListener() {
      public void onMessage(Message m) {
        try {
          replier.send((Queue) m.getJMSReplyTo(), server.createTextMessage(((TextMessage) m).getText().toUpperCase()));
        } catch (JMSException e) {
          throw new RuntimeException(e);
        }
      }
    });
    QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    TemporaryQueue replies = s.createTemporaryQueue();
    TextMessage req = s.createTextMessage("ping");
    req.setJMSReplyTo(replies);
    s.createSender((Queue) ctx.lookup("jms.requests")).send(req);
    assertEquals("PING", ((TextMessage) s.createReceiver(replies).receive(5000)).getText());
    TopicSession ts = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    TemporaryTopic tt = ts.createTemporaryTopic();
    TopicSubscriber sub = ts.createSubscriber(tt);
    ts.createPublisher(tt).publish(ts.createTextMessage("pong"));
    assertEquals("pong", ((TextMessage) sub.receive(5000)).getText());
    s.close();
    ts.close();
    server.close();
  }

  @Test
  public void transactedSessionRollsBackAndCommitsSendsAndReceives() throws Exception {
    Queue q = (Queue) ctx.lookup("jms.txq");
    QueueSession tx = qc.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
    QueueSender snd = tx.createSender(q);
    QueueReceiver r = tx.createReceiver(q);
    snd.send(tx.createTextMessage("dropped"));
    tx.rollback();
    assertNull(r.receive(500));
    snd.send(tx.createTextMessage("kept"));
    tx.commit();
    Message m = r.receive(5000);
    assertEquals("kept", ((TextMessage) m).getText());
    assertFalse(m.getJMSRedelivered());
    tx.rollback();
    m = r.receive(5000);
    assertEquals("kept", ((TextMessage) m).getText());
    tx.commit();
    assertNull(r.receive(500));
    tx.close();
    assertEmpty(q); // the committed receive took it for good
  }

  @Test
  public void factoryWithoutArgsIsBound() throws Exception {
    QueueConnection c = ((QueueConnectionFactory) ctx.lookup("jms.plainFactory")).createQueueConnection();
    c.close();
  }

  /** The session pool's listener, in the server. */
  public static class PoolListener implements MessageListener {
    public void onMessage(Message m) {
    }
  }

  private static ManagedObjectDef find(ManagedObjectDef mo, Object id) throws Exception {
    for (BaseManagedObjectDef sub : mo.getManagedSubObjects()) {
      if (id.equals(sub.getParentRelativeId())) return (ManagedObjectDef) sub;
      ManagedObjectDef f = sub instanceof ManagedObjectDef ? find((ManagedObjectDef) sub, id) : null;
      if (f != null) return f;
    }
    return null;
  }

  private static Object value(ManagedObjectDef mo, String property) throws Exception {
    return ((ManagedProperty) mo.getManagedProperty(property)).getValue();
  }

  @Test
  public void sessionPoolMessagesAreAcknowledged() throws Exception {
    QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    QueueSender snd = s.createSender((Queue) ctx.lookup("jms.pooled"));
    for (int i = 0; i < 3; i++) snd.send(s.createTextMessage("job-" + i));
    s.close();
    ManagedObjectDef srv = (ManagedObjectDef) ((JavaRemoteManageable) ctx.lookup("weblogic.server.myserver")).getManagedObject();
    ManagedObjectDef dest = find((ManagedObjectDef) srv.getManagedSubObject("JMS"), "pooled");
    String counts = null;
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(200)) {
      counts = value(dest, "TotalMessages") + " queued, " + value(dest, "UnacknowledgedCount") + " unacknowledged";
      if (counts.equals("0 queued, 0 unacknowledged")) break;
    }
    assertEquals("0 queued, 0 unacknowledged", counts);
  }

  @Test
  public void transactedRollbackGivesMessagesBackInOrder() throws Exception {
    Queue q = (Queue) ctx.lookup("jms.txorder");
    final QueueSession tx = qc.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
    QueueSender snd = tx.createSender(q);
    QueueReceiver r = tx.createReceiver(q);
    final List got = new ArrayList();
    for (int round = 0; round < 20; round++) {
      sendNumbered(tx, snd, 0, 3);
      tx.commit();
      for (int i = 0; i < 4; i++) assertEquals(i, n(r.receive(5000)));
      tx.rollback();
      got.clear();
      for (int i = 0; i < 4; i++) {
        Message m = r.receive(5000);
        got.add(tag(m));
      }
      assertEquals("round " + round, Arrays.asList("0r", "1r", "2r", "3r"), got);
      tx.commit();
    }
    assertNull(r.receive(500)); // the commits took them all
    r.close();
    got.clear();
    sendNumbered(tx, snd, 0, 3);
    tx.commit();
    final QueueSession ls = qc.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
    ls.createReceiver(q).setMessageListener(recording(got, 4, m -> ls.rollback()));
    waitFor(got, 8);
    assertEquals(Arrays.asList("0", "1", "2", "3", "0r", "1r", "2r", "3r"), got);
    ls.close();
    tx.close();
  }

  @Test
  public void transactedListenerCommitsInOnMessage() throws Exception {
    Queue q = (Queue) ctx.lookup("jms.txlisten");
    QueueConnectionFactory f = (QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory");
    QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    QueueSender snd = s.createSender(q);
    List tens = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
    for (int round = 0; round < 10; round++) {
      // commits in each onMessage; commits after the fifth; rolls back at the fifth, commits at the last again
      for (final int how : new int[] {0, 1, 2}) {
        sendNumbered(s, snd, 0, 9);
        QueueConnection c = f.createQueueConnection();
        final QueueSession ls = c.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
        final List got = new ArrayList();
        ls.createReceiver(q).setMessageListener(m -> {
          synchronized (got) {
            try {
              got.add(tag(m));
              if (how == 0 || how == 1 && got.size() == 5 || how == 2 && got.size() == 15) ls.commit();
              if (how == 2 && got.size() == 5) ls.rollback();
            } catch (JMSException e) {
              got.add(e);
            }
            got.notify();
          }
        });
        c.start();
        waitFor(got, how == 2 ? 15 : 10);
        List want = new ArrayList(how == 2 ? tens.subList(0, 5) : tens);
        if (how == 2) for (Object t : tens) want.add(t + "r");
        assertEquals("round " + round + " listener " + how, want, new ArrayList(got));
        c.close();
        List left = new ArrayList();
        QueueReceiver r = s.createReceiver(q);
        for (Message m = r.receive(500); m != null; m = r.receive(500)) left.add(n(m));
        r.close();
        assertEquals("round " + round + " left after listener " + how, how == 1 ? Arrays.asList(5, 6, 7, 8, 9) : Arrays.asList(), left);
      }
    }
    s.close();
  }

  @Test
  public void closingOneConnectionLeavesAnothersTemporaryQueue() throws Exception {
    QueueConnectionFactory f = (QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory");
    QueueConnection other = f.createQueueConnection();
    other.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createTemporaryQueue();
    QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    TemporaryQueue mine = s.createTemporaryQueue();
    other.close();
    QueueReceiver r = s.createReceiver(mine);
    s.createSender(mine).send(s.createTextMessage("still here"));
    assertEquals("still here", ((TextMessage) r.receive(5000)).getText());
    s.close();
  }
}
