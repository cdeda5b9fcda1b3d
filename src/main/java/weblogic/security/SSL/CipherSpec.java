/*
 * Describes one negotiated cipher suite: initialize maps a suite number to its MAC algorithm,
 * key-exchange method, key and IV sizes, export flag and a pair of newly built symmetric ciphers.
 * The static tables hashSize, pad1 and pad2 are indexed by the MAC codes NULL, MD5 and SHA, so
 * MACalgorithm can be used directly to look up the digest length and the MAC pads. Callers read
 * the public fields after construction, and initialize can be called again to reuse the object for
 * another suite.
 */
package weblogic.security.SSL;

import weblogic.security.Cipher3EDE;
import weblogic.security.CipherCBC;
import weblogic.security.CoderException;
import weblogic.security.DES;
import weblogic.security.NullCipher;
import weblogic.security.RC4;
import weblogic.security.SymmetricCipher;
import weblogic.security.Utils;

public class CipherSpec 
{

	/**
	 * These are the cipher suite numbers used in SSL 3.0 hello messages; initialize has one branch
	 * for each of these fourteen values.
	 */
	public static final short SSL_NULL_WITH_NULL_NULL               = 0x0000;
	public static final short SSL_RSA_WITH_NULL_MD5                 = 0x0001;
	public static final short SSL_RSA_WITH_NULL_SHA                 = 0x0002;
	public static final short SSL_RSA_EXPORT_WITH_RC4_40_MD5        = 0x0003;
	public static final short SSL_RSA_WITH_RC4_128_MD5              = 0x0004;
	public static final short SSL_RSA_WITH_RC4_128_SHA              = 0x0005;
	public static final short SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA    = 0x0008;
	public static final short SSL_RSA_WITH_DES_CBC_SHA              = 0x0009;
	public static final short SSL_RSA_WITH_3DES_EDE_CBC_SHA         = 0x000A;  
	public static final short SSL_DH_anon_EXPORT_WITH_RC4_40_MD5       = 0x0017;
	public static final short SSL_DH_anon_WITH_RC4_128_MD5             = 0x0018;
	public static final short SSL_DH_anon_EXPORT_WITH_DES_40_CBC_SHA   = 0x0019;
	public static final short SSL_DH_anon_WITH_DES_CBC_SHA             = 0x001A;
	public static final short SSL_DH_anon_WITH_3DES_EDE_CBC_SHA        = 0x001B;

	// MAC algorithms

	public static final int NULL  = 0;
	/**
	 * NULL is shared with the key-exchange codes below, so both MACalgorithm and keyExchange read
	 * 0 for the null suite.
	 */
	public static final int MD5   = 1;
	public static final int SHA   = 2;
	/**
	 * Digest output length in bytes for each MAC code: 0 for NULL, 16 for MD5 and 20 for SHA.
	 */
	public static final int[] hashSize = { 0, 16, 20};

	// pads for the MAC.  The first dimension of pad1 and pad2 are indexed by the MAC value

	public static byte[][] pad1 = new byte[3][];
	/**
	 * The static block fills these for MD5 and SHA only; entry 0 (NULL) stays null, so no pad
	 * lookup may be made when MACalgorithm is NULL.
	 */
	public static byte[][] pad2 = new byte[3][];

	// key exchange methods

	public static final int RSA      = 1;
	/**
	 * RSA=1 and DH_ANON=2 follow NULL=0, so keyExchange can index the exchange names in toString.
	 */
	public static final int DH_ANON  = 2;

	// fields stored in the cipher

	public short cipherSuite;             // the cipher suite
	public SymmetricCipher clientCipher;  // the cipher used by client to encrypt, server to decrypt
	public SymmetricCipher serverCipher;  // the cipher used by server to encrypt, client to decrypt
	public int MACalgorithm;              // the MAC algorithm (NULL, MD5, SHA)
	public int keyExchange;               // the key exchange algorithm
	/**
	 * For export suites, keyMaterial is the short secret and expKeyMaterial is the full cipher key
	 * length it is expanded to: 5 becomes 16 for RC4-40, and 5 becomes 8 for DES-40. The
	 * non-export suites set both to the same value.
	 */
	public int keyMaterial;               // the number of key bytes needed
	public int expKeyMaterial;            // the number of key bytes that are exportable
	public int IVsize;                    // initialization vector size
	public boolean isExportable;          // is the key code export approved?

