// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2.agent;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.adventnet.snmp.snmp2.SnmpVar;

/**
 * An SNMP agent on a UDP port: GET, GETNEXT and SET requests (v1, v2c) carrying the right
 * community are served by the registered handlers whose subtree holds the OID; others are dropped.
 */
public class SnmpAgent implements RegistrationListener, CommandResponder {
    /** Where handlers (and proxies for other agents) register. */
    protected RegistrationListener hdlr = this;

    private final Vector handlers = new Vector();
    private final SnmpTrapService trapService = new SnmpTrapService();
    private final long started = System.currentTimeMillis();
    private int port = 161;
    private InetAddress bindAddress;
    private String readCommunity = "public", writeCommunity = "public";
    private int debugLevel;
    private Snmp snmp;
    private boolean initialized;

    public void setPort(int port) { this.port = port; }
    public int getPort() { return port; }
    /** Null (the default, unless -Dcom.adventnet.snmp.bindAddress=HOST names one) listens on every interface. */
    public void setBindAddress(InetAddress a) { bindAddress = a; }
    public void setReadCommunity(String c) { readCommunity = c; }
    public void setWriteCommunity(String c) { writeCommunity = c; }
    public void setDebugLevel(int level) { debugLevel = level; }
    public SnmpTrapService getTrapService() { return trapService; }
    public synchronized boolean isInitialized() { return initialized; }
    /** No Windows extension agent is ever used. */
    public boolean getWindowsSubAgent() { return false; }

    /** "1" sends SNMPv1 traps, "2"/"2c" v2c notifications. */
    public void setSnmpVersion(String v) {
        trapService.setVersion("1".equals(v) ? SnmpConstants.version1 : SnmpConstants.version2c);
    }

    /** Hundredths of a second since the agent was made. */
    public long getUpTime() {
        return (System.currentTimeMillis() - started) / 10;
    }

    public void register(SimpleRequestHandler h) {
        synchronized (handlers) {
            int i = 0;
            while (i < handlers.size() && SimpleRequestHandler.compare(((SimpleRequestHandler) handlers.elementAt(i)).getSubRoot(), h.getSubRoot()) < 0) i++;
            handlers.insertElementAt(h, i);
        }
    }

    /** (Re)opens the UDP port, then wakes whoever waits on this agent for it. */
    public void restartSnmpAgent() {
        try {
            stopSnmpAgent();
            // the stand-in's own knob, so that tries and tests can keep the agent on loopback
            String b = System.getProperty("com.adventnet.snmp.bindAddress");
            if (bindAddress == null && b != null) bindAddress = InetAddress.getByName(b);
            UdpAddress a = bindAddress == null ? new UdpAddress(port) : new UdpAddress(bindAddress, port);
            DefaultUdpTransportMapping t = new DefaultUdpTransportMapping(a);
            snmp = new Snmp(t);
            snmp.addCommandResponder(this);
            t.listen();
            port = t.getListenAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen for SNMP on port " + port + ": " + e);
        }
        synchronized (this) {
            initialized = true;
            notifyAll();
        }
    }

    public synchronized void stopSnmpAgent() throws IOException {
        if (snmp != null) snmp.close();
        snmp = null;
        initialized = false;
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
        PDU req = e.getPDU();
        if (req == null) return;
        int type = req.getType();
        if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.SET) return;
        String community = e.getSecurityName() == null ? "" : new String(e.getSecurityName());
        if (!community.equals(type == PDU.SET ? writeCommunity : readCommunity)) return;
        boolean v1 = e.getMessageProcessingModel() == 0;
        PDU resp = (PDU) req.clone();
        resp.setType(PDU.RESPONSE);
        resp.setErrorStatus(0);
        resp.setErrorIndex(0);
        for (int i = 0; i < resp.size(); i++) {
            VariableBinding vb = resp.get(i);
            try {
                serve(type, vb);
            } catch (AgentSnmpException ex) {
                if (debugLevel > 0) System.err.println("SNMP " + vb.getOid() + ": " + ex.getMessage());
                if (!v1 && type == PDU.GETNEXT && ex instanceof AgentNoNextObject) {
                    vb.setVariable(Null.endOfMibView);
                } else if (!v1 && type == PDU.GET && ex.getErrorStatus() == PDU.noSuchName) {
                    vb.setVariable(Null.noSuchInstance);
                } else {
                    resp = (PDU) req.clone();
                    resp.setType(PDU.RESPONSE);
                    resp.setErrorStatus(ex.getErrorStatus());
                    resp.setErrorIndex(i + 1);
                    break;
                }
            }
        }
        try {
            e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
                e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(), e.getStateReference(),
                new StatusInformation());
            e.setProcessed(true);
        } catch (Exception ex) {
            System.err.println("Cannot answer SNMP request: " + ex);
        }
    }

    private void serve(int type, VariableBinding vb) throws AgentSnmpException {
        int[] oid = vb.getOid().getValue();
        SimpleRequestHandler[] hs;
        synchronized (handlers) {
            hs = new SimpleRequestHandler[handlers.size()];
            handlers.copyInto(hs);
        }
        for (int i = 0; i < hs.length; i++) {
            int[] root = hs[i].getSubRoot();
            boolean inside = oid.length > root.length && SimpleRequestHandler.compare(root, cut(oid, root.length)) == 0;
            if (type != PDU.GETNEXT) {
                if (!inside) continue;
                hs[i].fireChange(type);
                int[] suffix = tail(oid, root.length);
                if (type == PDU.SET) hs[i].processSet(suffix, SnmpVar.fromVariable(vb.getVariable()));
                vb.setVariable(hs[i].processGet(suffix).toVariable());
                return;
            }
            if (!inside && SimpleRequestHandler.compare(root, oid) < 0) continue;
            hs[i].fireChange(type);
            try {
                Object[] next = hs[i].processGetNext(inside ? tail(oid, root.length) : null);
                int[] s = (int[]) next[0];
                int[] full = new int[root.length + s.length];
                System.arraycopy(root, 0, full, 0, root.length);
                System.arraycopy(s, 0, full, root.length, s.length);
                vb.setOid(new OID(full));
                vb.setVariable(((SnmpVar) next[1]).toVariable());
                return;
            } catch (AgentNoNextObject end) {
                // try the next subtree
            }
        }
        if (type == PDU.GETNEXT) throw new AgentNoNextObject();
        AgentUtil.throwNoSuchInstance();
    }

    private static int[] cut(int[] a, int n) {
        int[] r = new int[n];
        System.arraycopy(a, 0, r, 0, n);
        return r;
    }

    private static int[] tail(int[] a, int from) {
        int[] r = new int[a.length - from];
        System.arraycopy(a, from, r, 0, r.length);
        return r;
    }
}
