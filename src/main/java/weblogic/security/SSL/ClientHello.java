package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.RandomBitsSource;
import weblogic.security.Utils;

/**
 * The client's version 3 hello: version, random, the session to resume (may be empty),
 * the cipher suites it offers and its compression methods (only null, 0). Bytes after the
 * compression methods (later protocol extensions) are read and ignored.
 */
class ClientHello extends HandshakeMessage {
    public V3Version version = new V3Version();
    public Random random;
    public SessionID sessionID;
    public short[] cipherSuites;
    public byte[] compressionMethods = { 0 };

    public ClientHello() {
    }

    public ClientHello(short[] cipherSuites, RandomBitsSource rng, SessionID sessionID) {
        this.cipherSuites = cipherSuites;
        this.random = new Random(rng);
        // A null session gives an empty ID, so no session is offered for resumption.
        this.sessionID = (sessionID == null) ? new SessionID() : sessionID;
    }

    public void input(InputStream in) throws IOException {
        // The body is parsed from its own copy. Bytes after the compression methods stay unread
        // there and are dropped, so the outer stream still ends exactly at this message.
        byte[] body = new byte[Utils.input24bit(in)];
        Utils.inputByteArray(body, in);
        in = new ByteArrayInputStream(body);
        version.input(in);
        random = new Random();
        random.input(in);
        sessionID = new SessionID();
        sessionID.input(in);
        int n = Utils.inputShort(in);
        // Each suite takes two bytes, so an odd byte count cannot be a suite list.
        if (n % 2 != 0) throw new IOException("odd cipher suite list length " + n);
        cipherSuites = new short[n / 2];
        for (int i = 0; i < cipherSuites.length; i++) cipherSuites[i] = (short) Utils.inputShort(in);
        // A one-byte count comes first, then that many methods.
        compressionMethods = new byte[V3Version.read(in)];
        Utils.inputByteArray(compressionMethods, in);
    }

    public void output(OutputStream out) throws IOException {
        Utils.output24bit(length() - 3, out);
        version.output(out);
        random.output(out);
        sessionID.output(out);
        Utils.outputShort((short) (2 * cipherSuites.length), out);
        for (int i = 0; i < cipherSuites.length; i++) Utils.outputShort(cipherSuites[i], out);
        // The method count goes out as one byte.
        out.write(compressionMethods.length);
        out.write(compressionMethods);
    }

    public int length() {
        // The length is 3 length + 2 version + 32 random + the session ID's own length + 2 + 2 per
        // suite + 1 + methods. For example, a 33-byte session ID with 4 suites and one method
        // gives 82.
        return 3 + 2 + 32 + sessionID.length() + 2 + 2 * cipherSuites.length + 1 + compressionMethods.length;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("ClientHello version=" + version + " session=" + sessionID + " suites=");
        // Masking with 0xffff shows the 16-bit suite codes unsigned.
        for (int i = 0; i < cipherSuites.length; i++) sb.append(i == 0 ? "" : ",").append(cipherSuites[i] & 0xffff);
        return sb.toString();
    }
}
