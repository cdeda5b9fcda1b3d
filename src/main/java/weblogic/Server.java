/*
 * Boots the server in one of two ways. If weblogic.class.path is absent, the server classes are
 * called directly. Otherwise a class loader reads T3Srvr from that path and calls its main,
 * getT3Srvr and waitForDeath by reflection. A ServerSecurityManager is installed first, and may
 * then be replaced by the class named in weblogic.security.manager. The static loader and t3Srvr
 * fields, set during the dynamic boot, are read later by stop, which asks the server to shut down
 * as its system user and then joins the thread made by start. Every startup error goes through
 * startupFailure, which prints the exception chain and exits with status 1.
 */
package weblogic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

import weblogic.boot.ServerClassLoader;
import weblogic.boot.ServerSecurityManager;
import weblogic.security.acl.Realm;
import weblogic.t3.srvr.T3Srvr;

/**
* This class loads the T3Srvr class that does the work of starting
* the server.
*/

public final class Server {
    private static final boolean debug = false;
    private static final boolean verbose = false;
    /**
     * Set only by the dynamic boot and null on the static path, so stop uses this field to choose
     * between reflection and stopStatically.
     */
    private static ClassLoader loader = null;
    /**
     * Server instance returned by getT3Srvr in the dynamic boot; stop uses it as the receiver for
     * getSystemUser and requestShutdown.
     */
    private static Object t3Srvr = null;
    /**
     * Created by start and joined by stop for up to five seconds.
     */
    private static Thread deathThread = null;

    /**
     * Yields null both on the static path and when weblogic.class.loader named a loader of another
     * kind, such as URLClassLoader.
     */
    public static ServerClassLoader getLoader() {
	if (loader instanceof ServerClassLoader)
	    return (ServerClassLoader)loader;
	else return null;
    }

    /**
     * Without a ServerClassLoader the lookup goes through Class.forName, that is, through the
     * loader of this class.
     */
    public static Class loadClass(String name) throws ClassNotFoundException {
	if (getLoader() != null)
	    return getLoader().loadClass(name);
	else
	    return Class.forName(name);
    }

    public static void main(String args[]) {
        // Uses the default log file name and an empty token name.
        main(args, "t3.log", "");
    }

    public static void main(String args[], String logFileName, 
                            String dontUseStdoutTokenName) {
 	// Make sure the security manager is in place before
 	// we do any work at all.
 	System.setSecurityManager(new ServerSecurityManager());

	// Classes are loaded either from the Java CLASSPATH or from
	// weblogic.class.path, so check whether to start statically
	// or dynamically.

	Properties props = System.getProperties();
	// Whether this property is present is the only thing that picks the boot mode, so even an
	// empty value takes the dynamic path.
	String weblogicClassPath = (String)props.get("weblogic.class.path");

	if (weblogicClassPath == null) {
	    // Use regular boot process
	    startServerStatically(args, logFileName, dontUseStdoutTokenName);
	}
	else {
	    // Dynamically boot the server.
	    if ( (weblogicClassPath.trim()).startsWith("@")) {
		/* Need to read in the value from the file whose name is specified in a system
		 * property 'weblogic.class.path'
		*/

		try {
		    // Drops the leading '@' and the final character, which the message below expects to be
		    // ';'; for example '@foo.cp;' reads the file 'foo.cp'.
		    String filename = (String)weblogicClassPath.substring(1, weblogicClassPath.length()-1);

		    // Now read in all the values from this file.
		    BufferedReader spc  = new BufferedReader(new FileReader(filename));

		    String str = "";
		    String newStr;

		    while ( (newStr = spc.readLine()) != null)
		    {
			// Lines are joined with nothing between them, so each line must end with a path
			// separator if entries are to stay apart.
			str += newStr;
		    }

		    // Check if the file is not empty. If not proceed ahead, otherwise fail.
		    if (str.trim().length() == 0)
			startupFailure("File is empty. No server class path specified.");

		    // Replaces the '@file' value with the file contents, so getClassPathURLs later reads
		    // the real path list.
		    props.put("weblogic.class.path", str);
		    System.setProperties(props);
		}
		catch(Throwable ex)
		{
		    // Any read error, not only a missing file, ends the process here.
		    startupFailure("weblogic.class.path associated file doesn't seem to exist. Make sure the filename and path are correct. Use only one file for loading weblogic class path. Start with '@' and end with ';' . Eg: -Dweblogic.class.path=@foo\\bar.classpath;" , ex);
		}
	    }

	    startServerDynamically(args, logFileName, dontUseStdoutTokenName);
	}

    }

