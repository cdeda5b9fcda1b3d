package weblogic.rmi.extensions;

import java.io.IOException;

import weblogic.common.internal.ThreadStorage;
import weblogic.jts.common.Coordinator;
import weblogic.jts.internal.TxContext;
import weblogic.kernel.Kernel;
import weblogic.rjvm.RJVM;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.Security;

/**
 * Implement handling of incoming remote requests.
 *
 * This abstract class provides a default
 * implementation for handling the incoming
 * requests.
 *
 */
public abstract class BasicRequestHandler
    extends BasicServerObjectAdapter implements RequestHandler {

  protected BasicRequestHandler(int maxStubs) {
    super(maxStubs);
  }

  /**
   * Create a handler for the target object.
   */
  BasicRequestHandler(Object targetObj) throws RemoteException {
    super(targetObj);
  }

  /**
   * Create a handler for the object.
   */
  BasicRequestHandler(int maxStubs, Object obj) throws RemoteException {
    super(maxStubs, obj);
  }

  /**
   * This method is called when an incoming request to the adapter
   * needs to be processed. This method can be called on any
   * thread. The implementor of the method must be prepared to
   * handle concurrent invocations on multiple threads.
   * @param request the incoming request to process.
   */
  public void handleRequest(IncomingRequest request) {
    // Flow of this method is as follows:
    // 1. Set the user based on the contents of the request
    // 2. Set the caller RJVM based on the contents of the request
    // 3. Set the transaction context based on the contents of the request
    // 4. Read the operation id from the request.
    // 5. preInvoke
    // 6. Invoke
    // 7. postInvoke with the result of the invocation or the failure.
    Throwable thr = null;
    try {
      AuthenticatedUser user = request.getUser();
      // Only a server verifies the sent user, and not when the target is a transaction
      // Coordinator. In those other cases the user is set as received, possibly null.
      if (user != null && Kernel.isServer() && !isTxCoordinatorCall()) {
        ThreadStorage.current().setUser(Security.verify(user));
      } else {
        ThreadStorage.current().setUser(user);
      }
      // The request origin must be an RJVM.
      ThreadStorage.current().setCallerRJVM((RJVM)request.getOrigin());
      // The transaction context is resumed before invoke, so the call runs in the caller's
      // transaction.
      TxContext.resume( (TxContext)request.getTxContext());

      int methodID = 0;

      try {
        methodID = request.getOperationID();
      } catch (IOException e) {
        throw new UnmarshalException("Could not marshal method ID", e);
      }

      preInvoke(methodID, request);
      thr = invoke(methodID, request);

    } catch (Throwable t) {
      // Every Throwable is caught, Errors included, so postInvoke always gets the outcome;
      // invoke's returned failure is handled the same way.
      thr = t;
    } finally {
      // Runs even when setup failed before preInvoke.
      postInvoke(thr, request);
    }

  }

  private boolean isTxCoordinatorCall() {
    Object target = ((BasicServerObjectReference)this).getImplementation();
    // instanceof is already false for null.
    if (target != null && target instanceof Coordinator)
      return true;
    else
      return false;
  }
}
