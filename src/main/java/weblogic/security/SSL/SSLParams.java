/*
 * Holds the settings an SSL connection is built from: cipher-suite lists, server and client
 * certificates, trust checks, session-resumption state and a source of random bits. Each
 * constructor runs init() for defaults, then takes root CA fingerprints, an expected server name
 * and a client certificate from Security, or from an SSLClientInfo whose non-null values override
 * them. Certificate chains arrive as InputStream arrays, which objectToCertificate parses and
 * checks for dates and signatures. checkServerCert and patchChain then apply the configured
 * fingerprints, expected name and client root CAs. SSLServerSocket sets the RNG and calls
 * initSessionTTLCache on the params it passes to every accepted socket, and SSLSocketFactory
 * builds a fresh instance from each SSLClientInfo it is given.
 */
package weblogic.security.SSL;

import COM.rsa.jsafe.JSAFE_InvalidParameterException;
import COM.rsa.jsafe.JSAFE_InvalidUseException;
import COM.rsa.jsafe.JSAFE_KeyPair;
import COM.rsa.jsafe.JSAFE_SecureRandom;
import COM.rsa.jsafe.JSAFE_UnimplementedException;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

import weblogic.kernel.Kernel;
import weblogic.logging.LogOutputStream;
import weblogic.math.Bignum;
import weblogic.rjvm.LocalRJVM;
import weblogic.security.AuthenticationException;
import weblogic.security.Certificate;
import weblogic.security.KeyManagementException;
import weblogic.security.RSAKey;
import weblogic.security.RSAPrivateKey;
import weblogic.security.RandomBitsSource;
import weblogic.security.X500Name;
import weblogic.security.X509;
import weblogic.security.acl.TTLCache;
import weblogic.security.acl.internal.Security;
import weblogic.t3.srvr.SSLListenThread;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.NestedError;

///////////////////////////////////////////////////////////////////////

/**
 * Session parameters for SSL.
 */
public class SSLParams {

    static final boolean haveRSALicense = true;
    /**
     * getForExport reports this constant.
     */
    static final boolean forExport = true;

    // cipher suite name constants
    //
    public static final short SSL_NULL_WITH_NULL_NULL                 = 0x00;
    public static final short SSL_RSA_WITH_NULL_MD5                   = 0x01;
    public static final short SSL_RSA_WITH_NULL_SHA                   = 0x02;
    public static final short SSL_RSA_EXPORT_WITH_RC4_40_MD5          = 0x03;
    public static final short SSL_RSA_WITH_RC4_128_MD5                = 0x04;
    public static final short SSL_RSA_WITH_RC4_128_SHA                = 0x05;
    public static final short SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA      = 0x08;
    public static final short SSL_RSA_WITH_DES_CBC_SHA                = 0x09;
    /**
     * 3DES is in both name tables but in none of the suite arrays below, so it appears in a list
     * only when a caller sets it by name.
     */
    public static final short SSL_RSA_WITH_3DES_EDE_CBC_SHA           = 0x0A;

    protected boolean debug							  = false;

    protected boolean useV2Hello				= true;
    protected boolean requestClientCert = false;
    protected boolean enforceClientCert = false;

    private static final short[] minimalCipherSuites
	= { SSL_RSA_EXPORT_WITH_RC4_40_MD5,
	    SSL_NULL_WITH_NULL_NULL };
    /**
     * init() uses this as the default client and server list. The array is shared by reference
     * with every instance, so writing into an array obtained from a getter changes the defaults of
     * all instances.
     */
    private static final short[] exportCipherSuites
	= { SSL_RSA_EXPORT_WITH_RC4_40_MD5,
	    SSL_RSA_WITH_DES_CBC_SHA,
	    SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA,
	    SSL_NULL_WITH_NULL_NULL };
    /**
     * Only getSupportedCipherSuitesStrings reads this, and it appends the NULL suite after these
     * seven.
     */
    private static final short[] normalCipherSuites
	= { SSL_RSA_WITH_RC4_128_MD5,
	    SSL_RSA_WITH_RC4_128_SHA,
	    SSL_RSA_EXPORT_WITH_RC4_40_MD5,
	    SSL_RSA_WITH_DES_CBC_SHA,
	    SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA,
	    SSL_RSA_WITH_NULL_SHA,
	    SSL_RSA_WITH_NULL_MD5 };
    /**
     * setSessionParams replaces the client list with a one-element array holding the session's
     * suite.
     */
    protected short[]	clientCipherSuites;
    protected short[]	serverCipherSuites;

