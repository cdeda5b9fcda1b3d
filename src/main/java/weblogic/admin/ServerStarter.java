/*
 * Builds the command line that launches a weblogic.Server child JVM from the console's configured
 * properties. The user edits that command in a CommandComposer panel, and each pass is checked
 * before the server is run, locally through JavaExec or on another host through Bootstrap. The
 * server's output and error streams are then watched for the start message, and a connect request
 * goes to the console's work dispatcher. declareProperties must run before startServer, because it
 * creates the property definitions and the advanced-argument table that getStartupCommandInfo
 * reads. The one-element startedStr array is shared with the output-redirector thread as both
 * monitor and result slot.
 */
package weblogic.admin;

import com.sun.java.util.collections.ArrayList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.swing.SwingUtilities;

import weblogic.boot.ClasspathClassFinder;
import weblogic.boot.Source;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.t3.services.BooleanPropertyClient;
import weblogic.t3.services.BooleanPropertyDef;
import weblogic.t3.services.ConfigClient;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;
import weblogic.t3.services.IntegerPropertyDef;
import weblogic.t3.services.PropertyDef;
import weblogic.t3.services.StringPropertyClient;
import weblogic.t3.services.StringPropertyDef;
import weblogic.ui.impl.ErrorBox;
import weblogic.utils.I18nString;
import weblogic.utils.JavaExec;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.collections.WLArrayList;
import weblogic.utils.model.I18nStringDef;

/**
 * ServerStarter composes the command to start a server and runs it, locally
 * through JavaExec or remotely through Bootstrap.
 */
public class ServerStarter {

    private static final boolean debug=false;
    private static final boolean validate = true;

    /**
     * Passed to ServerStartOutputRedirector along with startedStr; startServer treats a non-null
     * startedStr[0] as the sign that the server reported this text.
     */
    private static final String SERVER_START_MSG = "WebLogic Server started";

    /**
     * Lower bound, in milliseconds, of the server startup delay property.
     */
    private static final int MIN_SERVER_STARTUP_DELAY = 1000;

    /**
     * Upper bound, in milliseconds, of the server startup delay property.
     */
    private static final int MAX_SERVER_STARTUP_DELAY = 600000;


    /**
     * Lower bound, in milliseconds, of the time to wait for the server to
     * connect its output and error sockets back to the console.
     */
    private static final int MIN_SERVER_SOCKET_CONNECT_DELAY = 1000;

    /**
     * Upper bound, in milliseconds, of the time to wait for the server to
     * connect its output and error sockets back to the console.
     */
    private static final int MAX_SERVER_SOCKET_CONNECT_DELAY = 30000;


	/**
	 * Bounds for both the heap size and the minimum heap size properties; startServer appends "m"
	 * when it builds -mx and -ms, so the values are megabytes (8 MB to 4096 MB).
	 */
	private static final int MIN_SERVER_HEAP_SIZE = 8;

	private static final int MAX_SERVER_HEAP_SIZE = 4096;

	/** Server name argument **/
	private static final ManagedPropertyInfo myServerNameArg;

	/** Server user name argument **/
	private static final ManagedPropertyInfo myServerUserArg;
	
	/** Server password argument **/
	private static final ManagedPropertyInfo myServerPasswordArg;
	/**
	 * Server WebLogic root argument - sets weblogic.system.home.
	 */
	private static final ManagedPropertyInfo myServerWebLogicRootArg;

	/**
	 * Server host name argument - not part of the actual command run to start the
     * server, but is used to figure out if need to start the server remotely.
	 */
    private static final ManagedPropertyInfo myServerHostNameArg;

	/**
     * Server heap size argument
     */
    private static final ManagedPropertyInfo myServerHeapSizeArg;

	/**
	 * Server initial heap size argument
	 */
	private static final ManagedPropertyInfo myServerInitHeapSizeArg;
    
	/**
	 * Server cluster join argument
	 */
	private static final ManagedPropertyInfo myServerClusterJoinArg;

	/**
	 * Server cluster name argument
	 */
	private static final ManagedPropertyInfo myServerClusterNameArg;

	/**
	 * Server advanced button - used to trigger display of panel where
	 * advanced properties are modified
	 */
	private static final ManagedPropertyInfo myServerAdvancedBtnArg;

	/**
	 * Server multicast address argument
	 */
	private static final ManagedPropertyInfo myServerMulticastAddressArg;

	/** Server bind address argument **/
    private static final ManagedPropertyInfo myServerBindAddrArg;

	/** Server listen port argument **/
    private static final ManagedPropertyInfo myServerListenPortArg;
                                
    /** Server SSL listen port argument **/
    private static final ManagedPropertyInfo myServerSSLListenPortArg;

	/** Server WebLogic class path argument **/
	private static final ManagedPropertyInfo myServerWebLogicClassPathArg;

