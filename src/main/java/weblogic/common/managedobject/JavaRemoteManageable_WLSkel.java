/*
 * Handles calls that arrive for a JavaRemoteManageable object. invoke accepts only method number
 * 0, which is the number JavaRemoteManageable_WLStub sends. For that number it calls
 * getManagedObject on the object behind the server reference, writes the BaseManagedObjectDef
 * result to the response stream and returns that stream.
 */
package weblogic.common.managedobject;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class JavaRemoteManageable_WLSkel extends Skeleton {
   private static final boolean verbose_methods = false;
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   protected final int get_weblogic_template_version() {
       return 4;
   }


   public OutgoingResponse invoke(ServerObjectReference $omi_ref, int $omi_methodNumber, IncomingRequest $omi_in, OutgoingResponse $omi_out) throws java.lang.Throwable {
           switch ($omi_methodNumber) {
               case 0:
                   // getManagedObject
                   BaseManagedObjectDef _RMI_return_0 = ((JavaRemoteManageable) $omi_ref.getImplementation()).getManagedObject();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_0, baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = classForName("weblogic.common.managedobject.BaseManagedObjectDef")));
                       // The break is reached only after the write succeeds, so control leaves the
                       // switch and returns $omi_out holding the result. A write failure throws
                       // MarshalException instead.
                       break;
                   } catch (java.io.IOException _RMI_ex_0) {
                      throw new MarshalException("error marshalling return", _RMI_ex_0);
                   }
               default:
                   // Every number other than 0 ends here, with methodInfo supplying the text of
                   // the message.
                   throw new UnmarshalException("Method identifier [" + methodInfo($omi_methodNumber) + "] out of range");
           }
           return $omi_out;
   }


   /**
    * Null until the first call needs it, then it keeps the looked-up Class so later calls skip
    * Class.forName.
    */
   static java.lang.Class baseManagedObjectDefClass;
   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookup can
    * sit inside an expression with no checked exception to handle.
    */
   static java.lang.Class classForName(String c) {
       try {
           return java.lang.Class.forName(c);
       } catch (java.lang.ClassNotFoundException e) {
           throw new java.lang.NoClassDefFoundError(e.getMessage());
       }
   }
}
