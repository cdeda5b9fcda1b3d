package weblogic.security.acl;

import java.util.Vector;

/**
 * User information that also carries the SSL client certificate chain of the connection.
 */
public class SSLUserInfo extends DefaultUserInfoImpl {

    public SSLUserInfo(DefaultUserInfoImpl ui) {
        super(ui.getName(), ui.getCredential(), ui.getRealmName());
        // The certificate Vector is shared with ui, not copied.
        setCertificates(ui.getCertificates());
    }

    public void setSSLCertificates(Vector certs) { setCertificates(certs); }

    public Vector getSSLCertificates() { return getCertificates(); }
}
