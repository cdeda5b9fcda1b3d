// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

/** Takes handlers that serve a subtree of OIDs (the agent's dispatcher). */
public interface RegistrationListener {
    void register(SimpleRequestHandler handler);
}
