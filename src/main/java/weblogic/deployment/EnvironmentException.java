package weblogic.deployment;

import weblogic.utils.NestedException;

/** An env-entry, resource-ref or ejb-ref of a deployment that cannot be put into its java:comp/env. */
public class EnvironmentException extends NestedException {
  public EnvironmentException(String msg) { super(msg); }
  public EnvironmentException(String msg, Throwable nested) { super(msg, nested); }
}
