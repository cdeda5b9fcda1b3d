/*
 * Configures and runs the HTTP side of the server. It declares its configuration properties,
 * builds the default servlet context and any registered web-application contexts, and records the
 * server name and ports, URL resources bound in JNDI, and POST-data encodings per path prefix.
 * declareProperties must add the properties to a Config before start reads their values. start
 * then fills the static state (contexts, context manager, log manager) that registerServlet, the
 * accessors, log, shutdown and destroyServlets depend on. With HTTP clustering enabled, an
 * instance listens for cluster membership changes and caches a digest of the sorted member IDs.
 * Per-instance tables map session IDs, first passed through RSID.getID, to an authenticated user
 * and to the web apps using that session.
 */
package weblogic.t3.srvr;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.SortedSet;
import com.sun.java.util.collections.TreeSet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.acl.Group;
import java.security.acl.Permission;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import utils.version;

import weblogic.cluster.ClusterManager;
import weblogic.cluster.ClusterMemberInfo;
import weblogic.cluster.ClusterMembersChangeEvent;
import weblogic.cluster.ClusterMembersChangeListener;
import weblogic.common.internal.LogOutputStream;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.Security;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.ServletContextManager;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.servlet.internal.ServletResponseImpl;
import weblogic.servlet.internal.dd.DescriptorLoader;
import weblogic.servlet.internal.session.RSID;
import weblogic.servlet.internal.session.SessionContext;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.PasswordProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringProperty;
import weblogic.t3.srvr.httplog.LogManagerHttp;
import weblogic.utils.NestedException;
import weblogic.utils.StringUtils;
import weblogic.utils.UnsyncHashtable;
import weblogic.utils.encoders.BASE64Encoder;
import weblogic.utils.jar.JarFile;

/**
 * Implements ClusterMembersChangeListener so that start can register the instance with the cluster
 * manager, which then calls clusterMembersChanged to rebuild the member list and hash.
 */
public final class HttpServer implements ClusterMembersChangeListener
{
	/**
	 * Built once at class load from the fixed prefix "WebLogic " followed by the build version
	 * string.
	 */
	public static final String SERVER_INFO =
		new StringBuffer("WebLogic ").append(version.BUILD_VERSION).toString();
	public static final String AUTH_RESPONSE_REALM = "WebLogic Server";
	
	/**
	 * A complete raw HTTP/1.0 response (status line, headers, blank line and HTML body) already
	 * encoded with the platform default charset, so it can be written out as bytes without
	 * building a response object.
	 */
	public static final byte[] unavailableResponse = ("HTTP/1.0 503 Service Unavailable\r\n" +
	"WL-Result: UNAVAILABLE\r\n"+
	"Content-Type=x-weblogic/internal;wl-result=UNAVAILABLE\r\n" +
	"\r\n" +
	"<TITLE>503 Service Unavailable</TITLE>" +
	"The Server does not have sufficient resources available to fulfill your " +
	"request at this time.").getBytes();
	
	/**
	 * Same layout as unavailableResponse, but with a 403 status and a licensing message in the
	 * body.
	 */
	public static final byte[] incorrectResponse = ("HTTP/1.0 403 Forbidden\r\n" +
	"WL-Result: UNAVAILABLE\r\n" +
	"Content-Type=x-weblogic/internal;wl-result=UNAVAILABLE\r\n" +
	"\r\n" +
	"<TITLE>403 Forbidden</TITLE>" +
	"The Server is not licensed for this operation.").getBytes();
	
	/**
	 * everyone and execute stay null until start looks them up in the security realm.
	 */
	public static Group everyone = null;
	public static Permission execute = null;
	
	/**
	 * Holds either the old-style "General" context or the one loaded from the default web app; set
	 * once by initServletContexts.
	 */
	private static ServletContextImpl defaultServletContext;
	
	private static ServletContextManager servletContextManager;
	private static LogManagerHttp logmanager;
	
	/**
	 * Delegates to the default context, so it may be called only after start has run
	 * initServletContexts; before that the field is null.
	 */
	public static void registerServlet(String id, String classname, String initArgs)
	{
		defaultServletContext.registerServlet(id,classname,initArgs);
	}
	
	private static final LogOutputStream staticLog = new LogOutputStream("HTTP");
	/**
	 * Hash table to hold all the servlets that are HTTP properties.
	 */
	private static Hashtable httpdServlets = new Hashtable();
	
	/**
	 * Maps request path prefixes to the encodings used for POST data
	 */
	public static UnsyncHashtable inputEncMap;
	
	/**
	 * serverName, serverPort and SSLServerPort are filled by initServerNameAndPort during start.
	 */
	public static String serverName;
	public static int serverPort;
	public static int SSLServerPort;
	public static final String AUTH_TYPE = "Basic";
	/**
	 * Set when the configured default WAR fails to load, so that the retry inside
	 * initServletContexts takes the old-style branch instead of failing again.
	 */
	private static boolean defaultWebAppInvalid;
	/**
	 * Must be assigned before caseSensitiveExtension is built; the static block below runs before
	 * that field's initializer because static initializers execute in textual order.
	 */
	private static boolean isWin32 = false;
	
