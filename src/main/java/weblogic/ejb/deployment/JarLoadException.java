package weblogic.ejb.deployment;

import weblogic.utils.NestedException;

/** An ejb-jar that could not be opened or read (the detail of the DeploymentException reporting it). */
public class JarLoadException extends NestedException {
  public JarLoadException() { super("Could not load the jar"); }
  /**
   * Both constructors give the same message; only this one keeps a nested cause.
   */
  public JarLoadException(Throwable nested) { super("Could not load the jar", nested); }
}
