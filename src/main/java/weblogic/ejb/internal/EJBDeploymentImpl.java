package weblogic.ejb.internal;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.zip.ZipFile;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.common.EJBDeployment;
import weblogic.ejb.common.UpdatableDeployment;
import weblogic.ejb.pstore.ExtendedPersistentStore;
import weblogic.ejb.utils.StubUtils;
import weblogic.jndi.Environment;
import weblogic.logging.LogOutputStream;
import weblogic.utils.PlatformConstants;

/**
 * This class represents a set of EJBs.
 * It is responsible for deploying one or more beans to the system.
 * After creation, you must call <code>deploy</code> to deploy the beans
 * or <code>undeploy</code> to undeploy the beans.
 */
public abstract class EJBDeploymentImpl implements EJBDeployment, PlatformConstants {
    private static final boolean debug = false;
    private static final String NAME_PREFIX = "EJB_deployment_";
    private static int nameIdx;
    private static Date timestamp;

    /**
     * if this is the first time we've deployed (true) or the deployment
     * has already been deployed before (false)
     */
    private boolean neverDeployed = true;

    //
    // info for each of the beans in the deployment
    // maps bean JNDI names to each bean's info (BeanInfo)
    // A given deployment will have one or more beans
    //
    private Map beanInfos;
    /**
     * the list of security roles for the deployment
     */
    private Collection securityRoles;
    private ClassLoader classLoader;
    // -1 undeployed, 0 failed, 1 deployed
    private int status = -1;
    /**
     * Error that occurred if deployment failed.
     * Only set if status is 0 (failed).
     */
    private Throwable error;
    /**
     * where the deploment's log messages go
     */
    private LogOutputStream log;
    private String name;
    private Object source;

    /**
     * Create an EJBDeploment from a file, URL, or jar.
     * Does not deploy, just creates the EJBDeployment.
     * EJBs must be deployed separately by calling deploy.
     *
     * @param name name of the deployment
     * @param source the deployment souce, either a File, a URL, or a jar.
     * @exception DeploymentException
     */
    public EJBDeploymentImpl(String name, Object source) throws DeploymentException {
        // Passes a default log so the three-argument constructor always starts with a non-null
        // stream.
        this(name, source, new LogOutputStream("EJB Deployment"));
    }

    /**
     * Create an EJBDeploment from a file, URL, or jar.
     * Does not deploy, just creates the EJBDeployment.
     * EJBs must be deployed separately by calling deploy.
     *
     * @param name name of the deployment
     * @param source the deployment souce, either a File, a URL, or a jar.
     * @param log the log which this deployment writes diagnostic messages to.
     * @exception DeploymentException
     */
    public EJBDeploymentImpl(String name, Object source, LogOutputStream log) throws DeploymentException {
        // Any failure here, including a null or unsupported source in setup, surfaces as a
        // DeploymentException that names the requested name and source.
        try {
            if (log == null)
                log = new LogOutputStream("EJB Deployment");
            // The log is assigned before setup runs, so subclass setup code can already write to
            // it.
            this.log = log;
            beanInfos = new HashMap();
            // Both fields are set before setup because subclasses read the source and the
            // requested name through getSource and getName inside setup.
            this.name = name; this.source = source;
            // The name returned by setup replaces the requested one; a subclass may derive it when
            // the caller passed null.
            this.name = setup();
            if (this.name == null)
                throw new DeploymentException("deployment name is null");

            // The log was defaulted above, so this return is always taken and the name-based log
            // below is never created.
            if (log != null)
                return;

            String logName = this.name + " EJB Deployment";
            this.log = new LogOutputStream(logName);
        } catch (Throwable e) {
            throw new DeploymentException("Problem creating deployment " + name + " from " + source, e);
        }
    }

    /** @return the deployment's name */
    public String getName() { return this.name; }

    /**
     * If the deployment has failed (status is 0),
     * returns the throwable object that is the cause of the failure.
     */
    public Throwable getError() {
        return error;
    }

    /** @return the deployment's source */
    public Object getSource() { return source; }

    /** @return a textual description of deployment's source */
    public String getSourceInfo() { return source.toString(); }

    /**
     * @return true if the deployment is currently deployed (status greater than 0)
     */
    public boolean isDeployed() {
        // Both 0 (failed) and -1 (undeployed) count as not deployed, so a failed deployment can be
        // deployed again.
        if (getStatus() <= 0)
            return false;
        return true;
    }

    /**
     * Returns the deployment's status, which will be one of the following:
     * <br>-1 undeployed
     * <br>0 failed
     * <br>1 deployed
     *
     */
    public int getStatus() {
	return status;
    }

