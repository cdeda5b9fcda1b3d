/*
 * Keeps JMS messages, destinations, durable consumers and per-consumer delivery states in
 * relational tables reached through a named connection pool. Construction checks the pool, picks
 * an SQL dialect from the JDBC driver name and looks for the tables; init() can also create them
 * from a DDL script and then schedules a repeating trigger. Each message is stored once as
 * serialized bytes under an id taken from blocks reserved in the table-id table, while each
 * consumer's progress is added as rows in the message-queue table, where the highest state per
 * consumer and message counts. Every minute the trigger moves messages marked stable to queue
 * state and deletes superseded, expired and orphaned rows. All table and procedure names share one
 * optional prefix that is fixed in the constructor.
 */
package weblogic.jms.server;

import com.sun.java.util.collections.Set;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.transaction.SystemException;

import weblogic.db.jdbc.DataSet;
import weblogic.db.jdbc.QueryDataSet;
import weblogic.jdbc.common.JdbcServices;
import weblogic.jdbc.common.internal.DriverPackageInfo;
import weblogic.jms.common.BytesMessageImpl;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSUtilities;
import weblogic.jms.common.MapMessageImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.ObjectMessageImpl;
import weblogic.jms.common.QueueImpl;
import weblogic.jms.common.StreamMessageImpl;
import weblogic.jms.common.TextMessageImpl;
import weblogic.jms.common.TopicImpl;
import weblogic.jms.server.upgrade.UpgradeClassLoader;
import weblogic.jms.server.upgrade.UpgradeHelper;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.Debug;
import weblogic.utils.classloaders.GenericClassLoader;

/**
 * The scheduler calls trigger() through Triggerable. Instance state such as dbmsType,
 * messageIdBlockSize, jmsMessageId and the prefixed table names is filled in by the constructor
 * and checkDbmsType, and the other methods rely on it being set.
 */
public class JDBCStore implements JMSPersistentStore, Triggerable, DriverPackageInfo {

  /**
   * These two values serve two columns: destType in the destination table, and the state column of
   * the message table. A stored message starts at 0 for a topic or 1 for a queue, and topic
   * messages reach 1 only through setStable and the next trigger.
   */
  public static final int JMS_TOPIC = 0;
  public static final int JMS_QUEUE = 1;

  /**
   * Period in milliseconds passed to TimeRepeat: 60 * 1000 = 60000, so the trigger runs about once
   * a minute.
   */
  public static final int SCAVENGE_FREQUENCY = 60 * 1000;

  private Properties dbProps;
  /**
   * checkDbmsType is the only writer and always sets this to false, so the shown code stores
   * message bodies as serialized byte streams.
   */
  private boolean dbSupportsObjects;
  private String poolName;
  private JdbcServices jdbcServices;

  //===DBMS TYPES NEED TO BE MAINTAINED NUMERICALLY
  private static final int UNKNOWN_DBMS = 0;
  private static final int ORACLE = 1;
  private static final int CLOUDSCAPE = 2;
  private static final int SYBASE = 3;
  private static final int MSSQL = 4;
  private static final int INFORMIX = 5;
  private static final int DB2 = 6;
  private static final int POSTGRESQL = 7;

  /**
   * Selects the SQL dialect in several places: DISTINCT or unique() in the consumer queries, a
   * stored procedure or SELECT ... FOR UPDATE for key reservation, and the DDL file used by
   * rebuildTables.
   */
  private int dbmsType = UNKNOWN_DBMS;
  /**
   * Becomes true once every required table has been found and the schema version matches or was
   * upgraded. purgeMessages, callPurgeMessages and initScavenger do nothing while it is false.
   */
  private boolean dbmsInitialized;
  private boolean scavengerStarted = false;
  private boolean jmsPoolExists;
  /**
   * Next message id to hand out. It starts at 0, so the first nextMessageId call always reserves a
   * block from the database.
   */
  private long jmsMessageId;
  /**
   * Block size for reserving message ids, assigned 1000 in checkDbmsType after the metadata is
   * read. nextMessageId divides by it, so it must be nonzero before any message is stored.
   */
  private int messageIdBlockSize;
  private static final boolean debug = false;
  private static final boolean verbose = false;
  private static final boolean showsql = false;
  /**
   * Static, so the choice between the stored-procedure purge and the SQL purge applies to every
   * instance in the JVM.
   */
  private static boolean use_callable_purge = false;

  public static void setUseCallablePurge(boolean usePurge) {
    use_callable_purge = usePurge;
  }

  /**
   * Schema version kept as the tableId of the prefixed JMSVersion row in the table-id table. If
   * the stored value differs, tablesInitialized runs upgradeMessages.
   */
  private static final int JMS_VERSION = 500;

  /**
   * Filled by setStable and drained by trigger. updateStableMessages locks the vector while it
   * clones and clears it, so ids added during the database update wait for the next run.
   */
  private Vector stableMessages = new Vector();
  private ScheduledTriggerDef scavenger;
  /**
   * Unprefixed table names that only showState uses for its diagnostic dump.
   */
  private static final String tables[] = {
    "JMSMessage",
    "JMSMessageQueue"
  };

  /**
   * Slot i is true while the table JMSMessageQueueTx i (after the prefix) is lent to a
   * transaction. null means no transaction tables exist and everything goes to the main queue
   * table.
   */
  boolean[] durableSubscriberTxInUse;

  /**
   * Base names; the constructor prepends jmsTablePrefix to each one before any SQL is built.
   */
  private String jmsDestination = "JMSDestination";
  private String jmsConsumer = "JMSConsumer";
  private String jmsMessage = "JMSMessage";
  private String jmsMessageQueue = "JMSMessageQueue";
  private String jmsTableId = "JMSTableId";
  private String reserveJmsKeys = "reserveJmsKeys";
  private String purgeMessages = "JMSPurgeMessages";

  /**
   * May contain dots, as in catalog.schema.namePart; tablesInitialized splits it to scope its
   * metadata lookup. It is set to "" when the property is absent.
   */
  private String tableNamePrefix;
  /**
   * Both drivers are created once per class in the static block. If loading fails, the stack trace
   * is printed, the field stays null and later connection requests cannot succeed.
   */
  private static Driver jtsDriver = null;
  private static Driver poolDriver = null;

  static {
    // The drivers are instantiated by class name so that connect() can be called directly with the
    // pool and transactional URLs.
    try {
      jtsDriver = (Driver) Class.forName("weblogic.jdbc20.jts.Driver").newInstance();
      poolDriver = (Driver) Class.forName("weblogic.jdbc20.pool.Driver").newInstance();
    } catch (ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
    } catch (InstantiationException ie) {
      ie.printStackTrace();
    } catch (IllegalAccessException iae) {
      iae.printStackTrace();
    }
  }

  /**
   * Reads jmsPoolName and jmsTablePrefix from props. An SQLException is rethrown as a
   * JMSException, but a JMSException from checkStore (missing pool, bad table-id rows) is only
   * logged, so the object can exist with initialized() returning false.
   */
  public JDBCStore(JdbcServices services,
      int maxDurableSubscribers,
      Properties props) throws JMSException {
    String poolName;
    poolName = (String) props.get("jmsPoolName");
    tableNamePrefix = (String) props.get("jmsTablePrefix");
    // Example: prefix "cat.sch.X_" turns jmsMessage into "cat.sch.X_JMSMessage", and the same
    // change applies to the procedure names.
    if (tableNamePrefix != null) {
      jmsDestination = tableNamePrefix + jmsDestination;
      jmsConsumer = tableNamePrefix + jmsConsumer;
      jmsMessage = tableNamePrefix + jmsMessage;
      jmsMessageQueue = tableNamePrefix + jmsMessageQueue;
      jmsTableId = tableNamePrefix + jmsTableId;
      reserveJmsKeys = tableNamePrefix + reserveJmsKeys;
      purgeMessages = tableNamePrefix + purgeMessages;
      logMessage("Destination Table is " + jmsDestination);
      logMessage("Consumer Table is " + jmsConsumer);
      logMessage("Message Table is " + jmsMessage);
      logMessage("MessageQueue Table is " + jmsMessageQueue);
      logMessage("TableId Table is " + jmsTableId);
      logMessage("Reserve Key Proc is " + reserveJmsKeys);
      logMessage("Purge Messages Proc is " + purgeMessages);
    } else {
      tableNamePrefix = "";
    }
    try {
      this.poolName = poolName;
      jdbcServices = services;

      // These properties go only to the transactional driver, telling it to wait up to 60 seconds
      // for a free connection rather than fail at once.
      dbProps = new Properties();
      dbProps.put("weblogic.jts.waitForConnection.enable", "true");
      dbProps.put("weblogic.jts.waitSecondsForConnectionSecs", "60");

      // Must run before checkStore, because tablesInitialized requires one transaction table per
      // slot allocated here.
      setMaxDurableSubscriberTx(maxDurableSubscribers);

      checkStore();

    } catch (SQLException se) {
      throw JMSUtilities.jmsException("Unexpected SQL Error: " +
          se.toString(), se);
    } catch (JMSException e) {
      logMessage(e.getMessage());
    }
  }

  /**
   * Schedules the trigger only after the tables are confirmed. scavengerStarted is set only after
   * schedule() succeeds, so a failed attempt can be retried and a successful one is never
   * repeated.
   */
  public void initScavenger() throws JMSException {
    if (dbmsInitialized) {
      if (!scavengerStarted) {
        try {
          scavenger = T3Srvr.getT3Srvr().getT3Services().time().getScheduledTrigger(
              new TimeRepeat(SCAVENGE_FREQUENCY), this);
          scavenger.schedule();
        } catch (TimeTriggerException e) {
          throw JMSUtilities.jmsException("Error initializing scavenger: " +
              e.getMessage(), e);
        }
        scavengerStarted = true;
        logMessage("Table scavenger initialized");
      }
    }
  }

