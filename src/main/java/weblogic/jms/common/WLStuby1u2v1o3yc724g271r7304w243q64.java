/*
 * Forwards JMS session and topic-session operations to a remote object. Each remote operation
 * takes a request from the inherited remote object reference, writes its arguments into it, sends
 * it, and reads a typed result from the reply. The twenty remote Method objects are looked up by
 * reflection once, under a lock, into static fields and a shared array, and each Method's slot
 * number is also the request id its operation passes to getRequest. Both constructors and
 * get_weblogic_methods run that lookup, so the Method fields are filled before any instance sends
 * a call. Errors, runtime exceptions and any declared JMSException pass through unchanged, and
 * every other failure is wrapped in RemoteRuntimeException.
 */
package weblogic.jms.common;

/**
 * One stub serves both interfaces. createTemporaryTopic, addDurableSubscriber, createTopic,
 * deleteTemporaryTopic and unsubscribe are looked up on JMSTopicSessionRemote, and the other
 * fifteen operations are looked up on JMSSessionRemote. The public no-argument constructor is the
 * one java.io.Externalizable needs to recreate an instance.
 */
public class WLStuby1u2v1o3yc724g271r7304w243q64 extends weblogic.rmi.extensions.Stub implements JMSTopicSessionRemote, JMSSessionRemote, weblogic.rmi.Remote, java.io.Externalizable  {
/**
 * Each Method field stays null until ensureInitialized assigns it. The operations below pass these
 * fields to getRequest, so they depend on a constructor having run the lookup first.
 */
private static java.lang.reflect.Method requestDeliveryMethod;
private static java.lang.reflect.Method createTemporaryTopicMethod;
private static java.lang.reflect.Method addConsumerMethod;
private static java.lang.reflect.Method addDurableSubscriberMethod;
private static java.lang.reflect.Method addProducerMethod;
private static java.lang.reflect.Method createTopicMethod;
private static java.lang.reflect.Method sendMessageMethod;
private static java.lang.reflect.Method acknowledgeMethod;
private static java.lang.reflect.Method closeMethod;
private static java.lang.reflect.Method commitSessionMethod;
private static java.lang.reflect.Method deleteTemporaryTopicMethod;
private static java.lang.reflect.Method hasListenerMethod;
private static java.lang.reflect.Method putMessageForAckMethod;
private static java.lang.reflect.Method recoverMethod;
private static java.lang.reflect.Method removeProducerMethod;
private static java.lang.reflect.Method removeSubscriberMethod;
private static java.lang.reflect.Method rollbackSessionMethod;
private static java.lang.reflect.Method setDeliveredMethod;
private static java.lang.reflect.Method setSessionCallbackMethod;
private static java.lang.reflect.Method unsubscribeMethod;

/**
 * The initializer copies the Method fields while they are still null, so all twenty slots start as
 * null. ensureInitialized then stores each resolved Method in the slot that matches its request
 * id, for example sendMessage in slot 6 to match getRequest(sendMessageMethod, 6). Reordering
 * entries here without changing the ids passed to getRequest would break that match.
 */
private static java.lang.reflect.Method[] methods = {  requestDeliveryMethod,
  createTemporaryTopicMethod,
  addConsumerMethod,
  addDurableSubscriberMethod,
  addProducerMethod,
  createTopicMethod,
  sendMessageMethod,
  acknowledgeMethod,
  closeMethod,
  commitSessionMethod,
  deleteTemporaryTopicMethod,
  hasListenerMethod,
  putMessageForAckMethod,
  recoverMethod,
  removeProducerMethod,
  removeSubscriberMethod,
  rollbackSessionMethod,
  setDeliveredMethod,
  setSessionCallbackMethod,
  unsubscribeMethod
 };

/**
 * Guards the one-time lookup. It is never reassigned, so every thread synchronizes on the same
 * object.
 */
private static volatile java.lang.Object lock = new java.lang.Object();
/**
 * Set to true only after all twenty assignments. Because it is volatile, a thread that reads true
 * on the fast path also sees the Method fields and array slots written before that write.
 */
private static volatile boolean initialized;
// Resolves the remote interface methods once; the array index is the request id used below.
private static void ensureInitialized() {
  // Fast path without locking once the lookups are done.
  if (initialized) {
    return;
  }
  
  try {
    synchronized(lock) {
      // A thread that waited on the lock while another finished the lookup returns here instead of
      // repeating the reflection.
      if (initialized) {
        return;
      }
    // Each interface Class is loaded on first need and cached in its static field, and later
    // lookups reuse that cached Class. The parameter types must match the interface signature
    // exactly, here int then long, or getMethod throws NoSuchMethodException.
    requestDeliveryMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("requestDelivery", new java.lang.Class[] {
  java.lang.Integer.TYPE,
  java.lang.Long.TYPE
 });//requestDeliveryMethod
    // Slot 0 pairs with request id 0 in requestDelivery. Every assignment below follows the same
    // rule up to slot 19.
    methods[0] = requestDeliveryMethod;
    // An empty Class array selects the no-argument createTemporaryTopic.
    createTemporaryTopicMethod = (jmsTopicSessionRemoteClass != null?jmsTopicSessionRemoteClass:(jmsTopicSessionRemoteClass = classForName("weblogic.jms.common.JMSTopicSessionRemote"))).getMethod("createTemporaryTopic", new java.lang.Class[] {
});//createTemporaryTopicMethod
    methods[1] = createTemporaryTopicMethod;
    addConsumerMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("addConsumer", new java.lang.Class[] {
  (destinationClass != null?destinationClass:(destinationClass = classForName("javax.jms.Destination"))),
  (stringClass != null?stringClass:(stringClass = classForName("java.lang.String"))),
  java.lang.Boolean.TYPE
 });//addConsumerMethod
    methods[2] = addConsumerMethod;
    // stringClass appears twice because addDurableSubscriber takes two String parameters after the
    // Topic. The first conditional caches the Class, and the second reuses it.
    addDurableSubscriberMethod = (jmsTopicSessionRemoteClass != null?jmsTopicSessionRemoteClass:(jmsTopicSessionRemoteClass = classForName("weblogic.jms.common.JMSTopicSessionRemote"))).getMethod("addDurableSubscriber", new java.lang.Class[] {
  (topicClass != null?topicClass:(topicClass = classForName("javax.jms.Topic"))),
  (stringClass != null?stringClass:(stringClass = classForName("java.lang.String"))),
  (stringClass != null?stringClass:(stringClass = classForName("java.lang.String"))),
  java.lang.Boolean.TYPE
 });//addDurableSubscriberMethod
    methods[3] = addDurableSubscriberMethod;
    addProducerMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("addProducer", new java.lang.Class[] {
  (destinationClass != null?destinationClass:(destinationClass = classForName("javax.jms.Destination")))
 });//addProducerMethod
    methods[4] = addProducerMethod;
    createTopicMethod = (jmsTopicSessionRemoteClass != null?jmsTopicSessionRemoteClass:(jmsTopicSessionRemoteClass = classForName("weblogic.jms.common.JMSTopicSessionRemote"))).getMethod("createTopic", new java.lang.Class[] {
  (stringClass != null?stringClass:(stringClass = classForName("java.lang.String")))
 });//createTopicMethod
    methods[5] = createTopicMethod;
    // Primitive parameters are named through constants such as Integer.TYPE, since getMethod
    // treats int and Integer as different parameter types.
    sendMessageMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("sendMessage", new java.lang.Class[] {
  java.lang.Integer.TYPE,
  (messageImplClass != null?messageImplClass:(messageImplClass = classForName("weblogic.jms.common.MessageImpl")))
 });//sendMessageMethod
    methods[6] = sendMessageMethod;
    acknowledgeMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("acknowledge", new java.lang.Class[] {
  java.lang.Integer.TYPE,
  java.lang.Long.TYPE
 });//acknowledgeMethod
    methods[7] = acknowledgeMethod;
    closeMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("close", new java.lang.Class[] {
});//closeMethod
    methods[8] = closeMethod;
    commitSessionMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("commitSession", new java.lang.Class[] {
  java.lang.Boolean.TYPE
 });//commitSessionMethod
    methods[9] = commitSessionMethod;
    deleteTemporaryTopicMethod = (jmsTopicSessionRemoteClass != null?jmsTopicSessionRemoteClass:(jmsTopicSessionRemoteClass = classForName("weblogic.jms.common.JMSTopicSessionRemote"))).getMethod("deleteTemporaryTopic", new java.lang.Class[] {
  (temporaryTopicClass != null?temporaryTopicClass:(temporaryTopicClass = classForName("javax.jms.TemporaryTopic")))
 });//deleteTemporaryTopicMethod
    methods[10] = deleteTemporaryTopicMethod;
    hasListenerMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("hasListener", new java.lang.Class[] {
  java.lang.Integer.TYPE,
  java.lang.Boolean.TYPE
 });//hasListenerMethod
    methods[11] = hasListenerMethod;
    putMessageForAckMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("putMessageForAck", new java.lang.Class[] {
  (messageWrapperClass != null?messageWrapperClass:(messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")))
 });//putMessageForAckMethod
    methods[12] = putMessageForAckMethod;
    recoverMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("recover", new java.lang.Class[] {
});//recoverMethod
    methods[13] = recoverMethod;
    removeProducerMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("removeProducer", new java.lang.Class[] {
  java.lang.Integer.TYPE
 });//removeProducerMethod
    methods[14] = removeProducerMethod;
    removeSubscriberMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("removeSubscriber", new java.lang.Class[] {
  java.lang.Integer.TYPE
 });//removeSubscriberMethod
    methods[15] = removeSubscriberMethod;
    rollbackSessionMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("rollbackSession", new java.lang.Class[] {
  java.lang.Boolean.TYPE
 });//rollbackSessionMethod
    methods[16] = rollbackSessionMethod;
    setDeliveredMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("setDelivered", new java.lang.Class[] {
  (messageWrapperClass != null?messageWrapperClass:(messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")))
 });//setDeliveredMethod
    methods[17] = setDeliveredMethod;
    setSessionCallbackMethod = (jmsSessionRemoteClass != null?jmsSessionRemoteClass:(jmsSessionRemoteClass = classForName("weblogic.jms.common.JMSSessionRemote"))).getMethod("setSessionCallback", new java.lang.Class[] {
  (sessionCallbackClass != null?sessionCallbackClass:(sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback")))
 });//setSessionCallbackMethod
    methods[18] = setSessionCallbackMethod;
    unsubscribeMethod = (jmsTopicSessionRemoteClass != null?jmsTopicSessionRemoteClass:(jmsTopicSessionRemoteClass = classForName("weblogic.jms.common.JMSTopicSessionRemote"))).getMethod("unsubscribe", new java.lang.Class[] {
  (stringClass != null?stringClass:(stringClass = classForName("java.lang.String")))
 });//unsubscribeMethod
    // unsubscribe fills the last slot, 19, so after this line the array has no null entries.
    methods[19] = unsubscribeMethod;
      // This is set last, so a failure partway through leaves the flag false and the next caller
      // redoes the whole lookup.
      initialized = true;
    }
  } catch(NoSuchMethodException e) {
    // NoSuchMethodException is checked, so it is rethrown as NoSuchMethodError. The flag stays
    // false, and Method fields assigned before the failing lookup keep their values.
    throw new NoSuchMethodError(e.toString());
  }
}

/**
 * Reports WEBLOGIC_TEMPLATE_VERSION, which is 4. The method is final, so a subclass cannot report
 * another value.
 */
protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION;}
private static final boolean verbose_methods = false;

/**
 * Runs the lookup first, so the caller never receives the array with null slots. It then returns
 * the shared static array itself rather than a copy.
 */
public java.lang.reflect.Method[] get_weblogic_methods() {ensureInitialized(); return methods;}
private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

/**
 * Public no-argument constructor, which Externalizable requires to create the instance before
 * readExternal fills it. It only triggers the Method lookup.
 */
public WLStuby1u2v1o3yc724g271r7304w243q64() {ensureInitialized();}
/**
 * Passes the remote object reference to Stub; the operations below reach it as super.ror. If the
 * superclass constructor throws RemoteException, the lookup never runs for this call.
 */
public WLStuby1u2v1o3yc724g271r7304w243q64(weblogic.rmi.extensions.RemoteObjectReference ror) throws weblogic.rmi.RemoteException {super(ror);ensureInitialized();}


/**
 * Writes the int and then the long, sends the request, and reads the reply as a boolean. Every
 * operation below follows the same shape: getRequest with its Method and slot id, arguments
 * written in parameter order, then sendReceive and a read of the result that matches the return
 * type.
 */
public boolean requestDelivery(int par0,long par1) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    // The id 0 must equal requestDeliveryMethod's slot in methods; getRequest receives both the
    // Method and the id.
    request = super.ror.getRequest(requestDeliveryMethod, 0);
    // The request is cast to WRMIOutputStream so primitives and objects can be written to it. The
    // inner handlers turn an IOException into MarshalException, and the outer pair applies the
    // same mapping to an IOException thrown by getRequest itself.
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeInt(par0);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeLong(par1);
    } catch (weblogic.rmi.RemoteException e) {
      // RemoteException is caught first and rethrown unchanged, so the IOException clause below
      // never wraps it as a marshalling error.
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  // The reply is read only after sendReceive returns. A failure inside sendReceive skips the
  // decoding step and goes straight to the Throwable handler.
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    return result.readBoolean();
  } catch (java.io.IOException e) {
    // An IOException while decoding becomes UnmarshalException, which keeps reply-decoding
    // failures apart from argument-encoding failures.
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  // Errors, RuntimeExceptions and the declared JMSException are rethrown unchanged. Any other
  // Throwable, including a checked exception created by the handlers above, is wrapped in the
  // unchecked RemoteRuntimeException, because the signature allows no other checked exception.
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Sends no arguments, so only getRequest sits inside the marshalling try. The reply is decoded as
 * a TemporaryTopicImpl.
 */
public weblogic.jms.common.TemporaryTopicImpl createTemporaryTopic() throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(createTemporaryTopicMethod, 1);
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    // readObject is given the expected class, which is loaded and cached on first use. If the
    // reply held another type, the cast would throw ClassCastException, and as a RuntimeException
    // it would pass through the handler unchanged.
    return (weblogic.jms.common.TemporaryTopicImpl) result.readObject((temporaryTopicImplClass != null?temporaryTopicImplClass:(temporaryTopicImplClass = classForName("weblogic.jms.common.TemporaryTopicImpl"))));
  } catch (java.io.IOException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
  catch (java.lang.ClassNotFoundException e) {
    // A class missing while the reply is read is reported as UnmarshalException, just like an
    // IOException.
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Writes the Destination as an object typed by javax.jms.Destination, the String with writeString
 * and the flag as a boolean, then returns the int carried by the reply.
 */
public int addConsumer(javax.jms.Destination par0,java.lang.String par1,boolean par2) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(addConsumerMethod, 2);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (destinationClass != null?destinationClass:(destinationClass = classForName("javax.jms.Destination"))));
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeString(par1);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeBoolean(par2);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    return result.readInt();
  } catch (java.io.IOException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Like addConsumer, but with a Topic and two Strings written in declared order. Swapping the two
 * writeString calls would swap the values the receiving side reads.
 */
public int addDurableSubscriber(javax.jms.Topic par0,java.lang.String par1,java.lang.String par2,boolean par3) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(addDurableSubscriberMethod, 3);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (topicClass != null?topicClass:(topicClass = classForName("javax.jms.Topic"))));
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeString(par1);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeString(par2);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeBoolean(par3);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    return result.readInt();
  } catch (java.io.IOException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Writes a single Destination argument, typed as in addConsumer, and reads the reply as an int.
 */
public int addProducer(javax.jms.Destination par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(addProducerMethod, 4);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (destinationClass != null?destinationClass:(destinationClass = classForName("javax.jms.Destination"))));
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    return result.readInt();
  } catch (java.io.IOException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Sends the name as a String and decodes the reply as a javax.jms.Topic. ClassNotFoundException is
 * mapped to UnmarshalException, as in createTemporaryTopic.
 */
public javax.jms.Topic createTopic(java.lang.String par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(createTopicMethod, 5);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeString(par0);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    return (javax.jms.Topic) result.readObject((topicClass != null?topicClass:(topicClass = classForName("javax.jms.Topic"))));
  } catch (java.io.IOException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
  catch (java.lang.ClassNotFoundException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Writes the int first and then the MessageImpl, typed by the MessageImpl class, and reads the
 * reply as a long.
 */
public long sendMessage(int par0,weblogic.jms.common.MessageImpl par1) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(sendMessageMethod, 6);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeInt(par0);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par1, (messageImplClass != null?messageImplClass:(messageImplClass = classForName("weblogic.jms.common.MessageImpl"))));
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  weblogic.rmi.extensions.WRMIInputStream result = request.sendReceive();
  try {
    return result.readLong();
  } catch (java.io.IOException e) {
    throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
  }
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Uses the same argument layout as requestDelivery, an int followed by a long, but reads nothing
 * from the reply.
 */
public void acknowledge(int par0,long par1) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(acknowledgeMethod, 7);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeInt(par0);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeLong(par1);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  // The reply stream is not read. The method completes as soon as sendReceive returns without
  // throwing.
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Has no arguments and no return value: only a request with id 8 followed by sendReceive.
 */
public void close() throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(closeMethod, 8);
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Sends one boolean and ignores the reply. rollbackSession uses the same layout with id 16.
 */
public void commitSession(boolean par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(commitSessionMethod, 9);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeBoolean(par0);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Writes the argument typed as javax.jms.TemporaryTopic, the interface, rather than
 * TemporaryTopicImpl, the type createTemporaryTopic decodes.
 */
public void deleteTemporaryTopic(javax.jms.TemporaryTopic par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(deleteTemporaryTopicMethod, 10);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (temporaryTopicClass != null?temporaryTopicClass:(temporaryTopicClass = classForName("javax.jms.TemporaryTopic"))));
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Returns nothing: the int and the boolean are sent and the reply is not read.
 */
public void hasListener(int par0,boolean par1) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(hasListenerMethod, 11);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeInt(par0);
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeBoolean(par1);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Declares no checked exception, so its Throwable handler has no JMSException branch.
 */
public void putMessageForAck(weblogic.jms.common.MessageWrapper par0) {weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(putMessageForAckMethod, 12);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (messageWrapperClass != null?messageWrapperClass:(messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper"))));
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  // With no checked exception declared, any Throwable that is neither an Error nor a
  // RuntimeException is wrapped in RemoteRuntimeException, a JMSException included.
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Takes no arguments, like close, and uses id 13.
 */
public void recover() throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(recoverMethod, 13);
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Sends one int and ignores the reply. removeSubscriber below has the same form with id 15.
 */
public void removeProducer(int par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(removeProducerMethod, 14);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeInt(par0);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Writes a single int under id 15 and reads nothing back.
 */
public void removeSubscriber(int par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(removeSubscriberMethod, 15);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeInt(par0);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Mirrors commitSession: one boolean, id 16, no result.
 */
public void rollbackSession(boolean par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(rollbackSessionMethod, 16);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeBoolean(par0);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Writes a MessageWrapper as putMessageForAck does, but with id 17. It likewise declares no
 * checked exception, so a JMSException would leave as RemoteRuntimeException.
 */
public void setDelivered(weblogic.jms.common.MessageWrapper par0) {weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(setDeliveredMethod, 17);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (messageWrapperClass != null?messageWrapperClass:(messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper"))));
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Sends the SessionCallback as an object typed by that class. As in setDelivered, any checked
 * Throwable leaves as RemoteRuntimeException.
 */
public void setSessionCallback(weblogic.jms.common.SessionCallback par0) {weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(setSessionCallbackMethod, 18);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeObject(par0, (sessionCallbackClass != null?sessionCallbackClass:(sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback"))));
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Sends the String with writeString under id 19, the last slot in methods.
 */
public void unsubscribe(java.lang.String par0) throws javax.jms.JMSException{weblogic.rmi.extensions.Request request = null;
  try {
  try {
    request = super.ror.getRequest(unsubscribeMethod, 19);
    try {
      ((weblogic.rmi.extensions.WRMIOutputStream)request).writeString(par0);
    } catch (weblogic.rmi.RemoteException e) {
      throw e;
    }catch (java.io.IOException e) {
      throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
    }
  } catch (weblogic.rmi.RemoteException e) {
    throw e;
  }catch (java.io.IOException e) {
    throw new weblogic.rmi.MarshalException("error marshalling arguments", e);
  }
  request.sendReceive();
    }catch(Throwable e) {
  if (e instanceof java.lang.Error) {throw (java.lang.Error)e;} 
  else if (e instanceof java.lang.RuntimeException) {throw (java.lang.RuntimeException)e;} 
  else if (e instanceof javax.jms.JMSException) {throw (javax.jms.JMSException)e;} 
  else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", e);
  } 
  }

/**
 * Loads a class by name and turns the checked ClassNotFoundException into NoClassDefFoundError.
 * That lets it sit inside expressions in methods whose signatures do not declare the checked
 * exception, such as the Method lookups and the readObject and writeObject calls.
 */
static java.lang.Class classForName(java.lang.String className) {try {return java.lang.Class.forName(className);} catch(java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());}}
/**
 * These Class caches are filled by the conditional expressions on first use and never cleared.
 * They are not volatile, so two threads may both call classForName, and each stores the Class
 * object for that name.
 */
static java.lang.Class jmsSessionRemoteClass;
static java.lang.Class jmsTopicSessionRemoteClass;
static java.lang.Class destinationClass;
static java.lang.Class stringClass;
static java.lang.Class topicClass;
static java.lang.Class messageImplClass;
static java.lang.Class temporaryTopicClass;
static java.lang.Class messageWrapperClass;
static java.lang.Class sessionCallbackClass;
/**
 * Used only as the expected type when decoding the reply of createTemporaryTopic.
 */
static java.lang.Class temporaryTopicImplClass;

}
