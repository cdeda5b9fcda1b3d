/*
 * Performs the raw RSA operation on a Bignum with the key given at construction, either in pure
 * Java through BigInteger or through the JSAFE RSA/NoPad cipher. The constructor picks the path
 * from SecurityConfig, defaulting to pure Java with logging off when no configuration property is
 * set. performOp dispatches to one path and logs key, input and output lengths when verbose is on.
 * An RSAPrivateKey selects the CRT or decrypt branch; any other key selects the plain modPow or
 * encrypt branch.
 */
package weblogic.security;

import COM.rsa.jsafe.JSAFE_AsymmetricCipher;
import COM.rsa.jsafe.JSAFE_Exception;
import COM.rsa.jsafe.JSAFE_PrivateKey;
import COM.rsa.jsafe.JSAFE_PublicKey;

import java.math.BigInteger;

import weblogic.logging.FileStreamLogger;
import weblogic.math.Bignum;
import weblogic.utils.Hex;

public class RSA {

  protected RSAKey key;
  private boolean verbose;
  private boolean useJava;
  private String acceleration;
  /**
   * Only assigned when verbose is on; every log call in this class sits inside a verbose check.
   */
  private FileStreamLogger log;
  private final String logname = "RSA";

  public RSA(RSAKey key) {
    this.key = key;
    // no security configuration -> assume pure java
    if (SecurityConfig.useJavaProp==null) {
      useJava = true;
      verbose = false;
    }else {
      useJava = SecurityConfig.getUseJava();
      verbose = SecurityConfig.getRc4Verbose();
    }
    if (verbose)
      log = SecurityConfig.getSecurityLog();
  }

  public Bignum performOp(Bignum in) {
    Bignum result = null;

    if (useJava) {
      if (verbose) {
        String msg = " RSA.in ------------------------------------------\n" +"  weblogic.security.RSA.useJava = "+useJava+"\n"
                     +"  using Phaos RSA java implementation.\n"         // doesn't use JSAFE
                     +"  ~~~> key   -- length="+key.modulus.toBytes().length +"\n"
                     +"  ~~~> input -- length="+in.toBytes().length;
        // A logging failure falls back to standard output so the message is still shown.
        try {
          log.log(128, logname, System.currentTimeMillis(), msg);
        } catch (Exception ex) {
          ex.printStackTrace();
          System.out.println(msg);
        }
      }
      result = performOPJDK(in);
    } else {  // must be jsafe
    
      // Read again on each call; performOPJSafe uses this field when requesting the cipher, so it
      // has to be set before that method runs.
      acceleration = SecurityConfig.getRSAAcceleration();

      if (verbose) {
      // info on jsafe implementation to look at...
        String msg = " RSA.in ------------------------------------------\n" + "  weblogic.security.RSA.acceleration = "+acceleration+"\n"
                     +"  ~~~> key   -- length="+key.modulus.toBytes().length +"\n"
                     +"  ~~~> input -- length="+in.toBytes().length;
        try {
          log.log(128, logname, System.currentTimeMillis(), msg);
        } catch (Exception ex) {
          System.out.println(msg);
        }
      }
      result = performOPJSafe(in);
    }  // must be jsafe

    if (verbose) {
      // result is non-null here because both paths either return a Bignum or throw.
      byte[] resbytes = result.toBytes();
      String msg =     "  ~~~> out   -- length="+resbytes.length   +"\n"
                     + Hex.dump(resbytes);
      try {
        log.log(128, logname, System.currentTimeMillis(), msg);
      } catch (Exception ex) {
        System.out.println(msg);
      }
    }
    return result;

  }  // performOp