	static {
		// Each descriptor's name is either the command-line switch the composer emits, such as
		// -Dweblogic.system.name, or an i18n key for fields that are not plain switches (user,
		// password, host, advanced button); the non-settable display types are paired with 0, 0
		// where settable ones use 1, 2.
		myServerNameArg = new ManagedPropertyInfo(
			"-Dweblogic.system.name",
			ConsoleProperties.serverNameDescr.getDefaultLabel(),
			ConsoleProperties.serverNameDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableString, null);
		myServerUserArg = new ManagedPropertyInfo(
			ConsoleI18nKey.USER_PROP_INFO.getKey(),
			ConsoleI18nKey.USER_PROP_INFO,
	        1, 2,
			DisplayTypeDictionary.settableString, null);
		myServerPasswordArg = new ManagedPropertyInfo(
			ConsoleI18nKey.PASSWORD_PROP_INFO.getKey(),
			ConsoleI18nKey.PASSWORD_PROP_INFO,
	        1, 2,
			DisplayTypeDictionary.settablePassword, null);
		myServerWebLogicRootArg = new ManagedPropertyInfo(
			"-Dweblogic.system.home",
			ConsoleProperties.serverWebLogicRootDescr.getDefaultLabel(),
			ConsoleProperties.serverWebLogicRootDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableDirectoryName, null);
		// startServer reads this field to choose local or remote start, then sets it to null
		// before taking the command so the host never appears on the command line.
		myServerHostNameArg = new ManagedPropertyInfo(
			ConsoleI18nKey.SERVER_START_HOST_PROP_INFO.getKey(),
			ConsoleI18nKey.SERVER_START_HOST_PROP_INFO,
			1, 2,
			DisplayTypeDictionary.settableString, null);
        myServerHeapSizeArg = new ManagedPropertyInfo(
            "-mx",
			ConsoleProperties.serverHeapSizeDescr.getDefaultLabel(),
			ConsoleProperties.serverHeapSizeDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableNumber, null);
        // Shown as non-settable because startServer always overwrites it with the same megabyte
        // value as -mx, giving equal initial and maximum heap.
        myServerInitHeapSizeArg = new ManagedPropertyInfo(
            "-ms",
			ConsoleProperties.serverMinHeapSizeDescr.getDefaultLabel(),
			ConsoleProperties.serverMinHeapSizeDescr.getDefaultHint(),
			0, 0,
			DisplayTypeDictionary.nonSettableNumber, null);
		myServerClusterJoinArg = new ManagedPropertyInfo(
            "-Dweblogic.cluster.enable",
			ConsoleProperties.serverClusterJoinDescr.getDefaultLabel(),
			ConsoleProperties.serverClusterJoinDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableBoolean, null);
		myServerClusterNameArg = new ManagedPropertyInfo(
            "-Dweblogic.cluster.name",
			ConsoleProperties.serverClusterNameDescr.getDefaultLabel(),
			ConsoleProperties.serverClusterNameDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableString, null);
		// Its value starts as an array of InfoManagedProperty holding the advanced arguments;
		// startServer may replace it with a single "-mxNm -msNm" string when the -mx field has no
		// value.
		myServerAdvancedBtnArg = new ManagedPropertyInfo(
			ConsoleI18nKey.SERVER_START_ADVANCED_PROP_INFO.getKey(),
			ConsoleI18nKey.SERVER_START_ADVANCED_PROP_INFO,
			1, 2,
			DisplayTypeDictionary.command, null);
		myServerMulticastAddressArg = new ManagedPropertyInfo(
            "-Dweblogic.cluster.multicastAddress",
			ConsoleProperties.serverMulticastAddressDescr.getDefaultLabel(),
			ConsoleProperties.serverMulticastAddressDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableString, null);
        myServerBindAddrArg = new ManagedPropertyInfo(
            "-Dweblogic.system.bindAddr",
			ConsoleProperties.serverBindAddrDescr.getDefaultLabel(),
			ConsoleProperties.serverBindAddrDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableString, null);
        myServerListenPortArg = new ManagedPropertyInfo(
            "-Dweblogic.system.listenPort",
			ConsoleProperties.serverListenPortDescr.getDefaultLabel(),
			ConsoleProperties.serverListenPortDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableNumber, null);
        myServerSSLListenPortArg = new ManagedPropertyInfo(
            "-Dweblogic.system.SSLListenPort",
			ConsoleProperties.serverSSLListenPortDescr.getDefaultLabel(),
			ConsoleProperties.serverSSLListenPortDescr.getDefaultHint(),
			1, 2,
			DisplayTypeDictionary.settableNumber, null);
		// Non-settable in the panel; for a remote start startServer clears this argument because
		// the console's path may not fit the remote machine.
		myServerWebLogicClassPathArg = new ManagedPropertyInfo(
            "-Dweblogic.class.path",
			ConsoleProperties.serverWebLogicClassPathDescr.getDefaultLabel(),
			ConsoleProperties.serverWebLogicClassPathDescr.getDefaultHint(),
			0, 0,
			DisplayTypeDictionary.nonSettableString, null);
	}

	/**
	 * Console that owns the dialogs, logging, work dispatcher and connect target used throughout a
	 * start.
	 */
	private ConsolePanel myConsole;
	/**
	 * Cache for getHostName; stays null until the first successful local host lookup.
	 */
	private String		myHostName;

	/**
	 * Property definitions, all null until declareProperties assigns them; startServer and
	 * getStartupCommandInfo read their values, so calling either first would fail on these fields.
	 */
	private StringPropertyDef  myServerBindAddrProp;
	private StringPropertyDef myServerJavaClassPathProp;
	private StringPropertyDef myServerJavaSecurityPolicyProp;
	private StringPropertyDef myServerWebLogicClassPathProp;
	private BooleanPropertyDef myServerClusterJoinProp;
	private StringPropertyDef myServerClusterNameProp;
	private IntegerPropertyDef myServerHeapSizeProp;
	private IntegerPropertyDef myServerListenPortProp;
	private IntegerPropertyDef myServerMinHeapSizeProp;
	private StringPropertyDef  myServerMulticastAddressProp;
	private StringPropertyDef myServerNameProp;
	private IntegerPropertyDef myServerSSLListenPortProp;
	private IntegerPropertyDef myServerStartupDelayProp;
	private IntegerPropertyDef myServerSocketConnectDelayProp;
	private BooleanPropertyDef myUseJITProp;

	/** This holds the state of the command generation panel during each
	*   invocation of startServer
	*/
	private CommandComposer	myCmdComposer = null;


	/**
	 * Returns the composer of the most recent startServer call, or null if none has run yet.
	 */
	public CommandComposer getCommandComposer() {
		return myCmdComposer;
	}

	/**
	 * Rows of {ManagedPropertyInfo, PropertyDef}; getStartupCommandInfo turns each row into an
	 * advanced panel field whose initial value is the property's current value.
	 */
	private Object[][] 	myServerAdvancedArgInfo;
 

	/**
	 * The host name is looked up lazily by getHostName only when a remote start needs it.
	 */
	public ServerStarter(ConsolePanel console) {
		myConsole = console;
		myHostName = null;
	}

