package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import java.io.IOException;
import java.io.Writer;

import javax.naming.InvalidNameException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import weblogic.deployment.descriptors.EJBReference;
import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.deployment.descriptors.ResourceReference;
import weblogic.xml.dom.SunXMLWriter;
import weblogic.xml.dom.XMLWriter;

public final class DescriptorWriter
{
    private static final boolean debug = false;
    /**
     * The single source of all written data; set once by the constructor and read by both build
     * methods, which never modify it.
     */
    private DeploymentUnit deploymentUnit;
    /**
     * Replaced on every ejbJarToDOM call, so a caller holding an earlier returned Document keeps
     * the old tree while this field moves on.
     */
    private Document ejbJarXml;
    private Document wlEjbJarXml;
    /**
     * Element factory bound to ejbJarXml; it is recreated with each new document because DOM nodes
     * may only be appended into the Document that created them.
     */
    private EJBWriteDOM domWriter;
    /**
     * Same role as domWriter but bound to wlEjbJarXml; every helper that uses it needs
     * wlEjbJarToDOM to have run first.
     */
    private WLEJBWriteDOM wlDomWriter;

    public DescriptorWriter(DeploymentUnit data)
    {
        deploymentUnit = data;
    }

    public Document ejbJarToDOM()
    {
        // Each call starts a fresh document carrying the ejb-jar DTD public and system
        // identifiers, discarding whatever the previous call built.
        ejbJarXml = DeploymentUtils.getNewDOMDocument(
                "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN",
                "http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd");
        domWriter = new EJBWriteDOM(ejbJarXml);
        Node rootElement = ejbJarXml.createElement("ejb-jar");
        ejbJarXml.appendChild(rootElement);

        // Optional element - only put these if there is a value
        String description = deploymentUnit.getDescription();
        // Only null skips an element; an empty string still produces an element with empty
        // content.
        if (description != null)
            rootElement.appendChild(domWriter.getDescriptionElement(description));
        String displayName = deploymentUnit.getDisplayName();
        if (displayName != null)
            rootElement.appendChild(domWriter.getDisplayNameElement(displayName));
        String smallIcon = deploymentUnit.getSmallIconFileName();
        if (smallIcon != null)
            rootElement.appendChild(domWriter.getSmallIconElement(smallIcon));
        String largeIcon = deploymentUnit.getLargeIconFileName();
        if (largeIcon != null)
            rootElement.appendChild(domWriter.getLargeIconElement(largeIcon));

        // The enterprise-beans element is always written, even with no beans
        Element enterpriseBeans = ejbJarXml.createElement("enterprise-beans");
        rootElement.appendChild(enterpriseBeans);
        // Beans are appended directly into enterprise-beans, in the iteration order of
        // getAllBeanDescriptors.
        appendEJBs(enterpriseBeans, deploymentUnit.getAllBeanDescriptors());

        // The assembly descriptor is always written; an empty text node is added when it has no children
        Element assemblyDescElem = ejbJarXml.createElement("assembly-descriptor");
        // Each append call adds children straight onto assemblyDescElem, so document order is this
        // call order: security roles, then method permissions, then container transactions.
        appendSecurityRoles(assemblyDescElem, deploymentUnit.getAllRoleDescriptors());
        appendMethodPermissions(assemblyDescElem, deploymentUnit.getAllMethodPermissions());
        appendContainerTransactions(assemblyDescElem, deploymentUnit.getAllContainerTransactions());
        if (assemblyDescElem.getChildNodes().getLength() == 0)
            assemblyDescElem.appendChild(ejbJarXml.createTextNode(""));

        // Attached only after it is filled. The root's children end up in this order: description,
        // display name, small icon, large icon, enterprise-beans, assembly-descriptor, then the
        // optional client jar.
        rootElement.appendChild(assemblyDescElem);

        String clientjarName = deploymentUnit.getClientJarName();
        if (clientjarName != null)
            rootElement.appendChild(domWriter.getEjbClientJarElement(clientjarName));

        return ejbJarXml;
    }

    // //////////////// Methods for the various groups of ejb-jar items

