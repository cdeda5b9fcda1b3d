package weblogic.ejb.internal;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Set;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import weblogic.Server;
import weblogic.boot.ServerClassLoader;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.compliance.ComplianceCheckerFactory;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.DDProcessingException;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DescriptorLoader;
import weblogic.ejb.internal.depend.ClosedSet;
import weblogic.ejb.internal.depend.ClosedSetInterface;
import weblogic.ejb.utils.ErrorCollectionException;
import weblogic.logging.LogOutputStream;
import weblogic.utils.Debug;
import weblogic.utils.classloaders.GenericClassLoader;
import weblogic.utils.jar.JarFile;
import weblogic.utils.jars.JarLoader;
import weblogic.xml.dom.DOMParserException;

/**
 * This class is used to load a single EJB jar. When loading classes,
 * the classname for one of the beans or some other class in the JAR
 * is passed to the loader.
 */

public class EJBJarLoader
    extends JarLoader
{
    private static final boolean verbose = false;
    private static final boolean warning = false;

    private LogOutputStream log;

    /**
     * Create an EJBJarLoader to load a single ejb jar
     */
    public EJBJarLoader(JarFile jarFile) throws IOException {

	// The parent loader is the loader that defined EJBJarLoader itself. Its Class object is looked
	// up once and cached in ejbJarLoaderClass.
	super(jarFile, (ejbJarLoaderClass == null ?
                        (ejbJarLoaderClass = classForName("weblogic.ejb.internal.EJBJarLoader")) :
                        ejbJarLoaderClass).getClassLoader());

	if(getJarFile() == null) {
	    throw new DeploymentException("JAR file can't be null");
	}

        // log is assigned only after the superclass constructor and the null check, so println
        // writes to standard output until then.
        log = new LogOutputStream("EJB Jar Loader, " + getJarFile().getName());

	// Runs last, so a parse failure reported here still names the JAR and logs through log.
	initialize();
    }


    public Class loadClass(String name)
        throws ClassNotFoundException
    {
	try {
	    return super.loadClass(name);
	} catch(java.lang.IncompatibleClassChangeError cce) {
	    println("Incompatible class change error for class " + name +
		". This MAY mean that there is a mismatch between " +
		"an interface that the class implements and the class " +
		"itself. Make sure that an up-to-date interface is packaged " +
		"with the class in the JAR file, AND that there are the " +       
		"interface is NOT either in the Weblogic classpath or in " +      
		"the system (Java) classpath.");
	    // Rethrown after logging, so callers still see the original error.
	    throw cce;
	}
    }
    
    //----------------------------- protected / package -------------------

    private List descriptors;


    private DeploymentUnit deploymentUnit;


    private void initialize()
	throws DeploymentException, IOException
    {

	JarFile jarFile = getJarFile();

	try {
	    DescriptorLoader descriptorLoader = new DescriptorLoader(jarFile);

	    deploymentUnit = descriptorLoader.createDeploymentUnit();

	} catch(DOMParserException dd) {

	    throw new DeploymentException(
		"Failed to parse " + jarFile.getName(), dd);

	} catch(DDProcessingException dd) {

	    throw new DeploymentException(
		"Failed to parse " + jarFile.getName(), dd);
	}

	// A new list copied from the descriptors of the deployment unit.
	descriptors = new ArrayList(deploymentUnit.getAllBeanDescriptors());
	
	// Must follow the descriptors assignment, because computeExclude iterates them.
	setExclude(computeExclude());
    }


    public void initializeMethodInfos()
	throws DeploymentException
    {
        deploymentUnit.initializeMethodInfos();
    }


    final Set computeExcludeForInfo(BeanInfo info)
	throws DeploymentException
    {

	JarFile jarFile = getJarFile();
	Set excluded = new HashSet();
	ClosedSetAdapter adapter = new ClosedSetAdapter(excluded);

	try {
	    // The names are given in '/' form. The adapter stores what it finds in '.' form, and
	    // checkIsInJar accepts either form.
	    adapter.findDependencies(
		info.getRemoteInterfaceName().replace('.', '/'));
	    
	    adapter.findDependencies(
		info.getHomeInterfaceName().replace('.', '/'));

	    String stubName;

	    stubName = info.getHomeStubName();

	    if(checkIsInJar(stubName) != null)
		excluded.add(stubName);

	    stubName = info.getHomeSkelName();

	    if(checkIsInJar(stubName) != null)
		excluded.add(stubName);

	    stubName = info.getHomeServiceStubName();

	    // Unlike the other stubs and skeletons, service stub names are excluded even when the JAR
	    // has no such class file.
	    excluded.add(stubName);

	    // now, for EJBObject
	    stubName = info.getEJBObjectStubName();

	    if(checkIsInJar(stubName) != null)
		excluded.add(stubName);

	    // Try to fault in skeleton class
	    stubName = info.getEJBObjectSkelName();

	    if(checkIsInJar(stubName) != null)
		excluded.add(stubName);

	    stubName = info.getEJBObjectServiceStubName();

	    // Added unconditionally, like the home service stub.
	    excluded.add(stubName);
	    
	    // Calculate proxy class name
	    int lastDotIndex = -1;
	    String proxyStubName;
	    String interfacePackageName;

	    lastDotIndex = info.getHomeInterfaceName().lastIndexOf('.');
	    // The name is split at the last dot, so the home interface must be in a named package.
	    Debug.assert_(lastDotIndex != -1);

	    String interfaceClassName;
	    String homeProxyName;
	    String remoteProxyName;

	    interfacePackageName = info.getHomeInterfaceName().substring(0, lastDotIndex);

	    interfaceClassName = info.getHomeInterfaceName().substring(lastDotIndex + 1);
	    // For example, a home interface "com.x.FooHome" gives the proxy "com.x._FooHome_Stub". It
	    // is excluded only if present in the JAR.
	    homeProxyName = "_" + interfaceClassName + "_Stub";
	    String homeProxyClassName = interfacePackageName + "." + homeProxyName;

	    interfaceClassName = info.getRemoteInterfaceName().substring(lastDotIndex + 1);
	    remoteProxyName = "_" + interfaceClassName + "_Stub";
	    String remoteProxyClassName = interfacePackageName + "." + remoteProxyName;

	    if(checkIsInJar(homeProxyClassName) != null)
		excluded.add(homeProxyClassName);

	    if(checkIsInJar(remoteProxyClassName) != null)
		excluded.add(remoteProxyClassName);

	    return excluded;

	} catch(IOException ioe) {

	    throw new DeploymentException(
		"loading EJB JAR " + getJarFile().getName(), ioe);
	}
    }

    private Set computeExclude()
	throws DeploymentException
    {

	JarFile jarFile = getJarFile();
	Set excluded = new HashSet();
	ClosedSetAdapter adapter = new ClosedSetAdapter(excluded);

	Iterator iterator = descriptors.iterator();
	try {

	    while (iterator.hasNext()) {

		BeanDescriptor d = (BeanDescriptor) iterator.next();

		BeanInfo info = new BeanInfo(d);

		// The exclude set is the union over all beans in the JAR. Names shared by several beans
		// appear once.
		excluded.addAll(computeExcludeForInfo(info));
	    }

	    return excluded;

	} catch(IOException ioe) {

	    throw new DeploymentException(
		"loading EJB JAR " + getJarFile().getName(), ioe);
	}
    }


    /**
     * If <code>classname<code/> is in {@link #getJarFile}, then return
     * the InputStream,
     * else return null.
     * @param classname use '.' to separte package fields, not '/'
     */

    private InputStream checkIsInJar(String classname)
	throws IOException
    {
	JarFile jarFile = getJarFile();
	// For example, "a.b.C" or "a/b/C" becomes the entry "a/b/C.class". A null return means the
	// entry is absent.
	String filename = classname.replace('.', '/')+".class";
	ZipEntry ze = jarFile.getEntry(filename);

	if(ze == null) {
	    return null;
	} else {
	    return jarFile.getInputStream(ze);
	}
    }

    void deploy()
	throws DeploymentException
    {
	deploy(getExclude());
	try {
	    ComplianceCheckerFactory.getComplianceChecker().checkDeploymentUnit(deploymentUnit, this);
	} catch (ErrorCollectionException e) {
	    throw new DeploymentException("EJB JAR " + getJarFile().getName() + " is not compliant:\n" + e.getMessage());
	}
    }



    private void deploy(Set exclude)
	throws DeploymentException
    {

        ClassLoader theLoader = Server.getLoader();

	// With any other server loader the jar's own loader defines its interfaces too.
	if(theLoader instanceof ServerClassLoader) {

	    ServerClassLoader serverLoader = (ServerClassLoader) theLoader;

	    Iterator iterator = exclude.iterator();
            // serverLoader.deploy is given a java.util.Vector, so the exclude set is copied into
            // one element by element.
            Vector vector = new Vector();
            while (iterator.hasNext()) {
                vector.addElement(iterator.next());
            }

	    serverLoader.deploy(getJarFile(), vector);

	} else setExclude(new HashSet());
    }

    //----------------------------- accessors

    public List getDescriptors() {
        return descriptors;
    }

    public Collection getSecurityRoles() {

        // The constructor either sets deploymentUnit or throws, so null here means the object was
        // not fully constructed.
        if(deploymentUnit==null) {
	    throw new weblogic.utils.AssertionError();
	}
        
        return deploymentUnit.getAllRoleDescriptors();
    }

    //----------------------------------------------------------

    /**
    * Check that the current EJBJarLoader has a proper Exclude set --
    * i.e., it should exclude (not load) no less than what the previous
    * deployment excluded.
    *
    * Specifically, the current set of excluded classes must be a superset
    * of the list of excluded classes from the previous deployed jar.
    *
    * <B>Warning:</B> this method uses exclude sets, so if called on
    * anything but a Weblogic ClassLoader will throw an exception.  With
    * the JDK classloader, there are no exclude sets.
    *
    * @param previousLoader the previous loader for the same application;
    * if there is no previous loader, then null is passed.
    */
    void checkAgainstPreviousLoader(EJBJarLoader previousLoader)
	throws DeploymentException
    {

	Set currentExcludeList = this.getExclude();

	// If previousLoader is null, that's OK!
	//
	// If the previousLoader is not null, but it's list
	// is null, throw an exception.
	//
	// If the new excluded list is missing any excluded
	// classes from the previous jar, then
	// throw an exception.

	if(previousLoader != null) {

	    // iterate the old excluded list, and make sure
	    // it is contained in the current new excluded list.

	    Set origExcludeList =
	        previousLoader.getExclude();

	    // A null exclude set on the previous loader means there is nothing to compare against, so
	    // deployment stops.
	    if(origExcludeList == null) {
		throw new DeploymentException("Previous loader contains no excludes, " +
			"server is probably not using a Weblogic class loader.");
	    }
	    
            // Every class excluded before must still be excluded. An empty previous set always
            // passes, and a null previousLoader skips the check.
            if(!currentExcludeList.containsAll(origExcludeList)) {               
		throw new DeploymentException("new deployment does not contain a " + 
                        "proper superset of the interface of the previous deployment");
	    } 
        }
    }

    /**
    * Internal debug
    */

    private void println(String description) {
        if(log != null) {
           log.info(description);
        } else {
           System.out.println(description);
        }
    }

    private class ClosedSetAdapter implements ClosedSetInterface {
        
        private Set result;

	public ClosedSetAdapter(Set result) {
	    this.result = result;
	}

	/**
	 * Field initializers run before the constructor body, so closedSet is bound to this adapter
	 * from the start.
	 */
	private ClosedSet closedSet = new ClosedSet(this);

	// Exception doesn't fit in the ClosedSetInterface's methods, so
	// we smuggle it out in some state.
	private Throwable dependencyFinderException;

	public InputStream openClassStream(String name)
	    throws IOException
	{
	    // Returns null for classes that are not in this JAR.
	    return checkIsInJar(name);
	}

	public void foundDependency(String dependency) {
	    // We get class-file-style names as parameters, we store
	    // java-style names.
	    result.add(dependency.replace('/', '.'));
	}

	public void exitHook(Throwable t) {
	    dependencyFinderException = t;
	}

	public void findDependencies(String name)
	    throws DeploymentException
	{
	    closedSet.findDependencies(name);
	    // exitHook only records the throwable, so it is checked here after the walk. It is never
	    // cleared, so once set, every later call on this adapter throws; each
	    // computeExcludeForInfo call uses a fresh adapter.
	    if (dependencyFinderException != null) {
		throw new DeploymentException("loading EJB JAR " +
					      getJarFile().getName(),
					      dependencyFinderException);
	    }	
        }
    }
    

    private static Class ejbJarLoaderClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // A missing class here is turned into an Error, so the constructor's super call needs
            // no checked exception.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    
}
