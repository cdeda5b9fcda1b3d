/*
 * Runs the server's whole life cycle inside one process-wide instance held in theT3Server. main
 * creates that instance, configure declares every subsystem's properties on the shared Config,
 * checkAccess runs the license checks, and start reads the property files, sets up names, logging
 * and security, and then starts the subsystems and listen threads in a fixed order. waitForDeath
 * then blocks or reads console commands until runState leaves RUNNING, and die tears the services
 * down in roughly the reverse order. runState is the state shared between threads: lockServer,
 * requestShutdown and requestCancelShutdown change it or the login lock under the instance
 * monitor, and they wake the waiting threads through notifyAll.
 */
package weblogic.t3.srvr;

import bea.jolt.pool.servlet.weblogic.PoolManagerStartUpProp;

import com.beasys.CORBA.pool.weblogic.PoolStartUpProp;

import java.io.CharArrayWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.NotOwnerException;
import java.security.acl.Permission;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;

import utils.version;

import weblogic.beans.common.internal.Server;
import weblogic.beans.t3client.internal.BeanProxy;
import weblogic.boot.ServerClassLoader;
import weblogic.cluster.ClusterMain;
import weblogic.common.LicenseCorruptException;
import weblogic.common.LicenseException;
import weblogic.common.LicenseInvalidException;
import weblogic.common.LicenseKeyExpiredException;
import weblogic.common.LicenseKeyInvalidException;
import weblogic.common.LicenseKeyIpException;
import weblogic.common.LicenseKeyNotFoundException;
import weblogic.common.LicenseNotFoundException;
import weblogic.common.ParamSet;
import weblogic.common.T3Client;
import weblogic.common.T3ServicesDef;
import weblogic.common.T3ServicesFinderDef;
import weblogic.common.internal.LicenseInfo;
import weblogic.common.internal.LogOutputStream;
import weblogic.common.internal.QuickSort;
import weblogic.common.internal.ServerUtil;
import weblogic.common.internal.T3BindableServices;
import weblogic.common.internal.ThreadStorage;
import weblogic.common.managedobject.BaseManagedObject;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.db.utils.QueryManager;
import weblogic.drp.servlets.DRPControl;
import weblogic.ejb.internal.EJBManagerImpl;
import weblogic.event.server.EventMessage;
import weblogic.html.HtmlElement;
import weblogic.iiop.IIOPProperties;
import weblogic.io.common.internal.DiscardPipe;
import weblogic.io.common.internal.T3FileSystemProxyImpl;
import weblogic.jdbc.common.internal.JdbcInfo;
import weblogic.jms.server.JMSManager;
import weblogic.jndi.Environment;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.jts.internal.TransactionManagerImpl;
import weblogic.kernel.ExecuteThreadManager;
import weblogic.kernel.Kernel;
import weblogic.platform.OperatingSystem;
import weblogic.platform.Unix;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVMManager;
import weblogic.security.SSL.HostnameVerification;
import weblogic.security.acl.AclEntryImpl;
import weblogic.security.acl.AclImpl;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.CachingRealm;
import weblogic.security.acl.CertAuthentication;
import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.ListableRealm;
import weblogic.security.acl.ManageableRealm;
import weblogic.security.acl.Realm;
import weblogic.security.acl.User;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.ClusterRealm;
import weblogic.security.acl.internal.Security;
import weblogic.security.acl.internal.WLPropertyRealm;
import weblogic.security.audit.Audit;
import weblogic.security.audit.AuditProvider;
import weblogic.socket.JVMSocketHTTPServer;
import weblogic.socket.JVMSocketManager;
import weblogic.socket.MuxableSocketHTTP;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.InputFileProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.PasswordProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringProperty;
import weblogic.time.common.internal.TimeEventGenerator;
import weblogic.utils.ContextClassLoader;
import weblogic.utils.Debug;
import weblogic.utils.I18nString;
import weblogic.utils.NestedError;
import weblogic.utils.StringUtils;
import weblogic.utils.TypeConversionUtils;
import weblogic.utils.model.I18nStringDef;
import weblogic.workspace.server.Workspace;

/**
 * T3Srvr is the WebLogic Server main class. 
 *
 */

public class T3Srvr implements T3ServicesFinderDef, JavaRemoteManageable {

	/**
	 * Public defaults and well-known property names that other code can use to find this server's
	 * settings and its naming entries.
	 */
	public static final String DEFAULT_HOST = "localhost";
	public static final int DEFAULT_PORT = 7001;
	public static final String DEFAULT_PROTOCOL = "t3";
	public static final String DEFAULT_SERVER_NAME = "myserver";
	public static final int DEFAULT_SSL_PORT = 7002;
	public static final String DEFAULT_SYSTEM_USER="system";

	public static final String GENERIC_SERVER_AND_CLUSTER_NAME = "WebLogic";
	// Well-known properties values set in config file
	public static final String LISTEN_PORT_PROPERTY_NAME =
		"weblogic.system.listenPort";
	public static final String SSL_LISTEN_PORT_PROPERTY_NAME =
		"weblogic.system.SSLListenPort";
	public static final String ADMIN_LISTEN_PORT_PROPERTY_NAME =
		"weblogic.system.administrativePort";
	/**
	 * Prefix for the naming paths used by bindServer: the server binds itself under this prefix
	 * plus its own name and again under this prefix plus the generic name.
	 */
	public static final String SERVER_JNDI_PATH = "weblogic.server.";
	public static final String NAME_PROPERTY_NAME = "weblogic.system.name";

	/**
	 *  WebLogic home directory
	 */
	public static final String HOME_PROPERTY_NAME = "weblogic.system.home";

	/**
	 *  Directory under which weblogic binaries and libraries were installed
	 */
	public static final String INSTALL_HOME_PROPERTY_NAME = "weblogic.home";
	/**
	 * Logged once the listen threads are ready or the wait for them has run out, inside the
	 * monitor block near the end of start.
	 */
	public static final String STARTED = "WebLogic Server started";
	/**
	 * Class name passed to Realm.getRealm as the fallback implementation when the built-in realm
	 * is created in initializeSecurity.
	 */
	private static final String DEFAULT_REALM=
		"weblogic.security.acl.internal.WLPropertyRealm";
	public static final String WLREALMNAME="weblogic";

	/**
	 * Counter behind getNextTid; it is read and written only inside that synchronized static
	 * method.
	 */
	private static int nexttid;
	/**
	 * Singleton set by main or by the first configure call; logVal, logSuffix and requestShutdown
	 * go through it, not through this.
	 */
	private static T3Srvr theT3Server = null;
	private Runtime rt = Runtime.getRuntime();
	/**
	 * Thread group shared by the timer and the listen threads created in start.
	 */
	private ThreadGroup tg = new ThreadGroup("WebLogicServer");
	private LogOutputStream gclog = new LogOutputStream("GC");
	private LogOutputStream consolelog = new LogOutputStream("Console");
	private LogOutputStream log = new LogOutputStream("WebLogicServer");
	/**
	 * Log value and suffix handed to main; checkAccess appends the suffix to each license name and
	 * passes the value to every license check.
	 */
	private String logval = "t3.log";
	private String logsuffix="";

	private Scavenger scavenger;
	private EventManager eventer;
	private JMSManager jmsmanager;
	private TimeEventGenerator timer;
	private ListenThread listener;
	private SSLListenThread SSLListener;
	// For the administration port.
	private SSLListenThread adminListener;
	private HttpServer httper;
	private ExecutionContext systemContext;
	private Workspace serverWorkspace;
	private Server beanServer;
	private EJBManagerImpl ejbManager;
	private ExecuteThreadManager executor;
	private ExecuteThreadManager nonBlockingExecutor;
	/**
	 * True while the effective user or group has been switched away from the starting identity;
	 * start uses these flags to switch back around cluster setup and before the listen threads
	 * begin.
	 */
	private boolean effectiveUserChanged = false;
	private boolean effectiveGroupChanged = false;
	/**
	 * Identity that was in effect before the last switch, recorded by switchEffectiveUser and
	 * switchEffectiveGroup so the switch can be undone.
	 */
	private String oldEffectiveUser;
	private String oldEffectiveGroup;
	private static final String STARTUP_PROP_NAME = "weblogic.system.startupClass";
	private static final String STARTUP_ARGS_PROP_NAME = "weblogic.system.startupArgs";
	private static final String ADMIN_PROP_PREFIX = "weblogic.administrator";
	private static final String ADMIN_PROP_NAME = "weblogic.administrator.name";
	private static final String ADMIN_PROP_PHONE = "weblogic.administrator.phone";
	private static final String ADMIN_PROP_LOCATION =
		"weblogic.administrator.location";
	private static final String ADMIN_PROP_EMAIL = "weblogic.administrator.email";
	public static final String WEBLOGIC_CLASS_PATH_PROP_NAME = "weblogic.class.path";
	public static final String DISCARD_OUT_AND_ERR_PROP_NAME = "weblogic.system.discardOutAndErr";

	/**
	 * Login lock state; checkServerLock rejects every principal except the system user while
	 * isLocked is true.
	 */
	private String lockedMessage;
	private boolean isLocked = false;

	private T3Client loopBackClient;

	private boolean sslActive = false;
	private T3SrvrMO myMO;
	/**
	 * Set in initializeSecurity by authenticating the system user; start later runs as that user.
	 */
	private AuthenticatedUser suid; // System user ID.

	/**
	 * Loaded by reflection when the class is initialised; any Throwable is swallowed, so the field
	 * stays null when the class cannot be found or created.
	 */
	private static Object byteToCharConverter = null;
	static {
		try {
			byteToCharConverter =
				Class
					.forName("sun.io.ByteToChar8859_1")
					.newInstance();
		} catch (Throwable t) {
		};
	}

	/**
	 * Shared configuration taken from Kernel.getConfig in configure; every property below is
	 * registered on it in declareProperties.
	 */
	private Config currentConfig;

	/**
	 * Values for runState. Only die moves it to SHUTDOWN_PENDING, and only requestCancelShutdown
	 * moves it back from there to RUNNING.
	 */
	public static final int RUNNING = 1;
	public static final int SHUTDOWN_PENDING = 2;
	public static final int SHUTDOWN_IN_PROCESS = 3;
	public static final int SHUTDOWN_NO_START = 4;

	/**
	 * Read by waitForDeath, die and listenerDied; the changes made in shutdown, die and
	 * requestCancelShutdown are written inside a synchronized block.
	 */
	private int runState = RUNNING;
	/**
	 * Seconds die waits in SHUTDOWN_PENDING before teardown; 0 means teardown starts at once.
	 */
	private int shutWaitSecs;
	/**
	 * Seconds die sleeps after posting the SHUT command so threads can finish before the execute
	 * threads are stopped.
	 */
	private int threadDeathWaitSecs = 20;

	// Runtime parameters and associated accessor functions

