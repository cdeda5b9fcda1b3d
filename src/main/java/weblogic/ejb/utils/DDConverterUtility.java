package weblogic.ejb.utils;

import java.io.File;
import java.util.Hashtable;

import weblogic.ejb.deployment.dd.PersistenceDescriptor;

/**
 * Converts the JDBC persistence settings of an EJB 1.0 container-managed entity bean: supplied
 * by the installed RDBMS persistence type, which writes its own descriptor file and records
 * its use in the bean's persistence descriptor.
 */
public interface DDConverterUtility {
  /**
   * The method declares no checked exception, so problems found while converting can only be
   * reported by adding them to warnings.
   */
  void doCMPJDBCProperties(String tableName, String poolName, Hashtable attributeMap, Hashtable finderDescriptors,
                           Hashtable methodDescriptors, File cmpXmlFile, PersistenceDescriptor pd,
                           String isModifiedMethodName, DDConverterCollectionException warnings);
}
