// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** "MD5Random": state = MD5 of all seed bytes; each output block is MD5(state, counter). */
public class JSAFE_SecureRandom extends SecureRandom {
    private byte[] state = new byte[16];
    private long counter;

    public static SecureRandom getInstance(String alg, String devices) throws NoSuchAlgorithmException {
        if (!"MD5Random".equals(alg)) throw new NoSuchAlgorithmException(alg);
        return new JSAFE_SecureRandom();
    }

    private static MessageDigest md5() {
        try { return MessageDigest.getInstance("MD5"); } catch (NoSuchAlgorithmException e) { throw new InternalError(e.toString()); }
    }

    public synchronized void seed(byte[] s) {
        if (state == null) return; // called from SecureRandom's constructor
        MessageDigest md = md5();
        md.update(state);
        md.update(s);
        state = md.digest();
    }

    public void setSeed(byte[] s) { seed(s); }

    public synchronized void nextBytes(byte[] out) {
        MessageDigest md = md5();
        for (int i = 0; i < out.length; i += 16) {
            md.update(state);
            for (int b = 0; b < 8; b++) md.update((byte) (counter >>> (8 * b)));
            counter++;
            byte[] d = md.digest();
            System.arraycopy(d, 0, out, i, Math.min(16, out.length - i));
        }
    }
}
