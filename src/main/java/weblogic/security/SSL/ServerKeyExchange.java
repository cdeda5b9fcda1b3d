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

  public Biguint gx;
  public DiffieHellman dh;

  // RSA-specific parameters
  public Biguint modulus;
  public Biguint exponent;

  public RandomBitsSource rbs;
  /**
   * Read through Biguint.input, so it must stay in the length-prefixed form that input expects.
   */
  static byte[] pBits = new byte[] { (byte)0x00, (byte)0x40, // 512 bits in length
              (byte)0xdb, (byte)0x1c, (byte)0x5b, (byte)0x3e, (byte)0x6d, (byte)0x33,
              (byte)0x7b, (byte)0x21, (byte)0xd0, (byte)0x20, (byte)0x58, (byte)0xc9,
              (byte)0x16, (byte)0x86, (byte)0x45, (byte)0x26, (byte)0x07, (byte)0x75,
              (byte)0xb1, (byte)0x0c, (byte)0x7e, (byte)0x3f, (byte)0x5d, (byte)0x5d,
              (byte)0x8e, (byte)0xe4, (byte)0x1a, (byte)0x8d, (byte)0xf4, (byte)0x61,
              (byte)0xee, (byte)0xeb, (byte)0x9c, (byte)0x28, (byte)0x38, (byte)0x87,
              (byte)0x83, (byte)0x5f, (byte)0x22, (byte)0xf0, (byte)0xc8, (byte)0x96,
              (byte)0x65, (byte)0x3c, (byte)0xda, (byte)0x16, (byte)0xf5, (byte)0xb5,
              (byte)0x69, (byte)0xe4, (byte)0xda, (byte)0x66, (byte)0x59, (byte)0xf0,
              (byte)0x02, (byte)0x32, (byte)0x27, (byte)0xee, (byte)0x57, (byte)0x70,
              (byte)0x3d, (byte)0x73, (byte)0x54, (byte)0xf7 };

/**
     * Construct a server key exchange message, for now,
     * generate random web key material
     */
    public ServerKeyExchange(RandomBitsSource rbs, boolean dhType, SSLState state) {
      this.state = state;
      this.rbs = rbs;

      // DH: generator 2 over the fixed prime; gx is this side's public value.
      if (dhType) {

        p = new Biguint();
        try {
          p.input(new ByteArrayInputStream(pBits));
        }
        catch (IOException e) {
        }
        g = new Biguint(2);
        dh = new DiffieHellman(p.val, g.val, this.rbs);
        gx = new Biguint(dh.myValue());
      }
      else {
        // initialize all with whatever for now
        p = new Biguint();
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

      // Leaves p null, so output takes the RSA path; the parameters sent come from the exportable
      // key.
      pk = (RSAPrivateKey)this.state.params.getExportableKey();
      modulus = new Biguint(((RSAKey)pk).getModulus());
      exponent = new Biguint(pk.getPublicExponent());
    }

    /**
     * Get MD5 hash for computation
     */
    private MessageDigest getMD5() throws IOException {
      DigestOutputStream dos =
        new DigestOutputStream(new NullOutputStream(),
          WLMessageDigest.getInstance("MD5"));

      // Fields are hashed in this order: client random, server random, modulus, exponent;
      // verifySignature must use the same order.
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

    // 16 bytes of MD5 plus 20 of SHA make 36.
    byte[] h = new byte[36];        // MD5 hash followed by SHA hash

    System.arraycopy(getMD5().digest(), 0, h, 0, 16);
    System.arraycopy(getSHA().digest(), 0, h, 16, 20);


    try {
      pkcs1 = new RSApkcs1();
      ((Cipher)pkcs1).setEncryptionKey(state.serverCert.getPrivateKey());
      return pkcs1.encrypt(h);
    }
    catch (CoderException e) {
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

        // length() includes the 3-byte header itself, so it is subtracted.
        Utils.output24bit(length() - 3, ostream);

        p.output(ostream);
        g.output(ostream);
        gx.output(ostream);

      }
      else { // RSA

        byte[] signature = getEncryptedDigest();
        // The RSA body is buffered first so its length is known for the 24-bit prefix.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        modulus.output(bos);
        exponent.output(bos);

        // The signature length goes out as a 2-byte short before the signature.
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

// The DH branch fills the existing p, g and gx, so the object must come from the first
// constructor; the RSA branch creates fresh values.
if (state.currentCS.keyExchange == 2) { // Diffie-Hellman key exchange
      p.input(istream);
      g.input(istream);
      gx.input(istream);
}
else { // RSA key exchange

      modulus = new Biguint();
      exponent = new Biguint();
      modulus.input(istream);
      exponent.input(istream);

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
    // Only meaningful for the DH form; with p null this throws.
    return(3 + p.length()+ g.length() + gx.length());
  }

  public byte[] preMasterSecret(ClientKeyExchange cke) {
    // Needs dh, which only the DH constructor sets.
    Bignum pms = dh.getKey(cke.gx.val);
    return (new Biguint(pms)).toByteArray();
  }

  public String toString() {
    if (state.currentCS.keyExchange == 2) // Diffie-Hellman key exchange
      return("p = " + p + ", g = " + g + ", gx = " + gx + ", dh = " + dh);
    else // RSA key exchange
      return("modulus = " + modulus + ", exponent = " + exponent);
  }

  void verifySignature(byte[] signature)
    throws IOException
  {

    RSApkcs1 pkcs1;

    // Recomputes both digests in the same order the sender used.
    DigestOutputStream dos =
      new DigestOutputStream(new NullOutputStream(), WLMessageDigest.getInstance("MD5"));

    state.clientRandom.output(dos);
    state.serverRandom.output(dos);
    modulus.output(dos);
    exponent.output(dos);

    DigestOutputStream sos =
      new DigestOutputStream(new NullOutputStream(), WLMessageDigest.getInstance("SHA"));

    state.clientRandom.output(sos);
    state.serverRandom.output(sos);
    modulus.output(sos);
    exponent.output(sos);

    try {
      pkcs1 = new RSApkcs1();
      ((Cipher)pkcs1).setDecryptionKey(state.serverCert.getPublicKey());
      byte[] decrypted = pkcs1.decrypt(signature);
      ByteArrayInputStream bis = new ByteArrayInputStream(decrypted);

      // The decrypted block must hold the MD5 digest first, then the SHA digest.
      byte[] retrievedMD5 = new byte[16];
      byte[] retrievedSHA = new byte[20];

      Utils.inputByteArray(retrievedMD5, bis);
      Utils.inputByteArray(retrievedSHA, bis);

      if (!MessageDigestUtils.isEqual(dos.getMessageDigest().digest(), retrievedMD5)
       || !MessageDigestUtils.isEqual(sos.getMessageDigest().digest(), retrievedSHA)) {
        throw new CipherException("Invalid signature");
      }

    }
    catch (CoderException e) {
      // fatal alert, handshake failure
      state.socket.sendAlert(2, 40);
      IOException ioe = new IOException(e.toString());
      state.socket.abort(ioe);
      throw ioe;
    }
  }

  public RSAPublicKey getPublicKey() {
    // Valid once modulus and exponent are set, by the RSA constructor or by reading an RSA
    // message.
    return new RSAPublicKey(modulus.val, exponent.val);
  }

  RSAPrivateKey getPrivateKey() {
    return pk;
  }

}