  /**
   * Takes an id before opening a connection and writes one message row through the transactional
   * connection, so the insert is part of the caller's current transaction. Returns that id, which
   * was also set on the message itself.
   */
  public long storeMessage(Message message) throws JMSException {
    long id;
    byte[] messageBytes;
    id = nextMessageId();
    Connection conn = null;
    PreparedStatement st = null;
    try {
      conn = getConnection();
      st = conn.prepareStatement("INSERT INTO " + jmsMessage +
          " (messageId,timeToLive,destId,state,message) " +
          "VALUES (?,?,?,?,?)");

      DestinationImpl dest;
      dest = (DestinationImpl) message.getJMSDestination();
      int destId = dest.getId();

      ((MessageImpl) message).setId(id);

      // Serialize once into a null sink before storing.
      NullOutput no = new NullOutput();
      ((MessageImpl) message).writeObject(no);

      // Parameter order follows the column list above: id, expiration, destination id, topic/queue
      // state, body.
      st.setLong(1, id);
      // The timeToLive column receives the expiration time. purgeMessages compares it with the
      // current time and treats 0 as never expiring.
      st.setLong(2, message.getJMSExpiration());
      st.setInt(3, destId);
      // Topic messages get state 0 (JMS_TOPIC) and queue messages 1 (JMS_QUEUE). unstableMessages
      // later reads back the ones still at 0.
      st.setInt(4, (dest instanceof Topic ? JMS_TOPIC : JMS_QUEUE));
      if (dbSupportsObjects) {
        st.setObject(5, message);
      } else {
        messageBytes = objectToBytes(message);
        // The length is passed explicitly because setBinaryStream needs the stream size.
        st.setBinaryStream(5, new ByteArrayInputStream(messageBytes), messageBytes.length);
      }

      st.executeUpdate();
      return id;
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error Storing JMSMessage: " +
          e.toString(), e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

  /**
   * Adds one queue row for a consumer and message through the pool connection, not the
   * transactional one. A later state for the same pair is another row, not an update, and
   * purgeMessages removes the lower states.
   */
  public void storeMessageQueue(int consumerId, Message message, int state)
      throws JMSException {
    Connection conn = null;
    PreparedStatement st = null;

    try {
      conn = getConnectionNoTx();
      st = conn.prepareStatement("INSERT INTO " + jmsMessageQueue +
          " (consumerId,messageId,state) " +
          "VALUES (?,?,?)");
      st.setInt(1, consumerId);
      st.setLong(2, ((MessageImpl) message).getId());
      st.setInt(3, state);
      st.executeUpdate();
    } catch (Exception e) {
      throw JMSUtilities.jmsException(jmsMessageQueue + " Insertion Error: " +
          e.toString(), e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

  /**
   * Changes the state of an existing consumer/message row in queueName, which may be a transaction
   * table from allocateTxQueue or null for the main table. The transaction is read first only so
   * it can be logged if the update fails.
   */
  public void updateQueueState(int consumerId,
      long messageId,
      int state,
      String queueName)
      throws JMSException {
    Connection conn = null;
    PreparedStatement st = null;
    String preTx = "";
    String tx = "";

    try {
      tx = (String.valueOf(TxUtils.getTransaction()));
    } catch (SystemException e) {
      throw new JMSException("Unable to get transaction:" + e.getMessage());
    }

    try {
      conn = getConnection();

      // null means the row lives in the main message-queue table.
      if (queueName == null) queueName = jmsMessageQueue;
      // Values are inlined as literals. With messageId 42, consumerId 7 and state 2 the statement
      // is UPDATE <table> SET state = 2 WHERE <table>.messageId = 42 AND <table>.consumerId = 7.
      String sqlStmt = "UPDATE " +
          queueName +
          " SET state = " + state +
          " WHERE " +
          queueName + ".messageId = " + messageId +
          " AND " +
          queueName + ".consumerId = " + consumerId;
      st = conn.prepareStatement(sqlStmt);

      int rows = st.executeUpdate();
      // Zero rows means no row exists for this consumer and message in that table. The stored
      // tables are dumped through showState before the error is raised.
      if (rows == 0) {
        logMessage("FAILED ON: " + sqlStmt +
            ", state=: " + state +
            ", consumerId= " + consumerId +
            ", messageId= " + messageId);
        showState();
        throw new JMSException("Could not update queue state");
      }
      Debug.assert_(rows > 0);
    } catch (Exception e) {
      Debug.say("Transaction at time of update=" + tx);
      throw JMSUtilities.jmsException(jmsMessageQueue + " Update Error: " +
          e.toString(), e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

  /**
   * Reserves one key from the destination counter on the same connection, sets it on the passed
   * destination and then inserts the row, so afterwards the caller's object carries its database
   * id.
   */
  public void storeDestination(DestinationImpl destination) throws JMSException {
    Connection conn = null;
    PreparedStatement st = null;
    try {
      conn = getConnectionNoTx();
      int id = (int) reserveDbKeys(jmsDestination, 1, conn);
      st = conn.prepareStatement("INSERT INTO " + jmsDestination +
          " (destId,destType,destName) " +
          " VALUES (?,?,?)");
      destination.setId(id);
      st.setInt(1, destination.getId());
      st.setInt(2, destination.getType());
      st.setString(3, destination.getName());
      st.executeUpdate();
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error Creating JMSDestination: " +
          e.toString(), e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

  /**
   * Moves a transaction table's rows into the main queue table and then empties it. A null name or
   * the main table name does nothing, because those rows are already in place.
   */
  public void commitQueueState(String queueName) throws JMSException {
    if (queueName == null) {
      return;
    }
    if (queueName.equals(jmsMessageQueue)) {
      return;
    }

    Connection conn = null;
    Statement st = null;
    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      // The copy runs before the delete so the rows are in the main table before they leave the
      // transaction table.
      st.execute("INSERT INTO " + jmsMessageQueue +
          " SELECT consumerId,messageId,state" +
          " FROM " + queueName);
      st.execute("DELETE FROM " + queueName);
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error Committing QueueState: " +
          e.toString(), e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

  /**
   * Gets all the JMS Destinations from the JDBCStore
   *
   * @return an Enumeration of the JMS  Destinations
   */
  public Enumeration getDestinations() throws JMSException {
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    Vector v = new Vector();
    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      rs = st.executeQuery("select * from " + jmsDestination);
      while (rs.next()) {
        String name = rs.getString("destName");
        DestinationImpl dest;
        // Rows whose destType equals JMS_TOPIC become topics; every other value is rebuilt as a
        // queue.
        if (rs.getInt("destType") == JMS_TOPIC) {
          dest = new TopicImpl(name);
        } else {
          dest = new QueueImpl(name);
        }
        dest.setId(rs.getInt("destId"));
        v.addElement(dest);
      }
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error Getting JMSDestination: " +
          e.toString(), e);
    } finally {
      // Each resource is closed in its own try, so if an earlier step failed and left one of them
      // null, the resulting exception is swallowed and the others still close.
      try {
        rs.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        st.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }

    return v.elements();
  }

  /**
   * Rebuilds every durable subscription by joining each consumer row to its destination name. The
   * topic goes through registry.addDestination, and the instance it returns is the one passed to
   * the subscription; the consumer id from the row is then set on it.
   */
  public Enumeration getDurableSubscribers(JMSRegistry registry)
      throws JMSException {
    Vector v = new Vector();
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;

    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      rs = st.executeQuery("SELECT consumerId,clientName,consumerName,destName,selector,noLocal FROM " +
          jmsConsumer +
          ", " +
          jmsDestination +
          " WHERE " +
          jmsConsumer + ".destId=" + jmsDestination + ".destId");
      while (rs.next()) {
        TopicImpl dest =
            (TopicImpl) registry.addDestination(new TopicImpl(rs.getString("destName")));
        DurableRegistration sub =
            new DurableRegistration(rs.getString("selector"),
            rs.getBoolean("noLocal"),
            rs.getString("clientName"),
            rs.getString("consumerName"),
            dest,
            -1,
            this);
        sub.setId(rs.getInt("consumerId"));
        v.addElement(sub);
      }
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error getting durable subscribers: " +
          e.toString(), e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        st.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }

    return v.elements();
  }

  /**
   * Reserves one consumer key and inserts the row on the same pool connection. It returns the
   * reserved id, because any failure throws instead of returning the initial -1.
   */
  public int storeDurableConsumer(String clientId,
      String consumerName,
      TopicImpl topic,
      String selector,
      boolean noLocal) throws JMSException {
    Connection conn = null;
    int consumerId = -1;
    try {
      conn = getConnectionNoTx();
      consumerId = (int) reserveDbKeys(jmsConsumer, 1, conn);
      insertDurableConsumer(consumerId,
          clientId,
          consumerName,
          ((DestinationImpl) topic).getId(),
          selector,
          noLocal,
          conn);
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error storing durable consumer: " +
          e.toString(), e);
    } finally {
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }
    return consumerId;
  }

  /**
   * Implemented as delete followed by insert under the same consumerId. deleteDurableConsumer also
   * deletes that consumer's queue rows and throws unless exactly one consumer row existed, so the
   * consumer must already exist and its queued states are dropped.
   */
  public void updateDurableConsumer(int consumerId,
      String clientId,
      String consumerName,
      TopicImpl topic,
      String selector,
      boolean noLocal) throws JMSException {
    Connection conn = null;
    try {
      // Delete and re-insert instead of updating in place.
      deleteDurableConsumer(consumerId);
      conn = getConnectionNoTx();
      insertDurableConsumer(consumerId,
          clientId,
          consumerName,
          ((DestinationImpl) topic).getId(),
          selector,
          noLocal,
          conn);
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error storing durable consumer: " +
          e.toString(), e);
    } finally {
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }
  }

  /**
   * Uses the caller's connection and closes only its own statement; the caller owns and closes the
   * connection.
   */
  private void insertDurableConsumer(int consumerId,
      String clientId,
      String consumerName,
      int destinationId,
      String selector,
      boolean noLocal,
      Connection conn) throws Exception {
    String sql = "INSERT INTO " +
        jmsConsumer +
        " (consumerId,clientName,consumerName,destId,selector,noLocal) " +
        " VALUES (?,?,?,?,?,?)";
    PreparedStatement ps = null;
    try {
      ps = conn.prepareStatement(sql);
      ps.setInt(1, consumerId);
      ps.setString(2, clientId);
      ps.setString(3, consumerName);
      ps.setInt(4, destinationId);
      ps.setString(5, selector);
      ps.setBoolean(6, noLocal);
      ps.executeUpdate();
    } finally {
      try {
        ps.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }
  }

  /**
   * Deletes the consumer row first and requires exactly one deletion. For example, an unknown id
   * deletes 0 rows and throws before any queue rows are touched. Only after that check are the
   * consumer's queue rows removed.
   */
  public void deleteDurableConsumer(int consumerId) throws JMSException {
    Connection conn = null;
    Statement st = null;

    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      int rows =
          st.executeUpdate("DELETE FROM " +
          jmsConsumer +
          " WHERE consumerId=" + consumerId);
      if (rows != 1) {
        throw new JMSException("Expected to delete 1; deleted " + rows);
      }
      String sqlStmt =
          "DELETE FROM " +
          jmsMessageQueue +
          " WHERE consumerId=" + consumerId;
      // A fresh statement is created for the second delete rather than reusing the first.
      st.close();
      st = conn.createStatement();
      st.executeUpdate(sqlStmt);
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error deleting durable consumer: " +
          e.toString(), e);
    } finally {
      try {
        st.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }
  }


  /**
   * Only records the message. The next trigger run sets its database state to JMS_QUEUE in
   * batches.
   */
  public void setStable(Message msg) throws JMSException {
    stableMessages.addElement(msg);
  }

  /**
   * Loads every message whose row is still in state JMS_TOPIC, meaning not yet marked stable, in
   * id order, and puts each into the queue with that state.
   */
  public void unstableMessages(MessageQueue queue) throws JMSException {
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      rs =
          st.executeQuery("SELECT message,messageId FROM " +
          jmsMessage +
          " WHERE " +
          "state = " + JMS_TOPIC + " " +
          "ORDER BY messageId");
      enqueueMessages(rs, JMS_TOPIC, queue);
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error extracting unstable " +
          "messages: " + e.toString(), e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
      }
      try {
        st.close();
      } catch (Exception e) {
      }
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
  }

  public void messageConsumerIds(long messageId, Set set) throws JMSException {
    Connection conn = null;
    PreparedStatement st = null;
    ResultSet rs = null;
    String sqlQuery = null;

    // These DBMSs use DISTINCT; the others use the unique() form, which PostgreSQL has not.
    if (dbmsType == SYBASE || dbmsType == MSSQL || dbmsType == CLOUDSCAPE ||
        dbmsType == DB2 || dbmsType == POSTGRESQL) {
      sqlQuery = "SELECT distinct consumerId FROM " +
          jmsMessageQueue +
          " WHERE messageId = ? ";
    } else {
      sqlQuery = "SELECT unique(consumerId) FROM " +
          jmsMessageQueue +
          " WHERE messageId = ? ";
    }

    try {
      conn = getConnectionNoTx();
      st = conn.prepareStatement(sqlQuery);
      st.setLong(1, messageId);
      rs = st.executeQuery();
      while (rs.next()) {
        // Each distinct consumer that has any queue row for this message is added as an Integer.
        set.add(new Integer(rs.getInt("consumerId")));
      }
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error Querying JMSMessageQueue", e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        st.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }
  }


  /**
   * Finds the consumers of the message's destination that should receive it again. A consumer is
   * added when it has no selector or when its selector matches the message; if the selector cannot
   * be parsed, the error is logged and only that consumer is skipped.
   */
  public void destConsumerIds(MessageImpl m, Set set) throws JMSException {
    DestinationImpl dest = (DestinationImpl) m.getJMSDestination();

    Connection conn = null;
    PreparedStatement st = null;
    ResultSet rs = null;
    String sqlQuery = null;

    if (dbmsType == SYBASE || dbmsType == MSSQL || dbmsType == CLOUDSCAPE ||
        dbmsType == DB2 || dbmsType == POSTGRESQL) {
      sqlQuery = "SELECT distinct consumerId, selector FROM " +
          jmsConsumer +
          " WHERE destId = ? ";
    } else {
      sqlQuery = "SELECT unique(consumerId), selector FROM " +
          jmsConsumer +
          " WHERE destId = ? ";
    }

    try {
      long destId = dest.getId();
      conn = getConnectionNoTx();
      st = conn.prepareStatement(sqlQuery);
      st.setLong(1, destId);
      rs = st.executeQuery();
      while (rs.next()) {
        String selector = rs.getString("selector");
        Integer consumerId = new Integer(rs.getInt("consumerId"));
        if (selector == null) {
          set.add(consumerId);
        } else {
          try {
            EvaluationResult res = new EvaluationResult(selector);
            if ((res != null) && (res.evaluate(m))) {
              set.add(consumerId);
            }
          } catch (InvalidSelectorException e) {
            logMessage("JDBCStore.destConsumerIds:  InvalidSelectorException occured when trying " +
                "to evaluate whether message [" + m +
                "] should be delivered to consumer [" + consumerId +
                "] on recovery... error is: " + e);
          }
        }
      }

    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error getting durable subscribers: " +
          e.toString(), e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        st.close();
      } catch (Exception e) {
        /* not an error here */
      }
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error here */
      }
    }
  }

  /**
   * Opens a pool connection, passes it to selectMessages and closes it afterwards; any failure is
   * logged and wrapped.
   */
  public void getMessages(int consumerId, int state, MessageQueue queue)
      throws JMSException {
    Connection conn = null;

    try {
      conn = getConnectionNoTx();
      selectMessages(conn, consumerId, state, queue);
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error Querying Messages", e);
    } finally {
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Same connection handling as getMessages, but returns the number of matching messages instead
   * of loading them.
   */
  public int getMessagesCount(int consumerId, int state) throws JMSException {
    Connection conn = null;

    try {
      conn = getConnectionNoTx();
      return selectMessagesCount(conn, consumerId, state);
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error Querying Messages", e);
    } finally {
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
  }


  /**
   * Does not load message bodies. It enqueues a single placeholder holding the lowest id, highest
   * id and row count for the destination, and getCompressedMessages can later load such an id
   * range.
   */
  public void queuedMessages(int destId, MessageQueue queue)
      throws JMSException {
    Connection conn = null;
    PreparedStatement st = null;
    ResultSet rs = null;

    try {
      conn = getConnectionNoTx();
      st = conn.prepareStatement("SELECT MIN(messageId), MAX(messageId), count(*) FROM " +
          jmsMessage +
          " WHERE destId = ?");
      st.setInt(1, destId);
      rs = st.executeQuery();
      enqueuePlaceholder(rs, queue);
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error retrieving JMSMessages: " +
          e.getMessage(), e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
      }
      try {
        st.close();
      } catch (Exception e) {
      }
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
  }


  /**
   * Runs in the caller's transaction through getConnection and returns the number of deleted rows,
   * which is 0 when no message has this id.
   */
  public int deleteMessage(long id) throws JMSException {
    int rows;
    Connection conn = null;
    PreparedStatement st = null;
    try {
      conn = getConnection();
      st = conn.prepareStatement("DELETE FROM " + jmsMessage +
          " WHERE messageId=?");
      st.setLong(1, id);
      rows = st.executeUpdate();
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Error Deleting JMSMessage", e);
    } finally {
      try {
        st.close();
      } catch (Exception e) {
      }
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
    return rows;
  }

  /**
   * Stable messages are switched to JMS_QUEUE before the purge, so the purge's state-1 conditions
   * already include them in the same run.
   */
  public void trigger(Schedulable task) {
    if (stableMessages.size() > 0) {
      updateStableMessages();
    }
    if (use_callable_purge) {
      callPurgeMessages();
    } else {
      purgeMessages();
    }
  }

  /**
   * Synchronized, so concurrent callers never get the same id. With the counter row at 1 and a
   * block size of 1000: the first call reserves and returns 1, and the row becomes 1001. When
   * jmsMessageId reaches 1000, 1000 % 1000 == 0 triggers another reservation that restarts at
   * 1001, so the value 1000 itself is not handed out.
   */
  private synchronized long nextMessageId() throws JMSException {
    if ((jmsMessageId % messageIdBlockSize) == 0) {
      jmsMessageId = reserveDbKeys(jmsMessage, messageIdBlockSize);
    }
    return jmsMessageId++;
  }

  /**
   * Selects the messages whose newest state for this consumer equals the requested state. A row
   * MQ1 at that state qualifies only if no row MQ2 has a higher state for the same consumer and
   * message. Example: message 7 with rows in states 1 and 2 is returned for state 2 but not for
   * state 1. Results are ordered by messageId, so the queue receives messages in store order.
   */
  private void selectMessages(Connection conn,
      int consumerId,
      int state,
      MessageQueue queue)
      throws SQLException, JMSException, IOException, ClassNotFoundException {
    PreparedStatement st = null;
    ResultSet rs = null;
    String sqlStmt = "SELECT " + jmsMessage + ".messageId,message " +
        "FROM " + jmsMessage + "," + jmsMessageQueue + " MQ1 " +
        "WHERE MQ1.consumerId = ? " +
        "AND MQ1.messageId = " + jmsMessage + ".messageId " +
        "AND MQ1.state = ? " +
        "AND NOT EXISTS (SELECT messageId " +
        "from " + jmsMessageQueue + " MQ2 " +
        "where MQ2.consumerId = MQ1.consumerId " +
        "and MQ2.messageId = MQ1.messageId " +
        "and MQ2.state > MQ1.state) " +
        "ORDER BY " + jmsMessage + ".messageId";

    try {
      st = conn.prepareStatement(sqlStmt);
      st.setInt(1, consumerId);
      st.setInt(2, state);
      rs = st.executeQuery();
      enqueueMessages(rs, state, queue);
    } finally {
      rs.close();
      st.close();
    }
  }

  // Returns the count of queued messages
  private int selectMessagesCount(Connection conn, int consumerId, int state)
      throws SQLException, JMSException, IOException, ClassNotFoundException {
    PreparedStatement st = null;
    ResultSet rs = null;
    // Uses the same latest-state filter as selectMessages without the ordering. Since count()
    // always returns one row, the result of rs.next() is not checked.
    String sqlStmt = "SELECT count(" + jmsMessage + ".messageId) " +
        "FROM " + jmsMessage + "," + jmsMessageQueue + " MQ1 " +
        "WHERE MQ1.consumerId = ? " +
        "AND MQ1.messageId = " + jmsMessage + ".messageId " +
        "AND MQ1.state = ? " +
        "AND NOT EXISTS (SELECT messageId " +
        "from " + jmsMessageQueue + " MQ2 " +
        "where MQ2.consumerId = MQ1.consumerId " +
        "and MQ2.messageId = MQ1.messageId " +
        "and MQ2.state > MQ1.state) ";

    try {
      st = conn.prepareStatement(sqlStmt);
      st.setInt(1, consumerId);
      st.setInt(2, state);
      rs = st.executeQuery();
      rs.next();
      return rs.getInt(1);
    } finally {
      rs.close();
      st.close();
    }
  }
  /**
   * Convenience form that opens its own pool connection for the reservation and always closes it.
   */
  private long reserveDbKeys(String table, int nkeys) throws JMSException {
    Connection conn = null;
    try {
      conn = getConnectionNoTx();
      return reserveDbKeys(table, nkeys, conn);
    } catch (SQLException e) {
      throw JMSUtilities.jmsException("Error allocating key for " +
          table, e);
    } finally {
      try {
        conn.close();
      } catch (Exception e) {
        /* not an error */
      }
    }
  }

  /**
   * Returns the first key of a block of nkeys and advances the stored counter past the block.
   * Example: tableId 1 and nkeys 1000 return 1 and leave 1001. For MSSQL and SYBASE a stored
   * procedure does the work and hands the key back in its third parameter. The other types lock
   * the counter row with SELECT ... FOR UPDATE, write key + nkeys, then commit and restore
   * auto-commit. A missing counter row raises a JMSException.
   */
  private synchronized long
      reserveDbKeys(String table, int nkeys, Connection conn)
      throws SQLException, JMSException {
    long key = -1;
    PreparedStatement st = null;
    PreparedStatement st2 = null;
    CallableStatement cs = null;
    ResultSet rs = null;

    try {
      if (dbmsType == MSSQL) {
        cs = conn.prepareCall("{call " + reserveJmsKeys + " (?,?,?)}");
        if (dbmsType == SYBASE) {
          cs.setInt(1, nkeys);
        } else {
          cs.setLong(1, nkeys);
        }
        cs.setString(2, table);
        // The output parameter is registered as NUMERIC here and as BIGINT in the SYBASE branch;
        // both are read with getLong.
        cs.registerOutParameter(3, java.sql.Types.NUMERIC);
        cs.execute();
        return cs.getLong(3);

      } else if (dbmsType == SYBASE) {
        cs = conn.prepareCall("{call " + reserveJmsKeys + " (?,?,?)}");
        if (dbmsType == SYBASE) {
          cs.setInt(1, nkeys);
        } else {
          cs.setLong(1, nkeys);
        }
        cs.setString(2, table);
        cs.registerOutParameter(3, java.sql.Types.BIGINT);
        cs.execute();
        return cs.getLong(3);

      } else {
        conn.setAutoCommit(false);
        String selectStr = "SELECT tableId FROM " +
            jmsTableId +
            " WHERE tableName = ? FOR UPDATE OF tableId";
        // For POSTGRESQL the FOR UPDATE OF clause names the table instead of the tableId column.
        if (dbmsType == POSTGRESQL) {
          selectStr = "SELECT tableId FROM " +
              jmsTableId +
              " WHERE tableName = ? FOR UPDATE OF " + jmsTableId;
        }
        st = conn.prepareStatement(selectStr);
        st.setString(1, table);
        rs = st.executeQuery();
        if (rs.next()) {
          key = rs.getLong("tableId");
          st2 =
              conn.prepareStatement("UPDATE " +
              jmsTableId + " SET tableId = ? WHERE tableName = ?");
          // The counter is advanced inside the same uncommitted transaction that holds the row
          // lock, so the read and the write are committed together.
          st2.setLong(1, key + nkeys);
          st2.setString(2, table);
          st2.execute();
        } else {
          throw new JMSException("Could not allocate id for table: " +
              table);
        }
        conn.commit();
        conn.setAutoCommit(true);
        return key;
      }
    } finally {
      ensureClosed(rs);
      ensureClosed(st);
      ensureClosed(st2);
      ensureClosed(cs);
    }
  }

  /**
   * Takes a snapshot of the pending messages and sets them to JMS_QUEUE using SQL IN lists of at
   * most 101 ids each. Example with ids 5, 6 and 7: the buffer grows to "(5,6," and then the last
   * id closes it, so one update runs with "(5,6,7)". With more than 101 ids, each full list is
   * sent as soon as it closes and a new one is started.
   */
  private void updateStableMessages() {
    Vector v;
    synchronized (stableMessages) {
      // Cloning and clearing while holding the vector's lock keeps a concurrent setStable from
      // being lost between the two steps.
      v = (Vector) stableMessages.clone();
      stableMessages.removeAllElements();
    }

    Enumeration e = v.elements();
    StringBuffer messageSet = new StringBuffer("(");
    int cnt = 0;
    while (e.hasMoreElements()) {
      long id = ((MessageImpl) e.nextElement()).getId();
      if (!e.hasMoreElements()) {
        messageSet.append(id + ")");
        break;
      }
      if (cnt++ < 100) {
        messageSet.append(id + ",");
      } else {
        messageSet.append(id + ")");
        updateStableMessages(messageSet);
        messageSet = new StringBuffer("(");
        cnt = 0;
      }
    }
    updateStableMessages(messageSet);
  }

  /**
   * Errors are only logged, so ids in a failed batch are not put back into stableMessages.
   */
  private void updateStableMessages(StringBuffer messageSet) {
    String sqlStmt = "UPDATE " +
        jmsMessage +
        " SET state = " + JMS_QUEUE +
        " WHERE messageId IN " +
        messageSet.toString();

    Connection conn = null;
    Statement st = null;
    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      st.executeUpdate(sqlStmt);
    } catch (Exception e) {
      logMessage(e);
    } finally {
      try {
        st.close();
      } catch (Exception e1) {
      }
      try {
        conn.close();
      } catch (Exception e1) {
      }
    }
  }

  /**
   * Runs four deletes in a fixed order on one pool connection: superseded queue rows, queue rows
   * of expired messages, state-3 rows whose message is in state 1 or whose message is gone, and
   * finally state-1 messages that nothing refers to any more. The first exception is logged and
   * stops the remaining steps.
   */
  private void purgeMessages() {
    if (!initialized()) {
      return;
    }
    Connection conn = null;
    Statement st = null;
    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      // Remove aged messages from the persistent queues
      // delete all older than the most recent state of a message.
      st.executeUpdate("DELETE FROM " + jmsMessageQueue +
          " WHERE EXISTS " +
          "(SELECT * " + " FROM  " + jmsMessageQueue + " MQ1 " +
          " WHERE " + jmsMessageQueue + ".state      < MQ1.state  " +
          " AND   " + jmsMessageQueue + ".messageId  = MQ1.messageId " +
          "   " +
          " AND   " + jmsMessageQueue + ".consumerId = MQ1.consumerId) ");
      // Each step closes its statement and creates a new one before the next delete.
      st.close();
      // remove expired messages
      st = conn.createStatement();
      // A timeToLive of 0 is excluded, so messages without an expiration never count as expired.
      // The current time is inlined as a literal.
      st.executeUpdate("DELETE FROM " + jmsMessageQueue +
          " WHERE EXISTS" +
          " (SELECT " + jmsMessage + ".messageId from " +
          jmsMessage + " WHERE " +
          jmsMessage + ".messageId=" +
          jmsMessageQueue + ".messageId" +
          " AND " + jmsMessage + ".timeToLive < " +
          System.currentTimeMillis() +
          " AND " + jmsMessage + ".timeToLive <> 0)");
      st.close();
      // remove queue entries in state 3 whose message is in state 1, or
      // whose message no longer exists
      st = conn.createStatement();
      // In SQL, AND binds tighter than OR, so the NOT EXISTS branch deletes rows in any state
      // whose message row no longer exists.
      st.executeUpdate("DELETE FROM " + jmsMessageQueue +
          " WHERE state=" + 3 + " AND EXISTS (SELECT " +
          jmsMessage + ".messageId FROM " +
          jmsMessage + " WHERE " +
          jmsMessage + ".messageId=" +
          jmsMessageQueue + ".messageId" +
          " AND " +
          jmsMessage + ".state = " +
          1 + ")" +
          " OR NOT EXISTS (SELECT " +
          jmsMessage + ".messageId FROM " + jmsMessage + " WHERE " +
          jmsMessage + ".messageId=" + jmsMessageQueue + ".messageId)");
      st.close();

      // remove message from jmsMessage tbl if not in queue table
      st = conn.createStatement();
      // Used in a correlated subquery: it finds queue rows for the outer message in any state
      // other than 3.
      String messageQueueIds =
          "SELECT consumerId FROM " +
          jmsMessageQueue +
          "   WHERE " + jmsMessageQueue + ".messageId=" +
          jmsMessage + ".messageId" +
          "   AND " + jmsMessageQueue + ".state <> " + 3;

      // Despite its name, this subquery returns the destId of the message's destination when that
      // destination is a queue and the message has not expired (timeToLive in the future or 0).
      String consumerIds =
          "SELECT destId FROM " + jmsDestination +
          "   WHERE " + jmsDestination + ".destId = " +
          jmsMessage + ".destId " +
          "   AND destType = " + JMS_QUEUE + "   AND (" +
          jmsMessage + ".timeToLive > " +
          System.currentTimeMillis() +
          "        OR " +
          jmsMessage + ".timeToLive = 0)";

      // A state-1 message is deleted when no consumer has a row other than state 3 for it and it
      // is not an unexpired message on a queue destination.
      st.executeUpdate("DELETE FROM " +
          jmsMessage + " WHERE state=" +
          1 + " AND NOT EXISTS (" +
          messageQueueIds + ")" +
          " AND NOT EXISTS (" +
          consumerIds + ")");
    } catch (Exception e) {
      logMessage(e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

  /**
   * Alternative to purgeMessages that calls the prefixed purge procedure with the current time and
   * reads its numeric return value. Failures are only logged, as in the SQL purge.
   */
  private void callPurgeMessages() {
    if (!initialized()) {
      return;
    }
    Connection conn = null;
    CallableStatement cs = null;
    int rowsRemoved = 0;
    try {
      conn = getConnectionNoTx();
      cs =
          conn.prepareCall("{? = call " + purgeMessages + " (?)}");
      cs.registerOutParameter(1, java.sql.Types.NUMERIC);
      cs.setLong(2, System.currentTimeMillis());

      long startTime = System.currentTimeMillis();
      cs.execute();
      long endTime = System.currentTimeMillis();
      rowsRemoved = cs.getInt(1);
    } catch (Exception e) {
      logMessage(e);
    } finally {
      ensureClosed(cs);
      ensureClosed(conn);
    }
  }

  /**
   * get a connection without transaction
   */
  private Connection getConnectionNoTx() throws SQLException {
    // Connects through the pool driver with the URL prefix plus poolName and no properties. A null
    // connection is turned into an SQLException, so callers never receive null.
    Connection conn =
        poolDriver.connect("jdbc20:weblogic:pool:" + poolName, null);
    if (conn != null) {
      return conn;
    }

    throw new SQLException("Can not get a Connection");
  }

  /**
   * get a connection with transaction
   */
  private Connection getConnection() throws SQLException {
    // Storing, updating and deleting message rows and updating queue state use this connection, so
    // those writes share the caller's transaction; everything else uses getConnectionNoTx.
    Connection conn =
        jtsDriver.connect("jdbc20:weblogic:jts:" + poolName, dbProps);
    if (conn != null) {
      return conn;
    }
    throw new SQLException("Can not get a Connection");
  }


  /**
   * Identifies the DBMS by prefixes of the JDBC driver name; the first matching branch wins, and
   * anything unmatched becomes UNKNOWN_DBMS. Block size and dbSupportsObjects are assigned only
   * after the metadata is obtained. SQLException is logged rather than thrown, which leaves the
   * type unchanged.
   */
  private void checkDbmsType() throws JMSException {
    Connection conn = null;
    try {
      conn = getConnection();

      DatabaseMetaData dbm = conn.getMetaData();
      dbSupportsObjects = false;

      messageIdBlockSize = 1000;
      String dbmsName = dbm.getDriverName();

      if (dbmsName.startsWith("Cloudscape")) {
        dbmsType = CLOUDSCAPE;
        logMessage("DBMS type is Cloudscape");
      } else if (dbmsName.startsWith("Weblogic, Inc. Java-OCI JDBC Driver") ||
          dbmsName.startsWith("Oracle JDBC driver")) {
        dbmsType = ORACLE;
        logMessage("DBMS type is Oracle");
      } else if (dbmsName.startsWith("jdbc:weblogic:sybase") ||
          dbmsName.startsWith("jdbc20:weblogic:sybase") ||
          dbmsName.startsWith("jConnect")) {
        dbmsType = SYBASE;
        logMessage("DBMS type is Sybase");
      } else if (dbmsName.startsWith("jdbc:weblogic:microsoft") ||
          dbmsName.startsWith("jdbc20:weblogic:microsoft") ||
          dbmsName.startsWith("jdbc20:weblogic:mssqlserver") ||
          dbmsName.startsWith("jdbc:weblogic:mssqlserver") ||
          dbmsName.toLowerCase().indexOf("mssqldriver") != -1 ||
          dbmsName.startsWith("i-net") ||
          dbmsName.startsWith("weblogic.jdbc20.mssqlserver") ||
          dbmsName.startsWith("NetDirect JSQLConnect") ||
          dbmsName.startsWith("weblogic.jdbc.mssqlserver")) {
        dbmsType = MSSQL;
        logMessage("DBMS type is Microsoft SQL Server");
      } else if (dbmsName.startsWith("jdbc:weblogic:informix") ||
          dbmsName.startsWith("jdbc20:weblogic:informix")) {
        dbmsType = INFORMIX;
      } else if (dbmsName.startsWith("DB2")) {
        dbmsType = DB2;
        logMessage("DBMS type is DB2");

      } else if (dbmsName.startsWith("libdb2")) {
        dbmsType = DB2;
        logMessage("DBMS type is DB2");
      } else if (dbmsName.startsWith("PostgreSQL")) {
        dbmsType = POSTGRESQL;
        logMessage("DBMS type is PostgreSQL");
      } else {

        dbmsType = UNKNOWN_DBMS;
        logMessage("DBMS type is unknown: " + dbmsName);

      }

    } catch (SQLException se) {
      logMessage(se);
    } finally {
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Any exception from poolExists is logged and treated as a missing pool, which then throws.
   */
  private void checkPool() throws JMSException {
    jmsPoolExists = false;

    try {
      jmsPoolExists = jdbcServices.poolExists(poolName);
    } catch (Exception e) {
      logMessage(e);
    }

    if (!jmsPoolExists) {
      String msg = "JDBC Pool, " + poolName + ", does not exist.";
      throw new JMSException(msg);
    }
  }

  /**
   * The order matters: the DBMS type must be known before tablesInitialized, which scopes its
   * table lookup differently for DB2. Missing tables are not created here; dbmsInitialized simply
   * stays false.
   */
  private void checkStore() throws JMSException, SQLException {
    checkPool();
    checkDbmsType();

    if (tablesInitialized()) {
      dbmsInitialized = true;
    }
  }

  /**
   * Reports whether every required table, including one transaction table per slot, exists and the
   * schema version is current or was upgraded. As a side effect, when the table-id table exists
   * its rows are renamed to the current prefix or seeded, and an old schema triggers
   * upgradeMessages.
   */
  private boolean tablesInitialized() throws JMSException {
    boolean ret;
    Connection conn = null;
    ResultSet rs = null;

    try {
      conn = getConnection();
      DatabaseMetaData meta = conn.getMetaData();

      if (dbmsType == DB2) {
        String tableCat = null;
        // For DB2 the schema searched is the connected user name in upper case.
        String tableschema = meta.getUserName().toUpperCase();
        logMessage("Current DB2 Schema is " + tableschema);
        rs = meta.getTables(tableCat, tableschema, "%", null);
      } else if (this.tableNamePrefix != null &&
          this.tableNamePrefix != "") {
        String tableCat = null;
        String tableschema = null;
        // Splits a dotted prefix. "cat.sch.X_" gives catalog "cat" and schema "sch"; "sch.X_"
        // gives schema "sch" only; a prefix without dots leaves both null.
        int mdot = this.tableNamePrefix.indexOf(".");
        int ndot = -1;
        int ldot = -1;
        boolean hasMdot = false;
        boolean hasNdot = false;

        if (mdot >= 0) {
          ndot = this.tableNamePrefix.indexOf(".", mdot + 1);
          hasMdot = true;
        }
        if (ndot >= 0) {
          ldot = this.tableNamePrefix.indexOf(".", ndot + 1);
          hasNdot = true;
        }
        if (hasNdot) {
          tableCat = this.tableNamePrefix.substring(0, mdot);
          tableschema = this.tableNamePrefix.substring(mdot + 1, ndot);
        } else if (hasMdot) {
          tableschema = this.tableNamePrefix.substring(0, mdot);
        }
        rs = meta.getTables(tableCat, tableschema, "%", null);
      } else {
        rs = meta.getTables(null, null, "%", null);
      }

      boolean dest = false;
      boolean cons = false;
      boolean msg = false;
      boolean queue = false;
      boolean tableId = false;
      boolean txTablesFound[] = null;
      if (durableSubscriberTxInUse != null) {
        txTablesFound = new boolean[durableSubscriberTxInUse.length];
      }
      // Metadata returns bare table names, so only the part of the prefix after the last dot is
      // used for matching. "cat.sch.X_" becomes "X_".
      String shortJmsDestination = tableNamePrefix;

      if (shortJmsDestination != null) {
        int mmdot = shortJmsDestination.indexOf(".");
        while (mmdot >= 0) {
          shortJmsDestination =
              shortJmsDestination.substring(mmdot + 1);
          mmdot = shortJmsDestination.indexOf(".");
        }
      } else {
        shortJmsDestination = "";
      }

      logMessage("Table Prefix is [" + tableNamePrefix + "] [" +
          shortJmsDestination + "]");

      while (rs.next()) {
        // Column 3 of DatabaseMetaData.getTables is TABLE_NAME; the comparisons ignore case.
        String tab_name = rs.getString(3);

        if (tab_name.equalsIgnoreCase(shortJmsDestination + "JMSDestination")) {
          dest = true;
        }

        if (tab_name.equalsIgnoreCase(shortJmsDestination + "JMSConsumer")) {
          cons = true;
        }

        if (tab_name.equalsIgnoreCase(shortJmsDestination + "JMSMessage")) {
          msg = true;
        }

        if (tab_name.equalsIgnoreCase(shortJmsDestination + "JMSMessageQueue")) {
          queue = true;
        }

        if (tab_name.equalsIgnoreCase(shortJmsDestination + "JMSTableId")) {
          tableId = true;
        }

        if (txTablesFound != null) {
          for (int i = 0; i < txTablesFound.length; i++) {
            // Slot i requires a table named with the short prefix followed by JMSMessageQueueTx
            // and the number i, for example "X_JMSMessageQueueTx0".
            if (tab_name.equalsIgnoreCase
                (shortJmsDestination + "JMSMessageQueue" + "Tx" + i)) {
              txTablesFound[i] = true;
            }
          }
        }
      }

      // Rename the JMSTableId rows to the current prefix, or seed them if empty
      if (tableId) {
      PreparedStatement updateJMSTableId = null;
      conn.setAutoCommit(false);
      CallableStatement cs = null;

      updateJMSTableId = conn.prepareStatement("SELECT tableName FROM " + jmsTableId);
      rs = updateJMSTableId.executeQuery();
      int cnt = 0;
      while (rs.next()) {
        cnt++;
        String newName = null;
        String tableName = null;

        tableName = rs.getString("tableName");
        // Matching is by suffix, so a row named "old_JMSMessage" is found, and the UPDATE below
        // renames every row ending in "JMSMessage" to the current prefix plus "JMSMessage".
        if (tableName.endsWith("JMSDestination")) {
          newName = tableNamePrefix + "JMSDestination";
          tableName = "JMSDestination";
        }
        if (tableName.endsWith("JMSConsumer")) {
          newName = tableNamePrefix + "JMSConsumer";
          tableName = "JMSConsumer";
        }
        if (tableName.endsWith("JMSMessage")) {
          newName = tableNamePrefix + "JMSMessage";
          tableName = "JMSMessage";
        }
        if (tableName.endsWith("JMSVersion")) {
          newName = tableNamePrefix + "JMSVersion";
          tableName = "JMSVersion";
        }
        if (newName != null) {

          PreparedStatement renameTableId =
              conn.prepareStatement("UPDATE " + jmsTableId +
              " SET tableName = '" + newName +
              "' WHERE tableName LIKE '%" + tableName + "'");
          renameTableId.execute();
          ensureClosed(renameTableId);
        }
      }
      // An empty table is seeded with three counters at 1 and the version row at JMS_VERSION. Any
      // row count other than 0 or 4 throws, and that JMSException is not caught below.
      if (cnt == 0) {
        Statement jmsTableIdsInsert = conn.createStatement();
        jmsTableIdsInsert.execute("INSERT INTO " + jmsTableId +
            " (tableName, tableId)" +
            "VALUES ('" + jmsDestination + "', 1)");
        jmsTableIdsInsert.execute("INSERT INTO " + jmsTableId +
            " (tableName, tableId)" +
            "VALUES ('" + jmsConsumer + "', 1)");
        jmsTableIdsInsert.execute("INSERT INTO " + jmsTableId +
            " (tableName, tableId)" +
            "VALUES ('" + jmsMessage + "', 1)");
        jmsTableIdsInsert.execute("INSERT INTO " + jmsTableId +
            " (tableName, tableId)" +
            "VALUES ('" + tableNamePrefix +
            "JMSVersion', " + JMS_VERSION + ")");
        ensureClosed(jmsTableIdsInsert);
      } else if (cnt != 4) {
        throw new JMSException("JMSTableId is missing rows");
      }
      ensureClosed(updateJMSTableId);
      updateJMSTableId = null;

      // Renames and seeds are committed together, then auto-commit is restored for the later
      // queries.
      conn.commit();
      conn.setAutoCommit(true);
      }
      // ret starts true and each missing table clears it and logs the missing name, so every
      // absent table is reported.
      ret = true;

      if (!cons) {
        ret = false;
        logMessage(jmsConsumer + " table does not exist");
      }

      if (!dest) {
        ret = false;
        logMessage(jmsDestination + " table does not exist");
      }

      if (!msg) {
        ret = false;
        logMessage(jmsMessage + " table does not exist");
      }

      if (!queue) {
        ret = false;
        logMessage(jmsMessageQueue + " table does not exist");
      }

      if (!tableId) {
        ret = false;
        logMessage(jmsTableId + " table does not exist");
      }

      if (txTablesFound != null) {
        for (int i = 0; i < txTablesFound.length; i++) {
          if (!txTablesFound[i]) {
            ret = false;
            logMessage(jmsMessageQueue + "Tx" + i +
                " table does not exist");
          }
        }
      }

      // The version is compared only when all tables exist. jmsVersion reports 450 when no version
      // row exists, and a failed upgrade makes the store count as not initialized.
      if (ret) {
        int schemaVersion = jmsVersion();
        if (schemaVersion != JMS_VERSION) {
          if (upgradeMessages(schemaVersion)) {
            logMessage("JMS messages upgraded from " +
                schemaVersion + " to " + JMS_VERSION);
          } else {
            logMessage("Failed to upgrade JMS messages from " +
                schemaVersion + " to " + JMS_VERSION);
            ret = false;
          }
        }
      }
    } catch (SQLException se) {
      logMessage(se);
      se.printStackTrace();
      throw JMSUtilities.jmsException("Unexpected SQL Error: " +
          se.toString(), se);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
      }
      try {
        conn.close();
      } catch (Exception e) {
      }
    }

    return ret;
  }

  public boolean initialized() {
    return dbmsInitialized;
  }

  /**
   * Deserializes each row's message column and wraps it with its state. Rows read for state 2 are
   * also flagged as redelivered.
   */
  private void enqueueMessages(ResultSet rs, int state, MessageQueue queue)
      throws JMSException, SQLException, IOException, ClassNotFoundException {
    while (rs.next()) {
      MessageImpl msg;
      if (dbSupportsObjects) {
        msg = (MessageImpl) rs.getObject("message");
      } else {
        msg =
            (MessageImpl) bytesToObject(rs.getBytes("message"));
      }
      if (state == 2) {
        msg.setJMSRedelivered(true);
      }
      if (msg instanceof StreamMessageImpl ||
          msg instanceof BytesMessageImpl) {
        msg.setState((byte) 2);
      }

      queue.put(new MessageWrapper(msg,
          -1,
          state));
    }
  }

  private void enqueuePlaceholder(ResultSet rs, MessageQueue queue)
      throws JMSException, SQLException, IOException, ClassNotFoundException {
    // An aggregate query returns one row even for no matches. In that case count is 0 and MIN and
    // MAX read as 0, so nothing is enqueued.
    if (!rs.next()) {
      return;
    }
    long lowId = rs.getLong(1);
    long highId = rs.getLong(2);
    int count = rs.getInt(3);

    if (count == 0) {
      return;
    }
    queue.put(new MessagePlaceholder(lowId, highId, count));
  }

  /**
   * Uses standard Java serialization; bytesToObject reverses it when rows are read back.
   */
  private byte[] objectToBytes(Object o) throws JMSException {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      new ObjectOutputStream(baos).writeObject(o);
      return baos.toByteArray();
    } catch (IOException ioe) {
      logMessage(ioe);
      throw JMSUtilities.jmsException("Error serializing object: " +
          ioe.toString(), ioe);
    }
  }

  private Object bytesToObject(byte[] bytes)
      throws IOException, ClassNotFoundException {
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    return new ObjectInputStream(bais).readObject();
  }

  /**
   * Diagnostic dump called when a queue-state update fails. Each table in tables is read into a
   * QueryDataSet and logged, and errors are only logged.
   */
  public void showState() {
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    DataSet d = null;

    try {
      conn = getConnectionNoTx();
      for (int i = 0; i < tables.length; i++) {
        st = conn.createStatement();
        rs = st.executeQuery("select * from " + tables[i]);
        d = new QueryDataSet(rs);
        d.fetchRecords();
        d.close();
        logMessage("--------------------------------------------");
        logMessage(tables[i] + "\n");
        logMessage(d.toString());
      }
    } catch (Exception e) {
      logMessage(e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
      }
      try {
        d.close();
      } catch (Exception e) {
      }
      try {
        st.close();
      } catch (Exception e) {
      }
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
  }

  public void showConsumerQueue(int consumerId) {
  }

  /**
   * The store is identified by its pool name.
   */
  public String getName() {
    return poolName;
  }

  /**
   * Repeats the pool and DBMS checks, refuses a second call once both the tables and the scavenger
   * are running, creates missing tables through rebuildTables and checks again. The scavenger is
   * started only if the tables are ready at the end.
   */
  public void init() throws JMSException {
    checkPool();
    checkDbmsType();

    if (dbmsInitialized && scavengerStarted) {
      throw new JMSException("already initialized");
    }

    // Check to see if the JMS Tables exist
    if (tablesInitialized()) {
      dbmsInitialized = true;
    } else {
      // JMS Tables do not exist, create them...
      rebuildTables();

      // Check again to see if tables are there...
      // If not, we cannot recover...
      if (tablesInitialized()) {
        dbmsInitialized = true;
      } else {
        dbmsInitialized = false;
      }
    }

    if (dbmsInitialized && !scavengerStarted) {
      initScavenger();
    }
  }

  // Creates the JMS tables from the DDL script for the detected DBMS.
  // Existing tables are not dropped first.
  private void rebuildTables() throws JMSException {
    // The switch below always replaces this value or throws; POSTGRESQL and UNKNOWN_DBMS fall to
    // the default and are rejected.
    String ddlFile = "default.ddl";
    Connection conn = null;
    boolean rc;
    switch (dbmsType) {
      case DB2:
        ddlFile = "jms_db2.ddl";
        break;
      case ORACLE:
        ddlFile = "jms_oracle.ddl";
        break;
      case SYBASE:
        ddlFile = "jms_sybase.ddl";
        break;
      case MSSQL:
        ddlFile = "jms_mssql.ddl";
        break;
      case CLOUDSCAPE:
        ddlFile = "jms_cloudscape.ddl";
        break;
      case INFORMIX:
        ddlFile = "jms_informix.ddl";
        break;
      default:
        throw new JMSException("Unsupported DBMS");
    }

    try {
      conn = getConnectionNoTx();
      // rc is false if any DDL statement failed. A failed statement does not stop the remaining
      // ones.
      rc = executeCommands(conn, ddlFile);
    } catch (SQLException se) {
      throw new JMSException(se.toString());
    } finally {
      if (conn != null) {
        try {
          conn.close();
        } catch (Exception e) {
        }
      }
    }

    // Check again to see if tables are there
    if (tablesInitialized()) {
      dbmsInitialized = true;
    }

    // Statement failures only produce a warning here; whether the tables exist is decided by
    // tablesInitialized above.
    if (!rc) {
      logMessage("WARNING: Initialization of JMS Persistent store completed" +
          " with errors");
    }
  }

  /**
   * Looks the script up as a class-path resource under /weblogic/jms/ddl/ and throws if it is
   * absent.
   */
  private InputStream findFile(String file)
      throws IOException, JMSException {
    InputStream inStream = null;
    String ddlFile = "/weblogic/jms/ddl/" + file;
    inStream = this.getClass().getResourceAsStream(ddlFile);
    if (inStream != null) {
      return inStream;
    }
    throw new JMSException("Could not find " + file);
  }

  /**
   * Builds one SQL command from the script by skipping blank lines and lines starting with '#',
   * joining the others with a space, and stopping at a line whose last character is ';', which is
   * removed. "CREATE TABLE t (" followed by "a INT);" gives "CREATE TABLE t ( a INT)". Whitespace
   * after the ';' keeps the command open. null is returned only when the reader is already at end
   * of input.
   */
  private String gatherLine(BufferedReader data) throws IOException {
    boolean colonFound = false;
    StringBuffer sb = null;
    String currentLine;
    final int colon = ';';

    while ((currentLine = data.readLine()) != null) {
      if (sb == null) {
        sb = new StringBuffer("");
      }
      if (currentLine.trim().length() <= 0) {
        continue;
      }
      if (currentLine.startsWith("#")) {
        continue;
      }
      colonFound = (currentLine.charAt(currentLine.length() - 1) == colon);
      sb.append(colonFound ? currentLine.substring(0, currentLine.length() - 1) :
          currentLine + " ");
      if (colonFound) {
        break;
      }
    }
    if (sb != null) {
      return sb.toString();
    }
    return null;
  }

  /**
   * Runs every command from the script in order and returns false if any of them failed.
   * Missing-file, I/O and SQL errors are logged and rethrown as JMSException.
   */
  private boolean executeCommands(Connection conn, String file)
      throws JMSException {
    String cmd;
    BufferedReader data;
    boolean rc = true;

    try {
      InputStream inStream = findFile(file);
      data = new BufferedReader(new InputStreamReader(inStream));

      while ((cmd = gatherLine(data)) != null) {
        boolean ok = executeDDL(conn, cmd);
        if (!ok) {
          rc = false;
        }
      }
    } catch (FileNotFoundException fnfe) {
      logMessage(fnfe);
      throw new JMSException(fnfe.toString());
    } catch (IOException ioe) {
      logMessage(ioe);
      throw new JMSException(ioe.toString());
    } catch (SQLException sqle) {
      logMessage(sqle);
      throw new JMSException(sqle.toString());
    }
    return rc;
  }

  /**
   * A failing command is logged with its error code and SQL state and reported as false rather
   * than thrown. The statement is always closed.
   */
  private boolean executeDDL(Connection conn, String command)
      throws JMSException, SQLException {
    Statement st = conn.createStatement();
    boolean allok = true;
    int errorCode;
    String sqlState;

    try {
      st.execute(command);
    } catch (SQLException sqle) {
      logMessage("SQL Error: " + sqle.toString());
      try {
        errorCode = sqle.getErrorCode();
        logMessage("SQL Error Code: " + errorCode);
        sqlState = sqle.getSQLState();
        logMessage("SQL State: " + sqlState);
        allok = false;
      } catch (NullPointerException npe) {
        logMessage(npe);
        logMessage("NullPointer Exception attempting to get SQL Error Code " +
            "or SQL State");
        allok = false;
      }
    } finally {
      st.close();
    }
    return allok;
  }


  /**
   * Always deletes the destination row, and optionally its messages and its consumers. The
   * consumers' queue rows are deleted before the consumer rows because the EXISTS test finds them
   * through the consumer table.
   */
  public void destroyDestination(int id,
      boolean destroyMessages,
      boolean destroyConsumers)
      throws JMSException {
    Statement st = null;
    Connection conn = null;

    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      st.execute("DELETE FROM " + jmsDestination +
          " WHERE destId = " + id);

      if (destroyMessages) {
        st.execute("DELETE FROM " + jmsMessage +
            " WHERE destId = " + id);
      }

      if (destroyConsumers) {
        st.executeQuery("SELECT consumerId FROM " + jmsConsumer + " WHERE destId = " + id);
        st.execute("DELETE FROM " + jmsMessageQueue + " WHERE EXISTS" +
            " (SELECT " + jmsConsumer + ".consumerId from " + jmsConsumer +
            " WHERE " + jmsConsumer + ".destId=" + id +
            " AND   " + jmsConsumer + ".consumerId=" + jmsMessageQueue + ".consumerId)");

        st.execute("DELETE FROM " + jmsConsumer +
            " WHERE destId = " + id);
      }
    } catch (SQLException sqle) {
      logMessage(sqle);
      throw new JMSException(sqle.toString());
    } finally {
      try {
        if (st != null) {
          st.close();
        }
      } catch (Exception e) {
      } finally {
        try {
          if (conn != null) {
            conn.close();
          }
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * The ensureClosed overloads accept null and swallow close errors, so they are safe to call from
   * finally blocks. The compiler picks the overload from the variable's static type, and all of
   * them behave the same.
   */
  private void ensureClosed(Connection c) {
    if (c != null) {
      try {
        c.close();
      } catch (Exception e) {
      }
    }
  }

  private void ensureClosed(Statement s) {
    if (s != null) {
      try {
        s.close();
      } catch (Exception e) {
      }
    }
  }

  private void ensureClosed(CallableStatement s) {
    if (s != null) {
      try {
        s.close();
      } catch (Exception e) {
      }
    }
  }

  private void ensureClosed(PreparedStatement p) {
    if (p != null) {
      try {
        p.close();
      } catch (Exception e) {
      }
    }
  }

  private void ensureClosed(ResultSet r) {
    if (r != null) {
      try {
        r.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Both logMessage forms pass their argument on to JMSManager.
   */
  private void logMessage(String msg) {
    JMSManager.logMessage(msg);
  }

  private void logMessage(Exception e) {
    JMSManager.logMessage(e);
  }

  /**
   * Lends out the first free transaction table. With prefix "P_" and slots 0 and 1 in use, it
   * returns "P_JMSMessageQueueTx2". Without slots it returns the main table, and when every slot
   * is busy it throws.
   */
  public synchronized String allocateTxQueue() throws JMSException {
    if (durableSubscriberTxInUse == null) {
      return jmsMessageQueue;
    }

    for (int i = 0; i < durableSubscriberTxInUse.length; i++) {
      if (!durableSubscriberTxInUse[i]) {
        durableSubscriberTxInUse[i] = true;
        return jmsMessageQueue + "Tx" + i;
      }
    }

    throw new JMSException("Too many Durable Subscriber Transactions");
  }

  /**
   * Checks the Tx form first, because Tx names also start with the main table name.
   * "P_JMSMessageQueueTx3" frees slot 3, the main table name is accepted without any change, and
   * any other name or null throws.
   */
  public synchronized void deallocateTxQueue(String tableName)
      throws JMSException {
    if (tableName != null && tableName.startsWith(jmsMessageQueue + "Tx")) {
      int idx = Integer.parseInt
          (tableName.substring((jmsMessageQueue + "Tx").length()));
      durableSubscriberTxInUse[idx] = false;
      return;
    }

    if (tableName != null && tableName.startsWith(jmsMessageQueue)) {
      return;
    }

    throw new JMSException("Invalid Tx table name: " + tableName);
  }

  /**
   * Can be called only once per store. A max of 0 or less leaves the array null, so durable
   * subscriber transactions use the main queue table.
   */
  private void setMaxDurableSubscriberTx(int max) throws JMSException {
    if (durableSubscriberTxInUse != null) {
      throw new JMSException("Can't change durableSubscriberTxInUse");
    }

    if (max <= 0) return;
    if (max == 0) {
      logMessage("Durable subscribers" +
          " will use default transaction table.");
    } else {
      logMessage("Durable subscribers" +
          " will use " + max + " transaction tables.");
    }

    durableSubscriberTxInUse = new boolean[max];
  }

  /**
   * Returns 0 when no transaction tables were configured.
   */
  public int getMaxDurableSubscribers() {
    if (durableSubscriberTxInUse == null) {
      return 0;
    }
    return durableSubscriberTxInUse.length;
  }


  /**
   * Debug helper that prints the current transaction along with the SQL text.
   */
  private void showSql(String s) {
    try {
      Debug.say("TX: " + TxUtils.getTransaction());
      Debug.say("SQL: " + s);
    } catch (Exception e) {
      Debug.say("Exception in showSql: " + e.getMessage());
    }
  }

  /**
   * Moves rows from every transaction table into the main queue table, whether or not the slot is
   * currently marked in use.
   */
  public void flushTxTables() throws JMSException {
    if (durableSubscriberTxInUse == null) return;
    int len = durableSubscriberTxInUse.length;

    for (int i = 0; i < len; i++) {
      commitQueueState(jmsMessageQueue + "Tx" + i);
    }
  }

  // Reads the stored schema version; a missing version row means 450.
  private int jmsVersion() throws SQLException {
    int ret = -1;
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      // The version row's name carries the same prefix as the tables.
      rs = st.executeQuery("SELECT tableId FROM " + jmsTableId +
          " WHERE tableName = '" + tableNamePrefix + "JMSVersion'");
      if (rs.next()) {
        ret = rs.getInt("tableId");
      } else {
        ret = 450;
      }
    } finally {
      ensureClosed(st);
      ensureClosed(rs);
      ensureClosed(conn);
    }
    return ret;
  }

  /**
   * Finds the upgrade jar for the given version as a class-loader resource and returns the file
   * part of its URL.
   */
  private String jarFile(int schemaVersion) throws JMSException {
    String name =
        "weblogic/jms/server/upgrade/jms" + schemaVersion + ".jar";
    URL url = this.getClass().getClassLoader().getResource(name);
    if (url != null) {
      return url.getFile();
    }
    throw new JMSException("File Not Found: " + name);
  }

  /**
   * Loads the upgrade helper from the jar for the old version; if that fails, it returns false.
   * Every stored message is then read on one connection and rewritten on a second, non-auto-commit
   * connection, and the version row is written last. The single commit at the end makes the
   * rewritten bodies and the new version visible together.
   */
  private boolean upgradeMessages(int schemaVersion)
      throws JMSException, SQLException {
    boolean rc = true;
    UpgradeHelper upgrade = null;
    try {
      String jarFile = jarFile(schemaVersion);
      upgrade =
          (UpgradeHelper) (((GenericClassLoader) (new UpgradeClassLoader(jarFile))).loadClass("weblogic.jms.server.upgrade.UpgradeHelperImpl").newInstance());
    } catch (Exception e) {
      logMessage(e);
      return false;
    }

    Connection rconn = null;
    Connection wconn = null;
    ResultSet rs = null;
    Statement st_select = null;
    try {
      String findAll = "SELECT " + jmsMessage + ".messageId,message " +
          "FROM " + jmsMessage + " " +
          "ORDER BY " + jmsMessage + ".messageId";
      String updateOne = "UPDATE " + jmsMessage + " " +
          "SET message = ? " +
          "WHERE messageId = ?";

      rconn = getConnectionNoTx();
      st_select = rconn.createStatement();
      rs = st_select.executeQuery(findAll);

      wconn = getConnectionNoTx();
      wconn.setAutoCommit(false);

      while (rs.next()) {
        MessageImpl m =
            copyMessage(upgrade.bytesToMessage(rs.getBytes("message")));
        m.setId(rs.getLong("messageId"));
        PreparedStatement ps_update = wconn.prepareStatement(updateOne);
        byte[] bytes = objectToBytes(m);
        ps_update.setBinaryStream(1,
            new ByteArrayInputStream(bytes),
            bytes.length);
        ps_update.setLong(2, rs.getLong("messageId"));
        ps_update.executeUpdate();
        ps_update.close();
        logMessage("Upgraded message: " + rs.getLong("messageId"));
      }
      Statement st = null;
      try {
        st = wconn.createStatement();
        // Version 450 means jmsVersion found no version row, so one is inserted; for any other
        // version the existing row is updated.
        if (schemaVersion == 450) {
          st.execute("INSERT INTO " + jmsTableId +
              " (tableName, tableId)" +
              "VALUES ('" + tableNamePrefix +
              "JMSVersion', " + JMS_VERSION + ")");
        } else {
          st.execute("UPDATE " + jmsTableId +
              " SET tableId = " + JMS_VERSION +
              " WHERE tableName = '" + tableNamePrefix +
              "JMSVersion'");
        }
      } finally {
        ensureClosed(st);
      }
      wconn.commit();
      wconn.close();
    } catch (ClassNotFoundException cnfe) {
      logMessage(cnfe);
      return false;
    } catch (IOException ioe) {
      logMessage(ioe);
      return false;
    } finally {
      ensureClosed(rs);
      ensureClosed(st_select);
      ensureClosed(rconn);
      ensureClosed(wconn);
    }
    logMessage("Upgrade Succeeded");
    return rc;
  }

  /**
   * Picks the implementation class from the message's interface, trying bytes, map, object, stream
   * and text in that order. Anything else becomes a plain MessageImpl, and null stays null.
   */
  private MessageImpl copyMessage(Message m) throws IOException, JMSException {
    if (m instanceof BytesMessage) {
      return new BytesMessageImpl((BytesMessage) m);
    }

    if (m instanceof MapMessage) {
      return new MapMessageImpl((MapMessage) m);
    }

    if (m instanceof ObjectMessage) {
      return new ObjectMessageImpl((ObjectMessage) m);
    }

    if (m instanceof StreamMessage) {
      return new StreamMessageImpl((StreamMessage) m);
    }

    if (m instanceof TextMessage) {
      return new TextMessageImpl((TextMessage) m);
    }

    if (m != null) {
      return new MessageImpl(m);
    }

    return null;
  }

  /**
   * Loads the messages of one destination with ids between fromId and toId inclusive, in id order
   * and with state 0. The returned size also counts anything the queue already held.
   */
  public int getCompressedMessages(MessageQueue queue,
      long fromId,
      long toId,
      int destId)
      throws JMSException {
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;

    try {
      conn = getConnectionNoTx();
      st = conn.createStatement();
      rs = st.executeQuery("SELECT message,messageId FROM " +
          jmsMessage +
          " WHERE " +
          "messageId >= " + fromId + " " +
          "AND   messageId <= " + toId + " " +
          "AND   destId     = " + destId + " " +
          "ORDER BY messageId");
      enqueueMessages(rs, 0, queue);
    } catch (Exception e) {
      e.printStackTrace();
      throw JMSUtilities.jmsException("Error extracting unstable " +
          "messages", e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
      }
      try {
        st.close();
      } catch (Exception e) {
      }
      try {
        conn.close();
      } catch (Exception e) {
      }
    }
    return queue.size();
  }


  /**
   * Rewrites the stored body of an existing message through the transactional connection, after
   * the same pre-write to a null sink as storeMessage. The row count is not checked, so an unknown
   * id updates nothing without an error.
   */
  public void updateMessage(Message msg) throws JMSException {
    long id = ((MessageImpl) msg).getId();
    Connection conn = null;
    PreparedStatement st = null;
    String sqlStmt = "UPDATE " + jmsMessage + " " +
        "SET message = ? " +
        "WHERE messageId = ?";
    try {
      conn = getConnection();
      st = conn.prepareStatement(sqlStmt);
      NullOutput no = new NullOutput();
      ((MessageImpl) msg).writeObject(no);

      if (dbSupportsObjects) {
        st.setObject(1, msg);
      } else {
        byte[] b = objectToBytes(msg);
        st.setBinaryStream(1, new ByteArrayInputStream(b), b.length);
      }
      st.setLong(2, id);
      st.executeUpdate();
    } catch (Exception e) {
      logMessage(e);
      throw JMSUtilities.jmsException("Error Storing JMSMessage: " +
          e.toString(), e);
    } finally {
      ensureClosed(st);
      ensureClosed(conn);
    }
  }

}