	static 
	{
		// The MD5 pads are 48 bytes and the SHA pads 40 bytes, filled with 0x36 for pad1 and 0x5C
		// for pad2; these are the same lengths the CertificateVerify constructor builds for
		// itself.
		pad1[MD5] = new byte[48];   
		pad2[MD5] = new byte[48];
		Utils.setArray(pad1[MD5], (byte) 0x36);
		Utils.setArray(pad2[MD5], (byte) 0x5C);

		pad1[SHA] = new byte[40];   
		pad2[SHA] = new byte[40];
		Utils.setArray(pad1[SHA], (byte) 0x36);
		Utils.setArray(pad2[SHA], (byte) 0x5C);
	}

	public CipherSpec () 
	{
		// Starts with no encryption and no MAC.
		this(SSL_NULL_WITH_NULL_NULL);
	}

	public CipherSpec (int inCipherSuite) 
	{
		initialize(inCipherSuite);
	}

	public void initialize (int inCipherSuite) 
	{
		// cipherSuite is stored even when no branch matches. An unrecognised number then leaves
		// the other fields as they were, or at Java defaults (0, false, null ciphers) on a new
		// object.
		cipherSuite = (short) inCipherSuite;
		// A CoderException thrown while building a cipher is caught and discarded, which leaves
		// whatever fields were assigned before it.
		try 
		{
			// Each branch builds separate client and server cipher objects, so the two directions
			// keep their own key, RC4 stream state and CBC chaining state.
			if (inCipherSuite == SSL_NULL_WITH_NULL_NULL) 
			{   // NULL NULL
				isExportable = true;
				MACalgorithm = NULL;
				keyExchange = NULL;
				IVsize = 0;
				keyMaterial = 0;
				expKeyMaterial = 0;
				clientCipher = new NullCipher();
				serverCipher = new NullCipher();
			} 
			else if (inCipherSuite == SSL_RSA_WITH_NULL_MD5) 
			{   // RSA NULL
				isExportable = true;
				MACalgorithm = MD5;
				keyExchange = RSA;
				IVsize = 0;
				keyMaterial = 0;
				expKeyMaterial = 0;
				clientCipher = new NullCipher();
				serverCipher = new NullCipher();
			} 
			else if (inCipherSuite == SSL_RSA_WITH_NULL_SHA) 
			{   // RSA NULL
				isExportable = true;
				MACalgorithm = SHA;
				keyExchange = RSA;
				IVsize = 0;
				keyMaterial = 0;
				expKeyMaterial = 0;
				clientCipher = new NullCipher();
				serverCipher = new NullCipher();
			} 
			else if (inCipherSuite == SSL_RSA_EXPORT_WITH_RC4_40_MD5) 
			{   // RSA EXP_RC4_MD5
				isExportable = true;
				keyExchange = RSA;
				MACalgorithm = MD5;
				// 40-bit export RC4 stretches 5 secret bytes into a 16-byte key; there is no IV
				// because RC4 is a stream cipher.
				keyMaterial = 5;
				expKeyMaterial = 16;
				IVsize = 0;
				clientCipher = new RC4();
				serverCipher = new RC4();
			} 
			else if (inCipherSuite == SSL_RSA_WITH_RC4_128_MD5) 
			{   // RSA RC4_128
				isExportable = false;
				keyExchange = RSA;
				MACalgorithm = MD5;
				keyMaterial = 16;
				expKeyMaterial = 16;
				IVsize = 0;
				clientCipher = new RC4();
				serverCipher = new RC4();
			} 
			else if (inCipherSuite == SSL_RSA_WITH_RC4_128_SHA) 
			{   // RSA RC4_128
				isExportable = false;
				keyExchange = RSA;
				MACalgorithm = SHA;
				keyMaterial = 16;
				expKeyMaterial = 16;
				IVsize = 0;
				clientCipher = new RC4();
				serverCipher = new RC4();
			} 
			else if (inCipherSuite == SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA) 
			{   // RSA EXP_DES_SHA
				isExportable = true;
				keyExchange = RSA;
				MACalgorithm = SHA;
				keyMaterial = 5;
				expKeyMaterial = 8;
				// DES in CBC mode needs an 8-byte IV, the size of one DES block.
				IVsize = 8;
				clientCipher = new CipherCBC(new DES());
				serverCipher = new CipherCBC(new DES());
			} 
			else if (inCipherSuite == SSL_RSA_WITH_DES_CBC_SHA) 
			{   // RSA DES_SHA
				isExportable = false;
				keyExchange = RSA;
				MACalgorithm = SHA;
				keyMaterial = 8;
				expKeyMaterial = 8;
				IVsize = 8;
				clientCipher = new CipherCBC(new DES());
				serverCipher = new CipherCBC(new DES());
			} 
			else if (inCipherSuite == SSL_RSA_WITH_3DES_EDE_CBC_SHA) 
			{   // RSA 3DES_EDE_SHA
				isExportable = false;
				keyExchange = RSA;
				MACalgorithm = SHA;
				// 24 bytes gives three 8-byte DES keys for the encrypt-decrypt-encrypt chain in
				// Cipher3EDE.
				keyMaterial = 24;
				expKeyMaterial = 24;
				IVsize = 8;
				clientCipher = new CipherCBC(new Cipher3EDE(new DES(), new DES(), new DES()));
				serverCipher = new CipherCBC(new Cipher3EDE(new DES(), new DES(), new DES()));
			} 
			else if (inCipherSuite == SSL_DH_anon_EXPORT_WITH_RC4_40_MD5) 
			{   // DH_anon EXP_RC4_MD5
				isExportable = true;
				// The DH_anon suites repeat the key, IV and cipher choices of the matching RSA
				// suites, with keyExchange set to DH_ANON.
				keyExchange = DH_ANON;
				MACalgorithm = MD5;
				keyMaterial = 5;
				expKeyMaterial = 16;
				IVsize = 0;
				clientCipher = new RC4();
				serverCipher = new RC4();
			} 
			else if (inCipherSuite == SSL_DH_anon_WITH_RC4_128_MD5) 
			{   // DH_anon RC4_128
				isExportable = false;
				keyExchange = DH_ANON;
				MACalgorithm = MD5;
				keyMaterial = 16;
				expKeyMaterial = 16;
				IVsize = 0;
				clientCipher = new RC4();
				serverCipher = new RC4();
			} 
			else if (inCipherSuite == SSL_DH_anon_EXPORT_WITH_DES_40_CBC_SHA) 
			{   // DH_anon EXP_DES_SHA
				isExportable = true;
				keyExchange = DH_ANON;
				MACalgorithm = SHA;
				keyMaterial = 5;
				expKeyMaterial = 8;
				IVsize = 8;
				clientCipher = new CipherCBC(new DES());
				serverCipher = new CipherCBC(new DES());
			} 
			else if (inCipherSuite == SSL_DH_anon_WITH_DES_CBC_SHA) 
			{   // DH_anon DES_SHA
				isExportable = true;
				keyExchange = DH_ANON;
				MACalgorithm = SHA;
				keyMaterial = 8;
				expKeyMaterial = 8;
				IVsize = 8;
				clientCipher = new CipherCBC(new DES());
				serverCipher = new CipherCBC(new DES());
			} 
			else if (inCipherSuite == SSL_DH_anon_WITH_3DES_EDE_CBC_SHA) 
			{   // DH_anon 3DES_EDE_SHA
				isExportable = false;
				keyExchange = DH_ANON;
				MACalgorithm = SHA;
				keyMaterial = 24;
				expKeyMaterial = 24;
				IVsize = 8;
				clientCipher = new CipherCBC(new Cipher3EDE(new DES(), new DES(), new DES()));
				serverCipher = new CipherCBC(new Cipher3EDE(new DES(), new DES(), new DES()));
			} 
		} 
		catch (CoderException e) 
		{

		}
	}

	public String toString() 
	{
		// These name arrays are indexed by the field values, so MACalgorithm and keyExchange must
		// stay within 0 to 2, or this throws ArrayIndexOutOfBoundsException.
		String[] algs = {"NULL", "MD5", "SHA"};
		String[] exchanges = {"NULL", "RSA", "DH_ANON"};
		return "cipherSuite = " + cipherSuite + ", clientCipher = " + clientCipher
				+ ", serverCipher = " + serverCipher
														+ ", MACalgorithm = " + algs[MACalgorithm]
														+ ", keyMaterial = " + keyMaterial
														+ ", expKeyMaterial = " + expKeyMaterial
														+ ", IVsize = " + IVsize
														+ ", keyExchange = " + exchanges[keyExchange]
														+ ", isExportable = " + isExportable;
	}

}
