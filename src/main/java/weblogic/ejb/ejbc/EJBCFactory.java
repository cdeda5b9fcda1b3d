package weblogic.ejb.ejbc;

import weblogic.utils.Getopt2;

/** Makes the EJB compiler for weblogic.ejbc's parsed options. */
public final class EJBCFactory {
  private EJBCFactory() {}

  public static EJBC createEJBC(Getopt2 opts) {
    // Each call makes a new compiler around the same opts object, which compileEJB later changes
    // by setting its classpath.
    return new EJBCompiler(opts);
  }
}
