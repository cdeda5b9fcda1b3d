package bea.jolt;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Incoming buffers by message id. Each id holds a chain of IOBufs: the head is the one a receiver
 * waits on or takes next; messages arriving while the head is still unread are chained behind it.
 */
final class InQ {
    /**
     * Keys are Integer ids. Equal values find the same entry, so a fresh Integer works for every
     * lookup.
     */
    private Hashtable q_bufs = new Hashtable();

    synchronized IOBuf get(int msgId) {
        return (IOBuf) q_bufs.get(new Integer(msgId));
    }

    synchronized void append(int msgId, IOBuf buf) {
        IOBuf head = get(msgId);
        // The first buffer for an id becomes the head; later ones go behind it.
        if (head == null)
            q_bufs.put(new Integer(msgId), buf);
        else
            head.appendBuf(buf);
    }

    /** Takes buf off the chain of msgId if it is the head; the next one becomes head. */
    synchronized void remove(int msgId, IOBuf buf) {
        Integer key = new Integer(msgId);
        // Only the head can be removed; for any other buffer the chain stays as it is.
        if (q_bufs.get(key) != buf)
            return;
        IOBuf next = buf.getNext();
        if (next == null)
            q_bufs.remove(key);
        else
            q_bufs.put(key, next);
    }

    /** Drops the whole chain of msgId and returns its head. */
    synchronized IOBuf removeAll(int msgId) {
        return (IOBuf) q_bufs.remove(new Integer(msgId));
    }

    /** Gives every buffer the status setFlags, waking those whose status had one of flags. */
    synchronized void notifyAllBuf(int flags, int setFlags) {
        for (Enumeration e = q_bufs.elements(); e.hasMoreElements(); )
            ((IOBuf) e.nextElement()).notifyAllBuf(flags, setFlags);
    }
}
