package weblogic.management;

import static org.junit.Assert.*;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import weblogic.admin.ManagedObjectContainer;
import weblogic.admin.ManagedObjectNode;
import weblogic.common.T3Client;
import weblogic.common.T3Exception;
import weblogic.common.T3ServicesDef;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.GatherEnvironmentDef;
import weblogic.common.managedobject.GathererDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedObjectEvent;
import weblogic.common.managedobject.ManagedObjectListener;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.common.managedobject.ManagedPropertyEvent;
import weblogic.common.managedobject.internal.T3GatherEnvironment;
import weblogic.gui.ConnectInfo;
import weblogic.io.common.internal.T3FileSystemProxy;
import weblogic.rmi.extensions.ForkedServer;
import weblogic.rmi.extensions.RemoteObjectHelperFactory;
import weblogic.t3.srvr.ServerLockedException;

/** The server's management as a t3 client (and the SNMP agent) sees it, against one forked server. */
public class ManagementOverT3Test {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    private static ForkedServer server;
    private static Context ctx;
    private static ManagedObjectDef root;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ForkedServer.behind("weblogic.io.fileSystem.docs=" + tmp.newFolder("docs"),
                                     "weblogic.httpd.register.AdminEvents=admin.AdminEvents");
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
        env.put(Context.PROVIDER_URL, url());
        ctx = new InitialContext(env);
        root = (ManagedObjectDef) ((JavaRemoteManageable) ctx.lookup("weblogic.server.myserver")).getManagedObject();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    private static String url() {
        return "t3://127.0.0.1:" + server.port;
    }

    /** Reads the properties and sub-objects of the node and those below it; returns how many nodes. */
    private static int walk(BaseManagedObjectDef o, int depth) throws Exception {
        if (!(o instanceof ManagedObjectDef) || depth == 0) return 1;
        ((ManagedObjectDef) o).getManagedProperties();
        BaseManagedObjectDef[] subs = ((ManagedObjectDef) o).getManagedSubObjects();
        int n = 1;
        for (int i = 0; subs != null && i < subs.length; i++) n += walk(subs[i], depth - 1);
        return n;
    }

    private static Object value(ManagedObjectDef mo, String id) throws Exception {
        BaseManagedPropertyDef p = mo.getManagedProperty(id);
        return ((ManagedPropertyDef) p).getValue();
    }

    @Test
    public void everyNodeOfTheTreeReadsOverT3() throws Exception {
        assertTrue(walk(root, 6) > 40);
        ManagedObjectDef realm = (ManagedObjectDef) ((ManagedObjectDef) root.getManagedSubObject("Security")).getManagedSubObjects()[0];
        assertTrue(((String[]) value(realm, "Users")).length > 0);
        BaseManagedObjectDef[] subs = root.getManagedSubObjects();
        ManagedObjectDef rjvms = null;
        for (int i = 0; i < subs.length; i++) if (String.valueOf(subs[i].getParentRelativeId()).startsWith("RJVMManager")) rjvms = (ManagedObjectDef) subs[i];
        assertTrue(value(rjvms, "log") instanceof String);      // the manager's log, as its text
    }