    protected SSLCertificate		serverCert;

    /**
     * Cached low-strength key and the number of times getExportableKey has handed it out since it
     * was generated.
     */
    protected RSAKey exportableKey;
    protected int exportableKeyUsage;

    // Maximum number of times the exportable key is used before a new
    // one is generated.
    public int exportableKeyUsageMaximum = 500;

    protected SSLCertificate	clientCert;

    /**
     * When null, checkServerCert skips the root CA check.
     */
    protected byte[][]		rootCAfingerprints;
    /**
     * Kept parallel to clientRootCAs, index by index, by setClientRootCAs.
     */
    private X500Name[]		clientRootCANames;
    private X509[]		clientRootCAs;

    /**
     * When null, checkServerCert skips the holder-name check. Otherwise the match is an exact,
     * case-sensitive string equality.
     */
    protected String		expectedName;

    private HostnameVerifier    hostnameVerifier;
    private TrustManager        trustManager;

    private TTLCache		resumableSessionsCache;
    /**
     * Set to true only by initSessionTTLCache. The other cache setters leave it unchanged.
     */
    private boolean		useResumableSessionsTTLCache;

    // For client-side SSL only
    private SessionID clientResumableSessionID;
    /**
     * Set as a pair by setClientResumableSession, or one at a time by the SSLClientInfo
     * constructor.
     */
    private SessionParams clientResumableSessionParams;

    protected SessionParams	sessionParams;
    /**
     * SSLServerSocket constructors install a freshly seeded MD5RandomBitsSource here.
     */
    protected RandomBitsSource	rng;

    /**
     * Returns a low-strength (512 bit) RSA key, generating a new one when
     * none exists yet or the current one has been used too often.
     */
    public RSAKey getExportableKey() throws IOException {
	// The count is 0 only for a new instance, so one key serves 501 calls. Call 1 generates it,
	// calls 2 to 501 see counts 1 to 500, and call 502 sees 501 > 500 and regenerates.
	if (exportableKey == null || exportableKeyUsage == 0
	    || exportableKeyUsage > exportableKeyUsageMaximum) {
	    try {
		JSAFE_KeyPair keyPair = JSAFE_KeyPair.getInstance("RSA", "Native/Java");
		// 512-bit modulus with public exponent 65537.
		int[] keyParams = { 512, 65537 };
		JSAFE_SecureRandom random = (JSAFE_SecureRandom)
		    JSAFE_SecureRandom.getInstance("MD5Random", "Intel/Native/Java");
		// The JSAFE generator is seeded with 4096 bits taken from the local RJVM's secure random
		// source.
		random.seed(LocalRJVM.getLocalRJVM().getSecureRandom().randomBignum(4096).toBytes());
		keyPair.generateInit(null, keyParams, random);
		keyPair.generate();
		byte[][] keyData = keyPair.getPrivateKey().getKeyData("RSAPrivateKeyCRT");
		// The eight CRT components are passed to RSAPrivateKey in the order getKeyData returns
		// them.
		exportableKey = new RSAPrivateKey(new Bignum(keyData[0]), new Bignum(keyData[1]),
						  new Bignum(keyData[2]), new Bignum(keyData[3]),
						  new Bignum(keyData[4]), new Bignum(keyData[5]),
						  new Bignum(keyData[6]), new Bignum(keyData[7]));
		// Reset so that the increment below counts the new key's first use as 1.
		exportableKeyUsage = 0;
	    } catch (JSAFE_UnimplementedException e) {
		throw new IOException("Unable to create low-strength keypair");
	    } catch (JSAFE_InvalidParameterException e) {
		throw new IOException("Unable to create low-strength keypair");
	    } catch (JSAFE_InvalidUseException e) {
		throw new IOException("Unable to create low-strength keypair");
	    } catch (NoSuchAlgorithmException e) {
		throw new IOException("Unable to create low-strength keypair");
	    }
	}
	exportableKeyUsage++;
	return exportableKey;
    }

