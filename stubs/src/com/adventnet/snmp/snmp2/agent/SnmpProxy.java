// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.io.IOException;
import java.net.InetAddress;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.adventnet.snmp.snmp2.SnmpVar;

/** Serves a subtree by asking another (v1) agent on agentHost:agentPort for it. */
public class SnmpProxy extends SimpleRequestHandler {
    private String host = "localhost";
    private int port = 161;
    private String community = "public";
    private boolean userCommunity;
    private long timeout = 5000;

    public void setAgentHost(String h) { host = h; }
    public void setAgentPortNumber(int p) { port = p; }
    public void setRegisteredOid(String oid) { setSubRoot(new OID(oid.startsWith(".") ? oid.substring(1) : oid).getValue()); }
    public void setUserBasedCommunityPolicy(boolean b) { userCommunity = b; }
    public void setCommunity(String c) { community = c; }
    public void setAgentTimeOut(int ms) { timeout = ms; }

    public void addRegistrationListener(RegistrationListener l) {
        l.register(this);
    }

    public SnmpVar processGet(int[] suffix) throws AgentSnmpException {
        return SnmpVar.fromVariable(ask(PDU.GET, suffix).getVariable());
    }

    public Object[] processGetNext(int[] suffix) throws AgentSnmpException {
        VariableBinding vb = ask(PDU.GETNEXT, suffix);
        int[] oid = vb.getOid().getValue(), root = getSubRoot();
        if (oid.length <= root.length || compare(root, java.util.Arrays.copyOf(oid, root.length)) != 0) throw new AgentNoNextObject();
        return new Object[] { java.util.Arrays.copyOfRange(oid, root.length, oid.length), SnmpVar.fromVariable(vb.getVariable()) };
    }

    private VariableBinding ask(int type, int[] suffix) throws AgentSnmpException {
        OID oid = new OID(getSubRoot());
        if (suffix != null) oid.append(new OID(suffix));
        PDU pdu = new PDU();
        pdu.setType(type);
        pdu.add(new VariableBinding(oid));
        try {
            CommunityTarget t = new CommunityTarget(new UdpAddress(InetAddress.getByName(host), port),
                                                    new OctetString(userCommunity ? community : "public"));
            t.setVersion(SnmpConstants.version1);
            t.setTimeout(timeout);
            Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
            try {
                snmp.listen();
                ResponseEvent r = snmp.send(pdu, t);
                PDU resp = r == null ? null : r.getResponse();
                if (resp == null) throw new AgentSnmpException("no answer from agent " + host + ":" + port, PDU.genErr);
                if (resp.getErrorStatus() != 0) {
                    if (type == PDU.GETNEXT) throw new AgentNoNextObject();
                    throw new AgentSnmpException(resp.getErrorStatusText(), resp.getErrorStatus());
                }
                return resp.get(0);
            } finally {
                snmp.close();
            }
        } catch (IOException e) {
            throw new AgentSnmpException(e.toString(), PDU.genErr);
        }
    }
}
