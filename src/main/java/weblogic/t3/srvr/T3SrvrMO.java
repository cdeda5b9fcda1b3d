/*
 * Presents a running T3Srvr to an admin console as a managed object with labelled properties,
 * commands and a tree of child objects. The knownProps table, indexed by the MP_ constants, drives
 * both read paths: getManagedProperties builds a value for each entry in table order, while
 * getManagedProperty rebuilds a single value by comparing the requested id with each entry's id.
 * Values are read live from the wrapped server, its configuration, the cluster, memory and JVM
 * system properties. getManagedSubObjects assembles the child objects, creating several lazily and
 * caching them in fields. setManagedPropertyValue turns command ids into lock, unlock, shutdown
 * and garbage-collection calls on the server. Queue throughput is stateful: each read uses the
 * departure count and time recorded by the previous read as its baseline.
 */
package weblogic.t3.srvr;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import utils.version;

import weblogic.cluster.ClusterMain;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.HelpInfoDef;
import weblogic.common.managedobject.ImplementationException;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.common.managedobject.TreeDef;
import weblogic.common.managedobject.internal.BeanMO;
import weblogic.drp.servlets.ZacMO;
import weblogic.jdbc.common.internal.DatabaseInfo;
import weblogic.jndi.toolkit.ContextMO;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.RemoteException;
import weblogic.security.acl.RealmsMO;
import weblogic.security.acl.Security;
import weblogic.security.acl.internal.SecurityMO;
import weblogic.t3.services.PropertyDef;
import weblogic.time.common.internal.TimeEventGenerator;
import weblogic.time.server.TimerMO;
import weblogic.utils.FileHelper;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

/**
 * This class is a managed object wrapper for
 * weblogic.t3.srvr.T3Srvr.
 *
 */
public class T3SrvrMO extends ManagedObject implements HelpInfoDef, TreeDef
{

	// Object definitions:
	public static final String SERVER_MD_KEY = "WebLogicServer";
	/**
	 * Display label and icon resource path for the server node itself; moMetaData uses the label.
	 */
	private static final String SERVER_MD_LB = "WebLogic Server";
	private static final String SERVER_MD_IMAGE = "/weblogic/admin/images/t3Server.gif";
	/**
	 * Label and icon pairs for the RMI, Enterprise JavaBeans, distributed-objects and file-system
	 * folders under the server; getManagedSubObjects writes the same text and paths as literals.
	 */
	private static final String RMI_LB = "RMI";
	private static final String RMI_IMAGE = "/weblogic/admin/images/phone.gif";
	private static final String EJB_LB = "Enterprise JavaBeans";
	private static final String EJB_IMAGE = "/weblogic/admin/images/ejb.gif";
	private static final String DO_LB = "Distributed objects";
	private static final String DO_IMAGE = "/weblogic/admin/images/phoneFolder.gif";
	private static final String IO_LB = "File system";
	private static final String IO_IMAGE = "/weblogic/admin/images/fileSysFolder.gif";

	// Properties
	private static final String HOST_NAME_LB = "Host name";
	/**
	 * Each property below has an _LB display label and an _TT tooltip, and both are handed to the
	 * matching ManagedPropertyInfo entry in knownProps.
	 */
	private static final String HOST_NAME_TT = "WebLogic Server's host name";

	private static final String IP_ADDRESS_LB = "IP address";
	private static final String IP_ADDRESS_TT = "IP address of the WebLogic Server";

	private static final String LISTEN_PORT_LB = "Listen port";
	private static final String LISTEN_PORT_TT = "Port at which the WebLogic Server is listening for login requests";

	private static final String SSL_LISTEN_PORT_LB = "SSL listen port";
	private static final String SSL_LISTEN_PORT_TT = "Port at which the WebLogic Server is listening for SSL login requests";

	private static final String ADMIN_LISTEN_PORT_LB = "Admin listen port";
	private static final String ADMIN_LISTEN_PORT_TT = "Port at which the WebLogic Server is listening for admin login requests";

	private static final String SERVER_VERSION_LB = "Server version";
	private static final String SERVER_VERSION_TT = "Version of the WebLogic Server software";

	private static final String DATE_TIME_START_LB = "Date/time started";
	private static final String DATE_TIME_START_TT =
		"Date and time the WebLogic Server was started";

	private static final String UP_TIME_LB = "Up time";
	/**
	 * Describes the text built by getUpTime; for example, one day, two hours, three minutes and
	 * four seconds shows as "1d 02:03:04".
	 */
	private static final String UP_TIME_TT =
		"Time (days hours:minutes:seconds) since the WebLogic Server was started";

	/**
	 * The value comes from totalMemoryString, which divides MemoryManager's total memory in bytes
	 * by 1024.
	 */
	private static final String TOTAL_HEAP_SIZE_LB = "Maximum Java heap (K)";
	private static final String TOTAL_HEAP_SIZE_TT = "Total Java heap currently allocated in K";

	/**
	 * The value is (total - free) * 100 / total in long arithmetic. The division truncates, so 2
	 * bytes used out of 3 shows as 66.
	 */
	private static final String USED_HEAP_SPACE_LB = "Java heap used (%)";
	private static final String USED_HEAP_SPACE_TT = "Java heap memory currently used (%)";

	private static final String ACTIVE_CONNECTIONS_LB = "Connections";
	private static final String ACTIVE_CONNECTIONS_TT = "Number of current active connections";

	private static final String CLIENT_WORKSPACES_LB = "Workspaces";
	private static final String CLIENT_WORKSPACES_TT = "Number of client workspaces currently in use";

	private static final String LOGIN_ENABLE_LB = "Logins enabled";
	private static final String LOGIN_ENABLE_TT = "Checked if logins are allowed";

	private static final String WEBLOGIC_HOME_LB = "WebLogic home";
	private static final String WEBLOGIC_HOME_TT = "Root directory of the server directory";

	private static final String CLUSTER_NAME_LB = "Cluster name";
	private static final String CLUSTER_NAME_TT = "Name of the WebLogic Cluster to which this server belongs";

	private static final String CLUSTER_ADDRESS_LB = "Cluster address";
	private static final String CLUSTER_ADDRESS_TT =
		"IP multicast address of the WebLogic Cluster to which this server belongs";

	private static final String CLUSTER_WEIGHT_LB = "Cluster weight";
	private static final String CLUSTER_WEIGHT_TT =
		"Load balancing weight for this server in the WebLogic Cluster to which it belongs";

	/**
	 * When the java.compiler system property is absent, the value shows as "not set".
	 */
	private static final String COMPILER_LB = "JIT compiler";
	private static final String COMPILER_TT = "WebLogic Server JVM's JIT compiler, if set";

	private static final String JVM_VENDOR_LB = "JVM vendor";
	private static final String JVM_VENDOR_TT =
		"Name of the vendor for the Java virtual machine running the server";

