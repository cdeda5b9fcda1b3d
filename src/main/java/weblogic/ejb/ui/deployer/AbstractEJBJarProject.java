package weblogic.ejb.ui.deployer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import weblogic.ejb.deployment.dd.DescriptorWriter;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;
import weblogic.ejb.ui.common.Util;
import weblogic.utils.jars.JarFile;
import weblogic.utils.jars.Manifest;

/**
 * A project whose work area is an EJB jar's contents: save writes the deployment unit's
 * descriptors (META-INF/ejb-jar.xml, weblogic-ejb-jar.xml) and manifest into the work area and
 * packs it into the jar file; close empties the work area. The jar's time stamp is remembered,
 * so a jar changed by someone else is noticed (hasSourceChanged) unless told to ignore that.
 */
public abstract class AbstractEJBJarProject extends AbstractProject {
  private long sourceStamp;
  private boolean ignoringSourceChanges;

  protected AbstractEJBJarProject(DeployerFrame deployerFrame, String name, DeploymentUnitAdapter dua) {
    super(deployerFrame, name, dua);
  }

  /** Remembers the jar's current time stamp as the one this project knows. */
  protected void stampSource() {
    File f = getJarFile();
    // 0 when there is no jar, so any jar that appears later differs from the stamp.
    sourceStamp = f == null ? 0 : f.lastModified();
  }

  public boolean hasSourceChanged() {
    File f = getJarFile();
    // A missing jar never counts as changed; only an existing jar with a different time stamp
    // does.
    return !ignoringSourceChanges && f != null && f.exists() && f.lastModified() != sourceStamp;
  }

  public void setIgnoringSourceChanges(boolean ignore) { ignoringSourceChanges = ignore; }

  /** The manifest to write; null keeps the work area's own META-INF/MANIFEST.MF. */
  protected Manifest getManifest() throws IOException { return null; }

  public void save() throws IOException {
    File jar = getJarFile();
    if (jar == null) throw new IOException("Project " + getName() + " has no jar file");
    File metaInf = new File(destDir, "META-INF");
    // The descriptors go into the work area before packing, so the new jar carries them.
    metaInf.mkdirs();
    DescriptorWriter dw = new DescriptorWriter(getDeploymentUnitAdapter().getDeploymentUnit());
    Writer w = new BufferedWriter(new FileWriter(new File(metaInf, "ejb-jar.xml")));
    try {
      dw.ejbJarToXML(w);
    } finally {
      w.close();
    }
    w = new BufferedWriter(new FileWriter(new File(metaInf, "weblogic-ejb-jar.xml")));
    try {
      dw.wlEjbJarToXML(w);
    } finally {
      w.close();
    }
    Manifest m = getManifest();
    if (m != null) {
      // Only a non-null manifest is written; otherwise whatever META-INF/MANIFEST.MF the work area
      // holds is packed as is.
      OutputStream out = new FileOutputStream(new File(metaInf, "MANIFEST.MF"));
      try {
        m.write(out);
      } finally {
        out.close();
      }
    }
    // packed beside the jar first, so a failure leaves the old jar whole
    File parent = jar.getAbsoluteFile().getParentFile();
    if (parent != null) parent.mkdirs();
    // Example: "Beans.jar" is packed to "Beans.jar.tmp" in the same directory and then renamed.
    File tmp = new File(parent, jar.getName() + ".tmp");
    JarFile.create(destDir, tmp, false);
    if (jar.exists() && !jar.delete()) {
      // The temporary jar is removed, so a failed replacement leaves only the old jar.
      tmp.delete();
      throw new IOException("Unable to replace " + jar.getPath());
    }
    if (!tmp.renameTo(jar)) throw new IOException("Unable to write " + jar.getPath());
    // Restamped after the rename, so this save is not taken for someone else's change.
    stampSource();
    setModified(false);
  }

  public void close() throws IOException {
    // Closing only empties the work area; the saved jar is not touched.
    remove();
  }

  /** Deletes the work area's files. */
  public void remove() throws IOException {
    Util.recursiveClear(destDir);
  }
}
