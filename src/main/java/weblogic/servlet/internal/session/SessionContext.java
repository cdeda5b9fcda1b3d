package weblogic.servlet.internal.session;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import weblogic.cluster.ClusterMain;
import weblogic.common.T3Exception;
import weblogic.common.internal.LogOutputStream;
import weblogic.rjvm.LocalRJVM;
import weblogic.security.RandomBitsSource;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.StringProperty;
import weblogic.t3.srvr.HttpServer;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeServicesDef;
import weblogic.time.common.Triggerable;
import weblogic.utils.StringUtils;

/**
 * HttpSessionContext contains a table of currently active HttpSessions.<p>
 *
 * @see weblogic.servlet.internal.ServletContextImpl
 */
public abstract class SessionContext implements HttpSessionContext {
    // --------------------------------------------------------------------------
    // T3Service/t3 methods
    // --------------------------------------------------------------------------

    public class SessionInvalidator implements Triggerable
    {
        private SessionContext context;
        private boolean verbose;
        private int invalidationInterval;
        private long lastInvalidation;
        private ScheduledTriggerDef invalidateTrigger;

        /**
         * The Session Invalidation trigger uses this constructor
         */
        public SessionInvalidator (SessionContext context) {
            // The interval property is limited to 1 second through one week, so at most 604800 *
            // 1000 ms, which still fits in an int.
            this.invalidationInterval = 
                getIntProp(invalidationIntervalProp) * 1000; // convert to ms
            init(context);
        }

        /**
         * Creates an invalidator with the given interval in seconds
         */
        public SessionInvalidator (SessionContext context, int secs) {
            // No range check here; secs above about 2147483 overflow the int millisecond value.
            this.invalidationInterval = secs * 1000; // convert to ms
            init(context);
        }

        /**
         * Internal method to initialize new SessionInvalidator
         */
        private void init(SessionContext context) {
            this.context = context;
            verbose = getBooleanProp(debugProp);
            if (verbose)
                getLog().info("Verbose set in SessionInvalidator");
            if (verbose) getLog().info(
                "Session invalidation interval: " + invalidationInterval);

            // register for session invalidation
            TimeServicesDef ts = 
                T3Srvr.getT3Srvr().getT3Services().time();
            try {
                invalidateTrigger = ts.getScheduledTrigger
                    (new TimeRepeat(invalidationInterval), this);
                // Scheduling happens in the constructor, so the trigger can fire as soon as the
                // owning context is constructed, possibly before any subclass state is ready.
                invalidateTrigger.schedule();
            } catch (T3Exception e) {
                // Must not happen
                throw new weblogic.utils.AssertionError("Could not schedule invalidation trigger"); //NOI18N
            }
        }

        /**
         * The time-service call back
         */
        public void trigger(Schedulable trigger) {
            if (verbose)
                getLog().info("Session invalidation trigger fired at: " +
                    System.currentTimeMillis() + " for " + context.servletContext.getName());
            try {
                // Throwables are logged, not rethrown, so one failing sweep does not stop the
                // repeating trigger.
                invalidateSessions();
            } catch (Throwable t) {
                getLog().error("Problem while running trigger for Session Context", t);
            }
        }

