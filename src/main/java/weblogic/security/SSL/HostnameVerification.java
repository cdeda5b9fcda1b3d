package weblogic.security.SSL;

import java.net.InetAddress;
import java.net.UnknownHostException;

import weblogic.security.Certificate;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.StringProperty;

/**
 * The default check that a server certificate names the host connected to: the holder's
 * common name must be that address or a host name resolving to it. The server's
 * configuration may switch the check off or name a HostnameVerifier class used instead.
 */
public final class HostnameVerification {
    static BooleanProperty ignoreProp;
    static StringProperty verifierProp;

    private static boolean ignore = false;
    private static HostnameVerifier verifier = null;

    private HostnameVerification() {
    }

    public static void declareProperties(Config config) throws ConfigurationException {
        ignoreProp = new BooleanProperty("weblogic.security.SSL.ignoreHostnameVerification",
            "True to accept a server certificate whatever host name it holds", false);
        verifierProp = new StringProperty("weblogic.security.SSL.HostnameVerifier",
            "Class (implementing weblogic.security.SSL.HostnameVerifier) that checks server certificates against host names", null);
        config.addProperty(ignoreProp);
        config.addProperty(verifierProp);
    }

    /** Takes the configured values; fails when the verifier class cannot be made. */
    public static void setup() {
        // Without declareProperties, the check stays on and no custom verifier is used.
        ignore = ignoreProp != null && ignoreProp.getValue();
        String cls = (verifierProp == null) ? null : verifierProp.getValue();
        // Cleared first, so a later setup with an empty class name drops an earlier verifier.
        verifier = null;
        if (cls != null && cls.length() > 0) {
            try {
                // The class needs a public no-argument constructor. Failing to create or cast it
                // raises SecurityException instead of falling back to the default check.
                verifier = (HostnameVerifier) Class.forName(cls).newInstance();
            } catch (Exception e) {
                throw new SecurityException("Cannot use " + cls + " as HostnameVerifier: " + e);
            }
        }
    }

    public static boolean verify(InetAddress server, Certificate cert) {
        // Ignoring wins over everything; a configured verifier replaces the default check
        // entirely.
        if (ignore) return true;
        if (verifier != null) return verifier.verify(server, cert);
        String cn = (cert == null || cert.getHolder() == null) ? null : cert.getHolder().getName();
        if (cn == null || server == null) return false;
        if (cn.equals(server.getHostAddress())) return true;
        try {
            // The name is resolved on every call, and any of its addresses equal to the server
            // passes.
            InetAddress[] all = InetAddress.getAllByName(cn);
            for (int i = 0; i < all.length; i++)
                if (all[i].equals(server)) return true;
        } catch (UnknownHostException e) {
        }
        // An unresolvable name or no matching address fails.
        return false;
    }
}