    private void init() {
        setDebugFromProperties();

	// Both sides start with the export list. Callers widen it through the setters.
	clientCipherSuites = exportCipherSuites;
	serverCipherSuites = exportCipherSuites;

	try {
	    // Integer.getInteger returns the default -1 when the property is missing or not a number.
	    // A SecurityException leaves proxyHost null and proxyPort at its field initializer of -1,
	    // which has already run before the constructor body.
	    proxyHost = System.getProperty("ssl.proxyHost", null);
	    proxyPort = Integer.getInteger("ssl.proxyPort", -1).intValue();
	} catch (SecurityException e) { /* ignore */ }

        useResumableSessionsTTLCache = false;
    }


    /**
     * SSLServerSocket constructors call this, so server-side params get a cache sized and timed
     * from system properties.
     */
    protected void initSessionTTLCache() {
        useResumableSessionsTTLCache = true;
        // The TTL is scaled by 1000. The int product stays in range only for TTLs up to 2147483.
        resumableSessionsCache = new TTLCache(getSizeFromProp(), getTTLFromProp() * 1000);
    }

    public static final int DEFAULT_CACHE_SIZE = 211;
    public static final int DEFAULT_MIN_CACHE_SIZE = 17;
    public static final int DEFAULT_MAX_CACHE_SIZE = 65537;
    public static final int DEFAULT_POSITIVE_TTL = 60;
    public static final int DEFAULT_MIN_TTL = 1;
    public static final int DEFAULT_MAX_TTL = Integer.MAX_VALUE;

    /**
     * Returns size of the cache storing the resumable sessions,
     * depending on the system property...
     * =weblogic.security.SSL.sessionCache.size (non-negative integer)
     */
    private int getSizeFromProp() {
	String tmp = null;
	try { // Specifying system properties
	    tmp = System.getProperty("weblogic.security.SSL.sessionCache.size");
	} catch (SecurityException e) { /* ignore */ }
	if (tmp != null) {
	    // A non-numeric value throws NumberFormatException out through initSessionTTLCache. Zero
	    // is accepted, and a negative value falls through to the default.
	    int val = (new Integer(tmp)).intValue();
	    if (val >= 0)
		return val;
	}

	// The fallback is the maximum size, 65537, not DEFAULT_CACHE_SIZE.
	return DEFAULT_MAX_CACHE_SIZE;
    }

    /**
     * Returns TTL of positive entries of the caches storing the sessions,
     * depending on the system properties...
     * weblogic.security.SSL.sessionCache.ttl (positive integer)
     * weblogic.security.SSL.sessionCache.ttl.positive (positive integer)
     */
    private int getTTLFromProp() {
	String tmp = null;
	try { // Specifying system properties
	    tmp = System.getProperty("weblogic.security.SSL.sessionCache.ttl");
	} catch (SecurityException e) { /* ignore */ }
	if (tmp != null) {
	    int val = (new Integer(tmp)).intValue();
	    // Zero or negative falls through to the next property rather than being rejected. For
	    // example, ttl=0 with ttl.positive=30 yields 30.
	    if (val > 0)
		return val;
	}

	try { // Specifying system property dealing with the sessions, only
	    tmp = System.getProperty("weblogic.security.SSL.sessionCache.ttl.positive");
	} catch (SecurityException e) { /* ignore */ }
	if (tmp != null) {
	    int val = (new Integer(tmp)).intValue();
	    if (val > 0)
		return val;
	}

        // Neither property set, or neither one positive, gives 60.
        return DEFAULT_POSITIVE_TTL;
    }