	private HashtableProperty startupProp =
		new HashtableProperty(
			STARTUP_PROP_NAME,
			"Registers a class for startup",
			null);
	private HashtableProperty startupArgsProp =
		new HashtableProperty(
			STARTUP_ARGS_PROP_NAME,
			"Specifies args for startup class",
			null);
	private HashtableProperty startupFailureIsFatalProp =
		new HashtableProperty(
			"weblogic.system.startupFailureIsFatal",
			"Specifies that the given startup class must run for the Server to start",
			null);
	/**
	 * Shutdown classes in two tiers: die runs the priority set right after the listen threads are
	 * stopped and the regular set after the cluster has been left.
	 */
	private HashtableProperty priorityShutdownProp =
		new HashtableProperty(
			"weblogic.system.priorityShutdownClass",
			"Registers a class for shutdown",
			null);
	private HashtableProperty priorityShutdownArgsProp =
		new HashtableProperty(
			"weblogic.system.priorityShutdownArgs",
			"Specifies args for shutdown class",
			null);
	private HashtableProperty shutdownProp =
		new HashtableProperty(
			"weblogic.system.shutdownClass",
			"Registers a class for shutdown",
			null);
	private HashtableProperty shutdownArgsProp =
		new HashtableProperty(
			"weblogic.system.shutdownArgs",
			"Specifies args for shutdown class",
			null);
	private BooleanProperty consoleInputProp =
		new BooleanProperty(
			"weblogic.system.consoleInputEnable",
			"Enables debugging in the console",
			false);
	private PasswordProperty wheelProp;
	private StringProperty serverNameProp =
		new StringProperty(NAME_PROPERTY_NAME, "WebLogic Server name", DEFAULT_SERVER_NAME);
	private StringProperty homeProp =
		new StringProperty(
			HOME_PROPERTY_NAME,
			"WebLogic home directory",
			System.getProperty("user.dir"));
	private StringProperty installHomeProp =
		new StringProperty(
			INSTALL_HOME_PROPERTY_NAME,
			"WebLogic binary installation directory",
			System.getProperty(INSTALL_HOME_PROPERTY_NAME));
	private StringProperty dnsNameProp =
		new StringProperty(
			"weblogic.system.DNSName",
			"DNS name of the server.  Used when connecting through a firewall",
			null);
	private StringProperty helpURL;
	private StringProperty classPathProp =
		new StringProperty(
			"weblogic.system.classpath",
			"CLASSPATH for loading servlets",
			"/weblogic/classes/");
	/**
	 * File properties from which the global, per-cluster and per-server property files are read;
	 * loadGlobalProperties and loadOtherProperties cast their values to File.
	 */
	private InputFileProperty propFileProp =
		new InputFileProperty(
			"weblogic.system.propertiesFile",
			"Properties file location",
			"weblogic.properties",
			(byte) 0);
	private InputFileProperty configFileProp =
		new InputFileProperty(
			"weblogic.system.configFile",
			"Config file location",
			"weblogic.config",
			(byte) 0);
	private InputFileProperty clustPropFileProp =
		new InputFileProperty(
			"weblogic.system.perClusterPropertiesFile",
			"Per-cluster properties file location",
			"weblogic.properties",
			(byte) 1);
	private InputFileProperty clustConfigFileProp =
		new InputFileProperty(
			"weblogic.system.perClusterConfigFile",
			"Per-cluster config file location",
			"weblogic.config",
			(byte) 1);
	private InputFileProperty srvrPropFileProp =
		new InputFileProperty(
			"weblogic.system.perServerPropertiesFile",
			"Per-server properties file location",
			"weblogic.properties",
			(byte) 2);
	private InputFileProperty srvrConfigFileProp =
		new InputFileProperty(
			"weblogic.system.perServerConfigFile",
			"Per-server config file location",
			"weblogic.config",
			(byte) 2);

	//  setting for setuid / setgid
	protected static StringProperty nonprivUserProp = 
		new StringProperty(
			"weblogic.system.nonPrivUser",
			"UNIX only: User to setuid to",
			"nobody");
	protected static BooleanProperty enableSetUIDProp = 
		new BooleanProperty(
			"weblogic.system.enableSetUID",
			"UNIX only: enable change to non-privileged user.",
			false);
	protected static StringProperty nonprivGroupProp =
		new StringProperty(
			"weblogic.system.nonPrivGroup", 
			"UNIX only: Group to setgid to",
			"nobody");
	protected static BooleanProperty enableSetGIDProp =
		new BooleanProperty(
			"weblogic.system.enableSetGID", 
			"UNIX only: enable change to non-privileged group.", 
			false);

	// System.out/System.err output socket ports
	private static StringProperty outSocketPortHostProp =
		new StringProperty(
			"weblogic.system.outSocketPortHost",
			"Host name for System.out when written to a socket",
			null);
	private static IntegerProperty outSocketPortProp =
		new IntegerProperty(
			"weblogic.system.outSocketPort",
			"Port number for System.out when written to a socket",
			0,
			0,
			10000);
	private static StringProperty errSocketPortHostProp =
		new StringProperty(
			"weblogic.system.errSocketPortHost",
			"Host name for System.err when written to a socket",
			null);
	private static IntegerProperty errSocketPortProp =
		new IntegerProperty(
			"weblogic.system.errSocketPort",
			"Port number for System.err when written to a socket",
			0,
			0,
			10000);
	private static BooleanProperty discardOutAndErr =
		new BooleanProperty(
			"weblogic.system.discardOutAndErr",
			"Whether to discard System.out and System.err once server is started",
			false);

	// Time to wait for all listen threads to start listening before continuing
	// another configuration task.
	private static IntegerProperty listenThreadStartDelayProp =
		new IntegerProperty(
			"weblogic.system.listenThreadStartDelay",
			"Maximum number of seconds to wait for listen threads to start.",
			60, 0, 32767);

	/**
	 * Defaults to a single entry created by getDefaultRmi; start runs it through its own
	 * StartupThread before the regular startup classes.
	 */
	private HashtableProperty rmiStartupProp =
		new HashtableProperty(
			"weblogic.rmi.startupClass",
			"Deprecated in 3.0; use weblogic.system.startupClass",
			getDefaultRmi());
	private HashtableProperty rmiStartupArgsProp =
		new HashtableProperty(
			"weblogic.rmi.startupArgs",
			"Deprecated in 3.0; use weblogic.system.startupArgs",
			null);
	private StringProperty auditProvider =
		new StringProperty(
			"weblogic.security.audit.provider",
			"Class to use to provide audit facilities",
			null);
	/**
	 * When null, initializeSecurity uses the built-in realm alone; when set, it builds a
	 * CachingRealm around this class and, if useBackupRealm holds, around the built-in realm as
	 * backup.
	 */
	private StringProperty weblogicRealmClass =
		new StringProperty(
			"weblogic.security.realmClass",
			"Implementation class for WebLogic realm",
			null);
	private BooleanProperty useBackupRealm =
		new BooleanProperty(
			"weblogic.security.useBackupRealm",
			"Whether to fall back to the default WebLogic realm",
			true);
	public static BooleanProperty enableReverseDNSProp = 
		new BooleanProperty(
			"weblogic.system.enableReverseDNSLookups",
			"Whether reverse DNS lookups are enabled",
			false);
	private BooleanProperty showAllPropsProp =
		new BooleanProperty(
			"weblogic.debug.showAllProps",
			"Shows all properties on the console",
			false);
	/**
	 * When set, start returns early with SHUTDOWN_NO_START, and saveProperties writes the property
	 * definitions to this file.
	 */
	private StringProperty propertyDefFileNameProp =
		new StringProperty( 
			"weblogic.system.propertyDefFileName", 
			"Name of file where default property definitions will be written", 
			null);

	/**
	 * Entries are copied into the JVM system properties by setSystemProperties during
	 * initializeLogging.
	 */
	private HashtableProperty systemProps =
		new HashtableProperty(
			"java.system.property",
			"Java System Properties",
			new Hashtable());

	/**
	 * Administrator details joined into one string in start and passed to ClusterMain.initialize.
	 */
	private StringProperty adminNameProp =
		new StringProperty(
			"weblogic.administrator.name",
			"Administrator's Name",
			"WebLogic Administrator");
	private StringProperty adminEmailProp =
		new StringProperty(
			"weblogic.administrator.email",
			"Adminstrator's Email Address",
			"root");
	private StringProperty adminPhoneProp =
		new StringProperty(
			"weblogic.administrator.phone",
			"Administrator's Phone number",
			"(None)");
	private StringProperty adminLocationProp =
		new StringProperty(
			"weblogic.administrator.location",
			"Administrator's Location",
			"(None)");

	/**
	 * Filled by initializeNames; clusterName stays null unless clustering is enabled and the local
	 * address was found.
	 */
	private String serverName;
	private String clusterName;

	// Security stuff

	private StringProperty systemUserProp =
		new StringProperty(
			"weblogic.system.user",
			"Privileged user name",
			DEFAULT_SYSTEM_USER);

	/**
	 * A nonzero value starts an extra SSL listener on this port and becomes the last entry of the
	 * JVMID port array; 0 means no admin port.
	 */
	private IntegerProperty administrationPortProp =
		new IntegerProperty(
			"weblogic.system.administrativePort",
			"Administration port",
			0, 0, 32767);

	private T3ServerServices svcs;
	/**
	 * IIOP service list built lazily by getServiceList and started at the end of start.
	 */
	private static boolean beenconfigured = false;

	////	IIOP stuff
	private static ServerServiceList serviceList = null;

	/**
	 * Creates the services object that getT3Services hands out and that start exports through the
	 * OID manager.
	 */
	public T3Srvr() {
		svcs  = new T3ServerServices();
	}

	/**
	 * Pre-increments, so the first id handed out is 1; synchronized so two callers never get the
	 * same id.
	 */
	static synchronized int getNextTid() {
		return ++nexttid;
	}

	public LogOutputStream getLog() {
		return log;
	}
	final ExecuteThreadManager getExecutor() {
		return executor;
	}

	final ExecuteThreadManager getNonBlockingExecutor() {
		return nonBlockingExecutor;
	}

	final JMSManager getJMSManager() { return jmsmanager; }
	final EJBManagerImpl getEJBManager() { return ejbManager; }

	final boolean isSSLActive() {
		return sslActive;
	}

	final boolean isLocked() {
		return isLocked;
	}

	final LogOutputStream getConsoleLog() {
		return consolelog;
	}

	public String getLockedMessage() {
		return lockedMessage;
	}

	public T3Client getLoopBackClient() {
		return loopBackClient;
	}

	public static T3Srvr getT3Srvr() {
		return theT3Server;
	}

	public Server getBeanServer() {
		return beanServer;
	}

	public Workspace getServerWorkspace() {
		return serverWorkspace;
	}

	AuthenticatedUser getSUID() {
		return suid;
	}

