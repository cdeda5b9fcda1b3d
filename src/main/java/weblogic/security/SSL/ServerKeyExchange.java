/*
 * Builds, writes, reads and checks the server's key-exchange handshake message in one of two
 * forms: Diffie-Hellman values (prime p, generator g and the server's public value gx) or an RSA
 * modulus and exponent signed with the server certificate's private key. The sender picks the form
 * by constructor: the dhType constructor fills the DH fields, while the SSLState constructor loads
 * an exportable RSA key and leaves p null. output() picks its layout by whether p is null, but
 * input() and toString() pick by the current cipher suite's keyExchange code, where 2 means DH.
 * The RSA signature covers client random, server random, modulus and exponent, hashed with both
 * MD5 and SHA, and verifySignature recomputes those hashes on the receiving side.
 */
package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.math.Bignum;
import weblogic.security.Cipher;
import weblogic.security.CipherException;
import weblogic.security.CoderException;
import weblogic.security.DiffieHellman;
import weblogic.security.DigestOutputStream;
import weblogic.security.MessageDigest;
import weblogic.security.MessageDigestUtils;
import weblogic.security.NullOutputStream;
import weblogic.security.RSAKey;
import weblogic.security.RSAPrivateKey;
import weblogic.security.RSAPublicKey;
import weblogic.security.RSApkcs1;
import weblogic.security.RandomBitsSource;
import weblogic.security.Utils;
import weblogic.security.WLMessageDigest;

/**
  *   Implements the ServerKeyExchange messages used in the handshake
  *
  */
class ServerKeyExchange extends HandshakeMessage
{
  // SSL state
  SSLState state;

  // common parameters
  public Biguint p;             // prime modulus
  public Biguint g;             // generator

  /**
   * Server's DH public value: taken from dh.myValue() on the sending side, read from the stream on
   * the receiving side.
   */
  public Biguint gx;
  /**
   * Holds the DH key state; only the dhType constructor sets it, and preMasterSecret depends on
   * it.
   */
  public DiffieHellman dh;

  // RSA-specific parameters
  public Biguint modulus;
  /**
   * RSA public exponent; with modulus it is both sent and hashed into the signature.
   */
  public Biguint exponent;

