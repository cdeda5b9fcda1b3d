/*
 * Serves remote calls to a session-pool factory on the server side. invoke picks a handler by
 * method id (0 for queue connections, 1 for topic connections) and reads the arguments from the
 * request in a fixed order: connection, acknowledge mode, transacted flag, session id and client
 * id. It then calls getServerSessionPool on the implementation behind the server object reference
 * and writes the returned ServerSessionPool to the response. Class objects are resolved on first
 * use and kept in static fields.
 */
package weblogic.jms.server;

import java.io.IOException;

import javax.jms.QueueConnection;
import javax.jms.ServerSessionPool;
import javax.jms.TopicConnection;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class JMSServerSessionPoolFactoryRemote_WLSkel extends Skeleton {
   private static final boolean verbose_methods = false;
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   // Lazily resolved class objects used for marshalling
   static Class queueConnectionClass;
   static Class serverSessionPoolClass;
   static Class topicConnectionClass;

   /**
    * Returns 4, the same value as WEBLOGIC_TEMPLATE_VERSION.
    */
   protected final int get_weblogic_template_version() {
      return 4;
   }

   /**
    * The method ids here match the indices the stub passes to getRequest: 0 is the QueueConnection
    * overload and 1 is the TopicConnection overload.
    */
   public OutgoingResponse invoke(ServerObjectReference ror, int methodid, IncomingRequest inRequest, OutgoingResponse outResponse) throws Throwable {
      // These locals are declared once outside the switch and are filled by whichever case runs.
      int ack_mode;
      boolean transacted;
      int sessionid;
      String clientid;
      switch (methodid) {
         case 0: {
            QueueConnection qconn;

            try {
               // The reads must follow the stub's write order exactly, or each later value is
               // decoded from the wrong bytes.
               qconn = (QueueConnection)((WRMIInputStream)inRequest).readObject(queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = classForName("javax.jms.QueueConnection")));
               ack_mode = ((WRMIInputStream)inRequest).readInt();
               transacted = ((WRMIInputStream)inRequest).readBoolean();
               sessionid = ((WRMIInputStream)inRequest).readInt();
               clientid = ((WRMIInputStream)inRequest).readString();
            } catch (IOException e) {
               // I/O and class-loading failures both become UnmarshalException, and the original
               // exception is kept as the cause.
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The implementation call sits outside both try blocks, so a JMSException or runtime
            // failure it throws leaves invoke unchanged rather than as a marshalling error.
            ServerSessionPool retVal = ((JMSServerSessionPoolFactoryRemote)ror.getImplementation()).getServerSessionPool(qconn, ack_mode, transacted, sessionid, clientid);

            // Only a failure while writing the result becomes MarshalException.
            try {
               ((WRMIOutputStream)outResponse).writeObject(retVal, serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = classForName("javax.jms.ServerSessionPool")));
               return outResponse;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 1: {
            TopicConnection tconn;

            try {
               // The layout is the same as case 0, but the first argument is read as a
               // TopicConnection.
               tconn = (TopicConnection)((WRMIInputStream)inRequest).readObject(topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = classForName("javax.jms.TopicConnection")));
               ack_mode = ((WRMIInputStream)inRequest).readInt();
               transacted = ((WRMIInputStream)inRequest).readBoolean();
               sessionid = ((WRMIInputStream)inRequest).readInt();
               clientid = ((WRMIInputStream)inRequest).readString();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The static type of tconn selects the TopicConnection overload of
            // getServerSessionPool.
            ServerSessionPool retVal = ((JMSServerSessionPoolFactoryRemote)ror.getImplementation()).getServerSessionPool(tconn, ack_mode, transacted, sessionid, clientid);

            try {
               ((WRMIOutputStream)outResponse).writeObject(retVal, serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = classForName("javax.jms.ServerSessionPool")));
               return outResponse;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         default:
            // An unknown id, for example 2, is rejected with an UnmarshalException that includes
            // methodInfo's description of the id.
            throw new UnmarshalException("Method identifier [" + this.methodInfo(methodid) + "] out of range");
      }
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can be used
    * inside the caching expressions.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
