package weblogic.ejb.utils;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.Home;
import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.CacheDescriptor;
import weblogic.ejb.deployment.dd.ClusteringDescriptor;
import weblogic.ejb.deployment.dd.ContainerTransaction;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DescriptorWriter;
import weblogic.ejb.deployment.dd.DuplicateDescriptorException;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.FieldDescriptor;
import weblogic.ejb.deployment.dd.IncomprehensibleMethodSignatureException;
import weblogic.ejb.deployment.dd.IsolationLevel;
import weblogic.ejb.deployment.dd.MethodDescriptor;
import weblogic.ejb.deployment.dd.MethodPermission;
import weblogic.ejb.deployment.dd.PersistenceDescriptor;
import weblogic.ejb.deployment.dd.RoleDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.ejb.ejbc.EJB10DescriptorConstants;
import weblogic.ejb.persistence.InstalledPersistence;
import weblogic.ejb.persistence.PersistenceType;
import weblogic.utils.Getopt2;
import weblogic.utils.classloaders.GenericClassLoader;
import weblogic.utils.jars.JarLoader;
import weblogic.utils.localization.Localizer;

/**
 *	<p>This class performs the conversion from the old OAS style of
 *	deployment descriptor into the new J2EE style. The class should be
 * 	instantiated with the target directory and the old DD file name.
 *	parseOldDD(), createNewDD() and writeXML() then produce the new
 *	DD files.  </p>
 */
public class DDConverter
{
  private static boolean verbose = false;
  private static boolean debug = false;
  private String ejbName;
  private String oldDDFile;
  private File ejbXmlFile;
  private File wlXmlFile;
  private File cmpXmlFile;
  private File errorLog;
  
  private EJB10DescriptorStructure oldDDStruct;
  private Hashtable oldEnvProps = new Hashtable();
  private Hashtable oldControlDescriptors = new Hashtable();
  private Hashtable oldPStoreProps = new Hashtable();
  private Hashtable oldAccessControlEntries = new Hashtable();
  private Hashtable oldMethodDescriptors = new Hashtable();
  
  private String beanType = new String();
   
  private static final String DD_CONVERTER_BUNDLE = "weblogic.ejb.utils.DDConverterBundle";
  private static Localizer localizer =
    new Localizer(DD_CONVERTER_BUNDLE);
  
  private DDConverterCollectionException warnings = 
    new DDConverterCollectionException();
  
  private DeploymentUnit deploymentUnit = new DeploymentUnit();
  
  public static void main(String [] args) 
  {
    DDConverter converter=null;
	try {

		// Set up options
		Getopt2 opts = parseArgs(args);

		// Create DDConverter object
		converter = new DDConverter(opts.getOption("d"),//targetdir 
				    				opts.args()[0]);//old dd
		
		converter.parseOldDD();
		converter.createNewDD();
		converter.writeXML();
	} catch(DDConverterCollectionException e) {
	  	System.out.println(localizer.getFormattedMsg("ERROR_MESSAGE"));
		Collection ex = ((ErrorCollectionException)e).getExceptions();
		Iterator it = ex.iterator();
		while(it.hasNext()) {
		  DDConverterException dcte = (DDConverterException)it.next();
		  System.out.println(dcte.getLocalizedMessage());
		}
		System.exit(1);	
	}
	//always write the error log to file
	converter.writeErrorLog();
  }
  
  public void writeErrorLog()
  {
  	Collection ex = ((ErrorCollectionException)warnings).getExceptions();
	Iterator it = ex.iterator();
    DDConverterException currWarning = null;
	
	try {
		BufferedWriter bw = new BufferedWriter(new FileWriter(errorLog));
		if(!ex.isEmpty()) {
		  	//print all warnings
			System.out.println(localizer.getFormattedMsg("WARNING_MESSAGE"));
			while(it.hasNext()) {
			currWarning = (DDConverterException)it.next();
			String warn = currWarning.getLocalizedMessage();
			System.out.println(warn);
		  	bw.write(warn);
			bw.newLine();
		  }
		}
		bw.flush();
		bw.close();
	}
	catch(IOException e) { e.printStackTrace(); }
  }
  
  public DDConverter(String targetDir, String oldDDFile)
    throws DDConverterCollectionException
  {
  	if(verbose) System.out.println("----- DDConverter -----");
	
	localizer = new Localizer(DD_CONVERTER_BUNDLE);
	
	this.oldDDFile = oldDDFile;
	String ejbXmlFileName = "ejb-jar.xml";
	String wlXmlFileName = "weblogic-ejb-jar.xml";
	String cmpXmlFileName = "weblogic-cmp-rdbms-jar.xml";
	String errorLogName = "ddconverter.log";
	
	if(targetDir==null) {
		ejbXmlFile = new File(ejbXmlFileName);
		wlXmlFile = new File(wlXmlFileName);
		cmpXmlFile = new File(cmpXmlFileName);
		errorLog = new File(errorLogName);
		return;
	}
	
	File dir = new File(targetDir);
	if(!dir.exists()) dir.mkdir();
	//if the directory already exists, make sure that it is a directory
	else {
		if(dir.exists() && !dir.isDirectory()) {
			DDConverterException e = new DDConverterException(
				localizer.getFormattedMsg("INVALID_TARGETDIR"));
			throw new DDConverterCollectionException(e);
		}
	}
	
	ejbXmlFile = new File(dir,ejbXmlFileName);
	wlXmlFile = new File(dir,wlXmlFileName);
	cmpXmlFile = new File(dir,cmpXmlFileName);
	errorLog = new File(dir, errorLogName);
	
  }
    
