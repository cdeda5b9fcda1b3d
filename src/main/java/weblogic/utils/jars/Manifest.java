package weblogic.utils.jars;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/** A META-INF/MANIFEST.MF being built: the version header and one section per entry. */
public class Manifest {
  private final Vector entries = new Vector();

  public void addEntry(ManifestEntry e) { entries.addElement(e); }

  public int size() { return entries.size(); }

  public String toString() {
    StringBuffer sb = new StringBuffer("Manifest-Version: 1.0\r\n");
    // The blank line before each section ends the one before it.
    for (int i = 0; i < entries.size(); i++) sb.append("\r\n").append(entries.elementAt(i));
    return sb.toString();
  }

  public void write(OutputStream out) throws IOException {
    // Written as UTF-8.
    out.write(toString().getBytes("UTF-8"));
  }
}
