/*
 * Builds an SSL listen socket for the server from configuration properties. It registers the SSL
 * properties, checks the SSL licenses, loads the server private key and certificate chain, decides
 * cipher strength, and loads client root CAs into one SSLParams. All of this runs in the
 * constructor, which fails with an IOException naming the setting being read when anything goes
 * wrong. newServerSocket later uses the filled params to open the socket. The loaded server
 * certificate is also kept in a static field shared by all instances.
 */
package weblogic.t3.srvr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Vector;

import weblogic.common.LicenseException;
import weblogic.common.internal.ServerUtil;
import weblogic.logging.LogOutputStream;
import weblogic.net.http.Handler;
import weblogic.security.KeyManagementException;
import weblogic.security.PEMInputStream;
import weblogic.security.RSAKey;
import weblogic.security.RSAPrivateKey;
import weblogic.security.SSL.CipherSpec;
import weblogic.security.SSL.SSLCertificate;
import weblogic.security.SSL.SSLParams;
import weblogic.security.SSL.SSLServerSocket;
import weblogic.security.X509;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.InputFileProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringListProperty;

/**
 * Sets up the SSL listen socket. Also handles SSL-specific
 * parameters/properties
 */
public class SSLListenThread extends ListenThread {
	// ------------------  Constants and class variables  ------------------
	public static final String SSL_LISTEN_THREAD_NAME = "SSLListenThread";
	/**
	 * A nonzero port passed to the constructor selects this thread name instead of
	 * SSL_LISTEN_THREAD_NAME.
	 */
	public static final String ADMIN_LISTEN_THREAD_NAME = "AdminListenThread";
	private static final String CLIENT_ROOT_CAS_PROP_NAME =
		"weblogic.security.clientRootCAs";

	/**
	 * When false the constructor throws SocketException, so no SSL listener can be built.
	 */
	static BooleanProperty SSLEnableProp =
		new BooleanProperty("weblogic.security.ssl.enable",
			"True to enable listening for SSL connections", false);
	/**
	 * Used only when the constructor gets port 0; allowed range is 0 to Integer.MAX_VALUE, default
	 * 7002.
	 */
	static IntegerProperty SSLPortProp =
		new IntegerProperty("weblogic.system.SSLListenPort",
			"TCP port at which the WebLogic Server listens for SSL connection requests", 7002, 0, Integer.MAX_VALUE);
	/**
	 * Returned by getLoginTimeout; limited to 0..100000 milliseconds, default 25000.
	 */
	private static IntegerProperty readTimeoutPropSSL =
		new IntegerProperty("weblogic.login.readTimeoutMillisSSL",
			"Interval (milliseconds) to wait for a read to fail on login; 0 to disable.", 25000, 0, 100000);
	static InputFileProperty serverCertProp =
		new InputFileProperty("weblogic.security.certificate.server",
			"SSL server certificate file", "server-cert.der", (byte) 1);
	/**
	 * The constructor reads caCertProp3, caCertProp2 and caCertProp in that order before the
	 * server certificate, building the chain from the top issuer down.
	 */
	static InputFileProperty caCertProp =
		new InputFileProperty("weblogic.security.certificate.authority",
			"SSL certificate authority file", "implicit", (byte) 1);
	static InputFileProperty caCertProp2 =
		new InputFileProperty("weblogic.security.certificate.authority2",
			"SSL certificate authority authority file", "none", (byte) 1);
	static InputFileProperty caCertProp3 =
		new InputFileProperty("weblogic.security.certificate.authority3",
			"SSL certificate authority authority authority file", "none", (byte) 1);
	static InputFileProperty serverKeyProp =
		new InputFileProperty("weblogic.security.key.server",
			"SSL server encryption Key", "server-key.der", (byte) 1);
	/**
	 * Copied into params.exportableKeyUsageMaximum only when a full-strength key is in use; range
	 * 0..5000, default 500.
	 */
	static IntegerProperty serverExportKeyLifespanProp =
		new IntegerProperty("weblogic.security.key.export.lifespan",
			"SSL server encryption Key", 500, 0, 5000);