	private static final String JVM_VERSION_LB = "JVM version";
	private static final String JVM_VERSION_TT =
		"Version number for the Java virtual machine running the server";

	private static final String JVM_CLASSPATH_LB = "JVM classpath";
	private static final String JVM_CLASSPATH_TT = "WebLogic Server JVM's classpath";

	/**
	 * The value comes from getServerClassPathValue, which splits the weblogic.class.path system
	 * property into a list.
	 */
	private static final String SERVER_CLASSPATH_LB = "Server classpath";
	private static final String SERVER_CLASSPATH_TT =
		"WebLogic Server classpath, appended to JVM classpath";

	// Commands:
	private static final String SHUTDOWN_LB = "Shutdown";
	private static final String SHUTDOWN_TT = "Shutdown the WebLogic Server";

	/**
	 * Confirmation text attached to the Cancel shutdown command in both getManagedProperties and
	 * getManagedProperty.
	 */
	private static final String SHUTDOWN_INFO =
		"A shutdown can only be canceled if it was started with a\n"
			+ "shutdown delay and the actual shutdown has not yet begun";
	private static final String CANCEL_SHUTDOWN_LB = "Cancel shutdown";
	private static final String CANCEL_SHUTDOWN_TT = "Cancel pending shutdown of the WebLogic Server";

	/**
	 * The Suspend command, labelled "Disable logins", maps to lockServer in
	 * setManagedPropertyValue.
	 */
	private static final String SUSPEND_LB = "Disable logins";
	private static final String SUSPEND_TT = "Prevent new logins to the WebLogic Server";

	/**
	 * The Resume command, labelled "Enable logins", maps to unlockServer.
	 */
	private static final String RESUME_LB = "Enable logins";
	private static final String RESUME_TT = "Allow logins to the WebLogic Server";

	private static final String DISCONNECT_LB = "Disconnect";
	/**
	 * In setManagedPropertyValue, the Disconnect id only triggers updateManagedProperty; the
	 * server itself is not called.
	 */
	private static final String DISCONNECT_TT = "Disconnect (logoff) the Console from the WebLogic Server";

	private static final String JOIN_CLUSTER_LB = "Join cluster";
	/**
	 * Join and leave have labels here but no entry in knownProps; setManagedPropertyValue matches
	 * them by the literal ids "JoinCluster" and "LeaveCluster".
	 */
	private static final String JOIN_CLUSTER_TT = "Join a WebLogic cluster";

	private static final String LEAVE_CLUSTER_LB = "Leave cluster";
	private static final String LEAVE_CLUSTER_TT = "Leave a WebLogic cluster";

	// Command args:
	private static final String DELAY_LB = "Time delay";
	/**
	 * Delay in seconds, read as an Integer from the Delay argument and passed to requestShutdown.
	 * It defaults to 0 when the argument is absent.
	 */
	private static final String DELAY_TT = "Time delay in seconds before the WebLogic Server initiates shutdown";

	private static final String DISABLE_LOGINS_LB = "Disable logins";
	/**
	 * When this argument is true, setManagedPropertyValue calls lockServer before it requests the
	 * shutdown.
	 */
	private static final String DISABLE_LOGINS_TT = "If checked, logins are immediately disabled";

	private static final String NOTICE_MESSAGE_LB = "Notification message";
	/**
	 * Text passed to lockServer, both for the Suspend command and for a shutdown that also
	 * disables logins.
	 */
	private static final String NOTICE_MESSAGE_TT = "Notification message sent to users";

	private static final String CLUSTER_JOIN_LB = "Cluster name";
	/**
	 * Argument labels for the JoinCluster command, described by joinClusterArgInfo.
	 */
	private static final String CLUSTER_JOIN_TT = "Name of cluster to join";

	private static final String MULTICAST_ADD_LB = "Multicast address";
	private static final String MULTICAST_ADD_TT = "Multicast address of cluster";

	// "empty" strings
	private static final String NOT_SET_DEF = "Not set";

	// Queue info
	private static final String EXECUTE_QUEUE_LENGTH_LB = "Execute queue length";
	/**
	 * The value is read from the server executor's current execute queue depth.
	 */
	private static final String EXECUTE_QUEUE_LENGTH_TT = "Length of WebLogic Server execute queue";

	private static final String EXECUTE_QUEUE_THROUGH_LB = "Execute queue throughput";
	/**
	 * The value comes from getQueueThroughput, which gives departures per second since the
	 * previous read.
	 */
	private static final String EXECUTE_QUEUE_THROUGH_TT = "Executions per second";

	// Garbage collection
	private static final String GARBAGE_COLLECT_LB = "Garbage collect";
	/**
	 * The GarbageCollect command, which calls doGarbageCollection on the server.
	 */
	private static final String GARBAGE_COLLECT_TT = "Run garbage collector";

	// Indices into knownProps
	private static final int MP_HOSTNAME = 0;
	/**
	 * Each MP_ value is the position of its entry in knownProps. The table order must stay in step
	 * with these numbers, or values get paired with the wrong label and id.
	 */
	private static final int MP_IPADDR = 1;
	private static final int MP_LISTEN_PORT = 2;
	private static final int MP_SSL_LISTEN_PORT = 3;
	private static final int MP_ADMIN_LISTEN_PORT = 4;
	private static final int MP_SERVER_VERSION = 5;
	private static final int MP_LAUNCH_TIME = 6;
	private static final int MP_UPTIME = 7;
	private static final int MP_MAX_HEAP = 8;
	private static final int MP_USED_HEAP = 9;
	private static final int MP_QUEUE_LENGTH = 10;
	private static final int MP_QUEUE_RATE = 11;
	private static final int MP_ACTIVE_CON_COUNT = 12;
	private static final int MP_CURRENT_WS_COUNT = 13;
	private static final int MP_LOGIN_ENABLE = 14;
	private static final int MP_SYSTEM_HOME = 15;
	private static final int MP_CLUSTER_NAME = 16;
	private static final int MP_CLUSTER_ADDR = 17;
	private static final int MP_CLUSTER_WEIGHT = 18;
	private static final int MP_JVM_VENDOR = 19;
	private static final int MP_JVM_VERSION = 20;
	private static final int MP_COMPILER = 21;
	private static final int MP_CLASS_PATH = 22;
	private static final int MP_SERVER_CLASS_PATH = 23;
	private static final int MP_SHUTDOWN = 24;
	private static final int MP_CANCEL_SHUTDOWN = 25;
	private static final int MP_SUSPEND = 26;
	private static final int MP_RESUME = 27;
	private static final int MP_DISCONNECT = 28;
	/**
	 * This is the last index; knownProps holds 30 entries, numbered 0 to 29.
	 */
	private static final int MP_GC = 29;

	public static final String DISCARD_SYS_OUT_AND_SYS_ERR_PROPERTY_NAME =
		"discardSysOutAndSysErr";

