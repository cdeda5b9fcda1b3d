package weblogic.jms.server;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.naming.Context;

import weblogic.common.internal.ThreadStorage;
import weblogic.jms.client.JMSConnectionWrapper;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSConnectionRemote;
import weblogic.jms.common.JMSQueueSessionRemote;
import weblogic.jms.common.JMSTopicSessionRemote;
import weblogic.jms.common.TemporaryDestination;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.LocalRJVM;
import weblogic.rjvm.PeerGoneEvent;
import weblogic.rjvm.PeerGoneListener;
import weblogic.rjvm.RJVM;
import weblogic.rmi.extensions.DeathOfPeerListener;
import weblogic.rmi.extensions.RemoteVM;
import weblogic.rmi.extensions.SmartStubInfo;
import weblogic.utils.Debug;

/**
  * This class implements a JMS connection.  It will contain the references
  * to the sessions that were created from this connection.
  */


class JMSConnection
    implements  JMSConnectionRemote,
                SmartStubInfo,
                DeathOfPeerListener,
                PeerGoneListener
{

    /**
     * A new connection starts stopped, so no delivery happens until start() is called.
     */
    private boolean stopped = true;
    private JMSConnectionWrapper connectionWrapper;
    private String clientID;
    private Context ctx;
    private JMSPersistentStore store;
    private int deliveryMode;
    private JMSRegistry registry;
    private JMSManager manager;
    private Vector sessions = new Vector(1);
    private Vector connectionConsumers;
    /**
     * Becomes false once getSmartStub runs, meaning the client reaches this connection remotely.
     */
    private boolean isLocal = true;   // Will change when the smart stub is invoked
    /**
     * Serializes close() and isClosed(), so close runs once at a time and isClosed waits for any
     * close in progress.
     */
    private Object killLock = new Object();
    private int txTimeoutSecs = 3600;
    private boolean closed = false;


    private RemoteVM rvm;
    protected int txMode;
    private RJVM rjvm;

    private final String idString;

    private static final boolean verbose = false;

    /**
      * Sets all the information that was obtained from the connection factory
      */

    JMSConnection(JVMID jvmID,
                  int deliveryMode,
                  String clientID,
                  int txTimeoutSecs,
                  int txMode,
                  Context ctx,
                  JMSPersistentStore store,
                  JMSRegistry registry,
                  JMSManager manager)
    {
        this.deliveryMode = deliveryMode;
        this.clientID = clientID;
        this.ctx = ctx;
        this.store = store;
        this.registry = registry;
        this.manager = manager;
        this.txTimeoutSecs = txTimeoutSecs;
        this.txMode = txMode;
        // The id comes from the manager's counter and is fixed for the connection's life; toString
        // returns it.
        this.idString = "Conn[" + manager.nextConnectionId() + "]";
        registry.registerConnection(this);

        // Only callers in another JVM are tracked, so that losing that peer closes this
        // connection.
        if (!LocalRJVM.getLocalRJVM().getID().equals(jvmID)) {
            rjvm = ThreadStorage.current().getCallerRJVM();
            if (rjvm != null) {
                rjvm.addPeerGoneListener(this);
            }
        }
    }

    /**
     * Create a TopicSession
     *
     * @return a newly created topic session
     * @exception JMSException if JMS fails to create session due to some
     * internal error.
     */

    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws javax.jms.JMSException {
        return getConnectionWrapper().createTopicSession(transacted, acknowledgeMode);
    }

    /**
     * Creates a connection consumer for this connection (optional operation).
     *
     * @param topic The topic to access.
     * @param messageSelector The message selector of the consumer.
     * @param sessionPool The server session pool that processes the messages.
     * @exception JMSException A Topic/Queue must be specified.
     */
    public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector,
                                        ServerSessionPool sessionPool, int maxMessages) throws JMSException{
        // The topic must be a DestinationImpl, or the cast throws ClassCastException. The consumer
        // is registered before it is tracked here, so it can receive messages straight away.
        JMSConnectionConsumer cc = new JMSConnectionConsumer(sessionPool, (DestinationImpl)topic, this, registry);//create ConnCon
        registry.addConnectionConsumer(cc, messageSelector);//add to registry
        if(connectionConsumers==null)
            connectionConsumers=new Vector(1);  //create vector if needed
        connectionConsumers.addElement(cc); //add to connection's Vector for bookkeeping
        return cc;
    }

    /**
     * Throws when no consumer was ever created on this connection, including after close, which
     * nulls the vector.
     */
    public void removeConnectionConsumer(JMSConnectionConsumer cc) throws JMSException{
        if(connectionConsumers!=null)
            connectionConsumers.removeElement(cc);
        else
            throw new JMSException("No ConnectionConsumers in Connection");
    }

    /**
     * Creates a durable connection consumer for this Connection (not implemented).
     *
     * @exception JMSException always.
     */
    public ConnectionConsumer createDurableConnectionConsumer(Topic topic,
                String subscriptionName,
                ServerSessionPool sessionPool, int maxMessages) throws JMSException{

       throw new JMSException("NOT IMPLEMENTED");
    }

    /**
     * Create a QueueSession
     *
     * @return a newly created queue session
     * @exception JMSException if JMS fails to create session due to some
     * internal error.
     */

    public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws javax.jms.JMSException {
        return getConnectionWrapper().createQueueSession(transacted, acknowledgeMode);
    }

    /**
     * Creates a connection consumer for this connection (optional operation).
     *
     * @param queue The queue to access.
     * @param messageSelector The message selector of the consumer.
     * @param sessionPool The server session pool that processes the messages.
     * @exception JMSException A Topic/Queue must be specified.
     */
    public ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector,
                                        ServerSessionPool sessionPool, int maxMessages) throws JMSException{
        JMSConnectionConsumer cc = new JMSConnectionConsumer(sessionPool, (DestinationImpl)queue, this, registry);  //create ConnCon
        registry.addConnectionConsumer(cc, messageSelector); //add to registry
        if(connectionConsumers==null)
            connectionConsumers=new Vector(1);  //create vector if needed
        connectionConsumers.addElement(cc); //add to connection's Vector for bookkeeping
        return cc;
    }

    /**
     * Get the client identifier for this connection
     *
     * @return this connection's client identifier
     */

    public  String  getClientID() {
        return clientID;
    }

    /**
     * Set the client identifier for this connection.
     *
     * @param clientID the unique client identifier
     */

    public  void  setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Get the meta data for the JMS connection.
     *
     * @return the JMS connection meta data.
     * @exception JMSException if JMS fails to get the connection meta data due to some internal error.
     * @see javax.jms.ConnectionMetaData
     */

    public  ConnectionMetaData  getMetaData() throws javax.jms.JMSException {
        return getConnectionWrapper().getMetaData();
    }

    /**
     * Set the Exception Listener for this connection.
     *
     * @see javax.jms.ExceptionListener
     */
    public  void  setExceptionListener(ExceptionListener listener) throws JMSException {
        getConnectionWrapper().setExceptionListener(listener);
    }

    /**
     * Start message delivery for this connection.
     *
     * @exception JMSException if JMS fails to start message delivery due to some internal error.
     */

    public  synchronized  void  start() throws javax.jms.JMSException {

        // The flag is set before sessions start and restored if one throws, so a failed start
        // leaves the connection stopped. Calling start on a started connection does nothing.
        if(stopped){
            try {
                stopped = false;
                startSessions();
            } catch(RuntimeException e) {
                stopped = true;
                logMessage(e);
                throw e;
            }
        }
    }

    /**
      * Stops message delivery for this connection.
      *
      * @exception JMSException if JMS fails to stop message delivery due to some internal error.
      */

    public  synchronized  void  stop() throws javax.jms.JMSException {
        // Mirror of start: a runtime failure while stopping sessions puts the connection back into
        // the running state.
        if(!stopped){
             try {
                 stopped = true;
                 stopSessions();
             } catch(RuntimeException e) {
                 stopped = false;
                 logMessage(e);
                 throw e;
             }
        }
    }

   /**
     * Closes this connection, while making sure to clean up all
     * references.
     *
     *
     * @exception JMSException if JMS fails to close connection due to some internal error or if an internal error.
     */

    public void close() throws javax.jms.JMSException {
     // Make sure there are no threads which already are in this method.
     // This is really useful since there are a lot of potential race
     // conditions that could result in the close message being called
     // more than once.
     synchronized(killLock) {
      // Set first so isClosed reports true even if cleanup below throws.
      closed = true;

      try {
        // A null registry means an earlier close finished, so resource cleanup is skipped on
        // repeated calls.
        if (registry != null) {
          // Order matters: temporary destinations go first, then sessions, which are rolled back
          // and closed, then connection consumers, and only then is the connection unregistered.
          destroyTemporaryDestinations();
          destroySessions();
          destroyConnectionConsumers();

          stopped = true;
          connectionWrapper = null;
          registry.unregisterConnection(this);

         registry = null;


        }
        // Peer listeners are removed on every close call, so peer-death events cannot come in
        // after close.
        if(rvm != null)  {
            rvm.removeDeathOfPeerListener(this);
            rvm = null;
        }
        if (rjvm != null)  {
            rjvm.removePeerGoneListener(this);
            rjvm = null;
        }
      } catch (RuntimeException e) {
          Debug.say("Exception in close: ");
          logMessage(e);
          throw e;
      }
     }   // synchronized(killLock)
    }

    public boolean isClosed(){
       // Wait for any thread in close to finish.
       synchronized(killLock) {
        return closed;
       }
    }

    /**
     * Install our wrapper stub as a smart stub.
     */
    public Object getSmartStub(Object stub)
    {
       // Whichever of this method or getConnectionWrapper runs first fixes the wrapper's isLocal
       // value. After close the wrapper is null, so a new one is built.
       if (connectionWrapper ==null) {
           isLocal = false;
           connectionWrapper = new JMSConnectionWrapper((JMSConnectionRemote)stub, deliveryMode, isLocal);
       }

       return connectionWrapper;
    }


    /**
     * Create a TopicSessionStateRemote object to use when a TopicSession gets
     * created.
     *
     * @exception JMSException
     */

    public JMSTopicSessionRemote getTopicSession(boolean transacted,
                                                 int acknowledgeMode
                                                ) throws JMSException {

        TopicSessionState sessionState = new TopicSessionState(transacted, acknowledgeMode, txMode, this);
        // Sessions are added without checking whether the connection is closed; after close the
        // vector is null and this throws NullPointerException.
        sessions.addElement(sessionState);
        return sessionState;
    }


    /**
     * Create a  QueueSessionStateRemote object to use when a QueueSession gets
     * created.
     *
     * @exception JMSException
     */

    public JMSQueueSessionRemote getQueueSession(boolean transacted,
                                                 int acknowledgeMode
                                                ) throws JMSException {

        QueueSessionState sessionState =
            new  QueueSessionState(transacted, acknowledgeMode, txMode, this);
        sessions.addElement(sessionState);
        return sessionState;
    }


    boolean isStopped() {
        return stopped;
    }

    JMSPersistentStore getPersistentStore() {
        return store;
    }

    Context getContext() {
        return ctx;
    }

    JMSRegistry getRegistry() {
        return registry;
    }

    JMSManager getManager() {
        return manager;
    }

    boolean isLocal() {
        return isLocal;
    }

    public String toString() {
        return idString;
    }

    //-------------------------- Death Of Peer Listener -------------------------



    // can support DeathOfPeerListener and PeerGoneListener
    public void handleDeathOfPeer(EventObject event)  {
     // Losing the peer closes the connection; a JMS error during close is logged rather than
     // passed back to the event source.
     try {
          close();
        } catch (JMSException e) {
          logMessage(e);
        }
     }

    public void peerGone(PeerGoneEvent event)  {
        handleDeathOfPeer(event);
    }

    /////////////////////   Private Methods  /////////////////////////////////

    /**
      * Enumerates through all the sessions starting the message delivery
      */

    private void startSessions()
    throws
        javax.jms.JMSException
    {
        int size = sessions.size();
        for(int i=0; i< size; i++){
            ((SessionState)sessions.elementAt(i)).start();
        }
    }


    /**
      * Enumerates through all the sessions stopping the message delivery
      */

    private void stopSessions()
    throws
        javax.jms.JMSException
    {
        int size = sessions.size();
        for(int i=0; i< size; i++){
            ((SessionState)sessions.elementAt(i)).stop();
        }
    }

    /**
         * Remove the session from the Connection
         */

    void removeSession (SessionState session) {
        if (sessions != null)
            sessions.removeElement(session);
    }

    private void destroySessions ()
    {
        // First rollback any transactions to release any
        // locks and then close the sessions.

        if( sessions != null ) {
            // Iterates over a copy because session.close() may call removeSession and change the
            // live vector.
            Vector sess = (Vector)sessions.clone();
            int size = sess.size();
            for(int i=0; i< size; i++){
                SessionState session = (SessionState)sess.elementAt(i);
                // A transacted session is rolled back before it closes so its locks are released;
                // its stream is not rescheduled, so close hands the messages back to their queues.
                // A rollback failure is logged and the close still happens.
                if( session.isTransacted() )
                    try {
                        session.rollbackSession(true);
                   } catch(JMSException e) {
                        logMessage(e);
                   }
                session.close();
            }
            sessions = null;
        }
    }


    // When a client exits, the connection is closed and the
    // TemporaryDestinations this connection created are removed.
    private void destroyTemporaryDestinations() {
        // Scans every registration in the registry and removes each temporary destination whose
        // creating session belongs to this connection.
        Enumeration enumeration = registry.getAllRegistrations().elements();
        while( enumeration.hasMoreElements() ) {
            Registrations reg = (Registrations)enumeration.nextElement();
            try {
                DestinationImpl d = reg.getDestination();
                if( d instanceof TemporaryDestination
                    && ((SessionState)((TemporaryDestination)d).getSession()).connection == this )
                    registry.removeTemporaryDestination(d);
            } catch (JMSException e){
                logMessage(e);
            }
        }
    }

    private void destroyConnectionConsumers()
        throws JMSException {
        if( connectionConsumers != null ) {
            // A copy is needed because each consumer's close calls removeConnectionConsumer on
            // this vector.
            Vector cons = (Vector)connectionConsumers.clone();
            int size = cons.size();
            for(int i=0; i<size; i++){
                ((JMSConnectionConsumer)cons.elementAt(i)).close();
            }
            connectionConsumers = null;
        }
    }


    private JMSConnectionWrapper getConnectionWrapper(){
        // Double-checked creation under this object's lock; the first check avoids taking the lock
        // once the wrapper exists.
        if (connectionWrapper == null)
            synchronized (this){
                if (connectionWrapper == null){
                    connectionWrapper = new JMSConnectionWrapper(this, deliveryMode, isLocal);
                }
            }
        return connectionWrapper;
    }
    ////////////////////// Access Methods /////////////////////////
    protected Vector getSessions()
    {
        // Returns the live vector, not a copy; it is null after close.
        return sessions;
    }
    protected boolean isQuiescent()
    {
        return manager.isQuiescent();
    }

    protected int getTransactionTimeout(){
        return (txTimeoutSecs);
    }
    protected void setTransactionTimeout(int timeout){
        this.txTimeoutSecs = timeout;
    }
    private void logMessage(Exception e)
    {
        JMSManager.logMessage(e);
    }

    public long getServerTimestamp(){
        return System.currentTimeMillis();
    }
}