	/**
	 * Legacy client root CA files: clientCACertProp2 to 4 are read only if every lower-numbered
	 * one is present, and all are ignored when clientCACertsProp is set.
	 */
	static InputFileProperty clientCACertProp =
		new InputFileProperty("weblogic.security.clientRootCA",
			"SSL certificate authority for clients", "none", (byte) 1);
	static InputFileProperty clientCACertProp2 =
		new InputFileProperty("weblogic.security.clientRootCA2",
			"SSL certificate authority for clients - number 2", "none", (byte) 1);	
	static InputFileProperty clientCACertProp3 =
		new InputFileProperty("weblogic.security.clientRootCA3",
			"SSL certificate authority for clients - number 3", "none", (byte) 1);	
	static InputFileProperty clientCACertProp4 =
		new InputFileProperty("weblogic.security.clientRootCA4",
			"SSL certificate authority for clients - number 4", "none", (byte) 1);	
	/**
	 * When set, this list of file names replaces clientCACertProp..4, and each entry is resolved
	 * by addClientRootCA.
	 */
	static StringListProperty clientCACertsProp =
		new StringListProperty("weblogic.security.clientRootCAs",
			"List of SSL certificate authorities for clients", null);
	static BooleanProperty SSLHandlerProp =
		new BooleanProperty("weblogic.security.SSLHandler.enable",
			"enable the WebLogic implementation of HTTPS for SSL", true);
	/**
	 * Accepted only when some client root CA source is configured; otherwise the constructor
	 * fails.
	 */
	static BooleanProperty enforceClientCertProp =
		new BooleanProperty("weblogic.security.enforceClientCert",
			"All clients must present certificates from the configured client root CA",  false);
	static StringListProperty cipherSuites =
		new StringListProperty("weblogic.security.SSL.ciphersuites",
			"a string list of preferred cipher suites to use in SSL", null);

	/**
	 * Passed with the TTL to params.setResumableSessionParams; range 17..65537, default 211.
	 */
	private static IntegerProperty sslResumableSesssionSizeProp =
		new IntegerProperty("weblogic.security.ssl.session.cache.size",
		    "Size of SSL session caches (should be prime)",
		    211, 17, 65537);
	private static IntegerProperty sslResumableSessionTTLProp =
		new IntegerProperty("weblogic.security.ssl.session.cache.ttl.positive",
		    "Time-to-live of SSL session cache entries",
		    60, 1, Integer.MAX_VALUE);

	// ------------------------  Configuration stuff  ------------------------

	static void declareProperties(Config config)
		throws ConfigurationException {
	
		//weblogic.system.SSLListenPort, the port that WebLogicServer listens for Secure clients
		config.addProperty(SSLEnableProp);
		config.addProperty(SSLPortProp);
	
		config.addProperty(readTimeoutPropSSL);
		config.addProperty(serverCertProp);
		config.addProperty(caCertProp);
		config.addProperty(caCertProp2);
		config.addProperty(caCertProp3);
		config.addProperty(serverKeyProp);
		config.addProperty(serverExportKeyLifespanProp);
		config.addProperty(clientCACertProp);
		config.addProperty(clientCACertProp2);
		config.addProperty(clientCACertProp3);
		config.addProperty(clientCACertProp4);
		config.addProperty(clientCACertsProp);
		config.addProperty(enforceClientCertProp);
		config.addProperty(SSLHandlerProp);
		config.addProperty(cipherSuites);
		config.addProperty(sslResumableSesssionSizeProp);
		config.addProperty(sslResumableSessionTTLProp);
	}

	/**
	 * Reads the configured SSL port and ignores any admin port given to the constructor.
	 */
	protected static int getPortFromProp() {
		return SSLPortProp.getValue();
	}

	public int getLoginTimeout() {
		return readTimeoutPropSSL.getValue();
	}

	// ------------------------  Generic stuff  ------------------------

	private boolean checked = false;
	/**
	 * Set by the license check in the constructor; it decides whether a key with modulus length
	 * 128 or more, or non-exportable cipher suites, are allowed.
	 */
	private boolean fullStrengthLicense = false;
	private int administrationPort;

	static final InputStream resolveProperty(
		InputFileProperty prop,
		boolean required)
		throws Exception {
		// A null File is taken to mean the file was not found.
		File file = prop.getValue();
	
		if (file == null) {
			if (required) {
				String fName = prop.getFileNameValue(0);
				// The message adds " default value of " when the missing name equals the property
				// default, so the user can tell it came from the default rather than their own
				// setting.
				StringBuffer sb =
					new StringBuffer("Required file ").append(fName).append(
						", which is specified by ").append(
						fName
							.equals(((Property) prop).getDefault())
							? " default value of "
							: "").append(
						((Property) prop).getName()).append(
						", was not found");
				throw new Exception(sb.toString());
			}
	
			return null;
		}
	
		InputStream is = new FileInputStream(file);
	
		// Files ending in .pem, in any letter case, are wrapped so PEM text is decoded; other
		// files are read raw.
		if (file.getPath().toLowerCase().endsWith(".pem"))
			is = new PEMInputStream(is);
	
		return is;
	}

