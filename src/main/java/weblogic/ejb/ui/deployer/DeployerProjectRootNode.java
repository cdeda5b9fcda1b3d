/*
 * Maintains the deployer tree's root node, whose children are project nodes that each wrap a
 * loaded EJB jar. loadProject hands a jar to an inherited loader worker, and load(Object) sends a
 * File or a Properties set to the matching overload. Each successfully loaded DeploymentUnit is
 * wrapped in an adapter, then a DeployerProject, then a DeployerProjectNode, which is added to the
 * tree. storeProjects writes the open jars back as a comma-separated list under one key, and
 * load(Properties) reads that list on the next start. Closing, saving and reverting go through
 * dialogs whenever a project is modified or its source jar has changed on disk.
 */
package weblogic.ejb.ui.deployer;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;
import weblogic.ejb.ui.common.Util;

/**
 * This class represents the root folder in the deployer tree.
 * Its children are the projects in the deployer tree.
 */
public class DeployerProjectRootNode 
extends AbstractProjectRootNode
implements DeployerConstants {
  
    // DEBUGGING
  private static final boolean debug = 
	DebugManager.get("DeployerProjectRootNode.debug");
  
  private static final String NODE_LABEL = DEPLOYER_PROJECT_ROOT_LABEL;
  static final String PROJECT_ROOT_FILENAME = "deployer-projects";
  private static final String PROPERTIES_FILENAME = "deployer.properties";
  /**
   * Properties key shared by storeProjects, which writes the list, and load(Properties), which
   * reads it back.
   */
  private final String JAR_PATHS_KEY = "deployer-project.jar-paths";
  
  public DeployerProjectRootNode(DeployerFrame deployerFrame, 
      DeployerTree deployerTree) {
    
    super(NODE_LABEL, deployerFrame, deployerTree);
  }
  
  public File getProjectRoot() {
    File home = super.deployerFrame.getHome();
    // mkdirs does nothing for directories that already exist, so each call can recreate the
    // folders without disturbing ones already there.
    home.mkdirs();
    
    File rootFolder = new File(home, PROJECT_ROOT_FILENAME);
    rootFolder.mkdirs();
    
    return rootFolder;
  }
  
  public String getPropertiesFilename() {
    return PROPERTIES_FILENAME;
  }
  
  public void loadResult(boolean result) {
    // The worker dialog is hidden whether loading succeeded or not.
    getWorkerDialog().setVisible(false);
  }
  
  String getUniqueProjectName(DeploymentUnitAdapter jarInfo) {
    return getUniqueProjectName(
	Util.getDeploymentUnitName(jarInfo.getDeploymentUnit()));
  }
  
  DeployerProject createDeployerProject(DeploymentUnitAdapter jarInfo) {
    // The project is named after its deployment unit, made unique by the inherited name helper.
    return new DeployerProject( super.deployerFrame, 
	getUniqueProjectName(jarInfo), jarInfo);
  }
    
  public void load(Object toLoad) {
    // Any other type, including null, is silently ignored.
    if (toLoad instanceof File) {
      load( (File) toLoad);
    }
    else if (toLoad instanceof Properties) {
      load( (Properties) toLoad);
    }
  }
  
  public void load(File jarFile) {
    Object[] messageArgs = new Object[1];
    messageArgs[0] = jarFile.getName();
    String txt = Util.format(DEPLOYER_PROJECT_LOADING_MESSAGE, messageArgs);
    // The worker dialog title shows only the jar's short name while it loads.
    getWorkerDialog().setTitle(txt);
    
    DeploymentUnit deploymentUnit = loadDeploymentUnit(jarFile);
    
    if (deploymentUnit != null) {
      DeploymentUnitAdapter jarInfo = new DeploymentUnitAdapter(
	  deploymentUnit);
      
      DeployerProject deployerProject = createDeployerProject(jarInfo);
      
      DeployerProjectNode projectNode = new DeployerProjectNode(
	super.deployerFrame, deployerProject, super.deployerTree);

      addProjectNodeLater(projectNode);
    }
    else { // Loading failed
      // The failure message uses the absolute path rather than the short name, so the user can
      // tell which of several same-named jars failed.
      messageArgs[0] = jarFile.getAbsolutePath();
      txt = Util.format(DEPLOYER_PROJECT_LOAD_FAILED_MESSAGE, messageArgs);
      appendMessage(txt);
    }
  }
  
  protected void startLoaderWorker(Properties projects) {
    super.deployerFrame.startWorkerDialog(getLoaderWorker(projects), false);
  }
  
  public void load(Properties projects) {
    // The jarPaths contains a list of jar files in the users file system.
    String jarPaths = projects.getProperty(JAR_PATHS_KEY);
    
    // A missing key means no projects were stored, and nothing is loaded.
    if (jarPaths != null) {      
      String pathArray[];
      // For example, "a.jar,b.jar" yields two paths, and each one is loaded in turn. A jar that
      // fails to load is reported and skipped without stopping the loop.
      pathArray = Util.splitCompletely(jarPaths, ",");
      
      Object[] messageArgs = new Object[1];
      
      for(int i = 0; i < pathArray.length; i++) {
	String jarPath = pathArray[i];
	File jarFile = new File(jarPath);
	
	messageArgs[0] = jarFile.getName();
	String txt = Util.format(DEPLOYER_PROJECT_LOADING_MESSAGE, messageArgs);
	getWorkerDialog().setTitle(txt);
	
	DeploymentUnit deploymentUnit = loadDeploymentUnit(jarFile);
	
	if (deploymentUnit != null) {
	  DeploymentUnitAdapter du = new DeploymentUnitAdapter(
	      deploymentUnit);
	  
	  DeployerProject dtoolProject = createDeployerProject(du);
	  
	  DeployerProjectNode projectNode = new DeployerProjectNode(
	      super.deployerFrame, dtoolProject, super.deployerTree);
	  
	  addProjectNodeLater(projectNode);
	}
	else { // Loading failed
	  messageArgs[0] = jarFile.getAbsolutePath();
	  txt = Util.format(DEPLOYER_PROJECT_LOAD_FAILED_MESSAGE, messageArgs);
	  appendMessage(txt);
	}
	
      } // End for
    } // End if jarPaths is ! null
  }
  
  boolean canCloseProjectNode(AbstractProjectNode projectNode) {
    DeployerProjectNode deployerProjectNode = (DeployerProjectNode)projectNode;
    AbstractProject project = deployerProjectNode.getDeployerProject();
    
    if (project.isModified()) {
      Object[] messageArgs = new Object[1];
      messageArgs[0] = project.getName();
      String txt = Util.format(DEPLOYER_PROJECT_MODIFIED_MESSAGE, messageArgs);
      
      // Any answer other than the three listed cases falls through and returns true.
      switch (Util.confirmWithCancel(super.deployerFrame, FULL_DEPLOYER_TITLE, txt)) {
	case JOptionPane.YES_OPTION:
	  // If the user declines to overwrite an externally changed jar, the save is skipped, but the
	  // node still closes because the method returns true.
	  if (testSaveModifiedProjectNode(projectNode)) {
	    try {
	      saveProjectNode(deployerProjectNode);
	    } catch (IOException e) {
	      super.deployerFrame.reportError(e);
	      // A failed save keeps the node open so the changes are not lost.
	      return false;
	    }
	  }
	  break;
	  
	case JOptionPane.NO_OPTION:
	  break;
	  
	case JOptionPane.CANCEL_OPTION:
	  return false;
      }
    }
        
    return true;
  }
  
  boolean testSaveModifiedProjectNode(AbstractProjectNode projectNode) {
    DeployerProject deployerProject =
      (DeployerProject)((DeployerProjectNode)projectNode).getDeployerProject();
    
    // Warn the user if the source jar was changed externally
    if (deployerProject.hasSourceChanged()) {
      String txt = null;
      
      Object messageArgs[] = new Object[1];
      messageArgs[0] = deployerProject.getJarFile().getName();
      txt =
	Util.format(DEPLOYER_PROJECT_OVERWRITE_MODIFIED_MESSAGE, messageArgs);
      
      return(Util.confirm(super.deployerFrame, FULL_DEPLOYER_TITLE, txt));
    }
    
    // A jar that has not changed externally needs no confirmation.
    return(true);
  }
  
  boolean handleExternalSourceChange(DeployerProject deployerProject) {
    boolean retVal = true;
    // Default protocol is  putting up 3 button dialog box that
    // expalins the file was externally modified. Provide 3
    // options 1. Yes - continue changing the jar/ignore
    // external mods. 2. No - Leave the file as is,  3. Revert
    // - Undo  all changes since last "save"
    
    //Custom button text
    
    Object[] options = {"Yes", "No","Revert"};
    Object messageArgs[] = new Object[1];
    
    messageArgs[0] = ((AbstractProject)deployerProject).getName();
    String txt = Util.format(DEPLOYER_PROJECT_MODIFIED_QUERY_MESSAGE,
	messageArgs);
    // showOptionDialog returns the index of the chosen button: Yes is 0, No is 1 and Revert is 2.
    // These indexes coincide with YES_OPTION, NO_OPTION and CANCEL_OPTION, which the switch below
    // relies on. Closing the dialog returns -1, which matches no case, so the method returns true.
    int result = JOptionPane.showOptionDialog(
	super.deployerFrame, txt,
	"Warning",JOptionPane.DEFAULT_OPTION,
	JOptionPane.QUESTION_MESSAGE,
	null, options, options[0]);
    
    switch (result) {
      case JOptionPane.YES_OPTION:
	((AbstractEJBJarProject)deployerProject).setIgnoringSourceChanges(true);
	retVal = true;
	break;
	
      case JOptionPane.NO_OPTION:
	retVal = false;
	break;
	
      case JOptionPane.CANCEL_OPTION:
	// revert the EJB package to the original state as
	// available in the JAR File.
	revertProjectNode(super.deployerFrame.getSelectedProjectNode());
	retVal = false;
	break;
    }
    
    return(retVal);
  }
  
  //============================================================================
  
  void revertProjectNode(AbstractProjectNode projectNode) {
    DeployerProjectNode deployerProjectNode = (DeployerProjectNode)projectNode;
    DeployerProject project = deployerProjectNode.getDeployerProject();
    if (deployerProjectNode != null) {
      // The old node is removed first, and then the jar is reloaded from disk, so unsaved changes
      // are discarded.
      removeProjectNode(deployerProjectNode);
    }
    startLoaderWorker(project.getJarFile());
  }
  
  //============================================================================
  
  void storeProjects() {
    File propertiesFile = getPropertiesFile();
    // The existing file is loaded first so that other stored properties survive the rewrite.
    Properties properties = super.deployerFrame.loadProperties(propertiesFile);
    
    // Convert the project nodes into a string of
    // , separated paths
    StringBuffer jarPaths = new StringBuffer();
    
    // The key is removed first so that it is absent when no projects are open.
    properties.remove(JAR_PATHS_KEY);
    
    for(int i = 0; i <  getProjectNodeCount(); i++) {
      DeployerProjectNode projectNode = (DeployerProjectNode) getProjectNodeAt(i);
      DeployerProject project = (DeployerProject) projectNode.getDeployerProject();
      // Each jar path is followed by a comma. With a.jar and b.jar open, this builds
      // "a.jar,b.jar,", which the trim below turns into "a.jar,b.jar".
      jarPaths.append(project.getDeploymentUnit().getJarFileName());
      jarPaths.append(",");
    }
    
    if (jarPaths.length() > 0) {
      // Strip off trailing comma
      jarPaths.setLength(jarPaths.length()-1);
      properties.put(JAR_PATHS_KEY, jarPaths.toString());
    }
    
    super.deployerFrame.saveProperties(propertiesFile, properties);
  }
  
  //============================================================================
  
  boolean manages(File jarFile) {
    
    if (debug) {
      System.err.println("DeployerProjectRootNode.manages");
      System.err.println("  jarFile.absolutePath=" 
		+ jarFile.getAbsolutePath() );
    }
    
    boolean isMine = false;
    String jarFilePath = jarFile.getAbsolutePath();
    
    // Only the suffix is checked, and the check is case-sensitive: "x.JAR" is not claimed.
    if (jarFilePath.endsWith(".jar")) {
      isMine = true;
    }
    
    if (debug) {
      System.err.println("  isMine=" + isMine);
    }
    
    return( isMine );
  }
  
  public void loadProject(File jarFile) {
    if (debug) {
      System.err.println("DeployerProjectRootNode.loadProject");
      System.err.println("  jarFile.absolutePath=" 
		+ jarFile.getAbsolutePath() );
    }
    
    startLoaderWorker( jarFile );
  }

}
