/*
 * Client-side remote stub for a JMS connection factory: each of the eight createQueueConnection
 * and createTopicConnection overloads turns a local call into a remote request and decodes the
 * connection that comes back. Every call follows the same path. It gets a Request from the
 * inherited remote reference using a reflected Method and its integer id, writes the arguments to
 * the request stream, calls sendReceive, and reads the result back as a QueueConnection or
 * TopicConnection. The reflected Methods and the methods array are static and shared by all
 * instances. ensureInitialized fills them under a lock, and both constructors call it, so they are
 * set before an instance exists. Checked failures other than JMSException leave the calls as
 * RemoteRuntimeException.
 */
package weblogic.jms.common;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;

import weblogic.rjvm.JVMID;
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
 * Because the class implements Externalizable, it needs a public no-argument constructor so an
 * instance can be rebuilt from a stream; that constructor also triggers method resolution.
 */
public class JMSConnectionFactoryRemote_WLStub extends Stub implements JMSConnectionFactoryRemote, Remote, Externalizable {
   /**
    * Reflected interface methods, one per remote operation, each null until ensureInitialized
    * resolves it. Each is passed to getRequest together with its fixed index, from 0 to 7.
    */
   private static Method queueFactoryConnectionWithCredentialsMethod;
   private static Method remoteQueueConnectionByJvmidMethod;
   private static Method remoteQueueConnectionByJvmidAndCredentialsMethod;
   private static Method queueFactoryConnectionMethod;
   private static Method topicFactoryConnectionWithCredentialsMethod;
   private static Method remoteTopicConnectionByJvmidMethod;
   private static Method remoteTopicConnectionByJvmidAndCredentialsMethod;
   private static Method topicFactoryConnectionMethod;
   /**
    * Holds the same eight Methods in request-id order. The static block builds this array while
    * the fields above are still null, so its slots start null and ensureInitialized writes each
    * Method into its slot directly; assigning a field alone would not update the array.
    */
   private static Method[] methods;
   /**
    * Monitor for ensureInitialized, created in the static block before any constructor can run.
    */
   private static volatile Object lock;
   /**
    * Volatile publication flag, set last inside the lock, so a thread that reads true also sees
    * every Method field and array slot written before it and can skip locking.
    */
   private static volatile boolean initialized;
   private static final boolean verbose_methods = false;
   /**
    * Matches the literal returned by get_weblogic_template_version.
    */
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   /**
    * Lazily loaded Class caches, filled through loadClass on first need. The call methods fill
    * them without locking; a race only repeats the Class.forName lookup for the same name.
    */
   static Class queueConnectionFactoryClass;
   static Class stringClass;
   static Class remoteClass;
   static Class jvmidClass;
   static Class topicConnectionFactoryClass;
   static Class queueConnectionClass;
   static Class topicConnectionClass;

