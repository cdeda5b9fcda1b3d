package weblogic.admin;

import java.awt.Color;

import weblogic.ui.Alignment;
import weblogic.utils.I18nDescriptor;

/**
 * The console's configurable properties: for each its full property name
 * ("weblogic.console." + short name), label, hint and default value.
 */
public class ConsoleProperties {
  /**
   * Every full name is PREFIX plus the short name: "debug" becomes "weblogic.console.debug".
   */
  public static final String PREFIX = "weblogic.console.";

  /** One property: name, label and hint texts, default value. */
  public static class Descr {
    /**
     * All fields are final, so a Descr never changes once built.
     */
    private final String name, label, hint;
    private final Object dflt;

    /**
     * Package-private: descriptors are made only through d below.
     */
    Descr(String name, String label, String hint, Object dflt) {
      this.name = name; this.label = label; this.hint = hint; this.dflt = dflt;
    }
    public String getFullName() { return PREFIX + name; }
    public String getDefaultLabel() { return label; }
    public String getDefaultHint() { return hint; }
    /** The hint as a text to localize: key full name + "Hint". */
    public I18nDescriptor getHint() { return new I18nDescriptor(getFullName() + "Hint", hint); }
    /**
     * Defaults are Boolean, Integer, String, Color, Alignment or PlaceMode; serverBindAddrDescr's
     * is null.
     */
    public Object getDefaultValue() { return dflt; }
  }

  private static Descr d(String n, String label, String hint, Object dflt) { return new Descr(n, label, hint, dflt); }
  /**
   * Boxes an int default, since Descr keeps its default as an Object.
   */
  private static Integer i(int v) { return new Integer(v); }

