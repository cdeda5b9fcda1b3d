/*
 * Builds the DOM elements of an EJB deployment descriptor, all created from the one Document given
 * to the constructor. Leaf builders wrap one string in a named element holding a single text node.
 * Composite builders take child elements that were already built and append them in a fixed order,
 * skipping nulls in optional slots. Several composites return null when they end up with no
 * children, so one builder's result can go straight into another builder's optional slot. Callers
 * therefore build bottom-up: leaves first, then containers, and finally attach the outermost
 * element to the document themselves.
 */
package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The only state is the shared document. Elements are created from it but never inserted into its
 * tree here, so every result stays detached until the caller appends it somewhere.
 */
class WLEJBWriteDOM {

  private static final boolean debug=false;
  private static final boolean verbose=debug || false;

  // Private Data Members



  private Document          doc;

  /**
   * No null check is made. A null document makes every builder fail with a NullPointerException at
   * its first createElement call.
   */
  public WLEJBWriteDOM(Document d) { doc = d; } // end constructor

  public Element getSecurityRoleAssignmentElement(Element n,
						  List principalNameEltList)
  {
    // node represents an "security-role-assignment" element.
    Element node = doc.createElement("security-role-assignment");
    // The single element n is always written before the list entries. The list entries follow in
    // iteration order.
    node.appendChild(n);
    // A null list throws here, and an entry that is not an Element fails the cast with
    // ClassCastException. An empty list still yields the element, holding only n.
    Iterator ch = principalNameEltList.iterator();

    while (ch.hasNext())
    {
      node.appendChild((Element)ch.next());
    }

    return node;
  }

  public Element getCachingDescriptorElement(Element ele1,
					     Element ele2,
					     Element ele3,
					     Element ele4,
					     Element ele5,
					     Element ele6,
					     Element ele7)
  {
    // node represents an "caching-descriptor" element.
  	Element node = doc.createElement("caching-descriptor");
    // ele2 is appended before ele1, so the child order differs from the parameter order. Callers
    // that rely on schema order must place their arguments with this in mind.
    if (ele2 != null) { node.appendChild(ele2); }
    if (ele1 != null) { node.appendChild(ele1); }
    if (ele3 != null) { node.appendChild(ele3); }
    if (ele4 != null) { node.appendChild(ele4); }
    if (ele5 != null) { node.appendChild(ele5); }
    if (ele6 != null) { node.appendChild(ele6); }
    if (ele7 != null) { node.appendChild(ele7); }

    // All seven arguments null gives zero children, so null is returned and the caller can leave
    // out the caching-descriptor element entirely.
    if (node.getChildNodes().getLength() == 0) { return (Element)null; } else { return node; }
  }

  public Element getPersistenceDescriptorElement(Element ele1
						 , Element ele2
						 , Element ele3
						 , Element ele4
						 , Element ele5
						 , Collection ele6
						 , Element ele7)
  {
    //node represents an "persistence-descriptor" element.
  	Element node = doc.createElement("persistence-descriptor");
    // The child order is ele1, ele2, ele5, the ele6 entries, then ele3, ele4, ele7, which is not
    // the parameter order. Any reordering here changes the written document.
    if (ele1 != null) { node.appendChild(ele1); }
    if (ele2 != null) { node.appendChild(ele2); }
    if (ele5 != null) { node.appendChild(ele5); }
    if (ele6 != null)
    {
      // ele6 is a collection of elements
      Iterator i = ele6.iterator();
      while(i.hasNext())
      {
        node.appendChild((Element) i.next());
      }      // while
    }  // if (ele6 != null)
    if (ele3 != null) { node.appendChild(ele3); }
    if (ele4 != null) { node.appendChild(ele4); }
    if (ele7 != null) { node.appendChild(ele7); }

    // For example, every Element argument null plus an empty ele6 collection leaves the node
    // childless, so null is returned.
    if (node.getChildNodes().getLength() == 0) { return (Element)null; } else { return node; }
  }