	public final EventManager eventManager() {
		return eventer;
	}
	public final HttpServer httpServer() {
		return httper;
	}
	public final TimeEventGenerator timer() {
		return timer;
	}
	public final ExecutionContext systemContext() {
		return systemContext;
	}
	public final Config getConfig() {
		return currentConfig;
	}
	public final ListenThread getListener() {
		return listener;
	}
	public final ListenThread getSSLListener() {
		return SSLListener;
	}
	public int getRunState() {
		return runState;
	}
	private void setShutdownWaitSecs(int shutWaitSecs) {
		this.shutWaitSecs = shutWaitSecs;
	}
	/**
	 * Only the RMI registry entry; used as the default of rmiStartupProp.
	 */
	private Hashtable getDefaultRmi() {
		Hashtable hashtable = new Hashtable(); // No need for synchronization
		hashtable.put("RMI Registry", "weblogic.rmi.internal.RegistryImpl");
		return hashtable;
	}
	public String serverName() {
		return serverName;
	}
	public String clusterName() {
		return clusterName;
	}

	/**
	 * Must run after loadGlobalProperties, which supplies the name and cluster settings, and
	 * before loadOtherProperties, which needs clusterName to choose the per-cluster file.
	 */
	private void initializeNames() {
		serverName = serverNameProp.getValue().intern();

		clusterName = null;
		// Clustering replaces the default server name with one based on the local address, but
		// only when the name is still the default and the value read from getStringValue(1) is not
		// itself that default.
		if (ClusterMain.clusterEnableProp.getValue()) {
			clusterName = ClusterMain.clusterNameProp.getValue();
			String ca = serverNameProp.getStringValue(1);

			// If clustering is enabled, the server name is the default
			// and it was not given explicitly, name the server after the
			// last part of its IP address.
			if (serverName.equals(DEFAULT_SERVER_NAME)
				&& (ca == null || !ca.equals(DEFAULT_SERVER_NAME))) {
				InetAddress localAddr =
					ListenThread.getBindAddrFromProp();
				// Without a bind address from the listen properties, the host's address is used;
				// if that lookup fails, clustering is dropped and clusterName goes back to null.
				if (localAddr == null) {
					try {
						localAddr = InetAddress.getLocalHost();
					} catch (Exception e) {
						// Abandon attempt to use clustering.
						((LogOutputStream) getLog()).error(
							"Unable to get local IP address for clustering",
							e);
						clusterName = null;
					}
				}
				if (clusterName != null) {
					String parts[] =
						StringUtils.splitCompletely(
							localAddr.getHostAddress(),
							".");
					serverName = new StringBuffer("server")
						.append(parts[3])
						.toString();
					try {
						// Writes the derived name back into the property so that later readers of
						// serverNameProp see the same name.
						serverNameProp.setStringValue(serverName, 0);
					} catch (ConfigurationException ce) {
						((LogOutputStream) getLog()).error(
							"Unable to set server name property for clustering",
							ce);
					}
				}
			}
		}

                // home/name must point to a directory ...

		if ( clusterName == null )
		{
                    // Without a cluster, the server name must be an existing directory, taken as
                    // is when absolute or else under home(): with home /opt/srv and the name
                    // myserver, /opt/srv/myserver has to exist.
                    File homeDir = new File(serverName);

                    if ( !homeDir.isAbsolute() )
		    {
		        homeDir = new File(new File(home()), serverName);
		    }

		    if ( ! homeDir.isDirectory() )
		    {
			String msg = "weblogic.system.name ("
			    + serverName
			    + ") is not a directory";

			throw new T3FatalInitializationException(msg);
		    }
		}

		else  // clusterName != null
		{
                    // home/cluster . . . must be a directory OR this has
		    //                    to be a new server in a new cluster
                    File clusterDir = new File(clusterName);

                    // tack home onto cluster name if necessary
		    //
                    if ( !clusterDir.isAbsolute() )
                    {
                        // A relative cluster name is resolved under home(); the server's directory
                        // lives inside it, for example /opt/srv/prod/server17.
                        clusterDir = new File(new File(home()), clusterName);
                    }

                    // check cluster/name ... must be a directory and it
		    //                        may need to be created
	            File serverDir = new File(clusterDir, serverName);

		    if ( ! serverDir.isDirectory() )
		    {
		        boolean created = false;

			try
			{
			    // mkdir creates only the last level, so the cluster directory must already exist;
			    // a SecurityException is treated like a failed mkdir.
			    created = serverDir.mkdir();
			}

			catch ( SecurityException noAccess )
			{
			    // fall through
			}

			if ( ! created )
			{
                            String msg = "There must be a directory "
			               + clusterName
		                       + " containing a directory "
		                       + serverName;

			    throw new T3FatalInitializationException(msg);
			}
		    }
                }
	}
	/**
	 * Return the port set with weblogic.system.administrativePort.
	 * @return the port that this server is listening on for Admin
	 * commands
	 */
	public int getAdministrationPort() {
		return administrationPortProp.getValue();
	}
	public String getSystemUser() {
		return systemUserProp.getValue();
	}
	public boolean enableReverseDNS() {
		return enableReverseDNSProp.getValue();
	}
	/**
	 * Registers this class's properties on config; configure calls it before the other subsystems
	 * declare theirs.
	 */
	private void declareProperties(Config config)
		throws ConfigurationException {

		consoleInputProp.setPrivate(true);
		config.addProperty(consoleInputProp);

		config.addProperty(serverNameProp);
		// PasswordProperty declares its own properties first, and wheelProp is created only after
		// that call.
		PasswordProperty.declareProperties(config);
		wheelProp =
			new PasswordProperty(
				"weblogic.system.wheel",
				"",
				"thisisabadpassword");
		config.addProperty(systemUserProp);

		config.addProperty(administrationPortProp);
		wheelProp.setPrivate(true);
		config.addProperty(wheelProp);
		config.addProperty(homeProp);
		config.addProperty(installHomeProp);
		config.addProperty(dnsNameProp);	
		classPathProp.setPrivate(true);
		config.addProperty(classPathProp);
		config.addProperty(propFileProp);
		config.addProperty(clustPropFileProp);
		config.addProperty(srvrPropFileProp);
		// Built here and not as a field initialiser because its default depends on home(), which
		// is read when this method runs.
		helpURL =
			new StringProperty(
				"weblogic.system.helpPageURL",
				"Base URL for Admin servlet help",
				home() + "/docs/adminhelp/");
		config.addProperty(helpURL);
		config.addProperty(startupProp);
		config.addProperty(startupArgsProp);
		config.addProperty(startupFailureIsFatalProp);

		config.addProperty(priorityShutdownProp);
		config.addProperty(priorityShutdownArgsProp);
		config.addProperty(shutdownProp);
		config.addProperty(shutdownArgsProp);

		config.addProperty(nonprivUserProp);
		config.addProperty(enableSetUIDProp);
		config.addProperty(nonprivGroupProp);
		config.addProperty(enableSetGIDProp);

		outSocketPortHostProp.setPrivate(true);
		config.addProperty(outSocketPortHostProp);
		outSocketPortProp.setPrivate(true);
		config.addProperty(outSocketPortProp);
		errSocketPortHostProp.setPrivate(true);
		config.addProperty(errSocketPortHostProp);
		errSocketPortProp.setPrivate(true);
		config.addProperty(errSocketPortProp);
		discardOutAndErr.setPrivate(true);
		config.addProperty(discardOutAndErr);
		// Deprecation notes are attached before the properties are added, so the Config holds them
		// already marked.
		rmiStartupProp.setDeprecated(
			"Deprecated in 3.1. Instead use weblogic.system.startupClass");
		rmiStartupArgsProp.setDeprecated(
			"Deprecated in 3.1 Instead use weblogic.system.startupArgs");
		classPathProp.setDeprecated(
			"Deprecated in 2.3.2. See weblogic.httpd.servlet.classpath");
		config.addProperty(rmiStartupProp);
		config.addProperty(rmiStartupArgsProp);
		auditProvider.setPrivate(true);
		config.addProperty(auditProvider);
		weblogicRealmClass.setPrivate(true);
		config.addProperty(weblogicRealmClass);
		CertAuthentication.declareProperties(config);
		HostnameVerification.declareProperties(config);
		useBackupRealm.setPrivate(true);
		config.addProperty(useBackupRealm);
		config.addProperty(enableReverseDNSProp);
		showAllPropsProp.setPrivate(true);
		config.addProperty(showAllPropsProp);
		propertyDefFileNameProp.setPrivate(true);
		config.addProperty(propertyDefFileNameProp);
                listenThreadStartDelayProp.setPrivate( true );
		config.addProperty(listenThreadStartDelayProp);
		config.addProperty(systemProps);
		config.addProperty(adminNameProp);
		config.addProperty(adminLocationProp);
		config.addProperty(adminPhoneProp);
		config.addProperty(adminEmailProp);
	}
	public String home() {
		return homeProp.getValue();
	}
	public String getDNSName() {
		return dnsNameProp.getValue();
	}
	public String getHelpURL() {
		return helpURL.getValue();
	}
	public boolean isWheel() {
		// Compares the configured wheel password with a fixed string.
		return wheelProp.getValue().equals("<WHEEL_PASSWORD>");
	}
	public static String logVal() {
		return ( theT3Server.logval );
	}
	public static String logSuffix() {
		return theT3Server.logsuffix;
	}
	/**
	 * Uses Class.forName, so the class is looked up through the loader of this class and not
	 * through any context loader.
	 */
	public Class loadClass(String name) throws ClassNotFoundException {
		return Class.forName(name);
	}
	public T3ServicesDef getT3Services() {
		return svcs;
	}
	/**
	 * Logs free and total heap before and after a GC and finalization pass; with 64 MB free of 256
	 * MB the percentage is 100*64/256 = 25, and integer division drops any fraction.
	 */
	void doGarbageCollection() {
		long heapsize = rt.totalMemory();
		long freemem = rt.freeMemory();
		gclog.info("GC: Before free/total=" + freemem + "/" + heapsize +
			" (" + 100*freemem/heapsize + "%)");
		rt.gc();
		rt.runFinalization();
		heapsize = rt.totalMemory();
		freemem = rt.freeMemory();
		gclog.info("GC: After  free/total=" + freemem + "/" + heapsize +
			" (" + 100*freemem/heapsize + "%)");
	}
	/**
	 * Called by waitForDeath when consoleInputProp is true; when it returns, waitForDeath goes on
	 * to saveProperties and die.
	 */
	public void processConsoleCommands() {
        	DataInputStream d = new DataInputStream(System.in);
        	String cmd = null;

		// Runs until a shutdown-related command returns, until KILL ends the JVM, or, once input
		// has ended or failed, until a shutdown is requested. An empty line is ignored.
		while (true) {
        		cmd = null;
        		try {
                		// DataInputStream.readLine returns null at end of input; a read error
                		// leaves cmd null as well.
                		cmd = d.readLine();
        		} catch (IOException ioe) {
                		consolelog.error("Console: exception ", ioe);
        		}

			if (cmd == null) {
				// Once input has ended, polling is no longer useful, so the thread waits on this
				// instance's monitor, which shutdown and requestCancelShutdown notify.
				synchronized (this) {
					while (runState == RUNNING) {
						try {
							this.wait();
						} catch (InterruptedException ex) {
						}
					}
				}
				return;
			}

        		if ((cmd != null) && (cmd.trim().length() != 0))
			{
                		consolelog.info("Console: command <"+cmd+">");
				// Commands are matched without regard to case; any other nonblank line prints a
				// message and the loop reads again.
				if (cmd.equalsIgnoreCase("GC")) {
					doGarbageCollection();
				} else if (cmd.equalsIgnoreCase("PROFOFF")) {
					consolelog.info("Console: Profiling disabled");
					// Runtime tracing requests; a JVM may ignore them.
					rt.traceInstructions(false);
					rt.traceMethodCalls(false);
				} else if (cmd.equalsIgnoreCase("PROFON")) {
					consolelog.info("Console: Profiling enabled");
					rt.traceInstructions(true);
					rt.traceMethodCalls(true);
				} else if (cmd.equalsIgnoreCase("SHUT")) {
					// Huge security hole: formalize with authentication
					return;
				} else if (cmd.equalsIgnoreCase("KILL")) {
					// Huge security hole: formalize with authentication
					rt.exit(0);
				} else if (cmd.equalsIgnoreCase("SHUTDOWN_PENDING")) {
					return;
				} else if (cmd.equalsIgnoreCase("SHUTDOWN_CANCELLED")) {
					return;
				} else {	
					System.out.println("No such command");
				}
			}
		}
	}

