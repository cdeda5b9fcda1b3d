/*
 * Client-side proxy that turns each JMSConnectionRemote call into a remote request. For each call
 * it asks the inherited reference super.ror for a Request tagged with that call's Method and a
 * numeric index, writes the arguments into the request, calls sendReceive, and reads the typed
 * result back from the reply stream. The reflective Method objects and the index-ordered methods
 * array are static and shared by every instance; both constructors and get_weblogic_methods call
 * ensureInitialized before any request can be built. Argument and result types come from lazily
 * cached Class fields filled through loadClass. Each call maps failures the same way: a stream
 * error becomes MarshalException or UnmarshalException, and a checked exception the calling method
 * does not declare is wrapped in RemoteRuntimeException.
 */
package weblogic.jms.common;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicSession;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Externalizable requires the public no-argument constructor below, and that constructor still
 * runs ensureInitialized, so a stub created that way also finds the shared Method table filled
 * before its first call.
 */
public class JMSConnectionRemote_WLStub extends Stub implements JMSConnectionRemote, Remote, Externalizable {
    /**
     * One reflective Method per remote operation, each null until ensureInitialized resolves it.
     * Each stub method passes its Method to getRequest together with the slot number it occupies
     * in methods.
     */
    private static Method getClientIDMethod;
    private static Method createConnectionConsumerQueueMethod;
    private static Method createConnectionConsumerTopicMethod;
    private static Method createDurableConnectionConsumerMethod;
    private static Method getMetaDataMethod;
    private static Method createQueueSessionMethod;
    private static Method createTopicSessionMethod;
    private static Method getQueueSessionMethod;
    private static Method getTopicSessionMethod;
    private static Method getServerTimestampMethod;
    private static Method closeMethod;
    private static Method setClientIDMethod;
    private static Method setExceptionListenerMethod;
    private static Method startMethod;
    private static Method stopMethod;
    /**
     * Index-ordered table of the fifteen Method objects, where slot n holds the Method whose stub
     * passes n to getRequest. For example, slot 9 is getServerTimestampMethod, and
     * getServerTimestamp requests with index 9.
     */
    private static Method[] methods;
    /**
     * Monitor guarding ensureInitialized. It is created in the static block, so it already exists
     * when the first constructor or get_weblogic_methods call reaches the synchronized section.
     */
    private static volatile Object lock;
    /**
     * Set to true only after every slot of methods is filled. Because the field is volatile, a
     * thread that reads true also sees the Method fields written before it, which lets
     * ensureInitialized skip the lock on later calls.
     */
    private static volatile boolean initialized;
    private static final boolean verbose_methods = false;
    /**
     * get_weblogic_template_version returns the literal 4 rather than reading this field, so
     * changing one of them does not change the other.
     */
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    
    /**
     * Reports the stub template version to Stub as a hard-coded 4, independent of
     * WEBLOGIC_TEMPLATE_VERSION.
     */
    @Override
    protected final int get_weblogic_template_version() {
        return 4;
    }
    
    /**
     * Returns the shared static array itself, not a copy, so a caller writing into it changes the
     * table for every stub instance. ensureInitialized runs first, so by the time the array is
     * returned no slot is null.
     */
    @Override
    public Method[] get_weblogic_methods() {
        ensureInitialized();
        return JMSConnectionRemote_WLStub.methods;
    }
    
    /**
     * Takes no remote reference and only makes sure the shared Method table is ready. Calls made
     * through this instance depend on whatever super.ror holds when they run.
     */
    public JMSConnectionRemote_WLStub() {
        ensureInitialized();
    }
    
    /**
     * Hands the reference to the Stub constructor, then fills the Method table. If a method lookup
     * fails, construction ends with NoSuchMethodError instead of returning a half-ready stub.
     */
    public JMSConnectionRemote_WLStub(final RemoteObjectReference roref) throws RemoteException {
        super(roref);
        ensureInitialized();
    }
    
