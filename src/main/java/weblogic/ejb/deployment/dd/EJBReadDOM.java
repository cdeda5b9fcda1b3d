package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.List;

import org.w3c.dom.Element;

import weblogic.xml.dom.DOMProcessingException;
import weblogic.xml.dom.DOMUtils;

/** Reads the elements of an EJB 1.1 ejb-jar.xml; every lookup is of the direct children of the element passed. */
final class EJBReadDOM {
  private EJBReadDOM() {}

  /**
   * Used for elements the EJB 1.1 DTD marks optional.
   */
  private static String opt(Element e, String tag) throws DOMProcessingException { return DOMUtils.getOptionalValueByTagName(e, tag); }
  /**
   * Used for elements the DTD requires.
   */
  private static String req(Element e, String tag) throws DOMProcessingException { return DOMUtils.getValueByTagName(e, tag); }
  /**
   * Used for elements that may appear any number of times, zero included.
   */
  private static List all(Element e, String tag) throws DOMProcessingException { return DOMUtils.getOptionalElementsByTagName(e, tag); }

  public static String getDescriptionValue(Element e) throws DOMProcessingException { return opt(e, "description"); }
  public static String getDisplayNameValue(Element e) throws DOMProcessingException { return opt(e, "display-name"); }
  public static String getSmallIconValue(Element e) throws DOMProcessingException { return opt(e, "small-icon"); }
  public static String getLargeIconValue(Element e) throws DOMProcessingException { return opt(e, "large-icon"); }
  public static String getEjbClientJarValue(Element e) throws DOMProcessingException { return opt(e, "ejb-client-jar"); }

  public static Element getEnterpriseBeansElement(Element root) throws DOMProcessingException {
    // The DTD requires enterprise-beans in every ejb-jar.
    return DOMUtils.getElementByTagName(root, "enterprise-beans");
  }
  public static Element getAssemblyDescriptorElement(Element root) throws DOMProcessingException {
    // A jar may have no assembly-descriptor.
    return DOMUtils.getOptionalElementByTagName(root, "assembly-descriptor");
  }
  public static List getEntityElements(Element beans) throws DOMProcessingException { return all(beans, "entity"); }
  public static List getSessionElements(Element beans) throws DOMProcessingException { return all(beans, "session"); }

  public static String getEjbNameValue(Element e) throws DOMProcessingException { return req(e, "ejb-name"); }
  public static String getHomeValue(Element e) throws DOMProcessingException { return req(e, "home"); }
  public static String getRemoteValue(Element e) throws DOMProcessingException { return req(e, "remote"); }
  public static String getEjbClassValue(Element e) throws DOMProcessingException { return req(e, "ejb-class"); }
  public static String getSessionTypeValue(Element e) throws DOMProcessingException { return req(e, "session-type"); }
  /**
   * Read with the optional form, unlike session-type.
   */
  public static String getTransactionTypeValue(Element e) throws DOMProcessingException { return opt(e, "transaction-type"); }
  public static String getPersistenceTypeValue(Element e) throws DOMProcessingException { return req(e, "persistence-type"); }
  public static String getPrimkeyClassValue(Element e) throws DOMProcessingException { return req(e, "prim-key-class"); }
  public static String getReentrantValue(Element e) throws DOMProcessingException { return req(e, "reentrant"); }
  /**
   * Read only when a CMP bean's key is a single cmp-field.
   */
  public static String getPrimkeyFieldValue(Element e) throws DOMProcessingException { return opt(e, "primkey-field"); }
  public static List getCmpFieldElements(Element e) throws DOMProcessingException { return all(e, "cmp-field"); }
  public static String getFieldNameValue(Element e) throws DOMProcessingException { return req(e, "field-name"); }

  public static List getEnvEntryElements(Element e) throws DOMProcessingException { return all(e, "env-entry"); }
  public static String getEnvEntryNameValue(Element e) throws DOMProcessingException { return req(e, "env-entry-name"); }
  public static String getEnvEntryTypeValue(Element e) throws DOMProcessingException { return req(e, "env-entry-type"); }
  /**
   * An env-entry may omit its value.
   */
  public static String getEnvEntryValueValue(Element e) throws DOMProcessingException { return opt(e, "env-entry-value"); }

  public static List getEjbRefElements(Element e) throws DOMProcessingException { return all(e, "ejb-ref"); }
  public static String getEjbRefNameValue(Element e) throws DOMProcessingException { return req(e, "ejb-ref-name"); }
  public static String getEjbRefTypeValue(Element e) throws DOMProcessingException { return req(e, "ejb-ref-type"); }
  /**
   * An ejb-ref may omit its link.
   */
  public static String getEjbLinkValue(Element e) throws DOMProcessingException { return opt(e, "ejb-link"); }

  public static List getSecurityRoleRefElements(Element e) throws DOMProcessingException { return all(e, "security-role-ref"); }
  public static String getRoleNameValue(Element e) throws DOMProcessingException { return req(e, "role-name"); }
  public static String getRoleLinkValue(Element e) throws DOMProcessingException { return opt(e, "role-link"); }
  public static List getRoleNameValues(Element e) throws DOMProcessingException {
    // Unlike getRoleNameValue, this returns all role-name children as text, and it uses the
    // non-optional lookup.
    return DOMUtils.getTextDataValues(DOMUtils.getElementsByTagName(e, "role-name"));
  }

  public static List getResourceRefElements(Element e) throws DOMProcessingException { return all(e, "resource-ref"); }
  public static String getResRefNameValue(Element e) throws DOMProcessingException { return req(e, "res-ref-name"); }
  public static String getResTypeValue(Element e) throws DOMProcessingException { return req(e, "res-type"); }
  public static String getResAuthValue(Element e) throws DOMProcessingException { return req(e, "res-auth"); }

  public static List getSecurityRoleElements(Element e) throws DOMProcessingException { return all(e, "security-role"); }
  public static List getMethodPermissionElements(Element e) throws DOMProcessingException { return all(e, "method-permission"); }
  public static List getContainerTransactionElements(Element e) throws DOMProcessingException { return all(e, "container-transaction"); }
  public static String getTransAttributeValue(Element e) throws DOMProcessingException { return req(e, "trans-attribute"); }

  /**
   * Uses the non-optional lookup, unlike the other lists.
   */
  public static List getMethodElements(Element e) throws DOMProcessingException { return DOMUtils.getElementsByTagName(e, "method"); }
  public static String getMethodNameValue(Element e) throws DOMProcessingException { return req(e, "method-name"); }
  /**
   * The interface the method belongs to is optional.
   */
  public static String getMethodIntfValue(Element e) throws DOMProcessingException { return opt(e, "method-intf"); }
  public static Element getMethodParamsElement(Element e) throws DOMProcessingException {
    return DOMUtils.getOptionalElementByTagName(e, "method-params");
  }
  /**
   * Takes the method-params element, not the method element; an empty method-params gives an empty
   * list.
   */
  public static List getMethodParamValues(Element e) throws DOMProcessingException { return DOMUtils.getTextDataValues(all(e, "method-param")); }
}
