/*
 * Builds a DeploymentUnit from an EJB jar's standard ejb-jar.xml and, if present, its
 * weblogic-ejb-jar.xml, read either from inside a jar or from two separate files. A constructor
 * parses the documents into DOM roots. createDeploymentUnit then reads the jar-level metadata and
 * the assembly descriptor (roles, method permissions, container transactions), builds the entity
 * and session bean descriptors, and finally lays the WebLogic settings over the descriptors it has
 * already built. Most element reads are wrapped so that a DOMProcessingException or a name
 * mismatch is recorded in the shared errlog and processing goes on. The unit is returned only when
 * nothing was recorded; otherwise errlog is thrown holding every collected problem.
 */
package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.w3c.dom.Element;

import weblogic.deployment.descriptors.EJBReference;
import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.deployment.descriptors.ResourceReference;
import weblogic.ejb.utils.ErrorCollectionException;
import weblogic.utils.NestedException;
import weblogic.utils.jar.JarFile;
import weblogic.utils.jars.JarLoader;
import weblogic.utils.localization.Localizer;
import weblogic.xml.dom.DOMParser;
import weblogic.xml.dom.DOMParserException;
import weblogic.xml.dom.DOMProcessingException;

/**
 * Processes deployment descriptor files and creates a deployment
 * unit object.
 *
 */
public final class DescriptorLoader {

    private static final boolean debug = false;
    private static final boolean verbose = false;

    // The locations within the jar file
    private static final String EJB_JAR_PATH = "META-INF/ejb-jar.xml";
    /**
     * Jar-relative path of the WebLogic descriptor; when the jar does not contain it, the jar
     * constructor leaves wlEjbJarRoot null.
     */
    private static final String WL_EJB_JAR_PATH = "META-INF/weblogic-ejb-jar.xml";

    // The resource bundle where the error msgs are stored
    private static final String LOADER_BUNDLE = "weblogic.ejb.deployment.dd.LoaderBundle";

    // The roots of the EJB and WL EJB deployment descriptor files
    private Element ejbJarRoot;
    /**
     * Stays null when no WebLogic descriptor was read, and createDeploymentUnit skips all
     * WebLogic-specific processing in that case.
     */
    private Element wlEjbJarRoot;

    // The deployment unit that will be constructed
    private DeploymentUnit deployment;

    /* Constructor
     */
    private DescriptorLoader() throws DOMParserException {
        // The single unit this loader fills in and returns; every create and process method below
        // adds to or looks up in this same object.
        deployment = new DeploymentUnit();
        // Shared sink for recoverable problems; helpers add to it instead of throwing, so one pass
        // can report many errors together.
        errlog = new DDProcessingException();
        localizer = new Localizer(LOADER_BUNDLE);
    }

    /**
     * Loads both descriptors from the jar's META-INF entries and also builds a JarLoader over the
     * same jar, which later becomes the unit's class loader.
     */
    public DescriptorLoader(JarFile file) throws IOException, DOMParserException {
        // Runs the private constructor first; field initializers run there too, so domParser
        // already holds a parser before the reads below.
        this();

        // Find and read the XML files from within the jar file
        String name = file.getName();
        deployment.setJarFileName(name);
        jarClassLoader = new JarLoader(file);
        // ejb-jar.xml is required: any IOException or parse failure from this read leaves the
        // constructor, unlike the WebLogic read below.
        ejbJarRoot = domParser.getDocument(file, EJB_JAR_PATH).getDocumentElement();
        // Only FileNotFoundException is absorbed here, leaving wlEjbJarRoot null; other IO or
        // parse errors from the WebLogic file still propagate.
        try {
            wlEjbJarRoot =
                domParser.getDocument(file, WL_EJB_JAR_PATH).getDocumentElement();
        }
        catch (FileNotFoundException fe) {
            // the WebLogic descriptor is optional
        }
    }

    /**
     * Filesystem variant: no jar name is set and no JarLoader is created, so jarClassLoader is
     * still null when createDeploymentUnit hands it to the unit.
     */
    public DescriptorLoader(File ejbJarFile, File wlEjbJarFile)
        throws IOException, DOMParserException {
        this();

        // Find and read the XML files from the filesystem
        ejbJarRoot = domParser.getDocument(ejbJarFile).getDocumentElement();
        // A null second argument means there is no WebLogic descriptor, which matches the jar case
        // where that entry is missing.
        if (wlEjbJarFile != null) {
            wlEjbJarRoot = domParser.getDocument(wlEjbJarFile).getDocumentElement();
        }
    }

