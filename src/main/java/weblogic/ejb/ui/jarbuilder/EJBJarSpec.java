package weblogic.ejb.ui.jarbuilder;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DuplicateDescriptorException;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.utils.classloaders.ClasspathClassLoader;

/**
 *   A class containing information about a particular EJB deployment unit:
 *   the files it is built from and the beans found among them.
 *
 *   <BR><BR>This class is NOT thread safe and it is the responsibility of the caller
 *   to provide thread safety.  Multiple pieces of state are updated by a single
 *   operation.  For example, <CODE>newFileList</CODE> updates myFileSet and then
 *   notifies the registered EJBJarSpecListeners.
 */
public class EJBJarSpec {
   private static final boolean debug = DebugManager.get("EJBJarSpec.debug");

   // -------------------------------------------------
   // physical components of the EJBJarSpec
   // -------------------------------------------------

   /**
    * The entry for this EJBJar
    */
   private JarEntry myJarEntry;

   /**
    * The files that make up the EJBJar
    */
   private FileSet myFileSet;

   // --------------------------------------------------
   // logical components of the EJBJarSpec
   // --------------------------------------------------

   /**
    * The EJBSpecs contained in this EJBJar, indexed by beanClassName
    */
   private transient Map myEJBSpecV;

   /**
    * An array of all the Classes in the file list.
    */
   private transient Class[] myClasses;

   /**
    * An array of all the interfaces in the file list.
    */
   private transient Class[] myInterfaces;

   // -------------------------------------------------
   // instance variables describing the objects state
   // -------------------------------------------------

   /**
    * The registered listeners
    */
   private transient ArrayList myListenerList;

   /**
    * The names of any required but missing classes
    */
   private transient Collection myMissingClasses;

   /**
    * The names of any missing beans
    */
   private transient Collection myMissingBeans;

   // -------------------------------------------------
   //  Deployment Unit components
   // -------------------------------------------------

   private transient DeploymentUnit myDeploymentUnit;

   // -------------------------------------------------
   //  Useful classes
   // -------------------------------------------------

   /* package */ static Class ejbHomeClass;

   /* package */ static Class ejbObjectClass;

   // -------------------------------------------------
   //  Constructors
   // -------------------------------------------------

   public EJBJarSpec(JarEntry jarEntry) {
      try {
         // Failures are only printed, so the object may be left partly initialised. A null file
         // list cannot reach the throwing path in init, however.
         init(jarEntry, (Collection)null, (Collection)null);
      }catch (ClassNotFoundException cnfe) {
         cnfe.printStackTrace();
      }catch (FileNotFoundException fnfe) {
         fnfe.printStackTrace();
      }
   }

   public EJBJarSpec (String refName,
      String jarFilePath,
      DeploymentUnit deploymentUnit)
   {
      if (debug) {
         System.err.println("EJBJarSpec");
         System.err.println("  refName=" + refName);
         System.err.println("  jarFilePath=" + jarFilePath);
         System.err.println("  deploymentUnit=" + deploymentUnit);
      }

      // -----------------------------------------------
      // build the jarEntry
      // -----------------------------------------------

      String smallIcon = deploymentUnit.getSmallIconFileName();
      String largeIcon = deploymentUnit.getLargeIconFileName();
      String displayName = deploymentUnit.getDisplayName();
      String description = deploymentUnit.getDescription();

      JarEntry jarEntry = new JarEntry(
         refName,
         jarFilePath,
         displayName,
         smallIcon,
         largeIcon,
         description
      );

      // -----------------------------------------------
      // initialize
      // -----------------------------------------------

      try {
         init(jarEntry, (Collection)null, (Collection)null);
      }catch (ClassNotFoundException cnfe) {
         cnfe.printStackTrace();
      }catch (FileNotFoundException fnfe) {
         fnfe.printStackTrace();
      }

      // This is set after init, because init resets myDeploymentUnit to null.
      myDeploymentUnit = deploymentUnit;
   }

   /**
    * @param jarEntry can not be null
    * @param ejbSpecV can be null
    * @param fileList can be null
    */
   public EJBJarSpec (
      JarEntry jarEntry,
      Collection ejbSpecV,
      Collection fileList
   ) throws ClassNotFoundException, FileNotFoundException
   {
      init(jarEntry, ejbSpecV, fileList);
   }

   /**
    * Initialize the object.
    * @param jarEntry can not be null
    * @param ejbSpecV can be null
    * @param fileList can be null
    */
   private void
   init
   (
      JarEntry jarEntry,
      Collection ejbSpecV,
      Collection fileList
   ) throws ClassNotFoundException, FileNotFoundException
   {
      if (debug) {
         System.err.println("EJBJarSpec.init");
      }

      // ---------------------------------------------------
      // set up instance variables
      // ---------------------------------------------------

      myClasses = null;
      myInterfaces = null;
      myJarEntry = jarEntry;
      myListenerList = null;
      // When two EJBSpecs share a bean class name, the later one replaces the earlier one in the
      // map.
      if (ejbSpecV != null) {
         myEJBSpecV = new HashMap();
         Iterator i = ejbSpecV.iterator();
         while(i.hasNext()) {
            EJBSpec ejbSpec = (EJBSpec) i.next();
            myEJBSpecV.put(ejbSpec.getBeanClassName(), ejbSpec);
         }
      } else {
         myEJBSpecV = new HashMap();
      }
      // newFileList must come after myEJBSpecV and myListenerList are set, because it reads the
      // listener list. myFileSet must also already exist, because it dereferences myFileSet.
      myFileSet = new FileSet();
      if (fileList != null) {
         newFileList(fileList);
      }

      myDeploymentUnit = null;

   }