  public DDConverterCollectionException getWarnings()
  {
  	if(verbose) System.out.println("----- getWarnings -----");
    return warnings;
  }
  
  /**
  *	<p>This method sets up the EJB10DescriptorStructure and this 
  *	extracts all of the old properties into Hashtables.</p>
  */
  public void parseOldDD()
    throws DDConverterCollectionException
  {
  	if(verbose) System.out.println("----- parseOldDD -----");
	
	try {
		this.oldDDStruct = new EJB10DescriptorStructure(parseFile(oldDDFile));
		oldEnvProps = oldDDStruct.getEnvironmentProperties();
		oldControlDescriptors = oldDDStruct.getControlDescriptors();
		oldPStoreProps = oldDDStruct.getPersistentStoreProperties();
		oldAccessControlEntries = oldDDStruct.getAccessControlEntries();
		oldMethodDescriptors = getAllMethods(oldAccessControlEntries, 
						     oldControlDescriptors);
	}
	
	catch (java.io.FileNotFoundException e)
	{
		String errMsg = localizer.getFormattedMsg("FILE_NOT_FOUND",oldDDFile);
		DDConverterException e2 = new DDConverterException(errMsg);
		throw new DDConverterCollectionException(e2);
	}
	catch (Exception e) { throw new DDConverterCollectionException(new DDConverterException(e.getMessage())); }
  }
  
  /**
   * This method calls the methods which do all of the work to create the 
   * new DD.
   */
  public void createNewDD() throws DDConverterCollectionException
  {
  	if(verbose) System.out.println("----- createNewDD -----");
    
	//if this is an entity bean
    if (((Structure)oldDDStruct).name.equalsIgnoreCase("EntityDescriptor"))
    {
		beanType = "EntityDescriptor";
		EntityBeanDescriptor edescriptor = new EntityBeanDescriptor();
		doCommon(edescriptor);	//common properties
		doEntityProperties(edescriptor);
		try {
	    	deploymentUnit.addBeanDescriptor(edescriptor);
		} catch (DuplicateDescriptorException e)
		{ if (debug) throw new weblogic.utils.AssertionError(); }	
    }
    
	//if this is a session bean
    else if (((Structure)oldDDStruct).name.equalsIgnoreCase("SessionDescriptor"))
    {
		beanType = "SessionDescriptor";
		SessionBeanDescriptor sdescriptor = new SessionBeanDescriptor();
		doCommon(sdescriptor);	//common properties
		doSessionProperties(sdescriptor);
		try {
	    	deploymentUnit.addBeanDescriptor(sdescriptor);
		} catch (DuplicateDescriptorException e)
		{ if (debug) throw new weblogic.utils.AssertionError(); }  
    } else {
		String errMsg = localizer.getFormattedMsg("INVALID_DD_FILE");
		warnings.add(new DDConverterException(errMsg));
    }
  }
    
  /**
   * This method sets all of the properties which are common for both
   * entity and session beans.
   * 
   * @param descriptor The BeanDescriptor object to populate.
   */
  private void doCommon(BeanDescriptor descriptor)
  {	
    
  	if(verbose) System.out.println("----- doCommon -----");
    // No such thing in old DD - So we set it to the JNDI name.
    String jndi = oldDDStruct.getBeanHomeName();
    ejbName = jndi;
	descriptor.setEJBName(jndi);
	String infoMsg = localizer.getFormattedMsg("EJB_NAME_SET_TO_JNDI",
						   jndi);
	warnings.add(new DDConverterException(infoMsg));
    
    descriptor.setJNDIName(jndi);
  
  	descriptor.setBeanClassName(oldDDStruct.getEnterpriseBeanClassName());
  	descriptor.setHomeInterfaceName(oldDDStruct.getHomeInterfaceClassName());
  	descriptor.setRemoteInterfaceName(oldDDStruct.getRemoteInterfaceClassName());
  
    // Cache properties this is common to both entities and sessions
    doCacheProperties(descriptor);
	
	// Cluster properties that are common to both sessions and entities
	doCommonClusterProperties(descriptor);
  
    // Method descriptors
    doMethodDescriptors(descriptor);
    
    // Role descriptors
    doRoleDescriptors(descriptor);
  
    // User defined environment - we have to just read all the props
  	// in as strings.
  	doUserDefinedEnvironmentProperties(descriptor);
	
	//warn the user that he cannot override getEJBObject or getEJBHome
	if(oldDDStruct.getEjbObjectClassName()!=null) {
		DDConverterException e = new DDConverterException(localizer.getFormattedMsg("NO_CUSTOM_EJB_OBJECT_CLASS"));
		warnings.add(e);
	}
	if(oldDDStruct.getHomeClassName()!=null) {
		DDConverterException e = new DDConverterException(localizer.getFormattedMsg("NO_CUSTOM_EJB_HOME_CLASS"));
		warnings.add(e);
	}
  }
  
