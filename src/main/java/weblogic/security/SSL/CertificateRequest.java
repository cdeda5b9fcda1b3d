package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import weblogic.security.Utils;
import weblogic.security.X500Name;

/**
 * The server's request for a client certificate: the certificate types it takes (RSA
 * signing, 1) and the names of the certificate authorities it trusts (DER, two-byte lengths).
 */
class CertificateRequest extends HandshakeMessage {
    public static final int RSA_SIGN = 1;

    public byte[] certificateTypes = { RSA_SIGN };
    public X500Name[] authorities;

    /**
     * authorities stays null until input fills it; output, length and toString need it set.
     */
    public CertificateRequest() {
    }

    /** cas may be null: no authorities named. */
    public CertificateRequest(X500Name[] cas) {
        authorities = (cas == null) ? new X500Name[0] : cas;
    }

    public void input(InputStream in) throws IOException {
        // The whole body is read first and parsed from a copy, so a bad inner length cannot read
        // past this message.
        byte[] body = new byte[Utils.input24bit(in)];
        Utils.inputByteArray(body, in);
        in = new ByteArrayInputStream(body);
        // One count byte comes first, then that many type bytes.
        certificateTypes = new byte[V3Version.read(in)];
        Utils.inputByteArray(certificateTypes, in);
        byte[] names = new byte[Utils.inputShort(in)];
        Utils.inputByteArray(names, in);
        ByteArrayInputStream nin = new ByteArrayInputStream(names);
        Vector v = new Vector();
        // Each entry is a two-byte length and that many DER bytes. An empty list gives zero
        // authorities.
        while (nin.available() > 0) {
            byte[] der = new byte[Utils.inputShort(nin)];
            Utils.inputByteArray(der, nin);
            X500Name n = new X500Name();
            n.input(new ByteArrayInputStream(der));
            v.addElement(n);
        }
        authorities = new X500Name[v.size()];
        v.copyInto(authorities);
    }

    private int namesLength() {
        int n = 0;
        // Each name adds 2 bytes for its length prefix.
        for (int i = 0; i < authorities.length; i++) n += 2 + authorities[i].length();
        return n;
    }

    public void output(OutputStream out) throws IOException {
        // The 24-bit length excludes its own 3 bytes.
        Utils.output24bit(length() - 3, out);
        out.write(certificateTypes.length);
        out.write(certificateTypes);
        Utils.outputShort((short) namesLength(), out);
        for (int i = 0; i < authorities.length; i++) {
            Utils.outputShort((short) authorities[i].length(), out);
            authorities[i].output(out);
        }
    }

    public int length() {
        // For example, one type byte and one 50-byte name give 3 + 1 + 1 + 2 + 52 = 59.
        return 3 + 1 + certificateTypes.length + 2 + namesLength();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("CertificateRequest authorities=");
        for (int i = 0; i < authorities.length; i++) sb.append(i == 0 ? "" : "; ").append(authorities[i]);
        return sb.toString();
    }
}
