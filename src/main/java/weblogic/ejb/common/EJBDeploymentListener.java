package weblogic.ejb.common;

import java.rmi.Remote;

/**
 * Told by the EJBManager when a deployment is added, deployed or undeployed. The manager tells
 * each listener in turn without handling failures, so these declare no checked exception: a remote
 * listener's stub reports a failed call as weblogic.rmi.extensions.RemoteRuntimeException.
 */
public interface EJBDeploymentListener extends Remote {
  /**
   * These may not throw checked exceptions, so a listener can report a failure only with an
   * unchecked one.
   */
  void notifyAdd(EJBDeployment deployment);
  void notifyDeployed(EJBDeployment deployment);
  void notifyUndeployed(EJBDeployment deployment);
}