	static {
		// This table is the default value of registerProp, so the internal image servlet is
		// registered under "servletimages" even when nothing is configured.
		httpdServlets.put("servletimages","weblogic.servlet.internal.InternalImageServlet");
		// The match is a case-insensitive substring test, so any os.name containing "windows"
		// counts; a missing property leaves isWin32 false.
		String osName = System.getProperty("os.name");
		if (osName != null && osName.toLowerCase().indexOf("windows") >= 0) {
			isWin32 = true;
		}
	}
	
	public static final String WEBLOGIC_HTTPD = "weblogic.httpd.";
	
	static final BooleanProperty enableProp = new BooleanProperty(
	WEBLOGIC_HTTPD+"enable", "Enables HTTP access", true);
	
	public static final BooleanProperty verboseProp = new BooleanProperty(
	"weblogic.debug.httpd", "Debugs HTTP", false);
	
	public static final BooleanProperty showReset = new BooleanProperty(
	"weblogic.debug.resetExceptions", "Logs socket reset exceptions for debugging", false);

	/**
	 * 8192 is the default, within a range of 4096 to 32768; the other IntegerProperty fields
	 * follow the same default, lowest, highest pattern.
	 */
	public static final IntegerProperty maxHttpHeaderSize = new IntegerProperty(
		WEBLOGIC_HTTPD+"maxHttpHeaderSize",
	"Maximum length of the first line of an HTTP request that the server will accept",
	8192, 4096, 32768);

	public static final IntegerProperty postReadTimeoutPropSecs = new IntegerProperty(
		WEBLOGIC_HTTPD+"postTimeoutSecs",
	"Timeout (in seconds) for reading HTTP POST data in a servlet request",
	30, 10, 120);

	public static final IntegerProperty maxPostSizeProp = new IntegerProperty(
		WEBLOGIC_HTTPD+"maxPostSize",
	"Max limit on the size of HTTP POST data",
	-1, -1, Integer.MAX_VALUE);

	public static final IntegerProperty maxPostTimePropSecs = new IntegerProperty(
		WEBLOGIC_HTTPD+"maxPostTimeSecs",
	"Max limit on the total read time of HTTP POST data in secs",
	-1, -1, Integer.MAX_VALUE);
	
	private static final BooleanProperty keepAliveEnableProp =
	new BooleanProperty(WEBLOGIC_HTTPD+"keepAlive.enable",
	"Enables HTTP keep-alive", true);

	public static final IntegerProperty httpTimeoutPropSecs =
	new IntegerProperty(WEBLOGIC_HTTPD+"http.keepAliveSecs",
	"Duration (seconds) to maintain HTTP keep-alive before timing out the request",
	15, 5, 60);

	public static final IntegerProperty httpsTimeoutPropSecs =
		new IntegerProperty(WEBLOGIC_HTTPD+"https.keepAliveSecs",
	"Duration (seconds) to maintain HTTPS keep-alive before timing out the request",
	60, 30, 360);
	
	public static final IntegerProperty writeChunkBytes =
		new IntegerProperty(WEBLOGIC_HTTPD+"writeChunkBytes",
		"Size of the blocks to be written to the network layer",
		512, 64, 8192);
	
	public static final StringProperty defaultServletProp =
	new StringProperty(WEBLOGIC_HTTPD+"defaultServlet",
	"Default servlet, invoked when no other servlet is found", null);
	
	public static final StringProperty defaultServerName =
	new StringProperty(WEBLOGIC_HTTPD+"defaultServerName",
	"Default server name for any http request/response", null);
	
	public static final StringProperty indexFilesProp =
	new StringProperty(WEBLOGIC_HTTPD+"indexFiles",
	"Comma-separated name of file(s) to use as HTTP directory (index) file",
	"index.html,index.htm,index.jsp");
	
	public static final BooleanProperty indexDirProp =
	new BooleanProperty(WEBLOGIC_HTTPD+"indexDirectories",
	"Whether or not to automatically generate an HTML directory listing if " +
	"no suitable index file is found",
	true);
	
	private static final BooleanProperty servletDebugProp =
	new BooleanProperty("weblogic.debug.httpd.servlet",
	"Turns on debugging mode for servlets.  " +
	"500 Internal Error pages include servlet stack traces.",
	false);

	public static final BooleanProperty httpClusteringProp = 
	new BooleanProperty(WEBLOGIC_HTTPD+"clustering.enable", 
	"Enables HTTP clustering", false);

	/**
	 * Plain static copy of jsp_reloadIfTimeStampDiffersProp, taken at the end of start; it reads
	 * false until then.
	 */
	public static boolean jsp_reloadIfTimeStampDiffers;

	public static final BooleanProperty jsp_reloadIfTimeStampDiffersProp=
		new BooleanProperty(
		WEBLOGIC_HTTPD+"jsp.reloadIfTimeStampDiffers","When set to false (default), the " +
		"Jsp is only updated if the timestamp of the JSP source file is " +
		"*newer* that the timestamp recorded in the currently loaded classfile. " +
		"When set to true, the JSP is recompiled whenever the timestamp of the " +
		"source file is different from that in the loaded class file, " +
		" allowing older JSP's to displace newer versions.", false);

