package weblogic.ejb.internal;

import com.sun.java.util.collections.List;

import javax.ejb.EJBHome;
import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.utils.jar.JarFile;

/**
 * BeanInfo is a structure representing the deployment information
 * about a particular bean.
 * 
 */
final class BeanInfo {
    private String beanHomeClassName;
    private EJBHome beanHome;
    private String beanClassName;
    private String remoteInterfaceName;
 
    /**
     * The ejb-jar.xml deployment descriptor information about this bean.
     */
    private BeanDescriptor beanDescriptor;

    /**
     * The ejb-jar file this bean is deployed from.
     */
    private JarFile sourceJarFile;

    private boolean customHome = false;    
    private NamingConvention namingConvention;
    private boolean deployed;
    private List exceptions;
   
    public BeanInfo(BeanDescriptor beanDescriptor) {
        this.beanDescriptor = beanDescriptor;
        // The home class name is read once here and cached; the stub and skeleton names below ask
        // the naming convention again on each call.
        this.namingConvention = new NamingConvention(beanDescriptor);
        beanHomeClassName = namingConvention.getHomeClassName();
    }

    public void setSourceJarFile(JarFile jar) {
        sourceJarFile = jar;
    }

    public JarFile getSourceJarFile() {
        return sourceJarFile;
    }

    /**
     * Get the name for the generated Bean Home class.
     */
    public String getBeanHomeClassName() {
        return beanHomeClassName;
    }

    /**
     * Returns the JNDI name for this bean type.
     */
    public Name getBeanJNDIName() {
        try {
	    // Slashes become dots before parsing, so "a/b/c" yields the single component "a.b.c"
	    // instead of three CompositeName components.
	    String jn = new String(beanDescriptor.getJNDIName()).
		replace('/', '.');
            // An InvalidNameException from parsing is rethrown as an AssertionError, not a checked
            // exception.
            return new CompositeName(jn);
        } catch (InvalidNameException e) {
            // should never happen
            throw new weblogic.utils.AssertionError(e);
        }
    }

    /**
     * Returns if replicas are collocated with clients in the same
     * server.
     *
     * @return a boolean denoting if clients and replicas are collocated
     */ 
    public boolean getClientsInSameServer() {
	return beanDescriptor.getClientsInSameServer();
    }

    /**
     * Returns the logical name for the Bean.
     */
    public String getEJBName() {
        return beanDescriptor.getEJBName();
    }

    public String getBeanClassName() {
        return beanDescriptor.getBeanClassName();
    }

    public String getRemoteInterfaceName() {
        return beanDescriptor.getRemoteInterfaceName();
    }

    public String getHomeInterfaceName() {
        return beanDescriptor.getHomeInterfaceName();
    }

    public String getHomeStubName() {
        // Suffixes are appended to the convention's home class name: for home class X this is
        // X_WLStub, and the next two give X_ServiceStub and X_WLSkel.
        return namingConvention.getHomeClassName() + "_WLStub";
    }

    public String getHomeServiceStubName() {
        return namingConvention.getHomeClassName() + "_ServiceStub";
    }

    public String getHomeSkelName() {
        return namingConvention.getHomeClassName() + "_WLSkel";
    }

    public String getEJBObjectStubName() {
        // Same suffixes as the home names, on the EJBObject class name.
        return namingConvention.getEJBObjectClassName() + "_WLStub";
    }

    public String getEJBObjectServiceStubName() {
        return namingConvention.getEJBObjectClassName() + "_ServiceStub";
    }

    public String getEJBObjectSkelName() {
        return namingConvention.getEJBObjectClassName() + "_WLSkel";
    }

    public String getPrimaryKeyClassName() {
        return namingConvention.getPrimaryKeyClassName();
    }

    public BeanDescriptor getBeanDescriptor() {
        return beanDescriptor;
    }

    public boolean customHome() {
        // No method of this class sets this flag, so it keeps its initial false value here.
        return customHome;
    }
    
    /**
     * Returns whether the bean is deployed.
     *
     * @return <code>true</code> if deployed, otherwise <code>false</code>
     */
    public boolean isDeployed() {
        return deployed;
    }
    
    /**
     * Sets whether the bean is deployed.
     *
     * @param deployed <code>true</code> if deployed, otherwise <code>false</code>
     */
    public void setDeployed(boolean deployed) {
        this.deployed = deployed;
    }

    /**
     * Returns the deployed ejb home.
     *
     * @return ejb home
     */
    public EJBHome getBeanHome() {
	return beanHome;
    }
        
    /**
     * Save deployed ejb home.
     *
     * @param beanHome ejb home
     */
    public void setBeanHome(EJBHome beanHome) {
        this.beanHome = beanHome;
    }
}
