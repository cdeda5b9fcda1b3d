package weblogic.admin;

/** A Java VM the console is known to run on: vendor, version and (optionally) JIT compiler and its version. */
public class JDKVersion {
  private final String vendor, version, compiler, compilerVersion;

  public JDKVersion(String vendor, String version) { this(vendor, version, null, null); }

  public JDKVersion(String vendor, String version, String compiler, String compilerVersion) {
    this.vendor = vendor;
    this.version = version;
    this.compiler = compiler;
    this.compilerVersion = compilerVersion;
  }

  public String toString() {
    // Null compiler parts are left out; vendor "V" and version "v" with no compiler give "V v".
    return vendor + " " + version + (compiler == null ? "" : " " + compiler) + (compilerVersion == null ? "" : " " + compilerVersion);
  }
}
