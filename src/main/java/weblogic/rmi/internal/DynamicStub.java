package weblogic.rmi.internal;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.WRMIInputStream;

/**
 * Calls of a proxy stub (for a remote class without a generated stub). Each call goes as method
 * id -3, the method's signature, then the arguments; the server finds the method by signature.
 */
public final class DynamicStub implements InvocationHandler, Serializable {
  private static final long serialVersionUID = -2718392460017652121L;
  /**
   * Same value as OperationConstants.DYNAMIC_INVOKE_OPERATION, which BasicServerRef also tests.
   */
  public static final int DYNAMIC_METHOD_ID = -3;
  private final RemoteObjectReference ror;

  public DynamicStub(RemoteObjectReference ror) { this.ror = ror; }

  public RemoteObjectReference getRemoteObjectReference() { return ror; }

  /** The handler if o is a dynamic stub, else null. */
  public static DynamicStub of(Object o) {
    // Non-proxies and proxies with another handler both give null.
    if (o == null || !Proxy.isProxyClass(o.getClass())) return null;
    InvocationHandler h = Proxy.getInvocationHandler(o);
    return h instanceof DynamicStub ? (DynamicStub)h : null;
  }

  /**
   * For example, foo(int, String) gives "foo(int,java.lang.String)". The server finds the method
   * by this exact string.
   */
  public static String signature(Method m) {
    StringBuffer sb = new StringBuffer(m.getName()).append('(');
    Class[] ps = m.getParameterTypes();
    for (int i = 0; i < ps.length; i++) sb.append(i == 0 ? "" : ",").append(ps[i].getName());
    return sb.append(')').toString();
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    if (m.getDeclaringClass() == Object.class) {
      String n = m.getName();
      if (n.equals("equals")) {
        // A null or non-dynamic-stub argument compares unequal. Equality follows the references,
        // matching hashCode.
        DynamicStub o = of(args[0]);
        return Boolean.valueOf(o != null && o.ror.equals(ror));
      }
      if (n.equals("hashCode")) return new Integer(ror.hashCode());
      if (n.equals("toString")) return "DynamicStub[" + ror + "]";
      return m.invoke(this, args);
    }
    try {
      // The Method is passed along, but the id sent is always -3.
      Request r = ror.getRequest(m, DYNAMIC_METHOD_ID);
      r.writeString(signature(m));
      Class[] ps = m.getParameterTypes();
      // Proxy passes null args for a method without parameters. The loop never reads args then.
      for (int i = 0; i < ps.length; i++) r.writeObject(args[i], ps[i]);
      WRMIInputStream in = r.sendReceive();
      try {
        return m.getReturnType() == Void.TYPE ? null : in.readObject(m.getReturnType());
      } catch (Exception e) {   // as the generated stubs report it
        // This is a RemoteException, so the catch below applies the same declared-exception rules
        // to it.
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable t) {
      // Unchecked throwables pass through unchanged.
      if (t instanceof RuntimeException || t instanceof Error) throw t;
      Class[] ex = m.getExceptionTypes();
      // A checked exception the method declares is rethrown as it was.
      for (int i = 0; i < ex.length; i++) if (ex[i].isInstance(t)) throw t;
      if (t instanceof weblogic.rmi.RemoteException) {
        // If the method declares the type of what Utilities.theOtherException returns for this
        // exception, that object is thrown instead.
        Throwable o = Utilities.theOtherException((weblogic.rmi.RemoteException)t);
        for (int i = 0; i < ex.length; i++) if (ex[i].isInstance(o)) throw o;
      }
      // Wrapped here because a proxy that throws an undeclared checked exception would surface as
      // UndeclaredThrowableException.
      throw new RemoteRuntimeException("Undeclared checked exception", t);
    }
  }
}