  /**
   * Random source handed to DiffieHellman; comes from the argument or from state.rng.
   */
  public RandomBitsSource rbs;
  /**
   * Encoded prime that the dhType constructor parses into p; its layout must match what
   * Biguint.input reads.
   */
  static byte[] pBits = new byte[] { (byte)0x01, (byte)0x00, // 2048 bits in length: the RFC 3526 group 14 prime (generator 2)
              (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
              (byte)0xff, (byte)0xff, (byte)0xc9, (byte)0x0f, (byte)0xda, (byte)0xa2,
              (byte)0x21, (byte)0x68, (byte)0xc2, (byte)0x34, (byte)0xc4, (byte)0xc6,
              (byte)0x62, (byte)0x8b, (byte)0x80, (byte)0xdc, (byte)0x1c, (byte)0xd1,
              (byte)0x29, (byte)0x02, (byte)0x4e, (byte)0x08, (byte)0x8a, (byte)0x67,
              (byte)0xcc, (byte)0x74, (byte)0x02, (byte)0x0b, (byte)0xbe, (byte)0xa6,
              (byte)0x3b, (byte)0x13, (byte)0x9b, (byte)0x22, (byte)0x51, (byte)0x4a,
              (byte)0x08, (byte)0x79, (byte)0x8e, (byte)0x34, (byte)0x04, (byte)0xdd,
              (byte)0xef, (byte)0x95, (byte)0x19, (byte)0xb3, (byte)0xcd, (byte)0x3a,
              (byte)0x43, (byte)0x1b, (byte)0x30, (byte)0x2b, (byte)0x0a, (byte)0x6d,
              (byte)0xf2, (byte)0x5f, (byte)0x14, (byte)0x37, (byte)0x4f, (byte)0xe1,
              (byte)0x35, (byte)0x6d, (byte)0x6d, (byte)0x51, (byte)0xc2, (byte)0x45,
              (byte)0xe4, (byte)0x85, (byte)0xb5, (byte)0x76, (byte)0x62, (byte)0x5e,
              (byte)0x7e, (byte)0xc6, (byte)0xf4, (byte)0x4c, (byte)0x42, (byte)0xe9,
              (byte)0xa6, (byte)0x37, (byte)0xed, (byte)0x6b, (byte)0x0b, (byte)0xff,
              (byte)0x5c, (byte)0xb6, (byte)0xf4, (byte)0x06, (byte)0xb7, (byte)0xed,
              (byte)0xee, (byte)0x38, (byte)0x6b, (byte)0xfb, (byte)0x5a, (byte)0x89,
              (byte)0x9f, (byte)0xa5, (byte)0xae, (byte)0x9f, (byte)0x24, (byte)0x11,
              (byte)0x7c, (byte)0x4b, (byte)0x1f, (byte)0xe6, (byte)0x49, (byte)0x28,
              (byte)0x66, (byte)0x51, (byte)0xec, (byte)0xe4, (byte)0x5b, (byte)0x3d,
              (byte)0xc2, (byte)0x00, (byte)0x7c, (byte)0xb8, (byte)0xa1, (byte)0x63,
              (byte)0xbf, (byte)0x05, (byte)0x98, (byte)0xda, (byte)0x48, (byte)0x36,
              (byte)0x1c, (byte)0x55, (byte)0xd3, (byte)0x9a, (byte)0x69, (byte)0x16,
              (byte)0x3f, (byte)0xa8, (byte)0xfd, (byte)0x24, (byte)0xcf, (byte)0x5f,
              (byte)0x83, (byte)0x65, (byte)0x5d, (byte)0x23, (byte)0xdc, (byte)0xa3,
              (byte)0xad, (byte)0x96, (byte)0x1c, (byte)0x62, (byte)0xf3, (byte)0x56,
              (byte)0x20, (byte)0x85, (byte)0x52, (byte)0xbb, (byte)0x9e, (byte)0xd5,
              (byte)0x29, (byte)0x07, (byte)0x70, (byte)0x96, (byte)0x96, (byte)0x6d,
              (byte)0x67, (byte)0x0c, (byte)0x35, (byte)0x4e, (byte)0x4a, (byte)0xbc,
              (byte)0x98, (byte)0x04, (byte)0xf1, (byte)0x74, (byte)0x6c, (byte)0x08,
              (byte)0xca, (byte)0x18, (byte)0x21, (byte)0x7c, (byte)0x32, (byte)0x90,
              (byte)0x5e, (byte)0x46, (byte)0x2e, (byte)0x36, (byte)0xce, (byte)0x3b,
              (byte)0xe3, (byte)0x9e, (byte)0x77, (byte)0x2c, (byte)0x18, (byte)0x0e,
              (byte)0x86, (byte)0x03, (byte)0x9b, (byte)0x27, (byte)0x83, (byte)0xa2,
              (byte)0xec, (byte)0x07, (byte)0xa2, (byte)0x8f, (byte)0xb5, (byte)0xc5,
              (byte)0x5d, (byte)0xf0, (byte)0x6f, (byte)0x4c, (byte)0x52, (byte)0xc9,
              (byte)0xde, (byte)0x2b, (byte)0xcb, (byte)0xf6, (byte)0x95, (byte)0x58,
              (byte)0x17, (byte)0x18, (byte)0x39, (byte)0x95, (byte)0x49, (byte)0x7c,
              (byte)0xea, (byte)0x95, (byte)0x6a, (byte)0xe5, (byte)0x15, (byte)0xd2,
              (byte)0x26, (byte)0x18, (byte)0x98, (byte)0xfa, (byte)0x05, (byte)0x10,
              (byte)0x15, (byte)0x72, (byte)0x8e, (byte)0x5a, (byte)0x8a, (byte)0xac,
              (byte)0xaa, (byte)0x68, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
              (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff };

/**
     * Construct a server key exchange message, for now,
     * generate random web key material
     */
    public ServerKeyExchange(RandomBitsSource rbs, boolean dhType, SSLState state) {
      this.state = state;
      this.rbs = rbs;

      // With dhType set, the message carries DH values built from the fixed prime.
      if (dhType) {

        p = new Biguint();
        try {
          // Parses the encoded prime into p.
          p.input(new ByteArrayInputStream(pBits));
        }
        catch (IOException e) {
        }
        // Generator 2, which together with p and rbs creates the DiffieHellman state.
        g = new Biguint(2);
        dh = new DiffieHellman(p.val, g.val, this.rbs);
        // The public value is what the peer needs to derive the shared secret.
        gx = new Biguint(dh.myValue());
      }
      else {
        // initialize all with whatever for now
        p = new Biguint();
        // The non-DH branch still leaves p non-null, so output() takes the DH layout for these
        // empty values.
        g = new Biguint();
        gx = new Biguint();
      }
    }

    /**
     * Construct from an SSLState
     */
    public ServerKeyExchange(SSLState state) throws IOException {
      this.state = state;
      this.rbs = state.rng;

      // The exportable key is kept for getPrivateKey, and its modulus and public exponent become
      // the values sent and signed; p stays null so output() writes the RSA layout.
      pk = (RSAPrivateKey)this.state.params.getExportableKey();
      modulus = new Biguint(((RSAKey)pk).getModulus());
      exponent = new Biguint(pk.getPublicExponent());
    }

    /**
     * Get MD5 hash for computation
     */
    private MessageDigest getMD5() throws IOException {
      // Hashes client random, server random, modulus and exponent in that order into a discarding
      // stream; verifySignature hashes the same fields in the same order, so changing either side
      // breaks verification.
      DigestOutputStream dos =
        new DigestOutputStream(new NullOutputStream(),
          WLMessageDigest.getInstance("MD5"));

      state.clientRandom.output(dos);
      state.serverRandom.output(dos);
      modulus.output(dos);
      exponent.output(dos);

      return dos.getMessageDigest();
    }

    /**
     * Get SHA hash for computation
     */
    private MessageDigest getSHA() throws IOException {
      // Same fields and order as getMD5, but with SHA, giving a 20-byte digest.
      DigestOutputStream dos =
        new DigestOutputStream(new NullOutputStream(),
          WLMessageDigest.getInstance("SHA"));

      state.clientRandom.output(dos);
      state.serverRandom.output(dos);
      modulus.output(dos);
      exponent.output(dos);

      return dos.getMessageDigest();
    }

  //
  // RSA-specific routines
  //
  private RSAPrivateKey pk;

  private byte[] getEncryptedDigest()
    throws IOException
  {
    RSApkcs1 pkcs1;

    // 16 MD5 bytes at offset 0, then 20 SHA bytes at offset 16, for 36 in total.
    byte[] h = new byte[36];        // MD5 hash followed by SHA hash

    System.arraycopy(getMD5().digest(), 0, h, 0, 16);
    System.arraycopy(getSHA().digest(), 0, h, 16, 20);


    try {
      pkcs1 = new RSApkcs1();
      ((Cipher)pkcs1).setEncryptionKey(state.serverCert.getPrivateKey());
      // Signs by PKCS#1 encryption under the server certificate's private key, not under pk.
      return pkcs1.encrypt(h);
    }
    catch (CoderException e) {
      // A coding failure here counts as an internal assertion failure, not an I/O error.
      throw new weblogic.utils.AssertionError(e);
    }
  }

    /**
     * Pack this object's byte values into bytes and write them to
     * an output stream.
     *
     * @param ostream the OutputStream to write to
     */
    public void output( OutputStream ostream )
        throws java.io.IOException
    {
      if (p != null) { // it's a DH exchange

        // The 24-bit length excludes its own 3 bytes, which length() counts; if p, g and gx report
        // 258, 1 and 256 bytes, length() is 518 and 515 is written.
        Utils.output24bit(length() - 3, ostream);

        p.output(ostream);
        g.output(ostream);
        gx.output(ostream);

      }
      else { // RSA

        // The RSA body is buffered first because its 24-bit length must be written before it and
        // is only known after signing.
        byte[] signature = getEncryptedDigest();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        modulus.output(bos);
        exponent.output(bos);

        // Signature length goes out as a 16-bit prefix, matching the inputShort read in input().
        Utils.outputShort((short)signature.length, bos);
        bos.write(signature);

        byte[] ret = bos.toByteArray();
        Utils.output24bit(ret.length, ostream);
        ostream.write(ret);
      }
    }

    /**
     * Read the bytes and create the signature.
     *
     * @param istream The input stream to read from.
     */
    public void input( InputStream istream )
        throws java.io.IOException
    {
      // message length is read but not needed
      Utils.input24bit( istream );

// Chooses by cipher suite code rather than by p; the 24-bit length read before it is discarded.
if (state.currentCS.keyExchange == 2) { // Diffie-Hellman key exchange
      // Reads into the existing p, g and gx, so these must already be non-null.
      p.input(istream);
      g.input(istream);
      gx.input(istream);
}
else { // RSA key exchange

      // Fresh values are needed because the SSLState constructor is not used on this side.
      modulus = new Biguint();
      exponent = new Biguint();
      modulus.input(istream);
      exponent.input(istream);

      // The signature comes as a 2-byte length followed by that many bytes; it is then checked
      // against the hashes of the values just read.
      byte[] signature = new byte[Utils.inputShort(istream)];
      Utils.inputByteArray(signature, istream);

      // Verify signature
      verifySignature(signature);
}
    }

  /**
     * Report the number of bytes in this message.
     *
     * @return the number of bytes.
     */
  public int length() {
    // Three header bytes plus the encoded DH values; needs p, g and gx all set.
    return(3 + p.length()+ g.length() + gx.length());
  }

  public byte[] preMasterSecret(ClientKeyExchange cke) {
    // Combines the client's public value with the held DH state, so it needs dh from the dhType
    // constructor.
    Bignum pms = dh.getKey(cke.gx.val);
    // The Biguint wrapper turns the shared value into bytes for the caller.
    return (new Biguint(pms)).toByteArray();
  }

  public String toString() {
    // Uses the same code-2 test as input().
    if (state.currentCS.keyExchange == 2) // Diffie-Hellman key exchange
      return("p = " + p + ", g = " + g + ", gx = " + gx + ", dh = " + dh);
    else // RSA key exchange
      return("modulus = " + modulus + ", exponent = " + exponent);
  }

  void verifySignature(byte[] signature)
    throws IOException
  {

    RSApkcs1 pkcs1;

    // Recomputes the MD5 hash over the received values, using the same fields and order as getMD5.
    DigestOutputStream dos =
      new DigestOutputStream(new NullOutputStream(), WLMessageDigest.getInstance("MD5"));

    state.clientRandom.output(dos);
    state.serverRandom.output(dos);
    modulus.output(dos);
    exponent.output(dos);

    // Same fields again, hashed with SHA.
    DigestOutputStream sos =
      new DigestOutputStream(new NullOutputStream(), WLMessageDigest.getInstance("SHA"));

    state.clientRandom.output(sos);
    state.serverRandom.output(sos);
    modulus.output(sos);
    exponent.output(sos);

    try {
      pkcs1 = new RSApkcs1();
      ((Cipher)pkcs1).setDecryptionKey(state.serverCert.getPublicKey());
      // Decrypting with the certificate's public key should give 16 MD5 bytes followed by 20 SHA
      // bytes.
      byte[] decrypted = pkcs1.decrypt(signature);
      ByteArrayInputStream bis = new ByteArrayInputStream(decrypted);

      byte[] retrievedMD5 = new byte[16];
      byte[] retrievedSHA = new byte[20];

      Utils.inputByteArray(retrievedMD5, bis);
      Utils.inputByteArray(retrievedSHA, bis);

      // A mismatch in either hash rejects the signature.
      if (!MessageDigestUtils.isEqual(dos.getMessageDigest().digest(), retrievedMD5)
       || !MessageDigestUtils.isEqual(sos.getMessageDigest().digest(), retrievedSHA)) {
        throw new CipherException("Invalid signature");
      }

    }
    catch (CoderException e) {
      // fatal alert, handshake failure
      state.socket.sendAlert(2, 40);
      // After the fatal alert (level 2, code 40), the socket is aborted with this exception and
      // the same exception is rethrown so the caller also sees the failure.
      IOException ioe = new IOException(e.toString());
      state.socket.abort(ioe);
      throw ioe;
    }
  }

  public RSAPublicKey getPublicKey() {
    // Built from the modulus and exponent received in input(), or from those set by the SSLState
    // constructor.
    return new RSAPublicKey(modulus.val, exponent.val);
  }

  RSAPrivateKey getPrivateKey() {
    // Null unless the SSLState constructor was used.
    return pk;
  }

}
