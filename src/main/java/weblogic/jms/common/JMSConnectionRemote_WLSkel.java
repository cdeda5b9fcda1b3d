/*
 * Dispatches remote calls on a JMS connection on the server side. invoke takes a numeric method id
 * and reads that method's arguments from the request stream in a fixed order. It then calls the
 * matching method on the JMSConnectionRemote behind the ServerObjectReference and writes any
 * return value to the response. The static Class fields are a shared cache, filled lazily through
 * classForName and passed to readObject and writeObject as the expected type. Stream failures
 * while reading become UnmarshalException and failures while writing become MarshalException,
 * while exceptions thrown by the connection itself pass through unchanged.
 */
package weblogic.jms.common;

import java.io.IOException;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.ExceptionListener;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicSession;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Extends Skeleton, which supplies the methodInfo call used to describe an unknown method id.
 */
public final class JMSConnectionRemote_WLSkel extends Skeleton {
   private static final boolean verbose_methods = false;
   /**
    * Same value that get_weblogic_template_version returns as a literal, so changing only one of
    * them makes the two disagree.
    */
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   /**
    * Class objects for the marshalled types, each null until the first request that needs it, then
    * looked up by classForName and reused by every later call.
    */
   static Class queueClass;
   static Class serverSessionPoolClass;
   static Class connectionConsumerClass;
   static Class topicClass;
   static Class connectionMetaDataClass;
   static Class queueSessionClass;
   static Class topicSessionClass;
   static Class jmsQueueSessionRemoteClass;
   static Class jmsTopicSessionRemoteClass;
   static Class exceptionListenerClass;

   protected final int get_weblogic_template_version() {
      return 4;
   }

