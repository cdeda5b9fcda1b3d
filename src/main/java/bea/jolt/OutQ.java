package bea.jolt;

import java.util.Vector;

/** Buffers waiting for the network writer, first in first out. */
final class OutQ {
    private Vector q_bufs = new Vector();

    synchronized void putInQ(IOBuf buf) {
        q_bufs.addElement(buf);
        // Wakes one thread waiting in getFromQ.
        notify();
    }

    /** Waits for the next buffer; null if the waiting thread is interrupted. */
    synchronized IOBuf getFromQ() {
        while (q_bufs.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // The queued buffers stay in place.
                return null;
            }
        }
        // Oldest first.
        IOBuf buf = (IOBuf) q_bufs.elementAt(0);
        q_bufs.removeElementAt(0);
        return buf;
    }
}
