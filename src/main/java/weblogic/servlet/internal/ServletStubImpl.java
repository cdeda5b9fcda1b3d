package weblogic.servlet.internal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.UnavailableException;

import weblogic.jndi.factories.java.javaURLContextFactory;
import weblogic.servlet.jsp.AddToMapException;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.Debug;
import weblogic.utils.TypeConversionUtils;
import weblogic.utils.UnsyncHashtable;
import weblogic.utils.classloaders.GenericClassLoader;
import weblogic.utils.enumerations.EmptyEnumerator;
import weblogic.utils.reuse.Pool;

public class ServletStubImpl implements ServletConfig {
    public static final int DEFAULT_POOL_INIT_SIZE = 5;
    public static final int DEFAULT_POOL_MAX_SIZE = 20;

    private static final boolean DEBUG = false;

    private String name;
    private String aclName;
    protected String className;
    private Dictionary initParams;
    protected ServletContextImpl servletContext;

    private Servlet theServlet;
    private Pool servletPool;
    protected int invokeCount;
    protected Class clazz;
    protected long lastChecked;
    private boolean reloadable = false;

    private UnsyncHashtable securityRoleMap;

    protected UnavailableException unavailException;
    protected long unavailTime;
    protected boolean permUnavailable = false;

    protected boolean isSingleThreadModel = false;


    /**
     * Defaults the ACL name to "weblogic.servlet." plus the servlet name, so a servlet named "foo"
     * gets "weblogic.servlet.foo". The aclName constructors replace it afterwards.
     */
    public ServletStubImpl(String name, String className, ServletContextImpl context){
        this.name = name;
        this.className = className;
        this.servletContext = context;
        this.aclName = "weblogic.servlet." + name;
    }

    public ServletStubImpl(String name, String className, String paramStr, ServletContextImpl context){
       this(name, className, context);
        // A null parameter string leaves initParams null. The ServletConfig methods below treat
        // that as having no parameters.
        if (paramStr != null) {
            this.initParams = new UnsyncHashtable();
            TypeConversionUtils.stringToDictionary(paramStr, this.initParams);
       } else {
           this.initParams = null;
       }
    }

    protected ServletStubImpl(String name, String className, Dictionary params, ServletContextImpl context){
       this(name, className, context);
        this.initParams = params;
    }

    protected ServletStubImpl(String name, String className, String aclName, Dictionary params, ServletContextImpl context){
       this(name, className, params, context);
       this.aclName = aclName;
    }

    protected ServletStubImpl(String name, String className, String aclName, String paramStr, ServletContextImpl context){
       this(name, className, paramStr, context);
       this.aclName = aclName;
    }

    public String getName(){
        return name;
    }

    /**
     * Returns the name of the servlet instance.
     */
    public String getServletName(){
        return name;
    }

    public String getAclName(){
        return aclName;
    }

    public String getClassName(){
        return className;
    }

    public Dictionary getInitParams(){
        return initParams;
    }

    /**
     * Returns the number of invoctions
     */
    public int getInvocationCount() {
        return invokeCount;
    }

    public Integer getInvokeCount() {
        return new Integer(this.invokeCount);
    }

    /**
     * Returns the default content type for the servlet, or null if none.
     */
    protected String getDefaultContentType() {
        return null;
    }