    /**
     * Steps run in a fixed order because later steps look up earlier results by name. Role
     * descriptors go into the unit before beans are built (security-role-refs resolve against
     * them). Beans are added before WebLogic bean settings, which find descriptors by ejb-name.
     * Each read failure is recorded and processing continues.
     */
    public DeploymentUnit createDeploymentUnit() throws DDProcessingException {
        // Get top level meta-data about the jar
        try {
            // Each top-level value has its own try block, so a missing description does not stop
            // display name, icons or client jar from being read.
            deployment.setDescription(EJBReadDOM.getDescriptionValue(ejbJarRoot));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            deployment.setDisplayName(EJBReadDOM.getDisplayNameValue(ejbJarRoot));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            deployment.setSmallIconFileName(EJBReadDOM.getSmallIconValue(ejbJarRoot));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            deployment.setLargeIconFileName(EJBReadDOM.getLargeIconValue(ejbJarRoot));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            deployment.setClientJarName(EJBReadDOM.getEjbClientJarValue(ejbJarRoot));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }

        // Process all the assembly descriptor data.
        Element root = null;
        // A failure here leaves root null, which skips all assembly-descriptor processing and
        // leaves roleDescriptors null for the check further down.
        try {
            root = EJBReadDOM.getAssemblyDescriptorElement(ejbJarRoot);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        Map roleDescriptors = null;
        if (root != null) {
            // Role descriptors are keyed by role name; the unit only receives the values, but the
            // map is kept to attach WebLogic principal assignments later.
            roleDescriptors = createRoleDescriptors(root);
            deployment.addRoleDescriptors(roleDescriptors.values());

            List methodPermissions = createMethodPermissions(root);
            deployment.addMethodPermissions(methodPermissions);

            List containerTransactions = createContainerTransactions(root);
            deployment.addContainerTransactions(containerTransactions);
        }

        // Now process all of the entity EJBs
        Map entityBeans = createEntityBeanDescriptors();
        addBeanDescriptors(deployment, entityBeans.values());

        // Now process all of the session beans
        Map sessionBeans = createSessionBeanDescriptors();
        addBeanDescriptors(deployment, sessionBeans.values());

        // Now add the classloader to the deployment unit
        deployment.setClassLoader(jarClassLoader);

        // WebLogic settings are applied only after all beans exist in the unit, since
        // processWLBeanSettings finds its target descriptors with deployment.getBeanDescriptor.
        if (wlEjbJarRoot != null) {
            try {
                deployment.setWLDescription(
                    WLEJBReadDOM.getDescriptionValue(wlEjbJarRoot));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            try {
                deployment.setWeblogicVersion(
                    WLEJBReadDOM.getWeblogicVersionValue(wlEjbJarRoot));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            // Principal assignments are matched only when ejb-jar.xml declared at least one role;
            // otherwise the WebLogic assignment elements are not read at all.
            if ((roleDescriptors != null) && (roleDescriptors.size() > 0)) {
                processSecurityRoleAssignments(roleDescriptors);
            }
            processWLBeanSettings();
        }

        // Check to see if any errors occurred while descriptors
        // were processed.  If so, collect, as appropriate and throw
        // an exception.
        if (((ErrorCollectionException)errlog).getExceptions().size() > 0) {
            throw errlog;
        }
        return deployment;
    }

    /**
     * Builds one RoleDescriptor per security-role element, keyed by role name. If two roles share
     * a name, the later one replaces the earlier in the map and no error is recorded.
     */
    private Map createRoleDescriptors(Element root) {
        Map roleDescriptors = new HashMap();
        if (root == null) {
            return roleDescriptors;
        }
        // Starting from an empty list means that a failed lookup simply produces zero iterations
        // instead of a null dereference.
        List roles = Collections.EMPTY_LIST;
        try {
            roles = EJBReadDOM.getSecurityRoleElements(root);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (int i = 0, sz = roles.size(); i < sz; i++) {
            Element role = (Element) roles.get(i);
            // These defaults stay non-null when the read fails, so the RoleDescriptor can still be
            // built and the loop moves on to the next role.
            String description = new String();
            try {
                description = EJBReadDOM.getDescriptionValue(role);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String roleName = new String();
            try {
                roleName = EJBReadDOM.getRoleNameValue(role);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            RoleDescriptor desc = new RoleDescriptor(description, roleName);
            roleDescriptors.put(roleName, desc);
        }
        return roleDescriptors;
    }

    /**
     * Attaches the principal names from each WebLogic security-role-assignment to the matching
     * RoleDescriptor. A role name that ejb-jar.xml never declared is recorded as
     * UNMATCHED_SECURITY_ROLE.
     */
    private void processSecurityRoleAssignments(Map roleDescriptors) {
        List assignments = Collections.EMPTY_LIST;
        try {
            assignments = WLEJBReadDOM.getSecurityRoleAssignmentElements(wlEjbJarRoot);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (Iterator it = assignments.iterator(); it.hasNext();) {
            Element role = (Element) it.next();
            String roleName = null;
            List principals = Collections.EMPTY_LIST;
            // The role name and principals are read in one try block, so a failure in either skips
            // the whole assignment instead of attaching partial data.
            try {
                roleName = WLEJBReadDOM.getRoleNameValue(role);
                principals = WLEJBReadDOM.getPrincipalNameValues(role);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
                continue;
            }
            // The lookup uses the same role-name key that createRoleDescriptors used, so names
            // must match exactly.
            RoleDescriptor rd = (RoleDescriptor)roleDescriptors.get(roleName);
            if (rd == null) {
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.UNMATCHED_SECURITY_ROLE, roleName);
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
            else {
                rd.addSecurityPrincipals(principals);
            }
        }
    }

    /**
     * Walks each weblogic-enterprise-bean element, finds the standard bean with the same ejb-name
     * and applies every WebLogic sub-setting to it. A name with no matching bean is recorded as
     * UNMATCHED_WL_BEAN.
     */
    private void processWLBeanSettings() {
        List wlBeans = Collections.EMPTY_LIST;
        try {
            wlBeans = WLEJBReadDOM.getWeblogicEnterpriseBeanElements(wlEjbJarRoot);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (Iterator it = wlBeans.iterator(); it.hasNext();) {
            Element wlBean = (Element) it.next();
            String ejbName = null;
            try {
                ejbName = WLEJBReadDOM.getEjbNameValue(wlBean);
            }
            catch (DOMProcessingException e) {
                // Without an ejb-name there is nothing to match against, so the element is skipped
                // after the error is recorded.
                addDOMProcessingError(e);
                continue;
            }
            BeanDescriptor bd = deployment.getBeanDescriptor(ejbName);
            if (bd == null) {
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.UNMATCHED_WL_BEAN, ejbName);
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
            else {
                // Cache, clustering and persistence descriptors are always replaced with new
                // objects, built with their defaults when the WebLogic element lacks that section.
                bd.setCacheDescriptor(createCacheDescriptor(wlBean));
                bd.setClusteringDescriptor(createClusteringDescriptor(wlBean));
                bd.setPersistenceDescriptor(createPersistenceDescriptor(wlBean));
                // Resource and EJB reference mapping relies on the references that
                // initializeBeanDescriptor already added from ejb-jar.xml.
                processReferenceDescriptor(bd, wlBean);
                processTransactionSettings(bd, wlBean);
                processBeanJNDIName(bd, wlBean);
                processClientsInSameServer(bd, wlBean);
                processCallByReferenceSetting(bd, wlBean);
                processTxIsolationSettings(bd, wlBean);
            }
        }
    }

    /**
     * Returns a PersistenceDescriptor that keeps its defaults unless a persistence-descriptor
     * element exists. Each scalar value is copied as a string only when present, then every
     * persistence-type entry and the optional persistence-use are added.
     */
    private PersistenceDescriptor createPersistenceDescriptor(Element wlBean) {
        PersistenceDescriptor d = new PersistenceDescriptor();
        Element pd = null;
        try {
            pd = WLEJBReadDOM.getPersistenceDescriptorElement(wlBean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        if (pd != null) {
            String temp = null;
            try {
                temp = WLEJBReadDOM.getIsModifiedMethodNameValue(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            // A null value means the element was absent or unreadable, so the descriptor's default
            // stays in place.
            if (temp != null) {
                d.setIsModifiedMethodName(temp);
            }
            // temp is reset before each read so that a failed read cannot carry the previous
            // field's value into the next setter.
            temp = null;
            try {
                temp = WLEJBReadDOM.getStatefulSessionPersistentStoreDirValue(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (temp != null) {
                d.setStatefulSessionPersistentStoreDir(temp);
            }
            temp = null;
            try {
                temp = WLEJBReadDOM.getDelayUpdatesUntilEndOfTxValue(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (temp != null) {
                d.setDelayUpdatesUntilEndOfTx(temp);
            }
            temp = null;
            try {
                temp = WLEJBReadDOM.getFindersCallEjbloadValue(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (temp != null) {
                d.setFindersCallEjbLoad(temp);
            }
            temp = null;
            try {
                temp = WLEJBReadDOM.getDbIsSharedValue(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (temp != null) {
                d.setDbIsShared(temp);
            }
            List elts = Collections.EMPTY_LIST;
            try {
                elts = WLEJBReadDOM.getPersistenceTypeElements(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            // Each persistence-type element is converted on its own; one that fails is recorded
            // and skipped while the rest are still added.
            for (Iterator iter = elts.iterator(); iter.hasNext(); ) {
                Element e = (Element) iter.next();
                try {
                    d.addPersistenceTypeAnnotation(createPersistenceTypeInfo(e));
                }
                catch (DOMProcessingException ex) {
                    addDOMProcessingError(ex);
                }
            }
            Element elt = null;
            try {
                elt = WLEJBReadDOM.getPersistenceUseElement(pd);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            // persistence-use is optional; it is converted only when the element exists, and a
            // conversion failure leaves the default use unchanged.
            if (elt != null) {
                try {
                    d.setPersistenceUse(createPersistenceTypeUse(elt));
                }
                catch (DOMProcessingException e) {
                    addDOMProcessingError(e);
                }
            }
        }
        return d;
    }

    /**
     * Copies the optional caching-descriptor values onto a new CacheDescriptor, one setter for
     * each element that is present. The values are passed on as unparsed strings, so any numeric
     * checks happen inside CacheDescriptor if they happen at all.
     */
    private CacheDescriptor createCacheDescriptor(Element wlBean) {
        CacheDescriptor desc = new CacheDescriptor();
        Element temp = null;
        try {
            temp = WLEJBReadDOM.getCachingDescriptorElement(wlBean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        if (temp != null) {
            String v = null;
            try {
                v = WLEJBReadDOM.getMaxBeansInCacheValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setMaxBeansInCache(v);
            }
            // v is cleared before each read so that a failure or an absent element never reapplies
            // the previous setting's value.
            v = null;
            try {
                v = WLEJBReadDOM.getMaxBeansInFreePoolValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setMaxBeansInFreePool(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getInitialBeansInFreePoolValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setInitialBeansInFreePool(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getIdleTimeoutSecondsValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setIdleTimeoutSeconds(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getReadTimeoutSecondsValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setReadTimeoutSeconds(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getCacheTypeValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setCacheType(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getCacheStrategyValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setCacheStrategy(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getPassivationStrategyValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setPassivationStrategy(v);
            }
        }
        return desc;
    }

    /**
     * Same pattern as the cache descriptor: clustering-descriptor values for home and
     * stateless-bean clustering are copied as strings only when present, and otherwise the
     * defaults stay.
     */
    private ClusteringDescriptor createClusteringDescriptor(Element wlBean) {
        ClusteringDescriptor desc = new ClusteringDescriptor();
        Element temp = null;
        try {
            temp = WLEJBReadDOM.getClusteringDescriptorElement(wlBean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        if (temp != null) {
            String v = null;
            try {
                v = WLEJBReadDOM.getHomeIsClusterableValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setHomeIsClusterable(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getHomeLoadAlgorithmValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setHomeLoadAlgorithm(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getHomeCallRouterClassNameValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setHomeCallRouterClassName(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getStatelessBeanIsClusterableValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setStatelessBeanIsClusterable(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getStatelessBeanLoadAlgorithmValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setStatelessBeanLoadAlgorithm(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getStatelessBeanCallRouterClassNameValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setStatelessBeanCallRouterClassName(v);
            }
            v = null;
            try {
                v = WLEJBReadDOM.getStatelessBeanMethodsAreIdempotentValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                desc.setStatelessBeanMethodsAreIdempotent(v);
            }
        }
        return desc;
    }

    /**
     * The reference-descriptor is optional; when present, its resource mappings and EJB reference
     * mappings are applied independently, so a problem in one does not block the other.
     */
    private void processReferenceDescriptor(BeanDescriptor bd, Element wlBean) {
        Element temp = null;
        try {
            temp = WLEJBReadDOM.getReferenceDescriptorElement(wlBean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        if (temp != null) {
            processResourceDescriptions(bd, temp);

            processEjbReferenceDescriptions(bd, temp);
        }
    }

    /**
     * Assigns a JNDI name to each resource reference that the bean declared in ejb-jar.xml,
     * matched by res-ref-name. An unknown name is recorded as UNMATCHED_RES_REF together with the
     * bean's name.
     */
    private void processResourceDescriptions(BeanDescriptor bd, Element refDesc) {
        List resDescs = Collections.EMPTY_LIST;
        try {
            resDescs = WLEJBReadDOM.getResourceDescriptionElements(refDesc);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (Iterator it = resDescs.iterator(); it.hasNext();) {
            Element resDesc = (Element) it.next();
            String resRef = null;
            try {
                resRef = WLEJBReadDOM.getResRefNameValue(resDesc);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String jndi = null;
            try {
                jndi = WLEJBReadDOM.getJndiNameValue(resDesc);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            // The resource reference was built earlier by createResourceReferences under the same
            // res-ref-name key.
            ResourceReference ref = bd.getResourceReference(resRef);
            if (ref == null) {
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.UNMATCHED_RES_REF, resRef, bd.getEJBName());
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
            else {
                ref.setJNDIName(jndi);
            }
        }
    }

    /**
     * Counterpart for ejb-ref mappings: each ejb-reference-description's JNDI name goes onto the
     * EJBReference with the same ejb-ref-name, or UNMATCHED_EJB_REF is recorded.
     */
    private void processEjbReferenceDescriptions(BeanDescriptor bd, Element refDesc) {
        List ejbDescs = Collections.EMPTY_LIST;
        try {
            ejbDescs = WLEJBReadDOM.getEjbReferenceDescriptionElements(refDesc);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (Iterator it = ejbDescs.iterator(); it.hasNext();) {
            Element ejbDesc = (Element) it.next();
            String ejbRef = null;
            try {
                ejbRef = WLEJBReadDOM.getEjbRefNameValue(ejbDesc);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            String jndi = null;
            try {
                jndi = WLEJBReadDOM.getJndiNameValue(ejbDesc);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            EJBReference ref = bd.getEJBReference(ejbRef);
            if (ref == null) {
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.UNMATCHED_EJB_REF, ejbRef, bd.getEJBName());
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
            else {
                ref.setJNDIName(jndi);
            }
        }
    }

    /**
     * Only the transaction timeout is read from transaction-descriptor, and it is set only when
     * the element and value are present.
     */
    private void processTransactionSettings(BeanDescriptor bd, Element wlBean) {
        Element temp = null;
        try {
            temp = WLEJBReadDOM.getTransactionDescriptorElement(wlBean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        if (temp != null) {
            String v = null;
            try {
                v = WLEJBReadDOM.getTransTimeoutSecondsValue(temp);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            if (v != null) {
                bd.setTransactionTimeoutSeconds(v);
            }
        }
    }

    /**
     * Passes the value straight through, whatever the lookup returns; a failure is recorded and
     * the bean's JNDI name is left as it was.
     */
    private void processBeanJNDIName(BeanDescriptor bd, Element wlBean) {
        try {
            bd.setJNDIName(WLEJBReadDOM.getJndiNameValue(wlBean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
    }

    private void processClientsInSameServer(BeanDescriptor bd, Element wlBean) {
        try {
            bd.setClientsInSameServer(WLEJBReadDOM.getClientsInSameServerValue(wlBean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
    }

    /**
     * Builds an IsolationLevel for each transaction-isolation element and adds one
     * MethodDescriptor for each method listed under it. A failing method element is skipped on its
     * own, while a failure reading the isolation level or the method list skips the whole element.
     */
    private void processTxIsolationSettings(BeanDescriptor bd, Element wlBean) {
        List isoElts = Collections.EMPTY_LIST;
        try {
            isoElts = WLEJBReadDOM.getTransactionIsolationValues(wlBean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
            // A failure here leaves nothing to iterate, so the method returns at once.
            return;
        }
        for (Iterator it = isoElts.iterator(); it.hasNext(); ) {
            Element elt = (Element) it.next(); // <transaction-isolation>
            try {
                String levelVal = WLEJBReadDOM.getIsolationValue(elt);
                IsolationLevel il = new IsolationLevel();
                il.setIsolationLevelStr(levelVal);
                List methods = Collections.EMPTY_LIST;
                methods = WLEJBReadDOM.getIsolationMethodValues(elt);
                for (Iterator methodIter = methods.iterator(); methodIter.hasNext(); ) {
                    // The try sits inside the method loop so that one bad method element does not
                    // discard the others under the same isolation level.
                    try {
                        Element methodElem = (Element)methodIter.next();
                        String ejbName = null;
                        String methodIntf = null;
                        String methodName = null;
                        ejbName = WLEJBReadDOM.getIsoEJBName(methodElem);
                        methodIntf = WLEJBReadDOM.getIsoMethodIntf(methodElem);
                        methodName = WLEJBReadDOM.getIsoMethodName(methodElem);
                        String[] params = null;
                        List parametersList = Collections.EMPTY_LIST;
                        Element parametersElem = WLEJBReadDOM.getIsoMethodParamsElement(methodElem);
                        if (parametersElem != null) {
                            parametersList = WLEJBReadDOM.getIsoMethodParamValues(parametersElem);
                        }
                        // No method-params element and an empty one both leave params null here;
                        // for example, two params values of "int" and "java.lang.String" become a
                        // two-element array.
                        if (!parametersList.isEmpty()) {
                            params = (String[])parametersList.toArray(new String[0]);
                        }
                        MethodDescriptor md = new MethodDescriptor(ejbName,
                            methodName, params);
                        // The method interface is optional; when it is absent, the
                        // MethodDescriptor keeps whatever default its constructor gives.
                        if (methodIntf != null) md.setMethodIntf(methodIntf);
                        il.addMethodDescriptor(md);
                        deployment.addIsolationLevel(il);
                    }
                    catch (DOMProcessingException e) {
                        addDOMProcessingError(e);
                    }
                }
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
        }
    }

    /** Applies the call-by-reference setting of the bean */
    private void processCallByReferenceSetting(BeanDescriptor bd, Element wlBean) {
        try {
            bd.setCallByReference(WLEJBReadDOM.getEnableCallByReferenceValue(wlBean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
    }


    /**
     * Returns entity bean descriptors keyed by ejb-name. A bean whose name cannot be read is
     * skipped; a repeated name is recorded as DUPLICATE_EJB_NAME and the later descriptor replaces
     * the earlier one in the map.
     */
    private Map createEntityBeanDescriptors() {
        List entityBeans = Collections.EMPTY_LIST;
        try {
            Element ejbs = EJBReadDOM.getEnterpriseBeansElement(ejbJarRoot);
            entityBeans = EJBReadDOM.getEntityElements(ejbs);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        // The map is sized to the number of entity elements, since at most that many entries go
        // into it.
        int n_beans = entityBeans.size();
        Map deployments =
            new HashMap(n_beans);
        for (int i = 0; i < n_beans; ++i) {
            Element bean = (Element) entityBeans.get(i);
            String name = null;
            try {
                name = EJBReadDOM.getEjbNameValue(bean);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
                continue;
            }
            // HashMap.put returns the value it displaced, so a non-null result means this ejb-name
            // was already used by an earlier entity element.
            BeanDescriptor bd = (BeanDescriptor) deployments.put(name, createEntityBeanDescriptor(bean));
            if (bd != null) {
                // Report error: duplicate EJB names
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.DUPLICATE_EJB_NAME, name);
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
        }
        return deployments;
    }

    /**
     * Fills in the common bean fields first, then the entity-only ones. Persistence type and
     * reentrancy are turned into booleans by exact string comparison in the helpers below.
     */
    private EntityBeanDescriptor createEntityBeanDescriptor(Element bean) {
        EntityBeanDescriptor ed = new EntityBeanDescriptor();
        initializeBeanDescriptor(ed, bean);
        try {
            ed.setBeanManagedPersistence(isBeanManagedPersistence(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            ed.setReentrant(isReentrant(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            ed.setPrimaryKeyClassName(EJBReadDOM.getPrimkeyClassValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }

        // Container-managed fields are keyed by field name, so two cmp-field entries with the same
        // name collapse into the later one.
        Map cmFields = createCMPFieldDescriptors(bean);
        ed.addContainerManagedFields(cmFields.values());

        try {
            // The primary-key field name is stored as read; nothing here checks that it names one
            // of the cmp-fields just added.
            ed.setCMPrimaryKeyFieldName(EJBReadDOM.getPrimkeyFieldValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }

        return ed;
    }

    /**
     * Builds one FieldDescriptor per cmp-field element. Each description or name that cannot be
     * read is recorded, and the field is still created with the default value.
     */
    private Map createCMPFieldDescriptors(Element entityElement) {
        Map fields = new HashMap();
        List cmFields = Collections.EMPTY_LIST;
        try {
            cmFields = EJBReadDOM.getCmpFieldElements(entityElement);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (int i = 0, sz = cmFields.size(); i < sz; i++) {
            Element field = (Element) cmFields.get(i);
            String description = new String();
            try {
                description = EJBReadDOM.getDescriptionValue(field);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String fieldName = new String();
            try {
                fieldName = EJBReadDOM.getFieldNameValue(field);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            FieldDescriptor desc = new FieldDescriptor(fieldName, description);
            fields.put(fieldName, desc);
        }
        return fields;
    }

    /**
     * Mirrors createEntityBeanDescriptors for session elements, using the same duplicate-name
     * rule; a name clash between a session bean and an entity bean is only detected later, in
     * addBeanDescriptors.
     */
    private Map createSessionBeanDescriptors() {
        List sessionBeans = Collections.EMPTY_LIST;
        try {
            Element ejbsElt = EJBReadDOM.getEnterpriseBeansElement(ejbJarRoot);
            sessionBeans = EJBReadDOM.getSessionElements(ejbsElt);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        Map beans = new HashMap();
        for (int i = 0, sz = sessionBeans.size(); i < sz; ++i) {
            Element bean = (Element) sessionBeans.get(i);
            String name = null;
            try {
                name = EJBReadDOM.getEjbNameValue(bean);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
                continue;
            }
            // A non-null return means an earlier session element had the same ejb-name, and the
            // descriptor built now replaces it.
            BeanDescriptor bd = (BeanDescriptor) beans.put(name, createSessionBeanDescriptor(bean));
            if (bd != null) {
                // Report error: duplicate EJB names
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.DUPLICATE_EJB_NAME, name);
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
        }
        return beans;
    }

    /**
     * Adds the session-only state to the common fields: stateful versus stateless, and bean-
     * versus container-managed transactions. An unrecognised transaction type is recorded and
     * leaves the default.
     */
    private SessionBeanDescriptor createSessionBeanDescriptor(Element bean) {
        SessionBeanDescriptor sbd = new SessionBeanDescriptor();
        initializeBeanDescriptor(sbd, bean);
        try {
            sbd.setStateful(isStateful(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            sbd.setBeanManagedTx(usesBeanManagedTx(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        return sbd;
    }


    /** Initialize the attributes of a BeanDescriptor, which are common to all beans */
    private void initializeBeanDescriptor(BeanDescriptor bd, Element bean) {
        // Each simple value has its own try block, so one unreadable element never blocks the
        // other fields of the same bean.
        try {
            bd.setEJBName(EJBReadDOM.getEjbNameValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setDescription(EJBReadDOM.getDescriptionValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setDisplayName(EJBReadDOM.getDisplayNameValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setSmallIconFileName(EJBReadDOM.getSmallIconValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setLargeIconFileName(EJBReadDOM.getLargeIconValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setHomeInterfaceName(EJBReadDOM.getHomeValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setRemoteInterfaceName(EJBReadDOM.getRemoteValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        try {
            bd.setBeanClassName(EJBReadDOM.getEjbClassValue(bean));
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }

        // env-entry, ejb-ref, security-role-ref and resource-ref lists each default to empty on a
        // lookup failure, and each is then built into a name-keyed map whose values are added to
        // the bean.
        List envEntries = Collections.EMPTY_LIST;
        try {
            envEntries = EJBReadDOM.getEnvEntryElements(bean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        Map envMap = createEnvironmentEntries(envEntries);
        bd.addEnvironmentEntries(envMap.values());

        List ejbReferences = Collections.EMPTY_LIST;
        try {
            ejbReferences = EJBReadDOM.getEjbRefElements(bean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        Map ejbMap = createEJBReferences(ejbReferences);
        bd.addEJBReferences(ejbMap.values());

        List securityRoleReferences = Collections.EMPTY_LIST;
        try {
            securityRoleReferences = EJBReadDOM.getSecurityRoleRefElements(bean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        // Security-role-refs are resolved against the role descriptors already in the unit, which
        // is why createDeploymentUnit adds roles before building any bean.
        Map roleMap = createSecurityRoleReferences(securityRoleReferences);
        bd.addSecurityRoleReferences(roleMap.values());

        List resourceReferences = Collections.EMPTY_LIST;
        try {
            resourceReferences = EJBReadDOM.getResourceRefElements(bean);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        Map resourceMap = createResourceReferences(resourceReferences);
        bd.addResourceReferences(resourceMap.values());
    }


    /**
     * Returns one MethodPermission per method-permission element, in document order. Each gets its
     * description, role names and method descriptors; a null assembly descriptor yields an empty
     * list.
     */
    private List createMethodPermissions(Element assemblyDescriptor) {
        List methodPermissions = new ArrayList();
        if (assemblyDescriptor == null) {
            return methodPermissions;
        }
        List permissions = Collections.EMPTY_LIST;
        try {
            permissions = EJBReadDOM.getMethodPermissionElements(assemblyDescriptor);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (int sz = permissions.size(), i = 0; i < sz; ++i) {
            MethodPermission mp = new MethodPermission();
            Element mpElt = (Element) permissions.get(i);
            try {
                mp.setDescription(EJBReadDOM.getDescriptionValue(mpElt));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            try {
                mp.addRoleNames(EJBReadDOM.getRoleNameValues(mpElt));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            List methodElts = Collections.EMPTY_LIST;
            try {
                methodElts = EJBReadDOM.getMethodElements(mpElt);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            // createMethodDescriptors stops at the first failing method element, so none of this
            // permission's methods are added, but the permission itself is still kept with its
            // roles.
            try {
                mp.addMethodDescriptors(createMethodDescriptors(methodElts));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            methodPermissions.add(mp);
        }
        return methodPermissions;
    }

    /**
     * Exact, case-sensitive comparison of the method element's ejb-name against the given bean
     * name; read errors propagate to the caller.
     */
    private boolean isMethodOnBean(Element methodElement, String name)
        throws DOMProcessingException {
        String ejbName = EJBReadDOM.getEjbNameValue(methodElement);
        return name.equals(ejbName);
    }

    /**
     * Same structure as createMethodPermissions, but each container-transaction carries a
     * transaction attribute instead of role names.
     */
    private List createContainerTransactions(Element assemblyDescriptor) {
        List transactions = new ArrayList();
        if (assemblyDescriptor == null) {
            return transactions;
        }

        List containerTx = Collections.EMPTY_LIST;
        try {
            containerTx =
                EJBReadDOM.getContainerTransactionElements(assemblyDescriptor);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        for (int sz = containerTx.size(), i = 0; i < sz; ++i) {
            ContainerTransaction ct = new ContainerTransaction();
            Element ctElt = (Element) containerTx.get(i);
            try {
                ct.setDescription(EJBReadDOM.getDescriptionValue(ctElt));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            try {
                ct.setTransactionAttribute(EJBReadDOM.getTransAttributeValue(ctElt));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            List methodElts = Collections.EMPTY_LIST;
            try {
                methodElts = EJBReadDOM.getMethodElements(ctElt);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            try {
                // As with permissions, one bad method element drops this transaction's whole
                // method list while the ContainerTransaction object is still added.
                ct.addMethodDescriptors(createMethodDescriptors(methodElts));
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            transactions.add(ct);
        }
        return transactions;
    }

    /**
     * Converts the method elements in order and stops at the first DOMProcessingException, which
     * goes to the caller instead of being recorded here.
     */
    private List createMethodDescriptors(List methodElements)
        throws DOMProcessingException {
        List methods = new ArrayList();
        for (Iterator it = methodElements.iterator(); it.hasNext();) {
            Element me = (Element) it.next();
            methods.add(createMethodDescriptor(me));
        }
        return methods;
    }

    /**
     * Only the description is optional here: a failure reading it is recorded and processing
     * continues. ejb-name, method-name, method-intf and method-params errors propagate, which
     * aborts the caller's whole method list.
     */
    private MethodDescriptor createMethodDescriptor(Element methodElement)
        throws DOMProcessingException {
        String description = new String();
        try {
            description = EJBReadDOM.getDescriptionValue(methodElement);
        }
        catch (DOMProcessingException e) {
            addDOMProcessingError(e);
        }
        String ejbName = EJBReadDOM.getEjbNameValue(methodElement);

        String methodName = EJBReadDOM.getMethodNameValue(methodElement);
        String methodIntf = EJBReadDOM.getMethodIntfValue(methodElement);
        Element methodParams = EJBReadDOM.getMethodParamsElement(methodElement);
        String[] params = null;
        // Without a method-params element, params stays null; with an element that has no entries,
        // it becomes a zero-length array instead.
        if (methodParams != null) {
            List l = EJBReadDOM.getMethodParamValues(methodParams);
            params = (String[]) l.toArray(new String[0]);
        }
        MethodDescriptor md = new MethodDescriptor(ejbName, methodName,
            params);
        md.setDescription(description);
        if (methodIntf != null) md.setMethodIntf(methodIntf);
        return md;
    }

    /**
     * Builds EnvironmentEntry objects keyed by env-entry-name, with each unreadable part recorded
     * and left null; a repeated name keeps only the later entry.
     */
    private Map createEnvironmentEntries(List envEntries) {
        Map envEntryMap = new HashMap();
        for (int i = 0, sz = envEntries.size(); i < sz; i++) {
            Element envEntry = (Element) envEntries.get(i);
            String name = null;
            try {
                name = EJBReadDOM.getEnvEntryNameValue(envEntry);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String type = null;
            try {
                type = EJBReadDOM.getEnvEntryTypeValue(envEntry);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String value = null;
            try {
                value = EJBReadDOM.getEnvEntryValueValue(envEntry);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String description = null;
            try {
                description = EJBReadDOM.getDescriptionValue(envEntry);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            EnvironmentEntry ee =
                new EnvironmentEntry(name, type, value, description);
            envEntryMap.put(name, ee);
        }
        return envEntryMap;
    }

    /**
     * Builds EJBReference objects keyed by ejb-ref-name from description, name, type, home, remote
     * and ejb-link. Each unreadable part is recorded and the reference is still created.
     */
    private Map createEJBReferences(List ejbReferences) {
        Map ejbMap = new HashMap();
        for (int i = 0, sz = ejbReferences.size(); i < sz; i++) {
            Element ejbRef = (Element) ejbReferences.get(i);
            String description = new String();
            try {
                description = EJBReadDOM.getDescriptionValue(ejbRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String name = new String();
            try {
                name = EJBReadDOM.getEjbRefNameValue(ejbRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String type = new String();
            try {
                type = EJBReadDOM.getEjbRefTypeValue(ejbRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String home = new String();
            try {
                home = EJBReadDOM.getHomeValue(ejbRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String remote = new String();
            try {
                remote = EJBReadDOM.getRemoteValue(ejbRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String link = new String();
            try {
                link = EJBReadDOM.getEjbLinkValue(ejbRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            EJBReference ejbr =
                new EJBReference(description, name, type, home, remote, link);
            ejbMap.put(name, ejbr);
        }
        return ejbMap;
    }

    /**
     * Builds SecurityRoleReference objects keyed by role-name, each linked to the RoleDescriptor
     * that the unit already holds.
     */
    private Map createSecurityRoleReferences(List securityRoleRefs) {
        Map roleRefs = new HashMap();
        for (int i = 0, sz = securityRoleRefs.size(); i < sz; i++) {
            // Create a new SecurityRoleReference using description, name, and role-link
            Element secRoleRef = (Element) securityRoleRefs.get(i);
            String description = new String();
            try {
                description = EJBReadDOM.getDescriptionValue(secRoleRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String roleName = new String();
            try {
                roleName = EJBReadDOM.getRoleNameValue(secRoleRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String roleLink = new String();
            try {
                roleLink = EJBReadDOM.getRoleLinkValue(secRoleRef);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }

            // get the RoleDescriptor that matches this reference
            // Use roleLink or roleName for soft reference to RoleDescriptor
            String roleKey = (roleLink != null) ? roleLink : roleName;
            // If no role descriptor matches the key, whatever getRoleDescriptor returns is passed
            // to the reference unchanged.
            RoleDescriptor roleDesc = deployment.getRoleDescriptor(roleKey);
            SecurityRoleReference role =
                new SecurityRoleReference(description, roleName, roleDesc);

            // Keyed by the bean's own role-name, not the link, so two references with the same
            // role-name keep only the later one.
            roleRefs.put(roleName, role);
        }
        return roleRefs;
    }

    /**
     * Builds ResourceReference objects keyed by res-ref-name; later processResourceDescriptions
     * finds them under that key to attach JNDI names.
     */
    private Map createResourceReferences(List resourceRefs) {
        Map map = new HashMap();
        for (int i = 0, sz = resourceRefs.size(); i < sz; i++) {
            Element resource = (Element) resourceRefs.get(i);
            String description = new String();
            try {
                description = EJBReadDOM.getDescriptionValue(resource);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String name = new String();
            try {
                name = EJBReadDOM.getResRefNameValue(resource);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String type = new String();
            try {
                type = EJBReadDOM.getResTypeValue(resource);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            String auth = new String();
            try {
                auth = EJBReadDOM.getResAuthValue(resource);
            }
            catch (DOMProcessingException e) {
                addDOMProcessingError(e);
            }
            ResourceReference r =
                new ResourceReference(description, name, type, auth);
            map.put(name, r);
        }
        return map;
    }

    /**
     * True only for the exact value "Bean"; any other value, such as "Container" or "bean", gives
     * false.
     */
    private boolean isBeanManagedPersistence(Element e) throws DOMProcessingException {
        String persistenceType = EJBReadDOM.getPersistenceTypeValue(e);
        return persistenceType.equals("Bean");
    }

    /**
     * Exact, case-sensitive match: only "True" counts as reentrant, and "true" gives false.
     */
    private boolean isReentrant(Element e) throws DOMProcessingException {
        String reentrant = EJBReadDOM.getReentrantValue(e);
        return reentrant.equals("True");
    }

    /**
     * Only "Stateful" sets stateful; "Stateless" and any other spelling give false.
     */
    private boolean isStateful(Element e) throws DOMProcessingException {
        String sessionType = EJBReadDOM.getSessionTypeValue(e);
        return sessionType.equals("Stateful");
    }

    /**
     * Decides the bean kind from the element's tag name, not from its content.
     */
    private boolean isEntityBean(Element e) throws DOMProcessingException {
        return e.getTagName().equals("entity");
    }

    private boolean isSessionBean(Element e) throws DOMProcessingException {
        return e.getTagName().equals("session");
    }


    /**
     * Returns the TX Management style for the bean.
     * True means use Bean-Managed TX, False means use Container-Managed TX
     */
    private boolean usesBeanManagedTx(Element bean) throws DOMProcessingException {
        // No transaction-type or "Container" gives false; "Bean" gives true; any other value, for
        // example "bean", throws InvalidElementDataException naming the element and its value.
        String txType = EJBReadDOM.getTransactionTypeValue(bean);
        if ((txType == null) || "Container".equals(txType)) {
            return false;
        }
        if ("Bean".equals(txType)) {
            return true;
        }
        throw new InvalidElementDataException("transaction-type", txType);
    }

    private boolean isDefaultMethod(String methodName) {
        // "*" is the wildcard method name, standing for all methods of the bean.
        return methodName.equals("*");
    }

    private boolean isDefaultMethod(Element methodElement)
        throws DOMProcessingException {
        return isDefaultMethod(EJBReadDOM.getMethodNameValue(methodElement));
    }

    /**
     * Reads identifier, version and storage from a persistence-type element; any read failure
     * propagates, and the caller then records it and skips just this entry.
     */
    private PersistenceDescriptor.PersistenceTypeInfo
        createPersistenceTypeInfo(Element elt) throws DOMProcessingException {
        String id = WLEJBReadDOM.getTypeIdentifierValue(elt);
        String version = WLEJBReadDOM.getTypeVersionValue(elt);
        String storage = WLEJBReadDOM.getTypeStorageValue(elt);
        PersistenceDescriptor.PersistenceTypeInfo ti =
            new PersistenceDescriptor.PersistenceTypeInfo(id, version, storage);
        return ti;
    }

    /**
     * Like createPersistenceTypeInfo but without storage, since a persistence-use only names the
     * type identifier and version it selects.
     */
    private PersistenceDescriptor.PersistenceTypeUse
        createPersistenceTypeUse(Element elt) throws DOMProcessingException {
        String id = WLEJBReadDOM.getTypeIdentifierValue(elt);
        String version = WLEJBReadDOM.getTypeVersionValue(elt);
        PersistenceDescriptor.PersistenceTypeUse tu =
            new PersistenceDescriptor.PersistenceTypeUse(id, version);
        return tu;
    }

    /**
     * Adds each descriptor to the unit; when the unit throws DuplicateDescriptorException for a
     * name it already holds, DUPLICATE_EJB_NAME is recorded and the rest are still added.
     */
    private void addBeanDescriptors(DeploymentUnit unit, Collection deployments) {
        for (Iterator it = deployments.iterator(); it.hasNext();) {
            BeanDescriptor bd = (BeanDescriptor) it.next();
            try {
                unit.addBeanDescriptor(bd);
            }
            catch (DuplicateDescriptorException e) {
                // Report error: duplicate EJB names
                String eText = localizer.getFormattedMsg(
                    LoaderBundle.DUPLICATE_EJB_NAME, bd.getEJBName());
                ((ErrorCollectionException)errlog).add(
                    new DescriptorLoaderException(eText));
            }
        }
    }

    /** used to parse the given XML files */
    private DOMParser domParser = DeploymentUtils.getDOMParser();
    /** used to load classes from within the jar file */
    private JarLoader jarClassLoader;
    /**
     * Cast to ErrorCollectionException wherever a problem is added or counted, because that is the
     * type that exposes the collected list.
     */
    private DDProcessingException errlog;
    /**
     * Formats error texts from LOADER_BUNDLE, filling the message's placeholders with role, bean
     * or reference names.
     */
    private Localizer localizer;

    /**
     * Wraps a DOM read failure in a localized DescriptorLoaderException whose text includes the
     * original exception's toString, adds it to errlog and prints its stack trace; the caller then
     * goes on with defaults.
     */
    private void addDOMProcessingError(DOMProcessingException ex) {
        String emsg =
            ((NestedException)ex).toString();
        String eText = localizer.getFormattedMsg(
            LoaderBundle.DOM_PROCESSING_ERROR, emsg);
        DescriptorLoaderException e = new DescriptorLoaderException(eText);
        ((ErrorCollectionException)errlog).add(e);
        e.printStackTrace();
    }
}