	/**
	 * Creates each property definition from its ConsoleProperties descriptor (full name, hint,
	 * default value cast to the client's type) and registers them with configClient; integer
	 * properties also get min and max bounds.
	 */
	public void declareProperties(ConfigClient configClient) {
		// getDefaultValue returns an object - then cast it to the type the
		// Client uses
		
		myServerBindAddrProp = new StringPropertyClient(
			ConsoleProperties.serverBindAddrDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverBindAddrDescr.getHint()),
			(String)ConsoleProperties.serverBindAddrDescr.getDefaultValue());
		myServerJavaClassPathProp = new StringPropertyClient(
			ConsoleProperties.serverJavaClassPathDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverJavaClassPathDescr.getHint()),
			(String)ConsoleProperties.serverJavaClassPathDescr.getDefaultValue());
		myServerJavaSecurityPolicyProp = new StringPropertyClient(
			ConsoleProperties.serverJavaSecurityPolicyDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverJavaSecurityPolicyDescr.getHint()),
			(String)ConsoleProperties.serverJavaSecurityPolicyDescr.getDefaultValue());
		myServerWebLogicClassPathProp = new StringPropertyClient(
			ConsoleProperties.serverWebLogicClassPathDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverWebLogicClassPathDescr.getHint()),
			(String)ConsoleProperties.serverWebLogicClassPathDescr.getDefaultValue());
		myServerClusterJoinProp = new BooleanPropertyClient(
			ConsoleProperties.serverClusterJoinDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverClusterJoinDescr.getHint()),
			(Boolean)ConsoleProperties.serverClusterJoinDescr.getDefaultValue());
		myServerClusterNameProp = new StringPropertyClient(
			ConsoleProperties.serverClusterNameDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverClusterNameDescr.getHint()),
			(String)ConsoleProperties.serverClusterNameDescr.getDefaultValue());
		// Heap size range is 8 to 4096; the same bounds apply to the minimum heap property below.
		myServerHeapSizeProp = new IntegerPropertyClient(
			ConsoleProperties.serverHeapSizeDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverHeapSizeDescr.getHint()),
			((Integer)
					ConsoleProperties.serverHeapSizeDescr.getDefaultValue()).
				intValue(),
				MIN_SERVER_HEAP_SIZE,
				MAX_SERVER_HEAP_SIZE);
		// Ports only need to be positive; the upper bound is left at Integer.MAX_VALUE.
		myServerListenPortProp = new IntegerPropertyClient(
			ConsoleProperties.serverListenPortDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverListenPortDescr.getHint()),
			((Integer)ConsoleProperties.serverListenPortDescr.
					getDefaultValue()).intValue(),
				1,
				Integer.MAX_VALUE);  // no known upper limit
		myServerMinHeapSizeProp = new IntegerPropertyClient(
			ConsoleProperties.serverMinHeapSizeDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverMinHeapSizeDescr.getHint()),
			((Integer)ConsoleProperties.serverMinHeapSizeDescr.getDefaultValue()).intValue(),
				MIN_SERVER_HEAP_SIZE,
				MAX_SERVER_HEAP_SIZE);
		myServerMulticastAddressProp = new StringPropertyClient(
			ConsoleProperties.serverMulticastAddressDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverMulticastAddressDescr.getHint()),
			(String)ConsoleProperties.serverMulticastAddressDescr.getDefaultValue());
		myServerNameProp = new StringPropertyClient(
			ConsoleProperties.serverNameDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverNameDescr.getHint()),
			(String)ConsoleProperties.serverNameDescr.getDefaultValue());   
		myServerSSLListenPortProp = new IntegerPropertyClient(
			ConsoleProperties.serverSSLListenPortDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverSSLListenPortDescr.getHint()),
		((Integer)ConsoleProperties.serverSSLListenPortDescr.
					getDefaultValue()).intValue(),
			1,
			Integer.MAX_VALUE); //no known upper limit
		// Startup delay is 1000 to 600000 ms; a local start divides it by 1000 into one-second
		// waits, so 60000 gives at most 60 waits.
		myServerStartupDelayProp = new IntegerPropertyClient(
			ConsoleProperties.serverStartupDelayDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverStartupDelayDescr.getHint()),
		((Integer)ConsoleProperties.serverStartupDelayDescr.
					getDefaultValue()).intValue(),
			MIN_SERVER_STARTUP_DELAY,
			MAX_SERVER_STARTUP_DELAY);
		// Socket connect delay is 1000 to 30000 ms, the longest a remote start waits for the
		// server to connect its output and error sockets.
		myServerSocketConnectDelayProp = new IntegerPropertyClient(
			ConsoleProperties.serverSocketConnectDelayDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.serverSocketConnectDelayDescr.getHint()),
		((Integer) ConsoleProperties.serverSocketConnectDelayDescr.
					getDefaultValue()).intValue(),
			MIN_SERVER_SOCKET_CONNECT_DELAY,
			MAX_SERVER_SOCKET_CONNECT_DELAY);
		myUseJITProp = new BooleanPropertyClient(
			ConsoleProperties.useJITDescr.getFullName(),
			I18nString.create(
				ConsoleProperties.useJITDescr.getHint()),
			(Boolean) ConsoleProperties.useJITDescr.getDefaultValue());

		// add properties to the configClient
		try {
			// If any addProperty throws, the remaining properties are not registered, but the
			// exception is only printed and the advanced table below is still built.
			configClient.addProperty(myServerBindAddrProp);
			configClient.addProperty(myServerJavaClassPathProp);
			configClient.addProperty(myServerJavaSecurityPolicyProp);
			configClient.addProperty(myServerWebLogicClassPathProp);
			configClient.addProperty(myServerClusterJoinProp);
			configClient.addProperty(myServerClusterNameProp);
			configClient.addProperty(myServerHeapSizeProp);
			configClient.addProperty(myServerListenPortProp);
			configClient.addProperty(myServerMinHeapSizeProp);
			configClient.addProperty(myServerMulticastAddressProp);
			configClient.addProperty(myServerNameProp);
			configClient.addProperty(myServerSSLListenPortProp);
			configClient.addProperty(myServerStartupDelayProp);
			configClient.addProperty(myServerSocketConnectDelayProp);
			configClient.addProperty(myUseJITProp);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}

		// Built after the properties exist because it holds references to them; both -mx and -ms
		// rows point at the heap size property, so both fields start with the same value.
		myServerAdvancedArgInfo = new Object[][] {
			{ myServerListenPortArg, myServerListenPortProp },
			{ myServerSSLListenPortArg, myServerSSLListenPortProp },
			{ myServerHeapSizeArg, myServerHeapSizeProp },
			{ myServerInitHeapSizeArg, myServerHeapSizeProp },
			{ myServerMulticastAddressArg, myServerMulticastAddressProp },
			{ myServerBindAddrArg, myServerBindAddrProp } };

	}

	/**
	 * Milliseconds to wait for the start message, read fresh on each call so configuration changes
	 * take effect on the next start.
	 */
	private final int getServerStartupDelay()
	{
		return myServerStartupDelayProp.getValue();
	}


	/**
	* Start the server specified in the command panel.  Nothing is done if
    * the user cancels the command panel otherwise a command to start the
	* server is composed using the command panel argument(s) and executed.
	*/
    public void startServer() {

        // do some sanity checking
        if (SwingUtilities.isEventDispatchThread()) {
            // Only a warning is printed and the start continues; this method blocks on modal
            // dialogs and timed waits, which would freeze the Swing event thread.
            System.err.println("  ServerStarter.startServer should not be " +
                    "running in the awt event dispatch thread, but is.");
        }

        // collect the arguments shown in the command panel
        Object[] serverStartupArgsInfo = getStartupCommandInfo();

        // A fresh composer is made on every call, so state from a previous start never carries
        // over into this one.
        myCmdComposer = new CommandComposer(
            myConsole, serverStartupArgsInfo, null,
            I18nString.create(ConsoleI18nKey.START_SERVER_TITLE));
        String[] cmd = null;
        ErrorBox   errorBox = null;
        boolean allArgsValid=true;
        // Stays "localhost" when remote start is not allowed, which makes isLocalStart true.
        String hostName = "localhost";

        boolean isLocalStart = true;

        // Each pass shows the panel, then checks server name, root directory, heap size and
        // multicast address in that order; the first failing check sets errorMessage and the later
        // checks are skipped.
        do {
            // use command panel until it is cancelled or all args are valid,
            // i.e. when the user chooses to start the server
            myCmdComposer.getCommandArgs();
            allArgsValid=true;
            // A null command means the panel was cancelled; break leaves allArgsValid false, so
            // nothing after the loop runs.
            if ( myCmdComposer.getCommand() == null ) {
                allArgsValid= false;
                break;
            }
            String errorMessage = null;

            // The host field exists only when remote start is allowed, matching
            // getStartupCommandInfo, which adds it under the same condition.
            if (myConsole.isAllowRemoteServerStart()) {
                hostName = (String) myCmdComposer.getArg(
                    myServerHostNameArg.getName());
            }

            // isLocalStart is recomputed from the chosen host on every pass of the loop.
            isLocalStart = isLocalHost(hostName);
            // A server name is required; an empty string gives the NO_SERVER_NAME message.
            if (errorMessage == null) {

                String serverName = 
                    myCmdComposer.getArg(myServerNameArg.getName()).toString();
                if(serverName==null || serverName.equals(""))
                    errorMessage = I18nString.create(
                        ConsoleI18nKey.NO_SERVER_NAME).getLocalizedString();
            }

            if (errorMessage == null) {
                // The root directory can only be checked for a local start, since a remote path is
                // not visible from this machine.
                if (isLocalStart) {

                    // if local server then the rootDir needs to exist

                    String rootDir = 
                        myCmdComposer.getArg(
                            myServerWebLogicRootArg.getName()).toString();
                    if ( rootDir != null ) {
                        // An empty root is treated as the current working directory, which always
                        // exists, so the check passes.
                        if (rootDir.equals("")) {
                            rootDir = ".";
                        }

                        File startDir = new File(rootDir);

                        if (!startDir.exists()) {
                            Object[] msgArgs = new Object[] {rootDir};
                            errorMessage = I18nString.create(
                                ConsoleI18nKey.NO_WL_SYS_HOME_DIR, 
                                msgArgs).getLocalizedString();
                        }
                    }
                }
            }

            if (errorMessage == null) {
                Integer heapSizeArg 
                    = (Integer)myCmdComposer.getArg(
                        myServerHeapSizeArg.getName());
                // The entered heap size must be at least the minimum heap property. For example,
                // with a minimum of 32 and 16 entered, the message names 32 and the field is reset
                // to 32, so the panel shows 32 on the next pass.
                if ( heapSizeArg != null &&
                        heapSizeArg.intValue() < 
                            myServerMinHeapSizeProp.getValue() ) {
                    Object[] msgArgs = new Object[] {
                        new Integer(myServerMinHeapSizeProp.getValue()) 
                    };
                    errorMessage = I18nString.create(
                        ConsoleI18nKey.MIN_SERVER_HEAP, 
                        msgArgs).getLocalizedString();

                    myCmdComposer.setArg(myServerHeapSizeArg.getName(),
                            new Integer(
                                myServerMinHeapSizeProp.getValue()));
                }
            }

            if (errorMessage == null) {

                Boolean joinCluster = (Boolean)myCmdComposer.
                    getArg(myServerClusterJoinArg.getName());

                // Joining a cluster requires an address that resolves and that InetAddress reports
                // as multicast; an unresolvable name gives BAD_SERVER_CLUSTER_ADDR, and a
                // resolvable non-multicast one gives SERVER_CLUSTER_ADDR_NOT_MULTICAST.
                if (joinCluster.booleanValue() == true) {
                    String multicastAddress = (String)myCmdComposer.
                        getArg(myServerMulticastAddressArg.getName());
                    // A null address is replaced so the error message shows a readable value
                    // instead of passing null to getByName.
                    if (multicastAddress == null) {
                        multicastAddress = "<null>";
                    }
                    try {
                        InetAddress addr = InetAddress.getByName(multicastAddress);
                        if (!addr.isMulticastAddress()) {
                            Object[] msgArgs = new Object[] {multicastAddress};

                            errorMessage = I18nString.create(
                                ConsoleI18nKey.SERVER_CLUSTER_ADDR_NOT_MULTICAST,
                                msgArgs).getLocalizedString();
                        }
                    } catch (UnknownHostException uhex) {
                        Object[] msgArgs = new Object[] {multicastAddress};
                        errorMessage = I18nString.create(
                            ConsoleI18nKey.BAD_SERVER_CLUSTER_ADDR, 
                            msgArgs).getLocalizedString();
                    }
                }
            }

            // if an error with one of the user-specified arguments, then notify the user
            if (errorMessage != null) {
                // The modal box must be dismissed before the loop shows the panel again with the
                // values as they now stand.
                errorBox = new ErrorBox(myConsole.getDialogParent());
                errorBox.setErrorMessage(errorMessage);
                errorBox.post(null, true);
                errorBox.waitForDismiss();
                allArgsValid=false;
            }
        } while (!allArgsValid);
        // Reached as true only when every check passed on the last pass.
        if (allArgsValid) {
            // Set the userFocus for the managedObjectContainer tree and MessageDef tab
            // so that the console automatically displays these when this 
            // server is connected.
            ManagedObjectNode userFocusNode =
                   myConsole.getManagedObjectGraphRoot().findNode(
                       myConsole.getManagedObject());
            // Focuses the console on this server's node and its MessageDef tab; a missing node or
            // tab is ignored, and the start goes on.
            if (userFocusNode != null) {
                if (myConsole.setUserFocus(userFocusNode)) {
                    ManagedObjectContainerDef moContainer =
                        myConsole.getManagedObjectContainer(userFocusNode);
                    if (moContainer != null) {
                        try {
                            moContainer.setUserFocus("MessageDef");
                        } catch (ObjectNotFoundException onfe) { }
                    }
                }
            }

            InputArgs connectInfo = new InputArgs();
            // The connect target is named after the cluster when joining one, otherwise after the
            // server.
            boolean isClusterServerStart 
                = ((Boolean) myCmdComposer.getArg(
                        myServerClusterJoinArg.getName())).booleanValue();

            if (isClusterServerStart) {
                connectInfo.setObjectName(
                    myCmdComposer.getArg(myServerClusterNameArg.getName()).
                    toString());
            }
            else {
                connectInfo.setObjectName(
                    myCmdComposer.getArg(myServerNameArg.getName()).toString());
            }
            int heapSize;
            

            Integer heapSizeArg =  
                (Integer)myCmdComposer.getArg(myServerHeapSizeArg.getName());
            // Falls back to the minimum heap property when the -mx field is empty.
            if (heapSizeArg != null) {
                heapSize = heapSizeArg.intValue();
            }
            else {
                heapSize = myServerMinHeapSizeProp.getValue();
            }

            // ensure heapSize and initial heapSize are the same
            StringBuffer heapSizeStr = new StringBuffer();
            // The -mx and -ms fields are overwritten with full switch text; for heapSize 64 they
            // become "-mx64m" and "-ms64m".
            myCmdComposer.setArg(myServerHeapSizeArg.getName(), 
                heapSizeStr.append("-mx").append(Integer.toString(heapSize)).
                append("m").toString());

            StringBuffer initHeapSizeStr = new StringBuffer();
            myCmdComposer.setArg(myServerInitHeapSizeArg.getName(), 
                initHeapSizeStr.append("-ms").append(Integer.toString(heapSize)).
                append("m").toString());


            // if advanced option -mx not visible (i.e. has no value) in CommandComposer
            // then add it to advanced option string argument
            if (myCmdComposer.getArg(myServerHeapSizeArg.getName()) == null) {
                // Runs only when the -mx field still has no value after the setArg above; the heap
                // switches then go into the advanced-button argument as one string, for example
                // "-mx64m -ms64m".
                StringBuffer advancedOptionsStr = new StringBuffer();
                myCmdComposer.setArg(myServerAdvancedBtnArg.getName(), 
                    advancedOptionsStr.append("-mx").
                    append(Integer.toString(heapSize)).append("m").append(" ")
                    .append("-ms").append(Integer.toString(heapSize)).
                    append("m").toString());
            }
            
            // don't want hostname to interfere with command
            myCmdComposer.setArg(myServerHostNameArg.getName(), null);

            // These arguments are cleared before the command is taken, so a remote command carries
            // no class paths from the console.
            if ( ! isLocalStart ) {
                // The class path info of the console is irrelevant
                // and may be incorrect for a remote server on a different
                // OS.  So in this case, don't allow the console's
                // value for classpath to be sent to the server.
                myCmdComposer.setArg("-classpath", null);
                myCmdComposer.setArg("-Dweblogic.class.path", null);
            }


            // getCommand returns the command composed from the arguments on
            // the command composer panel. Based on the hostName arg,
            // the child weblogic.Server is started locally or remotely
            cmd = myCmdComposer.getCommand();

            // Runs after cmd was taken, putting the configured -classpath and weblogic.class.path
            // values back into the composer.
            String classPath = myServerJavaClassPathProp.getValue();
            myCmdComposer.setArg("-classpath",
                                 "-classpath " + classPath);

            String wlClassPath = myServerWebLogicClassPathProp.getValue();
            myCmdComposer.setArg("-Dweblogic.class.path", wlClassPath);

            // JavaExec is a wrapper class for starting processes
            Process prn = null;

            // Shared with the stdout redirector thread: its lock is used for wait and notify, and
            // element 0 becoming non-null marks the start message as seen.
            String startedStr[] = new String[] {null};
            Object startHasStarted = null;
            Object startHasFailed = null;

            boolean attemptStartedSuccess = true;
            InputStream out = null;
            InputStream err = null;
            ServerStartInfo serverStartInfo = null;

            // A local start runs cmd directly, and the process's own stdout and stderr become the
            // streams to watch.
            if (isLocalStart) {
                // just exec the local command as it was composed in the CommandComposer
                JavaExec ee = JavaExec.createCommand(cmd);
                myConsole.logToConsole(
                    I18nString.create(ConsoleI18nKey.SERVER_START_ATTEMPT));
                // echo out what we're doing and then do it
                myConsole.logToConsole(ee.getCommand());
                try {
                    // If launching throws IOException, attemptStartedSuccess turns false and no
                    // redirector, wait or connect step runs.
                    prn = ee.getProcess();
                    out = prn.getInputStream();
                    err = prn.getErrorStream();
                } catch ( IOException e) {
                    attemptStartedSuccess = false;
                    e.printStackTrace();
                }
            }
            else {
                // the server connects its out and error streams back to
                // sockets opened here; wait for those connections

                myConsole.logToConsole(I18nString.create(
                    ConsoleI18nKey.SERVER_REMOTE_START_ATTEMPT,
                        new Object[] {hostName}));

                // A space-joined copy of cmd, used only for the log; it begins with a leading
                // space.
                String cmdStr = "";
                for (int i = 0 ; i < cmd.length; i++) {
                    cmdStr += " " + cmd[i];
                }
                myConsole.logToConsole(cmdStr);

                // Fixed ports on which ServerStartInfo accepts the server's stdout and stderr
                // connections; executeViaBootstrap passes the same numbers to the server.
                int redirectOutPort = 2121;
                int redirectErrPort = 2122;
                Throwable remoteExecThrowable = null;
                I18nStringDef failureMessage   = null;

                serverStartInfo 
                        = new ServerStartInfo(redirectOutPort, redirectErrPort);
                // Accepting starts through the console's work dispatcher before the command is
                // sent.
                serverStartInfo.accept(myConsole.getWorkDispatcher());

                // try starting server with remote bootstrap

                try {
                    // Failures are recorded, not thrown, so the socket wait below still runs; the
                    // recorded error is reported only if both sockets connect anyway.
                    executeViaBootstrap(hostName, cmd, redirectOutPort,
                        redirectErrPort);
                } catch (UnknownHostException uhe) {
                    remoteExecThrowable = uhe;

                } catch ( IOException ioe) {
                    remoteExecThrowable = ioe;
                }

                // wait for connections for a period of time
                synchronized(serverStartInfo) {
                    try {
                        // Waits up to the socket connect delay unless serverStartInfo is notified
                        // sooner; isConnected is checked either way.
                        serverStartInfo.wait(
                            myServerSocketConnectDelayProp.getValue());
                    } catch (InterruptedException ex) {

                        ex.printStackTrace();
                    }

                    if (!serverStartInfo.isConnected()) {
                        attemptStartedSuccess = false;
                        failureMessage = I18nString.create(
                            ConsoleI18nKey.NO_SERVER_SOCKET_CONNECT_ON_START);
                        myConsole.logToConsole(failureMessage);
                    }
                }
                if (attemptStartedSuccess) {
                    try {
                        // Once connected, the socket input streams stand in for the process
                        // streams of a local start.
                        out = serverStartInfo.getSystemOutSocket().getInputStream();
                        err = serverStartInfo.getSystemErrSocket().getInputStream();
                    } catch ( IOException ioe) {
                        remoteExecThrowable = ioe;
                    }
                    // An error from executeViaBootstrap or from getting the streams makes this a
                    // failure even though the sockets connected.
                    if (remoteExecThrowable != null) {
                        attemptStartedSuccess = false;
                        failureMessage = I18nString.create(
                            ConsoleI18nKey.NO_SERVER_START);
                        myConsole.logToConsole(
                            remoteExecThrowable.getLocalizedMessage());
                    }
                    if (!attemptStartedSuccess) {
                        // pop up a notice letting user know what went wrong
                        errorBox = new ErrorBox(myConsole.getDialogParent());
                        errorBox.setErrorMessage(failureMessage);
                        // This failure box is posted without waitForDismiss, so the method goes
                        // straight on to the cleanup at the end.
                        errorBox.post(null, true, null, true);
                    }
                }
            }

            if (attemptStartedSuccess) {
                // put a thread on the streams so that when it receives a certain
                // startup message, it can give an alert that the server has started,
                // and try to connect to the server
                OutputStream outputStreamToFile = null;

                // stdout goes to a redirector that also watches for SERVER_START_MSG and collects
                // the connections the server reports; no output file is used because
                // outputStreamToFile stays null.
                ServerStartOutputRedirector serverStartOutputRedirector 
                = new ServerStartOutputRedirector(out, outputStreamToFile, 
                    myConsole, startedStr, SERVER_START_MSG);
                Thread t = new Thread(serverStartOutputRedirector,
                    "serverStdOut");
                t.start();

                // stdErr redirector just prints out any messages received
                ConsoleOutputRedirector serverStartErrorRedirector 
                        = new ConsoleOutputRedirector(
                    err, outputStreamToFile, myConsole, null, null);
                // stderr is only echoed; it gets no start message and no startedStr, so it never
                // ends the wait.
                Thread te = new Thread(serverStartErrorRedirector,
                    "serverStdErr");
                te.start();

                // prn is non-null only for a local start whose process launched.
                if (prn!=null) {

                    // Whole seconds of waiting; for example 45000 ms gives up to 45 one-second
                    // waits.
                    int serverStartDelaySeconds = getServerStartupDelay()/1000;


                    // Each pass waits up to a second for a notify, then stops if the process has
                    // exited or the start message has arrived. exitValue throws
                    // IllegalThreadStateException while the process is still running. An
                    // interrupted wait does not count down a second.
                    synchronized (startedStr) {
                        while (serverStartDelaySeconds > 0) {
                            try {
                                // wait one second for a notification from when
                                // SERVER_START_MSG is received in redirector
                                startedStr.wait(1000);
                                --serverStartDelaySeconds;
                            } catch (InterruptedException e) {
                            }
                            try {
                                // stop waiting once the process has exited
                                prn.exitValue();
                                break;
                            } catch (IllegalThreadStateException e) {
                                if ( startedStr[0] != null ) {
                                    break;
                                }
                                // otherwise keep waiting
                            }
                        }
                    }

                    // if the process has already exited, the startup failed
                    try {
                        // exitValue returning normally means the process has ended before or
                        // during the wait, which is reported as a failed start.
                        prn.exitValue();
                        errorBox = new ErrorBox(myConsole.getDialogParent());
                        errorBox.setErrorMessage(
                            I18nString.create(ConsoleI18nKey.NO_SERVER_START));
                        errorBox.post(null, true, null, true);
                        attemptStartedSuccess = false;

                    } catch (IllegalThreadStateException  ex1) {
                    }
                }
                // remote start: wait for the start message
                else if (!isLocalStart) {
                    // A remote start has no process to poll, so it waits once for the full startup
                    // delay unless startedStr is notified sooner.
                    int serverStartupDelay = getServerStartupDelay();
                    synchronized(startedStr) {
                        try {
                            startedStr.wait(serverStartupDelay);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // if everything has completed fine so far, then try to
                // connect to the remote or local server, just like clicking
                // on add server
                if (attemptStartedSuccess) {
                    // No start message arrived in time: a local process, if any, is destroyed and
                    // a failure box is shown; a remote server is left alone.
                    if (startedStr[0] == null) {
                        myConsole.logToConsole(I18nString.create(
                            ConsoleI18nKey.SERVER_START_NO_START_MSG));
                        // the start message never arrived, so kill a process
                        // that might have started

                        if (prn != null) {
                            myConsole.logToConsole(I18nString.create(
                                ConsoleI18nKey.SERVER_START_KILLED));
                            prn.destroy();
                        }

                        errorBox = new ErrorBox(myConsole.getDialogParent());
                        errorBox.setErrorMessage(I18nString.create(
                            ConsoleI18nKey.NO_SERVER_START).getLocalizedString());
                        errorBox.post(null,true);
                    } else {
                        // default to the t3 protocol if none was reported
                        String coreProtocolString = "T3";

                        Enumeration validConnections = 
                            serverStartOutputRedirector.getValidConnections();

                        // Picks the first reported connection by default, lets any T3 connection
                        // replace the current pick, and stops at the first ADMIN one. For example,
                        // [HTTP, T3a, T3b] gives T3b, and [HTTP, T3, ADMIN] gives ADMIN.
                        ValidConnection preferredConn = null;

                        // prefer an admin connection, then a t3 one, else the first
                        while (validConnections.hasMoreElements()) {

                            ValidConnection curCon 
                                = (ValidConnection) validConnections.nextElement();
                            if (preferredConn == null) {
                                preferredConn = curCon;
                            }

                            if (curCon.getProtocol() != null && 
                                    curCon.getProtocol().
                                    equalsIgnoreCase("ADMIN")) {
                                preferredConn = curCon;
                                break;
                            }
                            else if (curCon.getProtocol() != null && 
                                    curCon.getProtocol().
                                        equalsIgnoreCase("T3")) {
                                preferredConn = curCon;
                            }
                        }

                        ValidConnection validConnection = preferredConn;

                        // With no reported connections the start is logged nowhere and no connect
                        // is made.
                        if ( validConnection != null ) {
                            String protocol = validConnection.getProtocol() ;
                            if ( protocol == null ) {
                                protocol = coreProtocolString;
                            } 
                            String hostName2Connect = 
                                validConnection.getHostName();

                            if (hostName2Connect == null) {
                                hostName2Connect ="localhost";
                            }

                            String portStr = validConnection.getPort() ;
                            if ( portStr == null ) {
                                portStr = ((Integer) ConsoleProperties.serverListenPortDescr.getDefaultValue()).toString();
                            }
                            connectInfo.setURL(protocol + "://" + 
                                hostName2Connect + ":" + portStr);
                                
                            myConsole.logToConsole(
                                I18nString.create(ConsoleI18nKey.SERVER_STARTED, null));
                            
                            errorBox = new ErrorBox(myConsole.getDialogParent());
                            errorBox.setTitle(
                                I18nString.create(ConsoleI18nKey.SERVER_STARTED, null));
                            
                            errorBox.setErrorMessage(
                                I18nString.create(ConsoleI18nKey.SERVER_STARTED,
                                  new Object[] {hostName2Connect}));
                            errorBox.post(null,true);
                            // The connect request is submitted only after the user dismisses the
                            // started notice.
                            errorBox.waitForDismiss();
                            // Connecting runs through the console's work dispatcher, like adding a
                            // server by hand.
                            myConsole.getWorkDispatcher().submitWork(
                                myConsole, ConsolePanel.getConnectMethod(),
                                connectInfo);
                        }
                    }
                }
            }

            // Only a remote start creates serverStartInfo; after a pause of up to five seconds it
            // is cleared.
            if (serverStartInfo != null) {
                synchronized(this) { 
                    try { 
                        wait(5000);
                    } catch (InterruptedException ex) {
                    }
                }

                serverStartInfo.clear();
            }
        }
    }

	/**
	* Get the arguments required to start the server.
	*/
private Object[] getStartupCommandInfo()
{

		//add argument for jdk
		String marker = "weblogic/admin/Marker.class";

		// Holds the command in the order it is added: plain String switches, then
		// InfoManagedProperty fields the panel lets the user edit, and finally the main class.
		ArrayList serverStartOptionalArgs = new WLArrayList();

		// With JIT turned off the child JVM gets -Djava.compiler=none.
		if(myUseJITProp.getValue()==false)
			serverStartOptionalArgs.add("-Djava.compiler=none");

		// Java 17: the server gets the console's own module flags (the java.security.acl stand-in)
		for (java.util.Iterator it = java.lang.management.ManagementFactory.getRuntimeMXBean().getInputArguments().iterator(); it.hasNext(); ) {
			// Copies the console JVM's own --patch-module and --add-exports flags to the child so
			// it starts with the same module settings.
			String flag = (String) it.next();
			if (flag.startsWith("--patch-module") || flag.startsWith("--add-exports")) serverStartOptionalArgs.add(flag);
		}

		// figure out weblogic.system.home -- it should be pointing to
		// parent of "weblogic"
        String webLogicHome = null;
		// weblogic.system.home is found by locating the marker class on the console's class path.
		String markerPath = marker.replace('/', File.separatorChar);
		String adminPath = System.getProperty("java.class.path");
		adminPath.replace('/', File.separatorChar);
		Source classSource = (new ClasspathClassFinder(adminPath)).
			getSource(markerPath);
		// try weblogic.class.path if the previous failed
        if ( classSource == null ) {
            // Second try through the weblogic.class.path system property; if that is unset too,
            // classSource stays null and the default below is used.
            adminPath = System.getProperty("weblogic.class.path");
            if (adminPath != null) {
                adminPath.replace('/', File.separatorChar);
                classSource = (new ClasspathClassFinder(adminPath)).
                    getSource(markerPath);
            }
        }

		String classFileName = null;
        if ( classSource != null ) {
            classFileName = classSource.getURL().getFile();
		        if (classFileName != null) {
			            try {
                File classFile = new File(classFileName);
                classFileName = classFile.getCanonicalPath();
                        
                // For /opt/wl/classes/weblogic/admin/Marker.class the marker path starts after
                // "/opt/wl/classes/", so the substring up to ind - 1 gives /opt/wl/classes; ind
                // must be above 0 for that separator to exist.
                int ind = classFileName.lastIndexOf(markerPath);
                if (ind > 0) {
                    // drop the separator in front of the marker path
                    webLogicHome = classFileName.substring(0, ind - 1);
				}

			            } catch (IOException e) { 
                    e.printStackTrace();                                           
                }
		        }
        }

		// Used when the marker could not be found or its path could not be made canonical.
		if (webLogicHome == null) {
            // default value for weblogic root
            webLogicHome = File.separator + "weblogic" + File.separator 
                    + "classes";
		}

		
		// check for weblogic.system.home system property
		String systemRootStr = System.getProperty("weblogic.system.home");
		// Without the weblogic.system.home property, the root is the parent of webLogicHome, so
		// /opt/wl/classes gives /opt/wl; when the only separator is at index 0, the root falls
		// back to a top-level weblogic directory.
		if(systemRootStr == null) {
			int lastindext = webLogicHome.lastIndexOf(File.separatorChar);
            if (lastindext > 0) {
                systemRootStr = webLogicHome.substring(0,lastindext);
            }
			if(systemRootStr==null) {
				systemRootStr = File.separatorChar + "weblogic";
            }
		}

		String javaClassPathStr = myServerJavaClassPathProp.getValue();

		// Default Java class path: i18n.jar under the root's lib, the boot directory under
		// webLogicHome, and cloudscape.jar under the root's eval tree, joined with the platform
		// path separator.
		if( javaClassPathStr == null || javaClassPathStr.equals("") ) {
          javaClassPathStr =
         systemRootStr + File.separator + "lib" + 
                File.separator + "i18n.jar" + File.pathSeparator + 
                webLogicHome + File.separator + 
                "boot" + File.pathSeparator + 
                systemRootStr + File.separator + 
                "eval" + File.separator + "cloudscape" + 
                File.separator + "lib" + File.separator + 
                "cloudscape.jar";
		}

		// Added as one element holding both the switch and its value.
		serverStartOptionalArgs.add("-classpath " + javaClassPathStr);

		String wlClassPathStr = myServerWebLogicClassPathProp.getValue();

		// The server class path comes from the property first, then the weblogic.class.path system
		// property, then a default of webLogicHome, the license directory and lib/weblogicaux.jar.
		if ( wlClassPathStr == null || wlClassPathStr.equals("") ) {
			wlClassPathStr = System.getProperty("weblogic.class.path");
            if ( wlClassPathStr == null || wlClassPathStr.equals("") ) {
		        wlClassPathStr = webLogicHome + File.pathSeparator + 
					systemRootStr + 
					File.separator + 
					"license" + 
					File.pathSeparator + 
					systemRootStr + 
					File.separator + 
					"lib" + 
					File.separator + "weblogicaux.jar";
	    	}
	    }
		serverStartOptionalArgs.add("-Dweblogic.class.path=" + wlClassPathStr);

		serverStartOptionalArgs.add("-Dweblogic.system.discardOutAndErr=true");

		/** get java security policy if jdk 1.2 or higher **/
		if(System.getProperty("java.specification.version")!=null) {
			// Added whenever java.specification.version is set; the "==" form makes the given
			// policy file replace the JVM's default policy files rather than add to them.
			serverStartOptionalArgs.add("-Djava.security.manager");
			String javaSecurityPolicy = 
				myServerJavaSecurityPolicyProp.getValue();
			if(javaSecurityPolicy==null || javaSecurityPolicy.equals("")) {
				javaSecurityPolicy = systemRootStr + 
					File.separator + "weblogic.policy";
	    		}

			serverStartOptionalArgs.add("-Djava.security.policy==" +
				javaSecurityPolicy);

    		}


		// The host field is offered only when remote start is allowed, starting at localhost.
		if(myConsole.isAllowRemoteServerStart()) {
			serverStartOptionalArgs.add(new InfoManagedProperty(
				myServerHostNameArg, "localhost"));
		}

        boolean clusterServerStart = myServerClusterJoinProp.getValue();
        String serverName = myServerNameProp.getValue();
        if (clusterServerStart) {
            if (serverName.equals("myserver")) {
                // every clustered server needs a distinct name, so derive a
                // default one from the last part of the bind address or,
                // failing that, the local host address
                String bindAddress = myServerBindAddrProp.getValue();
                if (bindAddress == null) {
                    try {
                        bindAddress = InetAddress.getLocalHost().
                    getHostAddress();
                    } catch (UnknownHostException uhe) {
                    }
                }
                if (bindAddress != null) {
                    serverName = "server" + 
                        bindAddress.substring(bindAddress.lastIndexOf('.') + 1);
                }
            }
        }

		// These panel fields start from the configured properties and the derived root directory.
		serverStartOptionalArgs.add(new InfoManagedProperty(
			myServerNameArg, serverName));

		serverStartOptionalArgs.add(new InfoManagedProperty(
			myServerWebLogicRootArg, systemRootStr));

		serverStartOptionalArgs.add(new InfoManagedProperty(
			myServerClusterJoinArg, new Boolean(myServerClusterJoinProp.getValue())));

		serverStartOptionalArgs.add(new InfoManagedProperty(
			myServerClusterNameArg, myServerClusterNameProp.getValue()));

		// match up advanced argument with the property whose value
		// it will have
		InfoManagedProperty [] advancedArgs = 
			new InfoManagedProperty[myServerAdvancedArgInfo.length];

		// Pairs each advanced descriptor with its property's current value; both heap rows use the
		// heap size property, so -mx and -ms start equal.
		for (int i = 0; i< myServerAdvancedArgInfo.length;i++) {
			ManagedPropertyInfo arg = 
				(ManagedPropertyInfo)myServerAdvancedArgInfo [i][0];
			PropertyDef def= (PropertyDef)myServerAdvancedArgInfo [i][1];

			Object argVal = def.getObjectValue();
			ManagedPropertyInfoDef moDef = 
				(ManagedPropertyInfoDef)myServerAdvancedArgInfo [i][0];
			advancedArgs[i] = new InfoManagedProperty(moDef, argVal);
		}

		serverStartOptionalArgs.add(new InfoManagedProperty(myServerAdvancedBtnArg, advancedArgs));

		// The main class is added last, and executeViaBootstrap looks for this exact element.
		serverStartOptionalArgs.add("weblogic.Server");

		return serverStartOptionalArgs.toArray();

	}


    /**
     * A convenience method to determine if the hostName string is referring
     * to the local host.
     * @param hostName is a host name
     * @return true if the host name is null, empty or "localhost"
     */
    private boolean isLocalHost(String hostName) {
        // Only null, the empty string and the literal "localhost" count as local; any other name
        // or address is treated as a remote host.
        boolean retVal = false;

        if (hostName == null) {
            retVal = true;
        }
        else if (hostName.equals("")) {
            retVal = true;
        }
        else if (hostName.equals("localhost")) {
            retVal = true;
        }

        return retVal;
    }

    /**
     * Runs the command on the given host through Bootstrap, adding the
     * host and ports the server sends its output and error streams to.
     */
    private void executeViaBootstrap(String host, String[] cmd,
        int redirectOutPort, int redirectErrPort)
        throws UnknownHostException, IOException
    {
        // Builds "JavaExec" followed by each cmd element after a space. Just before the
        // "weblogic.Server" element it inserts switches giving this host's name and both redirect
        // ports. For example, cmd {java, -mx64m, weblogic.Server} gives "JavaExec java -mx64m
        // -Dweblogic.system.outSocketPortHost=h ... weblogic.Server".
        String bootStrapCommandStr = "JavaExec";


        for (int i = 0; i < cmd.length ;i++) {
            bootStrapCommandStr += " ";

            if (cmd[i].equals("weblogic.Server")) {
                bootStrapCommandStr += " -Dweblogic.system.outSocketPortHost="
                    + getHostName();
                bootStrapCommandStr += " -Dweblogic.system.outSocketPort="
                    + Integer.toString(redirectOutPort);

                bootStrapCommandStr += " -Dweblogic.system.errSocketPortHost="
                    + getHostName();
                bootStrapCommandStr += " -Dweblogic.system.errSocketPort="
                    + Integer.toString(redirectErrPort);
                bootStrapCommandStr += " ";
                }
            bootStrapCommandStr += cmd[i];
        }

        // Bootstrap.remoteExec sends the whole command as one string to the given host; its
        // UnknownHostException or IOException goes up to startServer.
        Bootstrap.remoteExec(host, bootStrapCommandStr);
    }
    private String getHostName() {
        // The lookup is cached; if it fails the method returns null, and the next call tries
        // again.
        if (myHostName == null) {
            try {
                myHostName = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException uhe) {
                uhe.printStackTrace();
            }
        }
        return myHostName;
    }
}
