package weblogic.servlet.internal;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.List;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.security.Principal;
import java.security.acl.Group;
import java.security.acl.Permission;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.boot.ClassFinder;
import weblogic.boot.Source;
import weblogic.common.internal.ThreadStorage;
import weblogic.deployment.EnvironmentBuilder;
import weblogic.deployment.EnvironmentException;
import weblogic.jndi.toolkit.ReadOnlyMapBasedNamingStore;
import weblogic.jndi.toolkit.TransientNamingStore;
import weblogic.logging.LogOutputStream;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.LocalRJVM;
import weblogic.security.RandomBitsSource;
import weblogic.security.X509;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.Realm;
import weblogic.security.acl.SSLUserInfo;
import weblogic.security.acl.Security;
import weblogic.security.acl.User;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.audit.Audit;
import weblogic.servlet.internal.dd.LoginDescriptor;
import weblogic.servlet.internal.dd.WebAppDescriptor;
import weblogic.servlet.internal.mo.ServletContextMO;
import weblogic.servlet.internal.mo.ServletMO;
import weblogic.servlet.internal.session.RSID;
import weblogic.servlet.internal.session.SessionContext;
import weblogic.servlet.internal.session.SessionData;
import weblogic.servlet.jsp.JspFactoryImpl;
import weblogic.servlet.jsp.Precompiler;
import weblogic.servlet.security.WebAppSecurity;
import weblogic.t3.srvr.HttpServer;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.StringUtils;
import weblogic.utils.UnsyncHashtable;
import weblogic.utils.UnsyncStringBuffer;
import weblogic.utils.classloaders.GenericClassLoader;
import weblogic.utils.classloaders.RecursiveReloadOnModifyClassLoader;
import weblogic.utils.encoders.BASE64Decoder;
import weblogic.utils.encoders.BASE64Encoder;
import weblogic.utils.encoders.CharacterDecoder;
import weblogic.utils.encoders.CharacterEncoder;
import weblogic.utils.enumerations.MappingEnumerator;
import weblogic.utils.http.HttpParsing;
import weblogic.utils.http.QueryParams;
import weblogic.utils.io.FilenameEncoder;

/**
 * This class implements the ServletContext Interface.
 *
 */
public class ServletContextImpl implements ServletContext
{
    public static final String REQUEST_URI_INCLUDE =
        "javax.servlet.include.request_uri";
    public static final String CONTEXT_PATH_INCLUDE =
        "javax.servlet.include.context_path";
    public static final String SERVLET_PATH_INCLUDE =
        "javax.servlet.include.servlet_path";
    public static final String PATH_INFO_INCLUDE =
        "javax.servlet.include.path_info";
    public static final String QUERY_STRING_INCLUDE =
        "javax.servlet.include.query_string";

    public static final String DEFAULT_SERVLET_CONTEXT_NAME = "General";

    /**
     * Resolved against the docroot, or against the directory holding the WAR, with the context
     * name appended.
     */
    private static final String WAR_TEMP_PATH =
        "WEB-INF" + File.separatorChar + "_tmp_war_";

    // init-parameter prefixes (maybe move somewhere else)
    private static final String WL_HTTPD   = "weblogic.httpd.";
    private static final String WL_RELOADCHECKSECS = "servlet.reloadCheckSecs";
    private static final String WL_CLASSPATH       = "servlet.classpath";
    private static final String WL_EXTENSIONCS     = "servlet.extensionCaseSensitive";
    private static final String WL_IGNOREEXTENSIONCASE = "servlet.lowercaseExtension";
    private static final String WL_DOCROOT         = "documentRoot";
    private static final String WL_DEFAULTSERVLET  = "defaultServlet";

    // private attributes for session-related info
    public static final String SESSION_AUTH_USER =
        "_wl_authuser_";
    // constants needed for redirecting POST data
    public static final String SESSION_POST_COOKIE =
        "_wl_formauth_POST_cookie_";
    public static final String SESSION_FORM_METHOD =
        "_wl_formauth_method_";

    // Constants needed for request-specific authentication info
    public static final String REQUEST_AUTH_RESULT = "weblogic.auth.result";
    public static final int REQUEST_PRE_AUTH = -1;
    public static final String REQUEST_AUTH_USER =
        "weblogic.httpd.user";

    /**
     * When true, isResetException never matches, so connection resets are logged like any other
     * failure.
     */
    public static boolean LOG_RESET_EXCEPTIONS = false;

    /*
     * Part of single-signon implementation
     *   - single-signon is supported by sending another cookie to the client
     *     when he authenticates to resource servers.  If that cookie is sent
     *     back with other http requests, we then know that the user is
     *     already authenticated
     */
    protected static String WLS_AUTH_COOKIE  = "_wl_authcookie_";
    protected static String COOKIE_AUTH_ID   = "_wl_authcookie_id_";
    /**
     * Number of random bytes, and of characters, in an authentication cookie ID; see
     * storeAuthUser.
     */
    protected static int AUTH_COOKIE_ID_LENGTH = 20;

    LogOutputStream log;
    boolean verbose = false;
    private static final boolean DEBUG = false;

    private String contextName, contextPath;
    private boolean defaultContextName;
    private String classpath;
    private String defaultServletName;
    private String[] indexFiles;
    private String docroot;
    private boolean isArchived;
    private int reloadCheckSeconds;
    private RecursiveReloadOnModifyClassLoader classLoader;
    private Context environmentCtx;

    // set by the SetError() method, and used to send errors.
    // the array size is a hack, but presently is unavoidable
    private String[] statusErrors;

    // ServletContext attributes
    private Dictionary attributes;
    private List taglibs;

    // mime mappings
    private Dictionary mimeTypes;
    private String defaultMimeType;
    private Dictionary initParams;

    // these are two "finder" objects for finding "class" files and
    // "resource" files.
    private WarClassFinder resourceFinder;
    private ClassFinder classFinder;

    // The MO for this ServletContext
    private ServletContextMO mo;

    private boolean servletDebug;
    private boolean ignoreExtCase;
    private boolean lowercaseExtension;

    private Dictionary servletStubs;
    private Dictionary servletMaps;
    // weblogicweb.xml attributes
    String authRealmName;
    String auditName;

    // application level security settings
    WebAppSecurity webAppSecurity;

    private WebAppDescriptor webAppDescriptor;

    // exception handling
    private Dictionary exceptionMap;

    // jarfiles
    private UnsyncHashtable jarFiles;

    // parent context
    private ServletContextImpl parentContext;

    /**
     * Servlet names keyed by their load sequence number.
     */
    Hashtable servletLoadSequences;

    boolean preloadComplete = false;

    private SessionContext sessionContext;


    /**
     * Return the value of the named attribute as an Object, or null
     * if no attribute of the given name exists
     *
     */
    public Object getAttribute(String name)
    {
       return attributes.get(name);
    }

    /**
     * Returns the names of the context's attributes as an Enumeration
     * of strings, or an empty enumeration if there are no context
     * attributes
     *
     */
    public Enumeration getAttributeNames()
    {
       return attributes.keys();
    }

    /**
     * Set the value of an attribute in this ServletContext.
     *
     */
    public void setAttribute(String name, Object o)
    {
       attributes.put(name, o);
    }

    /**
     * Remove an attribute from this servlet context.  Once removed,
     * subsequent calls to getAttribute() then return null.
     * The removal of an attribute may be observed by attributes
     * of the context that implement the ServletContextAttributeListener
     * interface.
     *
     */
    public void removeAttribute(String name)
    {
        attributes.remove(name);
    }

    /**
     * Returns a ServletContext object that corresponds to a specified
     * URI on the server. The application context responsible for
     * resolving the path is expected to have access rights to the
     * application context originally called for by the current request.
     * If no context can be found, or the the context is not accessible,
     * null is returned
     *
     */
    public ServletContext getContext(String uripath) {
        return ServletContextManager.resolveRequestByURI(uripath);
    }

    /**
     * Returns the named context initialization parameter from the application.
     *
     */
    public String getInitParameter(String name) {
        return (String) initParams.get(name);
    }

    /**
     * Returns the names of the context's initialization parameters
     * as an Enumeration of String objects, or an empty Enumeration
     *
     */
    public Enumeration getInitParameterNames() {
        return initParams.keys();
    }

    /** Indicates that this spec is fully implemented
     */
    public int getMajorVersion() {
        // Servlet specification 2.2.
        return 2;
    }

    /** Indicates that this spec is fully implemented
     */
    public int getMinorVersion() {
        return 2;
    }

    /**
     * Returns the MIME type of the specified file, or null if the MIME
     * type is not know
     *
     */
    public String getMimeType(String filename) {
	String ext = null;

        // Names without an extension are looked up as a whole

        int dotIndex = filename.lastIndexOf('.') ;
        // The extension is the text after the last '.': "a.tar.gz" looks up "gz", and "Makefile"
        // looks up "Makefile".
        if(dotIndex != -1)
            ext = filename.substring(dotIndex + 1);
        else
            ext = filename;

        String mime = (String) mimeTypes.get(ext);
        if(mime == null && parentContext != null) {
            // Only the parent's own table is consulted, not the parent's parent and not its
            // default type.
            mime = (String) parentContext.mimeTypes.get(ext);
        }

        // Falls back to the default type only when the server treats unknown types as default;
        // otherwise the result is null.
        if (mime == null && HttpServer.unknownMimeTypeIsDefault.getValue())
           mime = getDefaultMimeType();

        return mime;
    }

    /** Returns a ReqestDispatcher to this context's URL */
    public RequestDispatcher getRequestDispatcher(String path)
    {
        if (path == null)
            return null;

        // Only paths starting with '/' are accepted; null, empty or relative paths give null.
        if (path.length() == 0 || path.charAt(0) != '/')
            return null;

        return new RequestDispatcherImpl(path, this);
    }

    public RequestDispatcher getNamedDispatcher(String name)
    {
        if (name == null)
            return null;

        ServletStubImpl ssi = (ServletStubImpl)servletStubs.get(name);
        return new RequestDispatcherImpl(ssi, this);
    }

    /**
     * Applies alternative name resolution to the given virtual path and
     * returns a String representing the corresponding real path on
     * the server's filesystem.
     *
     */
    public String getRealPath(String path)
    {
        if (docroot == null) {
            log.alert("getRealPath() called with null docroot");
            return null;
        }

        // We can't use getRealPath() on a jar file
        if (isArchived) return null;

        // Separators are converted first, so the context prefix below is compared in platform
        // form.
        String realPath = null;
        try {
            realPath = path.replace('/', File.separatorChar);
        } catch (NullPointerException npe) {
            log.error("getRealPath() called with null path", npe);
            return null;
        }

        // For a named context a leading context name is stripped: with context "shop",
        // "/shop/img/a.gif" becomes "/img/a.gif", using the platform separator.
        if (!"General".equals(this.getName())) {
            // Strip the context name from the front of the path.

            String context = java.io.File.separatorChar + contextName;
            if (realPath.startsWith(context)) {
                realPath = realPath.substring(context.length());
            }
       }

        try {
            // The path is resolved under docroot by FilenameEncoder.getSafeFile. A path it
            // rejects, or an I/O failure, gives null rather than an exception.
            return FilenameEncoder.getSafeFile(docroot, realPath).getPath();
        } catch (FilenameEncoder.UnsafeFilenameException ufe) {

            // parse error, report it and tell the caller that we
            // cannot provide the result.
            //
            log.error("getRealPath() called with unsafe "
                      +"path: '"+path+"'", ufe);
            return null;
        } catch (IOException ioe) {
            log.error("getRealPath() called with unsafe "
                      +"path: '"+path+"'", ioe);
            return null;
        }
    }

