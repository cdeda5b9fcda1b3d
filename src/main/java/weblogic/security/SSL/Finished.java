/*
 * Carries the Finished handshake message. The constructor picks the client's or the server's
 * expected MD5 and SHA handshake hashes from SSLState. output sends them after a 24-bit length,
 * and input reads the peer's 36 bytes and compares them with those expected values. The hashes
 * must already be stored in the state when the object is built, because only the array references
 * are kept.
 */
package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.MessageDigestUtils;
import weblogic.security.Utils;
import weblogic.utils.Hex;

class Finished extends HandshakeMessage 
{

	public byte[] md5Hash, shaHash;
	public SSLState state;
	public static int client=0x434C4E54, server=0x53525652;

	/**
	 * Construct the server or the client Finished message
	 */

	public Finished (SSLState state, boolean isClient) 
	{

		this.state = state;

		if (isClient) 
		{
			md5Hash = this.state.md5HashClient;
			shaHash = this.state.shaHashClient;
		} 
		else 
		{
			md5Hash = this.state.md5HashServer;
			shaHash = this.state.shaHashServer;
		}

	}

	public void output (OutputStream os) throws IOException 
	{

		// With a 16-byte and a 20-byte hash, length() is 39 and the header carries 36.
		Utils.output24bit(length() - 3, os);
		os.write(md5Hash);
		os.write(shaHash);

	}

	public void input (InputStream is) throws IOException 
	{

		Utils.input24bit(is); // the length of the message
		byte[] ourMD5 = new byte[16];
		byte[] ourSHA = new byte[20];
		Utils.inputByteArray(ourMD5, is);
		Utils.inputByteArray(ourSHA, is);

		if (!MessageDigestUtils.isEqual(ourMD5, md5Hash) || !MessageDigestUtils.isEqual(ourSHA, shaHash)) 
		{
			// A mismatch sends a fatal handshake_failure alert, aborts the socket and throws the
			// same exception.
			state.socket.sendAlert(2, 40);
			IOException ioe = new IOException("Incorrect handshake hash:  should be\n "
							  + toString() + "\nand is\n"
							  + " md5 =\n"+ Hex.dump(ourMD5)
							  + " sha =\n"+ Hex.dump(ourSHA));
			state.socket.abort(ioe);
			throw ioe;
		}

	}

	public int length () 
	{

		return 3 + md5Hash.length + shaHash.length;
	}

	public String toString() 
	{
		return " md5 =\n"+ Hex.dump(md5Hash) + " sha =\n"+ Hex.dump(shaHash);
	}

}
