package weblogic.rmi.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import weblogic.common.internal.ThreadStorage;
import weblogic.jts.internal.TxContext;
import weblogic.kernel.Kernel;
import weblogic.rjvm.RJVM;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.BasicServerObjectReference;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.RequestDispatcher;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.security.acl.internal.Security;
import weblogic.utils.ContextClassLoader;

/**
 * An exported object as this runtime serves it: a call runs through the object's skeleton
 * (method id >= 0), by signature (id -3, dynamic stubs), or asks for the object's stub (id -1,
 * initial references), as the caller's user, in its transaction and with the loader of the object's
 * class as the thread's context class loader. Whatever the object throws
 * goes back to the caller as it was.
 */
public class BasicServerRef extends BasicServerObjectReference implements RequestDispatcher {
  /**
   * Same value as OperationConstants.GET_STUB_OPERATION.
   */
  public static final int STUB_METHOD_ID = -1;
  // The caller RJVM lives in the thread's ThreadStorage (read by RemoteServer.getClientHost).
  private static void setCaller(Object rjvm) {
    // The cast requires the origin to be an RJVM, or null.
    ThreadStorage.current().setCallerRJVM((RJVM)rjvm);
  }

  public BasicServerRef(Object impl) throws RemoteException { super(impl); }

  public BasicServerRef(int oid, Object impl) throws RemoteException { super(oid, impl); }

  /** The RJVM whose call this thread is serving, or null. */
  public static Object getCaller() { return ThreadStorage.current().getCallerRJVM(); }

  /**
   * Any exception is sent back to the caller, not thrown. The only exception is ThreadDeath, which
   * is rethrown after the reply.
   */
  public void dispatch(IncomingRequest request) throws RemoteException {
    OutgoingResponse out = request.getResponseStream();
    // The previous caller and context loader are saved so that the finally block can restore them
    // for nested or reused threads.
    Object prev = getCaller();
    setCaller(request.getOrigin());
    ClassLoader prevLoader = Thread.currentThread().getContextClassLoader();
    // This must happen before the arguments are read, so their classes resolve against the
    // object's loader.
    ContextClassLoader.set(Thread.currentThread(), getImplementation().getClass().getClassLoader());   // the arguments' classes (an EJB jar's)
    try {
      // The user is replaced only when it differs. On a server, a non-null user is passed through
      // Security.verify first.
      if (request.getUser() != ThreadStorage.current().getUser())   // as BasicRequestHandler
        ThreadStorage.current().setUser(request.getUser() != null && Kernel.isServer() ? Security.verify(request.getUser()) : request.getUser());
      if (request.getTxContext() != TxContext.current()) TxContext.resume((TxContext)request.getTxContext());
      // Renewed on every call, whatever the operation.
      renewLease();
      int id = request.getOperationID();
      // The implementation is written as Object, so it goes out as its stub.
      if (id == STUB_METHOD_ID) {
        ((WRMIOutputStream)out).writeObject(getImplementation(), Object.class);
      } else if (id == DynamicStub.DYNAMIC_METHOD_ID) {
        invokeBySignature(request, out);
      } else {
        Skeleton skel = ((RemoteClassInfo)getDescriptor()).getSkeleton();
        if (skel == null) throw new UnmarshalException("No skeleton for " + getImplementation().getClass().getName());
        // The skeleton may return a different response or null. With null, nothing is sent here.
        out = skel.invoke(this, id, request, out);
      }
      if (out != null) out.send();
    } catch (Throwable t) {
      // Goes through the request's own response stream, because out may have been replaced or set
      // to null by the skeleton.
      request.getResponseStream().sendThrowable(t);
      // Rethrown so the thread still dies, but only after the caller has been answered.
      if (t instanceof ThreadDeath) throw (ThreadDeath)t;
    } finally {
      setCaller(prev);
      // Restored even on failure, so the execute thread's next request starts clean.
      ContextClassLoader.set(Thread.currentThread(), prevLoader);
    }
  }

  /**
   * Reads in the order DynamicStub writes: the signature first, then each argument by its declared
   * parameter type.
   */
  private void invokeBySignature(IncomingRequest request, OutgoingResponse out) throws Throwable {
    WRMIInputStream in = (WRMIInputStream)request;
    String sig = in.readString();
    Method m = ((RemoteClassInfo)getDescriptor()).findMethod(sig);
    // An unknown signature goes back to the caller as an UnmarshalException.
    if (m == null) throw new UnmarshalException("No remote method " + sig + " in " + getImplementation().getClass().getName());
    Class[] ps = m.getParameterTypes();
    Object[] args = new Object[ps.length];
    try {
      for (int i = 0; i < ps.length; i++) args[i] = in.readObject(ps[i]);
    } catch (ClassNotFoundException e) {
      throw new UnmarshalException("error unmarshalling arguments", e);
    }
    Object result;
    try {
      result = m.invoke(getImplementation(), args);
    } catch (InvocationTargetException e) {
      // Unwrapped so the caller receives the object's own exception, not the reflection wrapper.
      throw e.getTargetException();
    }
    // A void method writes nothing. A primitive result comes back boxed and is written under its
    // primitive type.
    if (m.getReturnType() != Void.TYPE) ((WRMIOutputStream)out).writeObject(result, m.getReturnType());
  }
}