        /**
         * Invalidate the session tracking table
         */
        public void invalidateSessions () {
            try {
                if (verbose)
                    getLog().info("\n====================================================\nStarting session invalidation...");
                // The single time taken at the start of the sweep is passed to every session
                // check, so all sessions in one sweep are judged against the same instant.
                lastInvalidation = System.currentTimeMillis();
                Enumeration e = context.getIds();
                // A null enumeration from getIds means no sessions, and the sweep ends without
                // logging completion.
                if (e == null) {
                    if (verbose)
                        getLog().info("Session invalidation trigger found no sessions");
                    return;
                }
                String id;
                int checked = 0;
                int invalid = 0;
                while (e.hasMoreElements()) {
                    checked++;
                    id = (String) e.nextElement();
                    try
                    {
                        // Only sessions that invalidateSession reports as removed are unregistered
                        // from the HTTP server and counted.
                        if (context.invalidateSession(id,lastInvalidation))
                        {
                            if (verbose) getLog().info("invalidated: "+id);
                            // servletContext here is the outer instance's field, not
                            // context.servletContext; the two differ only if this invalidator was
                            // built for another context.
                            T3Srvr.getT3Srvr().httpServer().unregister(id, servletContext.getContextPath());
                            invalid ++; 
                        }
                    }
                    catch (ThreadDeath t)
                    {
                        // in this rare case the thread/vm is terminating
                        // reraise the exception to keep the service happy
                        throw t;
                    }
                    catch (Throwable t)
                    {
                        // this catch-all is unfortunately necessary because
                        // otherwise when any exception is thrown from the
                        // session timeout call we must catch it here so that
                        // we continue to iterate through the sessions and to
                        // insulate the re-start of the service timer from
                        // being stopped for other reasons
                        getLog().error("Unexpected error in HTTP session timeout callback", t);
                    }
                }
                if (verbose)
                    getLog().info("...session invalidation complete, checked: " + checked+ " invalid: " + invalid+"\n====================================================\n");
            }
            catch (ThreadDeath t)
            {
                // in this rare case the thread/vm is terminating
                // reraise the exception to keep the service happy
                throw t;
            }
            catch (Throwable t)
            {
                // this cath-all is unfortunately necessary because
                // otherwise when any exception is thrown from the
                // session timeout we must catch it here so that
                // insulate the re-start of the service timer from
                // being stopped for other reasons
                getLog().error("Unexpected error raised, HTTP session timeout callback", t);
            }
        }
    }

    // --------------------------------------------------------------------------
    // public api methods
    // --------------------------------------------------------------------------
    protected SessionContext(ServletContextImpl c){
      this();
      setServletContext(c);
    }

    /**
     * get the servletContext
     * @return servletContext
     */
    public ServletContextImpl getServletContext(){
      return servletContext ;
   }

    /**
     * set the servletContext
     * @param servletContext
     */
    private void setServletContext(ServletContextImpl servletContext){
       // The context is required here, but subclasses may still see it null while the no-argument
       // constructor runs.
       if(servletContext == null){
          throw new NullPointerException("servlet context cannot be null");
       }
       this.servletContext = servletContext;
    }
    protected ServletContextImpl servletContext ;

  // --------------------------------------------------------------------------
  // Session config property declarations 
  // --------------------------------------------------------------------------

  private static final String PROP_SESSION = "weblogic.httpd.session."; //NOI18N
  private static final String PROP_COOKIE  = "weblogic.httpd.session.cookie."; //NOI18N

  // Enable session debug logging
  protected static BooleanProperty debugProp =
    new BooleanProperty(PROP_SESSION + "debug", //NOI18N
                        "Specifies session debugging", //NOI18N
                        false);

  // Enable HTTP Sessions
  protected static BooleanProperty enableSessionProp =
    new BooleanProperty(PROP_SESSION + "enable", //NOI18N
                        "Enables session tracking", //NOI18N
                        true);
  /**
    * Boolean flag to whether to prevent the
    * server from reading the PostInputStream POST data
    * when searching for the HttpSession Id.
    * <p>
    * By default, it will be false, so the POST content is read.
    */
  public static final BooleanProperty neverReadPostData =
    new BooleanProperty("weblogic.httpd.session.neverReadPostData","Prevents the server from reading the PostInputStream POST data when searching for the HttpSession Id.",false);

  /**
   * Declared private by declareProperties, along with debug and the JDBC driver URL and class name
   * properties.
   */
  protected static BooleanProperty cleanupFileProp =
    new BooleanProperty(PROP_SESSION + "cleanupFiles", 
    "delete the file session persistence directory on boot (for cleaning up nightly tests", false);

  // Enable HTTP Cookie support
  protected static BooleanProperty enableCookiesProp =
    new BooleanProperty(PROP_SESSION + "cookies.enable", //NOI18N
                        "Enables cookies for session tracking", //NOI18N
                        true);

  // Mark session cookies as secure
  protected static BooleanProperty secureCookiesProp =
    new BooleanProperty(PROP_SESSION + "cookies.markSecure", //NOI18N
                        "Marks the session cookie as secure so that it is only sent over HTTPS " + //NOI18N
                        "from the browser", false); //NOI18N

  // Enable URL Rewriting support
  public static BooleanProperty enableURLRewritingProp =
    new BooleanProperty(PROP_SESSION + "URLRewriting.enable", //NOI18N
                        "Enables URL rewriting for session tracking", //NOI18N
                        true);

