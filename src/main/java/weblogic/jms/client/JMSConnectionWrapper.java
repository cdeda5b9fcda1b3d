package weblogic.jms.client;

import java.io.Serializable;
import java.util.EventObject;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.DeliveryMode;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

import weblogic.common.T3ServicesDef;
import weblogic.jms.common.JMSConnectionRemote;
import weblogic.jms.common.JMSQueueSessionRemote;
import weblogic.jms.common.JMSTopicSessionRemote;
import weblogic.jms.common.LostServerException;
import weblogic.rmi.Remote;
import weblogic.rmi.extensions.DeathOfPeerListener;
import weblogic.rmi.extensions.PeerNotActiveException;
import weblogic.rmi.extensions.RemoteObjectHelperFactory;
import weblogic.rmi.extensions.RemoteVM;
import weblogic.rmi.extensions.StubInfo;

/**
 * The client side connection. <p>
 *
 * This is the connection that will do any local work for us.
 */

public class JMSConnectionWrapper implements TopicConnection, QueueConnection,
  ConnectionMetaData, Serializable, StubInfo, DeathOfPeerListener {

  private final String JMS_VERSION = "1.0.1";
  private final int JMS_MAJOR_VERSION = 1;
  /**
   * Never assigned and never read; getJMSMinorVersion returns 0 directly.
   */
  private int JMS_MINOR_VERSION;

  private final String JMS_PROVIDER_NAME = "BEA Systems, Inc.";
  private final String PROVIDER_VERSION = "5.1.0";
  private final int PROVIDER_MAJOR_VERSION = 5;
  private final int PROVIDER_MINOR_VERSION = 1;

  private JMSConnectionRemote connection;
  private int deliveryMode = DeliveryMode.NON_PERSISTENT;
  /**
   * Transient, so a serialized copy of the connection arrives with no listener, no services handle
   * and a fresh clock offset.
   */
  private transient ExceptionListener exceptionListener;
  private transient T3ServicesDef services;
  private transient long serverTimeDelta;
  private transient boolean serverTimeDeltaSet;

  /**
   * Delivery starts stopped; only a successful start() clears this, while stop() sets it before
   * the remote call so a failed stop still counts as stopped.
   */
  private boolean stopped = true;
  private boolean isLocal = false;
  /**
   * Set once the death-of-peer callback is registered; non-null means it is never registered
   * again.
   */
  private transient RemoteVM rvm;
  /**
   * Listener deliveries in progress (onMessage and its automatic acknowledgement); close() waits
   * until none is left.
   */
  private transient int delivering;

  public JMSConnectionWrapper(JMSConnectionRemote connection,
                              int deliveryMode, boolean isLocal) {
    this.connection = connection;
    this.deliveryMode = deliveryMode;
    this.isLocal = isLocal;
  }


  /**
   * Create a session on a Topic.
   *
   * @exception JMSException if we have no connection
   */

  public TopicSession createTopicSession(boolean transacted,
                                         int acknowledgeMode)
    throws JMSException {

    // A null connection is how close() marks this wrapper as closed.
    if (connection == null) {
      throw new JMSException("Attempt to create session on a closed " +
                             "connection");
    }

    JMSTopicSessionRemote topicSessionRemote = connection.getTopicSession(
					     transacted, acknowledgeMode);
    JMSTopicSession topicSession = new JMSTopicSession(transacted,
					     acknowledgeMode, deliveryMode,
                                             topicSessionRemote, this);

    return topicSession;
  }


  /**
   * Create a publish consumer.
   *
   * @exception JMSException
   */

  public ConnectionConsumer createConnectionConsumer(Topic topic,
                                                     String selector,
                                                     ServerSessionPool pool,
                                                     int max)
    throws JMSException {

    // Failures are reported to the exception listener first and then rethrown to the caller.
    try {
      return ((TopicConnection)connection).createConnectionConsumer(topic,
                                                               selector,
                                                               pool, max);
    } catch (JMSException je) {
      onException(je);
      throw je;
    }
  }


  /**
   * Create a durable connection consumer for the topic.
   *
   * @exception JMSException not supported
   */

  public ConnectionConsumer createDurableConnectionConsumer(Topic topic,
			          String subscriptionName,
				  ServerSessionPool sessionPool,
				  int maxMessages)
    throws JMSException {

    // Always throws; durable connection consumers cannot be created through this wrapper.
    throw new JMSException("DurableConnectionConsumers not supported");
  }

  // JMS 1.1 forms the API jar adds: the selector form of the durable consumer, the listener
  // getter, and generic sessions/consumers (this connection serves both domains).
  public ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName,
      String selector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
    return createDurableConnectionConsumer(topic, subscriptionName, sessionPool, maxMessages);
  }

  public ExceptionListener getExceptionListener() { return exceptionListener; }

  /** No JMSX properties are set by this provider. */
  public java.util.Enumeration getJMSXPropertyNames() { return new java.util.Vector().elements(); }

  public javax.jms.Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
    return createQueueSession(transacted, acknowledgeMode);
  }

  public ConnectionConsumer createConnectionConsumer(javax.jms.Destination d, String selector,
      ServerSessionPool pool, int max) throws JMSException {
    if (d instanceof Queue) return createConnectionConsumer((Queue) d, selector, pool, max);
    return createConnectionConsumer((Topic) d, selector, pool, max);
  }


  /**
   * Create a queue session in point to point domain.
   *
   * @exception JMSException
   */

  public QueueSession createQueueSession(boolean transacted,
                                         int acknowledgeMode)
    throws JMSException {

    if (connection == null) {
      throw new JMSException("Attempt to create session on a closed " +
                             "connection");
    }

    JMSQueueSessionRemote queueSessionRemote = connection.getQueueSession(
					     transacted, acknowledgeMode);

    JMSQueueSession queueSession = new JMSQueueSession(transacted,
					     acknowledgeMode,
                                             deliveryMode,
                                             queueSessionRemote, this);

    return queueSession;
  }


  /**
   * Create a queue connection consumer.
   *
   * @exception JMSException
   */

  public ConnectionConsumer createConnectionConsumer(Queue queue,
                                                     String selector,
                                                     ServerSessionPool pool,
                                                     int max)
    throws JMSException {

    try {
      return ((QueueConnection)connection).createConnectionConsumer(queue,
                                                               selector,
                                                               pool, max);
    } catch (JMSException je) {
      onException(je);
      throw je;
    }
  }


  /**
   * Get the clients identifier for this connection.
   *
   * @return String the id
   */

  public String getClientID() throws JMSException{
    try {
      // Unlike setClientID there is no closed check, so calling this after close() fails on the
      // null connection rather than with a JMSException.
      return ((Connection)connection).getClientID();
    } catch (JMSException je) {
      onException(je);
      throw je;
    }
  }


  /**
   * Set the clients identifier for this connection
   *
   * @param clientID the clients identifier
   */

  public void setClientID(String clientID) throws JMSException{
    try {
      if(connection != null)
        ((Connection)connection).setClientID(clientID);
      else
        throw new JMSException("Connection Closed");

    } catch (JMSException je) {
      onException(je);
      throw je;
    }
  }


  /**
   * Get a MetaData object.
   *
   * @return ConnectionMetaData
   */

  public ConnectionMetaData getMetaData () {
    // The connection doubles as its own metadata object.
    return this;
  }


  /**
   * Set a listener for exceptions. Also registers for notification
   * of the death of the remote peer.
   *
   * @param listener the listener
   */

  public void setExceptionListener(ExceptionListener listener)
    throws JMSException {

    exceptionListener = listener;
    // After close() the listener is stored but no peer callback is registered.
    if (connection != null) addDeathOfPeerListener((Remote)connection);
  }

  /**
   * Registration happens at most once and is skipped when client and server share a VM, where no
   * peer can die separately.
   */
  void addDeathOfPeerListener(Remote connection) {
    // do not register for death of peer callback if client and server
    // are co-located in the same JVM
    if (rvm != null || isLocal) return;
    try {
      rvm = RemoteObjectHelperFactory.getRemoteObjectHelper(connection).
							getRemoteVM();
      // If the peer is already gone the trace is printed and rvm is left null, so a later call
      // tries again.
      rvm.addDeathOfPeerListener(this);
    } catch(PeerNotActiveException pnae) { pnae.printStackTrace(); }
  }


  /**
   * Start the message delivery for this connections sessions
   */

  public void start() throws JMSException {
    try {
      ((Connection)connection).start();
      stopped = false;
    }
    catch (JMSException je) {
      onException(je);
      throw je;
    }
  }


  /**
   * Stop the message delivery for the sessions
   */

  public void stop() throws JMSException {
    try {
      stopped = true;
      ((Connection)connection).stop();
    } catch (JMSException je) {
      onException(je);
      throw je;
    }
  }


  /**
   * close the connection
   */

  public void close() throws JMSException {
    try {
      // A second close() is a no-op.
      if(connection == null) return;
      synchronized(this) {
        while(delivering > 0)
          try {
            wait();
          } catch (InterruptedException e) { }
      }
      ((Connection)connection).close();
      // Cleared only after the remote close succeeds; if it throws, the wrapper stays open and the
      // listener is still notified.
      connection = null;
      exceptionListener = null;
      stopped = true;
    } catch (JMSException je) {
      onException(je);
      throw je;
    }
  }

  synchronized void delivering(boolean start) {
    if (start) delivering++;
    else if (--delivering == 0) notifyAll();
  }

  boolean isStopped() {
    return stopped;
  }


  boolean isLocal() {
    return isLocal;
  }


  /**
   * Listener calls are serialized on the listener object, so death-of-peer and operation failures
   * never run it concurrently.
   */
  protected void onException(JMSException exception) {
    if (exceptionListener!= null) {
      synchronized (exceptionListener) {
	exceptionListener.onException(exception);
      }
    }
  }


  // the offset to the server clock is measured once, on first use
  long timestamp() {
    // The round trip is split in half to estimate lag. Example: before 1000, after 1040, server
    // 5000 gives lag 20 and delta 5000-1040-20 = 3940.
    if(!serverTimeDeltaSet){
      long before = System.currentTimeMillis();
      long serverTime = connection.getServerTimestamp();
      long after = System.currentTimeMillis();
      long estimatedNetworkLag = (after-before)/2;
      serverTimeDelta = serverTime - after - estimatedNetworkLag;
      serverTimeDeltaSet = true;
    }
    // Local time shifted by the measured offset; the offset is never refreshed, so later drift
    // between the clocks is not corrected.
    return System.currentTimeMillis() + serverTimeDelta;
  }


  // Metadata interface methods

  public String getJMSVersion() { return JMS_VERSION; }

  public int getJMSMajorVersion() { return JMS_MAJOR_VERSION; }

  public int getJMSMinorVersion() { return 0; }

  public String getJMSProviderName() { return JMS_PROVIDER_NAME; }

  public String getProviderVersion() { return PROVIDER_VERSION; }

  public int getProviderMajorVersion() { return PROVIDER_MAJOR_VERSION; }

  public int getProviderMinorVersion() { return PROVIDER_MINOR_VERSION; }


  public Object getStub() { return connection; }

  /**
   * Losing the server is reported as a LostServerException to the same listener as other failures.
   */
  public void handleDeathOfPeer(EventObject event) {
    onException(new LostServerException(event.toString()));
  }

}
