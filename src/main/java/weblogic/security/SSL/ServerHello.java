package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.RandomBitsSource;
import weblogic.security.Utils;

/** The server's hello: version, random, session id, the chosen cipher suite, compression (null). */
class ServerHello extends HandshakeMessage {
    public V3Version version = new V3Version();
    public Random random;
    public SessionID sessionID;
    public short cipherSuite;
    public int compressionMethod;

    public ServerHello() {
    }

    public ServerHello(short cipherSuite, SessionID sessionID, RandomBitsSource rng) {
        this.cipherSuite = cipherSuite;
        // A null id becomes the empty id, which offers no session to resume.
        this.sessionID = (sessionID == null) ? new SessionID() : sessionID;
        this.random = new Random(rng);
    }

    public void input(InputStream in) throws IOException {
        // The whole body is read first, so fields are parsed inside it. Bytes after the
        // compression method are ignored.
        byte[] body = new byte[Utils.input24bit(in)];
        Utils.inputByteArray(body, in);
        in = new ByteArrayInputStream(body);
        version.input(in);
        random = new Random();
        random.input(in);
        sessionID = new SessionID();
        sessionID.input(in);
        cipherSuite = (short) Utils.inputShort(in);
        compressionMethod = V3Version.read(in);
        // Only the null compression method (0) is accepted.
        if (compressionMethod != 0) throw new IOException("unsupported compression method " + compressionMethod);
    }

    public void output(OutputStream out) throws IOException {
        Utils.output24bit(length() - 3, out);
        version.output(out);
        random.output(out);
        sessionID.output(out);
        Utils.outputShort(cipherSuite, out);
        out.write(compressionMethod);
    }

    public int length() {
        // 3 body length + 2 version + 32 random + id (1 + its length) + 2 suite + 1 compression. A
        // 32-byte id gives 73.
        return 3 + 2 + 32 + sessionID.length() + 2 + 1;
    }

    public String toString() {
        return "ServerHello version=" + version + " session=" + sessionID + " suite=" + (cipherSuite & 0xffff);
    }
}