        /**
         * Copies every java.system.property entry into the live JVM properties, overwriting
         * existing keys; initializeLogging calls it once the property files have been read.
         */
        private void setSystemProperties() {
		Hashtable props = System.getProperties();
                // Use the value here to set System properties

		for (Enumeration e = systemProps.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			props.put(key, systemProps.getValue(key));
		}
        }

	/**
	 * Idempotent: once currentConfig is set, later calls return the same Config without declaring
	 * anything again.
	 */
	public static Config configure() throws ConfigurationException {

		// Creates the singleton when configure runs before main; main creates its own instance
		// first, so in that path this check is skipped.
		if (theT3Server == null)
			theT3Server = new T3Srvr();

		if (theT3Server.currentConfig != null) {
			return theT3Server.currentConfig;
		}
		theT3Server.currentConfig = (Config) Kernel.getConfig();
		Config cp = theT3Server.currentConfig;

		// Each subsystem declares its properties here so that the property files read later in
		// start match declared entries, and anything left over is reported as undeclared.
		theT3Server.declareProperties(cp);
		Kernel.declareProperties(cp);
		MemoryManager.declareProperties(cp);
		Scavenger.declareProperties(cp);
		HttpServer.declareProperties(cp);
		JVMSocketHTTPServer.declareProperties(cp);
		ListenThread.declareProperties(cp);
		ServerThrottle.declareProperties(cp);
		SSLListenThread.declareProperties(cp);
		CachingRealm.declareProperties(cp);
		Security.declareProperties(cp);
		EventManager.declareProperties(cp);
		JMSManager.declareProperties(cp);
		JdbcInfo.declareProperties(cp);
		QueryManager.declareProperties(cp);
		Workspace.declareProperties(cp);
		EJBManagerImpl.declareProperties(cp);
		WLNamingManager.declareProperties(cp);
		ClusterMain.declareProperties(cp);
		T3FileSystemProxyImpl.declareProperties(cp);
		DRPControl.declareProperties(cp);
		PoolManagerStartUpProp.declareProperties(cp);
		PoolStartUpProp.declareProperties(cp);
		IIOPProperties.declareProperties(cp);

		return cp;
	}

	/**
	 * Builds the list once on first use; the null check is not synchronized.
	 */
	private static ServerServiceList getServiceList() {
		if (serviceList == null) {
			buildServiceList();
		}
		return serviceList;
	}

	/**
	 * The list holds class names that ServerServiceList loads; at present only the IIOP service is
	 * listed.
	 */
	private static void buildServiceList() {
		//Build up the services here.
		//Eventually this needs to be put in a config file.
		String servicesToStart[] = {
			"weblogic.iiop.IIOPService",
		};
		serviceList = new ServerServiceList(servicesToStart);
	}

	/**
	 * Entry point with two extra arguments, the log value and suffix, which must be set before
	 * checkAccess reads them through logVal and logSuffix.
	 */
	public static void main(String argv[] ,
			String logval,
			String logsuffix)
		throws Exception {
		boolean fail = false;
		int exval = 0;

		Kernel.setIsServer();
		// Assigned before configure, so configure declares the properties on this instance.
		theT3Server = new T3Srvr();
		HtmlElement.setAnchorMode(26160);
		T3Srvr me = getT3Srvr();
		me.logval = logval;
		me.logsuffix = logsuffix;
		configure();	// Configure

		// check the license here and ne sure to use my instance.
		me.checkAccess();

		// Any exception from start is reported through handleFatalInitializationException and the
		// process exits with status 1.
		try {
			me.start();
		} catch (Exception e) {
			fail = true;
			exval = 1;
			me.handleFatalInitializationException(e);
		} finally {
			if (fail) {
				System.exit(exval);	// Don't reap server
							// we haven't started.
			}
		}
	}

	/**
	 * Accumulates messages from key-level license failures so that start can print every reason
	 * together.
	 */
	private StringBuffer licenseExceptions = null;

	private StringBuffer getLicenseExceptions() {
		return licenseExceptions;
	}

	/**
	 * Ends the process with -1 for whole-license failures and only records key-level failures.
	 * Each test asks whether a fresh instance of a type is an instance of e's runtime class, which
	 * holds when e's class is that type or one of its supertypes.
	 */
	private void handleLicenseException(LicenseException e) {

		// temporary kludge to print error and exit when no license found
		if( e.getClass().isInstance(new LicenseNotFoundException()) ) {
			System.err.println( e.getMessage() );
			System.exit(-1);
		}

		// temporary kludge to print error and exit when license is
		// corrupted
		if( e.getClass().isInstance(new LicenseCorruptException()) ) {
			System.err.println( e.getMessage() );
			System.exit(-1);
		}	
				
		// temporary kludge to print error and exit when license is invalid
		if( e.getClass().isInstance(new LicenseInvalidException()) ) {
			System.err.println( e.getMessage() );
			System.exit(-1);
		}	

		if( (e.getClass().isInstance(new LicenseKeyExpiredException())) || 
		    (e.getClass().isInstance(new LicenseKeyInvalidException())) ||
		    (e.getClass().isInstance(new LicenseKeyIpException()) ) ||
		    (e.getClass().isInstance(new LicenseKeyNotFoundException())) ) {
			
			// create the first buffer 
			if( licenseExceptions == null ) {
			// remember the exception and
				licenseExceptions = new StringBuffer("");
				licenseExceptions.append( "\n"+e.getMessage() );
				return;
			}
		
			licenseExceptions.append("\nAs well as the fact that: "+e.getMessage());
		}
	}

	/**
	 * x86 becomes true when any license check passes; m68k records that checkAccess has run, so
	 * later calls return the cached x86 without checking again.
	 */
	private static boolean x86 = false;
	private static boolean m68k = false;
	/**
	 * integrate with license code here
	 */
	private boolean checkAccess() {
		if( m68k == false ) {
			try {
				ServerUtil.findFile("WebLogic"+logSuffix()).checkAccess(0, logVal());
				x86 = true;
			} catch( LicenseException e) {
				handleLicenseException(e);
				try {
					ServerUtil.findFile("Tengah"+logSuffix()).checkAccess(0, logVal());
					x86 = true;
				} catch( LicenseException e2) {
					handleLicenseException(e2);
					try {
						ServerUtil.findFile("WebLogic/JDBC"+logSuffix()).checkAccess(0, logVal());
						x86 = true;
					} catch( LicenseException e3) {
						handleLicenseException(e3);
						try {
							ServerUtil.findFile("Tengah/JDBC"+logSuffix()).checkAccess(0, logVal());
							x86 = true;
						} catch( LicenseException e4) {
							handleLicenseException(e4);
							try {
								ServerUtil.findFile("jdbcKona/T3"+logSuffix()).checkAccess(0, logVal());
								x86 = true;
							} catch( LicenseException e5) {
								handleLicenseException(e5);	
							}
						}
					}
				}
			} finally {
				// Set in finally, so even an exception that is not a LicenseException marks the
				// checks as done.
				m68k = true;
			}
		}

		return x86;
	}

	/**
	 * Prints the exception and its stack trace to standard error and flushes the kernel log; if
	 * the flush fails the text is still printed, because the print is in finally.
	 */
	private void handleFatalInitializationException(Exception e) {
		System.err.println("Unable to initialize server: " + e);
		String m = "fatal initialization exception";
		try {
			CharArrayWriter caw = new CharArrayWriter();
			e.printStackTrace(new PrintWriter(caw));
			m = m + "\n" + new String(caw.toCharArray());
		} catch (RuntimeException re) {
			m = m + "unable to dump stack (" + re + ")";
		}
		try {
			Kernel.getLogManager().flush();
		} catch (Throwable f) {
			System.err.println("Unable to dump log: " + m);
			f.printStackTrace();
		} finally {
			System.err.println(m);
		}
	}

	// Set the JVMID for the entire JVM, so it's available everywhere
	private void setJVMID() {
		InetAddress addr = ListenThread.getBindAddrFromProp();
		int port = ListenThread.getPortFromProp();
		int sslP = SSLListenThread.getPortFromProp();
		if (sslP == 0)
			sslP =-1;
		int adminPort = administrationPortProp.getValue();
		if (adminPort == 0)
			adminPort = -1;

		int[] ports = JVMSocketManager.makePortArray(
			port, port, sslP, sslP, port, adminPort);

		// Without a configured bind address the id is made from the ports alone.
		if (addr == null) {
			JVMID.setLocalID(ports);
		} else {
			JVMID.setLocalID(addr, ports);
		}
	}

