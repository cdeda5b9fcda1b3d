// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
    void handleRequest(ChangeEvent e);
}