    /**
     * Serves one request. Single-thread-model instances are borrowed from the pool and must go
     * back to it, or be destroyed, on every path out.
     */
    public void invokeServlet(ServletRequestImpl req, ServletResponseImpl res)
           throws ServletException, UnavailableException, IOException
    {
        if (getDefaultContentType() != null) {
            res.setContentType(getDefaultContentType());
        }

        invokeCount++;
        Servlet servlet = getServlet(req, res);
        // The pool is captured here so the finally block can tell whether a reload swapped in a
        // new pool while the request ran.
        Pool pool = servletPool;

        pushEnvironment();

        try {
            Debug.assert_(servlet != null,  "getServlet() returned null!!");
            servlet.service(req, res);
        } catch(AddToMapException ams) {
            ServletStubImpl sstub = null;
            // Registration is synchronized on the context, so concurrent requests raising the same
            // pattern register its stub only once. The request is then re-dispatched to that stub.
            synchronized(servletContext){
                sstub = servletContext.getServletStub(ams.pattern,true,false);
                if(sstub == null){
                    servletContext.registerServletStub(ams.pattern, ams.sstub);
                    servletContext.registerServletMap(ams.pattern, ams.pattern);
                    sstub = servletContext.getServletStub(ams.pattern,true,false);
                    Debug.assert_(sstub != null,  "need stub that wasn't found!");
                }
            }
            sstub.invokeServlet(req, res);
        } finally {
            // we need to pool only if we're single thread model
            if (pool != null) {
                synchronized(pool) {
                   // check to see if stub got reloaded out from under us
                   if (servletPool != pool) {
                       // if this servlet was reloaded, we need to destroy the
                       // servlet rather put back in the old pool
                       servlet.destroy();
                   } else {
                       pool.returnInstance(servlet);
                   }
                }
            }
            // Pairs with the pushEnvironment above, even when service throws.
            popEnvironment();
        }
    }

   /**
    * return the servlet instance here. This function should do minimal
    * work other than returning the servlet instance. For non-single thread
    * model servlet, just return the servlet instance without any cheking.
    * For single-thread model, we need to run some code and return the instance..
    */
    protected Servlet getServlet(){
        // For single-thread-model servlets, every non-null result is borrowed from the pool and
        // must be returned to it. A missing pool or a failing factory yields null, and the factory
        // failure is logged.
        if (isSingleThreadModel) {
            // make sure it's not null
            if (servletPool == null) {
                return null;
            }

            try {
               return (Servlet)servletPool.getInstance();
            } catch(InvocationTargetException ite){
                servletContext.log("Error instantiating servlet: " +
                        className, ite);
            }
            return null;
        } else {
            return theServlet;
        }
     }

   /**
    * this function should return the servlet object that will handle the request...
    * It should do whatever is necessary to do all the extra work associated with
    * reloading the servlet, handling servlet pool, etc...
    */
    protected Servlet getServlet(ServletRequestImpl req,
                ServletResponseImpl res)
            throws ServletException, UnavailableException,
                IOException {
        // if it's not instanciated, do it and prepare it for use..
        if ((theServlet == null) && (servletPool == null)) {
           // This is double-checked so that concurrent first requests load the class only once.
           // Setting lastChecked here makes the first reload check wait a full interval.
           synchronized(this) {
                if ((theServlet == null) && (servletPool == null)) {
                    lastChecked = System.currentTimeMillis();
                    prepareServlet(req, res);
                }
           }
        } else {
           checkForReload(req, res);
        }

        Servlet servlet = getServlet();
        // A null instance here, for example after a pool factory failure, becomes a
        // ServletException rather than a NullPointerException at the service call.
        if (servlet == null) {
            throw new ServletException("Servlet class: " + className +
                        " couldn't be instantiated");
        }
        return servlet;
    }