	/**
	 * Main start-up routine.
	 */
	public void start() throws Exception {
	// Sets this class's loader as the current thread's context loader before any subsystem starts.
	ContextClassLoader.set(Thread.currentThread(),getClass().getClassLoader());

        // Load the system properties into the configuration again.
        currentConfig.loadProperties(System.getProperties(), 1);

	// x86 is set only by checkAccess, so a start without a successful license check prints the
	// recorded reasons and exits with 1.
	if (!x86) {
		System.err.println("\n\n$$$$$$$$$$$$$$$$     License Exception     $$$$$$$$$$$$$$$$" );
		System.err.println("Loaded License : "+LicenseInfo.getLicenseLocation() );
		if( getLicenseExceptions() != null ) {
			System.err.println("\nHowever Unable to start because : "+getLicenseExceptions() );
		} else {
			System.err.println("\nHowever Unable to start because no license keys found" );	
		}
		System.exit(1);
	}

	// When only a property definition dump is wanted, the method stops here with nothing started,
	// and saveProperties later writes the file.
	if (propertyDefFileNameProp.getValue() != null) {
		runState = SHUTDOWN_NO_START;
		return;
	}

	/**
	 * Optionally redirect System.out and System.err to sockets.
	 */
	String outHostName = outSocketPortHostProp.getValue();
	int outPort = outSocketPortProp.getValue();
	String errHostName = errSocketPortHostProp.getValue();
	int errPort = errSocketPortProp.getValue();
	// Both streams are redirected only when all four settings are present; the old streams are
	// closed after the new ones are installed.
	if (outHostName != null && outPort > 0 &&
			errHostName != null && errPort > 0) {
		System.err.println("  outHostName=" + outHostName);
		System.err.println("  outPort=" + outPort);
		System.err.println("  errHostName=" + errHostName);
		System.err.println("  errPort=" + errPort);
        	PrintStream old_out = System.out;
        	PrintStream old_err = System.err;
		Socket oso = new Socket(outHostName, outPort);
		Socket eso = new Socket(errHostName, errPort);
		System.setOut(new PrintStream((oso.getOutputStream())));
		System.setErr(new PrintStream((eso.getOutputStream())));
        	old_out.close();
        	old_err.close();
	}
	// The event manager is fetched here but its init runs only after the kernel is ready, further
	// down.
	eventer = EventManager.getEventManager();
	// Parse properties files

	loadGlobalProperties();

	// initialize the cluster, server and weblogic names to be used
	// by most everything else
	initializeNames();

	// Parse cluster property files

	loadOtherProperties();

	// The group is switched before the user; on Unix, a process that has given up a privileged
	// user usually can no longer change its group.
	effectiveGroupChanged = switchEffectiveGroup( nonprivGroupProp.getValue() );
	effectiveUserChanged =
		switchEffectiveUser(nonprivUserProp.getValue());

	// Opens the log only after the names are known, so the banner it writes includes the server
	// name and home.
	initializeLogging();

        ((LogOutputStream)log).info("Loaded License : "+LicenseInfo.getLicenseLocation() );

	String loaderIndicator = 
	    "Server loading from weblogic.class.path. EJB redeployment enabled.";

	// The log line reports whether the server classes came from a ServerClassLoader; only then
	// does it say EJB redeployment is enabled.
	if ( !( weblogic.Server.getLoader() instanceof ServerClassLoader ) )
	{
	    loaderIndicator = 
		"Server not loading from the weblogic.class.path.  EJB redeployment not enabled.";
	}

	((LogOutputStream)log).info( loaderIndicator );

	// Must finish before any subsystem starts: it authenticates the system user and makes it the
	// current thread's user.
	initializeSecurity();

	// Warn about properties that nobody declared.
	for (Enumeration e = currentConfig.extraProps();
		e.hasMoreElements();
		) {
		((LogOutputStream) getT3Srvr().getLog()).warning(
			"Found undeclared property: " + (String) e.nextElement());
	}

	// Set before the timer, the kernel and the listeners start, so every later use sees the JVM id
	// with its ports.
	setJVMID();

	timer = TimeEventGenerator.init(getNextTid(), theT3Server.tg);
	timer.setLog(getLog());

	// The executors can be fetched only after the kernel is initialised.
	Kernel.ensureInitialized();
	executor = Kernel.getExecuteThreadManager();
	nonBlockingExecutor = Kernel.getNonBlockingExecuteThreadManager();
	MemoryManager.start();
	eventer.init();
	serverWorkspace = new Workspace(serverName());
	systemContext = new ExecutionContext("systemContext");
	// Make server accessible for client-side bean connections
	Server beanServer = new Server();
	BeanProxy.server = beanServer;
	this.beanServer = beanServer;
	scavenger = new Scavenger();

	// When the matching flags are set, the Runnable sets the real group and then the real user;
	// OperatingSystem.getOS is called at most once, and only if one of the flags is on.
	Callback cb = new Callback(new Runnable() {
		public void run() {
			OperatingSystem os = null;

			if (enableSetGIDProp.getValue() == true) {
				String group = nonprivGroupProp.getValue();

				os = OperatingSystem.getOS();
				if (os.setGroup(group)) {
					log.security("Switched to group " + group);
				} else {
					((LogOutputStream) log).error("Can't switch to group " + group);
				}
			}
			if (enableSetUIDProp.getValue() == true) {
				String user = nonprivUserProp.getValue();

				if (os == null)
					os = OperatingSystem.getOS();
				if (os.setUser(user)) {
					log.security("Switched to user " + user);
				} else {
					((LogOutputStream) log).error("Can't switch to user " + user);
				}
			}
		}
	});

	listener = new ListenThread(tg);
	cb.addActor(listener);
	// An SSL listener that cannot be created is only logged; sslActive becomes true only when the
	// creation succeeded.
	if (SSLListenThread.SSLEnableProp.getValue()) {
		try {
			SSLListener = new SSLListenThread(tg);
			cb.addActor(SSLListener);
			sslActive = true;
		} catch (Throwable t) {
			log.security("Not listening for SSL: " + t.toString());
	    	}
	}
	if (administrationPortProp.getValue() != 0) {
		try {
			adminListener =
				new SSLListenThread(
					tg,
					administrationPortProp.getValue());
			cb.addActor(adminListener);
			sslActive = true;
		} catch (Throwable t) {
			log.security("Not listening on administrative port: " + t.toString());
		}
	}

	// With clustering on, the process goes back to its original identity for
	// ClusterMain.initialize and switches again afterwards.
	if (ClusterMain.clusterEnableProp.getValue()) {
		if (effectiveUserChanged) {
			switchEffectiveUser(oldEffectiveUser);
			effectiveUserChanged = false;
			oldEffectiveUser = null;
		}
		if (effectiveGroupChanged) {
			switchEffectiveGroup(oldEffectiveGroup);
			effectiveGroupChanged = false;
			oldEffectiveGroup = null;
		}
	}

	String adminInfo =
		adminNameProp.getValue() +
		" email: " +
		adminEmailProp.getValue() +
		" phone: " +
		adminPhoneProp.getValue() +
		" location: " +
		adminLocationProp.getValue();

	// Passes the listen port and the managed object; getManagedObject creates the managed object
	// if it does not exist yet.
	ClusterMain.initialize(
		serverName(),
		getManagedObject(),
		listener.getPort(),
		adminInfo,
		log,
		clusterName,
		getDNSName());

	if (ClusterMain.clusterEnableProp.getValue()) {
		effectiveGroupChanged = switchEffectiveGroup( nonprivGroupProp.getValue() );
		effectiveUserChanged =
			switchEffectiveUser(nonprivUserProp.getValue());
	}

	WLNamingManager.initialize();
	// the constructor has the side effect of creating this
	// as singleton
	new TransactionManagerImpl();

	// Builds one-entry properties in memory so that JDBC startup runs through the same
	// StartupThread path as the configured startup classes, with a failure marked fatal.
	StringProperty tmpTsp = new StringProperty(
	       "weblogic.jdbc.common.internal.JdbcStartup",
	       "the static startup for the jdbc pool", 
	       "weblogic.jdbc.common.internal.JdbcStartup" );

	tmpTsp.setValue( "weblogic.jdbc.common.internal.JdbcStartup" );

	Hashtable tht = new Hashtable(1);

	tht.put("weblogic.jdbc.common.internal.JdbcStartup", new String("null"));

	HashtableProperty saInstance =
		new HashtableProperty("weblogic.jdbc.startupArgs", null, tht );

	Hashtable tht2 = new Hashtable(1);

	tht2.put("weblogic.jdbc.common.internal.JdbcStartup", new Boolean(true));

	HashtableProperty jdbcFailureInstance =
		new HashtableProperty("weblogic.jdbc.startupFail", null, tht2 );

	StartupThread jdbcSt = new StartupThread("JDBCStartupThread",
	       tmpTsp, saInstance, jdbcFailureInstance, this);

	jdbcSt.start();
	// A failed startup sets couldNotStartReason and moves runState to SHUTDOWN_IN_PROCESS, but
	// start still goes on; die later logs the reason.
	checkStartupFailure(jdbcSt.waitForCompletion());
	T3BindableServices.initialize(); // JdbcServices, which a JDBC store looks up in jmsmanager.init()

	jmsmanager = new JMSManager();
	// A LicenseException from JMS init leaves jmsmanager null and the server runs on without it.
	try {
		jmsmanager.init();
	} catch (LicenseException e) {
		jmsmanager = null;
	}

	// The naming service is ready once WLNamingManager has been initialised, so the server can
	// bind itself from here on.
	bindServer();

	startJoltConnectionPools();
	startIIOPConnectionPools();

	StartupThread rmiSt =
		new StartupThread(
			"RMIStartupThread",
			rmiStartupProp,
			rmiStartupArgsProp,
			startupFailureIsFatalProp,
			this);
	rmiSt.start();
	checkStartupFailure(rmiSt.waitForCompletion());
	// The services object is exported under the boot-services id after the RMI startup classes
	// have run.
	weblogic.rmi.internal.OIDManager.getOIDManager().exportObject(svcs, weblogic.rmi.extensions.InitialReferenceConstants.BOOT_SERVICES_ID);
	ejbManager = new EJBManagerImpl();

	T3FileSystemProxyImpl.installFileSystems(log);

	// The HTTP server starts before the admin servlets are registered and before the user startup
	// classes run.
	httper = new HttpServer();
	httper.start();
	DRPControl.initACL();
	DRPControl.registerServlets();

	StartupThread st =
		new StartupThread(
			"StartupThread",
			startupProp,
			startupArgsProp,
			startupFailureIsFatalProp,
			this);
	st.start();
	checkStartupFailure(st.waitForCompletion());

	// The identity is restored before the listen threads start.
	if (effectiveUserChanged) {
	    switchEffectiveUser(oldEffectiveUser);
	    effectiveUserChanged = false;
	    oldEffectiveUser = null;
	}
	if (effectiveGroupChanged) {
	    switchEffectiveGroup(oldEffectiveGroup);
	    effectiveGroupChanged = false;
	    oldEffectiveGroup = null;
	}

	listener.start();
	if (SSLListener != null)
	    SSLListener.start();
	if (adminListener != null)
	   adminListener.start();

	ClusterMain.start();

	// Give each listen thread some time to start up.
	int wait = listenThreadStartDelayProp.getValue();
	boolean listenReady = false;
	boolean sslReady = false;
	boolean adminReady = false;

	// Waits until every listen thread present reports it is listening; a listener that was never
	// created counts as ready. An interrupted sleep does not decrement wait, so that pass is tried
	// again.
	while ( wait > 0 )
	{
	    if ( !listenReady )
	    {
		if (listener != null) 
		{            
		    if ( listener.isListening() )
		    {
		        listenReady = true;
		    }
		}

		else
		{
		    listenReady = true;
		}
	    }

	    if ( !sslReady )
	    {
		if (SSLListener != null)
		{
		    if ( SSLListener.isListening() )
	    	    {
			sslReady = true;
		    }
		}

		else
		{
		    sslReady = true;
		}
	    }

	    if ( !adminReady )
	    {
		if (adminListener != null)
		{
		    if ( adminListener.isListening() )
	    	    {
			adminReady = true;
		    }
		}

		else
		{
		    adminReady = true;
		}
	    }

	    if ( listenReady && sslReady && adminReady )
	    {
		break;
	    }

            try 
	    {
                Thread.sleep(1000);
                --wait;
	    }

	    catch (InterruptedException ie) 
	    {
	        // ignore
	    }
        }

	// Logs the started message under the monitor. Standard output and error are discarded only
	// when asked, after a two-second pause, and errors while swapping the streams are ignored.
	synchronized (this) {
		((LogOutputStream) log).info(STARTED);

		if (discardOutAndErr.getValue()==true) {
			((LogOutputStream) log).info("Discarding System.out and System.err");
			Thread.sleep( 2000 );  
                    try {
        		PrintStream old_out = System.out;
        		PrintStream old_err = System.err;
			System.setOut(new DiscardPipe().getPrintStream());
			System.setErr(new DiscardPipe().getPrintStream());
        		old_out.close();
        		old_err.close();
                    } catch (Exception e) {
                    }
		}
	}
	// The IIOP service starts last; if it fails, the server keeps running and only a warning is
	// logged.
	try {
		getServiceList().initialize();
		getServiceList().start();
	} catch (Exception e) {
		((LogOutputStream)getLog()).warning("Failed to start IIOP Service.");
	}
}