  // Session ID Length
  protected static IntegerProperty sessionIDLength =
    new IntegerProperty(PROP_SESSION + "sessionIDLength",
                        "Length of the unique, random identifier used for each session " + //NOI18N
                        "(8 bytes or higher).", 52, 10, Integer.MAX_VALUE); //NOI18N

  // Time to live for sessions
  protected static IntegerProperty sessionTimeoutProp =
    new IntegerProperty(PROP_SESSION + "timeoutSecs",
                        "Number of seconds a session can go unused before it is invalidated", //NOI18N
                        60 * 60, 1, Integer.MAX_VALUE);

  // The interval between sweeps for invalid sessions
  protected static IntegerProperty invalidationIntervalProp =
    new IntegerProperty(PROP_SESSION + "invalidationIntervalSecs", //NOI18N
                        "Time interval between sweeps for invalid sessions", //NOI18N
                        60, 1, 60 * 60 * 24 * 7);

  // Session Cookie Propertires
  protected static final String DEFAULT_COOKIE_NAME = "WebLogicSession"; //NOI18N
  public static StringProperty cookieNameProp =
    new StringProperty(PROP_COOKIE + "name",
                       "Name of the cookie to be used", DEFAULT_COOKIE_NAME); //NOI18N

  protected static StringProperty cookieCommentProp =
    new StringProperty(PROP_COOKIE + "comment",
                       "Comment for the cookie",
                       "Weblogic Server Session Tracking Cookie"); //NOI18N

  /**
   * Defaults to null, so getSessionCookieDomain can return null unless set per context.
   */
  protected static StringProperty cookieDomainProp =
    new StringProperty(PROP_COOKIE + "domain",
                       "Sets the domain to be used for the cookie", null); //NOI18N

  /**
   * -1, the minimum, is the default for the cookie age.
   */
  protected static IntegerProperty cookieAgeProp =
    new IntegerProperty(PROP_COOKIE + "maxAgeSecs",
                        "Session cookie age", -1, -1, Integer.MAX_VALUE); //NOI18N

  protected static StringProperty cookiePathProp =
    new StringProperty(PROP_COOKIE + "path",
                       "Session cookie path", "/"); //NOI18N

  // Whether session data is kept persistent
  protected static BooleanProperty persistenceProp =
    new BooleanProperty(PROP_SESSION + "persistence",
                        "Specifies whether WebLogic Server keeps session data persistent", //NOI18N
                        false);

  // Persistent store type
  public static StringProperty persistentStoreTypeProp =
    new StringProperty(PROP_SESSION + "persistentStoreType", //NOI18N
                       "Specifies the type of persistent store to use for sessions", //NOI18N
                       "memory"); //NOI18N

  // File persistence mechanism
  protected static StringProperty persistentStoreDirProp =
    new StringProperty(PROP_SESSION + "persistentStoreDir", 
                       "Specifies directory path (absolute or relative to server home) " + //NOI18N
                       "to be used for file persistence", "session_db"); //NOI18N

  // JDBC persistence mechanism
  protected static StringProperty persistentStorePoolProp =
    new StringProperty(PROP_SESSION + "persistentStorePool",
                       "Specifies the JDBC connection pool to be used for JDBC persistence", //NOI18N
                       ""); //NOI18N

  protected static StringProperty persistentStoreDriverURLProp =
    new StringProperty(PROP_SESSION + "persistentStoreDriverURL",
                       "Specifies the JDBC driver URL to be used for " + //NOI18N
                       "JDBC persistence", "weblogic:jdbc:pool"); //NOI18N

  protected static StringProperty persistentStoreDriverClassNameProp =
    new StringProperty(PROP_SESSION + "persistentStoreDriverClassName",
                       "Specifies the JDBC driver class name to be used for " + //NOI18N
                       "JDBC persistence", "weblogic.jdbc.pool.Driver"); //NOI18N

  // Cached collection of session objects
  protected static IntegerProperty cacheSizeProp =
    new IntegerProperty(PROP_SESSION + "cacheEntries",
                        "Number of sessions in memory at any one time", 1024, 16, Integer.MAX_VALUE); //NOI18N