    /**
     * Aborts if T3Srvr can already be found by Class.forName, because the server classes must come
     * only from the new loader. It then runs T3Srvr.main through that loader, blocks in
     * waitForDeath and exits with 0, or with 1 on an error.
     */
    public static void startServerDynamically(Object args[], String logFileName, String stdoutTokenName) {

	Class T3SrvrClass = null;

	// Test if server classes are in Java CLASSPATH. They shouldn't be.
	try {
	    T3SrvrClass = Class.forName("weblogic.t3.srvr.T3Srvr");
	    // Found the server classes on the Java CLASSPATH, this is bad.
	    startupFailure("Trying to start the server dynamically, specifying weblogic.class.path, but regular (non-boot) server classes found in Java -classpath.");
	}
	catch (ClassNotFoundException cnfe) {
	}

	try {
	    System.getProperties();

	    // Stored in the static field before it is used, so getLoader, loadClass and stop all see
	    // the same loader.
	    loader  = getServerClassLoader();

	    // The security manager class is resolved through the new loader, so it may live only on
	    // weblogic.class.path.
	    SecurityManager sm = getSecurityManager(loader);
	    if (!(sm instanceof ServerSecurityManager)) {
		System.setSecurityManager(sm);
	    }
	    T3SrvrClass = loader.loadClass("weblogic.t3.srvr.T3Srvr");

	    // call Main()
	    Method m = getMainMethod(T3SrvrClass);

	    // args is wrapped as one element so that it fills the String[] parameter found by
	    // getMainMethod.
	    m.invoke(null, new Object[] {args, logFileName, stdoutTokenName});
	} catch (Throwable t) {
	    startupFailure(t);
	}

	// Now leave the server running
	try {
	    // start the services, but don't return as long as they're active
	    Method m0 = getGetT3SrvrMethod(T3SrvrClass);
	    // getT3Srvr is static, hence the null receiver; the result is kept for stop.
	    t3Srvr = m0.invoke(null);
	    Method m = getWaitForDeathMethod(T3SrvrClass);
	    m.invoke(t3Srvr);
	    // Reached only after waitForDeath returns.
	    System.exit(0);
	    
	} catch (Throwable t) {
	    t.printStackTrace();
	    System.exit(1);
	}

    }


    /**
     * Proceeds only when weblogic.system.disableWeblogicClassPath is true; otherwise
     * startupFailure exits the process before the server starts.
     */
    private static void startServerStatically(String args[], String logFileName, String stdoutTokenName) {
	if (!(Boolean.getBoolean("weblogic.system.disableWeblogicClassPath"))) {
	    String msg = "\nCannot start server because weblogic.class.path is enabled and the"+
					   "\nWeblogic classes are not in the weblogic.class.path.  Please alter"+
					   "\nthe weblogic.class.path to include the Weblogic classes or set"+     
					   "\nweblogic.system.disableWeblogicClassPath=true to allow classes to"+
					   "\nbe loaded from the java CLASSPATH."+
					   "\nNOTE:  Doing so will disable EJB hot deploy and should only be"+
					   "\ndone on platforms as specified in the documentation.";
	    startupFailure(msg);
	}



	try {
	    // loader is still null on this path, so the manager class is looked up with Class.forName.
	    SecurityManager sm = getSecurityManager(loader);
	    if (!(sm instanceof ServerSecurityManager)) {
		System.setSecurityManager(sm);
	    }

	    // Calls the class linked at compile time, with no reflection.
	    T3Srvr.main(args, logFileName, stdoutTokenName);
	} catch (Throwable t) {
	    startupFailure(t);
	}

	// Now leave the server running
	T3Srvr.getT3Srvr().waitForDeath();
	System.exit(0);
    }

