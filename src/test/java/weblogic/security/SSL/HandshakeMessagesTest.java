package weblogic.security.SSL;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;

import org.junit.Test;

import weblogic.security.Certificate;
import weblogic.security.Entity;
import weblogic.security.KeyManagementException;
import weblogic.security.MD5RandomBitsSource;
import weblogic.security.Utils;
import weblogic.security.X500Name;

public class HandshakeMessagesTest {
    static final short EXPORT_RC4_40_MD5 = 3, DES_CBC_SHA = 9;

    private static MD5RandomBitsSource rng() {
        MD5RandomBitsSource r = new MD5RandomBitsSource();
        r.seed();
        return r;
    }

    /** Encodes the message and reads it back into the empty one; the bytes must fill length() exactly. */
    private static <M extends HandshakeMessage> M roundTrip(HandshakeMessage sent, M empty) throws IOException {
        byte[] b = Utils.toBytes(sent);
        assertEquals(sent.length(), b.length);
        assertEquals(b.length - 3, ((b[0] & 0xff) << 16) | ((b[1] & 0xff) << 8) | (b[2] & 0xff));
        ByteArrayInputStream in = new ByteArrayInputStream(b);
        empty.input(in);
        assertEquals(0, in.available());
        return empty;
    }

    @Test
    public void helloMessagesSurviveTheWire() throws IOException {
        SessionID id = new SessionID(rng());
        short[] suites = { EXPORT_RC4_40_MD5, DES_CBC_SHA, (short) 0xC02F };
        ClientHello ch = new ClientHello(suites, rng(), id);
        ClientHello ch2 = roundTrip(ch, new ClientHello());
        assertArrayEquals(suites, ch2.cipherSuites);
        assertEquals(id, ch2.sessionID);
        assertEquals(id.hashCode(), ch2.sessionID.hashCode());
        assertArrayEquals(Utils.toBytes(ch.random), Utils.toBytes(ch2.random));
        assertEquals(V3Version.MAJOR, ch2.version.major);

        // no session to resume: an empty id on the wire
        ServerHello sh2 = roundTrip(new ServerHello(DES_CBC_SHA, null, rng()), new ServerHello());
        assertEquals(0, sh2.sessionID.id.length);
        assertEquals(DES_CBC_SHA, sh2.cipherSuite);
        roundTrip(new ServerHelloDone(), new ServerHelloDone());
    }

    @Test
    public void certificateRequestNamesTheAuthorities() throws IOException {
        X500Name ca = new X500Name() {{
            name = "Test CA";
            setOrganizationName("Acme");
            setCountryName("FR");
        }};
        CertificateRequest cr = roundTrip(new CertificateRequest(new X500Name[] { ca }), new CertificateRequest());
        assertEquals(1, cr.authorities.length);
        assertEquals(ca, cr.authorities[0]);
        assertEquals("Test CA", cr.authorities[0].getCommonName());
        assertArrayEquals(new byte[] { CertificateRequest.RSA_SIGN }, cr.certificateTypes);
        assertEquals(0, roundTrip(new CertificateRequest(null), new CertificateRequest()).authorities.length);
    }

    @Test
    public void malformedMessagesAreRefused() {
        // a cipher suite list of odd length
        byte[] b = Utils.toBytes(new ClientHello(new short[] { 1 }, rng(), null));
        b[3 + 2 + 32 + 1 + 1] = 1;
        try {
            new ClientHello().input(new ByteArrayInputStream(b));
            fail("odd suite list accepted");
        } catch (IOException expected) {
        }
        try {
            new HelloRequest().input(new ByteArrayInputStream(new byte[] { 0, 0, 1, 0 }));
            fail("hello request with a body accepted");
        } catch (IOException expected) {
        }
        try {
            new SessionID().input(new ByteArrayInputStream(new byte[33]) {{ buf[0] = 33; }});
            fail("33-byte session id accepted");
        } catch (IOException expected) {
        }
    }

    private static Certificate certOf(final String cn) {
        return new Certificate() {
            { holder = new Entity(cn); }
            public void initialize(java.io.InputStream is) throws KeyManagementException {
            }
        };
    }

    @Test
    public void serverCertificateMustNameTheHost() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        assertTrue(HostnameVerification.verify(loopback, certOf("127.0.0.1")));
        assertFalse(HostnameVerification.verify(loopback, certOf("10.1.2.3")));
        assertFalse(HostnameVerification.verify(loopback, certOf(null)));
    }

    @Test
    public void closeBeforeAnyHandshakeClosesTheSocket() throws Exception {
        java.net.ServerSocket ss = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        java.net.Socket client = new java.net.Socket(ss.getInetAddress(), ss.getLocalPort());
        java.net.Socket accepted = ss.accept();
        new SSLSocket(accepted, null).close();
        assertTrue(accepted.isClosed());
        client.close();
        ss.close();
    }

    @Test
    public void anonymousDiffieHellmanUsesA2048BitGroupBothSidesAgreeOn() throws IOException {
        SSLState server = new SSLState(null, false), client = new SSLState(null, true);
        server.currentCS = client.currentCS = new CipherSpec(CipherSpec.SSL_DH_anon_WITH_3DES_EDE_CBC_SHA);
        server.skx = new ServerKeyExchange(rng(), true, server);
        client.skx = roundTrip(server.skx, new ServerKeyExchange(rng(), false, client));
        assertTrue(client.skx.p.val.bitLength() >= 2048);
        ClientKeyExchange sent = new ClientKeyExchange(client.skx, rng(), client);
        assertArrayEquals(sent.preMasterSecret(), roundTrip(sent, new ClientKeyExchange(server)).preMasterSecret());
    }
}
