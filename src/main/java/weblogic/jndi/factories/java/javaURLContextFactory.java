package weblogic.jndi.factories.java;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Stack;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.spi.ObjectFactory;

/**
 * The "java:" URL context: java:comp/env/... names resolve in the naming context of the component
 * (bean or servlet) running on the current thread, which the container pushes before it calls the
 * component and pops after. Found by JNDI through the URL package prefix weblogic.jndi.factories,
 * which this class adds to the system's prefixes.
 */
public class javaURLContextFactory implements ObjectFactory {
  private static final String PREFIX = "java:";
  /**
   * One stack per thread, so a nested component call gets its own context and the caller's returns
   * after the pop.
   */
  private static final ThreadLocal stacks = new ThreadLocal();

  static {
    try {
      String pkgs = System.getProperty(Context.URL_PKG_PREFIXES);
      // The prefix is appended only once; ':' separates entries of the JNDI prefix list.
      if (pkgs == null || pkgs.indexOf("weblogic.jndi.factories") < 0) {
        System.setProperty(Context.URL_PKG_PREFIXES, pkgs == null || pkgs.length() == 0 ? "weblogic.jndi.factories" : pkgs + ":weblogic.jndi.factories");
      }
    } catch (SecurityException e) {
      // the environment must then name the prefix itself
    }
  }

  private static Stack stack() {
    Stack s = (Stack) stacks.get();
    if (s == null) stacks.set(s = new Stack());
    return s;
  }

  public static void pushContext(Context ctx) { stack().push(ctx); }

  public static void popContext() {
    Stack s = stack();
    // An unmatched pop on an empty stack is ignored rather than thrown.
    if (!s.isEmpty()) s.pop();
  }

  /** The component context of the current thread, or null. */
  public static Context getCurrentContext() {
    Stack s = stack();
    return s.isEmpty() ? null : (Context) s.peek();
  }

  public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable env) throws Exception {
    // The proxy holds no context; each call looks up the thread's current one, so it stays valid
    // across components.
    Context url = (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class }, new Handler());
    // A URL string is resolved at once; otherwise the URL context itself is returned.
    if (obj instanceof String) return url.lookup((String) obj);
    return url;
  }

  /** Hands each call to the current component context, with "java:" taken off the names. */
  static final class Handler implements InvocationHandler {
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
      // close does nothing: the component context is the container's to manage.
      if (m.getName().equals("close")) return null;
      // equals, hashCode and toString go to the handler, not to the component context.
      if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
      Context ctx = getCurrentContext();
      if (ctx == null) throw new NoInitialContextException("No java: naming context on this thread (not in a component)");
      for (int i = 0; args != null && i < args.length; i++) {
        if (args[i] instanceof String && ((String) args[i]).startsWith(PREFIX)) {
          // "java:comp/env/x" becomes "comp/env/x"; the arguments array is the proxy's own.
          args[i] = ((String) args[i]).substring(PREFIX.length());
        } else if (args[i] instanceof Name && ((Name) args[i]).size() > 0 && ((Name) args[i]).get(0).startsWith(PREFIX)) {
          Name n = (Name) ((Name) args[i]).clone();
          String first = n.get(0).substring(PREFIX.length());
          n.remove(0);
          // A first component "java:comp" becomes "comp"; a bare "java:" component is dropped.
          if (first.length() > 0) n.add(0, first);
          args[i] = n;
        }
      }
      try {
        return m.invoke(ctx, args);
      } catch (InvocationTargetException e) {
        // Unwrapped so callers see the NamingException itself.
        throw e.getTargetException();
      }
    }
  }
}