   // -------------------------------------------------
   // public operations specific to EJBSpecs
   // -------------------------------------------------

   /**
    * Add a new bean to an existing EJBJarSpec.
    * @param ejbSpec the specification for the bean to be added
    * @throws DuplicateBeanException if the bean is already included in
    *    EJBJar.
    */
   private void
   newBean(EJBSpec ejbSpec)
      throws DuplicateBeanException, FileNotFoundException
   {
      if (debug) {
         System.err.println("EJBJarSpec.newBean");
         System.err.println("  myListenerList="+myListenerList);
         ejbSpec.dump("  ejbSpec:");
      }

      // ----------------------------------------------------
      // Make sure the bean doesn't already exist in the
      // EJBJar
      // ----------------------------------------------------

      String ejbName = ejbSpec.getBeanEntry().getName();
      // Duplicates are detected by bean entry name, but the map is keyed by bean class name. Two
      // beans with different names and the same class would therefore overwrite each other in the
      // map.
      Iterator i = myEJBSpecV.values().iterator();
      while(i.hasNext()) {
         EJBSpec iEJBSpec = (EJBSpec) i.next();
         if (ejbName.equals(iEJBSpec.getBeanEntry().getName())) {
            throw new DuplicateBeanException(
               EJBJarBuilderI18nKey.DUPLICATE_BEAN, new Object[] { ejbName });
         }
      }

      // ----------------------------------------------------
      // Add the bean
      // ----------------------------------------------------

      myEJBSpecV.put(ejbSpec.getBeanClassName(), ejbSpec);

      // ----------------------------------------------------
      // Make sure that the filelist is complete
      // ----------------------------------------------------

      Collection add = null;
      try {
          add = completeFileSet(ejbSpec);
      }catch (FileNotFoundException fnfe) {
         throw fnfe;
      }

      // ----------------------------------------------------
      //  Update the list of missing beans
      // ----------------------------------------------------

      if (myMissingBeans != null) {
         // myMissingBeans is set to null once it is empty, so null and empty mean the same thing
         // here.
         if (myMissingBeans.contains(ejbName)) {
            myMissingBeans.remove(ejbName);
         }
         if (myMissingBeans.size() == 0) {
            myMissingBeans = null;
         }
      }

      // ----------------------------------------------------
      // notify anyone whos interested
      // ----------------------------------------------------

      i = listeners();
      if (i != null) {
         while(i.hasNext()) {
            EJBJarSpecListener ejbJarSpecListener =
               (EJBJarSpecListener) i.next();
            ejbJarSpecListener.beanAdded(this, ejbSpec);
            // fileSetChanged is sent only when completeFileSet returned files. It always returns
            // null, so in practice only beanAdded is sent.
            if (add != null) {
               ejbJarSpecListener.fileSetChanged(this, add, null);
            }
         }
      }
   }

   /**
    * Listeners are iterated over a copy taken under the lock. A listener may therefore add or
    * remove listeners during a callback without disturbing the iteration. The method never returns
    * null.
    */
   private synchronized Iterator
   listeners()
   {
      ArrayList list;
      if (myListenerList != null) {
         list = (ArrayList) myListenerList.clone();
      } else {
         list = new ArrayList();
      }
      return list.iterator();
   }

   /**
    * Remove an existing bean from the existing EJBJarSpec
    * @param beanClassName the bean class name of the bean to be removed
    */
   private void
   removeBean(String beanClassName)
   {
      if (debug) {
         System.err.println("EJBJarSpec.removeBean");
         System.err.println("  beanClassName=" + beanClassName);
         System.err.println("  myListenerList="+myListenerList);
      }

      myEJBSpecV.remove(beanClassName);

      Iterator i = listeners();
      if (i != null) {
         while(i.hasNext()) {
            EJBJarSpecListener ejbJarSpecListener =
               (EJBJarSpecListener) i.next();
            ejbJarSpecListener.beanRemoved(this, beanClassName);
            // Listeners get fileSetChanged with both collections null. This signals a change
            // without listing any files.
            ejbJarSpecListener.fileSetChanged(this, null, null);
         }
      }
   }

