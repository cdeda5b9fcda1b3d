package weblogic.management.snmp.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;

/** The agent answers SNMP requests on loopback with what a server's managed object reports. */
public class SnmpAgentTest {
    private BEA_WEBLOGIC_MIB agent;
    private ServerMap map;
    private final ConnectionInfo ci = new ConnectionInfo("t3://localhost:7001", "system", "pw");
    private Snmp client;

    static class ServerMO extends ManagedObject implements JavaRemoteManageable {
        public BaseManagedPropertyDef[] getManagedProperties() {
            return new BaseManagedPropertyDef[] {
                new ManagedProperty("Hostname", "h1", 0, 0, null),
                new ManagedProperty("ClusterName", null, 0, 0, null),
                new ManagedProperty("ListenPort", "7001", 0, 0, null),
                new ManagedProperty("SSLListenPort", "7002 (not listening)", 0, 0, null),
                new ManagedProperty("ServerVersion", "5.1.0", 0, 0, null),
                new ManagedProperty("LoginEnable", Boolean.TRUE, 0, 0, null) };
        }

        public BaseManagedObjectDef getManagedObject() {
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        agent = new BEA_WEBLOGIC_MIB();
        agent.setBindAddress(InetAddress.getLoopbackAddress());
        agent.setPort(0);
        agent.setReadCommunity("secret");
        map = new ServerMap(agent);
        map.startProbe(ci);
        map.probeServer("myserver", new ServerMO(), ci);
        map.endProbe(ci);
        agent.restartSnmpAgent();
        client = new Snmp(new DefaultUdpTransportMapping());
        client.listen();
    }

    @After
    public void tearDown() throws Exception {
        client.close();
        agent.stopSnmpAgent();
    }

    private PDU ask(int type, String community, String oid) throws Exception {
        CommunityTarget t = new CommunityTarget(new UdpAddress(InetAddress.getLoopbackAddress(), agent.getPort()),
                                                new OctetString(community));
        t.setVersion(SnmpConstants.version1);
        t.setTimeout(1000);
        t.setRetries(0);
        PDU pdu = new PDU();
        pdu.setType(type);
        pdu.add(new VariableBinding(new OID(oid)));
        return client.send(pdu, t).getResponse();
    }

    /** .1.3.6.1.4.1.140.600.TABLE.1.COLUMN, then "standalone" and "myserver" as length-prefixed strings, then extra. */
    private static String cell(int table, int column, int[] extra) {
        StringBuffer sb = new StringBuffer("1.3.6.1.4.1.140.600.").append(table).append(".1.").append(column);
        int[] idx = ServerMap.index("standalone", "myserver", extra);
        for (int i = 0; i < idx.length; i++) sb.append('.').append(idx[i]);
        return sb.toString();
    }

    private static String serverCell(int column) {
        return cell(2, column, null);
    }

    @Test
    public void getReadsTheServersManagedObject() throws Exception {
        agent.getServerTable().update();
        PDU r = ask(PDU.GET, "secret", serverCell(6));
        assertEquals(0, r.getErrorStatus());
        assertEquals("5.1.0", r.get(0).getVariable().toString());
        assertEquals(1, ask(PDU.GET, "secret", serverCell(5)).get(0).getVariable().toInt());   // logins enabled: true
        assertEquals(1, ask(PDU.GET, "secret", serverCell(4)).get(0).getVariable().toInt());   // state: up
    }

    @Test
    public void getNextWalksTablesInOidOrder() throws Exception {
        agent.getServerTable().update();
        ((BaseTableRequestHandler) agent.getListenTable()).update();
        PDU r = ask(PDU.GETNEXT, "secret", "1.3.6.1.4.1.140.600.2");
        assertEquals(serverCell(1), r.get(0).getOid().toString());
        assertEquals("standalone", r.get(0).getVariable().toString());
        // past the server table comes the listen table, its t3 port row (1) before the SSL one (2)
        r = ask(PDU.GETNEXT, "secret", "1.3.6.1.4.1.140.600.2.2");
        assertEquals(cell(3, 1, new int[] { 1 }), r.get(0).getOid().toString());
        r = ask(PDU.GETNEXT, "secret", cell(3, 5, new int[] { 1 }));     // listen state of the t3 port
        assertEquals(cell(3, 5, new int[] { 2 }), r.get(0).getOid().toString());
        assertEquals(WebLogicAgent.NOT_LISTENING, r.get(0).getVariable().toInt());
    }

    @Test
    public void serverNotSeenInAProbeIsDownAndUnknownCellsFail() throws Exception {
        map.startProbe(ci);
        map.endProbe(ci);
        agent.getServerTable().refreshIntervalExpired();
        agent.getServerTable().update();
        assertEquals(2, ask(PDU.GET, "secret", serverCell(4)).get(0).getVariable().toInt());
        assertEquals(PDU.genErr, ask(PDU.GET, "secret", serverCell(3)).getErrorStatus());       // can't fetch from a down server
        assertEquals(PDU.noSuchName, ask(PDU.GET, "secret", serverCell(99)).getErrorStatus());
        assertNull(ask(PDU.GET, "public", serverCell(4)));                                       // wrong community: no answer
    }
}