  /**
   *  This method references all the user defined props and sets them
   *  in the New DD as String elements of type java.lang.String
   *	@param descriptor The Bean descriptor object to populate.
   */
  private void doUserDefinedEnvironmentProperties(BeanDescriptor descriptor)
  {
  	if(verbose) System.out.println("----- doUserDefinedEnvironmentProperties -----");
    Hashtable userProps = new Hashtable();
    getUserDefinedProps(oldEnvProps, userProps);
    if (!userProps.isEmpty())
    {
			Enumeration props = userProps.keys();
			while (props.hasMoreElements())
			{
				String name = (String) props.nextElement();
				
  	  		descriptor.addEnvironmentEntry(new EnvironmentEntry(name,"java.lang.String", (String) userProps.get(name)));
				warnings.add(new DDConverterException(localizer.getFormattedMsg("USER_PROPS_READ_IN_AS_STRING",name)));
			}	
    }
  }
  
  /**
   *  Collects all user defined keys and their values.
   *	@param oldProps The old properties we are parsing
   *	@param userProps The user properties table to put any user defined propertied into
   */
  private void getUserDefinedProps(Hashtable oldProps, Hashtable userProps)
  {
    // Get a Hashtable of the constants...
    Hashtable constants = EJB10DescriptorConstants.getConstantsAsHashtable();
    
    // Iterate through the table, skipping the predefined properties
    String key;
    Object obj;
    Enumeration props = oldProps.keys();
    
    key = null;
    obj = null;
    
    Hashtable  subHash;
    String ret;
    
    while (props.hasMoreElements())
    {
      key = (String)props.nextElement();
      obj = oldProps.get(key);
      
      if (obj instanceof String)
      {
        ret = (String)obj;
        if (!constants.contains(key))
          userProps.put(key,ret);
        continue;
      }
      
      if (obj instanceof Hashtable)
      {
        subHash = (Hashtable)obj;
        if (!constants.contains(key))
        	getUserDefinedProps(subHash, userProps);
      }
    } 
  }
    
  
  /** 
   *  This method references cache information from the old DD and sets them
   *  inside the BeanDescriptor object's CacheDescriptor object.
   *	@param descriptor The Bean Descriptor object to populate.
   */
  private void doCacheProperties(BeanDescriptor descriptor)
  {
  	if(verbose) System.out.println("----- doCacheProperties -----");
  	CacheDescriptor cache = descriptor.getCacheDescriptor();
  	if (cache==null) cache = new CacheDescriptor();
  	descriptor.setCacheDescriptor(cache);
  
  	cache.setMaxBeansInFreePool(oldDDStruct.getMaxBeansInFreePool());
  	cache.setMaxBeansInCache(oldDDStruct.getMaxBeansInCache());
  	cache.setIdleTimeoutSeconds(oldDDStruct.getIdleTimeoutSeconds());
  }
  
  /**
   *  This method retrieves the clustering information from the old DD that
   *  is common to both session and entity beans
   *
   * 	@param descriptor The Bean Descriptor object to populate
   */
  private void doCommonClusterProperties(BeanDescriptor descriptor)
  {
      if(verbose) System.out.println("----- doCommonClusterProperties -----");
  
      ClusteringDescriptor cd = descriptor.getClusteringDescriptor();
	  if(cd==null) cd = new ClusteringDescriptor();
      descriptor.setClusteringDescriptor(cd);
  
      cd.setHomeIsClusterable(oldDDStruct.getHomeIsClusterable());
      cd.setHomeLoadAlgorithm(oldDDStruct.getHomeLoadAlgorithm());
      cd.setHomeCallRouterClassName(oldDDStruct.getHomeCallRouterClass());
  }
  
  /** 
   * These are properties that are common to both Stateless and Stateful
   * session beans, but are not common to the entity bean.
   * @param descriptor The Bean Descriptor object to populate
   */
  private void doSessionClusterProperties(BeanDescriptor descriptor)
  {
	if(verbose) System.out.println("----- doSessionClusterProperties -----");
  
  	ClusteringDescriptor cd = descriptor.getClusteringDescriptor();
	if (cd==null) {
	  System.out.println("clustering descriptor null.. creating a new one");
	  cd = new ClusteringDescriptor();
	}
  	descriptor.setClusteringDescriptor(cd);
  
  	cd.setStatelessBeanIsClusterable(oldDDStruct.getStatelessBeanIsClusterable());
  	cd.setStatelessBeanLoadAlgorithm(oldDDStruct.getStatelessBeanLoadAlgorithm());
  	cd.setStatelessBeanCallRouterClassName(oldDDStruct.getStatelessBeanCallRouterClassName());
  	cd.setStatelessBeanMethodsAreIdempotent(oldDDStruct.getStatelessBeanMethodsAreIdempotent());
  }
  
  /*
  *	Searches through the the Method descriptors to see if any of 
  *	them are bean managed transactions.
  */
  private boolean beanHasBeanManagedMethod()
  {
  	Enumeration methods = oldMethodDescriptors.keys();
	while(methods.hasMoreElements()) {
	  String currMethod = (String)methods.nextElement();
	  EJB10MethodDescriptorStructure currMDS = 
	    (EJB10MethodDescriptorStructure)oldMethodDescriptors.get(currMethod);
	  String tx = currMDS.getTransactionAttribute();
	  if((tx!=null) && tx.equals("TX_BEAN_MANAGED")) return true;
	}  
	return false;
  }
  
