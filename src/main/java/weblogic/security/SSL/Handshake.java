package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.Streamable;
import weblogic.security.Utils;

/**
 * One handshake message: its type byte, then the body (which carries its own 24-bit
 * length). A message keeps the bytes it came as (or was first encoded to), so that the
 * handshake hashes take exactly the bytes on the wire.
 */
class Handshake implements Streamable {
    public HandshakeType msgType;
    public HandshakeMessage body;
    SSLState state;
    private byte[] received;

    public Handshake(SSLState state) {
        this.state = state;
    }

    public Handshake(int type, HandshakeMessage body, SSLState state) {
        this.msgType = new HandshakeType(type);
        this.body = body;
        this.state = state;
    }

    /** An empty body of the type, to read the peer's message into. */
    HandshakeMessage newBody(int type) throws IOException {
        switch (type) {
        case HandshakeType.HELLO_REQUEST: return new HelloRequest();
        case HandshakeType.CLIENT_HELLO: return new ClientHello();
        case HandshakeType.SERVER_HELLO: return new ServerHello();
        case HandshakeType.CERTIFICATE: return new SSLCertificate(state);
        case HandshakeType.SERVER_KEY_EXCHANGE: return new ServerKeyExchange(state.rng, false, state);
        case HandshakeType.CERTIFICATE_REQUEST: return new CertificateRequest();
        case HandshakeType.SERVER_HELLO_DONE: return new ServerHelloDone();
        case HandshakeType.CERTIFICATE_VERIFY: return new CertificateVerify(state);
        case HandshakeType.CLIENT_KEY_EXCHANGE: return new ClientKeyExchange(state);
        // A received Finished comes from the peer, so the flag is the reverse of this side's role.
        case HandshakeType.FINISHED: return new Finished(state, !state.client);
        default: throw new IOException("unknown handshake message type " + type);
        }
    }

    public void input(InputStream in) throws IOException {
        int type = V3Version.read(in);
        int n = Utils.input24bit(in);
        // The type, the three length bytes and the body are kept together so that hashing sees
        // exactly the received bytes.
        received = new byte[4 + n];
        received[0] = (byte) type;
        // The length is big-endian; for example, n = 70000 gives 0x01, 0x11, 0x70.
        received[1] = (byte) (n >> 16);
        received[2] = (byte) (n >> 8);
        received[3] = (byte) n;
        byte[] b = new byte[n];
        Utils.inputByteArray(b, in);
        System.arraycopy(b, 0, received, 4, n);
        msgType = new HandshakeType(type);
        body = newBody(type);
        // Starting at offset 1 skips the type, because each body reads its own 24-bit length
        // first.
        ByteArrayInputStream bin = new ByteArrayInputStream(received, 1, 3 + n);
        body.input(bin);
        // A body that reads fewer bytes than the length announced is refused.
        if (bin.available() != 0) throw new IOException("handshake message " + type + " has " + bin.available() + " bytes too many");
    }

    /** The bytes of this message: as received, or the body encoded once (sizes and hashes use the same bytes). */
    private byte[] bytes() throws IOException {
        // The body is encoded once and cached. Changes to it after the first output or length call
        // are not seen.
        if (received == null) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(msgType.type);
            body.output(out);
            received = out.toByteArray();
        }
        return received;
    }

    public void output(OutputStream out) throws IOException {
        out.write(bytes());
    }

    public int length() {
        try {
            return bytes().length;
        } catch (IOException e) {
            // length cannot throw IOException, so an encoding failure becomes unchecked.
            throw new weblogic.utils.NestedRuntimeException("cannot encode " + this, e);
        }
    }

    public String toString() {
        // msgType is null until input or the typed constructor sets it.
        return "Handshake type " + (msgType == null ? -1 : msgType.type) + ": " + body;
    }
}
