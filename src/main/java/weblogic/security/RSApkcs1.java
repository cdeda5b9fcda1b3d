/*
 * Wraps an RSA operation in PKCS#1 v1.5 block padding. encrypt builds a block of k bytes, where k
 * is the modulus length in bytes, laid out as 00, block type, padding, 00, data; it then runs RSA
 * on the block and left-pads the result to k bytes. decrypt runs RSA on a k-byte input, checks the
 * recovered header, skips the padding and returns what follows the zero separator. Keys come from
 * the inherited encryptionKey and decryptionKey fields. initialize must set the random source
 * before a public-key encrypt, because that path draws padding bytes from it.
 */
package weblogic.security;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import weblogic.math.Bignum;
import weblogic.utils.Hex;

public class RSApkcs1 extends Cipher
{
    protected RandomBitsSource rbs;

    public RSApkcs1() throws CoderException
    {
    }

    /**
    The ciphertext block-size generated from this cipher
    */
    public int blockSize() { return 0; }

    public void generateKeys(RandomBitsSource drbs, int ks)
    {
    }

    public void encryptOp(byte[] in, int inOffset, byte[] out, int outOffset)
            throws CipherException
    {
        throw new CipherException("encryptOp illegally used with RSApkcs1");
    }
    public void decryptOp(byte[] in, int inOffset, byte[] out, int outOffset)
            throws CipherException
    {
        throw new CipherException("decryptOp illegally used with RSApkcs1");
    }

    public void initialize(RandomBitsSource rbs, int keyLengthInBits)
    {
        this.rbs = rbs;
    }

    public byte[] encrypt(byte[] data) throws CipherException
    {
        try {
            RSAKey rsk = (RSAKey)encryptionKey;
            int k = Utils.length(rsk.modulus);
            // The 11 reserved bytes are two header bytes, at least eight padding bytes and one
            // zero separator, so a 128-byte modulus takes at most 117 data bytes.
            if ( data.length > k-11 )
              throw new CipherException("Data too long: "+data.length+" > "+(k-11));
            byte[] buf = new byte[k];
            buf[0] = 0;
            buf[1] = (byte)(rsk.isPublic() ? 2 : 1);
            // Padding fills indexes 2 through k-2-data.length, which is k-3-data.length bytes.
            // With k=128 and 100 data bytes, indexes 2 to 26 are padding, the separator is at 27
            // and the data starts at 28.
            for ( int i = 2; i < (k-1)-data.length; i++ )
            {
                // Block type 1 (private key) pads with 0xff; block type 2 (public key) pads with
                // random bytes.
                if ( buf[1] == 1 ) {
                    buf[i] = (byte)0xff;
                }
                else {
                    // Make buf[i] be a nonzero random byte
                    byte b = rbs.randomByte();
                    // A zero pad byte would be read as the separator by decrypt, so zero draws are
                    // rejected.
                    while ( b == 0 )
                        b = rbs.randomByte();
                    buf[i] = b;
                }
            }
            buf[k-1-data.length] = 0;
            System.arraycopy(data, 0, buf, k-data.length, data.length);
            Bignum oldin = Utils.inputBignum
                (k, new ByteArrayInputStream(buf));
            RSA rsa = new RSA(rsk);
            Bignum bignout = rsa.performOp(oldin);
            byte[] out = bignout.toBytes();
            // left-pad the result to the modulus length
            byte[] outbuf = new byte[k];
            // A shorter result is front-filled with zeros; a result one byte longer is accepted
            // only when its first byte is zero, which is then dropped.
            if ( (out.length <= k) )
             {
               int outerLen = k-out.length;
               for ( int i = 0; i < outerLen; i++ )
                 outbuf[i] = 0;
               System.arraycopy(out, 0, outbuf, k-out.length, out.length);
             }
             else if ( out[0] == 0 && out.length-k == 1 )
            {
              System.arraycopy(out, 1, outbuf, 0, k);
            }
            else
              throw new CipherException("out: "+out.length+" outbuf: "+outbuf.length+" k: "+k+" out[0] = "+(int)out[0]);
            return outbuf;
        } catch ( IOException e ) {
            throw new CipherException(e.toString());
        }
    }

    /**
     * Read once per instance when it is constructed; it is false if the property has not been
     * declared.
     */
    private final boolean verbose = SecurityConfig.getRSAVerbose();



    public byte[] decrypt(byte[] data) throws CipherException
    {
        try {
            RSAKey rsk = (RSAKey)decryptionKey;
            int k = Utils.length(rsk.modulus);
            rsk.modulus.unsignedBytes();
            // The ciphertext must be exactly one modulus length long.
            if ( data.length != k )
              throw new CipherException("Incorrect block length "+data.length+" (modulus length "+k+")");
            Bignum oldin = Utils.inputBignum(k, new ByteArrayInputStream(data));
            Bignum bignout = new RSA(rsk).performOp(oldin);

            if(verbose){
                System.out.println("   RSApkcs1.in.length  ="+oldin.toBytes().length);
                System.out.println("   RSApkcs1.out.length ="+bignout.toBytes().length);

            }

            byte[] out = bignout.toBytes();
            byte[] buf = new byte[k];
            if ( (out.length > k) )
            {
              		if(verbose) {
	                   System.out.println("   RSApkcs1"+
                                     "  eb len-"+k+"\n"+
                                     "             in    -\n"+Hex.dump(oldin.toBytes())+
                                     "            out len-"+out.length+"\n"+
                                     "            out    -\n"+Hex.dump(out));
                    }
                    throw new CipherException("Incorrect encrypted block");
                  }
            // Left-padding to k bytes restores the leading 00 that toBytes drops, so the fixed
            // offsets below line up.
            for ( int i = 0; i < k-out.length; i++ )
                buf[i] = 0;
            System.arraycopy(out, 0, buf, k-out.length, out.length);
            if ( buf[0] != 0 )
              	throw new CipherException("Incorrect encrypted block");
            int x=2;
            // Type 1 blocks are accepted only with a public key and type 2 blocks only with a
            // private key, which mirrors the choice made in encrypt.
            switch( buf[1] ) {
              case 1:
                if ( !rsk.isPublic() )
                  throw new CipherException("Incorrect encrypted block");
                while ( x < k && (buf[x] & 0xff) == 0xff ) x++;
                // x < 10 means fewer than eight padding bytes were found; x must also stop on the
                // zero separator.
                if ( x >= k || x < 10 || buf[x] != 0 )
                  throw new CipherException("Incorrect encrypted block");
                x++;
                break;
              case 2:
                if ( rsk.isPublic() )
                  throw new CipherException("Incorrect encrypted block");
                while ( x < k && buf[x] != 0 ) x++;
                if ( x >= k || x < 10 || buf[x] != 0 )
                  throw new CipherException("Incorrect encrypted block");
                // Skipping the separator leaves k-x data bytes; with k=128 and the separator at
                // 27, x becomes 28 and 100 bytes are returned.
                x++;
                break;
              default:
                throw new CipherException("Incorrect encrypted block");
            }
            byte[] temp = new byte[k-x];
            System.arraycopy(buf, x, temp, 0, temp.length);
            return temp;
        } catch ( IOException e ) {
            throw new CipherException(e.toString());
        } catch ( RuntimeException e ) {
            throw new CipherException(e.toString());
        }
    }

    public String algName() { return "RSA PKCS1"; }
}