	private static final long ONE_DAY = 86400000;
	private static final long WARNING_PERIOD = 1000L * 60 * 60 * 24 * 30;

	/**
	 * Pushes one certificate onto the front of cert.certificateList and checks it. Callers insert
	 * from the top CA down to the server certificate, so with three CAs and a server cert the list
	 * ends as server, ca, ca2, ca3, each linked to the entry after it as issuer. A null stream,
	 * from an absent optional file, is skipped.
	 */
	private void insertIntoCAChain(SSLCertificate cert, InputStream is)
		throws Exception {
		if (is == null)
			return; // no cert to insert
		X509 x509 = new X509(is);

		try {
			Vector v = cert.certificateList;
			if (v.size() > 0) {
				// the previously inserted certificate is the issuer of this one
				x509.setIssuerCertificate((X509) v.elementAt(0));
			}
	
			// Add the certificate to the front of the chain vector, keeping
			// the issuer/subject chain in order.
			cert.certificateList.insertElementAt(x509, 0);
	
			if (!x509.verifyDate()) {
				throw new Exception("Certificate expired or not yet valid: " + x509);
			}
			// The first certificate inserted has no issuer in the list, so its signature is not
			// checked.
			if(x509.getIssuerCertificate()!=null) {
				if (!x509.verifySignature()) {
					throw new Exception(
							"Invalid issuer signature in certificate: " + x509);
			
				}
			}
	
			// Warns when 30 days or fewer remain; daysRemaining truncates, so 10.5 days left
			// prints 10. A certificate past its end date has already failed verifyDate above.
			long notAfter = x509.getNotAfterDate().getTime();
			long now = System.currentTimeMillis();
			long daysRemaining = (notAfter - now) / ONE_DAY;
			if (now + WARNING_PERIOD >= notAfter) {
				((LogOutputStream)log).warning(
						"Notice - certificate expires in " + daysRemaining + " days: " + x509);
	
				
			}
		} catch (Exception e) {
			// Any failure, including the checks above, is rewrapped with the certificate text so
			// the log shows which certificate was bad.
			throw new Exception("Problem with X509 certificate: "+x509+", "+e);
		}
	}

	/**
	 * Null until some constructor has loaded a certificate; each later successful construction
	 * replaces it.
	 */
	public static SSLCertificate getServerCert() {
		return serverCert;
	}

	SSLListenThread(ThreadGroup grp) throws IOException {
		this(grp, 0);
	}

