package weblogic.iiop;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;

import weblogic.common.internal.Replacer;
import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.internal.OIDManager;

/**
 * Turns remote objects into IORs and back. An IOR naming an object of this JVM resolves to the
 * object itself; one naming another server's object resolves to a reference that sends GIOP
 * requests to the IOR's host and port (IIOPInvocationHandlerImpl).
 */
public final class IIOPReplacer implements Replacer {
    /**
     * One shared instance, and it holds no state of its own.
     */
    private static final IIOPReplacer theOne = new IIOPReplacer();

    public static IIOPReplacer getIIOPReplacer() { return theOne; }

    public Object replaceObject(Object obj) throws IOException {
        return obj instanceof java.rmi.Remote || obj instanceof weblogic.rmi.Remote ? getIOR(obj) : obj;
    }

    public Object resolveObject(Object obj) throws IOException {
        return obj instanceof IOR ? resolve((IOR)obj) : obj;
    }

    /** The IOR of a stub, of a reference made from an IOR, or of a remote object (exported here if it is not yet). */
    public IOR getIOR(Object obj) throws IOException {
        // The checks run in this order. A reference made from an IOR hands back that IOR, so
        // another server's object is never re-exported under this JVM's id.
        if (obj instanceof IOR) return (IOR)obj;
        if (Proxy.isProxyClass(obj.getClass()) && Proxy.getInvocationHandler(obj) instanceof IIOPInvocationHandlerImpl)
            return ((IIOPInvocationHandlerImpl)Proxy.getInvocationHandler(obj)).ior;
        // An object that already has a remote reference keeps that reference's host id and object
        // id.
        RemoteObjectReference ref = OIDManager.getRemoteObjectReference(obj);
        if (ref != null) return new IOR(typeId(obj.getClass()), (JVMID)ref.getHostID(), ref.getObjectID());
        if (!(obj instanceof java.rmi.Remote || obj instanceof weblogic.rmi.Remote))
            throw new IOException(obj.getClass().getName() + " is not a remote object");
        // Only a remote object without a reference reaches here, and it gets its object id from
        // this JVM's object table.
        ServerObjectReference sor = OIDManager.getOIDManager().getServerObjectReference(obj);
        return new IOR(typeId(obj.getClass()), JVMID.localID(), sor.getObjectID());
    }

    /** An IOR of this JVM's object resolves to the object, any other to a reference that calls it over GIOP. */
    Object resolve(IOR ior) throws IOException {
        if (ior.isNull()) return null;
        Object here = local(ior);
        return here != null ? here : IIOPInvocationHandlerImpl.makeInvocationHandler(ior);
    }

    /** The object of this JVM that the IOR names, or null if it names another server's. */
    Object local(IOR ior) throws IOException {
        int oid = ior.getObjectID();
        // This IOR is built only for its port, so the port is picked the same way as in any IOR of
        // this JVM.
        IOR here = new IOR("", JVMID.localID(), oid);
        // a host that resolves to this JVM's address, or a loopback one (localhost), is this JVM's
        if (oid < 0 || here.getPort() != ior.getPort()) return null;
        // This may look the name up in DNS. An unknown host throws UnknownHostException, which is
        // an IOException.
        InetAddress host = InetAddress.getByName(ior.getHost());
        if (!host.equals(JVMID.localID().address()) && !host.isLoopbackAddress()) return null;
        return OIDManager.getOIDManager().getServerObjectReference(oid).getImplementation();
    }

    /** The type id a class names as its TYPE_ID (NamingContextImpl), else the RMI repository id of its first remote interface. */
    static String typeId(Class c) {
        // Any failure falls through to the RMI id: no public field, an instance field, or a value
        // that is not a String.
        try {
            return (String)c.getField("TYPE_ID").get(null);
        } catch (Exception e) { // no such field: the RMI id
        }
        // getInterfaces lists only the interfaces a class declares itself, so superclasses are
        // walked too. The Remote markers are passed over, and the first interface extending one of
        // them wins.
        for (Class k = c; k != null; k = k.getSuperclass()) {
            Class[] is = k.getInterfaces();
            for (int i = 0; i < is.length; i++) {
                if (is[i] != java.rmi.Remote.class && is[i] != weblogic.rmi.Remote.class
                    && (java.rmi.Remote.class.isAssignableFrom(is[i]) || weblogic.rmi.Remote.class.isAssignableFrom(is[i])))
                    return "RMI:" + is[i].getName() + ":0000000000000000";
            }
        }
        // With no remote interface the class's own name is used, for example
        // "RMI:a.B:0000000000000000".
        return "RMI:" + c.getName() + ":0000000000000000";
    }
}
