/*
 * Holds the process-wide static state of a WebLogic kernel: the server/client flag, the
 * configuration object, the log, the log manager and a set of execute thread pools that are built
 * on first use. setIsServer must be called before getConfig or any property factory, because each
 * one picks a server or client implementation class when it is called, and getConfig caches its
 * choice. declareProperties registers the subsystem properties and the thread-count properties.
 * The pool getters read those counts, so declareProperties must run before the first pool is
 * requested. Config, property and log manager implementations are loaded by class name through
 * getInstanceDynamically rather than named in the code.
 */
package weblogic.kernel;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import weblogic.common.internal.LogOutputStream;
import weblogic.logging.LogManager;
import weblogic.rjvm.HeartbeatMonitor;
import weblogic.rjvm.RJVMImpl;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.extensions.AbstractRequest;
import weblogic.rmi.internal.BasicRuntimeDescriptorProp;
import weblogic.rmi.internal.BasicServerObjectAdapterProp;
import weblogic.rmi.internal.DGCClientImpl;
import weblogic.rmi.internal.DGCServerImplProp;
import weblogic.rmi.internal.OIDManager;
import weblogic.security.SecurityConfig;
import weblogic.service.ServiceHelper;
import weblogic.socket.JVMSocketManager;
import weblogic.socket.SocketMuxer;
import weblogic.socket.TunnelContext;
import weblogic.t3.services.BooleanPropertyDef;
import weblogic.t3.services.ConfigClient;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyDef;
import weblogic.t3.services.OutputFilePropertyDef;
import weblogic.t3.services.PropertyDef;
import weblogic.t3.services.StringPropertyDef;

/**
 * The Kernel class groups together various classes and utilities required 
 * by the the kernel of a WebLogic process: configuration properties,
 * logging and the execute thread pools.
 *
 * @see KernelInfo
 */

public class Kernel {

  // String that returns the version of the Kernel Classes
  
  private final static String RELEASE_VERSION = "5.1.0";
  
  public static String releaseVersion() {
    return RELEASE_VERSION;
  }

  /**
   * Compares the whole string against RELEASE_VERSION, ignoring case, so "5.1.0" matches and "5.1"
   * or null gives false.
   */
  public static boolean compatible(String version) {
    return RELEASE_VERSION.equalsIgnoreCase(version);
  }

  private static LogOutputStream log = null;

  /**
   * The stream is created once, under the class lock. The outer null test skips the lock after
   * that.
   */
  public static LogOutputStream getLog() {
    if (log == null) {
      synchronized (Kernel.class) {
        if (log == null) {
          log = new LogOutputStream("Kernel");
        }
      }
    }
    return log;
  }
  
  // Is the current process a server? (if false it is a client)
  
  private static boolean isServer = false;

  /**
   * This flag only ever changes from false to true; nothing here switches a process back to
   * client.
   */
  public static void setIsServer() {
    isServer = true;
  }

  public static boolean isServer() {
    return isServer;
  }  

  private static boolean beenInitialized = false;

  /**
   * Ensures that the Kernel is initialized. This initialization requires
   * that the Config system is available.
   */
  
