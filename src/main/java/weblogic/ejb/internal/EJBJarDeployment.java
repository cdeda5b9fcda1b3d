package weblogic.ejb.internal;

import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipFile;

import weblogic.Server;
import weblogic.boot.ServerClassLoader;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.common.UpdatableDeployment;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.jndi.Environment;
import weblogic.logging.LogOutputStream;
import weblogic.utils.Debug;
import weblogic.utils.FileUtils;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.io.TempFile;
import weblogic.utils.jar.JarFile;
import weblogic.utils.jar.JarUtils;
import weblogic.utils.jars.JarFileObject;

/**
 * An EJB deployment built from a jar, a directory, or a URL, always copied into a temporary jar
 * before loading.
 */
class EJBJarDeployment extends EJBDeploymentImpl implements UpdatableDeployment {
    private static final boolean debug = false;
    private static final boolean verbose = false;
    private static final String DEPLOYMENT_NAME = "WebLogic-EJB-Deployment-Name";
    /** the url passed to us that we're deploying */
    private URL url;
    /** jar file where information about ejbs is stored */
    private JarFile jar;
    private File tempFile;
    private boolean isRedeployment = false;

    /**
     * Creates a deployment from a url. Does <b>not</b> deploy the beans in
     * the jar.  To do so you must subsequently call the <code>deploy</code>
     * method.
     *
     * @param name deployment name
     * @param url deployment url
     * @exception DeploymentException
     */

    public EJBJarDeployment(String name, URL url) throws DeploymentException {
        this(name, url, null);
    }

    public EJBJarDeployment(String name, URL url, EJBDeploymentImpl prevJarDeployment) throws DeploymentException {
	// The superclass constructor calls setup, and setup fills the url and jar fields before this
	// constructor body runs.
	super(name, url, new LogOutputStream("EJB JAR deployment, url: " + url));
	if (prevJarDeployment != null) checkRedeployment(prevJarDeployment);
    }

    /**
     * Creates a deployment from a file. Does <b>not</b> deploy the beans in
     * the jar.  To do so you must subsequently call the <code>deploy</code>
     * method.
     *
     * @param name deployment name
     * @param file deployment file
     * @exception DeploymentException
     */
    public EJBJarDeployment(String name, File file) throws DeploymentException {
        this(name, file, null);
    }

    public EJBJarDeployment(String name, File file, EJBDeploymentImpl prevJarDeployment) throws DeploymentException {
	super(name, file, new LogOutputStream("EJB JAR deployment " + name));
	if (prevJarDeployment != null) checkRedeployment(prevJarDeployment);
    }
    
    private void checkRedeployment(EJBDeploymentImpl prevJarDeployment) throws DeploymentException {
	try { 
	    // The flag is set before the check, so deploy still rebinds even when the check throws.
	    isRedeployment = true;
	    ((EJBJarLoader)getClassLoader()).checkAgainstPreviousLoader((EJBJarLoader)prevJarDeployment.getClassLoader());
	} catch (Throwable t) {
	    throw new DeploymentException("Problem creating deployment " + getName() + " from " + getSource(), t);
	}
    }

    public URL getURL() {
        return url;
    }

    /** @return a textual description of deployment's source */
    public String getSourceInfo() { return "EJB JAR deployment " + url; }


    /**
     * Setup the deployment for future deployment
     * Creates a name for the deployment from the deployement
     * source.
     * @return the name of the deployment
     */
    protected String setup() throws DeploymentException  {
        Object source = getSource();

	// Supports only File, URL and JarFile sources; a null source fails at getClass and is wrapped
	// by the superclass constructor.
	if (source instanceof File)  {
	    return setup((File)source);
	} else if (source instanceof URL) {
            return setup((URL)source);
	} else if (source instanceof JarFile) {
	    return setup((JarFile)source);
	} else {
            throw new DeploymentException("Invalid EJB JAR source type: " + source.getClass());
        }
    }

    /**
     * Setup the deployment for future deployment
     * Creates a name for the deployment from the deployement
     * source.
     * @param file deplayment file
     * @return the name of the deployment
     */
    private String setup(File file) throws DeploymentException {
        if (!file.exists())
            throw new DeploymentException("EJB JAR " + file + " not found");

	return setup(initializeJarFile(file));
    }

