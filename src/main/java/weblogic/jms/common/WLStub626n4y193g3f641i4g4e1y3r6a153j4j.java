/*
 * Client-side proxy for a remote JMS queue session. Each interface method turns a local call into
 * a remote request: it writes the arguments to the request stream, calls sendReceive and reads a
 * typed reply. A class-wide table of reflective Method objects, shared by all instances and filled
 * lazily, ties each call to a fixed index from 0 to 18. That index is passed to getRequest
 * together with the Method. Both constructors and get_weblogic_methods run ensureInitialized
 * first, so the table is filled before any instance can send a request, and Class objects for
 * argument and return types are loaded on first use through classForName and cached in static
 * fields.
 */
package weblogic.jms.common;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.TemporaryQueue;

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
import weblogic.utils.expressions.Expression;

/**
 * Implements both the queue-session and the general session remote interfaces. Its table therefore
 * mixes methods looked up on JMSQueueSessionRemote (browseQueue, createTemporaryQueue,
 * createQueue, deleteTemporaryQueue) with those looked up on JMSSessionRemote.
 */
public class WLStub626n4y193g3f641i4g4e1y3r6a153j4j
  extends Stub
  implements JMSQueueSessionRemote, JMSSessionRemote, Remote, Externalizable
{
  /**
   * Reflective handle for each remote method, filled by ensureInitialized and passed to getRequest
   * with its table index; every one of these fields stays null until ensureInitialized first
   * completes.
   */
  private static Method requestDeliveryMethod;
  private static Method browseQueueMethod;
  private static Method createTemporaryQueueMethod;
  private static Method addConsumerMethod;
  private static Method addProducerMethod;
  private static Method createQueueMethod;
  private static Method sendMessageMethod;
  private static Method acknowledgeMethod;
  private static Method closeMethod;
  private static Method commitSessionMethod;
  private static Method deleteTemporaryQueueMethod;
  private static Method hasListenerMethod;
  private static Method putMessageForAckMethod;
  private static Method recoverMethod;
  private static Method removeProducerMethod;
  private static Method removeSubscriberMethod;
  private static Method rollbackSessionMethod;
  private static Method setDeliveredMethod;
  private static Method setSessionCallbackMethod;
  /**
   * Holds all 19 remote methods at indexes 0 to 18, in the same order as the index arguments given
   * to getRequest. The static block creates it with null slots and ensureInitialized fills it in
   * place.
   */
  private static Method[] methods;
  /**
   * Guards the check of initialized, the reflective lookups and the setting of the flag.
   */
  private static volatile Object lock;
  /**
   * Volatile, so a thread that reads true also sees every Method field and table slot written
   * before the flag was set; this is what lets ensureInitialized skip the lock on its fast path.
   */
  private static volatile boolean initialized;
  private static final boolean verboseMethods = false;
  /**
   * Same value that get_weblogic_template_version reports, but that method returns a literal 4
   * rather than reading this constant, so changing one does not change the other.
   */
  private static final int TEMPLATE_VERSION = 4;
  /**
   * Cached Class objects for the remote interfaces and for argument and return types. Each is
   * loaded through classForName the first time an expression finds it null and is reused
   * afterwards.
   */
  static Class jmsSessionRemoteClass;
  static Class jmsQueueSessionRemoteClass;
  static Class queueClass;
  static Class expressionClass;
  static Class destinationClass;
  static Class stringClass;
  static Class messageImplClass;
  static Class temporaryQueueClass;
  static Class messageWrapperClass;
  static Class sessionCallbackClass;
  static Class temporaryQueueImplClass;
  static Class messageQueueClass;
  
  // Looks up the remote interface methods once; the flag is set after the lookups run.
  private static void ensureInitialized()
  {
    // Fast path: once a full run has set the flag, every later call returns here without taking
    // the lock.
    if (initialized) {
      return;
    }
    try
    {
      synchronized (lock)
      {
        // Checked again under the lock because another thread may have finished the lookups while
        // this one was waiting to enter.
        if (initialized) {
          return;
        }
      // Each lookup must give the exact parameter types of the interface method, using
      // Integer.TYPE, Long.TYPE and Boolean.TYPE for primitive int, long and boolean. getMethod
      // succeeds only on an exact signature match; otherwise NoSuchMethodException ends the whole
      // run.
      requestDeliveryMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("requestDelivery", new Class[] { Integer.TYPE, Long.TYPE });
      // Slot 0 pairs with the index 0 that requestDelivery passes to getRequest; slot numbers here
      // and the indexes used by the remote methods below have to stay in step.
      methods[0] = requestDeliveryMethod;
      
      // browseQueue, like the other queue-specific methods, is looked up on the queue session
      // interface with Queue and Expression parameter types; the rest are found on the base
      // session interface.
      browseQueueMethod = (jmsQueueSessionRemoteClass != null ? jmsQueueSessionRemoteClass : (jmsQueueSessionRemoteClass = classForName("weblogic.jms.common.JMSQueueSessionRemote"))).getMethod("browseQueue", new Class[] { queueClass != null ? queueClass : (queueClass = classForName("javax.jms.Queue")), expressionClass != null ? expressionClass : (expressionClass = classForName("weblogic.utils.expressions.Expression")) });
      methods[1] = browseQueueMethod;
      
      // A zero-length Class array selects the no-argument method, as it also does for close and
      // recover.
      createTemporaryQueueMethod = (jmsQueueSessionRemoteClass != null ? jmsQueueSessionRemoteClass : (jmsQueueSessionRemoteClass = classForName("weblogic.jms.common.JMSQueueSessionRemote"))).getMethod("createTemporaryQueue", new Class[0]);
      
      // Slot 2 receives createTemporaryQueue, then addConsumer is looked up by its Destination,
      // String and boolean parameters for slot 3.
      methods[2] = createTemporaryQueueMethod;addConsumerMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("addConsumer", new Class[] { destinationClass != null ? destinationClass : (destinationClass = classForName("javax.jms.Destination")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Boolean.TYPE });
      methods[3] = addConsumerMethod;
      
      addProducerMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("addProducer", new Class[] { destinationClass != null ? destinationClass : (destinationClass = classForName("javax.jms.Destination")) });
      methods[4] = addProducerMethod;
      
      createQueueMethod = (jmsQueueSessionRemoteClass != null ? jmsQueueSessionRemoteClass : (jmsQueueSessionRemoteClass = classForName("weblogic.jms.common.JMSQueueSessionRemote"))).getMethod("createQueue", new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) });
      methods[5] = createQueueMethod;
      
      sendMessageMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("sendMessage", new Class[] { Integer.TYPE, messageImplClass != null ? messageImplClass : (messageImplClass = classForName("weblogic.jms.common.MessageImpl")) });
      methods[6] = sendMessageMethod;
      
      acknowledgeMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("acknowledge", new Class[] { Integer.TYPE, Long.TYPE });
      methods[7] = acknowledgeMethod;
      
      closeMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("close", new Class[0]);
      
      // Slot 8 receives close, then commitSession is looked up with a single boolean parameter for
      // slot 9.
      methods[8] = closeMethod;commitSessionMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("commitSession", new Class[] { Boolean.TYPE });
      methods[9] = commitSessionMethod;
      
      // deleteTemporaryQueue is found by the javax.jms.TemporaryQueue interface type, the same
      // declared type its stub method later writes with.
      deleteTemporaryQueueMethod = (jmsQueueSessionRemoteClass != null ? jmsQueueSessionRemoteClass : (jmsQueueSessionRemoteClass = classForName("weblogic.jms.common.JMSQueueSessionRemote"))).getMethod("deleteTemporaryQueue", new Class[] { temporaryQueueClass != null ? temporaryQueueClass : (temporaryQueueClass = classForName("javax.jms.TemporaryQueue")) });
      methods[10] = deleteTemporaryQueueMethod;
      
      hasListenerMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("hasListener", new Class[] { Integer.TYPE, Boolean.TYPE });
      methods[11] = hasListenerMethod;
      
      putMessageForAckMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("putMessageForAck", new Class[] { messageWrapperClass != null ? messageWrapperClass : (messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")) });
      methods[12] = putMessageForAckMethod;
      
      recoverMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("recover", new Class[0]);
      
      // Slot 13 receives recover, then removeProducer, which takes one int, is looked up for slot
      // 14.
      methods[13] = recoverMethod;removeProducerMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("removeProducer", new Class[] { Integer.TYPE });
      methods[14] = removeProducerMethod;
      
      removeSubscriberMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("removeSubscriber", new Class[] { Integer.TYPE });
      methods[15] = removeSubscriberMethod;
      
      rollbackSessionMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("rollbackSession", new Class[] { Boolean.TYPE });
      methods[16] = rollbackSessionMethod;
      
      setDeliveredMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("setDelivered", new Class[] { messageWrapperClass != null ? messageWrapperClass : (messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")) });
      methods[17] = setDeliveredMethod;
      
      setSessionCallbackMethod = (jmsSessionRemoteClass != null ? jmsSessionRemoteClass : (jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("setSessionCallback", new Class[] { sessionCallbackClass != null ? sessionCallbackClass : (sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback")) });
      // The last slot, 18, is filled before the flag is set, so no thread that sees initialized as
      // true can find a null slot.
      methods[18] = setSessionCallbackMethod;
        initialized = true;
      }
      
      return;
    }
    catch (NoSuchMethodException localNoSuchMethodException)
    {
      // A signature mismatch becomes NoSuchMethodError, an Error, so it escapes the constructors
      // and get_weblogic_methods without a throws clause. initialized stays false, so the next
      // caller repeats the lookups.
      throw new NoSuchMethodError(localNoSuchMethodException.toString());
    }
  }
  
  /**
   * Returns 4, matching TEMPLATE_VERSION; because the value is written here as a literal, editing
   * the constant alone does not change what this method reports.
   */
  protected final int get_weblogic_template_version()
  {
    return 4;
  }
  
  /**
   * Fills the table if needed and returns the shared static array itself, not a copy, so a caller
   * that writes into it changes it for every instance of this class.
   */
  public Method[] get_weblogic_methods()
  {
    ensureInitialized();
    return methods;
  }
  
  /**
   * Public no-argument constructor, which Externalizable requires for instances rebuilt from a
   * stream; it only makes sure the method table is ready.
   */
  public WLStub626n4y193g3f641i4g4e1y3r6a153j4j()
  {
    ensureInitialized();
  }
  
  /**
   * Binds the stub to a remote object reference through Stub, whose ror field every remote method
   * below uses to create requests. The table is filled after the superclass constructor returns.
   */
  public WLStub626n4y193g3f641i4g4e1y3r6a153j4j(RemoteObjectReference paramRemoteObjectReference)
    throws RemoteException
  {
    super(paramRemoteObjectReference);
    ensureInitialized();
  }
  
  /**
   * Sends an int and a long and returns the boolean the remote side replies with. Like every
   * remote method here, it gets a Request for its Method and index, writes through the request's
   * WRMIOutputStream view, calls sendReceive and reads the reply from the returned
   * WRMIInputStream.
   */
  public boolean requestDelivery(int paramInt, long paramLong)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      // The outer handler pair covers failures from getRequest itself and treats them like write
      // failures: RemoteException passes unchanged, and other IOExceptions become
      // MarshalException.
      try
      {
        // Index 0 must equal the slot of requestDeliveryMethod in the methods table.
        localRequest = super.ror.getRequest(requestDeliveryMethod, 0);
        // Arguments are written in parameter order, int then long; changing that order changes the
        // layout of the request for this call.
        try
        {
          ((WRMIOutputStream)localRequest).writeInt(paramInt);
          ((WRMIOutputStream)localRequest).writeLong(paramLong);
        }
        catch (RemoteException localRemoteException)
        {
          // A RemoteException is rethrown unchanged so that only other IOExceptions get wrapped as
          // MarshalException.
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      // sendReceive sits outside the marshalling handlers, so its failures go straight to the
      // Throwable handler below instead of being labelled as marshalling errors.
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        // The boolean reply is read with readBoolean; an I/O failure while reading it becomes
        // UnmarshalException.
        boolean bool = localWRMIInputStream.readBoolean();
        return bool;
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException4);
      }
    }
    catch (Throwable localThrowable)
    {
      // Errors and runtime exceptions pass through unchanged. JMSException, the one checked
      // exception the interface declares, is rethrown as is.
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      // Any other throwable cannot leave through the declared throws clause and is wrapped in
      // RemoteRuntimeException. This includes the marshalling exceptions built above whenever they
      // are checked.
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends a queue and a selector expression and returns the MessageQueue read back from the reply.
   */
  public MessageQueue browseQueue(Queue paramQueue, Expression paramExpression)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        // Index 1 matches the slot of browseQueueMethod.
        localRequest = super.ror.getRequest(browseQueueMethod, 1);
        // Each object is written together with its declared parameter type, Queue and then
        // Expression, rather than relying only on its runtime class.
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramQueue, queueClass != null ? queueClass : (queueClass = classForName("javax.jms.Queue")));
          ((WRMIOutputStream)localRequest).writeObject(paramExpression, expressionClass != null ? expressionClass : (expressionClass = classForName("weblogic.utils.expressions.Expression")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        // The reply is read as a MessageQueue and cast. A reply class that cannot be loaded
        // locally raises ClassNotFoundException, which becomes UnmarshalException just as an I/O
        // failure does.
        MessageQueue localMessageQueue = (MessageQueue)localWRMIInputStream.readObject(messageQueueClass != null ? messageQueueClass : (messageQueueClass = classForName("weblogic.jms.common.MessageQueue")));
        return localMessageQueue;
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException4);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("Unmarshalling return", localClassNotFoundException);
      }
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Takes no arguments, so there is a single try around getRequest and no inner write block. The
   * reply is read as the concrete TemporaryQueueImpl.
   */
  public TemporaryQueueImpl createTemporaryQueue()
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        // Index 2 matches the slot of createTemporaryQueueMethod.
        localRequest = super.ror.getRequest(createTemporaryQueueMethod, 2);
      }
      catch (RemoteException localRemoteException)
      {
        throw localRemoteException;
      }
      catch (IOException localIOException1)
      {
        throw new MarshalException("error marshalling arguments", localIOException1);
      }
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        // The expected type passed to readObject is TemporaryQueueImpl, the same class the result
        // is cast to.
        TemporaryQueueImpl localTemporaryQueueImpl = (TemporaryQueueImpl)localWRMIInputStream.readObject(temporaryQueueImplClass != null ? temporaryQueueImplClass : (temporaryQueueImplClass = classForName("weblogic.jms.common.TemporaryQueueImpl")));
        return localTemporaryQueueImpl;
      }
      catch (IOException localIOException2)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException2);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("Unmarshalling return", localClassNotFoundException);
      }
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Writes the destination as an object, then the String with writeString, then the boolean, in
   * that order, and returns the int from the reply.
   */
  public int addConsumer(Destination paramDestination, String paramString, boolean paramBoolean)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        // Index 3 matches the slot of addConsumerMethod.
        localRequest = super.ror.getRequest(addConsumerMethod, 3);
        // The String goes through writeString rather than writeObject, as it also does in
        // createQueue.
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramDestination, destinationClass != null ? destinationClass : (destinationClass = classForName("javax.jms.Destination")));
          ((WRMIOutputStream)localRequest).writeString(paramString);
          ((WRMIOutputStream)localRequest).writeBoolean(paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        // The int result is read with readInt to match the return type of the interface method.
        int i = localWRMIInputStream.readInt();
        return i;
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException4);
      }
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends one Destination under index 4 and returns the int read from the reply, following the
   * same pattern as addConsumer.
   */
  public int addProducer(Destination paramDestination)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(addProducerMethod, 4);
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramDestination, destinationClass != null ? destinationClass : (destinationClass = classForName("javax.jms.Destination")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        int i = localWRMIInputStream.readInt();
        return i;
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException4);
      }
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends the queue name with writeString under index 5 and returns the reply read as a
   * javax.jms.Queue.
   */
  public Queue createQueue(String paramString)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(createQueueMethod, 5);
        try
        {
          ((WRMIOutputStream)localRequest).writeString(paramString);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        // The cast target is Queue, the same type passed to readObject as the expected class.
        Queue localQueue = (Queue)localWRMIInputStream.readObject(queueClass != null ? queueClass : (queueClass = classForName("javax.jms.Queue")));
        return localQueue;
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException4);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("Unmarshalling return", localClassNotFoundException);
      }
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends an int followed by the MessageImpl object under index 6 and returns the long read from
   * the reply.
   */
  public long sendMessage(int paramInt, MessageImpl paramMessageImpl)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(sendMessageMethod, 6);
        try
        {
          ((WRMIOutputStream)localRequest).writeInt(paramInt);
          ((WRMIOutputStream)localRequest).writeObject(paramMessageImpl, messageImplClass != null ? messageImplClass : (messageImplClass = classForName("weblogic.jms.common.MessageImpl")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      WRMIInputStream localWRMIInputStream = localRequest.sendReceive();
      try
      {
        // The long reply is read with readLong to match the declared return type.
        long l = localWRMIInputStream.readLong();
        return l;
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("Unmarshalling return", localIOException4);
      }
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends an int and a long under index 7 and returns nothing.
   */
  public void acknowledge(int paramInt, long paramLong)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(acknowledgeMethod, 7);
        try
        {
          ((WRMIOutputStream)localRequest).writeInt(paramInt);
          ((WRMIOutputStream)localRequest).writeLong(paramLong);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      // The reply stream is not read because the method is void, but any failure thrown by
      // sendReceive still reaches the handler below.
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Takes no arguments: it only gets a request for index 8 and calls sendReceive.
   */
  public void close()
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(closeMethod, 8);
      }
      catch (RemoteException localRemoteException)
      {
        throw localRemoteException;
      }
      catch (IOException localIOException1)
      {
        throw new MarshalException("error marshalling arguments", localIOException1);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends one boolean under index 9 and calls sendReceive without reading a result.
   */
  public void commitSession(boolean paramBoolean)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(commitSessionMethod, 9);
        try
        {
          ((WRMIOutputStream)localRequest).writeBoolean(paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Writes the queue under index 10 with the declared type javax.jms.TemporaryQueue, while
   * createTemporaryQueue reads its reply as TemporaryQueueImpl.
   */
  public void deleteTemporaryQueue(TemporaryQueue paramTemporaryQueue)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(deleteTemporaryQueueMethod, 10);
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramTemporaryQueue, temporaryQueueClass != null ? temporaryQueueClass : (temporaryQueueClass = classForName("javax.jms.TemporaryQueue")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends an int then a boolean under index 11 and returns nothing.
   */
  public void hasListener(int paramInt, boolean paramBoolean)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(hasListenerMethod, 11);
        try
        {
          ((WRMIOutputStream)localRequest).writeInt(paramInt);
          ((WRMIOutputStream)localRequest).writeBoolean(paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends one MessageWrapper under index 12. The interface method declares no checked exception,
   * so its final handler has no JMSException branch.
   */
  public void putMessageForAck(MessageWrapper paramMessageWrapper)
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(putMessageForAckMethod, 12);
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramMessageWrapper, messageWrapperClass != null ? messageWrapperClass : (messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      // The reply is not read; failures from sendReceive fall through to the handler below.
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      // With no checked exception declared, everything that is neither Error nor RuntimeException
      // is wrapped here, a JMSException included.
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Takes no arguments and uses index 13; like close, it only gets a request and calls
   * sendReceive.
   */
  public void recover()
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(recoverMethod, 13);
      }
      catch (RemoteException localRemoteException)
      {
        throw localRemoteException;
      }
      catch (IOException localIOException1)
      {
        throw new MarshalException("error marshalling arguments", localIOException1);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends one int under index 14 and reads no reply.
   */
  public void removeProducer(int paramInt)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(removeProducerMethod, 14);
        try
        {
          ((WRMIOutputStream)localRequest).writeInt(paramInt);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Same shape as removeProducer, but uses index 15 and removeSubscriberMethod.
   */
  public void removeSubscriber(int paramInt)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(removeSubscriberMethod, 15);
        try
        {
          ((WRMIOutputStream)localRequest).writeInt(paramInt);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends one boolean under index 16; it has the same wire shape as commitSession at index 9.
   */
  public void rollbackSession(boolean paramBoolean)
    throws JMSException
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(rollbackSessionMethod, 16);
        try
        {
          ((WRMIOutputStream)localRequest).writeBoolean(paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      if ((localThrowable instanceof JMSException)) {
        throw ((JMSException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends one MessageWrapper under index 17. Like putMessageForAck, it declares no checked
   * exception, so a JMSException is wrapped along with the rest.
   */
  public void setDelivered(MessageWrapper paramMessageWrapper)
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(setDeliveredMethod, 17);
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramMessageWrapper, messageWrapperClass != null ? messageWrapperClass : (messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      // The method is void, so sendReceive is called only for its round trip and any failure it
      // throws.
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Sends the SessionCallback object under index 18, the last table slot. Like setDelivered, it
   * wraps every checked exception in RemoteRuntimeException.
   */
  public void setSessionCallback(SessionCallback paramSessionCallback)
  {
    Request localRequest = null;
    try
    {
      try
      {
        localRequest = super.ror.getRequest(setSessionCallbackMethod, 18);
        try
        {
          ((WRMIOutputStream)localRequest).writeObject(paramSessionCallback, sessionCallbackClass != null ? sessionCallbackClass : (sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback")));
        }
        catch (RemoteException localRemoteException)
        {
          throw localRemoteException;
        }
        catch (IOException localIOException2)
        {
          throw new MarshalException("error marshalling arguments", localIOException2);
        }
      }
      catch (RemoteException localRemoteException1)
      {
        throw localRemoteException1;
      }
      catch (IOException localIOException3)
      {
        throw new MarshalException("error marshalling arguments", localIOException3);
      }
      localRequest.sendReceive();
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof Error)) {
        throw ((Error)localThrowable);
      }
      if ((localThrowable instanceof RuntimeException)) {
        throw ((RuntimeException)localThrowable);
      }
      throw new RemoteRuntimeException("Undeclared checked exception", localThrowable);
    }
  }
  
  /**
   * Loads a class by name with Class.forName, which uses the defining loader of this class. A
   * ClassNotFoundException becomes NoClassDefFoundError, so the caching expressions inside the
   * remote methods need no checked-exception handling.
   */
  static Class classForName(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // Only the message of the ClassNotFoundException is carried over; it is not attached as a
      // cause.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  
  /**
   * Runs at class initialization, before any ensureInitialized call, so the 19 Method fields it
   * copies are all still null; it only creates a table of the right size for ensureInitialized to
   * fill slot by slot.
   */
  static
  {
    // lock is created here, so ensureInitialized can synchronize on it from the first constructor
    // call; initialized starts out false, which forces that first call to do the lookups.
    methods = new Method[] { requestDeliveryMethod, browseQueueMethod, createTemporaryQueueMethod, addConsumerMethod, addProducerMethod, createQueueMethod, sendMessageMethod, acknowledgeMethod, closeMethod, commitSessionMethod, deleteTemporaryQueueMethod, hasListenerMethod, putMessageForAckMethod, recoverMethod, removeProducerMethod, removeSubscriberMethod, rollbackSessionMethod, setDeliveredMethod, setSessionCallbackMethod };lock = new Object();initialized = false;
  }
}
