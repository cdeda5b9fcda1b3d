// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import org.snmp4j.PDU;

/** No object follows the asked one in this handler's subtree. */
public class AgentNoNextObject extends AgentSnmpException {
    public AgentNoNextObject() {
        super("no next object", PDU.noSuchName);
    }
}
