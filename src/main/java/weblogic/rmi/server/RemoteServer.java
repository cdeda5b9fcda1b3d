/*
 * Static helpers for remote server objects: the caller's host taken from the thread's caller RJVM,
 * the default log stream, and unexporting through the OID manager.
 */
package weblogic.rmi.server;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

import weblogic.common.internal.ThreadStorage;
import weblogic.rjvm.RJVM;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.internal.OIDManager;

public abstract class RemoteServer extends RemoteObject {

    protected RemoteServer() {
        super();
    }

    protected RemoteServer(RemoteRef ref) {
    }

    public static String getClientHost() throws ServerNotActiveException {
        ThreadStorage t = ThreadStorage.current();
        RJVM rjvm = t.getCallerRJVM();
        // A null RJVM means the current thread is not serving a remote call, so
        // ServerNotActiveException is thrown.
        if (rjvm != null) {
            InetAddress net = rjvm.getID().address();
            String host = "";
            // A failed name lookup is swallowed and the empty string is returned instead.
            try {
                host = net.getHostName();
            } catch (Exception e) {
            }
            return host;
        } else {
            throw new ServerNotActiveException();
        }
    }

    public static void setLog(OutputStream out) {
    }

    public static PrintStream getLog() {
        return LogStream.getDefaultStream();
    }

    public static boolean unexportObject(Object obj, boolean force)
            throws NoSuchObjectException {
        ServerObjectReference impl = null;

        // A RemoteException from the lookup becomes NoSuchObjectException naming the object's
        // class.
        try {
            impl = OIDManager.getOIDManager().getServerObjectReference(obj);
        } catch (RemoteException e) {
            throw new NoSuchObjectException(
                    "The object " + obj.getClass().getName()
                    + " is not in the runtime: " + e);
        }

        // No server reference means there is nothing to unexport, reported as success; a reference
        // whose implementation is a different object yields false without unexporting.
        if (impl == null) {
            return true;
        }
        if (impl.getImplementation() == obj) {
            return impl.unexportObject(force);
        }
        return false;
    }
}
