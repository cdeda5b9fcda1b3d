package weblogic.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import weblogic.security.ASN1.ASN1Header;
import weblogic.security.ASN1.ASN1Utils;

/**
 * An interface representing a X509V3 certificate.  A X509 object implements the
 * <code>Streamable</code> interface and can be input and output from streams.
 *
 *
 * @see Certificate
 * @see Streamable
 */
public class X509 extends Certificate
				  implements Streamable, java.io.Serializable {
	/**
	 * This is the MD5 digest over the full encoded certificate, set by input().
	 */
	protected byte fingerprint[];

	protected X500Name issuer;
	protected X509 issuerCertificate;
	protected java.util.Date notBeforeDate;
	protected java.util.Date notAfterDate;

	/**
	 * Holds the complete DER encoding, outer header included. output(), length(),
	 * verifySignature() and getBytes() all work from it.
	 */
	protected byte contents[];

	/**
	 * Create an empty X509 certificate.
	 *
	 * @see input
	 */
	public X509() {
	}

	/**
	 * Create an X509 object from a stream.
	 *
	 * @param	is	the input stream containing the X509 object
	 */
	public X509 (InputStream is) throws KeyManagementException {
			super(is);
	}

	/**
	 * Create an X509 object from a file.
	 *
	 * @param	f	the file containing the X509 object
	 */
	public X509 (File f) throws KeyManagementException {
			super(f);
	}

	/**
	 * Create an X509 object from a URL.
	 *
	 * @param	url	the URL containing the X509 object
	 */
	public X509 (URL url) throws KeyManagementException {
			super(url);
	}

	/**
	 * Initialize the X509 certificate from a stream.
	 *
	 * @param   is	the input stream containing the encoded certificate
	 * @exception KeyManagementException if the certificate cannot be read
	 */
	public void initialize(InputStream is) throws KeyManagementException {
		// Read failures are printed and rethrown as KeyManagementException carrying the message.
		try {
			input(is);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new KeyManagementException(ioe.toString());
		}
	}

	/**
	 * Save the encoded certificate to an outputstream.
	 *
	 * @param   os	the output stream
	 */
	public void save(OutputStream os) {
		// An IOException here surfaces as an unchecked RuntimeException.
		try {
			output(os);
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Read in a X509 object from an InputStream.
	 */
	public void input(InputStream is) throws IOException {
		// Reads only the outermost element from the stream. Its header is re-encoded ahead of the
		// body, so contents is the whole certificate.
		ASN1Header header = new ASN1Header();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// get the contents of the certificate
		header.input(is);
		header.output(baos);
		baos.write(header.readBody(is));
		contents = baos.toByteArray();
		MessageDigest md = WLMessageDigest.getInstance("MD5");
		md.update(contents);
		fingerprint = md.digest();
		
		ByteArrayInputStream bais = new ByteArrayInputStream(contents);

		// Descends into the Certificate SEQUENCE and then the TBSCertificate SEQUENCE without
		// skipping their bodies.
		header.input(bais);    // sequence

		header.input(bais);   // sequence
		header.input(bais);   // [0] version (v3 only), then the serial number
		// A context-specific (tag class 2) [0] element is the explicit version; skip it and read
		// the serial number header that follows. Without it, the header just read is already the
		// serial number.
		if (header.tagClass == 2 && header.tag == 0) {
			header.skipBody(bais);
			header.input(bais);
		}
		header.skipBody(bais);   // body not necessarily an integer
		// skip the signature algorithm
		header.input(bais);
		header.skipBody(bais);

		// read in issuer
		issuer = new X500Name();
		issuer.input(bais);

		// read in validity dates
		header.input(bais);
		header.input(bais);
		notBeforeDate = ASN1Utils.inputASN1Date(header, bais);
		header.input(bais);
		notAfterDate = ASN1Utils.inputASN1Date(header, bais);

		// read in subject
		holder = new X500Name();
		((X500Name)holder).input(bais);

		// skip algorithm for public key
		header.input(bais);
		// The header before this is the SubjectPublicKeyInfo SEQUENCE, and this one is its
		// algorithm identifier. Its body is skipped, so the key below is always parsed as RSA.
		header.input(bais);
		header.skipBody(bais);

		// get Subject Public Key
		header.input(bais);
		byte[] key = ASN1Utils.inputASN1BitString(header, bais);
		this.key = new RSAPublicKey(key);
	}

	 /**
	 * Dump out a X509 certificate.
	 */
	public void output(OutputStream os) throws IOException {
		os.write(contents);
	}

	/**
	 * Returns the explicit length of the certificate.
	 *
	 * @return	int
	 */
	public int length() {
		return contents.length;
	}

	/**
	 * Is the X509 valid as a current certificate?
	 *
	 * @return	boolean	true if verified, false if not
	 * @exception AuthenticationException if verification errors occur
	 * @exception KeyManagementException if the key is invalid
	 */
	public boolean verify() throws KeyManagementException,
								   AuthenticationException {
		// Dates are checked first. The signature is checked only when an issuer certificate was
		// set, so without one a current date alone returns true and marks the certificate
		// validated.
		if (!verifyDate())
			return false;
		if (issuerCertificate != null) {
			if (!verifySignature())
				return false;
		}
		validated = true;
		return true;
	}

	/**
	 * Is the X509 valid as a current certificate?  Will tell you why if it isn't.
	 * For debugging purposes!
	 *
	 * @return	String	null if verified, an explanation if not
	 */
	public String explain() {
		// Applies the same checks in the same order as verify(), but returns a reason instead of
		// false. Any exception from the signature check becomes "corrupt signature".
		java.util.Date date = new java.util.Date();
		if (date.before(notBeforeDate))
			return ("certificate not valid until " + notBeforeDate);
		if (date.after(notAfterDate))
			return ("certificate expired since " + notAfterDate);
		if (this.issuerCertificate != null) {
			try {
				if (!verifySignature())  // signed with the correct certificate
					return "bad signature";
			} catch (Exception e) {
				return "corrupt signature";
			}
		}
		return null;
	}

	/**
	 * Is the X509 object current?
	 *
	 * @return	boolean	true if verified, false if not
	 */
	public boolean verifyDate() {
		java.util.Date date = new java.util.Date();
		// Both bounds are inclusive, so a certificate is current at exactly notBeforeDate and at
		// exactly notAfterDate.
		if (date.before(notBeforeDate) || date.after(notAfterDate))
			return false;
		return true;
	}

	/**
	 * Get the Date that the X509 expires.
	 *
	 * @return	java.util.Date
	 */
	public java.util.Date getNotAfterDate() {
		return this.notAfterDate;
	}

	/**
	 * Get the Date that the X509 is valid from.
	 *
	 * @return	java.util.Date
	 */
	public java.util.Date getNotBeforeDate() {
		return this.notBeforeDate;
	}

	/**
	 * Is the X509 Certificate signed correctly by its issuer?
	 *
	 * @return	boolean	true if verified, false if not
	 */
	public boolean verifySignature() throws KeyManagementException, AuthenticationException {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(contents);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ASN1Header header = new ASN1Header();

			// Steps into the outer SEQUENCE, then captures the TBSCertificate header and body
			// re-encoded. That full encoding is the data the issuer signed.
			header.input(bais);
			// input the certificate
			header.input(bais);
			header.output(baos);
			baos.write(header.readBody(bais));
			byte[] signedBytes = baos.toByteArray();

			// skip algorithm specifier
			header.input(bais);
			// The signature algorithm identifier is skipped. The check below gets only the issuer
			// certificate, the raw signature and the signed bytes.
			header.skipBody(bais);

			// read in signed value

			header.input(bais);
			byte[] sig = ASN1Utils.inputASN1BitString(header, bais);

			RSAMDSignature sigChecker = new RSAMDSignature(issuerCertificate, sig, signedBytes);
			if (sigChecker.verify())
				return true;
			return false;

		} catch (IOException ioe) {
			throw new AuthenticationException(ioe.toString());
		} catch (CoderException ce) {
			throw new AuthenticationException(ce.getMessage());
		}
	}

	/**
	 * Get the issuing CA DN associated with this certificate.
	 *
	 * @return	X500Name
	 */
	public X500Name getIssuer() {
		return this.issuer;
	}

	/**
	 * Get the subject DN associated with this certificate.
	 *
	 * @return	X500Name
	 */
	public X500Name getSubject() {
		return (X500Name)this.holder;
	}

	/**
	 * Sets the X509 certificate which has been used to sign the X509.
	 *
	 * @param   issuerCertificate	the CA certificate that signs this X509
	 */
	public void setIssuerCertificate(X509 issuerCertificate) {
		this.issuerCertificate = issuerCertificate;
	}

	/**
	 * Get the CA Certificate that signed this certificate
	 */
	public X509 getIssuerCertificate() {
		return this.issuerCertificate;
	}

	/**
	 * Get the fingerprint for the certificate.
	 */
	public byte[] getFingerprint() {
		// Returns the internal array, so changes made by a caller alter the fingerprint this
		// certificate reports.
		return fingerprint;
	}
	
	/**
	 * Get the bytes that represent the certificate.
	 */
	public byte[] getBytes() {
		// Returns the internal array, so changes made by a caller alter what output() writes and
		// what verifySignature() checks.
		return contents;
	}
	
	   /**
     * Return a short string describing the X509V3 certificate.
     */
    public String toString() {
        return "fingerprint = " + Utils.toHexString(fingerprint)
				+ ", not before = " + notBeforeDate
				+ ", not after = " + notAfterDate
														+ ", holder = " + holder
														+ ", issuer = " + issuer
														+ ", key = " + key;
    }

}
