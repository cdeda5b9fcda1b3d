/*
 * Acts as the client-side proxy for the session-pool factory. Each getServerSessionPool overload
 * asks the remote object reference for a request, passing its reflective Method and numeric id. It
 * writes the arguments in the order the skeleton reads them, sends the request, and reads a
 * ServerSessionPool from the reply. The two Method objects are looked up once from
 * weblogic.jms.ServerSessionPoolFactory under a static lock, and both constructors and
 * get_weblogic_methods trigger that lookup. Errors, runtime exceptions and JMSException are
 * rethrown as they are; any other checked throwable is wrapped in RemoteRuntimeException.
 */
package weblogic.jms.server;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.ServerSessionPool;
import javax.jms.TopicConnection;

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

public class JMSServerSessionPoolFactoryRemote_WLStub extends Stub implements JMSServerSessionPoolFactoryRemote, Remote, Externalizable {
   private static Method queueMethod;
   private static Method topicMethod;
   private static Method[] methods;
   /**
    * The static initializer creates the lock before any constructor can reach ensureInitialized.
    */
   private static volatile Object lock;
   private static volatile boolean initialized;
   private static final boolean verbose_methods = false;
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   // Lazily resolved class objects used for reflection and marshalling
   static Class serverSessionPoolFactoryClass;
   static Class queueConnectionClass;
   static Class stringClass;
   static Class topicConnectionClass;
   static Class serverSessionPoolClass;

   /**
    * Uses double-checked initialization. The volatile flag skips the lock once setup is done, and
    * the second check inside the lock stops a thread that waited from repeating the lookups.
    */
   private static void ensureInitialized() {
      if (!initialized) {
         try {
            synchronized(lock) {
               if (initialized) {
                  return;
               }

            // Looks up the overload whose parameters are QueueConnection, int, boolean, int and
            // String, which matches the argument order written in the queue overload below.
            queueMethod = (serverSessionPoolFactoryClass != null ? serverSessionPoolFactoryClass : (serverSessionPoolFactoryClass = classForName("weblogic.jms.ServerSessionPoolFactory"))).getMethod("getServerSessionPool", queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = classForName("javax.jms.QueueConnection")), Integer.TYPE, Boolean.TYPE, Integer.TYPE, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            // Slot 0 lines up with request id 0 and with case 0 in the skeleton's invoke.
            methods[0] = queueMethod;
            topicMethod = (serverSessionPoolFactoryClass != null ? serverSessionPoolFactoryClass : (serverSessionPoolFactoryClass = classForName("weblogic.jms.ServerSessionPoolFactory"))).getMethod("getServerSessionPool", topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = classForName("javax.jms.TopicConnection")), Integer.TYPE, Boolean.TYPE, Integer.TYPE, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            methods[1] = topicMethod;
               // The flag is set only after both slots are filled, so a thread that reads it as
               // true through the volatile field sees complete Method objects.
               initialized = true;
            }
         } catch (NoSuchMethodException e) {
            // A missing interface method surfaces as NoSuchMethodError, so callers of this method
            // do not have to handle a checked exception.
            throw new NoSuchMethodError(e.toString());
         }
      }
   }

   protected final int get_weblogic_template_version() {
      return 4;
   }

   /**
    * Returns the shared static array itself, so changes a caller makes to it affect every stub.
    */
   public Method[] get_weblogic_methods() {
      ensureInitialized();
      return methods;
   }

   /**
    * Initializing in both constructors guarantees that queueMethod and topicMethod are set before
    * any remote call reads them.
    */
   public JMSServerSessionPoolFactoryRemote_WLStub() {
      ensureInitialized();
   }

   public JMSServerSessionPoolFactoryRemote_WLStub(RemoteObjectReference ror) throws RemoteException {
      super(ror);
      ensureInitialized();
   }

   /**
    * Sends the call with request id 0, which the skeleton's case 0 decodes.
    */
   public ServerSessionPool getServerSessionPool(QueueConnection qconn, int ack_mode, boolean transacted, int sessionid, String clientid) throws JMSException {
      Throwable _internal_exception = null;

      try {
         Request request;
         try {
            request = super.ror.getRequest(queueMethod, 0);

            // The write order (connection, acknowledge mode, transacted, session id, client id)
            // must mirror the skeleton's read order.
            try {
               ((WRMIOutputStream)request).writeObject(qconn, queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = classForName("javax.jms.QueueConnection")));
               ((WRMIOutputStream)request).writeInt(ack_mode);
               ((WRMIOutputStream)request).writeBoolean(transacted);
               ((WRMIOutputStream)request).writeInt(sessionid);
               ((WRMIOutputStream)request).writeString(clientid);
            } catch (RemoteException e) {
               // RemoteException is rethrown before the IOException clause, so it reaches the
               // caller unchanged and is not rewrapped as MarshalException.
               throw e;
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         // Sends the marshalled request and obtains the stream holding the remote result.
         WRMIInputStream result = request.sendReceive();

         try {
            return (ServerSessionPool)result.readObject(serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = classForName("javax.jms.ServerSessionPool")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         _internal_exception = e;
         if (_internal_exception instanceof Error) {
            throw (Error)_internal_exception;
         } else if (_internal_exception instanceof RuntimeException) {
            throw (RuntimeException)_internal_exception;
         } else if (_internal_exception instanceof JMSException) {
            throw (JMSException)_internal_exception;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", _internal_exception);
         }
      }
   }

   /**
    * Mirrors the queue overload but uses topicMethod and request id 1, which the skeleton's case 1
    * decodes.
    */
   public ServerSessionPool getServerSessionPool(TopicConnection tconn, int ack_mode, boolean transacted, int sessionid, String clientid) throws JMSException {
      Throwable _internal_exception = null;

      try {
         Request request;
         try {
            request = super.ror.getRequest(topicMethod, 1);

            try {
               ((WRMIOutputStream)request).writeObject(tconn, topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = classForName("javax.jms.TopicConnection")));
               ((WRMIOutputStream)request).writeInt(ack_mode);
               ((WRMIOutputStream)request).writeBoolean(transacted);
               ((WRMIOutputStream)request).writeInt(sessionid);
               ((WRMIOutputStream)request).writeString(clientid);
            } catch (RemoteException e) {
               throw e;
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream result = request.sendReceive();

         try {
            return (ServerSessionPool)result.readObject(serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = classForName("javax.jms.ServerSessionPool")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         _internal_exception = e;
         if (_internal_exception instanceof Error) {
            throw (Error)_internal_exception;
         } else if (_internal_exception instanceof RuntimeException) {
            throw (RuntimeException)_internal_exception;
         } else if (_internal_exception instanceof JMSException) {
            throw (JMSException)_internal_exception;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", _internal_exception);
         }
      }
   }

   /**
    * Same conversion as in the skeleton: ClassNotFoundException becomes NoClassDefFoundError so
    * the lookup fits inside expressions.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static {
      // queueMethod and topicMethod are still null when this runs, so the array starts with null
      // entries; ensureInitialized later fills both slots in place.
      methods = new Method[]{queueMethod, topicMethod};
      lock = new Object();
      initialized = false;
   }
}
