package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import weblogic.security.Key;
import weblogic.security.MessageDigestUtils;
import weblogic.security.RSAPrivateKey;
import weblogic.security.Utils;
import weblogic.security.X509;

/**
 * A certificate chain (X509, the holder's own first, each followed by its issuer) with the
 * holder's private key when it is our own. As a handshake message it is the list of DER
 * certificates, each behind a 24-bit length; a chain read in has its dates and each
 * issuer's signature checked.
 */
public class SSLCertificate extends HandshakeMessage implements java.io.Serializable {
    public RSAPrivateKey privateKey;
    public Vector certificateList = new Vector();

    public SSLCertificate() {
    }

    /** A chain read in the handshake of the given connection. */
    public SSLCertificate(SSLState state) {
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    public Key getPublicKey() {
        X509 leaf = leafCert();
        return (leaf == null) ? null : leaf.getPublicKey();
    }

    public X509 leafCert() {
        return certificateList.isEmpty() ? null : (X509) certificateList.firstElement();
    }

    /** The last certificate of the chain: the authority it ends at. */
    public X509 rootCA() {
        return certificateList.isEmpty() ? null : (X509) certificateList.lastElement();
    }

    /** Is the fingerprint of the chain's root among the trusted ones? */
    public boolean rootCAvalid(byte[][] fingerprints) {
        X509 root = rootCA();
        if (root == null || fingerprints == null) return false;
        for (int i = 0; i < fingerprints.length; i++)
            if (MessageDigestUtils.isEqual(root.getFingerprint(), fingerprints[i])) return true;
        return false;
    }

    /**
     * Reads a chain that arrived in the handshake. It fails with IOException if the chain is
     * empty, a certificate is not yet or no longer valid, or any signature does not check against
     * the next certificate.
     */
    public void input(InputStream in) throws IOException {
        // This is the handshake body length, read and not used. The list length that follows
        // bounds the certificates.
        Utils.input24bit(in);
        byte[] list = new byte[Utils.input24bit(in)];
        Utils.inputByteArray(list, in);
        ByteArrayInputStream lin = new ByteArrayInputStream(list);
        certificateList = new Vector();
        // Each certificate is read from the list's own bytes. A certificate length running past
        // the end of the list ends in EOFException.
        while (lin.available() > 0) {
            byte[] der = new byte[Utils.input24bit(lin)];
            Utils.inputByteArray(der, lin);
            X509 cert = new X509();
            cert.input(new ByteArrayInputStream(der));
            certificateList.addElement(cert);
        }
        if (certificateList.isEmpty()) throw new IOException("empty certificate chain");
        // Dates are checked for every certificate, the last included. The last one's signature is
        // not checked here; rootCAvalid judges it by fingerprint.
        for (int i = 0; i < certificateList.size(); i++) {
            X509 cert = (X509) certificateList.elementAt(i);
            if (!cert.verifyDate()) throw new IOException("Certificate expired or not yet valid: " + cert);
            if (i + 1 < certificateList.size()) {
                // Each certificate but the last is set to have the one after it as issuer before
                // its signature is checked.
                cert.setIssuerCertificate((X509) certificateList.elementAt(i + 1));
                boolean ok;
                try {
                    ok = cert.verifySignature();
                } catch (Exception e) {
                    throw new IOException("Cannot check signature of certificate " + cert + ": " + e);
                }
                if (!ok) throw new IOException("Failed to verify signature for certificate " + cert);
            }
        }
    }

    /**
     * Each certificate counts 3 bytes of length plus its DER. For example, certificates of 1000
     * and 800 bytes give 1806.
     */
    private int listLength() {
        int n = 0;
        for (int i = 0; i < certificateList.size(); i++) n += 3 + ((X509) certificateList.elementAt(i)).length();
        return n;
    }

    public void output(OutputStream out) throws IOException {
        // The body length leaves out these 3 bytes themselves. With a list of 1806, the body is
        // 1809 and length() is 1812.
        Utils.output24bit(length() - 3, out);
        Utils.output24bit(listLength(), out);
        for (int i = 0; i < certificateList.size(); i++) {
            X509 cert = (X509) certificateList.elementAt(i);
            Utils.output24bit(cert.length(), out);
            cert.output(out);
        }
    }

    public int length() {
        return 3 + 3 + listLength();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("SSLCertificate chain:");
        for (int i = 0; i < certificateList.size(); i++) sb.append("\n  ").append(certificateList.elementAt(i));
        return sb.toString();
    }
}
