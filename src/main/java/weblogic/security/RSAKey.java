/*
 * Holds an RSA modulus and exponent and keeps them in step with the inherited key bytes, which
 * hold their ASN.1 encoding: a structure header followed by two INTEGERs. setBytes parses new
 * bytes into the fields, setModulusExponent re-encodes the fields into the bytes, and input,
 * output and length read, write and size that encoding. Subclasses report whether the key is
 * public.
 */
package weblogic.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import weblogic.math.Bignum;
import weblogic.security.ASN1.ASN1Header;
import weblogic.security.ASN1.ASN1Utils;
import weblogic.utils.Hex;

public abstract class RSAKey extends Key implements Streamable {

  protected Bignum modulus;
  protected Bignum exponent;

  /** We could be given bytes with key contents or constructor could be given
   *  individual key components - and not just either public or private parts
   *  of key.
   */
  public RSAKey(byte[] k, Entity e, Date d) {
    super(k, e, d);
  }

  public RSAKey(Entity e, Date d) { this(new byte[0],e,d); }

  public RSAKey(byte[] k) { this(k,null,null); }
  
  /**
   * Calls no superclass constructor explicitly, so Key's no-argument constructor runs before the
   * fields are set and encoded.
   */
  public RSAKey(Bignum nIn, Bignum eIn) {
    setModulusExponent(nIn, eIn);
  }

  public RSAKey() { this(new byte[0],null,null); }

  public void setBytes(byte[] in) {
    super.setBytes(in);

    // Could also have handled errors here!
    if (super.keyBytes.length!=0) {
      try {
        this.input(new ByteArrayInputStream(super.keyBytes));
      } catch (IOException ex) {
        // malformed key bytes are ignored
      }
    }
  }
  
  public int modulusLength() { return Utils.length(modulus); }

  public Bignum getModulus() { return modulus; }

  public Bignum getExponent() { return exponent; }

  public void setModulusExponent(Bignum n, Bignum e) {
    modulus = n;
    exponent = e;
    try {
      ByteArrayOutputStream aos = new ByteArrayOutputStream();
      // The fields are assigned before encoding, so an encoding failure leaves them out of step
      // with keyBytes.
      output(aos);
      super.keyBytes = aos.toByteArray();
    } catch (IOException ex) {
      // keyBytes keep their previous value
    }
  }
  
  public void input(InputStream s) throws IOException {
    ASN1Header dummy = new ASN1Header();
    // Let's not bother to verify the type!
    dummy.input(s);
    // The first header read is the outer structure; this second one is the modulus INTEGER header,
    // which is passed to inputASN1Integer for the value. Neither tag is checked.
    dummy.input(s);
    modulus = ASN1Utils.inputASN1Integer(dummy,s);
    // Let's not bother to verify the type!
    dummy.input(s);
    exponent = ASN1Utils.inputASN1Integer(dummy,s);
  }

  public void output(OutputStream s) throws IOException {
    ASN1Header modulus = ASN1Utils.integerHeader(this.modulus);
    ASN1Header exponent = ASN1Utils.integerHeader(this.exponent);
    // The structure header is built over the summed totalLength of both integer headers, e.g. 132
    // + 5 = 137.
    ASN1Header dummy = ASN1Utils.structHeader(modulus.totalLength() +
                                              exponent.totalLength());
    dummy.output(s);
    modulus.output(s);
    ASN1Utils.outputASN1Integer(this.modulus,s);
    exponent.output(s);
    ASN1Utils.outputASN1Integer(this.exponent,s);
  }

  public int length() {
    ASN1Header modulus = ASN1Utils.integerHeader(this.modulus);
    ASN1Header exponent = ASN1Utils.integerHeader(this.exponent);
    // Repeats output's header computation without writing anything.
    return ASN1Utils.structHeader(modulus.totalLength() +
                                  exponent.totalLength()).totalLength();
  }

  public void initialize(InputStream s) throws KeyManagementException {
    try {
      this.input(s);
    } catch (IOException ex) {
      throw new KeyManagementException(ex.toString());
    }
  }

  public void save(OutputStream s) throws KeyManagementException {
    try {
      this.output(s);
    } catch (IOException ex) {
      throw new KeyManagementException(ex.toString());
    }
  }

  /**
   * Read once per instance at construction; when true, toString adds hex dumps of both values.
   */
  private final boolean verbose = // println entire keys
                SecurityConfig.getRSAVerbose();

  public String toString() {

    StringBuffer buf = new StringBuffer();

    // Requires modulus and exponent to be set.
    buf.append(" modulus length="+modulus.toBytes().length);
    if (verbose)
      buf.append("\n"+Hex.dump(modulus.toBytes()));
    buf.append(" exponent length="+exponent.toBytes().length);
    if (verbose)
     buf.append("\n"+Hex.dump(exponent.toBytes()));
    return buf.toString();
  }

  abstract public boolean isPublic();

}  // class
