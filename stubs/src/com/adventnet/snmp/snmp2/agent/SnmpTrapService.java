// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.adventnet.snmp.snmp2.SnmpVarBind;

/** Sends traps (SNMPv1 trap PDUs, or v2c notifications) to the manager host and port set last. */
public class SnmpTrapService {
    private String community = "public";
    private String agentAddr = "127.0.0.1";
    private String managerHost = "localhost";
    private int managerPort = 162;
    private int version = SnmpConstants.version1;

    public void setCommunity(String c) { community = c; }
    public void setAgentAddr(String a) { agentAddr = a; }
    public void setManagerHost(String h) { managerHost = h; }
    public void setManagerPort(int p) { managerPort = p; }
    void setVersion(int v) { version = v; }

    public void sendTrap(TrapRequestEvent tre) {
        try {
            PDU pdu;
            if (version == SnmpConstants.version1) {
                PDUv1 v1 = new PDUv1();
                v1.setType(PDU.V1TRAP);
                v1.setEnterprise(new OID(tre.getEnterprise()));
                v1.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
                v1.setSpecificTrap(tre.getSpecificType());
                v1.setTimestamp(tre.getTimeTicks());
                v1.setAgentAddress(new IpAddress(agentAddr));
                pdu = v1;
            } else {
                pdu = new PDU();
                pdu.setType(PDU.TRAP);
                pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(tre.getTimeTicks())));
                pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(tre.getEnterprise() + ".0." + tre.getSpecificType())));
            }
            Vector vbs = tre.getVarBinds();
            for (int i = 0; i < vbs.size(); i++) {
                SnmpVarBind vb = (SnmpVarBind) vbs.elementAt(i);
                pdu.add(new VariableBinding(new OID(vb.getObjectID()), vb.getVariable().toVariable()));
            }
            CommunityTarget t = new CommunityTarget(new UdpAddress(InetAddress.getByName(managerHost), managerPort),
                                                    new OctetString(community));
            t.setVersion(version);
            Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
            try {
                snmp.send(pdu, t);
            } finally {
                snmp.close();
            }
        } catch (IOException e) {
            System.err.println("Cannot send trap to " + managerHost + ":" + managerPort + ": " + e);
        }
    }
}
