package weblogic.iiop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.AccessException;
import java.rmi.MarshalException;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.ServerError;
import java.rmi.ServerException;
import java.rmi.UnexpectedException;
import java.rmi.server.RMIClassLoader;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.UtilDelegate;
import javax.rmi.CORBA.ValueHandler;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import weblogic.rmi.internal.OIDManager;

/**
 * What javax.rmi.CORBA.Util does, over this server's IIOP streams (set as javax.rmi.CORBA.UtilClass
 * by IIOPOutputStream/IIOPInputStream). Objects are served from the server's own object table, so
 * there are no ties.
 */
public final class UtilDelegateImpl implements UtilDelegate {
    public RemoteException mapSystemException(SystemException ex) {
        String n = ex.getClass().getName();
        // Matching by simple name also covers subclasses. MARSHAL with minor 0 and completed 1
        // gives "CORBA MARSHAL 0 1".
        n = n.substring(n.lastIndexOf('.') + 1);
        String msg = "CORBA " + n + " " + ex.minor + " " + ex.completed.value();
        if (n.equals("BAD_PARAM") || n.equals("COMM_FAILURE") || n.equals("MARSHAL")) return new MarshalException(msg, ex);
        // NoSuchObjectException has no constructor that takes a cause, so initCause sets it.
        if (n.equals("INV_OBJREF") || n.equals("OBJECT_NOT_EXIST")) return (RemoteException)new NoSuchObjectException(msg).initCause(ex);
        if (n.equals("NO_PERMISSION")) return new AccessException(msg, ex);
        return new RemoteException(msg, ex);
    }

    public void writeAny(OutputStream out, Object obj) { iiop(out).writeAnyObject(obj); }

    public Object readAny(InputStream in) {
        // Only this server's streams can be read.
        if (!(in instanceof IIOPInputStream)) throw new BAD_PARAM("not an IIOP stream: " + in.getClass().getName());
        return ((IIOPInputStream)in).readAnyObject();
    }

    public void writeRemoteObject(OutputStream out, Object obj) { iiop(out).writeRemote(obj); }

    public void writeAbstractObject(OutputStream out, Object obj) { iiop(out).write_abstract_interface(obj); }

    private static IIOPOutputStream iiop(OutputStream out) {
        if (!(out instanceof IIOPOutputStream)) throw new BAD_PARAM("not an IIOP stream: " + out.getClass().getName());
        return (IIOPOutputStream)out;
    }

    public void registerTarget(Tie tie, Remote target) {
        throw new NO_IMPLEMENT("objects are served from the server's object table, not through ties");
    }

    public void unexportObject(Remote target) throws NoSuchObjectException {
        OIDManager m = OIDManager.getOIDManager();
        try {
            m.removeObject(m.getServerObjectReference(target));
        } catch (Exception e) {
            // Any failure becomes NoSuchObjectException, with the message "null" when there is
            // none.
            throw new NoSuchObjectException(String.valueOf(e.getMessage()));
        }
    }

    public Tie getTie(Remote target) { return null; }

    public ValueHandler createValueHandler() { throw new NO_IMPLEMENT("values are written by IIOPOutputStream"); }

    public String getCodebase(Class c) { return RMIClassLoader.getClassAnnotation(c); }

    public Class loadClass(String name, String codebase, ClassLoader loader) throws ClassNotFoundException {
        try {
            // The class is loaded without being initialized. The context loader is used when no
            // loader is given.
            return Class.forName(name, false, loader != null ? loader : Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            // The codebase is tried only after the local lookup fails. A malformed codebase
            // rethrows the first failure.
            if (codebase == null) throw e;
            try {
                return RMIClassLoader.loadClass(codebase, name);
            } catch (java.net.MalformedURLException bad) {
                throw e;
            }
        }
    }

    /** Stubs here have no ORB delegate: every call goes out. */
    public boolean isLocal(Stub stub) { return false; }

    public RemoteException wrapException(Throwable t) {
        if (t instanceof Error) return new ServerError("Error thrown by implementation", (Error)t);
        if (t instanceof RemoteException) return new ServerException("RemoteException thrown by implementation", (RemoteException)t);
        // Runtime exceptions are rethrown rather than wrapped, which leaves only checked
        // exceptions for the cast below.
        if (t instanceof RuntimeException) throw (RuntimeException)t;
        return new UnexpectedException(t.toString(), (Exception)t);
    }

    /** Copies for a call within one process: remote objects by reference, values deeply. */
    public Object copyObject(Object obj, ORB orb) throws RemoteException {
        return copyObjects(new Object[] {obj}, orb)[0];
    }

    public Object[] copyObjects(Object[] objs, ORB orb) throws RemoteException {
        // Each remote or CORBA object is written as its index in refs, and reading puts back the
        // same object, not a copy.
        final java.util.Vector refs = new java.util.Vector();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes) {
                { enableReplaceObject(true); }
                protected Object replaceObject(Object o) {
                    if (!isReference(o)) return o;
                    refs.addElement(o);
                    return new Ref(refs.size() - 1);
                }
            };
            // All the arguments are written as one graph, so an object shared between arguments
            // stays shared in the copy.
            out.writeObject(objs);
            out.close();
            ObjectInputStream in = new ContextLoaderInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                { enableResolveObject(true); }
                protected Object resolveObject(Object o) { return o instanceof Ref ? refs.elementAt(((Ref)o).index) : o; }
            };
            return (Object[])in.readObject();
        } catch (IOException e) {
            throw new MarshalException("cannot copy arguments", e);
        } catch (ClassNotFoundException e) {
            // MarshalException takes an Exception, so the class failure is carried as IOException
            // text.
            throw new MarshalException("cannot copy arguments", new java.io.IOException(e.toString()));
        }
    }

    private static boolean isReference(Object o) {
        return o instanceof Remote || o instanceof weblogic.rmi.Remote || o instanceof org.omg.CORBA.Object;
    }

    /** Resolves classes through the thread's context loader first, then the default way. */
    static class ContextLoaderInputStream extends ObjectInputStream {
        ContextLoaderInputStream(java.io.InputStream in) throws IOException { super(in); }

        protected Class resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                // The class is resolved without initializing it. The default resolution is the
                // fallback.
                return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }

    /** Stands for a reference (by its index) while the rest of a graph is copied. */
    private static final class Ref implements java.io.Serializable {
        final int index;
        Ref(int index) { this.index = index; }
    }
}