    /**
     * Returns a URL to the resource mapped to a real path
     *
     */
    public URL getResource(String path) {
        Source src = getResourceAsSource(path, false);
        if(src == null) return null;
        return src.getURL();
    }

    /**
     * Returns an InputStream to the resource that is mapped to a real path
     *
     */
    public InputStream getResourceAsStream(String path) {
        Source src = getResourceAsSource(path, false);
        try {
            return (src == null ? null : src.getInputStream());
        } catch(IOException ioe) {
            log.error("Cannot get InputStream of resource '"+path+"'", ioe);
            return null;
        }
    }

    /**
     * Returns the WebLogic Server names and version of the
     * underlying servlet container
     *
     */
    public String getServerInfo() {
        return HttpServer.SERVER_INFO;
    }

    public void log(String msg, Throwable exception) {
        log.error(msg, exception);
    }

    public void logError(String msg) {
        log.error(msg);
    }

    public void log(String msg) {
        log.info(msg);
    }

    /**
     * Returns an enumeration of all servlet names known to this context
     */
    public Enumeration getServletNames() {
        return servletStubs.keys();
    }

    /**
     * Returns a servlet having the specified name from this servlet
     * context.
     *
     * @deprecated As of Java Servlet 2.1, with no replacement.
     */
    public Servlet getServlet(String servletName)
        throws ServletException
    {
        return null;
    }

    /**
     * Returns an enumeration of Servlet objects from this servlet context
     *
     * @deprecated As of Java Servlet 2.0 , with no replacement.
     */
    public Enumeration getServlets() {
        // Always an empty enumeration; servlets are not exposed.
        final Enumeration x = new Hashtable(0).elements();
        return x;
    }

    /**
     * Writes the stack trace of the exception and the given
     * message to the servlet log file
     * @deprecated
     */
    public void log(Exception exception, String msg) {
        log(msg,exception);
    }

    public ServletContextImpl(String name, boolean isVerbose,
                              int reloadCheckSecs, String defaultclasspath)
    {
        this.servletStubs = new UnsyncHashtable();
        this.servletMaps  = new UnsyncHashtable();
        this.attributes = new Hashtable();
        // Holds error locations for statuses 400 to 509, indexed by status minus 400.
        this.statusErrors = new String[110]; // to change someday
        this.servletDebug = false;
        this.ignoreExtCase = true;
        this.lowercaseExtension = true;
        this.contextName = "";
        this.contextPath = "";
        this.defaultContextName = true;
        this.classpath = null;
        this.defaultServletName = null;
        this.indexFiles = null;
        this.docroot = null;
        this.isArchived = false;
        this.reloadCheckSeconds = -1;
        this.environmentCtx = null;
        this.exceptionMap = null;
        this.mimeTypes = new UnsyncHashtable();
        this.initParams = new Hashtable();
        this.servletLoadSequences = new Hashtable();
        this.preloadComplete = false;
        this.jarFiles = new UnsyncHashtable();

        if( defaultclasspath != null ) {
            defaultclasspath =
                defaultclasspath.replace('/',File.separatorChar);
            this.classpath = defaultclasspath;
        }
        setVerbose( isVerbose );
        // LOG_RESET_EXCEPTIONS is static, so one verbose context makes every context log
        // connection resets.
        if ( isVerbose )
            LOG_RESET_EXCEPTIONS = true;

        // The name must be set before the log is created, since the log name is built from
        // getName().
        setName(name);
        // Set before the class loader exists, because setClassLoader reads it when it creates the
        // loader.
        setReloadCheckSeconds(reloadCheckSecs);
        setClassLoader(defaultclasspath);

        this.log = new LogOutputStream("ServletContext-"+getName());

        // JSP: retrieve the session context
        this.sessionContext = SessionContext.getInstance(this);

        // JSP: retrieve the JSP factory
        JspFactoryImpl.init();

        if (isVerbose) {
            log.debug("Initialized context: '"+getName()
                      +"' with verbose: '"+getVerbose()
                      +"', reloadCheckSecs: '"+getReloadCheckSeconds()
                      +"', and  classpath: '"+defaultclasspath+"'");
        }

    }

    /**
     * Registers a new servlet in the ServletContext.  The default behavior
     * is to register this servlet as a servlet to call whenever an
     * JSP or Servlet URL matches /<servletName>. Implementations can be
     * extended to implement any kind of matching algorithm for the name.
     *
     * @param servletName name of the servlet to register
     * @param servletClassName class of the servlet to register
     * @param initargs comma-delimted list of args to be
     *                 passed to the servlet (may be null)
     */
    public void registerServlet(String servletName,
                                String servletClassName,
                                String initargs) {
        if (verbose) {
            log.debug("Registering: '"+servletClassName+
                      "' as: '"+servletName+"', with " +
                      "args: '"+initargs+"'");
        }

        registerServletStub(servletName,
                            new ServletStubImpl(servletName,
                                                servletClassName,
                                                initargs, this));

        registerServletMap(servletName, servletName.indexOf('*') != -1 ?
                           servletName : servletName + "/*");
    }

    /**
     * Registers a new servlet in the ServletContext.  The default behavior
     * is to register this servlet as a servlet to call whenever an
     * JSP or Servlet URL matches /<servletName>. Implementations can be
     * extended to implement any kind of matching algorithm for the name.
     *
     * @param servletName name of the servlet to register
     * @param servletClassName class of the servlet to register
     * @param initargs dictionary of args to be
     *                 passed to the servlet (may be null)
     */
    public void registerServletDefinition(String servletName,
                                          String servletClassName,
                                          Dictionary initargs) {
      if (verbose) {
        String initargsStr="";
        if (initargs != null) {
          Enumeration eiAttrib=initargs.keys();
          Enumeration eiVal=initargs.elements();
          while (eiAttrib.hasMoreElements()) {
            initargsStr = initargsStr
              + eiAttrib.nextElement() + "=" + eiVal.nextElement() + ",";
          }
        }
        log.debug("Registering: '" + servletClassName + "' as: "
          + "'" + servletName + "', with args: '" + initargsStr + "'");
      }

      registerServletStub(servletName,
        new ServletStubImpl(servletName, servletClassName,
          initargs, this));
    }


    /**
     * Adds the name of a registered servlet to this ServletContext
     *
     * @param servletName name of the servlet to register
     * @param servlet ServletStubImpl of the servlet
     */
    public synchronized void registerServletStub(String servletName,
                                                 ServletStubImpl servlet) {
        // Copy-on-write: the table is cloned, changed and published by one reference swap. Readers
        // such as getServletStub and getStubByName take no lock, so they always see either the old
        // or the new table, never one being changed.
        Dictionary newServletStubs =
            (Dictionary) ((UnsyncHashtable) servletStubs).clone();

        newServletStubs.put(servletName, servlet);

        // The swap must stay last; publishing the clone before the put would expose a table
        // without the new stub.
        servletStubs = newServletStubs;
    }

    /**
     * Adds the name of a registered servlet to this ServletContext
     * A specially named servlet is registered as : the default servlet
     * handling unmapped requests
     *
     * @param servletName name of the servlet o register
     * @param pattern servlet mapping pattern
     */
    public synchronized void registerServletMap(String servletName,
                                                String pattern) {
        if ( pattern == null )
            throw new IllegalArgumentException("emtpty string registration name");

        if ( pattern.length() == 0 )
            throw new IllegalArgumentException("emtpty string registration name");

        if ( pattern.equals("/") || pattern.equals("/*") ) {
            setDefaultServletName( servletName );
        } else {
          Dictionary newServletMaps =
            (Dictionary) ((UnsyncHashtable) servletMaps).clone();

          if ( pattern.charAt(0) != '/' ) {
            // patterns should always start with '/'
            pattern = '/' + pattern;
          }

          // instantiate a URL match helper, and parse the pattern for
          // best lookup performance later on.
          URLMatchHelper helper = new URLMatchHelper();
          helper.name = servletName;

          // if this name ends with /* then strip it off to make
          // it a prefix for prefix matching later
          if ( pattern.endsWith("/*") ) {
            int len = pattern.length();
            if ( len > 2 )
              pattern = pattern.substring(0,len - 2);
            else
              pattern = "/";
            helper.byExt = false;
            helper.exact = false;
          } else if ( pattern.startsWith("/*.") ) {
            helper.byExt = true; // go with extension based lookup
            helper.exact = false;
          } else {
            // Anything else, e.g. "/login", matches only that exact path.
            helper.byExt = false;
            helper.exact = true;
          }
          helper.pattern = pattern;

          // A later registration of the same pattern replaces the earlier one.
          newServletMaps.put(pattern, helper);

          servletMaps = newServletMaps;
        }
    }


    /**
     * Register a new servlet load sequence.
     */
    public synchronized void registerServletLoadSequence(String servletName,
                                                         int sequenceNumber)
    {
      // Once preloadServlets has run, a late registration is loaded at once instead of waiting in
      // the table.
      if (preloadComplete) {
        preloadServlet(servletName);
      } else {
        // Several servlets may share a number. The value is a String for one servlet and becomes a
        // Vector, in registration order, from the second one on.
        Integer key = new Integer(sequenceNumber);
        Object value = servletLoadSequences.get(key);
        if (value == null) {
          servletLoadSequences.put(key, servletName);
        } else {
          if (value instanceof String) {
            // two servlets with the same number... use a Vector
            Vector v = new Vector();
            v.addElement(value);
            v.addElement(servletName);
            servletLoadSequences.put(key, v);
          } else if (value instanceof Vector) {
            // three or more, already a vector... append this servlet
            ((Vector) value).addElement(servletName);
          }
        }
      }
    }


    /**
     * Preload all servlets that are designated to be preloaded at a
     * particular sequence number.
     */
    public synchronized void preloadServlets()
    {
      // Collects the sequence numbers and loads in ascending order; servlets sharing a number load
      // in registration order.
      int[] sequences = new int[servletLoadSequences.size()];
      int count = 0;
      Enumeration keys = servletLoadSequences.keys();
      while (keys.hasMoreElements()) {
        sequences[count] = ((Integer) keys.nextElement()).intValue();
        count++;
      }

      qsort(sequences, 0, sequences.length-1);

      for (int i = 0; i < sequences.length; i++) {
        // Negative numbers are stored but never preloaded.
        if (sequences[i] >= 0) {
          Object obj =
            servletLoadSequences.get(new Integer(sequences[i]));
          if (obj instanceof Vector) {
            this.preloadServlets( (Vector) obj);
          } else {
            this.preloadServlet( (String) obj);
          }
        }
      }

      // From here on registerServletLoadSequence loads servlets directly.
      preloadComplete = true;
    }


    private void preloadServlets(Vector v)
    {
      // other servlets need to be loaded, too
      for (int i = 0; i < v.size(); i++) {
        preloadServlet((String) v.elementAt(i));
      }
    }


    /**
     * Failures are printed and not rethrown, so one servlet that fails to load does not stop the
     * rest.
     */
    private void preloadServlet(String servletName)
    {
      ServletStubImpl servletStub = getStubByName( servletName );

      // What if servlet isn't registered?
      log.info("Pre-Loading servlet " + servletName);

      try {
        servletStub.prepareServlet();
      } catch(javax.servlet.UnavailableException ue) {
        ue.printStackTrace();
      } catch(javax.servlet.ServletException se) {
        se.printStackTrace();
      } catch(java.io.IOException ioe) {
        ioe.printStackTrace();
      }
    }


