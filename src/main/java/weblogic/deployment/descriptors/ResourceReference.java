package weblogic.deployment.descriptors;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

/** A resource-ref: a bean's name for a resource factory, bound by the deployer to a JNDI name. */
public class ResourceReference extends BaseDescriptor {
  private static final String[] TYPES = {
    "javax.sql.DataSource", "javax.jms.QueueConnectionFactory", "javax.jms.TopicConnectionFactory"};
  private String description, name, type, auth, jndiName;

  public ResourceReference(String description, String name, String type, String auth) {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
    this.description = description; this.name = name; this.type = type; this.auth = auth;
  }

  public String getDescription() { return description; }
  public String getName() { return name; }
  public String getResourceTypeString() { return type; }
  public String getResourceAuthModeString() { return auth; }
  /** True when the container signs on to the resource (res-auth Container). */
  public boolean isContainerAuth() { return "Container".equalsIgnoreCase(auth); }
  public String getJNDINameString() { return jndiName; }
  public void setJNDIName(String jndiName) { this.jndiName = jndiName; }

  public CompositeName getJNDIName() throws InvalidNameException {
    return jndiName == null ? null : new CompositeName(jndiName);
  }

  public void validateSelf() {
    if (name == null || name.length() == 0) addError("NO_RES_REF_NAME_SET");
    if (type == null) addError("NO_RES_REF_TYPE_SET");
    else {
      boolean known = false;
      for (int i = 0; i < TYPES.length; i++) if (TYPES[i].equals(type)) known = true;
      if (!known) addError("INVALID_RES_TYPE");
    }
    if (auth == null) addError("NO_RES_AUTH_SET");
    else if (!"Container".equalsIgnoreCase(auth) && !"Application".equalsIgnoreCase(auth)) addError("INVALID_RES_AUTH");
    if (jndiName == null) addError("NO_RES_JNDI_NAME");
    else try { new CompositeName(jndiName); } catch (InvalidNameException e) { addError("INVALID_RES_JNDI_NAME"); }
  }

  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }

  public String toString() { return "(ResourceReference " + name + " " + type + " -> " + jndiName + ")"; }
}
