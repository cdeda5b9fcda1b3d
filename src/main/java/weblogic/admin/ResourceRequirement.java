package weblogic.admin;

import java.util.StringTokenizer;

/** Checks what the console needs from the VM (the Swing version); reports what is missing on System.err. */
public class ResourceRequirement {
  private String swing;

  public void setSwingRequirement(String version) { swing = version; }

  /** True if the requirements are met. */
  public boolean checkRequirements() {
    // With no Swing requirement set, the check always passes.
    if (swing == null) return true;
    Package p = javax.swing.JComponent.class.getPackage();
    String have = p == null ? null : p.getSpecificationVersion();
    if (have == null) have = System.getProperty("java.specification.version"); // Swing ships with the JDK
    if (compare(have, swing) >= 0) return true;
    System.err.println("The console needs Swing " + swing + " or later; this VM has " + have + ".");
    return false;
  }

  /** Compares dotted version numbers part by part. */
  static int compare(String a, String b) {
    // A missing part counts as 0, so "1.2" equals "1.2.0" and is below "1.2.1".
    StringTokenizer x = new StringTokenizer(a, "."), y = new StringTokenizer(b, ".");
    while (x.hasMoreTokens() || y.hasMoreTokens()) {
      int d = num(x) - num(y);
      if (d != 0) return d;
    }
    return 0;
  }

  private static int num(StringTokenizer t) {
    if (!t.hasMoreTokens()) return 0;
    // A part that is not a number counts as 0, so "1.x" compares as "1.0".
    try { return Integer.parseInt(t.nextToken().trim()); } catch (NumberFormatException e) { return 0; }
  }
}
