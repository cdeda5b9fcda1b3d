/*
 * Keeps a per-process registry of EJB deployments keyed by deployment name, and drives their
 * deploy, update and undeploy steps while telling registered listeners about each change. The
 * constructor runs a fixed start-up sequence: it prepares the temporary deployment directory,
 * binds the manager into JNDI, creates its management object, binds configured mail sessions, and
 * then deploys the jars listed in configuration. New deployments are stored in the map before they
 * are deployed, so the name is reserved, and they are removed again if deployment fails. Updates
 * build and deploy the replacement first and swap the map entry only afterwards. Most mutators
 * synchronize on the manager instance.
 */
package weblogic.ejb.internal;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

import weblogic.common.LicenseException;
import weblogic.common.internal.ServerUtil;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.common.EJBDeployment;
import weblogic.ejb.common.EJBDeploymentInfo;
import weblogic.ejb.common.EJBDeploymentListener;
import weblogic.ejb.common.EJBManager;
import weblogic.ejb.common.UpdatableDeployment;
import weblogic.ejb.deployment.JarLoadException;
import weblogic.jndi.Environment;
import weblogic.logging.LogOutputStream;
import weblogic.management.ConfigurationError;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.OutputFileProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringListProperty;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.TypeConversionUtils;
import weblogic.utils.jar.JarUtils;

/**
 *  Keeps track of the EJB deployments of this server and notifies
 *  listeners when deployments are added, deployed or undeployed.
 *  There is one EJBManager instance per virtual machine, and it is 
 *  bound to the JNDI tree.
 */

