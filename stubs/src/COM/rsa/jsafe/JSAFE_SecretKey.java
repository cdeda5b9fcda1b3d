// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

/** A secret key for a symmetric cipher. */
public class JSAFE_SecretKey {
    final String alg;
    byte[] data;

    JSAFE_SecretKey(String alg) { this.alg = alg; }

    public void setSecretKeyData(byte[] key, int off, int len) {
        data = new byte[len];
        System.arraycopy(key, off, data, 0, len);
    }
}