	/**
	 * Its default follows isWin32. Its value is passed to setIgnoreExtCase on the old-style
	 * default context, so its effect is what that setter does, whatever the property name
	 * suggests.
	 */
	private static final BooleanProperty caseSensitiveExtension = new BooleanProperty(
	WEBLOGIC_HTTPD+"servlet.extensionCaseSensitive",
	"Resolves all requests to extension mappings ( *.jsp for example ) as case insensitive.\n" +
	"WARNING this property was implemented incorectly with inverse logic and we are not changing it since this may break current deployments. The default value is 'true' on Win32 platforms, meaning that a request to foo.JsP will resolve to foo.jsp, on other platforms the default is 'false'. " ,
	isWin32);

	/**
	 * Specifies a default Web Application that will map the context path "/"
	 */
	public static final StringProperty defaultWebAppProp= new StringProperty(
	WEBLOGIC_HTTPD+"defaultWebApp",
	"Servlet 2.2 Web Application that maps to the \"default\" servlet context (where ContextPath = \"/\")",
	null);

	/**
	 * Specifies a Servlet 2.2-style Web Application.  The name of the context
	 * path is the key, and the location of the Web Application is the value.
	 */
	private static final HashtableProperty webAppProp= new HashtableProperty(
	WEBLOGIC_HTTPD+"webApp",
	"Registers Web Applications",
	null);
	
	private static final StringProperty docrootProp = new StringProperty(
	WEBLOGIC_HTTPD+"documentRoot",
	"Root directory used by ServletContext",
	"public_html");
	
	private static final HashtableProperty mimeTypesProp = new HashtableProperty(
	WEBLOGIC_HTTPD+"mimeType",
	"Maps a MIME type to a file extension",
	null);
	
	public static final StringProperty defaultMimeTypeProp = new StringProperty(
	WEBLOGIC_HTTPD+"defaultMimeType",
	"Sets a default MIME type for files with an unrecognized or no extension",
	"text/plain");

	/**
	 * Controls whether servletContext.getMimeType("...file.xxx")
	 * returns the default mime type
	 * or null (per servlet spec)
	 */

	public static final BooleanProperty unknownMimeTypeIsDefault = 
        new BooleanProperty(WEBLOGIC_HTTPD+"unknownMimeTypeIsDefault",
			  "Uses defaultMimeType for unknown extensions if set to true. " +
			  "Defaults to true - set to false for spec compliant behavior for " +
			  "ServletContext.getMimeType()", true);

	/**
	 * Each key is a servlet name and each value a class name; initArgsProp is looked up with the
	 * same key when the servlet is registered.
	 */
	private static final HashtableProperty registerProp =
	new HashtableProperty(WEBLOGIC_HTTPD+"register",
	"Registers a servlet",
	httpdServlets);
	
	private static final HashtableProperty initArgsProp =
	new HashtableProperty(WEBLOGIC_HTTPD+"initArgs",
	"Specifies servlet arguments", null);
	
	private static final HashtableProperty errorPagesProp =
	new HashtableProperty(WEBLOGIC_HTTPD+"errorPage",
	"Specifies error pages", null);
	
	private static final HashtableProperty allowProp =
	new HashtableProperty(WEBLOGIC_HTTPD+"allow",
	"Deprecated. Use an ACL", null);
	
	public static final HashtableProperty charsetProp =
	new HashtableProperty(WEBLOGIC_HTTPD+"charsets",
	"User defined mapping between internet and Javacharset names", null);
	
	private static final HashtableProperty inputEncodingProp =
	new HashtableProperty(WEBLOGIC_HTTPD+"inputCharset",
	"Specifies encoding for POST data and query string", null);
	
	/**
	 * Range is -1 to 3600; the description gives -1 as never reloading and 0 as always reloading.
	 */
	private static final IntegerProperty reloadCheckSecs =
	new IntegerProperty(WEBLOGIC_HTTPD+"servlet.reloadCheckSecs",
	"How often WebLogic checks whether a servlet has been modified, and if so " +
	"reloads it. -1 is never reload, 0 is always reload",
	-1, -1, 3600);
	
	private static final StringProperty servletClasspathProp =
	new StringProperty(WEBLOGIC_HTTPD+"servlet.classpath",
	"Path containing servlet class files.  Only classes in this " +
	"classpath are candidates for reloading",
	"");

	public static final StringProperty servletHTTPAuthRealmName =
	new StringProperty(WEBLOGIC_HTTPD+"authRealmName",
	"Sets the Realm in the Basic Authentication HTTP dialog box " +
	"which pops up on the browsers",
	AUTH_RESPONSE_REALM);

	/**
	 * Keys are JNDI names and values are URL strings; initURLResources binds each valid pair at
	 * start.
	 */
	public static HashtableProperty urlResourceProp = new HashtableProperty(
	WEBLOGIC_HTTPD + "URLResource",
	"Adds a URL connection factory resource into JNDI",
	null);
	
	public static final BooleanProperty wapEnabledProp = new BooleanProperty(
	WEBLOGIC_HTTPD+"WAPEnabled",
	"Whether or not to include JVMID in the session ", false);

	public static final BooleanProperty redirectWithAbsolURLProp = new 
	BooleanProperty(WEBLOGIC_HTTPD+"redirectWithAbsoluteURL",
	"Whether or not to use the absolute URL in sendRedirect", true);
	