  /**
   * The property file's name is itself a property.
   */
  public static final Descr propFileNameDescr = d("propFileName", "Property file", "The file the console reads its properties from.", "weblogic.console.properties");
  public static final Descr allowChangingLookAndFeelDescr = d("allowChangingLookAndFeel", "Change look and feel", "Whether the look and feel may be changed.", Boolean.TRUE);
  public static final Descr allowNewServerConfigurationDescr = d("allowNewServerConfiguration", "Configure new server", "Whether new servers may be configured.", Boolean.FALSE);
  public static final Descr allowObjectLookupDescr = d("allowObjectLookup", "Object lookup", "Whether the login dialog may look up any named object.", Boolean.FALSE);
  public static final Descr allowIIOPDescr = d("allowIIOP", "Allow IIOP", "Whether IIOP is offered as a connect protocol.", Boolean.FALSE);
  public static final Descr allowRemoteServerStartDescr = d("allowRemoteServerStart", "Remote server start", "Whether servers may be started on other hosts.", Boolean.FALSE);
  public static final Descr debugDescr = d("debug", "Debug", "Print debugging output.", Boolean.FALSE);
  /**
   * Direct and indexed color maps have separate highlight colors, both yellow by default.
   */
  public static final Descr directColorMapChangeHighlightColorDescr = d("directColorMapChangeHighlightColor", "Change highlight", "Color that marks a changed value (direct color).", Color.yellow);
  public static final Descr indexedColorMapChangeHighlightColorDescr = d("indexedColorMapChangeHighlightColor", "Change highlight (indexed)", "Color that marks a changed value (indexed color).", Color.yellow);
  /**
   * Colors are r,g,b in 0..255, the same form ColorPropertyClient reads, e.g. 255,255,200 is a
   * pale yellow.
   */
  public static final Descr editingPropertyColorDescr = d("editingPropertyColor", "Editing", "Color of a property being edited.", new Color(255, 255, 200));
  public static final Descr invalidPropertyColorDescr = d("invalidPropertyColor", "Invalid", "Color of an invalid property value.", new Color(255, 180, 180));
  public static final Descr validatedPropertyColorDescr = d("validatedPropertyColor", "Validated", "Color of a validated property value.", new Color(200, 255, 200));
  public static final Descr modifiablePropertyBackgroundColorDescr = d("modifiablePropertyBackgroundColor", "Modifiable", "Background of a modifiable property.", Color.white);
  public static final Descr managedObjectAncestorOfMasterSelectedBackgroundColorDescr = d("managedObjectAncestorOfMasterSelectedBackgroundColor", "Ancestor of master selection", "Background of an ancestor of the master selection.", new Color(220, 220, 255));
  public static final Descr managedObjectAncestorOfSelectedBackgroundColorDescr = d("managedObjectAncestorOfSelectedBackgroundColor", "Ancestor of selection", "Background of an ancestor of the selection.", new Color(235, 235, 255));
  public static final Descr managedObjectCyclicReferenceColorDescr = d("managedObjectCyclicReferenceColor", "Cyclic reference", "Color of an object already shown higher in the tree.", Color.gray);
  public static final Descr managedObjectDisplayedColorDescr = d("managedObjectDisplayedColor", "Displayed", "Color of a displayed object.", Color.blue);
  public static final Descr managedObjectNotDisplayedColorDescr = d("managedObjectNotDisplayedColor", "Not displayed", "Color of an object not displayed.", Color.black);
  public static final Descr managedObjectSelectedBackgroundColorDescr = d("managedObjectSelectedBackgroundColor", "Selected", "Background of the selected object.", new Color(190, 190, 255));
  public static final Descr stripChartTraceColorDescr = d("stripChartTraceColor", "Chart trace", "Color of a strip chart trace.", Color.green);
  /**
   * Seconds, unlike the update intervals and server delays below, which are milliseconds.
   */
  public static final Descr expandWaitTimeDescr = d("expandWaitTime", "Expand wait", "Seconds to wait for an object to open.", i(60));
  public static final Descr hTMLViewerClassNameDescr = d("hTMLViewerClassName", "HTML viewer", "Class of the HTML viewer for help.", "javax.swing.JEditorPane");
  public static final Descr mainIconNameDescr = d("mainIconName", "Main icon", "Image of the console's window icon.", "weblogic/admin/images/icon.gif");
  public static final Descr numWorkThreadsDescr = d("numWorkThreads", "Work threads", "Threads that do the console's remote work.", i(8));
  /**
   * The default must be one of the PlaceMode constants the View menu lists.
   */
  public static final Descr placeModeDescr = d("placeMode", "Place mode", "Where a newly opened object is shown.", PlaceMode.newTab);
  public static final Descr preferredScrollManagedObjectCollectionHeightDescr = d("preferredScrollManagedObjectCollectionHeight", "Table height", "Preferred height of a table of objects.", i(200));
  public static final Descr preferredScrollManagedObjectCollectionWidthDescr = d("preferredScrollManagedObjectCollectionWidth", "Table width", "Preferred width of a table of objects.", i(400));
  public static final Descr preferredSelectorHeightDescr = d("preferredSelectorHeight", "Tree height", "Preferred height of the object tree.", i(400));
  public static final Descr preferredSelectorWidthDescr = d("preferredSelectorWidth", "Tree width", "Preferred width of the object tree.", i(220));
  public static final Descr productAboutButtonImageNameDescr = d("productAboutButtonImageName", "About image", "Image of the About button.", "weblogic/admin/images/about.gif");
  public static final Descr productImageNameDescr = d("productImageName", "Product image", "Image of the product.", "weblogic/admin/images/product.gif");
  /**
   * The value is a weblogic.ui.Alignment, read from text by AlignmentPropertyClient.
   */
  public static final Descr propertyLabelAlignmentDescr = d("propertyLabelAlignment", "Label alignment", "Alignment of property labels.", Alignment.right);
  /**
   * 5000 ms is five seconds; the sub-object interval, 10000 ms, is ten.
   */
  public static final Descr propertyUpdateIntervalDescr = d("propertyUpdateInterval", "Property update", "Milliseconds between updates of shown properties.", i(5000));
  public static final Descr subObjectUpdateIntervalDescr = d("subObjectUpdateInterval", "Sub-object update", "Milliseconds between updates of sub-object lists.", i(10000));
  public static final Descr realTimeTableScrollDescr = d("realTimeTableScroll", "Live scrolling", "Redraw tables while scrolling.", Boolean.TRUE);
  public static final Descr redirectSysOutAndSysErrDescr = d("redirectSysOutAndSysErr", "Redirect output", "Show System.out and System.err in the console log.", Boolean.FALSE);
  public static final Descr resourceCheckDescr = d("resourceCheck", "Resource check", "Check memory before opening an object.", Boolean.TRUE);
  public static final Descr separateLoadThreadDescr = d("separateLoadThread", "Load thread", "Open objects in a separate thread.", Boolean.TRUE);
  public static final Descr showLoginDescr = d("showLogin", "Show login", "Show the login dialog at start.", Boolean.TRUE);
  public static final Descr showSplashDescr = d("showSplash", "Show splash", "Show the splash screen at start.", Boolean.FALSE);
  public static final Descr splashImageNameDescr = d("splashImageName", "Splash image", "Image of the splash screen.", "weblogic/admin/images/splash.gif");
  /**
   * Points at localhost on 7001, the serverListenPort default.
   */
  public static final Descr webLinkDescr = d("webLink", "Web link", "Address opened by the web link button.", "http://localhost:7001/");
  public static final Descr webLinkImageNameDescr = d("webLinkImageName", "Web link image", "Image of the web link button.", "weblogic/admin/images/weblink.gif");

