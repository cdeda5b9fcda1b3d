/*
 * Server-side dispatch for remote calls on a ServerSessionPool: invoke checks the method
 * identifier, calls the matching method on the target's implementation and marshals its result
 * into the response stream, which it returns.
 */
package weblogic.jms.server;

import java.io.IOException;

import javax.jms.ServerSession;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
* 
* Server side skeleton for ServerSessionPoolRemote
*
*/

public final class ServerSessionPoolRemote_WLSkel
    extends Skeleton
{
   private static final boolean verbose_methods = false;
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   
   protected final int get_weblogic_template_version()
   {
       return 4;
   }

   public OutgoingResponse invoke(ServerObjectReference target,
                                  int methodID,
                                  IncomingRequest inp,
                                  OutgoingResponse out2)
       throws java.lang.Throwable
   {
      // Identifier 0 is getServerSession, the only method served; any other identifier fails with
      // an UnmarshalException.
      switch(methodID)
      {
         case 0:
         {
            ServerSessionPoolRemote implObject =
                (ServerSessionPoolRemote) target.getImplementation();
            ServerSession retval =
                implObject.getServerSession();
            try {
                WRMIOutputStream out = (WRMIOutputStream) out2;
                // The ServerSession class is looked up on first use and cached in a static field;
                // a failed write is rethrown as a MarshalException.
                out.writeObject(retval, serverSessionClass != null ? 
                     serverSessionClass : (serverSessionClass = 
                     classForName(
                     "javax.jms.ServerSession")));
                return out2;
            }
            catch (IOException ioe)
            {
                throw new MarshalException("error marshalling " +
                    "return", ioe);
            }
         }
         default:
         {
            throw new UnmarshalException("Method identifier [" +
                methodInfo(methodID) + "] out of range");
         }
      }
   }

   static java.lang.Class serverSessionClass;
   /**
    * A missing class is reported as NoClassDefFoundError, an unchecked error, so callers need no
    * checked handling.
    */
   static java.lang.Class classForName(String className)
   {
      try
      {
         return java.lang.Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