    public SSLParams() {
	init();

	try {
	    // Any failure in these lookups, including certificate parsing, becomes a NestedError, so
	    // the constructor does not throw a checked exception.
	    rootCAfingerprints = weblogic.security.acl.internal.Security.getSSLRootCAFingerprints();
	    expectedName   = weblogic.security.acl.internal.Security.getSSLServerName();
	    clientCert = objectToCertificate(weblogic.security.acl.internal.Security.getSSLClientCertificate());
	} catch (Exception e) {
	    throw new NestedError("Unexpected problem setting SSL params: ", e);
	}

	// On a server without a configured client certificate, the
	// server's SSL certificate is used as the client certificate.
	if ( (clientCert == null) && Kernel.isServer()) {
            try {
        	// With no SSL listener, the constructor returns early and clientCert stays null.
        	if ( (SSLListenThread) T3Srvr.getT3Srvr().getSSLListener() == null ) {
        	    return;
        	}
        	// A NullPointerException from this lookup is printed, and clientCert stays null.
        	this.setClientCert(SSLListenThread.getServerCert());
            } catch (NullPointerException e) {
                // Just ignore this for now.
                e.printStackTrace();
            }
	    
	}
    }

    public SSLParams(SSLClientInfo info) {
        init();

        try {
            rootCAfingerprints = weblogic.security.acl.internal.Security.getSSLRootCAFingerprints();
            expectedName   = weblogic.security.acl.internal.Security.getSSLServerName();
        } catch (Exception e) {
            throw new NestedError("Unexpected problem setting SSL params: ", e);
        }

        try
        {
            // The info's own chain wins. Otherwise the Security value is used only when it is an
            // InputStream array, so the "SERVER" marker accepted by the default constructor is
            // ignored here.
            InputStream[] cert = info.getSSLClientCertificate();
            if(cert != null)
            {
                setClientCert(cert);
            }
            else
            {
                Object obj = weblogic.security.acl.internal.Security.getSSLClientCertificate();
                if(obj instanceof InputStream[])
                    setClientCert((InputStream[])obj);
            }
            // Each non-null value in the info overrides what was read from Security. Null values
            // keep the Security defaults.
            String name = info.getExpectedName();
            if(name != null)
                setExpectedName(name);
            byte[][] cas = info.getRootCAfingerprints();
            if(cas != null)
                setRootCAFingerprints(cas);
            HostnameVerifier v = info.getHostnameVerifier();
            if(v != null)
                setHostnameVerifier(v);
            TrustManager tm = info.getTrustManager();
            if(tm != null)
                setTrustManager(tm);
            SessionParams p = info.getSessionParams();
            // These are assigned directly rather than through setClientResumableSession, so the
            // thread's client info is not written back.
            if(p != null)
                clientResumableSessionParams = p;
            SessionID id = info.getSessionID();
            if(id != null)
                clientResumableSessionID = id;
        }
        catch(IOException e)
        {
            throw new NestedError("Unexpected problem setting SSL params: ", e);
        }
    }

