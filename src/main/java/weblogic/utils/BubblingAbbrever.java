package weblogic.utils;

import java.util.HashMap;

/**
 * Abbreviates values sent again and again to small numbers. A sender and a receiver each keep one,
 * and make the same calls in the same order, so the tables stay alike: the sender's getAbbrev(v)
 * gives v's slot (0..capacity-1) if it is known, or a number above getCapacity() if it is new (then
 * v itself is sent and the receiver calls getAbbrev(v) too); the receiver turns a slot back with
 * getValue. A used value bubbles one slot toward the front; a new one takes a free slot, or the last
 * slot when the table is full.
 */
public class BubblingAbbrever {
    private final Object[] values;
    private final HashMap slots = new HashMap();
    /**
     * Slots 0..size-1 are filled; slots maps each stored value to its index.
     */
    private int size;

    public BubblingAbbrever(int capacity) {
        values = new Object[capacity];
    }

    public int getCapacity() {
        return values.length;
    }

    public synchronized int getAbbrev(Object v) {
        Integer slot = (Integer) slots.get(v);
        if (slot != null) {
            // The slot from before the bubble is returned; the receiver's getValue reads that slot
            // and then bubbles the same way.
            bubble(slot.intValue());
            return slot.intValue();
        }
        if (values.length > 0) {
            int i;
            if (size < values.length) {
                i = size++;
            } else {
                i = values.length - 1;
                // Full table: the last slot's value is evicted, e.g. capacity 3 holding A, B, C, a
                // new D replaces C in slot 2.
                slots.remove(values[i]);
            }
            values[i] = v;
            slots.put(v, Integer.valueOf(i));
        }
        // capacity + 1 is never a slot, so it tells the sender to send the value itself; with
        // capacity 0 every value counts as new.
        return values.length + 1;
    }

    public synchronized Object getValue(int abbrev) {
        // abbrev must lie in 0..capacity-1, or this throws ArrayIndexOutOfBoundsException.
        Object v = values[abbrev];
        bubble(abbrev);
        return v;
    }

    private void bubble(int i) {
        if (i == 0) return;
        Object v = values[i];
        values[i] = values[i - 1];
        values[i - 1] = v;
        slots.put(values[i], Integer.valueOf(i));
        slots.put(v, Integer.valueOf(i - 1));
    }
}
