// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

/** An RSA public key; key data is { modulus, public exponent } as unsigned big-endian bytes. */
public class JSAFE_PublicKey extends JSAFE_Object {
    byte[][] data;

    public static JSAFE_PublicKey getInstance(String alg, String device) throws JSAFE_Exception {
        if (!"RSA".equals(alg)) throw new JSAFE_UnimplementedException(alg);
        checkDevice(device);
        return new JSAFE_PublicKey();
    }

    public void setKeyData(byte[][] d) { data = d; }

    public byte[][] getKeyData() { return data; }

    PublicKey toJDK() throws JSAFE_Exception {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, data[0]), new BigInteger(1, data[1])));
        } catch (Exception e) {
            throw new JSAFE_InvalidParameterException(e.toString());
        }
    }
}
