package weblogic.ejb.persistence.spi;

import java.io.File;
import java.util.Hashtable;

import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.extensions.EJBStore;

/**
 * What a persistence type's vendor supplies to deploy a container-managed entity bean: set up with
 * the bean's descriptor and its ejb-jar, it prepares each store the container makes for the bean.
 */
public interface CMPDeployer {
  /**
   * setupDeployer calls this once, right after creating the deployer, and always passes a non-null
   * properties table.
   */
  void setup(EntityBeanDescriptor ebd, File ejbJar, Hashtable properties) throws Exception;
  void setupEJBStore(EJBStore store) throws Exception;
}
