package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.EJBReference;
import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.internal.HomeInfo;
import weblogic.ejb.internal.MethodInfo;
import weblogic.ejb.utils.MultiIterator;

/**
 * One enterprise bean of a jar: its ejb-jar.xml entry (names, classes, environment, references)
 * and its weblogic-ejb-jar.xml settings, kept as the text read and parsed when asked for.
 */
public abstract class BeanDescriptor extends BaseDescriptor {
  /**
   * Settings are held as the text read. The typed getters parse them, so a bad value shows up only
   * when it is read or in validateSelf.
   */
  private String ejbName, description, displayName, smallIcon, largeIcon;
  private String homeInterfaceName, remoteInterfaceName, beanClassName;
  private String jndiName, transactionTimeoutSeconds, clientsInSameServer, callByReference;
  private ClassLoader classLoader;
  /**
   * The sub-descriptors start as empty defaults. Their setters accept null, which
   * getSubObjectsIterator skips.
   */
  private CacheDescriptor cacheDescriptor = new CacheDescriptor();
  private ClusteringDescriptor clusteringDescriptor = new ClusteringDescriptor();
  private PersistenceDescriptor persistenceDescriptor = new PersistenceDescriptor();
  /**
   * Each map is keyed by the entry's name (role references by role name). Adding a second entry
   * with the same key replaces the first.
   */
  private final HashMap envEntries = new HashMap();
  private final HashMap ejbReferences = new HashMap();
  private final HashMap roleReferences = new HashMap();
  private final HashMap resourceReferences = new HashMap();
  private final HashMap methodInfos = new HashMap();
  private final HomeInfo homeInfo = new HomeInfo();

  protected BeanDescriptor() {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
  }

  public String getEJBName() { return ejbName; }