	public static final BooleanProperty useAuthenticationCookie = new BooleanProperty(
	WEBLOGIC_HTTPD + "useAuthenticationCookie",
	"Uses an additional cookie to secure authentication over HTTPS requests",
	false);
	/**
	 * Default 20, range 1 to 128; the value is handed to ServletContextImpl.setAuthCookieIDLength
	 * after the contexts are built.
	 */
	private static final IntegerProperty authCookieIdLength = new IntegerProperty(
	WEBLOGIC_HTTPD + "authCookieIdLength",
	"Configures the length of the random ID used in the AuthenticationCookie",
	20, 1, 128);

	/**
	 * getEnable and setEnable are instance methods, but they act on a static property, so every
	 * instance sees the same value.
	 */
	public boolean getEnable() { return enableProp.getValue(); }
	public void setEnable(boolean value)  
	{
		enableProp.setValue(value);
	}
	
	/**
	 * Only the properties marked setModifiable before they are added can be changed later.
	 * setPrivate returns the property, so it can be chained inside addProperty.
	 */
	static void declareProperties(Config config)
		throws ConfigurationException {
			
			defaultServletProp.setModifiable(true);
			enableProp.setModifiable(true);
			httpTimeoutPropSecs.setModifiable(true);
			httpsTimeoutPropSecs.setModifiable(true);
			maxHttpHeaderSize.setModifiable(true);
			config.addProperty(maxHttpHeaderSize);
			postReadTimeoutPropSecs.setModifiable(true);
			maxPostSizeProp.setModifiable(true);
			maxPostTimePropSecs.setModifiable(true);
			config.addProperty(postReadTimeoutPropSecs);
			config.addProperty(maxPostSizeProp);
			config.addProperty(maxPostTimePropSecs);
			config.addProperty(defaultServletProp);
			config.addProperty(defaultServerName);
			config.addProperty(indexFilesProp);
			config.addProperty(indexDirProp);
			config.addProperty(docrootProp);
			config.addProperty(mimeTypesProp);
			config.addProperty(defaultMimeTypeProp);
	                config.addProperty(unknownMimeTypeIsDefault);
			config.addProperty(enableProp);
			config.addProperty(verboseProp.setPrivate(true));
			config.addProperty(showReset.setPrivate(true));
			// The reset-exception flag is copied into ServletContextImpl only here; later changes
			// to showReset do not reach that static field through this code.
			if (HttpServer.showReset.getValue()) {
				ServletContextImpl.LOG_RESET_EXCEPTIONS = true;
			}
			config.addProperty(webAppProp);
			config.addProperty(registerProp);
			config.addProperty(initArgsProp);
			config.addProperty(errorPagesProp);
			config.addProperty(allowProp);
			config.addProperty(charsetProp);
			config.addProperty(inputEncodingProp);
			config.addProperty(keepAliveEnableProp);
			config.addProperty(httpTimeoutPropSecs);
			config.addProperty(httpsTimeoutPropSecs);
			config.addProperty(writeChunkBytes.setPrivate(true));
			config.addProperty(servletClasspathProp);
			config.addProperty(servletDebugProp);
			config.addProperty(httpClusteringProp);
			config.addProperty(jsp_reloadIfTimeStampDiffersProp);
			config.addProperty(caseSensitiveExtension);
			config.addProperty(defaultWebAppProp);
			config.addProperty(reloadCheckSecs);
			config.addProperty(servletHTTPAuthRealmName);
			config.addProperty(urlResourceProp);
			config.addProperty(wapEnabledProp);
			config.addProperty(redirectWithAbsolURLProp);
			config.addProperty(useAuthenticationCookie);
			config.addProperty(authCookieIdLength);
			
			// The HTTP log manager, and later SessionContext, add their own properties to the same
			// Config.
			LogManagerHttp.declareProperties(config);
			
			Property p;

			// The deprecated names are still declared, each with a setDeprecated message naming
			// its replacement; p is reused for each one.
			p = new PasswordProperty(
			"weblogic.httpd.password",
			"Deprecated in 2.3.2",
			null);
			p.setDeprecated("Please use weblogic.password.httpd=<password instead.");
			config.addProperty(p.setPrivate(true));
			
			p = new StringProperty(
			"weblogic.httpd.username",
			"Deprecated in 2.3.2",
			"guest");
			p.setDeprecated("Please use weblogic.password.httpd=<password> instead.");
			config.addProperty(p.setPrivate(true));
			
			p = new BooleanProperty(
			"weblogic.httpd.requireAuthentication",
			"Deprecated in 3.1",
			true);
			p.setDeprecated("Please use ACL weblogic.allow.execute.weblogic.servlet=everyone instead.");
			config.addProperty(p);
			
			p = new BooleanProperty(
			"weblogic.httpd.servlet.reloadOnModify",
			"Deprecated in 3.1",
			false);
			p.setDeprecated("Please use weblogic.httpd.reloadCheckSecs instead.");
			config.addProperty(p);
			
			p = new BooleanProperty(
			"weblogic.httpd.servlet.reloadOnModifyRecursive",
			"Deprecated in 3.1",
			false);
			p.setDeprecated("Reloading is now recursive by default.");
			config.addProperty(p);
			
			SessionContext.declareProperties(config);
		}
	