    /**
     * Accepts null (returns null), the string "SERVER" (returns the listener's server
     * certificate), or an InputStream array. Array element 0 is the RSA private key, element 1 the
     * leaf certificate, and each later element the issuer of the one before it.
     */
    private SSLCertificate objectToCertificate(Object obj)
	throws IOException {
	if (obj == null) return null;
	if ("SERVER".equals(obj)) return SSLListenThread.getServerCert();

	if (obj instanceof InputStream[]) {
	    InputStream[] array = (InputStream[]) obj;
	    // A key alone cannot form a chain, so at least one certificate is required.
	    if (array.length < 2) {
		throw new IOException("SSL_CLIENT_CERTIFICATE does not contain key and at least one certificate");
	    }

	    SSLCertificate sslCert = new SSLCertificate();
	    sslCert.privateKey = new RSAPrivateKey(array[0]);
	    X509 cert = new X509();
	    cert.input(array[1]);
	    // Each certificate must be within its validity dates at load time.
	    if (!cert.verifyDate()) {
		throw new IOException("Certificate expired or not yet valid: "
				      + cert);
	    }
	    sslCert.certificateList.addElement(cert);
	    for (int i = 2; i < array.length; i++) {
		X509 signer = new X509();
		signer.input(array[i]);
		if (!signer.verifyDate()) {
		    throw new IOException("Issuer certificate expired or not yet valid: "
					  + signer);
		}
		// Links the previous certificate to this signer and checks its signature. For [key, leaf,
		// CA] the leaf is verified against the CA, and the list ends as [leaf, CA].
		cert.setIssuerCertificate(signer);
		try {
		    if (!cert.verifySignature()) {
			throw new IOException("Failed to verify signature for certificate " + cert);
		    }
		} catch (AuthenticationException e) {
		    throw new IOException("Failed to verify signature for certificate " + cert + ": " + e);
		} catch (KeyManagementException e) {
		    throw new IOException("Failed to verify signature for certificate " + cert + ": " + e);
		}

		// The last certificate in the array is date-checked but has no later element to verify its
		// signature against.
		cert = signer;
		sslCert.certificateList.addElement(cert);
	    } 
	    return sslCert;
        }
	throw new IOException("SSL_CLIENT_CERTIFICATE is neither SERVER nor an array of InputStreams containing DER encoded X.509 certificates");
    }

    public static boolean getForExport() {
    	return forExport;
    }

    public void setDebug(boolean debug) {
	this.debug = debug;
    }

    /**
     * Debug is on if any of the three boolean properties is true. A failure reading them leaves
     * the current value unchanged.
     */
    public void setDebugFromProperties() {
        try {
	    this.debug = Boolean.getBoolean("ssl.debug") ||
	                 Boolean.getBoolean("weblogic.security.SSL.verbose") ||
	                 Boolean.getBoolean("weblogic.security.ssl.verbose");
        } catch (Exception ex) {
	    // ignore
        }
    }

    public boolean getDebug() {
	return debug;
    }

    public void setServerCert(SSLCertificate serverCert) {
	this.serverCert = serverCert;
    }

    public SSLCertificate getServerCert() {
	return serverCert;
    }


    public void setClientCert(SSLCertificate clientCert) {
	this.clientCert = clientCert;
    }

    /**
     * The chain is validated before assignment, so a thrown IOException leaves the previous client
     * certificate in place.
     */
    public void setClientCert(InputStream[] is) throws IOException {
	this.clientCert = objectToCertificate(is);
    }

    public SSLCertificate getClientCert() {
	return clientCert;
    }

    /**
     * Stores the caller's array itself, so later changes to it affect this instance.
     */
    public void setClientCipherSuites(short[] clientCipherSuites) {
    	this.clientCipherSuites = clientCipherSuites;
    }

    public short[] getClientCipherSuites() {
    	return clientCipherSuites;
    }

    public void setServerCipherSuites(short[] serverCipherSuites) {
    	this.serverCipherSuites = serverCipherSuites;
    }

    /**
     * Maps numeric suite codes to names for the getters. A new table is built on each call.
     */
    private Hashtable getPossibleCiphersGetHashtable() {
	Hashtable possibleCiphersHashtable = new Hashtable();
	possibleCiphersHashtable.put(new Short(SSL_NULL_WITH_NULL_NULL          ), "SSL_NULL_WITH_NULL_NULL");
	possibleCiphersHashtable.put(new Short(SSL_RSA_WITH_NULL_MD5            ), "SSL_RSA_WITH_NULL_MD5");
	possibleCiphersHashtable.put(new Short(SSL_RSA_WITH_NULL_SHA            ), "SSL_RSA_WITH_NULL_SHA");
	possibleCiphersHashtable.put(new Short(SSL_RSA_EXPORT_WITH_RC4_40_MD5   ), "SSL_RSA_EXPORT_WITH_RC4_40_MD5");
	possibleCiphersHashtable.put(new Short(SSL_RSA_WITH_RC4_128_MD5         ), "SSL_RSA_WITH_RC4_128_MD5");
	possibleCiphersHashtable.put(new Short(SSL_RSA_WITH_RC4_128_SHA         ), "SSL_RSA_WITH_RC4_128_SHA");
	possibleCiphersHashtable.put(new Short(SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA  ), "SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA");
	possibleCiphersHashtable.put(new Short(SSL_RSA_WITH_DES_CBC_SHA         ), "SSL_RSA_WITH_DES_CBC_SHA");
	possibleCiphersHashtable.put(new Short(SSL_RSA_WITH_3DES_EDE_CBC_SHA    ), "SSL_RSA_WITH_3DES_EDE_CBC_SHA");
	return possibleCiphersHashtable;
    }