   /**
    * Register a new list of files to be included in the EJBJar.  This
    * method builds the list of managed files by comparing the existing
    * list of managed files with the proposed list of files.  Any new
    * files in the proposed list are added to the managed list and any
    * files that aren't in the proposed list are removed from the managed
    * list.
    *
    * When changes occur in the filelist the various EJBJarSpecListeners are
    * updated.
    *
    * <P>The fileList is a list of java.io.File objects.
    */
   public void
   newFileList(Collection fileList) throws ClassNotFoundException, FileNotFoundException
   {
      if (debug) {
         System.err.println("EJBJarSpec.newFileList");
         if (fileList != null) {
            System.err.println("  fileList:");
            Iterator i = fileList.iterator();
            while(i.hasNext()) {
               System.err.println("  "+i.next());
            }
         }
      }

      // This is a live key view of myFileSet, not a snapshot. It is only read here, and the set is
      // changed only after both difference lists have been built.
      Collection currentFilePaths = myFileSet.keySet();

      Map proposedFiles = new HashMap();
      if (fileList != null) {
         Iterator i = fileList.iterator();
         while(i.hasNext()) {
            File file = (File) i.next();
            // Files are compared by File.getPath(). The same file given by a relative and by an
            // absolute path counts as two different entries.
            proposedFiles.put(file.getPath(), file);
         }
      }

      if (debug) {
         System.err.println("  currentFilePaths:");
         Iterator i = currentFilePaths.iterator();
         while(i.hasNext()) {
            System.err.println("  "+i.next());
         }
      }

      // Determine which files need to be removed
      Collection filesToRemove = new ArrayList();
      Iterator i = currentFilePaths.iterator();
      while(i.hasNext()) {
         String currentFilePath = (String) i.next();
         if (!proposedFiles.keySet().contains(currentFilePath)) {
            FileMap fileMap = (FileMap) myFileSet.get(currentFilePath);
            filesToRemove.add(fileMap.getFile());
         }
      }

      if (debug) {
         System.err.println("  filesToRemove:");
         Iterator j = filesToRemove.iterator();
         while(j.hasNext()) {
            File toRemoveFile = (File)j.next();
            System.err.println("  "+toRemoveFile.getPath());
         }
      }

      Collection filesToAdd = new ArrayList();
      i = proposedFiles.keySet().iterator();
      while(i.hasNext()) {
         String filePath = (String) i.next();
         if (!currentFilePaths.contains(filePath)) {
            File toAdd = (File) proposedFiles.get(filePath);
            filesToAdd.add(toAdd);
         }
      }

      if (debug) {
         System.err.println("  filesToAdd:");
         Iterator j = filesToAdd.iterator();
         while(j.hasNext()) {
            File fileToAdd = (File)j.next();
            System.err.println("  "+fileToAdd.getPath());
         }
      }

      try {
         // filesToRemove is replaced with the collection that removeFiles returns, and listeners
         // receive that collection. On FileNotFoundException the original list is kept and still
         // reported.
         filesToRemove = myFileSet.removeFiles(filesToRemove);
      }catch (FileNotFoundException fnfe) {
         fnfe.printStackTrace(); // assertion failure
      }

      Collection filesAdded = myFileSet.addFiles(filesToAdd);

      i = listeners();
      if (i != null) {
         while(i.hasNext()) {
            EJBJarSpecListener ejbJarSpecListener =
               (EJBJarSpecListener) i.next();
            ejbJarSpecListener.fileSetChanged(this,
               filesAdded, filesToRemove);
         }
      }

   }

   /**
    * Return true if the EJBJarSpec has missing Classes.  If true
    * call getMissingClassMap to retrieve a map of the missing
    * classes.
    * @return true if the spec has missing classes
    */
   public boolean
   hasMissingClasses()
   {
      return myFileSet.hasMissingClasses();
   }

   /**
    * Return the map of missing classes.
    * @return the map of missing classes
    */
   public Map
   getMissingClassMap()
   {
      return myFileSet.getMissingClassMap();
   }

   /**
    * This method compares myEJBSpecV with the classes found in
    * the existing FileSet.  The deltas found are used to add new
    * beans and remove beans that are gone.  If an ambiguity exists
    * then an AmbiguousException is thrown after all beans have been
    * processed.
    * @throws AmbiguousException if a bean home is ambiguous
    */
   private void
   completeBeans()
      throws ClassNotFoundException, AmbiguousException
   {
      if (debug) {
         System.err.println("EJBJarSpec.completeBeans");
      }

      // Only the last AmbiguousException is kept. It is thrown after every new bean has been tried
      // and every stale bean removed, so one ambiguous home does not stop the others from being
      // processed.
      AmbiguousException ambiguousException = null;

      // -------------------------------------------------------
      // Get the list of beans that could possible be new
      // -------------------------------------------------------

      Collection fileSetbeanClassNameV = myFileSet.getBeanClassNames();
      Collection newBeanV = new ArrayList();
      Collection oldBeanV = new HashSet();
      Iterator i = myEJBSpecV.values().iterator();
      while(i.hasNext()){
          oldBeanV.add(((EJBSpec) i.next()).getBeanClassName());
      }

      // Set difference between the two bean lists: names left in oldBeanV exist only in myEJBSpecV
      // and will be removed; names in newBeanV exist only in the file set and will be added.
      i = fileSetbeanClassNameV.iterator();
      while(i.hasNext()){
          String beanClassName = (String) i.next();
          if (oldBeanV.contains(beanClassName)) {
              oldBeanV.remove(beanClassName);
          } else {
              newBeanV.add(beanClassName);
          }
      }

      if (newBeanV.size() > 0) {
         if (debug) {
            System.err.println("  processing added beans");
         }
         i = newBeanV.iterator();
         while(i.hasNext()) {
            String beanClassName = (String) i.next();
            if (debug) {
               System.err.println("  beanClassName="+beanClassName);
            }
            EJBSpec ejbSpec = null;
            try {
               String beanHomeName = findBeanHome(beanClassName);
               BeanEntry beanEntry = new BeanEntry(beanClassName,
                   beanHomeName);
               ejbSpec = new EJBSpec(beanEntry, this);
               try {
                  newBean(ejbSpec);
               }catch (FileNotFoundException fnfe) {
                  fnfe.printStackTrace(); // this is an assertion failure
               }catch (DuplicateBeanException dbe) {
                  dbe.printStackTrace(); // assertion failure
               }
            }catch (ClassNotFoundException cnfe) {
               if (debug) {
                  cnfe.printStackTrace();
               }
               // A ClassNotFoundException stops processing at once. Beans later in newBeanV are
               // not added, and stale beans are not removed.
               throw cnfe;
            }catch (AmbiguousException ne) {
               if (debug) {
                  ne.printStackTrace();
               }
               ambiguousException = ne;
            }
         }
      }

      if (oldBeanV.size() > 0) {
         if (debug) {
            System.err.println("  processing removed beans");
         }
         i = oldBeanV.iterator();
         while(i.hasNext()) {
            String beanClassName = (String) i.next();
            if (debug) {
               System.err.println("  beanClassName="+beanClassName);
            }
            removeBean(beanClassName);
         }
      }

      if (ambiguousException != null) {
          throw ambiguousException;
      }
   }

