package weblogic.security.SSL;

import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * The SSL settings a client thread connects with (root CA fingerprints, expected server
 * name, client certificate, verifiers) and the session it may resume.
 */
public class SSLClientInfo {
    private byte[][] rootCAfingerprints;
    private String expectedName;
    private InputStream[] clientCertificate;
    private HostnameVerifier hostnameVerifier;
    private TrustManager trustManager;
    private SessionID sessionID;
    private SessionParams sessionParams;

    /** Fingerprints as hex strings (MD5 of the DER certificate) separated by commas or spaces. */
    public void setRootCAfingerprints(String value) {
        // Null clears the fingerprints. A string with no tokens gives an empty array instead.
        if (value == null) {
            rootCAfingerprints = null;
            return;
        }
        // Example: "0a1B, ff00" gives {0x0a, 0x1b} and {0xff, 0x00}. A non-hex pair fails with
        // NumberFormatException.
        StringTokenizer st = new StringTokenizer(value, ", \t\r\n");
        byte[][] fps = new byte[st.countTokens()][];
        for (int i = 0; i < fps.length; i++) {
            String hex = st.nextToken();
            if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd-length fingerprint " + hex);
            fps[i] = new byte[hex.length() / 2];
            for (int j = 0; j < fps[i].length; j++)
                fps[i][j] = (byte) Integer.parseInt(hex.substring(2 * j, 2 * j + 2), 16);
        }
        rootCAfingerprints = fps;
    }

    /**
     * The array is kept as given, so later changes to it show here.
     */
    public void setRootCAfingerprints(byte[][] value) { rootCAfingerprints = value; }

    public byte[][] getRootCAfingerprints() { return rootCAfingerprints; }

    public void setExpectedName(String name) { expectedName = name; }

    public String getExpectedName() { return expectedName; }

    /** The private key stream, then the certificates, leaf first (see SSLParams.setClientCert). */
    public void setSSLClientCertificate(InputStream[] stack) { clientCertificate = stack; }

    public InputStream[] getSSLClientCertificate() { return clientCertificate; }

    public void setHostnameVerifier(HostnameVerifier v) { hostnameVerifier = v; }

    public HostnameVerifier getHostnameVerifier() { return hostnameVerifier; }

    public void setTrustManager(TrustManager tm) { trustManager = tm; }

    public TrustManager getTrustManager() { return trustManager; }

    public void setSessionID(SessionID id) { sessionID = id; }

    public SessionID getSessionID() { return sessionID; }

    public void setSessionParams(SessionParams p) { sessionParams = p; }

    public SessionParams getSessionParams() { return sessionParams; }
}