	/**
	 * Casts the found property without a null check, so the Jolt connection-pool property has to
	 * be declared, which PoolManagerStartUpProp.declareProperties does in configure.
	 */
	private boolean isJoltPoolPropDefined()
	{
		HashtableProperty tp =
		(HashtableProperty)(getConfig().findProperty("weblogic.jolt.connectionPool"));
		if (tp.getValue() == null)
		{
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Starts one pool per configured name. Each value is a comma-separated settings string turned
	 * into a Properties table, with the pool's name added under "poolname".
	 */
	private void startJoltConnectionPools()
	{
		String rpoolName;
		Class[] puParam;
		Object[] initObj;

		if (!isJoltPoolPropDefined())
			return;

		Enumeration E = PoolManagerStartUpProp.connectionPoolProp.keys();
		if (E == null)
			return;
		while (E.hasMoreElements())
		{
			Object obj = null;
			Class caz = null;
			rpoolName = (String)E.nextElement();
			Object rpoolStr = PoolManagerStartUpProp.connectionPoolProp.getValue(rpoolName);

			Hashtable rht = new Properties();
			if (rpoolStr != null)
			{
				TypeConversionUtils.stringToDictionary((String)rpoolStr, (Hashtable)rht, ",");
			}
			rht.put("poolname",rpoolName);

			try
				{
					obj = null;
						// Loads the startup class through this class's loader, or through
						// Class.forName when that loader is null, and calls its startup(String,
						// Hashtable) by reflection on a new instance.
						ClassLoader loaderJRMI = this.getClass().getClassLoader();
						if  (loaderJRMI==null) {
							caz = Class.forName("bea.jolt.pool.servlet.weblogic.PoolManagerStartUp");
						} else {
							caz = loaderJRMI.loadClass("bea.jolt.pool.servlet.weblogic.PoolManagerStartUp");
						}
						java.lang.reflect.Constructor c = caz.getConstructor(null);
						obj = c.newInstance(null);
						puParam = new Class[2];
						puParam[0] = Class.forName("java.lang.String");
						puParam[1] = Class.forName("java.util.Hashtable");

						Method m =
							caz.getMethod("startup",puParam);

						initObj = new Object[2];

						initObj[0] = rpoolName;
						initObj[1] = rht;

						m.invoke(obj,initObj);

					obj = null;
					initObj = null;
					puParam = null;
					((LogOutputStream) getLog()).info("Jolt Session Pool: "+rpoolName+" Started");
				} catch (Exception ex) {
					ex.printStackTrace();
					((LogOutputStream) getLog()).error("Jolt Session Pool: "+rpoolName+" Failed to start");
				}
		}
	}

	private boolean isIIOPPoolPropDefined()
	{
		String s = PoolStartUpProp.CONNECTION_POOL_PROP_NAME;
		HashtableProperty tp =
		(HashtableProperty)(getConfig().findProperty(s));
		if (tp.getValue() == null)
		{
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Runs the no-argument static startup or shutdown method of the CORBA pool class, only when
	 * the IIOP pool property has a value.
	 */
	private void startIIOPConnectionPools()
	{
		if (!isIIOPPoolPropDefined())
			return;
		String startupMethod = "startup";
		callPoolStartupMehtod(startupMethod);
	}

	private void shutdownIIOPConnectionPools()
	{
		if (!isIIOPPoolPropDefined())
			return;
		String startupMethod = "shutdown";
		callPoolStartupMehtod(startupMethod);
	}

	/**
	 * Invokes methodName with a null target and no arguments, so it must be static. An
	 * InvocationTargetException is unwrapped so that the log holds the method's own exception, and
	 * every failure is logged and not thrown.
	 */
	private void callPoolStartupMehtod(String methodName)
	{
		Class[] puParam;
		Object[] initObj;

		puParam = new Class[0];
		initObj = new Object[0];

		try
			{
				Class caz = null;
				Object obj = null;
				ClassLoader classLoader = this.getClass().getClassLoader();
				String className = "com.beasys.CORBA.pool.weblogic.PoolStartUp";
				if (classLoader == null)
					caz = Class.forName(className);
				else
					caz = classLoader.loadClass(className);

				Method m = caz.getMethod(methodName,puParam);
				try{
				m.invoke(obj,initObj);
				}catch(InvocationTargetException e){
					throw e.getTargetException();
				}
			} catch (Throwable t) {
					((LogOutputStream) log).error("Failed " + methodName  + " on com.beasys.CORBA.pool.weblogic.PoolStartUp", t);
			}
	}

	/**
	 * Called when the listen thread dies while the server is running: the server leaves the
	 * cluster and requests shutdown as the system user.
	 */
	protected void listenerDied() {
		if (runState == RUNNING) {
			ClusterMain.leaveCluster("ListenThread died.");
			requestShutdown(weblogic.security.acl.Security.getRealm().getUser(getSystemUser()));
		}
	}
	/**
	 * Binds this server in the naming service twice: under its own name, where a bind failure is
	 * logged but a failure to create the context throws NestedError, and under the generic name
	 * with replication off, where any failure is only logged.
	 */
	private void bindServer() {
		// Bind this server under its own name.
		try {
			Environment en = new Environment();

			en.setCreateIntermediateContexts(true);
			Context ctx = en.getInitialContext();
			try {
				ctx.bind(SERVER_JNDI_PATH + serverName(), this);
			} catch (NamingException ne) {
				Object[] varS = new Object[2];
				varS[0] = serverName();
				varS[1] = ne.toString();
				I18nStringDef msg =
					I18nString.create(
						"NamedServerBindFailure",
						"Unable to bind server as \"{0}\" because of {1}",
						varS);
				((LogOutputStream) log).error(msg.getLocalizedString());
			}
		} catch (NamingException ne) {
			throw new NestedError("Failed to create naming context: ", ne);
		}

		// Advertise that there is a weblogic server on this network instance.
		try {
			Environment en = new Environment();

			en.setReplicateBindings(false);
			en.setCreateIntermediateContexts(true);
			Context ctx = en.getInitialContext();
			ctx.bind(
				SERVER_JNDI_PATH + GENERIC_SERVER_AND_CLUSTER_NAME,
				this);
		} catch (NamingException ne) {
			I18nStringDef msg =
				I18nString.create(
					"WebLogicServerBindFailure",
					"Unable to bind server as \"WebLogic\" because of {0}");
			Object[] varS = new Object[1];
			varS[0] = ne.toString();
			((LogOutputStream) log).error(msg.getLocalizedString(varS));
		}
	}
	/**
	 * Writes the public property definitions only when a dump file name is configured.
	 */
	public void saveProperties() {
		if (propertyDefFileNameProp.getValue() != null) {
			dumpPropertyDefinitions( false );
		}
	}
	/**
	 * Reads the global properties file at level 3. A missing or unreadable file is fatal and the
	 * message says how to set the home directory; a parse failure is only logged, and then later
	 * property changes are not saved.
	 */
	private void loadGlobalProperties()
		throws ConfigurationException {

		File fprop = null;

		try {
			fprop = (File) propFileProp.getValue();
			currentConfig.loadProperties(
				fprop,
				3);
			((LogOutputStream) log).info(
				"Read global properties " + fprop);
		
		} catch (IOException e) {
			String mf;
			try {
				// Uses the raw configured name when the file property could not be resolved, and
				// "<unknown>" if even that fails.
				if (fprop == null)
					mf =
						(String) propFileProp.getStringValueRegardless(
							0);
				else
					mf = fprop.getName();
			} catch (Exception ee)
								{
				mf = "<unknown>";
			}
			String msg =
				"Fatal Error: Can't find properties file "
					+ mf
					+ "."
					+ " If you're not starting from WebLogic home, try the option "
					+ " -Dweblogic.system.home=<weblogic home> to set the appropriate "
					+ " WebLogic home directory.";
			((LogOutputStream) log).error(msg, e);
			throw new T3FatalInitializationException(msg);

		} catch (SecurityException e) {
			String msg =
				"Fatal Error: JDK1.2 - Can't read properties file, no access.\n Please check that your java.policy file grants the correct java.io.FilePermission on the WebLogic directory";
			((LogOutputStream) log).error(msg + " " + e.getMessage());
			throw new T3FatalInitializationException(msg);

		} catch (Exception e) {
			// A T3FatalInitializationException reaching this catch is rethrown so the general
			// handler does not turn it into a warning.
			if (e instanceof T3FatalInitializationException)
				throw (T3FatalInitializationException) e;
			((LogOutputStream) log).error(
				"Could not parse " 
					+ fprop 
					+ " properties file for update,"
					+ " property changes will not be saved",
				e);
		}
	}
	/**
	 * The per-cluster file is read only when a cluster name is set, and then the per-server file
	 * at level 2; a missing file is only logged. snapProperties runs after both files, whether or
	 * not they were read.
	 */
	private void loadOtherProperties()
		throws ConfigurationException {

		File fprop = null;

		if (clusterName != null) {
			try {
				fprop = (File) clustPropFileProp.getValue();
				currentConfig.loadProperties(
					fprop,
					3);
				((LogOutputStream) log).info(
					"Read per-cluster properties " + fprop);
			
			} catch (IOException e) {
				((LogOutputStream) log).info("No per-cluster properties files found");
			} catch (Exception e) {
				if (e instanceof T3FatalInitializationException)
					throw (T3FatalInitializationException) e;
				((LogOutputStream) log).error(
					"Could not parse "
						+ fprop 
						+ " properties file for update. Property changes will not be saved",
					e);
			}
		}
		try {
			fprop = (File) srvrPropFileProp.getValue();
			currentConfig.loadProperties(
				fprop,
				2);
			((LogOutputStream) log).info(
				"Read per-server properties " + fprop);
		
		} catch (IOException e) {
			((LogOutputStream) log).info("No per-server properties files found");
		} catch (Exception e) {
			if (e instanceof T3FatalInitializationException)
				throw (T3FatalInitializationException) e;
			((LogOutputStream) log).error(
				"Could not parse " 
					+ fprop
					+ " properties file for update. Property changes will not be saved",
				e);
		}
		currentConfig.snapProperties();
	}

	/**
	 * Replaces the dump file with a stream of serialized Property objects; unless showAll is true,
	 * deprecated and private properties are left out. An IOException is only printed.
	 */
	private void dumpPropertyDefinitions( boolean showAll ) {
		String fileName = propertyDefFileNameProp.getValue();
		File fh = new File(fileName);

		if (fh.canRead()) {
			fh.delete();
		}

		try {
			ObjectOutputStream os = new ObjectOutputStream(
					new FileOutputStream(fh));

			for ( Enumeration e = currentConfig.keys() ;
					e.hasMoreElements() ; ) {
				String key = (String) e.nextElement();
				Property p = (Property) currentConfig.findProperty( key );

				if ( showAll ||
						( !p.isDeprecated() && !p.isPrivate() ) ) {
					os.writeObject( p );
				}
			}

			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opening the log is fatal on failure. The JVM system properties are applied next, then the
	 * banner, all configured properties and the system properties are logged.
	 */
	private void initializeLogging()
		throws ConfigurationException {

		try {
			Kernel.getLogManager().open();
		} catch (java.io.IOException e) {
			String msg = "Couldn't initialize logfile";
			((LogOutputStream) log).error(msg, e);
			throw new T3FatalInitializationException(msg, e);
		}

                setSystemProperties();

		((LogOutputStream) log).info(
			"************ WebLogic Server (" +
				version.BUILD_VERSION +
				") '" +
				serverName() +
				"' from directory path " +
				home());
		((LogOutputStream) log).info(
			"************ (c) 1995, 1996, 1997, 1998 WebLogic, Inc., (c) 1999 BEA Systems, Inc.");
		currentConfig.logProperties();
		logSystemProperties(new LogOutputStream("System Props"));
	}
	/**
	 * Fails with an Error when the system user has no valid password and with a SecurityException
	 * when the audit provider class cannot be created, so the server never starts without its
	 * system user.
	 */
	private void initializeSecurity()
		throws ConfigurationException {

		DefaultUserInfoImpl system =
			Security.userProp.getT3UserValue(getSystemUser());

		if (system == null) {
			((LogOutputStream) log).critical("*** System password is either not set or too short");
			throw new java.lang.Error("System password is either not set or too short. You must set "+
			"weblogic.password.system to a valid"+
			"password value in the weblogic.properties file.");
		}

		String auditProviderClass = (String) auditProvider.getValue();
		if (auditProviderClass != null) {
			try {
				Audit.setProvider(
					(AuditProvider) Class
						.forName(auditProviderClass)
						.newInstance());
			} catch (Exception e) {
				String exmes = e.getMessage();
				((LogOutputStream) log).critical(
					"*** Security audit provider not set correctly ["
						+ e.getClass().getName()
						+ ((exmes == null || exmes.length() == 0)
							? ""
							: (": " + exmes))
						+ "]");
				throw new java.lang.SecurityException(
					"You must set " + "weblogic.security.audit.provider to a valid value");
			}
		}

		String realmClassName = (String) weblogicRealmClass.getValue();
		// The built-in realm is always created; when a custom realm class is set, the built-in one
		// is only the optional backup inside a CachingRealm that presents itself under the
		// built-in name.
		BasicRealm wlRealm = Realm.getRealm(WLREALMNAME, 
	      	system, DEFAULT_REALM);

		if (realmClassName == null) {
		  weblogic.security.acl.Security.init(wlRealm);
		} else {
		  BasicRealm customRealm = Realm.getRealm("custom", 
	      		system, realmClassName);
		  
		  boolean use = useBackupRealm.getValue();

		  CachingRealm newrealm = new CachingRealm((ListableRealm) customRealm, 
			(use) ? (ManageableRealm) wlRealm : null, system);
		  newrealm.masqueradeAs(WLREALMNAME);
		  weblogic.security.acl.Security.init(newrealm);
		}

		// URL ACLs are loaded only when the built-in realm is a property realm; a
		// NotOwnerException becomes a SecurityException.
		if (wlRealm instanceof WLPropertyRealm) {
			try {
				((WLPropertyRealm) wlRealm).loadURLAcls(system);
			} catch (NotOwnerException noe) {
				throw new SecurityException(
					"fatal internal error on startup");
			}
		}
		CertAuthentication.setup();
		HostnameVerification.setup();
		ClusterRealm.THE_ONE =
			(ClusterRealm) Realm.getRealm(
				"wl_realm",
				system.getPassword(),
				ClusterRealm.class.getName());
		// Set up the system user
		suid = (AuthenticatedUser) Security.authenticate(system);
		ThreadStorage.current().setUser(suid);
	}
	/**
	 * Blocks until shutdown, either on the monitor or by reading console commands. It then saves
	 * properties and runs die; if a delayed shutdown was cancelled, runState is RUNNING again and
	 * the loop waits anew, otherwise the JVM exits with 0.
	 */
	public void waitForDeath() {
		do {
			if (!consoleInputProp.getValue())
			{
			synchronized(this) {
				while (runState == RUNNING) {
					try {
						this.wait();
					} catch (InterruptedException ex) {
					}
				}
			}
			}
			else
			{
				processConsoleCommands();
			}
			saveProperties();
			die();
		} while (runState == RUNNING);
		System.exit(0);
	}

	private FatalStartupException couldNotStartReason;

	/**
	 * A null result means success; otherwise the reason is kept for die to log, and the shutdown
	 * waiters are woken.
	 */
	private void checkStartupFailure(FatalStartupException couldNotStartReason) {
		if (couldNotStartReason != null) {
			this.couldNotStartReason = couldNotStartReason;
			shutdown();
		}
	}

	// STARTUP AND SHUTDOWN METHODS
	private synchronized void shutdown() {
		synchronized (this) {
			runState = SHUTDOWN_IN_PROCESS;
		}
		this.notifyAll();
	}

	/**
	 * Throws ServerLockedException with lockedMessage when logins are disabled and pp is not the
	 * system user; pp must be a Principal.
	 */
	public void checkServerLock(Object pp)
		throws SecurityException {

		Debug.assert_(pp instanceof Principal, "Caller not instanceof Principal");

		if (!isLocked)
			return;
		if (weblogic.security.acl.Security.getRealm().getUser(getSystemUser()).equals(
			((Principal) pp)))
			return;
		throw new ServerLockedException(lockedMessage);
	}

	/**
	 * lockServer, unlockServer, requestShutdown and requestCancelShutdown share one check: they
	 * reject a null principal or a principal without a name, build an ACL owned by the system user
	 * that grants it the named permission, and call checkPermission before changing any state.
	 */
	public String lockServer(Principal p, String msg) throws SecurityException {
		if (p == null || p.getName() == null) {
			((LogOutputStream) log).info(
				"Disable Server Logins requested by unknown user");
			throw new SecurityException("Unknown user.  Cannot disable logins");
		}
		((LogOutputStream) log).info(
			"Disable Server Logins requested by " + p);
		BasicRealm arm = weblogic.security.acl.Security.getRealm();
		Permission accessPerm = arm.getPermission("lockServer");
		User suid = arm.getUser(getSystemUser());
		Acl acl = new AclImpl(suid, null);

		// A failure while adding the ACL entry is ignored; the permission check still runs.
		try {
			acl.addEntry(
				suid,
				new AclEntryImpl(
					suid,
					accessPerm));
		} catch (Exception e) {
			;
		}

		weblogic.security.acl.Security.checkPermission(
			"T3Srvr",
			p,
			"weblogic.admin",
			accessPerm,
			'.',
			acl);
		lockedMessage = msg;
		isLocked = true;

		// Tells the managed object that the LoginEnable property changed, but only once the
		// managed object exists.
		if (myMO != null) {
			((BaseManagedObject) myMO).updateManagedProperty("LoginEnable");
		}

		((LogOutputStream) log).info("Server Logins are now disabled");
		return "Server logins disabled";
	}

	public String unlockServer(Principal p) throws SecurityException {
		if (p == null || p.getName() == null) {
			((LogOutputStream) log).info(
				"Enable logins requested by unknown user");
			throw new SecurityException("Unknown user: Cannot enable logins");
		}

		((LogOutputStream) log).info("Server logins enabled by " + p);

		BasicRealm arm = weblogic.security.acl.Security.getRealm();
		Permission accessPerm = arm.getPermission("unlockServer");
		User suid = arm.getUser(getSystemUser());
		Acl acl = new AclImpl(suid, null);

		try {
			acl.addEntry(
				suid,
				new AclEntryImpl(
					suid,
					accessPerm));
		} catch (Exception e) {
			;
		}

		weblogic.security.acl.Security.checkPermission(
			"T3Srvr",
			p,
			"weblogic.admin",
			accessPerm,
			'.',
			acl);
		// Clearing the lock resets the message to an empty string, so getLockedMessage never
		// returns the old text afterwards.
		isLocked = false;
		lockedMessage = "";

		if (myMO != null) {
			((BaseManagedObject) myMO).updateManagedProperty("LoginEnable");
		}

		return "Server logins enabled";
	}

	public String requestShutdown(Principal p) throws SecurityException {
		if (p == null || p.getName() == null) {
			((LogOutputStream) log).info("Shutdown requested by unknown user");
			throw new SecurityException("Unknown user: Cannot shutdown");
		}
		((LogOutputStream) log).info("Server shutdown by " + p);
		BasicRealm arm = weblogic.security.acl.Security.getRealm();
		Permission accessPerm = arm.getPermission("shutdown");
		User suid = arm.getUser(getSystemUser());
		Acl acl = new AclImpl(suid, null);

		try {
			acl.addEntry(
				suid,
				new AclEntryImpl(
					suid,
					accessPerm));
		} catch (Exception e) {
			;
		}

		weblogic.security.acl.Security.checkPermission(
			"T3Srvr",
			p,
			"weblogic.admin",
			accessPerm,
			'.',
			acl);
		// Goes through the singleton, so the state changes and the notify happen on theT3Server,
		// which waitForDeath waits on.
		theT3Server.shutdown();

		return "Shutdown sequence initiated";
	}

	/**
	 * A delay of 0 or more replaces shutWaitSecs before the request; a negative delay keeps the
	 * previous value. With delay 30, die posts SHUTDOWN_PENDING and waits 30 seconds.
	 */
	public String requestShutdown(Principal p, int delay)
		throws SecurityException
	{
		if (delay >= 0) {
			theT3Server.setShutdownWaitSecs( delay );
		}

		return requestShutdown( p );
	}

	/**
	 * Runs teardown only when runState is SHUTDOWN_IN_PROCESS. With a wait set, it first posts a
	 * SHUTDOWN_PENDING event and waits that long, during which requestCancelShutdown can put the
	 * state back to RUNNING and wake it.
	 */
	private void die() {
		MuxableSocketHTTP.setShutdown();

		if (shutWaitSecs > 0) {
			try {
				ParamSet ps = new ParamSet();
				ps.setParam("COMMAND", "SHUTDOWN_PENDING");
				ps.setParam("DELAY", shutWaitSecs);
				EventMessage m = new EventMessage("WEBLOGIC.COMMANDS", ps);
				m.submit();
			} catch (Exception e) {
				((LogOutputStream) log).error("Failed to submit shutdown pending command: ", e);
			}

			((LogOutputStream) log).info("Waiting: '" + shutWaitSecs + "' seconds for server shutdown");

			synchronized (this) {
				runState = SHUTDOWN_PENDING;
			}

			synchronized (this) {
				try {
					// Waits shutWaitSecs * 1000 ms, for example 30000 for 30 seconds; a notify
					// ends it early, and only a state that is still SHUTDOWN_PENDING moves on to
					// SHUTDOWN_IN_PROCESS.
					this.wait(shutWaitSecs * 1000);
				} catch (InterruptedException ioe) {
				}
				if (runState == SHUTDOWN_PENDING) {
					runState = SHUTDOWN_IN_PROCESS;
				}
			}
                } else {
			((LogOutputStream)log).info("Server shutdown commencing NOW");
		}

		if (runState == SHUTDOWN_IN_PROCESS) {

			// The listen threads are stopped only once teardown begins. A delayed shutdown keeps
			// them running through the pending wait.
			((Thread) listener).stop();
			if (SSLListener != null)
				((Thread) SSLListener).stop();
			if (adminListener != null)
				((Thread) adminListener).stop();

			// Shutdown priority prop classes ...
			ShutdownThread shutdown =
				new ShutdownThread(
					"PriorityShutdownThread",
					priorityShutdownProp,
					priorityShutdownArgsProp,
					this);
			// Each ShutdownThread is waited for before the next step, and a one-second sleep
			// follows each tier.
			shutdown.start();
			shutdown.waitForCompletion();

			try {
				Thread.currentThread().sleep(1000);
			} catch (InterruptedException ie) {
			}

			/**
			 * Close all the existing connections.
			 */
			RJVMManager.shutdown();

			/**
			 * leave the cluster
			 */
			ClusterMain.leaveCluster("Server shut down");

			/**
			 * shut down all services started using ShutdownClasses property
			 */
			shutdown =
				new ShutdownThread(
					"ShutdownThread",
					shutdownProp,
					shutdownArgsProp,
					this);
			shutdown.start();
			shutdown.waitForCompletion();

			try {
				Thread.currentThread().sleep(1000);
			} catch (InterruptedException ie) {
			}

			/**
			 * shut down IIOP Connection Pools
			 */

			shutdownIIOPConnectionPools();

			/**
			 * shut down any obvious services (that aren't started
			 * using the ShutdownClasses property
			 */
			httper.shutdown();

			/**
			 * Ask the threads to shut down and give them
			 * a few seconds to finish their business.
			 */
			try {
				// The SHUT event carries the server name and, when clustered, the cluster name;
				// any failure while posting it skips the wait and the first GC but not the steps
				// after.
				ParamSet ps = new ParamSet();
				ps.setParam("COMMAND", "SHUT");
				ps.setParam("SERVER_NAME", serverName);
				if (clusterName != null) {
					ps.setParam("CLUSTER_NAME", clusterName);
				}
				((LogOutputStream) log).info("Requesting thread shutdown");
				EventMessage m = new EventMessage("WEBLOGIC.COMMANDS", ps);
				m.submit();

				((LogOutputStream) log).info("Waiting: '" + threadDeathWaitSecs + "' seconds for threads to complete shutdown");

				try {
					Thread.currentThread().sleep(threadDeathWaitSecs * 1000);
				} catch (InterruptedException ie) {
				}

				/**
				 * Get some garbage collection started.
				 */
				((LogOutputStream) log).info("Invoking garbage collection");
				doGarbageCollection();

			} catch (Exception e) {
				((LogOutputStream) log).error("Failed to submit shutdown command: ", e);
			}

			// undeploy all components
			ejbManager.undeployAll();

			/**
			 * Collect the garbage left by the undeployed components.
			 */
			((LogOutputStream) log).info("Invoking garbage collection");
			doGarbageCollection();

			/**
			 * Stop the execute threads.
			 */
			((LogOutputStream) log).info("Shutting down execute threads");
			// The non-blocking executor stops before the main one.
			nonBlockingExecutor.shutdown(); 
			executor.shutdown();

			// If a startup class failed, print the exception
			// that caused us to stop ...
			//
			if ( couldNotStartReason != null )
			{
			    ((LogOutputStream)log).error
				( "Server shutdown due to: " +
				  "'" + couldNotStartReason.getMessage() +
				  "'", couldNotStartReason.getNested() );
			}

			((LogOutputStream) log).info("Shutdown completed");
		}
	}
	/**
	 * Only a SHUTDOWN_PENDING state can be moved back to RUNNING. The wait is reset to 0 so a
	 * later request shuts down at once, a SHUTDOWN_CANCELLED event is posted, and notifyAll ends
	 * die's timed wait early.
	 */
	public String requestCancelShutdown(Principal p) throws SecurityException {
		if (p == null || p.getName() == null) {
			((LogOutputStream) log).info("Cancel shutdown requested by unknown user");
			throw new SecurityException("Unknown user: Cannot cancel shutdown");
		}
		((LogOutputStream) log).info("Server shutdown canceled by " + p);
		BasicRealm arm = weblogic.security.acl.Security.getRealm();
		Permission accessPerm = arm.getPermission("shutdown");
		User suid = arm.getUser(getSystemUser());
		Acl acl = new AclImpl(suid, null);

		try {
			acl.addEntry(
				suid,
				new AclEntryImpl(
					suid,
					accessPerm));
		} catch (Exception e) {
			;
		}

		weblogic.security.acl.Security.checkPermission(
			"T3Srvr",
			p,
			"weblogic.admin",
			accessPerm,
			'.',
			acl);
		String msg = null;

		synchronized (this) {
			if (runState == SHUTDOWN_PENDING) {
				runState = RUNNING;
			} else {
				msg = "Cannot cancel server shutdown: no shutdown in progress";
			}
		}

		setShutdownWaitSecs(0);

		// The returned text also notes when logins are still disabled, since cancelling a shutdown
		// does not lift a lock.
		if (runState == RUNNING) {
			((LogOutputStream) log).info("Cancelling server shutdown");
			if (isLocked) {
				((LogOutputStream) log).info("Server logins disabled; enable logins separately");
				msg = "Shutdown cancelled; server logins disabled";
			} else {
				msg = "Shutdown cancelled";
			}

			try {
				ParamSet ps = new ParamSet();
				ps.setParam("COMMAND", "SHUTDOWN_CANCELLED");
				EventMessage m = new EventMessage("WEBLOGIC.COMMANDS", ps);
				m.submit();
			} catch (Exception e) {
				((LogOutputStream) log).error("Failed to cancel shutdown command: ", e);
			}

			synchronized (this) {
				this.notifyAll();
			}
		} else {
			msg = "Cannot cancel shutdown, shutdown already in progress";
		}

		return msg;
	}
	/**
	 * Logs every system property as name = value, with the names sorted by QuickSort.
	 */
	private void logSystemProperties(LogOutputStream log) {
		Properties p = System.getProperties();
		Vector v = new Vector();

		Enumeration e = p.propertyNames();
		while (e.hasMoreElements()) {
			v.addElement(e.nextElement());
		}

		String[] list = new String[v.size()];
		v.copyInto(list);
		QuickSort.sort(list);

		for (int i = 0; i < list.length; i++) {
			String s = list[i];

			log.info(s + " = " + p.getProperty(s));
		}
	}

	/**
	* The effective group is only changed if
	* enableSetGIDProp is set.
	* So no need to check it here
	* for each caller.
	**/
	private boolean switchEffectiveGroup(String newGroup)
	{
		OperatingSystem os = OperatingSystem.getOS();
		boolean groupChanged = false;
		if ((os instanceof Unix) && (enableSetGIDProp.getValue() == true)) {
			oldEffectiveGroup = os.getEffectiveGroup();
			try {
			if (os.setEffectiveGroup(newGroup))
			          	{
                                        log.security("Effective Group switched to "+ newGroup);
                                        groupChanged = true;
			          	}
			else
                                        ((LogOutputStream)log).error("Can't switch to group " + newGroup);
			}
			catch (NullPointerException npe)
			{
                                        log.security("non-priv group property was not set");
			}
		}
		return groupChanged;
	}


	/**
	* The effective user is only chagened if
	* enableSetUIDProp is set.
	* So note need to check it here
	* for each caller.
	**/
	private boolean switchEffectiveUser(String newUser)
	{
		OperatingSystem os = OperatingSystem.getOS();
		boolean usrChanged = false;
		if (enableSetUIDProp.getValue() == true) {
		try {
			oldEffectiveUser = os.getEffectiveUser();
			if (os.setEffectiveUser(newUser))
			          	{
                                log.security("Effective User switched to "+newUser);
                                usrChanged = true;
                            }
			else
                            log.security("Can't switch to Effective user " + newUser);
		} catch (NullPointerException npe) {
                              	log.security("non-priv user property was not set");
		}	
		}
		return usrChanged;
	}

	/**
	 * Created on first call and reused after; the null check is not synchronized.
	 */
	public BaseManagedObjectDef getManagedObject() {
		if (myMO == null)
			myMO = new T3SrvrMO(this);
		return myMO;
	}

	/**
	 * Unchecked, so it passes through methods that declare only ConfigurationException; main
	 * catches it with the other exceptions from start.
	 */
	private static class T3FatalInitializationException
		extends RuntimeException
	{

		Exception e;

		T3FatalInitializationException(String msg) {
			super(msg);
		}

		/**
		 * Appends the cause's message: "Couldn't initialize logfile" with a cause saying "disk
		 * full" becomes "Couldn't initialize logfile: disk full".
		 */
		T3FatalInitializationException(String msg, Exception e) {
			super(msg + ": " + e.getMessage());
			this.e = e;
		}
	}
}