   /**
    * Find the bean home using the following rules:
    * <P>
    * <UL>
    *    <LI> If there is only one possible, use it.
    *    <LI> Systematically chop off parts of the package where the bean
    *         is located and see if there is a match.
    *    <LI> If there are multiple possibilities, ask the listeners
    *         whether anyone resolves the ambiguity.
    *    <LI> If still ambiguous, throw an AmbiguousException.
    * </UL>
    * @param beanClassName the bean name for which we're finding the bean home
    * @return the name of the home class.
    * @throws ClassNotFoundException if no suitable home is found
    */
   private String
   findBeanHome(String beanClassName)
      throws ClassNotFoundException, AmbiguousException
   {
      if (debug) {
         System.err.println("EJBJarSpec.findBeanHome");
         System.err.println("  beanClassName="+beanClassName);
      }

      // -----------------------------------------------------
      // initialize
      // -----------------------------------------------------

      String fullPackageName = beanClassName;
      int index = fullPackageName.lastIndexOf('.');
      String packageName = null;
      if (index >= 0) {
         packageName = fullPackageName.substring(0, index);
      } else {
         packageName = "";
      }
      String defaultBeanHomeName = null;

      // -----------------------------------------------------
      // Search for the bean home, standard ambiguity
      // resolution rules
      // -----------------------------------------------------

      Collection possibleHomeNames = getElegibleHomeNames(beanClassName);
      if (possibleHomeNames !=  null) {
         // A single eligible home is accepted whatever package it is in; the prefix rules apply
         // only when there are two or more.
         if (possibleHomeNames.size() == 1) {
            defaultBeanHomeName = (String) possibleHomeNames.iterator().next();
         } else {

            // Each pass keeps only homes whose name starts with the current package prefix; if
            // none match, the prefix loses its last segment and the loop runs again. Example: for
            // "a.b.Bean" the prefixes tried are "a.b", then "a", then "". The empty prefix matches
            // every candidate, so the loop ends by then at the latest.
            while (defaultBeanHomeName == null) {
               Iterator iterator = possibleHomeNames.iterator();
               Collection possibleHomeClassNames = null;
               while(iterator.hasNext()) {
                  String possibleHome = (String) iterator.next();
                  // startsWith is a plain string test, not a package-boundary test. The prefix
                  // "a.b" also matches "a.bc.Home".
                  if (possibleHome.startsWith(packageName)) {
                     if (defaultBeanHomeName == null) {
                        defaultBeanHomeName = possibleHome;
                     } else {
                        if (possibleHomeClassNames == null) {
                           possibleHomeClassNames = new ArrayList();
                           possibleHomeClassNames.add(defaultBeanHomeName);
                        }
                        possibleHomeClassNames.add(possibleHome);
                     }
                  }
               }

               // Two or more homes share the current prefix. The first listener returning a
               // non-null name decides; if every listener returns null, an AmbiguousException
               // lists each candidate on its own line.
               if (possibleHomeClassNames != null) {
                  iterator = listeners();
                  String beanHomeClassName = null;
                  while(iterator.hasNext()) {
                     EJBJarSpecListener listener = (EJBJarSpecListener)
                        iterator.next();
                     beanHomeClassName = listener.resolveHome(this,
                        beanClassName, possibleHomeClassNames);
                     if (beanHomeClassName != null) {
                        defaultBeanHomeName = beanHomeClassName;
                        break;
                     }
                  }
                  if (beanHomeClassName == null) {
                     String possibleList = "";
                     iterator = possibleHomeClassNames.iterator();
                     while(iterator.hasNext()) {
                        possibleList += "\n    " + iterator.next();
                     }
                     Object args[] = new Object[2];
                     args[0] = beanClassName;
                     args[1] = possibleList;
                     throw new AmbiguousException(EJBJarBuilderI18nKey.AMBIGUOUS_HOME, args);
                  }
               }

               if (defaultBeanHomeName == null) {
                  index = packageName.lastIndexOf('.');
                  if (index >= 0) {
                     packageName = packageName.substring(0,index);
                  } else {
                     if (packageName.equals("")) {
                        // This is reached only when no candidate matched even the empty prefix.
                        // startsWith("") is true for every string, so it cannot happen while
                        // possibleHomeNames is non-empty.
                        throw new weblogic.utils.AssertionError("\"Impossible\" failure finding beanHome");
                     } else {
                        packageName = "";
                     }
                  }
               }
            }
         }
         if (debug) {
            System.err.println("  defaultBeanHomeName="+defaultBeanHomeName);
         }
      } else {
         // A null collection from getElegibleHomeNames means no home matched, and that is reported
         // as ClassNotFoundException rather than as ambiguity.
         throw new ClassNotFoundException("No suitable home found for bean "+beanClassName);
      }
      return defaultBeanHomeName;
   }

   /**
    * @return The JarEntry describing the EJBJar.
    */
   public JarEntry
   getJarEntry()
   {
      return myJarEntry;
   }

