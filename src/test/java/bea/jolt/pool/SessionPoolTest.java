package bea.jolt.pool;

import static org.junit.Assert.assertEquals;

import joltstub.JoltStandInServer;
import org.junit.Test;

/** A session pool calling the stand-in server's TOUPPER service. */
public class SessionPoolTest {
    @Test
    public void poolCallReturnsUpperCasedString() throws Exception {
        JoltStandInServer server = new JoltStandInServer(0, null).start();
        SessionPoolManager mgr = new SessionPoolManager();
        try {
            String[] addrs = {"//127.0.0.1:" + server.getPort()};
            // Returns the number of sessions connected; both size arguments are 2.
            assertEquals(2, mgr.createSessionPool(addrs, null, 2, 2, new UserInfo(), "p"));
            DataSet in = new DataSet();
            in.setValue("STRING", "pooled");
            Result r = mgr.getSessionPool("p").call("TOUPPER", in, null);
            // errtype is 0 for a call that succeeded.
            assertEquals(0, r.errtype);
            assertEquals("POOLED", r.getValue("STRING", null));
        } finally {
            // done() ends the sessions before the server closes.
            mgr.done();
            server.close();
        }
    }

    @Test
    public void fieldTheServiceDoesNotDefineIsLeftOut() throws Exception {
        JoltStandInServer server = new JoltStandInServer(0, null).start();
        SessionPoolManager mgr = new SessionPoolManager();
        try {
            mgr.createSessionPool(new String[] {"//127.0.0.1:" + server.getPort()}, null, 1, 1, new UserInfo(), "p");
            DataSet in = new DataSet();
            in.setValue("STRING", "abc");
            // COLOR is sent even though TOUPPER does not define it, and the call must still
            // succeed.
            in.setValue("COLOR", "red");
            Result r = mgr.getSessionPool("p").call("TOUPPER", in, null);
            assertEquals("ABC", r.getValue("STRING", null));
            ServiceInfo info = new ServiceInfo();
            info.setName("TOUPPER");
            info.getDataSet(mgr.getSessionPool("p"));
            // getMaxCount gives -1 for a field outside the service's definition.
            assertEquals(-1, info.getMaxCount("COLOR"));
        } finally {
            mgr.done();
            server.close();
        }
    }

    @Test
    public void singleSessionPoolConnectsItsSession() throws Exception {
        JoltStandInServer server = new JoltStandInServer(0, null).start();
        SessionPoolManager mgr = new SessionPoolManager();
        try {
            // A single session reports 1 connected.
            assertEquals(1, mgr.createSession(new String[] {"//127.0.0.1:" + server.getPort()}, new UserInfo(), "s"));
        } finally {
            mgr.done();
            server.close();
        }
    }
}