	/**
	 * Order matters: the realm lookups and contexts come first, then the name, ports, URL
	 * resources and encodings, then the log manager that log and shutdown use. A second call does
	 * not rebuild the contexts because initServletContexts returns early.
	 */
	synchronized void start()
	{
		BasicRealm realm = Security.getRealm();
		
		everyone = realm.getGroup("everyone");
		execute = realm.getPermission("execute");
		
		initServletContexts();
		initServerNameAndPort();
		initURLResources();
		initInputEncoding();
		
		logmanager = LogManagerHttp.getLogManager();

		if (HttpServer.verboseProp.getValue())
		{
			staticLog.info("HttpServer started");
		}

		if (httpClusteringProp.getValue()) {
			synchronized(this) {
				// The cluster manager may be absent even with clustering enabled. Only when it
				// exists is the listener added and getHash called, which builds the member list
				// and digest before any change event arrives.
				if (ClusterManager.theOne() != null) {
					ClusterManager.theOne().addClusterMembersListener(this);
					getHash(); 
				}
			}
		}

		jsp_reloadIfTimeStampDiffers=jsp_reloadIfTimeStampDiffersProp.getValue();
	}

	/**
	 * The set orders entries by their toString value, so iteration order, and therefore the digest
	 * in calcHash, does not depend on the order in which ClusterManager reports members. Duplicate
	 * IDs collapse to a single entry.
	 */
	private SortedSet serverList = Collections.synchronizedSortedSet(new TreeSet(new Comparator() {
		public int compare(Object one, Object two) {
			String str1 = one.toString();
			String str2 = two.toString();
			return str1.compareTo(str2);
		}
	}));
	/**
	 * sha and base64 are created lazily on the first calcHash call and reused afterwards.
	 */
	private MessageDigest sha;
	private BASE64Encoder base64;

	/**
	 * Returns the live synchronized set, not a copy, so callers see later rebuilds by
	 * setServerList.
	 */
	public SortedSet getClusterMembers() {
		return serverList;
	}
	/**
	 * Tries SHA first and falls back to MD5. It feeds each member ID's default-charset bytes into
	 * the digest in sorted order, Base64-encodes the result and drops the last character. It uses
	 * the shared sha and base64 fields, so getHash and clusterMembersChanged call it while holding
	 * the instance lock.
	 */
	public String calcHash() {

		if (sha==null) {
			try {
				sha = MessageDigest.getInstance("SHA");
			} catch (NoSuchAlgorithmException ex) {
				try {
					sha = MessageDigest.getInstance("MD5");
				} catch (NoSuchAlgorithmException ex2) {
					//should never be called
					throw new Error("JVM does not support SHA or MD5");
				}
			}
			base64 = new BASE64Encoder();
		}

		Iterator iter = serverList.iterator();
		// reset discards anything left in the digest from an earlier call, so each hash covers
		// only the current list.
		sha.reset();
		while (iter.hasNext()) {
			String server = (String) iter.next();
			sha.update(server.getBytes());
		}
		String b64 = base64.encodeBuffer(sha.digest());
		return b64.substring(0,b64.length() - 1);
	}
				
	/**
	 * Rebuilds the list from scratch. Each entry is the named JVM ID that SessionContext derives
	 * from the member's JVM id string and DNS name. It requires ClusterManager.theOne() to be
	 * non-null.
	 */
	private void setServerList() {
		// only called when we already have a synchronized lock
		serverList.clear();
		Iterator iter = ClusterManager.theOne().getClusterMembers().iterator();
		while (iter.hasNext()) {
			ClusterMemberInfo member = (ClusterMemberInfo) iter.next();
			String namedJVMID = SessionContext.getNamedJVMID(member.jvmid().objectToString(), member.dnsName());
			serverList.add(namedJVMID);
		}
		return;
	}
	private String currentHash = null;
	/**
	 * Returns the cached digest. The first call builds the list and hash under the instance lock,
	 * and the second null check stops two racing threads from both doing it. After that, only
	 * clusterMembersChanged replaces the value.
	 */
	public String getHash() {
		if (currentHash == null) {
			synchronized(this) {
				if (currentHash == null) {
					setServerList();
					currentHash = calcHash();
				}
			}
		}
		return currentHash;
	}
	/**
	 * Recomputes on every membership event while holding the same lock used by getHash's first
	 * computation.
	 */
	public synchronized void clusterMembersChanged(ClusterMembersChangeEvent evt) {
		setServerList();
		currentHash = calcHash();
	}