  /**
   * 2097152 bytes is 2 MB; probing in 262144-byte (256 KB) chunks takes 8 allocations to reach it.
   */
  public static final Descr newDisplayMemory = d("newDisplayMemory", "Memory per display", "Bytes of free heap another object display needs; below that the console probes the heap first.", i(2097152));
  public static final Descr memoryTestChunk = d("memoryTestChunk", "Memory probe chunk", "Bytes allocated at a time when probing the heap.", i(262144));

  public static final Descr serverNameDescr = d("serverName", "Server name", "Name of the server to start.", "myserver");
  public static final Descr serverWebLogicRootDescr = d("serverWebLogicRoot", "System home", "The server's system home directory.", ".");
  /**
   * Both heap sizes are in MB; the default 64 is above the minimum of 16.
   */
  public static final Descr serverHeapSizeDescr = d("serverHeapSize", "Heap size (MB)", "Maximum heap of the server.", i(64));
  public static final Descr serverMinHeapSizeDescr = d("serverMinHeapSize", "Minimum heap (MB)", "Smallest heap a server may be started with.", i(16));
  public static final Descr serverClusterJoinDescr = d("serverClusterJoin", "Join cluster", "Start the server as a cluster member.", Boolean.FALSE);
  public static final Descr serverClusterNameDescr = d("serverClusterName", "Cluster name", "Name of the cluster to join.", "mycluster");
  public static final Descr serverMulticastAddressDescr = d("serverMulticastAddress", "Multicast address", "The cluster's multicast address.", "237.0.0.1");
  /**
   * Null default: no bind address is given.
   */
  public static final Descr serverBindAddrDescr = d("serverBindAddr", "Bind address", "Address the server listens on (all if empty).", null);
  public static final Descr serverListenPortDescr = d("serverListenPort", "Listen port", "Port the server listens on.", i(7001));
  /**
   * The SSL port, 7002, differs from the plain port, 7001.
   */
  public static final Descr serverSSLListenPortDescr = d("serverSSLListenPort", "SSL listen port", "Port the server listens on for SSL.", i(7002));
  public static final Descr serverWebLogicClassPathDescr = d("serverWebLogicClassPath", "Server class path", "The server's weblogic.class.path.", "");
  public static final Descr serverJavaClassPathDescr = d("serverJavaClassPath", "Java class path", "The class path of the server's VM.", "");
  public static final Descr serverJavaSecurityPolicyDescr = d("serverJavaSecurityPolicy", "Security policy", "The server's java.security.policy file.", "");
  /**
   * 90000 ms is 90 seconds; the connect delay below, 15000 ms, is 15.
   */
  public static final Descr serverStartupDelayDescr = d("serverStartupDelay", "Startup delay", "Milliseconds to wait for the server to start.", i(90000));
  public static final Descr serverSocketConnectDelayDescr = d("serverSocketConnectDelay", "Connect delay", "Milliseconds to wait for a remote server's output connections.", i(15000));
  public static final Descr useJITDescr = d("useJIT", "Use JIT", "Run the server with the JIT compiler.", Boolean.TRUE);
}
