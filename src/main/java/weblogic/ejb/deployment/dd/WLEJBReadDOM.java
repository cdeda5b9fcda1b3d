/*
 * Reads values and child elements from weblogic-ejb-jar.xml DOM trees. Each static method pairs
 * one tag-name constant below with a DOMUtils lookup on the element it is given. String getters
 * return a child's text, and Element and List getters return the child element or all matching
 * children. Two getters chain an element lookup with DOMUtils.getTextDataValues to yield text
 * values. Getters differ only in whether they call the Optional or the plain DOMUtils variant, and
 * the class keeps no state, so calls may come in any order.
 */
package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.List;

import org.w3c.dom.Element;

import weblogic.xml.dom.DOMProcessingException;
import weblogic.xml.dom.DOMUtils;

/**
 * Utility Methods to read and manipulate weblogic-ejb-jar.xml
 */
final class WLEJBReadDOM
{
    private final static boolean debug   = false;
    private final static boolean verbose = false;

	/**
	 * Tag names as they appear in the descriptor; each getter passes one of these, so renaming a
	 * tag in the descriptor means changing only its constant here.
	 */
	public final static String CACHING_DESCRIPTOR = "caching-descriptor";
	public final static String CACHE_TYPE = "cache-type";
	public final static String CACHE_STRATEGY = "cache-strategy";
	public final static String CLUSTERING_DESCRIPTOR = "clustering-descriptor";
	public final static String DB_IS_SHARED = "db-is-shared";
	public final static String DELAY_UPDATES_UNTIL_END_OF_TX = "delay-updates-until-end-of-tx";
	public final static String DESCRIPTION = "description";
	/**
	 * Used by both getEjbNameValue and getIsoEJBName, so both read the same tag.
	 */
	public final static String EJB_NAME = "ejb-name";
	public final static String EJB_REF_NAME = "ejb-ref-name";
	public final static String EJB_REFERENCE_DESCRIPTION = "ejb-reference-description";
	public final static String ENABLE_CALL_BY_REFERENCE = "enable-call-by-reference";
	public final static String FINDERS_CALL_EJBLOAD = "finders-call-ejbload";
	public final static String HOME_CALL_ROUTER_CLASS_NAME = "home-call-router-class-name";
	public final static String HOME_IS_CLUSTERABLE = "home-is-clusterable";
	public final static String HOME_LOAD_ALGORITHM = "home-load-algorithm";
	public final static String IDLE_TIMEOUT_SECONDS = "idle-timeout-seconds";
	public final static String INITIAL_BEANS_IN_FREE_POOL = "initial-beans-in-free-pool";
	public final static String IS_MODIFIED_METHOD_NAME = "is-modified-method-name";
	/**
	 * Read by getIsolationValue through the plain lookup rather than the optional one.
	 */
	public final static String ISOLATION_LEVEL = "isolation-level";
	/**
	 * The constant's name differs from its tag: the element looked up is just "method".
	 */
	public final static String ISO_METHODS = "method";
	public final static String JNDI_NAME = "jndi-name";
	/**
	 * The tag text is "clients-on-same-server" although the constant name says "in same server";
	 * the lookup goes by the tag text.
	 */
	public final static String CLIENTS_IN_SAME_SERVER = "clients-on-same-server";
	public final static String MAX_BEANS_IN_CACHE = "max-beans-in-cache";
	public final static String MAX_BEANS_IN_FREE_POOL = "max-beans-in-free-pool";
	public final static String METHOD_INTF = "method-intf";
	public final static String METHOD_NAME = "method-name";
	public final static String METHOD_PARAM = "method-param";
	public final static String METHOD_PARAMS = "method-params";
	public final static String PASSIVATION_STRATEGY = "passivation-strategy";
	public final static String PERSISTENCE_DESCRIPTOR = "persistence-descriptor";
	public final static String PERSISTENCE_TYPE = "persistence-type";
	public final static String PERSISTENCE_USE = "persistence-use";
	public final static String PRINCIPAL_NAME = "principal-name";
	/**
	 * The constant name drops the "-seconds" suffix, but the tag includes it.
	 */
	public final static String READ_TIMEOUT = "read-timeout-seconds";
	public final static String RESOURCE_DESCRIPTION = "resource-description";
    public final static String REFERENCE_DESCRIPTOR = "reference-descriptor";
	public final static String RES_REF_NAME = "res-ref-name";
	public final static String ROLE_NAME = "role-name";
	public final static String SECURITY_ROLE_ASSIGNMENT = "security-role-assignment";
	public final static String STATEFUL_SESSION_PERSISTENT_STORE_DIR = "stateful-session-persistent-store-dir";
	public final static String STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = "stateless-bean-call-router-class-name";
	public final static String STATELESS_BEAN_IS_CLUSTERABLE = "stateless-bean-is-clusterable";
	public final static String STATELESS_BEAN_LOAD_ALGORITHM = "stateless-bean-load-algorithm";
	public final static String STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = "stateless-bean-methods-are-idempotent";
	public final static String TRANS_TIMEOUT_SECONDS = "trans-timeout-seconds";
	public final static String TRANSACTION_DESCRIPTOR = "transaction-descriptor";
	/**
	 * Tag "transaction-isolation", read as a list of elements by getTransactionIsolationValues.
	 */
	public final static String TX_ISOLATION = "transaction-isolation";
	public final static String TYPE_IDENTIFIER = "type-identifier";
	public final static String TYPE_STORAGE = "type-storage";
	public final static String TYPE_VERSION = "type-version";
	public final static String WEBLOGIC_EJB_JAR = "weblogic-ejb-jar";
	public final static String WEBLOGIC_ENTERPRISE_BEAN = "weblogic-enterprise-bean";
	public final static String WEBLOGIC_VERSION = "weblogic-version";

