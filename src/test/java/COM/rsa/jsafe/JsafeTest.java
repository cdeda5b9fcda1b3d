package COM.rsa.jsafe;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.Test;

public class JsafeTest {

    /** The exportable-key path: a 512-bit pair from MD5 random, raw RSA both ways; RC4 as ARCFOUR. */
    @Test
    public void rsaKeyPairRawRoundTripAndRc4() throws Exception {
        JSAFE_KeyPair pair = JSAFE_KeyPair.getInstance("RSA", "Native/Java");
        JSAFE_SecureRandom random = (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("MD5Random", "Intel/Native/Java");
        random.seed(new byte[] { 1, 2, 3 });
        // Asks for a 512-bit modulus with public exponent 65537.
        pair.generateInit(null, new int[] { 512, 65537 }, random);
        pair.generate();
        // The test relies on entries 0 and 1 of the CRT key data being the modulus and the public
        // exponent.
        byte[][] k = pair.getPrivateKey().getKeyData("RSAPrivateKeyCRT");
        BigInteger n = new BigInteger(1, k[0]);
        assertEquals(512, n.bitLength());
        assertEquals(BigInteger.valueOf(65537), new BigInteger(1, k[1]));

        JSAFE_PublicKey pub = JSAFE_PublicKey.getInstance("RSA", "Java");
        pub.setKeyData(new byte[][] { k[0], k[1] });
        byte[] msg = new byte[64];
        // msg[0] stays 0, so the 512-bit value is below 2^504 and smaller than the 512-bit
        // modulus, as raw RSA requires.
        msg[63] = 42;
        msg[1] = 7;
        JSAFE_AsymmetricCipher rsa = JSAFE_AsymmetricCipher.getInstance("RSA/NoPad", "Java");
        rsa.encryptInit(pub, null);
        byte[] c = new byte[64];
        rsa.encryptUpdate(msg, 0, 64, c, 0);
        // With no padding, the ciphertext is exactly msg^65537 mod n.
        assertEquals(new BigInteger(1, msg).modPow(BigInteger.valueOf(65537), n), new BigInteger(1, c));
        JSAFE_PrivateKey priv = JSAFE_PrivateKey.getInstance("RSA", "Java");
        priv.setKeyData(k);
        rsa.decryptInit(priv);
        byte[] back = new byte[64];
        rsa.decryptUpdate(c, 0, 64, back, 0);
        assertArrayEquals(msg, back);

        JSAFE_SymmetricCipher rc4 = JSAFE_SymmetricCipher.getInstance("RC4", "Java/Java");
        JSAFE_SecretKey key = rc4.getBlankKey();
        key.setSecretKeyData("Secret".getBytes("ASCII"), 0, 6);
        rc4.encryptInit(key);
        byte[] out = new byte[14];
        rc4.encryptUpdate("Attack at dawn".getBytes("ASCII"), 0, 14, out, 0);
        // toString(16) drops leading zeros, so this matches only while the first output byte is at
        // least 0x10.
        assertEquals("45a01f645fc35b383552544b9bf5", new BigInteger(1, out).toString(16));
        try {
            // RC4 requested through a device list with no Java implementation must be refused.
            JSAFE_SymmetricCipher.getInstance("RC4", "Native");
            fail("device without Java accepted");
        } catch (JSAFE_UnimplementedException expected) {
        }
    }
}
