package weblogic.security;

import COM.rsa.jsafe.JSAFE_Exception;
import COM.rsa.jsafe.JSAFE_SecretKey;
import COM.rsa.jsafe.JSAFE_SymmetricCipher;

import weblogic.logging.FileStreamLogger;
import weblogic.utils.Hex;

public class RC4 extends StreamCipher {

   protected int[] state;
   protected int x, y;
   private boolean verbose;
  public boolean useJava;
  private String acceleration;
  private JSAFE_SymmetricCipher cryptor;
  private JSAFE_SecretKey secretkey;
  private FileStreamLogger log;

  private final String logname = "RC4";

  public RC4() throws CoderException {
    super();
  }

  public String algName() {
    return "RC4";
  }

  public void initialize(RandomBitsSource dummy, int numBits) {
    initialize();    // ignoring dummy and numBits
  }

  public void initialize() {

      useJava = SecurityConfig.getUseJava();
      verbose = SecurityConfig.getRc4Verbose();
      if (verbose) 
        log = SecurityConfig.getSecurityLog();

    if (useJava) {
      this.state = new int[256];
    } else {
      acceleration = SecurityConfig.getRC4Acceleration();
      if (verbose) {
      // info on jsafe implementation to look at...
        String msg = "RC4.init()  -- using native code with acceleration="+acceleration;
        try {
          log.log(128, logname, System.currentTimeMillis(), msg);
        } catch (Exception ex) {
          System.out.println(msg);
        }
      }

      try {
        cryptor = JSAFE_SymmetricCipher.getInstance("RC4",acceleration);
      } catch (JSAFE_Exception ex) {
        ex.printStackTrace();
        throw new Error("unexpected JSAFE Exception: " + ex.toString());
      }
     
    }  // not useJava

  }  // init


  public void setKey(Key key) {

    if (useJava) {
      int ns = 256;  // state size

      for(int i=0;i<ns;i++)
          this.state[i] = i;
          this.x = 0;
          this.y = 0;

      int j = 0;
      int bl = 0;
      byte[] keybuf = key.getBytes();
      int keybuf_len = keybuf.length;

      for (int i=0;i<ns;i++) {
          int a, b;
          a  = state[i];
          b  = (int) (keybuf[bl++]&0xff);
          j  = ((j + a + b) & 0xFF);
          state[i] = state[j];
          state[j] = a;
           if (bl==keybuf_len)
            bl=0;
          }  // for
    } else {  // must be jsafe then
      if (verbose) {
        String msg = "\n RC4.setKey  -- length=" + key.getBytes().length;
        try {
          log.log(128, logname, System.currentTimeMillis(), msg);
        } catch (Exception ex) {
          System.out.println(msg);
        }
      }

      try {
        secretkey = cryptor.getBlankKey();
        secretkey.setSecretKeyData(key.getBytes(), 0, key.keySize());
        cryptor.encryptInit(secretkey);
      } catch (JSAFE_Exception ex) {
        ex.printStackTrace();
        throw new Error("unexpected JSAFE Exception: " + ex.toString());
      }

    } // must be jsafe

  }  // setkey

  public void generateKey(RandomBitsSource dummy, int len) {
    byte[] keyBytes = new byte[len];
    dummy.randomBytes(keyBytes);
    setKey(new Key(keyBytes));
  }

  public void encryptOp(byte[] inbuf, int inoffset, byte[] outbuf, int outoffset){
      System.err.println("\u0007RC4 not implemented");
  }

  public void decryptOp(byte[] inbuf, int inoffset, byte[] outbuf, int outoffset){
      // RC4 decryption is the same operation as encryption
      encryptOp(inbuf, inoffset, outbuf, outoffset);
  } // decryptOp

  // Encrypts inlen bytes of inbuf into outbuf; decryption is the same operation
  public void encrypt(byte[] inbuf, int inoffset, int inlen, byte[] outbuf, int outoffset) {

    if (useJava) {
      int i;
      int i_SBi = this.x;
      int i_SBj = this.y;

      for(i=inoffset; i<inoffset+inlen; i++) {
          int b;

          i_SBi = ((i_SBi+1) & 0xFF);
          b = this.state[i_SBi];

          i_SBj = ((i_SBj+b) & 0xFF);
          this.state[i_SBi] = this.state[i_SBj]; //Swap state[i_SBi] with state[i_SBj];
          this.state[i_SBj] = b;

          int t = ((this.state[i_SBi]+this.state[i_SBj]) & 0xFF);

          outbuf[outoffset] = (byte) (this.state[t]^inbuf[i]);
          outoffset++;
      }
      this.x = i_SBi;
      this.y = i_SBj;
      return;
    } else {

      try {
        int bsize;
        bsize = cryptor.getOutputBufferSize(inlen);
        byte[] outBuf = new byte[bsize];
        bsize = cryptor.encryptUpdate(inbuf, inoffset, inlen, outBuf, 0);
        System.arraycopy(outBuf,0,outbuf,outoffset,bsize);
        if (verbose) {
          String msg = "+++++++++++++++++++++++++++++++++++++\n"+" RC4.encrypt" + " - in len="+inlen+ "\n" + Hex.dump(inbuf)
                       + " - out len="+outbuf.length +"\n" + Hex.dump(outbuf)+ "+++++++++++++++++++++++++++++++++++++";
          try {
            log.log(128, logname, System.currentTimeMillis(), msg);
          } catch (Exception ex) {
            System.out.println(msg);
          }
        } // verbose
      } catch (JSAFE_Exception ex) {
        ex.printStackTrace();
        throw new Error("unexpected JSAFE Exception: " + ex.toString());
      }
    } // jsafe

  }

  public byte[] encrypt(byte[] inbuf, int inOffset, int inLength, boolean noLog) {
    byte[] rc = new byte[inLength];
    encrypt(inbuf, inOffset, inLength, rc, 0);
    return rc;
  }

  public byte[] decrypt(byte[] inbuf, int inOffset, int inLength, boolean noLog) {
    return encrypt(inbuf, inOffset, inLength, noLog);
  }

} // class
