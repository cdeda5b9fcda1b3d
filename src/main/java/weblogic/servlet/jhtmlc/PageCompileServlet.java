package weblogic.servlet.jhtmlc;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.boot.ClassFinder;
import weblogic.boot.Source;
import weblogic.jhtmlc;
import weblogic.servlet.internal.NestedServletException;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.servlet.internal.ServletResponseImpl;
import weblogic.servlet.internal.ServletStubImpl;
import weblogic.utils.Classpath;
import weblogic.utils.UnsyncStringBuffer;
import weblogic.utils.classloaders.ClasspathClassFinder;
import weblogic.utils.compiler.Tool;

/**
 * This servlet calls the compiler, with command line
 * arguments, so as to compile page source into java code
 * (into the work directory), and then compiles the java source into
 * byte-codes (into the work directory) by calling the configured
 * source compiler (weblogic.jhtmlc by default).
 * It then can call these servlets to answer requests.
 *
 */
public class PageCompileServlet extends HttpServlet  {
	protected boolean verbose;
	protected String packagePrefix;
	protected String compileCommand;
	protected String workingDir;
	protected long pageCheckSeconds = 1;
	protected String encoding;
	protected String superclassName;
	protected boolean keepgenerated;
	protected String servletClasspath;
	protected ClassFinder finder;
	// compiled servlets and the time they were last checked, keyed by page path
	protected Map servlets = new HashMap();
	/**
	 * The compiler class must have a public constructor taking a single String[]. classForName
	 * turns a missing class into NoClassDefFoundError.
	 */
	private static Class [] argsClasses = { (PageCompileServlet.stringArrayClass != null) ? PageCompileServlet.stringArrayClass : (PageCompileServlet.stringArrayClass = classForName("[Ljava.lang.String;"))};
	private Constructor jhtmlcConstructor;
	private String srcCompiler;
	protected ServletContextImpl ourContext;

	/**
	 *  Allow subclasses to define the default package
	 */
	protected String getDefaultPackage() {
		return DEFAULT_PACKAGE_PREFIX;
	}

	protected String getDefaultPageName() {
		return DEFAULT_PAGE_NAME;
	}

	protected String getDefaultCompilerName() {
		return DEFAULT_SRCCOMPILER_NAME;
	}

	protected String getDefaultServletName() {
		return DEFAULT_SERVLET_NAME;
	}

	protected boolean getUseBackticks() {
		return true;
	}

	/**
	 * Load initialization parameters specified in web.xml
	 */
	public synchronized void init(ServletConfig c) throws ServletException {
		super.init(c);
		String temp;

		// Only the exact string "true" enables verbose, while keepgenerated ignores case.
		if ((temp=getInitParameter("verbose")) != null && temp.equals("true"))
			verbose = true;
		if (verbose)
			log("param verbose initialized to: " + verbose);

		if (((packagePrefix =getInitParameter("packagePrefix"))==null))
			packagePrefix = getDefaultPackage();
		if (verbose)
			log("param packagePrefix initialized to: " + packagePrefix);

		if ((compileCommand =getInitParameter("compileCommand"))==null)
			throw new UnavailableException(this,
								"Couldn't find init param: compileCommand");
		if (verbose)
			log("param compileCommand initialized to: " + compileCommand);

		if ((srcCompiler = getInitParameter("srcCompiler")) == null)
			srcCompiler = getDefaultCompilerName();

		try {
			jhtmlcConstructor = Class.forName(srcCompiler).getConstructor(argsClasses);
		} catch (ClassNotFoundException e) {
			throw new NestedServletException("Could not find compiler: " + srcCompiler, e);
		} catch (NoSuchMethodException e) {
			throw new NestedServletException("Could not invoke compiler: " + srcCompiler, e);
		} catch (IllegalArgumentException e) {
			throw new NestedServletException("Could not find compiler: " + srcCompiler, e);
		}

		if (verbose)
			log("param srcCompiler initialized to " +srcCompiler);

		superclassName = getInitParameter("superclass");
		if (verbose)
			log("param superclass initialized to " +superclassName);

		if (((temp = getInitParameter("keepgenerated")) != null))
			keepgenerated = temp.equalsIgnoreCase("true");

		// see if they've set a working directory
		if ((workingDir =getInitParameter("workingDir"))==null)
			throw new UnavailableException(this,
									"Couldn't find init param: workingDir");
		File wdir = new File(workingDir.replace('/',File.separatorChar));
		if(!wdir.exists()) {
			if(!wdir.mkdirs())
				throw new UnavailableException(this, "Working directory: " +
				  workingDir + " was not found and could not be created.");
			log("Making new working directory: " + workingDir);
		}

		try {
			// The canonical path is used both for the -d output directory and for the class search
			// path, so both refer to the same directory.
			workingDir = wdir.getCanonicalPath();
		} catch(IOException ioe) {
			getServletContext().log(ioe, "Couldn't resolve canonical path " +
															"for: "+workingDir);
			throw new UnavailableException(this, "Couldn't resolve canonical path" +
															" for: "+workingDir);
		}

		if (verbose)
			log("param workingDir initialized to: " + workingDir);

		// save a reference to our implementation type of servlet context
		this.ourContext = (ServletContextImpl)getServletContext();
		this.servletClasspath = ourContext.getClasspath();

		// see if they've specified a polling interval
		if ((temp =getInitParameter("pageCheckSeconds"))!=null) {
			try {
				pageCheckSeconds = Long.parseLong(temp);
			} catch (NumberFormatException nfe) {
				// -1 is the sentinel tested in getServlet to stop reload checks. Other negative
				// values are not treated as -1: with -5, lastChecked - 5000 is always in the past,
				// so every request rechecks.
				pageCheckSeconds = -1;
				getServletContext().log(nfe,
					"Couldn't parse param: pageCheckSeconds " +
					"from value: '" + temp + "' (not a valid number?), " +
					"using pageCheckSeconds=-1, " +
					"which disables reloading pages when they're modified");
			}
		}
		if (verbose)
			log("param pageCheckSeconds initialized to: " + pageCheckSeconds);

		// now our class finder that will keep track of where our classes are
		finder = new ClasspathClassFinder(workingDir + File.pathSeparator +
																servletClasspath);
		// make sure that this context finds any classes we create
		ourContext.addClassPath(workingDir);
		// check for the default encoding
		if ((encoding =getInitParameter("encoding"))!=null &
			verbose)
				log("Using Encoding : "+ encoding + " when constructing " +
					"PrintWriter instead of ServletOutputStream");
		if (verbose)
			log("initialization complete");
	}

