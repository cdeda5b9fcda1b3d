package weblogic.security;

import static org.junit.Assert.*;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CipherTest {

    /** SSL's 3DES record cipher: EDE over three DES keys, CBC chaining carried across records. */
    @Test
    public void tripleDesCbcMatchesJdkAcrossRecords() throws Exception {
        byte[] key = new byte[24], iv = new byte[8], data = new byte[32];
        for (int i = 0; i < 24; i++) key[i] = (byte) (i * 7 + 1);
        for (int i = 0; i < 8; i++) iv[i] = (byte) (100 + i);
        for (int i = 0; i < 32; i++) data[i] = (byte) i;
        javax.crypto.Cipher jdk = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");
        jdk.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(iv));
        byte[] expect = jdk.doFinal(data);

        CipherCBC enc = new CipherCBC(new Cipher3EDE(new DES(), new DES(), new DES()));
        enc.setKey(new Key(key));
        enc.setIV(iv);
        byte[] c1 = enc.encrypt(data, 0, 16, true), c2 = enc.encrypt(data, 16, 16, true);
        assertArrayEquals(java.util.Arrays.copyOfRange(expect, 0, 16), c1);
        assertArrayEquals(java.util.Arrays.copyOfRange(expect, 16, 32), c2);

        CipherCBC dec = new CipherCBC(new Cipher3EDE(new DES(), new DES(), new DES()));
        dec.setKey(new Key(key));
        dec.setIV(iv);
        assertArrayEquals(java.util.Arrays.copyOfRange(data, 0, 16), dec.decrypt(c1, 0, 16, true));
        assertArrayEquals(java.util.Arrays.copyOfRange(data, 16, 32), dec.decrypt(c2, 0, 16, true));
        try {
            dec.decrypt(c1, 0, 5, true);
            fail("partial block accepted");
        } catch (CipherException expected) {
        }
    }

    /** The handshake hashes are finished on clones; the running hash must go on unchanged. */
    @Test
    public void digestCloneKeepsRunningState() throws Exception {
        MessageDigest md5 = new weblogic.security.provider.JavaMD5();
        md5.update("abc".getBytes("ASCII"));
        MessageDigest copy = (MessageDigest) md5.clone();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.toHexString(copy.digest()));
        md5.update("d".getBytes("ASCII"));
        assertEquals("e2fc714c4727ee9395f324cd2e7f331f", Utils.toHexString(md5.digest()));
        assertEquals("MD5", md5.getAlgorithm());
    }
}
