package weblogic.ejb.utils;

import java.util.ListResourceBundle;

/** The messages of DDConverter. */
public final class DDConverterBundle extends ListResourceBundle {
  /**
   * The converter looks the texts up by key, so a renamed key breaks the lookup. {0} and {1} are
   * filled with arguments in that order.
   */
  private static final Object[][] contents = {
    {"ERROR_MESSAGE", "The descriptor could not be converted:"},
    {"WARNING_MESSAGE", "The descriptor was converted, with these notes (also written to ddconverter.log):"},
    {"INVALID_TARGETDIR", "The target directory exists and is not a directory"},
    {"FILE_NOT_FOUND", "The descriptor file {0} was not found"},
    {"INVALID_DD_FILE", "The file is neither a SessionDescriptor nor an EntityDescriptor"},
    {"EJB_NAME_SET_TO_JNDI", "The ejb-name was set to the JNDI name of the bean, {0}"},
    {"NO_CUSTOM_EJB_OBJECT_CLASS", "A custom EJBObject class is not supported in EJB 1.1 and was left out"},
    {"NO_CUSTOM_EJB_HOME_CLASS", "A custom home class is not supported in EJB 1.1 and was left out"},
    {"USER_PROPS_READ_IN_AS_STRING", "The environment property {0} was converted to an env-entry of type java.lang.String"},
    {"NO_RUN_AS_MODE", "runAsMode of method {0} has no EJB 1.1 equivalent and was left out"},
    {"NO_RUN_AS_IDENTITY", "runAsIdentity of method {0} has no EJB 1.1 equivalent and was left out"},
    {"SECURITY_PRINCIPAL_ARBITRARILY_SET", "The role {0} was assigned the principal {1}; check the security-role-assignment"},
    {"STAR_NOT_SUPPORTED_FOR_CMP_FIELDS", "\"*\" for containerManagedFields is not supported; the fields of the JDBC attribute map were used"},
    {"INVALID_PSTORE_TYPE", "Unknown persistent store type {0}"},
    {"NO_CUSTOM_PSTORE_CLASS", "A custom persistent store class is not supported in EJB 1.1 and was left out"},
    {"NO_FILE_PERSISTENCE", "File persistence of entity beans is not supported in EJB 1.1"},
    {"NO_BEAN_MANAGED_FOR_ENTITY_BEANS", "Entity beans cannot manage their transactions; the attribute {0} was used for method {1}"},
    {"UNEXPECTED_ERROR_TX_NOT_SET", "Unknown transaction attribute {0} of method {1}; no attribute was set"},
  };

  public Object[][] getContents() { return contents; }
}