  // Delay between checking for too many objects
  protected static IntegerProperty swapIntervalProp =
    new IntegerProperty(PROP_SESSION + "swapIntervalSecs",
                        "Time interval between checking for having too many cached sessions", //NOI18N
                        10, 1, 60 * 60 * 24 * 7);

  protected static IntegerProperty connWaitTimeoutSecsProp =
    new IntegerProperty(PROP_SESSION + "jdbc.connTimeoutSecs", //NOI18N
                        "Maximum duration (in seconds) to wait for a " + //NOI18N
                        "pooled JDBC connection in JDBC session persistence", //NOI18N
                        2 * 60, 10, 60 * 60 * 24 * 7);

  // --------------------------------------------------------------------------
  //
  // Methods used to lookup properties
  //
  // --------------------------------------------------------------------------

  /**
   * gets the integer value of an IntegerProperty by first checking if
   * it could be found in the ServletContextImpl's init parameters,
   * otherwise the global default value for that property is returned
   */
  protected int getIntProp(IntegerProperty prop)
  {
    return getIntProp(servletContext, prop);
  }

  protected static int getIntProp(ServletContextImpl ctx,
                                  IntegerProperty prop)
  {
    // if no ServletContext is available yet (since lifecycle is
    // he cart may still be waiting for the horse) then the only
    // value we can return is the bloody old hardcoded default
    if (ctx == null) return prop.getValue();

    // check to see if we have a value for the parameter
    String value = ctx.getInitParameter(prop.getName());

    // if no value - return the default
    if (value == null) return prop.getValue();

    try {
      // Non-numeric text, or a number too large for an int, is caught below and also yields the
      // default.
      int intval = Integer.parseInt(value.trim());
      // A value outside the property's min/max falls back to the default rather than being
      // clamped; for example 0 for timeoutSecs (min 1) yields 3600.
      if (intval < prop.getMin())
        return prop.getValue();
      else if (intval > prop.getMax())
        return prop.getValue();
      else return intval;
    } catch (Exception ex) {
      // if there was any problem parsing the value, then we return
      // the default value
      return prop.getValue();
    }
  }

  /**
   * gets the string value of an StringProperty by first checking if
   * it could be found in the ServletContextImpl's init parameters,
   * otherwise the global default value for that property is returned
   */
  protected String getStringProp(StringProperty prop)
  {
    return getStringProp(servletContext, prop);
  }

  protected static String getStringProp(ServletContextImpl ctx,
                                        StringProperty prop)
  {
    // if no ServletContext is available yet (since lifecycle is
    // he cart may still be waiting for the horse) then the only
    // value we can return is the bloody old hardcoded default
    if (ctx == null) return prop.getValue();

    // check to see if we have a value for the parameter
    String value = ctx.getInitParameter(prop.getName());

    // if no value - return the default
    if (value == null) return prop.getValue();

    // An init parameter that is present but empty gives "" rather than the default.
    return value.trim();
  }

  /**
   * gets the boolean value of an BooleanProperty by first checking if
   * it could be found in the ServletContextImpl's init parameters,
   * otherwise the global default value for that property is returned
   */
  protected boolean getBooleanProp(BooleanProperty prop)
  {
    return getBooleanProp(servletContext, prop);
  }

  protected static boolean getBooleanProp(ServletContextImpl ctx,
                                          BooleanProperty prop)
  {
    // if no ServletContext is available yet (since lifecycle is
    // he cart may still be waiting for the horse) then the only
    // value we can return is the bloody old hardcoded default
    if (ctx == null) return prop.getValue();

    // check to see if we have a value for the parameter
    String value = ctx.getInitParameter(prop.getName());

    // if no value - return the default
    if (value == null) return prop.getValue();

    // Only "true" in any case, after trimming, counts as true; any other present value, such as
    // "yes", becomes false rather than the default.
    return "true".equalsIgnoreCase(value.trim());
  }

  // --------------------------------------------------------------------------
  //
  // Actual code
  //
  // --------------------------------------------------------------------------

  protected int timeout = -2;
  protected SessionInvalidator invalidator;
  protected int idlen;
  protected boolean isClustered;

  public void setTimeOut (int secs) {
    // Negative values are dropped silently and the previous timeout stays in force.
    if (secs < 0) return;
    this.timeout = secs;
  }

  public int getTimeOut () {
    // -2 marks "never set", so the global timeout default applies; setTimeOut ignores negatives,
    // so once a value is set it can never return to -2.
    if (timeout == -2) 
      return sessionTimeoutProp.getValue();
    else return this.timeout;
  }

