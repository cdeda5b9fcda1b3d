package weblogic.security;

import weblogic.math.Bignum;

/** An RSA public key: modulus and public exponent, encoded as PKCS#1 RSAPublicKey. */
public class RSAPublicKey extends RSAKey {

    public RSAPublicKey(byte[] der) {
        super(der);
    }

    /**
     * Here the RSAKey exponent is the public exponent e, not d.
     */
    public RSAPublicKey(Bignum modulus, Bignum exponent) {
        super(modulus, exponent);
    }

    public boolean isPublic() {
        return true;
    }
}