    /**
     * Setup the deployment for future deployment
     * Creates a name for the deployment from the deployement
     * source.
     * @param url deployment url
     * @return the name of the deployment
     */
    private String setup(URL url) throws DeploymentException {
	// The url is stored before the null check, so a null URL is recorded as null and then
	// rejected.
	this.url = url;
        if (url == null)
            throw new DeploymentException("Null URL for EJB JAR deployment");
	return setup(initializeJarFile(url));
    }

    private String setup(JarFile jarFile) throws DeploymentException  {
	if (jarFile == null)
	    throw new DeploymentException("Null EJB JAR file");
	this.jar = jarFile;
        // if we build it from a file, set the url from the jar's file name
        if (url == null) {
            url = fileToURL(new File(jar.getName()));
        }
        String deploymentName = getName();
        try {
	    // Name precedence: an explicit name, then the manifest attribute, then the jar's file
	    // name.
	    if (deploymentName == null)
		deploymentName =
		    jarFile.getManifest().getMainAttributes().getValue(DEPLOYMENT_NAME);
	    if (deploymentName == null)
		deploymentName = jarFile.getName();
	    setupJar(jarFile);
	    return deploymentName;
	} catch (IOException ioe) {
	    throw new DeploymentException("could not read JAR file '" + jar.getName() + "'" + EOL + StackTraceUtils.throwable2StackTrace(ioe));
	}
    }

    protected void cleanup() throws DeploymentException {
        try {
            cleanup(false);
        } catch (Exception ex) {
	    getLog().error("error cleaning up deployment", ex);
            throw new DeploymentException("error cleaning up", ex);
        }
    }

    public void deploy() throws DeploymentException {
	// A deployment built with a previous deployment rebinds its JNDI names instead of binding them
	// fresh.
	super.deploy(isRedeployment);
    }
        
    /**
     * update the deployment
     */
    public synchronized void update() {
        // refresh all the current home interfaces
	Map beanInfos = getBeanInfos();
        Iterator iter = beanInfos.keySet().iterator();
        while (iter.hasNext()) {
            Object jndiName = iter.next();
            BeanInfo info = (BeanInfo) beanInfos.get(jndiName);
            EJBHomeImpl home = (EJBHomeImpl) info.getBeanHome();
            home.redeploy();
        }
    }

    /**
     * The finalizer calls cleanup(true), which does nothing.
     */
    protected void finalize() throws Exception { cleanup(true); }


    /**
     * for each EJB in the deployment
     * @param environment the environment to add the JNDI properties to
     * @return the environment with the JNDI env properties added
     */
    protected Environment updateEnvironment(Environment environment, BeanInfo info)
        throws DeploymentException {

	Object source = getSource();
	URL url = null;

	// A File source is turned into a URL here, while URL and JarFile sources use the stored url.
	if (source instanceof File)
            url = fileToURL((File)source);
	else
	    url = this.url;

	EJBJarLoader loader = (EJBJarLoader) getClassLoader();
        Set excludes = loader.computeExcludeForInfo(info);

        // the excluded classes are only passed on under the server class loader
        String[] myClasses = null;
	// The excluded classes are passed on only under ServerClassLoader; otherwise the jarClasses
	// property is set to null.
	if (Server.getLoader() instanceof ServerClassLoader) {
                myClasses = (String[])excludes.toArray(new String[excludes.size()]);
	}
        environment.setProperty("weblogic.jndi.internal.jarUrl",
                                url.toString());
        environment.setProperty("weblogic.jndi.internal.jarClasses",
                                myClasses);
        return environment;
    }




    /**
     * Find a jarfile for "file", and return a JarFile for it.
     * @param file name of a jar file or directory.
     * @exception DeploymentException
     */
    private JarFile initializeJarFile(File file) throws DeploymentException {
	if (JarUtils.isJar(file))
	    return initializeJarFile(fileToURL(file));

        // The file is not a jar, so create a new jar wrapper
        // for it in a temp file.
	Debug.assert_(file.isDirectory());
	try {
	    // Each call replaces tempFile, so only the latest temporary copy is kept.
	    tempFile = TempFile.createTempFile("ejbjar#.jar", EJBManagerImpl.getTempDir());
            JarFileObject nonjar = JarFileObject.makeJar(tempFile.getCanonicalPath(), file);
            nonjar.save();
	    return new JarFile(tempFile.getCanonicalPath());
	} catch (IOException ioe) {
	    throw new DeploymentException("could not write Directory to temp jar" + EOL + StackTraceUtils.throwable2StackTrace(ioe));
	}
    }

