package weblogic.ejb.ejbc;

import java.util.Hashtable;

/**
 * The property names of an EJB 1.0 text descriptor that the container reads (the bean's
 * properties and the container's settings in environmentProperties). Any other name in
 * environmentProperties is the bean's own.
 */
public final class EJB10DescriptorConstants {
  /**
   * Holds only constants and is never instantiated.
   */
  private EJB10DescriptorConstants() {}

  /**
   * Each value must be a distinct name: two fields with the same value collapse into one table
   * entry.
   */
  public static final String BEAN_HOME_NAME = "beanHomeName";
  public static final String ENTERPRISE_BEAN_CLASS_NAME = "enterpriseBeanClassName";
  public static final String HOME_INTERFACE_CLASS_NAME = "homeInterfaceClassName";
  public static final String REMOTE_INTERFACE_CLASS_NAME = "remoteInterfaceClassName";
  public static final String PRIMARY_KEY_CLASS_NAME = "primaryKeyClassName";
  public static final String IS_REENTRANT = "isReentrant";
  public static final String STATE_MANAGEMENT_TYPE = "stateManagementType";
  public static final String SESSION_TIMEOUT = "sessionTimeout";
  public static final String CONTAINER_MANAGED_FIELDS = "containerManagedFields";
  public static final String ACCESS_CONTROL_ENTRIES = "accessControlEntries";
  public static final String CONTROL_DESCRIPTORS = "controlDescriptors";
  public static final String ENVIRONMENT_PROPERTIES = "environmentProperties";
  public static final String EJB_OBJECT_CLASS_NAME = "ejbObjectClassName";
  public static final String HOME_CLASS_NAME = "homeClassName";
  public static final String MAX_BEANS_IN_FREE_POOL = "maxBeansInFreePool";
  public static final String MAX_BEANS_IN_CACHE = "maxBeansInCache";
  public static final String IDLE_TIMEOUT_SECONDS = "idleTimeoutSeconds";
  public static final String CLUSTER_PROPERTIES = "clusterProperties";
  public static final String HOME_IS_CLUSTERABLE = "homeIsClusterable";
  public static final String HOME_LOAD_ALGORITHM = "homeLoadAlgorithm";
  public static final String HOME_CALL_ROUTER_CLASS_NAME = "homeCallRouterClassName";
  public static final String STATELESS_BEAN_IS_CLUSTERABLE = "statelessBeanIsClusterable";
  public static final String STATELESS_BEAN_LOAD_ALGORITHM = "statelessBeanLoadAlgorithm";
  public static final String STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = "statelessBeanCallRouterClassName";
  public static final String STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = "statelessBeanMethodsAreIdempotent";
  public static final String PERSISTENT_STORE_PROPERTIES = "persistentStoreProperties";
  public static final String PERSISTENT_STORE_TYPE = "persistentStoreType";
  public static final String PERSISTENT_STORE_CLASS_NAME = "persistentStoreClassName";
  public static final String PERSISTENT_DIRECTORY_ROOT = "persistentDirectoryRoot";
  public static final String JDBC = "jdbc";
  public static final String TABLE_NAME = "tableName";
  public static final String POOL_NAME = "poolName";
  public static final String DB_IS_SHARED = "dbIsShared";
  public static final String ATTRIBUTE_MAP = "attributeMap";
  public static final String FINDER_DESCRIPTORS = "finderDescriptors";
  public static final String IS_MODIFIED_METHOD_NAME = "isModifiedMethodName";
  public static final String DELAY_UPDATES_UNTIL_END_OF_TX = "delayUpdatesUntilEndOfTx";

  /** Every name above, as both key and value (callers test names with contains, which looks at values). */
  public static Hashtable getConstantsAsHashtable() {
    // Built by reflection over the public fields, so a new String constant here joins the table
    // with no other change; a public field that is not a String is skipped.
    Hashtable h = new Hashtable();
    java.lang.reflect.Field[] f = EJB10DescriptorConstants.class.getFields();
    for (int i = 0; i < f.length; i++) {
      try {
        // The fields are static, so get takes null as the instance.
        Object v = f[i].get(null);
        if (v instanceof String) h.put(v, v);
      } catch (IllegalAccessException e) {
        // getFields returns only public fields, so access should never be refused here.
        throw new weblogic.utils.AssertionError(e);
      }
    }
    return h;
  }
}
