// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.util.EventObject;
import java.util.Vector;

/** A trap to send: enterprise OID, specific trap number and its SnmpVarBinds. */
public class TrapRequestEvent extends EventObject {
    private final Vector varbinds;
    private final int sourceForTrapInfo;
    private final String enterprise;
    private final int specificType;
    private long timeTicks;
    private boolean subAgent;

    public TrapRequestEvent(Object source, Vector varbinds, int sourceForTrapInfo, String enterprise, int specificType) {
        super(source);
        this.varbinds = varbinds == null ? new Vector() : varbinds;
        this.sourceForTrapInfo = sourceForTrapInfo;
        this.enterprise = enterprise;
        this.specificType = specificType;
    }

    public Vector getVarBinds() { return varbinds; }
    public int getSourceForTrapInfo() { return sourceForTrapInfo; }
    public String getEnterprise() { return enterprise; }
    public int getSpecificType() { return specificType; }
    public long getTimeTicks() { return timeTicks; }
    public void setTimeTicks(long t) { timeTicks = t; }
    public boolean isSubAgent() { return subAgent; }
    public void setSubAgent(boolean b) { subAgent = b; }
}
