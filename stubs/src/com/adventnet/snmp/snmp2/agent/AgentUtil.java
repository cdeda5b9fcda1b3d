// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import org.snmp4j.PDU;

public class AgentUtil {
    public static void throwGenErr() throws AgentSnmpException {
        throw new AgentSnmpException("general error", PDU.genErr);
    }

    public static void throwBadValue() throws AgentSnmpException {
        throw new AgentSnmpException("bad value", PDU.badValue);
    }

    public static void throwNoSuchInstance() throws AgentSnmpException {
        throw new AgentSnmpException("no such instance", PDU.noSuchName);
    }

    public static void throwNotWritable() throws AgentSnmpException {
        throw new AgentSnmpException("not writable", PDU.notWritable);
    }
}