    /**
     * In-place quicksort of x[low..high], both ends inclusive, with the first element as pivot.
     * Example {3,1,2}: i runs past the end, j stops at 2, the pivot is swapped to index 2 giving
     * {2,1,3}, then {2,1} becomes {1,2}.
     */
    void qsort(int[] x, int low, int high)
    {
      if (low >= high) return;
      int i = low;
      int j = high + 1;
      int pivot = x[low];
      do {
        // i needs the bound because every remaining element may be below the pivot.
        do { i++; } while (i <= high && x[i] < pivot);
        // j needs no bound: it stops at x[low] at the latest, since that equals the pivot.
        do { j--; } while (x[j] > pivot);
        if (i < j) {
          swap(x, i, j);
        } else {
          swap(x, low, j);
          qsort(x, low, j-1);
          qsort(x, j+1, high);
          return;
        }
      } while (true);
    }


    void swap(int[] x, int indexI, int indexJ)
    {
      int tmp = x[indexI];
      x[indexI] = x[indexJ];
      x[indexJ] = tmp;
    }


    /**
     * Get a servlet stub by name.
     */
    public ServletStubImpl getStubByName(String name)
    {
        return (ServletStubImpl) servletStubs.get(name);
    }


  /**
   * Internal method used to retrieve a named servlet or a
   * servlet associated with a url.
   *
   */
  ServletStubImpl getServletStub(String path,
                            boolean exact, boolean byExtension)
  {
    ServletStubImpl servlet = null;

    URLMatchHelper helper = (URLMatchHelper) servletMaps.get(path);

    // A helper is used only if its kind was asked for: extension helpers need byExtension, and
    // exact helpers need exact. Prefix helpers match on any call.
    if ( helper != null &&
         ( ! helper.byExt || (helper.byExt && byExtension)) &&
         ( ! helper.exact || (helper.exact && exact)) )
    {
        if ( verbose ) {
            log.debug("Getting servlet stub for " + helper);
        }
      servlet = (ServletStubImpl) servletStubs.get(helper.name);
    }

    if (verbose) {
      if (servlet == null) {
        log.debug("Couldn't find servlet"
                  + " for Virtual Path: '" + path + "'");
      } else {
        log.debug("Found servlet"
                  + " for Virtual Path: '" + path + "'");
      }
    }
    return servlet;
  }

    /**
     * Returns an enumerator of all servlets registered in the servlet context.
     *
     * @return List of ServletStubImpl objects.
     */
    public Enumeration getServletStubs() {
        return servletStubs.elements();
    }

