// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.mibs;

public class MibException extends Exception {
    public MibException(String msg) {
        super(msg);
    }
}
