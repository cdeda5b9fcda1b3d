package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.RandomBitsSource;
import weblogic.security.Utils;

/**
 * A client hello in the version 2 record format, which version 3 clients may send first:
 * a two-byte header (high bit set, then the length), msg_type 1, version, the lengths of the
 * cipher specs (3 bytes each; version 3 suites are 0x00 followed by the suite), session id
 * and challenge, then those fields. The message (after the header) goes into the handshake
 * hashes, as version 3 requires.
 */
class V2ClientHello {
    SSLState state;
    public V3Version version = new V3Version();
    private int[] cipherSpecs;
    private byte[] sessionId;
    private byte[] challenge;

    /** To read a client's hello (server side). */
    public V2ClientHello(SSLState state) {
        this.state = state;
    }

    public V2ClientHello(short[] cipherSuites, RandomBitsSource rng, SessionID sessionID, SSLState state) {
        this.state = state;
        cipherSpecs = new int[cipherSuites.length];
        // Version 3 suites are stored as 3-byte specs whose first byte is 0, so they stay at or
        // below 0xffff.
        for (int i = 0; i < cipherSuites.length; i++) cipherSpecs[i] = cipherSuites[i] & 0xffff;
        // A null id sends an empty one. A given id's array is shared.
        sessionId = (sessionID == null) ? new byte[0] : sessionID.id;
        challenge = Utils.toBytes(new Random(rng));
    }

    public Random getRandom() {
        return new Random(challenge);
    }

    /** The version 3 suites among the cipher specs. */
    public short[] getCipherSuites() {
        int n = 0;
        // Specs above 0xffff have a nonzero first byte and are left out.
        for (int i = 0; i < cipherSpecs.length; i++) if (cipherSpecs[i] <= 0xffff) n++;
        short[] s = new short[n];
        n = 0;
        for (int i = 0; i < cipherSpecs.length; i++) if (cipherSpecs[i] <= 0xffff) s[n++] = (short) cipherSpecs[i];
        return s;
    }

    public SessionID getSessionID() {
        return (sessionId.length == 0) ? null : new SessionID(sessionId);
    }

    private void hash(byte[] msg) {
        state.md5Handshake.update(msg);
        state.shaHandshake.update(msg);
    }

    public void input(InputStream in) throws IOException {
        int b0 = V3Version.read(in), b1 = V3Version.read(in);
        if ((b0 & 0x80) == 0) throw new IOException("not a version 2 record");
        // The length takes the low 15 bits. Example: 0x80 0x2e gives 46 bytes.
        byte[] msg = new byte[((b0 & 0x7f) << 8) | b1];
        Utils.inputByteArray(msg, in);
        ByteArrayInputStream m = new ByteArrayInputStream(msg);
        if (V3Version.read(m) != 1) throw new IOException("version 2 record is not a client hello");
        version.input(m);
        int specLen = Utils.inputShort(m), idLen = Utils.inputShort(m), chLen = Utils.inputShort(m);
        // Cipher specs are 3 bytes each, the session id is 0, 16 or 32 bytes, and the challenge is
        // 16 to 32 bytes.
        if (specLen % 3 != 0 || (idLen != 0 && idLen != 16 && idLen != 32) || chLen < 16 || chLen > 32)
            throw new IOException("malformed version 2 client hello");
        cipherSpecs = new int[specLen / 3];
        for (int i = 0; i < cipherSpecs.length; i++)
            cipherSpecs[i] = (V3Version.read(m) << 16) | Utils.inputShort(m);
        sessionId = new byte[idLen];
        Utils.inputByteArray(sessionId, m);
        challenge = new byte[chLen];
        Utils.inputByteArray(challenge, m);
        // The whole message is hashed only once it has parsed, trailing bytes included, but not
        // the two header bytes.
        hash(msg);
    }

    public void output(OutputStream out) throws IOException {
        ByteArrayOutputStream m = new ByteArrayOutputStream();
        m.write(1);
        version.output(m);
        Utils.outputShort((short) (3 * cipherSpecs.length), m);
        Utils.outputShort((short) sessionId.length, m);
        Utils.outputShort((short) challenge.length, m);
        for (int i = 0; i < cipherSpecs.length; i++) {
            m.write(cipherSpecs[i] >> 16);
            Utils.outputShort((short) cipherSpecs[i], m);
        }
        m.write(sessionId);
        m.write(challenge);
        byte[] msg = m.toByteArray();
        // The message length must fit in 15 bits, since the high bit marks the version 2 header.
        out.write(0x80 | (msg.length >> 8));
        out.write(msg.length);
        out.write(msg);
        // The bytes hashed are exactly those sent.
        hash(msg);
    }

    public String toString() {
        return "V2ClientHello version=" + version + " specs=" + cipherSpecs.length + " challenge=" + Utils.toHexString(challenge);
    }
}