  /**
   * This method converts the old method descriptors into J2EE style
   * container transactions, method permissions and isolation levels.
   */
  private void doMethodDescriptors(BeanDescriptor descriptor)
  {
	if(verbose) System.out.println("----- doMethodDescriptors -----");
    
	boolean defaultRead = false;
	String defaultTX = null;
	
	boolean containerManagedTxs = setContainerManagedTransactions(descriptor);
	
	if (debug)
	{
		Enumeration mds = oldMethodDescriptors.keys();
		while (mds.hasMoreElements())
		{
			String key = (String) mds.nextElement();
			System.out.println(oldMethodDescriptors.get(key));
		}
	}
	
	// the default field is not really used by the new DD converter tool
	if(oldMethodDescriptors.containsKey("DEFAULT")) {
		  defaultRead = true;
	
		  EJB10MethodDescriptorStructure def = 
			(EJB10MethodDescriptorStructure)oldMethodDescriptors.get("DEFAULT");
		  defaultTX = def.getTransactionAttribute();
	}
  
	Enumeration methods = oldMethodDescriptors.keys();
	
	for(int n = 0; n < oldMethodDescriptors.size(); n++) 
	{
		//the method sig is set now, but it may be set to "*" later
		String methodSig = (String)methods.nextElement();
	  
		boolean defaultCase = false;
		
		//create the descriptors for the deployment unit	  
		MethodDescriptor md = new MethodDescriptor(ejbName, methodSig);
	    md.setMethodIntf("Remote");
		
		MethodPermission mp = new MethodPermission();
		ContainerTransaction ct = new ContainerTransaction();
	    
		
		// see if this is the default case, which applies to all methods
		if(methodSig.equalsIgnoreCase("DEFAULT")) {
			defaultCase = true;
		}
		
		EJB10MethodDescriptorStructure currMDS = 
			(EJB10MethodDescriptorStructure)oldMethodDescriptors.get(methodSig);
			
		
		
		if (containerManagedTxs) {
		  	String txAttr = currMDS.getTransactionAttribute();
		  	if (txAttr!=null) {
			  ct.setTransactionAttribute(mapTxAttribute(txAttr,
			  					    currMDS.getMethodSig()));
			}
		  	else ct = null;
			} 
		else { ct = null; }
		
		
		Vector acEntries = currMDS.getAccessControlEntries();
		if(acEntries!=null) {
		  for(int i=0; i<acEntries.size(); i++) {
			String tmp = (String)acEntries.elementAt(i);
			deploymentUnit.addRoleDescriptor(new RoleDescriptor(tmp));
			mp.addRoleName(tmp);
		  }
		}
		else { mp = null; }
	
	
		// If this is the default case, set the methodSig to "*"
		if (defaultCase) 
		{
  			try {
	  			md.setMethodSignature("*");
			} 
			catch (IncomprehensibleMethodSignatureException e) {}
		}
		
		
		// Add to the deployment unit when we have all the info.
		if (ct!=null) {
		  deploymentUnit.addContainerTransaction(ct);
		  ct.addMethodDescriptor(md);
		}
		if (mp!=null) {
		  deploymentUnit.addMethodPermission(mp);
		  mp.addMethodDescriptor(md);
		}
	
		
		
		// inform user of deprecated fields not used in new DD
		if(currMDS.getRunAsMode()!=null) {
		  	DDConverterException e = 
		  	  new DDConverterException(localizer.getFormattedMsg("NO_RUN_AS_MODE", currMDS.getMethodSig()));
			warnings.add(e);
		}
		if(currMDS.getRunAsIdentity()!=null) {
		  	DDConverterException e = 
		  	  new DDConverterException(localizer.getFormattedMsg("NO_RUN_AS_IDENTITY", currMDS.getMethodSig()));
			warnings.add(e);
		}
	
	
	
		// For session beans and bean managed entity beans, set the
		// isolation level for every method
	  	if ((beanType.equals("SessionDescriptor")) ||
	      		(oldDDStruct.getContainerManagedFields()==null))
	  {
			String level = currMDS.getIsolationLevel();
			IsolationLevel il = new IsolationLevel();
			il.setIsolationLevelStr(level);
			il.addMethodDescriptor(md);
			deploymentUnit.addIsolationLevel(il);
	  	}
    }
  }
  
  /**
   * This method determines if the bean uses Container managed transactions
   * and, for session beans, sets the bean managed transaction flag on the
   * descriptor. A boolean value is returned, true=containermanaged
   * false=beanmanaged
   * @param bd BeanDescriptor to populate
   * @return boolean true if Containermanaged, false if bean managed txs
   */
  private boolean setContainerManagedTransactions(BeanDescriptor bd)
  {
	boolean containerManaged;
	
	if (beanType.equals("EntityDescriptor")) {
	  	if(verbose) System.out.println("bean is an "+
					       "entity bean with container managed transactions");
	  	containerManaged=true;
	} //its a session descriptor
	else {
		//see if it has bean managed transactions
	  if(beanHasBeanManagedMethod()) {
		  containerManaged = false;
		  if(verbose) System.out.println("bean is a session bean with bean managed transactions");
		  ((SessionBeanDescriptor)bd).setBeanManagedTx(true);
		} else {
		  containerManaged = true;
		  if(verbose) System.out.println("bean is a session bean with container managed transactions");
		  ((SessionBeanDescriptor)bd).setBeanManagedTx(false);
		}
	}
	
	return containerManaged;
  }
  
  
  /**
   * Set the security role descriptors in the DD. In this case, 
   * there is no equivalent of SecurityIdentity in the old DD, so 
   * we do the best we can -- set the principal&role all with the 
   * same value.
   * @param descriptor The new Bean Descriptor object to populate.
   */
  private void doRoleDescriptors(BeanDescriptor descriptor)
  {
	//make a collection of the roles that we need to set
	HashSet roles = null;
	roles = new HashSet();
	
	//get access control entries
	Enumeration mds = oldMethodDescriptors.keys();
	while(mds.hasMoreElements()) {
	  String methName = (String)mds.nextElement();
	  EJB10MethodDescriptorStructure mds10 = 
	    (EJB10MethodDescriptorStructure)oldMethodDescriptors.get(methName);
	  Vector roleVector = mds10.getAccessControlEntries();
	  if(roleVector!=null) {
		//add these roles to the roles hash - which should make sure
		//that there aren't any duplicates
		for(int i=0; i<roleVector.size(); i++) {
		  roles.add(roleVector.elementAt(i));
		}
	  }
	}
	
	//we now have all the roles in a hashset
	if(!roles.isEmpty())
	{
	  	Iterator it = roles.iterator();
		while(it.hasNext()) {
	  	  String currRole = (String)it.next();
		  String currPrincipal = currRole;
	  	  RoleDescriptor rd = new RoleDescriptor(currRole);
		  rd.addSecurityPrincipal(currPrincipal);
		  
		  deploymentUnit.addRoleDescriptor(rd);
		  String msg = localizer.getFormattedMsg("SECURITY_PRINCIPAL_ARBITRARILY_SET", currRole, currPrincipal);
		  warnings.add(new DDConverterException(msg));
		  	  
		}
	}
	
  }
  