   // Unmarshals the arguments for the method with the given index, calls it and marshals the result
   public OutgoingResponse invoke(ServerObjectReference object, int methodId, IncomingRequest request, OutgoingResponse response) throws Throwable {
      // The argument holders are declared once before the switch because all cases share its
      // scope; for example, intArg is the fourth argument in ids 1 to 3 and the second in ids 5 to
      // 8.
      Queue queue = null;
      String messageSelector = null;
      ServerSessionPool sessionPool = null;
      Topic topic = null;
      boolean transacted = false;
      int intArg = 0;
      switch(methodId) {
      // Id 0 takes no arguments; the client ID string is written straight back.
      case 0:
         String currentClientId = ((JMSConnectionRemote)object.getImplementation()).getClientID();
         try {
            ((WRMIOutputStream)response).writeString(currentClientId);
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Ids 1 to 3 read a destination, a selector, a session pool and an int in that order; the
      // stream carries no field names, so the sender must write them in exactly this order.
      case 1:
         try {
            queue = (Queue)((WRMIInputStream)request).readObject(queueClass != null ? queueClass : (queueClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.Queue")));
            messageSelector = ((WRMIInputStream)request).readString();
            sessionPool = (ServerSessionPool)((WRMIInputStream)request).readObject(serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ServerSessionPool")));
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // The implementation call sits outside the try blocks, so a JMSException from it reaches
         // the caller unwrapped rather than as a MarshalException.
         ConnectionConsumer queueConsumer = ((JMSConnectionRemote)object.getImplementation()).createConnectionConsumer(queue, messageSelector, sessionPool, intArg);
         // Queue, topic and durable consumers are all written with ConnectionConsumer as the
         // declared type.
         try {
            ((WRMIOutputStream)response).writeObject(queueConsumer, connectionConsumerClass != null ? connectionConsumerClass : (connectionConsumerClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ConnectionConsumer")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Same wire layout as id 1, except the first argument is read as a Topic.
      case 2:
         try {
            topic = (Topic)((WRMIInputStream)request).readObject(topicClass != null ? topicClass : (topicClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.Topic")));
            messageSelector = ((WRMIInputStream)request).readString();
            sessionPool = (ServerSessionPool)((WRMIInputStream)request).readObject(serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ServerSessionPool")));
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         ConnectionConsumer topicConsumer = ((JMSConnectionRemote)object.getImplementation()).createConnectionConsumer(topic, messageSelector, sessionPool, intArg);
         try {
            ((WRMIOutputStream)response).writeObject(topicConsumer, connectionConsumerClass != null ? connectionConsumerClass : (connectionConsumerClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ConnectionConsumer")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Same four arguments as id 2, but they are passed to createDurableConnectionConsumer
      // instead.
      case 3:
         try {
            topic = (Topic)((WRMIInputStream)request).readObject(topicClass != null ? topicClass : (topicClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.Topic")));
            messageSelector = ((WRMIInputStream)request).readString();
            sessionPool = (ServerSessionPool)((WRMIInputStream)request).readObject(serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ServerSessionPool")));
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         ConnectionConsumer durableConsumer = ((JMSConnectionRemote)object.getImplementation()).createDurableConnectionConsumer(topic, messageSelector, sessionPool, intArg);
         try {
            ((WRMIOutputStream)response).writeObject(durableConsumer, connectionConsumerClass != null ? connectionConsumerClass : (connectionConsumerClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ConnectionConsumer")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Id 4 takes no arguments; the connection metadata is marshalled as a ConnectionMetaData
      // object.
      case 4:
         ConnectionMetaData metaData = ((JMSConnectionRemote)object.getImplementation()).getMetaData();
         try {
            ((WRMIOutputStream)response).writeObject(metaData, connectionMetaDataClass != null ? connectionMetaDataClass : (connectionMetaDataClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ConnectionMetaData")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Ids 5 to 8 all read a boolean transacted flag and then an int. They differ only in the
      // method called and in the declared type of the returned session.
      case 5:
         try {
            transacted = ((WRMIInputStream)request).readBoolean();
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // createQueueSession returns a javax.jms QueueSession, whereas id 7 calls getQueueSession
         // and marshals the result as JMSQueueSessionRemote.
         QueueSession queueSession = ((JMSConnectionRemote)object.getImplementation()).createQueueSession(transacted, intArg);
         try {
            ((WRMIOutputStream)response).writeObject(queueSession, queueSessionClass != null ? queueSessionClass : (queueSessionClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.QueueSession")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 6:
         try {
            transacted = ((WRMIInputStream)request).readBoolean();
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         TopicSession topicSession = ((JMSConnectionRemote)object.getImplementation()).createTopicSession(transacted, intArg);
         try {
            ((WRMIOutputStream)response).writeObject(topicSession, topicSessionClass != null ? topicSessionClass : (topicSessionClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.TopicSession")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 7:
         try {
            transacted = ((WRMIInputStream)request).readBoolean();
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         JMSQueueSessionRemote jmsQueueSession = ((JMSConnectionRemote)object.getImplementation()).getQueueSession(transacted, intArg);
         try {
            ((WRMIOutputStream)response).writeObject(jmsQueueSession, jmsQueueSessionRemoteClass != null ? jmsQueueSessionRemoteClass : (jmsQueueSessionRemoteClass = ((JMSConnectionRemote_WLSkel)this).classForName("weblogic.jms.common.JMSQueueSessionRemote")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 8:
         try {
            transacted = ((WRMIInputStream)request).readBoolean();
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         JMSTopicSessionRemote jmsTopicSession = ((JMSConnectionRemote)object.getImplementation()).getTopicSession(transacted, intArg);
         try {
            ((WRMIOutputStream)response).writeObject(jmsTopicSession, jmsTopicSessionRemoteClass != null ? jmsTopicSessionRemoteClass : (jmsTopicSessionRemoteClass = ((JMSConnectionRemote_WLSkel)this).classForName("weblogic.jms.common.JMSTopicSessionRemote")));
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Id 9 sends the server timestamp back as a raw long, not as an object.
      case 9:
         long serverTimestamp = ((JMSConnectionRemote)object.getImplementation()).getServerTimestamp();
         try {
            ((WRMIOutputStream)response).writeLong(serverTimestamp);
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Ids 10, 13 and 14 take no arguments and return the response with nothing written to it.
      case 10:
         ((JMSConnectionRemote)object.getImplementation()).close();
         return response;
      // Id 11 reads a single string, passes it to setClientID and writes nothing back.
      case 11:
         String clientId;
         try {
            clientId = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         ((JMSConnectionRemote)object.getImplementation()).setClientID(clientId);
         return response;
      // Id 12 reads one object with ExceptionListener as the expected type and passes it to
      // setExceptionListener.
      case 12:
         ExceptionListener listener = null;

         try {
            listener = (ExceptionListener)((WRMIInputStream)request).readObject(exceptionListenerClass != null ? exceptionListenerClass : (exceptionListenerClass = ((JMSConnectionRemote_WLSkel)this).classForName("javax.jms.ExceptionListener")));
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         ((JMSConnectionRemote)object.getImplementation()).setExceptionListener(listener);
         return response;
      case 13:
         ((JMSConnectionRemote)object.getImplementation()).start();
         return response;
      case 14:
         ((JMSConnectionRemote)object.getImplementation()).stop();
         return response;
      // Any id outside 0 to 14 is rejected, and methodInfo supplies the text shown for that id.
      default:
         throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(((Skeleton)this).methodInfo(methodId)).append("] out of range").toString());
      }
   }

   /**
    * A missing class becomes NoClassDefFoundError, an unchecked Error. It is not caught by the
    * ClassNotFoundException handlers in invoke and so escapes invoke directly.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