    /**
     * Reverse map from suite name to code, used when suites are set by name.
     */
    private Hashtable getPossibleCiphersSetHashtable() {
	Hashtable possibleCiphersHashtable = new Hashtable();
	possibleCiphersHashtable.put("SSL_NULL_WITH_NULL_NULL",        new Short(SSL_NULL_WITH_NULL_NULL       ));
	possibleCiphersHashtable.put("SSL_RSA_WITH_NULL_MD5",          new Short(SSL_RSA_WITH_NULL_MD5         ));
	possibleCiphersHashtable.put("SSL_RSA_WITH_NULL_SHA",          new Short(SSL_RSA_WITH_NULL_SHA         ));
	possibleCiphersHashtable.put("SSL_RSA_EXPORT_WITH_RC4_40_MD5", new Short(SSL_RSA_EXPORT_WITH_RC4_40_MD5));
	possibleCiphersHashtable.put("SSL_RSA_WITH_RC4_128_MD5",       new Short(SSL_RSA_WITH_RC4_128_MD5      ));
	possibleCiphersHashtable.put("SSL_RSA_WITH_RC4_128_SHA",       new Short(SSL_RSA_WITH_RC4_128_SHA      ));
	possibleCiphersHashtable.put("SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA",new Short(SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA));
	possibleCiphersHashtable.put("SSL_RSA_WITH_DES_CBC_SHA",       new Short(SSL_RSA_WITH_DES_CBC_SHA));
	possibleCiphersHashtable.put("SSL_RSA_WITH_3DES_EDE_CBC_SHA",  new Short(SSL_RSA_WITH_3DES_EDE_CBC_SHA));
	return possibleCiphersHashtable;
    }


    public void setServerCipherSuites(String[] serverCipherSuitesStrings) {

	// A null or empty array returns early and leaves the current server list unchanged.
	if (serverCipherSuitesStrings == null || serverCipherSuitesStrings.length <= 0) return;  // validate the input

	Hashtable possibleCiphersHashtable = getPossibleCiphersSetHashtable();  // retrieve ciphers from list of possible ciphers
	short[] tempCipherSuites = new short[serverCipherSuitesStrings.length];

	for (int i=0; i < serverCipherSuitesStrings.length; i++) {
	    // Names are trimmed but must match the table's case exactly.
	    Short shortObj = (Short)possibleCiphersHashtable.get(serverCipherSuitesStrings[i].trim()); // lookup the cipher's "short" value for name given
	    // only insert if name of ciphersuite found...
	    if (shortObj != null)
		tempCipherSuites[i] = shortObj.shortValue();
	    else
		(new LogOutputStream("Security SSL")).debug(
		    "Could not find: "+ serverCipherSuitesStrings[i] +", ignoring."
		    );
	}
	// The result has the input's length and order. An unknown name leaves its slot at 0, the same
	// code as SSL_NULL_WITH_NULL_NULL.
	setServerCipherSuites(tempCipherSuites);
    }

    public short[] getServerCipherSuites() {
    	return serverCipherSuites;
    }

    public String[] getServerCipherSuitesStrings() {
	// A code missing from the name table yields a null entry. With the export defaults the result
	// has four names.
	String[] serverCipherSuitesStrings = new String[serverCipherSuites.length];
	Hashtable possibleCiphersHashtable = getPossibleCiphersGetHashtable();
	for (int i=0; i < serverCipherSuites.length; i++) {
	    serverCipherSuitesStrings[i] = (String)possibleCiphersHashtable.get(new Short(serverCipherSuites[i]));
	}
	return serverCipherSuitesStrings;
    }