   /**
    * @return an array of the EJBSpecs contained in the EJBJar or null if none.
    */
   public EJBSpec[]
   getEJBSpecs()
   {
      if (debug) {
         System.err.println("EJBJarSpec.getEJBSpecs");
      }

      EJBSpec[] ejbSpecs = null;
      // Returns null, not an empty array, when there are no beans.
      if (myEJBSpecV != null && myEJBSpecV.size() > 0) {
         ejbSpecs = (EJBSpec[])
             myEJBSpecV.values().toArray(new EJBSpec[0]);
      }

      if (debug) {
         if (ejbSpecs != null) {
            for(int i=0; i<ejbSpecs.length; i++) {
               ejbSpecs[i].dump("  specs["+i+":");
            }
         }
      }

      return ejbSpecs;
   }

   /**
    * @return a list of the files contained in the EJBJar or null is none.
    */
   public Collection
   getAllFiles()
      throws
         FileNotFoundException
   {
      if (debug) {
         System.err.println("EJBJarSpec.getAllFiles");
      }

      Collection allFiles = null;

      // Returns null rather than an empty collection when there are no files.
      if (myFileSet.size() > 0) {
         allFiles = new HashSet();
         Iterator iterator = myFileSet.values().iterator();
         while(iterator.hasNext()) {
             FileMap fileMap = (FileMap) iterator.next();
             allFiles.add(fileMap.getFile());
         }
      }

      if (debug) {
         System.err.println("  files:");
         if (allFiles != null) {
            Iterator i = allFiles.iterator();
            while(i.hasNext()) {
               System.err.println("  "+((File) i.next() ));
            }
         }
      }

      return allFiles;
   }

   /**
    * Complete the fileSet when a new bean has been added.
    *
    * @param ejbSpec the spec of the bean that has been added
    * @return the files added to the file set; currently always null.
    */
   private Collection
   completeFileSet(EJBSpec ejbSpec)
      throws FileNotFoundException
   {
      if (debug) {
         System.err.println("EJBJarSpec.completeFileSet");
         System.err.println("  ejbSpec="+ejbSpec);
      }

      return null;
   }


   /**
    * After every change to the file set, the interfaces and classses array
    * are updated to represent the current state of the fileSet.
    * <P>This is a very simple implementation: two arrays are created whose
    * contents represent all the classes/interfaces in the file set.
    */
   private void
   updateArrays()
   {
      if (debug) {
         System.err.println("EJBJarSpec.updateArrays");
         dumpClasses ("  myClasses:", myClasses);
         dumpClasses ("  myInterfaces:", myInterfaces);
      }

      // ---------------------------------------------
      // Iterate through the fileMaps merging all
      // the primary classes.
      // ---------------------------------------------

      HashSet classList = new HashSet();
      HashSet interfaceList = new HashSet();
      Iterator i = myFileSet.values().iterator();
      while(i.hasNext()) {
         FileMap fileMap = (FileMap) i.next();
         merge(fileMap, classList, interfaceList);
      }

      // The arrays are rebuilt from scratch on each call, so classes whose files are gone
      // disappear. HashSet gives no ordering.
      myClasses = (Class[]) classList.toArray(new Class[0]);
      myInterfaces = (Class[]) interfaceList.toArray(new Class[0]);
      if (debug) {
         System.err.println("  finish updateArrays");
         dumpClasses ("    myClasses:", myClasses);
         dumpClasses ("    myInterfaces:", myInterfaces);
      }
   }

   /**
    * Merge the primary class of the fileMap into the set of classes or
    * the set of interfaces.
    */
   private void
   merge (FileMap fileMap,
      Collection classes, Collection interfaces)
   {
      if (debug) {
         System.err.println("EJBJarSpec.merge");
         System.err.println("  fileMap="+fileMap);
         System.err.println("  Before merge:");
         dumpClasses ("  classes:", classes);
         dumpClasses ("  interfaces:", interfaces);
      }

      // A file map without a primary class contributes nothing. Classes go to one set and
      // interfaces to the other.
      Class cls = fileMap.getPrimaryClass();
      if (cls != null) {
         if (!cls.isInterface()) {
            if (!classes.contains(cls)) {
               classes.add(cls);
            }
         } else {
            if (!interfaces.contains(cls)) {
               interfaces.add(cls);
            }
         }
      }

      if (debug) {
         System.err.println("  After merge");
         dumpClasses ("  classes:", classes);
         dumpClasses ("  interfaces:", interfaces);
         myFileSet.dumpClassMap("  myFileSet.classMap:");
      }
   }

   /**
    * Merge the classes and interfaces contained in the EJBSpec into the
    * set of classes and interfaces.
    */
   private void
   merge (EJBSpec ejbSpec, Collection classes, Collection interfaces)
   {
      if (debug) {
         System.err.println("EJBJarSpec.merge");
         System.err.println("  spec="+ejbSpec);
         System.err.println("  Before merge:");
         dumpClasses ("  classes:", classes);
         dumpClasses ("  interfaces:", interfaces);
      }

      // iterate through classes and merge
      Class[] beanClasses = ejbSpec.getClasses();
      for (int i=0; i<beanClasses.length; i++) {
         if (!classes.contains(beanClasses[i])) {
            classes.add(beanClasses[i]);
         }
      }

      // iterate through interfaces and merge
      Class[] beanInterfaces = ejbSpec.getInterfaces();
      for (int i=0; i<beanInterfaces.length; i++) {
         if (!interfaces.contains(beanInterfaces[i])) {
            interfaces.add(beanInterfaces[i]);
         }
      }

      if (debug) {
         System.err.println("  After merge");
         dumpClasses ("  classes:", classes);
         dumpClasses ("  interfaces:", interfaces);
      }
   }

