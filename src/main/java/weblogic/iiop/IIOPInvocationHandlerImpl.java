package weblogic.iiop;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A client-side reference made from an IOR: calls go to the object the IOR names, which is
 * resolved on first use (so an IOR can be passed on before its server is reachable).
 */
public final class IIOPInvocationHandlerImpl implements InvocationHandler {
    private final IOR ior;
    private Object target;

    private IIOPInvocationHandlerImpl(IOR ior) { this.ior = ior; }

    public static Object resolveObject(IOR ior) throws IOException {
        return IIOPReplacer.getIIOPReplacer().resolveObject(ior);
    }

    /** A proxy of the interface the IOR's RMI type id names, or the resolved object if none loads. */
    public static Object makeInvocationHandler(IOR ior) throws IOException {
        String id = ior.getTypeId();
        if (id.startsWith("RMI:") && id.lastIndexOf(':') > 4) {
            try {
                Class c = Class.forName(id.substring(4, id.lastIndexOf(':')), false,
                                        Thread.currentThread().getContextClassLoader());
                if (c.isInterface()) return Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, new IIOPInvocationHandlerImpl(ior));
            } catch (ClassNotFoundException e) { // fall through
            }
        }
        return resolveObject(ior);
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        if (m.getDeclaringClass() == Object.class) {
            if (m.getName().equals("equals")) return Boolean.valueOf(proxy == args[0]);
            if (m.getName().equals("hashCode")) return new Integer(System.identityHashCode(proxy));
            if (m.getName().equals("toString")) return "Proxy for " + ior;
        }
        synchronized (this) {
            if (target == null) target = resolveObject(ior);
        }
        try {
            return target.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