    /**
     * Find a jarfile for "url", and return a JarFile for it.
     * @param url URL of a jar file.
     * @exception DeploymentException
     */
    private JarFile initializeJarFile(URL url) throws DeploymentException {
	InputStream is = null;
	OutputStream os = null;
	try {
	    tempFile =
		TempFile.createTempFile("ejbjar#.jar", EJBManagerImpl.getTempDir());
	    is = url.openStream();
	    os = new FileOutputStream(tempFile);
	    // The URL content is copied to a local temporary file in 8 KB chunks before the jar is
	    // opened from disk.
	    byte[] buffer = new byte[8192];
	    int len;
	    while ((len = is.read(buffer)) != -1)
		os.write(buffer, 0, len);
	    os.close();
	    is.close();
	    return new JarFile(tempFile.getCanonicalPath());
	} catch (IOException ioe) {
	    String errStr;
	    // A null input stream means the failure came from opening the URL rather than from copying
	    // it.
	    if (is == null)
		errStr = "could not open URL stream";
	    else
		errStr = "could not write URL to temp file";
	    if (os != null)
		try { os.close();} catch (IOException ioe2) { }
	    if (is != null)
		try { is.close();} catch (IOException ioe2) { }
	    throw new DeploymentException(errStr + EOL + StackTraceUtils.throwable2StackTrace(ioe));
	}
    }

    /**
     * setup the jar file for the deployment
     * @param jarFile the name of the file all the EJBs are in
     */
    private void setupJar(JarFile jarFile) throws DeploymentException {
        //
	// set up classloaders, maybe deploy back end to server
	//
	EJBJarLoader loader = null;
	// This read has no use, and setup runs before any loader is set, so the value is always null.
	EJBJarLoader prevLoader = (EJBJarLoader) getClassLoader();

	try {
	    loader = new EJBJarLoader(jarFile);
        } catch (DeploymentException de) {
              throw de;
	} catch (IOException ioe) {
	    throw new DeploymentException("Unable to create bean classloader:" + EOL + StackTraceUtils.throwable2StackTrace(ioe), ioe);
	}

        setSecurityRoles(loader.getSecurityRoles());
	List l = loader.getDescriptors();

        // A jar with no bean descriptors is rejected before any bean info or class loader is set.
        if (l.size() == 0)
            throw new DeploymentException("No beans were found in jar file " + jarFile.getName() + ". " +
                                          "Please make sure that the manifest of the JAR file contains an "+
					  ".SER file with the 'Enterprise-Bean: true' attribute");

	Iterator iter = l.iterator();
        Map beanInfos = getBeanInfos();

	while (iter.hasNext()) {
	    BeanDescriptor dd = (BeanDescriptor)iter.next();
            BeanInfo beanInfo = new BeanInfo(dd);
            beanInfo.setSourceJarFile(jarFile);

            // The key is the bean's JNDI name, so a second bean with the same name overwrites the
            // first.
            beanInfos.put(beanInfo.getBeanJNDIName().toString(), beanInfo);
        }
	// The loader is stored before loader.deploy runs, so a failure after this point leaves this
	// loader set.
	setClassLoader(loader);
	loader.deploy();
        // initialize the methodInfos at deployment time
	loader.initializeMethodInfos();
    }

    /**
     * cleanup the deployment; currently does nothing
     * @param calledFromFinalizer finalize method called or not
     * @exception Exception thrown if anything goes amuck
     */
    private void cleanup(boolean calledFromFinalizer) throws Exception {
    }

    /**
     * convert a file to URL
     */
    private static URL fileToURL(File file) throws DeploymentException {
	try {
	    return FileUtils.toURL(file);
	} catch (IOException ioe) {
	    throw new DeploymentException("Unexpected IOException trying to deploy EJB JAR from " + file + ". " +
				    "Translation to URL failed.", ioe);
	}
    }
    
    //
    // debugging and output methods
    //
    private static void verbose(String msg) { if (verbose) System.out.println(msg); }
}
