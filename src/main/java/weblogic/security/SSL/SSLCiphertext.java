package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.CipherException;
import weblogic.security.MessageDigest;
import weblogic.security.MessageDigestUtils;
import weblogic.security.SymmetricCipher;
import weblogic.security.Utils;
import weblogic.security.WLMessageDigest;

/**
 * One record on the wire: type, version 3.0, 16-bit length, then the fragment with its MAC
 * (and, for block ciphers, padding) encrypted under the current write cipher. The SSL 3.0
 * MAC is hash(secret + pad2 + hash(secret + pad1 + seq_num + type + length + content)).
 */
class SSLCiphertext {
    SSLState state;
    int type;
    byte[] content;     // the clear fragment
    byte[] fragment;    // as on the wire

    /** To read a record in. */
    public SSLCiphertext(SSLState state) {
        this.state = state;
    }

    /** Protects a clear record with the write cipher and MAC, at the state's write sequence number. */
    public SSLCiphertext(SSLPlaintext p, SSLState state) throws IOException {
        this.state = state;
        type = p.type.type;
        content = p.fragment;
        // The MAC covers the clear content at outSeqNum. The sequence number is read here but
        // never advanced.
        byte[] mac = mac(state.writeMACalg, state.writeMACsecret, state.outSeqNum, type, content, content.length);
        SymmetricCipher c = state.writeCipher;
        int bs = c.blockSize();
        int n = content.length + mac.length;
        // For a block cipher, the pad makes content + MAC + pad + 1 length byte a multiple of bs.
        // Example: bs 8, n 37 gives (38 % 8) = 6, so pad 2 and 40 bytes. A stream cipher gets -1,
        // meaning no length byte.
        int pad = (bs > 1) ? bs - (n + 1) % bs : -1;
        // If n + 1 is already a multiple, the formula gives a full block. Example: n 39 gives 8,
        // cut to 0, for 40 bytes.
        if (pad == bs) pad = 0;
        byte[] clear = new byte[n + pad + 1];
        System.arraycopy(content, 0, clear, 0, content.length);
        System.arraycopy(mac, 0, clear, content.length, mac.length);
        // The pad bytes before it stay zero. The last byte holds the pad count.
        if (pad >= 0) clear[clear.length - 1] = (byte) pad;
        try {
            fragment = c.encrypt(clear, 0, clear.length, true);
        } catch (CipherException e) {
            throw new IOException("Cannot encrypt record: " + e);
        }
    }

    static byte[] mac(int alg, byte[] secret, long seq, int type, byte[] data, int len) {
        // The null MAC is empty, so the record carries content only.
        if (alg == CipherSpec.NULL) return new byte[0];
        MessageDigest inner = WLMessageDigest.getInstance(alg == CipherSpec.MD5 ? "MD5" : "SHA");
        MessageDigest outer = WLMessageDigest.getInstance(alg == CipherSpec.MD5 ? "MD5" : "SHA");
        inner.update(secret);
        inner.update(CipherSpec.pad1[alg]);
        // The 64-bit sequence number goes in big-endian, high word first.
        inner.update(Utils.wordToBytes((int) (seq >>> 32)));
        inner.update(Utils.wordToBytes((int) seq));
        inner.update((byte) type);
        // This is the length of the content that is MACed, as 16 bits, not the length of the
        // encrypted fragment.
        inner.update((byte) (len >> 8));
        inner.update((byte) len);
        inner.update(data, 0, len);
        outer.update(secret);
        outer.update(CipherSpec.pad2[alg]);
        outer.update(inner.digest());
        return outer.digest();
    }

    public void output(OutputStream out) throws IOException {
        out.write(type);
        out.write(V3Version.MAJOR);
        out.write(V3Version.MINOR);
        Utils.outputShort((short) fragment.length, out);
        out.write(fragment);
    }

    /** Reads, decrypts and checks the next record at the state's read sequence number. */
    public void input(InputStream in) throws IOException {
        type = in.read();
        if (type < 0) throw new java.io.EOFException("connection closed");
        if (type < SSLPlaintext.CHANGE_CIPHER_SPEC || type > SSLPlaintext.APPLICATION_DATA)
            throw fail(AlertDescription.UNEXPECTED_MESSAGE, "not an SSL record (type " + type + ")");
        int major = V3Version.read(in);
        // The minor version is read and ignored. Only the major version must be 3.
        V3Version.read(in);
        if (major != V3Version.MAJOR) throw fail(AlertDescription.UNEXPECTED_MESSAGE, "record version " + major);
        int len = Utils.inputShort(in);
        // This allows up to 2^14 + 2048 = 18432 bytes, room for the MAC and padding over a full
        // fragment.
        if (len > SSLPlaintext.MAX_FRAGMENT + 2048) throw fail(AlertDescription.UNEXPECTED_MESSAGE, "record of " + len + " bytes");
        fragment = new byte[len];
        Utils.inputByteArray(fragment, in);
        SymmetricCipher c = state.readCipher;
        int bs = c.blockSize();
        byte[] clear;
        try {
            // With a stream cipher bs is 1, so this always passes. A bad length is reported as a
            // bad MAC, like any other decryption failure.
            if (len % bs != 0) throw new CipherException("record length " + len + " not a multiple of " + bs);
            clear = c.decrypt(fragment, 0, len, true);
        } catch (CipherException e) {
            throw fail(AlertDescription.BAD_RECORD_MAC, "record does not decrypt: " + e.getMessage());
        }
        int n = clear.length;
        if (bs > 1) {
            // With a block cipher, an empty decryption counts as pad bs and so fails. The pad must
            // be below bs.
            int pad = (n > 0) ? clear[n - 1] & 0xff : bs;
            if (pad >= bs) throw fail(AlertDescription.BAD_RECORD_MAC, "bad record padding");
            // This drops the padding and its length byte.
            n -= pad + 1;
        }
        int macLen = CipherSpec.hashSize[state.readMACalg];
        n -= macLen;
        if (n < 0) throw fail(AlertDescription.BAD_RECORD_MAC, "record shorter than its MAC");
        // The MAC is recomputed at inSeqNum over the first n bytes. The sequence number is not
        // advanced here.
        byte[] mac = mac(state.readMACalg, state.readMACsecret, state.inSeqNum, type, clear, n);
        byte[] got = new byte[macLen];
        System.arraycopy(clear, n, got, 0, macLen);
        if (!MessageDigestUtils.isEqual(mac, got)) throw fail(AlertDescription.BAD_RECORD_MAC, "bad record MAC");
        content = new byte[n];
        System.arraycopy(clear, 0, content, 0, n);
    }

    /**
     * This sends a fatal alert unless the state is already closed, ignoring an alert that cannot
     * be sent, and always aborts the socket. It returns the error so callers can write throw
     * fail(...).
     */
    private IOException fail(int description, String msg) throws IOException {
        IOException e = new IOException(msg);
        if (!state.closed) {
            try {
                state.socket.sendAlert(AlertLevel.FATAL, description);
            } catch (IOException ignored) {
            }
        }
        state.socket.abort(e);
        return e;
    }
}
