// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.util.Vector;

import org.snmp4j.PDU;

import com.adventnet.snmp.snmp2.SnmpVar;

/**
 * Serves one subtree of OIDs (its registered root). The agent hands it the part of the asked OID
 * below the root; listeners hear of each request before it is served.
 */
public abstract class SimpleRequestHandler {
    private int[] root = new int[0];
    private final Vector listeners = new Vector();

    public int[] getSubRoot() {
        return root;
    }

    public void setSubRoot(int[] root) {
        this.root = root;
    }

    public void addChangeListener(ChangeListener l) {
        if (!listeners.contains(l)) listeners.addElement(l);
    }

    public void fireChange(int requestType) {
        ChangeEvent e = new ChangeEvent(this, requestType);
        for (int i = 0; i < listeners.size(); i++) ((ChangeListener) listeners.elementAt(i)).handleRequest(e);
    }

    /** The value at root + suffix. */
    public abstract SnmpVar processGet(int[] suffix) throws AgentSnmpException;

    /** The first suffix (with its value) after the given one (null: the first of all); AgentNoNextObject at the end. */
    public abstract Object[] processGetNext(int[] suffix) throws AgentSnmpException;

    public void processSet(int[] suffix, SnmpVar value) throws AgentSnmpException {
        throw new AgentSnmpException("not writable", PDU.readOnly);
    }

    /** Compares OIDs the SNMP way (element by element, a prefix first). */
    public static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length && i < b.length; i++) {
            if (a[i] != b[i]) return (a[i] & 0xffffffffL) < (b[i] & 0xffffffffL) ? -1 : 1;
        }
        return a.length - b.length;
    }
}
