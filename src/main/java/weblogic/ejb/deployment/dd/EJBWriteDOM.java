package weblogic.ejb.deployment.dd;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Builds the elements of an EJB 1.1 ejb-jar.xml, children in the order of its DTD; null optional parts are left out. */
class EJBWriteDOM {
  /**
   * Every element is created in this document, and only elements of this document can be appended
   * to its nodes.
   */
  private final Document doc;

  public EJBWriteDOM(Document d) { doc = d; }

  private Element text(String tag, String value) {
    Element e = doc.createElement(tag);
    // A null value becomes empty text, so required elements are always written, though they may be
    // empty.
    e.appendChild(doc.createTextNode(value == null ? "" : value));
    return e;
  }

  private void opt(Element parent, String tag, String value) {
    // A null value leaves out the whole element, not just its text.
    if (value != null) parent.appendChild(text(tag, value));
  }

  private void all(Element parent, Collection children) {
    if (children == null) return;
    // Each child must be an Element already built in the same document; others fail the cast or
    // the append.
    for (Iterator it = children.iterator(); it.hasNext();) parent.appendChild((Element) it.next());
  }

  public Element getDescriptionElement(String s) { return text("description", s); }
  public Element getDisplayNameElement(String s) { return text("display-name", s); }
  public Element getSmallIconElement(String s) { return text("small-icon", s); }
  public Element getLargeIconElement(String s) { return text("large-icon", s); }
  public Element getEjbClientJarElement(String s) { return text("ejb-client-jar", s); }
  public Element getRoleNameElement(String s) { return text("role-name", s); }

  /**
   * Writes the part common to entity and session beans, in DTD order. The optional parts come
   * first and ejb-name, home, remote and ejb-class follow.
   */
  private Element bean(String tag, String desc, String displayName, String small, String large,
                       String ejbName, String home, String remote, String ejbClass) {
    Element e = doc.createElement(tag);
    opt(e, "description", desc);
    opt(e, "display-name", displayName);
    opt(e, "small-icon", small);
    opt(e, "large-icon", large);
    e.appendChild(text("ejb-name", ejbName));
    e.appendChild(text("home", home));
    e.appendChild(text("remote", remote));
    e.appendChild(text("ejb-class", ejbClass));
    return e;
  }

  public Element getEntityElement(String desc, String displayName, String small, String large, String ejbName,
                                  String home, String remote, String ejbClass, boolean bmp, String primKeyClass,
                                  boolean reentrant, Collection cmpFields, String primkeyField, Collection envEntries,
                                  Collection ejbRefs, Collection secRoleRefs, Collection resRefs) {
    Element e = bean("entity", desc, displayName, small, large, ejbName, home, remote, ejbClass);
    // The DTD spellings are used, "Bean"/"Container" and "True"/"False", whatever case a reader
    // would accept.
    e.appendChild(text("persistence-type", bmp ? "Bean" : "Container"));
    e.appendChild(text("prim-key-class", primKeyClass));
    e.appendChild(text("reentrant", reentrant ? "True" : "False"));
    // cmp-field elements must come before primkey-field, and both before the reference lists, to
    // keep the DTD order.
    all(e, cmpFields);
    opt(e, "primkey-field", primkeyField);
    all(e, envEntries);
    all(e, ejbRefs);
    all(e, secRoleRefs);
    all(e, resRefs);
    return e;
  }

  public Element getSessionElement(String desc, String displayName, String small, String large, String ejbName,
                                   String home, String remote, String ejbClass, boolean stateful, boolean beanManagedTx,
                                   Collection envEntries, Collection ejbRefs, Collection secRoleRefs, Collection resRefs) {
    Element e = bean("session", desc, displayName, small, large, ejbName, home, remote, ejbClass);
    e.appendChild(text("session-type", stateful ? "Stateful" : "Stateless"));
    // transaction-type is always written, even for container-managed transactions.
    e.appendChild(text("transaction-type", beanManagedTx ? "Bean" : "Container"));
    all(e, envEntries);
    all(e, ejbRefs);
    all(e, secRoleRefs);
    all(e, resRefs);
    return e;
  }

  public Element getCmpFieldElement(String name, String desc) {
    Element e = doc.createElement("cmp-field");
    opt(e, "description", desc);
    e.appendChild(text("field-name", name));
    return e;
  }

  public Element getEnvEntryElement(String name, String type, String desc, String value) {
    Element e = doc.createElement("env-entry");
    opt(e, "description", desc);
    e.appendChild(text("env-entry-name", name));
    e.appendChild(text("env-entry-type", type));
    // Comes after name and type, as in the DTD.
    opt(e, "env-entry-value", value);
    return e;
  }

  public Element getEjbRefElement(String name, String type, String desc, String home, String remote, String link) {
    Element e = doc.createElement("ejb-ref");
    opt(e, "description", desc);
    e.appendChild(text("ejb-ref-name", name));
    e.appendChild(text("ejb-ref-type", type));
    e.appendChild(text("home", home));
    e.appendChild(text("remote", remote));
    opt(e, "ejb-link", link);
    return e;
  }

  public Element getSecurityRoleRefElement(String roleName, String desc, String link) {
    Element e = doc.createElement("security-role-ref");
    opt(e, "description", desc);
    e.appendChild(text("role-name", roleName));
    opt(e, "role-link", link);
    return e;
  }

  public Element getResourceRefElement(String name, String desc, String type, String auth) {
    Element e = doc.createElement("resource-ref");
    opt(e, "description", desc);
    e.appendChild(text("res-ref-name", name));
    e.appendChild(text("res-type", type));
    e.appendChild(text("res-auth", auth));
    return e;
  }

  public Element getSecurityRoleElement(String name, String desc) {
    Element e = doc.createElement("security-role");
    opt(e, "description", desc);
    e.appendChild(text("role-name", name));
    return e;
  }

  public Element getMethodPermissionElement(String desc, Collection roleNameElements, Collection methodElements) {
    Element e = doc.createElement("method-permission");
    opt(e, "description", desc);
    // Role names come before methods in the DTD order.
    all(e, roleNameElements);
    all(e, methodElements);
    return e;
  }

  public Element getContainerTransactionElement(String desc, String attribute, Collection methodElements) {
    Element e = doc.createElement("container-transaction");
    opt(e, "description", desc);
    // Methods come before trans-attribute in the DTD order.
    all(e, methodElements);
    e.appendChild(text("trans-attribute", attribute));
    return e;
  }

  public Element getMethodElement(String ejbName, String desc, String methodIntf, String methodName, String[] params) {
    Element e = doc.createElement("method");
    opt(e, "description", desc);
    e.appendChild(text("ejb-name", ejbName));
    opt(e, "method-intf", methodIntf);
    e.appendChild(text("method-name", methodName));
    // A null array writes no method-params, which names every overload of the method. An empty
    // array writes an empty method-params, which names only the no-argument one.
    if (params != null) {
      Element p = doc.createElement("method-params");
      for (int i = 0; i < params.length; i++) p.appendChild(text("method-param", params[i]));
      e.appendChild(p);
    }
    return e;
  }
}