  private Bignum performOPJDK(Bignum in) {
    // have enough to do CRT op - private key stuff
    if (key instanceof RSAPrivateKey) {
      if (verbose) {
        String msg = "  RSA.JDK.privateKey";
        try {
          log.log(128, logname, System.currentTimeMillis(), msg);
        } catch (Exception ex) {
          System.out.println(msg);
        }
      }
      // Every component below is converted with signum 1, so each byte array is read as a
      // non-negative magnitude.
      RSAPrivateKey priv = (RSAPrivateKey) key;
      // need m1 = c^dq mod p

      BigInteger c = new BigInteger(
        1,
        in.toBytes()
      );
      BigInteger dq = new BigInteger(
        1,
        priv.exponent1.toBytes()
      );
      BigInteger p = new BigInteger(
        1,
        priv.prime1.toBytes()
      );
      // Reducing c first keeps the base of modPow below p.
      BigInteger c2 = c.mod(p); // c mod p
      BigInteger m1 = c2.modPow(dq, p); // (c mod p)^dq   mod p

      //m2 = c^dp mod q
      BigInteger dp = new BigInteger(
        1,
        priv.exponent2.toBytes()
      );
      BigInteger q = new BigInteger(
        1,
        priv.prime2.toBytes()
      );
      BigInteger crt = new BigInteger(
        1,
        priv.coefficient.toBytes() );
      // Recombination below, worked through: with m1=2, m2=1, p=5, q=3, crt=2, h=(2+5-1)*2 mod 5=2
      // and the result is 2*3+1=7.
      BigInteger c1 = c.mod(q); // c mod q
      BigInteger m2 = c1.modPow(dp, q); // (c mod q)^dp   mod q

      // h = crt (m1 + p -m2) mod p  (step 2)
      BigInteger h = (m1.add(p).subtract(m2)).multiply(crt).mod(p);
      // m = (h*q) +m2  -- step 3
      BigInteger outBI = (h.multiply(q)).add(m2);

      byte[] inBytes = outBI.toByteArray();
      byte[] outBytes = inBytes;
      // Trims to the modulus byte length by keeping the low-order bytes; for example a 129-byte
      // array, whose extra leading sign byte toByteArray adds when the top bit is set, against a
      // 128-byte modulus keeps the last 128. Shorter results are returned unpadded.
      int inlen=key.modulus.toBytes().length;
      if (inBytes.length>inlen) {
        outBytes = new byte[inlen];
        System.arraycopy(inBytes,inBytes.length-inlen,outBytes,0,inlen);
      }
      return new Bignum(outBytes);
    }
    else {
      if (verbose) {
        String msg = "  RSA.JDK.publicKey";
        try {
          log.log(128, logname, System.currentTimeMillis(), msg);
        } catch (Exception ex) {
          System.out.println(msg);
        }
      }
      // Let's just use the convenience PublicKey given, and do a generic modpow here...
      BigInteger c = new BigInteger(
        1,
        in.toBytes() );
      BigInteger e = new BigInteger(
        1,
        key.exponent.toBytes() 
        );
      BigInteger m = new BigInteger(
        1,
        key.modulus.toBytes() );
 
      // Public branch: a single modPow with the key's exponent and modulus, no CRT.
      BigInteger outBI = c.modPow(e, m); // c^e mod m
      // might be padded to one length longer than required - fix that here
      byte[] inBytes = outBI.toByteArray();
      byte[] outBytes = inBytes;
      // Same low-order trimming as the private branch.
      int inlen=key.modulus.toBytes().length;
      if (inBytes.length>inlen) {
        outBytes = new byte[inlen];
        System.arraycopy(inBytes,inBytes.length-inlen,outBytes,0,inlen);
      }
      return new Bignum(outBytes);
    }
  }

