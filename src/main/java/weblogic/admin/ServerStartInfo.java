package weblogic.admin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;

import weblogic.utils.WorkDispatcher;

/**
 * The two sockets a remotely started server connects its System.out and System.err back to.
 * accept listens on both ports, each accepted on a dispatcher thread; when both are connected,
 * waiters on this object are notified.
 */
public class ServerStartInfo {
    private static Method acceptMethod;
    private final int outPort, errPort;
    private ServerSocket outListener, errListener;
    private Socket outSocket, errSocket;

    public ServerStartInfo(int outPort, int errPort) {
        this.outPort = outPort;
        this.errPort = errPort;
    }

    /** Opens both listeners now and accepts their connections on the dispatcher's threads. */
    public void accept(WorkDispatcher dispatcher) {
        try {
            // Both listeners are assigned under the lock, because acceptOn compares against them
            // under the same lock.
            synchronized (this) {
                outListener = new ServerSocket(outPort);
                errListener = new ServerSocket(errPort);
            }
            // accept blocks, so each listener gets its own dispatcher job.
            dispatcher.submitWork(this, getAcceptMethod(), outListener);
            dispatcher.submitWork(this, getAcceptMethod(), errListener);
        } catch (IOException e) {
            e.printStackTrace();
            // If the second port cannot be opened, this closes the first listener.
            clear();
        }
    }

    /**
     * Looked up once and shared; acceptOn must stay public with a single Object parameter, since
     * getMethod finds only public methods.
     */
    private static synchronized Method getAcceptMethod() {
        if (acceptMethod == null) {
            try {
                acceptMethod = ServerStartInfo.class.getMethod("acceptOn", new Class[] { Object.class });
            } catch (NoSuchMethodException e) {
                // An unchecked error, because the caller catches only IOException.
                throw new NoSuchMethodError(e.getMessage());
            }
        }
        return acceptMethod;
    }

    /** Accepts one connection on the given listener (called through the dispatcher). */
    public void acceptOn(Object listener) {
        ServerSocket ss = (ServerSocket) listener;
        try {
            // Blocks outside the lock, so the other listener's acceptOn and clear are not held up.
            Socket s = ss.accept();
            synchronized (this) {
                // Any listener other than outListener is taken to be the err one.
                if (ss == outListener) outSocket = s; else errSocket = s;
                // Waiters wake only when the second connection arrives.
                if (isConnected()) notifyAll();
            }
        } catch (IOException e) {
            // the listener was closed by clear
        }
    }

    public synchronized boolean isConnected() {
        return outSocket != null && errSocket != null;
    }

    public synchronized Socket getSystemOutSocket() { return outSocket; }

    public synchronized Socket getSystemErrSocket() { return errSocket; }

    /** Closes the listeners and any connected sockets. */
    public synchronized void clear() {
        // Closing a listener makes a pending accept throw, which ends its acceptOn.
        Object[] all = { outListener, errListener, outSocket, errSocket };
        for (int i = 0; i < all.length; i++) {
            try {
                if (all[i] instanceof ServerSocket) ((ServerSocket) all[i]).close();
                else if (all[i] != null) ((Socket) all[i]).close();
            } catch (IOException e) {
            }
        }
        outListener = errListener = null;
        outSocket = errSocket = null;
    }
}