	//********************************************
	//
	// interface: weblogic.ejb.deployment.dd
	//
	// *******************************************

	public static String getDescriptionValue(Element element)
		throws DOMProcessingException
	{
		// Read with the optional lookup, unlike ejb-name just below, which uses the plain one.
		return DOMUtils.getOptionalValueByTagName(element, DESCRIPTION);
	}

	public static String getEjbNameValue(Element element)
		throws DOMProcessingException
	{
		// Plain lookup, like every other getter that calls getValueByTagName: ejb-name,
		// isolation-level, method-name, type-identifier, type-version, type-storage, res-ref-name,
		// ejb-ref-name and role-name.
		return DOMUtils.getValueByTagName(element, EJB_NAME);
	}

	/**
	 * Returns the raw text; no conversion to a boolean happens here.
	 */
	public static String getHomeIsClusterableValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, HOME_IS_CLUSTERABLE);
	}

	public static String getHomeCallRouterClassNameValue(Element element)
		throws DOMProcessingException
	{
		// Returns the class name as text only; nothing here loads or checks the class.
		return DOMUtils.getOptionalValueByTagName(element, HOME_CALL_ROUTER_CLASS_NAME);
	}

	public static String getHomeLoadAlgorithmValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, HOME_LOAD_ALGORITHM);
	}

	public static String getStatelessBeanIsClusterableValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, STATELESS_BEAN_IS_CLUSTERABLE);
	}

	public static String getStatelessBeanCallRouterClassNameValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, STATELESS_BEAN_CALL_ROUTER_CLASS_NAME);
	}

 	public static String getStatelessBeanLoadAlgorithmValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, STATELESS_BEAN_LOAD_ALGORITHM);
	}

	public static String getStatelessBeanMethodsAreIdempotentValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, STATELESS_BEAN_METHODS_ARE_IDEMPOTENT);
	}

	/**
	 * Pool and cache sizes come back as strings; this class parses no numbers, so a malformed
	 * value passes through unchanged.
	 */
	public static String getInitialBeansInFreePoolValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, INITIAL_BEANS_IN_FREE_POOL);
	}

	public static String getMaxBeansInFreePoolValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, MAX_BEANS_IN_FREE_POOL);
	}

	public static String getMaxBeansInCacheValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, MAX_BEANS_IN_CACHE);
	}

	public static String getIdleTimeoutSecondsValue(Element element)
		throws DOMProcessingException
	{
		// Timeout is returned as text; any unit or range rule is not applied here.
		return DOMUtils.getOptionalValueByTagName(element, IDLE_TIMEOUT_SECONDS);
	}

	public static String getCacheTypeValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, CACHE_TYPE);
	}

	public static String getCacheStrategyValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, CACHE_STRATEGY);
	}

	public static String getPassivationStrategyValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, PASSIVATION_STRATEGY);
	}

	public static String getReadTimeoutSecondsValue(Element element)
		throws DOMProcessingException
	{
		// Reads the tag "read-timeout-seconds", as text.
		return DOMUtils.getOptionalValueByTagName(element, READ_TIMEOUT);
	}

	public static String getIsModifiedMethodNameValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, IS_MODIFIED_METHOD_NAME);
	}

	public static String getJndiNameValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, JNDI_NAME);
	}

	public static String getClientsInSameServerValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, CLIENTS_IN_SAME_SERVER);
	}

	/**
	 * Returns the transaction-isolation elements themselves, not their text; getIsolationValue and
	 * getIsolationMethodValues can then read tags from each one, since they work on whatever
	 * element they receive.
	 */
	public static List getTransactionIsolationValues(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementsByTagName(element, TX_ISOLATION);
	}

	public static String getIsolationValue(Element element)
		throws DOMProcessingException
	{
		// Returns the text of isolation-level, the same kind of string that
		// IsolationLevel.getTxIsolationLevel maps to a constant.
		return DOMUtils.getValueByTagName(element, ISOLATION_LEVEL);
	}

	public static List getIsolationMethodValues(Element element)
		throws DOMProcessingException
	{
		// Despite "Values" in its name, it returns the method elements themselves, through the
		// plain list lookup.
		return DOMUtils.getElementsByTagName(element, ISO_METHODS);
	}

	public static String getIsoEJBName(Element element)
		throws DOMProcessingException
	{
		// Looks up the same ejb-name tag as getEjbNameValue, on whatever element it receives.
		return DOMUtils.getValueByTagName(element, EJB_NAME);
	}

	public static String getIsoMethodIntf(Element element)
		throws DOMProcessingException
	{
		// Optional lookup; MethodDescriptor keeps a null method-intf as unset.
		return DOMUtils.getOptionalValueByTagName(element, METHOD_INTF);
	}

	public static String getIsoMethodName(Element element)
		throws DOMProcessingException
	{
		// Plain lookup, while method-intf above and method-params below use the optional form.
		return DOMUtils.getValueByTagName(element, METHOD_NAME);
	}

	public static Element getIsoMethodParamsElement(Element element)
		throws DOMProcessingException
	{
		// Returns the method-params wrapper element. getIsoMethodParamElements searches for
		// method-param under whatever element it is given, which may be this wrapper or the method
		// element.
		return DOMUtils.getOptionalElementByTagName(element, METHOD_PARAMS);
	}

	public static List getIsoMethodParamElements(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementsByTagName(element, METHOD_PARAM);
	}

	public static List getIsoMethodParamValues(Element element)
		throws DOMProcessingException
	{
		// Two steps: gathers the method-param elements, then DOMUtils.getTextDataValues turns that
		// list into their text values.
		return DOMUtils.getTextDataValues(getIsoMethodParamElements(element));
	}

	public static Element getCachingDescriptorElement(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementByTagName(element, CACHING_DESCRIPTOR);
	}

	public static Element getPersistenceDescriptorElement(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementByTagName(element, PERSISTENCE_DESCRIPTOR);
	}

	public static List getPersistenceTypeElements(Element element)
		throws DOMProcessingException
	{
		// Returns a list because the lookup collects every persistence-type child, not just one.
		return DOMUtils.getOptionalElementsByTagName(element, PERSISTENCE_TYPE);
	}

	public static Element getPersistenceUseElement(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementByTagName(element, PERSISTENCE_USE);
	}

	public static Element getClusteringDescriptorElement(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementByTagName(element, CLUSTERING_DESCRIPTOR);
	}

	public static Element getTransactionDescriptorElement(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalElementByTagName(element, TRANSACTION_DESCRIPTOR);
	}

	public static String getTypeIdentifierValue(Element element)
		throws DOMProcessingException
	{
		// type-identifier, type-version and type-storage use the plain lookup, while
		// persistence-use and persistence-type around them use the optional form.
		return DOMUtils.getValueByTagName(element, TYPE_IDENTIFIER);
	}

	public static String getTransTimeoutSecondsValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, TRANS_TIMEOUT_SECONDS);
	}

	public static String getDelayUpdatesUntilEndOfTxValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, DELAY_UPDATES_UNTIL_END_OF_TX);
	}

	public static String getFindersCallEjbloadValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getOptionalValueByTagName(element, FINDERS_CALL_EJBLOAD);
	}

	public static String getTypeVersionValue(Element element)
		throws DOMProcessingException
	{
		// Version is returned as text; nothing here compares or parses it.
		return DOMUtils.getValueByTagName(element, TYPE_VERSION);
	}

	public static String getTypeStorageValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getValueByTagName(element, TYPE_STORAGE);
	}

	public static String getWeblogicVersionValue(Element element)
		throws DOMProcessingException
	{
		// Optional lookup for weblogic-version, unlike the plain lookups for the type-version and
		// type-storage tags above.
		return DOMUtils.getOptionalValueByTagName(element, WEBLOGIC_VERSION);
	}

	public static List getWeblogicEnterpriseBeanElements(Element element)
		throws DOMProcessingException
	{
		// Collects the weblogic-enterprise-bean children through the optional list lookup.
		return DOMUtils.getOptionalElementsByTagName(element, WEBLOGIC_ENTERPRISE_BEAN);
	}

	public static Element getReferenceDescriptorElement(Element element)
		throws DOMProcessingException
	{
		// Single optional element, unlike the resource-description and ejb-reference-description
		// lists that follow.
		return DOMUtils.getOptionalElementByTagName(element, REFERENCE_DESCRIPTOR);
	}

	public static String getResRefNameValue(Element element)
		throws DOMProcessingException
	{
		// res-ref-name and ejb-ref-name both use the plain lookup.
		return DOMUtils.getValueByTagName(element, RES_REF_NAME);
	}

	public static String getEjbRefNameValue(Element element)
		throws DOMProcessingException
	{
		return DOMUtils.getValueByTagName(element, EJB_REF_NAME);
	}

	public static List getResourceDescriptionElements(Element element)
		throws DOMProcessingException
	{

		// List lookup, because more than one resource-description child may be present.
		return DOMUtils.getOptionalElementsByTagName(element, RESOURCE_DESCRIPTION);

	}

	public static List getEjbReferenceDescriptionElements(Element element)
		throws DOMProcessingException
	{

		return DOMUtils.getOptionalElementsByTagName(element, EJB_REFERENCE_DESCRIPTION);

	}

	public static List getSecurityRoleAssignmentElements(Element element)
		throws DOMProcessingException
	{

		// Optional list lookup for the role assignments; principal-name below uses the plain one.
		return DOMUtils.getOptionalElementsByTagName(element, SECURITY_ROLE_ASSIGNMENT);
	}

	public static List getPrincipalNameElements(Element element)
		throws DOMProcessingException
	{

		// Plain list lookup, unlike the optional one used for security-role-assignment above.
		return DOMUtils.getElementsByTagName(element, PRINCIPAL_NAME);
	}

	public static List getPrincipalNameValues(Element element)
		throws DOMProcessingException
	{
		// Same two-step pattern as getIsoMethodParamValues: elements first, then their text.
		return DOMUtils.getTextDataValues(getPrincipalNameElements(element));
	}

	public static String getRoleNameValue(Element element)
		throws DOMProcessingException
	{
		// Plain lookup for role-name, whose text goes with the principal names read above.
		return DOMUtils.getValueByTagName(element, ROLE_NAME);
	}

	public static String getDbIsSharedValue(Element element)
		throws DOMProcessingException
	{
		// Returned as raw text; no conversion to a boolean happens here.
		return DOMUtils.getOptionalValueByTagName(element, DB_IS_SHARED);
	}

	public static String getStatefulSessionPersistentStoreDirValue(Element element)
		throws DOMProcessingException
	{
		// Returns the directory as text; the path is not checked or resolved here.
		return DOMUtils.getOptionalValueByTagName(element, STATEFUL_SESSION_PERSISTENT_STORE_DIR);
	}

	public static String getEnableCallByReferenceValue(Element element)
		throws DOMProcessingException
	{
		// Returns the raw text of enable-call-by-reference; no conversion to a boolean happens
		// here.
		return DOMUtils.getOptionalValueByTagName(element, ENABLE_CALL_BY_REFERENCE);
	}
}