    public String[] getSupportedCipherSuitesStrings() {
	// Seven suites plus the NULL suite give eight names.
	String[] supportedCipherSuitesStrings = new String[normalCipherSuites.length + 1];  // +1 for the NULL_WITH_NULL_NULL cipherSuite
	Hashtable possibleCiphersHashtable = getPossibleCiphersGetHashtable();
	for (int i=0; i < normalCipherSuites.length; i++) {
	    supportedCipherSuitesStrings[i] = (String)possibleCiphersHashtable.get(new Short(normalCipherSuites[i]));
	}
	supportedCipherSuitesStrings[normalCipherSuites.length] = (String)possibleCiphersHashtable.get(new Short(SSL_NULL_WITH_NULL_NULL));
	return supportedCipherSuitesStrings;
    }


    public void setUseV2Hello(boolean useV2Hello) {
    	this.useV2Hello = useV2Hello;
    }

    public boolean getUseV2Hello() {
    	return useV2Hello;
    }

    public void setRequestClientCert(boolean requestClientCert) {
	this.requestClientCert = requestClientCert;
    }

    public boolean getRequestClientCert() {
	return requestClientCert;
    }

    public void setEnforceClientCert(boolean enforceClientCert) {
	this.enforceClientCert = enforceClientCert;
    }

    public boolean getEnforceClientCert() {
	return enforceClientCert;
    }

    /**
     * True when the client certificate is either requested or enforced.
     */
    protected boolean needClientCert() {
    	return (requestClientCert || enforceClientCert);
    }

    public void setExpectedName(String expectedName) {
	this.expectedName = expectedName;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier)
    {
        this.hostnameVerifier = hostnameVerifier;
    }
    
    public HostnameVerifier getHostnameVerifier()
    {
        return(hostnameVerifier);
    }
    
    public void setTrustManager(TrustManager trustManager)
    {
        this.trustManager = trustManager;
    }
    
    public TrustManager getTrustManager()
    {
        return(trustManager);
    }

    public void setRootCAFingerprints(byte[][] rootCAfingerprints) {
	this.rootCAfingerprints = rootCAfingerprints;
    }

    public byte[][] getRootCAFingerprints() {
	return rootCAfingerprints;
    }

    /**
     * The array must be non-null. The holder names derived here are what getClientRootCAs returns.
     */
    public void setClientRootCAs(X509[] clientRootCAs) {
	this.clientRootCAs = clientRootCAs;
	this.clientRootCANames = new X500Name[clientRootCAs.length];
	for (int i = 0; i < clientRootCAs.length; i++) {
	    this.clientRootCANames[i]
		= (X500Name)((Certificate) clientRootCAs[i]).getHolder();
	}
    }

    /**
     * Returns the holder names, not the X509 objects.
     */
    public X500Name[] getClientRootCAs() {
    	return clientRootCANames;
    }


    public boolean getUseResumableSessionsTTLCache() {
	return this.useResumableSessionsTTLCache;
    }

    // For client-side usage only
    public SessionID getClientResumableSessionID() {
    	return clientResumableSessionID;
    }

    public SessionParams getClientResumableSessionParams() {
    	return clientResumableSessionParams;
    }

    /**
     * Besides storing the pair here, this copies it into the current thread's SSLClientInfo.
     */
    public void setClientResumableSession(SessionID clientResumableSessionID,
	    SessionParams clientResumableSessionParams) {
	this.clientResumableSessionID = clientResumableSessionID;
	this.clientResumableSessionParams = clientResumableSessionParams;
	// Also publish the session on the current thread's SSL client info
	weblogic.security.SSL.SSLClientInfo info = weblogic.security.acl.internal.Security.getThreadSSLClientInfo();
	info.setSessionID(clientResumableSessionID);
	info.setSessionParams(clientResumableSessionParams);
    }

