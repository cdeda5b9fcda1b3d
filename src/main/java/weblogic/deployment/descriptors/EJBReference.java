package weblogic.deployment.descriptors;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

/** An ejb-ref: a bean's name for another bean's home, bound by the deployer to a JNDI name. */
public class EJBReference extends BaseDescriptor {
  private String description, name, refType, home, remote, link, jndiName;

  public EJBReference(String description, String name, String refType, String home, String remote, String link) {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
    this.description = description; this.name = name; this.refType = refType;
    this.home = home; this.remote = remote; this.link = link;
  }

  public String getDescription() { return description; }
  public String getName() { return name; }
  public String getRefTypeString() { return refType; }
  public boolean isEntity() { return "Entity".equalsIgnoreCase(refType); }
  public String getHomeInterfaceName() { return home; }
  public String getRemoteInterfaceName() { return remote; }
  public String getLinkedEjbName() { return link; }
  public String getJNDIName() { return jndiName; }
  public void setJNDIName(String jndiName) { this.jndiName = jndiName; }

  public void validateSelf() {
    if (name == null || name.length() == 0) addError("NO_EJB_REF_NAME_SET");
    if (refType == null) addError("NO_EJB_REF_TYPE_SET");
    else if (!"Entity".equalsIgnoreCase(refType) && !"Session".equalsIgnoreCase(refType)) addError("INVALID_EJB_REF_TYPE");
    if (home == null || home.length() == 0) addError("NO_EJB_REF_HOME_SET");
    if (remote == null || remote.length() == 0) addError("NO_EJB_REF_REMOTE_SET");
    if (jndiName == null || jndiName.length() == 0) addError("NO_EJB_REF_JNDI_NAME_SET");
  }

  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }

  public String toString() { return "(EJBReference " + name + " -> " + jndiName + ")"; }
}