	/**
	 * Ordered table of every property and command this object advertises. Entries built with the
	 * three-argument form carry only an id, a label and a tooltip. The longer form adds two
	 * numeric settings and display types, such as stripChart for the two queue entries and command
	 * for the last six entries.
	 */
	private static final ManagedPropertyInfoDef knownProps[] =
		{
			new ManagedPropertyInfo("Hostname", HOST_NAME_LB, HOST_NAME_TT),
			new ManagedPropertyInfo("IPAddress", IP_ADDRESS_LB, IP_ADDRESS_TT),
			new ManagedPropertyInfo("ListenPort", LISTEN_PORT_LB, LISTEN_PORT_TT),
			new ManagedPropertyInfo("SSLListenPort", SSL_LISTEN_PORT_LB, SSL_LISTEN_PORT_TT),
			new ManagedPropertyInfo("AdminListenPort", ADMIN_LISTEN_PORT_LB, ADMIN_LISTEN_PORT_TT),
			new ManagedPropertyInfo("ServerVersion", SERVER_VERSION_LB, SERVER_VERSION_TT),
			new ManagedPropertyInfo("DateTimeLaunched", DATE_TIME_START_LB, DATE_TIME_START_TT),
			new ManagedPropertyInfo("UpTime", UP_TIME_LB, UP_TIME_TT, 2, 0, null, null),
			new ManagedPropertyInfo("MaximumHeapSpace", TOTAL_HEAP_SIZE_LB, TOTAL_HEAP_SIZE_TT,
									2, 0, null, null),
			new ManagedPropertyInfo("UsedHeapSpacePct", USED_HEAP_SPACE_LB, USED_HEAP_SPACE_TT,
									2, 0, DisplayTypeDictionary.nonSettablePercentNumber, null),
			new ManagedPropertyInfo("QueueLength", EXECUTE_QUEUE_LENGTH_LB, EXECUTE_QUEUE_LENGTH_TT,
									2, 0, DisplayTypeDictionary.nonSettableNumber,
									DisplayTypeDictionary.stripChart),
			new ManagedPropertyInfo("QueueThroughput", EXECUTE_QUEUE_THROUGH_LB,
									EXECUTE_QUEUE_THROUGH_TT,
									2, 0, DisplayTypeDictionary.nonSettableNumber,
									DisplayTypeDictionary.stripChart),
			new ManagedPropertyInfo("ActiveConnections", ACTIVE_CONNECTIONS_LB,
									ACTIVE_CONNECTIONS_TT, 2, 0,
									DisplayTypeDictionary.nonSettableNumber, null),
			new ManagedPropertyInfo("CurrentClientWorkspaces", CLIENT_WORKSPACES_LB,
									CLIENT_WORKSPACES_TT, 2, 0,
									DisplayTypeDictionary.nonSettableNumber, null),
			new ManagedPropertyInfo("LoginEnable", LOGIN_ENABLE_LB, LOGIN_ENABLE_TT, 1, 0,
									DisplayTypeDictionary.settableBoolean, null),
			new ManagedPropertyInfo("SystemHome", WEBLOGIC_HOME_LB, WEBLOGIC_HOME_TT),
			new ManagedPropertyInfo("ClusterName", CLUSTER_NAME_LB, CLUSTER_NAME_TT),
			new ManagedPropertyInfo("ClusterAddress", CLUSTER_ADDRESS_LB, CLUSTER_ADDRESS_TT),
			new ManagedPropertyInfo("ClusterWeight", CLUSTER_WEIGHT_LB, CLUSTER_WEIGHT_TT, 
                                    0, 0, DisplayTypeDictionary.nonSettableNumber, null),
			new ManagedPropertyInfo("JVMVendor", JVM_VENDOR_LB, JVM_VENDOR_TT),
			new ManagedPropertyInfo("JVMVersion", JVM_VERSION_LB, JVM_VERSION_TT),
			new ManagedPropertyInfo("Compiler", COMPILER_LB, COMPILER_TT),
			new ManagedPropertyInfo("ClassPath", JVM_CLASSPATH_LB, JVM_CLASSPATH_TT),
			new ManagedPropertyInfo("ServerClassPath", SERVER_CLASSPATH_LB, SERVER_CLASSPATH_TT),
			new ManagedPropertyInfo(
									"Shutdown",
				                    SHUTDOWN_LB,
				                    SHUTDOWN_TT,
				                    1,
				                    2,
				                    DisplayTypeDictionary.command,
				                    null),
			new ManagedPropertyInfo(
									"CancelShutdown",
									CANCEL_SHUTDOWN_LB,
									CANCEL_SHUTDOWN_TT,
									1,
									2,
									DisplayTypeDictionary.command,
									null),
			new ManagedPropertyInfo(
									"Suspend",
									SUSPEND_LB,
									SUSPEND_TT,
									1,
									2,
									DisplayTypeDictionary.command,
									null),
			new ManagedPropertyInfo(
									"Resume",
									RESUME_LB,
									RESUME_TT,
									1,
									2,
									DisplayTypeDictionary.command,
									null),
			new ManagedPropertyInfo(
									"Disconnect",
									DISCONNECT_LB,
									DISCONNECT_TT,
									1,
									2,
									DisplayTypeDictionary.command,
									null),
			new ManagedPropertyInfo(
									"GarbageCollect",
									GARBAGE_COLLECT_LB,
									GARBAGE_COLLECT_TT,
									1,
									2,
									DisplayTypeDictionary.command,
									null)
	    };

	/**
	 * Display name and icon for the server node, built once and shared by every instance;
	 * getManagedObjectMetaData returns it.
	 */
	private static MetaData moMetaData =
		new MetaData(I18nString.create("WebLogicServer", SERVER_MD_LB), SERVER_MD_IMAGE, null);

	protected MetaData getManagedObjectMetaData()
	{
		return moMetaData;
	}

	/**
	 * Argument descriptions for the Shutdown command. Positions matter: getManagedProperties pairs
	 * index 0 with an Integer default, index 1 with a Boolean and index 2 with a String, and
	 * setManagedPropertyValue casts each incoming value by the id at the same index.
	 */
	private static final ManagedPropertyInfoDef shutdownArgInfo[] =
		{
			new ManagedPropertyInfo(
									"Delay",
									DELAY_LB,
									DELAY_TT,
									1,
									2,
									DisplayTypeDictionary.settableNumber,
									null),
			new ManagedPropertyInfo(
									"Suspend",
									DISABLE_LOGINS_LB,
									DISABLE_LOGINS_TT,
									1,
									2,
									DisplayTypeDictionary.settableBoolean,
									null),
			new ManagedPropertyInfo(
									"Message",
									NOTICE_MESSAGE_LB,
									NOTICE_MESSAGE_TT,
									1,
									2,
									DisplayTypeDictionary.settableString,
									null)
	    };

