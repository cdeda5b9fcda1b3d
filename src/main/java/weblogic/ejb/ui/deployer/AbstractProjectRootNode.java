/*
 * Serves as the abstract tree root that owns a deployer's project nodes, showing them in a
 * JarTable inside a scroll pane. Subclasses decide which files they manage, where the project root
 * and properties file live, and how loading works. They may also override the hooks
 * revertProjectNode, storeProject and testSaveModifiedProjectNode. Most dialogs, messages, loading
 * and property I/O are delegated to the DeployerFrame. The class also checks name uniqueness, asks
 * to save modified projects before closing, and writes the project list back to a properties file.
 * The first constructor looks up two reflective Method handles on ProviderProjectRootNode and
 * stores them in static fields shared by all instances.
 */
package weblogic.ejb.ui.deployer;

import java.awt.FileDialog;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.swing.SwingUtilities;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.ui.common.BasicTreeNode;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.DeployerTreeNode;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;
import weblogic.ejb.ui.common.LeanScrollPane;
import weblogic.ejb.ui.common.Util;

public abstract class
  AbstractProjectRootNode
  extends   DeployerTreeNode
  implements ProjectLoader
{

  private static final boolean debug
    = DebugManager.get( "AbstractProjectRootNode.debug" );

  /**
   * Set by the first constructor to run, and left null if the lookup fails.
   */
  protected static Method myAnnounceStatusMethod = null;
  protected static Method mySetWorkerTitleMethod = null;


//-- Member Data --------------------------------------------------------------
  
  protected DeployerFrame deployerFrame;
  protected DeployerTree  deployerTree;
  protected JarTable      jarTable;


//-- Constructor --------------------------------------------------------------
  
  public 
  AbstractProjectRootNode(
    String          root,
    DeployerFrame   deployerFrame,
    DeployerTree    deployerTree
  ){
    super( root, deployerFrame, deployerTree );
    // Because the check is on myAnnounceStatusMethod, a failed lookup is retried by the next
    // constructor. A missing class becomes a NoClassDefFoundError from classForName and aborts
    // construction, while a missing method only prints a stack trace.
    if ( myAnnounceStatusMethod == null ) {
      try {
        Class[] argType = new Class[] { 
          ( stringClass != null ) ? stringClass 
            : ( stringClass = classForName( "java.lang.String" ) )
        };
        myAnnounceStatusMethod = ( ( providerProjectRootNodeClass != null ) 
          ? providerProjectRootNodeClass 
          : ( providerProjectRootNodeClass = classForName( 
            "weblogic.ejb.ui.deployer.ProviderProjectRootNode" 
          ) ) )
        .getMethod( "announceStatus", argType );
        mySetWorkerTitleMethod = ( ( providerProjectRootNodeClass != null ) 
          ? providerProjectRootNodeClass 
          : ( providerProjectRootNodeClass = classForName( 
            "weblogic.ejb.ui.deployer.ProviderProjectRootNode" 
          ) ) )
        .getMethod( "setWorkerTitle", argType );
      }
      catch ( NoSuchMethodException nsme ) {
        // If something goes wrong here, we want to know....
        nsme.printStackTrace();
      }
      catch ( SecurityException se ) {
        // If something goes wrong here, we want to know....
        se.printStackTrace();
      }
    }
    this.deployerFrame = deployerFrame;
    this.deployerTree  = deployerTree;
    // The jar table receives this node and becomes, inside a scroll pane, the component this node
    // displays.
    this.jarTable      = new JarTable( deployerFrame, deployerTree, this );
    setComponent( new LeanScrollPane( jarTable ) );
  }


//-- Abstract Methods ---------------------------------------------------------

  abstract boolean manages( File f );
  abstract void loadProject( File f );
  abstract File getProjectRoot();
  abstract String getPropertiesFilename();


//-- Instance Methods ---------------------------------------------------------
  
  File 
  getPropertiesFile() {
    File root = getProjectRoot();
    // Creates the project root if it is absent, so the properties file can be written later; the
    // mkdirs result is not checked.
    root.mkdirs();
    return new File( root, getPropertiesFilename() );
  }

  void
  addProjectNode( AbstractProjectNode p ) {
    jarTable.addChild( p );
    deployerTree.openNode( p );
  }

  void
  addProjectNodeLater( final AbstractProjectNode apn ) {
    // Runs on the Swing event thread, so worker threads can call it; the node is selected only
    // after it has been added and opened.
    SwingUtilities.invokeLater(
      new Runnable() {
        public void
        run() {
          addProjectNode( apn );
          deployerTree.selectNode( apn );
        }
      }
    );
  }

  void
  removeProjectNode( AbstractProjectNode p ) {
    jarTable.removeChild( p );
  }

  WorkerDialog 
  getWorkerDialog() {
    return deployerFrame.getWorkerDialog();
  }

  WorkerDialog 
  getWorkerDialog( Worker worker ){    
    return deployerFrame.getWorkerDialog( worker );
  }

  void 
  appendMessage( String s ) {
    deployerFrame.appendMessage( s );
  }

  public void 
  announceStatus( String s ) {
    deployerFrame.announceStatus( s );
  }

  public void 
  reportError( Throwable t ) {
    deployerFrame.reportError( t );
  }

  DeploymentUnit 
  loadDeploymentUnit( File f ) {
    return deployerFrame.loadDeploymentUnit( f );
  }

  AbstractProjectNode
  getSelectedProjectNode() {
    return deployerFrame.getSelectedProjectNode();
  }

  int 
  getProjectNodeCount() {
    return super.getChildCount();
  }

  AbstractProjectNode 
  getProjectNodeAt( int i ){
    // The cast assumes every child of this node is an AbstractProjectNode.
    return (AbstractProjectNode) getChildAt( i );
  }

  AbstractProject 
  getProjectAt( int i ){
    return getProjectNodeAt( i ).getProject();
  }

  int
  getProjectNodeIndex( AbstractProjectNode pn ){
    return super.getIndex( pn );
  }

  boolean
  isProjectNameUnique( String name ) {
    return isProjectNameUnique( null, name );
  }

  /**
   * apn is skipped so a node can keep its own name; passing null skips no node. Names are compared
   * case-sensitively.
   */
  boolean
  isProjectNameUnique( AbstractProjectNode apn, String name ) {
    for ( int i = 0, count = getProjectNodeCount(); i < count; i++ ) {
      AbstractProjectNode node =  getProjectNodeAt( i );
      if ( ( node != apn )
           && ( node.getProject().getName().equals( name ) ) ) {
        return false;
      }
    }
    return true;
  }

  String
  getUniqueProjectName( String name ) {
    return getUniqueProjectName( null, name );
  }
  
  /**
   * Example: if "ejb" is taken, the prefix becomes "ejb-" and suffixes 1, 2, … are tried until one
   * is free, such as "ejb-1". Text after the last hyphen is dropped even when it is not a number,
   * so "my-bean" yields "my-1". Inside the loop apn is no longer excluded.
   */
  String
  getUniqueProjectName( AbstractProjectNode apn, String name ) {
    if ( isProjectNameUnique( apn, name ) )
      return name;
    int suffix = 0;
    String outname = null;
    int position = name.lastIndexOf( '-' );
    if ( position != -1 ) {
      name = name.substring( 0, position + 1 );
    } else {
      name = ( new StringBuffer( name ).append( '-' ) ).toString();
    }
    while ( !isProjectNameUnique( outname =
      ( new StringBuffer( name ).append( ++suffix ) ).toString() ) ) {
    }
    return outname;
  }
  
  // -- For subclasses to override.  --
  
  void 
  revertProjectNode( AbstractProjectNode node ) {
  }
  
  void 
  closeProjectNode( AbstractProjectNode node ) {
    if ( canCloseProjectNode( node ) ) {
      // The index is captured before removal so selection can move to the previous sibling, or to
      // this root when the closed node was first.
      int projectNodeIndex = getProjectNodeIndex( node );
      AbstractProject project = node.getProject();
      String projectName = project.getJarFile().getAbsolutePath();
      // A failure to close is reported, but the node is still removed and the project still goes
      // onto the recent list.
      try {
        project.close();
      } catch ( IOException ioe ) {
        reportError( ioe );
        appendMessage( "Error closing project." );
      }
      this.removeProjectNode( node );
      deployerFrame.pushRecentProject( projectName );
      final DeployerTreeNode newNode =
        ( projectNodeIndex > 0 ) 
          ? getProjectNodeAt( projectNodeIndex - 1 )
          : this;
      deployerTree.selectNode( (BasicTreeNode)newNode );
    }
  }

  void 
  closeProjectNodes() {
    for ( int i = 0; i < getProjectNodeCount(); i++ ) {
      closeProjectNode( getProjectNodeAt( i ) );
    }
  }

  boolean  
  canCloseProjectNode( AbstractProjectNode node ) {
    if ( debug )
      System.err.println( "AbstractProjectRootNode.canCloseProjectNode" );
    AbstractProject project = node.getProject();
    if ( project.isModified() ) {
      String question
        = ( new StringBuffer( "'" )
            .append( project.getName() )
            .append( "' has been modified.\n\n" )
            .append( "Would you like to save the changes?" )
            .toString() );
      // 0 means save then close, 2 means cancel and keep the node, and any other answer closes
      // without saving. A failed save returns false so the node stays open.
      switch ( Util.confirmWithCancel(
                  deployerFrame,
                  DeployerConstants.FULL_DEPLOYER_TITLE,
                  question ) ) {
        case 0: // yes
          if ( testSaveModifiedProjectNode( node ) ) {
            try {
              saveProjectNode( node );
            }
            catch ( IOException ioe ) {
              reportError( ioe );
              appendMessage( "Unable to save." );
              return false;
            }
          }
          break;
        case 2: // cancel
          return false;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Returns the dialog's answer, or 0 when the project is unmodified. A failed save is reported
   * but does not change the returned answer.
   */
  int
  testSaveProjectNode( AbstractProjectNode node ) {
    if ( debug )
      System.err.println( "AbstractProjectRootNode.testSaveProjectNode" );
    AbstractProject project = node.getProject();
    if ( project.isModified() ) {
      String question
        = ( new StringBuffer( "'" )
            .append( project.getName() )
            .append( "' has been modified.\n\n" )
            .append( "Would you like to save the changes?" )
            .toString() );
      int retval =
        Util.confirmWithCancel(
          deployerFrame,
          DeployerConstants.FULL_DEPLOYER_TITLE,
          question );
      switch ( retval ) {
        case 0: // yes
          if ( testSaveModifiedProjectNode( node ) ) {
            try {
              saveProjectNode( node );
            }
            catch ( IOException ioe ) {
              reportError( ioe );
              appendMessage( "Unable to save." );
            }
          }
          break;
        default:
          break;
      }
      return retval;
    }
    return 0;
  }

  void
  saveProjectNode( AbstractProjectNode apn )
    throws IOException
  {
    apn.getProject().save();
    // Refreshes the node after saving so its display reflects the saved project.
    apn.update();
  }

  void
  saveProjectNodeAs( AbstractProjectNode apn )
    throws IOException
  {
    AbstractProject project = apn.getProject();
    FileChooser fileChooser
    = new FileChooser(
      deployerFrame, "Save as...", FileDialog.SAVE );
    File currentFile = project.getJarFile();
    fileChooser.setDirectory( currentFile.getParent() );
    fileChooser.setFile( currentFile.getName() );
    fileChooser.show();
    File newFile = fileChooser.getRealFile();
    // A null file means the dialog was cancelled, and the project is left unchanged.
    if ( newFile == null )
      return;
    DeploymentUnitAdapter dua = project.getDeploymentUnitAdapter();
    // The jar path is set on the adapter before the project name is derived from that adapter, and
    // the name is made unique among the other nodes.
    dua.setJarFileName( newFile.getAbsolutePath() );
    String projectName
      = getUniqueProjectName( apn, Util.getDeploymentUnitName( dua ) );
    project.setName( projectName );
    project.setJarFile( newFile );
    project.save();
    apn.update();
  }

  boolean  
  testSaveProjectNodes() {
    for ( int i = 0, count = getProjectNodeCount(); i < count; i++ ) {
      // 2 means the user cancelled
      if ( testSaveProjectNode( getProjectNodeAt( i ) ) == 2 ) {
        return false;
      }
    }
    return true;
  }

  /**
   * Default hook that allows every save; subclasses may veto.
   */
  boolean
  testSaveModifiedProjectNode( AbstractProjectNode node ) {
    return true;
  }

  void
  storeProjects() {
    // Existing properties are loaded first so entries this class does not write are kept. Each
    // node then writes through storeProject (a no-op here), and the whole set is saved back.
    File file = getPropertiesFile();
    Properties props
      = deployerFrame.loadProperties( file );
    for(
      int i = 0, end = getProjectNodeCount(); i < end; i++
    ){
      AbstractProjectNode pn = getProjectNodeAt( i );
      storeProject( pn, props );
    }
    deployerFrame.saveProperties( file, props );
  }

  void
  storeProject( AbstractProjectNode pn, Properties props ){
  }
  
  public void
  setWorkerTitle( String title ){
    getWorkerDialog().setTitle( title );
  }
  
//-- ProjectLoader Interface (must implement)

  protected Worker getLoaderWorker(Object loaderWorkUnit) {
    // Reuses the frame's single loader worker, giving it a work unit that pairs this loader with
    // the caller's object; load and loadResult are the subclass side of that exchange.
    ProjectLoaderWorker loaderWorker = deployerFrame.getProjectLoaderWorker();
    loaderWorker.setWorkUnit(new WorkUnit(this, loaderWorkUnit));
    return loaderWorker;
  }
  
  protected void 
  startLoaderWorker( File f ) {
    deployerFrame.startWorkerDialog(
      getLoaderWorker( f ), false
    );
  }
  
  public abstract void load( Object loaderWorkUnit );
  public abstract void loadResult( boolean success );

  /**
   * Caches for the Class lookups made in the constructor, filled on first use.
   */
  static Class stringClass;
  static Class providerProjectRootNodeClass;
  
  /**
   * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers need
   * no catch for it.
   */
  static Class classForName( String s ) {
    Class aclass = null;
    try {
      aclass = Class.forName( s );
    }
    catch ( ClassNotFoundException cnfe ) {
      throw new NoClassDefFoundError( cnfe.getMessage() );
    }
    return aclass;
  }


}