  synchronized public static void ensureInitialized() {
    if (beenInitialized)
      return;

    // The flag is set before the steps below run. The lock is reentrant, so a nested call on this
    // thread returns at once instead of repeating the work. The flag stays set even if a step
    // fails.
    beenInitialized = true;

    // clients declare and load their own configuration
    if (!isServer) {
      try {
        // When isServer is false, getConfig builds a ConfigClient, so this cast holds only on the
        // client path.
        ConfigClient config = (ConfigClient) getConfig();
        try {
          // A ConfigurationException is only logged. Startup goes on with whatever was configured,
          // and the log manager is still opened.
          declareProperties(config);
          config.configure();
        } catch (ConfigurationException ce) {
          ((weblogic.logging.LogOutputStream)getLog()).emergency("Error declaring properties", ce);
        }
        // An IOException from configure or from opening the log manager counts as fatal and ends
        // the process below.
        getLogManager().open();
      } catch (IOException ioe) {
        // Each report sits in its own try, so a failure while logging cannot stop the message on
        // stderr or the exit.
        try {
          ((weblogic.logging.LogOutputStream)
           getLog()).emergency("Failed to initialize Kernel...shutting down", ioe);
        }
        catch (Throwable nested) {
        }
        // Also print the stack trace to stderr, incase the caller didn't catch it.
        try {
          System.err.println("Failed to initialize Kernel...shutting down");
          ioe.printStackTrace();
        }
        catch (Throwable t) {
        }
        // Exits with status 0 even though startup failed.
        System.exit(0);		// shut down client
      } catch (SecurityException se) {
        // Not a problem in applets
        System.out.println("Failed to intialized Kernel due to SecurityException.");
        // A SecurityException is reported on stdout only. Control falls through to the remaining
        // initializers.
        System.out.println("That's OK in applets.");
      }
    }
    
    // Get the RJVMManager created
    weblogic.rjvm.RJVMManager.getRJVMManager().initialize();
    
    // get the OIDManager created
    weblogic.rmi.internal.OIDManager.getOIDManager().initialize();

    // Get ServiceImpl created, to read and set up properties
    weblogic.service.ServiceHelper.initialize();
    
    // Get the default auth provider created and initialized
    weblogic.security.SecurityConfig.initialize();
  }
  
  /**
   * This method is used to load classes whose implementation classes
   * should not be statically linked into other classes with this version
   * of the kernel. The class is loaded by the class loader that loaded
   * this class, if there is one.
   */

  private static Class kernelClass;
  private static Class stringClass;
  
  public static Object getInstanceDynamically(
    String className, Class paramTypes[],
    Object params[])
  {
    try {
      Object obj = null;
      // The Kernel class object is cached in kernelClass, so later calls skip the lookup.
      ClassLoader loader = (kernelClass != null ? kernelClass : (kernelClass = classForName("weblogic.kernel.Kernel")))
        .getClassLoader();
      Class klass;
       
      // A null loader means Kernel came from the bootstrap loader, so the class is resolved with
      // Class.forName instead.
      if (loader != null)
        klass = loader.loadClass(className);
      else
        klass = Class.forName(className);
     
      // A null paramTypes array finds the public no-argument constructor, which getLogManager and
      // the client branch of getConfig rely on. params is then null as well.
      Constructor con = klass.getConstructor(paramTypes);
       
      obj = con.newInstance(params);
       
      return obj;
    } catch (ClassNotFoundException e) {
      // Each checked reflective failure becomes a weblogic.utils.AssertionError that carries only
      // the message text. Unchecked exceptions, such as a failing cast in a caller, are not caught
      // here.
      throw new weblogic.utils.AssertionError(e.toString());
    } catch (IllegalAccessException e) {
      throw new weblogic.utils.AssertionError(e.toString());
    } catch (NoSuchMethodException e) {
      throw new weblogic.utils.AssertionError(e.toString());
    } catch (InstantiationException e) {
      throw new weblogic.utils.AssertionError(e.toString());
    } catch (InvocationTargetException e) {
      // Reports the exception thrown inside the constructor instead of the reflective wrapper.
      throw new weblogic.utils.AssertionError(e.getTargetException().toString());
    }
  }

  private static LogManager logMgr = null;
  
  /**
   * Built once, through its public no-argument constructor.
   */
  public static LogManager getLogManager() {
    if (logMgr == null) {
      logMgr =  (LogManager)
        getInstanceDynamically("weblogic.logging.LogManager",
                               null, null);
      
    }
    return logMgr;
  }

  private static ConfigDef currentConfig = null;  
  
  /**
   * Return Config object for system or client.
   */
  public static ConfigDef getConfig() {
    // The first call fixes the choice. A server gets Config built with the argument true, and a
    // client gets a ConfigClient with no arguments. A later setIsServer does not replace a config
    // that is already cached.
    if (currentConfig == null) {
      if (isServer) {
        currentConfig = (ConfigDef)
          getInstanceDynamically("weblogic.t3.services.Config",
                                 new Class[] { boolean.class },
                                 new Object[] { new Boolean(true) });
      } else {
        currentConfig = (ConfigDef)
          getInstanceDynamically("weblogic.t3.services.ConfigClient",null,null);
      }
    }
    return currentConfig;
  }