  public int getSessionIdLength()
  {
    return idlen;
  }

  public SessionContext() {
    // Runs before the servlet context is assigned, since the subclass constructor calls this()
    // first; the invalidator's property lookups therefore see a null context and always read
    // global defaults, not per-context init parameters.
    invalidator = new SessionInvalidator(this);
    idlen = sessionIDLength.getValue();
    isClustered = ClusterMain.clusterEnableProp.getValue();
    // When clustering is off, isClustered still becomes true unless the WAP property is enabled,
    // so the JVM suffix is appended in that case too.
    if (!isClustered)
      isClustered = !HttpServer.wapEnabledProp.getValue();
  }

  protected LogOutputStream log = new LogOutputStream("HttpSessionContext"); //NOI18N
  protected String cookieName;
  protected LogOutputStream getLog()
  {
    return log;
  }

  /**
   * Synchronized on the class, so concurrent callers build contexts one at a time. Every call
   * returns a new instance; nothing is cached here.
   */
  public final static synchronized SessionContext getInstance (
    ServletContextImpl c) {
    String type = getStringProp(c, persistentStoreTypeProp);
    SessionContext ctx = null;
    if ("file".equals(type))
      ctx = new FileSessionContext(c);
    else if ("replicated".equals(type)) {
      // Replicated sessions require clustering; this fails with an Error rather than quietly
      // falling back to another store.
      if (!ClusterMain.clusterEnableProp.getValue())
        throw new Error("FATAL: replicated HTTP sessions specified " + //NOI18N
          "(weblogic.httpd.session.persistentStoreType=replicated)" + //NOI18N
          " but clustering not enabled (weblogic.cluster.enable=false)"); //NOI18N
      ctx = new ReplicatedSessionContext(c);
    }
    else if ("jdbc".equals(type))
      ctx = new ClusteredSessionContextImpl(c);
    else ctx = new MemorySessionContextImpl(c);
    return ctx;
  }


  protected ObjectInputStream makeSessionObjectInputStream(InputStream is)
    throws IOException
  {
    // Copied to a local so the null check and the call use the same reference.
    ServletContextImpl contextImpl = this.servletContext;
    if (contextImpl == null)
    {
      throw new NullPointerException("servletcontext not present in " + //NOI18N
        "session context");
    }
    return contextImpl.getSessionObjectInputStream(is);
  }

  public abstract HttpSession getSession(String id);
  public abstract void sync(HttpSession s);
  public abstract HttpSession getNewSession(String id);
  abstract boolean invalidateSession(String id, long tick);
  public abstract void shutdown();
  public abstract Enumeration getIds();
  
  // --------------------------------------------------------------------------
  // internal methods
  // --------------------------------------------------------------------------

  /**
   * Cancels the repeating invalidation trigger; the servlet context calls it when it is destroyed.
   */
  public void cancelInvalidator() {
    try {
      invalidator.invalidateTrigger.cancel();
    } catch (T3Exception e) {
      // Must not happen
    }
  }

  public boolean isEnabled() {
    return getBooleanProp(enableSessionProp);
  }

  public boolean getCookiesEnabled() {
    return getBooleanProp(enableCookiesProp);
  }

  public boolean isSessionCookieSecure() { 
    return getBooleanProp(secureCookiesProp);
  }

  public String getCookieName() { 
    // The name is resolved once and cached; later changes to the init parameter have no effect on
    // this instance.
    if (cookieName != null) return cookieName;
    cookieName = getStringProp(cookieNameProp);
    return cookieName;
  }

  public String getSessionCookieComment() {
    return getStringProp(cookieCommentProp);
  }

  public int    getSessionCookieMaxAge() { 
    return getIntProp(cookieAgeProp);
  }

  public String getSessionCookieDomain() { 
    return getStringProp(cookieDomainProp);
  }

  public String getSessionCookiePath() { 
    return getStringProp(cookiePathProp);
  }

  public boolean getURLRewritingEnabled() {
    return getBooleanProp(enableURLRewritingProp);
  }