	/**
	 * Port 0 means the main SSL listener on SSLPortProp; any other value builds the admin listener
	 * on that port.
	 */
	SSLListenThread(ThreadGroup grp, int port) throws IOException {
		super(grp, ((port == 0) ? SSL_LISTEN_THREAD_NAME : ADMIN_LISTEN_THREAD_NAME));

		if(SSLHandlerProp.getValue()){
			try {
				// Failures here are printed and ignored, so the listener still starts without the
				// HTTPS handler.
				Handler.init();
			}catch(Throwable th) {
				System.out.println("SSLListenThread.<> just caught - ");
				System.out.println(th.getMessage());
				th.printStackTrace();
			}
			
		}
		// Checked after Handler.init, so the handler is set up even when SSL itself is disabled.
		if(!SSLEnableProp.getValue()) {
			//SSL not enabled
			throw new SocketException("SSL disabled by "+SSLEnableProp.getName()+"=false");
		}

		//start port
		if(port==0) {
			super.port = SSLPortProp.getValue();
		} else {
			this.port = port;
		}
	
		params = new SSLParams();
		// The bind address comes from the server's main listener, so both listen on the same
		// address.
		bindAddr =  T3Srvr.getT3Srvr().getListener().getBindAddress();
		// make sure the SSL license is valid
		if (!checked) {
			// The license file check is skipped when the Java vendor string starts with Novell.
			boolean Novell =
				System.getProperty("java.vendor").startsWith("Novell");
			if (!Novell) {
				Exception ex = null;
				// Tries three license names in turn; only if all three fail is the first
				// LicenseException rethrown.
				try {
					ServerUtil.findFile(
						"WebLogic/SSL" + T3Srvr.logSuffix())
						.checkAccess(0, T3Srvr.logVal());
				} catch (LicenseException e) {
					try {
						ServerUtil.findFile(
							"Tengah/SSL" + T3Srvr.logSuffix())
							.checkAccess(0, T3Srvr.logVal());
					} catch (LicenseException e2) {
						try {
							ServerUtil.findFile(
								"SecureT3"
									+ T3Srvr.logSuffix())
								.checkAccess(
								0,
								T3Srvr.logVal());
						} catch (LicenseException e3) {
							// no license found at all: report the original one
							throw e;
						}
					}
				}
			}
	
			// also set the full-strength license, if there is one.
			Exception ex = null;
			try {
				// Assumed true first; it stays true if either SSL128 license check passes and is
				// set false only when both fail.
				fullStrengthLicense = true;
				ServerUtil.findFile(
					"WebLogic" + "/SSL128" + T3Srvr.logSuffix())
	
					.checkAccess(
					0,
					T3Srvr.logVal());
			} catch (LicenseException e2) {
				try {
					ServerUtil.findFile(
						"Tengah" + "/SSL128" + T3Srvr.logSuffix())
	
						.checkAccess(
						0,
						T3Srvr.logVal());
				} catch (LicenseException e) {
					fullStrengthLicense = false;
				}
			}
			// checked is an instance field, so each new listener repeats these license checks.
			checked = true;
		}
	
	
		// Holds the description or file name being loaded, so the catch block can say which
		// setting failed.
		String propertyName = null;
	
		try {
			SSLCertificate certificate = new SSLCertificate(null);
	
			propertyName = ((Property)serverKeyProp).getDescription();
			// The server key is required; a missing file throws before any certificate is read.
			certificate.privateKey =
				new RSAPrivateKey(
					resolveProperty(serverKeyProp, true));
	
			propertyName = ((Property)caCertProp3).getDescription();
			insertIntoCAChain(
				certificate,
				resolveProperty(caCertProp3, false));
	
			propertyName = ((Property)caCertProp2).getDescription();
			insertIntoCAChain(
				certificate,
				resolveProperty(caCertProp2, false));
	
			propertyName = ((Property)caCertProp).getDescription();
			insertIntoCAChain(
				certificate,
				resolveProperty(caCertProp, false));
	
			propertyName = ((Property)serverCertProp).getDescription();
			insertIntoCAChain(
				certificate,
				resolveProperty(serverCertProp, true));
	
			// From here on a failure is reported as an inconsistent configuration, which covers
			// the strength and license checks below.
			propertyName = null;
	
	
			log.security(certificate.toString());
	
			serverCert = certificate;

			// An empty or absent list keeps the SSLParams default suites.
			String[] propCiphers = cipherSuites.getStringListValue();
			if (propCiphers != null
				&& propCiphers.length > 0) {
				params.setServerCipherSuites(propCiphers);
			}
	
			boolean exportableCiphersOnly = true;
			// This combination only logs a warning and does not stop startup.
			if (fullStrengthLicense && SSLParams.getForExport()) {
				log.security(
							 "WARNING: Exportable (weak) WebLogic Server build running "
								+ "and domestic (full) strength SSL license detected. Only exportable "
								+ "strength SSL connections will be accepted.");
	
			}
			short[] ciphers = params.getServerCipherSuites();
	
			// exportableCiphersOnly ends true only if every configured suite is exportable or is
			// suite 9; the loop stops at the first other one.
			for (int i = 0;
				(i < ciphers.length) && exportableCiphersOnly;
				i++) {
				if (!new CipherSpec(ciphers[i]).isExportable
					&& (ciphers[i] != 9)) {
					// cipher suite 9 is counted as exportable here
					exportableCiphersOnly = false;
				}
			}
	
			if (certificate == null)
				throw new Exception(
					"No certificates have been specified");
	
			// A modulus length of 128 or more takes the full-strength path, which needs the
			// full-strength license and a non-export build.
			if (((RSAKey) certificate.privateKey).modulusLength()
				>= 128) {
				// domestic strength certificate (non-export)
				if (fullStrengthLicense == false) {
					throw new Exception(
						"Attempting to use domestic (full) strength certificates without a "
							+ "domestic (full) strength license.");
				}
	
				if (SSLParams.getForExport()) {
					throw new Exception(
						"Using a domestic (full) strength certificate with an exportable (weak) "
							+ "strength WebLogic Server build.");
				}
	
				if (exportableCiphersOnly == true) {
					log.security(
							"WARNING: Using only exportable (weak) strength cipher suites with a domestic (full) strength "
								+ "WebLogic build and certificates.");
				}
	
				params.exportableKeyUsageMaximum =
					serverExportKeyLifespanProp.getValue();
				log.security(
					"Exportable key maximum lifespan set to "
						+ params.exportableKeyUsageMaximum
						+ " uses");
	
				((LogOutputStream)log).info("Using full strength SSL.");
	
			} else { //exportable strength certificate
				// A weak key is allowed without the full license only if every cipher suite is
				// exportable.
				if (fullStrengthLicense == false
					&& exportableCiphersOnly == false) {
					throw new Exception(
						"Attempting to use a domestic (full) strength cipher suite "
							+ "without a domestic (full) strength license.");
				}
	
				if (SSLParams.getForExport() == false) {
					((LogOutputStream)log)
						.info(
							"WARNING: Using an exportable (low) strength certificate with"
								+ " a domestic (full) strength WebLogic build.");
					((LogOutputStream)log).info(
						"   ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
					((LogOutputStream)log).info(
						"   ~~~~~~~  Using low strength SSL  ~~~~~~");
					((LogOutputStream)log).info(
						"   ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	
				} else {
					((LogOutputStream)log).info("Using exportable strength SSL.");
	
				}
			}
	
			// The server certificate and session cache settings are applied only after all
			// strength checks pass.
			params.setServerCert(certificate);
			params.setResumableSessionParams(
				sslResumableSesssionSizeProp.getValue(),
				sslResumableSessionTTLProp.getValue());
	
			X509[] cachain = null;
	
			propertyName = ((Property)clientCACertProp).getDescription();
			InputStream is =
				resolveProperty(clientCACertProp, false);
	
			// Enforcement without any client CA source is rejected; the check looks only at the
			// first legacy property and the list property.
			if (is == null) // none allowed from that prop
				if ((clientCACertsProp.getStringListValue() == null)
					&& enforceClientCertProp.getValue()) {
	
					throw new Exception(
						"Cannot require certificates for all clients without "
							+ "specifying a valid Client Root CA");
				}
	
			// The list property wins over the legacy properties: when it is set, the certificates
			// from clientCACertProp..4 are not used.
			if (clientCACertsProp != null
				&& clientCACertsProp.getStringListValue() != null) {
				String[] certFileList = clientCACertsProp.getStringListValue();
				for (int i = 0; i < certFileList.length; i++) {
					propertyName = certFileList[i];
					cachain =
						addClientRootCA(certFileList[i], cachain);
				}
			} else if (is != null) { // add old stuff
	
				// Legacy files are read in order and stop at the first absent one; for example
				// with 1 and 2 set and 3 missing, cachain has two entries and 4 is never read.
				X509 x509 = new X509(is);
	
				// Find more certs, by addition
				propertyName = ((Property)clientCACertProp2).getDescription();
				is = resolveProperty(clientCACertProp2, false);
				if (is == null) { // none allowed from that prop
					cachain = new X509[1];
					cachain[0] = x509;
	
				} else {
					X509 x5092 = new X509(is);
	
					// Find more certs, by addition
					propertyName = ((Property)clientCACertProp3).getDescription();
					is = resolveProperty(clientCACertProp3, false);
					if (is == null) { // none allowed from that prop
						cachain = new X509[2];
						cachain[0] = x509;
						cachain[1] = x5092;
					} else {
						X509 x509_3 = new X509(is);
	
						// Find more certs, by addition
						propertyName = ((Property)clientCACertProp4).getDescription();
						is = resolveProperty(clientCACertProp4, false);
						if (is == null) { // none allowed from that prop
							cachain = new X509[3];
							cachain[0] = x509;
							cachain[1] = x5092;
							cachain[2] = x509_3;
	
						} else {
							X509 x509_4 = new X509(is);
	
							// Find more certs, by addition - 4 is the max
							cachain = new X509[4];
							cachain[0] = x509;
							cachain[1] = x5092;
							cachain[2] = x509_3;
							cachain[3] = x509_4;
						}
	
					}
				}
			}
	
			params.setDebugFromProperties();
	
			// done with reading X509 certs
	
			if (cachain != null)
			{
	
				// One fingerprint per root CA, in the same order as cachain.
				byte[][] roots = new byte[cachain.length][];
				for (int i = 0; i < cachain.length; i++)
					roots[i] = cachain[i].getFingerprint();
				propertyName = null;
	
				params.setClientRootCAs(cachain);
				params.setRootCAFingerprints(roots);
				// Any configured root CA turns on client certificate requests; refusing clients
				// that present none depends only on enforceClientCertProp.
				params.setRequestClientCert(true);
				params.setEnforceClientCert(
					enforceClientCertProp.getValue());
	
				log.security(
						"Using "
							+ cachain.length
							+ " client CAs - "
							+ roots.length
							+ " fingerprints");
	
				if (params.getDebug()) {
					for (int i = 0; i < cachain.length; i++)
						log.security(
								"CA "
									+ i
									+ "  "
									+ cachain[i]);
				}
			} else {
				//only reported when debugging is turned on in params
				if (params.getDebug()) {
					log.security("No client root CAs set.");
	
				}
			}

		} catch (Throwable ex) {
			// Any Throwable, including errors, is logged and turned into IOException, so the
			// caller sees a single failure type.
			String errString;
	
			// With a known property the message names it and the stack trace is printed; otherwise
			// only the exception text is given.
			if (propertyName != null) {
				String filename;
				try {
					filename = propertyName;
	
					if (filename.length() > 0
						&& ex.toString().indexOf(filename) >= 0) {
						filename = "";
	
					} else {
						filename =
							new StringBuffer(" (")
								.append(filename)
								.append(")")
								.toString();
					}
	
				} catch (Exception ex2) {
					filename = "<filename unavailable>";
				}
	
				errString =
					"Security Configuration Problem with "
						+ propertyName
						+ ", "
						+ ex;
	
				ex.printStackTrace();
	
			} else {
				errString = "Inconsistent Security Configuration, " + ex;
	
			}
				
			((LogOutputStream)log).error(errString);
			throw new IOException(errString);
		}
	
	}
	SSLParams params;

	private static SSLCertificate serverCert = null;

	/**
	 * Returns a new array with the certificate from file appended after the existing ones; a null
	 * file returns cachain unchanged. A relative path is resolved under the server home, inside
	 * the cluster name directory when a cluster is set, else inside the server name directory.
	 */
	private X509[] addClientRootCA(String file, X509[] cachain)
		throws IOException, KeyManagementException {
		if (file == null)
			return cachain;
		T3Srvr server = T3Srvr.getT3Srvr();
		InputStream is = null;
			
		// is the file absolute or relative?
		if ((new File(file)).isAbsolute()) {
			is = new FileInputStream(file);
			
			// not an absolute path...
		} else {
			String sep = System.getProperty("file.separator");
			if (server.clusterName() != null) // .a Cluster is set.
				is =
					new FileInputStream(server.home() + sep + server.clusterName() + sep + file);
			else
				is =
					new FileInputStream(server.home() + sep + server.serverName() + sep + file);
		}
	
		// The suffix check uses the name as given, not the resolved path.
		if (file.toLowerCase().endsWith(".pem"))
			is = new PEMInputStream(is);
	
		X509 x509 = null;
	
		// keep the old ones, if any.
		if (cachain != null) {
			X509[] newCAs = new X509[cachain.length + 1];
			for (int i = 0; i < cachain.length; i++)
				newCAs[i] = cachain[i];
			newCAs[cachain.length] = new X509(is);
	
			return (newCAs);
	
		} else {
			X509[] newCAs = new X509[1];
			newCAs[0] = new X509(is);
			return (newCAs);
	
		}
	}

	/**
	 * Binds to bindAddr when the main listener has one, else uses the constructor without an
	 * address. The bound signal fires only after the socket was created, so a failed bind leaves
	 * it unsignalled.
	 */
	ServerSocket newServerSocket(int port) throws IOException {
		ServerSocket ss = null;
		
		if(bindAddr==null) {
			ss = new SSLServerSocket(port, params);
		} else {
			ss = new SSLServerSocket(port,params,bindAddr);
		}
		
		getWhenBound().done();

		return ss;
	}
}
