package weblogic.ejb.internal;

import weblogic.ejb.common.DeploymentException;

/** Thrown to callers of a home or EJBObject whose bean has been undeployed or redeployed since they got it. */
public class RedeploymentException extends DeploymentException {
  /**
   * It carries only a message, with no nested exception.
   */
  public RedeploymentException(String msg) { super(msg); }
}
