/*
 * Server-side dispatcher that turns an incoming request for the coordinator factory into a call on
 * the target's implementation. invoke switches on the method id sent by the client stub, reads
 * that method's arguments from the request stream in the order the stub wrote them, calls the
 * implementation, and writes the returned Coordinator to the response, which it then returns.
 */
package weblogic.jts.internal;

import java.io.IOException;

import weblogic.jts.common.Coordinator;
import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class CoordinatorFactoryImpl_WLSkel
  extends Skeleton
{
  

  private static final boolean verbose_methods = false;
  static final int WEBLOGIC_TEMPLATE_VERSION = 4;
  

protected final int
get_weblogic_template_version() {
// Must agree with the template version of the client stub, which also uses 4.
return 4;
}



public OutgoingResponse
invoke(ServerObjectReference targetobject,
        int $id,
        IncomingRequest in,
        OutgoingResponse out)
   throws Throwable
{
  // Ids 0, 1 and 2 are createCoordinator(long), createCoordinator() and getCoordinator, the same
  // numbering the stub passes when it builds each request.
  switch($id) {
  case 0:
{

long arg1 = 0L;
Coordinator retVal = null;

try {
// UNMARSHAL THE ARGUMENTS:
arg1 = ((WRMIInputStream)in).readLong();
} catch (IOException e) {
// A stream failure while reading arguments becomes UnmarshalException before the implementation is
// called, so no coordinator is created.
throw new UnmarshalException("error unmarshalling arguments", e);
}

// INVOKE THE IMPLEMENTATION METHOD:
retVal = ((CoordinatorFactory)targetobject.getImplementation()).createCoordinator
( arg1);
try {
// MARSHAL THE RETURN VALUES:
((WRMIOutputStream)out).writeObject(retVal, class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
} catch (IOException e) {
// A failure writing the result is reported as MarshalException even though the implementation call
// has already run.
throw new MarshalException("error marshalling return", e);
}
break;
}  
  case 1:
{

Coordinator retVal = null;


// INVOKE THE IMPLEMENTATION METHOD:
retVal = ((CoordinatorFactory)targetobject.getImplementation()).createCoordinator
();
try {
// MARSHAL THE RETURN VALUES:
((WRMIOutputStream)out).writeObject(retVal, class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
} catch (IOException e) {
throw new MarshalException("error marshalling return", e);
}
break;
}  
  case 2:
{

long arg1 = 0L;
String arg2 = null;
Coordinator arg3 = null;
Coordinator retVal = null;

try {
// UNMARSHAL THE ARGUMENTS:
arg1 = ((WRMIInputStream)in).readLong();
arg2 = ((WRMIInputStream)in).readString();
// Reads the timeout, then the xid, then the client coordinator, matching the write order in the
// stub.
arg3 = (Coordinator)((WRMIInputStream)in).readObject(class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
} catch (IOException e) {
throw new UnmarshalException("error unmarshalling arguments", e);
} catch (ClassNotFoundException e) {
throw new UnmarshalException("error unmarshalling arguments", e);
}

// INVOKE THE IMPLEMENTATION METHOD:
retVal = ((CoordinatorFactory)targetobject.getImplementation()).getCoordinator
( arg1,  arg2,  arg3);
try {
// MARSHAL THE RETURN VALUES:
((WRMIOutputStream)out).writeObject(retVal, class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator")));
} catch (IOException e) {
throw new MarshalException("error marshalling return", e);
}
break;
}  
  default:
    // Any other id is rejected as out of range, described through methodInfo.
    throw new UnmarshalException("Method identifier [" + methodInfo($id) + "] out of range");
  }
  // Returns the same response object it was given, now holding the marshalled result.
  return out;
}


  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

static Class class$weblogic$jts$common$Coordinator; /* Cached class */

}
