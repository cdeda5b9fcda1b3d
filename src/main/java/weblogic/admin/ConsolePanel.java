package weblogic.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.HelpInfoDef;
import weblogic.common.managedobject.HelpSetDef;
import weblogic.common.managedobject.HelpSetImpl;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.gui.ConnectInfo;
import weblogic.gui.T3GUIClient;
import weblogic.logging.LogManager;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.DeathOfPeerListener;
import weblogic.rmi.extensions.PeerNotActiveException;
import weblogic.rmi.extensions.RemoteObjectHelper;
import weblogic.rmi.extensions.RemoteObjectHelperFactory;
import weblogic.rmi.extensions.RemoteVM;
import weblogic.t3.services.BooleanPropertyClient;
import weblogic.t3.services.BooleanPropertyDef;
import weblogic.t3.services.ConfigClient;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;
import weblogic.t3.services.IntegerPropertyDef;
import weblogic.t3.services.StringPropertyClient;
import weblogic.t3.services.StringPropertyDef;
import weblogic.ui.Alignment;
import weblogic.ui.Factory;
import weblogic.ui.UII18nKey;
import weblogic.ui.def.ButtonDef;
import weblogic.ui.def.ComponentDef;
import weblogic.ui.def.ContainerDef;
import weblogic.ui.def.ImageDef;
import weblogic.ui.def.ImageLoadException;
import weblogic.ui.def.NamingDef;
import weblogic.ui.def.TabFolderDef;
import weblogic.ui.impl.DialogFrame;
import weblogic.ui.impl.ErrorBox;
import weblogic.ui.jfc.JfcFrame;
import weblogic.ui.jfc.JfcImage;
import weblogic.ui.jfc.JfcPanel;
import weblogic.ui.layout.WLGridBagLayout;
import weblogic.utils.AssociationTable;
import weblogic.utils.I18nString;
import weblogic.utils.InconsistentStructureException;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.RunnableMethod;
import weblogic.utils.UnsyncHashtable;
import weblogic.utils.WorkDispatcher;
import weblogic.utils.model.I18nStringDef;