  /**
	*	This method combines the access control entries and control
	*	descriptors into one method descriptor structure per method.
	*
	*	@param accessControlMap access control entries (oldAccessControlEntries).
	*	@param controlDescriptorMap control descriptors (oldControlDescriptors).
  */
  private Hashtable getAllMethods(Hashtable accessControlMap, Hashtable controlDescriptorMap)
  {
    	
  	if(verbose) System.out.println("----- getAllMethods -----");
    
  	Hashtable allMethods = new Hashtable();
  	Hashtable temp;
  	Vector temp2 = null;
	
  	String key = null;
  	
	// The transaction attributes, isolation levels, and security roles
	// for each user method are accessed in the descriptor as 
	// return values from methods. We have to gather all the info and 
	// store it in EJB10MethodDescriptorStructure objects.
  
  	// Get the stuff from the access control entries.....
  	// These give you a security role list.
   
  	if (accessControlMap!=null)
  	{
		Enumeration e = accessControlMap.keys();
		for (int i=0;i<accessControlMap.size();i++)
		{
			key = (String) e.nextElement();
	
			// Get the security roles one level down
			temp2 = oldDDStruct.getAccessControlEntry(key);
	
			// Make up an EJB10MethodDescriptorStructure
			EJB10MethodDescriptorStructure md = new EJB10MethodDescriptorStructure(key, temp2, null);
	
			// If the allMethods hashtable doesn't have a record of this methodname
			// already, just add it to the allMethods now and we're done
			if(!allMethods.containsKey(key))
			{
			  allMethods.put(key, md);
			} 
			else {
				//get the existing methoddesc and replace the value that 
				//was there with one that contains more info
				EJB10MethodDescriptorStructure oldmd = 
				  (EJB10MethodDescriptorStructure)allMethods.remove(key);
				oldmd.setAccessControlEntries(temp2);
				allMethods.put(key,oldmd);
			}
		}
  	}
	
  	if (controlDescriptorMap!=null)
  	{
		Enumeration e = controlDescriptorMap.keys();
	
		for (int i=0;i<controlDescriptorMap.size();i++)
		{
			key = (String) e.nextElement();
			temp = (Hashtable) controlDescriptorMap.get(key);
			EJB10MethodDescriptorStructure md = new EJB10MethodDescriptorStructure(key, null, temp);
	   
			// If the allMethods hashtable doesn't have a record of this methodname
			// already, just add it to the allMethods now and we're done
			if(!allMethods.containsKey(key))
			{
				allMethods.put(key, md);
			}	
			else {
			    //get the existing methoddesc and replace the value that 
			    //was there with one that contains more info
			    EJB10MethodDescriptorStructure oldmd = 
					(EJB10MethodDescriptorStructure)allMethods.remove(key);
			    oldmd.setControlDescriptors(temp);
			    allMethods.put(key,oldmd);
			}
		}
    }
  
    	
	if (debug)
	{
		// Check the results
		System.out.println("-----------------------------------------------");
		System.out.println("COMBINED: ");
		
		Enumeration e = allMethods.keys();
		key = null;
	
		while (e.hasMoreElements())
		{
			System.out.println(allMethods.get(e.nextElement()));
		}
		return allMethods;
	}
	else
	{
		return allMethods;
	}
  }

  
  
