/*
 * Client-side proxy for a remote ServerSessionPool: getServerSession builds a request through the
 * remote object reference, sends it and reads back the ServerSession the server wrote. The
 * reflected Method that names the call is resolved once per class, lazily, by ensureInitialized,
 * which both constructors and get_weblogic_methods run first.
 */
package weblogic.jms.server;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.JMSException;
import javax.jms.ServerSession;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;

/**
 * 
 * Client-side stub for ServerSessionPool
 *
 */

public class ServerSessionPoolRemote_WLStub
     extends Stub
     implements ServerSessionPoolRemote, Remote, Externalizable
{
  // looks up the remote methods on first use
  private static void ensureInitialized()
  { 
      // The unlocked check on the volatile flag skips locking once setup is done; the second check
      // under the lock keeps two threads from resolving the method twice.
      if (initialized) {
         return;
      }
      try {
         synchronized (lock) {
            if (initialized) {
               return;
            }
         getServerSessionMethod = 
             (serverSessionPoolClass != null ? serverSessionPoolClass : (serverSessionPoolClass = classForName(
             "javax.jms.ServerSessionPool"))).getMethod(
         "getServerSession", new Class[] {
         }
         );
         // The array was built at class load while the method field was still null, so slot 0 has
         // to be filled here.
         methods[0] = getServerSessionMethod;
            initialized = true;
         }
         
      } catch (NoSuchMethodException ex) {
         // A missing method is turned into an unchecked NoSuchMethodError.
         throw new NoSuchMethodError(ex.toString());
      }
   }
   private static Method getServerSessionMethod;
   private static Method[] methods = new Method[]{
      getServerSessionMethod}
   ;
   
   private static volatile Object lock = new Object();	
   
   private static volatile boolean initialized = false;   
   private static final boolean verbose_methods = false;
   
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   
   protected final int get_weblogic_template_version()
   {
       return 4;
   }
   
   public Method[] get_weblogic_methods()
   {
      ensureInitialized();
      return methods;
   }

   public ServerSessionPoolRemote_WLStub()
   {
        ensureInitialized();
   }
    
   public ServerSessionPoolRemote_WLStub(RemoteObjectReference ror)
          throws RemoteException
   {
        super(ror);
        ensureInitialized();
   }

   public ServerSession getServerSession() throws JMSException
   {
      try
      {
         Request req;
         try {
            // Index 0 matches the identifier that the server skeleton dispatches to
            // getServerSession.
            req = super.ror.getRequest(getServerSessionMethod, 0);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException ioe) {
            throw new MarshalException("error marshalling " +
                                       "arguments", ioe);
         }
         WRMIInputStream in = req.sendReceive();
         
         try {
            Object retobj =
                in.readObject(serverSessionClass != null ? serverSessionClass : (serverSessionClass = classForName(
                "javax.jms.ServerSession")));
            
            // The stream is read with the ServerSession class as its expected type; read failures
            // and unknown classes both become UnmarshalException.
            return (ServerSession) retobj;
         } catch (IOException ioe) {
            throw new UnmarshalException(
            "Unmarshalling return", ioe);
         } catch (java.lang.ClassNotFoundException cnfe) {
            throw new UnmarshalException(
            "Unmarshalling return", cnfe);
         }
      }
      catch (Throwable e)
      {
         // Errors, runtime exceptions and JMSException pass through unchanged; any other checked
         // exception is wrapped in a RemoteRuntimeException, because the method declares only
         // JMSException.
         if (e instanceof Error)
             throw ((Error) e);
         if (e instanceof RuntimeException)
             throw ((RuntimeException) e);
         if (e instanceof JMSException)
             throw (JMSException) e;
         throw new RemoteRuntimeException("Undeclared checked exception",
                                          e);
      }
   }
   private static java.lang.Class serverSessionPoolClass;
   private static java.lang.Class serverSessionClass;

   
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