  /**
   * The constant is true, so declareProperties always declares the connection debug property.
   */
  public static final boolean CONNECTION_DEBUG = true;
    
  private static IntegerPropertyDef executeCountProp;
  private static IntegerPropertyDef nonBlockingExecuteCountProp;
  private static IntegerPropertyDef jmsExecuteCountProp;
  private static IntegerPropertyDef jmsMQExecuteCountProp;
  private static IntegerPropertyDef servletExecuteCountProp;
  private static IntegerPropertyDef sysExecuteCountProp;
  private static IntegerPropertyDef maxExecuteThreadCount;
  
  private static IntegerPropertyDef connectionDebugLevelProp = null;
  
  /**
   * The value -1 marks "not read yet", since the property itself never yields it (its range starts
   * at 0).
   */
  private static int connectionDebugLevel = -1;

  /**
   * Before declareProperties runs, the level is 0 and nothing is cached. After that, the first
   * call stores the property value, for example 2, and later calls return 2 even if the property
   * changes.
   */
  public static int getConnectionDebugLevel() {
    if (connectionDebugLevel == -1) {
      if (connectionDebugLevelProp == null)
        return 0;  // Yes, this can be called before any properties are declared
      connectionDebugLevel = connectionDebugLevelProp.getValue();
    }
    return connectionDebugLevel;
  }
    
  /**
   * Declare config properties for the Kernel.
   */
    
  public static void declareProperties(ConfigDef config)
    throws ConfigurationException
  {
    // Declare the properties of the subsystems used by the kernel
    weblogic.logging.LogManager.declareProperties(config);
    // Each subsystem adds its own properties to the same config before the kernel's own thread
    // properties are declared below.
    TunnelContext.declareProperties(config);
    SocketMuxer.declareProperties(config);
    JVMSocketManager.declareProperties(config);
    HeartbeatMonitor.declareProperties(config);
    AbstractRequest.declareProperties(config);
    
    BasicServerObjectAdapterProp.declareProperties(config);
    BasicRuntimeDescriptorProp.declareProperties(config);
    DGCServerImplProp.declareProperties(config);
    DGCClientImpl.declareProperties(config);
    weblogic.service.ServiceHelper.declareProperties(config);
    weblogic.rjvm.RJVMManager.declareProperties(config);
    weblogic.security.SecurityConfig.declareProperties(config);
    weblogic.rjvm.RJVMImpl.declareProperties(config);
    
    if (CONNECTION_DEBUG) {
      // Uses the same default of 0 for client and server, with a range of 0 to Integer.MAX_VALUE.
      // setPrivate(true) is applied to the def before it is registered.
      connectionDebugLevelProp = getIntegerProperty(
        "weblogic.debug.connection",
        "Controls printing of debugging info about JVM-JVM connections",
        0, 0, Integer.MAX_VALUE);
      config.addProperty(((PropertyDef) connectionDebugLevelProp).setPrivate(true) );
    }
    
    // Now come to execute threads.  They are created by the
    // getExecuteThreadManager method, below, which is also the
    // only caller of its getValue() method
    maxExecuteThreadCount = getIntegerProperty(
      "weblogic.system.maxExecuteThreadCount",
      "Maximum number of threads supported by VM", 
      400, 10, Integer.MAX_VALUE);
    // Defaults to 400 with a minimum of 10. updateExecuteThreadCount reads its value as the upper
    // bound for a new execute thread count.
    config.addProperty(maxExecuteThreadCount);

    // Uses the six-argument form: the client default is 5, the server default is 10, and the range
    // is 3 to Integer.MAX_VALUE.
    executeCountProp = getIntegerProperty(
      "weblogic.system.executeThreadCount",
      "Number of execute threads.", 5, 10, 
      3, Integer.MAX_VALUE);
    config.addProperty(executeCountProp);
    
    // The max arbitrary value for any non-regular threads is set to 300
    // There are no checks on the combination of these values compared to 
    // the value above.
    nonBlockingExecuteCountProp = getIntegerProperty(
      "weblogic.system.nonBlockingExecuteThreadCount",
      "Number of non blocking execute threads.", 
      1, 2, 1, 300);
    // The client default is 1 and the server default is 2, within a range of 1 to 300.
    config.addProperty(nonBlockingExecuteCountProp);
    
    jmsMQExecuteCountProp = getIntegerProperty(
      "weblogic.system.jmsMQThreadCount",
      "Number of JMS Message Queue execute threads.", 
      0, 0, 0, 300);
    // A value of 0 here, and for the JMS, servlet and system counts below, makes the matching
    // getter reuse the main execute pool instead of building its own.
    config.addProperty(jmsMQExecuteCountProp);
    
    jmsExecuteCountProp = getIntegerProperty(
      "weblogic.system.jmsThreadCount",
      "Number of JMS execute threads.", 
      0, 0, 0, 300);
    config.addProperty(jmsExecuteCountProp);
    
    servletExecuteCountProp = getIntegerProperty(
      "weblogic.system.servletThreadCount",
      "Number of Servlet execute threads.", 
      0, 0, 1, 300);
    config.addProperty(servletExecuteCountProp);
    
    sysExecuteCountProp = getIntegerProperty(
      "weblogic.system.sysThreadCount",
      "Number of System execute threads.", 
      0, 0, 0, 300);
    config.addProperty(sysExecuteCountProp);
  }
  