    /**
     * Build array of URLs reflecting the classpath
     * portion of weblogic.class.path. Start by getting the property
     * and breaking it apart, then build a URL for each entry
     * in the resulting String array. Each entry is also appended
     * to java.class.path.
     */
    private static URL[] getClassPathURLs() {
	// The property must be set by now; it is split on the platform separator, for example ';' on
	// Windows and ':' elsewhere.
	String wtpath = System.getProperty("weblogic.class.path");
	String pathSeparator = System.getProperty("path.separator");
	StringTokenizer stok = new StringTokenizer (wtpath, pathSeparator);
	
	/*
	  Need to add on original setting of java.class.path
	*/
	String javaClassPath = System.getProperty("java.class.path");
	// Starts from the existing java.class.path, and each new entry is appended followed by the
	// separator.
	String jcp = javaClassPath + pathSeparator;
	
	// Sized to the number of tokens; a slot stays null when its entry cannot be turned into a URL.
	URL[] ary = new URL[stok.countTokens()];
	int i = 0;
	
	while ( stok.hasMoreTokens() ) {
	    String classPath = stok.nextToken();
	    File f = new File(classPath);
	    
	    // File.toURL() is looked up reflectively
	    try {
		// A null parameter list selects the no-argument toURL.
		Method m = f.getClass().getMethod("toURL", null);
		Object obj = m.invoke(f, null);
		
		ary[i++] = (URL)obj;
	    } catch (Exception e) {
		System.out.println("<ClassLoader><E>Reflection problem or not an URL, skipping --- " +
				       e.getMessage() + " --- " + classPath);
	    }

	    // Added to java.class.path even when the URL conversion above failed.
	    jcp += classPath + pathSeparator;
	    System.out.println("<SecurityManager><I> ClassPath URL '" + ary[i-1] + "'");
	}

	/*
	  Reset the java.class.path
	*/
	Properties props = System.getProperties();
	// Written back into the system properties, so later readers of java.class.path see the
	// extended value.
	props.put("java.class.path", jcp);
	System.setProperties(props);
	
	Properties props9 = System.getProperties();

	System.out.println("<ClassLoader><I> java.class.path now = " + props9.getProperty("java.class.path"));

	
	return ary;
    }


    /**
     * Find the URLClassLoader constructor to call
     */
    private static Constructor findURLConstructor(Class cls) {
	try {
	    // Only the array's class is needed, to look up the constructor that takes a URL[].
	    URL ary[] = new URL[1];
	    return cls.getConstructor(ary.getClass());
	} catch (NoSuchMethodException nsme) {
	    nsme.printStackTrace();
	    // A null return leaves classLoaderObj null in getServerClassLoader, which then ends with
	    // the ServerClassLoader fallback.
	    return null;
	}
    }

    private static ClassLoader getServerClassLoader() {
	ClassLoader retloader = null;
	String className = System.getProperty("weblogic.class.loader", "weblogic.boot.ServerClassLoader");
	Class loaderClass = null;

	try {
	    // On the first call from startServerDynamically the field is still null, so Class.forName
	    // resolves the loader class.
	    if (loader != null) {
		loaderClass = loader.loadClass(className);
	    }
	    else {
		loaderClass = Class.forName(className);
	    }
	} catch (ClassNotFoundException cnfe) {
	    System.err.println("<ClassLoader><E>Class Loader class "+ className+" not found.");
	} catch (NoClassDefFoundError ncdfe) {
	    System.err.println("<ClassLoader><E>Class Loader class "+ className+" not found: " + ncdfe);
	}

	if (loaderClass != null) {
	    try {
               Object classLoaderObj = null;

               // Only java.net.URLClassLoader gets the URLs from weblogic.class.path; any other
               // class must have a public no-argument constructor.
               if ( loaderClass.getName().equals("java.net.URLClassLoader") ) {
                  // Call the URLClassLoader constructor with the class path URLs.

                  URL[] urlAry = getClassPathURLs();
                  Constructor consrt = findURLConstructor(loaderClass);

                  if(consrt != null) {
                     classLoaderObj = consrt.newInstance(new Object[] {urlAry} );
                  }
               }
               else {
                  classLoaderObj = loaderClass.newInstance();
               }

               // A null object, which comes from a missing URL constructor, also takes this branch
               // because instanceof is false for null.
               if (!(classLoaderObj instanceof ClassLoader)){
                  System.err.println("<ClassLoader><E>Class Loader class "+className+" not a subclass of ClassLoader");
               } else {
                  retloader = (ClassLoader) classLoaderObj;
               }
	    } catch (Throwable t) {
		System.err.println("<ClassLoader><E>Error instantiating class loader class "+className);
		t.printStackTrace();
	    }
	}

	// Any failure above, whether the class was not found, could not be instantiated or had the
	// wrong type, ends in the default loader.
	if (retloader == null) {
	    retloader = new ServerClassLoader();
	}

	return retloader;
    }

