// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.util.EventObject;

/** Sent to a handler's listeners just before it serves a request of the given PDU type. */
public class ChangeEvent extends EventObject {
    private final int requestType;

    public ChangeEvent(Object source, int requestType) {
        super(source);
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }
}
