package weblogic.ejb.common;

import java.util.Date;

/** One deployment of ejb-jar contents in the server, under a name. */
public interface EJBDeployment {
  String getName();
  Object getSource();
  String getSourceInfo();
  boolean isDeployed();
  int getStatus();
  Throwable getError();
  String[] getEJBJndiNames();
  Date getDeployTime();
  /**
   * Whether this deployment can be changed in place; a deployment of type UpdatableDeployment
   * supplies the update call.
   */
  boolean isUpdatable();
  void deploy() throws DeploymentException;
  void undeploy() throws DeploymentException;
}
