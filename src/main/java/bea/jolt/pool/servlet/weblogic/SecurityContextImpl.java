package bea.jolt.pool.servlet.weblogic;

import bea.jolt.SecurityContext;

import weblogic.security.acl.Security;

/** 
 * SecurityContextImpl -- This file shows a sample SecurityContext implementation which 
 * uses the WebLogic security API.  You should change it based on your own security
 * implementation if necessary.
 *
 * Note: Security.getCurrentUser() has to be called in the same thread where Jolt executes the service.
 *
 */

public class SecurityContextImpl implements SecurityContext
{
   /**
    * Both methods read the caller of the current thread, so they must run on the thread that
    * executes the Jolt service.
    */
   public String getUsrName( )
   {
      return Security.getCurrentUser().getName() ;
   }

   public String getRealmName( )
   {
      return Security.getCurrentUser().getRealm().getName();
   }
}
