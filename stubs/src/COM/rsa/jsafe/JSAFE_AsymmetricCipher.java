// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

import java.security.SecureRandom;
import javax.crypto.Cipher;

/** "RSA/NoPad": raw RSA through the JDK's RSA/ECB/NoPadding; each update is one whole block. */
public class JSAFE_AsymmetricCipher extends JSAFE_Object {
    private Cipher cipher;

    public static JSAFE_AsymmetricCipher getInstance(String alg, String device) throws JSAFE_Exception {
        if (!"RSA/NoPad".equals(alg)) throw new JSAFE_UnimplementedException(alg);
        checkDevice(device);
        JSAFE_AsymmetricCipher c = new JSAFE_AsymmetricCipher();
        try {
            c.cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        } catch (Exception e) {
            throw new JSAFE_Exception(e);
        }
        return c;
    }

    public void encryptInit(JSAFE_PublicKey key, SecureRandom random) throws JSAFE_Exception {
        try { cipher.init(Cipher.ENCRYPT_MODE, key.toJDK()); } catch (java.security.GeneralSecurityException e) { throw new JSAFE_InvalidParameterException(e.toString()); }
    }

    public void decryptInit(JSAFE_PrivateKey key) throws JSAFE_Exception {
        try { cipher.init(Cipher.DECRYPT_MODE, key.toJDK()); } catch (java.security.GeneralSecurityException e) { throw new JSAFE_InvalidParameterException(e.toString()); }
    }

    public int encryptUpdate(byte[] in, int off, int len, byte[] out, int outOff) throws JSAFE_Exception {
        return run(in, off, len, out, outOff);
    }

    public int decryptUpdate(byte[] in, int off, int len, byte[] out, int outOff) throws JSAFE_Exception {
        return run(in, off, len, out, outOff);
    }

    /** The result is right-aligned into the rest of out from outOff (leading zero bytes dropped or added). */
    private int run(byte[] in, int off, int len, byte[] out, int outOff) throws JSAFE_Exception {
        byte[] r;
        try {
            r = cipher.doFinal(in, off, len);
        } catch (java.security.GeneralSecurityException e) {
            throw new JSAFE_InvalidUseException(e.toString());
        }
        int room = out.length - outOff, n = Math.min(room, r.length);
        for (int i = 0; i < r.length - n; i++)
            if (r[i] != 0) throw new JSAFE_InvalidUseException("output buffer too small");
        java.util.Arrays.fill(out, outOff, outOff + room - n, (byte) 0);
        System.arraycopy(r, r.length - n, out, outOff + room - n, n);
        return room;
    }
}
