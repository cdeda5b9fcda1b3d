/*
 * Builds and checks the client's CertificateVerify handshake message. The constructor derives the
 * MD5 and SHA hashes from the handshake digests and master secret, using the 0x36/0x5C pads.
 * output signs those hashes, joined together, with the client's private key. input decrypts a
 * received signature with the client certificate's public key and compares the result with the
 * same hashes. All of these read the shared SSLState, so its handshake digests, master secret and
 * client certificate must be set before construction, and the constructor must run before output
 * or input.
 */
package weblogic.security.SSL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.CipherException;
import weblogic.security.CoderException;
import weblogic.security.MessageDigest;
import weblogic.security.MessageDigestUtils;
import weblogic.security.RSAKey;
import weblogic.security.RSApkcs1;
import weblogic.security.Utils;
import weblogic.security.WLMessageDigest;
import weblogic.utils.Hex;

class CertificateVerify extends HandshakeMessage 
{

	SSLState state;
	/**
	 * md5 and sha hold the outer hashes that the constructor prepares; output and input call
	 * digest() on them to get the 16-byte and 20-byte values that are signed or compared.
	 */
	MessageDigest md5, mdein, sha;

	/**
	 * Construct the Certificate Verify message
	 */

	public CertificateVerify (SSLState state) 
	{

		this.state = state;

		// get the client hash up to now

		byte[] ipad = new byte[48];   
		// The MD5 pass uses 48-byte pads; the SHA pass below uses 40-byte pads.
		byte[] opad = new byte[48];
		Utils.setArray(ipad, (byte) 0x36);
		Utils.setArray(opad, (byte) 0x5C);

		// Cloning leaves the running handshake hash in the state untouched, so later handshake
		// messages still extend the original.
		MessageDigest inner = (MessageDigest) this.state.md5Handshake.clone();
		md5 = WLMessageDigest.getInstance("MD5");

		// The inner hash covers the handshake messages, then the master secret, then pad1. The
		// outer hash covers the master secret, then pad2, then the inner result, and stays open
		// until digest() is called.
		inner.update(this.state.masterSecret);
		inner.update(ipad);
		md5.update(this.state.masterSecret);
		md5.update(opad);
		md5.update(inner.digest());

		// do it for the SHA
		ipad = new byte[40];
		opad = new byte[40];
		Utils.setArray(ipad, (byte) 0x36);
		Utils.setArray(opad, (byte) 0x5C);

		inner = (MessageDigest) this.state.shaHandshake.clone();
		sha = WLMessageDigest.getInstance("SHA");

		inner.update(this.state.masterSecret);
		inner.update(ipad);
		sha.update(this.state.masterSecret);
		sha.update(opad);
		sha.update(inner.digest());

	}

	public void output (OutputStream os) throws IOException 
	{

		try 
		{

			// do the signature

			RSApkcs1 signer = new RSApkcs1();
			signer.setEncryptionKey(state.clientCert.getPrivateKey());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(md5.digest());
			baos.write(sha.digest());
			byte[] sig = signer.encrypt(baos.toByteArray());

			// output the length as a 24-bit short followed by the signature

			Utils.output24bit(length() - 3, os);
			Utils.output((short) sig.length, os);
			os.write(sig);

		} 
		catch (CoderException e) 
		{
			throw new IOException(e.toString());
		}

	}

	public void input (InputStream is) throws IOException 
	{

		// The 24-bit length is read and discarded; the 2-byte count that follows sets the size of
		// the signature buffer.
		Utils.input24bit(is);          // the length of the message
		byte[] sig = new byte[Utils.inputShort(is)];
		Utils.inputByteArray(sig, is);

		try 
		{
			
			// verify the signature.   Data should just be the MD5 and SHA values

			RSApkcs1 signer = new RSApkcs1();
			signer.setDecryptionKey(state.clientCert.getPublicKey());
			// The decrypted data must start with the 16-byte MD5 hash followed by the 20-byte SHA
			// hash, the same layout that output signs.
			byte[] data = signer.decrypt(sig);

			ByteArrayInputStream is2 = new ByteArrayInputStream(data);
			byte[] outmd5 = new byte[16];
			byte[] outsha = new byte[20];
			Utils.inputByteArray(outmd5, is2);
			Utils.inputByteArray(outsha, is2);

			// compare
  
			if (!MessageDigestUtils.isEqual(md5.digest(), outmd5) 
			    || !MessageDigestUtils.isEqual(sha.digest(), outsha)) 
			{
				System.out.println("CertificateVerify.md5 error____________________________");

				System.out.println(" our computed md5 is\n"+Hex.dump(md5.digest()));
				System.out.println(" the actual is\n"+Hex.dump(outmd5));
			 
				throw new CipherException("Invalid signature");
			}

			if (SSLState.debug)
				SSLState.println("Valid client signature");

		} 
		catch (CoderException ce) 
		{
			if (SSLState.debug)
				ce.printStackTrace();

			// Alert level 2 is fatal and description 40 is handshake_failure; the socket is
			// aborted with the same exception that is then thrown.
			state.socket.sendAlert(2, 40);
			IOException ioe = new IOException(ce.toString());
			state.socket.abort(ioe);
			throw ioe;
		}

	}

	public int length () 
	{

		// The size is 3 header bytes, plus 2 signature-length bytes, plus the signature, whose
		// size follows the public modulus.
		return 5 + ((RSAKey) state.clientCert.getPublicKey()).modulusLength();

	}

	public String toString() 
	{
		return "MD5 = " + md5 + ", SHA = " + sha;
	}

}