	/**
	 * Static and synchronized, and it returns at once if a default context exists, so the contexts
	 * are built only once. It builds the default context, either old-style from properties or from
	 * the defaultWebApp WAR, then applies MIME mappings, then loads each webApp entry.
	 */
	private static synchronized void initServletContexts()
	{
		if (defaultServletContext != null)
			return;
		
		boolean s_verbose = verboseProp.getValue();
		
		servletContextManager = new ServletContextManager(s_verbose);
		
		String defWebApp = defaultWebAppProp.getValue();

		if ((defWebApp == null) || defaultWebAppInvalid)
			{
				// Old-style servlet context
				defaultServletContext =
					new ServletContextImpl("General", s_verbose,
							       reloadCheckSecs.getValue(),
							       servletClasspathProp.getValue());
				
				defaultServletContext.setDefaultServletName(defaultServletProp.getValue());
				defaultServletContext.setDocroot(docrootProp.getValue());
				defaultServletContext.setServletDebug(servletDebugProp.getValue());
				defaultServletContext.setIgnoreExtCase(caseSensitiveExtension.getValue());
				defaultServletContext.setIndexFiles(indexFilesProp.getValue());
				defaultServletContext.setAuthRealmName(servletHTTPAuthRealmName.getValue());
				HttpServerMO.getHttpServerMO().addContext(defaultServletContext);
				
				// Stuff related to property registry
				Enumeration initEnum = registerProp.keys();
				while (initEnum.hasMoreElements()) {
					String regKey=(String)initEnum.nextElement();
					String regClass=(String)registerProp.getValue(regKey);
					String regArgs=initArgsProp.getValue(regKey);
					defaultServletContext.registerServlet(regKey,regClass,regArgs);
				}

				// Each error-page key and its value are handed unchanged to registerError.
				initEnum = errorPagesProp.keys();
				while (initEnum.hasMoreElements()) {
					String regKey=(String)initEnum.nextElement();
					String regValue=(String)errorPagesProp.getValue(regKey);
					defaultServletContext.registerError(regKey,regValue);
				}
			}			
		else
			{
				// Servlet 2.2 special "General" default context
				try
					{
						// If loadWARContext returns null, the preloadServlets call throws
						// NullPointerException, and the catch below treats that like any other
						// load failure.
						defaultServletContext = loadWARContext("General", defWebApp, s_verbose);
						defaultServletContext.preloadServlets();
					}
				catch (Exception e)
					{
						staticLog.error("FATAL: could not load WAR '"+defWebApp+"' as default servlet context ",e);
						// The flag makes the recursive call take the old-style branch, so
						// recursion goes at most one level. The return stops this frame from
						// repeating the manager setup, MIME and webApp steps that the inner call
						// has already done.
						defaultWebAppInvalid = true;
						defaultServletContext = null;
						initServletContexts();
						return;
					}
			}
		
		servletContextManager.setDefaultContext(defaultServletContext);
		ServletContextImpl.setAuthCookieIDLength(authCookieIdLength.getValue());
		
		if (defaultServletContext != null)
			{
				defaultServletContext.setDefaultMimeType(defaultMimeTypeProp.getValue());
				Enumeration mimeEnum = mimeTypesProp.keys();
				while (mimeEnum.hasMoreElements()) {
					String mimeKey=(String)mimeEnum.nextElement();
					// Each key is a MIME type and each value is a comma-separated list of
					// extensions. For example, a key "text/html" with value "html,htm" adds two
					// mappings, html and htm, both to text/html.
					String mimeExtensions[] = StringUtils.splitCompletely(mimeTypesProp.getValue(mimeKey),",");
					for (int i=0; i<mimeExtensions.length; i++)
						defaultServletContext.addMimeMapping(mimeExtensions[i],mimeKey);
				}
			}

		//Create other servlet contexts that have been registered
		Enumeration webAppEnum = webAppProp.keys();
		while (webAppEnum.hasMoreElements()) {
			String contextPath = (String) webAppEnum.nextElement();
			String warPath = (String) webAppProp.getValue(contextPath);

			try { 
				ServletContextImpl servCtx = loadWARContext(contextPath, warPath, s_verbose);
				
				if (servCtx != null)
					{
						servCtx.setParentContext(defaultServletContext);
						servletContextManager.registerContext(servCtx);
						HttpServerMO.getHttpServerMO().addContext(servCtx);
						servCtx.preloadServlets();
					}
				else
					{
						staticLog.error("Error creating servlet context for Web application '" + warPath);
					}
			} catch (Exception e) {
				staticLog.error("Error creating servlet context for Web application '" + warPath + "'",e);
			}
		}

		
	}
	
	/**
	 * A path ending in ".war" is opened as a JarFile; any other path is given to DescriptorLoader
	 * as a string. Read and parse errors are logged and return null, while errors from
	 * createServletContext propagate to the caller.
	 */
	private static ServletContextImpl loadWARContext(String contextPath, String warPath, boolean verbose) throws Exception {
		Object descDoc = null;
		DescriptorLoader loader = null;

		try {
			if (warPath.endsWith(".war"))
				{
					JarFile jf = new JarFile(warPath);
					loader = new DescriptorLoader(jf);
				}
			else
				{
					loader = new DescriptorLoader(warPath);
				}
		} catch (FileNotFoundException fne)	{
			staticLog.error("Could not find Web application '" + warPath + "'",fne);
			return null;
		} catch (IOException e) {
			staticLog.error("Error reading Web application '" + warPath + "'",e);
			return null;
		} catch (NestedException e) {
			staticLog.error("Error parsing descriptor in Web application '" + warPath + "'",e);
			return null;
		}
		
		if (loader == null) return null;
		return loader.createServletContext(contextPath, verbose);
	}
	