    public void appendEJBs(Element parent, Collection ejbs)
    {
        // Any descriptor that is not an EntityBeanDescriptor is cast to SessionBeanDescriptor, so
        // the collection must hold only these two kinds; any other kind raises ClassCastException.
        Iterator iterator = ejbs.iterator();
        while (iterator.hasNext())
        {
            BeanDescriptor desc = (BeanDescriptor) iterator.next();
            if (desc instanceof EntityBeanDescriptor)
                appendEntity(parent, (EntityBeanDescriptor) desc);
            else
                appendSession(parent, (SessionBeanDescriptor) desc);
        }
    }

    // //////////////// Method for appending ejb-jar info

    /**
     * Writes out the <CODE>method-permission</CODE> element.
     * according to DTD 1.1
     */
    public void appendMethodPermissions(Element parent, Collection permissions)
    {
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext())
        {
            MethodPermission mp = (MethodPermission) iterator.next();
            // Both element lists are built before the emptiness checks, so a skipped permission
            // still creates unattached method and role-name nodes in ejbJarXml.
            Collection methods = getMethodElements(mp.getAllMethodDescriptors());
            Collection roles = getRoleNameElements(mp.getAllRoleNames());

            // Don't put stuff in if one of these are empty
            if (methods.size() == 0)
                continue;
            // For example, a permission naming two methods but no roles writes nothing at all, and
            // neither does one with roles but no methods.
            if (roles.size() == 0)
                continue;

            parent.appendChild(domWriter.getMethodPermissionElement(mp.getDescription(), roles, methods));
        }
    }

    // //////////////// Method for appending ejb-jar info

    /**
     * appends the container transactions for the method descriptors...
     * according to DTD 1.1 spec.
     */
    public void appendContainerTransactions(Element parent, Collection trans)
    {
        Iterator iterator = trans.iterator();
        while (iterator.hasNext())
        {
            ContainerTransaction tran = (ContainerTransaction) iterator.next();
            // Unlike method permissions, no emptiness check is made here, so a transaction with no
            // method descriptors is still written with an empty method list.
            List methods = getMethodElements(tran.getAllMethodDescriptors());
            parent.appendChild(domWriter.getContainerTransactionElement(tran.getDescription(),
                            tran.getTransactionAttributeString(), methods));
        }
    }

    public void appendEntity(Element topNode, EntityBeanDescriptor desc)
    {
        // All child element lists are built first and then handed to the factory in one call. Only
        // entity beans carry container-managed fields; appendSession has no such list.
        List cmpFields = getCmpFieldElements(desc.getAllContainerManagedFields());
        List envEntries = getEnvEntryElements(desc.getAllEnvironmentEntries());
        List ejbRefs = getEjbRefElements(desc.getAllEJBReferences());
        List secRoles = getSecurityRoleRefElements(desc.getAllSecurityRoleReferences());
        List resRefs = getResRefElements(desc.getAllResourceReferences());

        // The argument order here must match getEntityElement's parameter list exactly, because
        // most arguments are Strings and a swap would not be caught by the compiler.
        topNode.appendChild(domWriter.getEntityElement(
                        desc.getDescription(),
                        desc.getDisplayName(),
                        desc.getSmallIconFileName(),
                        desc.getLargeIconFileName(),
                        desc.getEJBName(),
                        desc.getHomeInterfaceName(),
                        desc.getRemoteInterfaceName(),
                        desc.getBeanClassName(),
                        desc.isBeanManagedPersistence(),
                        desc.getPrimaryKeyClassName(),
                        desc.isReentrant(),
                        cmpFields,
                        desc.getCMPrimaryKeyFieldName(),
                        envEntries,
                        ejbRefs,
                        secRoles,
                        resRefs));
    }

    // //////////////// Methods for appending entity info

    public List getCmpFieldElements(Collection fields)
    {
        List fieldList = new ArrayList();
        Iterator iterator = fields.iterator();
        while (iterator.hasNext())
        {
            FieldDescriptor field = (FieldDescriptor) iterator.next();
            // One cmp-field element per field, keeping the collection's order.
            fieldList.add(domWriter.getCmpFieldElement(field.getName(), field.getDescription()));
        }
        return fieldList;
    }

    public List getEnvEntryElements(Collection entries)
    {
        List entryList = new ArrayList();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext())
        {
            EnvironmentEntry entry = (EnvironmentEntry) iterator.next();
            // The value is passed as a string from getValueString rather than as a typed object,
            // so the element text is whatever that method renders.
            entryList.add(domWriter.getEnvEntryElement(
                            entry.getName(), entry.getType(),
                            entry.getDescription(), entry.getValueString()));
        }
        return entryList;
    }

    public List getEjbRefElements(Collection refs)
    {
        List refList = new ArrayList();
        Iterator iterator = refs.iterator();
        while (iterator.hasNext())
        {
            EJBReference ejbRef = (EJBReference) iterator.next();
            // Type, home, remote and linked name come straight from the reference; an EJBReference
            // with no link passes whatever getLinkedEjbName returns.
            refList.add(domWriter.getEjbRefElement(ejbRef.getName(),
                            ejbRef.getRefTypeString(), ejbRef.getDescription(),
                            ejbRef.getHomeInterfaceName(), ejbRef.getRemoteInterfaceName(),
                            ejbRef.getLinkedEjbName()));
        }
        return refList;
    }

    public List getSecurityRoleRefElements(Collection refs)
    {
        List secRoleRefList = new ArrayList();
        Iterator iterator = refs.iterator();
        while (iterator.hasNext())
        {
            SecurityRoleReference secRoleRef = (SecurityRoleReference) iterator.next();
            String roleName = secRoleRef.getRoleName();
            RoleDescriptor roleDescriptor = secRoleRef.getReferencedRole();
            // A reference with no referenced role yields an empty link name, not null, so it is
            // still passed to the factory as a value.
            String linkName = (roleDescriptor != null) ? roleDescriptor.getName() : "";
            // The link is dropped when it repeats the role name. Examples: role "admin" linked to
            // role "admin" gives null; linked to "manager" gives "manager"; with no linked role
            // gives "". getRoleName must not return null, or equals throws.
            if (roleName.equals(linkName))
                linkName = null;

            secRoleRefList.add(domWriter.getSecurityRoleRefElement(roleName,
                            secRoleRef.getDescription(), linkName));
        }
        return secRoleRefList;
    }

    public List getResRefElements(Collection resRefs)
    {
        List refList = new ArrayList();
        Iterator iterator = resRefs.iterator();
        while (iterator.hasNext())
        {
            ResourceReference ref = (ResourceReference) iterator.next();
            // Resource type and auth mode are passed as their string forms from the reference.
            refList.add(domWriter.getResourceRefElement(ref.getName(), ref.getDescription(),
                            ref.getResourceTypeString(), ref.getResourceAuthModeString()));
        }
        return refList;
    }

    public List getRoleNameElements(Collection roleNames)
    {
        List roleList = new ArrayList();
        Iterator iterator = roleNames.iterator();
        while (iterator.hasNext())
        {
            // The collection must hold Strings; any other element type raises ClassCastException.
            String roleName = (String) iterator.next();
            roleList.add(domWriter.getRoleNameElement(roleName));
        }
        return roleList;
    }

    // //////////////// Methods for appending session info

    public void appendSession(Element topNode, SessionBeanDescriptor desc)
    {
        // Same lists as appendEntity minus cmp fields; state and transaction demarcation are
        // passed as booleans instead of persistence details.
        List envEntries = getEnvEntryElements(desc.getAllEnvironmentEntries());
        List ejbRefs = getEjbRefElements(desc.getAllEJBReferences());
        List secRoles = getSecurityRoleRefElements(desc.getAllSecurityRoleReferences());
        List resRefs = getResRefElements(desc.getAllResourceReferences());

        topNode.appendChild(domWriter.getSessionElement(
                        desc.getDescription(),
                        desc.getDisplayName(),
                        desc.getSmallIconFileName(),
                        desc.getLargeIconFileName(),
                        desc.getEJBName(),
                        desc.getHomeInterfaceName(),
                        desc.getRemoteInterfaceName(),
                        desc.getBeanClassName(),
                        desc.isStateful(),
                        desc.usesBeanManagedTx(),
                        envEntries,
                        ejbRefs,
                        secRoles,
                        resRefs));
    }

    // //////////////// Methods for appending other ejb-jar info

    /**
     * Creates all the DOM elements for the security role descriptors.
     */
    public void appendSecurityRoles(Element topElement, Collection roles)
    {
        Iterator iterator = roles.iterator();
        while (iterator.hasNext())
        {
            RoleDescriptor roleDesc = (RoleDescriptor) iterator.next();
            // One security-role element per role descriptor, in collection order; these land first
            // inside assembly-descriptor because ejbJarToDOM calls this before the other two
            // appends.
            topElement.appendChild(domWriter.getSecurityRoleElement(roleDesc.getName(),
                            roleDesc.getDescription()));
        }
    }

    public void ejbJarToXML(Writer out) throws IOException
    {
        // Rebuilds the DOM on every call, replacing ejbJarXml and domWriter, then serializes that
        // new tree.
        Document doc = ejbJarToDOM();
        XMLWriter xmlw = new SunXMLWriter(doc);
        xmlw.toXML(out);
    }

    public void wlEjbJarToXML(Writer out) throws IOException
    {
        // Same pattern for the second descriptor, replacing wlEjbJarXml and wlDomWriter.
        Document doc = wlEjbJarToDOM();
        XMLWriter xmlw = new SunXMLWriter(doc);
        xmlw.toXML(out);
    }

    public Document wlEjbJarToDOM()
    {
        // Fresh document with the weblogic-ejb-jar DTD identifiers; every later wlDomWriter call
        // in this class targets it.
        wlEjbJarXml = DeploymentUtils.getNewDOMDocument(
                "-//BEA Systems, Inc.//DTD WebLogic 5.1.0 EJB//EN",
                "http://www.bea.com/servers/wls510/dtd/weblogic-ejb-jar.dtd");
        wlDomWriter = new WLEJBWriteDOM(wlEjbJarXml);
        Node rootElement = wlEjbJarXml.createElement("weblogic-ejb-jar");
        wlEjbJarXml.appendChild(rootElement);

        // first the description
        String wlDescription = deploymentUnit.getWLDescription();
        if (wlDescription != null)
            rootElement.appendChild(wlDomWriter.getDescriptionElement(wlDescription));

        // the version string
        String wlVersion = deploymentUnit.getWeblogicVersion();
        if (wlVersion != null)
            rootElement.appendChild(wlDomWriter.getWeblogicVersionElement(wlVersion));

        // the weblogic-enterprise-beans
        Iterator enterpriseBeanIterator = deploymentUnit.getAllBeanDescriptors().iterator();
        // One enterprise-bean element per bean descriptor, each built by getWLBeanElement and
        // appended straight under the root after the optional description and version.
        while (enterpriseBeanIterator.hasNext())
        {
            BeanDescriptor bd = (BeanDescriptor) enterpriseBeanIterator.next();
            rootElement.appendChild(getWLBeanElement(bd));
        }

        // the security-role-assignment
        Iterator robjects = deploymentUnit.getAllRoleDescriptors().iterator();
        while (robjects.hasNext())
        {
            RoleDescriptor rd = (RoleDescriptor) robjects.next();
            // get the role-name
            String name = rd.getName();
            // A role with no name is written with an empty role-name instead of being skipped.
            if (name == null)
                name = new String();
            // The role-name element is created before the principals are known, so a role that is
            // later skipped leaves this node created but never attached.
            Element roleNameElement = wlDomWriter.getRoleNameElement(name);
            // get the principal-names
            Iterator siter = rd.getAllSecurityPrincipals().iterator();
            List scollection = new ArrayList();
            while (siter.hasNext())
            {
                scollection.add(wlDomWriter.getPrincipalNameElement((String) siter.next()));
            }
            // A role with no principals writes no security-role-assignment at all. For example, a
            // role with principals "a" and "b" gives one assignment holding two principal-name
            // elements, and a role with none gives nothing.
            if (scollection.size() > 0)
            {
                rootElement.appendChild(wlDomWriter.getSecurityRoleAssignmentElement(roleNameElement, scollection));
            }
        }
        return wlEjbJarXml;
    }

    public Element getWLBeanElement(BeanDescriptor bd)
    {
        // caching descriptor
        Element cachingDescriptor = null;
        // Each optional sub-descriptor stays null when the bean has none, and the null is passed
        // on to getWeblogicEnterpriseBeanElement.
        CacheDescriptor cd = bd.getCacheDescriptor();
        if (cd != null)
        {
            String initialBeans = cd.getInitialBeansInFreePoolString();
            String maxBeans = cd.getMaxBeansInFreePoolString();
            String maxCache = cd.getMaxBeansInCacheString();
            String idleTimeout = cd.getIdleTimeoutSecondsString();
            String cacheStrategy = cd.getCacheStrategyString();
            String passivationStrategy = cd.getPassivationStrategyString();
            String readTimeout = cd.getReadTimeoutSecondsString();
            // The seven cache strings are passed in the parameter order of
            // getCachingDescriptorElement, with read timeout last.
            cachingDescriptor = getCachingDescriptorElement(initialBeans, maxBeans, maxCache, idleTimeout, cacheStrategy,
                            passivationStrategy, readTimeout);
        }

        // persistence descriptor
        Element persistenceDescriptor = null;
        PersistenceDescriptor pd = bd.getPersistenceDescriptor();
        if (pd != null)
        {
            String modMethodName = pd.getIsModifiedMethodName();
            String delayUpdatesUntilEndOfTxStr = pd.getDelayUpdatesUntilEndOfTxString();
            String dbIsSharedStr = pd.getDbIsSharedString();
            String startDir = pd.getStatefulSessionPersistentStoreDir();
            String findersCallEjbLoadStr = pd.getFindersCallEjbLoadString();
            Collection piaCollection = pd.getPersistenceTypeAnnotations();
            PersistenceDescriptor.PersistenceTypeUse ptu = pd.getPersistenceUse();
            // The collection of persistence-type annotations and the persistence-use object are
            // passed unchanged; null checks on them happen inside getPersistenceDescriptorElement.
            persistenceDescriptor = getPersistenceDescriptorElement(modMethodName, delayUpdatesUntilEndOfTxStr,
                            dbIsSharedStr, startDir, findersCallEjbLoadStr, piaCollection, ptu);
        }

        // clustering descriptor
        Element clusteringDescriptor = null;
        ClusteringDescriptor ed = bd.getClusteringDescriptor();
        if (ed != null)
        {
            String hictbs = ed.getHomeIsClusterableString();
            String hlas = ed.getHomeLoadAlgorithmString();
            String hcrcn = ed.getHomeCallRouterClassName();
            String sbictbs = ed.getStatelessBeanIsClusterableString();
            String sbla = ed.getStatelessBeanLoadAlgorithmString();
            String sbcrcn = ed.getStatelessBeanCallRouterClassName();
            String sbimtcs = ed.getStatelessBeanMethodsAreIdempotentString();
            // Each string is passed in position to the parameter of the same place; any of them
            // may be null, and getClusteringDescriptorElement leaves null ones out.
            clusteringDescriptor = getClusteringDescriptorElement(hictbs, hlas, hcrcn, sbictbs, sbla, sbcrcn, sbimtcs);
        }

        // transaction descriptor
        Element transactionDescriptor = null;
        String timeout = bd.getTransactionTimeoutSecondsString();
        // A transaction descriptor is only built when a timeout string exists, and then it wraps
        // just the timeout element.
        if (timeout != null)
        {
            Element transTimeout = wlDomWriter.getTransTimeoutSecondsElement(timeout);
            transactionDescriptor = wlDomWriter.getTransactionDescriptorElement(transTimeout);
        }

        // reference descriptor
        Element referenceDescriptor = null;
        // Built for every bean, even when both reference collections are empty, in which case it
        // wraps two empty lists.
        referenceDescriptor = getReferenceDescriptorElement(bd.getAllResourceReferences(),
                        bd.getAllEJBReferences());

        // call-by-reference
        Element callByReference = null;
        String callByRefStr = bd.getCallByReferenceString();
        if (callByRefStr != null)
        {
            callByReference = wlDomWriter.getEnableCallByReferenceElement(callByRefStr);
        }

        // JNDI Name
        Element jndiName;
        String jndiNameStr = new String();
        try
        {
            // If getJNDIName throws InvalidNameException the assignment never happens, so the
            // initial empty string is kept.
            jndiNameStr = bd.getJNDIName();
        }
        catch (InvalidNameException ine)
        {
        }
        // A null name also becomes empty, so every bean gets a jndi-name element.
        if (jndiNameStr == null)
            jndiNameStr = new String();
        jndiName = wlDomWriter.getJndiNameElement(jndiNameStr);

        // clients can call in same server
        Element clientsInSameServer;
        String clientsInSameServerStr = bd.getClientsInSameServerStr();
        // Passed without a null check, unlike the other optional values, so a null string reaches
        // the factory as is.
        clientsInSameServer = wlDomWriter.getClientsInSameServerElement(clientsInSameServerStr);

        // transaction isolation
        List transactionIsolationList = null;
        transactionIsolationList = new ArrayList();
        // Isolation levels are read from the whole deployment unit, not from this bean, so every
        // bean receives elements for all levels. For example, two beans and three levels give six
        // transaction-isolation elements, three under each bean, built afresh for each bean.
        Iterator i = deploymentUnit.getAllIsolationLevels().iterator();
        while (i.hasNext())
        {
            IsolationLevel tiBean = (IsolationLevel) i.next();
            String tiLevel = tiBean.getIsolationLevelStr();
            // Method elements come from the second factory, since these are appended into
            // wlEjbJarXml.
            List transactionMethods = getWLMethodElements(tiBean.getAllMethodDescriptors());
            Element levelElement = wlDomWriter.getIsolationLevelElement(tiLevel);
            Element transactionIsolation;
            transactionIsolation = wlDomWriter.getTransactionIsolationElement(
                            levelElement, transactionMethods);
            transactionIsolationList.add(transactionIsolation);
        }

        // now return result
        return wlDomWriter.getWeblogicEnterpriseBeanElement(
                wlDomWriter.getEjbNameElement(bd.getEJBName()),
                cachingDescriptor, persistenceDescriptor,
                clusteringDescriptor, transactionDescriptor,
                referenceDescriptor, callByReference, jndiName, clientsInSameServer,
                transactionIsolationList);
    }

    public Element getReferenceDescriptorElement(Collection re, Collection ee)
    {
        // resource description
        List resourceDescription = new ArrayList();
        // Each resource reference becomes a resource-description pairing its res-ref-name with a
        // jndi-name; a null JNDI name becomes an empty string, so the pair is always complete.
        Iterator iter1 = re.iterator();
        while (iter1.hasNext())
        {
            ResourceReference resRef = (ResourceReference) iter1.next();
            String jndiNameStr = resRef.getJNDINameString();
            if (jndiNameStr == null)
                jndiNameStr = new String();
            resourceDescription.add(wlDomWriter.getResourceDescriptionElement(
                            wlDomWriter.getResRefNameElement(resRef.getName()),
                            wlDomWriter.getJndiNameElement(jndiNameStr)));
        }
        // ejb reference description
        List ejbReferenceDescription = new ArrayList();
        Iterator iter2 = ee.iterator();
        while (iter2.hasNext())
        {
            EJBReference ejbRef = (EJBReference) iter2.next();
            String jndiNameStr = new String();
            // The empty string set just above is overwritten here; only the null check below keeps
            // the empty default.
            jndiNameStr = ejbRef.getJNDIName();
            if (jndiNameStr == null)
                jndiNameStr = new String();
            // Each EJB reference becomes an ejb-reference-description pairing its ejb-ref-name
            // with a jndi-name, in collection order.
            ejbReferenceDescription.add(wlDomWriter.getEjbReferenceDescriptionElement(
                            wlDomWriter.getEjbRefNameElement(ejbRef.getName()),
                            wlDomWriter.getJndiNameElement(jndiNameStr)));
        }
        // Both lists are always non-null, possibly empty.
        return wlDomWriter.getReferenceDescriptorElement(
                resourceDescription, ejbReferenceDescription);
    }

    public Element getClusteringDescriptorElement(String hictbs, String hlas, String hcrcn, String sbictbs, String sbla,
            String sbcrcn, String sbimtcs)
    {
        Element homeIsClusterable = null;
        // Each parameter becomes the element whose factory method it is passed to, or stays null
        // when the string is null; the seven results are then passed in the same order as the
        // parameters.
        if (hictbs != null)
            homeIsClusterable = wlDomWriter.getHomeIsClusterableElement(hictbs);

        Element homeLoadAlgorithm = null;
        if (hlas != null)
            homeLoadAlgorithm = wlDomWriter.getHomeLoadAlgorithmElement(hlas);

        Element homeCallRouterClassName = null;
        if (hcrcn != null)
            homeCallRouterClassName = wlDomWriter.getHomeCallRouterClassNameElement(hcrcn);

        Element sBeanIsClusterable = null;
        if (sbictbs != null)
            sBeanIsClusterable = wlDomWriter.getStatelessBeanIsClusterableElement(sbictbs);

        Element sBeanLoadAlgorithm = null;
        if (sbla != null)
            sBeanLoadAlgorithm = wlDomWriter.getStatelessBeanLoadAlgorithmElement(sbla);

        Element sBeanCallRouterClassName = null;
        if (sbcrcn != null)
            sBeanCallRouterClassName = wlDomWriter.getStatelessBeanCallRouterClassNameElement(sbcrcn);

        Element sBeanMethodsAreIdempotent = null;
        if (sbimtcs != null)
            sBeanMethodsAreIdempotent = wlDomWriter.getStatelessBeanMethodsAreIdempotentElement(sbimtcs);

        return wlDomWriter.getClusteringDescriptorElement(homeIsClusterable, homeLoadAlgorithm, homeCallRouterClassName,
                        sBeanIsClusterable, sBeanLoadAlgorithm, sBeanCallRouterClassName, sBeanMethodsAreIdempotent);
    }

    public Element getCachingDescriptorElement(String initialBeans, String maxBeans, String maxCache, String idleTimeout,
            String cacheStrategy, String passivationStrategy, String readTimeout)
    {
        Element initialBeansInFreePool = null;
        if (initialBeans != null)
        {
            // The same null-to-null mapping applies to all seven cache values.
            initialBeansInFreePool = wlDomWriter.getInitialBeansInFreePoolElement(initialBeans);
        }
        Element maxBeansInFreePool = null;
        if (maxBeans != null)
        {
            maxBeansInFreePool = wlDomWriter.getMaxBeansInFreePoolElement(maxBeans);
        }
        Element maxBeansInCache = null;
        if (maxCache != null)
        {
            maxBeansInCache = wlDomWriter.getMaxBeansInCacheElement(maxCache);
        }
        Element iTS = null;
        if (idleTimeout != null)
        {
            iTS = wlDomWriter.getIdleTimeoutSecondsElement(idleTimeout);
        }
        // Read timeout is built before the strategies, but creation order does not matter; the
        // final call below restores parameter order, placing read timeout last.
        Element rTS = null;
        if (readTimeout != null)
        {
            rTS = wlDomWriter.getReadTimeoutSecondsElement(readTimeout);
        }
        Element cS = null;
        if (cacheStrategy != null)
        {
            cS = wlDomWriter.getCacheStrategyElement(cacheStrategy);
        }
        Element pS = null;
        if (passivationStrategy != null)
        {
            pS = wlDomWriter.getPassivationStrategyElement(passivationStrategy);
        }
        return wlDomWriter.getCachingDescriptorElement(initialBeansInFreePool,
                        maxBeansInFreePool, maxBeansInCache, iTS, cS, pS, rTS);
    }

    public Element getPersistenceDescriptorElement(
            String modMethodName,
            String delayUpdatesUntilEndOfTxStr,
            String dbIsSharedStr,
            String startDir,
            String findersCallEjbLoadStr,
            Collection piaCollection,
            PersistenceDescriptor.PersistenceTypeUse ptu)
    {
        Element isModifiedMethodName = null;
        // Null strings map to null elements here as well.
        if (modMethodName != null)
        {
            isModifiedMethodName = wlDomWriter.getIsModifiedMethodNameElement(modMethodName);
        }
        Element delayUpdatesUntilEndOfTx = null;
        if (delayUpdatesUntilEndOfTxStr != null)
        {
            delayUpdatesUntilEndOfTx = wlDomWriter.getDelayUpdatesUntilEndOfTxElement(
                    delayUpdatesUntilEndOfTxStr);
        }
        Element findersCallEjbLoad = null;
        if (findersCallEjbLoadStr != null)
        {
            findersCallEjbLoad = wlDomWriter.getFindersCallEjbLoadElement(findersCallEjbLoadStr);
        }
        // Always a list, never null: an empty list when the bean has no annotations.
        List persistenceTypeAnnotations = getPersistenceTypeAnnotationElements(piaCollection);
        Element dbIsShared = null;
        if (dbIsSharedStr != null)
        {
            dbIsShared = wlDomWriter.getDbIsSharedElement(dbIsSharedStr);
        }
        Element statefulSessionPersistentStoreDir = null;
        if (startDir != null)
        {
            statefulSessionPersistentStoreDir = wlDomWriter.getStatefulSessionPersistentStoreDirElement(
                    startDir);
        }
        Element persistenceUse = null;
        // Persistence use is only written when present, and then it always carries both its
        // identifier and version elements.
        if (ptu != null)
        {
            persistenceUse = wlDomWriter.getPersistenceUseElement(
                    wlDomWriter.getTypeIdentifierElement(ptu.getIdentifier()),
                    wlDomWriter.getTypeVersionElement(ptu.getVersion()));
        }
        // The factory takes its arguments in a different order from this method's parameters:
        // dbIsShared and the store directory come before findersCallEjbLoad, and the annotation
        // list and persistence use come last.
        return wlDomWriter.getPersistenceDescriptorElement(isModifiedMethodName, delayUpdatesUntilEndOfTx, dbIsShared,
                statefulSessionPersistentStoreDir, findersCallEjbLoad, persistenceTypeAnnotations, persistenceUse);
    }

    public List getPersistenceTypeAnnotationElements(Collection piaCollection)
    {
        List result = new ArrayList();
        // A null collection gives an empty list rather than failing.
        if (piaCollection != null)
        {
            Iterator i = piaCollection.iterator();
            while (i.hasNext())
            {
                PersistenceDescriptor.PersistenceTypeInfo p = (PersistenceDescriptor.PersistenceTypeInfo) i.next();

                // Each annotation becomes a persistence-type element holding identifier, version
                // and storage, where storage is the value of getFileName.
                result.add(wlDomWriter.getPersistenceTypeElement(wlDomWriter.getTypeIdentifierElement(p.getIdentifier()),
                        wlDomWriter.getTypeVersionElement(p.getVersion()),
                        wlDomWriter.getTypeStorageElement(p.getFileName())));
            }
        }
        return result;
    }

    /**
     * Create a List of Elements from a Collection of MethodDescriptors.
     */
    private List getMethodElements(Collection methods)
    {
        // Elements come from domWriter and so belong to ejbJarXml. DOM refuses to append a node
        // into a different Document, so these must not be used in the second descriptor.
        List methElems = new ArrayList();
        Iterator iterator = methods.iterator();
        while (iterator.hasNext())
        {
            MethodDescriptor md = (MethodDescriptor) iterator.next();
            methElems.add(domWriter.getMethodElement(
                            md.getEjbName(), md.getDescription(),
                            md.getMethodIntfString(), md.getMethodName(),
                            md.getMethodParams()));
        }

        return methElems;
    }

    private List getWLMethodElements(Collection methods)
    {
        // Same fields as getMethodElements but built by wlDomWriter, so the results belong to
        // wlEjbJarXml and are used only for transaction isolation.
        List methElems = new ArrayList();
        Iterator iterator = methods.iterator();
        while (iterator.hasNext())
        {
            MethodDescriptor md = (MethodDescriptor) iterator.next();
            methElems.add(
                    wlDomWriter.getMethodElement(
                            md.getEjbName(), md.getDescription(),
                            md.getMethodIntfString(), md.getMethodName(),
                            md.getMethodParams()));
        }
        return methElems;
    }
}