    /** Lets the AWT thread run what was queued before. */
    private static void flushAwt() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
    }

    /** The property table the console's container shows for node. */
    private static JTable propertyTable(ManagedObjectNode node) throws Exception {
        ManagedObjectContainer box = new ManagedObjectContainer();
        box.populate(node);
        flushAwt();  // the table is filled on the AWT thread
        return (JTable) ((JScrollPane) ((JTabbedPane) box.getComponent(0)).getComponentAt(0)).getViewport().getView();
    }

    /** The row of property id in a property table (past its last row if none). */
    private static int row(JTable table, String id) {
        int row = 0;
        while (row < table.getRowCount() && !id.equals(table.getValueAt(row, 0))) row++;
        return row;
    }

    @Test
    public void consolePropertyTableShowsAListValueAsItsItems() throws Exception {
        ManagedObjectDef realm = (ManagedObjectDef) ((ManagedObjectDef) root.getManagedSubObject("Security")).getManagedSubObjects()[0];
        JTable props = propertyTable(new ManagedObjectNode(realm, null));
        assertEquals(Arrays.toString((String[]) value(realm, "Users")), props.getValueAt(row(props, "Users"), 1));
    }

    /** The console's Connect button opens the login box: Cancel leaves the tree as it was; OK as system adds the server's node. */
    @Test
    public void consoleConnectButtonAddsTheServersNode() throws Exception {
        org.junit.Assume.assumeFalse("the console's windows need a display", java.awt.GraphicsEnvironment.isHeadless());
        weblogic.admin.T3Cnsl console = new weblogic.admin.T3Cnsl();
        console.start();
        weblogic.admin.ManagedObjectGraph tree = console.getConsolePanel().getManagedObjectGraphRoot();
        int nodes = tree.getChildCount();
        try {
            for (boolean cancel : new boolean[] { true, false }) {
                SwingUtilities.invokeAndWait(() -> ((javax.swing.JButton) console.getConsolePanel().getToolbar().getComponent(0)).doClick());
                weblogic.gui.T3GUIClient box = null;
                for (long end = System.currentTimeMillis() + 30000; box == null; Thread.sleep(100)) {
                    assertTrue("no login box", System.currentTimeMillis() < end);
                    for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof weblogic.gui.T3GUIClient && w.isShowing()) box = (weblogic.gui.T3GUIClient) w;
                }
                java.awt.Component[] f = ((java.awt.Container) ((java.awt.BorderLayout) box.getContentPane().getLayout()).getLayoutComponent("Center")).getComponents();
                ((javax.swing.JTextField) f[3]).setText("127.0.0.1");   // host, port, password, server
                ((javax.swing.JTextField) f[5]).setText("" + server.port);
                ((javax.swing.JTextField) f[9]).setText("weblogic-system");
                ((javax.swing.JTextField) f[11]).setText("myserver");
                javax.swing.JButton press = (javax.swing.JButton) (cancel ? box.getCancelButton() : box.getOkButton());
                SwingUtilities.invokeAndWait(() -> press.doClick());
                for (long end = System.currentTimeMillis() + 30000; !cancel && tree.findNode(root) == null; Thread.sleep(100)) assertTrue(System.currentTimeMillis() < end);
                assertEquals(cancel ? nodes : nodes + 1, tree.getChildCount());
            }
        } finally {
            console.getConsolePanel().shutdown();
            console.getDialogParent().dispose();
        }
    }

    /** The server's LoginEnable check box, ticked off and on in the console's table as system: a t3 login (JNDI, T3Client) but system's is refused, then accepted. */
    @Test
    public void consoleTableSetsLoginEnable() throws Exception {
        ConnectInfo system = new ConnectInfo();
        system.set(url(), "system", "weblogic-system", "myserver");
        JTable table = propertyTable(new ManagedObjectNode(root, system));
        int row = row(table, "LoginEnable");
        try {
            for (boolean enable : new boolean[] { false, true }) {
                assertTrue(table.editCellAt(row, 1));
                ((JCheckBox) table.getEditorComponent()).doClick();
                flushAwt();  // the table shows what the server took
                assertEquals(enable, table.getValueAt(row, 1));
                Hashtable env = new Hashtable();
                env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
                env.put(Context.PROVIDER_URL, url());
                env.put(Context.SECURITY_PRINCIPAL, "guest");
                env.put(Context.SECURITY_CREDENTIALS, "guest");
                try { new InitialContext(env).close(); assertTrue(enable); } catch (AuthenticationException e) { assertFalse(enable); }
                for (String user : new String[] { "guest", null })  // a T3Client's login too (no user: guest)
                    try { new T3Client(url(), user, user).connect().disconnect(); assertTrue(enable); } catch (T3Exception e) { assertFalse(enable); assertTrue(e.getCause() instanceof ServerLockedException); }
                new T3Client(url(), "system", "weblogic-system").connect().disconnect();
            }
        } finally {  // LoginEnable on again, whatever failed
            Context login = system.login();
            try { root.setManagedPropertyValue("LoginEnable", Boolean.TRUE); } finally { login.close(); }
        }
    }

    /** The AdminEvents page's list of the server's event registrations. */
    private static String registrations() throws Exception {
        return new String(new URL("http://127.0.0.1:" + server.port + "/AdminEvents?func=allregs").openStream().readAllBytes(), "UTF-8");
    }

    /** A client's gatherer: its environment goes to the server with it and reports there on its event; the listener stays here. */
    static class ClientGatherer implements GathererDef {
        final T3GatherEnvironment env = new T3GatherEnvironment("ClientGathered");
        final transient BlockingQueue heard = new LinkedBlockingQueue();
        public BaseManagedObjectDef getManagedObject() { return root; }
        public int getGatherInterval() { return 0; }
        public ManagedObjectListener getListener() { return heard == null ? null : events -> heard.add(events); }
        public GatherEnvironmentDef getGatherEnvironment() { return env; }
        public void timerExpired(boolean repeat) {}
        public void environmentLost() {}
    }

    @Test
    public void clientSideGatheringRegistersItsEventInTheServer() throws Exception {
        ClientGatherer g = new ClientGatherer();
        g.env.startGathering(g);
        assertTrue(registrations().contains("ClientGathered"));
        root.startGathering(null, new Object[] { "GarbageCollect" }, g);
        root.setManagedPropertyValue("GarbageCollect", null);   // the server's copy of g submits the change on ClientGathered
        ManagedObjectEvent[] got = (ManagedObjectEvent[]) g.heard.poll(60, TimeUnit.SECONDS);
        assertEquals("GarbageCollect", ((ManagedPropertyEvent) got[0]).getProperties()[0].getId());
        assertTrue(g.env.stopGathering());
        assertFalse(registrations().contains("ClientGathered"));
    }

    @Test
    public void clientReadsAConfigPropertyThroughTheServersT3Services() throws Exception {
        T3ServicesDef services = (T3ServicesDef) RemoteObjectHelperFactory.getRemoteObjectHelper(root).getRemoteVM().getT3Services();
        assertEquals(String.valueOf(server.port), services.config().getProperty("weblogic.system.listenPort"));
    }

    /** The HTTP page's keep-alive (5 to 60) set over t3: 99 is refused by its validator and the value kept, 30 is taken. */
    @Test
    public void httpKeepAliveOutsideItsRangeIsRefused() throws Exception {
        ManagedObjectDef http = (ManagedObjectDef) root.getManagedSubObject("HTTP");
        String id = "weblogic.httpd.http.keepAliveSecs";
        Object was = value(http, id);
        try {
            http.setManagedPropertyValue(id, 99);
            fail("99 taken");
        } catch (weblogic.common.managedobject.InvalidValueException e) {
            assertEquals("99 is not within 5 to 60", e.getMessage());
        }
        assertEquals(was, value(http, id));
        http.setManagedPropertyValue(id, 30);
        assertEquals(30, value(http, id));
    }

    @Test
    public void clientWritesAFilesBytesAndReadsThemBack() throws Exception {
        T3FileSystemProxy fs = (T3FileSystemProxy) ctx.lookup("weblogic.fileSystem.docs");
        T3Client client = new T3Client(url()).connect();
        String carrier = "weblogic.io.common.internal.T3FileStreams";
        try {
            fs.createOutputStream("note.txt", "w", 0);
            client.execute(carrier, new Object[] { "w", "bytes over t3".getBytes("UTF-8") });
            client.execute(carrier, new Object[] { "w", null });
            assertEquals(13, fs.length("note.txt"));
            fs.createInputStream("note.txt", "r", 0, 0);
            assertEquals("bytes over t3", new String((byte[]) client.execute(carrier, new Object[] { "r", 100 }), "UTF-8"));
            assertNull(client.execute(carrier, new Object[] { "r", 100 }));
        } finally {
            client.disconnect();
        }
    }

    private static int freeUdpPort() throws Exception {
        DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        int p = s.getLocalPort();
        s.close();
        return p;
    }

    @Test
    public void snmpAgentAnswersWithTheServersValues() throws Exception {
        int port = freeUdpPort();
        List<String> cmd = ForkedServer.javaCommand("-Dcom.adventnet.snmp.bindAddress=127.0.0.1", "-cp", System.getProperty("java.class.path"),
            "weblogic.SNMPAgent", "-password", "weblogic-system", "-serverURLs", url(), "-snmpPort", "" + port,
            "-trapDestinations", "127.0.0.1:" + freeUdpPort());
        Process agent = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File("target", "snmp-agent.log")).start();
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        try {
            snmp.listen();
            CommunityTarget t = new CommunityTarget(new UdpAddress(InetAddress.getLoopbackAddress(), port), new OctetString("public"));
            t.setVersion(SnmpConstants.version1);
            t.setTimeout(1000);
            String table = "1.3.6.1.4.1.140.600.2", row = ".10.115.116.97.110.100.97.108.111.110.101.8.109.121.115.101.114.118.101.114";
            VariableBinding first = null;
            for (int i = 0; i < 30 && (first == null || !first.getOid().startsWith(new OID(table))); i++) {
                if (i > 0) Thread.sleep(1000);                 // the agent probes the server once it is up
                first = ask(snmp, t, PDU.GETNEXT, table);
            }
            assertEquals(table + ".1.1" + row, first.getOid().toString());
            assertEquals("standalone", first.getVariable().toString());
            assertEquals(String.valueOf(value(root, "ServerVersion")), ask(snmp, t, PDU.GET, table + ".1.6" + row).getVariable().toString());
            assertEquals(1, ask(snmp, t, PDU.GET, table + ".1.4" + row).getVariable().toInt());    // up
            assertEquals(0, ask(snmp, t, PDU.GET, table + ".1.16" + row).getVariable().toInt());   // EJB deployments
            assertEquals(0, ask(snmp, t, PDU.GET, table + ".1.17" + row).getVariable().toInt());   // EJB beans deployed
            String[] cp = (String[]) value(root, "ClassPath");
            assertEquals(cp[0], ask(snmp, t, PDU.GETNEXT, "1.3.6.1.4.1.140.600.4.1.5").getVariable().toString());
        } finally {
            snmp.close();
            agent.destroy();
            agent.waitFor();
        }
    }

    private static VariableBinding ask(Snmp snmp, CommunityTarget t, int type, String oid) throws Exception {
        PDU pdu = new PDU();
        pdu.setType(type);
        pdu.add(new VariableBinding(new OID(oid)));
        PDU r = snmp.send(pdu, t).getResponse();
        return r == null || r.getErrorStatus() != 0 ? null : r.get(0);
    }

    /** Server side: deletes the default realm's ACL named argument[0] (if not null) and makes one named argument[1]. */
    public static class AclSwap implements weblogic.common.T3Executable {
        public Object execute(weblogic.t3.srvr.ExecutionContext context, Object argument) throws Exception {
            String[] names = (String[]) argument;
            weblogic.security.acl.ManageableRealm r = (weblogic.security.acl.ManageableRealm) weblogic.security.acl.Realm.getRealm("weblogic");
            weblogic.security.acl.User owner = r.getUser("system");
            if (names[0] != null) r.deleteAcl(owner, r.getAcl(names[0]));
            r.newAcl(owner, names[1]);
            return null;
        }
        public String executeClassName() { return null; }
    }

    /** The realm's page lists an ACL that took another's place (the count of ACLs unchanged). */
    @Test
    public void realmListsTheAclThatReplacedAnother() throws Exception {
        ManagedObjectDef realm = (ManagedObjectDef) ((ManagedObjectDef) root.getManagedSubObject("Security")).getManagedSubObjects()[0];
        T3Client client = new T3Client(url()).connect();
        try {
            client.execute(AclSwap.class.getName(), new String[] { null, "swap.before" });
            assertEquals("swap.before", realm.getManagedSubObject("swap.before").getParentRelativeId());
            client.execute(AclSwap.class.getName(), new String[] { "swap.before", "swap.after" });
            assertEquals("swap.after", realm.getManagedSubObject("swap.after").getParentRelativeId());
        } finally {
            client.disconnect();
        }
    }

    /** Not a T3Executable: making one makes the default realm an ACL named "made.anyway". */
    public static class NotExecutable {
        public NotExecutable() throws Exception { new AclSwap().execute(null, new String[] { null, "made.anyway" }); }
    }

    /** A client that names a class that is no T3Executable is refused as before, and none is made. */
    @Test
    public void aClassThatIsNoExecutableIsRefusedUnmade() throws Exception {
        ManagedObjectDef realm = (ManagedObjectDef) ((ManagedObjectDef) root.getManagedSubObject("Security")).getManagedSubObjects()[0];
        T3Client client = new T3Client(url()).connect();
        try {
            client.execute(NotExecutable.class.getName(), null);
            fail("executed");
        } catch (ClassCastException expected) {
        } finally {
            client.disconnect();
        }
        for (BaseManagedObjectDef acl : realm.getManagedSubObjects()) assertNotEquals("made.anyway", acl.getParentRelativeId());
    }

    @Test
    public void aClientGetsNoPrivatePropertyNorTheJvmsOwn() throws Exception {
        T3ServicesDef services = (T3ServicesDef) RemoteObjectHelperFactory.getRemoteObjectHelper(root).getRemoteVM().getT3Services();
        assertNull(services.config().getProperty("weblogic.system.wheel"));   // private, set by default
        assertNull(services.config().getProperty("java.home"));
    }
}
