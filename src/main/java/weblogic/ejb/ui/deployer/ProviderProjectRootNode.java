package weblogic.ejb.ui.deployer;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.SwingUtilities;

import weblogic.ejb.ui.common.Util;
import weblogic.ejb.ui.jarbuilder.EJBJarSpec;
import weblogic.ejb.ui.jarbuilder.JarEntry;

/**
 * Root of the provider projects: jars built from a set of files. A project is reopened from its
 * file spec (NAME.fs, as ProviderProject.save writes it: jar path, name, one file per line).
 */
public class ProviderProjectRootNode extends AbstractProjectRootNode implements DeployerConstants {

  public ProviderProjectRootNode(DeployerFrame deployerFrame, DeployerTree deployerTree) {
    super(PROVIDER_PROJECT_ROOT_LABEL, deployerFrame, deployerTree);
  }

  /**
   * Only spec files with this extension are reopened by this root.
   */
  boolean manages(File f) { return f.getName().endsWith(ProviderProject.FILE_SPEC_EXT); }

  void loadProject(File f) { startLoaderWorker(f); }

  File getProjectRoot() {
    File root = new File(deployerFrame.getHome(), "provider-projects");
    // The directory is created on every call if it is missing, so callers can write into it at
    // once.
    root.mkdirs();
    return root;
  }

  String getPropertiesFilename() { return "provider.properties"; }

  public void load(Object loaderWorkUnit) {
    // Only a spec File is loaded here; any other unit, such as Properties, is ignored.
    if (!(loaderWorkUnit instanceof File)) return;
    File specFile = (File) loaderWorkUnit;
    Object[] args = { specFile.getName() };
    getWorkerDialog().setTitle(Util.format(PROVIDER_PROJECT_LOADING_MESSAGE, args));
    try {
      // The spec holds the jar path on line one, the project name on line two, then one file per
      // line. Blank lines are skipped.
      BufferedReader in = new BufferedReader(new FileReader(specFile));
      String jarPath, name;
      Collection files = new ArrayList();
      try {
        jarPath = in.readLine();
        name = in.readLine();
        if (jarPath == null || name == null) throw new IOException("Incomplete file spec " + specFile);
        for (String l = in.readLine(); l != null; l = in.readLine()) if (l.length() > 0) files.add(new File(l));
      } finally {
        in.close();
      }
      // A name already taken by an open project is replaced by a unique one.
      name = getUniqueProjectName(name);
      EJBJarSpec spec = new EJBJarSpec(new JarEntry(name, jarPath, name, null, null, null));
      ProviderProject project = new ProviderProject(deployerFrame, name, spec, false);
      final ProviderProjectNode node = new ProviderProjectNode(deployerFrame, project, deployerTree);
      // the node must be in the tree before the files load: resolving homes asks it
      SwingUtilities.invokeAndWait(new Runnable() { public void run() { addProjectNode(node); } });
      project.newFileSet(files);
      // Loading the files leaves the project counted as unmodified.
      project.setModified(false);
    } catch (Exception e) {
      reportError(e);
      // The failure message names the spec by its full path, not just the short name used in the
      // title.
      args[0] = specFile.getAbsolutePath();
      appendMessage(Util.format(PROVIDER_PROJECT_LOAD_FAILED_MESSAGE, args));
    }
  }

  public void loadResult(boolean success) {
    // The dialog is hidden whether or not the load succeeded; failures were already reported in
    // load.
    getWorkerDialog().setVisible(false);
  }
}