public class ConsolePanel extends JfcPanel implements
TreeModelListener, ActionListener, WindowListener,
DeathOfPeerListener, HelpInfoDef {

  // private members
  private static final boolean debug = false;
  private static final boolean debugValidate = false;
  private static final boolean debugTrace = false;
  private static final boolean verbose = false;
  private static final boolean validate = true;

  private static final String HELP_MAP = "/weblogic/admin/help/Help.map";

  private static final int MEG = 1048576;

  private static final int MIN_MEM_REQ = 25165824; // 24 M bytes

  private static final String MIN_SWING_REQ = "1.1";

  private static final JDKVersion[] myValidJDKs =
  { new JDKVersion("Sun Microsystems Inc.", "1.1.6"),
  new JDKVersion("Sun Microsystems Inc.", "1.1.6", "symcjit", "3.00.050"),
  new JDKVersion("Symantec Corporation", "1.1.6", null, "3.00.050"),
  new JDKVersion("Microsoft Corp.", "1.1", null, "unknown")
  };

  private static final String[][] VALID_PROTOCOLS =
  { { "T3", "Socket" }, { "T3S", "SSL" },
  { "HTTP", "HTTP" }, { "ADMIN", "ADMIN" }, { "IIOP", "IIOP" } };

  private static final String[][] VALID_PROTOCOLS_NO_IIOP =
  { { "T3", "Socket" }, { "T3S", "SSL" },
  { "HTTP", "HTTP" }, { "ADMIN", "ADMIN" } };

  private static final int myInitMOGraphSize = 119;

  // ----- HueFilter config:
  private static final int myNumFadeColors = 5;
  private static Color[] myChangeFadeColors = null;

  static final private int DEF_TOOLBAR_MEMBER_HORZ_SPACE = 5;
  static final private int DEF_TOOLBAR_MEMBER_VERT_SPACE = 0;
  static final private int DEF_TOOLBAR_VERT_SPACE = 2;

  private static final int MIN_EXPAND_WAIT_TIME = 1;
  private static final int MAX_EXPAND_WAIT_TIME = 300;
  private static final int MIN_NUM_WORK_THREADS = 5;
  private static final int MAX_NUM_WORK_THREADS = 24;
  private static final int MIN_UPDATE_INTERVAL = 1000;
  private static final int MAX_UPDATE_INTERVAL = 60000;

  private static JfcFrame myAboutBox = null;

  // images
  private static ImageDef myNewMOImg;
  private static ImageDef myRetryImg;
  private static ImageDef myCancelImg;

  // default icon MO's in tree:
  private static javax.swing.Icon myDefaultMOIcon = null;
  private static javax.swing.Icon myCyclicRefMOIcon = null;

  private static final int BROKEN_CONNECTION_DELAY = 3 * 60 * 1000; // 3 minutes

  private static Object[] myUnusedArgs = { null };

  private static Method myConnectToMOViaDialogAndDisplayMethod = null;
  private static Method myStartServerMethod = null;
  private static Method myConfigureNewServerMethod = null;
  private static Method myHandleDeathOfPeerMethod = null;
  private static Method myAddTopNodeMethod = null;
  private static Method myAddTopLevelNodeMethod = null;
  private static Method myRemoveTopLevelNodeMethod = null;
  private static Method mySetupGUIMethod = null;
  private static Method myClearMethod = null;
  private static Method myRemoveBrokenConnectionMethod = null;

  private ConfigClient myConfig;

  private StringPropertyDef myPropFileNameProp;

  private BooleanPropertyDef myAllowObjectLookupProp;

  private BooleanPropertyDef myAllowNewServerConfigurationProp;

  private BooleanPropertyDef myAllowIIOPProp;

  private BooleanPropertyDef myAllowRemoteServerStartProp;

  private BooleanPropertyDef myAllowChangingLookAndFeelProp;

  private BooleanPropertyDef myDebugProp;

  private ColorPropertyDef myDirectColorMapChangeHighlightColorProp;

  private ColorPropertyDef myEditingPropertyColorProp;

  private IntegerPropertyDef myExpandWaitTimeProp;

  private StringPropertyDef myHTMLViewerClassNameProp;

  private ColorPropertyDef myIndexedColorMapChangeHighlightColorProp;

  private ColorPropertyDef myInvalidPropertyColorProp;

  private StringPropertyDef myMainIconNameProp;

  private ColorPropertyDef myManagedObjectCyclicReferenceColorProp;

  private ColorPropertyDef myManagedObjectDisplayedColorProp;

  private ColorPropertyDef myManagedObjectNotDisplayedColorProp;

  private ColorPropertyDef myManagedObjectSelectedBackgroundColorProp;

  private ColorPropertyDef myManagedObjectAncestorOfMasterSelectedBackgroundColorProp;

  private ColorPropertyDef myManagedObjectAncestorOfSelectedBackgroundColorProp;

  private ColorPropertyDef myModifiablePropertyBackgroundColorProp;

  private IntegerPropertyDef myNumWorkThreadsProp;

  private PlaceModePropertyDef myPlaceModeProp;

  private IntegerPropertyDef
  myPreferredScrollManagedObjectCollectionHeightProp;

  private IntegerPropertyDef
  myPreferredScrollManagedObjectCollectionWidthProp;

  private IntegerPropertyDef myPreferredSelectorHeightProp;

  private IntegerPropertyDef myPreferredSelectorWidthProp;

  private StringPropertyDef myProductAboutButtonImageNameProp;

  private StringPropertyDef myProductImageNameProp;

  private AlignmentPropertyDef myPropertyLabelAlignmentProp;

  private IntegerPropertyDef myPropertyUpdateIntervalProp;

  private BooleanPropertyDef myRealTimeTableScrollProp;

  private BooleanPropertyDef myRedirectSysOutAndSysErrProp;

  private BooleanPropertyDef myResourceCheckProp;

  private BooleanPropertyDef mySeparateLoadThreadProp;

  private BooleanPropertyDef myShowLoginProp;

  private BooleanPropertyDef myShowSplashProp;

  private StringPropertyDef mySplashImageNameProp;

  private ColorPropertyDef myStripChartTraceColorProp;

  private IntegerPropertyDef mySubObjectUpdateIntervalProp;

  private StringPropertyDef myWebLinkProp;

  private StringPropertyDef myWebLinkImageNameProp;

  private ColorPropertyDef myValidatedPropertyColorProp;

  private IntegerPropertyDef myMemoryTestChunk;

  private int myMemTestChunk;

  private IntegerPropertyDef myNewDisplayMemory;

  private int myTotTestMem;

  private String myHostName;

  private ComponentDef myTail;

  private ConsoleToolBar myToolBar;

  private ConsoleMenuBar myMenuBar;

  private HelpManager myHelpManager;

  private ImageDef myEditingPropImage;

  private ImageDef myPropImage;

  private ImageDef myStablePropImage;

  private ImageDef myValidatedPropImage;

  private ImageDef myInvalidPropImage;

  private ImageDef[] myFadeImages;

  private JScrollPane mySelectorScrollPane;

  private JSplitPane myPaneAdjuster;

  private JfcOutlineSelector myMOSelector;

  private ManagedObjectGraph myMOGraph;

  private ManagedObjectNode myUserFocus;

  private ManagedObjectLoader myMOLoader;

  private PlaceMode myMOPlaceMode;

  private Runtime myRuntime;

  private T3Cnsl myT3Console;

  private UnsyncHashtable myConnections;

  private UnsyncHashtable myBadConnections;

  private Vector myMOCollections;

  private boolean myBringingWindowToFront;

  private boolean myRootHasBeenExpanded;

  private boolean myShutdownInProcess;

  private UnsyncHashtable myShutdowns;

  private int myFadeInterval;

  private String myServerWebLogicRoot;

  private HelpSetDef myHelpSet;

  private ConsoleManagedObject myMO;

  private WorkDispatcher myWorkDispatcher;

  private boolean myDisplayMOIds;

  private boolean myValidateMOROR;

  private boolean myLogBadHelp;

  private AssociationTable myTransientUICmps;

  private ServerStarter myServerStarter;

  private T3GUIClient myLoginBox;

  private ManagedObjectNode myLoadedNode;

  /**
   * Returns the connect method of this console panel.
   * @return Method The connect method.
   */
  public static Method getConnectMethod() {
    return myConnectToMOViaDialogAndDisplayMethod;
  }

  /**
   * Returns the default image for showing a managed object.
   * @return ImageDef The default image.
   */
  final ImageDef getDefaultImage() {
    return myPropImage;
  }

  /**
   * Returns the image for showing a property.
   * @return ImageDef The property image.
   */
  final ImageDef getPropertyImage() {
    return myPropImage;
  }

  /**
   * Returns true if the change look and feel is allowed.
   * @return boolean The flag.
   */
  final boolean isAllowChangingLookAndFeel() {
    return myAllowChangingLookAndFeelProp.getValue();
  }

  /**
   * Returns true if the new server configuration is allowed.
   * @return boolean The flag.
   */
  final boolean isAllowNewServerConfiguration() {
    return myAllowNewServerConfigurationProp.getValue();
  }

  /**
   * Returns true if remote server start is allowed.
   * @return boolean The flag.
   */
  final boolean isAllowRemoteServerStart() {
    return myAllowRemoteServerStartProp.getValue();
  }

  /**
   * Returns true if the console is running in debug mode.
   * @return boolean The flag.
   */
  final boolean isDebug() {
    return myDebugProp.getValue();
  }

  /**
   * Returns true if the managed object ids should be displayed.
   * @return boolean The flag.
   */
  final boolean isDisplayMOIds() {
    return myDisplayMOIds;
  }

  /**
   * Returns true if the managed object ROR should be validated.
   * @return boolean The flag.
   */
  final boolean isValidateMOROR() {
    return myValidateMOROR;
  }

  /**
   * Returns true if bad help should be logged.
   * @return boolean The help logged flag.
   */
  final boolean isLogBadHelp() {
    return myLogBadHelp;
  }

  /**
   * Returns the management object selector.
   * @return JfcOutlineSelector The object selector.
   */
  public final JfcOutlineSelector getOutlineSelector() {
    return myMOSelector;
  }

  /**
   * Return the image that is for a stable property.
   * @return ImageDef The image.
   */
  public final ImageDef getStablePropertyImage() {
    return myStablePropImage;
  }

  /**
   * Returns the image that is for a property being edited.
   * @return ImageDef The image.
   */
  public final ImageDef getEditingPropertyImage() {
    return myEditingPropImage;
  }

  /**
   * Returns the image that is for a validated property.
   * @return ImageDef The image.
   */
  public final ImageDef getValidatedPropertyImage() {
    return myValidatedPropImage;
  }

  /**
   * Returns the image that is for an invalid property.
   * @return ImageDef The image.
   */
  public final ImageDef getInvalidPropertyImage() {
    return myInvalidPropImage;
  }

  /**
   * Returns an array of fade images.
   * @return ImageDef[] The image array.
   */
  public final ImageDef[] getFadeImages() {
    return myFadeImages;
  }

  /**
   * Get the root node of the managed object graph
   * 
   * @return the node
   */
  public final ManagedObjectGraph getManagedObjectGraphRoot() {
    return myMOGraph;
  }

  /**
   * Get the help manager.
   * @return HelpManager The help manager.
   */
  public final HelpManager getHelpManager() {
    return myHelpManager;
  }

  /**
   * Gets the about box.
   * @return ContainerDef
   */
  public final ContainerDef getAboutBox() {
    return myAboutBox;
  }

  /**
   * Get the alignment for property labels.
   * @return Alignment The alignment.
   */
  public final Alignment getPropertyLabelAlignment() {
    return myPropertyLabelAlignmentProp.getValue();
  }

  /**
   * Get the highlight color for direct color map changes.
   * @return Color The color.
   */
  public final Color getDirectCMChangeHighlightColor() {
    return myDirectColorMapChangeHighlightColorProp.getValue();
  }

  /**
   * Get the highlight color for indexed color map changes.
   * @return Color The color.
   */
  public final Color getIndexCMChangeHighlightColor() {
    return myIndexedColorMapChangeHighlightColorProp.getValue();
  }

  /**
   * Get the background color of modifiable properties.
   * @return Color The color.
   */
  public final Color getModifiablePropertyBackgroundColor() {
    return myModifiablePropertyBackgroundColorProp.getValue();
  }

  /**
   * Get the color of cyclic reference nodes.
   * @return Color The color.
   */
  public final Color getMOCyclicRefColor() {
    return myManagedObjectCyclicReferenceColorProp.getValue();
  }

  /**
   * Get the color of displayed nodes.
   * @return Color The color.
   */
  public final Color getMODisplayedColor() {
    return myManagedObjectDisplayedColorProp.getValue();
  }

  /**
   * Get the color of nodes that are not displayed.
   *
   * @return Color
   */
  public final Color getMONotDisplayedColor() {
    return myManagedObjectNotDisplayedColorProp.getValue();
  }

  /**
   * Get the background color to be used for ancestors of the master
   * selected node.
   * @return Color The color.
   */
  public final Color getMOAncestorOfMasterSelectedBackgroundColor() {
    return myManagedObjectAncestorOfMasterSelectedBackgroundColorProp
        .getValue();
  }

  /**
   * Get the background color to be used for ancestors of the selected
   * node.
   * @return Color The color.
   */
  public final Color getMOAncestorOfSelectedBackgroundColor() {
    return myManagedObjectAncestorOfSelectedBackgroundColorProp.getValue();
  }

  /**
   * Get the background color to be used in objects that are selected
   * directly.
   * @return Color The color.
   */
  public final Color getMOSelectedBackgroundColor() {
    return myManagedObjectSelectedBackgroundColorProp.getValue();
  }

  /**
   * Get the default place mode
   * @return PlaceMode The place mode.
   */
  public final PlaceMode getDefaultPlaceMode() {
    return myPlaceModeProp.getValue();
  }

  /**
   * Gets the main frame's icon name.
   * @return String The icon name.
   */
  public final String getMainIconName() {
    return myMainIconNameProp.getValue();
  }

  /**
   * Get the number of work dispatcher threads
   * @return int The thread count.
   */
  private final int getNumWorkThreads() {
    return myNumWorkThreadsProp.getValue();
  }

  /**
   * Gets the name of the image to be used on buttons launching the about
   * box.
   * @return String The image name.
   */
  public final String getProductAboutButtonImage() {
    return myProductAboutButtonImageNameProp.getValue();
  }

  /**
   * Gets the name of the product image.
   * @return String The image name.
   */
  public final String getProductImageName() {
    return myProductImageNameProp.getValue();
  }

  /**
   * Get the trace color used for strip charts.
   * @return Color The color.
   */
  public final Color getStripChartTraceColor() {
    return myStripChartTraceColorProp.getValue();
  }

  /**
   * Gets the name of the image used in producing a splash screen.
   * @return String The image name.
   */
  public final String getSplashImageName() {
    return mySplashImageNameProp.getValue();
  }

  /**
   * Gets the web link.
   * @return String The URL.
   */
  public final String getWebLink() {
    return myWebLinkProp.getValue();
  }

  /**
   * Gets the name of the image used for the web link.
   * @return String The image name.
   */
  public final String getWebLinkImageName() {
    return myWebLinkImageNameProp.getValue();
  }

  /**
   * Returns true if tables should scroll in real time.
   * @return boolean The real-time scroll flag.
   */
  public final boolean isRealTimeTableScroll() {
    return myRealTimeTableScrollProp.getValue();
  }

  /**
   * Returns the preferred height of the scroll pane in which a managed
   * object collection is presented.
   * @return int The height.
   */
  public final int getPreferredScrollMOCollectionHeight() {
    return myPreferredScrollManagedObjectCollectionHeightProp.getValue();
  }

  /**
   * Gets the preferred width of the scroll pane in which a managed
   * object collection is presented.
   * @return int The preferred width.
   */
  public final int getPreferredScrollMOCollectionWidth() {
    return myPreferredScrollManagedObjectCollectionWidthProp.getValue();
  }

  /**
   * Gets the preferred height of the MO selector.
   * @return int The height.
   */
  public final int getPreferredSelectorHeight() {
    return myPreferredSelectorHeightProp.getValue();
  }

  /**
   * Gets the preferred width of the MO selector.
   * @return int The width.
   */
  public final int getPreferredSelectorWidth() {
    return myPreferredSelectorWidthProp.getValue();
  }

  /**
   * Test if the Managed Object loading is done in it's own thread.
   * @return boolean The flag.
   */
  public final boolean isSeparateLoadThread() {
    return mySeparateLoadThreadProp.getValue();
  }

  /**
   * Set whether the Managed Object loading is done in it's own thread.
   * @param separate A boolean indicating the solution that should be used.
   */
  public final void setSeparateLoadThread(boolean separate) {
    mySeparateLoadThreadProp.setValue(separate);
  }

  /**
   * Set the flag for displaying managed object ids.
   * @param displayMOIds The flag indicating ids should be displayed.
   */
  public final void setDisplayMOIds(boolean displayMOIds) {
    myDisplayMOIds = displayMOIds;
  }

  /**
   * Set the flag for validating managed object ROR.
   * @param validateROR The flag indicating the object ROR should be validated.
   */
  public final void setValidateMOROR(boolean validateROR) {
    myValidateMOROR = validateROR;
  }

  /**
   * Set the flag for logging invalid help errors.
   * @param logBadHelp The flag indicating bad help should be logged.
   */
  public final void setLogBadHelp(boolean logBadHelp) {
    myLogBadHelp = logBadHelp;
  }

  /**
   * Gets the tool bar.
   * @return ConsoleToolBar The tool bar.
   */
  public final ConsoleToolBar getToolbar() {
    return myToolBar;
  }

  /**
   * Gets the menu bar.
   * @return ConsoleMenuBar The menu bar.
   */
  public final ConsoleMenuBar getMenuBar() {
    return myMenuBar;
  }

  /**
   * Get the factory to be used in creating UI elements
   * @return Factory The factory.
   */
  public final Factory getFactory() {
    return myT3Console.getFactory();
  }

  /**
   * The Frame used as parent of console dialogs.
   * @return Frame The dialog frame.
   */
  public final Frame getDialogParent() {
    return myT3Console.getDialogParent();
  }

  /**
   * The primary console
   * @return T3Cnsl The console.
   */
  public final T3Cnsl getT3Console() {
    return myT3Console;
  }

  /**
   * Get the ManagedObjectLoader.
   * @return ManagedObjectLoader The object loader.
   */
  public final ManagedObjectLoader getManagedObjectLoader() {
    return myMOLoader;
  }

  /**
   * Gets the property update interval.
   * @return int The update Interval.
   */
  public final int getPropertyUpdateInterval() {
    return myPropertyUpdateIntervalProp.getValue();
  }

  /**
   * Gets the subobject update interval.
   * @return int The update interval.
   */
  public final int getSubObjectUpdateInterval() {
    return mySubObjectUpdateIntervalProp.getValue();
  }

  /**
   * Gets the contents update interval.
   * @param objClass The class of the values to be displayed.
   * @return int The update interval.
   */
  public final int getContentsUpdateInterval(Class objClass) {
    // the class is not used; this is always the subobject update interval
    return mySubObjectUpdateIntervalProp.getValue();
  }

  /**
   * Gets the fade interval.
   * @return int The fade interval.
   */
  public final int getFadeInterval() {
    return myFadeInterval;
  }

  /**
   * Gets the place mode to be used in determining where to place new
   * managed object displays.
   * @return PlaceMode The place mode.
   */
  public final PlaceMode getPlaceMode() {
    return myMOPlaceMode;
  }

  /**
   * Get the number of managed object collections.
   * @return int The count.
   */
  public final int getManagedObjectCollectionCount() {
    return myMOCollections.size();
  }

  /**
   * Get the managed object collection vector
   * @return Vector The collections.
   */
  public final Vector getMOCollections() {
    return myMOCollections;
  }

  /**
   * Returns the number of colors used in producing fade color map.
   * @return int The hilite fade count.
   */
  public final int getHilightFadeCount() {
    return myNumFadeColors;
  }

  /**
   * The work dispatcher is used to farm out work that will place threads
   * into blocking operations.
   * @return WorkDispatcher The dispatcher.
   */
  public final WorkDispatcher getWorkDispatcher() {
    return myWorkDispatcher;
  }

  /**
   * Get the default image for Non-specifically-iconed managed objects
   * @return Icon The managed object Icon.
   */
  public final Icon getDefaultMOIcon() {
    return myDefaultMOIcon;
  }

  /**
   * Get the icon for cyclicly referenced managed objects
   * @return Icon The cyclic reference Icon.
   */
  public final Icon getCyclicRefMOIcon() {
    return myCyclicRefMOIcon;
  }

  /**
   * Gets the name of the class used in launching HTML viewers.
   * @return String The class name.
   */
  public final String getHTMLViewerClassName() {
    return myHTMLViewerClassNameProp.getValue();
  }

  /**
   * True if a check is to be made for resources needed by the console.
   * @return boolean The flag.
   */
  public final boolean isResourceCheck() {
    return myResourceCheckProp.getValue();
  }

  /**
   * True if a splash screen should be shown when the console launches.
   * @return boolean The show splash flag.
   */
  public final boolean isShowSplash() {
    return myShowSplashProp.getValue();
  }

  /**
   * True if a login should be used when the console launches.
   * @return boolean The show login flag.
   */
  public final boolean isShowLogin() {
    return myShowLoginProp.getValue();
  }

  /**
   * Get the amount of time to wait for an expand to complete.
   * @return int The wait time. This value is in seconds.
   */
  private final int getExpandWaitTime() {
    return myExpandWaitTimeProp.getValue();
  }

  // cached class lookups
  static Class objectClass;
  static Class consolePanelClass;
  static Class eventObjectClass;
  static Class managedObjectNodeClass;
  static Class managedObjectCollectionDefClass;
  static Class errorBoxClass;

  // construction

  public ConsolePanel(T3Cnsl t3Console) {
    // The reflective Method handles are static and are looked up once, on the first construction.
    // They are used to run instance methods on the dispatch thread or on the work dispatcher.
    if (myConnectToMOViaDialogAndDisplayMethod == null) {
      try {
        Class[] objectParams =
        {
          objectClass != null ? objectClass :
            (objectClass = classForName("java.lang.Object")) };
        myConnectToMOViaDialogAndDisplayMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod(
                      "connectToMOViaDialogAndDisplay", objectParams);
        myStartServerMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod("startServer",
                      null);
        myConfigureNewServerMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod(
                      "configureNewServer", null);
        Class[] eventParams =
            new Class[] { eventObjectClass != null ? eventObjectClass :
            (eventObjectClass = classForName("java.util.EventObject")) };
        myHandleDeathOfPeerMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod("handleDeathOfPeer",
                      eventParams);
        Class[] nodeParams =
            new Class[] { managedObjectNodeClass != null ?
              managedObjectNodeClass :  
                (managedObjectNodeClass = classForName(
                    "weblogic.admin.ManagedObjectNode")) };
        myAddTopNodeMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod("addTopNode",
                      nodeParams);
        myAddTopLevelNodeMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod(
                      "addTopLevelNode", nodeParams);
        myRemoveTopLevelNodeMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod(
                      "removeTopLevelNode", nodeParams);
        mySetupGUIMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod("setupGUI", null);
        myClearMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod("clear", null);
        myRemoveBrokenConnectionMethod =
            (consolePanelClass != null ? consolePanelClass :
              (consolePanelClass = classForName(
                  "weblogic.admin.ConsolePanel"))).getMethod(
                      "removeBrokenConnection", objectParams);
      } catch (NoSuchMethodException methodError) {
        methodError.printStackTrace();

      } catch (SecurityException securityFailure) {
        securityFailure.printStackTrace();
      }
    }

    myHostName = null;
    myBringingWindowToFront = false;
    myRootHasBeenExpanded = false;
    myAboutBox = null;
    myShutdownInProcess = false;
    myRuntime = Runtime.getRuntime();
    myDisplayMOIds = false;
    myValidateMOROR = false;
    myLogBadHelp = false;

    myServerStarter = new ServerStarter(this);
    // Configuration must be read before the work dispatcher is built, because the dispatcher's
    // thread count (5..24) and every later property lookup depend on it.
    initConfig();
    myWorkDispatcher = new WorkDispatcher(getNumWorkThreads());
    myMOLoader = new ManagedObjectLoader(this);

    // The console is assigned only here, after initConfig, the dispatcher and the loader are
    // built. Nothing before this line may call getFactory or getDialogParent.
    myT3Console = t3Console;

    if (isResourceCheck()) {
      // check resources
      ResourceRequirement req = new ResourceRequirement();
      req.setSwingRequirement(MIN_SWING_REQ);
      req.checkRequirements();
    }

    // The fade interval is half of the larger of the two update intervals. For example, intervals
    // of 5000 and 10000 ms give 5000. Both intervals are limited to 1000..60000 ms, so the result
    // lies between 500 and 30000.
    myFadeInterval = Math.max(getPropertyUpdateInterval(),
        getSubObjectUpdateInterval()) / 2;

    myHelpManager = new HelpManager(this);

    myUserFocus = null;
    myMOGraph = new ManagedObjectGraph(this, myInitMOGraphSize);
    myConnections = new UnsyncHashtable(5);
    myBadConnections = new UnsyncHashtable(5);

    // Get icons
    myPropImage =
        createImage(consolePanelClass != null ? consolePanelClass :
          (consolePanelClass = classForName(
              "weblogic.admin.ConsolePanel")), "/weblogic/admin/images/blue-ball.gif",
              null);

    HueFilter filter;

    filter = new HueFilter(getBackground());
    FilteredImageSource source = new FilteredImageSource(myPropImage.getImage().
        getSource(), filter);

    // the same filtered source is re-rendered with a different primary
    // color for each property state
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Image filteredImage = null;

    // stable image first
    filteredImage = toolkit.createImage(source);
    myStablePropImage = new JfcImage(filteredImage, null);

    // editing image
    filter.setPrimaryColor(myEditingPropertyColorProp.getValue());
    filteredImage = toolkit.createImage(source);
    myEditingPropImage = new JfcImage(filteredImage, null);

    // validated image
    filter.setPrimaryColor(myValidatedPropertyColorProp.getValue());
    filteredImage = toolkit.createImage(source);
    myValidatedPropImage = new JfcImage(filteredImage, null);

    // invalid image
    filter.setPrimaryColor(myInvalidPropertyColorProp.getValue());
    filteredImage = toolkit.createImage(source);
    myInvalidPropImage = new JfcImage(filteredImage, null);

    // create the fade image array
    myFadeImages =
        FadeColors.getFadeImages(this, getHilightFadeCount());

    // get our default icons:
    myDefaultMOIcon =
        createImage(consolePanelClass != null ? consolePanelClass :
          (consolePanelClass = classForName(
              "weblogic.admin.ConsolePanel")),
              "/weblogic/admin/images/managedObject.gif", null);
    myCyclicRefMOIcon =
        createImage(consolePanelClass != null ? consolePanelClass :
          (consolePanelClass = classForName("weblogic.admin.ConsolePanel")),
              "/weblogic/admin/images/cyclicRef.gif", null);

    myMOCollections = new Vector(1);

    try {
      // The GUI is built on the dispatch thread, and the constructor blocks until it is done.
      // Later steps such as the component tree UI update rely on the selector and menu bar that
      // setupGUI creates.
      SwingUtilities.invokeAndWait(new RunnableMethod(this, mySetupGUIMethod,
          null));
    } catch (InvocationTargetException methodError) {
      methodError.printStackTrace();
    } catch (InterruptedException threadInterrupt) {
      threadInterrupt.printStackTrace();
    } // end of try-catch

    myHelpSet = null;
    myShutdowns = new UnsyncHashtable(5);

    myMO = new ConsoleManagedObject(this);

    if (myRedirectSysOutAndSysErrProp.getValue()) {
      // pipe stdout and stderr into the console
      PipedInputStream pInput = null;
      PipedOutputStream pOutput = null;
      PipedInputStream pErrInput = null;
      PipedOutputStream pErrOutput = null;

      try {
        pInput = new PipedInputStream();
        pOutput = new PipedOutputStream(pInput);
        pErrInput = new PipedInputStream();
        pErrOutput = new PipedOutputStream(pErrInput);

      } catch (IOException ioOpenErr) {
        ioOpenErr.printStackTrace();
      }

      // Streams are swapped only when all four pipes were created. The original stdout and stderr
      // are closed before the pipes replace them, and one reader thread per pipe forwards the
      // output to the console.
      if (pErrOutput != null) {
        System.out.close();
        System.err.close();
        System.setOut(new PrintStream(pOutput));

        System.setErr(new PrintStream(pErrOutput));

        ConsoleOutputRedirector rOutput;
        rOutput =
            new ConsoleOutputRedirector(pInput, null, this, null, null);
        new Thread(rOutput, "consoleStdOut").start();

        ConsoleOutputRedirector rErrOutput;
        rErrOutput =
            new ConsoleOutputRedirector(pErrInput, null, this, null,
                null);

        new Thread(rErrOutput, "consoleStdErr").start();
      } // end of if
    } // end of if

    myTransientUICmps = new AssociationTable();

    // refresh the look and feel of the whole frame
    JfcFrame rFrame = (JfcFrame) myT3Console.getDialogParent();
    SwingUtilities.updateComponentTreeUI(((JFrame) rFrame).getRootPane());
    SwingUtilities.updateComponentTreeUI(getOutlineSelector());
    rFrame.invalidate();
    ((Window) rFrame).pack();
    ((Component) rFrame).repaint();
  }

  public void setupGUI() {
    Factory factory;

    factory = myT3Console.getFactory();

    setLayout(new WLGridBagLayout(this));

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridx = 0;
    gbc.gridy = 0;

    // add menu
    myMenuBar = new ConsoleMenuBar(this);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(2, 0, 2, 0);
    add(getMenuBar(), gbc);

    gbc.gridy++;

    // add a toolbar
    myToolBar = new ConsoleToolBar(this);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(2, 0, 2, 0);
    add(getToolbar(), gbc);
    gbc.gridy++;

    // ----------------------------- left side
    myMOSelector = new JfcOutlineSelector();
    myMOSelector.setName("outlineSelector");
    myMOSelector.setConsole(this);
    myMOSelector.setModel(myMOGraph);
    myMOGraph.addTreeModelListener(this);

    mySelectorScrollPane = new JScrollPane();
    mySelectorScrollPane.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    mySelectorScrollPane.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    mySelectorScrollPane.getViewport().add(myMOSelector);

    mySelectorScrollPane.setPreferredSize(new Dimension(
        getPreferredSelectorWidth(),
        getPreferredSelectorHeight()));
    mySelectorScrollPane.setMinimumSize(new Dimension(100,
        mySelectorScrollPane.getMinimumSize().height));

    // ----------------------------- right side

    gbc.anchor = GridBagConstraints.NORTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;

    // create our managed object box collection
    ManagedObjectCollectionDef mocd;
    mocd =
        (ManagedObjectCollectionDef) factory.createObject(
            "ManagedObjectTabFolder", "configs");
    mocd.setPlaceMode(getDefaultPlaceMode());
    myMOCollections.addElement(mocd);

    myPaneAdjuster =
        new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, // no continuous layout
        mySelectorScrollPane, (Component) mocd);
    myPaneAdjuster.setName("paneAdjuster");

    if (getPlaceMode() == PlaceMode.newFrame) {
      ((ComponentDef) mocd).setVisible(false);
    }

    add(myPaneAdjuster, gbc);
    gbc.gridx++;
  }

  public ConsoleManagedObject getManagedObject() {
    return myMO;
  }

  private String generateUniqueId() {
    String id = "";
    byte[] bArray;
    int eInx;

    try {
      bArray = InetAddress.getLocalHost().getAddress();

    } catch (UnknownHostException ue) {
      ue.printStackTrace();
      bArray = new byte[0];
    } // end of try-catch

    for (eInx = 0; eInx < bArray.length; eInx++) {
      if (eInx > 0) {
        id += '_';
      } // end of if

      id += Byte.toString(bArray[eInx]);
    } // end of for

    id += '.';
    id += Long.toString(System.currentTimeMillis() & ~0L);

    return id;
  }

  private void initConfig() {

    myConfig = new ConfigClient();

    String uniquePropFile = (String) ConsoleProperties.propFileNameDescr.
        getDefaultValue();

    File cprops = new File(uniquePropFile);

    // The property file is used only when it can be read. Otherwise the client keeps its own
    // default source.
    if (cprops.canRead()) {
      myConfig.setPropertyFileName((String) ConsoleProperties.propFileNameDescr.
          getDefaultValue());
    }

    myPropFileNameProp = new StringPropertyClient(
        ConsoleProperties.propFileNameDescr.getFullName(),
        I18nString.create(ConsoleProperties.propFileNameDescr.getHint()),
        (String) ConsoleProperties.propFileNameDescr.getDefaultValue());

    myAllowChangingLookAndFeelProp = new BooleanPropertyClient(
        ConsoleProperties.allowChangingLookAndFeelDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.allowChangingLookAndFeelDescr.getHint()),
        (Boolean) ConsoleProperties.
        allowChangingLookAndFeelDescr.getDefaultValue());

    myAllowNewServerConfigurationProp = new BooleanPropertyClient(
        ConsoleProperties.allowNewServerConfigurationDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.allowNewServerConfigurationDescr.getHint()),
        (Boolean) ConsoleProperties.
        allowNewServerConfigurationDescr.getDefaultValue());

    myAllowObjectLookupProp = new BooleanPropertyClient(
        ConsoleProperties.allowObjectLookupDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.allowObjectLookupDescr.getHint()),
        (Boolean) ConsoleProperties.
        allowObjectLookupDescr.getDefaultValue());

    myAllowIIOPProp = new BooleanPropertyClient(
        ConsoleProperties.allowIIOPDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.allowIIOPDescr.getHint()),
        (Boolean) ConsoleProperties.allowIIOPDescr.getDefaultValue());

    myAllowRemoteServerStartProp = new BooleanPropertyClient(
        ConsoleProperties.allowRemoteServerStartDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.allowRemoteServerStartDescr.getHint()),
        (Boolean) ConsoleProperties.
        allowRemoteServerStartDescr.getDefaultValue());

    myDebugProp = new BooleanPropertyClient(
        ConsoleProperties.debugDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.debugDescr.getHint()),
        (Boolean) ConsoleProperties.debugDescr.getDefaultValue());

    myDirectColorMapChangeHighlightColorProp = new ColorPropertyClient(
        ConsoleProperties.directColorMapChangeHighlightColorDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.directColorMapChangeHighlightColorDescr.
            getHint()),
        (Color) ConsoleProperties.
        directColorMapChangeHighlightColorDescr.getDefaultValue());

    myEditingPropertyColorProp = new ColorPropertyClient(
        ConsoleProperties.editingPropertyColorDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.editingPropertyColorDescr.getHint()),
        (Color) ConsoleProperties.
        editingPropertyColorDescr.getDefaultValue());

    myExpandWaitTimeProp = new IntegerPropertyClient(
        ConsoleProperties.expandWaitTimeDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.expandWaitTimeDescr.getHint()),
        ((Integer) ConsoleProperties.expandWaitTimeDescr.
            getDefaultValue()).intValue(),
        MIN_EXPAND_WAIT_TIME, MAX_EXPAND_WAIT_TIME);

    myHTMLViewerClassNameProp = new StringPropertyClient(
        ConsoleProperties.hTMLViewerClassNameDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.hTMLViewerClassNameDescr.getHint()),
        (String) ConsoleProperties.
        hTMLViewerClassNameDescr.getDefaultValue());

    myIndexedColorMapChangeHighlightColorProp = new ColorPropertyClient(
        ConsoleProperties.indexedColorMapChangeHighlightColorDescr.
        getFullName(),
        I18nString.create(
            ConsoleProperties.indexedColorMapChangeHighlightColorDescr.
            getHint()),
        (Color) ConsoleProperties.
        indexedColorMapChangeHighlightColorDescr.getDefaultValue());

    myInvalidPropertyColorProp = new ColorPropertyClient(
        ConsoleProperties.invalidPropertyColorDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.invalidPropertyColorDescr.getHint()),
        (Color) ConsoleProperties.
        invalidPropertyColorDescr.getDefaultValue());

    myMainIconNameProp = new StringPropertyClient(
        ConsoleProperties.mainIconNameDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.mainIconNameDescr.getHint()),
        (String) ConsoleProperties.
        mainIconNameDescr.getDefaultValue());

    myManagedObjectCyclicReferenceColorProp = new ColorPropertyClient(
        ConsoleProperties.managedObjectCyclicReferenceColorDescr.
        getFullName(),
        I18nString.create(
            ConsoleProperties.managedObjectCyclicReferenceColorDescr.
            getHint()),
        (Color) ConsoleProperties.
        managedObjectCyclicReferenceColorDescr.getDefaultValue());

    myManagedObjectDisplayedColorProp = new ColorPropertyClient(
        ConsoleProperties.managedObjectDisplayedColorDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.managedObjectDisplayedColorDescr.getHint()),
        (Color) ConsoleProperties.
        managedObjectDisplayedColorDescr.getDefaultValue());

    myManagedObjectNotDisplayedColorProp = new ColorPropertyClient(
        ConsoleProperties.managedObjectNotDisplayedColorDescr.
        getFullName(),
        I18nString.create(
            ConsoleProperties.managedObjectNotDisplayedColorDescr.getHint()),
        (Color) ConsoleProperties.
        managedObjectNotDisplayedColorDescr.getDefaultValue());

    myManagedObjectAncestorOfMasterSelectedBackgroundColorProp =
        new ColorPropertyClient(
            ConsoleProperties.
            managedObjectAncestorOfMasterSelectedBackgroundColorDescr.
            getFullName(),
            I18nString.create(
                ConsoleProperties.managedObjectAncestorOfMasterSelectedBackgroundColorDescr.
                getHint()),
            (Color) ConsoleProperties.
            managedObjectAncestorOfMasterSelectedBackgroundColorDescr.getDefaultValue());

    myManagedObjectAncestorOfSelectedBackgroundColorProp =
        new ColorPropertyClient(
            ConsoleProperties.
            managedObjectAncestorOfSelectedBackgroundColorDescr.getFullName(),
            I18nString.create(
                ConsoleProperties.
                managedObjectAncestorOfSelectedBackgroundColorDescr.getHint()),
            (Color) ConsoleProperties.
            managedObjectAncestorOfSelectedBackgroundColorDescr.getDefaultValue());

    myManagedObjectSelectedBackgroundColorProp = new ColorPropertyClient(
        ConsoleProperties.managedObjectSelectedBackgroundColorDescr.
        getFullName(),
        I18nString.create(
            ConsoleProperties.managedObjectSelectedBackgroundColorDescr.
            getHint()),
        (Color) ConsoleProperties.
        managedObjectSelectedBackgroundColorDescr.getDefaultValue());

    myModifiablePropertyBackgroundColorProp = new ColorPropertyClient(
        ConsoleProperties.modifiablePropertyBackgroundColorDescr.
        getFullName(),
        I18nString.create(
            ConsoleProperties.modifiablePropertyBackgroundColorDescr.
            getHint()),
        (Color) ConsoleProperties.
        modifiablePropertyBackgroundColorDescr.getDefaultValue());

    myNumWorkThreadsProp = new IntegerPropertyClient(
        ConsoleProperties.numWorkThreadsDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.numWorkThreadsDescr.getHint()),
        ((Integer) ConsoleProperties.numWorkThreadsDescr.
            getDefaultValue()).intValue(),
        MIN_NUM_WORK_THREADS, MAX_NUM_WORK_THREADS);

    myPlaceModeProp = new PlaceModePropertyClient(
        ConsoleProperties.placeModeDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.placeModeDescr.getHint()),
        (PlaceMode) ConsoleProperties.placeModeDescr.getDefaultValue());

    myPreferredScrollManagedObjectCollectionHeightProp =
        new IntegerPropertyClient(
            ConsoleProperties.preferredScrollManagedObjectCollectionHeightDescr.
            getFullName(),
            I18nString.create(
                ConsoleProperties.
                preferredScrollManagedObjectCollectionHeightDescr.getHint()),
            ((Integer) ConsoleProperties.
                preferredScrollManagedObjectCollectionHeightDescr.getDefaultValue()).intValue(),
            100, 10000);

    myPreferredScrollManagedObjectCollectionWidthProp =
        new IntegerPropertyClient(
            ConsoleProperties.preferredScrollManagedObjectCollectionWidthDescr.
            getFullName(),
            I18nString.create(
                ConsoleProperties.
                preferredScrollManagedObjectCollectionWidthDescr.getHint()),
            ((Integer) ConsoleProperties.
                preferredScrollManagedObjectCollectionWidthDescr.getDefaultValue()).intValue(),
            100, 10000);

    myPreferredSelectorHeightProp = new IntegerPropertyClient(
        ConsoleProperties.preferredSelectorHeightDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.preferredSelectorHeightDescr.getHint()),
        ((Integer) ConsoleProperties.
            preferredSelectorHeightDescr.getDefaultValue()).intValue(),
        100, 10000);

    myPreferredSelectorWidthProp = new IntegerPropertyClient(
        ConsoleProperties.preferredSelectorWidthDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.preferredSelectorWidthDescr.getHint()),
        ((Integer) ConsoleProperties.
            preferredSelectorWidthDescr.getDefaultValue()).intValue(),
        100, 10000);

    myProductAboutButtonImageNameProp = new StringPropertyClient(
        ConsoleProperties.productAboutButtonImageNameDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.productAboutButtonImageNameDescr.getHint()),
        (String) ConsoleProperties.
        productAboutButtonImageNameDescr.getDefaultValue());

    myProductImageNameProp = new StringPropertyClient(
        ConsoleProperties.productImageNameDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.productImageNameDescr.getHint()),
        (String) ConsoleProperties.
        productImageNameDescr.getDefaultValue());

    myPropertyLabelAlignmentProp = new AlignmentPropertyClient(
        ConsoleProperties.propertyLabelAlignmentDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.propertyLabelAlignmentDescr.getHint()),
        (Alignment) ConsoleProperties.
        propertyLabelAlignmentDescr.getDefaultValue());

    myPropertyUpdateIntervalProp = new IntegerPropertyClient(
        ConsoleProperties.propertyUpdateIntervalDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.propertyUpdateIntervalDescr.getHint()),
        ((Integer) ConsoleProperties.
            propertyUpdateIntervalDescr.getDefaultValue()).intValue(),
        MIN_UPDATE_INTERVAL, MAX_UPDATE_INTERVAL);

    myRealTimeTableScrollProp = new BooleanPropertyClient(
        ConsoleProperties.realTimeTableScrollDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.realTimeTableScrollDescr.getHint()),
        (Boolean) ConsoleProperties.
        realTimeTableScrollDescr.getDefaultValue());

    myRedirectSysOutAndSysErrProp = new BooleanPropertyClient(
        ConsoleProperties.redirectSysOutAndSysErrDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.redirectSysOutAndSysErrDescr.getHint()),
        (Boolean) ConsoleProperties.
        redirectSysOutAndSysErrDescr.getDefaultValue());

    myResourceCheckProp = new BooleanPropertyClient(
        ConsoleProperties.resourceCheckDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.resourceCheckDescr.getHint()),
        (Boolean) ConsoleProperties.resourceCheckDescr.getDefaultValue());

    mySeparateLoadThreadProp = new BooleanPropertyClient(
        ConsoleProperties.separateLoadThreadDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.separateLoadThreadDescr.getHint()),
        (Boolean) ConsoleProperties.
        separateLoadThreadDescr.getDefaultValue());

    myShowLoginProp = new BooleanPropertyClient(
        ConsoleProperties.showLoginDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.showLoginDescr.getHint()),
        (Boolean) ConsoleProperties.showLoginDescr.getDefaultValue());

    myShowSplashProp = new BooleanPropertyClient(
        ConsoleProperties.showSplashDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.showSplashDescr.getHint()),
        (Boolean) ConsoleProperties.showSplashDescr.getDefaultValue());

    mySplashImageNameProp = new StringPropertyClient(
        ConsoleProperties.splashImageNameDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.splashImageNameDescr.getHint()),
        (String) ConsoleProperties.
        splashImageNameDescr.getDefaultValue());

    myStripChartTraceColorProp = new ColorPropertyClient(
        ConsoleProperties.stripChartTraceColorDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.stripChartTraceColorDescr.getHint()),
        (Color) ConsoleProperties.
        stripChartTraceColorDescr.getDefaultValue());

    mySubObjectUpdateIntervalProp = new IntegerPropertyClient(
        ConsoleProperties.subObjectUpdateIntervalDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.subObjectUpdateIntervalDescr.getHint()),
        ((Integer) ConsoleProperties.
            subObjectUpdateIntervalDescr.getDefaultValue()).intValue(),
        MIN_UPDATE_INTERVAL, MAX_UPDATE_INTERVAL);

    myWebLinkProp = new StringPropertyClient(
        ConsoleProperties.webLinkDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.webLinkDescr.getHint()),
        (String) ConsoleProperties.webLinkDescr.getDefaultValue());

    myWebLinkImageNameProp = new StringPropertyClient(
        ConsoleProperties.webLinkImageNameDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.webLinkImageNameDescr.getHint()),
        (String) ConsoleProperties.
        webLinkImageNameDescr.getDefaultValue());

    myValidatedPropertyColorProp = new ColorPropertyClient(
        ConsoleProperties.validatedPropertyColorDescr.getFullName(),
        I18nString.create(
            ConsoleProperties.validatedPropertyColorDescr.getHint()),
        (Color) ConsoleProperties.
        validatedPropertyColorDescr.getDefaultValue());

    // Memory sizes are in bytes, with 1024 as the minimum. The values are cached here once, so a
    // later change to the property does not affect the memory probe.
    myNewDisplayMemory = new IntegerPropertyClient(
        ConsoleProperties.newDisplayMemory.getFullName(),
        I18nString.create(
            ConsoleProperties.newDisplayMemory.getHint()),
        ((Integer) ConsoleProperties.newDisplayMemory.getDefaultValue()).
        intValue(),
        1024, Integer.MAX_VALUE);
    myTotTestMem = myNewDisplayMemory.getValue();

    myMemoryTestChunk = new IntegerPropertyClient(
        ConsoleProperties.memoryTestChunk.getFullName(),
        I18nString.create(
            ConsoleProperties.memoryTestChunk.getHint()),
        ((Integer) ConsoleProperties.memoryTestChunk.getDefaultValue()).
        intValue(),
        1024, Integer.MAX_VALUE);
    myMemTestChunk = myMemoryTestChunk.getValue();

    try {
      myConfig.addProperty(myPropFileNameProp);
      myConfig.addProperty(myAllowChangingLookAndFeelProp);
      myConfig.addProperty(myAllowNewServerConfigurationProp);
      myConfig.addProperty(myAllowObjectLookupProp);
      myConfig.addProperty(myAllowIIOPProp);
      myConfig.addProperty(myAllowRemoteServerStartProp);
      myConfig.addProperty(myDebugProp);
      myConfig.addProperty(myDirectColorMapChangeHighlightColorProp);
      myConfig.addProperty(myEditingPropertyColorProp);
      myConfig.addProperty(myExpandWaitTimeProp);
      myConfig.addProperty(myHTMLViewerClassNameProp);
      myConfig.addProperty(myIndexedColorMapChangeHighlightColorProp);
      myConfig.addProperty(myInvalidPropertyColorProp);
      myConfig.addProperty(myMainIconNameProp);
      myConfig.addProperty(myManagedObjectCyclicReferenceColorProp);
      myConfig.addProperty(myManagedObjectDisplayedColorProp);
      myConfig.addProperty(myManagedObjectNotDisplayedColorProp);
      myConfig
      .addProperty(myManagedObjectAncestorOfMasterSelectedBackgroundColorProp);
      myConfig.addProperty(myManagedObjectAncestorOfSelectedBackgroundColorProp);
      myConfig.addProperty(myManagedObjectSelectedBackgroundColorProp);
      myConfig.addProperty(myModifiablePropertyBackgroundColorProp);
      myConfig.addProperty(myNumWorkThreadsProp);
      myConfig.addProperty(myPlaceModeProp);
      myConfig.addProperty(myPreferredScrollManagedObjectCollectionHeightProp);
      myConfig.addProperty(myPreferredScrollManagedObjectCollectionWidthProp);
      myConfig.addProperty(myPreferredSelectorHeightProp);
      myConfig.addProperty(myPreferredSelectorWidthProp);
      myConfig.addProperty(myProductAboutButtonImageNameProp);
      myConfig.addProperty(myProductImageNameProp);
      myConfig.addProperty(myPropertyLabelAlignmentProp);
      myConfig.addProperty(myPropertyUpdateIntervalProp);
      myConfig.addProperty(myRealTimeTableScrollProp);
      myConfig.addProperty(myRedirectSysOutAndSysErrProp);
      myConfig.addProperty(myResourceCheckProp);
      myConfig.addProperty(mySeparateLoadThreadProp);
      myConfig.addProperty(myShowLoginProp);
      myConfig.addProperty(myShowSplashProp);
      myConfig.addProperty(mySplashImageNameProp);
      myConfig.addProperty(myStripChartTraceColorProp);
      myConfig.addProperty(mySubObjectUpdateIntervalProp);
      myConfig.addProperty(myWebLinkProp);
      myConfig.addProperty(myWebLinkImageNameProp);
      myConfig.addProperty(myValidatedPropertyColorProp);
      myConfig.addProperty(myMemoryTestChunk);
      myConfig.addProperty(myNewDisplayMemory);
    } catch (ConfigurationException cExp) {
      cExp.printStackTrace();
    }

    try {
      // Also load ServerStarter's properties
      myServerStarter.declareProperties(myConfig);
      LogManager.declareProperties(myConfig);

    } catch (ConfigurationException cExp) {
      cExp.printStackTrace();
    } // end of try-catch

    // configure() is called after all properties, including those of ServerStarter and LogManager,
    // are registered, so that each one picks up its configured value.
    myConfig.configure();

    myMOPlaceMode = getDefaultPlaceMode();

    // In debug mode output is always kept on the real stdout and stderr, whatever the configured
    // redirect flag says.
    if (isDebug()) {
      myRedirectSysOutAndSysErrProp.setValue(false);
    } // end of if
  }

  public void addManagedObjectBox(ManagedObjectContainerDef moBox) {

    Factory factory;

    factory = myT3Console.getFactory();

    // newTab and addToCurrent both add to the primary collection. replaceCurrent keeps one box of
    // the selected card and swaps it for the new box. newFrame opens a separate frame that is
    // tracked as another collection.
    if (getPlaceMode() == PlaceMode.newTab
        || getPlaceMode() == PlaceMode.addToCurrent) {
      // add as a tab:
      ManagedObjectCollectionDef mocd;

      mocd = (ManagedObjectCollectionDef) myMOCollections.elementAt(0);

      synchronized (getTreeLock()) {
        mocd.addManagedObjectBox(moBox);
      } // end of synchronized

      // do the pack if this is not visible
      if (((ComponentDef) mocd).isVisible() == false) {
        // show the tab folder
        Container parent;

        ((ComponentDef) mocd).setVisible(true);

        // get enclosing window
        parent = this;

        // Walks up to the enclosing window so it can resize and pack when a hidden tab folder is
        // shown for the first time.
        while (parent != null && parent instanceof Window == false) {
          parent = parent.getParent();
        } // end of while

        if (parent != null) {
          parent.setSize(parent.getPreferredSize());
          ((Window) parent).pack();
        } // end of if
      } // end of if

    } else if (getPlaceMode() == PlaceMode.replaceCurrent) {
      ManagedObjectContainerDef currentBox = null;
      ManagedObjectCollectionDef mocd;
      ManagedObjectContainerDef priorMO = null;

      // get first
      mocd = (ManagedObjectCollectionDef) myMOCollections.elementAt(0);

      TabFolderDef mocFolder = (TabFolderDef) mocd;
      int selectedBox = mocFolder.getSelectedIndex();

      if (selectedBox >= 0) {
        ManagedObjectNodeEnumeration moEnum;
        ManagedObjectCollectionDef cBox;
        ManagedObjectNode currentMO;

        cBox = (ManagedObjectCollectionDef) mocFolder.getCard(selectedBox);

        // stop gathering for all boxes of the selected card, keep the
        // first one and remove the rest
        moEnum = cBox.getManagedObjects();
        while (moEnum.hasMoreElements()) {
          currentMO = (ManagedObjectNode) moEnum.nextElement();
          currentBox = cBox.getManagedObjectContainer(currentMO);

          currentBox.stopGathering();

          // The first box of the selected card is kept as the one to be replaced, and the other
          // boxes are removed. Every box, including the kept one, stops gathering.
          if (priorMO == null) {
            priorMO = currentBox;
          } else {
            cBox.removeManagedObjectBox(currentBox);
          } // end of if-else
        } // end of while

      } // end of if

      // remove prior MO and add the new one

      synchronized (getTreeLock()) {
        // The new box is added before the old one is removed, so the folder never becomes empty.
        mocd.addManagedObjectBox(moBox);

        if (priorMO != null) {
          mocd.removeManagedObjectBox(priorMO);
        } // end of if
      } // end of synchronized

      if (((ComponentDef) mocd).isVisible() == false) {
        // show the tab folder
        Container parent;

        ((ComponentDef) mocd).setVisible(true);

        // get enclosing window
        parent = this;

        while (parent != null && parent instanceof Window == false) {
          parent = parent.getParent();
        } // end of while

        if (parent != null) {
          parent.setSize(parent.getPreferredSize());
          ((Window) parent).pack();
        } // end of if
      } // end of if

    } else if (getPlaceMode() == PlaceMode.newFrame) {

      ManagedObjectCollectionDef windw;

      windw =
          (ManagedObjectCollectionDef) factory.createObject("ManagedObjectFrame",
          "moFrame");

      synchronized (this.getTreeLock()) {
        windw.addManagedObjectBox(moBox);
      }

      // Frames become extra collections. windowClosing removes them again, and it can only do so
      // because this panel listens to the frame.
      myMOCollections.addElement(windw);

      ((Frame) windw).addWindowListener(this);

      ((ComponentDef) windw).setVisible(true);
    }

    moBox.
    getManagedObjectNode().
    visibilityChange(true);

    markDisplayed(moBox.getManagedObjectNode(), true);
  }

  // ----- Managed Object manipulation:
  public void addTopLevelNode(ManagedObjectNode tlNode) {
    // Graph changes are made on the dispatch thread. Callers on other threads are re-run there and
    // wait until the change is done.
    if (SwingUtilities.isEventDispatchThread() == false) {

      try {
        SwingUtilities.invokeAndWait(new RunnableMethod(this, myAddTopLevelNodeMethod, tlNode));
      } catch (InvocationTargetException methodError) {
        methodError.printStackTrace();
      } catch (InterruptedException intError) {
        intError.printStackTrace();
      } // end of try-catch

    } else {

      // now add a node to the tree
      try {
        myMOGraph.addNode(tlNode, null);
      } catch (InconsistentStructureException eError) {
        eError.printStackTrace();
      }

      // expand the root once, when the second top level node arrives
      if (!myRootHasBeenExpanded && myMOGraph.getChildCount() == 2) {
        myRootHasBeenExpanded = true;
        myMOSelector.expandPath(new TreePath(new Object[] { myMOGraph,
          tlNode }));
      }
    } // end of if-else
  }

  public void addTopLevelDisplay(ManagedObjectNode tlNode) {
    expandSubObject(tlNode);
  }

  public void removeTopLevelNode(ManagedObjectNode tlNode) {
    if (SwingUtilities.isEventDispatchThread() == false) {

      try {
        SwingUtilities.invokeAndWait(new RunnableMethod(this, myRemoveTopLevelNodeMethod, tlNode));
      } catch (InvocationTargetException methodError) {
        methodError.printStackTrace();
      } catch (InterruptedException intError) {
        intError.printStackTrace();
      } // end of try-catch

    } else {
      Object[] args = new Object[1];

      args[0] = tlNode.getLocalizedInstanceName();

      logToConsole(I18nString.create(ConsoleI18nKey.DELIBERATE_DISCONNECT,
          args));

      synchronized (this.getTreeLock()) {
        synchronized (myMOGraph) {
          // Only direct children of the graph root may be removed here. Anything else is treated
          // as an assertion failure.
          if (tlNode.getParent() != myMOGraph) {
            throw new weblogic.utils.AssertionError(
            "Node is not a top level node");
          }
          // stop gathering on the node and everything below it
          ManagedObjectNodeEnumeration moEnum = getKnownManagedObjects();
          while (moEnum.hasMoreElements()) {
            ManagedObjectNode node = (ManagedObjectNode) moEnum.nextElement();
            // Gathering stops for the node itself and for every descendant before it leaves the
            // graph.
            if (tlNode.isDescendant(node) || tlNode == node) {
              ManagedObjectContainerDef moBox =
                  getManagedObjectContainer(node);
              if (moBox != null) {
                moBox.stopGathering();
              }
              node.stopGathering();
            }
          }

          // now remove top level node
          try {
            myMOGraph.removeNode(tlNode, false);

          } catch (ObjectNotFoundException ee) {
            ee.printStackTrace();
          }
        }
      }
    }
  }

  public ManagedObjectContainerDef getManagedObjectContainer(ManagedObjectNode moNode) {
    ManagedObjectCollectionDef mocd;
    ManagedObjectContainerDef mocBox = null;

    for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
      mocd = (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
      mocBox = mocd.getManagedObjectContainer(moNode);

      if (mocBox != null) {
        break;
      } // end of if
    } // end of for

    return mocBox;
  }

  public void stopGathering() {
    ManagedObjectCollectionDef mocd;

    myWorkDispatcher.stopDispatching();

    for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
      mocd = (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
      mocd.stopGathering();
    } // end of for

    ManagedObjectNode currentMO = myMOGraph;

    while (currentMO != null) {
      currentMO.stopGathering();
      currentMO = (ManagedObjectNode) currentMO.getNextNode();
    } // end of while
  }

  /**
   * Returns the outermost managed object collection that is an ancestor
   * of the passed in container.
   * @param mocBox The box for which a collection is being requested.
   * @return ManagedObjectCollectionDef The collection.
   */
  public ManagedObjectCollectionDef getTopCollection(ManagedObjectContainerDef mocBox) {
    ManagedObjectCollectionDef curCollection;

    synchronized (getTreeLock()) {
      synchronized (myMOGraph) {
        curCollection = null;

        try {
          curCollection =
              (ManagedObjectCollectionDef) ((NamingDef) mocBox).getAncestorDerivedFrom((managedObjectCollectionDefClass == null ?
                  (managedObjectCollectionDefClass =
                      classForName("weblogic.admin.ManagedObjectCollectionDef"))
                      :
                        managedObjectCollectionDefClass));

          // walk up until no further collection ancestor is found
          while (true) {
            // Keeps looking for an outer collection until the lookup throws. The last collection
            // found is returned, or null if the box has no collection ancestor.
            curCollection =
                (ManagedObjectCollectionDef) ((NamingDef) curCollection).getAncestorDerivedFrom(managedObjectCollectionDefClass != null ?
                    managedObjectCollectionDefClass :
                      (managedObjectCollectionDefClass =
                          classForName("weblogic.admin.ManagedObjectCollectionDef")));

          } // end of while
        } catch (ObjectNotFoundException onfExp) {
        } // end of try-catch
      } // end of synchronized
    } // end of synchronized

    return curCollection;
  }

  /**
   * Returns the first managed object collection
   * @return ManagedObjectCollectionDef The first managed object
   * collection
   */
  public ManagedObjectCollectionDef getPrimaryCollection() {
    return (ManagedObjectCollectionDef) myMOCollections.elementAt(0);
  }

  // Attempt to find a container for a node; if there is one, then set the
  // user focus to it
  public boolean setUserFocus(ManagedObjectNode newUserFocus) {
    // A cyclic reference is replaced by its master, so focus and display checks always work on the
    // master node.
    if (newUserFocus.isCyclicReference()) {
      newUserFocus = newUserFocus.getMasterReference();
    }

    ManagedObjectContainerDef moBox = null;
    synchronized (getTreeLock()) {
      for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
        ManagedObjectCollectionDef collection =
            (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
        moBox = collection.getManagedObjectContainer(newUserFocus);
        if (moBox != null) {
          collection.setUserFocus(newUserFocus);
          break;
        }
      }
    }

    if (moBox != null) {
      return true;
    } else {
      return false;
    }
  }

  // Just set the user focus; this is used to "hang onto" a node when there
  // is no container to display it
  public void newUserFocus(ManagedObjectNode newUserFocus) {
    myUserFocus = newUserFocus;
    myMOSelector.setUserFocus(myUserFocus);
  }

  ManagedObjectNode getUserFocusMaster() {
    ManagedObjectNode result = myUserFocus;
    if (result != null) {
      result = result.getMasterReference();
    }
    return result;
  }

  public boolean isDisplayed(ManagedObjectNode node) {
    if (node.isCyclicReference()) {
      node = node.getMasterReference();
    }

    boolean result = false;
    for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
      ManagedObjectCollectionDef collection =
          (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
      if (collection.getManagedObjectContainer(node) != null) {
        result = true;
        break;
      }
    }

    return result;
  }

  // ---- Property manipulation and hilite management:

  final public ImageDef getHilightFadeImage(int fInx) {
    ImageDef color;

    // Indexes below the fade count use a fade image. Any index at or past the count falls back to
    // the stable image.
    if (fInx < myNumFadeColors) {
      color = myFadeImages[fInx];
    } else {
      color = myStablePropImage;
    } // end of if-else

    return color;
  }

  public void setPlaceMode(PlaceMode placeMode) {
    ManagedObjectCollectionDef collection;
    myMOPlaceMode = placeMode;
    for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
      collection = (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);

      collection.setPlaceMode(placeMode);
    }
  }

  public ManagedObjectNode getNode(BaseManagedObjectDef moDef,
      ManagedObjectNode parent,
      boolean show) {
    ManagedObjectNode result = myMOGraph.findNode(moDef);
    // An existing node for the definition is reused. When show is set, a new child is marked as
    // tenuous.
    if (result == null) {
      result = new ManagedObjectNode(moDef, null);
      try {
        if (parent != null) {
          parent.addNode(result, null);
          if (show) {
            result.setTenuousChild(true);
          }
        } else {
          myMOGraph.addNode(result, null);
        }
      } catch (InconsistentStructureException e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  public void expandObject(BaseManagedObjectDef moDef) {
    expandSubObject(getNode(moDef, null, false));
  }

  // this is for remote things off of a managed object
  public boolean expandSubObject(ManagedObjectNode moNode) {

    if (moNode.isCyclicReference()) {
      moNode = moNode.getMasterReference();
    }

    boolean loadIt = true;

    if (!setUserFocus(moNode)) {

      Frame errFrame = getDialogParent();

      // The memory probe runs only when free heap is below the configured display memory
      // (myTotTestMem). The probe tries to allocate that much memory in chunks. An
      // OutOfMemoryError cancels the load and shows the "too many open objects" notice in place of
      // the display.
      if (myRuntime.freeMemory() < myTotTestMem) {

        // probe whether there is enough memory left for another display
        myRuntime.gc();
        try {
          // This is ceiling division, so the chunks together cover at least myTotTestMem. For
          // example, 25 M bytes in 4 M-byte chunks gives 7 chunks. Both values have a minimum of
          // 1024, so there is no division by zero.
          int allocSize = (myTotTestMem + myMemTestChunk - 1) / myMemTestChunk;
          byte[][] chunkBox = new byte[allocSize][];

          for (int aInx = 0; aInx < chunkBox.length; aInx++) {
            chunkBox[aInx] = new byte[myMemTestChunk];
          } // end of for

          // The probe arrays are released before gc, so the memory used for the test is reclaimed
          // at once.
          chunkBox = null;

          myRuntime.gc();

        } catch (OutOfMemoryError oomExp) {
          ErrorBox memFail;

          myRuntime.gc();

          memFail = new ErrorBox(errFrame);
          ((JfcFrame) memFail).setNameAndIntern("MemoryFullNotice");
          memFail.setErrorMessage(
              I18nString.create(ConsoleI18nKey.TOO_MANY_OPEN_MOS));
          // Ties the notice to the node so that expandSubObjectAndWait can find it and wait for it
          // to be dismissed, and so it is hidden when the node's window closes.
          myTransientUICmps.addAssociation(moNode, memFail);
          ((Window) memFail).addWindowListener(this);

          ((DialogFrame) memFail).post(null, true);

          loadIt = false;
        } // end of try-catch
      } // end of if

      if (loadIt) {
        if (isSeparateLoadThread()) {
          if (errFrame != null) {
            T3Cnsl.setWaitCursor();
          }
          myMOLoader.startLoading(moNode);
        } else {
          if (errFrame != null) {
            T3Cnsl.setWaitCursor();
          }
          addManagedObjectBox(this.loadSubObject(moNode));

          if (errFrame != null) {
            T3Cnsl.setDefaultCursor();
          }
        } // end of if-else
      } // end of if
    } // end of if

    return loadIt;
  }

  public boolean expandSubObjectAndWait(ManagedObjectNode moNode) {
    ManagedObjectContainerDef moBox;
    boolean loadIt;
    int expandWaitCount;

    loadIt = expandSubObject(moNode);

    if (loadIt == true) {
      expandWaitCount = getExpandWaitTime();
      moBox = null;

      // Polls once per second for the display to appear, up to the expand wait time, which is 1 to
      // 300 seconds. This covers the case where the loader thread builds the display
      // asynchronously.
      while (moBox == null && expandWaitCount-- > 0) {
        moBox = getManagedObjectContainer(moNode);

        if (moBox == null) {
          try {
            Thread.currentThread().sleep(1000);
          } catch (InterruptedException ie) {
          }
        } // end of if
      } // end of while

      if (moBox == null) {
        // the display did not show up in time
        loadIt = false;
      } // end of if
    } // end of if

    if (loadIt == false) {
      ErrorBox failBox;

      // wait until the user dismisses the failure dialog, if any
      failBox = (ErrorBox)
      myTransientUICmps.getAssociatedObjectOfClass(moNode,errorBoxClass !=
          null ? errorBoxClass : (errorBoxClass = classForName(
              "weblogic.ui.impl.ErrorBox")));

      if (failBox != null) {
        failBox.waitForDismiss();
      }
    }

    return loadIt;
  }

  /**
   * Load the managed object nodes along a path, starting at its first
   * ancestor. Loading stops at the first ancestor path that cannot be
   * loaded, which is then reported to the listener.
   *
   * @param fPath the path of the managed object node to be loaded
   * @param listener notified of the path that failed to load, may be null
   * @return weblogic.admin.ManagedObjectNode the last node loaded, or null.
   *
   * @see weblogic.admin.ManagedObjectNode
   */
  public ManagedObjectNode loadNode(ManagedObjectPath fPath,
      ManagedObjectPathListener listener) {

    ManagedObjectNode loadedNode = null;

    // loadNode blocks while graph paths load, so it must not run on the AWT thread. Calling it
    // there is treated as an assertion failure.
    if (SwingUtilities.isEventDispatchThread()) {
      throw new weblogic.utils.AssertionError(
        "ConsolePanel.loadNode called in AWT event dispatch thread");
    }

    int i = 0;
    // i goes up only after an ancestor path loads, so the first failure is reported and the loop
    // stops. An empty path returns null.
    while (i < fPath.length()) {
      ManagedObjectPath aPath = fPath.getAncestorPath(i);
      loadedNode = myMOGraph.load(aPath);
      if (loadedNode != null) {
        ++i;
      } else {
        if (listener != null) {
          listener.setFailedPath(aPath);
        }
        break;
      }
    }
    return loadedNode;
  }

  ManagedObjectContainerDef loadSubObject(ManagedObjectNode moNode) {
    ManagedObjectContainerDef moBox;
    Object bdDef;
    Factory factory;
    String boxName;

    factory = myT3Console.getFactory();

    bdDef = moNode.getParentRelativeId();

    if (bdDef != null) {
      boxName = bdDef.toString();
    } else {
      boxName = "untitled";
    } // end of if-else

    moBox = (ManagedObjectContainerDef)
        factory.createObject("ManagedObjectContainer", boxName);
    moBox.setConsole(this);

    moBox.populate(moNode);

    return moBox;
  }

  /**
   * Get the number of managed objects currently displayed.
   * @return int The managed object count.
   */
  public int getManagedObjectCount() {
    int count = 0;

    for (int collIndex = 0; collIndex < myMOCollections.size(); collIndex++) {
      ManagedObjectCollectionDef collection =
          (ManagedObjectCollectionDef) myMOCollections.elementAt(collIndex);

      ManagedObjectNodeEnumeration moEnum = collection.getManagedObjects();

      while (moEnum.hasMoreElements()) {
        moEnum.nextElement();
        count++;
      }
    }

    return count;
  }

  private ManagedObjectNodeEnumeration getKnownManagedObjects() {
    ManagedObjectNodeEnumeration moEnum =
        new ManagedObjectNodeEnumeration();

    synchronized (myMOGraph) {
      ManagedObjectNode child =
          (ManagedObjectNode) myMOGraph.getFirstChild();

      while (child != null) {
        moEnum.append(child);
        child = (ManagedObjectNode) child.getNextNode();
      }
    }
    return moEnum;
  }

  public void displayRemoved(ManagedObjectCollectionDef matchingCollection) {
    ManagedObjectNodeEnumeration moEnum =
        matchingCollection.getManagedObjects();
    while (moEnum.hasMoreElements()) {
      displayRemoved((ManagedObjectNode) moEnum.nextElement());
    }
  }

  public void displayRemoved(ManagedObjectNode node) {
    synchronized (myMOGraph) {
      node.visibilityChange(false);
    }
  }

  private void markDisplayed(ManagedObjectNode node, boolean isDisplayed) {
    newUserFocus(node);
    if (node != null) {
      if (node.isCyclicReference()) {
        node = node.getMasterReference();
      }
      // repaint every selector row showing this node
      int rowCount = myMOSelector.getRowCount();
      for (int row = 0; row < rowCount; ++row) {
        Object[] path = myMOSelector.getPathForRow(row).getPath();
        ManagedObjectNode rowNode =
            (ManagedObjectNode) path[path.length - 1];
        if (rowNode.isCyclicReference()) {
          rowNode = rowNode.getMasterReference();
        }
        if (rowNode == node) {
          Rectangle r = myMOSelector.getRowBounds(row);
          ((JComponent) myMOSelector).repaint(r);
        }
      }
    }
    return;
  }

  // ActionListener interface

  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    Factory factory;

    factory = myT3Console.getFactory();

    if (command.equals("DumpContents")) {
      new ConsoleDumpVisitor(this).dump();
    } else if (command.equals(ConsoleSaveRestoreVisitor.
        getSaveCommand())) {
      new ConsoleSaveRestoreVisitor(this).saveConfiguration();
    } else if (command.equals(ConsoleSaveRestoreVisitor.
        getRestoreCommand())) {
      new ConsoleSaveRestoreVisitor(this).restoreConfiguration();

    } else if (command.equals("AttachToNewServer")) {
      // cancel an open login dialog, then connect off the AWT thread

      if (myLoginBox != null) {
        ButtonDef cancelButton = myLoginBox.getCancelButton();
        if (cancelButton != null) {
          cancelButton.doClick();
        }
      }

      // The connect dialog blocks, so it runs on a dispatcher thread. Any login box already open
      // is cancelled first.
      myWorkDispatcher.submitWork(this, myConnectToMOViaDialogAndDisplayMethod,myUnusedArgs);

    } else if (command.equals("StartNewServer")) {
      // cancel an open start dialog, then start off the AWT thread
      if (myServerStarter != null) {
        CommandComposer cmdComposer =
            myServerStarter.getCommandComposer();
        if (cmdComposer != null) {
          CommandDialog dialog = cmdComposer.getDialog();
          if (dialog != null) {
            ButtonDef cancelButton = dialog.getCancelButton();
            if (cancelButton != null) {
              cancelButton.doClick();
            }
          }
        }
      }
      myWorkDispatcher.submitWork(this, myStartServerMethod, null);

    } else if (command.equals("ConfigureNewServer")) {
      myWorkDispatcher.submitWork(this, myConfigureNewServerMethod,
          null);

    } else if (command.equals("About")) {
      createAndDisplayAboutBox();

    } else if (command.equals("Exit")) {
      getT3Console().windowClosing(null);
    } // end of if-else if-else
  }

  public void clear() {
    if (SwingUtilities.isEventDispatchThread() == false) {
      try {
        SwingUtilities.invokeAndWait(new RunnableMethod(this, myClearMethod, null));
      } catch (InvocationTargetException methodError) {
        methodError.printStackTrace();
      } catch (InterruptedException intError) {
        intError.printStackTrace();
      } // end of try-catch

    } else {
      synchronized (this.getTreeLock()) {    // now remove all top level nodes
        synchronized (myMOGraph) {
          // Removes the first child until there are none left. Each removal takes the node out of
          // the graph, so the loop ends. The locks held here are re-entered by removeTopLevelNode.
          while(true){
            ManagedObjectNode tlNode;
            tlNode = (ManagedObjectNode)myMOGraph.getFirstChild();
            if(tlNode == null)
            {
              break;
            } // end of if
            
            removeTopLevelNode(tlNode);
          } // end of while
        } // end of synchronized
      } // end of synchronized
    } // end of if
  }

  public void traverseManagedObjects(ManagedObjectVisitor visitor, Object obj) {
    ManagedObjectCollectionDef collection;
    for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
      collection =
          (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
      collection.traverseManagedObjects(visitor, obj);
    }
  }

  private void createAndDisplayAboutBox() {
    Component rFrame;

    rFrame = (JfcFrame)getDialogParent();

    Point loc = rFrame.getLocation();
    Dimension size = rFrame.getSize();

    if (myAboutBox == null) {

      // create the about box
      ImageDef iconImage = T3Cnsl.getIconImage();
      myAboutBox = new AboutBox(
        myT3Console, 
        "weblogic.admin.AboutWebLogic",             
        iconImage);
    }

    Dimension mySize = myAboutBox.getSize();

    // center over the dialog parent, clipped to the screen origin
    Point point =
        new Point(loc.x + (size.width - mySize.width) / 2,
        loc.y + (size.height - mySize.height) / 2);

    if (point.x < 0) {
      point.x = 0;
    }

    if (point.y < 0) {
      point.y = 0;
    }

    myAboutBox.setLocation(point.x, point.y);
    myAboutBox.setVisible(true);
  }

  // Tree model listener interface

  public void treeNodesChanged(TreeModelEvent ev) {
  }

  public void treeNodesInserted(TreeModelEvent ev) {
    TreePath treePath = ev.getTreePath();
    Object[] path = treePath.getPath();
    int[] cinx = ev.getChildIndices();

    ManagedObjectNode node = (ManagedObjectNode) path[path.length - 1];

    // New children become visible only when their parent is both visible and expanded in the
    // selector.
    if (myMOSelector.isVisible(treePath) && myMOSelector.isExpanded(treePath)) {
      for (int tInx = 0; tInx < cinx.length; tInx++) {
        try {
          ((ManagedObjectNode) node.getChild(cinx[tInx]))
          .visibilityChange(true);
        } catch (ObjectNotFoundException oe) {
          oe.printStackTrace();
        }
      }
    }

    // register for connection loss of every remote VM of the new children
    synchronized (myConnections) {
      for (int tInx = 0; tInx < cinx.length; tInx++) {
        try {
          BaseManagedObjectDef u = ((ManagedObjectNode) node.getChild(cinx[tInx])).getManagedObject();

          if (RemoteObjectHelperFactory.instanceOfStub(u)) {
            RemoteObjectHelper roHelper;
            RemoteVM rVM;

            roHelper = RemoteObjectHelperFactory.getRemoteObjectHelper(u);
            try {
              rVM = roHelper.getRemoteVM();
              rVM.addDeathOfPeerListener(this);
            } catch (PeerNotActiveException e) {
              throw new RemoteException("Remote VM not available", e);
            }

            // Each remote VM is registered once in the connection table. The death listener is
            // added for every new child.
            if (myConnections.get(rVM) == null ) {
              myConnections.put(rVM, rVM);
            } 
          }
        } catch (ObjectNotFoundException ee) {
          ee.printStackTrace();
        } catch (RemoteException pe) {
          pe.printStackTrace();
        }
      }
    }
  }

  public void treeNodesRemoved(TreeModelEvent tme) {
    ManagedObjectNode parentNode;
    ManagedObjectNode currentMO;
    ManagedObjectCollectionDef mocd;
    ManagedObjectContainerDef mocBox;
    TreePath treePath = tme.getTreePath();
    Object[] path = treePath.getPath();
    int[] cinx = tme.getChildIndices();

    parentNode = (ManagedObjectNode) path[path.length - 1];

    Object[] children = tme.getChildren();

    // Removing a node also removes its displays from every collection.
    if(children != null)
    {
      for (int tInx = 0; tInx < children.length; tInx++) {
        currentMO = (ManagedObjectNode) children[tInx];

        // remove the display of the node from every collection
        for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
          mocd =
              (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);

          mocBox = mocd.getManagedObjectContainer(currentMO);

          if (mocBox != null) {
            mocd.removeManagedObjectBox(mocBox);
          }
        }
      }
    } // end of if
  }

  public void treeStructureChanged(TreeModelEvent ev) {
    TreePath treePath = ev.getTreePath();
    Object[] path = treePath.getPath();

    if (myMOSelector.isVisible(treePath) && myMOSelector.isExpanded(treePath)) {
      new Exception("NotImplemented").printStackTrace();
      System.exit(1);
    }
  }

  // window listener interface

  public void windowActivated(WindowEvent we) {
    Object window = we.getSource();
  }

  public void windowClosed(WindowEvent we) {
    Object window = we.getSource();
  }

  public void windowClosing(WindowEvent we) {
    Object window = we.getSource();

    // Closing a managed object frame releases its nodes' visibility, stops gathering and drops the
    // frame from the collections. This happens before its transient dialogs are dismissed.
    if (window instanceof ManagedObjectFrame) {
      ManagedObjectFrame mofSource = (ManagedObjectFrame) window;

      displayRemoved(mofSource);
      mofSource.stopGathering();
      myMOCollections.removeElement(mofSource);

      mofSource.setVisible(false);
    } // end of if
    
    removeTransientUIAssociations(window);
  }
  
  public void windowDeactivated(WindowEvent we) {
    Object window = we.getSource();
  }

  public void windowDeiconified(WindowEvent we) {
    Object window = we.getSource();
  }

  public void windowIconified(WindowEvent we) {
    Object window = we.getSource();
  }

  public void windowOpened(WindowEvent we) {
    Object window = we.getSource();
  }
  
  private void removeTransientUIAssociations(Object source) {

    Object[] uiCmps = myTransientUICmps.getAssociations(source);

    if(uiCmps != null)
    {
      // When the key is a component, only the link is dropped. Otherwise each linked component
      // still showing is hidden before it is unlinked.
      if(source instanceof ComponentDef)
      {
        for(int sInx = 0; sInx < uiCmps.length;sInx++)
        {
          // just remove the association, not the component
          myTransientUICmps.removeAssociation(source, uiCmps[sInx]);
        } // end of for
      }
      else
      {
        for(int sInx = 0; sInx < uiCmps.length;sInx++)
        {
          if(uiCmps[sInx] instanceof ComponentDef)
          {
            ComponentDef rDef = (ComponentDef)uiCmps[sInx];

            if(rDef.isShowing() == true)
            {
              rDef.setVisible(false);
            }
          }
          myTransientUICmps.removeAssociation(source, uiCmps[sInx]);
        } // end of for
      } // end of if-else
    } // end of if
  }

  public void addTransientUIAssociation(Object baseComp, Object transientUIComp) {
    myTransientUICmps.addAssociation(baseComp, transientUIComp);
  }

  
  public void shutdown() {
    stopGathering();

    // The flag is set after gathering has stopped. From then on death events are ignored.
    myShutdownInProcess = true;
  }

  // Remember the node of a remote VM that is still alive
  public void addShutdown(ManagedObjectNode node) {
    BaseManagedObjectDef bean = node.getManagedObject();
    if (RemoteObjectHelperFactory.instanceOfStub(bean)) {
      RemoteObjectHelper roHelper;
      roHelper = RemoteObjectHelperFactory.getRemoteObjectHelper(bean);

      RemoteVM remoteVM = roHelper.getRemoteVM();
      // Only live remote VMs are remembered. A handled death event looks up its server node here.
      if (!remoteVM.isDead()) {
        synchronized (myShutdowns) {
          myShutdowns.put(remoteVM, node);
        }
      }
    }
  }

  // Handle DeathOfPeer (i.e. server connection loss) event
  public void handleDeathOfPeer(EventObject event) {
    Object remoteVM = event.getSource();

    // Handles a lost server connection. All graph and display changes run only on the event
    // dispatch thread, and nothing is done once shutdown() has set the shutdown flag. Calls made
    // on another thread are passed to the dispatch thread by the branch below, and only for peers
    // that are still registered.
    if (!myShutdownInProcess // if now shutting down don't do anything
        && SwingUtilities.isEventDispatchThread()) {
      synchronized (myConnections) {
        if (myConnections.get(remoteVM) != null) {
          synchronized (myBadConnections) {
            // a connection recently broken again is ignored
            if (myBadConnections.get(remoteVM) != null) {
              remoteVM = null;
            } else {
              // Taking the peer out of the connection table makes any further death events for the
              // same peer fall into the "already removed" branch below, so each loss is handled
              // only once.
              myConnections.remove(remoteVM);

            }
          }
        }  
        else{
          // if connection registration already removed do nothing
          remoteVM = null;
        }
      }
            
      if(remoteVM != null)
      {
        
        ManagedObjectNode serverNmd;

        synchronized (myShutdowns) {
          serverNmd = (ManagedObjectNode) myShutdowns.get(remoteVM);
        }
        
        // now look for managed objects tied to server
        ManagedObjectNode choosenReconnectNode = null;
        
        Object[] mArgs;
        boolean rFlag;
                
        synchronized (this.getTreeLock()) {
          synchronized (myMOGraph) {
            // first look for a reconnect candidate among the displays
            for (int cInx = 0; cInx < myMOCollections.size()
                && choosenReconnectNode == null; cInx++) {
              ManagedObjectCollectionDef mCollect;
              ManagedObjectNodeEnumeration mosEnum;
              
              mCollect = (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
              mosEnum = mCollect.getManagedObjects();
              
              while (mosEnum.hasMoreElements()) {
                ManagedObjectNode mo;
                BaseManagedObjectDef nMO;
                
                mo = (ManagedObjectNode) mosEnum.nextElement();
                nMO = (BaseManagedObjectDef) mo.getManagedObject(); 
                if(RemoteObjectHelperFactory.instanceOfStub(nMO) == true)
                {
                  RemoteObjectHelper helper;
                  
                  helper = RemoteObjectHelperFactory.getRemoteObjectHelper(nMO);
                  if(helper.residesIn((RemoteVM) remoteVM) == true)
                  {
                    if(mo.getConnectInfo() != null)
                    {
                      // we have a reconnect candidate
                      choosenReconnectNode = mo;
                      break;
                    }
                  }
                }                
              } // end of while
            } //end of for
            
            // reconnect candidates not found yet
            if(choosenReconnectNode == null) {
              
              ManagedObjectNode moNode;
              moNode = (ManagedObjectNode)myMOGraph.getFirstChild();
              
              while (moNode != null) {
                if(RemoteObjectHelperFactory.instanceOfStub(moNode.getManagedObject()) == true)
                {
                  
                  RemoteObjectHelper helper;
                  
                  helper = RemoteObjectHelperFactory.getRemoteObjectHelper(moNode.getManagedObject());
                  if(helper.residesIn((RemoteVM) remoteVM) == true)
                  {
                    if(moNode.getConnectInfo() != null)
                    {
                      // we have a reconnect candidate
                      choosenReconnectNode = moNode;
                      break;
                    }
                  }                
                } // end of if 
                moNode = (ManagedObjectNode)moNode.getNextSibling();
              } // end of while        
            } // end of if
            
            mArgs = new Object[1];
            if (remoteVM instanceof RemoteVM) {
              RemoteVM rVM;
              
              rVM = (RemoteVM) remoteVM;
              
              mArgs[0] = rVM.getHostName()+ ":" + Integer.toString(rVM.getPort());
              
            } else {
              mArgs[0] = "";
            } // end of if-else
            
            if (serverNmd != null) {
              I18nStringDef undef;
              
              if (choosenReconnectNode == null) {
                undef =I18nString.create(ConsoleI18nKey.CONNECTION_LOST,mArgs);
              } else {
                undef = 
                  I18nString.create(ConsoleI18nKey.CONNECTION_LOST_RECONNECTING,mArgs);
              } // end of if-else
              
              logToConsole(undef);
              
            } // end of if
            
            // remove all displays of objects on that server without
            // connect info
            for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
              ManagedObjectCollectionDef mCollect;
              ManagedObjectNodeEnumeration mosEnum;
              
              mCollect = (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
              mosEnum = mCollect.getManagedObjects();
              
              while (mosEnum.hasMoreElements()) {
                ManagedObjectNode mo;
                BaseManagedObjectDef nMO;
                
                mo = (ManagedObjectNode) mosEnum.nextElement();
                nMO = (BaseManagedObjectDef) mo.getManagedObject(); 
                if(RemoteObjectHelperFactory.instanceOfStub(nMO) == true)
                {
                  RemoteObjectHelper helper;
                  
                  helper = RemoteObjectHelperFactory.getRemoteObjectHelper(nMO);
                  if(helper.residesIn((RemoteVM) remoteVM) == true)
                  {
                    if(mo.getConnectInfo() == null)
                    {
                      ManagedObjectContainerDef moBox;
                      
                      moBox = mCollect.getManagedObjectContainer(mo);
                      mCollect.removeManagedObjectBox(moBox);
                    }
                  }
                }                
              } // end of while
            } //end of for
                
            // remove all nodes that can't be reconnected; the walk goes on
            // from the last node that was kept
            ManagedObjectNode moNode;
            // Removes every node on the dead server that has no connect info, in depth-first
            // order. After a removal the walk resumes from the last kept node's next node, not
            // from the removed node, because a removed node's successor links no longer point into
            // the graph. The graph root itself is never removed, so lastKept always has a value.
            ManagedObjectNode lastKept = myMOGraph;
            moNode = myMOGraph;
            
            while (moNode != null) {
              if(RemoteObjectHelperFactory.instanceOfStub(moNode.getManagedObject()) == true
                  && RemoteObjectHelperFactory.getRemoteObjectHelper(moNode.getManagedObject())
                  .residesIn((RemoteVM) remoteVM) == true
                  && moNode.getConnectInfo() == null)
              {
                ManagedObjectNode parent = (ManagedObjectNode) moNode.getParent();
                if (parent != null) {
                  try {
                    parent.removeNode(moNode, false);
                  } catch (ObjectNotFoundException ex) {
                  }
                }
                
                removeTransientUIAssociations(moNode);                    
              } else {
                lastKept = moNode;
              } // end of if-else
              moNode = (ManagedObjectNode)lastKept.getNextNode();
            } // end of while

            rFlag = true;

            // remove server entry and connection entry
            if(serverNmd != null)
            {
              // if the server node is the reconnect candidate remove it
              if(choosenReconnectNode != null && 
                  serverNmd == choosenReconnectNode)
              {
                removeTopLevelNode(choosenReconnectNode);              
              }
              synchronized (myShutdowns) {
                myShutdowns.remove(remoteVM);
              }

              if(choosenReconnectNode != null)
              {
                removeTransientUIAssociations(choosenReconnectNode);
              } // end of if            
            }

            if (choosenReconnectNode != null) {
              // reconnect every top level node of that server, once per
              // new remote VM
              if(choosenReconnectNode != serverNmd)
              {
                UnsyncHashtable badList = new UnsyncHashtable(5);
                ManagedObjectNode mNode; 
                
                // Reconnects one top level node at a time and then scans again from the first
                // child, because a reconnect can change the sibling list. A node whose new remote
                // VM is already in badList is skipped, so each new VM is reconnected only once.
                // The loop ends when a full scan finds no candidate.
                do {
                  mNode = null;
                  moNode = (ManagedObjectNode) myMOGraph.getFirstChild();

                  while (moNode != null) {
                    if(RemoteObjectHelperFactory.instanceOfStub(moNode.getManagedObject()) == true)
                    {
                      RemoteObjectHelper helper;
                      RemoteVM vm;
                      
                      helper = RemoteObjectHelperFactory.getRemoteObjectHelper(moNode.getManagedObject());
                      vm = helper.getRemoteVM();
                      if(helper.residesIn((RemoteVM) remoteVM) == true)
                      {
                        if(moNode.getConnectInfo() != null
                           && badList.get(vm) == null)
                        {
                          mNode = moNode;
                          break;
                        }
                      }                
                    } // end of if 
                    moNode = (ManagedObjectNode)moNode.getNextSibling();
                  } // end of while
                  
                  if(mNode != null)
                  {
                    BaseManagedObjectDef nuMO;
                    
                    nuMO = mNode.reconnect();
                    
                    if(RemoteObjectHelperFactory.instanceOfStub(nuMO) == true)
                    {
                      RemoteObjectHelper helper;
                      
                      helper = RemoteObjectHelperFactory.getRemoteObjectHelper(nuMO);
                      if(helper.residesIn((RemoteVM) remoteVM) == true)
                      {
                        RemoteVM vm;
                        
                        vm = helper.getRemoteVM();
                        
                        synchronized (myBadConnections) {
                          // Records the new VM under the dead peer's key. This marks the peer as
                          // recently broken, so a quick second death event is ignored, and it puts
                          // the new VM in badList, which keeps it from being reconnected again in
                          // this loop.
                          myBadConnections.put(remoteVM,vm);
                          badList.put(vm,remoteVM);
                        }
                      }
                    } // end of if                  
                    
                    // A null result means the reconnect failed. rFlag then stays false, which
                    // makes the "no reconnect" message be logged after the locks are released.
                    if(nuMO == null)
                    {
                      // reconnect failed, report it later
                      rFlag = false;
                      
                      for (int cInx = 0; cInx < myMOCollections.size(); cInx++) {
                        ManagedObjectCollectionDef mCollect;
                        mCollect = (ManagedObjectCollectionDef) myMOCollections.elementAt(cInx);
                        ManagedObjectContainerDef moBox;
                        
                        moBox = mCollect.getManagedObjectContainer(moNode);
                        
                        if(moBox != null)
                        {
                          mCollect.removeManagedObjectBox(moBox);
                          ManagedObjectNode parent = (ManagedObjectNode) mNode.getParent();
                          if (parent != null) {
                            try {
                              parent.removeNode(mNode, false);
                            } catch (ObjectNotFoundException ex) {
                            }
                          }                          
                        }
                      } // end of for
                      
                      moNode = (ManagedObjectNode)myMOGraph.getFirstChild();
                      
                      while (moNode != null) {
                        if(moNode == mNode)
                        {
                          ManagedObjectNode parent = (ManagedObjectNode) mNode.getParent();
                          if (parent != null) {
                            try {
                              parent.removeNode(mNode, false);
                            } catch (ObjectNotFoundException ex) {
                            }
                          }
                          break;
                        } // end of if
                        
                        removeTransientUIAssociations(mNode);
                        moNode = (ManagedObjectNode)moNode.getNextSibling();
                      } // end of while
                    }
                    else
                    {
                      
                      Object[] args = new Object[1];
                      
                      RemoteObjectHelper helper;
                      RemoteVM vm;
                      helper = RemoteObjectHelperFactory.getRemoteObjectHelper(mNode.getManagedObject());                 
                      vm = helper.getRemoteVM();
                      args[0] = vm.getHostName()+ ":" + Integer.toString(vm.getPort());
                      
                      mArgs = args;
                      I18nStringDef rdef;
                      
                      rdef = I18nString.create(ConsoleI18nKey.RECONNECT,args);
                      
                      logToConsole(rdef);
                      
                      ManagedObjectContainerDef moBox;
                      
                      moBox = getManagedObjectContainer(mNode);
                      
                      if(moBox != null)
                      {
                        synchronized (this.getTreeLock()) {
                          moBox.rePopulate();
                        }
                      }
                    }
                  }
                } while(mNode != null);
              }
            }
          } // end of synchronized
        } // end of synchronized

        if (rFlag == false) {
          // nothing could be reconnected
          I18nStringDef rdef;
          
          rdef = I18nString.create(ConsoleI18nKey.NO_RECONNECT,mArgs);
          
          logToConsole(rdef);              
        } // end of if

        // When the peer was recorded as broken, an entry is queued to clear it after
        // BROKEN_CONNECTION_DELAY. The wait happens on a dispatcher thread, so the dispatch thread
        // does not sleep.
        synchronized (myBadConnections) {
          if (myBadConnections.get(remoteVM) != null) {
            myWorkDispatcher.submitWork(this, myRemoveBrokenConnectionMethod, remoteVM);
          }
        }
      }
    } else if (SwingUtilities.isEventDispatchThread() == false) {
      // Off the dispatch thread, only peers that are still registered are re-posted, which avoids
      // queueing dispatch-thread work for events that would be ignored anyway.
      synchronized (myConnections) {
        if (myConnections.get(remoteVM) == null) {
          // event ignored
          remoteVM = null;
        }
      }
      if (remoteVM != null) {
        SwingUtilities.invokeLater(new RunnableMethod(this, myHandleDeathOfPeerMethod, event));
      }
    }
  }

  // Forget a broken connection after a delay
  public void removeBrokenConnection(Object rmVm) {
    try {
      // Sleeps for 3 * 60 * 1000 = 180000 ms, that is 3 minutes, before the peer can be handled
      // for a new death event again. An interrupt cuts the wait short, and the entry is still
      // removed.
      Thread.currentThread().sleep(BROKEN_CONNECTION_DELAY);

    } catch (InterruptedException ein) {
    } // end of try-catch

    synchronized (myBadConnections) {
      myBadConnections.remove(rmVm);
    } // end of synchronized
  }

  /**
   * Logs in to a Managed Object. The login parameters are requested from
   * the user.
   *
   * @param inputArgs default values for the login dialog, may be null
   * @return ManagedObjectNode The node of the object found via the login
   * dialog. May return null on error
   */
  ManagedObjectNode connectToMOViaLoginDialog(InputArgs inputArgs) {

    ManagedObjectNode loadedMO = null;

    // The login dialog blocks for user input, so it must not run on the AWT thread.
    if (SwingUtilities.isEventDispatchThread()) {
      throw new weblogic.utils.AssertionError("ConsolePanel.connectToMOViaLoginDialog called in AWT event dispatch thread");
    }

    if (inputArgs == null) {
      inputArgs = new InputArgs();
    }

    Object connInterface = null;

    try {
      ConnectInfo moConnectInfo;
      String[][] VALID_PROTOCOLS2;

      moConnectInfo = new ConnectInfo();

      // IIOP is offered only when the configuration allows it.
      if (myAllowIIOPProp.getValue()) {
        VALID_PROTOCOLS2 = VALID_PROTOCOLS;
      } else {
        VALID_PROTOCOLS2 = VALID_PROTOCOLS_NO_IIOP;
      }

      myLoginBox = new T3GUIClient(getDialogParent(),
        myT3Console.isApplet() ? (Component) (Object) myT3Console : getDialogParent(),
          inputArgs.getURL(), "system", inputArgs.getPassword(),
            inputArgs.getObjectName(), false, VALID_PROTOCOLS2, true,
              moConnectInfo, myAllowObjectLookupProp.getValue());
      myLoginBox.setWorkDispatcher(myWorkDispatcher);

      connInterface = myLoginBox.lookup();

      if (connInterface instanceof JavaRemoteManageable) {
        JavaRemoteManageable jAccessor =
            (JavaRemoteManageable) connInterface;
        connInterface = jAccessor.getManagedObject();
      } // end of if
      
      if (connInterface instanceof BaseManagedObjectDef) {
        ManagedObjectNode node = 
          myMOGraph.findNode((BaseManagedObjectDef) connInterface);

        // A node already in the graph for the same object is reused, and the new connect info is
        // dropped.
        if (node == null) {
          loadedMO = new ManagedObjectNode(
            (BaseManagedObjectDef) connInterface, moConnectInfo);
        } else {
          loadedMO = node;
        }
      } // end of if

    } catch (Exception exp) {
      exp.printStackTrace();
    }

    return loadedMO;
  }

  /**
   * Logs in to a Managed Object with the supplied parameters, if a
   * password is supplied.
   *
   * @param inputArgs the login parameters
   * @return ManagedObjectNode The node of the object found. May return null on error
   */
  ManagedObjectNode connectToMO(InputArgs inputArgs) {
    ManagedObjectNode loadedMO = null;
    Object connInterface = null;

    // Without a password no lookup is attempted, and the result is null.
    if (inputArgs.getPassword() != null) {
      try {
        ConnectInfo moConnectInfo;

        moConnectInfo = new ConnectInfo();

        myLoginBox = new T3GUIClient(getDialogParent(),
          myT3Console.isApplet() ? (Component) (Object) myT3Console : getDialogParent(),
            inputArgs.getURL(), "system", inputArgs.getPassword(),
              inputArgs.getObjectName(), false, VALID_PROTOCOLS, false,
                moConnectInfo, myAllowObjectLookupProp.getValue());

        myLoginBox.setWorkDispatcher(myWorkDispatcher);

        connInterface = myLoginBox.lookupWithCurrentValues();

        if (connInterface instanceof JavaRemoteManageable) {
          JavaRemoteManageable jAccessor =
              (JavaRemoteManageable) connInterface;

          connInterface = jAccessor.getManagedObject();
        } // end of if

        if (connInterface instanceof BaseManagedObjectDef) {
          ManagedObjectNode node = 
            myMOGraph.findNode((BaseManagedObjectDef) connInterface);
          
          if (node == null) {
            loadedMO = new ManagedObjectNode(
              (BaseManagedObjectDef) connInterface, moConnectInfo);
          } else {
            loadedMO = node;
          }
        } // end of if

      } catch (Exception exp) {
        exp.printStackTrace();
      }
    }

    return loadedMO;
  }

  public void startServer() {
    if (SwingUtilities.isEventDispatchThread()) {
      System.err.println(
        "  ConsolePanel.startServer should not be running in the awt event dispatch thread, but is.");
    }

    myServerStarter.startServer();
  }

  public void configureNewServer() {
    if (SwingUtilities.isEventDispatchThread()) {
      System.err.println(
        "  ConsolePanel.configureNewServer should not be running in the awt event dispatch thread, but is.");
    }

    BaseManagedObjectDef def = new ServerConfigurer(this).getMO();
    if (def != null) {
      expandObject(def);
    }
  }

  /**
   * Shows a login dialog and displays the managed object it returns.
   *
   * @param inputArgs used to fill in default values on the login dialog.
   */
  public void connectToMOViaDialogAndDisplay(Object inputArgs) {
    ManagedObjectNode loadedMO = connectToMOViaLoginDialog((InputArgs) inputArgs);

    if (loadedMO != null) {
      // The node is added to the tree through the dispatcher, so this thread returns as soon as
      // the dialog is done.
      myWorkDispatcher.submitWork(this, myAddTopNodeMethod, loadedMO);
    } // end of if
  }

  public void addTopNode(ManagedObjectNode node) {
    // The node is added only when it is missing. The display is opened only when no display for it
    // already exists.
    if (myMOGraph.findNode(node.getManagedObject()) == null) {
      addTopLevelNode(node);
    }
    if (!setUserFocus(node)) {
      addTopLevelDisplay(node);
    } // end of if 
  }

  // ----- Console I18nText display

  public void logToConsole(Object displayObject) {
    if (myMO != null) {
      myMO.logToConsole(displayObject);
    } // end of if   
  }

  public ImageDef createImage(Class rClass, 
                              String name, 
                              I18nStringDef failMessage) {
  
    URL imgURL;
    ImageDef mImg = null;
    boolean complainAboutFail = false;

    imgURL = rClass.getResource(name);

    if(imgURL != null)
    {
      try {
        mImg = JfcImage.createImage(imgURL, failMessage);
      } catch (ImageLoadException iExp) {
        complainAboutFail = true;
      } // end of try-catch
    }
    else
    {
      complainAboutFail = true;
    } // end of if-else

    // If the resource is missing or unreadable, the failure is logged and the default property
    // image is returned. At construction that default may still be null.
    if(complainAboutFail == true)
    {
      Object[] args = {name};

      (new ImageLoadException(UII18nKey.CANNOT_LOAD_IMAGE,args)).printStackTrace();
      logToConsole(I18nString.create(UII18nKey.CANNOT_LOAD_IMAGE,args));
      mImg = getDefaultImage();
    } // end of if

    return mImg;
  }

  // ----- HelpInfoDef stuff
  public HelpSetDef getHelpSet() throws RemoteException {
    if (myHelpSet == null) {
      myHelpSet = new HelpSetImpl(this, HELP_MAP);
    }
    return myHelpSet;
  }

  public String getHelpId(Object rootPath) throws RemoteException {
    String id = getClass().getName();

    // A help id is given only for the panel itself. Any root path gets null.
    if (rootPath != null) {
      id = null;
    }
    return id;
  }

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // A missing class is turned into an Error, so the inline lookup expressions need no checked
      // handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