   /**
    * Returns the deployment unit given at construction, or else builds one
    * from the jar entry and each EJBSpec as best it can.  Duplicate bean
    * descriptors are ignored, so the result may be a partial deployment unit.
    */
   public DeploymentUnit
   getDeploymentUnit()
   {
      if (debug) {
         System.err.println("EJBJarSpec.getDeploymentUnit");
         System.err.println("  myEJBSpecV.size="+myEJBSpecV.size());
      }

      DeploymentUnit deploymentUnit = myDeploymentUnit;

      // A deployment unit given at construction is returned unchanged. Otherwise a new one is
      // built on every call, so changes made to a returned instance are not kept.
      if (myDeploymentUnit == null) {

         // ------------------------------------------------------------
         // Use the EJBJarSpec to initialize the deployment unit
         // ------------------------------------------------------------

         String jarFileName = myJarEntry.getPath();
         String smallIconFileName = myJarEntry.getSmallIconPath();
         String largeIconFileName = myJarEntry.getLargeIconPath();
         String displayName = myJarEntry.getDisplayName();
         String description = myJarEntry.getDescription();

         deploymentUnit = new DeploymentUnit();
         deploymentUnit.setJarFileName(jarFileName);
         if (displayName != null) {
            deploymentUnit.setDisplayName(displayName);
         }
         if (smallIconFileName != null) {
            deploymentUnit.setSmallIconFileName(smallIconFileName);
         }
         if (largeIconFileName != null) {
            deploymentUnit.setLargeIconFileName(largeIconFileName);
         }
         if (description != null) {
            deploymentUnit.setDescription(description);
         }

         // ------------------------------------------------------------
         // interate through the EJBSpecs and add them
         // ------------------------------------------------------------

         if (myEJBSpecV.size() > 0) {
            Iterator i = myEJBSpecV.values().iterator();
            while(i.hasNext()) {
               EJBSpec ejbSpec = (EJBSpec) i.next();
               if (debug) {
                  ejbSpec.dump("  ejbSpec:");
               }
               try {
                  // A bean whose descriptor is already present is skipped silently.
                  deploymentUnit.addBeanDescriptor(ejbSpec.getDD());
               }catch (DuplicateDescriptorException dde) {
                  if (debug) {
                     dde.printStackTrace();
                  }
               }
            }
         }
      }
      return deploymentUnit;
   }

   // ------------------------------------------------------------
   // All public methods that are specific to the Listener
   // ------------------------------------------------------------

   /**
    *  Add an EJBJarSpecListener interested in events from this EJBJarSpec.
    */
   public synchronized void
   addEJBJarSpecListener(EJBJarSpecListener listener)
   {
       if (myListenerList == null) {
          myListenerList = new ArrayList();
       }
       // Registering the same listener twice has no effect.
       if (!myListenerList.contains(listener)) {
          myListenerList.add(listener);
       }
   }

   /**
    *  Remove a registered EJBJarSpecListener; a null listener removes all.
    */
   public synchronized void
   removeEJBJarSpecListener(EJBJarSpecListener listener)
   {

       if (myListenerList != null){
          // A null listener clears the list. It leaves an empty list rather than null, unlike
          // removing the last listener one at a time.
          if (listener == null){
              myListenerList.clear();
          }else {
              if (myListenerList.contains(listener)) {
                 myListenerList.remove(listener);
                 if (myListenerList.size() == 0) {
                    myListenerList = null;
                 }
              }else {
                 throw new IllegalArgumentException ("EJBJarSpecListener not registered.");
              }
          }
       } else {
          // Removing a specific listener when none are registered is an error; removing null is
          // not.
          if (listener != null){
              throw new IllegalArgumentException ("EJBJarSpecListener not registered.");
          }
       }
   }

   // -------------------------------------------------
   // Internal methods
   // -------------------------------------------------

   private void
   dumpClasses(String label, Class[] classes)
   {
      System.err.println(label);
      if (classes != null) {
         for(int i=0; i<classes.length; i++) {
            System.err.println("    "+classes[i].getName());
         }
      }
   }

   private void
   dumpClasses(String label, Collection classes)
   {
      System.err.println(label);
      if (classes != null) {
         Iterator i = classes.iterator();
         while(i.hasNext()) {
            System.err.println("    "+((Class) i.next()).getName());
         }
      }
   }

   // -------------------------------------------------
   //   Development methods
   // -------------------------------------------------

   /**
    * Use internally for debugging
    */
   public void
   dump()
   {
      System.err.println("  this="+this);
      if (myJarEntry != null) {
         System.err.println("  jarEntry="+myJarEntry);
      }

      System.err.println("  myListenerList="+myListenerList);
      if (myListenerList != null) {
         Iterator i = myListenerList.iterator();
         while (i.hasNext()) {
             System.err.println("    "+i.next());
         }
      }

      if (myEJBSpecV != null) {
         System.err.println("  EJBSpecs:");
         Iterator i = myEJBSpecV.values().iterator();
         while(i.hasNext()) {
            EJBSpec ejbSpec = (EJBSpec) i.next();
            ejbSpec.dump("");
         }
      }

      if (myFileSet != null) {
         myFileSet.dump("  FileSet:");
      }
   }

   // ==========================================================
   // Java level methods
   // ==========================================================

   // The clone method returns a new EJBJarSpec with the same
   // jar entry and the same file list.

