package weblogic.event.server;

import java.util.Hashtable;
import java.util.Vector;

import weblogic.event.common.EventMessageDef;
import weblogic.logging.LogOutputStream;

/**
 * The server's topic tree. Topic names are dotted ("a.b.c"); a message on a.b.c reaches the
 * registrations on a.b.c, a.b and a, in that order, whose evaluator accepts it.
 */
public final class EventTopic {
    /**
     * The unnamed root never holds registrations, since parse always yields at least one part.
     */
    private static final EventTopic root = new EventTopic("", null);
    private static final LogOutputStream log = new LogOutputStream("Events");
    /**
     * Guarded by the class lock; topics are never removed, so topicCount only grows.
     */
    private static int topicCount;
    private static int registrationCount;
    private static long deliveryCount;

    private final String name;
    private final EventTopic parent;
    private final Hashtable children = new Hashtable();
    private final Vector registrations = new Vector();

    private EventTopic(String name, EventTopic parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    /** Number of topics in the tree (the unnamed root not counted). */
    public static synchronized int getTopicCount() {
        return topicCount;
    }

    public static synchronized int getRegistrationCount() {
        return registrationCount;
    }

    /** Number of messages handed to actions so far. */
    public static synchronized long getDeliveryCount() {
        return deliveryCount;
    }

    /** Every topic of the tree (the unnamed root not counted), each before the ones below it. */
    public static synchronized Vector getTopics() {
        Vector v = new Vector();
        root.addBelow(v);
        return v;
    }

    /**
     * The caller holds the class lock.
     */
    private void addBelow(Vector v) {
        for (java.util.Enumeration e = children.elements(); e.hasMoreElements();) {
            EventTopic t = (EventTopic) e.nextElement();
            v.addElement(t);
            t.addBelow(v);
        }
    }

    /** The registrations on this topic. */
    public Vector getRegistrations() {
        synchronized (EventTopic.class) {
            // A copy taken under the lock, so callers can iterate it while registrations change.
            return (Vector) registrations.clone();
        }
    }

    /** Splits a topic name into its parts; null if it is empty or has an empty part. */
    static String[] parse(String topic) {
        // "a.b.c" gives {a, b, c}; "", ".a", "a..b" and "a." give null. The loop runs until start
        // passes the length, so a trailing dot shows up as an empty last part.
        if (topic == null) return null;
        Vector parts = new Vector();
        int start = 0;
        for (int dot; start <= topic.length(); start = dot + 1) {
            dot = topic.indexOf('.', start);
            if (dot < 0) dot = topic.length();
            if (dot == start) return null;
            parts.addElement(topic.substring(start, dot));
        }
        String[] r = new String[parts.size()];
        parts.copyInto(r);
        return r;
    }

    /** The deepest existing topic on the path of parts; with create, makes the missing ones. */
    private static EventTopic walk(String[] parts, boolean create) {
        // Without create, this stops at the deepest existing ancestor, which is root when even the
        // first part is missing.
        EventTopic t = root;
        for (int i = 0; i < parts.length; i++) {
            EventTopic c = (EventTopic) t.children.get(parts[i]);
            if (c == null) {
                if (!create) break;
                // Each topic keeps its full dotted name, e.g. b under a is named a.b.
                c = new EventTopic(t == root ? parts[i] : t.name + "." + parts[i], t);
                t.children.put(parts[i], c);
                topicCount++;
            }
            t = c;
        }
        return t;
    }

    static synchronized void add(String[] parts, EventRegistration reg) {
        walk(parts, true).registrations.addElement(reg);
        registrationCount++;
    }

    static synchronized boolean remove(String[] parts, EventRegistration reg) {
        // Walk may stop at an ancestor where reg is absent; the result is then false and no count
        // changes.
        if (!walk(parts, false).registrations.removeElement(reg)) return false;
        registrationCount--;
        return true;
    }

    /** Delivers msg (topic already parsed) in the caller's thread; returns the number of actions run. */
    static int deliver(String[] parts, EventMessageDef msg) {
        // Registrations are copied under the lock and run outside it, so no action runs while the
        // tree lock is held; one removed after the copy may still get this message.
        Vector regs = new Vector();
        synchronized (EventTopic.class) {
            // Starts from the deepest existing topic, so a message on a.b.x with no x topic still
            // reaches a.b and a; stops before root.
            for (EventTopic t = walk(parts, false); t != root; t = t.parent) {
                for (int i = 0; i < t.registrations.size(); i++) regs.addElement(t.registrations.elementAt(i));
            }
        }
        int n = 0;
        for (int i = 0; i < regs.size(); i++) {
            EventRegistration reg = (EventRegistration) regs.elementAt(i);
            try {
                if (reg.deliver(msg)) n++;
            } catch (RuntimeException e) {
                // A failing evaluator or action is logged and not counted; the remaining
                // registrations still run.
                log.error("Event action for " + reg + " failed on " + msg.getTopic(), e);
            }
        }
        synchronized (EventTopic.class) {
            deliveryCount += n;
        }
        return n;
    }
}
