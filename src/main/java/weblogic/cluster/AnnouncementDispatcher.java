package weblogic.cluster;

import java.util.Vector;

/**
 * Runs received group messages one at a time, in arrival order, on its own daemon thread, so the
 * socket's receiving thread is never held up by a message's work.
 */
class AnnouncementDispatcher implements Runnable {
    private final Vector queue = new Vector();
    private Thread thread;

    public synchronized void enqueueWork(GroupMessageWrapper work) {
        queue.addElement(work);
        // The thread starts on the first work, and again after an interrupt has ended it.
        if (thread == null) {
            thread = new Thread(this, "ClusterAnnouncementDispatcher");
            // As a daemon thread, it never keeps the JVM alive with a pending queue.
            thread.setDaemon(true);
            thread.start();
        }
        notifyAll();
    }

    public void run() {
        while (true) {
            GroupMessageWrapper work;
            synchronized (this) {
                while (queue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // Work still queued stays in place; clearing thread lets the next
                        // enqueueWork start a new runner.
                        thread = null;
                        return;
                    }
                }
                work = (GroupMessageWrapper)queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                work.execute(null);
            } catch (Throwable t) {
                System.err.println("<AnnouncementDispatcher> " + work.getMessage() + " failed: " + t);
            }
        }
    }
}
