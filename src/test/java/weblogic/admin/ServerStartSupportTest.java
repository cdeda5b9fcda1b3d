package weblogic.admin;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import weblogic.utils.WorkDispatcher;

public class ServerStartSupportTest {

    /**
     * Port 0 lets the OS pick a free port; the socket is closed again so ServerStartInfo can bind
     * that port itself.
     */
    private static int freePort() throws IOException {
        ServerSocket s = new ServerSocket(0);
        int p = s.getLocalPort();
        s.close();
        return p;
    }

    /** A remotely started server connects its out and err back; the console's waiter is woken. */
    @Test
    public void serverStartInfoAcceptsBothStreams() throws Exception {
        WorkDispatcher wd = new WorkDispatcher(2);
        ServerStartInfo info = new ServerStartInfo(freePort(), freePort());
        info.accept(wd);
        Socket out = null, err = null;
        try {
            // The ports accept() listens on are private fields, read back by reflection.
            java.lang.reflect.Field f1 = ServerStartInfo.class.getDeclaredField("outPort");
            java.lang.reflect.Field f2 = ServerStartInfo.class.getDeclaredField("errPort");
            f1.setAccessible(true); f2.setAccessible(true);
            out = new Socket("127.0.0.1", f1.getInt(info));
            // One stream alone does not count as connected; both out and err must have connected.
            assertFalse(info.isConnected());
            err = new Socket("127.0.0.1", f2.getInt(info));
            // Waits on info's monitor in 500 ms slices, for at most 5 s in all, until the
            // accepting side reports both streams.
            synchronized (info) {
                long end = System.currentTimeMillis() + 5000;
                while (!info.isConnected() && System.currentTimeMillis() < end) info.wait(500);
            }
            assertTrue(info.isConnected());
            out.getOutputStream().write('x');
            out.getOutputStream().flush();
            assertEquals('x', info.getSystemOutSocket().getInputStream().read());
        } finally {
            // After clear(), isConnected must be false again, as checked once the sockets are
            // closed.
            info.clear();
            wd.stopDispatching();
            if (out != null) out.close();
            if (err != null) err.close();
        }
        assertFalse(info.isConnected());
    }

}