	protected void service(HttpServletRequest req, HttpServletResponse res)
		   				throws ServletException, IOException {
		String servletInfo = req.getServletPath();
		if (verbose)
			log("Serving request for SERVLET_INFO: " + servletInfo);
		// A null or trailing-slash path gets the default page. "/docs/" becomes
		// "/docs/index.jhtml".
		if (servletInfo==null) { // do index.jhtml (or the default page name)
			servletInfo = "/" + getDefaultPageName();
		}  else if (servletInfo.endsWith("/")) { // do index.jhtml (or the default page name)
			servletInfo += getDefaultPageName();
		}

		ServletStubImpl ss;
		try {
			ss = getServlet(servletInfo, req, res);
		} catch (FileNotFoundException fnfe) {
			res.sendError(res.SC_NOT_FOUND);
			return;
		}

		ServletRequestImpl request =(ServletRequestImpl)req;
		request.setServletPath(request.getUnescapedRequestURI());
		res.setContentType("text/html");

		// run the compiled servlet through the context like any other servlet
		try {
			ourContext.invokeServlet(request, (ServletResponseImpl)res, ss);
		} catch(UnsupportedEncodingException uee) {
			throw new NestedServletException("Invalid Character encoding: "+encoding, uee);
		}
	}

	private ServletStubImpl getServlet(String servletInfo, HttpServletRequest req, HttpServletResponse response) throws FileNotFoundException, ServletException {
		String className = new UnsyncStringBuffer(packagePrefix)
				.append('.')
				.append(servletInfo2class(servletInfo)).toString();
		String pageName = getServletContext().getRealPath(servletInfo);
		ServletContainer ss = (ServletContainer) servlets.get(pageName);

		// && binds tighter than ||, so a cached entry is rechecked only when polling is on and its
		// interval has passed. Example: pageCheckSeconds=1, lastChecked=10000 rechecks once the
		// clock passes 11000. The value -1 means an entry, once cached, is never checked again.
		if (ss == null
				|| (pageCheckSeconds != -1)
						&& ss.lastChecked + pageCheckSeconds * 1000
								< System.currentTimeMillis()) {

			File pageFile = new File(pageName);
			long pageTime = pageFile.lastModified();
			// lastModified returns 0 when the file does not exist or cannot be read. That becomes
			// FileNotFoundException, which service answers with 404.
			if (pageTime <= 0) {
				if (verbose) {
					log("Couldn't find file: " + pageName);
				}
				throw new FileNotFoundException(
						"Couldn't find file: " + pageName);
			}

			Source classSource = finder.getClassSource(className);
			// Recompile when there is no class file or it is older than the page.
			if (classSource == null || classSource.lastModified() < pageTime) {
				if (classSource != null) {
					// clean up.  We only care about the latest source
					File oldFile = new File(classSource.getURL().toString());

					// also note, delete doesn't throw an exception, so be careful how you check it
					oldFile.delete();
				}

				// so either there is no class-file or it is out of date
				// with respect to the page-file, so recompile
				this.compilePage(pageName, className);

				// so the servlet is compiled already... let's force a
				// reload the next time through
				ss = null;
			}

			if (ss == null) {
				ServletStubImpl servletStub = new ServletStubImpl(
						getDefaultServletName(),
						className,
						null,
						ourContext);
				ss = new ServletContainer(servletStub, System.currentTimeMillis());

				// The published map is never modified in place. A copy with the new entry replaces
				// it, so lookups in getServlet can call get without taking this lock.
				synchronized (servlets) {
					// replace the current map of servlets with a new one
					Map m = (Map) ((HashMap) servlets).clone();
					m.put(pageName, ss);
					servlets = m;
				}
			}
		}
		return ss.servletStub;
	}