   // Resolves the reflected remote methods once; the index of each entry is the request id used below.
   private static void ensureInitialized() {
      // Fast path: once initialized is true, no lock is taken.
      if (!initialized) {
         try {
            synchronized(lock) {
               // Checked again under the lock, because another thread may have finished
               // initialising while this one waited.
               if (initialized) {
                  return;
               }

            // Each parameter type is read from its cache and loaded only when still null; after
            // the first String load, every later String check finds the cache set and reuses it.
            Class queueConnectionFactoryClass1 = queueConnectionFactoryClass;
            if (queueConnectionFactoryClass1 == null) {
               queueConnectionFactoryClass1 = loadClass("javax.jms.QueueConnectionFactory");
               queueConnectionFactoryClass = queueConnectionFactoryClass1;
            }

            Class stringClass1 = stringClass;
            if (stringClass1 == null) {
               stringClass1 = loadClass("java.lang.String");
               stringClass = stringClass1;
            }

            Class stringClass2 = stringClass;
            if (stringClass2 == null) {
               stringClass2 = loadClass("java.lang.String");
               stringClass = stringClass2;
            }

            // getMethod finds only public methods with exactly these parameter types; a missing
            // one throws NoSuchMethodException, which leaves initialized false.
            queueFactoryConnectionWithCredentialsMethod = queueConnectionFactoryClass1.getMethod("createQueueConnection", stringClass1, stringClass2);
            // Slot 0 pairs with the id 0 passed to getRequest in createQueueConnection(String,
            // String).
            methods[0] = queueFactoryConnectionWithCredentialsMethod;
            Class remoteClass1 = remoteClass;
            if (remoteClass1 == null) {
               remoteClass1 = loadClass("weblogic.jms.common.JMSConnectionFactoryRemote");
               remoteClass = remoteClass1;
            }

            Class jvmidClass1 = jvmidClass;
            if (jvmidClass1 == null) {
               jvmidClass1 = loadClass("weblogic.rjvm.JVMID");
               jvmidClass = jvmidClass1;
            }

            // The JMSConnectionFactoryRemote overloads take a JVMID; slots 1 and 2 hold the queue
            // variants, slots 5 and 6 the topic variants.
            remoteQueueConnectionByJvmidMethod = remoteClass1.getMethod("createQueueConnection", jvmidClass1);
            methods[1] = remoteQueueConnectionByJvmidMethod;
            Class remoteClass2 = remoteClass;
            if (remoteClass2 == null) {
               remoteClass2 = loadClass("weblogic.jms.common.JMSConnectionFactoryRemote");
               remoteClass = remoteClass2;
            }

            Class jvmidClass2 = jvmidClass;
            if (jvmidClass2 == null) {
               jvmidClass2 = loadClass("weblogic.rjvm.JVMID");
               jvmidClass = jvmidClass2;
            }

            Class stringClass3 = stringClass;
            if (stringClass3 == null) {
               stringClass3 = loadClass("java.lang.String");
               stringClass = stringClass3;
            }

            Class stringClass4 = stringClass;
            if (stringClass4 == null) {
               stringClass4 = loadClass("java.lang.String");
               stringClass = stringClass4;
            }

            remoteQueueConnectionByJvmidAndCredentialsMethod = remoteClass2.getMethod("createQueueConnection", jvmidClass2, stringClass3, stringClass4);
            methods[2] = remoteQueueConnectionByJvmidAndCredentialsMethod;
            Class queueConnectionFactoryClass2 = queueConnectionFactoryClass;
            if (queueConnectionFactoryClass2 == null) {
               queueConnectionFactoryClass2 = loadClass("javax.jms.QueueConnectionFactory");
               queueConnectionFactoryClass = queueConnectionFactoryClass2;
            }

            // No-argument overload from QueueConnectionFactory, in slot 3; slot 7 is its topic
            // counterpart.
            queueFactoryConnectionMethod = queueConnectionFactoryClass2.getMethod("createQueueConnection");
            methods[3] = queueFactoryConnectionMethod;
            Class topicConnectionFactoryClass1 = topicConnectionFactoryClass;
            if (topicConnectionFactoryClass1 == null) {
               topicConnectionFactoryClass1 = loadClass("javax.jms.TopicConnectionFactory");
               topicConnectionFactoryClass = topicConnectionFactoryClass1;
            }

            Class stringClass5 = stringClass;
            if (stringClass5 == null) {
               stringClass5 = loadClass("java.lang.String");
               stringClass = stringClass5;
            }

            Class stringClass6 = stringClass;
            if (stringClass6 == null) {
               stringClass6 = loadClass("java.lang.String");
               stringClass = stringClass6;
            }

            topicFactoryConnectionWithCredentialsMethod = topicConnectionFactoryClass1.getMethod("createTopicConnection", stringClass5, stringClass6);
            methods[4] = topicFactoryConnectionWithCredentialsMethod;
            Class remoteClass3 = remoteClass;
            if (remoteClass3 == null) {
               remoteClass3 = loadClass("weblogic.jms.common.JMSConnectionFactoryRemote");
               remoteClass = remoteClass3;
            }

            Class jvmidClass3 = jvmidClass;
            if (jvmidClass3 == null) {
               jvmidClass3 = loadClass("weblogic.rjvm.JVMID");
               jvmidClass = jvmidClass3;
            }

            remoteTopicConnectionByJvmidMethod = remoteClass3.getMethod("createTopicConnection", jvmidClass3);
            methods[5] = remoteTopicConnectionByJvmidMethod;
            Class remoteClass4 = remoteClass;
            if (remoteClass4 == null) {
               remoteClass4 = loadClass("weblogic.jms.common.JMSConnectionFactoryRemote");
               remoteClass = remoteClass4;
            }

            Class jvmidClass4 = jvmidClass;
            if (jvmidClass4 == null) {
               jvmidClass4 = loadClass("weblogic.rjvm.JVMID");
               jvmidClass = jvmidClass4;
            }

            Class stringClass7 = stringClass;
            if (stringClass7 == null) {
               stringClass7 = loadClass("java.lang.String");
               stringClass = stringClass7;
            }

            Class stringClass8 = stringClass;
            if (stringClass8 == null) {
               stringClass8 = loadClass("java.lang.String");
               stringClass = stringClass8;
            }

            remoteTopicConnectionByJvmidAndCredentialsMethod = remoteClass4.getMethod("createTopicConnection", jvmidClass4, stringClass7, stringClass8);
            methods[6] = remoteTopicConnectionByJvmidAndCredentialsMethod;
            Class topicConnectionFactoryClass2 = topicConnectionFactoryClass;
            if (topicConnectionFactoryClass2 == null) {
               topicConnectionFactoryClass2 = loadClass("javax.jms.TopicConnectionFactory");
               topicConnectionFactoryClass = topicConnectionFactoryClass2;
            }

            topicFactoryConnectionMethod = topicConnectionFactoryClass2.getMethod("createTopicConnection");
            // Last slot; once this runs, all eight entries are non-null.
            methods[7] = topicFactoryConnectionMethod;
               // Set only after all eight slots are filled; an exception before this point leaves
               // it false, so the next caller repeats the whole sequence.
               initialized = true;
            }
         } catch (NoSuchMethodException e) {
            // Converted to an unchecked error so the constructors and get_weblogic_methods need no
            // throws clause; it propagates out of whichever of them triggered initialisation.
            throw new NoSuchMethodError(e.toString());
         }
      }
   }

