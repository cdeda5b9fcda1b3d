package weblogic.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * A fixed set of daemon threads that run submitted work (a method on a target, see RunnableMethod)
 * in order of submission, off the caller's thread.
 */
public class WorkDispatcher {
    private final Vector queue = new Vector();
    private final Thread[] workers;
    private boolean stopped;

    public WorkDispatcher(int numThreads) {
        // At least one worker, even for zero or negative counts, so submitted work always has a
        // thread.
        workers = new Thread[Math.max(1, numThreads)];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new Thread(new Runnable() {
                public void run() { work(); }
            }, "WorkDispatcher-" + i);
            // Daemon threads do not keep the VM alive, so work still queued at exit is lost.
            workers[i].setDaemon(true);
            workers[i].start();
        }
    }

    public void submitWork(Object target, Method method, Object arg) {
        synchronized (queue) {
            if (stopped) throw new IllegalStateException("dispatcher stopped");
            queue.addElement(new Object[] { target, method, arg });
            // One new item needs only one waiting worker.
            queue.notify();
        }
    }

    /** Pending work is dropped; running work finishes, then the threads end. */
    public void stopDispatching() {
        synchronized (queue) {
            stopped = true;
            queue.removeAllElements();
            queue.notifyAll();
        }
    }

    private void work() {
        while (true) {
            Object[] w;
            synchronized (queue) {
                while (!stopped && queue.isEmpty()) {
                    // An interrupted worker ends for good while the others carry on.
                    try { queue.wait(); } catch (InterruptedException e) { return; }
                }
                if (stopped) return;
                w = (Object[]) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                RunnableMethod.invoke(w[0], (Method) w[1], w[2]);
            } catch (InvocationTargetException e) {
                // A failing call is printed and the worker takes the next item. An Error ends the
                // worker thread.
                e.getTargetException().printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