  /**
   * Uses one default for both roles by passing it as both the client and the server value.
   */
  public static IntegerPropertyDef getIntegerProperty(
    String name, String description,
    int defaultValue, int minValue, int maxValue)
  {
    return getIntegerProperty(name, description, 
                              defaultValue, defaultValue, minValue, maxValue);
  }
  
  public static IntegerPropertyDef getIntegerProperty(
    String name, String description,
    int clientValue, int serverValue, 
    int minValue, int maxValue)
  {
    // Picks the implementation class and the default from the current role. For example,
    // ("...executeThreadCount", ..., 5, 10, 3, MAX) builds an IntegerProperty with default 10 on a
    // server, and an IntegerPropertyClient with default 5 on a client.
    String fieldName = isServer() ? 
      "weblogic.t3.services.IntegerProperty" :
    "weblogic.t3.services.IntegerPropertyClient";
    int defaultValue = isServer() ? serverValue : clientValue;
    
    // Calls the (String, String, int, int, int) constructor. The String class object is cached in
    // stringClass after the first lookup.
    return (IntegerPropertyDef)
      getInstanceDynamically(
        fieldName,
        new Class[] { 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          int.class, int.class, int.class 
        },
        new Object[] { 
          name, description, 
          new Integer(defaultValue), 
          new Integer(minValue), 
          new Integer(maxValue) 
        });
  }
    
  public static BooleanPropertyDef getBooleanProperty(
    String name, String description,
    boolean defaultValue)
  {
    return getBooleanProperty(name, description, 
                              defaultValue, defaultValue);
  }
    
  public static BooleanPropertyDef getBooleanProperty(
    String name, String description,
    boolean clientValue, boolean serverValue)
  {
    // Works like the integer factory, but calls a (String, String, boolean) constructor.
    String fieldName = isServer() ? 
      "weblogic.t3.services.BooleanProperty" :
      "weblogic.t3.services.BooleanPropertyClient";
    boolean defaultValue = isServer() ? serverValue : clientValue;

    return (BooleanPropertyDef)
      getInstanceDynamically(
        fieldName,
        new Class[] { 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          boolean.class
        },
        new Object[] { name, description, new Boolean(defaultValue) });
  }
    
  public static OutputFilePropertyDef getOutputFileProperty(
    String name, String description,
    String defaultValue)
  {
    return getOutputFileProperty(name, description, 
                                 defaultValue, defaultValue);
  }