  /**
	*	Builds and sets the properties for an EntityBeanDescriptor object. 
	*	At this stage we have to figure out if we're doing BMP or CMP 
	*	and go the appropriate route.
  */
  private void doEntityProperties(BeanDescriptor descriptor)
    throws DDConverterCollectionException 
  {
  	if(verbose) System.out.println("----- doEntityProperties -----");
  
    PersistenceDescriptor pd = new PersistenceDescriptor();
  	descriptor.setPersistenceDescriptor(pd);
  
  	((EntityBeanDescriptor)descriptor).setPrimaryKeyClassName(oldDDStruct.getPrimaryKeyClassName());
  	pd.setDbIsShared(oldDDStruct.getJdbcDbIsShared());
  	((EntityBeanDescriptor)descriptor).setReentrant(new Boolean(oldDDStruct.getIsReentrant()));
	pd.setDelayUpdatesUntilEndOfTx(String.valueOf(
								 oldDDStruct.getDelayUpdatesUntilEndOfTx()));
   
  	if (oldDDStruct.getContainerManagedFields() == null) 
	{	
		// Bean Managed
		((EntityBeanDescriptor)descriptor).setBeanManagedPersistence(true);
		doBMPEntityProperties(descriptor);
  	} 
	else 
	{
		// Container Managed
		((EntityBeanDescriptor)descriptor).setBeanManagedPersistence(false);
		doCMPEntityProperties(descriptor, pd);      
  } 
  }
  
  
  /**
   * This method is for getting the BMP-specific information.
   * Presently, there is no BMP-specific information in the OAS 
   *  deployment descriptor.
   * @param descriptor The Entity Bean Descriptor object to populate.
   */
  private void doBMPEntityProperties(BeanDescriptor descriptor)
  {
  	// nothing to do
  }
  
  
  /**
   * This method is for getting the CMP-specific information.
   * @param descriptor The Entity Bean Descriptor object to populate.
   * @param pd The Persistence Descriptor object to populate.
   */
  private void doCMPEntityProperties(BeanDescriptor descriptor, PersistenceDescriptor pd)
    throws DDConverterCollectionException 
  {
  	if(verbose) System.out.println("----- doCMPEntityProperties -----");
    Hashtable jdbcProps = oldDDStruct.getJdbc();
    String pStoreType = oldDDStruct.getPersistentStoreType();
  
    Vector fields = oldDDStruct.getContainerManagedFields();
    for (int i=0;i<fields.size();i++)
    {
		String field = (String) fields.elementAt(i);
		// When the field signature is "*", we have to get 
		// the field names from the jdbc attribute map.
		if(field.equals("*"))
		{
	  	  	DDConverterException warn = 
	  		    new DDConverterException(localizer.getFormattedMsg("STAR_NOT_SUPPORTED_FOR_CMP_FIELDS"));
	  	  	warnings.add(warn);
			Enumeration jdbcAttribs = oldDDStruct.getJdbcAttributeMap().keys();
			while (jdbcAttribs.hasMoreElements())
			{
		  		String currAttr = (String)jdbcAttribs.nextElement();
		  		((EntityBeanDescriptor)descriptor).addContainerManagedField(new FieldDescriptor(currAttr));
			}
		} 
		else {
		  ((EntityBeanDescriptor)descriptor).addContainerManagedField(new FieldDescriptor(field));
		}
    }
  
    String msgInvalidPStore = null;
  	if(pStoreType.equalsIgnoreCase("file")) {
		doCMPFileProperties(descriptor);
  	} 
	else if (pStoreType.equalsIgnoreCase("jdbc")) {
		doCMPJDBCProperties(descriptor, jdbcProps, pd);
  	} 
	else {		
		msgInvalidPStore = localizer.getFormattedMsg("INVALID_PSTORE_TYPE",pStoreType);
		DDConverterException e = new DDConverterException(msgInvalidPStore);
	  	this.warnings.add(e);
  	} 
  
  	if (oldDDStruct.getPersistentStoreClassName()!=null) {
		DDConverterException e =
		  new DDConverterException(localizer.getFormattedMsg("NO_CUSTOM_PSTORE_CLASS"));
	  	this.warnings.add(e);
	}
  }
  

   /**
   * This method is for getting the CMP File specific information
   * @param descriptor The Entity Bean Descriptor object to populate.
   */
  private void doCMPFileProperties(BeanDescriptor descriptor)
  	throws DDConverterCollectionException 
  {
  	if(verbose) System.out.println("----- doCMPFileEntityProperties -----");
	//file CMP is not supported
	DDConverterException e = 
	  new DDConverterException(localizer.getFormattedMsg("NO_FILE_PERSISTENCE"));
	throw new DDConverterCollectionException(e);
  }
  
  
  /**
   * This method is for getting the CMP JDBC specific information
   * @param descriptor The Entity Bean Descriptor object to populate.
   */
  private void doCMPJDBCProperties(BeanDescriptor descriptor,
				   Hashtable jdbcProps,
				   PersistenceDescriptor pd)
    throws DDConverterCollectionException 
  {
	try {
        //find which pset is installed
	  String installed = Home.getPath() + File.separatorChar +
	                    "lib" + File.separatorChar +
						"persistence" + File.separatorChar +
						"WebLogic_RDBMS.jar";
  	  GenericClassLoader cl = new JarLoader(installed);
	  Class util = cl.loadClass("weblogic.cmp.rdbms.RDBMSUtils");
	  Object instance = util.newInstance();
	  String psetType = (String)util.getField("RDBMS_CMP_ID").get(instance);
	  String psetVersion = 
	    (String)util.getField("RDBMS_CMP_VERSION_ID").get(instance);
  	  
	  PersistenceType.ClassFactory cf = 
	    (new InstalledPersistence()).getInstalledType(psetType,psetVersion).getClassFactory();
	  cf.mapClass("weblogic.cmp.rdbms.DDConverterUtilityClass",
		      "weblogic.cmp.rdbms.DDConverterUtilityClass");
	  DDConverterUtility cu =
	    (DDConverterUtility)cf.getClassForName("weblogic.cmp.rdbms.DDConverterUtilityClass").newInstance();
		
      cu.doCMPJDBCProperties(oldDDStruct.getJdbcTableName(), 
			     oldDDStruct.getJdbcPoolName(), 
			     oldDDStruct.getJdbcAttributeMap(), 
			     oldDDStruct.getFinderDescriptors(), 
				 oldMethodDescriptors, 
				 cmpXmlFile, 
				 pd, 
				 oldDDStruct.getIsModifiedMethodName(), 
				 warnings);  
		} catch(IOException e) {
		throw new DDConverterCollectionException(new DDConverterException(e.getMessage()));
	  } catch (Exception e2) {
		if (e2 instanceof DDConverterCollectionException)
		  throw (DDConverterCollectionException)e2;
		throw new DDConverterCollectionException(new DDConverterException(e2.getMessage()));
	  }
  }
  
