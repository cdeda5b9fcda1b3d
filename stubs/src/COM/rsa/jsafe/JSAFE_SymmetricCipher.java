// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** "RC4": the JDK's ARCFOUR stream cipher. */
public class JSAFE_SymmetricCipher extends JSAFE_Object {
    private Cipher cipher;

    public static JSAFE_SymmetricCipher getInstance(String alg, String device) throws JSAFE_Exception {
        // Only RC4 is accepted in this stub; the JSAFE library offers other symmetric ciphers too.
        if (!"RC4".equals(alg)) throw new JSAFE_UnimplementedException(alg);
        checkDevice(device);
        JSAFE_SymmetricCipher c = new JSAFE_SymmetricCipher();
        try {
            c.cipher = Cipher.getInstance("ARCFOUR");
        } catch (Exception e) {
            throw new JSAFE_Exception(e);
        }
        return c;
    }

    public JSAFE_SecretKey getBlankKey() { return new JSAFE_SecretKey("ARCFOUR"); }

    public void encryptInit(JSAFE_SecretKey key) throws JSAFE_Exception {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.data, key.alg));
        } catch (java.security.GeneralSecurityException e) {
            throw new JSAFE_InvalidParameterException(e.toString());
        }
    }

    public int getOutputBufferSize(int inLen) { return inLen; }

    public int encryptUpdate(byte[] in, int off, int len, byte[] out, int outOff) throws JSAFE_Exception {
        try {
            return cipher.update(in, off, len, out, outOff);
        } catch (java.security.GeneralSecurityException e) {
            throw new JSAFE_InvalidUseException(e.toString());
        }
    }
}
