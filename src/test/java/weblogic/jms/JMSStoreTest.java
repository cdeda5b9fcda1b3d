package weblogic.jms;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Scanner;

import javax.jms.*;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;
import weblogic.rmi.extensions.ForkedServer;

/**
 * The JDBC store on PostgreSQL, its tables made by the shipped script in a schema of this test's
 * own (the pool's connections work in it; a schema-qualified table prefix is no use on PostgreSQL,
 * whose FOR UPDATE OF takes only a plain table name): across a restart, a durable subscriber gets
 * once what was published while it was away, and a persistent queue message survives.
 */
public class JMSStoreTest {
  /**
   * The schema is dropped and recreated on every run, so the name must not hold anything else.
   */
  private static final String SCHEMA = "jms_i10";

  private static ForkedServer start() throws Exception {
    // currentSchema makes the pool's connections resolve the script's unqualified table names in
    // SCHEMA.
    return ForkedServer.behind("weblogic.jdbc.connectionPool.jmsPool=url=jdbc:postgresql://127.0.0.1:5432/test,"
        + "driver=org.postgresql.Driver,initialCapacity=1,maxCapacity=6,props=user=postgres;currentSchema=" + SCHEMA,
        "weblogic.jms.connectionPool=jmsPool",
        "weblogic.jms.topic.news=jms.news", "weblogic.jms.queue.orders=jms.orders");
  }

  private static Context ctx(ForkedServer s) throws Exception {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + s.port);
    return new InitialContext(env);
  }

  @Test
  public void durableSubscriberAndPersistentQueueMessageOutliveARestart() throws Exception {
    // The user postgres connects with an empty password.
    try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        Statement st = db.createStatement();
        InputStream ddl = getClass().getResourceAsStream("/weblogic/jms/ddl/jms_postgresql.ddl")) {
      // CASCADE also drops the tables a previous run left in the schema.
      st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
      st.execute("CREATE SCHEMA " + SCHEMA);
      // With this search_path, the script's unqualified CREATE TABLE statements land in SCHEMA.
      st.execute("SET search_path TO " + SCHEMA);
      // The "\\A" delimiter makes the whole script one token, sent as a single statement string.
      st.execute(new Scanner(ddl).useDelimiter("\\A").next());
    }
    ForkedServer server = start();
    try {
      Context ctx = ctx(server);
      TopicConnection tc = ((TopicConnectionFactory) ctx.lookup("javax.jms.TopicConnectionFactory")).createTopicConnection();
      // A durable subscription is keyed by client ID and name, so both runs must use "i10" and
      // "reader".
      tc.setClientID("i10");
      tc.start();
      Topic t = (Topic) ctx.lookup("jms.news");
      TopicSession ts = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      // The subscriber is closed at once, so the publish below happens while the subscription
      // exists but nothing is listening.
      ts.createDurableSubscriber(t, "reader").close();
      TopicPublisher p = ts.createPublisher(t);
      // Only persistent messages are written to the store and can outlive the restart.
      p.setDeliveryMode(DeliveryMode.PERSISTENT);
      p.publish(ts.createTextMessage("while away"));
      tc.close();
      QueueConnection qc = ((QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory")).createQueueConnection();
      QueueSession qs = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
      QueueSender snd = qs.createSender((Queue) ctx.lookup("jms.orders"));
      snd.setDeliveryMode(DeliveryMode.PERSISTENT);
      snd.send(qs.createTextMessage("survivor"));
      qc.close();
    } finally {
      server.stop();
    }
    // The restart uses the same pool and the same tables.
    server = start();
    try {
      Context ctx = ctx(server);
      QueueConnection qc = ((QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory")).createQueueConnection();
      qc.start();
      QueueSession qs = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
      assertEquals("survivor", ((TextMessage) qs.createReceiver((Queue) ctx.lookup("jms.orders")).receive(5000)).getText());
      qc.close();
      TopicConnection tc = ((TopicConnectionFactory) ctx.lookup("javax.jms.TopicConnectionFactory")).createTopicConnection();
      tc.setClientID("i10");
      tc.start();
      TopicSession ts = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      TopicSubscriber sub = ts.createDurableSubscriber((Topic) ctx.lookup("jms.news"), "reader");
      assertEquals("while away", ((TextMessage) sub.receive(5000)).getText());
      // The stored message arrives exactly once.
      assertNull(sub.receive(500));
      tc.close();
    } finally {
      server.stop();
    }
  }
}