  /**
   * This method stores the session info in the new descriptor
   * file.
   * @param descriptor The session Descriptor object to populate.
   */
  private void doSessionProperties(BeanDescriptor descriptor)
  {
  	if(verbose) System.out.println("----- doSessionProperties -----");
     
    // do the cluster props for the session bean.
    doSessionClusterProperties(descriptor);
	if (oldDDStruct.getStateManagementType().equalsIgnoreCase("STATEFUL_SESSION"))
	{
		doSFSessionProperties(descriptor);	
	}
	else if (oldDDStruct.getStateManagementType().equalsIgnoreCase("STATELESS_SESSION"))
	{
		doSLSessionProperties(descriptor);
	}
  }
  
  /**
   * Stateful session info.
   * @param descriptor The session Descriptor object to populate.
   */
  private void doSFSessionProperties(BeanDescriptor descriptor)
  {
		if(verbose) System.out.println("----- doSFSessionProperties -----");
		((SessionBeanDescriptor)descriptor).setStateful(true);
		
		oldDDStruct.getPersistentStoreProperties();
	
		String spRootDir = oldDDStruct.getSessionPersistentDirectoryRoot();
		
		PersistenceDescriptor pd = new PersistenceDescriptor();
	
		pd.setStatefulSessionPersistentStoreDir(spRootDir);
		descriptor.setPersistenceDescriptor(pd);  
	
		
  }
  
  /**
   * Stateless session properties
   */
  private void doSLSessionProperties(BeanDescriptor descriptor)
  {
  	if(verbose) System.out.println("----- doSLSessionProperties -----");
    ((SessionBeanDescriptor)descriptor).setStateful(false);  
  }
  
  /**
   * This method maps the old Transaction attributes to the new 
   * ones.
   *	@param oldTxAttribute The old Transaction attribute that we want to map
   *	@param methSig The signature of the method, used in warnings
   *	@return mappedAttribute The new transaction attribute returned
   */
  private String mapTxAttribute(String oldTxAttribute, String methSig)
  {
  	if(verbose) System.out.println("----- mapTxAttribute -----");
    
  	String mappedAttribute = null;
  	if(oldTxAttribute != null) 
	{
		if(oldTxAttribute.equalsIgnoreCase("TX_NOT_SUPPORTED")) {
	  		mappedAttribute = "NotSupported";
		} 
		else if(oldTxAttribute.equalsIgnoreCase("TX_REQUIRED")) {
	  		mappedAttribute = "Required";
		} 
		else if(oldTxAttribute.equalsIgnoreCase("TX_SUPPORTS")) {
	  		mappedAttribute = "Supports";
		} 
		else if(oldTxAttribute.equalsIgnoreCase("TX_REQUIRES_NEW")) {
	  		mappedAttribute = "RequiresNew";
		} 
		else if(oldTxAttribute.equalsIgnoreCase("TX_MANDATORY")) {
	  		mappedAttribute = "Mandatory";
		} 
		else if(oldTxAttribute.equalsIgnoreCase("TX_BEAN_MANAGED")) {
			if(beanType.equalsIgnoreCase("EntityDescriptor")) {
				mappedAttribute = "Required";
				String warnMsg = localizer.getFormattedMsg("NO_BEAN_MANAGED_FOR_ENTITY_BEANS", mappedAttribute, methSig);	  
				DDConverterException e =
				  new DDConverterException(warnMsg);
				warnings.add(e);
			}
			else mappedAttribute = "BeanManaged";
		}
		else {
		  	mappedAttribute = "NotSet";
		  	String msg = localizer.getFormattedMsg("UNEXPECTED_ERROR_TX_NOT_SET", oldTxAttribute, methSig);
	  		DDConverterException e = 
	  		  new DDConverterException(msg);
			warnings.add(e);
		}
  	}
  
  	return mappedAttribute;
  }
  
  /**
   * This method writes out the deployment unit as the new
   * xml files.
   */
  public void writeXML()
  {
  	if(verbose) System.out.println("----- writeXML -----");
	
	try {
		BufferedWriter bw = new BufferedWriter(new FileWriter(ejbXmlFile));
		BufferedWriter bw2 = new BufferedWriter(new FileWriter(wlXmlFile));
		DescriptorWriter dw = new DescriptorWriter(deploymentUnit);
		dw.wlEjbJarToXML(bw2);
		dw.ejbJarToXML(bw);
		bw.close();
		bw2.close();
	}
	catch (IOException e) { e.printStackTrace(); }
  }
  
  static class ParseException extends Exception 
  {
  		private DDConverter owner;
		
		public ParseException(
			   	   DDConverter owner, 
			   	   String fileName, int lineNo, 
			   	   String msg)
		{
	  		super(fileName + ":(" + lineNo + "): " + msg);
	  		this.owner = owner;
	  		this.owner = owner;
		}
		
