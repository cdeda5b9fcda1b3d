package weblogic.iiop;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.rmi.server.RMIClassLoader;

/**
 * The server's sending-context code base (exported at SENDING_CONTEXT_CODEBASE while IIOP is
 * served): for the RMI repository id of a value this server sends, where its class can be loaded
 * from and what the class looks like. There is no interface repository.
 */
public final class CodeBaseImpl implements CodeBase {
    public String implementation(String repositoryId) throws RemoteException {
        // RMIClassLoader gives the class's code base annotation, which may be null when the class
        // has none.
        return RMIClassLoader.getClassAnnotation(classOf(repositoryId));
    }

    public String[] implementations(String[] repositoryIds) throws RemoteException {
        String[] r = new String[repositoryIds.length];
        // Results keep the order of the ids. A single bad id fails the whole batch with a
        // RemoteException.
        for (int i = 0; i < r.length; i++) r[i] = implementation(repositoryIds[i]);
        return r;
    }

    public FullValueDescription meta(String repositoryId) throws RemoteException {
        Class c = classOf(repositoryId);
        FullValueDescription d = new FullValueDescription();
        // Only the part after the last dot is kept, so a.b.Foo gives Foo and a nested a.b.Outer$In
        // gives Outer$In.
        d.name = c.getName().substring(c.getName().lastIndexOf('.') + 1);
        d.id = repositoryId;
        d.defined_in = "";
        // The version is the text after the last colon, so RMI:a.b.Foo:ABC gives ABC.
        d.version = repositoryId.substring(repositoryId.lastIndexOf(':') + 1);
        d.is_abstract = c.isInterface() || Modifier.isAbstract(c.getModifiers());
        try {
            // Counted as custom only when the class itself declares a private
            // writeObject(ObjectOutputStream). getDeclaredMethod does not look in superclasses.
            d.is_custom = Modifier.isPrivate(c.getDeclaredMethod("writeObject", new Class[] {java.io.ObjectOutputStream.class}).getModifiers());
        } catch (NoSuchMethodException e) {
            d.is_custom = false;
        }
        d.is_truncatable = false;
        String[] bases = bases(repositoryId);
        // The nearest serializable superclass, or the empty string when there is none.
        d.base_value = bases.length > 0 ? bases[0] : "";
        Class[] is = c.getInterfaces();
        d.supported_interfaces = new String[is.length];
        // Interfaces get ids in the same fixed-hash form that id gives to classes.
        for (int i = 0; i < is.length; i++) d.supported_interfaces[i] = id(is[i]);
        return d;
    }

    public FullValueDescription[] metas(String[] repositoryIds) throws RemoteException {
        FullValueDescription[] r = new FullValueDescription[repositoryIds.length];
        for (int i = 0; i < r.length; i++) r[i] = meta(repositoryIds[i]);
        return r;
    }

    public String[] bases(String repositoryId) throws RemoteException {
        java.util.Vector v = new java.util.Vector();
        // The walk stops at the first superclass that is not Serializable, so Object and
        // everything above that point are never listed.
        for (Class s = classOf(repositoryId).getSuperclass(); s != null && Serializable.class.isAssignableFrom(s); s = s.getSuperclass())
            v.addElement(id(s));
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    public Repository get_ir() { return null; }

    /** The RMI repository id this server's streams give a class. */
    private static String id(Class c) { return "RMI:" + c.getName() + ":0000000000000000"; }

    /** The class an RMI repository id (RMI:name:hash) names. */
    private static Class classOf(String repositoryId) throws RemoteException {
        // The search starts past the RMI: prefix, so end marks the colon that closes the class
        // name: RMI:a.b.Foo:1234 gives a.b.Foo. An id shorter than the prefix gets -1 here and
        // fails the check below instead of throwing.
        int end = repositoryId.indexOf(':', 4);
        if (!repositoryId.startsWith("RMI:") || end < 0) throw new RemoteException("Not an RMI repository id: " + repositoryId);
        try {
            // The class is loaded through the loader of CodeBaseImpl.
            return Class.forName(repositoryId.substring(4, end));
        } catch (ClassNotFoundException e) {
            throw new RemoteException("No class for " + repositoryId, e);
        }
    }
}