	/**
	 * Single argument for the Suspend command. Its value is the notice message given to
	 * lockServer.
	 */
	private static final ManagedPropertyInfoDef suspendArgInfo =
		new ManagedPropertyInfo(
								"Message",
								NOTICE_MESSAGE_LB,
								NOTICE_MESSAGE_TT,
								1,
								2,
								DisplayTypeDictionary.settableString,
								null);

	/**
	 * Arguments for the JoinCluster command: a cluster name at index 0 and a multicast address at
	 * index 1, matched by id in setManagedPropertyValue.
	 */
	private static final ManagedPropertyInfoDef joinClusterArgInfo[] =
		{
			new ManagedPropertyInfo(
									"ClusterName",
									CLUSTER_JOIN_LB,
									CLUSTER_JOIN_TT,
									1,
									2,
									DisplayTypeDictionary.settableString,
									null),
			new ManagedPropertyInfo(
									"MulticastAddr",
									MULTICAST_ADD_LB,
									MULTICAST_ADD_TT,
									1,
									2,
									DisplayTypeDictionary.settableString,
									null)
	    };

	/**
	 * The wrapped server, which supplies the configuration, executor, timer, lock state and the
	 * shutdown and lock operations used throughout.
	 */
	private T3Srvr myT3Srvr;
	private version serverVersion;

	/**
	 * Package-private, so only code in this package creates the wrapper. It stores the server and
	 * calls the inherited installSecurityHelper during construction.
	 */
	T3SrvrMO(T3Srvr myT3Srvr)
	{
		this.myT3Srvr = myT3Srvr;
		installSecurityHelper();
	}

	// Children
	private ServerManagedObject serverInfo;
	/**
	 * Created on first use by getThreadInfo and kept afterwards.
	 */
	private BaseManagedObjectDef threadInfo;
	/**
	 * Created on first use by getManagedSubObjects and reused on later calls.
	 */
	private BaseManagedObjectDef workspaceInfo;
	/**
	 * Wraps the server's timer; it is created once by getManagedSubObjects.
	 */
	private BaseManagedObjectDef timerMO;
	/**
	 * Obtained once, when this object is constructed, and added to every child list.
	 */
	private DatabaseInfo dbInfo = DatabaseInfo.getDatabaseInfo();
	/**
	 * Folder holding the RMI registry and EJB manager objects, built on the first listing.
	 */
	private BaseManagedObjectDef distributedObjects;
	/**
	 * Set only when the file-system naming context is found, so the lookup is repeated on each
	 * listing until then.
	 */
	private BaseManagedObjectDef fileSystems;

	/**
	 * Naming-root and ZacMO children, each created once and reused.
	 */
	private BaseManagedObjectDef namingMO;
	private BaseManagedObjectDef zacMO;

	/**
	* Return the ThreadInfoMo associated with the server.
	*
	* @return the thread info object
	*/
	public BaseManagedObjectDef getThreadInfo()
	{
		// Created lazily on the first call and reused afterwards; nothing in this class clears it.
		if (threadInfo == null)
		{
			threadInfo = new ThreadInfoMO();
		}
		return threadInfo;
	}

	public Object getParentRelativeId() throws RemoteException
	{
		// The server's name serves as this object's id relative to its parent.
		return myT3Srvr.serverName();
	}

	public I18nStringDef getInstanceDisplayName() throws RemoteException
	{
		// Wraps the server name as the display name; getNodeDisplayName returns the same value.
		return I18nString.create(myT3Srvr.serverName());
	}

	/**
	 * Children registered from outside through addMO. Initial capacity is 20; getManagedSubObjects
	 * lists them ahead of the built-in children.
	 */
	private Vector dynamicMOs = new Vector(20);

	/**
	 * Add this subobject to the list of children we will advertise.
	 */
	public void addMO(BaseManagedObjectDef dmo)
	{
		// No duplicate check is made, so an object added twice is listed twice.
		dynamicMOs.addElement(dmo);
	}

	public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException
	{
		BaseManagedObjectDef[] ars = null;
		Object ob = null;
		Context ctx = null;

		try
		{
			// A fresh InitialContext is built on each call and used for the naming, RMI,
			// file-system and pool-manager lookups below.
			ctx = new InitialContext();
		}
		catch (NamingException ne)
		{
			// A naming failure here is rethrown as an unchecked assertion error, so the caller
			// never receives a partial list.
			throw new weblogic.utils.AssertionError("Impossible exception", ne);
		}

		// Works on a copy so the built-in children added below do not pile up in dynamicMOs on
		// repeated calls.
		Vector mos = (Vector) dynamicMOs.clone();
		mos.addElement(SrvrConfigMO.theInstance());
		if (workspaceInfo == null)
		{
			workspaceInfo = new WorkspaceInfoMO();
		}
		mos.addElement(workspaceInfo);
		// A new BeanMO wrapping the RJVM manager is created on every call rather than being
		// cached.
		mos.addElement(new BeanMO(RJVMManager.getRJVMManager()));
		mos.addElement(myT3Srvr.eventManager().getManagedObject());
		// The JMS console root is listed only when the server has a JMS manager.
		if (myT3Srvr.getJMSManager() != null)
		{
			mos.addElement(myT3Srvr.getJMSManager().getConsoleRoot());
		}
		if (timerMO == null)
		{
			// Built once around the server's timer and reused on later calls.
			timerMO =
				new TimerMO(myT3Srvr.timer());
		}
		mos.addElement(timerMO);

		mos.addElement(
			HttpServerMO.getHttpServerMO());
                
                mos.addElement(dbInfo);

		// register the configured security realm, named after its class
		PropertyDef pd =
			myT3Srvr.getConfig().findProperty("weblogic.security.realmClass");
		// Default realm name, used when the realmClass property is absent or has no value.
		String realmName = "WebLogic";
		if (pd != null)
		{
			String pdVal = pd.getStringValue();
			if (pdVal != null)
			{
				// Keeps the text after the last dot; for example, "a.b.CustomRealm" becomes
				// "CustomRealm". A value with no dot gives lastIndexOf -1 and is kept whole.
				realmName =
					pdVal.substring(pdVal.lastIndexOf('.') + 1, pdVal.length());
			}
		}
		// Runs on every listing, with the realm name worked out above.
		RealmsMO.manageRealm("weblogic", realmName);

		// add the Realms for the security subsystem
		SecurityMO secRealmsMo =
			SecurityMO.getMO();
		// The security subsystem's realms object, taken from SecurityMO.getMO on each call.
		mos.addElement(secRealmsMo);

		// add the Naming MO to the subsystem tree
		if (namingMO == null)
		{
			// Naming root built once over the context from the first call; later calls reuse it
			// even though they create new contexts.
			namingMO =
				new ContextMO(
										ctx,
				                    "NamingService",
				                    "Naming",
				                    "/weblogic/admin/images/namingFolder.gif",
				                    false);
		}
		mos.addElement(namingMO);

		if (distributedObjects == null)
		{
			// Starts from the root context, so the RMI registry view falls back to the whole
			// naming tree when "weblogic.rmi" cannot be looked up.
			Context rmiCtx = ctx;
			try
			{
				rmiCtx = (Context) ctx.lookup("weblogic.rmi");
			}
			catch (NamingException NE)
			{
				// fall back to the root context
			}
			ContextMO rmiRegistryMO =
				new ContextMO(
							rmiCtx,
				    "RMIRegistry",
				    "RMI",
				    "/weblogic/admin/images/phone.gif",
				    false);
			// get EJB manager's mo
			BaseManagedObjectDef ejbMo = myT3Srvr.getEJBManager().getEJBManagerMO();
			// aggregate MOs into a simple folder MO
			BaseManagedObjectDef[] children = { rmiRegistryMO, ejbMo };
			// Groups the RMI registry view and the EJB manager's object under one folder node. The
			// folder is built once, on the first listing.
			distributedObjects =
				new SimpleMo(
							"DistributedObjects",
				    "Distributed objects",
				    children,
				    null,
				    "/weblogic/admin/images/phoneFolder.gif");
		}
		mos.addElement(distributedObjects);

		// The field is set only when the lookup succeeds, so a missing "weblogic.fileSystem"
		// context is looked up again on the next call.
		if (fileSystems == null)
		{
			try
			{
				Context fsCtx = (Context) ctx.lookup("weblogic.fileSystem");
				fileSystems =
					new ContextMO(
										fsCtx,
										"FileSystems",
										"File system",
										"/weblogic/admin/images/fileSysFolder.gif",
										true);

			}
			catch (NamingException ne)
			{
				// no file system context bound; fileSystems stays unset
			}
		}
		mos.addElement(fileSystems);

		// Created on first use and reused on later calls.
		if(zacMO == null)
			zacMO = new ZacMO();
		
		mos.addElement(zacMO);

		   // Pool manager MO, if bound
           try
           {
             // Optional child. When the name is not bound, the NamingException is swallowed and
             // the pool manager is left out of the list.
             mos.addElement((ManagedObject)ctx.lookup("bea.web.poolmanager.mo"));
           }
           catch(javax.naming.NamingException ex)
           {
           }

                // Connection pool manager MO, if bound
           try
           {
             // Same pattern for the connection pool manager, with its own name: it is listed only
             // if bound.
             mos.addElement((BaseManagedObjectDef)ctx.lookup("bea.web.connectionpoolmanager.mo"));
           }
           catch(javax.naming.NamingException ex)
           {
           }
           

		// Copies the list into an array, then drops any children the caller lacks read permission
		// for.
		ars = new BaseManagedObjectDef[mos.size()];
		mos.copyInto(ars);
		return filterSubObjects(ars, getReadPermission());
	}