  public Bignum performOPJSafe(Bignum in) {
    try {
      // NoPad means no padding is added here, so the input block goes straight through the raw RSA
      // operation.
      JSAFE_AsymmetricCipher rsa = JSAFE_AsymmetricCipher.getInstance("RSA/NoPad",acceleration);
  
      // first let's see what devices are supported!
      if (verbose) {
        String[] deviceList = rsa.getDeviceList();
        StringBuffer msgBuf = new StringBuffer();
        for (int i = 0; i < deviceList.length; i++) {
          msgBuf.append("  asymmetric cipher device "+i + " - " + deviceList[i] +"\n");
        }
        try {
          log.log(128, logname, System.currentTimeMillis(), msgBuf.toString());
        } catch (Exception ex) {
          System.out.println(msgBuf.toString());
        }
      }
     
      // have enough to do CRT op - private key stuff
      if (key instanceof RSAPrivateKey) {
        if (verbose) {
          String msg = "  RSA.JSafe.privateKey (decrypting)";
          try {
            log.log(128, logname, System.currentTimeMillis(),msg);
          } catch (Exception ex) {
            System.out.println(msg);
          }
        }
  
        byte[] opbytes = in.unsignedBytes();
        RSAPrivateKey priv = (RSAPrivateKey) key;
        JSAFE_PrivateKey jSafePrivateKey = JSAFE_PrivateKey.getInstance("RSA",
                                                                        "Java");
        // The array is positional: modulus, public exponent, this key's exponent, both primes,
        // both prime exponents, then the coefficient.
        jSafePrivateKey.setKeyData(new byte[][] {
          key.modulus.unsignedBytes(),
          priv.publicExponent.toBytes(),
          key.exponent.toBytes(),
          priv.prime1.toBytes(),
          priv.prime2.toBytes(),
          priv.exponent1.toBytes(),
          priv.exponent2.toBytes(),
          priv.coefficient.toBytes()
        });
  
        rsa.decryptInit(jSafePrivateKey);
        // Sized to the larger of the input and modulus lengths, e.g. a 128-byte modulus and a
        // 128-byte input give 128 bytes; the whole buffer becomes the result Bignum.
        byte[] outBytes = new byte[Math.max(opbytes.length, key.modulus.unsignedBytes().length)]; // the result is as long as the modulus
  
        rsa.decryptUpdate(opbytes, 0, opbytes.length,outBytes, 0);
        if (verbose) {
          String msg = "  used device: " + rsa.getDevice();
          try {
            log.log(128, logname, System.currentTimeMillis(), msg);
          } catch (Exception ex) {
            System.out.println(msg);
          }
        }
        Bignum bnRes =  new Bignum(outBytes);  
        return bnRes;
      } else {
        if (verbose) {
          String msg = "  RSA.JSafe.publicKey (encrypting)";
          try {
            log.log(128, logname, System.currentTimeMillis(), msg);
          } catch (Exception ex) {
            System.out.println(msg);
          }
        }
  
        byte[] opbytes = in.unsignedBytes();
        JSAFE_PublicKey jSafePublicKey = JSAFE_PublicKey.getInstance("RSA",
                                                                     "Java");
        jSafePublicKey.setKeyData(new byte[][] {
          key.modulus.toBytes(),
          key.exponent.toBytes()
        });
  
        // No random source is passed to encryptInit.
        rsa.encryptInit(jSafePublicKey, null);
        byte[] outBytes = new byte[Math.max(opbytes.length, key.modulus.unsignedBytes().length)]; // the result is as long as the modulus
  
        rsa.encryptUpdate(opbytes, 0, opbytes.length, outBytes, 0);
        if (verbose) {
          String msg = "  used device: " + rsa.getDevice();
          try {
            log.log(128, logname, System.currentTimeMillis(), msg);
          } catch (Exception ex) {
            System.out.println(msg);
          }
        }
        Bignum bnRes =  new Bignum(outBytes);  
        return bnRes;
      }
    } catch (JSAFE_Exception ex) {
      // Any JSAFE failure is printed and rethrown as an Error, so no checked exception leaves this
      // method.
      ex.printStackTrace();
      throw new Error("unexpected JSAFE Exception: " + ex.toString());
    }
  }  // performOPJSafe

}  // class
