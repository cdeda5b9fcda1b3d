package weblogic.iiop;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.Streamable;

/**
 * A client-side reference made from an IOR: calls go to the object the IOR names. An object of
 * this JVM is called directly; any other gets each call as a GIOP 1.2 request sent to the IOR's
 * host and port, written and its reply read with the streams the server side uses (so an IOR can
 * be passed on before its server is reachable).
 */
public final class IIOPInvocationHandlerImpl implements InvocationHandler, MessageHeaderConstants {
    final IOR ior;
    /**
     * Guarded by the class lock in call, so request ids are unique across all references in this
     * JVM.
     */
    private static int nextRequestID;

    private IIOPInvocationHandlerImpl(IOR ior) { this.ior = ior; }

    public static Object resolveObject(IOR ior) throws IOException {
        return IIOPReplacer.getIIOPReplacer().resolveObject(ior);
    }

    /** A proxy of the interface the IOR's type id (RMI: or IDL:) names, if one loads, and of org.omg.CORBA.Object. */
    public static Object makeInvocationHandler(IOR ior) throws IOException {
        String id = ior.getTypeId();
        Class c = null;
        // "RMI:a.b.C:hash" gives a.b.C; "IDL:omg.org/CORBA/X:1.0" gives org.omg.CORBA.X. The
        // lastIndexOf test requires a nonempty name.
        if ((id.startsWith("RMI:") || id.startsWith("IDL:")) && id.lastIndexOf(':') > 4) {
            String n = id.substring(4, id.lastIndexOf(':'));
            if (id.startsWith("IDL:")) n = (n.startsWith("omg.org/") ? "org/omg/" + n.substring(8) : n).replace('/', '.');
            try {
                // With false, loading runs no static initializer.
                c = Class.forName(n, false, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) { // a plain object reference
            }
        }
        // A class that is not an interface, or no class, gives only org.omg.CORBA.Object. An
        // interface that already extends it is listed alone, since listing it twice would be
        // redundant.
        Class[] is = c == null || !c.isInterface() || org.omg.CORBA.Object.class.isAssignableFrom(c)
            ? new Class[] {c != null && c.isInterface() ? c : org.omg.CORBA.Object.class} : new Class[] {c, org.omg.CORBA.Object.class};
        // The interface's own loader, so the proxy can see the interface.
        ClassLoader l = c != null && c.isInterface() ? c.getClassLoader() : IIOPInvocationHandlerImpl.class.getClassLoader();
        return Proxy.newProxyInstance(l, is, new IIOPInvocationHandlerImpl(ior));
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String op = m.getName();
        if (m.getDeclaringClass() == Object.class) {
            // Equality is proxy identity: two proxies of the same IOR are unequal.
            if (op.equals("equals")) return Boolean.valueOf(proxy == args[0]);
            if (op.equals("hashCode")) return new Integer(System.identityHashCode(proxy));
            if (op.equals("toString")) return "Proxy for " + ior;
        }
        Object target = IIOPReplacer.getIIOPReplacer().local(ior);
        if (target != null && m.getDeclaringClass() != org.omg.CORBA.Object.class) {
            try {
                // The target's public method of the same signature is called. The unwrap lets
                // callers see the method's own exception.
                return target.getClass().getMethod(op, m.getParameterTypes()).invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        if (m.getDeclaringClass() == org.omg.CORBA.Object.class) {
            if (op.equals("_duplicate")) return proxy;
            if (op.equals("_release")) return null;
            if (!op.equals("_is_a") && !op.equals("_non_existent")) throw new NO_IMPLEMENT(op + " on an IIOP client reference");
        }
        // Reflection passes null args for a method without parameters.
        return call(m, args == null ? new Object[0] : args);
    }

    /** Sends the call as a GIOP request and returns its result, or throws what the reply carries. */
    private Object call(Method m, Object[] args) throws Throwable {
        int id;
        synchronized (IIOPInvocationHandlerImpl.class) { id = ++nextRequestID; }
        IIOPOutputStream out = RequestDispatcher.header(new IIOPOutputStream(), 1, 2, REQUEST);
        out.write_ulong(id);
        out.write_octet((byte)3);   // response expected
        // Three reserved octets.
        out.write_octet_array(new byte[3], 0, 3);
        out.write_short((short)0);  // KeyAddr
        out.write_octet_sequence(ior.getObjectKey());
        out.write_string(m.getName());
        out.write_ulong(0);         // no service contexts
        // Recorded before the body padding, so the padding can be dropped.
        int end = out.size();
        out.alignBody();
        int body = out.size();
        Class[] ps = m.getParameterTypes();
        for (int i = 0; i < ps.length; i++) {
            // Only _is_a and _non_existent reach here from org.omg.CORBA.Object, and only _is_a
            // takes a parameter.
            if (m.getDeclaringClass() == org.omg.CORBA.Object.class) out.write_string((String)args[i]);   // _is_a
            else if (!(Streamable.class.isAssignableFrom(ps[i]))) RequestDispatcher.write(new RequestDispatcher.Out(out), ps[i], args[i]);  // holders are out parameters
        }
        // With no arguments written, the message ends after the header, with no trailing padding.
        if (out.size() == body) out.truncate(end);
        byte[] reply;
        // Each call uses its own connection, closed in finally whether or not a reply arrives.
        Socket s = new Socket(ior.getHost(), ior.getPort());
        try {
            s.getOutputStream().write(RequestDispatcher.sized(out));
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] h = new byte[GIOP_HEADER_SIZE];
            in.readFully(h);
            // The size in the header covers the whole message, header included.
            reply = new byte[MessageHeaderUtils.getMsgLenth(h)];
            System.arraycopy(h, 0, reply, 0, h.length);
            in.readFully(reply, h.length, reply.length - h.length);
        } finally {
            s.close();
        }
        IIOPInputStream in = new IIOPInputStream(reply);
        MessageHeader header = new MessageHeader(in);
        // Only a REPLY carrying this call's request id is accepted.
        if (header.getMsgType() != REPLY || in.read_ulong() != id) throw new MARSHAL("no reply to request " + id + " from " + ior);
        int status = in.read_ulong();
        RequestDispatcher.skipServiceContexts(in);
        // The body is aligned only when bytes follow the header.
        if (in.available() > 0) in.alignBody();
        if (status == 0) {
            Object result = m.getReturnType() == void.class ? null : RequestDispatcher.read(new RequestDispatcher.In(in), m.getReturnType());
            // Holders are filled after the result, in parameter order.
            for (int i = 0; i < ps.length; i++) if (args[i] instanceof Streamable) ((Streamable)args[i])._read(in);
            return result;
        }
        if (status == 1) throw userException(m, in);
        // 0 means no exception, 1 a user exception and 2 a system exception; any other status,
        // such as a location forward, is refused.
        if (status != 2) throw new MARSHAL("reply status " + status + " is not served");
        String name = in.read_string();
        // "IDL:omg.org/CORBA/BAD_PARAM:1.0" gives "BAD_PARAM".
        name = name.substring(name.lastIndexOf('/') + 1, name.lastIndexOf(':'));
        int minor = in.read_ulong();
        CompletionStatus done = CompletionStatus.from_int(in.read_ulong());
        SystemException se;
        try {
            se = (SystemException)Class.forName("org.omg.CORBA." + name).getConstructor(new Class[] {String.class, int.class, CompletionStatus.class})
                .newInstance(new Object[] {"from " + ior, new Integer(minor), done});
        } catch (Exception e) {
            // A name with no matching class or constructor becomes UNKNOWN, keeping the minor code
            // and completion status.
            se = new UNKNOWN(name + " from " + ior, minor, done);
        }
        Class[] declared = m.getExceptionTypes();
        for (int i = 0; i < declared.length; i++)
            if (declared[i] == java.rmi.RemoteException.class) throw javax.rmi.CORBA.Util.mapSystemException(se);
        throw se;
    }

    /** The declared exception the reply carries: an IDL one read by its helper, any other as a value. */
    private static Throwable userException(Method m, IIOPInputStream in) throws Exception {
        // Kept because the helper's read reads the id again itself.
        int start = in.position();
        String id = in.read_string();
        Class[] declared = m.getExceptionTypes();
        for (int i = 0; i < declared.length; i++) {
            if (org.omg.CORBA.UserException.class.isAssignableFrom(declared[i])) {
                Class helper = Class.forName(declared[i].getName() + "Helper", true, declared[i].getClassLoader());
                if (id.equals(helper.getMethod("id", new Class[0]).invoke(null, new Object[0]))) {
                    in.position(start);
                    return (Throwable)helper.getMethod("read", new Class[] {org.omg.CORBA.portable.InputStream.class}).invoke(null, new Object[] {in});
                }
            } else if (id.equals(RequestDispatcher.exceptionId(declared[i]))) {
                return (Throwable)in.read_value();
            }
        }
        // Ids under IDL:omg.org/ are not read as values, so v stays null.
        Object v = id.startsWith("IDL:omg.org/") ? null : in.read_value();   // not an IDL exception: a value
        return new java.rmi.UnexpectedException("undeclared exception " + id, v instanceof Exception ? (Exception)v : null);
    }
}
