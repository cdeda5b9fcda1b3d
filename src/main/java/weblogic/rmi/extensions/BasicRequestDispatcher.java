package weblogic.rmi.extensions;

import java.io.IOException;

import weblogic.common.internal.LogOutputStream;
import weblogic.kernel.ExecuteThreadManager;
import weblogic.kernel.Kernel;
import weblogic.rjvm.LocalRJVM;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.internal.BasicExecuteRequest;
import weblogic.rmi.internal.BasicRemoteInvokable;
import weblogic.rmi.internal.OIDManager;
import weblogic.rmi.internal.ReplyOnError;
import weblogic.utils.StackTraceUtils;

public class BasicRequestDispatcher extends BasicRequestHandler
  implements RequestDispatcher
{
  /**
   * These are shared by all dispatchers and filled by the first initializeDispatcher. The
   * protected constructor does not fill them, and trySendThrowable needs executer set.
   */
  protected static ExecuteThreadManager executer;
  protected static ExecuteThreadManager nonBlockingExecuter;

  private static boolean debug = false;
  protected static boolean logExceptions = false;

  /**
   * Create a dispatcher without exporting it.
   */
  protected BasicRequestDispatcher(int maxStubs) {
    super(maxStubs);
  }

  /**
   * Create a dispatcher for the target object and export it.
   */
  public BasicRequestDispatcher(Object targetObj) throws RemoteException {
    super(targetObj);
    initializeDispatcher();
  }

  /**
   * Create a dispatcher for the object and export it.
   */
  public BasicRequestDispatcher(int maxStubs, Object obj) throws RemoteException {
    super(maxStubs, obj);
    initializeDispatcher();
  }

  private void initializeDispatcher() {
    new BasicRemoteInvokable(this, this.getObjectID());
    OIDManager.getOIDManager().ensureExported(this);
    // Each manager is looked up once and then reused.
    if (executer == null) executer = Kernel.getExecuteThreadManager();
    if (nonBlockingExecuter == null) nonBlockingExecuter = Kernel.getNonBlockingExecuteThreadManager();
  }

  protected static LogOutputStream log = new LogOutputStream("AdapterDispatcher");

  /**
   * Send a throwable back as the reply to the request.
   */
  protected void trySendThrowable(IncomingRequest request, Throwable t) {

    ReplyOnError errorReplyer = new ReplyOnError(request, t);
    // The error reply goes out on a pool thread, not on the dispatching thread.
    executer.execute(errorReplyer);
  }

  public void dispatch(IncomingRequest request) throws RemoteException {
    try {
      int methodID = 0;
      try {
        methodID = request.getOperationID();
      } catch (IOException e) {
        // A method ID that cannot be read is answered with an UnmarshalException instead of being
        // dispatched.
        trySendThrowable(request, new UnmarshalException("Could not marshal method ID", e));
        return;
      }
      // A local request runs synchronously on the caller's thread and skips the pools.
      if (request.getOrigin().equals(LocalRJVM.getLocalRJVM())) {
        // Requests from this JVM are handled on the calling thread
        handleRequest(request);
      } else {
        // This cast requires the dispatcher to also be a BasicServerObjectReference. Methods
        // flagged to dispatch in the original thread go to the non-blocking pool.
        if (((BasicServerObjectReference)this).getDescriptor().getDispatchInOriginalThread(methodID)) {
          nonBlockingExecuter.execute(new BasicExecuteRequest(this, request));
        } else {
            executer.execute(new BasicExecuteRequest(this, request));
        }
      }
    } catch (RuntimeException e) {
      trySendThrowable(request, e);
      return;
    } catch (RemoteException e) {
      trySendThrowable(request, e);
      return;
    } catch (Error e) {
      try {
        try {
          // Log the error and try to report it to the caller.
          log.error("Error in Dispatcher", e);
          trySendThrowable(request, e);
        } catch (Throwable ee) {
          // If logging or sending fails, print both the original
          // and the subsequent failure to stderr.
          System.err.println("Original error in Dispatcher:"+
                             StackTraceUtils.throwable2StackTrace(e));
          System.err.println("Subsequent failure on logging/send:"+
                             StackTraceUtils.throwable2StackTrace(ee));
        }

      } catch (Throwable ee) {
        // This is reached only if printing to stderr throws. ThreadDeath and OutOfMemoryError keep
        // priority over the printing failure.
        if (e instanceof ThreadDeath || e instanceof OutOfMemoryError) {
          throw e;
        } else {
          throw ee;
        }
      }
      // After reporting, ThreadDeath and OutOfMemoryError are rethrown; other Errors are
      // swallowed.
      if (e instanceof ThreadDeath || e instanceof OutOfMemoryError) {
        throw e;
      } else {
        return;
      }

    }
  }

}
