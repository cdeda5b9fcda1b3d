// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2;

/** One OID (dotted) and its value, as carried in a trap. */
public class SnmpVarBind {
    private final String oid;
    private final SnmpVar var;

    public SnmpVarBind(String oid, SnmpVar var) {
        this.oid = oid;
        this.var = var;
    }

    public String getObjectID() {
        return oid;
    }

    public SnmpVar getVariable() {
        return var;
    }
}