   /**
    * Returns 4, the value of WEBLOGIC_TEMPLATE_VERSION.
    */
   protected final int get_weblogic_template_version() {
      return 4;
   }

   /**
    * Returns the shared static array itself, not a copy, after making sure its slots are filled;
    * the entries are in request-id order.
    */
   public Method[] get_weblogic_methods() {
      ensureInitialized();
      return methods;
   }

   /**
    * Public no-argument form required by Externalizable; apart from the implicit Stub constructor,
    * it only resolves the shared methods.
    */
   public JMSConnectionFactoryRemote_WLStub() {
      ensureInitialized();
   }

   /**
    * Hands the reference to Stub; the calls below send through super.ror.
    */
   public JMSConnectionFactoryRemote_WLStub(RemoteObjectReference reference) throws RemoteException {
      super(reference);
      ensureInitialized();
   }

   /**
    * Remote call with id 0. For example, createQueueConnection with a user name and a password
    * gets a request for slot 0, writes the name and then the password, blocks in sendReceive, and
    * reads a QueueConnection from the reply.
    */
   public QueueConnection createQueueConnection(String userName, String password) throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // The Method and the index passed here must agree with the slot order in methods; both
            // are fixed for each overload.
            request = super.ror.getRequest(queueFactoryConnectionWithCredentialsMethod, 0);

