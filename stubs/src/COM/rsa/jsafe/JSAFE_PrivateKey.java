// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateCrtKeySpec;

/**
 * An RSA private key in CRT form; key data is { modulus, public exponent, private exponent,
 * prime p, prime q, d mod (p-1), d mod (q-1), q^-1 mod p } as unsigned big-endian bytes.
 */
public class JSAFE_PrivateKey extends JSAFE_Object {
    byte[][] data;

    public static JSAFE_PrivateKey getInstance(String alg, String device) throws JSAFE_Exception {
        if (!"RSA".equals(alg)) throw new JSAFE_UnimplementedException(alg);
        checkDevice(device);
        return new JSAFE_PrivateKey();
    }

    public void setKeyData(byte[][] d) { data = d; }

    public byte[][] getKeyData(String format) throws JSAFE_UnimplementedException {
        if (!"RSAPrivateKeyCRT".equals(format)) throw new JSAFE_UnimplementedException(format);
        return data;
    }

    PrivateKey toJDK() throws JSAFE_Exception {
        try {
            BigInteger[] v = new BigInteger[8];
            for (int i = 0; i < 8; i++) v[i] = new BigInteger(1, data[i]);
            return KeyFactory.getInstance("RSA").generatePrivate(
                new RSAPrivateCrtKeySpec(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]));
        } catch (Exception e) {
            throw new JSAFE_InvalidParameterException(e.toString());
        }
    }
}