    /**
     * @return the JNDI names of all the beans in the deployment
     */
    public String[] getEJBJndiNames(){
	// Locks the map while the names are copied; the array is sized from the count taken under the
	// same lock.
	synchronized(beanInfos){
	    int i=0;
	    String[] jndiNames= new String[beanInfos.size()];
	    Iterator iter = beanInfos.values().iterator();
	    while(iter.hasNext()){
		BeanInfo beanInfo = (BeanInfo)iter.next();
		jndiNames[i++]=beanInfo.getBeanJNDIName().toString();
	    }
	    return jndiNames;
	}
    }

    protected Map getBeanInfos(){
	return beanInfos;
    }

    /**
     *
     * @return the deployment's security roles
     */
    protected Collection getSecurityRoles(){
	return securityRoles;
    }

    protected void setSecurityRoles(Collection securityRoles){
	this.securityRoles = securityRoles;
    }

    /**
     * @return the deployment's class loader
     */
    protected ClassLoader getClassLoader(){
	return classLoader;
    }

    protected void setClassLoader(ClassLoader classLoader){
	this.classLoader = classLoader;
    }

    /**
     * Only deployments that implement UpdatableDeployment may change their source after
     * construction.
     */
    protected void setSource(Object source) throws DeploymentException {
        if (!(this instanceof UpdatableDeployment))
            throw new DeploymentException("not updatable");
        this.source = source;
    }

    /**
    * Return the time the deployment changed its state.
     */
    public Date getTimestamp() { return timestamp; }

    /**
     * Return the log
     */
    protected LogOutputStream getLog() { return log; }

    /**
     * The timestamp is static, so every deployment shares one value and reports the last state
     * change of any deployment.
     */
    protected void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /** @return the time the deployment changed its state. */
    public Date getDeployTime() { return timestamp; }

    /**
     * @return true if the deployment is updatable (it implements UpdatableDeployment).
     */
    public boolean isUpdatable() {
        return this instanceof UpdatableDeployment;
    }

    /**
     * deploy EJBs in deployment
     */
    public synchronized void deploy() throws DeploymentException {
        deploy(false);
    }

    /**
     * The already-deployed check and the deploy run under the instance lock, so two concurrent
     * deploys cannot both bind the beans.
     */
    public synchronized void deploy(boolean rebind) throws DeploymentException {
        if (isDeployed())
	    throw new DeploymentException("deployment " + name + " is already deployed");

        try {
            // Status becomes 1 only if deployBeans returns; a failure there has already set status
            // 0 through setError.
            deployBeans(rebind);
	    setStatus(1);
	} catch (weblogic.utils.AssertionError ae) {
	    throw new DeploymentException("deployment " + name + " failed to deploy", ae);
	}
    }

    /**
     * undeploy EJBs in deployment
     */
    public synchronized void undeploy() throws DeploymentException {
        try {
            if (!isDeployed())
                throw new DeploymentException("Deployment " + name + " is not deployed");

            // Subclass cleanup runs first; if it throws, no bean is unbound and the status stays
            // deployed.
            cleanup();
	    Iterator iter = beanInfos.values().iterator();
            while (iter.hasNext()) {
                BeanInfo beanInfo = (BeanInfo) iter.next();
                undeployBeanInfo(beanInfo);
                // Removes the entry through the iterator while iterating over the map's values
                // view.
                iter.remove();
                log.info("EJB home interface: '" +  beanInfo.getHomeInterfaceName() +
                         "' bound to the JNDI name: '" + beanInfo.getBeanJNDIName() + "' undeployed");
            }
            // Marks the deployment undeployed and clears any earlier error.
            setStatus(-1);
        } catch (NamingException ne) {
            throw new DeploymentException("error undeploying " + this, ne);
        }
    }

    /**
     * deploy all the beans in the deployment
     */
    protected void deployBeans(boolean rebind) throws DeploymentException {
	Set deployedInfos = new HashSet();
	if (status == 0)
	    setStatus(-1);
	try {
	    Iterator iter = beanInfos.values().iterator();
	    while (iter.hasNext()) {
		BeanInfo beanInfo = (BeanInfo)iter.next();
		// The deployed flag is reset first, so a bean whose home setup fails stays marked not
		// deployed.
		beanInfo.setDeployed(false);
		try {
		    try {
			setupBeanHome(beanInfo);
			beanInfo.setDeployed(true);
		    } catch (DeploymentException de){
			setError(de);
			throw de;
		    }
		    // The bean is recorded only after a successful bind so rollback unbinds just what
		    // was bound.
		    bindBeanInJNDI(beanInfo, rebind);
		    deployedInfos.add(beanInfo);
		} catch (NamingException ne) {
		    DeploymentException de = new DeploymentException("Problem binding bean into JNDI tree", ne);
		    setError(de);
		    throw de;
		}
		log.info("EJB home interface: '" + beanInfo.getHomeInterfaceName() +
			 "' deployed bound to the JNDI name: '" + beanInfo.getBeanJNDIName() + "'");
	    }
	} finally {
	    // Status 0 here comes from a bind failure in this call, because an earlier failure is
	    // cleared above and setError is the only place that sets it.
	    if (status == 0) {
		try {
		    Iterator iter = deployedInfos.iterator();
		    while (iter.hasNext()) {
			BeanInfo beanInfo = (BeanInfo) iter.next();
			unbindBeanInJNDI(beanInfo);
		    }
		} catch (Exception e) {
		    log.error("error recovering from previous deployment failure", e);
		}
		// Rethrows the stored error after the rollback; an unbind failure is only logged so that
		// it does not hide the first error.
		throw (DeploymentException) error;
	    }
	}
    }

