package weblogic.ejb.ejbc;

import java.io.File;

import weblogic.ejb.deployment.dd.DeploymentUnit;

/**
 * The EJB compiler run by weblogic.ejbc: set up with the deployment unit read from an ejb-jar
 * (null for a client jar) and the jar itself, it writes into the output directory (-d) either
 * the compiled container classes of the beans or the client jar's classes. Errors in the beans
 * come as an ErrorCollectionException.
 */
public interface EJBC {
  /**
   * Must run before compileEJB and createClientJar, which both use the unit, jar and loader it
   * sets up.
   */
  void setupEJB(DeploymentUnit du, File sourceJar) throws Exception;
  void compileEJB() throws Exception;
  void createClientJar() throws Exception;
}