            // Arguments are written in parameter order, userName before password; swapping the
            // writes would swap the values for a reader that decodes the stream in sequence.
            try {
               ((WRMIOutputStream)request).writeString(userName);
               ((WRMIOutputStream)request).writeString(password);
            } catch (RemoteException e) {
               // Caught ahead of the IOException clause, so a RemoteException is rethrown
               // unchanged instead of being wrapped in MarshalException.
               throw e;
            } catch (IOException e) {
               // Any other stream failure while writing becomes a MarshalException; the outer
               // handler then decides how it leaves the method.
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         // Sends the request and blocks for the reply stream; the result is read only after this
         // returns.
         WRMIInputStream stream = request.sendReceive();

         try {
            // The expected class is passed to readObject, and the QueueConnection class is loaded
            // once and cached; the cast relies on the reply holding a QueueConnection.
            return (QueueConnection)stream.readObject(queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = loadClass("javax.jms.QueueConnection")));
         } catch (IOException e) {
            // Decoding failures, including a class in the reply that cannot be found, become
            // UnmarshalException.
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         // Errors, RuntimeExceptions and the declared JMSException pass through unchanged; any
         // other throwable is wrapped in RemoteRuntimeException, because this method declares only
         // JMSException.
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Remote call with id 1: the single JVMID argument is written through writeObject together with
    * the JVMID class, which is loaded and cached on first use.
    */
   public QueueConnection createQueueConnection(JVMID jvmid) throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // Uses slot 1 of methods.
            request = super.ror.getRequest(remoteQueueConnectionByJvmidMethod, 1);

            try {
               ((WRMIOutputStream)request).writeObject(jvmid, jvmidClass != null ? jvmidClass : (jvmidClass = loadClass("weblogic.rjvm.JVMID")));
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

         WRMIInputStream stream = request.sendReceive();

         try {
            return (QueueConnection)stream.readObject(queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = loadClass("javax.jms.QueueConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 2: the JVMID is written first, then userName and password, matching the parameter order.
    */
   public QueueConnection createQueueConnection(JVMID jvmid, String userName, String password) throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // Uses slot 2, the JVMID-plus-credentials queue overload.
            request = super.ror.getRequest(remoteQueueConnectionByJvmidAndCredentialsMethod, 2);

            try {
               ((WRMIOutputStream)request).writeObject(jvmid, jvmidClass != null ? jvmidClass : (jvmidClass = loadClass("weblogic.rjvm.JVMID")));
               ((WRMIOutputStream)request).writeString(userName);
               ((WRMIOutputStream)request).writeString(password);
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

         WRMIInputStream stream = request.sendReceive();

         try {
            return (QueueConnection)stream.readObject(queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = loadClass("javax.jms.QueueConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 3: there are no arguments, so the only step before sendReceive is obtaining the request,
    * and there is no inner marshalling block.
    */
   public QueueConnection createQueueConnection() throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // getRequest is the only call in this try, so an IOException here comes from obtaining
            // the request, yet it is still reported as MarshalException.
            request = super.ror.getRequest(queueFactoryConnectionMethod, 3);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();

         try {
            return (QueueConnection)stream.readObject(queueConnectionClass != null ? queueConnectionClass : (queueConnectionClass = loadClass("javax.jms.QueueConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Topic counterpart of id 0: it uses id 4, writes userName then password, and reads a
    * TopicConnection, loading and caching that class on first use.
    */
   public TopicConnection createTopicConnection(String userName, String password) throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // Uses slot 4, the credentials overload from TopicConnectionFactory.
            request = super.ror.getRequest(topicFactoryConnectionWithCredentialsMethod, 4);

            try {
               ((WRMIOutputStream)request).writeString(userName);
               ((WRMIOutputStream)request).writeString(password);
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

         WRMIInputStream stream = request.sendReceive();

         try {
            // Same decoding as the queue calls, but the TopicConnection class is passed and cached
            // in its own field.
            return (TopicConnection)stream.readObject(topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = loadClass("javax.jms.TopicConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 5: marshals the same way as the queue JVMID overload, differing only in the slot used and
    * the TopicConnection return type.
    */
   public TopicConnection createTopicConnection(JVMID jvmid) throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            request = super.ror.getRequest(remoteTopicConnectionByJvmidMethod, 5);

            try {
               ((WRMIOutputStream)request).writeObject(jvmid, jvmidClass != null ? jvmidClass : (jvmidClass = loadClass("weblogic.rjvm.JVMID")));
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

         WRMIInputStream stream = request.sendReceive();

         try {
            return (TopicConnection)stream.readObject(topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = loadClass("javax.jms.TopicConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 6. For example, a call with a JVMID, a user name and a password asks for slot 6, writes
    * the three values in that order, then reads a TopicConnection.
    */
   public TopicConnection createTopicConnection(JVMID jvmid, String userName, String password) throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // Uses slot 6; its Method was resolved with the JVMID, String, String parameter list.
            request = super.ror.getRequest(remoteTopicConnectionByJvmidAndCredentialsMethod, 6);

            try {
               ((WRMIOutputStream)request).writeObject(jvmid, jvmidClass != null ? jvmidClass : (jvmidClass = loadClass("weblogic.rjvm.JVMID")));
               ((WRMIOutputStream)request).writeString(userName);
               ((WRMIOutputStream)request).writeString(password);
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

         WRMIInputStream stream = request.sendReceive();

         try {
            return (TopicConnection)stream.readObject(topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = loadClass("javax.jms.TopicConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Id 7: the argument-free topic call, mirroring createQueueConnection() with the topic slot and
    * return class.
    */
   public TopicConnection createTopicConnection() throws JMSException {
      Object unused = null;

      try {
         Request request;
         try {
            // As in the queue variant, an IOException here can only come from getRequest.
            request = super.ror.getRequest(topicFactoryConnectionMethod, 7);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream stream = request.sendReceive();

         try {
            return (TopicConnection)stream.readObject(topicConnectionClass != null ? topicConnectionClass : (topicConnectionClass = loadClass("javax.jms.TopicConnection")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable e) {
         if (e instanceof Error) {
            throw (Error)e;
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else if (e instanceof JMSException) {
            throw (JMSException)e;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", e);
         }
      }
   }

   /**
    * Loads a class by name with Class.forName and turns ClassNotFoundException into
    * NoClassDefFoundError, so callers need no checked handling; in the call methods that Error is
    * rethrown unchanged by the outer handler.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Only the message of the original exception is kept; its stack trace is not attached.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static {
      // Runs during class initialisation while every Method field is still null, so the array gets
      // eight null slots that ensureInitialized fills later.
      methods = new Method[]{queueFactoryConnectionWithCredentialsMethod, remoteQueueConnectionByJvmidMethod, remoteQueueConnectionByJvmidAndCredentialsMethod, queueFactoryConnectionMethod, topicFactoryConnectionWithCredentialsMethod, remoteTopicConnectionByJvmidMethod, remoteTopicConnectionByJvmidAndCredentialsMethod, topicFactoryConnectionMethod};
      // Created here, and initialized set to false, before any constructor can call
      // ensureInitialized, because static initialisation completes first.
      lock = new Object();
      initialized = false;
   }
}
