package weblogic.ejb.deployment.dd;

import java.util.ListResourceBundle;

/**
 * User readable text for deployment descriptor messages.
 */
public final class DescriptorBundle extends ListResourceBundle {
    /**
     * no valid beans to deploy
     */
    public static final String NO_BEANS_SET 
        = "NO_BEANS_SET";

    /**
     * bean has no classloader
     */
    public static final String NO_CLASSLOADER_SET 
        = "NO_CLASSLOADER_SET";

    /**
     * bean has no valid home class name
     */
    public static final String NO_HOME_CLASS_NAME_SET 
        = "NO_HOME_CLASS_NAME_SET";

    /**
     * bean has no valid remote interface
     */
    public static final String NO_REMOTE_INTERFACE_SET 
        = "NO_REMOTE_INTERFACE_SET";



    /**
     * bean has no valid bean class name
     */
    public static final String NO_BEAN_CLASS_NAME_SET 
            = "NO_BEAN_CLASS_NAME_SET";

    /**
     * bean has no valid home interface
     */
    public static final String NO_HOME_INTERFACE_NAME_SET 
            = "NO_HOME_INTERFACE_NAME_SET";
    
   /**
    * bean has no name 
    */
   public static final String NO_HOME_EJB_NAME_SET 
        = "NO_HOME_EJB_NAME_SET";

    /**
     * bean has no valid primary key class name
     */
    public static final String NO_PRIM_KEY_CLASS_NAME_SET 
        = "NO_PRIM_KEY_CLASS_NAME_SET";
    

    /**
     * no CMP fields set for CMP bean
     */
    public static final String NO_CMP_FIELDS_SET 
        = "NO_CMP_FIELDS_SET";


    /**
     * CMP fields set for BMP bean
     */
    public static final String CMP_FIELDS_SET 
        = "CMP_FIELDS_SET";

    /**
     * no field name set for FieldDescriptor
     */
    public static final String NO_FIELD_NAME_SET 
        = "NO_FIELD_NAME_SET";

    /**
     * no method name set for method descriptor
     */
    public static final String NO_METHOD_NAME_SET 
        = "NO_METHOD_NAME_SET";

    /**
     * NO_METHODS_SET
    */
    public static final String NO_METHODS_SET 
        = "NO_METHODS_SET";

    /**
     * NO_ROLES_SET
     */
    public static final String NO_ROLES_SET 
        = "NO_ROLES_SET";


    /**
     * no method parameters set for method descriptor
     */
    public static final String NO_METHOD_PARAMS_SET 
        = "NO_METHOD_PARAMS_SET";

    /**
     * no value for EnvironmentEntry
     */
    public static final String NO_ENV_ENTRY_VALUE_SET 
        = "NO_ENV_ENTRY_VALUE_SET";

    /**
     * no name for EnvironmentEntry
     */
    public static final String NO_ENV_ENTRY_NAME_SET 
        = "NO_ENV_ENTRY_NAME_SET";


    /**
     * environment type given is not valid
     */
    public static final String INVALID_ENV_TYPE 
        = "INVALID_ENV_TYPE";

    /**
     * environment value is not of the correct type
     */
    public static final String ENV_VALUE_NOT_OF_TYPE 
        = "ENV_VALUE_NOT_OF_TYPE";

    /**
     * no type was set for EJBReference
     */
    public static final String NO_EJB_REF_TYPE_SET 
        = "NO_EJB_REF_TYPE_SET";

    /**
     * invalid EJB Ref type
     */
    public static final String INVALID_EJB_REF_TYPE 
        = "INVALID_EJB_REF_TYPE";

    /**
     * no name for EJBReference
     */
    public static final String NO_EJB_REF_NAME_SET 
        = "NO_EJB_REF_NAME_SET";
    

    /**
     * no home interface for EJBReference
     */
    public static final String NO_EJB_REF_HOME_SET 
        = "NO_EJB_REF_HOME_SET";
    

