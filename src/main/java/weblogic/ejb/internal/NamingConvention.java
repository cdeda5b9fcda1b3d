package weblogic.ejb.internal;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;

/**
 * The names of the classes the EJB compiler generates for a bean, which the container loads:
 * all in the bean class's package, named after the bean class ("ex.TraderBean" gives
 * "ex.TraderBeanHomeImpl" and "ex.TraderBeanEOImpl"). Their RMI stubs and skeletons add
 * _WLStub, _ServiceStub and _WLSkel to these names.
 */
public class NamingConvention {
  private final String beanClassName, remoteInterfaceName, homeInterfaceName;
  private final String primaryKeyClassName;

  public NamingConvention(BeanDescriptor bd) {
    beanClassName = bd.getBeanClassName();
    remoteInterfaceName = bd.getRemoteInterfaceName();
    homeInterfaceName = bd.getHomeInterfaceName();
    // Only an entity descriptor has a primary key class, so a session bean gets null.
    primaryKeyClassName = bd instanceof EntityBeanDescriptor ? ((EntityBeanDescriptor) bd).getPrimaryKeyClassName() : null;
  }

  /**
   * This form never has a primary key class, even when it is used for an entity bean.
   */
  public NamingConvention(String beanClassName, String remoteInterfaceName, String homeInterfaceName) {
    this.beanClassName = beanClassName;
    this.remoteInterfaceName = remoteInterfaceName;
    this.homeInterfaceName = homeInterfaceName;
    primaryKeyClassName = null;
  }

  public String getBeanClassName() { return beanClassName; }
  public String getRemoteInterfaceName() { return remoteInterfaceName; }
  public String getHomeInterfaceName() { return homeInterfaceName; }

  /** The generated home implementation. */
  public String getHomeClassName() { return beanClassName + "HomeImpl"; }

  /** The generated EJBObject implementation (the remote interface's implementation). */
  public String getEJBObjectClassName() { return beanClassName + "EOImpl"; }

  /** The entity bean's primary key class; null for a session bean. */
  public String getPrimaryKeyClassName() { return primaryKeyClassName; }

  /** The generated persistence store of a container-managed entity bean for the persistence type of that identifier. */
  public String getEjbStoreClassName(String persistenceTypeIdentifier) {
    // Example: bean "ex.TraderBean" with identifier "My-CMP 1.0" gives
    // "ex.TraderBean_My_CMP_1_0Store".
    StringBuffer sb = new StringBuffer(beanClassName).append('_');
    for (int i = 0; i < persistenceTypeIdentifier.length(); i++) {
      char c = persistenceTypeIdentifier.charAt(i);
      // Every character that can't appear in a Java identifier becomes '_', so identifiers such as
      // "a-b" and "a.b" give the same class name.
      sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
    }
    return sb.append("Store").toString();
  }
}
