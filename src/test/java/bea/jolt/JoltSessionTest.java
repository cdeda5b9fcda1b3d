package bea.jolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import joltstub.JoltStandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A JoltSession against the stand-in server on a loopback port. */
public class JoltSessionTest {
    private JoltStandInServer server;
    private JoltSession session;

    @Before
    public void logon() throws Exception {
        // Port 0 lets the system pick a free port; getPort gives the port actually bound.
        server = new JoltStandInServer(0, null).start();
        JoltSessionAttributes attr = new JoltSessionAttributes();
        attr.setString("APPADDRESS", "//127.0.0.1:" + server.getPort());
        session = new JoltSession(attr, "tester", "role", null, null);
    }

    @After
    public void logoff() throws Exception {
        // Ending the session must leave it not alive.
        session.endSession();
        assertFalse(session.isAlive());
        server.close();
    }

    @Test
    public void callReturnsUpperCasedString() {
        JoltRemoteService svc = new JoltRemoteService("TOUPPER", session);
        svc.setString("STRING", "hello jolt");
        svc.call(null);
        assertEquals("HELLO JOLT", svc.getStringDef("STRING", null));
    }

    @Test
    public void callInsideTransactionCommits() {
        JoltTransaction tran = new JoltTransaction(30, session);
        JoltRemoteService svc = new JoltRemoteService("TOUPPER", session);
        svc.setString("STRING", "tx");
        svc.call(tran);
        tran.commit();
        assertEquals("TX", svc.getStringDef("STRING", null));
    }

    @Test
    public void idleConnectionIsClosedAndResumedByTheNextCall() throws Exception {
        JoltSessionAttributes attr = new JoltSessionAttributes();
        attr.setString("APPADDRESS", "//127.0.0.1:" + server.getPort());
        // With IDLETIMEOUT 1 and the 1.5 s sleep below, the connection is dropped while idle, and
        // the call must reconnect by itself.
        attr.setInt("IDLETIMEOUT", 1);
        JoltSession idle = new JoltSession(attr, "tester", "role", null, null);
        try {
            JoltRemoteService svc = new JoltRemoteService("TOUPPER", idle);
            Thread.sleep(1500); // the idle timer closes the connection after 1 s without requests
            svc.setString("STRING", "again");
            svc.call(null);
            assertEquals("AGAIN", svc.getStringDef("STRING", null));
        } finally {
            idle.endSession();
        }
    }

    @Test
    public void unknownServiceIsRefused() {
        try {
            // The lookup fails in the constructor, before any call is made.
            new JoltRemoteService("NOSUCH", session);
            fail("no ServiceException");
        } catch (ServiceException e) {
            // The test pins errno 6 for a service name the server does not offer.
            assertEquals(6, e.getErrno());
        }
    }
}
