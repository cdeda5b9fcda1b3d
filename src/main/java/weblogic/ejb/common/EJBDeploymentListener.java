package weblogic.ejb.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** Told by the EJBManager when a deployment is added, deployed or undeployed. */
public interface EJBDeploymentListener extends Remote {
  void notifyAdd(EJBDeployment deployment) throws RemoteException;
  void notifyDeployed(EJBDeployment deployment) throws RemoteException;
  void notifyUndeployed(EJBDeployment deployment) throws RemoteException;
}