  public static void declareProperties(Config c) 
    throws ConfigurationException {
    c.addProperty(enableSessionProp);
    c.addProperty(neverReadPostData);
    c.addProperty(debugProp.setPrivate(true));
    c.addProperty(cleanupFileProp.setPrivate(true));
    c.addProperty(enableCookiesProp);
    c.addProperty(secureCookiesProp);
    c.addProperty(enableURLRewritingProp);
    c.addProperty(sessionIDLength);
    c.addProperty(persistenceProp);
    c.addProperty(persistentStoreDirProp);
    c.addProperty(persistentStoreTypeProp);
    c.addProperty(persistentStorePoolProp);
    c.addProperty(persistentStoreDriverURLProp.setPrivate(true));
    c.addProperty(persistentStoreDriverClassNameProp.setPrivate(true));
    c.addProperty(sessionTimeoutProp);
    c.addProperty(invalidationIntervalProp);
    c.addProperty(cacheSizeProp);
    c.addProperty(swapIntervalProp);
    c.addProperty(cookieAgeProp);
    c.addProperty(cookieCommentProp);
    c.addProperty(cookieDomainProp);
    c.addProperty(cookieNameProp);
    c.addProperty(cookiePathProp);
    c.addProperty(connWaitTimeoutSecsProp);
  }

  // --------------------------------------------------------------------------
  // session cluster functions
  // --------------------------------------------------------------------------
  public String getNextId (String existing) {
    if (existing != null) {
      if (HttpServer.getServletContextManager().
        getAllContexts().length >= 2) {
        // A caller that already holds an id keeps its RSID-derived base when two or more servlet
        // contexts exist, so one browser session id is shared across contexts; only the JVM suffix
        // is re-appended.
        String id = RSID.getID(existing);
        if (isClustered) id += ("|" + getJVMID());
        return id;
      }
    }

    // Builds an idlen-byte buffer: 4 bytes of epoch seconds followed by idlen-4 secure random
    // bytes. The Base64 text of those bytes is longer than idlen, so the substring keeps only the
    // first idlen characters; with the default of 52 that is 52 of the 72 encoded characters.
    // idlen must be at least 4 or the rand array size goes negative.
    byte [] ids = new byte[idlen];
    byte [] rand = new byte[idlen-4];
    byte [] time;
    weblogic.utils.encoders.CharacterEncoder encoder = 
      new  weblogic.utils.encoders.BASE64Encoder();

    RandomBitsSource rbs = 
      LocalRJVM.getLocalRJVM().getSecureRandom();
    long t = System.currentTimeMillis();
    // The time prefix is whole seconds cut to an int, so ids made in the same second share their
    // first 4 bytes and differ only by the random part.
    time = weblogic.security.Utils.wordToBytes((int)(t/1000));
    System.arraycopy(time,0,ids,0,4);
    rbs.randomBytes(rand);
    System.arraycopy(rand,0,ids,4,idlen-4);
    // The Base64 alphabet's "/", "+" and "=" are swapped for digits so the id can sit in a URL
    // path or cookie; this mapping means an id is no longer decodable back to the original bytes.
    String id = encoder.encodeBuffer(ids).
      substring(0,idlen);
    // cannot have a "/" in the ID
    id = id.replace('/','1');
    // cannot have a "+" in the ID
    id = id.replace('+','2');
    // cannot have  a "=" in the ID
    id = id.replace('=','3');
    // Clustered ids carry "|" plus the JVM id, so anything splitting an id must expect that
    // separator after the random part.
    if (isClustered) id += ("|" + getJVMID());
    return id;
  }

  private String jvmid;
  private String dnsname;

  protected String getJVMID() {
    // Both parts are looked up once and cached on this instance; later calls reuse them.
    if(jvmid == null)
        jvmid = LocalRJVM.getLocalRJVM().getID().objectToString();
    if (dnsname == null)
        dnsname = T3Srvr.getT3Srvr().getDNSName();

    return getNamedJVMID(jvmid, dnsname);
  }

  public static String getNamedJVMID(String jvmID, String name)
  {
    // "---" is treated like a missing name, and the JVM id is then returned unchanged.
    if (name == null || "---".equals(name))
        return jvmID;
    // replace the second "/"-separated part of the JVM id with the name
    String[] a = StringUtils.splitPartially(jvmID, "/", 3);
    a[1] = name;
    String result = "";
    result += a[0]+"/"+a[1]+"/"+a[2]; 
    return result;
  }
    
}