  public Element getWeblogicEnterpriseBeanElement(Element name
                             , Element ele1
                             , Element ele2
                             , Element ele3
                             , Element ele4
                             , Element ele5
                             , Element ele6
                             , Element ele7
                             , Element ele8
                             , List c)
  {
    // node represents an "weblogic-enterprise-bean" element.
    Element node = doc.createElement("weblogic-enterprise-bean");
    // name is appended without a null check, and this builder never returns null. It can therefore
    // hold just the name child when every optional argument is null.
    node.appendChild(name);
    if (ele1 != null) { node.appendChild(ele1); }
    if (ele2 != null) { node.appendChild(ele2); }
    if (ele3 != null) { node.appendChild(ele3); }
    if (ele4 != null) { node.appendChild(ele4); }
    if (ele5 != null) { node.appendChild(ele5); }
    if (ele6 != null) { node.appendChild(ele6); }
    if (ele7 != null) { node.appendChild(ele7);  }
    if (ele8 != null) { node.appendChild(ele8); }
    // The entries of c come after all single elements, in list order. A null c is treated the same
    // as an empty list.
    if (c != null)
    {
      // c is a list of elements
      Iterator i = c.iterator();
      while(i.hasNext())
      {
        node.appendChild((Element) i.next());
      }
    }

    return node;

  } // end getWeblogicEnterpriseBeanElement

    public Element getIsModifiedMethodNameElement(String ele)
    {
      Element elem = doc.createElement("is-modified-method-name");
      // The string is stored verbatim as one text node. Any markup characters in it are escaped
      // when the document is serialized, not here.
      elem.appendChild(doc.createTextNode(ele));
      return elem;
    }

    public Element getDelayUpdatesUntilEndOfTxElement(String ele)
    {
      Element elem = doc.createElement("delay-updates-until-end-of-tx");
      elem.appendChild(doc.createTextNode(ele));
      return elem;
    }


    public Element getFindersCallEjbLoadElement(String ele)   {
      Element elem = doc.createElement("finders-call-ejbload");
      elem.appendChild(doc.createTextNode(ele));
      return elem;
    }



    public Element getPersistenceUseElement(Element ele
                                    , Element n) {
      // Both children are required and are written in argument order, with no null filtering.
      Element             elem = doc.createElement("persistence-use");
      elem.appendChild(ele);
      elem.appendChild(n);
      return elem;
    }

