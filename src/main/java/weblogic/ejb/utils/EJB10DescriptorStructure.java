package weblogic.ejb.utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import static weblogic.ejb.ejbc.EJB10DescriptorConstants.*;

/**
 * A parsed EJB 1.0 text descriptor ("(SessionDescriptor ...)" or "(EntityDescriptor ...)").
 * The bean's own properties sit at the top; the container's settings sit in
 * environmentProperties and the structures nested in it (clusterProperties,
 * persistentStoreProperties, jdbc, ...), where each is found by its key at any depth.
 */
public class EJB10DescriptorStructure extends Structure {

  /**
   * Shares the parsed structure's elements table by reference, so a change through either object
   * is seen by both.
   */
  public EJB10DescriptorStructure(Structure s) {
    name = s.name;
    elements = s.elements;
  }

  /**
   * Reads only top-level keys; a nested table or vector under the key reads as null.
   */
  private String top(String key) {
    Object o = elements.get(key);
    return o instanceof String ? (String) o : null;
  }

  /** The value of key in table or any table nested in it, depth first; null if none. */
  private static Object find(Hashtable table, String key) {
    if (table == null) return null;
    Object o = table.get(key);
    // A key at this level wins over the same key deeper down.
    if (o != null) return o;
    // Nested tables are searched in Hashtable enumeration order, which is unspecified, so a key
    // present in two sibling tables may resolve to either.
    for (Enumeration e = table.elements(); e.hasMoreElements();) {
      Object v = e.nextElement();
      if (v instanceof Hashtable) {
        o = find((Hashtable) v, key);
        if (o != null) return o;
      }
    }
    return null;
  }

  /**
   * A table or vector found under the key reads as null, as does a missing key.
   */
  private String env(String key) {
    Object o = find(getEnvironmentProperties(), key);
    return o instanceof String ? (String) o : null;
  }

  /**
   * Null when in is null, the key is missing, or its value is not a table.
   */
  private Hashtable table(Hashtable in, String key) {
    Object o = find(in, key);
    return o instanceof Hashtable ? (Hashtable) o : null;
  }

  /**
   * Never null: a missing or non-table environmentProperties gives a fresh empty table, so lookups
   * below need no null check, but anything put into that table is not kept.
   */
  public Hashtable getEnvironmentProperties() {
    Object o = elements.get(ENVIRONMENT_PROPERTIES);
    return o instanceof Hashtable ? (Hashtable) o : new Hashtable();
  }
  /**
   * Null when the descriptor has none.
   */
  public Hashtable getControlDescriptors() { return (Hashtable) elements.get(CONTROL_DESCRIPTORS); }
  public Hashtable getAccessControlEntries() { return (Hashtable) elements.get(ACCESS_CONTROL_ENTRIES); }
  /**
   * Null when there is no accessControlEntries table or no entry for the method.
   */
  public Vector getAccessControlEntry(String method) {
    Hashtable acl = getAccessControlEntries();
    return acl == null ? null : (Vector) acl.get(method);
  }
  /**
   * Found at any depth under environmentProperties; null if absent.
   */
  public Hashtable getPersistentStoreProperties() { return table(getEnvironmentProperties(), PERSISTENT_STORE_PROPERTIES); }
  /**
   * Null when there is no persistentStoreProperties or no jdbc table under it.
   */
  public Hashtable getJdbc() { return table(getPersistentStoreProperties(), JDBC); }
  /**
   * Never null: an empty table stands for no attribute map.
   */
  public Hashtable getJdbcAttributeMap() {
    Hashtable h = table(getJdbc(), ATTRIBUTE_MAP);
    return h == null ? new Hashtable() : h;
  }
  public Hashtable getFinderDescriptors() { return table(getEnvironmentProperties(), FINDER_DESCRIPTORS); }
  /** The container-managed fields; null for a bean that manages its own persistence. */
  public Vector getContainerManagedFields() { return (Vector) elements.get(CONTAINER_MANAGED_FIELDS); }

  public String getBeanHomeName() { return top(BEAN_HOME_NAME); }
  public String getEnterpriseBeanClassName() { return top(ENTERPRISE_BEAN_CLASS_NAME); }
  public String getHomeInterfaceClassName() { return top(HOME_INTERFACE_CLASS_NAME); }
  public String getRemoteInterfaceClassName() { return top(REMOTE_INTERFACE_CLASS_NAME); }
  public String getPrimaryKeyClassName() { return top(PRIMARY_KEY_CLASS_NAME); }
  /**
   * A missing isReentrant reads as "false".
   */
  public String getIsReentrant() { String s = top(IS_REENTRANT); return s == null ? "false" : s; }
  /**
   * A missing stateManagementType reads as the empty string, never null.
   */
  public String getStateManagementType() { String s = top(STATE_MANAGEMENT_TYPE); return s == null ? "" : s; }

  /**
   * These environment values are null when missing; no default is applied.
   */
  public String getEjbObjectClassName() { return env(EJB_OBJECT_CLASS_NAME); }
  public String getHomeClassName() { return env(HOME_CLASS_NAME); }
  public String getMaxBeansInFreePool() { return env(MAX_BEANS_IN_FREE_POOL); }
  public String getMaxBeansInCache() { return env(MAX_BEANS_IN_CACHE); }
  public String getIdleTimeoutSeconds() { return env(IDLE_TIMEOUT_SECONDS); }
  public String getHomeIsClusterable() { return env(HOME_IS_CLUSTERABLE); }
  public String getHomeLoadAlgorithm() { return env(HOME_LOAD_ALGORITHM); }
  public String getHomeCallRouterClass() { return env(HOME_CALL_ROUTER_CLASS_NAME); }
  public String getStatelessBeanIsClusterable() { return env(STATELESS_BEAN_IS_CLUSTERABLE); }
  public String getStatelessBeanLoadAlgorithm() { return env(STATELESS_BEAN_LOAD_ALGORITHM); }
  public String getStatelessBeanCallRouterClassName() { return env(STATELESS_BEAN_CALL_ROUTER_CLASS_NAME); }
  public String getStatelessBeanMethodsAreIdempotent() { return env(STATELESS_BEAN_METHODS_ARE_IDEMPOTENT); }
  /**
   * Empty rather than null when missing, so it can be compared without a null check.
   */
  public String getPersistentStoreType() { String s = env(PERSISTENT_STORE_TYPE); return s == null ? "" : s; }
  public String getPersistentStoreClassName() { return env(PERSISTENT_STORE_CLASS_NAME); }
  /**
   * Searched from environmentProperties down, not from the jdbc table, so a tableName at a
   * shallower level matches first.
   */
  public String getJdbcTableName() { return env(TABLE_NAME); }
  public String getJdbcPoolName() { return env(POOL_NAME); }
  public String getJdbcDbIsShared() { return env(DB_IS_SHARED); }
  public String getIsModifiedMethodName() { return env(IS_MODIFIED_METHOD_NAME); }
  public String getSessionPersistentDirectoryRoot() { return env(PERSISTENT_DIRECTORY_ROOT); }
  /** True unless the descriptor sets delayUpdatesUntilEndOfTx to false. */
  public boolean getDelayUpdatesUntilEndOfTx() { return !"false".equalsIgnoreCase(env(DELAY_UPDATES_UNTIL_END_OF_TX)); }
}
