package weblogic.common.internal;

/** A named, bounded FIFO queue on a ring buffer; getW waits for a put. Thread-safe. */
public class Queue implements QueueDef {
    private final String name;
    private final Object[] items;
    private int head;
    private int count;

    public Queue(String name, int size) {
        // Size zero is allowed; then every put throws and getW waits for ever.
        if (size < 0) throw new IllegalArgumentException("Queue " + name + ": negative size " + size);
        this.name = name;
        this.items = new Object[size];
    }

    public synchronized void put(Object obj) throws QueueFullException {
        if (count == items.length) throw new QueueFullException("Queue " + name + " is full (" + count + ")");
        // The tail wraps: head 3, count 2, size 4 stores at index 1.
        items[(head + count) % items.length] = obj;
        count++;
        // One put feeds one item, so waking one waiting getW is enough.
        notify();
    }

    public synchronized Object get() {
        if (count == 0) return null;
        Object o = items[head];
        // Cleared so the queue holds no reference to a taken object.
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        return o;
    }

    public synchronized Object getW() {
        boolean interrupted = false;
        while (count == 0) {
            try {
                // An interrupt does not end the wait; the flag is set again once an item arrives.
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
        return get();
    }

    public synchronized int count() {
        return count;
    }

    public int size() {
        // Fixed capacity; count() is how many are held.
        return items.length;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return "Queue " + name + " (" + count() + "/" + items.length + ")";
    }
}