   public Object
   clone()
   {
      EJBJarSpec clone = new EJBJarSpec(myJarEntry);
      try {
         // getAllFiles returns null when the set is empty, and newFileList treats null as an empty
         // list. Beans and listeners are not copied to the clone.
         clone.newFileList(getAllFiles());
      }catch (FileNotFoundException fnfe) {
         if (debug) {
            fnfe.printStackTrace();
         }
         throw new weblogic.utils.AssertionError("Clone failure", fnfe);
      }catch (ClassNotFoundException cnfe) {
         if (debug) {
            cnfe.printStackTrace();
         }
         throw new weblogic.utils.AssertionError("Clone failure", cnfe);
      }
      return clone;
   }

   // ===========================================================
   // Support routines
   // ===========================================================

   /**
    * Get a list of all the home class names that are elegible to be the bean's
    * home interface.  An interface in the file set is elegible when it is an
    * EJBHome and one of the remote interfaces returned by its create() or
    * findByPrimaryKey() methods is matched by the bean class.
    *
    * @param beanClassName the fully qualified classname of the bean
    * @return a collection of possible home class names, or null if none found.
    */
   public Collection
   getElegibleHomeNames(String beanClassName)
   {
      if (debug) {
         System.err.println("EJBJarSpec.getElegibleHomeNames");
         System.err.println("  beanClassName="+beanClassName);
         System.err.println("  myInterfaces="+myInterfaces);
         if (myInterfaces != null) {
            System.err.println("  myInterfaces.length="+myInterfaces.length);
         }
      }

      // ---------------------------------------------
      // create a list of interfaces that may be
      // home interfaces
      // ---------------------------------------------

      Collection elegibleHomeNames = null;
      ArrayList possibleEjbHome = new ArrayList();
      if (myInterfaces != null) {
         for(int i=0; i<myInterfaces.length; i++) {
            // The EJBHome class is looked up lazily and cached in a static field. classForName
            // throws NoClassDefFoundError if it is absent from the classpath.
            if ((ejbHomeClass == null? (ejbHomeClass=classForName("javax.ejb.EJBHome")) :
               ejbHomeClass).isAssignableFrom(myInterfaces[i])) {
               possibleEjbHome.add(myInterfaces[i]);
            }
         }
      }

      if (debug) {
         System.err.println("  beanHomes="+possibleEjbHome);
         for(int i=0; i<possibleEjbHome.size(); i++) {
            System.err.println("    "+((Class)possibleEjbHome.get(i)).getName());
         }
      }

      // ---------------------------------------------
      // loop through the possible homes
      // ---------------------------------------------

      Class beanClass = null;
      try {
         // If the bean class cannot be resolved, no home is eligible and null is returned.
         beanClass = getClass(beanClassName);
      }catch (ClassNotFoundException cnfe) {
         cnfe.printStackTrace();
         return null;
      }
      for(int i=0; i<possibleEjbHome.size(); i++) {
         Class beanHomeClass = (Class) possibleEjbHome.get(i);
         if (homeCanBeBeanHome(beanHomeClass, beanClass)){
            if (elegibleHomeNames == null) {
               elegibleHomeNames = new ArrayList();
            }
            elegibleHomeNames.add(beanHomeClass.getName());
         }
      }

      if (debug) {
         System.err.println("  possibleHomeNames:");
         if (elegibleHomeNames != null) {
            Iterator iterator = elegibleHomeNames.iterator();
            while(iterator.hasNext()) {
               System.err.println("    "+iterator.next());
            }
         }
      }

      return elegibleHomeNames;
   }

   private boolean
   homeCanBeBeanHome(Class beanHomeClass, Class beanClass)
   {
      if (debug) {
         System.err.println("EJBJarSpec.homeCanBeBeanHome");
         System.err.println("  beanHome="+beanHomeClass.getName());
         System.err.println("  beanClass="+beanClass.getName());
      }

      // ---------------------------------------------
      // check to make sure that the class must be a
      // home
      // ---------------------------------------------

      boolean canBeHome = false;

      if (!(ejbHomeClass == null ? (ejbHomeClass=classForName("javax.ejb.EJBHome"))
          : ejbHomeClass).isAssignableFrom(beanHomeClass)) {
          throw new weblogic.utils.AssertionError("homeCanbeBeanHome called with non-EJBHome object:"+beanHomeClass.getName());
      }

      // ---------------------------------------------
      // assemble the list of return types from the
      // create() and find() methods using an
      // algorithm that provide for uniquing while
      // preserving order
      // ---------------------------------------------

      Method[] methods = beanHomeClass.getMethods();
      Collection returnTypes = null;
      if (methods != null && methods.length > 0) {
         for(int i=0; i<methods.length; i++) {
            Method method = methods[i];
            String methodName = method.getName();
            // Only create and findByPrimaryKey return types are considered. They count only if
            // they are interfaces that extend EJBObject. Duplicates are dropped while first-seen
            // order is kept.
            if (methodName.equals("create") ||
                methodName.equals("findByPrimaryKey")) {

               Class returnType = method.getReturnType();
               if ((ejbObjectClass == null ? (ejbObjectClass=classForName("javax.ejb.EJBObject"))
                    : ejbObjectClass).isAssignableFrom(returnType) &&
                    returnType.isInterface()) {

                  if (returnTypes == null) {
                     returnTypes = new ArrayList();
                     returnTypes.add(returnType);
                  } else {
                     if (!returnTypes.contains(returnType)) {
                        returnTypes.add(returnType);
                     }
                  }
               }
            }
         }
      }

      if (debug) {
         System.err.println("  returnTypes:");
         if (returnTypes != null) {
            Iterator i = returnTypes.iterator();
            while(i.hasNext()) {
               System.err.println("    returnType="+ ((Class) i.next()).getName());
            }
         }
      }

      // ---------------------------------------------
      // find out if each remote class is implemented
      // ---------------------------------------------

      if (returnTypes != null) {
         Iterator i = returnTypes.iterator();
         while(i.hasNext()) {
            Class remoteClass = (Class) i.next();
            if (beanMatchesInterface(beanClass, remoteClass)) {
               canBeHome = true;
               break;
            }
         }
      }

      if (debug) {
         System.err.println("  canBeHome=" + canBeHome);
      }

      return canBeHome;
   }