    /**
     * Returns true if there is no servlet instance or the instance
     * reports itself as stale.
     */
    protected boolean isStale(ServletRequestImpl req,
                              ServletResponseImpl res)
                              throws ServletException,
            UnavailableException {
        Servlet cur = null;
        boolean pooledInstance = false;

        if (!isSingleThreadModel) {
            cur = theServlet;
        } else if (servletPool != null) {
            try {
                // An instance is borrowed just to ask it. Any failure to obtain one leaves cur
                // null, which counts as stale.
                cur = (Servlet)servletPool.getInstance();
            } catch(Exception e) {}
            if (cur != null) {
                pooledInstance = true;
            }
        }

        if(cur==null){
            return true;
        }

        try {
            // Only StaleIndicator instances can report staleness. Any other instance is never
            // considered stale.
            if (cur instanceof StaleIndicator) {
                if( ((StaleIndicator) cur)._isStale()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } finally {
            // The borrowed instance goes back to the pool whichever branch returned.
            if ((cur != null) && pooledInstance) {
                returnServlet(cur);
            }
        }
    }

  /**
    * Prepares the servlet without a request or response.
    */
    public void prepareServlet() throws ServletException,
        UnavailableException, IOException

    {
        prepareServlet(null, null);
    }
    /**
     * Loads the servlet class and instantiates the servlet.
     * Called on first use <b>and</b> on reload.
     */
     protected synchronized void prepareServlet(ServletRequestImpl req,
                ServletResponseImpl res)
            throws ServletException, UnavailableException,
            IOException {
        if (unavailException != null) {
            // When the retry time has passed on a temporary unavailability, the stored exception
            // is cleared below and loading is attempted again.
            if (permUnavailable || (unavailTime > System.currentTimeMillis())) {
                // if we are permenently unavailable, or if the reenable time
                // has not yet arrived, then throw the stored exception.
                if (permUnavailable) {
                   servletContext.log("The servlet that services requests" +
                      " for " + name + " is permenently unavailable.");
                } else {
                   servletContext.log("The servlet that services requests" +
                        " for " + name + " will be unavailable for the next " +
                        (int)((unavailTime - System.currentTimeMillis()) / 1000) +
                        "seconds.");
                }

                throw unavailException;
            } else {
                // otherwise, we reenable the servlet, and try to load and
                // instanciate it again, resetting unavailable exception and
                // time.
                unavailException = null;
            }
        }

        Class clazz;

        try {
            // The servlet can reload only when its class comes from a GenericClassLoader. Classes
            // from other loaders are never reloaded.
            reloadable = false;

            clazz = getClassLoader().loadClass(className);

            ClassLoader cl = clazz.getClassLoader();
            if (cl != null && cl instanceof GenericClassLoader) {
                reloadable = true;
            }
        } catch (ClassNotFoundException cnf) {
            servletContext.log("Error loading servlet: "+ className,cnf);
            throw new ServletException("Servlet class: " + className +
                    " could not be loaded - the requested class wasn't found in the classpath\n" + servletContext.getClasspath());
        } catch (NoClassDefFoundError ndf) {
            servletContext.log("Error loading servlet: "+ className, ndf);
            throw new ServletException("Servlet class: " + className +
                    " could not be resolved - a class upon which this class depends wasn't found");
        } catch (UnsatisfiedLinkError ule) {
            servletContext.log("Error loading servlet: "+ className, ule);
            throw new ServletException("Servlet class: " + className +
                    " could not be linked - a resource upon which this class depends wasn't found");
        } catch (VerifyError ve) {
            servletContext.log("Error loading servlet: "+ className, ve);
            throw new ServletException("Servlet class: " + className +
                    " couldn't be verified");
        } catch (ClassFormatError ce) {
            servletContext.log("Error loading servlet: "+ className, ce);
            throw new ServletException("Servlet class: " + className +
                    " could not be defined - the class file could be corrupt");
        } catch (LinkageError le) {
            servletContext.log("Error loading servlet: "+ className, le);
            throw new ServletException("Servlet class: " + className +
                    " could not be handled by the ClassLoader");

        }

        // A different Class object means a first load or a reload, so old instances are destroyed.
        // With the same class and an instance already present, a concurrent caller has already
        // finished the work.
        if (this.clazz != clazz){
            destroyServlet(); // out with the old...
            this.clazz = clazz;
        // in with the new...
        } else if ((theServlet != null) || (servletPool != null)){
            // we're already instantiated... this happens when two requests
            // come in right before initialization...
            return;
        }

        // we should create instances and instantiate a servlet...
        createInstances();
    }


    protected ClassLoader getClassLoader(){
        return servletContext.getServletClassLoader();
    }

    protected void createInstances()
            throws ServletException, UnavailableException {
        // just to be sure, create first instance independently
        Servlet servlet = null;
        // The first instance is created on its own because createServlet decides
        // isSingleThreadModel from its type, and the branch below depends on that.
        servlet = createServlet();
        if (isSingleThreadModel) {
            // create a pool of servlets
            Pool pool = new Pool(new ServletFactory(this),
                        DEFAULT_POOL_MAX_SIZE);
            // Four more instances plus the first fill the pool to DEFAULT_POOL_INIT_SIZE (5). It
            // may grow to DEFAULT_POOL_MAX_SIZE (20).
            for(int ii = 0; ii < (DEFAULT_POOL_INIT_SIZE - 1); ii++)
                pool.returnInstance(createServlet());
            pool.returnInstance(servlet);

            // The pool is published only after it is filled, so unsynchronized readers never see
            // it half-populated.
            servletPool = pool;
        } else {
            theServlet = servlet;
        }
    }

    /**
     * Instantiates and initializes an instance of the loaded servlet class.
     * Called from createInstances()
     */
     protected synchronized Servlet createServlet()
            throws ServletException, UnavailableException {

        Object obj = null;

        try {
            obj = clazz.newInstance();
        } catch (NoSuchMethodError nse) {
            servletContext.log("Error instantiating servlet: "+ className, nse);
            throw new ServletException("Servlet class: " + className +
                                        " doesn't have a default constructor");
        } catch (InstantiationException ie) {
            servletContext.log("Error instantiating servlet: "+ className, ie);
            throw new ServletException("Servlet class: " + className +
                " couldn't be instantiated");
        } catch (IllegalAccessException iae) {
            servletContext.log("Error instantiating servlet: "+ className, iae);
            throw new ServletException("Servlet class: " + className +
                " couldn't be instantiated");
        } catch (Throwable t) {
            servletContext.log("Error instantiating servlet: "+ className, t);
            throw new ServletException("Servlet class: " + className +
                " couldn't be instantiated");
        }

        Servlet servlet;
        try {
            // A class that does not implement Servlet fails here. It is reported as a
            // ServletException.
            servlet = (Servlet) obj;
        } catch (ClassCastException cce) {
            servletContext.log("Error casting servlet: "+ className, cce);
            throw new ServletException("Servlet class: " +
                className + " does not implement javax.servlet.Servlet");
        }
        // init runs with the context's java: naming environment current, so lookups made during
        // init resolve against it.
        pushEnvironment();
        try {
            servlet.init(this);
        } catch(UnavailableException ue){
            unavailException = ue;
            int seconds = unavailException.getUnavailableSeconds();
            if (seconds > 0) {
               // A positive wait is converted to an absolute time. For example, 30 seconds gives
               // now + 30000 ms. Zero or a negative wait marks the servlet permanently
               // unavailable.
               unavailTime = System.currentTimeMillis() + (seconds*1000);
            } else {
                permUnavailable = true;
            }
            throw unavailException;
        }
        finally {
            popEnvironment();
        }
        // The flag is set only after init succeeds, and it drives how getServlet hands out
        // instances.
        if (servlet instanceof SingleThreadModel) {
            isSingleThreadModel = true;
        } else {
            isSingleThreadModel = false;
        }

        return servlet;
    }

    protected void returnServlet(Servlet servlet) {
        if (isSingleThreadModel && servletPool != null) {
            servletPool.returnInstance(servlet);
        }
    }

    public boolean isReloadable() {
        return reloadable;
    }

    /**
     * This destroys the shared instance and closes the pool. The pool lock is the one
     * invokeServlet holds while deciding whether to return an instance.
     */
    public synchronized void destroyServlet(){
        Servlet servlet = theServlet;
        theServlet = null;
        if (servlet != null) {
            pushEnvironment();
            try {
                servlet.destroy();
            } finally {
                popEnvironment();
            }
        }

        Pool pool = servletPool;
        if (pool != null) {
            synchronized(pool) {
                servletPool = null;
                pool.close();
            }
        }
    }

    protected void checkForReload(ServletRequestImpl req,
                ServletResponseImpl res) throws ServletException,
        UnavailableException, IOException {
        // get the servletReloadCheckSecs from the context.
        long seconds = servletContext.getReloadCheckSeconds();

        // A negative interval disables reloading. For example, with 10 seconds a reload runs only
        // when more than 10000 ms have passed since lastChecked.
        if ((seconds < 0)
                || (System.currentTimeMillis() - (seconds * 1000) <= lastChecked)
                || (!isReloadable())) {
            return;
        }

        // otherwise we should reload stuff...
        synchronized(this) {
            // need to check if we have already done a simultaneous check
            if ((System.currentTimeMillis() - (seconds * 1000) > lastChecked)) {
                lastChecked = System.currentTimeMillis();
                prepareServlet(req, res);
            }
        }
    }

    public boolean isAvailable() {
        try {
            // A stale or missing servlet is loaded or reloaded here. Success counts as available,
            // and the borrowed instance is handed back.
            if (isStale(null, null)) {
                try {
                    Servlet servlet = getServlet(null, null);
                    returnServlet(servlet);
                    return true;
                } catch(IOException ignored) {}
            } else if (unavailException == null) {
                if (theServlet != null) {
    	            return true;
                } else if ((isSingleThreadModel) && (servletPool != null)) {
                    return true;
                }
            }
        } catch(UnavailableException ue) {
            // The exception is remembered, so a later check does not report the servlet as
            // available while it stays set.
            unavailException = ue;
        } catch(ServletException se){
        }

        return false;
    }

    // Makes the context's environment the current java: naming context
    void pushEnvironment(){
        javaURLContextFactory.pushContext( this.servletContext.getEnvironmentContext() );
    }

    void popEnvironment(){
        javaURLContextFactory.popContext();
    }

    // *******************************************************************
    //
    //         javax.servlet.ServletConfig methods
    //
    // *******************************************************************

    /**
     * Returns a reference to the ServletContextImpl of the ServletContextImpl
     * this servlet is a part of.
     *
     * @return the ServletContextImpl with which this servlet is associated with.
     */
    public ServletContext getServletContext(){
        return servletContext;
    }

    /**
     * Returns an enumeration of the initialization parameter names of this
     * servlet.
     *
     * @return an enumeration of the initialization parameter names of this
     * servlet.
     */
    public Enumeration getInitParameterNames(){
        if( this.initParams == null ){
            return new EmptyEnumerator();
        }
        return this.initParams.keys();
    }

    /**
     * Returns the value for the given initialization parameter name.
     *
     * @param name the initialization parameter name.
     * @return the value of this initialization parameter name, or null if none.
     */
    public String getInitParameter(String name){
        if( this.initParams == null ){
            return null;
        }
        return (String) this.initParams.get(name);
    }


    private void debugThread(String in){
        StringBuffer buf = new StringBuffer();
        buf.append("( Thread=").append(Thread.currentThread().getName()).append(" ").append(in);
        buf.append("\n ServletStub ID=").append(this.hashCode());
        System.out.println(buf.toString());
    }

    /**
     * The map is created on first use. Adding the same role name again replaces its earlier link.
     */
    public void addRoleLink(String roleName, String roleLink) {
       if (securityRoleMap == null) {
          securityRoleMap = new UnsyncHashtable();
       }
       securityRoleMap.put(roleName, roleLink);
    }

    /**
     * The argument is looked up as a role name, as given to addRoleLink. It returns null when no
     * links exist.
     */
    public String getRoleLink(String roleLink) {
       if (securityRoleMap == null) {
          return null;
       }
       return (String) securityRoleMap.get(roleLink);
    }

}