    private static SecurityManager getSecurityManager() {
	return getSecurityManager(null);
    }

    private static SecurityManager getSecurityManager(ClassLoader loader) {
	SecurityManager retmgr = null;
	String className = System.getProperty("weblogic.security.manager", 
					      "weblogic.boot.ServerSecurityManager");
	Class managerClass = null;

	// If the default Server Security Manager is already installed,
	// return it rather than instantiating a new one.
	if (className == "weblogic.boot.ServerSecurityManager" &&
	    System.getSecurityManager() instanceof ServerSecurityManager) {
	    // Returns the manager that main already installed rather than creating a second one.
	    return System.getSecurityManager();
	}

	try {
	    if (loader != null) {
		managerClass = loader.loadClass(className);
	    }
	    else {
		managerClass = Class.forName(className);
	    }
	} catch (ClassNotFoundException cnfe) {
	    System.err.println("<SecurityManager><E>Security manager class "+className+" not found.");
	} catch (NoClassDefFoundError ncdfe) {
	    System.err.println("<SecurityManager><E>Security manager class "+className+" not found: "+ ncdfe);
	}
	

	// The class must have a public no-argument constructor; newInstance failures are reported and
	// then covered by the fallback below.
	if (managerClass != null) {
	    try {
		Object managerObj = managerClass.newInstance();
		if (!(managerObj instanceof SecurityManager)) {
		    System.err.println("<SecurityManager><E>Security manager class "+className+" not a subclass of SecurityManager");
		} else {
		    retmgr = (SecurityManager) managerObj;
		}
	    } catch (Throwable t) {
		System.err.println("<SecurityManager><E>Error instantiating security manager class "+className);
		t.printStackTrace();
	    }
	}

	// Ensures the caller always receives a manager and never null.
	if (retmgr == null) retmgr = new ServerSecurityManager();

	return retmgr;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lookup helpers can call this
     * inside expressions.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

    static private Method getGetT3SrvrMethod(Class clas) throws NoSuchMethodException {
	Class argTypes[] = new Class[0];
	return clas.getMethod("getT3Srvr", argTypes);
    }

    /**
     * Filled in lazily by the lookup helpers and reused by them afterwards.
     */
    static Class stringArrayClass = null;
    static Class stringClass = null;

    /**
     * Finds main(String[], String, String), which matches the three arguments passed in
     * startServerDynamically.
     */
    static private Method getMainMethod(Class clas) throws NoSuchMethodException {
	Class argTypes[] = new Class[3];
	argTypes[0] = (stringArrayClass != null) ? stringArrayClass : 
	(stringArrayClass = classForName("[Ljava.lang.String;"));
	argTypes[1] = (stringClass != null) ? stringClass : 
	(stringClass = classForName("java.lang.String"));
	argTypes[2] = (stringClass != null) ? stringClass : 
	(stringClass = classForName("java.lang.String"));
	return clas.getMethod("main", argTypes);
    }

    static private Method getWaitForDeathMethod(Class clas) throws NoSuchMethodException {
	Class argTypes[] = new Class[0];
	return clas.getMethod("waitForDeath", argTypes);
    }

    /**
     * prinClas gives the parameter types; stop passes an array holding only
     * java.security.Principal.
     */
    static private Method getRequestShutdownMethod(Class clas, Class prinClas[]) throws NoSuchMethodException {
	return clas.getMethod("requestShutdown", prinClas);
    }

    static private Method getGetSystemUserMethod(Class clas) throws NoSuchMethodException {
	Class argTypes[] = new Class[0];
	return clas.getMethod("getSystemUser", argTypes);
    }

    static private Method getGetRealmMethod(Class clas) throws NoSuchMethodException {
	Class argTypes[] = new Class[1];
	argTypes[0] = (stringClass != null) ? stringClass : 
	(stringClass = classForName("java.lang.String"));
	return clas.getMethod("getRealm", argTypes);
    }

    static private Method getGetUserMethod(Class clas) throws NoSuchMethodException {
	Class argTypes[] = new Class[1];
	argTypes[0] = (stringClass != null) ? stringClass : 
	(stringClass = classForName("java.lang.String"));
	return clas.getMethod("getUser", argTypes);
    }


    /**
     * This start method just starts up a thread that waits until
     * death is signaled.
     */
    public static void start(String args[]) throws Exception {
	// The thread is kept in a field so that stop can join it.
	deathThread = new Thread(new NTServiceHelper(args), "Wait For Death");
	deathThread.start();
    }

    /**
     * Requests shutdown of the server.
     **/
    public static void stop() throws Exception {
	// A null loader means the dynamic boot never ran, so the server classes can be called
	// directly.
	if (loader == null) {
	    stopStatically();
	}
	else {

	    Class T3SrvrClass = null;
	    Class RealmClass = null;
	    Class AbstractRealmClass = null;
	    Class PrincipalClass = null;

	    Object systemUser = null;
	    Object realm = null;
	    Object user = null;

	    try {
		// Each class is taken from the server loader, so the reflected types match those of the
		// running server.
		T3SrvrClass = loader.loadClass("weblogic.t3.srvr.T3Srvr");
		RealmClass = loader.loadClass("weblogic.security.acl.Realm");
		AbstractRealmClass = loader.loadClass("weblogic.security.acl.BasicRealm");
		PrincipalClass = loader.loadClass("java.security.Principal");

		Method getMethod = getGetSystemUserMethod(T3SrvrClass);
		systemUser = getMethod.invoke(t3Srvr, new Object[0]);

		getMethod = getGetRealmMethod(RealmClass);
		// getRealm is static, so it is called with a null receiver and the realm name "weblogic".
		realm = getMethod.invoke(null, new Object[] {"weblogic"});

		Method getUserMethod = getGetUserMethod(AbstractRealmClass);
		// getUser is looked up on BasicRealm and called with the object that getSystemUser
		// returned.
		user = getUserMethod.invoke(realm, new Object[] {systemUser});

		Method requestMethod = getRequestShutdownMethod(T3SrvrClass, new Class[] {PrincipalClass});
		requestMethod.invoke(t3Srvr, new Object[] {user});
	    } catch (Throwable t) {
		t.printStackTrace();
		// Returns without joining deathThread when the reflective shutdown fails.
		return;
	    }
	}
	// Waits at most 5000 ms; deathThread is set only by start, so start must have run before stop.
	deathThread.join(5000);
    }
    public static void stopStatically() throws Exception {
	// Same chain as the reflective branch: system user, then the user from the "weblogic" realm,
	// then requestShutdown.
	T3Srvr.getT3Srvr().requestShutdown(Realm.getRealm("weblogic").getUser(T3Srvr.getT3Srvr().getSystemUser()));
    }

    /**
     * Returns the name of the server.
     */
    public String toString() {
	return "WebLogic Server";
    }

    private static void startupFailure(String msg) {
	startupFailure(msg, null);
    }

    private static void startupFailure(Throwable e) {
	startupFailure(null, e);
    }

    /**
     * Prints the exception, unwraps one ExceptionInInitializerError, and for an
     * InvocationTargetException also prints its target and that target's cause. An
     * InvocationTargetException whose target is an ExceptionInInitializerError therefore yields
     * three stack traces. The reason follows, and the process exits with status 1.
     */
    private static void startupFailure(String msg, Throwable e) {
	System.err.println("***************************************************************************");
	System.err.println("The WebLogic Server did not start up properly.");
	if (e != null) {
	    System.err.println("Exception raised: " + e);
	    e.printStackTrace();
	    if (e instanceof ExceptionInInitializerError) {
		// e may now be the inner exception, and the InvocationTargetException check below applies
		// to it.
		e = ((ExceptionInInitializerError)e).getException();
		System.err.println("With nested exception: " + e);
		e.printStackTrace();
	    }
	    if (e instanceof InvocationTargetException) {
		Throwable e2 = ((InvocationTargetException)e).getTargetException();
		if (e2 != null) {
		    e2.printStackTrace();
		    if (e2 instanceof ExceptionInInitializerError) {
			e2 = ((ExceptionInInitializerError)e2).getException();
			System.err.println("With nested exception: " + e2);
			e2.printStackTrace();
		    }
		} else {
		    System.err.println("no target exception");
		}
	    }
	}
	if (msg != null) {
	    System.err.println("Reason: " + msg);
	}
	System.err.println("***************************************************************************");
	System.exit(1);
    }

}
