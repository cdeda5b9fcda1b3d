// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OctetString;

public class SnmpString extends SnmpVar {
    public SnmpString(String s) {
        super(new OctetString(s));
    }
}
