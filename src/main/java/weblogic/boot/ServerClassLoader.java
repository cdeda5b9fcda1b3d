package weblogic.boot;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Class loader for the WebLogic Server. The server classloader can
 * load classes from the three possible places:
 *
 * <ul>
 * <li>from <i>system classes</i>, which are classes pre-defined
 * by the JVM. Most systems classes are typically found in
 * <code>rt.jar</code>.</li>
 *
 * <li>from the <i>classpath</i>, unlike most JVMs this class
 * loader consulted the <code>CLASSPATH</code> property to know
 * where to load classes from.</li>
 *
 * <li>from the deployment environment, similar to the classes
 * in the <code>CLASSPATH</code>, classes will be pulled from
 * classes that were deployed using {@link #deploy(ZipFile,String[]) }.</li>
 *
 *
 * </ul>
 *
 * @see weblogic.boot.ClassPreProcessor
 */
public final class ServerClassLoader extends ClassLoader implements ClassPathLoader
{
    private static final String DEFAULT_PRE_PROCESSOR_CLASSNAME
        = "com.wily.introscope.api.weblogic.PreProcessor";
    private static final String PRE_PROCESSOR_CLASSNAME_PROPERTY
        = "weblogic.classloader.preprocessor";
    private static final String PRE_PROCESSOR_ENABLE
        = "weblogic.classloader.preprocessor.enable";

    /**
     * Specify a class to be called after the class is loaded.
     * The class must implements the 
     * <a href="ClassLoadNotify.html">ClassLoadNotify</a> interface.
     */
    private static final String CLASSLOAD_NOTIFY_CLASSNAME_PROPERTY
        = "weblogic.classloader.notify";
    
    private static boolean debug = false;
    private static boolean verbose = false;

    private ClassPreProcessor preProcessor;

    private ClassLoadNotify classLoadNotify;

    /**
     * Create a new ServerClassLoader. The parent class loader of the
     * ServerClassLoader is the class loader that loaded this class.
     */
    public ServerClassLoader() {
	// No debugging should be done before this. We rely on the system
	// properties to be set when the system classloader is created.
	debug    = Boolean.getBoolean("weblogic.classloader.debug");
	// Read once here and once more at the end; the later reads decide the final flags.
	verbose  = Boolean.getBoolean("weblogic.classloader.verbose");

        // Runs before the tables and finders exist, so neither initializer may load classes
        // through this loader.
        initializePreProcessor();

        initializeClassLoadNotify();
        
	deployedClasses = new UnsyncHashtable();
        arrayClassCache = new UnsyncHashtable();

	// cpFinder must be set before finder is initialized
	cpFinder        = new ClasspathClassFinder();
	// Shares the deployedClasses table, so later deploy calls are visible to the finder at once.
	finder          = new ServerClassFinder(deployedClasses, cpFinder);
	// Caches the Class lookup in a static field so later instances skip Class.forName.
	parent          = ((serverClassLoaderClass != null) ?
		serverClassLoaderClass :
	       (serverClassLoaderClass =
	        classForName("weblogic.boot.ServerClassLoader")))
	        .getClassLoader();


	verbose  = Boolean.getBoolean("weblogic.classloader.verbose");
	debug    = Boolean.getBoolean("weblogic.classloader.debug");
    }
    
    /**
     * Load the specified class name, given as a fully-qualified name
     * separated by dots or slashes.
     */
    public synchronized Class loadClass(String name, boolean resolve)
    throws ClassNotFoundException
    {
        boolean arrayType = false;
        Class parentClass = null;
        Class localClass = null;

        // Slash-separated names are turned into dotted form before every lookup and cache key.
        if( name.indexOf('/') != -1 ) {
            name = name.replace('/','.');
        }

        // process arrays specially
        if( name.startsWith("[L") && name.endsWith(";") ) {
            arrayType = true;
            debug( "Loading array type for " + name );
        }

        // check if we've already got the class loaded
        if( (localClass = findLoadedClass(name, arrayType)) !=null ) {
            return localClass; 
        }

        // ask the parent to find it
        if( (parentClass=findFromParent(name)) != null ) {
            return parentClass;
        }

        // search the jar files deployed in the cluster or the local classpath
        // for the class.
        return findLocalClass(name, arrayType, resolve);
    }

  
    /**
     * Returns the URL of the given resource name.
     */
    public URL getResource(String name) {
	URL r;
       
        // System resources win over classpath and deployed entries of the same name.
        r = ClassLoader.getSystemResource(name);
        debug("getResource( " + name + " ) found result " + r);
        if (r!=null)
          return r;

	Source sr = finder.getResourceSource(name);
        debug("getResource( " + name + " ) found source " + sr);
	if (sr != null) {
	    return sr.getURL();
	} else {
	    return null;
	}
    }

    /**
     * Returns the given resource as a stream.
     */
    public InputStream getResourceAsStream( String name ) {
      debug("getResourceAsStream( " + name + " )");
      URL r = getResource( name );
      try {
          if (r != null) {
              return r.openStream();
          } else {
              return null;
          }
      }
      catch( IOException ioe ) {
          // A resource that exists but cannot be opened is reported as absent.
          return null;
      }
    }

    /**
     * Handles a synchronous cluster deployment request (serverlevel).
     * @param url the URL of the JAR file to be cluster deployed. The protocol
     * must be file:
     * @param classnames names of the classes to be exported.
     */
    public void deploy(URL url, String[] classnames)
            {
        ZipFile jar = null;

        // Only file URLs are accepted; any other protocol, or an unopenable file, raises
        // RuntimeException.
        if( url.getProtocol().toLowerCase().equals("file") ) {
            File f = new File(url.getFile());
            try {
                jar = new ZipFile(f);
            } catch( IOException ex ) {
                ex.printStackTrace();
                throw new RuntimeException("I/O error opening JAR file from " + url);
            }
        } else {
            throw new RuntimeException("Cluster deployment requires a file URL");
        }

        deploy(jar, classnames);
    }

    public void deploy(ZipFile zf, Vector classes) {
	Enumeration e = classes.elements();
	while (e.hasMoreElements()) {
	    String classname = (String)e.nextElement();
	    verbose("Exporting " + classname + " from " + zf);
            deploy(zf, classname);
	}
    }

    public void deploy(ZipFile zf, String[] classes) {
	Vector v = new Vector(classes.length);
	for (int i =0; i<classes.length; i++) {
	    v.addElement(classes[i]);
	}
	deploy(zf, v);
    }

    public void deploy(ZipFile zf) {
	verbose("deploying ZIP file " + zf);
        Vector classes = new Vector();
        for (Enumeration e = zf.entries(); e.hasMoreElements(); ) {
            ZipEntry ze = (ZipEntry) e.nextElement();
            if (!ze.isDirectory()) {
                String fileName = ze.getName();
                // Entries under META-INF are skipped; non-.class files are added under their path
                // unchanged.
                if (!fileName.startsWith("META-INF")) {
                    fileName = fileNameToClassName(fileName);
                    verbose("ServerClassLoader adding " + fileName);
                    classes.addElement(fileName);
                }
            }
        }
        deploy(zf,classes);
    }

    /**
     * Handles a synchronous cluster deployment request (server side).
     */
    public void deploy(ZipFile jf, String classname) {
	synchronized (deployedClasses) {
	// warn if a previously deployed class is missing or has changed
	ZipFile oldJF = (ZipFile) deployedClasses.get(classname);
	// A class seen before is compared by CRC to report a changed or missing entry; it is replaced
	// either way.
	if (oldJF!=null) {
	    String fileName = classNameToFileName(classname);
	    ZipEntry lzf = oldJF.getEntry(fileName);
	    if (lzf!=null) {
		ZipEntry rzf = jf.getEntry(fileName);
		if (rzf==null) {
		    warning(classname +" is not in archive "+jf.getName());
		} else if (lzf.getCrc()!=rzf.getCrc()) {
		    warning(classname +" is being redeployed from "+
                            oldJF.getName()+" to "+ jf.getName()+
			    ", and has changed (previous CRC="+
			    lzf.getCrc()+", new CRC="+rzf.getCrc()+")");
		}
	    }
	}
	deployedClasses.put(classname, jf);
	}
    }

    /**
     * Returns the ServerClassFinder used by this class loader.
     */
    public ClassFinder getFinder() {
	return finder;
    }

    private void initializePreProcessor() {
        // Check if the user disabled the ClassLoader mechanism.
        String enable = System.getProperty(PRE_PROCESSOR_ENABLE);
        // Only the value "false", in any case, turns the preprocessor off; anything else leaves it
        // on.
        if (enable != null  &&  enable.toLowerCase().equals("false")) 
            return;
        
        Class preProcessorClass = null;

        /*
         * If user gave a pre-processor definition, attempt to use it.  If
         * user did not give a definition, then we'll try to add the default
         * pre-processor.
         */
        boolean isCustom = false;
        String preProcessorClassName =
            System.getProperty(PRE_PROCESSOR_CLASSNAME_PROPERTY);
        if (preProcessorClassName != null) {
            isCustom = true;
        } else {
            preProcessorClassName = DEFAULT_PRE_PROCESSOR_CLASSNAME;
        }

        try { 
            preProcessorClass = Class.forName(preProcessorClassName);
        } catch ( ClassNotFoundException cnfe ) {
            // A missing default preprocessor is expected and stays silent; only a named one is
            // reported.
            if (isCustom) {
                warning("Pre-processor class " + preProcessorClassName +
                        " not found");
            }
        }

        if ( preProcessorClass != null ) {
            try {
                this.preProcessor =
                    (ClassPreProcessor) preProcessorClass.newInstance();  
                this.preProcessor.initialize( null );
                info("Pre-processor " + preProcessorClassName + 
                     " loaded and initialized");
            } catch ( Throwable t ) {
                warning("Error initializing pre-processor class " +
                        preProcessorClassName, t);
            }
        }
    }

    private void initializeClassLoadNotify() {
        Class notifyClass = null;

        String notifyClassName =
            System.getProperty(CLASSLOAD_NOTIFY_CLASSNAME_PROPERTY);
        if (notifyClassName == null) {
            return;
        }
        try { 
            notifyClass = Class.forName(notifyClassName);
        } catch ( ClassNotFoundException cnfe ) {
            warning("ClassLoadNotify class " + notifyClassName + " not found");
        }

        if ( notifyClass != null ) {
            try {
                this.classLoadNotify =
                    (ClassLoadNotify) notifyClass.newInstance();  
                this.classLoadNotify.initialize( null );
            } catch ( Throwable t ) {
                warning("Error initializing classload notify class " +
                        notifyClassName, t);
            }
        }
    }

    private Class findLoadedClass(String name, boolean arrayType) {
        Class parentClass = null;
        if( arrayType ) {
            // check if we've seen this array class before.
            parentClass = (Class)arrayClassCache.get(name);
            if( parentClass == null ) {
                // Strips "[L" and ";" so "[Lfoo.Bar;" looks up "foo.Bar".
                String localName = name.substring(2,name.length()-1);
                parentClass = findLoadedClass(localName);
                if( parentClass !=null ) {
                    // make the array class (once only!) and cache it
                    parentClass = Array.newInstance(parentClass,0).getClass();
                    // Cached under the "[L...;" key, the same form loadClass checks.
                    arrayClassCache.put("[L"+localName+";",parentClass);
                    return parentClass;
                } else {
                    return parentClass;
                }
            } else{
                return parentClass;
            }
        } else {
            // see if we've loaded this class already
            return findLoadedClass(name);
        }
    }

    private Class findFromParent(String name) {

        Class parentClass = null;

        // Delegate to the parent class loader, or to the system
        // class loader if there is no parent.
        try {
          if( parent != null ) {
            parentClass = parent.loadClass(name);
            debug( "parent classloader " + parentClass + "..." );
          } else {
            parentClass = findSystemClass(name);
            debug( "find system class " + parentClass + "..." );
          }
          if( parentClass != null ) {
            debug( "found classpath class: " + parentClass);
            return parentClass;
          }
        } catch(ClassNotFoundException ex) {
          // keep going!
        } catch(NoClassDefFoundError ex) {
          // keep going!
        }
        return parentClass;
    }

    private synchronized Class findLocalClass(String name, boolean arrayType, 
                                              boolean resolve) 
            throws ClassNotFoundException {
        Source source = null;

        // Now we try to load the class from our local repository.
        if (arrayType) {
            // Only the element class is defined here; the array class is built from it below.
            name = name.substring(2,name.length()-1);
        }

        verbose("Loading " + name + "...");

        // check to see if the class is within our search path
        source = finder.getClassSource(name);
        if (source != null) { // found class
            debug("Found local class " + name);}
        if (source == null) { //class not found
            debug("Class " + name + " not found.");}
	if (source == null) {	//class not found
	    throw new ClassNotFoundException(name);
	}

	// found the class, so load it and define the class that
	// goes with it.
	try {
	    byte[] buf = source.getBytes();
	    if (preProcessor != null) {
	        try {
		    // On a preprocessor failure the unmodified bytes are used.
		    buf = preProcessor.preProcess(name, buf);
 	        }
		catch (Throwable t) 	{
		    error("Error pre-processing class "+name, t);
		}
	    }
            // A null buffer from getBytes raises here and ends up as ClassNotFoundException below.
            Class defn = defineClass(name,buf,0,buf.length);
            if( classLoadNotify != null ) {
                classLoadNotify.classDefined(defn);
            }
	    // Set signature on class
	    setSigners(defn, new Object[0]);
	    if( resolve == true ) {
	        resolveClass(defn);
            }

            if( arrayType == true ) {
                // if the user wants an array of the given class...
                defn = Array.newInstance(defn,0).getClass();
                // cache it so we don't have to keep making it!
                arrayClassCache.put("[L"+name+";",defn);
            }

	    verbose("Loaded "+name+" from "+source);

	    return defn;
        } catch (Throwable t) {
            debug("Error defining " + name, t);
            throw new ClassNotFoundException("Error definining " + name);
	} 
    }

    public String getClassPath() {
	return cpFinder.getClasspath();
    }

    public ClassPreProcessor getPreProcessor() {
	return preProcessor;
    }

    public ClassLoadNotify getClassLoadNotify() {
        return classLoadNotify;
    }

    //////////////////////////////////////////////////////////////////////////
    // Static helpers are private
    //////////////////////////////////////////////////////////////////////////

    /*
     * Convert a file name to class name.
     * It simply removes the .class extension.
     */
    private static String fileNameToClassName(String fn) {
        // Only names ending in ".class" are changed; "a/b/C.class" becomes "a.b.C".
        if (fn.toLowerCase().endsWith(".class")) {
            fn = fn.replace('/', '.');
            // Removes the six characters of ".class".
            fn = fn.substring(0, fn.length() - 6);
        }
	return fn;
    }

    /*
     * Convert class name to file name.
     * It simply replaces "." with "/" and appends .class
     */
    private static String classNameToFileName(String cn) {
    	cn = cn.replace('.', '/');
    	return cn + ".class";
    }

    private static void verbose(String s) {
        if(verbose)
            System.out.println("<ServerClassLoader><V>"+s);
    }

    private static void info(String s) {
        System.out.println("<ServerClassLoader><I>"+s);
    }

    private static void warning(String s) {
        System.err.println("<ServerClassLoader><W>: "+s);
    }

    private static void warning(String s, Throwable t) {
        warning(s);
        t.printStackTrace();
    }

    private static void error(String s) {
        System.err.println("<ServerClassLoader><E>: "+s);
    }

    private static void error(String s, Throwable t) {
        error(s);
        t.printStackTrace();
    }

    private static void debug(String s) {
        if(debug)
            System.err.println("<ServerClassLoader><D> "+s);
    }

    private static void debug(String s, Throwable t) {
        debug(s);
        t.printStackTrace();
    }

    /**
     * Class for deployment-aware class finder.
     */
    static class ServerClassFinder implements ClassFinder {
        UnsyncHashtable deployedClasses;
        ClassFinder baseFinder;

        ServerClassFinder(UnsyncHashtable dc, ClassFinder f) {
            deployedClasses = dc;
            baseFinder = f;
        }

        public Source getClassSource(String classname) {
	    return getSource(classNameToFileName(classname));
        }

        public Source getResourceSource(String classname) {
	    return getSource(classname);
        }

        public Source getSource(String fileName) {
            Source sr;
	    ZipFile zf = null;
            debug("ServerClassFinder.getSource( " + fileName + " )");
	    /*
	     * We have to use this method, as the local class path
	     * loader may have to load the resource if it is of type file.
	     */
            sr = baseFinder.getSource(fileName);
            debug("[ServerClassFinder]found local classpath source: " + sr);
            if (sr != null) {
              return sr;
            }

	    String className = fileNameToClassName( fileName );
            synchronized (deployedClasses) {
                zf = (ZipFile) deployedClasses.get(className);
            }
            if (zf != null) {
                debug("found deployed class: " + fileName + " associated with file " + zf);
                // A deployed mapping whose archive lacks the entry gives null.
                if(zf.getEntry(fileName) == null) {
                    return null;
                }
                else {
                    sr = (Source) new ZipSource(zf, zf.getEntry(fileName));
                }
            }
            return sr;
        }
        
        public String toString() {
            return "Server Class Loader Finder";
        }
    }    

    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException cnf) {
	    // Turned into an Error so it can be used in field initializers without a checked
	    // exception.
	    throw new NoClassDefFoundError(cnf.getMessage());
	}
    }

    private UnsyncHashtable deployedClasses;
    private UnsyncHashtable arrayClassCache;
    ClassLoader parent;
    private ServerClassFinder finder;
    private ClasspathClassFinder cpFinder;

    static Class serverClassLoaderClass;
}