    /**
     * Purges the persistent store for stateful session beans on deployment.
     * Does nothing for other beans.
     */
    protected void purgeSFSBStore(BeanInfo beanInfo) throws DeploymentException {
	if (beanInfo == null) return;
	// Assumes the bean home is set; a bean whose home setup failed would reach this cast with no
	// home.
	if (!((EJBHomeImpl)beanInfo.getBeanHome()).isStatefulSessionBean()) return;
        ExtendedPersistentStore pstore = (ExtendedPersistentStore) ((EJBHomeImpl)beanInfo.getBeanHome()).getEJBStore();
        try {
            pstore.purge();
        } catch (Exception e) {
	    // don't throw an exception here, just log it
	    log.error("Unable to purge stateful session persistent store for " + beanInfo.getHomeInterfaceName(), e);
	    return;
        }
    }
					

    /**
     * for each EJB in the deployment
     * @param environment the environment to add the JNDI properties to
     * @return the environment with the JNDI env properties added
     */
    protected Environment updateEnvironment(Environment environment, BeanInfo info)
        throws DeploymentException {
        return environment;
    }

    /**
     * Sets the error and marks the deployment as failed (status 0),
     * works with <code>getError</code>
     */
    protected void setError(Throwable t) {
	error = t;
	// Setting an error always moves the deployment to status 0 (failed).
	status = 0;
    }

    /**
     * Set the deployment's status to <code>status</code>.
     * @param status must be one of these values:
     * <br>-1 undeployed
     * <br>0 failed
     * <br>1 deployed
     */
    protected void setStatus(int status) {
	this.status = status;
	timestamp = new Date();
	// A status other than failed drops any stored error, so getError is null once a deployment
	// succeeds or is undeployed.
	if (status != 0)
	    error = null;
    }

    /**
     * Setup the deployment for future deployment
     * Creates a name for the deployment from the deployement
     * source.
     * @return the name of the deployment
     */
    protected abstract String setup() throws DeploymentException;

    /**
     * cleanup the deployment
     */
    protected void cleanup() throws DeploymentException {
    }

    /**
     * Creates the  beans home
     */
    private  EJBHomeImpl createBeanHome(BeanInfo beanInfo) throws DeploymentException {
        Object homeObj = null;
        String jndiName = beanInfo.getBeanJNDIName().toString();
        try {
	    // Beans.instantiate loads the generated home class through the deployment's own class
	    // loader.
	    return (EJBHomeImpl)Beans.instantiate(classLoader, beanInfo.getBeanHomeClassName());
        } catch (ClassNotFoundException nfe) {
            log.error("trying to create the home for " + jndiName , nfe);

            // A custom home named in the descriptor gets a separate message, since the EJB
            // compiler does not generate it.
            if (beanInfo.customHome()){
                throw new DeploymentException("Custom home class '" + beanInfo.getBeanHomeClassName()
                    + "' specified in the deployment descriptor for: '" + beanInfo.getBeanClassName() + "' "
                    + "was not found.");
            } else {
                throw new DeploymentException("Home class: '" + beanInfo.getBeanHomeClassName() + "' was not "
                    + "found; please run the EJB compiler ejbc and put the generated classes in the classpath "
                    + "or in a deployable jar file.");
            }
        } catch (NoClassDefFoundError ncdfe){
            throw new DeploymentException("Could not find all the support classes needed for EJB deployment:"
                                          + EOL + ncdfe);
	} catch (IOException ioe){
	    throw new DeploymentException("Could not load all of the support classes needed for EJB deployment"
					  + EOL + ioe);
	}
    }

