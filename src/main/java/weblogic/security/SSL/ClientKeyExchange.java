package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.CoderException;
import weblogic.security.DiffieHellman;
import weblogic.security.Key;
import weblogic.security.RSApkcs1;
import weblogic.security.RandomBitsSource;
import weblogic.security.Utils;

/**
 * The client's key exchange. RSA: 48 pre-master secret bytes (the hello version, then 46
 * random) encrypted to the server's key, or to the temporary key of its key exchange
 * message. Anonymous Diffie-Hellman: the client's public value gx.
 */
class ClientKeyExchange extends HandshakeMessage {
    SSLState state;
    public Biguint gx;
    private byte[] encrypted;
    private byte[] pms;

    /** To read the client's message (server side). */
    public ClientKeyExchange(SSLState state) {
        this.state = state;
    }

    /** RSA: to the server certificate's key, or the temporary key sent after it. */
    public ClientKeyExchange(SSLCertificate serverCert, RandomBitsSource rng, SSLState state) throws IOException {
        this.state = state;
        // When a server key exchange was received, its temporary key takes the place of the
        // certificate's key.
        Key k = (state.skx != null) ? state.skx.getPublicKey() : serverCert.getPublicKey();
        encryptPMS(k, rng);
    }

    /** With no server certificate: Diffie-Hellman against the server's values, else RSA to its temporary key. */
    public ClientKeyExchange(ServerKeyExchange skx, RandomBitsSource rng, SSLState state) throws IOException {
        this.state = state;
        // With anonymous Diffie-Hellman nothing is encrypted; the shared value, as unsigned bytes,
        // is the pre-master secret.
        if (state.currentCS.keyExchange == CipherSpec.DH_ANON) {
            DiffieHellman dh = new DiffieHellman(skx.p.val, skx.g.val, rng);
            gx = new Biguint(dh.myValue());
            pms = new Biguint(dh.getKey(skx.gx.val)).toByteArray();
        } else {
            encryptPMS(skx.getPublicKey(), rng);
        }
    }

    private void encryptPMS(Key k, RandomBitsSource rng) throws IOException {
        pms = new byte[48];
        // All 48 bytes are drawn first. Only the first two are then replaced by the version
        // constants, leaving 46 random.
        rng.randomBytes(pms);
        pms[0] = (byte) V3Version.MAJOR;
        pms[1] = (byte) V3Version.MINOR;
        try {
            RSApkcs1 rsa = new RSApkcs1();
            rsa.initialize(rng, 0);
            rsa.setEncryptionKey(k);
            encrypted = rsa.encrypt(pms);
        } catch (CoderException e) {
            throw new IOException("Cannot encrypt the pre-master secret: " + e);
        }
    }

    /** A copy: the caller's copy is erased after use, as is this one by erasePMS. */
    public byte[] preMasterSecret() {
        // A null result means no secret has been made or read yet.
        return (pms == null) ? null : (byte[]) pms.clone();
    }

    public void erasePMS() {
        Utils.setArray(pms, (byte) 0);
    }

    public void input(InputStream in) throws IOException {
        // For RSA, n is the ciphertext length. For Diffie-Hellman, gx reads its own two-byte
        // length inside these bytes.
        int n = Utils.input24bit(in);
        if (state.currentCS.keyExchange == CipherSpec.DH_ANON) {
            gx = new Biguint();
            gx.input(in);
            // The server key exchange that sent the group computes the secret from gx.
            pms = state.skx.preMasterSecret(this);
            return;
        }
        encrypted = new byte[n];
        Utils.inputByteArray(encrypted, in);
        // The same key choice as the client's: the temporary key's private part if one was sent,
        // else the certificate's.
        Key k = (state.skx != null) ? (Key) state.skx.getPrivateKey() : state.serverCert.getPrivateKey();
        byte[] p = null;
        try {
            RSApkcs1 rsa = new RSApkcs1();
            rsa.setDecryptionKey(k);
            p = rsa.decrypt(encrypted);
        } catch (CoderException e) {
            if (SSLState.debug) SSLState.println("pre-master secret does not decrypt: " + e);
        }
        // A bad block gets a random secret, so the failure shows only at Finished and
        // tells an attacker nothing about the padding.
        if (p == null || p.length != 48) {
            p = new byte[48];
            state.rng.randomBytes(p);
        }
        pms = p;
    }

    public void output(OutputStream out) throws IOException {
        Utils.output24bit(length() - 3, out);
        // The ciphertext goes out bare, with only the 24-bit message length before it, which is
        // how input reads it back. Without it, gx must be set.
        if (encrypted != null) out.write(encrypted);
        else gx.output(out);
    }

    public int length() {
        // For example, a 1024-bit key gives 128 encrypted bytes and a length of 131.
        return 3 + ((encrypted != null) ? encrypted.length : gx.length());
    }

    public String toString() {
        return "ClientKeyExchange " + ((encrypted != null) ? encrypted.length + " encrypted bytes" : "gx = " + gx);
    }
}