	protected String[] getCompilerArgs(String packageName, String fileName) {
		// Slots 2 through 5 are placeholders filled by the fixed indexes below, so reordering this
		// array breaks those assignments. Options that are turned off are passed as empty strings.
		String[] args = {"-noexit", getUseBackticks()?"-backticks":"",
                        "","","","","",
                        "-classpath", Classpath.get(),
                        "-compiler", compileCommand,
			 					"-d", workingDir,
			 					"-package", packageName,
			 					superclassName==null?"":"-superclass",
			 					superclassName==null?"":superclassName,
							 	encoding==null?"":"-encoding",
								encoding==null?"":encoding,
		 					fileName};

		args[2] =verbose?"-verbose":
			"";
		// see if we want to keep the generated java source files
		args[3] = keepgenerated?"-keepgenerated":
									"";
		args[4] =verbose?"-commentary":
                                        "";
                args[5] =verbose?"-verboseCodegen":
                                        "";

		return args;
	}

	protected void compilePage(String pageName, String className)
		   				throws ServletException {
		// className always contains a dot because the package prefix and '.' are prepended.
		// "jhtmlc.foo.bar" gives package "jhtmlc.foo".
		String packageName = className.substring(0,className.lastIndexOf('.'));
		String [] args = getCompilerArgs(packageName, pageName);

		log("Compiling: " + pageName + " into package: " + packageName +
			" directory: " + workingDir);

		if (verbose) {
			// print out the compiler and its arguments
			StringBuffer b = new StringBuffer();
			b.append("Compiling using ").append(srcCompiler).append(" and args:");
			for (int i = 0; i < args.length; i++) {
				b.append(' ').append(args[i]);
			}
			log(b.toString());
		}
		jhtmlc jc = null;
		try {
			Object[] constructorParams = new Object[1];
			constructorParams[0] = args;
			// The String[] is wrapped in a one-element array so it reaches the constructor as its
			// single argument rather than being spread as the argument list.
			jc = (jhtmlc)jhtmlcConstructor.newInstance(constructorParams);
			jc.setWantCompilerErrors(true);
			((Tool)jc).run();
		} catch (Exception e) {
			String errs = null;
			// Compiler errors are reported only if the compiler was constructed and collected
			// some.
			if (jc != null && (errs = jc.getCompilerErrors()) != null) {
				String err = "Page compilation failed: " + errs;
				getServletContext().log(e, err);
				throw new ServletException(err);
			}

			getServletContext().log(e, "Page compilation failed");
			throw new ServletException("Page compilation failed");
		}
	}

	/**
	 * The extension is cut at the last dot anywhere in the path, then '/' becomes '.'.
	 * "/foo/bar.jhtml" gives "foo.bar", but "/a.b/c" gives "a". The input must be non-empty or
	 * charAt(0) throws.
	 */
	public static String servletInfo2class(String servletInfo) {
		// strip the extension and turn the path into a dotted class name
		int lastDot =servletInfo.lastIndexOf('.');
		String className;
		className =
			lastDot !=-1?servletInfo.substring(0,lastDot):
			servletInfo;
		className =className.replace('/','.');
		if (className.charAt(0) == '.')
		    className = className.substring(1);
		return className;
	}

	private final static String DEFAULT_PACKAGE_PREFIX = "jhtmlc";
	private final static String DEFAULT_PAGE_NAME = "index.jhtml";
	private final static String DEFAULT_SRCCOMPILER_NAME = "weblogic.jhtmlc";
	private final static String DEFAULT_SERVLET_NAME = "*.jhtml";

	static Class stringArrayClass;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