    /**
     * Removes a specified registered servlet
     * from this ServletContextImpl, and unloads it. The servlet will
     * no longer return anything to client requests.
     *
     * @param servletName name of the servlet to unload.
     */
    public synchronized void removeServletStub(String servletName)
    {
        if (verbose) {
            log.debug("Removing ServletStub: '"+servletName+"'");
        }
        // avoid concurrent modification exceptions
        Dictionary newServlets =
            (Dictionary) ((UnsyncHashtable) servletStubs).clone();

        ServletStubImpl stub = (ServletStubImpl) newServlets.remove(servletName);
        // The stub is taken out of the published table before destroyServlet, so new lookups
        // cannot reach a servlet being destroyed.
        servletStubs = newServlets;

        // if there is a ServletStub in the system, tell it to unload
        // the servlet
        if(stub != null) stub.destroyServlet();

        // we need to invalidate all the patterns that pointed to
        // this servlet from cache
        Dictionary maps =
            (Dictionary) ((UnsyncHashtable) servletMaps).clone();

        for(Enumeration e = maps.keys(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            URLMatchHelper helper = (URLMatchHelper) maps.get(key);
            if(helper.name.equals(servletName)) {
                maps.remove(helper.pattern);
            }
        }

        // update the list of maps
        servletMaps = maps;
    }

    /**
     * Invoke the specified request on the appropriate servlet.
     *
     * @param req The request to process
     * @param resp The servlet response to create
     */
    public void invokeServlet(ServletRequestImpl req,
                              ServletResponseImpl resp)
        throws IOException
    {
        // The stub is resolved before the cluster check, but used only if that check passes.
        ServletStubImpl servletStub = resolveRequest(req);

        // sessionID is assigned only inside the condition below, and only when the earlier tests
        // hold.
        String sessionID;
        if(    HttpServer.httpClusteringProp.getValue()
            && "replicated".equals(SessionContext.persistentStoreTypeProp.getValue())
            && req.getSession(false) == null
            && (sessionID = req.getRequestedSessionId()) != null )
        {
            // Inconsistent (stale) cookies are intercepted here.
            RSID rsid = new RSID(sessionID);
            // With replicated sessions in a cluster, a requested session that is not live here and
            // whose primary is another server is refused. A client can override this by sending
            // X-WebLogic-Force-Cookie: true.
            if ( rsid.primaryID != null
                 && !rsid.primaryID.equals(JVMID.localID().objectToString())
                 && !"true".equalsIgnoreCase(req.getHeader("X-WebLogic-Force-Cookie")) )
            {
                // 999 is not a standard HTTP status; it is the marker for this refusal.
                resp.sendError(999, "Inconsistent cookie, primary != me");
                return;
            }
        }

        invokeServlet(req, resp, servletStub);
    }

    /**
     * This is the workhorse behind the real work of invokeServlet().
     */
    public void invokeServlet(ServletRequestImpl req,
                              ServletResponseImpl resp,
                              ServletStubImpl servletStub)
        throws IOException
    {
        if (verbose)
            log.debug("Invoking servlet");

        try {

            // A redirect set during resolution wins over the 404 for a null stub and is sent
            // without any access check.
            if (req.doWeSendRedirect()) {
                resp.sendRedirect(req.getRedirectURI());
                return;
            }

            if (servletStub == null) {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }

            // Access is checked only after the redirect and 404 cases, so those are answered
            // without authentication.
            req.setServletStub(servletStub);

            // If the user is not authorized, just return our error
            if (!checkAccess(req, resp, servletStub))
                return;

            // Finally invoke the Servlet
            servletStub.invokeServlet(req, resp);
        }
        catch (Throwable t)
        {
            // connection resets are not logged or reported
            if (!isResetException(t)) {
                if (t instanceof ServletException) {
                    ServletException se = (ServletException) t;
                    if (se.getRootCause() != null) {
                        log.error("Root cause of ServletException", se.getRootCause());
                    } else {
                        log.error("Servlet failed with ServletException", t);
                    }
                } else {
                    log.error("Servlet failed with Exception", t);
                }

                // Once the response is committed neither an error page nor a status can be sent,
                // so the failure is only logged.
                if (!resp.isCommitted()) {
                    // look for an error page registered for this exception
                    // class, then for one of its superclasses
                    String location = getExceptionLocation(t.getClass().getName());
                    if (location != null) {
                        resp.sendException(t, location);
                    } else {
                        if (exceptionMap != null) {
                            for (Enumeration e = exceptionMap.keys(); e.hasMoreElements();) {
                                String className = (String) e.nextElement();
                                try {
                                    // Each registered name is loaded and tested as a supertype of
                                    // the thrown class. The first hit in Hashtable enumeration
                                    // order is used, so if several superclasses match, which one
                                    // wins is not fixed. Names that do not load are skipped.
                                    if (Class.forName(className).isAssignableFrom(t.getClass())) {
                                        location = getExceptionLocation(className);
                                        if (location != null) {
                                            resp.sendException(t, location);
                                            break;
                                        }
                                    }
                                } catch (ClassNotFoundException cnfe) {
                                }
                            }
                        }
                        // A bare status is sent only when neither the exact class nor any
                        // registered superclass has a location.
                        if (location == null) {
                            handleDefaultException(req, resp, t);
                        }
                    }
                }
            }
        }
        finally
        {
            // update the last accessed time
            HttpSession s;
            // Runs on every outcome, including redirects, 404s and failures: an existing session
            // is marked accessed and no longer new.
            if ((s = req.getSession(false)) != null) {
              ((SessionData)s).setLastAccessedTime(req.getInvokeTime());
              ((SessionData)s).setNew(false);
            }

            // Clear the threadLocal session context
            req.syncSession();
        }
    }

    /**
     * Decides by message text only, ignoring case. An exception without a message is never a
     * reset. Matching exceptions are neither logged nor answered with an error page.
     */
    public static boolean isResetException(Throwable t) {
      //if you set this field to 'true', then *all* exception messages
      //will be logged - never ignored...
      if (LOG_RESET_EXCEPTIONS)
          return false;

      String origMsg = t.getMessage();
      if (origMsg == null)
        return false;

      String msg = origMsg.toLowerCase();
      if (msg.indexOf("connection reset") != -1 ||
          msg.indexOf("socket write error") != -1 ||
          msg.indexOf("socket closed") != -1 ||
          msg.indexOf("by peer") != -1 ||
          msg.indexOf("broken pipe") != -1 ||
          msg.indexOf("network name is no longer available") != -1)
      {
        return true;
      }

      return false;
    }

    // Just a default implementation so that we can continue to serve up the
    // error that's been generated by servlets. although, should we really send
    // the stack trace to the client??
    private void handleDefaultException(ServletRequestImpl req,
                                        ServletResponseImpl resp,
                                        Throwable exception)
    {
        int code = -1;

        // Rethrowing inside the try lets the catch clauses map the type to a status.
        // UnavailableException must stay above ServletException because it is a subclass; in the
        // other order a 503 would become a 500.
        try {
            throw exception;
        } catch(UnavailableException ue) {
            code = HttpServletResponse.SC_SERVICE_UNAVAILABLE;
        } catch (ServletException se) {
            code = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
        } catch (FileNotFoundException fnf) {
            code = HttpServletResponse.SC_NOT_FOUND;
        } catch (ThreadDeath td) {
	    // ThreadDeath is passed on, so a thread being stopped is not turned into an error
	    // response.
	    throw td; // rethrow, but catch all other throwables.
        } catch (Throwable t) { // code for everything else is 500
            code = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
        }
        // Failures while sending the error are ignored; invokeServlet has already logged the
        // original exception.
        try {
            // With servletDebug on, the client receives the full stack trace inside the error
            // page.
            if (getServletDebug()) {
                String msg = weblogic.utils.StackTraceUtils.throwable2StackTrace(exception);
                resp.sendError(code, ErrorMessages.getErrorPage(code, "<pre>"+msg+"</pre>"));
            } else {
                resp.sendError(code);
            }
        } catch(Exception e) {
        }
    }

    /**
     * Performs URL matching to find a path.
     */
    public ServletStubImpl resolveRequest(ServletRequestImpl req)
    {
        return resolveRequest(req,true);
    }

    /**
     * Performs URL matching to find a path, and stores relevant information
     * in the request.
     *
     * @param topLevel true when this is an initial call, false when handling
     * recursive lookup when being called from within
     * RequestDispatcherImpl.forward().
     */
    public ServletStubImpl resolveRequest(ServletRequestImpl req,
                                          boolean topLevel) {

        String actualURI = null, servletPath = null, internalURI = null;
        ServletStubImpl servlet = null;

        /* NOTE:
         *   - the "uri" is everything after the host:port and it can contain
         *   the context path. The uri is returned by getRequestURI()
         *   - the *Path fields are NEVER allowed to contain the context path.
         *   With the exception of the ContextPath, they are returned by
         *   getPathInfo(), getPathTranslated(), getServletPath()
         */

        // in case we're being called from RequestDispatcherImpl.include(...)
        // then we need to take the special include into account.
        String includeURI = (String) req.getAttribute(REQUEST_URI_INCLUDE);

        // An include dispatch carries the target URI in an attribute, and resolution then works on
        // that URI rather than the outer request's.
        if (includeURI == null) {
            // normal servlet flow
            // JSPVM - we want the uri to be UNESCAPED (No %23's)
            internalURI = req.getUnescapedRequestURI();

            if (internalURI == null)
                return null;
        } else {
            // if there is a special "include" request URI, then
            // take that, and take the whole such request as a
            // substititute of the actual request URI, for the
            // purposes of the servlet to use when calculating
            // path related info.
            internalURI =
                HttpParsing.unescape(includeURI).trim();
        }

        // IMPORTANT: we need to prune the URI that includes the
        // context path. This is needed to compare with the servletPath
        // WITHOUT contextPath
        if (!defaultContextName) {
            // For a named context every URI must start with contextPath: with "/shop",
            // "/shop/cart" becomes "/cart". A URI outside the context resolves to no servlet.
            if (!internalURI.startsWith(contextPath)) {
                log.alert("resolveRequest: request uri did not start with "
                          +"context path ("+contextPath+")");
                return null;
            }
            actualURI = internalURI.substring(contextPath.length());
        } else {
            actualURI = internalURI;
        }

        // Lookup servlet matching the URI
        // if this is the root and nothing else just return
        // an indexed servlet
        if ((actualURI.length() == 1) && (actualURI.charAt(0) == '/')) {
            // A bare "/" first goes to an index file, by redirect, and only without one to the
            // default servlet.
            if ((servletPath = findIndexFile(internalURI)) != null) {
                // add the context to avoid 400's
                setRedirectURI(servletPath, req);
                // Null with the redirect flag set makes invokeServlet send the redirect, because
                // it tests doWeSendRedirect before it answers a null stub with 404.
                return null;
            }
            // With no default servlet the name is null; a NullPointerException from the lookup
            // counts as no servlet, which invokeServlet answers with 404.
            try {
                servlet = getStubByName(defaultServletName);
            } catch(NullPointerException npe) {
                servlet = null;
            }
            // topLevel false means an include, so the path goes into the include slot and the
            // outer request's servlet path stays as it was.
            if (topLevel == true)
                req.setServletPath("/");
            else
                req.setIncludeServletPath("/");
            return servlet;
        }

        int lastSlashAt = 0;
        servletPath = actualURI;
        boolean exact = true;

        // Tries the whole path as an exact mapping first, then drops the last segment and tries
        // prefix mappings. For "/a/b/c" the lookups are "/a/b/c" (exact), "/a/b" and "/a"
        // (prefix). The loop ends when the last slash is at index 0, so "/" itself is never looked
        // up here.
        while ((servlet = getServletStub(servletPath, exact, false)) == null) {
            // After the first miss only prefix helpers can match, so an exact mapping "/a/b" is
            // never used for "/a/b/c".
            exact = false;
            lastSlashAt = servletPath.lastIndexOf('/');
            if (lastSlashAt > 0)
                servletPath = servletPath.substring(0, lastSlashAt);
            else
                break;
        }

        if (servlet != null) {
            if (topLevel == true)
                req.setServletPath(servletPath);
            else
                req.setIncludeServletPath(servletPath);

            return servlet;
        }

        //else handle servlet name mapping
        String ext = internalURI.lastIndexOf('.') > -1
            ? internalURI.toString().substring(internalURI.lastIndexOf('.'))
            : null;

        if (ext != null) {
            servletPath = (new UnsyncStringBuffer("/*")).append(ext).toString();

            // Should we lower-case the extension mappings?
            if (ignoreExtCase || lowercaseExtension) {
                if (verbose) {
                    log.debug("Treating servlet mappings of extensions "
                              + "as lower case");
                    log.debug("Lowering extension '" + servletPath + "'");
                }
                // Only the request side is lower-cased, so while either flag is set an extension
                // pattern matches only if it was registered in lower case.
                servletPath = StringUtils.toLowerCase(servletPath);
            }

            // Exact helpers are rejected here because exact is false.
            servlet = getServletStub(servletPath, false, true);

            // For an extension match the whole context-relative URI becomes the servlet path.
            if (servlet != null) {
                if (topLevel == true)
                    req.setServletPath(actualURI);
                else
                    req.setIncludeServletPath(actualURI);

                return servlet;
            }
        }

        // we have no named match at this point, we should use the
        // default servlet. Generally, since we can't just default to
        // the defaultServlet, we need to check in the list of directories
        // for a default page. If one isn't found here, we simply
        // let the defaultServlet process the request, and return
        // the status code (probably 400)
        if ((servletPath = findIndexFile(internalURI)) != null) {
            // add the context to avoid 400's
            setRedirectURI(servletPath, req);
            // A directory URI with an index file is redirected, and setRedirectURI keeps the query
            // string.
            return null;
        }

        try {
            servlet = getStubByName(defaultServletName);
        } catch(NullPointerException npe) {
            servlet = null;
        }
        if (topLevel == true)
            req.setServletPath("/");
        else
            req.setIncludeServletPath("/");

        return servlet;
    }

    /**
     * call this method if there is an indexed page, and you want to
     * redirect to it.
     * @return the resultant servlet path
     */
    private String findIndexFile(String inUri) {

        if (indexFiles == null) {
            return null;
        }

        String retUri = null;
        String appendUri = inUri;
        int inUriLen = inUri.length();

        // A trailing '/' is added so an index name can be appended: "/docs" and "index.html" give
        // "/docs/index.html".
        if (inUriLen > 0 && inUri.charAt(inUriLen-1) != '/') {
          appendUri += '/';
        }

        // If this is an archived file, use the underlying resource finder
        // to find the appropriate index file
        if (isArchived) {

          start:
          {
            // Entries inside a WAR are relative to the archive root, so the context path is
            // dropped for the lookup but kept in the returned URI used for the redirect.
            String lookUri = appendUri;
            if (!defaultContextName && appendUri.startsWith(contextPath))
              lookUri = appendUri.substring(contextPath.length());

            // Index names are tried in configured order, and the first one found wins.
            for (int j = 0; j < indexFiles.length; ++j) {
              String newUri = lookUri + indexFiles[j];
              if (resourceFinder.getSource(newUri, true) != null) {
                retUri = appendUri + indexFiles[j];
                break start; // Found a match
              }
            }
          }
        }

        // Otherwise look in the filesystem
        else {

          // getRealPath strips the context name itself, so the full URI goes in. A null result
          // means no index.
          String filePath = getRealPath(appendUri);
          if (filePath == null)
            return null;

          File tmpFile = new File(filePath);
          File indexFile = null;

          // Only a directory can have an index; a URI naming a file gives null.
          if (tmpFile.isDirectory()) {
            // for each possible index file name
            for (int j = 0; j < indexFiles.length; ++j) {
              indexFile = new File(tmpFile, indexFiles[j]);
              if (indexFile.canRead()) {
                retUri = appendUri + indexFiles[j];
                break;
              }
            }
          }
        }

        return retUri;
  }


  private String setRedirectURI(String uri, ServletRequestImpl req)
  {
    if (uri == null) {
      return null;
    }

    String qs = req.getQueryString();
    if(qs != null) {
      uri = uri + '?' + qs;
    }

    /*
     * Should the URI have the context path added also?
     * Use a uri field so we do not have to muck with the "real"
     * uri to redirect to an error servlet, etc.
     */
    req.setRedirectURI(uri);
    req.setRedirected(true);

    if (verbose) {
      log("changed uri to " + uri);
    }

    return uri;
  }

    /**
     * Registers a new error in the server, to be returned to the
     * client for the specified status code.
     */
    public synchronized void registerError(String status,
                                           String servletName) {
        try {
            // "404" goes to index 4. Non-numeric codes and codes outside 400..509 are logged and
            // ignored.
            int index = Integer.parseInt(status) - 400;
            statusErrors[index] = servletName;
        } catch (NumberFormatException nfe) {
            log.critical("Unsupported error status code", nfe);
        } catch (ArrayIndexOutOfBoundsException nfe) {
            log.critical("Unsupported error status code", nfe);
        }
    }

    /**
     * Same index mapping; codes that are unknown or not registered give null.
     */
    public String getErrorLocation(String status) {
        try {
            int index = (Integer.parseInt(status) - 400);
            return statusErrors[index];
        } catch (NumberFormatException nfe) {
            return null;
        } catch (ArrayIndexOutOfBoundsException nfe) {
            return null;
        }
    }

    /**
     * Registers a new exception handler in the server, to be returned to the
     * client for the specified exception class (or a subclass).
     */
    public synchronized void registerException(String className,
                                               String servletName) {
        if (exceptionMap == null)
            exceptionMap = new UnsyncHashtable();

        exceptionMap.put(className, servletName);
    }

    /**
     * Returns the error handler servlet URL for the specified
     * exception class.  If no error handler is found, returns
     * null.
     */
    private String getExceptionLocation(String className) {
        if (exceptionMap == null)
            return null;
        else
            return (String) exceptionMap.get(className);
    }

    /**
     * Returns the servlet mappings of this context.
     */

    public Dictionary getServletMaps() {
        return servletMaps;
    }

    /**
     *
     * Returns a listing of the servlet maps
     */
    public String[] getURlsForServlet(String servletName) {
        Vector vec = new Vector();

         for (Enumeration e=servletMaps.keys();e.hasMoreElements();) {
            URLMatchHelper helper = (URLMatchHelper)servletMaps.get(e.nextElement());

            if ( helper.name.equals(servletName) )
                vec.addElement(helper.pattern);

         }

         String retVal[] = new String[vec.size()];
         vec.copyInto(retVal);
         return retVal;
    }

    public boolean getServletDebug() {
        return servletDebug;
    }

    public void setServletDebug(boolean servletDebug) {
        this.servletDebug = servletDebug;
    }

    public String getClasspath() {
        return classpath;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public void setIgnoreExtCase(boolean ignore) {
        this.ignoreExtCase = ignore;
    }

    public void setParentContext(ServletContextImpl context) {
      parentContext = context;
    }

    public String getDefaultServletName() {
        return defaultServletName;
    }

    public void setDefaultServletName(String name) {
        defaultServletName = name;
    }

    public void setIndexFiles(String indexFileString) {
        if (indexFileString == null) {
            this.indexFiles = null;
            return;
        }

        indexFileString = indexFileString.trim();

        if (indexFileString.length() == 0) {
            this.indexFiles = null;
            return;
        }

        // " /index.html, default.jsp " gives {"index.html", "default.jsp"}. A leading '/' is
        // dropped because the names are appended to a URI that already ends in '/'.
        indexFiles = weblogic.utils.StringUtils.splitCompletely(indexFileString, ",");
        if (indexFiles == null) { return; }
        for (int i = 0; i < indexFiles.length; i++) {
            indexFiles[i] = indexFiles[i].trim();
            // Empty entries, as from ",,", stay in the array as empty names.
            if (indexFiles[i].length() > 0) {
              if (indexFiles[i].charAt(0) == '/') {
                indexFiles[i] = indexFiles[i].substring(1);
              }
            }
        }
    }

    /**
     * Precompile jsps.
     */
    public void precompileJSPs() throws Exception {
      // Generate java files for the whole set of JSPs under the
      // document root.
      File FileDocRoot = new File(docroot);
      (new Precompiler(this, FileDocRoot)).compile();
    }

    public void setDocroot(String docroot) {
        if (docroot == null) {
            log.alert("Document root is null.");
            return;
        }

        docroot = docroot.replace('/', File.separatorChar);
        File docsroot = new File(docroot);
        String docrootNotFoundPath = docroot;
        // A relative docroot that does not exist as given is tried under the server home, in a
        // directory named after the cluster or, without one, the server: "docs" becomes
        // home/cluster-or-server/docs.
        if (!docsroot.isAbsolute() && !docsroot.exists()) {
            if (verbose)
                log.debug("Document root: '"+docroot
                        +"' doesn't exist as an absolute path, "
                        +"trying it as a path relative to the "
                        +"per-server directory.");
            String s = T3Srvr.getT3Srvr().clusterName();
            if (s == null) {
                s = T3Srvr.getT3Srvr().serverName();
            }
            docroot = T3Srvr.getT3Srvr().home()+java.io.File.separator+s +
                java.io.File.separator+docroot;
            docrootNotFoundPath = docroot;
            docsroot = new File(docroot);
        }

        // docroot is set even if the path is missing, but resourceFinder stays unset in that case,
        // so resource lookups still fail.
        this.docroot = docsroot.getAbsolutePath();

        if (!docsroot.exists()) {
            log.alert("Document root: '"+docrootNotFoundPath
                      +"' doesn't exist.");
            return;
        }

        ZipFile zf = null;

        try {
            // Is this a war file?
            zf = getZipFile(docsroot);
            // Any readable non-directory that opens as a zip file is treated as a WAR.
            isArchived = (zf != null);
            // If this is an archive we need to do special processing
            if (!isArchived && !docsroot.isDirectory()) {
                log.alert("Document root: '"+docrootNotFoundPath+"' "
                           +"isn't a directory.");
                return;
            }
            File baseDir = docsroot;
            // A WAR's temp directory is placed next to the archive: "/apps/shop.war" for context
            // "shop" uses "/apps/WEB-INF/_tmp_war_shop".
            if (isArchived) {
                // use the directory containing the archive
                int sepIndex = this.docroot.lastIndexOf(File.separatorChar);
                baseDir = new File(this.docroot.substring(0, sepIndex));
            }
            File jspDir = new File(baseDir, WAR_TEMP_PATH + getName());
            if (!jspDir.exists()) {
                if (!jspDir.mkdirs()) {
                    log.error("cannot make temp directory '"+jspDir.getAbsolutePath()
                              +"', will not be able to compile JSPs");
                }
            }
            // Published as the standard temp directory attribute even if mkdirs failed.
            addAttribute("javax.servlet.context.tempdir", jspDir);
            try {
                this.docroot = docsroot.getCanonicalPath();
                resourceFinder = new WarClassFinder(this.docroot, true);
                // add the document root to the class path so that it
                // will find JSPs...
                addClassPath(this.docroot);
            } catch (IOException ioe) {
                log.alert("Document root: '"+docrootNotFoundPath+"' "
                          +"doesn't resolve to a canonical name.",
                          ioe);
                return;
            }
            // If this is an archive we want to extract classes from it
            if (isArchived) {
                // extract classes and add to the class path.
                if (!extractClassFiles(zf, jspDir)) {
                    log.error("failed to extract classfiles");
                }
                // The temp directory goes on the class path so the extracted WEB-INF/classes tree
                // is found; the extracted jars were added one by one during extraction.
                addClassPath(jspDir.getAbsolutePath());
            } else {
                // If there is a WEB-INF/lib path, add the classpaths.
                File weblib = new File(docsroot, "WEB-INF" +
                                       File.separatorChar +"lib");
                // For an unpacked docroot only jars directly inside WEB-INF/lib are added, in the
                // order File.list returns them.
                if (weblib.isDirectory()) {
                    String[] files = weblib.list();
                    for (int i = 0; (files != null) && (i < files.length);
                         i++) {
                        if (files[i].endsWith(".jar") ||
                            files[i].endsWith(".JAR")) {
                            addClassPath((new File(weblib,
                                                   files[i])).getAbsolutePath());
                        }
                    }
                }
            }
        } finally {
			// The zip stays open up to here, because extraction reads from it. It is closed on
			// every return path.
			if (zf != null) {
				try {
					zf.close();
				} catch (Exception e) {
					//ignore.
				}
		  	}
        }
    }

    /**
     * This method extracts classes from a zip file to be used for compiling
     * and running servlets.
     *
     * @param zf is a zip file.
     * @param extractTo is the directory to extract the files into.
     * @return true if the extract was successful.
     */
    private boolean extractClassFiles(ZipFile zf, File extractTo)
    {
        byte[] buf = new byte[4096];

        try {
            Enumeration entries = zf.entries();

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String name = zipEntry.getName();
                String toProcess = null;
                boolean isLib = false;

                // skip directory entries
                if (name.endsWith("/")) {
                    continue;
                }

                // Only class files under WEB-INF/classes/ and jars under WEB-INF/lib/ are
                // extracted, with the prefix removed: "WEB-INF/classes/a/B.class" lands at
                // extractTo/a/B.class.
                if (name.startsWith("WEB-INF/classes/") && name.endsWith(".class")) {
                    toProcess = name.substring("WEB-INF/classes/".length());
                } else if (name.startsWith("WEB-INF/lib/")
                         && (name.endsWith(".jar") || name.endsWith(".JAR"))) {
                    toProcess = name.substring("WEB-INF/lib/".length());
                    isLib = true;
                }

                if (toProcess != null) {
                    File file = new File(extractTo,
                                         toProcess.replace('/',File.separatorChar));

                    // Entry names can contain ".."; any entry whose canonical path falls outside
                    // extractTo is logged and skipped.
                    if (!isWithinDirectory(extractTo, file)) {
                        log.error("skipping WAR entry '" + name
                                  + "', it resolves outside of '"
                                  + extractTo.getAbsolutePath() + "'");
                        continue;
                    }

                    (new File(file.getParent())).mkdirs();
                    InputStream is = zf.getInputStream(zipEntry);
                    FileOutputStream fos = new FileOutputStream(file);

                    // copy from InputStream to FileOutputStream
                    int read = 0;

                    while ((read = is.read(buf)) > 0) {
                        fos.write(buf, 0, read);
                    }

                    // close them
                    is.close();
                    fos.close();

                    // Each jar goes on the class path as soon as it is written.
                    if ( isLib ) addClassPath(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // Any failure stops the whole extraction. Files already written stay in place, and the
            // caller only logs the false result.
            log.error("failure extracting WAR classes", e);
            return false;
        }
        return true; // successful
    }

    /**
     * Returns true if the given file lies below the given directory.
     */
    private static boolean isWithinDirectory(File dir, File file)
        throws IOException
    {
        String base = dir.getCanonicalPath();
        // The trailing separator makes this a directory test rather than a string prefix test: for
        // base "/tmp/x", "/tmp/xy/f" would otherwise pass. Both sides are canonical, so ".." and
        // links are resolved before comparing.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Given a docroot, this returns a ZipFile pointer if the docroot
     * is a zip file.  Otherwise returns null.
     */
    private ZipFile getZipFile(File droot)
    {
        if ((!droot.isDirectory()) && droot.canRead() && droot.exists()) {
            // If this is a war file, we need to extract classes from it
            // and obtain resources from it.
            ZipFile ret = null;
            try {
                // A failure to open is swallowed and gives null, so setDocroot then reports the
                // file as not a directory.
                ret = new ZipFile(droot);
            } catch (Exception ioe) {
            }
            return ret;
        } else {
            return null;
        }
    }
    /**
     * @return document root of the servlet context
     */
    public String getDocroot() {
        return docroot;
    }

    public void setName(String n) {
      // "General" and "" both mean the default context: empty context path, no URI stripping, and
      // getName() returns "General". Any other name n gets the context path "/" + n.
      if ("General".equals(n) || "".equals(n)) {
        contextName = "";
        defaultContextName = true;
        contextPath = "";
        auditName = "General";
      } else {
        contextName = n;
        defaultContextName = false;
        contextPath = '/' + contextName;
        auditName = n;
      }

    }

    public String getContextPath() {
      return contextPath;
    }

    public boolean isDefaultContext() {
        return defaultContextName;
    }

    /** Returns the context name. If no context name was passed as an argument,
     * "General" is returned.
     */
    public String getName() {
      if (!defaultContextName) {
        return contextName;
      }

      return "General";
    }

    public synchronized Dictionary getJarFiles() {
        // Returns a copy, so callers cannot change the context's table.
        return (UnsyncHashtable) jarFiles.clone();
    }

    private void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean getVerbose() {
        return verbose;
    }

    /**
     * Sets the interval, in seconds, at which the class loader checks
     * for modified classes.
     */
    public synchronized void setReloadCheckSeconds(int s) {
        this.reloadCheckSeconds = s;
        // Before the loader exists the value is only stored; setClassLoader applies it at
        // creation.
        if(classLoader != null) {
            classLoader.setCheckInterval(reloadCheckSeconds);
        }
    }

    public int getReloadCheckSeconds() {
        return reloadCheckSeconds;
    }

    /*
     * Used by init to set the session timeout
     */
    public void setSessionTimeout(int timeout) {
        sessionContext.setTimeOut(timeout);
    }

    public int getSessionTimeout() {
        return sessionContext.getTimeOut();
    }

    /*
     * Creates the reloadable classloader if needed and points it
     * at the given classpath.
     */
    private void setClassLoader(String classpath) {
        classFinder = new WarClassFinder(classpath);

        // Double-checked creation: one loader per context, with this class's loader as parent.
        // Later calls only swap in the new finder.
        if(classLoader == null) {
            synchronized (this) {
                if(classLoader == null) {
                    classLoader = new RecursiveReloadOnModifyClassLoader.SingleSlave(classFinder);
                    classLoader.setCheckInterval(getReloadCheckSeconds());
                    ((GenericClassLoader)classLoader).setParent(this.getClass().getClassLoader());
                }
            }
        }

        ((GenericClassLoader)classLoader).setClassFinder(classFinder);
    }

    public ClassLoader getServletClassLoader() {
        return classLoader;
    }

    public synchronized void addClassPath(String path) {
        // the path is converted to the system dependent separator
        String p = path.replace('/', File.separatorChar);
        boolean addToPath = true;

        // A path already listed is skipped. Where the path separator is ";", the comparison
        // ignores case.
        if (classpath != null) {
            String[] paths = weblogic.utils.StringUtils
                                    .splitCompletely(classpath,
                                                     File.pathSeparator);
            for (int i=0; i<paths.length; i++) {
                if (paths[i].equals(p))  {
                    addToPath = false;
                    break;
                }  else if (File.pathSeparator.equals(";") && paths[i].equalsIgnoreCase(p)) {
                    // on windows, like systems, paths are not case sensitive
                    addToPath = false;
                    break;
                }
            }
        }
        if (addToPath) {
            classpath += (File.pathSeparator + p);
            // Each addition rebuilds the class finder from the whole class path; the loader object
            // itself is kept.
            setClassLoader(classpath);
            // remember jar files by their file name
            if (p.endsWith(".jar") || p.endsWith(".JAR")) {
                // Jars are remembered by file name only, so a second jar with the same name
                // replaces the first one in jarFiles.
                String jarName = p;
                int s = p.lastIndexOf(File.separatorChar);
                if (s >=0 ) {
                    jarName = p.substring(s+1);
                }
                jarFiles.put(jarName, p);
            }

        }
    }


    /**
     * Sets up the environment property for this servlet context.  These
     * durned things can be very subtle, so read them through carefully.
     *
     * @param environmentEntries The environment-entry tags from the xml.
     * @param resourceRefs The resource-ref tags from the xml.
     * @param ejbRefs The ejb-ref tags from the xml.
     */

    public void setupEnvironmentContext( Collection environmentEntries,
                                         Collection resourceRefs,
                                         Collection ejbRefs )
      throws NamingException, EnvironmentException {

      // Builds a fresh in-memory naming context on each call and replaces any earlier one.
      // Environment entries, resource references and EJB references are added in that order.
      ReadOnlyMapBasedNamingStore store = new TransientNamingStore();
      Context top = store.getContext(null);
      EnvironmentBuilder environmentBuilder = new EnvironmentBuilder(top);
      environmentBuilder.addEnvironmentEntries(environmentEntries);
      environmentBuilder.addResourceReferences(resourceRefs);
      environmentBuilder.addEJBReferences(ejbRefs);

      this.environmentCtx = environmentBuilder.getContext();
    }


    public Context getEnvironmentContext() {
      return this.environmentCtx;
    }

    public ObjectInputStream getSessionObjectInputStream(InputStream inputstream) throws IOException
    {
        // Uses this context's loader so session attributes of application classes can be
        // deserialized.
        return new SessionObjectInputStream(inputstream, classLoader);
    }

    /**
     * Checks that based on the login configuration, the user is
     * authorized to access url.
     * There's 2 security checks that go on  :
     * - a WLS security check for url and servlet action
     * - a w3c security check for the servlet protection space
     * @return false if it fails any test
     * @throws IOException on an error executing the test
     *
     */
    boolean checkAccess(ServletRequestImpl req,
                        ServletResponseImpl resp,
                        ServletStubImpl servlet)
        throws java.io.IOException
    {
        // First stage: if the "weblogic" realm has a "weblogic.url" ACL, the resolved URI path
        // must be open to everyone or pass Basic authentication for that path.
        Realm realm = Realm.getRealm("weblogic");
        // Check that access to the url is public
        if (realm.getAcl("weblogic.url") != null)  {
            String filename
                = FilenameEncoder.resolveRelativeURIPath(req.getUnescapedRequestURI());

            if (!Security.hasPermission("ServletContext", HttpServer.everyone,
                                        "weblogic.url", filename, '.'))
            {
                if(verbose)
                    log.debug("Checking URL: " + filename
                              + " failed for Everyone");

                // Check if user is authenticated
                if (!checkABasic("weblogic.url", filename, req, resp)) {
                    return false;
                }
            } else if (verbose) {
                log.debug("Checking URL: " + filename
                          + " passed for Everyone");
            }
        } // end of if(realm)

        // The second part deals with checking security based on WAR XML
        // given ACL's

        if (webAppSecurity != null) {

            // check for POST authentication cookie
            // based on session state

            HttpSession session = req.getSession(false);
            if (session != null) {
                // A form login interrupted a POST. The saved method, query parameters, body and
                // headers are put back on this request and removed from the session, so the POST
                // is replayed once.
                Object value = session.getAttribute(SESSION_POST_COOKIE);
                if (value != null) {

                    session.removeAttribute(SESSION_FORM_METHOD);
                    session.removeAttribute(SESSION_POST_COOKIE);
                    req.method = "POST"; // not getMethod()

                    // Query parms
                    QueryParams qp
                        = (QueryParams)session.getAttribute("_wl_formauth_queryparams");
                    if(qp != null) {
                        session.removeAttribute("_wl_formauth_queryparams");
                        req.setQueryParams(qp);
                    }

                    // Post Data:
                    byte[] data = (byte[])session.getAttribute("_wl_formauth_bytearray");
                    if (data != null) {
                        session.removeAttribute("_wl_formauth_bytearray");
                        req.setInputStream(
                            new ServletInputStreamImpl(new ByteArrayInputStream(data)));
                    }

                    // Headers
                    List names = (List)session.getAttribute("_wl_formauth_reqheadernames");
                    if (names != null) {
                        List values = (List)session.getAttribute("_wl_formauth_reqheadervalues");
                        session.removeAttribute("_wl_formauth_reqheadernames");
                        session.removeAttribute("_wl_formauth_reqheadervalues");
                        req.setHeaderNamesArrayList(names);
                        req.setHeaderValuesArrayList(values);

                        // names and values are parallel lists: header i gets value i.
                        Object[] nm = names.toArray();
                        Object[] vl = values.toArray();
                        for (int i=0; i< nm.length; i++) {
                            req.setField((String)nm[i],(String)vl[i]);
                        }
                    }
                }
                else {
                    // A saved GET needs no replay; only the marker is dropped.
                    String m = (String)session.getAttribute(SESSION_FORM_METHOD);
                    if (m!=null && m.equals("GET")) {
                        session.removeAttribute("_wl_formauth_method_");
                    }
                }
            }
        }

        // Servlets whose names start with "drp-exports" or "drp-publish" skip the servlet ACL
        // check and session registration entirely.
        String name = servlet.getName();

        //
        // We need to do the following security check for
        //     any servlet except drp-export* & drp-publish
        //
        if(    (!name.startsWith("drp-exports"))
            && (!name.startsWith("drp-publish"))
          )
        {
            // After a failed check the session is unregistered from the server, except when the
            // request targets j_security_check.
            boolean skip_post_auth
                = req.getUnescapedRequestURI().endsWith("/j_security_check");

            // check for security
            boolean go_on = checkA(servlet,req,resp);
            HttpSession session = req.getSession(false);
            if ( ! go_on ) {
                if ( ! skip_post_auth &&  session != null ) {
                    T3Srvr.getT3Srvr().httpServer()
                        .unregister(((SessionData)session).getInternalId(), getContextPath());
                }
                return false;
            }
            else {
                // A session that passes is registered with the server under this context path.
                if (session != null)  {
                    T3Srvr.getT3Srvr().httpServer()
                        .register(((SessionData)session).getInternalId(), getContextPath());
                }
            }
        }
        return true;
    }


    /**
     * This method implements security checking for some static methods
     * throughout weblogic.servlet.
     *
     */
    public static AuthenticatedUser checkAuthenticate(
        String username, Object password,
        HttpServletRequest req, HttpSession session,
        boolean verbose, LogOutputStream log, String auditName, X509[]chain)
    {
        AuthenticatedUser user = null;
        DefaultUserInfoImpl userinfo = null;
        ServletRequestImpl reqImpl = (ServletRequestImpl) req;

        // The cached user is looked up by the session ID the client sent, or by the session's own
        // ID when there is no request.
        String    auth_internal_id = null;
        try {
            HttpServer hs = T3Srvr.getT3Srvr().httpServer();

            // the session requested by the browser may have been invalidated
            if(req != null) {
                auth_internal_id = ((ServletRequestImpl)reqImpl).getRequestedSessionId();
            }
            else if(session != null) {
                auth_internal_id = session.getId();

            }

            // By default, when we get a httprequest, we first try to
            // see if there's information in the cache

                        user = hs.getAuthUser(auth_internal_id);

            // That should catch :
            // - invalid session in servlet 2.1 (still used for URL rew).
            // - FORM_AUTH result for the one SessionData request handler
            if (session != null) {
                // Cache and session are kept in step: a user found only in the session goes back
                // into the cache, and one found in the cache is copied into the session.
                if (user==null) { // try from session
                    user = (AuthenticatedUser)session.getValue(SESSION_AUTH_USER);
                    if (user != null)
                        hs.setAuthUser(((SessionData)session).getInternalId(),user);
                } else {
                    session.putValue(SESSION_AUTH_USER,user);
                }
            }
            if (user != null) {
                // With no username, or the same name as the cached user, the cached user is
                // verified again instead of being authenticated anew.
                if(    (username == null)
                    || (   (username != null)
                        && (username.equals(user.toString())))
                  )
                {
                    // We are in SurrogateMode !
                    user = weblogic.security.acl.internal.Security.verify(user);
                }

                // Check for cookie ID - user may still be null if cookie
                // id does not match cookie ID.
                if (user != null && !checkAuthCookie(req, session)) {
                    // A failed cookie check drops the user, so the request falls through to a
                    // fresh attempt below.
                    user = null;
                }
                if (user != null) {
                    if ( verbose ) {
                        log.debug("Got an authenticated user from session: " + user);
                    }
                    return user;
                }
                // The stale user is removed from cache, single-signon map and session before a new
                // attempt.
                removeAuthUser(auth_internal_id, session);
            }
            if (user == null) {
                /*
                 * Authentication can be attempted if :
                 * - either there is a username
                 * - or there is a certchain used for SSL-certs
                 */
                if ((username == null) && (chain == null)) {
                    if (verbose)
                        log.debug("Null username and null certchain, "+
                                  "nothing to authenticate");
                    // That will send a 401, WWW-Authenticate to client
                    return null;
                } else {
                    if ( verbose ) {
                        if( chain == null) {
                            log.debug("No previous user object is "
                                      +"found in session, "
                                      +"new authentication of "+username);
                        } else {
                            log.debug("No previous user object "
                                      +"is found in session, new "
                                      +"authentication based on "
                                      +"certificate chain");
                        }
                    }
                    // With a certificate chain the user info also carries the certificates, copied
                    // into a Vector in chain order.
                    userinfo = new DefaultUserInfoImpl(username,password);
                    // Support for SSL client certificates for login
                    if (chain != null) {
                        SSLUserInfo sslinfo = new SSLUserInfo(userinfo);
                        Vector certs = new Vector(chain.length);
                        for (int i = 0; i < chain.length; i++)
                            certs.addElement(chain[i]);
                        sslinfo.setSSLCertificates(certs);
                        userinfo = sslinfo;
                    }
                    // do user authentication an store the user in the session
                    user = weblogic.security.acl.internal.Security.authenticate(userinfo);
                    // The new user is stored only if a session already exists; otherwise it lasts
                    // for this call only.
                    if (session != null) storeAuthUser(reqImpl, user);
                    if ( verbose ) {
                        log.debug("Authenticated new user: "+ user);
                    }
                }
            }
            else {
                user = null;
                removeAuthUser(auth_internal_id, session);
            }
        } catch (SecurityException se) {
            // A SecurityException from authentication, or a ClassCastException from an unexpected
            // session value, means no user.
            user = null;
        } catch (ClassCastException cce) {
            user = null;
        }

        // Audit the user authentication (auditName may be null
        // which will result in <servlet> as the context-name being
        // returned in the AuditAction).
        if (user == null) {
            // Every attempt is audited; userinfo is null when the user came from the cache or the
            // session.
            Audit.authenticateUser(auditName, userinfo, null);
        } else {
            Audit.authenticateUser(auditName, userinfo,
                                   Security.getRealm().getUser(user.getName()));
        }

        return user;
    }


    /*
     * Compare the authentication cookie ID stored in the session
     * with the ID in the request. Return true if :
     * - Cookies usage by the HttpServer is OFF
     * - No ID is stored for the session
     * - We find an exact match
     * Return false otherwise
     */
    static boolean checkAuthCookie(HttpServletRequest req, HttpSession session)
    {
        if (!HttpServer.useAuthenticationCookie.getValue())
            return true;

        // Read ID stored in the session
        String cookie_id = null;
        if (session != null)
            cookie_id = (String) session.getValue(COOKIE_AUTH_ID);

        // If cookie_id stored in session is null, try to get it
        // from memory
        String assid = req.getRequestedSessionId();
        // The static map is keyed by RSID.getID of the requested session ID. If the session holds
        // no ID, the map fills it in. If it holds one, the map is set from it. Either way both
        // hold the same value afterwards.
        if (assid != null) {
            if (cookie_id == null) {
                cookie_id =  getSingleSignonAuthCookieId(assid);
                if (cookie_id != null && session != null)
                    session.putValue(COOKIE_AUTH_ID, cookie_id);
            } else {
                addSingleSignonAuthCookieId(assid, cookie_id);
            }
        }

        if (cookie_id == null) {
            // No cookie ID is used for this session
            return true;
        }

        // Cookie ID is not null in the session
        // -------------------------------------
        Cookie[] cookies = req.getCookies();
        if (cookies == null) {
            return false;
        }

        // Only the first cookie named WLS_AUTH_COOKIE decides; if it differs, the check fails even
        // if a later cookie of that name would match.
        for (int i = 0; i < cookies.length; i++) {
            // Check if WLS_AUTH_COOKIE is presents
            if (cookies[i].getName().equals(WLS_AUTH_COOKIE)) {
                // It is in the request
                if(cookies[i].getValue().equals(cookie_id)) {
                    return true; // Cookie values matched
                } else {
                    return false; // The request contained a different id. so no authentication
                }
            }
        }

        return false; // At this point the session had a cookie ID but no cookie showed up
    }
    //
    // Main authentication check
    // The authentication steps are :
    //   -1- Check from Session ( "_wl_authuser_" object-or-not )
    //   -2- If not there, then get set the
    //       authenticated user in the session object with SESSION_AUTH_USER
    //
    boolean checkA(ServletStubImpl servlet,
                   ServletRequestImpl req,
                   HttpServletResponse resp)
        throws java.io.IOException
    {

        String acl = servlet.getAclName();
        req.getUnescapedRequestURI();
        ServletRequestImpl reqImpl = (ServletRequestImpl) req;

        AuthenticatedUser user = null;

        X509[] chain =
            (X509[]) reqImpl.getAttribute("javax.net.ssl.peer_certificates");

        // A user already authenticated is picked up first and bound to the thread and request,
        // even if the ACL turns out to be open to everyone.
        user = checkAuthenticate(null,null,req,
                                 ((ServletRequestImpl)req).getSession(false),
                                 verbose, log, auditName,chain);



        // When an invalid ID is sent along
        // checkAuthenticate will end up with a null user.
        if(user != null) {
            ThreadStorage.current().setUser(user);
            reqImpl.setAttribute(REQUEST_AUTH_USER,user.getName());
        }

        // If everyone has execute on the ACL, access is granted without credentials.
        if (Security.hasPermission("ServletContext", HttpServer.everyone,
                                   acl, HttpServer.execute, '.'))
        {
            if(verbose)
                log.debug("Checking Acl: "+
                          acl+" for Everyone, passed");
            return true;
        }

        //  Everyone has no access, so the user has to be checked

        return checkABasic(acl, HttpServer.execute, req, resp);
    }

    // Checks whether the user has the given permission on the ACL
    boolean checkPerm(AuthenticatedUser user, String aclname, Object perm)
        throws java.io.IOException
    {
        boolean matchPerm = false;
        User usr = Security.getRealm().getUser(user.getName());
        // If the perm is not passed in as a String, then we
        // just call hasPermission(aclname, perm).
        if ( perm instanceof Permission )  {
            // Both Permission objects and permission names are accepted; any other type raises
            // IOException.
            matchPerm = Security.hasPermission("ServletContext", usr,
                                               aclname, (Permission)perm, '.');
        } else if (perm instanceof String) {
            matchPerm = Security.hasPermission("ServletContext", usr,
                                               aclname, (String)perm, '.');
        } else {
            throw new IOException("Incorrect servlet permission type: "
                                  +perm.getClass().getName());
        }

        if (verbose) {
            if ( matchPerm) {
                log.debug("Checking ACL: " + aclname + " for"
                          +" user "+user+", passed");
            } else {
                log.debug("Checking ACL: "+aclname+" for"
                           +" user "+user+", failed");
            }
        }
        return matchPerm;
    }

    boolean checkABasic(String aclname, Object perm,
                        HttpServletRequest req,
                        HttpServletResponse resp)
        throws java.io.IOException
    {
        AuthenticatedUser user = null;
        ServletRequestImpl reqImpl = (ServletRequestImpl) req;

        X509[] chain =
            (X509[]) req.getAttribute("javax.net.ssl.peer_certificates");

        // This will check if the user is already authenticated
        //   and stored in the session
        user = checkAuthenticate(null,null, reqImpl,
                                 reqImpl.getSession(false),
                                 verbose,log,auditName,chain);
        // if there was no user already in the session ...
        // and no username & password sent as
        //   request header field "Authorization: Basic xxxx"
        if(user == null) {
            // then send a "WWW-Authenticate: Basic
            // realm=$auth_realm" back and forth
            String authorization = req.getHeader("Authorization");

            // No user from session or cache and no Authorization header: the browser is asked for
            // Basic credentials with a 401.
            if (authorization == null) {
                resp.setHeader("WWW-Authenticate", "Basic realm=\""
                               + authRealmName + "\"");
                resp.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                               "No credentials supplied");
                return false;
            }
            // The header is expected as "Basic " followed by Base64 of "user:password", split on
            // the space.
            String[] subValue = StringUtils.split(authorization, ' ');

            if (!subValue[0].equals("Basic")) {
                resp.setHeader("WWW-Authenticate", "Basic realm=\""
                               +authRealmName+"\"");
                resp.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                               "Only Basic authentication"
                               + " credentials accepted");
                return false;
            }

            // Decode the credentials
            CharacterDecoder decoder = new BASE64Decoder ();
            String us_pw = new String(decoder.decodeBuffer(subValue[1]),0);
            // The decoded text is split on ':' into user and password: "u:p" gives {"u", "p"}.
            String[] user_pass = StringUtils.split(us_pw, ':');

            // Check if we allow admin access to non-AdminServers
            int adminport = T3Srvr.getT3Srvr().getAdministrationPort();
            // The system user is refused when Basic credentials arrive on any port other than the
            // administration port; an administration port of 0 turns this rule off.
            if ((adminport != 0) &&
                 T3Srvr.getT3Srvr().getSystemUser().equals(user_pass[0]) &&
                ((ServletResponseImpl)resp).getSocket().getLocalPort() != adminport )
            {
                resp.setHeader("WWW-Authenticate", "Basic realm=\""
                               +authRealmName+"\"");
                resp.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                          "Admin access allowed only through admin port "
                        + "with admin protocol");
                return false;
            }


            // Authenticating the decoded credentials also stores the user in an existing session.
            user = checkAuthenticate(user_pass[0], user_pass[1],
                                     reqImpl, reqImpl.getSession(false),
                                     verbose, log,auditName,chain);
        }

        if(user != null) {
            if (!checkPerm(user, aclname, perm)) {
                // always remove the user object from the session.
                // this is especially important if any form-auth is used
                SessionData sd = (SessionData)reqImpl.getSession(false);
                if (sd != null)
                    removeAuthUser(sd.getInternalId(), sd);
                resp.setHeader("WWW-Authenticate", "Basic realm=\""
                               +authRealmName+"\"");
                resp.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                      "Supplied credentials don't grant adequate privileges");
                return false;
            }
            // Access granted: the user is bound to the thread and exposed on the request as
            // REQUEST_AUTH_USER.
            ThreadStorage.current().setUser(user);
            reqImpl.setAttribute(REQUEST_AUTH_USER,user.getName());
            if(verbose) {
                log.debug(""+user+" has permission to execute "
                                +aclname);
            }
            return true;
        }

        // send the requester back with a message saying that the
        // user isn't valid.
        resp.setHeader("WWW-Authenticate", "Basic realm=\""
                       +authRealmName+"\"");
        // Reached when authentication itself failed, whether credentials came from the header or
        // not.
        resp.sendError(HttpServletResponse.SC_UNAUTHORIZED,
           "Invalid credentials - User unknown");
        return false;
    }

    public void setAuthRealmName(String realmName) {
        authRealmName = realmName;
    }

    /**
     * Return the web application's security settings object
     */
    public WebAppSecurity getWebAppSecurity() {
        return webAppSecurity;
    }


    /**
     * Sets the LoginConfig object for this context
     */
    public void setLoginConfig(LoginDescriptor loginConfig) {
        if (webAppSecurity == null)
            webAppSecurity = new WebAppSecurity(this);

        webAppSecurity.setLoginConfig(loginConfig);

        // A login config without a realm name keeps the realm name already used in
        // WWW-Authenticate.
        String realmName = loginConfig.getRealmName();
        if (realmName != null)
            setAuthRealmName(realmName);
    }

    /**
     * Sets the list of WebAppSecurityRoleBean for this context
     */
    public void setWASecurityRoles(List securityRoles) {
        if (webAppSecurity == null)
            webAppSecurity = new WebAppSecurity(this);

        webAppSecurity.setRoles(securityRoles);
    }

    /**
     * Sets the list of security role mappings for this context
     */
    public void setWASecurityRoleMapping(List roleMappings) {
        if (webAppSecurity == null)
            webAppSecurity = new WebAppSecurity(this);

        webAppSecurity.setRoleMapping(roleMappings);
    }

    /**
     * Sets the list of security constraints for this context
     */
    public void setWASecurityConstraints(List constraints) {
        if (webAppSecurity == null)
            webAppSecurity = new WebAppSecurity(this);

        webAppSecurity.setConstraints(constraints);
    }

    /**
     * Checks if a user associated with a HttpServletRequest has a given
     * role (represented by a Group object)
     * This can be used to check if a 'role' exists and *is active for the user*
     * The implementation should allow the user to be null
     */
    boolean isUserInRole(Principal user, String role) {
        // get the groups from the security role mapping

        if (webAppSecurity != null) {
            // When a web application security object exists, its role mapping alone decides; realm
            // groups are consulted only without one.
            return webAppSecurity.isPrincipalInRole(user,role);
        }

        // Try the old way with the security roles associated
        //   directly with the weblogic topology (old behavior)
        BasicRealm realm = Security.getRealm();

        if (realm != null) {
            Group ro_role = realm.getGroup(role);

            if ( ro_role!=null && ro_role.isMember(user) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * NOT A PART of ServletContext
     * But very useful for applications running ON TOP of WLS (Mainly JNDI based)
     * Tries to use the pre-loaded class loader
     */
    public Class loadClass(String className) throws java.lang.ClassNotFoundException {
        return ((GenericClassLoader)classLoader).loadClass(className);
    }


    /*
     * Sets the descriptor associated the the servlet context so that
     * it can be queried later
     */
    public void setWebAppDescriptor(WebAppDescriptor webappDes) {
        webAppDescriptor = webappDes;
    }

   /*
    * Gets the descriptor for this context
    */

    public WebAppDescriptor getWebAppDescriptor() {
        return webAppDescriptor;
    }

    /**
     * Destroys all of the servlets in this servlet context.
     * No new servlets can be registered in this context after this method
     * is completed.
     */
    public synchronized void destroyServlets() {
        // terminate the session reaper thread
        getSessionContext().cancelInvalidator();
        getSessionContext().shutdown();

        // Empty tables are published before the servlets are destroyed, so requests arriving
        // meanwhile find no stub instead of a destroyed servlet.
        Dictionary stubs = this.servletStubs;
        this.servletStubs = new UnsyncHashtable();
        this.servletMaps = new UnsyncHashtable();

        for (Enumeration e = stubs.elements(); e.hasMoreElements();) {
            ((ServletStubImpl) e.nextElement()).destroyServlet();
        }
    }

    /**
     * Get Enumaration of MBeans for all servlets deployed in this context.
     */
    public Enumeration getServletMOs()
    {
        // Stubs are wrapped lazily as the enumeration is read, over the table current at this
        // call.
        return new MappingEnumerator(servletStubs.elements()) {
            public Object map(Object o) {
                // make sure the servlet is installed
                ((ServletStubImpl) o).isAvailable();

                return new ServletMO((ServletStubImpl) o);
                }
            };
    }


    public ServletMO createServletMO(String servletName)
    {
        ServletStubImpl servlet = getStubByName(servletName);
        return new ServletMO(servlet);
    }


    /**
     * Sets the ManagedObject set for this ServletContext.
     */
    public void setManagedObject(ServletContextMO mo)
    {
        this.mo = mo;
    }


    /**
     * Returns the ServletContextMO
     */
    public ServletContextMO getManagedObject()
    {
        return mo;
    }


    /**
     * Sets the taglibs list.
     */
    public void setTaglibs(List taglibs)
    {
        this.taglibs = taglibs;
    }


    /**
     * Returns the taglibs.
     */
    public List getTaglibs()
    {
        return taglibs;
    }


    public synchronized void addMimeMapping(String ext, String mimeType) {
        // check to see if there is a mappping in here.
        int offset = -1;
        // An extension of the form "x=y" maps "y" and appends "=x" to the type: ("a=b", "m")
        // stores "b" -> "m=a".
        if((offset = ext.lastIndexOf('=')) != -1) {
            mimeType = mimeType + "="+ext.substring(0, offset);
            ext = ext.substring(offset+1);
        }

        // Copy-on-write like the servlet tables, because getMimeType reads this table without a
        // lock.
        Dictionary newMimeTypes =
            (Dictionary) ((UnsyncHashtable) mimeTypes).clone();

        newMimeTypes.put(ext, mimeType);
        mimeTypes = newMimeTypes;
    }

    public void setDefaultMimeType(String mime) {
        defaultMimeType = mime;
    }

    public String getDefaultMimeType() {
        // The server-wide default, once non-null, is cached here; while it is null it is read
        // again on every call.
        if(defaultMimeType == null) {
            defaultMimeType = HttpServer.defaultMimeTypeProp.getValue();
            if(defaultMimeType == null) {
                // The parent's field is read directly, so it is null unless the parent has set or
                // cached a default itself.
                return parentContext != null ? parentContext.defaultMimeType : null;
            }
        }
        return defaultMimeType;
    }

    public void addAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public void addInitParameter(String name, String value) {
        initParams.put(name, value);

        // The parameter is already stored in initParams above, so unknown "weblogic.httpd." names
        // are kept but configure nothing.
        if(name.startsWith(WL_HTTPD)) {
            name = name.substring(WL_HTTPD.length());
            // The switch is on the length of the name after the prefix. Each case then compares,
            // ignoring case, with the one known name of that length: documentRoot 12,
            // defaultServlet 14, servlet.classpath 17, servlet.reloadCheckSecs 23,
            // servlet.lowercaseExtension 26, servlet.extensionCaseSensitive 30. A new name needs
            // an unused length or a second test inside an existing case.
            switch(name.length()) {
            case 12:
                if(WL_DOCROOT.regionMatches(true, 0, name, 0, 12))
                    setDocroot(value);
                return;
            case 14:
                if(WL_DEFAULTSERVLET.regionMatches(true, 0, name, 0, 14))
                    setDefaultServletName(value);
                return;
            case 17:
                if(WL_CLASSPATH.regionMatches(true, 0, name, 0, 17))
                    addClassPath(value);
                return;
            case 23:
                if(WL_RELOADCHECKSECS.regionMatches(true, 0, name, 0, 23)) {
                    try {
                        // A non-numeric value is logged and the current interval stays in force.
                        setReloadCheckSeconds(Integer.parseInt(value));
                    } catch(NumberFormatException nfe) {
                        log.error("Error trying to set " + WL_HTTPD
                                  + WL_RELOADCHECKSECS, nfe);
                    }
                }
                return;
            case 26:
                if(WL_IGNOREEXTENSIONCASE
                   .regionMatches(true, 0, name, 0, 26))
                    lowercaseExtension = Boolean.valueOf(value).booleanValue();
                return;
            case 30:
                if(WL_EXTENSIONCS.regionMatches(true, 0, name, 0, 30))
                    setIgnoreExtCase(Boolean.valueOf(value).booleanValue());
                return;
            default:
                return;
            }
        }
    }

    // Method called from generated JSPs

    public boolean isResourceStale(String resourceName, long timeStamp,
                                   String buildVersion)
    {
    if ( verbose )
        log.debug("Comparing BUILD_VERSION(s):\n"
                  + "JSP :" + buildVersion + "\n"
                  + "WLS :" + utils.version.BUILD_VERSION
                  );

    // A JSP built by a different server build is stale whatever its timestamp.
    if ( !utils.version.BUILD_VERSION.equals(buildVersion))
    {
        return true;
    }
    else
    {
        return isResourceStale(resourceName,timeStamp);
    }
    }

    public boolean isResourceStale(String resourceName, long timeStamp)
    {
        Source s = getResourceAsSource(resourceName);

        // A resource that cannot be found counts as stale.
        if(s == null) {
            if(verbose) log.debug("isResourceStale (" + resourceName +
                                  ") = true (Servlet was null)");
            return true;
        }

        boolean stale = false;
        // With jsp_reloadIfTimeStampDiffers any change, even an older file, counts as stale;
        // otherwise only a newer file does.
        if ( HttpServer.jsp_reloadIfTimeStampDiffers ) {
            stale = (timeStamp != s.lastModified());
        } else {
            stale = (timeStamp < s.lastModified());
        }
        if(verbose) log.debug("isResourceStale ("+resourceName+") == " + stale
                              +" (Due to timestamp)");
        return stale;
    }

    public ClassFinder getClassFinder() {
        return classFinder;
    }
    public ClassFinder getResourceFinder() {
        return resourceFinder;
    }

    public Source getResourceAsSource(String name) {
        return getResourceAsSource(name, false);
    }

    public Source getResourceAsSource(String name, boolean scanres) {
        // resourceFinder is created only by setDocroot, so before a document root is set every
        // lookup gives null.
        if (resourceFinder == null) {
            log.alert("getResource is called when document root is not set");
            return null;
        }

        Source s = resourceFinder.getSource(name, scanres);

        if (s == null && verbose) {
            log.error("Cannot find resource '" + name + "'" +
                      " in document root '" + docroot +"'");
            return null;
        }

        return s;
    }

    /**
     * A wrapper method, to get the redirectURL if a index file
     * is present, or null otherwise.
     */
    public String getRedirectURI(ServletRequestImpl req){
        return setRedirectURI(findIndexFile(req.getUnescapedRequestURI()), req);
    }

    /**
     * Shared by all contexts in this server; maps session keys to authentication cookie IDs for
     * single sign-on.
     */
    private static Hashtable auth_cookie_ids = new Hashtable();

    /**
     * Sessions are identified during clustering by servername + syncID.
     * One authentication must be associated with one user's session, so
     * a common cookie ID field is associated with the server+syncID at the
     * ServletContext level; this is useful to "logout" or destroySession at
     * the server level.
     */
    private static final String getSingleSignonAuthCookieId(String assid) {
        // Keyed by RSID.getID(assid), not by the raw session ID.
        String servername_syncID = RSID.getID(assid);
        return (String)auth_cookie_ids.get(servername_syncID);
    }

    private static final void addSingleSignonAuthCookieId(String _assid, String cookie_id)
    {
        String id = RSID.getID(_assid);
        auth_cookie_ids.put(id,cookie_id);
    }

    private static final void removeSingleSignonAuthCookieId(String assid) {
        String id = RSID.getID(assid);
        auth_cookie_ids.remove(id);
    }

    //_LOGOUT_
    final static void removeAuthUser(String auth_internal_id, HttpSession session) {
        // Logout clears all three places a user is kept: the server cache, the single-signon map
        // and the session.
        T3Srvr.getT3Srvr().httpServer().removeAuthUser(auth_internal_id);
        removeSingleSignonAuthCookieId(auth_internal_id);
        if ( session != null ) {
            session.removeValue(SESSION_AUTH_USER);
            session.removeValue(COOKIE_AUTH_ID);
        }
    }

    final static void storeAuthUser(ServletRequestImpl req, AuthenticatedUser user)
    {
        // getSession(true) creates a session when there is none, so past the early return the user
        // is always held in both the server cache and the session.
        SessionData session = (SessionData)req.getSession(true);
        String auth_internal_id = session.getInternalId();

        // If the single-signon map already holds an ID for this session and cookies are on, the
        // user was stored by an earlier request. Returning keeps that ID, so the cookie sent with
        // the earlier response still passes checkAuthCookie.
        if (    (getSingleSignonAuthCookieId(auth_internal_id) != null)
             && (HttpServer.useAuthenticationCookie.getValue()))
        {
         // second try for the user from a different iframe using the same session,
         //    the cookie should be set in the first HTTP response
           return; // --- >>>>>
        }
        T3Srvr.getT3Srvr().httpServer().setAuthUser(auth_internal_id, user);
        session.setAttribute(SESSION_AUTH_USER, user);

        // authentication cookies can be turned off
        if(!HttpServer.useAuthenticationCookie.getValue())
            return;

        ServletResponseImpl response = req.getResponse();
        if (response != null) {
            RandomBitsSource rbs = LocalRJVM.getLocalRJVM().getSecureRandom();
            CharacterEncoder enc = new BASE64Encoder();
            // The ID is AUTH_COOKIE_ID_LENGTH secure random bytes, Base64 encoded and cut to
            // AUTH_COOKIE_ID_LENGTH characters. With 20, the bytes encode to 28 characters and the
            // first 20 are kept. The cut is always in range because Base64 gives 4*ceil(n/3) >= n
            // characters. '/', '+' and '=' are then replaced by '[', ']' and '_'.
            String cookie_value = (enc.encodeBuffer(
                                    rbs.randomBytes(
                                            new byte[AUTH_COOKIE_ID_LENGTH])
                                            )).substring(0,AUTH_COOKIE_ID_LENGTH).replace('/','[').replace('+',']').replace('=','_');
            session.putValue(COOKIE_AUTH_ID,cookie_value);
            Cookie authCookie = new Cookie(WLS_AUTH_COOKIE,cookie_value);
            // Over https the cookie is marked secure, so the browser does not send the ID over
            // plain http.
            if ("https".equalsIgnoreCase(req.getScheme())) {
                authCookie.setSecure(true);
            }
            authCookie.setMaxAge(-1); // Until the BROWSER closes, Cookie does not expire.
            response.addCookie(authCookie);
            // Published in the static map under RSID.getID, where checkAuthCookie looks for it
            // when the session itself has no ID stored.
            addSingleSignonAuthCookieId(auth_internal_id,cookie_value);

        }
    }

   /*
    * Used to increase the length of the singlesignin id info
    */
    public static void setAuthCookieIDLength(int l) {
        // Affects cookies issued afterwards. The value is both the random byte count and the
        // cookie ID length.
        AUTH_COOKIE_ID_LENGTH = l;
    }
}
