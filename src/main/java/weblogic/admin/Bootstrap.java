package weblogic.admin;

import java.io.IOException;

/**
 * Plain stand-in for the bootstrap daemon through which the console starts a server on another
 * host: a program that runs commands sent from other machines is not rebuilt here, so a remote
 * start is refused and the server is started on that host by hand (a local start goes through
 * JavaExec as before).
 */
public class Bootstrap {
    /**
     * Never returns normally: every call throws, so a caller must treat a remote start as failed.
     */
    public static void remoteExec(String host, String command) throws IOException {
        throw new IOException("Starting a server on " + host + " through a bootstrap daemon is not"
            + " available: start it on that host by hand");
    }
}