    /**
     * no remote interface for EJBReference
     */
    public static final String NO_EJB_REF_REMOTE_SET 
        = "NO_EJB_REF_REMOTE_SET";


    /**
     * no JNDI Name set for EJB Reference
     */
    public static final String NO_EJB_REF_JNDI_NAME_SET 
    = "NO_EJB_REF_JNDI_NAME_SET";

    /**
     * no name for SecurityRoleReference
     */
    public static final String NO_SEC_ROLE_REF_NAME 
        = "NO_SEC_ROLE_REF_NAME";

    /**
     * no referenced role for SecurityRoleReference
     */
    public static final String NO_SEC_ROLE_REF_ROLE 
        = "NO_SEC_ROLE_REF_ROLE";

    /**
     * no name for ResourceReference
     */
    public static final String NO_RES_REF_NAME_SET 
        = "NO_RES_REF_NAME_SET";
    

    /**
     * no type for ResourceReference
     */
    public static final String NO_RES_REF_TYPE_SET 
        = "NO_RES_REF_TYPE_SET";
    

    /**
     * no auth for ResourceReference
     */
    public static final String NO_RES_AUTH_SET 
        = "NO_RES_AUTH_SET";
    

    /**
     * role descriptor has no role name
     */
    public static final String NO_ROLE_NAME_SET 
        = "NO_ROLE_NAME_SET";
    

    /**
     * home has no default method descriptor
     */
    public static final String NO_HOME_DEFAULT_MD_SET 
        = "NO_HOME_DEFAULT_MD_SET";
    

    /**
     * bean has no default method descriptor
     */
    public static final String NO_BEAN_DEFAULT_MD_SET 
        = "NO_BEAN_DEFAULT_MD_SET";
    

    /**
     * the resource ref has no JNDI name
     */
    public static final String NO_RES_JNDI_NAME 
        = "NO_RES_JNDI_NAME";


    /**
     * the JNDI name of the resource ref is not a valid composite name
     */
    public static final String INVALID_RES_JNDI_NAME 
        = "INVALID_RES_JNDI_NAME";


    /**
     * the resource factory type is not a supported type
     */
    public static final String INVALID_RES_TYPE 
        = "INVALID_RES_TYPE";

    /**
     * the resource authorization is neither Container nor Application
     */
    public static final String INVALID_RES_AUTH 
        = "INVALID_RES_AUTH";


    /**
     * NO_BEAN_JNDI_NAME
     */
    public static final String NO_BEAN_JNDI_NAME 
        = "NO_BEAN_JNDI_NAME";

    /**
     * invalid JNDI name for a server resource
     */
    public static final String INVALID_BEAN_JNDI_NAME 
    = "INVALID_BEAN_JNDI_NAME";


    /**
     * Each key constant holds its own name as its value, so code can pass either the constant or
     * the literal string. The matching message takes the setting name as {0}, and its text names
     * only "True" and "False" as accepted values.
     */
    public static final String INVALID_BOOLEAN_SETTING 
        = "INVALID_BOOLEAN_SETTING";

    /**
     * The matching message takes the setting name as {0} and says the value must be a valid
     * integer.
     */
    public static final String INVALID_INTEGER_SETTING 
        = "INVALID_INTEGER_SETTING";

    /**
     * The matching message takes the unrecognized isolation value as {0}. Its row comes after
     * INVALID_TX_ATTRIBUTE in the table, which is harmless because lookup is by key, not by
     * position.
     */
    public static final String INVALID_ISOLATION_LEVEL 
        = "INVALID_ISOLATION_LEVEL";

    /**
     * The matching message takes the unrecognized transaction attribute as {0} and places it in
     * the container-transaction element.
     */
    public static final String INVALID_TX_ATTRIBUTE 
        = "INVALID_TX_ATTRIBUTE";


