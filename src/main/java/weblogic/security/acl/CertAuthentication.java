package weblogic.security.acl;

import java.util.Vector;

import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.StringProperty;

/**
 * Maps a client's certificate chain to a realm user. The server's configuration names a
 * class implementing Authenticator; setup() makes it, and authenticate() asks it about a
 * user who comes with certificates. With no class configured no certificate maps to a user.
 */
public final class CertAuthentication {

    /** Decides which user, if any, a certificate chain (leaf first) stands for. */
    public interface Authenticator {
        /**
         * The certificates are the Vector the user info holds, leaf first; authenticate below
         * always passes ssl as true.
         */
        User authenticate(String userName, Vector certificates, boolean ssl);
    }

    static StringProperty authenticatorProp;
    private static Authenticator authenticator;

    private CertAuthentication() {
    }

    public static void declareProperties(Config config) throws ConfigurationException {
        authenticatorProp = new StringProperty("weblogic.security.certAuthenticator",
            "Class (implementing weblogic.security.acl.CertAuthentication$Authenticator) mapping client certificates to users", null);
        config.addProperty(authenticatorProp);
    }

    /** Makes the configured authenticator; fails when the class cannot be made. */
    public static void setup() {
        String cls = (authenticatorProp == null) ? null : authenticatorProp.getValue();
        // Cleared first, so an empty setting or a failed load leaves no earlier authenticator in
        // use.
        authenticator = null;
        if (cls != null && cls.length() > 0) {
            try {
                // The class needs a public no-argument constructor. Any failure, including a class
                // that is not an Authenticator, becomes a SecurityException.
                authenticator = (Authenticator) Class.forName(cls).newInstance();
            } catch (Exception e) {
                throw new SecurityException("Cannot use " + cls + " as certificate authenticator: " + e);
            }
        }
    }

    /** The user the certificates of ui stand for, or null (no certificates, no authenticator, refused). */
    public static User authenticate(UserInfo ui) {
        // Only DefaultUserInfoImpl and its subclasses carry certificates; any other UserInfo maps
        // to no user.
        if (authenticator == null || !(ui instanceof DefaultUserInfoImpl)) return null;
        DefaultUserInfoImpl d = (DefaultUserInfoImpl) ui;
        if (!d.hasCertificates()) return null;
        return authenticator.authenticate(d.getName(), d.getCertificates(), true);
    }
}