	public ParseException(DDConverter owner,
			      String fileName, 
			      String msg)
	{
	  	super(fileName + ": " + msg);
	  	this.owner = owner;
	  	this.owner = owner;
	}
  }
  
  private StreamTokenizer st;
  private int nestingLevel;
  private boolean eofOK = false;
  private String currFile;
  
  /**
   * Returns a Structure class containing all of the contents of the 
   * specified file
   */
  private Structure parseFile(String fname)
    throws Exception
  {
  	currFile = fname;
	final FileReader fr = new FileReader(fname);
	BufferedReader br = new BufferedReader(fr);
	st = new StreamTokenizer(br);
	st.resetSyntax();
	st.whitespaceChars('\u0000', '\u0020');
	st.wordChars('\u0021', '\u007e');
	st.eolIsSignificant(false);
	st.commentChar(';');
	st.ordinaryChar('(');
	st.ordinaryChar(')');
	st.ordinaryChar('[');
	st.ordinaryChar(']');
	st.ordinaryChar(',');
	st.quoteChar('\"');
	Structure result = parseStructure();
	fr.close();
	return result;	
  }
  
  private Structure parseStructure()
    throws Exception
  {
  	if (verbose) System.out.println("Entering parseStructure");
  	
	match('(');
	eofOK = false;
	nestingLevel++;
	Structure s = new Structure();
	s.name = nextWord();
	s.elements = parseElements();
	match(')');
	nestingLevel--;
	if (nestingLevel == 0)
	    eofOK = true;
	return s;
  }
  
  private int nextToken()
    throws Exception
  {
  	int result = st.nextToken();
	// quoted strings are treated as words
	if (result == '"')
	    result = StreamTokenizer.TT_WORD;
	
	if (verbose) System.out.println(interpret());
	
	if (result == StreamTokenizer.TT_EOF && !eofOK)
	    throw new ParseException(this, currFile, "Unexpected end of file");
	
	return result;	
  }
  
  private Hashtable parseElements()
    throws Exception
  {
  	if (verbose) System.out.println("Entering parseElements");
  	
	Hashtable result = new Hashtable();
	for (;;) {
	    char token = (char) nextToken();
	    if (token == ')') {
			putBack();
			return result;			
		}
		
		Structure s;
		String name, tmpString;
		Object value;
		
		if (token == '(') {
	    	putBack();
	    	s = parseStructure();
	    	name = s.name;
			value = s.elements;
		}
		else {
	    	tmpString = st.sval;
	    	if (tmpString == null)
				fatalError("Expected a word. Got " + interpret());
				name = tmpString;
			value = parseValue();
		}
		result.put(name, value);
    }	
  }
  
  private Object parseValue()
    throws Exception
  {
  	if (verbose) System.out.println("Entering parseValue");
  	
	int token = nextToken();
	if ((char) token == '[') {
	    putBack();
	    return parseStringVector();
    } else if(token == StreamTokenizer.TT_WORD) {
	    return st.sval;
    }
	
    fatalError("Expected word or '[' words ']'. Got " + interpret());	
    return st.sval;
  }
  
  private Vector parseStringVector()
    throws Exception
  {
  	if (verbose) System.out.println("Entering parseStringVector");
  	
	Vector result = new Vector();
	match('[');
	for (;;) {
	    int token = nextToken();
	    char cToken = (char) token;
	    if (cToken == ']')
    		return result;	
	    else if (cToken != ',')
    		if (token == StreamTokenizer.TT_WORD)
				result.addElement(st.sval);
			else
	    		fatalError("Expected string or ']'. Got " + interpret());
	}	
  }

  private void match(char c)
    throws Exception
  {
	int token = nextToken();
	char cToken = (char) token;	  
  	if (cToken != c)
	    fatalError("Expected '" + c + "'. Got " + interpret());	
  }
  
  private void fatalError(String s)
    throws ParseException
  {
  	throw new ParseException(this, currFile, st.lineno(), s);	
  }
  
  private String nextWord()
    throws Exception
  {
  	if (nextToken() == StreamTokenizer.TT_WORD)
	    return st.sval;
	else {
		fatalError("Expected a word. Got " + interpret());
		return null;
	}
  }
  
  private String interpret()
  {
  	switch (st.ttype) {
	case StreamTokenizer.TT_WORD :		
	case '"' :		
		return "word (" + st.sval + ")";	
			
	case StreamTokenizer.TT_NUMBER :
    		return "number (" + st.nval + ")";	
			
	case '\n' :
    		return "end of line";	
			
	default :
    		return "character '" + (char) st.ttype + "'";	
	}	
  }
  
  private void putBack()
    throws Exception
  {
  	st.pushBack();	
  }
  
  private static final String argSignature = "oldDDFile";
  public static Getopt2 parseArgs(String [] args) 
	{
		Getopt2 g = new Getopt2();
		Getopt2 g2 = null;
		g.setFailOnUnrecognizedOpts(true);
		// Set up nonoptions
		g.setUsageArgs(argSignature);
		// Set up options
		g.addOption("d", "targetDir", "The target directory for the xml files.");
		

		try 
		{
			g2 = g.grok(args);
			if (g2.args().length != 1)
				throw new IllegalArgumentException();
		}
		catch (IllegalArgumentException e) 
		{
			g.usageAndExit("weblogic.ejb.utils.DDConverter");
		}	
	return g2;	
	}

}