public final class EJBManagerImpl
    implements EJBManager, PlatformConstants
{
    public static final String DEPLOY_PROPERTY_NAME = "weblogic.ejb.deploy";
    private static final String EJB_TEMP_DIR = "weblogic.ejb.tempDir";
    /**
     * Each key of this property becomes a JNDI name, and its value is parsed into the properties
     * of the mail session bound there; see bindDataSources.
     */
    public final static HashtableProperty mailResourceProp = 
new HashtableProperty
(
	"weblogic.resource.MailSession",
	"Adds a javax.mail.Session connection factory resource into JNDI",
	null
);
    /**
     * The comma-style list read here is split into entries, and each trimmed entry is used both as
     * deployment name and as file path by deployBeans.
     */
    private final static StringListProperty deployProp = new StringListProperty(
	DEPLOY_PROPERTY_NAME,
	"list of EJB jar files and/or serialized deployment descriptors",
	""
    );
    private final static String EJB_DEBUG = "weblogic.debug.ejb.";

    final static BooleanProperty securityDebugProp = 
	new BooleanProperty( (EJB_DEBUG + "security"), "", false);

    final static BooleanProperty callsDebugProp = 
	new BooleanProperty ( (EJB_DEBUG + "calls"), "", false);

    final static BooleanProperty lockingDebugProp = 
	new BooleanProperty ( (EJB_DEBUG + "locking"), "", false );

    final static BooleanProperty persistenceDebugProp = 
	new BooleanProperty ( (EJB_DEBUG + "persistence"), "", false );

    final static BooleanProperty cacheDebugProp =
	new BooleanProperty ( (EJB_DEBUG + "cache"), "", false );

    final static BooleanProperty freepoolDebugProp =
	new BooleanProperty ( (EJB_DEBUG + "freepool"), "", false );

    final static BooleanProperty deploymentDebugProp =
	new BooleanProperty ( (EJB_DEBUG + "deployment"), "", false );

    final static OutputFileProperty ejbTempDirProp =
	new OutputFileProperty ( (EJB_TEMP_DIR),
				 "EJB temporary deployment directory",
				 "tmp_deployments", // default value
				 true
    );

    private static final String DEPLOYMENT_MESSAGE =
	    "Possible reasons include: "+EOL+ 
	"1. The pathname to the bean is incorrect"+EOL+
	"2. The bean or an interface class have been modified but"+EOL+
	"   the deployment descriptor has not been rebuilt"+EOL+
	"3. javax_ejb.zip and/or javax_jts.zip are not in the classpath"+EOL+
	"4. A class that the bean or the interface classes depend on"+EOL+
	"   is not in the EJB jar file or the classpath"+EOL+ 
        "5. The database mappings in the deployment descriptor do not"+EOL+
	"   match the database definition";

    /**
     * Static but reassigned by every constructor run, so all static and instance logging goes to
     * whichever stream the latest instance created.
     */
    private static LogOutputStream log;

    /**
     * Unlike getEJBManager, this never constructs an instance and returns null if no manager has
     * been built yet.
     */
    public static EJBManager 
	get()
	{
	    return theEJBManager;
	}

    private synchronized
	EJBDeployment
	getDeployment(String name)
	{
	    return (EJBDeployment) deployments.get(name);
	}

    private Map	getAll()
	{
	    return deployments;
	}
    
    /**
     * Storing happens before notification, so listeners calling back into the manager already see
     * the entry; an existing entry with the same name is silently replaced.
     */
    synchronized void
	add(EJBDeployment info)
	{ 
	    silentAdd(info);
	    for (Iterator i = listeners.iterator(); i.hasNext(); )
		((EJBDeploymentListener) i.next()).notifyAdd(info);
	}

    /**
     * Registers without notifying listeners; callers that want notification go through add.
     */
    private void
	silentAdd(EJBDeployment info)
	{
	    deployments.put(info.getName(), info);
	}

    private void
	silentRemove(String name)
	{
	    deployments.remove(name);
	}

    public synchronized void
	addListener(EJBDeploymentListener l)
	{
	    listeners.add(l);
	}

    /**
     * Returns whether the listener was present, following the Set contract.
     */
    public boolean
	removeListener(EJBDeploymentListener l)
	{
	    return listeners.remove(l);
	}

    protected Set
	getListeners()
	{
	    return listeners;
	}

    /**
     * The steps run in order, and any failure in the first two returns early, leaving an instance
     * with an empty registry and no JNDI binding, mail sessions or deployed beans.
     */
    public EJBManagerImpl()
    {
	// this becomes the static instance of the EJBManager 
        theEJBManager = this;
	// The map and set are created before any step that can fail, so later calls never see null
	// collections even after an early return.
	this.deployments = new HashMap();
	this.listeners = new HashSet();
	log = new weblogic.logging.LogOutputStream("EJB");

	// initialize the temporary deployment directory
	// bind to JNDI tree
	// initialize the MBean reference
	// bind the mail sessions
	// deploy the EJBs
	try
	{
	    // Runs before the deploy list is read or any jar is deployed, so stale files from a
	    // previous run are cleared first.
	    initializeTempDir();
	}
	catch (ConfigurationException cex)
        {
	    log.error("**************** Configuration Exception ************"+
		StackTraceUtils.throwable2StackTrace(cex));
	    return;
        }

        // Read the list of EJBs that we want to deploy
        String[] deployList = deployProp.getStringListValue();

	try {
	    // Binding fails with a naming error if the name is already bound, and in that case nothing
	    // after this step runs.
	    bindToJNDI();
	}
	catch (NamingException nmex)
	{
	    log.error("******************* JNDI exception *********************",nmex);
	    return;
	}

	// find-or-create the EJBManager-MBean interface for this EJBManager
	if (ejbMgrMO==null) ejbMgrMO = new EJBManagerMO(this);

	// bind the configured mail sessions into JNDI
	bindDataSources();

	// at the very end, deploy the EJBs specified in the configuration
        deployBeans(deployList);
    
    }

    /**
     * an instance of the EJBManager for this Virtual Machine
     */
    private static EJBManagerImpl theEJBManager = null;

    /**
     * a map of all of the EJB deployments in this Server
     */
    private Map deployments;

    /**
     * a set of listeners who will be notified of deployment changes
     */
    private Set listeners;

    /**
     * the MBean for this EJBManager
     */
    private EJBManagerMO ejbMgrMO;

    /**
     * returns the static instance of the EJBManager which is constructed
     * if necessary.
     */
    public static EJBManagerImpl getEJBManager() {
	// Not synchronized, and the constructor itself assigns the static field, so this assignment
	// only repeats it.
	if (theEJBManager==null) {
	    theEJBManager = new EJBManagerImpl();
	}
	return theEJBManager;
    }

    /**
     * returns the MBean interface for this EJBManager
     */
    public EJBManagerMO getEJBManagerMO()
    {
        // Created lazily here or by the constructor, and reused afterwards.
        if (ejbMgrMO==null) {
	    ejbMgrMO = new EJBManagerMO(this);
	}
        return ejbMgrMO;
    }

    /**
     * The debug flags are marked private before being registered; setPrivate returns the property,
     * which allows the chained call.
     */
    public static void declareProperties(Config config) 
	throws ConfigurationException {
	
	config.addProperty(deployProp);

	config.addProperty(mailResourceProp);
	config.addProperty(securityDebugProp.setPrivate(true));
	config.addProperty(callsDebugProp.setPrivate(true));
	config.addProperty(lockingDebugProp.setPrivate(true));
	config.addProperty(persistenceDebugProp.setPrivate(true));
	config.addProperty(cacheDebugProp.setPrivate(true));
	config.addProperty(freepoolDebugProp.setPrivate(true));
	config.addProperty(deploymentDebugProp.setPrivate(true));
	
	config.addProperty(ejbTempDirProp);
    }

    private final static boolean DEBUG = false;
    private final static boolean DEBUG_EXCEPTIONS = true;

    /*
     * Deploy an EJB.  This deploys just one EJB jar file or directory.
     */
    public synchronized void
	deploy(String deploymentName, File jarFile)
	    throws DeploymentException
	{
	    // Rejects a name that is already registered before any file work, so a duplicate never
	    // touches the existing entry.
	    checkIsNotInUse(deploymentName);
	    // Let's just check up front if we have all our files in order
	    if (!jarFile.exists()) {
		String resolvedFile;
		// The canonical path resolves relative names against the working directory; if that fails,
		// the absolute path is reported instead.
		try {
		    resolvedFile = jarFile.getCanonicalPath();
		} catch (java.io.IOException io) {
		    resolvedFile = "possible or approximate path: " +
			jarFile.getAbsolutePath();
		}
		throw new DeploymentException("Non-existent file: " + 
					      jarFile + " (" +
					      resolvedFile +
					      ")",
					      new FileNotFoundException());
	    }
	    
	    EJBJarDeployment     deployment    = null;
	    try   {

		// Both a jar archive and an exploded directory are accepted as a deployment source.
		if (!JarUtils.isJar(jarFile) && !jarFile.isDirectory())
		    throw new DeploymentException("File " + jarFile +
						  " is not a JAR",
						  new JarLoadException());
		deployment = new EJBJarDeployment(deploymentName, jarFile);
		
	    }
	    catch (java.io.IOException exc) {
		// Wrapping in JarLoadException makes deploymentErrorMessage report the failure as an
		// invalid jar; only the DeploymentException case keeps the original exception as the
		// cause.
		if (exc instanceof DeploymentException) {
		    throw new DeploymentException("DeploymentException opening JAR file " + jarFile,
						  new JarLoadException(exc));
		} else throw new DeploymentException("IOException opening JAR file " + jarFile,
						     new JarLoadException());
		
	    }
	    deployNew(deployment);
	}

    public synchronized void
	deploy(String deploymentName, URL jarURL)
	    throws DeploymentException
	{
	    checkIsNotInUse(deploymentName);
	    EJBJarDeployment deployment = 
		new EJBJarDeployment(deploymentName, jarURL);
	    deployNew(deployment);
	}

    /**
     * Redeploys an entry that is already registered; it is not re-added, so listeners get
     * notifyDeployed but not notifyAdd.
     */
    public synchronized void
	deploy(String name)
	    throws DeploymentException
	{
	    EJBDeployment info = getDeployment(name);
	    if (info == null) {
		throw new DeploymentException("Deployment " + name + 
					      " not found.");
	    }
	    deploy(info);
	}

    private void
	checkIsNotInUse(String deploymentName)
	    throws DeploymentException
	{
	    if (getDeployment(deploymentName) != null) {
		throw new DeploymentException("deployment name " + 
					      deploymentName + 
					      " is already in use");
	    }
	}

    /**
     * Putting the entry first reserves the name for the duration of deploy; the finally block
     * removes it again on any exception or error, so a failed deploy leaves the registry as it
     * was.
     */
    private void
	deployNew(EJBDeployment deployment)
	    throws DeploymentException
	{
	    boolean keepIt = false;
	    try {
		deployments.put(deployment.getName(), deployment);
		deploy(deployment);
		keepIt = true;
	    } finally {
		if (!keepIt) {
		    deployments.remove(deployment.getName());
		}
	    }
	}

    /**
     * Listeners are told only after deploy() returns normally, so a thrown exception skips all
     * notifications.
     */
    private void
	deploy(EJBDeployment deployment)
	    throws DeploymentException
	{
	    deployment.deploy();
	    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
		((EJBDeploymentListener) i.next()).notifyDeployed(deployment);
	    }
	}

    public synchronized void
	update(String deploymentName, File newFile)
	    throws DeploymentException
	{
	    // Any Throwable, including ones from getUpdatable and the constructor, is printed and
	    // rewrapped with the deployment name and new file in the message.
	    try {
	    EJBJarDeployment newDeployment = null;
	    EJBDeploymentImpl old = (EJBDeploymentImpl) getUpdatable(deploymentName);
	    newDeployment = new EJBJarDeployment(deploymentName, newFile, old);
	    update((UpdatableDeployment) old, newDeployment);
	    } catch (Throwable t) {
		t.printStackTrace();
		throw new DeploymentException("Error updating " +
					      deploymentName + " from " +
					      newFile, t);
	    }
	}

    public synchronized void
	update(String deploymentName, URL newURL)
	    throws DeploymentException
	{
	    EJBDeploymentImpl old = (EJBDeploymentImpl) getUpdatable(deploymentName);
	    EJBJarDeployment newDeployment = 
		new EJBJarDeployment(deploymentName, newURL, old);
	    update((UpdatableDeployment) old, newDeployment);
	}

    /**
     * The stored source chooses the overload: a File source reloads from the file and a URL source
     * from the URL, so the same location is re-read; any other source type is rejected.
     */
    public synchronized void
	update(String name)
	    throws DeploymentException
	{
	    UpdatableDeployment old = getUpdatable(name);
	    Object source = ((EJBDeployment)old).getSource();
	    if (source instanceof File) {
		update(name, (File) source);
	    } else if (source instanceof URL) {
		update(name, (URL) source);
	    } else {
		throw new DeploymentException("Unknown source for " + 
					      name + ": " + source);
	    }
	}

    /**
     * The new deployment is deployed first, and the old one is told to update only if that
     * succeeds; a failure in either step throws before the map is touched, so the old entry stays
     * registered. If the old one was not deployed, the new one is stored without being deployed.
     */
    private void
	update(UpdatableDeployment old, UpdatableDeployment newDeployment)
	    throws DeploymentException
	{
	    String name = ((EJBDeployment) old).getName();
	    if (((EJBDeployment) old).isDeployed()) {
		try {
		    ((EJBDeployment) newDeployment).deploy();
		} catch (Exception e) {
		    throw new DeploymentException("Exception redeploying " +
						  name, e);
		}
		try {
		    old.update();
		} catch (Throwable t) {
		    t.printStackTrace();
		    String message = "Error updating EJB Deployment " + 
			((EJBDeployment)old).getName() + 
			". You may want to shutdown the server and restart the server.";
		    throw new DeploymentException(message, t);
		}
	    }
	    // Only replace the old deployment after we redeploy
	    // so that if redeployment fails, the old deployment is untouched.
	    deployments.put(((EJBDeployment) newDeployment).getName(), newDeployment);
	}

    public synchronized void
	undeploy(String deploymentName)
	    throws DeploymentException
	{
	    // undeploy runs before removal, so if it throws, the entry stays in the map and no
	    // listener is notified.
	    EJBDeployment old = getDeployment(deploymentName);
	    if (old == null) throw new DeploymentException("EJB home: '" + 
							    deploymentName + 
							    "' does not exist");
	    old.undeploy();
	    silentRemove(deploymentName);
	    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
		((EJBDeploymentListener) i.next()).notifyUndeployed(old);
	    }
	}

    public EJBDeployment[]
	getDeployments()
	{
	    Map infos = getAll();
	    // Locks the map itself rather than the manager while copying, and returns an array
	    // snapshot that later registry changes do not affect.
	    synchronized (infos) {
		Collection c = infos.values();
		return (EJBDeployment[]) c.toArray(new EJBDeployment[c.size()]);
	    }
	}

    public EJBDeploymentInfo[]
	getDeploymentInfos()
	{
	    // Each entry becomes an immutable InfoImpl with its status turned into text; for example,
	    // two deployments with statuses 1 and -1 give an array of two holding "Deployed" and
	    // "Undeployed".
	    Map infos = getAll();
	    synchronized (infos) {
		Collection c = infos.values();
		EJBDeploymentInfo[] ret = new EJBDeploymentInfo[c.size()];
		int j = 0;
		for (Iterator i = c.iterator(); i.hasNext(); j++) {
		    EJBDeployment impl = (EJBDeployment) i.next();
		    String name = impl.getName();
		    String status = statusToString(impl.getStatus());
		    String sourceInfo = impl.getSourceInfo();
		    ret[j] = new InfoImpl(name, status, sourceInfo);
		}
		return ret;
	    }
	}

    /**
     * Each unit is tried in turn and a failure is only logged, so one failing unit does not stop
     * the rest; the map entries are left in place.
     */
    public void
	undeployAll()
	{
	    Iterator it=getAll().values().iterator();
	    while (it.hasNext()) {
		weblogic.ejb.common.EJBDeployment d = 
		    (weblogic.ejb.common.EJBDeployment)it.next();

		log.info("Undeploying unit : " + d.getName() + " ..........");
		try{
                       d.undeploy();
		}catch(Exception ae){
		   log.info("Could not undeploy unit : " + d.getName()+" due to error : "+ae.getMessage());	
		}
	    }
	}
    
    /**
     * Plain value holder copying the three strings at creation, so it does not follow later status
     * changes.
     */
    private static class InfoImpl
	implements EJBDeploymentInfo
    {
	String name, status, source;
	InfoImpl(String name,
		 String status,
		 String source)
	{
	    this.name = name;
	    this.status = status;
	    this.source = source;
	}
	public String getName()	{return name;}
	public String getStatus() { return status; }
	public String getSourceInfo() { return source; }
    }

    /**
     *
     * Returns the temporary deployment directory
     *
     */
    static File
	getTempDir()
	{
	    // Goes through getEJBManager, so the first call may construct the manager and run its
	    // whole start-up sequence.
	    return getEJBManager().tempDir;
	}

    /**
     * The temporary deployment directory
     */
    private File tempDir;

    /**
     * Create a temporary directory, for deployment use, or clean
     * the existing one.
     */
    private void
	initializeTempDir() throws ConfigurationException
	{
	    String tempDirName = null;
	    try {
		// Only the first value of the property is used as the directory path; a failure reading it
		// becomes a ConfigurationException, which makes the constructor log and stop.
		tempDirName = ejbTempDirProp.getStringValue(0);
		tempDir  = new File(tempDirName);
	    }
	    catch (Exception ex)
	    {
		throw new ConfigurationException(
				 "Unable to create a tmp ejb directory: "+
				 "Can't create deployment directory at that location: "+
				 StackTraceUtils.throwable2StackTrace(ex));
	    }
	    
	    String errorMsg = "unable to create a tmp directory : " + tempDir;

	    try {
		// An existing directory is emptied, a non-directory at the path is refused, and a missing
		// one is created with mkdir, which makes only the last path level.
		if (tempDir.exists()) {
		    if (tempDir.isDirectory()) {
			recursiveDelete(tempDir);
		    } else {
		       throw new ConfigurationError(errorMsg + ". " + tempDir + 
					   "exists and is not a directory." + 
					   "Please delete it and restart the server");
	            }

		} else {
		    if (!tempDir.mkdir()) {
			throw new ConfigurationError(errorMsg);
		    }
		}
	    } catch (SecurityException e) {
		// A security manager denying file access is logged here before being rethrown as a
		// configuration error.
		log.error(errorMsg + " due to a security exception: " + e);
		throw new ConfigurationError(e);
	    }
	}

    /**
     * Only plain files are deleted; directories, including the root passed in, remain as empty
     * directory trees. A directory whose listing returns null is skipped with a warning, and files
     * that cannot be deleted are logged and left in place.
     */
    private void
	recursiveDelete(File dir)
	{
	    if (dir.isDirectory()) {
		String[] stuff = dir.list();
		if (stuff == null) {
		    log.warning("Unable to read temporary directory " + dir +
				".  This directory will not be cleaned.");
		    return;
		} else {
		    for (int i = 0; i < stuff.length; i++) {
			recursiveDelete(new File(dir, stuff[i]));
		    }
		}
	    } else {
		if (!dir.delete()) {
		    log.warning("Unable to delete " + dir +
				" from temporary deployment directory.");
		}
	    }
	}

    /**
     * Bind an instance of this EJBManager instance to the JNDI tree
     */
    private void
	bindToJNDI() throws NamingException
	{
	    // Bindings are kept local to this server rather than replicated, and intermediate contexts
	    // in the dotted name are created on demand.
	    Environment env = new Environment();
	    env.setReplicateBindings(false);
	    env.setCreateIntermediateContexts(true);

	    Context ic = env.getInitialContext();
	    // bind this EJBManager to a context in the tree
	    ic.bind("weblogic.ejb.EJBManager", this);
	}

    /**
     * Three license file lookups are tried in turn, each reached only if the previous one threw
     * LicenseException; false comes back only when all three fail, after an error is logged.
     */
    private boolean checkLicensing()
	{
	    try {
		ServerUtil.findFile("WebLogic" + T3Srvr.logSuffix()).checkAccess(0, T3Srvr.logVal());
	    } catch (LicenseException e) {
		try {
		    ServerUtil.findFile("Tengah" +
					T3Srvr.logSuffix()).checkAccess(0,
									T3Srvr.logVal());
		} catch (LicenseException e1) {
		    try {
			ServerUtil.findFile("eventKona" +
					    T3Srvr.logSuffix()).checkAccess(0,
								   T3Srvr.logVal());
		    } catch (LicenseException e2) {
			log.error("*************** License Exception *****************"+EOL
+"*****Attempting to deploy EJBs when not licensed**:"+EOL
+"         Please contact sales@vendor.example         "+EOL+EOL
			);
			return false;
		    }
		}
	    }
	    return true;
	}

    private void
	deployBeans(String[] deploymentNames)
	{
	    // An empty list skips both the license check and deployment, but the bean count below
	    // still runs over whatever is already registered.
	    if (deploymentNames.length > 0) {
		if (checkLicensing()) {
		    log.info("Enterprise JavaBeans initializing");

		    // Each entry fails on its own: the error is logged with a cause-specific message and
		    // the loop continues with the next entry.
		    for (int i = 0; i < deploymentNames.length; i++) {
			String deploymentFile = deploymentNames[i].trim();
			try {
			    deploy(deploymentFile, new File(deploymentFile));
			} catch (DeploymentException de) {
			    // Print error or at least record the exception and
			    // keep going
			    String errorMsg = deploymentErrorMessage(deploymentFile, de);
			    log.error(errorMsg, de);
			}
		    }
		}
	    }
	    // Counts beans across every registered deployment, successful or not; for example, two
	    // jars holding three beans, one of which failed, log "2 EJB jar files loaded, containing 3
	    // EJBs" and "2 deployed, 1 failed to deploy."
	    EJBDeployment[] deployments = this.getDeployments();
	    int loadedBeans = 0;
	    int failedBeans = 0;
	    for (int d = 0; d < deployments.length; d++) {
		for (Iterator i = ((EJBDeploymentImpl) deployments[d]).
			 getBeanInfos().values().iterator();
		     i.hasNext(); ) {
		    if (((BeanInfo) i.next()).isDeployed()) {
			loadedBeans++;
		    } else {
			failedBeans++;
		    }
		}
	    }
	    log.info(deployments.length + " EJB jar files loaded, containing "+(loadedBeans + failedBeans)+" EJBs");
	    log.info(loadedBeans + " deployed, " + failedBeans + " failed to deploy.");
	}

    private void bindDataSources()
	{
		 // Create a Context object.
		 Context ctx = null;
		 try {
			 // Uses the same non-replicating, intermediate-context-creating settings as
			 // bindToJNDI, set through raw environment keys instead of the Environment helper.
			 Hashtable options = new Hashtable();
			 options.put(Context.INITIAL_CONTEXT_FACTORY,
				 "weblogic.jndi.WLInitialContextFactory");
			 options.put("weblogic.jndi.createIntermediateContexts", "true");
			 options.put("weblogic.jndi.replicateBindings", "false");
			 ctx = new InitialContext(options);
		 }
		 catch (Exception e) {
			 log.error("Cannot intialize Mail Session resources because could not get JNDI context: "+e.toString());
			 return;
		 }
		 // now that we have the JNDI context, we will create JNDI names
		 // for all the mail session properties we may be given.
		 // The property value is a hashtable of properties that set up the
		 // mail session.
		 Enumeration keys = mailResourceProp.keys();
		 // Each key is handled on its own, so a parse, session or binding failure for one name is
		 // logged and the loop moves to the next.
		 while (keys.hasMoreElements()) {
			 String resName = (String)keys.nextElement();
			 String resValue = mailResourceProp.getValue(resName);

			 // convert the resValue string into a Properties hashtable
			 Properties properties = new Properties();
			 // A null value leaves the properties empty, so the session is created with defaults.
			 if (resValue!=null)
			 TypeConversionUtils.stringToDictionary(resValue,properties);
			 // create a mail session and bind it to the JNDI name given by the
			 // key
			 Session lSession = null;
			 try {
				 // The null second argument creates the session without an Authenticator.
				 lSession = Session.getInstance(properties, null);
			 }
			 catch (Exception ne) {
				 log.error("Error received when trying to create a mail session", ne);
			 }
			 try {
			 // When session creation threw above, this branch logs a second error for the same
			 // name instead of binding.
			 if (lSession != null) {
				 ctx.bind(resName, lSession);
				 log.info("Bound mail session to JNDI name "+"\""+resName+"\"");
			 } else {
				 log.error("Unable to create a mail session to bind to JNDI Name "
				 + resName);
			 }
			 }
			 catch (NamingException ne) {
				 log.error("Could not bind a mail session to JNDI name " +resName+" "+ne.toString());
			 }
			 }
        }

    /**
     * Returns zero for an empty map, otherwise the number of entries whose status differs from 1.
     */
    private int getNumDeployments(Map localDeployments)
    {
        int numDeployments = 0;
        
        if (localDeployments.size() > 0) {
            for (Iterator i = localDeployments.values().iterator(); i.hasNext();) {
                // status 1 is "Deployed"
                if (((EJBDeployment) i.next()).getStatus() != 1) {
                    numDeployments++;
                }
            }
        }

        return numDeployments;

    }

    private UpdatableDeployment
	getUpdatable(String deploymentName)
	    throws DeploymentException
	{
	    // Fails for an unknown name and for an entry that does not implement UpdatableDeployment,
	    // so the update methods can cast without further checks.
	    EJBDeployment old = getDeployment(deploymentName);
	    if (old == null) {
		throw new DeploymentException("No EJB Deployment named \"" +
					      deploymentName + 
					      "\" was found.");
	    } else if (!(old instanceof UpdatableDeployment)) {
		throw new DeploymentException("Deployment " + deploymentName + 
					      " is not updatable");
	    }
	    return (UpdatableDeployment) old;
	}
    
    /**
     * Maps the status codes used by EJBDeployment: -1 gives "Undeployed", 0 gives "Error", 1 gives
     * "Deployed", and any other value gives "Invalid Status".
     */
    private static String
	statusToString(int status)
	{
	    switch (status) {
	    case -1: return "Undeployed";
	    case 0:  return "Error";
	    case 1:  return "Deployed";
	    default: return "Invalid Status";
	    }
	}

    private String
	deploymentErrorMessage(String deploymentFile, DeploymentException de)
	{
	    String errorMsg = "Could not deploy: '" + deploymentFile + "'";
	    // Chooses the text from the type of the wrapped detail exception; for example, a missing
	    // file from deploy(String, File) gives "Could not deploy: 'x': File not found", and any
	    // unmatched cause falls back to the general list of likely reasons.
	    if (de.detail instanceof NameAlreadyBoundException) {
		errorMsg+=": JNDI name in use"+EOL;
	    } else if (de.detail instanceof FileNotFoundException) {
		errorMsg+=": File not found"+EOL;
	    } else if (de.detail instanceof ClassNotFoundException ||
		       de.detail instanceof NoClassDefFoundError) {
		errorMsg+=EOL+"  A class that the bean or interface classes depend on" + EOL +
		    
		    "  is not in the EJB jar file or the classpath"+EOL;
	    } else if (de.detail instanceof JarLoadException) {
		errorMsg+=": file is not a valid jar file, or does not"+EOL+
		    " contain a valid bean"+EOL;
	    } else {
		errorMsg+=EOL+
		"Possible reasons include: "+EOL+ 
		"1. The bean or an interface class has been modified but"+EOL+
		"   the deployment descriptor has not been updated"+EOL+
		"2. The database mappings in the deployment descriptor do not"+EOL+
		"   match the database definition"+EOL+
		"3. The jar file is not a valid jar file"+EOL+ 
		"4. The jar file does not contain a valid bean";
       }
	    return errorMsg;
	}
}
