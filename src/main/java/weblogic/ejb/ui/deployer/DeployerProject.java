package weblogic.ejb.ui.deployer;

import java.io.File;
import java.io.IOException;

import weblogic.ejb.deployment.dd.DescriptorLoader;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;
import weblogic.ejb.ui.common.Util;
import weblogic.utils.classloaders.ClasspathClassLoader;

/**
 * A jar opened for deployment: its files are unpacked into the work area, where the bean classes
 * are loaded from, and saving packs them back with the edited descriptors.
 */
public class DeployerProject extends AbstractEJBJarProject {

  /**
   * Opening a project discards whatever an earlier project left in the work area and refills it
   * from the jar.
   */
  public DeployerProject(DeployerFrame deployerFrame, String name, DeploymentUnitAdapter jarInfo) {
    super(deployerFrame, name, jarInfo);
    File jar = getJarFile();
    try {
      // Clearing first keeps files from a previous jar from mixing with this one's. A missing or
      // null jar leaves the work area empty.
      Util.recursiveClear(destDir);
      if (jar != null && jar.exists()) new weblogic.utils.jars.JarFile(jar).extract(destDir.getPath());
    } catch (IOException e) {
      throw new weblogic.utils.NestedRuntimeException("Unable to unpack " + jar, e);
    }
    // The loader must be set after the extraction, because it loads the bean classes from the
    // unpacked files.
    getDeploymentUnit().setClassLoader(new ClasspathClassLoader(destDir.getPath()));
    stampSource();
  }

  /** Reads an EJB jar's descriptors; the unit's jar file name is the jar's absolute path. */
  public static DeploymentUnit readDeploymentUnit(File jar) throws Exception {
    // The jar is closed in the finally block even when reading its descriptors fails.
    weblogic.utils.jar.JarFile jf = new weblogic.utils.jar.JarFile(jar);
    try {
      DeploymentUnit du = new DescriptorLoader(jf).createDeploymentUnit();
      du.setJarFileName(jar.getAbsolutePath());
      return du;
    } finally {
      jf.close();
    }
  }

  public String getProjectRootName() { return DeployerProjectRootNode.PROJECT_ROOT_FILENAME; }

  public DeploymentUnit getDeploymentUnit() { return getDeploymentUnitAdapter().getDeploymentUnit(); }

  /** A jar changed outside the deployer may only be changed here once the user has agreed. */
  public boolean testCanModify() {
    // Without a frame there is nobody to ask, so the change is allowed.
    if (!hasSourceChanged() || deployerFrame == null) return true;
    return deployerFrame.getDeployerProjectRootNode().handleExternalSourceChange(this);
  }
}