   /**
    * See if the bean class provides every method of the interface that
    * EJBObject doesn't declare.
    */
   private boolean
   beanMatchesInterface(Class beanClass, Class interfaceClass)
   {
      if (debug) {
         System.err.println("EJBJarSpec.beanMatchesInterface");
         System.err.println("  beanClass="+beanClass.getName());
         System.err.println("  interfaceClass="+interfaceClass.getName());
      }

      // ---------------------------------------------------
      // walk along the interface methods; each must be
      // declared by EJBObject or present in the bean class.
      // ---------------------------------------------------

      boolean matches = false;
      Method[] methods = interfaceClass.getMethods();
      // An interface with no methods never matches. Otherwise every method must be declared on
      // EJBObject itself or be provided by the bean class.
      if (methods != null && methods.length > 0) {
         matches = true;
         for(int i=0; i<methods.length; i++) {
            Method method = methods[i];
            boolean methodOK = true;
            try{
               String methodName = method.getName();
               if (debug) {
                  System.err.print("  method="+method.getName());
               }
               Class[] parameters = method.getParameterTypes();
               (ejbObjectClass == null? (ejbObjectClass=classForName("javax.ejb.EJBObject")) :
                  ejbObjectClass).getDeclaredMethod(methodName, parameters);
               if (debug) {
                  System.err.println("  (implemented by container)");
               }
            }catch (NoSuchMethodException nsme) {
               // the method isn't implemented by the container, it
               // better be implemented by the bean.
               if (debug) {
                  System.err.println("  (must be present in class)");
               }
               methodOK = beanClassContainsMethod(beanClass, method);
            }
            if (!methodOK) {
               matches = false;
               break;
            }
         }
      }

      if (debug) {
         System.err.println("  matches="+matches);
      }

      return matches;
   }

   /**
    * See if a method is contained in a class
    * @param beanClass the beanClass being checked
    * @param method the method being compared
    * @return true if the beanClass contains the method
    */
   private boolean
   beanClassContainsMethod(Class beanClass, Method method)
   {

      if (debug) {
         System.err.println("EJBJarSpec.beanClassContainsMethod");
         System.err.println("  beanClass="+beanClass.getName());
         System.err.println("  method="+method.getName());
      }

      boolean matches = false;

      String methodName = method.getName();
      Class[] parameters = method.getParameterTypes();

      // Interface methods whose names begin with "create" are matched against a declared
      // constructor with the same parameter types, not against a method.
      if (methodName.startsWith("create")) {
         try {
            beanClass.getDeclaredConstructor(parameters);
            matches = true;
         }catch (NoSuchMethodException nsme) {
         }
      } else {
         try {
            // getMethod finds only public methods, including inherited ones.
            beanClass.getMethod(methodName, parameters);
            matches = true;
         }catch (NoSuchMethodException nsme) {
         }
      }

      if (debug) {
         System.err.println("  matches="+matches);
      }

      return matches;
   }

   Class
   getClass(String beanClassName)
      throws ClassNotFoundException
   {

      if (debug) {
         System.err.println("EJBJarSpec.getClass");
         System.err.println("  className="+beanClassName);
      }

      // A class is known only if the file set maps it to a file map with a primary class. Nothing
      // is loaded here by name.
      FileMap fileMap = myFileSet.getFileMapForClass(beanClassName);

      Class cls = null;
      if (fileMap != null) {
         cls = fileMap.getPrimaryClass();
      }

      if (debug) {
         System.err.println("  cls="+(cls!=null?cls.getName():"<null>"));
      }

      if (cls == null) {
         throw new ClassNotFoundException("ClassNotFound:"+
            beanClassName);
      }

      return cls;
   }

   public String
   getRelativePath(File file)
      throws FileNotFoundException
   {
       return myFileSet.getRelativePath(file);
   }

   public void
   loadFiles(ClasspathClassLoader cl)
      throws
         NoClassDefFoundException,
         ClassNotFoundException,
         AmbiguousException

   {
      if (debug) {
         System.err.println("EJBJarSpec.loadFiles");
      }

      // A NoClassDefFoundException from the file set is held back so the arrays and beans are
      // still rebuilt from whatever did load. It is rethrown only after completeBeans, and only if
      // completeBeans itself throws nothing first.
      NoClassDefFoundException ncdfe = null;
      try {
         myFileSet.loadFiles(cl);
      }catch (NoClassDefFoundException ncdfje) {
         ncdfe = ncdfje;
      }
      // updateArrays must run before completeBeans, because findBeanHome reads myInterfaces
      // through getElegibleHomeNames.
      updateArrays();
      completeBeans();
      if (ncdfe != null) {
         throw ncdfe;
      }
   }

   /**
    * A missing platform class is turned into an unchecked NoClassDefFoundError, so callers need no
    * checked handling.
    */
   static Class
   classForName(String className)
   {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ce) {
         throw new NoClassDefFoundError(ce.getMessage());
      }
   }

}
