package weblogic.ejb.common;

import java.io.File;
import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;

/** The server's manager of EJB deployments, bound as weblogic.ejb.EJBManager: deploys, updates and undeploys ejb-jars by name. */
public interface EJBManager extends Remote {
  /**
   * The order of declarations here does not fix the remote method indexes; EJBManager_WLSkel lists
   * them. removeListener returns whether the listener was registered.
   */
  boolean removeListener(EJBDeploymentListener listener) throws RemoteException;
  EJBDeploymentInfo[] getDeploymentInfos() throws RemoteException;
  void addListener(EJBDeploymentListener listener) throws RemoteException;
  /** Deploys again the deployment of that name from its source. */
  void deploy(String name) throws DeploymentException, RemoteException;
  /**
   * The File and URL forms name a source for the deployment; the one-argument forms use the source
   * already known under that name.
   */
  void deploy(String name, File file) throws DeploymentException, RemoteException;
  void deploy(String name, URL url) throws DeploymentException, RemoteException;
  void undeploy(String name) throws DeploymentException, RemoteException;
  void update(String name) throws DeploymentException, RemoteException;
  void update(String name, File file) throws DeploymentException, RemoteException;
  void update(String name, URL url) throws DeploymentException, RemoteException;
}