	private static synchronized void initInputEncoding()
	{
		if (inputEncodingProp == null) return;
		// copy each ext->CESpec map into the inputEncMap, potentially
		// massaging the key values.
		Enumeration encEnum = inputEncodingProp.keys();
		// A fresh table replaces the old one, so keys removed from the property do not survive a
		// second call.
		inputEncMap = new UnsyncHashtable();
		while (encEnum.hasMoreElements()) {
			String ext, encName;
			ext = (String) encEnum.nextElement();
			encName = (String) inputEncodingProp.getValue(ext);
			// if the key does not start with a "/", add that
			if (ext.charAt(0) != '/')
				ext = "/" + ext;
			// if the key ends with a "*", then remove that
			if (ext.endsWith("*"))
				ext = ext.substring(0, ext.length()-1);
			// A single '/' is valid, but lose a trailing one, else
			if (ext.length()!=1 && ext.endsWith("/"))
				ext = ext.substring(0, ext.length()-1);
			inputEncMap.put(ext, encName);
		}
	}

	/**
	 * defaultServerName, when set, takes precedence over the local host name. If the host lookup
	 * fails, the error is logged, serverName keeps its earlier value, and the ports are still
	 * read.
	 */
	private static synchronized void initServerNameAndPort()
	{
		// Obtain the server's name
		try {
			String defaultName = defaultServerName.getValue();
			if (defaultName != null) {
				serverName = defaultName;
			} else {
				serverName = InetAddress.getLocalHost().getHostName();
			}
		} catch (UnknownHostException e) {
			staticLog.error("Failed to obtain localhost name", e);
		} 
		// Obtain the server's port:
		serverPort = ((IntegerProperty) T3Srvr.getT3Srvr().getConfig().findProperty("weblogic.system.listenPort")).getValue();
		// Both port values come from properties in the running server's Config and are cast to
		// IntegerProperty.
		SSLServerPort = ((IntegerProperty) T3Srvr.getT3Srvr().getConfig().findProperty("weblogic.system.SSLListenPort")).getValue();
	}

