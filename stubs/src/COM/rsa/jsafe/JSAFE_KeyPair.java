// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAKeyGenParameterSpec;

/** RSA key pair generation through the JDK; params are { modulus bits, public exponent }. */
public class JSAFE_KeyPair extends JSAFE_Object {
    private KeyPairGenerator gen;
    private JSAFE_PrivateKey priv;

    public static JSAFE_KeyPair getInstance(String alg, String device) throws JSAFE_UnimplementedException {
        if (!"RSA".equals(alg)) throw new JSAFE_UnimplementedException(alg);
        checkDevice(device);
        return new JSAFE_KeyPair();
    }

    public void generateInit(Object ignored, int[] params, SecureRandom random) throws JSAFE_InvalidParameterException {
        try {
            gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(new RSAKeyGenParameterSpec(params[0], BigInteger.valueOf(params[1])), random);
        } catch (Exception e) {
            throw new JSAFE_InvalidParameterException(e.toString());
        }
    }

    public void generate() throws JSAFE_InvalidUseException {
        if (gen == null) throw new JSAFE_InvalidUseException("generateInit not called");
        RSAPrivateCrtKey k = (RSAPrivateCrtKey) gen.generateKeyPair().getPrivate();
        BigInteger[] v = { k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(), k.getPrimeP(),
                           k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient() };
        byte[][] d = new byte[8][];
        for (int i = 0; i < 8; i++) {
            byte[] b = v[i].toByteArray();
            d[i] = (b.length > 1 && b[0] == 0) ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
        }
        priv = new JSAFE_PrivateKey();
        priv.setKeyData(d);
    }

    public JSAFE_PrivateKey getPrivateKey() { return priv; }
}
