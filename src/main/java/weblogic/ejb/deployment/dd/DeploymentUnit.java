/*
 * Holds the unit-level data of an EJB deployment descriptor: bean descriptors keyed by ejb name,
 * role descriptors keyed by role name, and plain lists of container transactions, method
 * permissions and isolation levels. Once these are filled, initializeMethodInfos loads each bean's
 * remote and home interfaces through the shared class loader and creates a MethodInfo for each
 * public method not in the exclude sets. It then applies permissions, transaction attributes and
 * isolation levels to those MethodInfos in three ordered passes each, resolving every method
 * descriptor through lookupMethodInfos. Registered as a listener on each added bean, the unit
 * rekeys its bean map when a bean's ejb-name changes.
 */
package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Arrays;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Set;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.lang.reflect.Method;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.EJBDebug;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.internal.HomeInfo;
import weblogic.ejb.internal.MethodInfo;
import weblogic.ejb.utils.MultiIterator;

public class DeploymentUnit
    extends BaseDescriptor
    implements PropertyChangeListener
{
    private static final boolean debug = false;

    /**
     * Matched by simple method name in initializeMethodInfos, so every overload with one of these
     * names is skipped; getMethods also returns public methods inherited from superinterfaces, and
     * these sets filter such names out of the home side.
     */
    private static final Set HOME_METHOD_EXCLUDES =
        new HashSet(Arrays.asList(
            new String[] {"getHomeHandle","getEJBMetaData"} ));

    /**
     * Same name-based filtering as the home set, applied to the remote interface's methods.
     */
    private static final Set REMOTE_METHOD_EXCLUDES =
        new HashSet(Arrays.asList(
            new String[] {"getPrimaryKey","getEJBHome","getHandle","isIdentical"} ));  

    private String description;
    private String displayName;
    private ClassLoader classLoader;
    private String largeIconFileName;
    private String smallIconFileName;
    private String jarFileName;
    private String clientJarName;
    
    // wls specific
	private String wlVersion;
	private String wlDescription;
	private InputStream xmlDDStream;
	private InputStream wlXMLDDStream;
	
    /**
     * Keyed by each bean's ejb name; addBeanDescriptor rejects a second bean with the same key,
     * and propertyChange moves an entry when its bean is renamed.
     */
    private HashMap beanDescriptors = new HashMap();
    /**
     * Keyed by role name; adding a role whose name is already present replaces the earlier one
     * without error.
     */
    private HashMap roleDescriptors = new HashMap();
    /**
     * These three are ordered lists, so duplicates are kept and remove drops only the first equal
     * element.
     */
    private Collection containerTransactions = new ArrayList();
    private Collection methodPermissions = new ArrayList();
    private Collection isolationLevels = new ArrayList();
    
    public DeploymentUnit() {
        super("weblogic.ejb.deployment.dd.DescriptorBundle");
    }
    
    /**
     * With no loader set, Class.forName resolves against the loader that defined this class; once
     * setClassLoader has been called, every interface lookup goes through that loader instead.
     */
    private Class loadClass(String className)
        throws ClassNotFoundException
    {
        if (classLoader == null) {
            return Class.forName(className);
    	}
    	else {
            return classLoader.loadClass(className);    	
        }
    }

	//
	// wls specific only
	//
	public String getWeblogicVersion() {
		return this.wlVersion;
	}

	public void setWeblogicVersion(String version) { this.wlVersion = version; }

	public String getWLDescription() { return this.wlDescription; }

	public void setWLDescription(String wlDescription) { this.wlDescription = wlDescription; }

	public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    /**
     * Pushes the loader to beans already present; beans added later get it in addBeanDescriptor,
     * so every bean ends up with the unit's loader whichever order the calls come in.
     */
    public void setClassLoader(ClassLoader cl) {
        classLoader = cl;
        Iterator iterator = beanDescriptors.values().iterator();
        while (iterator.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor) iterator.next();
            bd.setClassLoader(cl);
        }
    }
    
    public ClassLoader getClassLoader(){ return classLoader; }

    public String getLargeIconFileName() {
        return largeIconFileName;
    }

    public void setLargeIconFileName(String largeIconFileName) {
        this.largeIconFileName = largeIconFileName;
    }
    
    public String getSmallIconFileName() {
        return smallIconFileName;
    }

    public void setSmallIconFileName(String smallIconFileName) {
        this.smallIconFileName = smallIconFileName;
    }

    public void setJarFileName(String jarFileName) { this.jarFileName = jarFileName; }
    
    public String getJarFileName() { return jarFileName; }

    public void setClientJarName(String clientJarName) { this.clientJarName = clientJarName; }

    public String getClientJarName() { return clientJarName; }
    
    /**
     * All-or-nothing: on the first duplicate the loop stops, and the second loop walks the
     * collection again from the start, removing by ejb name each bean that precedes the failing
     * one. For input [A, B, A2] where A2 has A's name, A and B are added, A2 fails, then A and B
     * are removed. The duplicate exception itself is caught and not rethrown, so the caller sees a
     * normal return.
     */
    public void addBeanDescriptors(Collection newBeans)
        throws DuplicateDescriptorException
    {
        // add all the beans specified in the collection. if any of the
        // adds cause an exception, back out all the ones that have
        // already been added within this call.
        BeanDescriptor beanThatExceptionedOnAdd = null;
        Iterator iterator = newBeans.iterator();
        while (iterator.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor) iterator.next();
            try {
                addBeanDescriptor(bd);
            } catch (DuplicateDescriptorException dde) {
                beanThatExceptionedOnAdd = bd;
                break;
            }
        }
        
        // if one of them exceptioned then remove all the ones that had been
        // previously added
        if (beanThatExceptionedOnAdd != null) {
            iterator = newBeans.iterator();
            while (iterator.hasNext()) {
                BeanDescriptor bd = (BeanDescriptor) iterator.next();
                // Identity comparison, so the rollback stops at the exact failing instance, not at
                // an equal one.
                if (beanThatExceptionedOnAdd == bd) {
                    break;
                } else {
                    removeBeanDescriptor(bd.getEJBName());
                }
            }
        }
    }
    
    /**
     * Besides storing the bean, registers this unit as its property listener so an ejb-name change
     * reaches propertyChange; a null loader is not passed down, leaving the bean's own loader
     * untouched.
     */
    public void addBeanDescriptor(BeanDescriptor bean)
        throws DuplicateDescriptorException
    {
        if (beanDescriptors.get(bean.getEJBName()) == null) {
            beanDescriptors.put(bean.getEJBName(), bean);
            if (classLoader != null)
                bean.setClassLoader(classLoader);
            ((BaseDescriptor)bean).addPropertyChangeListener(this);
        } else {
            throw new DuplicateDescriptorException("BeanDescriptor " +
                "for ejbName = " + bean.getEJBName() + " already exists" );
        }   
    }

    /**
     * Detaches the listener before removing, so a removed bean's later renames no longer touch
     * this map; an unknown name returns null and changes nothing.
     */
    public BeanDescriptor removeBeanDescriptor(String ejbName) {
        BaseDescriptor bd = (BaseDescriptor)getBeanDescriptor(ejbName);
        if (bd != null)
            bd.removePropertyChangeListener(this);
        return (BeanDescriptor) beanDescriptors.remove(ejbName);
    }

    public BeanDescriptor getBeanDescriptor(String ejbName) {
        return (BeanDescriptor)beanDescriptors.get(ejbName);
    }

    /**
     * Returns the map's values view rather than a copy, so the caller sees later adds and removes.
     */
    public Collection getAllBeanDescriptors() {
        return beanDescriptors.values();
    }
    
    public RoleDescriptor getRoleDescriptor(String roleName) {
        return (RoleDescriptor)roleDescriptors.get(roleName);
    }

    /**
     * Role names with no matching descriptor are silently dropped, and the result keeps the input
     * order; for names ["a","b"] with only "a" defined the result holds just role a.
     */
    public Collection getRoleDescriptors(Collection roleNames) {
        List result = new ArrayList();
        Iterator iterator = roleNames.iterator();
        while (iterator.hasNext()) {
            String roleName = (String) iterator.next();
            RoleDescriptor role = (RoleDescriptor) roleDescriptors.get(roleName);
            if (role != null) {
                result.add(role);
            }
        }
        return result;
    }

    public Collection getAllRoleDescriptors() {
        return roleDescriptors.values();
    }
    
    public void addRoleDescriptor(RoleDescriptor role) {
        roleDescriptors.put(role.getName(), role);
    }

    public void addRoleDescriptors(Collection roles) {
        Iterator iterator = roles.iterator();
        while (iterator.hasNext()) {
            RoleDescriptor role = (RoleDescriptor) iterator.next();
            addRoleDescriptor(role);
        }
    }

    public RoleDescriptor removeRoleDescriptor(String roleName) {
        return (RoleDescriptor)roleDescriptors.remove(roleName);
    }

    public void addContainerTransaction(ContainerTransaction ct) {
        containerTransactions.add(ct);
    }
    
    public void addContainerTransactions(Collection cts) {
        containerTransactions.addAll(cts);
    }
    
    public void removeContainerTransaction(ContainerTransaction ct) {
        containerTransactions.remove(ct);
    }

    /**
     * The live internal list is returned, as with the other getAll methods below, so changes made
     * through it change this unit.
     */
    public Collection getAllContainerTransactions() {
        return containerTransactions;
    }

    public void addIsolationLevel(IsolationLevel il) {
        isolationLevels.add(il);
    }
    
    public void addIsolationLevels(Collection ils) {
        isolationLevels.addAll(ils);
    }
    
    public void removeIsolationLevel(IsolationLevel il) {
        isolationLevels.remove(il);
    }

    public Collection getAllIsolationLevels() {
        return isolationLevels;
    }

    public void addMethodPermissions(Collection mps) {
        methodPermissions.addAll(mps);
    }
    
    public void addMethodPermission(MethodPermission mp) {
        methodPermissions.add(mp);
    }
    
    public void removeMethodPermission(MethodPermission mp) {
        methodPermissions.remove(mp);
    }

    public Collection getAllMethodPermissions() {
        return methodPermissions;
    }

    /**
     * Each section comes from PrintUtils except the class loader, which is printed through its own
     * toString.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("(DeploymentUnit\n");
        sb.append(PrintUtils.toStringObject(description,"description", true));
        sb.append(PrintUtils.toStringObject(wlDescription,"wlDescription", true));
        sb.append(PrintUtils.toStringObject(wlVersion,"wlVersion", true));
        sb.append(PrintUtils.toStringObject(displayName,"displayName", true));
        sb.append("(classLoader\n" + classLoader + ")\n");
        sb.append(PrintUtils.toStringObject(largeIconFileName,"largeIconFileName", true));
        sb.append(PrintUtils.toStringObject(smallIconFileName,"smallIconFileName", true));
        sb.append(PrintUtils.toStringObject(jarFileName,"jarFileName", true));
        sb.append(PrintUtils.toStringObject(clientJarName,"clientJarName", true));
        sb.append(PrintUtils.toStringObject(containerTransactions,"containerTransactions"));
        sb.append(PrintUtils.toStringObject(methodPermissions,"methodPermissions"));
        sb.append(PrintUtils.toStringObject(beanDescriptors,"beanDescriptors"));
        sb.append(PrintUtils.toStringObject(roleDescriptors,"roleDescriptors"));
        sb.append(PrintUtils.toStringObject(isolationLevels,"isolationLevels"));
        return sb.toString();
    }

    /**
     * Records the error key on the base descriptor instead of throwing, so an empty unit is
     * reported through the base descriptor's error list.
     */
    public void validateSelf() {
        if (beanDescriptors.size() == 0) {
            ((BaseDescriptor) this).addError("NO_BEANS_SET");
        }
    }

    /**
     * Chains beans, roles, container transactions and method permissions, in that order, into one
     * iterator.
     */
    public Iterator getSubObjectsIterator() {
        MultiIterator mi = new MultiIterator();
        mi.addIterator(beanDescriptors.values().iterator());
        mi.addIterator(roleDescriptors.values().iterator());
        mi.addIterator(containerTransactions.iterator());
        mi.addIterator(methodPermissions.iterator());
        return mi;
    }

    /**
     * Called after beans, roles, permissions, transactions and isolation levels are all set, since
     * every later step works on the MethodInfos created here. A bean whose interface cannot be
     * loaded aborts the whole call with a DeploymentException; beans processed before it keep the
     * MethodInfos already created.
     */
    public void initializeMethodInfos()
        throws DeploymentException
    {
        Iterator iterator = beanDescriptors.values().iterator();
        while (iterator.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor) iterator.next();
            bd.getEJBName();
            Class remoteClass = null;
            Class homeClass = null;
            Collection remoteMethods = null;
            Collection homeMethods = null;
            // Both interfaces are loaded before any method is added, so a failure here leaves this
            // bean without MethodInfos.
            try {
                remoteClass = loadClass(bd.getRemoteInterfaceName());
                homeClass = loadClass(bd.getHomeInterfaceName());
            } catch (Exception e) {
                throw new DeploymentException("Could not load home or remote interface from jar file", e);
            }

            // reflecting on already loaded interfaces is not expected to fail
            try {
                remoteMethods = Arrays.asList(remoteClass.getMethods());
                homeMethods = Arrays.asList(homeClass.getMethods());
            } catch (Exception e) {
                throw new weblogic.common.AssertionError(e);
            }
            
            Iterator it;
            // Remote methods go onto the bean itself, home methods onto its HomeInfo;
            // createMethodInfo makes the split.
            it = remoteMethods.iterator();
            while (it.hasNext()) {
                Method method = (Method) it.next();
                if (!REMOTE_METHOD_EXCLUDES.contains(method.getName()))
                    createMethodInfo(bd, method, true);
            }
                
            it = homeMethods.iterator();
            while (it.hasNext()) {
                Method method = (Method) it.next();
                if (!HOME_METHOD_EXCLUDES.contains(method.getName()))
                    createMethodInfo(bd, method, false);
            }
        }
        
        // process method perms
        if (methodPermissions.size() == 0) {
            RoleDescriptor role = getRoleDescriptor("everyone");
            if (role == null) {
                role = new RoleDescriptor("everyone");
                role.addSecurityPrincipal("everyone");
                addRoleDescriptor(role);
            }
            Iterator mi_iterator = getAllMethodInfosIterator();
            while (mi_iterator.hasNext()) {
                MethodInfo mi = (MethodInfo) mi_iterator.next();
                mi.addRoleDescriptor(role);
            }
        }
        
        else {
            // The three passes run in the order type 1, 2, 3; because roles are added, not
            // replaced, a method matched by several descriptors collects the roles of all of them.
            processDefaultMethodMPs(methodPermissions);
            processGenericMethodMPs(methodPermissions);
            processSpecificMethodMPs(methodPermissions);
        }
        
        // process trans info
        processDefaultMethodCTs(containerTransactions);
        processGenericMethodCTs(containerTransactions);
        processSpecificMethodCTs(containerTransactions);

        // process isolation levels
        processDefaultMethodISOs(isolationLevels);
        processGenericMethodISOs(isolationLevels);
        processSpecificMethodISOs(isolationLevels);
    }
    
    private void processDefaultMethodMPs(Collection mps)
        throws DeploymentException
    {
        processMPs(mps, (short) 1);
    }
    
    private void processGenericMethodMPs(Collection mps)
        throws DeploymentException
    {
        processMPs(mps, (short) 2);
    }

    private void processSpecificMethodMPs(Collection mps)
        throws DeploymentException
    {
        processMPs(mps, (short) 3);
    }

    /**
     * Shared body of the three permission passes; each pass looks only at method descriptors whose
     * type equals mpType, so every descriptor is applied in exactly one pass.
     */
    private void processMPs(Collection mps, short mpType)
        throws DeploymentException
    {
        EJBDebug.assert_(mpType == 1 ||
                mpType == 2 ||
                mpType == 3);

        Iterator mp_iterator = mps.iterator();
        while (mp_iterator.hasNext()) {
            MethodPermission mp = (MethodPermission) mp_iterator.next();
            Collection mds = mp.getAllMethodDescriptors();
            // Roles are resolved once per permission; names without a defined role are dropped by
            // getRoleDescriptors rather than failing.
            Collection changedRoles = getRoleDescriptors(mp.getAllRoleNames());

            Iterator it_mds = mds.iterator();
            while (it_mds.hasNext()){
                MethodDescriptor md = (MethodDescriptor) it_mds.next();
                if (md.getMethodType() == mpType) {
                    // An unknown bean name or unparsable method-intf in the descriptor raises
                    // DeploymentException here and stops initialization.
                    Iterator mi_iterator = lookupMethodInfos(md).iterator();
                    while (mi_iterator.hasNext()) {
                        MethodInfo mi = (MethodInfo) mi_iterator.next();
                        mi.addRoleDescriptors(changedRoles);
                    }
                }
            }
        }
    }

   private void processDefaultMethodCTs(Collection ctis)
        throws DeploymentException
    {
        processCTs(ctis, (short) 1);
    }

   private void processGenericMethodCTs(Collection ctis)
        throws DeploymentException
    {
        processCTs(ctis, (short) 2);
    }

   private void processSpecificMethodCTs(Collection ctis)
        throws DeploymentException
    {
        processCTs(ctis, (short) 3);
    }

    /**
     * Same walk as processMPs, but each matched MethodInfo gets the permission's transaction
     * attribute set.
     */
    private void processCTs(Collection ctis, short ctType)
        throws DeploymentException
    {
        EJBDebug.assert_(ctType == 1 ||
                ctType == 2 ||
                ctType == 3);

        Iterator iti = ctis.iterator();
        while (iti.hasNext()) {
            ContainerTransaction cti = (ContainerTransaction) iti.next();
            Collection mds = cti.getAllMethodDescriptors();

            Iterator it_mds = mds.iterator();
            while (it_mds.hasNext()){
                MethodDescriptor md = (MethodDescriptor) it_mds.next();
                if (md.getMethodType() == ctType) {
                    Iterator mi_iterator = lookupMethodInfos(md).iterator();
                    while (mi_iterator.hasNext()) {
                        MethodInfo mi = (MethodInfo) mi_iterator.next();
                        // A rejected attribute value is swallowed, so that MethodInfo keeps
                        // whatever attribute it had before, for home methods the value set in
                        // createMethodInfo.
                        try {
                            mi.setTransactionAttribute(cti.getTransactionAttribute());
                        } catch (IllegalValueException ive) {
                            // ignore this error
                        }
                    }
                }
            }
        }
    }

    private void processDefaultMethodISOs(Collection isos)
        throws DeploymentException
    {
        processISOs(isos, (short) 1);
    }

    private void processGenericMethodISOs(Collection isos)
        throws DeploymentException
    {
        processISOs(isos, (short) 2);
    }

    private void processSpecificMethodISOs(Collection isos)
        throws DeploymentException
    {
        processISOs(isos, (short) 3);
    }

    /**
     * Same walk again, setting the transaction isolation level; as in processCTs a rejected value
     * is ignored and the previous level stays.
     */
    private void processISOs(Collection isos, short isoType)
        throws DeploymentException
    {
        EJBDebug.assert_(isoType == 1 ||
                isoType == 2 ||
                isoType == 3);

        Iterator iti = isos.iterator();
        while (iti.hasNext()) {
            IsolationLevel iso = (IsolationLevel) iti.next();
            Collection mds = iso.getAllMethodDescriptors();

            Iterator it_mds = mds.iterator();
            while (it_mds.hasNext()){
                MethodDescriptor md = (MethodDescriptor) it_mds.next();
                if (md.getMethodType() == isoType) {
                    Iterator mi_iterator = lookupMethodInfos(md).iterator();
                    while (mi_iterator.hasNext()) {
                        MethodInfo mi = (MethodInfo) mi_iterator.next();
                        try {
                            mi.setTxIsolationLevel(iso.getTxIsolationLevel());
                        } catch (IllegalValueException ive) {
                            // ignore this error
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Maps one method descriptor to the MethodInfos it names. The bean must exist in this unit;
     * the method-intf value then picks the remote set, the home set, or both.
     */
    private Collection lookupMethodInfos(MethodDescriptor md)
        throws DeploymentException
    {
        BeanDescriptor beanDesc = getBeanDescriptor(md.getEjbName());
        if (beanDesc == null)
            throw new DeploymentException("Reference to unknown bean " +
                    md.getEjbName() + "in for method " + md.getMethodSignature());

        List result = new ArrayList();
        String signature = md.getMethodSignature();
        String methodIntf = null;

        try {
            methodIntf = md.getMethodIntf();
        } catch (IllegalValueException ive) {
            throw new DeploymentException("Could not parse value of method-intf for bean " +
                    beanDesc.getEJBName() + ", method = " + signature);
        }

        // The comparisons are exact and case-sensitive, so any other value, null included, selects
        // both interfaces; for signature "*" and no method-intf the result is every remote
        // MethodInfo followed by every home one.
        if ("Remote".equals(methodIntf))
            result.addAll(getMatchingRemoteMethods(beanDesc, signature));
            
        else if ("Home".equals(methodIntf))
            result.addAll(getMatchingHomeMethods(beanDesc, signature));

        else { // any other value matches both interfaces
            result.addAll(getMatchingRemoteMethods(beanDesc, signature));
            result.addAll(getMatchingHomeMethods(beanDesc, signature));
        }

        return result;
    }

    private Collection getMatchingRemoteMethods(BeanDescriptor bd, String signature)
        throws DeploymentException
    {
        return getMatchingMethods(bd, /* isRemoteMethod = */ true, signature);
    }

    private Collection getMatchingHomeMethods(BeanDescriptor bd, String signature)
        throws DeploymentException
    {
        return getMatchingMethods(bd, /* isRemoteMethod = */ false, signature);
    }

    /**
     * A signature of "*" returns every MethodInfo of the chosen interface. Otherwise a MethodInfo
     * matches on its full signature or on its bare method name, so "create" matches both
     * create(String) and create(int), while a full signature matches only its own overload.
     */
    private Collection getMatchingMethods(BeanDescriptor bd, boolean isRemoteMethod, String signature)
        throws DeploymentException
    {
        Collection result = new ArrayList();
        Collection methodInfos = null;

        if (isRemoteMethod)
            methodInfos = bd.getAllMethodInfos();
        else
            methodInfos = bd.getHomeInfo().getAllMethodInfos();
            
        if (!signature.equals("*")) {
            Iterator iterator = methodInfos.iterator();
            while (iterator.hasNext()) {
                MethodInfo mi = (MethodInfo) iterator.next();
                if (signature.equals(mi.getSignature()) ||
                    signature.equals(mi.getMethodName()))
                    result.add(mi);
            }
        } else {
            result.addAll(methodInfos);
        }

        return result;
    }
    
    /**
     * Home MethodInfos get transaction attribute 1 before the container-transaction passes run, so
     * any matching transaction entry set later takes the place of this starting value.
     */
    private void createMethodInfo(BeanDescriptor bd, Method method, boolean isRemoteMethod) {
        MethodInfo mi = new MethodInfo(method);

        if (isRemoteMethod) {
            bd.addMethodInfo(mi);
        } else {
            HomeInfo hi = bd.getHomeInfo();
            mi.setTransactionAttribute((short) 1);
            hi.addMethodInfo(mi);
        }
    }

    /**
     * Debug dump to standard output: for each bean, its remote MethodInfos first, then its home
     * ones.
     */
    public void dumpMethodInfos() {
        System.out.println("==================================================");
        System.out.println("deploymentUnit = " + jarFileName + "\n");
        
        Iterator iterator = getAllBeanDescriptors().iterator();
        while (iterator.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor) iterator.next();
            
            Iterator minfoMethods = bd.getAllMethodInfos().iterator();
            while (minfoMethods.hasNext()) {
                MethodInfo mi = (MethodInfo) minfoMethods.next();
                System.out.println("\n========== REMOTE METHOD   ===========\n" + mi);
            }
    
            minfoMethods = bd.getHomeInfo().getAllMethodInfos().iterator();
            while (minfoMethods.hasNext()) {
                MethodInfo mi = (MethodInfo) minfoMethods.next();
                System.out.println("\n========== HOME METHOD   ===========\n" + mi);
            }
        }
    }
    
    /**
     * Visits, bean by bean, the remote MethodInfos then the home ones; used to give the default
     * role to every method.
     */
    private Iterator getAllMethodInfosIterator() {
        MultiIterator mi = new MultiIterator();
        Iterator bds = getAllBeanDescriptors().iterator();
        while (bds.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor) bds.next();
            mi.addIterator(bd.getAllMethodInfos().iterator());
            mi.addIterator(bd.getHomeInfo().getAllMethodInfos().iterator());
        }
        return mi;
    }

    /**
     * Keeps the bean map keyed by current names: without this a renamed bean could not be found by
     * getBeanDescriptor, and its old name would still block a new bean in addBeanDescriptor.
     * Events from other sources or for other properties are ignored.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        Object containedObject = pce.getSource();
        if (!(containedObject instanceof BeanDescriptor))
            return;
            
        if (!pce.getPropertyName().equals("ejb-name"))
            return;
            
        String oldEjbName = (String) pce.getOldValue();
        String newEjbName = (String) pce.getNewValue();
        
        // Removing before putting means a rename to the same name leaves the entry in place.
        beanDescriptors.remove(oldEjbName);
        beanDescriptors.put(newEjbName, containedObject);
    }
}