    public Element getPersistenceTypeElement(Element ele
                                     , Element ele1
                                     , Element n) {
      // All three children are required and appended in argument order. The element is always
      // returned.
      Element             elem = doc.createElement("persistence-type");
      elem.appendChild(ele);
      elem.appendChild(ele1);
      elem.appendChild(n);
      return elem;
    } // end getPersistenceTypeElement

// add <clustering-descriptor> element
    public Element getClusteringDescriptorElement(Element ele1
                                                 ,Element ele2
                                                 ,Element ele3
                                                 ,Element ele4
                                                 ,Element ele5
                                                 ,Element ele6
                                                 ,Element ele7)
    {
    	Element node = doc.createElement("clustering-descriptor");
        // Unlike the caching-descriptor builder, children here follow the parameter order exactly.
        if (ele1 != null) { node.appendChild(ele1); }
        if (ele2 != null) { node.appendChild(ele2); }
        if (ele3 != null) { node.appendChild(ele3); }
        if (ele4 != null) { node.appendChild(ele4); }
        if (ele5 != null) { node.appendChild(ele5); }
        if (ele6 != null) { node.appendChild(ele6); }
        if (ele7 != null) { node.appendChild(ele7); }

        // Null is returned when every argument was null, so an empty clustering-descriptor is
        // never produced.
        if (node.getChildNodes().getLength() == 0) { return (Element) null; } else { return node; }
    } // end method

// add <transaction-descriptor> element
    public Element getTransactionDescriptorElement(Element ele1)
    {
    	Element node = doc.createElement("transaction-descriptor");
        // With only one optional child, the result is either ele1 wrapped in
        // transaction-descriptor or null when ele1 is null.
        if (ele1 != null) { node.appendChild(ele1); }

        if (node.getChildNodes().getLength() == 0) { return (Element) null; } else { return node; }
    } // end method

// add <reference-descriptor> element
    public Element getReferenceDescriptorElement(List resourceDescriptionEltList
                                                 ,List ejbReferenceDescriptionEltList)
    {
    	Element node = doc.createElement("reference-descriptor");
        // Both lists must be non-null; only their contents are optional. All resource descriptions
        // come before all EJB reference descriptions, each in list order.
        Iterator ch = resourceDescriptionEltList.iterator();
        while (ch.hasNext())
        {
            node.appendChild((Element) ch.next());
        }
        ch = ejbReferenceDescriptionEltList.iterator();
        while (ch.hasNext())
        {
            node.appendChild((Element) ch.next());
        }

        // For example, two empty lists give no children and a null result. One entry in either
        // list gives the element.
        if (node.getChildNodes().getLength() == 0) { return (Element) null; } else { return node; }
    } // end method

// add <resource-description> element
    public Element getResourceDescriptionElement(Element ele1
                                                 ,Element ele2)
    {
    	Element node = doc.createElement("resource-description");
        // Both children are required and kept in argument order. The same two-child pattern is
        // used for ejb-reference-description below.
        node.appendChild(ele1);
        node.appendChild(ele2);

        return node;
    } // end

// add <ejb-reference-description> element
    public Element getEjbReferenceDescriptionElement(Element ele1
                                                 ,Element ele2)
    {
    	Element node = doc.createElement("ejb-reference-description");
        node.appendChild(ele1);
        node.appendChild(ele2);

        return node;
    } // end

// add <description> element
public Element getDescriptionElement(String ele1) {
  // Also used by getMethodElement for the optional leading description of a method.
  Element element = doc.createElement("description");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <trans-timeout-seconds> element
public Element getTransTimeoutSecondsElement(String ele1) {
  Element element = doc.createElement("trans-timeout-seconds");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <type-identifier> element
public Element getTypeIdentifierElement(String ele1) {
  Element element = doc.createElement("type-identifier");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <type-version> element
public Element getTypeVersionElement(String ele1) {
  Element element = doc.createElement("type-version");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <type-storage> element
public Element getTypeStorageElement(String ele1) {
  Element element = doc.createElement("type-storage");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <home-is-clusterable> element
public Element getHomeIsClusterableElement(String ele1) {
  Element element = doc.createElement("home-is-clusterable");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <home-load-algorithm> element
public Element getHomeLoadAlgorithmElement(String ele1) {
  Element element = doc.createElement("home-load-algorithm");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <home-call-router-class-name> element
public Element getHomeCallRouterClassNameElement(String ele1) {
  Element element = doc.createElement("home-call-router-class-name");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <stateless-bean-is-clusterable> element
public Element getStatelessBeanIsClusterableElement(String ele1) {
  Element element = doc.createElement("stateless-bean-is-clusterable");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <stateless-bean-load-algorithm> element
public Element getStatelessBeanLoadAlgorithmElement(String ele1) {
  Element element = doc.createElement("stateless-bean-load-algorithm");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <stateless-bean-call-router-class-name> element
public Element getStatelessBeanCallRouterClassNameElement(String ele1) {
  Element element = doc.createElement("stateless-bean-call-router-class-name");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

// add <stateless-bean-methods-are-idempotent> element
public Element getStatelessBeanMethodsAreIdempotentElement(String ele1) {
  Element element = doc.createElement("stateless-bean-methods-are-idempotent");
  element.appendChild(doc.createTextNode(ele1));
  return element;
}

    // add weblogic-version element
    public Element getWeblogicVersionElement(String ele1) {
      Element element = doc.createElement("weblogic-version");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add MaxBeansInFreePool element
    public Element getMaxBeansInFreePoolElement(String ele1) {
      Element element = doc.createElement("max-beans-in-free-pool");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add InitialBeansInFreePool element
    public Element getInitialBeansInFreePoolElement(String ele1) {
      Element element = doc.createElement("initial-beans-in-free-pool");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add MaxBeansInCache element
    public Element getMaxBeansInCacheElement(String ele1) {
      Element element = doc.createElement("max-beans-in-cache");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add idle-timeout-seconds element
    public Element getIdleTimeoutSecondsElement(String ele1) {
      Element element = doc.createElement("idle-timeout-seconds");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add cache-type element
    public Element getCacheTypeElement(String ele1) {
      Element element = doc.createElement("cache-type");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add cache-strategy element
    public Element getCacheStrategyElement(String ele1) {
      Element element = doc.createElement("cache-strategy");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add passivation-strategy element
    public Element getPassivationStrategyElement(String ele1) {
      Element element = doc.createElement("passivation-strategy");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }

    // add read-timeout-seconds element
    public Element getReadTimeoutSecondsElement(String ele1) {
      Element element = doc.createElement("read-timeout-seconds");
      element.appendChild(doc.createTextNode(ele1));
      return element;
    }


    public Element getEjbNameElement(String ele) {
      Element element = doc.createElement("ejb-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getJndiNameElement(String ele) {
      Element element = doc.createElement("jndi-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getClientsInSameServerElement(String ele) {
      // This is the only leaf builder that checks for null: a null string yields null instead of
      // an element. Its result can therefore fill an optional slot of a composite directly. The
      // tag written is clients-on-same-server.
      if (ele == null) return (Element) null;
      Element element = doc.createElement("clients-on-same-server");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getResRefNameElement(String ele) {
      Element element = doc.createElement("res-ref-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getEjbRefNameElement(String ele) {
      Element element = doc.createElement("ejb-ref-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getRoleNameElement(String ele) {
      Element element = doc.createElement("role-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getPrincipalNameElement(String ele) {
      Element element = doc.createElement("principal-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getDbIsSharedElement(String ele) {
      Element element = doc.createElement("db-is-shared");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getEnableCallByReferenceElement(String ele) {
      Element element = doc.createElement("enable-call-by-reference");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getStatefulSessionPersistentStoreDirElement(String ele) {
      Element element = doc.createElement("stateful-session-persistent-store-dir");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getIsolationLevelElement(String ele) {
      Element element = doc.createElement("isolation-level");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getTransactionIsolationElement(Element ele1, List list) {
      Element element = doc.createElement("transaction-isolation");

      // ele1 always comes first and is required. The list entries follow in order, and an empty
      // list leaves ele1 as the only child.
      element.appendChild(ele1);

      // add methods
      Iterator i = list.iterator();
      // A null list throws NullPointerException here. The result is never null, unlike the
      // descriptor builders above.
      while (i.hasNext())
      {
        element.appendChild((Element)i.next());
      }

      return element;
    }

    public Element getMethodElement(String ejbName,
				    String desc,
				    String methodIntf,
				    String methodName,
				    String[] methodParams)
    {
      // The child order is description, ejb-name, method-intf, method-name, method-params. desc,
      // methodIntf and methodParams are optional, while ejbName and methodName are written
      // unconditionally.
      Element element = doc.createElement("method");

      if (desc != null)
        element.appendChild(getDescriptionElement(desc));

      element.appendChild(getEjbNameElement(ejbName));

      if (methodIntf != null)
        element.appendChild(getMethodIntfElement(methodIntf));

      element.appendChild(getMethodNameElement(methodName));

      // A null array omits method-params entirely, but an empty array still writes one. For
      // example, getMethodElement("A", null, null, "m", new String[0]) gives a method with
      // ejb-name, method-name and an empty method-params.
      if (methodParams != null)
        element.appendChild(getMethodParamsElement(methodParams));

      return element;
    }

    public Element getMethodNameElement(String ele) {
      Element element = doc.createElement("method-name");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getMethodIntfElement(String ele) {
      Element element = doc.createElement("method-intf");
      element.appendChild(doc.createTextNode(ele));
      return element;
    }

    public Element getMethodParamsElement(String[] elements) {
      Element element = doc.createElement("method-params");
      // Each array entry becomes its own method-param child, in array order. For example, {"int",
      // "java.lang.String"} gives two method-param children, int first. A null array throws
      // NullPointerException at elements.length.
      for (int i = 0; i < elements.length; i++) {
        // The element is typed as Node because only appendChild is needed on it. It is still
        // created as a method-param element.
        Node methParmElement = doc.createElement("method-param");
        methParmElement.appendChild(doc.createTextNode(elements[i]));
        element.appendChild(methParmElement);
      }

      // A method without parameters still gets a method-params element,
      // holding an empty text node
      if (element.getChildNodes().getLength() == 0)
        element.appendChild(doc.createTextNode(""));

      // The element is always returned, never null, even for an empty array.
      return element;
    }
}