	/**
	 * Creates a JNDI context with the WebLogic factory and intermediate-context creation enabled.
	 * If that fails, no resource is bound. Otherwise each entry is bound unless it is empty, is
	 * not a valid URL, or fails to bind, and each of those cases is logged and skipped.
	 */
	private static void initURLResources() {
		Context ctx=null;

		try {
			Hashtable env = new Hashtable();
			env.put(InitialContext.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
			env.put("weblogic.jndi.createIntermediateContexts","true");
			ctx = new InitialContext(env);
		} catch (Exception ne) {
			staticLog.error("Cannot intialize httpd URL resources because could not get JNDI context: " + ne.toString());
			return;
		}

		Enumeration resourceEnum = urlResourceProp.keys();
		while (resourceEnum.hasMoreElements()) {
			String jndiName = (String) resourceEnum.nextElement();
			String urlResource = urlResourceProp.getValue(jndiName);
			URL url = null;
			
			// Test if the URL string is zero-length or null
			if (urlResource==null || urlResource.length()==0) {
				staticLog.error("Disregarding null URL resource value for property "+
						urlResourceProp.getName()+"."+jndiName);
				continue;
			}
			
			// Try to instantiate a URL object from the string
			try {
				url = new URL(urlResource);
			} catch (MalformedURLException mue) {
				staticLog.error("Could not parse URL resource value "+urlResource);
				continue;
			}
		
			// Try to bind the URL into JNDI
			try {
				// bind, unlike rebind, throws NamingException if the name is already bound; that
				// case is logged and the entry is skipped.
				ctx.bind(jndiName,url);
			} catch (NamingException ne) {
				staticLog.error("Could not bind URL " + urlResource +" to JNDI name " + jndiName+" "+ne.toString());			
				continue;
			}

			// All went well?
			staticLog.info("Bound URL resource \""+urlResource+"\" to JNDI name \""+jndiName+"\"");			
		}
	}

	/**
	 * Both accessors return null until start has run initServletContexts.
	 */
	public static final ServletContextImpl getDefaultServletContext()
	{
		return defaultServletContext;
	}
	
	public static final ServletContextManager getServletContextManager()
	{
		return servletContextManager;
	}
	
	/**
	 * Shutdown the HttpServer
	 */
	public synchronized void shutdown()
	{
		// Unless we are clustered, (or we are the last server running)
		// we want to destroy all servlets
		if (!httpClusteringProp.getValue() ||
			ClusterManager.theOne() == null ||
			(ClusterManager.theOne().getClusterMembers().size() == 1)) {
				destroyServlets();
		} 

		// Close the log manager
		logmanager.close();
		
		if (HttpServer.verboseProp.getValue())
		{
			staticLog.info("HttpServer shutdown");
		}
	}	

	/**
	 *
	 * This is called by shutdown if we are not clustered, 
	 * or if we are the last member of the cluster. 
	 */
	public static synchronized void destroyServlets()
	{
		// destroy servlets in the servlet context manager
		getServletContextManager();
		// Contexts come from the manager's static getAllContexts; the default context is handled
		// separately afterwards.
		ServletContextImpl[] servletContexts = ServletContextManager.getAllContexts();
		for (int i=0;i<servletContexts.length;i++)
		{
			staticLog.info("Destroying servlets in "+servletContexts[i].getName()+
						   " servlet context.");
			servletContexts[i].destroyServlets();
		}
		
		// destroy servlets in the default context
		staticLog.info("Destroying servlets in default servlet context.");
		// The default context is destroyed last, after every context in the manager's list.
		defaultServletContext.destroyServlets();
	}
	
	public static final boolean shouldMaintainKeepAlive()
	{
		return keepAliveEnableProp.getValue();
	}

	////////////
	// This code maintains a weblogic group of authInfo objects, referenced by RSID
	// that lets weblogic correlate to an existing session without asking for
	// credentials if a session already exists.
	private Hashtable _authUsers;
	/**
	 * Created on first use; Hashtable's own methods are synchronized.
	 */
	private Hashtable getAuthUsers() {
		if (_authUsers == null) {
			_authUsers = new Hashtable();
		}
		return _authUsers;
	}
	/**
	 * A null id returns null. Otherwise lookups, stores and removals all key on the value returned
	 * by RSID.getID.
	 */
	public AuthenticatedUser getAuthUser(String id) {
		if (id == null) return null;
		id = RSID.getID(id);
		return((AuthenticatedUser)getAuthUsers().get(id));
	}
	/**
	 * Hashtable rejects a null user with NullPointerException.
	 */
	public void setAuthUser(String id, AuthenticatedUser user) {
		id = RSID.getID(id);
		getAuthUsers().put(id,user);
	}
	public void removeAuthUser(String id) {
		id = RSID.getID(id);
		getAuthUsers().remove(id);
	}

	//////////
	// This code maintains a weblogic specific list of session ids that map to a known list of 
	//  webapps that are using them.  If no webapps are using this, weblogic can 
	//  destroy the session information.
	private Hashtable _webapps;
	private Hashtable getWebApps() {
		if (_webapps == null) {
			_webapps = new Hashtable();
		}
		return _webapps;
	}
	/**
	 * A null id is ignored, and a web app already listed for that id is not added twice. The
	 * Vector is created on first registration and put back into the table each time.
	 */
	public void register(String id, String webappName) {
		if (id == null) return;
		id = RSID.getID(id);
		Vector webapps = (Vector)getWebApps().get(id);
		if (webapps == null) {
			webapps = new Vector();
		} else {
			// if its already registered, return;
			if (webapps.indexOf(webappName) != -1) return;
		}
		webapps.addElement(webappName);
		getWebApps().put(id,webapps);
	}

	/**
	 * When the last web app for a session is removed, the authenticated user for that session is
	 * dropped as well, along with the empty entry.
	 */
	public void unregister(String id, String webappName) {
		if (id == null) return;
		id = RSID.getID(id);
		Vector webapps = (Vector)getWebApps().get(id);
		if (webapps == null) return;
		webapps.removeElement(webappName);
		if (webapps.size() < 1) {
			// no more webapps.  clean up.
			removeAuthUser(id);
			getWebApps().remove(id);
		}
	}
	/**
	 * Never returns null: an unknown id yields an empty enumeration, and a known one enumerates
	 * the live Vector.
	 */
	public Enumeration getWebAppsForId(String id) {
		id = RSID.getID(id);
		Vector webapps = (Vector)getWebApps().get(id);
		if (webapps == null) {
			webapps = new Vector();
		}
		return webapps.elements();
	}
	/**
	 * Drops both the user and the web-app list for the session, however many web apps were still
	 * registered.
	 */
	public void unregister(String id) {
		id = RSID.getID(id);
		getAuthUsers().remove(id);
		getWebApps().remove(id);
	}

	/**
	 * Delegates to the log manager that start obtained; it is null before start runs.
	 */
	public static void log(ServletRequestImpl req, ServletResponseImpl resp) 
	{
		logmanager.log(req,resp);
	}

	/**
	 * Always false off Windows. It cuts the name at the first '.' or ':', whichever comes first,
	 * then matches aux, con, nul or prn, or com or lpt followed by one digit, ignoring case. For
	 * example, "Con.txt" gives "Con" and returns true; "lpt1:" gives "lpt1" and returns true;
	 * "com10" and "dir/con.txt" are longer than four characters and return false.
	 */
	public static boolean isFilenameExcluded(String filename)
	{
		if ( !isWin32 )
			return false;
		// Is the filename one of the exclusions
		int dotIndex = filename.indexOf('.');
		int colonIndex = filename.indexOf(':');
		if (dotIndex == -1)
			dotIndex = colonIndex;
		else
			if(colonIndex != -1 && dotIndex > colonIndex)
				dotIndex = colonIndex;
		
		if (dotIndex != -1)
			filename = filename.substring(0, dotIndex);
		switch (filename.length()) {
		case 3:
			switch (filename.charAt(0)) {
			case 'A':
			case 'a':
				if ( "aux".equals(filename.toLowerCase()) )
					return true;
				break;
			case 'C':
			case 'c':
				if ( "con".equals(filename.toLowerCase()) )
					return true;
				break;
			case 'N':
			case 'n':
				if ( "nul".equals(filename.toLowerCase()) )
					return true;
				break;
			case 'P':
			case 'p':
				if ( "prn".equals(filename.toLowerCase()) )
					return true;
				break;
			}
			break;
		case 4:
			switch (filename.charAt(0)) {
			case 'C':
			case 'c':
				// The fourth character must be a digit, so "com1" matches but "comx" does not.
				if ( Character.isDigit(filename.charAt(3)) &&
					 filename.toLowerCase().startsWith("com") )
					return true;
				break;
			case 'L':
			case 'l':
				if ( Character.isDigit(filename.charAt(3)) &&
					 filename.toLowerCase().startsWith("lpt") )
					return true;
			}
			break;
		}
		return false;
	}
}
