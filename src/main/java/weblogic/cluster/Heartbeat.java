package weblogic.cluster;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.rjvm.JVMID;

/** Cluster heartbeat.
 * Clients can add, remove, and replace the heartbeat items that are
 * sent to the other nodes in the cluster.
 */
public class Heartbeat implements GroupMessage {
    private ArrayList items = null;

    /** Create a new (empty) Heartbeat. */
    public Heartbeat() {
        items = new ArrayList();
    }

    private Heartbeat(ArrayList items) {
        this.items = items;
    }

    /**
     * A shallow snapshot: it gets a new list but shares the same item objects. It is synchronized
     * so it never sees a half-finished add or remove.
     */
    public synchronized Heartbeat copy() {
        return new Heartbeat((ArrayList)items.clone());
    }

    /** Add an item to the heartbeat. */
    public synchronized void addItem(HeartbeatItem item) {
        items.add(item);
    }

    /** Remove an item from the heartbeat. */
    public synchronized void removeItem(HeartbeatItem item) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Only the first item that matches is removed. If none match, the call does nothing.
            if (item.matches((HeartbeatItem)iterator.next())) {
                iterator.remove();
                break;
            }
        }
    }

    /** Replace an item in the heartbeat. */
    public synchronized void replaceItem(HeartbeatItem item) {
        // The replacement always ends up at the end of the list.
        removeItem(item);
        addItem(item);
    }

    /** Get a collection of the items in the heartbeat.
     * @return a JF Collection of HeartbeatItems
     */
    public Collection getItems() {
        // Returns the internal list itself, not a copy, and without taking the lock.
        return items;
    }

    public String toString() {
        return new StringBuffer()
            .append("Heartbeat with ").append(items.size())
            .append(" items").toString();
    }

    public void execute(JVMID sender) {
        // ClusterManager must already be initialized when a heartbeat arrives.
        ClusterManager.theOne().receiveHeartbeat(sender, this);
    }
    
    public boolean runInSameThread() {
        // Heartbeats are processed on the thread that received them.
        return true;
    }

    //--------------------------------------------------------------------
    // Serialization Methods
    //--------------------------------------------------------------------

    public void writeObject(WLObjectOutput outstr) throws IOException {
        // The write and read formats must match: a single ArrayList.
        outstr.writeArrayList(items);
    }

    public void readObject(WLObjectInput instr)
        throws IOException, ClassNotFoundException
    {
        items = instr.readArrayList();
    }

}
