// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

/** A request failed with an SNMP error status (org.snmp4j.PDU's codes). */
public class AgentSnmpException extends Exception {
    private final int errorStatus;

    public AgentSnmpException(String msg, int errorStatus) {
        super(msg);
        this.errorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return errorStatus;
    }
}