  /** Fires "ejb-name", so a DeploymentUnit holding this bean re-keys it. */
  public void setEJBName(String name) {
    String old = ejbName;
    ejbName = name;
    firePropertyChange("ejb-name", old, name);
  }

  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }
  public String getDisplayName() { return displayName; }
  public void setDisplayName(String d) { displayName = d; }
  public String getSmallIconFileName() { return smallIcon; }
  public void setSmallIconFileName(String f) { smallIcon = f; }
  public String getLargeIconFileName() { return largeIcon; }
  public void setLargeIconFileName(String f) { largeIcon = f; }
  public String getHomeInterfaceName() { return homeInterfaceName; }
  public void setHomeInterfaceName(String n) { homeInterfaceName = n; }
  public String getRemoteInterfaceName() { return remoteInterfaceName; }
  public void setRemoteInterfaceName(String n) { remoteInterfaceName = n; }
  public String getBeanClassName() { return beanClassName; }
  public void setBeanClassName(String n) { beanClassName = n; }
  public ClassLoader getClassLoader() { return classLoader; }
  public void setClassLoader(ClassLoader cl) { classLoader = cl; }

  /** The bean class, loaded through this descriptor's class loader (the caller's if none is set). */
  public Class getBeanClass() throws ClassNotFoundException {
    // Both forms of Class.forName initialize the class, so its static initializers run here.
    return classLoader == null ? Class.forName(beanClassName) : Class.forName(beanClassName, true, classLoader);
  }

  public CacheDescriptor getCacheDescriptor() { return cacheDescriptor; }
  public void setCacheDescriptor(CacheDescriptor cd) { cacheDescriptor = cd; }
  public ClusteringDescriptor getClusteringDescriptor() { return clusteringDescriptor; }
  public void setClusteringDescriptor(ClusteringDescriptor cd) { clusteringDescriptor = cd; }
  public PersistenceDescriptor getPersistenceDescriptor() { return persistenceDescriptor; }
  public void setPersistenceDescriptor(PersistenceDescriptor pd) { persistenceDescriptor = pd; }

  /** The JNDI name the home is bound under; InvalidNameException if it is not a composite name. */
  public String getJNDIName() throws InvalidNameException {
    // The CompositeName is built only to check the syntax. A null name is returned without a
    // check.
    if (jndiName != null) new CompositeName(jndiName);
    return jndiName;
  }
  /**
   * This returns the raw text, without the syntax check.
   */
  public String getJNDINameString() { return jndiName; }
  public void setJNDIName(String n) { jndiName = n; }

  /** Seconds a container-started transaction may run (default 30). */
  public int getTransactionTimeoutSeconds() throws IllegalValueException {
    return parseInt(transactionTimeoutSeconds, 30, "trans-timeout-seconds");
  }
  public String getTransactionTimeoutSecondsString() { return transactionTimeoutSeconds; }
  public void setTransactionTimeoutSeconds(String s) { transactionTimeoutSeconds = s; }

  /** True when all clients run in this server, so the home is bound without replicating it; unreadable settings count as false. */
  public boolean getClientsInSameServer() {
    // Unlike the other settings, a bad value here is quietly read as false, and validateSelf does
    // not report it.
    try {
      return parseBoolean(clientsInSameServer, false, "clients-on-same-server");
    } catch (IllegalValueException e) {
      return false;
    }
  }
  public String getClientsInSameServerStr() { return clientsInSameServer; }
  public void setClientsInSameServer(String s) { clientsInSameServer = s; }

  /** True when callers in this server may pass arguments by reference (default false). */
  public boolean getCallByReference() throws IllegalValueException {
    return parseBoolean(callByReference, false, "enable-call-by-reference");
  }
  public String getCallByReferenceString() { return callByReference; }
  public void setCallByReference(String s) { callByReference = s; }

  public void addEnvironmentEntry(EnvironmentEntry e) { envEntries.put(e.getName(), e); }
  /**
   * These take java.util collections, while getAll... returns the com.sun.java.util.collections
   * kind, which is a different type.
   */
  public void addEnvironmentEntries(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) addEnvironmentEntry((EnvironmentEntry) it.next());
  }
  public EnvironmentEntry getEnvironmentEntry(String name) { return (EnvironmentEntry) envEntries.get(name); }
  public EnvironmentEntry removeEnvironmentEntry(String name) { return (EnvironmentEntry) envEntries.remove(name); }
  /**
   * The result is a view of the map's values, so later adds and removes show through it.
   */
  public Collection getAllEnvironmentEntries() { return envEntries.values(); }

  public void addEJBReference(EJBReference r) { ejbReferences.put(r.getName(), r); }
  public void addEJBReferences(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) addEJBReference((EJBReference) it.next());
  }
  public EJBReference getEJBReference(String name) { return (EJBReference) ejbReferences.get(name); }
  public Collection getAllEJBReferences() { return ejbReferences.values(); }

  public void addSecurityRoleReference(SecurityRoleReference r) { roleReferences.put(r.getRoleName(), r); }
  public void addSecurityRoleReferences(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) addSecurityRoleReference((SecurityRoleReference) it.next());
  }
  public SecurityRoleReference getSecurityRoleReference(String name) { return (SecurityRoleReference) roleReferences.get(name); }
  public Collection getAllSecurityRoleReferences() { return roleReferences.values(); }

  public void addResourceReference(weblogic.deployment.descriptors.ResourceReference r) { resourceReferences.put(r.getName(), r); }
  public void addResourceReferences(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) {
      addResourceReference((weblogic.deployment.descriptors.ResourceReference) it.next());
    }
  }
  public weblogic.deployment.descriptors.ResourceReference getResourceReference(String name) {
    return (weblogic.deployment.descriptors.ResourceReference) resourceReferences.get(name);
  }
  public Collection getAllResourceReferences() { return resourceReferences.values(); }

  /** MethodInfos of the remote interface, by signature (made by DeploymentUnit.initializeMethodInfos). */
  public void addMethodInfo(MethodInfo mi) { methodInfos.put(mi.getSignature(), mi); }
  /**
   * The lookup needs the exact signature string that was used as the key.
   */
  public MethodInfo getMethodInfo(String signature) { return (MethodInfo) methodInfos.get(signature); }
  public Collection getAllMethodInfos() { return methodInfos.values(); }
  public HomeInfo getHomeInfo() { return homeInfo; }

  public void validateSelf() {
    // A missing ejb-name is reported without an argument. The errors after it pass ejbName, which
    // may be null.
    if (ejbName == null || ejbName.length() == 0) addError("NO_HOME_EJB_NAME_SET");
    if (homeInterfaceName == null || homeInterfaceName.length() == 0) addError("NO_HOME_INTERFACE_NAME_SET", ejbName);
    if (remoteInterfaceName == null || remoteInterfaceName.length() == 0) addError("NO_REMOTE_INTERFACE_SET", ejbName);
    if (beanClassName == null || beanClassName.length() == 0) addError("NO_BEAN_CLASS_NAME_SET", ejbName);
    if (jndiName == null || jndiName.length() == 0) addError("NO_BEAN_JNDI_NAME", ejbName);
    else try { new CompositeName(jndiName); } catch (InvalidNameException e) { addError("INVALID_BEAN_JNDI_NAME"); }
    // Both getters are called only to test that the setting parses; their values are discarded.
    try { getTransactionTimeoutSeconds(); } catch (IllegalValueException e) { addError("INVALID_INTEGER_SETTING", "trans-timeout-seconds"); }
    try { getCallByReference(); } catch (IllegalValueException e) { addError("INVALID_BOOLEAN_SETTING", "enable-call-by-reference"); }
  }

  /**
   * The order is: the non-null cache, clustering and persistence descriptors, then environment
   * entries, EJB references, role references and resource references. Method infos and the home
   * info are not included.
   */
  public Iterator getSubObjectsIterator() {
    MultiIterator mi = new MultiIterator();
    java.util.List own = new java.util.ArrayList();
    if (cacheDescriptor != null) own.add(cacheDescriptor);
    if (clusteringDescriptor != null) own.add(clusteringDescriptor);
    if (persistenceDescriptor != null) own.add(persistenceDescriptor);
    mi.addIterator(own.iterator());
    mi.addIterator(envEntries.values().iterator());
    mi.addIterator(ejbReferences.values().iterator());
    mi.addIterator(roleReferences.values().iterator());
    mi.addIterator(resourceReferences.values().iterator());
    return mi;
  }

  public String toString() {
    // This gives the simple class name, for example EntityBeanDescriptor. With no dot, lastIndexOf
    // gives -1 and the whole name is kept.
    StringBuffer sb = new StringBuffer("(" + getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + "\n");
    sb.append(PrintUtils.toStringObject(ejbName, "ejbName", true));
    sb.append(PrintUtils.toStringObject(homeInterfaceName, "homeInterfaceName", true));
    sb.append(PrintUtils.toStringObject(remoteInterfaceName, "remoteInterfaceName", true));
    sb.append(PrintUtils.toStringObject(beanClassName, "beanClassName", true));
    sb.append(PrintUtils.toStringObject(jndiName, "jndiName", true));
    return sb.append(")\n").toString();
  }
}
