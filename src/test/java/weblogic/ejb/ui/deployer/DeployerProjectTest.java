package weblogic.ejb.ui.deployer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;

public class DeployerProjectTest {
  private static final String EJB_JAR =
    "<?xml version=\"1.0\"?>\n<ejb-jar><display-name>Old</display-name><enterprise-beans><session>"
    + "<ejb-name>Teller</ejb-name><home>bank.TellerHome</home><remote>bank.Teller</remote>"
    + "<ejb-class>bank.TellerBean</ejb-class><session-type>Stateless</session-type>"
    + "<transaction-type>Container</transaction-type></session></enterprise-beans></ejb-jar>\n";

  /** Opens a jar as a project, edits its descriptor, saves it back; the jar keeps its files and gets the edit. */
  @Test
  public void openEditSaveJar() throws Exception {
    File dir = Files.createTempDirectory("deployer").toFile();
    // Set before the DeployerProject is built, so its home resolves inside the temp directory.
    System.setProperty("weblogic.ejb.deployer.home", new File(dir, "home").getPath());
    File jar = new File(dir, "bank.jar");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
    out.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
    out.write("Manifest-Version: 1.0\r\n".getBytes("UTF-8"));
    out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
    out.write(EJB_JAR.getBytes("UTF-8"));
    out.putNextEntry(new ZipEntry("bank/readme.txt"));
    out.write("kept".getBytes("UTF-8"));
    out.close();

    // The jar is read once into a deployment unit; the project unpacks the jar's files into
    // getDestDir, as the next assertion checks.
    DeployerProject p = new DeployerProject(null, "bank", new DeploymentUnitAdapter(DeployerProject.readDeploymentUnit(jar)));
    assertTrue(new File(p.getDestDir(), "bank/readme.txt").exists());
    assertEquals(1, p.getDeploymentUnitAdapter().getAllBeanDescriptorAdapters().size());
    p.getDeploymentUnit().setDisplayName("New");
    // The descriptor edit does not set the flag here, so it is set by hand; after save, both it
    // and hasSourceChanged must read false.
    p.setModified(true);
    p.save();
    assertFalse(p.isModified());
    assertFalse(p.hasSourceChanged());

    DeploymentUnit back = DeployerProject.readDeploymentUnit(jar);
    assertEquals("New", back.getDisplayName());
    assertEquals("bank.TellerBean", back.getBeanDescriptor("Teller").getBeanClassName());
    ZipFile z = new ZipFile(jar);
    assertTrue(z.getEntry("bank/readme.txt") != null);
    z.close();
    p.close();
    // close empties the unpacked directory but keeps it, because list() on a missing directory
    // returns null.
    assertEquals(0, p.getDestDir().list().length);
  }
}
