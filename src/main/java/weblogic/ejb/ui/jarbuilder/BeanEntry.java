package weblogic.ejb.ui.jarbuilder;

/**
 * A bean found among a jar's files: its bean class, its home interface and the EJB name it is
 * deployed under (by default the bean class's short name, without a trailing "Bean").
 */
public class BeanEntry {
  private final String beanClassName;
  private final String homeName;
  private String ejbName;

  public BeanEntry(String beanClassName, String homeName) {
    this.beanClassName = beanClassName;
    this.homeName = homeName;
    String s = beanClassName.substring(beanClassName.lastIndexOf('.') + 1);
    // For example "com.acme.AccountBean" gives "Account". A class named just "Bean" keeps its
    // name, since the length check stops an empty result.
    ejbName = s.endsWith("Bean") && s.length() > 4 ? s.substring(0, s.length() - 4) : s;
  }

  /**
   * getName and getEJBName return the same value.
   */
  public String getName() { return ejbName; }
  public String getEJBName() { return ejbName; }
  public void setEJBName(String name) { ejbName = name; }
  public String getBeanClassName() { return beanClassName; }
  public String getHomeName() { return homeName; }

  public String toString() { return "[BeanEntry " + ejbName + " class=" + beanClassName + " home=" + homeName + "]"; }
}