    /**
     * The matching message takes the unrecognized value as {0} and places it in the cache-type
     * element.
     */
    public static final String INVALID_CACHE_TYPE
        = "INVALID_CACHE_TYPE";

    /**
     * The matching message takes the unrecognized value as {0} and places it in the cache-strategy
     * element.
     */
    public static final String INVALID_CACHE_STRATEGY
        = "INVALID_CACHE_STRATEGY";

    /**
     * The matching message takes the unrecognized value as {0} and places it in the
     * passivation-strategy element.
     */
    public static final String INVALID_PASSIVATION_STRATEGY
        = "INVALID_PASSIVATION_STRATEGY";


    /**
     * role has no mapped principals
     */
    public static final String NO_PRINCIPALS_SET
        = "NO_PRINCIPALS_SET";
        
    /**
     * The matching message takes three arguments in this order: the method-intf value as {0}, the
     * method as {1}, and the EJB as {2}. Its text lists only "Remote" and "Home" as allowed
     * values.
     */
    public static final String INVALID_METHOD_INTF 
        = "INVALID_METHOD_INTF";

    // Clustering-related messages

    public static final String INVALID_LOAD_ALGORITHM =
        "INVALID_LOAD_ALGORITHM";

    /**
     * Returns the shared static table itself rather than a copy. Any change made to the returned
     * array by a caller changes the table for every user of this class.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Each row pairs a key with its message. The key must match the value of one of the constants
     * above character for character, because a constant with no row here will not resolve to a
     * message. Rows are looked up by key, so their order here does not need to follow the order of
     * the constants. Keys and texts must both be non-null, since ListResourceBundle rejects null
     * entries when it builds its lookup. Numbered placeholders such as {0} and {1} are filled in
     * order from the arguments supplied with the message. For example, ENV_VALUE_NOT_OF_TYPE takes
     * the value as {0} and the target type as {1}.
     */
    static final Object [][] contents = {

    { "NO_BEANS_SET",
      "No valid beans are specified for deployment" 
    },

    { "NO_CLASSLOADER_SET",
        "A classloader was not set for the deployment" 
    },

    { "NO_HOME_CLASS_NAME_SET",
      "A valid home class name was not set for bean {0}" 
    },
    
    { "NO_REMOTE_INTERFACE_SET",
      "A valid remote interface was not set for bean {0}" 
    },

    { "NO_BEAN_CLASS_NAME_SET",
      "A valid class name was not set for bean {0}" 
    },

    { "NO_HOME_INTERFACE_NAME_SET",
          "A valid home interface was not set for bean {0}" 
    },
    
    {"NO_HOME_EJB_NAME_SET",
    "An ejb-name was not set for the bean" 
    },
    
    
    { "NO_PRIM_KEY_CLASS_NAME_SET",
      "A primary key class name was not set for bean {0}" 
    },

    { "NO_CMP_FIELDS_SET",
      "No container managed fields were set for CMP bean {0}" 
    },

    {"CMP_FIELDS_SET",
    "Container managed fields were set for BMP bean {0}"
    },

    { "NO_FIELD_NAME_SET",
 	"A field name was not set on this field descriptor" 
    },

    { "NO_METHOD_NAME_SET",
 	"A method name was not set on this method descriptor" 
    },

    { "NO_METHOD_PARAMS_SET",
 	"Method parameters were not set on this method descriptor" 
    },


    { "NO_ENV_ENTRY_VALUE_SET",
        "A value was not set for this EnvironmentEntry" 
    },

    { "NO_ENV_ENTRY_NAME_SET",
        "A name was not set for this EnvironmentEntry" 
    },

    { "INVALID_ENV_TYPE",
        "{0} is not a valid environment type"
    },
    
    { "ENV_VALUE_NOT_OF_TYPE",
        "{0} cannot be converted to type {1}"
    },

    { "NO_EJB_REF_TYPE_SET",
 	"A type was not set for this EJBReference" 
    },

    { "INVALID_EJB_REF_TYPE",
      "Invalid EJB Reference type" 
    },


    { "NO_EJB_REF_NAME_SET",
 	"A name was not set for this EJBReference" 
    },

    { "NO_EJB_REF_HOME_SET",
 	"A home interface name was not set for this EJBReference" 
    },

    { "NO_EJB_REF_REMOTE_SET",
 	"A remote interface name was not set for this EJBReference" 
    },

    { "NO_EJB_REF_JNDI_NAME_SET",
    "No JNDI name set for the referenced EJB"
    },

    { "NO_SEC_ROLE_REF_NAME",
 	"A name was not set for this SecurityRoleReference" 
    },

    { "NO_SEC_ROLE_REF_ROLE",
 	"A referenced role was not set for this SecurityRoleReference" 
    },
    
    { "NO_RES_REF_NAME_SET",
	"A name was not set for this ResourceReference"
    },
    
    { "NO_RES_REF_TYPE_SET",
	"A resource type was not set for this ResourceReference"
    },

    { "NO_RES_AUTH_SET",
	"A resource authorization was not set for this ResourceReference"
    },

    { "NO_ROLE_NAME_SET",
	"A role name was not set for this RoleDescriptor"
    },



    { "NO_HOME_DEFAULT_MD_SET",
        "A default method descriptor was not set for this HomeDescriptor"
    },

    { "NO_BEAN_DEFAULT_MD_SET",
        "A default method descriptor was not set for this BeanDescriptor"
    },
    
     
    
    { "NO_RES_JNDI_NAME",
	"No JNDI name set for the referenced resource factory"
    },
    
    { "INVALID_RES_JNDI_NAME",
    "The JNDI name for the referenced resource factory is not a valid composite name"
    },
    
    { "INVALID_RES_TYPE",
    "The referenced resource factory type was not one of \"javax.sql.DataSource,\"\n" +
    "\"javax.jms.QueueConnectionFactory,\" or \"javax.jms.TopicConnectionFactory\""
    },
    
    { "INVALID_RES_AUTH",
    "The resource authorization was not \"Container\" or \"Application\""
    },


    { "NO_BEAN_JNDI_NAME",
    "The JNDI name of bean {0} was not set"
    },

    { "INVALID_BEAN_JNDI_NAME",
    "The JNDI name of a server resource was not a valid composite name"
    },


    { "INVALID_BOOLEAN_SETTING",
        "The setting of {0} must be \"True\" or \"False\""
    },

    { "INVALID_INTEGER_SETTING",
        "The setting of {0} must be a valid integer"
    },

    { "INVALID_TX_ATTRIBUTE",
        "Unrecognized setting of transaction attribute {0} in container-transaction"
    },

    { "INVALID_ISOLATION_LEVEL",
        "Unrecognized setting of isolation-level {0} in tramsaction-isolation"
    },


    { "INVALID_CACHE_TYPE",
        "Unrecognized setting of cache type {0} in cache-type"
    },

    { "INVALID_CACHE_STRATEGY",
        "Unrecognized setting of cache strategy {0} in cache-strategy"
    },

    { "INVALID_PASSIVATION_STRATEGY",
        "Unrecognized setting of passivation strategy {0} in passivation-strategy"
    },


    {"NO_PRINCIPALS_SET",
    "No principal mappings were defined for the role {0}"
    },

    {"NO_METHODS_SET",
    "The {0} has no methods associated with it"
    },

    {"NO_ROLES_SET",
    "The method-permission has no roles associated with it"
    },

    { "INVALID_LOAD_ALGORITHM",
      "Invalid setting ({0}) of {1}; it must be \"round-robin\", " +
      "\"random\", or \"weight-based\"" 
    },

    { "INVALID_METHOD_INTF",
      "Invalid method-intf element ({0}) in method {1} of EJB {2}; " +
      "it must be \"Remote\" or \"Home\""
    }
    };

}