    /**
     * Slot 0 call with no arguments: the request is sent as obtained, and the reply body is a
     * single string decoded with readString.
     */
    public String getClientID() throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 0 pairs with methods[0], where ensureInitialized stores getClientIDMethod.
                // The Method and the index passed here must name the same operation.
                request = super.ror.getRequest(getClientIDMethod, 0);
            }
            catch (RemoteException e) {
                // RemoteException is caught in its own clause ahead of IOException, so it is
                // rethrown unchanged instead of being wrapped in MarshalException.
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                // Any other I/O failure while obtaining the request is reported as a marshalling
                // error, before anything is sent.
                throw new MarshalException("error marshalling arguments", cause);
            }
            // Sends the request and returns the reply stream. Failures from this call have no
            // local catch and go straight to the outer Throwable handler.
            final WRMIInputStream response = request.sendReceive();
            try {
                return response.readString();
            }
            catch (IOException e) {
                final IOException cause = e;
                // An I/O error while decoding the string reply becomes UnmarshalException, so a
                // bad reply is told apart from a failed send or a failed argument write.
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            // Errors and unchecked exceptions leave the method with their original type and are
            // never wrapped.
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            // JMSException is the only checked exception getClientID declares, so it alone among
            // checked exceptions keeps its own type.
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            // Any remaining throwable is a checked exception the method may not declare, for
            // example a RemoteException from the transport, so it is wrapped in
            // RemoteRuntimeException with the original as cause.
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 1 call for the Queue overload. The four arguments are written in parameter order, and
     * the reply is decoded as a ConnectionConsumer.
     */
    public ConnectionConsumer createConnectionConsumer(final Queue queue, final String messageSelector, final ServerSessionPool sessionPool, final int maxMessages) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 1 pairs with createConnectionConsumerQueueMethod in methods[1]. The Topic
                // overload below shares the method name and differs only by index 2 and its
                // Method, so the index and Method must stay matched to the slot.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.createConnectionConsumerQueueMethod, 1);
                // The write order here (queue, selector, pool, maxMessages) is the order of the
                // values in the request body. Each writeObject receives the declared parameter
                // type, which is resolved once and then cached in queueClass or
                // serverSessionPoolClass.
                try {
                    ((WRMIOutputStream)request).writeObject(queue, (JMSConnectionRemote_WLStub.queueClass != null) ? JMSConnectionRemote_WLStub.queueClass : (JMSConnectionRemote_WLStub.queueClass = loadClass("javax.jms.Queue")));
                    ((WRMIOutputStream)request).writeString(messageSelector);
                    ((WRMIOutputStream)request).writeObject(sessionPool, (JMSConnectionRemote_WLStub.serverSessionPoolClass != null) ? JMSConnectionRemote_WLStub.serverSessionPoolClass : (JMSConnectionRemote_WLStub.serverSessionPoolClass = loadClass("javax.jms.ServerSessionPool")));
                    ((WRMIOutputStream)request).writeInt(maxMessages);
                }
                catch (RemoteException e) {
                    // A RemoteException from one of the writes is rethrown unchanged here and
                    // again by the outer clause of the same shape.
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    // A failed argument write becomes MarshalException, so sendReceive is never
                    // reached and nothing is sent.
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            // Runs only after all four arguments are written without error.
            final WRMIInputStream response = request.sendReceive();
            try {
                // readObject is given the expected ConnectionConsumer class, loaded on the first
                // call and kept in connectionConsumerClass, and its result is cast to that type.
                return (ConnectionConsumer)response.readObject((JMSConnectionRemote_WLStub.connectionConsumerClass != null) ? JMSConnectionRemote_WLStub.connectionConsumerClass : (JMSConnectionRemote_WLStub.connectionConsumerClass = loadClass("javax.jms.ConnectionConsumer")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                // ClassNotFoundException comes from decoding the object reply and is reported the
                // same way as an I/O error, as UnmarshalException.
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            // Checked failures other than JMSException, such as a RemoteException from getRequest
            // or sendReceive, leave the method as RemoteRuntimeException.
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Topic counterpart of the method above, sent under index 2 with its Method looked up on
     * TopicConnection. Marshalling is identical apart from the destination type.
     */
    public ConnectionConsumer createConnectionConsumer(final Topic topic, final String messageSelector, final ServerSessionPool sessionPool, final int maxMessages) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 2 pairs with methods[2]. Both overloads are called
                // createConnectionConsumer, so only the index and Method distinguish them in the
                // request.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.createConnectionConsumerTopicMethod, 2);
                // topicClass is shared with createDurableConnectionConsumer and with the lookups
                // in ensureInitialized, so whichever runs first loads it and the others reuse it.
                try {
                    ((WRMIOutputStream)request).writeObject(topic, (JMSConnectionRemote_WLStub.topicClass != null) ? JMSConnectionRemote_WLStub.topicClass : (JMSConnectionRemote_WLStub.topicClass = loadClass("javax.jms.Topic")));
                    ((WRMIOutputStream)request).writeString(messageSelector);
                    ((WRMIOutputStream)request).writeObject(sessionPool, (JMSConnectionRemote_WLStub.serverSessionPoolClass != null) ? JMSConnectionRemote_WLStub.serverSessionPoolClass : (JMSConnectionRemote_WLStub.serverSessionPoolClass = loadClass("javax.jms.ServerSessionPool")));
                    ((WRMIOutputStream)request).writeInt(maxMessages);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            // Reached only after the Topic, selector, pool and maxMessages writes all succeeded.
            final WRMIInputStream response = request.sendReceive();
            try {
                // The reply type is the same ConnectionConsumer as in the Queue overload, and both
                // methods share one cached Class.
                return (ConnectionConsumer)response.readObject((JMSConnectionRemote_WLStub.connectionConsumerClass != null) ? JMSConnectionRemote_WLStub.connectionConsumerClass : (JMSConnectionRemote_WLStub.connectionConsumerClass = loadClass("javax.jms.ConnectionConsumer")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                // As in the Queue overload, a class that cannot be resolved while decoding the
                // reply is reported as UnmarshalException.
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Durable-subscription variant sent under index 3. Its second argument is the subscription
     * name rather than a message selector, written as a string in the same position.
     */
    public ConnectionConsumer createDurableConnectionConsumer(final Topic topic, final String subscriptionName, final ServerSessionPool sessionPool, final int maxMessages) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 3 pairs with createDurableConnectionConsumerMethod, which
                // ensureInitialized looks up on JMSConnectionRemote rather than on
                // TopicConnection.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.createDurableConnectionConsumerMethod, 3);
                // Writes topic, subscriptionName, sessionPool and maxMessages in that order, using
                // the same cached Topic and ServerSessionPool classes as the non-durable Topic
                // overload.
                try {
                    ((WRMIOutputStream)request).writeObject(topic, (JMSConnectionRemote_WLStub.topicClass != null) ? JMSConnectionRemote_WLStub.topicClass : (JMSConnectionRemote_WLStub.topicClass = loadClass("javax.jms.Topic")));
                    ((WRMIOutputStream)request).writeString(subscriptionName);
                    ((WRMIOutputStream)request).writeObject(sessionPool, (JMSConnectionRemote_WLStub.serverSessionPoolClass != null) ? JMSConnectionRemote_WLStub.serverSessionPoolClass : (JMSConnectionRemote_WLStub.serverSessionPoolClass = loadClass("javax.jms.ServerSessionPool")));
                    ((WRMIOutputStream)request).writeInt(maxMessages);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // The reply is decoded like the two createConnectionConsumer overloads, reusing
                // connectionConsumerClass.
                return (ConnectionConsumer)response.readObject((JMSConnectionRemote_WLStub.connectionConsumerClass != null) ? JMSConnectionRemote_WLStub.connectionConsumerClass : (JMSConnectionRemote_WLStub.connectionConsumerClass = loadClass("javax.jms.ConnectionConsumer")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 4 call with no arguments whose reply is an object read and cast to ConnectionMetaData.
     */
    public ConnectionMetaData getMetaData() throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 4 pairs with getMetaDataMethod, which is looked up on
                // javax.jms.Connection.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.getMetaDataMethod, 4);
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // connectionMetaDataClass is used only here, so it stays null until the first
                // getMetaData call loads it.
                return (ConnectionMetaData)response.readObject((JMSConnectionRemote_WLStub.connectionMetaDataClass != null) ? JMSConnectionRemote_WLStub.connectionMetaDataClass : (JMSConnectionRemote_WLStub.connectionMetaDataClass = loadClass("javax.jms.ConnectionMetaData")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 5 call that writes a boolean and then an int. An I/O or ClassNotFoundException while
     * decoding the QueueSession reply becomes UnmarshalException.
     */
    public QueueSession createQueueSession(final boolean transacted, final int acknowledgeMode) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 5 pairs with createQueueSessionMethod, looked up on QueueConnection with
                // the parameter types boolean and int.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.createQueueSessionMethod, 5);
                // transacted is written before acknowledgeMode, the same order as the
                // Boolean.TYPE, Integer.TYPE parameter list used to look up the Method.
                try {
                    ((WRMIOutputStream)request).writeBoolean(transacted);
                    ((WRMIOutputStream)request).writeInt(acknowledgeMode);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // queueSessionClass is loaded on the first call to this method and reused
                // afterwards.
                return (QueueSession)response.readObject((JMSConnectionRemote_WLStub.queueSessionClass != null) ? JMSConnectionRemote_WLStub.queueSessionClass : (JMSConnectionRemote_WLStub.queueSessionClass = loadClass("javax.jms.QueueSession")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 6 call; the topic-side twin of createQueueSession, with the same two arguments and a
     * reply decoded as TopicSession.
     */
    public TopicSession createTopicSession(final boolean transacted, final int acknowledgeMode) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 6 pairs with createTopicSessionMethod, looked up on TopicConnection.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.createTopicSessionMethod, 6);
                try {
                    ((WRMIOutputStream)request).writeBoolean(transacted);
                    ((WRMIOutputStream)request).writeInt(acknowledgeMode);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // topicSessionClass is used only here and is loaded lazily on the first call.
                return (TopicSession)response.readObject((JMSConnectionRemote_WLStub.topicSessionClass != null) ? JMSConnectionRemote_WLStub.topicSessionClass : (JMSConnectionRemote_WLStub.topicSessionClass = loadClass("javax.jms.TopicSession")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 7 call with the same arguments as createQueueSession but a separate remote operation.
     * Its reply is decoded as JMSQueueSessionRemote instead of the standard QueueSession type.
     */
    @Override
    public JMSQueueSessionRemote getQueueSession(final boolean transacted, final int acknowledgeMode) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 7 pairs with getQueueSessionMethod, which is looked up on
                // JMSConnectionRemote, not on QueueConnection.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.getQueueSessionMethod, 7);
                try {
                    ((WRMIOutputStream)request).writeBoolean(transacted);
                    ((WRMIOutputStream)request).writeInt(acknowledgeMode);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // jmsQueueSessionRemoteClass is used only here and is resolved by its full name in
                // this package.
                return (JMSQueueSessionRemote)response.readObject((JMSConnectionRemote_WLStub.jmsQueueSessionRemoteClass != null) ? JMSConnectionRemote_WLStub.jmsQueueSessionRemoteClass : (JMSConnectionRemote_WLStub.jmsQueueSessionRemoteClass = loadClass("weblogic.jms.common.JMSQueueSessionRemote")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 8 call that mirrors getQueueSession for topics, decoding the reply as
     * JMSTopicSessionRemote.
     */
    @Override
    public JMSTopicSessionRemote getTopicSession(final boolean transacted, final int acknowledgeMode) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 8 pairs with getTopicSessionMethod, also taken from JMSConnectionRemote.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.getTopicSessionMethod, 8);
                try {
                    ((WRMIOutputStream)request).writeBoolean(transacted);
                    ((WRMIOutputStream)request).writeInt(acknowledgeMode);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // jmsTopicSessionRemoteClass is used only here, so it is loaded on the first
                // getTopicSession call.
                return (JMSTopicSessionRemote)response.readObject((JMSConnectionRemote_WLStub.jmsTopicSessionRemoteClass != null) ? JMSConnectionRemote_WLStub.jmsTopicSessionRemoteClass : (JMSConnectionRemote_WLStub.jmsTopicSessionRemoteClass = loadClass("weblogic.jms.common.JMSTopicSessionRemote")));
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
            catch (ClassNotFoundException e) {
                final ClassNotFoundException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 9 call that returns a primitive long read directly with readLong. It declares no
     * checked exception, so unlike the other calls even a JMSException ends up wrapped in
     * RemoteRuntimeException.
     */
    @Override
    public long getServerTimestamp() {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 9 pairs with getServerTimestampMethod in methods[9].
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.getServerTimestampMethod, 9);
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            final WRMIInputStream response = request.sendReceive();
            try {
                // A primitive reply needs no Class and cannot raise ClassNotFoundException, so
                // only IOException is caught here.
                return response.readLong();
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new UnmarshalException("Unmarshalling return", cause);
            }
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            // With no declared checked exception and no JMSException branch, every checked
            // failure, a JMSException included, ends up here.
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 10 call with no arguments and no result. It completes normally only when getRequest and
     * sendReceive both return without throwing.
     */
    public void close() throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 10 pairs with closeMethod, looked up on javax.jms.Connection.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.closeMethod, 10);
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            // The returned reply stream is not read because close has no result.
            request.sendReceive();
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 11 call that sends one string and expects no result.
     */
    public void setClientID(final String clientID) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 11 pairs with setClientIDMethod, whose lookup in ensureInitialized uses
                // String as the single parameter type.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.setClientIDMethod, 11);
                // writeString is used instead of writeObject, so this argument needs no cached
                // Class.
                try {
                    ((WRMIOutputStream)request).writeString(clientID);
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            // Only the success or failure of sendReceive matters here; the reply stream is
            // ignored.
            request.sendReceive();
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 12 call that sends the listener as an object and expects no result.
     */
    public void setExceptionListener(final ExceptionListener listener) throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 12 pairs with setExceptionListenerMethod in methods[12].
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.setExceptionListenerMethod, 12);
                // The listener is written with writeObject and the ExceptionListener type.
                // exceptionListenerClass is shared with the setExceptionListener lookup in
                // ensureInitialized.
                try {
                    ((WRMIOutputStream)request).writeObject(listener, (JMSConnectionRemote_WLStub.exceptionListenerClass != null) ? JMSConnectionRemote_WLStub.exceptionListenerClass : (JMSConnectionRemote_WLStub.exceptionListenerClass = loadClass("javax.jms.ExceptionListener")));
                }
                catch (RemoteException e) {
                    final RemoteException cause = e;
                    throw cause;
                }
                catch (IOException e) {
                    final IOException cause = e;
                    throw new MarshalException("error marshalling arguments", cause);
                }
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            // The reply stream is discarded because setExceptionListener has no result.
            request.sendReceive();
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 13 call with the same shape as close: no arguments, no result, and the same exception
     * mapping.
     */
    public void start() throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 13 pairs with startMethod, looked up on javax.jms.Connection.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.startMethod, 13);
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            request.sendReceive();
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    /**
     * Slot 14 call with the same shape as start and close; it differs only in its index and
     * Method.
     */
    public void stop() throws JMSException {
        final Object unused = null;
        try {
            Request request;
            try {
                // Index 14 is the last slot of methods and pairs with stopMethod.
                request = super.ror.getRequest(JMSConnectionRemote_WLStub.stopMethod, 14);
            }
            catch (RemoteException e) {
                final RemoteException cause = e;
                throw cause;
            }
            catch (IOException e) {
                final IOException cause = e;
                throw new MarshalException("error marshalling arguments", cause);
            }
            request.sendReceive();
        }
        catch (Throwable e) {
            final Throwable cause = e;
            if (cause instanceof Error) {
                throw (Error)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            if (cause instanceof JMSException) {
                throw (JMSException)cause;
            }
            throw new RemoteRuntimeException("Undeclared checked exception", cause);
        }
    }
    
    // Resolves the reflective Method objects of the remote interface once, on first use.
    private static void ensureInitialized() {
        // Once initialized is true, no lock is taken. The volatile read makes the Method fields
        // written before the flag visible to this thread.
        if (JMSConnectionRemote_WLStub.initialized) {
            return;
        }
        // The try covers the whole locked section. If any getMethod call fails, initialized stays
        // false, so the next call starts the lookups again.
        try {
            synchronized (JMSConnectionRemote_WLStub.lock) {
                // Second check inside the lock, because another thread may have finished
                // initialisation between the unlocked read and acquiring the monitor.
                if (JMSConnectionRemote_WLStub.initialized) {
                    return;
                }
            // Each getMethod call names the interface that declares the operation, here
            // javax.jms.Connection, together with the exact parameter types. Any mismatch throws
            // NoSuchMethodException.
            getClientIDMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("getClientID", (Class[])new Class[0]);
            // Slots are filled one at a time, so methods is partly filled while this block runs.
            // Readers are kept out only because they go through ensureInitialized first.
            methods[0] = getClientIDMethod;
            // The Queue overload is found on QueueConnection with the parameter types Queue,
            // String, ServerSessionPool and primitive int, the last given as Integer.TYPE.
            createConnectionConsumerQueueMethod = ((JMSConnectionRemote_WLStub.queueConnectionClass != null) ? JMSConnectionRemote_WLStub.queueConnectionClass : (JMSConnectionRemote_WLStub.queueConnectionClass = loadClass("javax.jms.QueueConnection"))).getMethod("createConnectionConsumer", (Class)((JMSConnectionRemote_WLStub.queueClass != null) ? JMSConnectionRemote_WLStub.queueClass : (JMSConnectionRemote_WLStub.queueClass = loadClass("javax.jms.Queue"))), (Class)((JMSConnectionRemote_WLStub.stringClass != null) ? JMSConnectionRemote_WLStub.stringClass : (JMSConnectionRemote_WLStub.stringClass = loadClass("java.lang.String"))), (Class)((JMSConnectionRemote_WLStub.serverSessionPoolClass != null) ? JMSConnectionRemote_WLStub.serverSessionPoolClass : (JMSConnectionRemote_WLStub.serverSessionPoolClass = loadClass("javax.jms.ServerSessionPool"))), Integer.TYPE);
            methods[1] = createConnectionConsumerQueueMethod;
            // Same parameter list looked up on TopicConnection with Topic, giving a separate
            // Method object for slot 2.
            createConnectionConsumerTopicMethod = ((JMSConnectionRemote_WLStub.topicConnectionClass != null) ? JMSConnectionRemote_WLStub.topicConnectionClass : (JMSConnectionRemote_WLStub.topicConnectionClass = loadClass("javax.jms.TopicConnection"))).getMethod("createConnectionConsumer", (Class)((JMSConnectionRemote_WLStub.topicClass != null) ? JMSConnectionRemote_WLStub.topicClass : (JMSConnectionRemote_WLStub.topicClass = loadClass("javax.jms.Topic"))), (Class)((JMSConnectionRemote_WLStub.stringClass != null) ? JMSConnectionRemote_WLStub.stringClass : (JMSConnectionRemote_WLStub.stringClass = loadClass("java.lang.String"))), (Class)((JMSConnectionRemote_WLStub.serverSessionPoolClass != null) ? JMSConnectionRemote_WLStub.serverSessionPoolClass : (JMSConnectionRemote_WLStub.serverSessionPoolClass = loadClass("javax.jms.ServerSessionPool"))), Integer.TYPE);
            methods[2] = createConnectionConsumerTopicMethod;
            // Found on JMSConnectionRemote, so this Method's declaring type differs from the
            // Connection-family lookups around it.
            createDurableConnectionConsumerMethod = ((JMSConnectionRemote_WLStub.jmsConnectionRemoteClass != null) ? JMSConnectionRemote_WLStub.jmsConnectionRemoteClass : (JMSConnectionRemote_WLStub.jmsConnectionRemoteClass = loadClass("weblogic.jms.common.JMSConnectionRemote"))).getMethod("createDurableConnectionConsumer", (Class)((JMSConnectionRemote_WLStub.topicClass != null) ? JMSConnectionRemote_WLStub.topicClass : (JMSConnectionRemote_WLStub.topicClass = loadClass("javax.jms.Topic"))), (Class)((JMSConnectionRemote_WLStub.stringClass != null) ? JMSConnectionRemote_WLStub.stringClass : (JMSConnectionRemote_WLStub.stringClass = loadClass("java.lang.String"))), (Class)((JMSConnectionRemote_WLStub.serverSessionPoolClass != null) ? JMSConnectionRemote_WLStub.serverSessionPoolClass : (JMSConnectionRemote_WLStub.serverSessionPoolClass = loadClass("javax.jms.ServerSessionPool"))), Integer.TYPE);
            methods[3] = createDurableConnectionConsumerMethod;
            getMetaDataMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("getMetaData", (Class[])new Class[0]);
            methods[4] = getMetaDataMethod;
            // Boolean.TYPE and Integer.TYPE select createQueueSession(boolean, int); Boolean.class
            // or Integer.class would not match and would throw NoSuchMethodException.
            createQueueSessionMethod = ((JMSConnectionRemote_WLStub.queueConnectionClass != null) ? JMSConnectionRemote_WLStub.queueConnectionClass : (JMSConnectionRemote_WLStub.queueConnectionClass = loadClass("javax.jms.QueueConnection"))).getMethod("createQueueSession", Boolean.TYPE, Integer.TYPE);
            methods[5] = createQueueSessionMethod;
            createTopicSessionMethod = ((JMSConnectionRemote_WLStub.topicConnectionClass != null) ? JMSConnectionRemote_WLStub.topicConnectionClass : (JMSConnectionRemote_WLStub.topicConnectionClass = loadClass("javax.jms.TopicConnection"))).getMethod("createTopicSession", Boolean.TYPE, Integer.TYPE);
            methods[6] = createTopicSessionMethod;
            // getQueueSession, getTopicSession and getServerTimestamp are likewise taken from
            // JMSConnectionRemote.
            getQueueSessionMethod = ((JMSConnectionRemote_WLStub.jmsConnectionRemoteClass != null) ? JMSConnectionRemote_WLStub.jmsConnectionRemoteClass : (JMSConnectionRemote_WLStub.jmsConnectionRemoteClass = loadClass("weblogic.jms.common.JMSConnectionRemote"))).getMethod("getQueueSession", Boolean.TYPE, Integer.TYPE);
            methods[7] = getQueueSessionMethod;
            getTopicSessionMethod = ((JMSConnectionRemote_WLStub.jmsConnectionRemoteClass != null) ? JMSConnectionRemote_WLStub.jmsConnectionRemoteClass : (JMSConnectionRemote_WLStub.jmsConnectionRemoteClass = loadClass("weblogic.jms.common.JMSConnectionRemote"))).getMethod("getTopicSession", Boolean.TYPE, Integer.TYPE);
            methods[8] = getTopicSessionMethod;
            // An empty Class array selects the no-argument getServerTimestamp.
            getServerTimestampMethod = ((JMSConnectionRemote_WLStub.jmsConnectionRemoteClass != null) ? JMSConnectionRemote_WLStub.jmsConnectionRemoteClass : (JMSConnectionRemote_WLStub.jmsConnectionRemoteClass = loadClass("weblogic.jms.common.JMSConnectionRemote"))).getMethod("getServerTimestamp", (Class[])new Class[0]);
            methods[9] = getServerTimestampMethod;
            // The remaining lookups are on javax.jms.Connection. Of these five, only setClientID
            // and setExceptionListener take a parameter.
            closeMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("close", (Class[])new Class[0]);
            methods[10] = closeMethod;
            setClientIDMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("setClientID", (Class)((JMSConnectionRemote_WLStub.stringClass != null) ? JMSConnectionRemote_WLStub.stringClass : (JMSConnectionRemote_WLStub.stringClass = loadClass("java.lang.String"))));
            methods[11] = setClientIDMethod;
            setExceptionListenerMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("setExceptionListener", (Class)((JMSConnectionRemote_WLStub.exceptionListenerClass != null) ? JMSConnectionRemote_WLStub.exceptionListenerClass : (JMSConnectionRemote_WLStub.exceptionListenerClass = loadClass("javax.jms.ExceptionListener"))));
            methods[12] = setExceptionListenerMethod;
            startMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("start", (Class[])new Class[0]);
            methods[13] = startMethod;
            stopMethod = ((JMSConnectionRemote_WLStub.connectionClass != null) ? JMSConnectionRemote_WLStub.connectionClass : (JMSConnectionRemote_WLStub.connectionClass = loadClass("javax.jms.Connection"))).getMethod("stop", (Class[])new Class[0]);
            methods[14] = stopMethod;
                // Assigned last, after slot 14 is filled, so the flag never reads true while any
                // slot is still null.
                JMSConnectionRemote_WLStub.initialized = true;
            }
        }
        catch (NoSuchMethodException e) {
            final NoSuchMethodException cause = e;
            // A missing method becomes NoSuchMethodError. As an Error it needs no declaration, so
            // it can propagate out of the constructors and get_weblogic_methods.
            throw new NoSuchMethodError(cause.toString());
        }
    }
    
    /**
     * Resolves a class by name with Class.forName, which uses the loader of this class. A missing
     * class becomes NoClassDefFoundError, so the caching expressions can call this without
     * handling a checked exception.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            final ClassNotFoundException cause = e;
            throw new NoClassDefFoundError(cause.getMessage());
        }
    }
    
    static {
        // Built when the class is initialised, before ensureInitialized has run, so all fifteen
        // slots are null at this point. Only the array length and the slot order are fixed here,
        // and that order is the index each stub method passes to getRequest.
        JMSConnectionRemote_WLStub.methods = new Method[] { JMSConnectionRemote_WLStub.getClientIDMethod, JMSConnectionRemote_WLStub.createConnectionConsumerQueueMethod, JMSConnectionRemote_WLStub.createConnectionConsumerTopicMethod, JMSConnectionRemote_WLStub.createDurableConnectionConsumerMethod, JMSConnectionRemote_WLStub.getMetaDataMethod, JMSConnectionRemote_WLStub.createQueueSessionMethod, JMSConnectionRemote_WLStub.createTopicSessionMethod, JMSConnectionRemote_WLStub.getQueueSessionMethod, JMSConnectionRemote_WLStub.getTopicSessionMethod, JMSConnectionRemote_WLStub.getServerTimestampMethod, JMSConnectionRemote_WLStub.closeMethod, JMSConnectionRemote_WLStub.setClientIDMethod, JMSConnectionRemote_WLStub.setExceptionListenerMethod, JMSConnectionRemote_WLStub.startMethod, JMSConnectionRemote_WLStub.stopMethod };
        // Created before any instance can exist, so the synchronized block in ensureInitialized
        // always finds a non-null monitor.
        lock = new Object();
        JMSConnectionRemote_WLStub.initialized = false;
    }
    
    /**
     * Lazily filled Class caches used by the write and read calls and by the getMethod lookups,
     * each assigned on first use via loadClass and never cleared. If two threads race, loadClass
     * may run twice for the same name, and Class.forName returns the same Class for the same name
     * and loader.
     */
    static Class connectionClass;
    static Class queueConnectionClass;
    static Class queueClass;
    /**
     * stringClass is used only by the lookups in ensureInitialized; String arguments themselves go
     * through writeString.
     */
    static Class stringClass;
    static Class serverSessionPoolClass;
    static Class topicConnectionClass;
    static Class topicClass;
    /**
     * jmsConnectionRemoteClass is used only by ensureInitialized, for the four operations declared
     * on JMSConnectionRemote.
     */
    static Class jmsConnectionRemoteClass;
    static Class exceptionListenerClass;
    static Class connectionConsumerClass;
    static Class connectionMetaDataClass;
    static Class queueSessionClass;
    static Class topicSessionClass;
    static Class jmsQueueSessionRemoteClass;
    static Class jmsTopicSessionRemoteClass;
}