	public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException
	{
		BaseManagedPropertyDef ad[];
		// The array is sized to knownProps and filled through the running index i in table order.
		// ActiveConnections is skipped, so every position in ad after it is one lower than its MP_
		// index.
		ad = new BaseManagedPropertyDef[knownProps.length];

		int i = 0;
		try
		{
			// Resolves the local host name on each call. An empty string is used when the host
			// cannot be resolved.
			ad[i++] =
				new InfoManagedProperty(
										knownProps[MP_HOSTNAME],
										InetAddress.getLocalHost().getHostName());
		}
		catch (UnknownHostException e)
		{
			ad[i++] = new InfoManagedProperty(knownProps[MP_HOSTNAME], "");
		}

		// getMOIPAddress may return null; that is shown as an empty string.
		Object moipAddress = getMOIPAddress();
		ad[i++] =
			new InfoManagedProperty(knownProps[MP_IPADDR], moipAddress != null ? moipAddress : "");
		// Listen port as text from the server configuration.
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_LISTEN_PORT],
									myT3Srvr.getConfig().findProperty("weblogic.system.listenPort").getStringValue(0));

		Object o =
			myT3Srvr.getConfig().findProperty("weblogic.system.SSLListenPort").getStringValue(0);
		// When SSL is not active, the configured port is wrapped in a localized message; for
		// example, port 443 shows as "443 (not listening)".
		if (!myT3Srvr.isSSLActive())
		{
			o =
				I18nString.create(
												"SSLPortNotActive",
				                  "{0} (not listening)",
				                  new Object[] { o });
		}
		ad[i++] = new InfoManagedProperty(knownProps[MP_SSL_LISTEN_PORT], o);

		o = myT3Srvr.getConfig().findProperty("weblogic.system.administrativePort").getStringValue(0);
		// An administrative port of "0" counts as not listening and shows as "0 (not listening)".
		// Any other value is shown as configured.
		if ( o.equals("0") )
			o =
				I18nString.create(
								"AdminPortNotActive",
								"{0} (not listening)",
								new Object[] { o });
		ad[i++] = new InfoManagedProperty(knownProps[MP_ADMIN_LISTEN_PORT], o);
		ad[i++] = new InfoManagedProperty(knownProps[MP_SERVER_VERSION], version.BUILD_VERSION);
		// Launch time shown as Date.toString text.
		ad[i++] =
			new InfoManagedProperty(knownProps[MP_LAUNCH_TIME], TimeEventGenerator.getLaunch().toString());
		ad[i++] = new InfoManagedProperty(knownProps[MP_UPTIME], getUpTime());
		ad[i++] = new InfoManagedProperty(knownProps[MP_MAX_HEAP], totalMemoryString());
		// Total memory in bytes is the divisor. For example, with 64,000,000 total and 16,000,000
		// free, the value is 48,000,000 * 100 / 64,000,000 = 75.
		long total = MemoryManager.getTotalMemory();
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_USED_HEAP],
									new Integer(
				            Math.round(
											(
				                       total - MemoryManager.getFreeMemory())
				                       * 100L
				                       / total)));
		// Queue info
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_QUEUE_LENGTH],
									new Integer(myT3Srvr.getExecutor().getExecuteQueueDepth()));
		// Reading throughput here also moves the baseline that getManagedProperty's throughput
		// branch uses next.
		ad[i++] = new InfoManagedProperty(knownProps[MP_QUEUE_RATE], new Integer(getQueueThroughput()));
		// Active connections are not reported
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_CURRENT_WS_COUNT],
									new Integer(ClientContext.clientCount()));
		// Logins are reported as enabled exactly when the server is not locked.
		ad[i++] = new InfoManagedProperty(knownProps[MP_LOGIN_ENABLE], new Boolean(!myT3Srvr.isLocked()));
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_SYSTEM_HOME],
									myT3Srvr.getConfig().findProperty("weblogic.system.home").getStringValue(0));
		// The cluster name, address and weight are read from ClusterMain's static accessors at
		// call time.
		ad[i++] = new InfoManagedProperty(knownProps[MP_CLUSTER_NAME], ClusterMain.getName());
		ad[i++] = new InfoManagedProperty(knownProps[MP_CLUSTER_ADDR], ClusterMain.getAddress());
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_CLUSTER_WEIGHT],
									new Integer(ClusterMain.getLoadBalancingWeight()));
		ad[i++] = new InfoManagedProperty(knownProps[MP_JVM_VENDOR], System.getProperty("java.vendor"));
		ad[i++] = new InfoManagedProperty(knownProps[MP_JVM_VERSION], System.getProperty("java.version"));
		// System.getProperty is called twice: once to test for null and once to supply the value.
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_COMPILER],
									System.getProperty("java.compiler") == null
				      ? "not set"
				      : System.getProperty("java.compiler"));
		// The JVM classpath is split into separate entries by FileHelper.parsePathToStrings.
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_CLASS_PATH],
									FileHelper.parsePathToStrings(System.getProperty("java.class.path")));
		ad[i++] = new InfoManagedProperty(knownProps[MP_SERVER_CLASS_PATH], getServerClassPathValue());
		// The Shutdown command's value is its default argument set: delay 0, disable logins true,
		// and message "Permanent Shutdown".
		InfoManagedProperty[] aarg = new InfoManagedProperty[shutdownArgInfo.length];
		aarg[0] = new InfoManagedProperty(shutdownArgInfo[0], new Integer(0));
        aarg[1] = new InfoManagedProperty(shutdownArgInfo[1], new Boolean(true));
		aarg[2] = new InfoManagedProperty(shutdownArgInfo[2], "Permanent Shutdown");
        ad[i++] = new InfoManagedProperty(knownProps[MP_SHUTDOWN],aarg);

		// CANCEL_SHUTDOWN
		String cancelMsg = SHUTDOWN_INFO;
		// The Cancel shutdown command carries a confirmation prompt with SHUTDOWN_INFO as its
		// text.
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_CANCEL_SHUTDOWN],
									ManagedProperty.confirm("ConfirmTag", cancelMsg));
		// The Suspend command's value is a nested property holding an empty notice message.
		ad[i++] =
			new InfoManagedProperty(
									knownProps[MP_SUSPEND],
									new InfoManagedProperty(suspendArgInfo, ""));
		// Commands that take no arguments carry an empty string as their value.
		ad[i++] = new InfoManagedProperty(knownProps[MP_RESUME], "");
		// DISCONNECT                          
		ad[i++] = new InfoManagedProperty(knownProps[MP_DISCONNECT], "");
		// GC                        
		ad[i++] = new InfoManagedProperty(knownProps[MP_GC], "");
		InfoManagedProperty[] paarg = new InfoManagedProperty[joinClusterArgInfo.length];
		paarg[0] =
			new InfoManagedProperty(
									joinClusterArgInfo[0],
									ClusterMain.getName());
		paarg[1] =
			new InfoManagedProperty(
									joinClusterArgInfo[1],
									ClusterMain.getAddress());
		// Properties the caller cannot read are removed before the array is returned.
		return filterProperties(ad, getReadPermission());
	}

	/**
	 * Pads a number below ten with a leading zero.
	 */
	String padLeft(long number)
	{
		String value = String.valueOf(number);
		if (number < 10)
		{
			value = "0" + value;
		}
		return value;
	}

	/**
	 * The time since the Weblogic Server has come up
	 *
	 * Format is DAY HH:MM:SS
	 *
	 * @return a String representation of the Up Time
	 */
	String getUpTime()
	{
		// Get seconds since server was started
		Date launchTime = TimeEventGenerator.getLaunch();
		// Milliseconds since launch, according to TimeEventGenerator's recorded launch date.
		long time = System.currentTimeMillis() - launchTime.getTime();
		// Drops the sub-second remainder; for example, 93,784,500 ms becomes 93,784 s.
		time = (time - time % 1000) / 1000;

		// Parse seconds into time fields
		long seconds = time % 60;
		// Each step peels off one unit. Continuing the example: 93,784 % 60 = 4 s, 93,780 / 60 =
		// 1,563 min, 1,563 % 60 = 3 min, 1,560 / 60 = 26 h, 26 % 24 = 2 h, 24 / 24 = 1 day.
		time = (time - seconds) / 60;
		long minutes = time % 60;
		time = (time - minutes) / 60;
		long hours = time % 24;
		time = (time - hours) / 24;
		long days = time;

		// The example gives "1d 02:03:04". Days are not padded and have no upper bound.
		return days + "d " + padLeft(hours) + ":" + padLeft(minutes) + ":" + padLeft(seconds);
	}

	public BaseManagedPropertyDef getManagedProperty(Object id)
		throws ObjectNotFoundException, RemoteException
	{
		// The id must be a String, or the cast fails. Interning lets the branches below compare
		// with ==, which works only while each entry's id is itself an interned string, such as
		// the literals in knownProps.
		String p = ((String) id).intern();
		InfoManagedProperty ip = null;
		// Without read permission, the method returns null instead of throwing.
		if (hasPropertyReadPermission(p))
		{
			// Each branch rebuilds the same value that getManagedProperties computes for that
			// entry. A change to one computation must be made in both places.
			if (p == knownProps[MP_HOSTNAME].getId())
			{
				try
				{
					ip =
						new InfoManagedProperty(
														knownProps[MP_HOSTNAME],
														InetAddress.getLocalHost().getHostName());
				}
				catch (UnknownHostException e)
				{
					ip = new InfoManagedProperty(knownProps[MP_HOSTNAME], "");
				}
			}
			else if (p == knownProps[MP_IPADDR].getId())
			{
				Object moipAddress = getMOIPAddress();
				ip =
					new InfoManagedProperty(
														knownProps[MP_IPADDR],
														moipAddress != null ? moipAddress : "");
			}
			else if (p == knownProps[MP_LISTEN_PORT].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_LISTEN_PORT],
														myT3Srvr.getConfig().findProperty("weblogic.system.listenPort").getStringValue(0));
			}
			else if (p == knownProps[MP_SSL_LISTEN_PORT].getId())
			{
				Object o =
					myT3Srvr.getConfig().findProperty("weblogic.system.SSLListenPort").getStringValue(0);
				if (!myT3Srvr.isSSLActive())
				{
					o =
						I18nString.create(
														"SSLPortNotActive",
														"{0} (not listening)",
														new Object[] { o });
				}
				ip = new InfoManagedProperty(knownProps[MP_SSL_LISTEN_PORT], o);
			}
			else if (p == knownProps[MP_ADMIN_LISTEN_PORT].getId())
			{
				Object o = myT3Srvr.getConfig().findProperty("weblogic.system.administrativePort").getStringValue(0);
				if ( o.equals("0") )
					o =
						I18nString.create(
										"AdminPortNotActive",
										"{0} (not listening)",
										new Object[] { o });
				ip = new InfoManagedProperty(knownProps[MP_ADMIN_LISTEN_PORT], o);
			}
			else if (p == knownProps[MP_SYSTEM_HOME].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_SYSTEM_HOME],
														myT3Srvr.getConfig().findProperty("weblogic.system.home").getStringValue(0));
			}
			else if (p == knownProps[MP_SERVER_VERSION].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_SERVER_VERSION], version.BUILD_VERSION);
			}
			else if (p == knownProps[MP_LAUNCH_TIME].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_LAUNCH_TIME], TimeEventGenerator.getLaunch().toString());
			}
			else if (p == knownProps[MP_UPTIME].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_UPTIME], getUpTime());
			}
			else if (p == knownProps[MP_MAX_HEAP].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_MAX_HEAP], totalMemoryString());
			}
			else if (p == knownProps[MP_USED_HEAP].getId())
			{
				long total = MemoryManager.getTotalMemory();
				ip =
					new InfoManagedProperty(
														knownProps[MP_USED_HEAP],
														new Integer(Math.round((total - MemoryManager.getFreeMemory()) * 100L / total)));
			}
			else if (p == knownProps[MP_QUEUE_LENGTH].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_QUEUE_LENGTH],
														new Integer(myT3Srvr.getExecutor().getExecuteQueueDepth()));
			}
			else if (p == knownProps[MP_QUEUE_RATE].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_QUEUE_RATE], new Integer(getQueueThroughput()));
			}
			else if (p == "TotalMemory")
			{
				ip = new InfoManagedProperty(knownProps[MP_MAX_HEAP], totalMemoryString());
			}
			else if (p == knownProps[MP_CURRENT_WS_COUNT].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_CURRENT_WS_COUNT], new Integer(ClientContext.clientCount()));
			}
			else if (p == knownProps[MP_CLUSTER_NAME].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_CLUSTER_NAME], ClusterMain.getName());
			}
			else if (p == knownProps[MP_CLUSTER_ADDR].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_CLUSTER_ADDR], ClusterMain.getAddress());
			}
			else if (p == knownProps[MP_CLUSTER_WEIGHT].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_CLUSTER_WEIGHT],
														new Integer(ClusterMain.getLoadBalancingWeight()));
			}
			else if (p == knownProps[MP_JVM_VENDOR].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_JVM_VENDOR], System.getProperty("java.vendor"));
			}
			else if (p == knownProps[MP_JVM_VERSION].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_JVM_VERSION], System.getProperty("java.version"));
			}
			else if (p == knownProps[MP_COMPILER].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_COMPILER],
														System.getProperty("java.compiler") == null
								                ? "not set"
								                : System.getProperty("java.compiler"));
			}
			else if (p == knownProps[MP_CLASS_PATH].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_CLASS_PATH],
														FileHelper.parsePathToStrings(System.getProperty("java.class.path")));
			}
			else if (p == knownProps[MP_SERVER_CLASS_PATH].getId())
			{
				ip =
					new InfoManagedProperty(knownProps[MP_SERVER_CLASS_PATH], getServerClassPathValue());
			}
			else if (p == knownProps[MP_SHUTDOWN].getId())
			{
								// Rebuilds the default shutdown arguments on each request,
								// matching getManagedProperties.
								InfoManagedProperty aarg[] = new InfoManagedProperty[shutdownArgInfo.length];
								aarg[0] = new InfoManagedProperty(shutdownArgInfo[0], new Integer(0));
		                        aarg[1] = new InfoManagedProperty(shutdownArgInfo[1], new Boolean(true));
								aarg[2] = new InfoManagedProperty(shutdownArgInfo[2], "Permanent Shutdown");
				        ip = new InfoManagedProperty(knownProps[MP_SHUTDOWN],aarg);
			}
			else if (p == knownProps[MP_CANCEL_SHUTDOWN].getId())
			{
				// CANCEL_SHUTDOWN
				String cancelMsg = SHUTDOWN_INFO;
				ip =
					new InfoManagedProperty(
														knownProps[MP_CANCEL_SHUTDOWN],
														ManagedProperty.confirm("ConfirmTag", cancelMsg));
			}
			else if (p == knownProps[MP_SUSPEND].getId())
			{
				ip =
					new InfoManagedProperty(
														knownProps[MP_SUSPEND],
														new InfoManagedProperty(suspendArgInfo, ""));
			}
			else if (p == knownProps[MP_RESUME].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_RESUME], "");
			}
			else if (p == knownProps[MP_LOGIN_ENABLE].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_LOGIN_ENABLE], new Boolean(!myT3Srvr.isLocked()));
			}
			else if (p == knownProps[MP_DISCONNECT].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_DISCONNECT], "");
			}
			else if (p == knownProps[MP_GC].getId())
			{
				ip = new InfoManagedProperty(knownProps[MP_GC], "");
			}
			else
			{
				// Any id without a branch ends here, including ActiveConnections, which is in
				// knownProps but has no branch above.
				throw new ObjectNotFoundException(
												"PropertyNotFound",
												"Property {0} of ManagedObject {1} not found.",
				                    new Object[] { p, getInstanceDisplayName() });
			}
		}
		return ip;
	}

	// use these 2 class variables to compute average queue throughput
	private int queueDepartures;
	private long queueMeasuredTime;

	/**
	 * Returns the average rate of requests from the execute queue that have been
	 * processed since the last time that this method was called.
	 */
	private int getQueueThroughput()
	{
		// Example: 1,000 departures recorded earlier and 1,250 now, 500 ms apart, give 1000 * 250
		// / 500 = 500 per second. On the first call both baselines are zero, so the rate is
		// measured against the epoch and normally comes out as 0.
		int lastQDeparts = queueDepartures;
		long lastTime = queueMeasuredTime;
		int qRate = 0;
		queueDepartures = myT3Srvr.getExecutor().getExecuteQueueDepartures();
		queueMeasuredTime = System.currentTimeMillis();
		// Guards the division: two reads in the same millisecond, or a clock that moved backwards,
		// give 0.
		if (queueMeasuredTime > lastTime)
		{
			qRate =
				(int) (1000
						* (queueDepartures - lastQDeparts)
						/ (queueMeasuredTime - lastTime));
		}

		return qRate;
	}

	/**
	 * Returns a String containing the IP address for the Weblogic Server
	 */
	private Object getMOIPAddress()
	{
		// Prefers the configured bind address. If none is set, it falls back to the local host
		// address, and returns null when that cannot be resolved either.
		InetAddress addr = ListenThread.getBindAddrFromProp();
		if (addr == null)
		{
			try
			{
				addr = InetAddress.getLocalHost();
			}
			catch (UnknownHostException e)
			{
				// nothing to do . . .
			}
		}
		// Returns the address as text, such as dotted decimal for IPv4, or null.
		return ((addr != null) ? addr.getHostAddress() : null);
	}

	private Object getServerClassPathValue()
	{
		Object val = null;
		String wlCp = System.getProperty("weblogic.class.path");
		if (wlCp != null)
		{
			// A null class loader means the server class came from the bootstrap loader. In that
			// case a marker entry is added in front of the listed paths.
			if (myT3Srvr.getClass().getClassLoader() == null)
			{
				wlCp = "<NOT BEING USED, please check server log>" + File.pathSeparator + wlCp;
			}
			// For example, "a.jar" and "b.jar" joined by the platform path separator become a list
			// of those two entries, preceded by the marker in the bootstrap case.
			val = FileHelper.parsePathToStrings(wlCp);
		}
		else
		{
			// Shown when the weblogic.class.path system property is absent.
			val = "<not set>";
		}
		return val;
	}

	/**
	* Set a property for the WebLogic Server.
	*
	* @param propId The property's identifier.
	* @param value The new value to be used for the property.
	*
	* @exception PropertyChangeException This indicates a violation of a constraint such as
	* 			attempting to set a read-only property.
	* @exception ObjectNotFoundException No property with the indicated identifier exists.
	*/
	public void setManagedPropertyValue(Object id, Object value)
		throws PropertyChangeException, ObjectNotFoundException, RemoteException
	{
		// The id must be a String. The request proceeds only when hasPropertyReadPermission allows
		// the id; otherwise the call returns with no effect and no error.
		if (hasPropertyReadPermission((String) id))
		{

			// Ids are compared with equals here, so callers need not pass interned strings.
			if (id.equals(knownProps[MP_SHUTDOWN].getId()))
			{
				int delay = 0;
				String noticeMessage = null;
				boolean suspendOption = false;
				ManagedPropertyDef[] args = null;
				// Arguments are matched by id, not by position. Missing ones keep the defaults 0,
				// null and false, so a null value requests an immediate shutdown without locking
				// logins.
				if ((value != null) && (value instanceof ManagedPropertyDef[]))
				{
					args = (ManagedPropertyDef[]) value;
					for (int i = 0; i < args.length; i++)
					{
						ManagedPropertyDef prop = (ManagedPropertyDef) args[i];
						Object pi = prop.getId();
						if (pi.equals(shutdownArgInfo[0].getId()))
						{
							// The cast fails with ClassCastException when the Delay value is not
							// an Integer; the same holds for the Boolean and String casts below.
							delay = ((Integer) prop.getValue()).intValue();
						}
						if (pi.equals(shutdownArgInfo[2].getId()))
						{
							noticeMessage = (String) prop.getValue();
						}
						if (pi.equals(shutdownArgInfo[1].getId()))
						{
							suspendOption = ((Boolean) prop.getValue()).booleanValue();
						}
					}
				}
				// When the flag is set, logins are locked before the shutdown request is made.
				if (suspendOption)
				{
					myT3Srvr.lockServer(Security.getCurrentUser(), noticeMessage);
				}
				myT3Srvr.requestShutdown(Security.getCurrentUser(), delay);

				// Refreshes the command's property after the action; the same call follows the
				// other commands.
				updateManagedProperty(id);
			}
			else if (id.equals(knownProps[MP_CANCEL_SHUTDOWN].getId()))
			{
				myT3Srvr.requestCancelShutdown(Security.getCurrentUser());
				updateManagedProperty(id);
			}
			else if (id.equals(knownProps[MP_SUSPEND].getId()))
			{
				String noticeMessage = null;
				ManagedPropertyDef arg = null;
				// Suspend expects a single property, not an array. Without a matching Message
				// argument, the server is locked with a null notice.
				if ((value != null) && (value instanceof ManagedPropertyDef))
				{
					arg = (ManagedPropertyDef) value;
					Object pi = arg.getId();
					if (pi.equals(suspendArgInfo.getId()))
					{
						noticeMessage = (String) arg.getValue();
					}
				}
				myT3Srvr.lockServer(Security.getCurrentUser(), noticeMessage);
				updateManagedProperty(id);
			}
			else if (id.equals(knownProps[MP_RESUME].getId()))
			{
				myT3Srvr.unlockServer(Security.getCurrentUser());
				updateManagedProperty(id);
			}
			else if (id.equals(knownProps[MP_LOGIN_ENABLE].getId()))
			{
				// True unlocks and false locks with no message; any value that is not a Boolean is
				// ignored. Unlike the commands, this branch does not call updateManagedProperty.
				if (value != null && value instanceof Boolean)
				{
					if (((Boolean) value).booleanValue())
					{
						myT3Srvr.unlockServer(Security.getCurrentUser());
					}
					else
					{
						myT3Srvr.lockServer(Security.getCurrentUser(), null);
					}
				}
			}
			else if (id.equals(knownProps[MP_DISCONNECT].getId()))
			{
				updateManagedProperty(id);
			}
			else if (id.equals(knownProps[MP_GC].getId()))
			{
				myT3Srvr.doGarbageCollection();
				updateManagedProperty(id);
			}
			else if (id.equals("JoinCluster"))
			{
				String clusterName = null;
				// Default multicast address, used when no MulticastAddr argument is supplied.
				String mcastAddr = "224.0.0.1";
				if (value != null && (value instanceof ManagedPropertyDef[]))
				{
					ManagedPropertyDef[] args = (ManagedPropertyDef[]) value;
					for (int i = 0; i < args.length; i++)
					{
						ManagedPropertyDef prop = (ManagedPropertyDef) args[i];
						Object pi = prop.getId();
						if (pi.equals(joinClusterArgInfo[0].getId()))
						{
							clusterName = (String) prop.getValue();
						}
						if (pi.equals(joinClusterArgInfo[1].getId()))
						{
							mcastAddr = (String) prop.getValue();
						}
					}
				}
				if (clusterName != null)
				{
					throw new ImplementationException("Debug", "Not yet implemented . . .", null);
				}

				updateManagedProperty(id);
			}
			else if (id.equals("LeaveCluster"))
			{
				throw new ImplementationException("Debug", "Not yet implemented . . .", null);
			}
			else
			{
				// Ids not handled here go to the inherited implementation.
				super.setManagedPropertyValue(id, value);
			}
		}
	}

	//          ~~~  TreeDef methods  ~~~
	public TreeDef[] getChildNodes() throws RemoteException
	{
		return null;
	}

	public I18nStringDef getNodeDisplayName()
		throws RemoteException
	{
		// The node label is the server name, as in getInstanceDisplayName.
		return getInstanceDisplayName();
	}

	  public boolean getDisplayDescending () {
		  return true;
	  }
	
		private String totalMemoryString()
		{
			// Converts total memory from bytes to K with truncating division; for example,
			// 67,108,864 bytes become "65536".
			return String.valueOf(MemoryManager.getTotalMemory()/1024L);
        }

}