  public static OutputFilePropertyDef getOutputFileProperty(
    String name, String description, 
    String clientValue, String serverValue)
  {
    // The server class takes a fourth boolean argument, always true here. The client class takes
    // only the three strings, so only one of clientValue and serverValue is ever used.
    if (isServer)
      return (OutputFilePropertyDef) getInstanceDynamically(
        "weblogic.t3.services.OutputFileProperty",
        new Class[] { 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          boolean.class
        },
        new Object[] { name, description, serverValue, new Boolean(true) });
    else
      return (OutputFilePropertyDef) getInstanceDynamically(
        "weblogic.t3.services.OutputFilePropertyClient",
        new Class[] { 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) 
        },
        new Object[] { name, description, clientValue });
  }
    
  public static StringPropertyDef getStringProperty(
    String name, String description,
    String defaultValue)
  {
    return getStringProperty(name, description, 
                             defaultValue, defaultValue);
  }
    
  public static StringPropertyDef getStringProperty(
    String name, String description, 
    String clientValue, String serverValue)
  {
    // Both the server and client classes take three strings: name, description and the default for
    // the current role.
    String fieldName = isServer() ? 
      "weblogic.t3.services.StringProperty" :
      "weblogic.t3.services.StringPropertyClient";
    String defaultValue = isServer() ? serverValue : clientValue;
    
    return (StringPropertyDef) getInstanceDynamically(
        fieldName,
        new Class[] { 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
          stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), 
           stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) 
      },
        new Object[] { name, description, defaultValue });
  }

  // Static stuff

  private static int QDepth = 0;
  /**
   * Each call averages the previous result with the current queue depth, using integer division.
   * For example, a previous value of 4 and a depth of 7 give (4 + 7) / 2 = 5. Older samples fade
   * by half with every call.
   */
  public static KernelInfo getKernelInfo() {
    // Do moving average over a 2 element window
    QDepth = (QDepth + getExecuteThreadManager().getExecuteQueueDepth()) / 2;
    return new KernelInfo(QDepth);
  }

  private static ExecuteThreadManager executor = null;
    
  synchronized public static ExecuteThreadManager getExecuteThreadManager() {
    // declareProperties must have run first, since the thread count comes from executeCountProp.
    // The count is read only when the pool is first built.
    if (executor == null) {
      executor = new ExecuteThreadManager(getLog(), 
                                          "Execute Thread Group",
                                          "ExecuteThread", 
                                          executeCountProp.getValue());
    }
    return executor;
  }

  private static ExecuteThreadManager nonBlockingExecutor = null;
    
  synchronized public static ExecuteThreadManager 
  getNonBlockingExecuteThreadManager() {
    // Reads nonBlockingExecuteCountProp, so this also needs declareProperties to have run first.
    if (nonBlockingExecutor == null) {
      nonBlockingExecutor = new ExecuteThreadManager(getLog(), 
                                                     "Non Blocking Execute Thread Group",
                                                     "NBExecuteThread", 
                                                     nonBlockingExecuteCountProp.getValue());
    }
    return nonBlockingExecutor;
  }
  
  private static ExecuteThreadManager jmsMQExecutor = null;

  synchronized public static ExecuteThreadManager getJMSMQExecuteThreadManager() {
    if (jmsMQExecutor == null) {
      // A count of 0 makes this getter return the main execute pool itself, so work sent here
      // shares those threads.
      if (jmsMQExecuteCountProp.getValue() == 0)
        jmsMQExecutor = getExecuteThreadManager();
      else
        jmsMQExecutor = new ExecuteThreadManager(getLog(), 
                                                 "JMS Message Queue Execute Thread Group",
                                                 "JMSMQExecuteThread", 
                                                 jmsMQExecuteCountProp.getValue());
    }
    return jmsMQExecutor;
  }
   
  private static ExecuteThreadManager jmsExecutor = null;

  synchronized public static ExecuteThreadManager getJMSExecuteThreadManager() {
    if (jmsExecutor == null) {
      // Same rule as the JMS MQ pool: 0 means reuse the main pool.
      if (jmsExecuteCountProp.getValue() == 0)
        jmsExecutor = getExecuteThreadManager();
      else
        jmsExecutor = new ExecuteThreadManager(getLog(), 
                                               "JMS Execute Thread Group",
                                               "JMSExecuteThread", 
                                               jmsExecuteCountProp.getValue());
    }
    return jmsExecutor;
  }

  private static ExecuteThreadManager servletExecutor = null;
    
  synchronized public static ExecuteThreadManager getServletExecuteThreadManager() {
    if (servletExecutor == null) {
      // Same rule: 0 means reuse the main pool.
      if (servletExecuteCountProp.getValue() == 0)
        servletExecutor = getExecuteThreadManager();
      else
        servletExecutor = new ExecuteThreadManager(getLog(), 
                                                   "Servlet Execute Thread Group",
                                                   "ServletExecuteThread", 
                                                   servletExecuteCountProp.getValue());
    }
    return servletExecutor;
  }

  private static ExecuteThreadManager sysExecutor = null;
    
  synchronized public static ExecuteThreadManager getSysExecuteThreadManager() {
    if (sysExecutor == null) {
      // Same rule: 0 means reuse the main pool.
      if (sysExecuteCountProp.getValue() == 0)
        sysExecutor = getExecuteThreadManager();
      else
        sysExecutor = new ExecuteThreadManager(getLog(), 
                                                   "System Execute Thread Group",
                                                   "SysExecuteThread", 
                                                   sysExecuteCountProp.getValue());
    }
    return sysExecutor;
  }

  /**
   * executes a request using one of the threads in the execute thread pool.
   */
  public static void execute(ExecuteRequest request) {
    // Requests always go to the main pool, never to the specialised pools.
    getExecuteThreadManager().execute(request);
  }
    
  /**
   * Disables all ExecuteThreadManagers associated with the kernel.
   * To reenable the disabled manager, call enable.
   *
   * @see #enable
   */
  public static void disable() {
    // The main and non-blocking pools are created here if they do not exist yet. The optional
    // pools are touched only when their fields are already set, so a disable never builds a new
    // pool.
    getExecuteThreadManager().disable();
    getNonBlockingExecuteThreadManager().disable();
    
    if (servletExecutor != null)
      getServletExecuteThreadManager().disable();
   
    if (jmsExecutor != null)
      getJMSExecuteThreadManager().disable();

    if (jmsMQExecutor != null)
      getJMSMQExecuteThreadManager().disable();

    if (sysExecutor != null)
      getSysExecuteThreadManager().disable();

  }

  /**
   * enables all ExecuteThreadManagers associated with the kernel.
   *
   * @see #disable
   */
  public static void enable() {
    // Follows the same rule as disable: it may create the main and non-blocking pools, but never
    // the optional ones.
    getExecuteThreadManager().enable();
    getNonBlockingExecuteThreadManager().enable();
    if (servletExecutor != null)
      getServletExecuteThreadManager().enable();
   
    if (jmsExecutor != null)
      getJMSExecuteThreadManager().enable();
   
    if (jmsMQExecutor != null)
     getJMSMQExecuteThreadManager().enable();
    if (sysExecutor != null)
      getSysExecuteThreadManager().enable();
  }
  
  public static void shutdown() {
    // Follows the same rule as disable: it may create the main and non-blocking pools, but never
    // the optional ones.
    getExecuteThreadManager().shutdown();
    getNonBlockingExecuteThreadManager().shutdown();
    if (servletExecutor != null)
      getServletExecuteThreadManager().shutdown();
   
    if (jmsExecutor != null)
      getJMSExecuteThreadManager().shutdown();

    if (jmsMQExecutor != null)
      getJMSMQExecuteThreadManager().shutdown();
    if (sysExecutor != null)
      getSysExecuteThreadManager().shutdown();
  }

  public static void updateExecuteThreadCount(int newValue) 
    throws ConfigurationException
  {
    // Builds a fresh def under the same name, with client default 5, server default 10 and a range
    // of 3 up to the current maxExecuteThreadCount value.
    IntegerPropertyDef newExecuteCountProp = 
      Kernel.getIntegerProperty("weblogic.system.executeThreadCount",
                                "Number of execute threads.",5,10,3,
                                maxExecuteThreadCount.getValue());
    
    // The config receives the old def, its replacement and the requested count.
    getConfig().updateProperty(executeCountProp, newExecuteCountProp, newValue);
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps only the
   * message.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }    
}