    public TTLCache getResumableSessionTTLCache()
    {
	// Lazily creates a cache with 65537 entries and a 60 TTL (scaled by 1000) without setting
	// useResumableSessionsTTLCache.
	if (this.resumableSessionsCache == null)
	    this.resumableSessionsCache = new TTLCache(DEFAULT_MAX_CACHE_SIZE, DEFAULT_POSITIVE_TTL * 1000);

	return this.resumableSessionsCache;
    }

    protected void setResumableSessionCache(TTLCache resumableSessionsCache)
    {
	this.resumableSessionsCache = resumableSessionsCache;
    }

    /**
     * Replaces the whole cache, so previously cached sessions are no longer reachable from this
     * object.
     */
    public void setResumableSessionParams(int maxCacheSize, int positiveTTL)
    {
	this.resumableSessionsCache = new TTLCache(maxCacheSize, positiveTTL * 1000);
    }

    /**
     * params must be non-null. Its cipherSuite replaces any client suite list set earlier.
     */
    public void setSessionParams(SessionParams params) {
	this.sessionParams = params;

	// The needed ciphersuite, not negotiated.
	this.clientCipherSuites = new short[1];
	clientCipherSuites[0] = params.cipherSuite;
    }

    public SessionParams getSessionParams() { return sessionParams; }

    public void setRNG(RandomBitsSource rng) { this.rng = rng; }

    public RandomBitsSource getRNG() { return rng; }


    void checkServerCert(SSLCertificate serverCert)
	throws IOException
    {
	// The chain's root must match one of the configured fingerprints. Only these two fields are
	// consulted here.
	if (rootCAfingerprints != null) {
	    boolean validCert = serverCert.rootCAvalid(rootCAfingerprints);
	    if (!validCert) {
		Certificate cert = (Certificate) serverCert.rootCA();
		throw new IOException("Untrusted Root CA '" +
				      cert.getHolder().getName() + "' with " +
				      cert);
	    }
	}
	// Compared against the holder name of the leaf certificate, not against the host connected to.
	if (expectedName != null) {
	    Certificate leafCert = (Certificate) serverCert.leafCert();
	    String holderName = leafCert.getHolder().getName();
	    if (!expectedName.equals(holderName)) {
		throw new IOException("Certificate holder's name '" +
				      holderName +
				      "' does not match the expected name: " +
				      expectedName);
	    }
	}
    }

    SSLCertificate patchChain(SSLCertificate clientCert)
	throws IOException
    {
	// Works on the top certificate of the presented chain. The chain object is mutated and
	// returned.
	X509 cert = (X509) clientCert.rootCA();
	X500Name certIssuer = cert.getIssuer();
	// A self-issued top certificate needs no patching.
	if (certIssuer.equals(((Certificate) cert).getHolder())) {
	    return clientCert;
	}
	// Requires setClientRootCAs to have been called first.
	X509[] other = clientRootCAs;
	for (int i = 0; i < other.length; i++) {
	    if (certIssuer.equals(((Certificate) other[i]).getHolder())) {
		cert.setIssuerCertificate(other[i]);
		try {
		    if (!cert.verifySignature()) {
			// A same-named CA with the wrong key is unlinked, and the search continues with the
			// next candidate.
			cert.setIssuerCertificate(null);
			continue;
		    }
		} catch (AuthenticationException e) {
		    throw new weblogic.utils.AssertionError(e);
		} catch (KeyManagementException e) {
		    throw new weblogic.utils.AssertionError(e);
		}
		// The verified CA is appended so the chain now ends at a configured root.
		clientCert.certificateList.addElement(other[i]);
		return clientCert;
	    }
	}
	// No configured CA both matches the issuer name and verifies the signature.
	throw new IOException("Certificate " + cert
			      + " not issued from configured client root CAs");
    }

    /**
     * init() fills these from ssl.proxyHost and ssl.proxyPort. A port of -1 means none was
     * configured.
     */
    protected String proxyHost;
    protected int    proxyPort = -1;
}
