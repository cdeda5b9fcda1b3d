package weblogic.iiop;

import java.io.IOException;

import weblogic.common.internal.Replacer;
import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.internal.OIDManager;

/**
 * Turns remote objects into IORs and back. An IOR naming an object of this JVM resolves to the
 * object itself; one naming another server's object resolves to a stub that calls it over that
 * server's own protocol on the same host and port.
 */
public final class IIOPReplacer implements Replacer {
    private static final IIOPReplacer theOne = new IIOPReplacer();

    public static IIOPReplacer getIIOPReplacer() { return theOne; }

    public Object replaceObject(Object obj) throws IOException {
        return obj instanceof java.rmi.Remote || obj instanceof weblogic.rmi.Remote ? getIOR(obj) : obj;
    }

    public Object resolveObject(Object obj) throws IOException {
        return obj instanceof IOR ? resolve((IOR)obj) : obj;
    }

    /** The IOR of a stub or of a remote object (exported here if it is not yet). */
    public IOR getIOR(Object obj) throws IOException {
        if (obj instanceof IOR) return (IOR)obj;
        RemoteObjectReference ref = OIDManager.getRemoteObjectReference(obj);
        if (ref != null) return new IOR(typeId(obj.getClass()), (JVMID)ref.getHostID(), ref.getObjectID());
        if (!(obj instanceof java.rmi.Remote || obj instanceof weblogic.rmi.Remote))
            throw new IOException(obj.getClass().getName() + " is not a remote object");
        ServerObjectReference sor = OIDManager.getOIDManager().getServerObjectReference(obj);
        return new IOR(typeId(obj.getClass()), JVMID.localID(), sor.getObjectID());
    }

    public IOR getIORFromStub(Stub stub) throws IOException {
        return getIOR(stub);
    }

    Object resolve(IOR ior) throws IOException {
        if (ior.isNull()) return null;
        int oid = ior.getObjectID();
        if (oid < 0) throw new IOException("Not an object reference of a server: " + ior);
        IOR here = new IOR("", JVMID.localID(), oid);
        if (here.getHost().equals(ior.getHost()) && here.getPort() == ior.getPort()) {
            return OIDManager.getOIDManager().getServerObjectReference(oid).getImplementation();
        }
        return OIDManager.getOIDManager().getInitialReference(ior.getHost(), ior.getPort(), oid);
    }

    /** RMI repository id of the class's first remote interface. */
    static String typeId(Class c) {
        for (Class k = c; k != null; k = k.getSuperclass()) {
            Class[] is = k.getInterfaces();
            for (int i = 0; i < is.length; i++) {
                if (is[i] != java.rmi.Remote.class && is[i] != weblogic.rmi.Remote.class
                    && (java.rmi.Remote.class.isAssignableFrom(is[i]) || weblogic.rmi.Remote.class.isAssignableFrom(is[i])))
                    return "RMI:" + is[i].getName() + ":0000000000000000";
            }
        }
        return "RMI:" + c.getName() + ":0000000000000000";
    }
}