    /**
     * Sets up the beans home object for execution
     */
    private  void setupBeanHome(BeanInfo beanInfo) throws DeploymentException {

        EJBHomeImpl beanHome = createBeanHome(beanInfo);

        beanInfo.setBeanHome(beanHome);

        // Assumes the source jar is a ZipFile, because the cast fails for any other type.
        File sourceJarFile = new File(((ZipFile)(beanInfo.getSourceJarFile())).getName());

        beanHome.setSourceJarFileName(((ZipFile)(beanInfo.getSourceJarFile())).getName());
        try {
            beanHome.setup(log, classLoader, beanInfo.getBeanDescriptor(), securityRoles);
            beanHome.getMO().setDeploymentUnit(this);

        } catch (DeploymentException de) {
	    throw de;
	}
	// The stateful session store is purged only once per deployment object, on the first bean that
	// completes home setup.
	if (neverDeployed) {
	    purgeSFSBStore(beanInfo);
	    neverDeployed = false;
	}
    }


    private void bindBeanInJNDI(BeanInfo bi)
        throws NamingException, DeploymentException {
	bindBeanInJNDI(bi, false);
    }

    private void bindBeanInJNDI(BeanInfo bi, boolean rebind)
        throws NamingException, DeploymentException {

	// create intermediate contexts when binding
        Environment env = new Environment();
        env.setCreateIntermediateContexts(true);

	// restrict replication if clients will always be local
        env = updateEnvironment(env, bi);
	// When every client runs in the same server, the home binding is not replicated to other
	// servers.
	if(bi!=null && bi.getClientsInSameServer())
	    env.setReplicateBindings(false);
	Context ctx = env.getInitialContext();

        Object ref = bi.getBeanHome();
        try {
            // Unless the descriptor asks for call-by-reference, a stub is bound instead of the
            // home object itself.
            if (!bi.getBeanDescriptor().getCallByReference())
            ref = StubUtils.getStubForObject(ref);
        } catch (IllegalValueException ive) {
            throw new weblogic.utils.AssertionError(ive);
        }
        // A rebind replaces an existing name during redeployment; a plain bind fails if the name
        // is already taken.
        if (rebind)
            ctx.rebind(bi.getBeanJNDIName(), ref);
        else
	    ctx.bind(bi.getBeanJNDIName(), ref);

	// Bind mapping from Interface Name to JNDI Name
	env.setReplicateBindings(false);
	Context homesCtx = env.getInitialContext();
	try {
	    String mungedName = getMungedName(bi);
	    // Maps the home interface name to the JNDI name, for example "a.b.FooHome" becomes
	    // "weblogic.ejb.homes.a_b_FooHome".
	    homesCtx.bind("weblogic.ejb.homes." + mungedName, 
			  bi.getBeanJNDIName().toString());
	} catch (Exception ex) {
	    // failures binding the interface name mapping are ignored
	}
    }

    private void unbindBeanInJNDI(BeanInfo beanInfo) throws NamingException {
        Environment environment = new Environment();

	// restrict replication if clients will always be local
	if (beanInfo != null && beanInfo.getClientsInSameServer())
	    environment.setReplicateBindings(false);

	// First, unbind BeanName =&gt; Bean
	Context ctx = environment.getInitialContext();
        // Unlike the bind path, this lookup gets no JNDI properties from updateEnvironment.
        ctx.unbind(beanInfo.getBeanJNDIName());

	// Next, unbind homeInterfaceName =&gt; BeanName
	environment.setReplicateBindings(false);
	Context homesCtx = environment.getInitialContext();
	String mungedName = "<uninitialized>";
	try {
	    mungedName = getMungedName(beanInfo);
	    homesCtx.unbind("weblogic.ejb.homes." + mungedName);
	} catch (NamingException ne) {
	    // A NamingException from the mapping unbind goes to the caller, while any other failure is
	    // only logged.
	    throw ne;
	} catch (Exception ex) {
	    this.getLog().error("error unbinding " + mungedName + " from the JNDI tree.", ex);
	}
    }

    /**
     * Replaces each '.' with '_' so the interface name forms one JNDI component, for example "x.Y"
     * becomes "x_Y".
     */
    private String getMungedName(BeanInfo beanInfo) {
	char chars[] = beanInfo.getHomeInterfaceName().toCharArray();
	for (int i=0; i < chars.length; i++)
	    if (chars[i] == '.')
		chars[i] = '_';
	return new String(chars);
    }



    private void undeployBeanInfo(BeanInfo beanInfo)
        throws NamingException, DeploymentException {

        // unregister the bean's home from the JNDI tree
        unbindBeanInJNDI(beanInfo);

	// clean up the EJB Home
        EJBHomeImpl home = (EJBHomeImpl) beanInfo.getBeanHome();
	// The home is undeployed only after its JNDI names are removed, so no new lookup reaches a
	// home that is being torn down.
	home.undeploy();
    }

    public String toString() {
        return this.getClass().getName() + " <" + getSourceInfo() + ">";
    }
}
