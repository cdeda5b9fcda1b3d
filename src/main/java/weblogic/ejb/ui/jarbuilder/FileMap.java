/*
 * Maps a file on disk to the classpath root it belongs under and to its name relative to that
 * root. That name is a dotted class name for paths ending in .class and a resource path for any
 * other file. The constructor canonicalizes the path and finds the root at once, asking the given
 * parent ClasspathClassLoader first and otherwise building a new loader from the directory
 * prefixes of the file's own path. Both searches strip '/'-terminated prefixes from the path and
 * keep a remainder the loader accepts as myPrimaryName. loadFileRelative later loads that name
 * into myPrimaryClass with another loader, and getRelativePath uses the stored root to cut the
 * file's path.
 */
package weblogic.ejb.ui.jarbuilder;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import weblogic.boot.Source;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.utils.StringUtils;
import weblogic.utils.classloaders.ClasspathClassFinder;
import weblogic.utils.classloaders.ClasspathClassLoader;

public class FileMap {

  /**
   * Read once when the class loads; when set, most methods trace their inputs and results to
   * System.err.
   */
  private static final boolean debug = DebugManager.get("FileMap.debug");
  private File                  myFile;
  /**
   * Dotted class name for .class files, or a '/'-separated resource path for other files; set as a
   * side effect of loadClasses or loadFileAsResource.
   */
  private String                myPrimaryName;
  /**
   * Directory the file sits under on a classpath; getRelativePath strips it from the file's
   * absolute path.
   */
  private File                  myRoot;
  /**
   * Only loadFileRelative fills this; construction leaves it null.
   */
  private transient Class       myPrimaryClass;
  /**
   * A null value means no missing dependency has been recorded; addMissingClass creates the list
   * on first use.
   */
  private transient Collection  myMissingClassNames;

  /**
   * parentLoader may be null, in which case only the file path's own prefixes are tried; the
   * checked exceptions mean no root could be found.
   */
  public FileMap(File file, ClasspathClassLoader parentLoader) throws ClassNotFoundException, FileNotFoundException {
    if (debug) {
      System.err.println("FileMap");
      System.err.println("  file.path=" + file.getPath());
      System.err.println("  parentClassLoader=" + parentLoader);
      if (null != parentLoader) {
        System.err.println("  parentClassLoader.classpath=" + parentLoader.getClasspath());
      }
      System.err.println("  this=0x" + Integer.toHexString(System.identityHashCode(this)));
    }
    
    // Only an existing file is canonicalized; if that fails the path is kept as given, so later
    // prefix matching works on it unchanged.
    if (file.exists()) {
      try {
        String canFilePath = file.getCanonicalPath();
        file = new File(canFilePath);
      } catch (IOException ioe) {
        if (debug) {
          ioe.printStackTrace();
        }
      }
    }

    myFile = file;
    myRoot = null;
    myRoot = loadFile(parentLoader);
    // Missing dependencies seen while searching for the root are dropped here, so
    // hasMissingClasses reflects only a later loadFileRelative call.
    myMissingClassNames = null;
  }

  public File getFile() {
    return myFile;
  }

  public String getPrimaryClassName() {
    return myPrimaryName;
  }

  public Class getPrimaryClass() {
    return myPrimaryClass;
  }

  public File getRoot() {
    return myRoot;
  }

  /**
   * The search is chosen by file suffix alone: a .class path is treated as a class and anything
   * else as a resource.
   */
  private File loadFile(ClasspathClassLoader parentClassLoader) throws ClassNotFoundException, FileNotFoundException {
    if (debug) {
      System.err.println("FileMap.loadFile");
      System.err.println("  file=" + myFile.getPath());
    }

    File rootDir = null;
    
    if (myFile.getPath().endsWith(".class")) {
      rootDir = loadPrimaryClass(parentClassLoader);
    }
    else {
      rootDir = loadResource(parentClassLoader);
    }
    if (debug) {
      System.err.println("  root=" + rootDir);
      if (null != rootDir) {
        System.err.println("  root.absolutePath=" + rootDir.getAbsolutePath());
      }
    }
    return rootDir;
  }

  private File loadPrimaryClass(ClasspathClassLoader parentClassLoader) throws ClassNotFoundException {
    if (debug) {
      System.err.println("FileMap.loadPrimaryClass");
      System.err.println("  myFile=" + myFile.getPath());
      System.err.println("  parentClassLoader=" + parentClassLoader);
      if (null != parentClassLoader) {
        System.err.println("  parentClassLoader.classpath=" + parentClassLoader.getClasspath());
      }
    }
    File root = null;
    
    if (parentClassLoader != null) {
      // If the parent loader knows the class, derive the root from the
      // location of the class file on the parent's classpath
      if (loadClasses(parentClassLoader) || hasMissingClasses()) {
        // The finder locates the class file on the parent's classpath by name, so the root comes
        // from where the parent finds that class rather than from the path the user gave.
        ClasspathClassFinder finder = new ClasspathClassFinder(parentClassLoader.getClasspath());
        String className = myPrimaryName.replace('.', File.separatorChar) + ".class";
        if (debug) System.err.println("  classFileName=" + className);
        Source source = finder.getSource(className);
        if (source != null) {
          String classPath = source.getURL().getFile();
          if (debug) System.err.println("  pathToClass=" + classPath);
          classPath = classPath.replace('/', File.separatorChar);
          int index = classPath.lastIndexOf(className);
          // The root is the URL path up to the character before the class-relative name, which
          // drops the separator. For example, /app/classes/com/foo/Bar.class with
          // com/foo/Bar.class at index 13 gives /app/classes. An index of 0 or less leaves no room
          // for a root and raises an assertion error.
          if (index > 0) {
            root = new File(classPath.substring(0, index - 1));
          }
          else {
            throw new weblogic.utils.AssertionError("Could not locate root for file " + myFile.getPath());
          }
        }
      }
    }

    // Fallback for when there is no parent loader, the parent did not accept the class, or the
    // finder returned no source.
    if (null == root) {
      Collection parentLoaderPaths = new ArrayList();
      
      if (null != parentClassLoader) {
        String[] foo = StringUtils.splitCompletely(parentClassLoader.getClasspath(), File.pathSeparator);
        if (debug) System.err.println("  parentLoaderPaths:");
        for (int i=0; i<foo.length; i++) {
          parentLoaderPaths.add(foo[i]);
          if (debug) System.err.println("    " + foo[i]);
        }
      }
      
      // Candidate roots are the '/'-terminated prefixes of the file path, shortest first, minus
      // any prefix that equals a parent classpath entry exactly; a path with no '/' yields no
      // candidates and fails.
      ArrayList classLoaderPathsList = new ArrayList();
      String classPath = myFile.getPath().replace(File.separatorChar, '/');
      int index = -1;
      while (true) {
        index = classPath.indexOf('/', index + 1);
        if (index < 0) {
          break;
        }
        String bit = classPath.substring(0, index + 1);
        if (!parentLoaderPaths.contains(bit)) {
          classLoaderPathsList.add(bit);
        }
      }
      String[] classLoaderPaths = null;
      if (classLoaderPathsList.size() > 0) {
        classLoaderPaths = (String[])classLoaderPathsList.toArray(new String[classLoaderPathsList.size()]);
      }
      else {
        throw new ClassNotFoundException("Unable to load any class from file \"" + classPath + "\"");
      }
      
      if (debug) {
        System.err.println("  classLoaderPaths:");
        for (int i=0; i<classLoaderPaths.length; i++) {
          System.err.println("  path[" + i + "]=" + classLoaderPaths[i]);
        }
      }
      
      String pathString = "";
      for (int i=0; i<classLoaderPaths.length; i++) {
        if (i > 0) {
          pathString += File.pathSeparatorChar;
        }
        pathString += classLoaderPaths[i];
      }
      // One loader covers every candidate at once, and loadClasses then finds which prefix split
      // gives a loadable name.
      ClasspathClassLoader classLoader = new ClasspathClassLoader(pathString);
      if (loadClasses(classLoader)) {
        // Swapping slashes for dots keeps lengths, so lastIndexOf of the dotted class name gives
        // the root length in the original path. For example, /work/out/com/foo/Bar.class becomes
        // .work.out.com.foo.Bar.class, com.foo.Bar is found at 10, and the root is /work/out/.
        String rootName = classPath.replace('/', '.');
        int rootLength = rootName.lastIndexOf(myPrimaryName);
        if (rootLength >= 0) {
          rootName = classPath.substring(0, rootLength);
        }
        root = new File(rootName);
        if (debug) System.err.println("  Adding \"" + rootName + "\" to classpath");
      }
      else {
        throw new ClassNotFoundException("Unable to load any class from file \"" + classPath + "\"");
      }
    }

    if (debug) {
      System.err.println("  myPrimaryClass=" + myPrimaryName);
      System.err.println("  myRoot=" + (myRoot != null ? myRoot.getPath() : "<null>"));
      System.err.println("  root=" + root);
      if (null != root) {
        System.err.println("    root.absolutePath=" + root.getAbsolutePath());
      }
    }
    
    return root;
  }

  /**
   * Same two-stage search as loadPrimaryClass, but it uses getResource lookups and picks the root
   * by string prefix instead of asking a class finder.
   */
  private File loadResource(ClasspathClassLoader parentClassLoader) throws FileNotFoundException {
    if (debug) {
      System.err.println("FileMap.loadResource");
      System.err.println("  myFile=" + myFile.getPath());
    }

    // Normalized to '/' so it can be compared with the candidate prefixes and with resource names.
    String filePath = myFile.getPath().replace(File.separatorChar, '/');

    File root = null;

    String[] parentPaths = null;
    if (parentClassLoader != null) {
      String parentClasspath = parentClassLoader.getClasspath();
      ClasspathClassFinder parentCLF = new ClasspathClassFinder(parentClasspath);
      parentPaths = StringUtils.splitCompletely(parentClasspath, File.pathSeparator);
      if (loadFileAsResource(parentClassLoader)) {
        // The first parent classpath entry that is a plain string prefix of the file path becomes
        // the root; if none matches, the fallback below runs even though the parent found the
        // resource.
        for (int i=0; i<parentPaths.length; i++) {
          if (filePath.startsWith(parentPaths[i])) {
            root = new File(parentPaths[i]);
            break;
          }
        }
      }
    }
    
    if (null == root) {
      Collection parentLoaderPaths = new ArrayList();
      
      // parentPaths is only set when a parent loader exists, hence this guard.
      if (null != parentClassLoader) {
        if (debug) System.err.println("  parentLoaderPaths:");
        for (int i=0; i<parentPaths.length; i++) {
          parentLoaderPaths.add(parentPaths[i]);
          if (debug) System.err.println("    " + parentPaths[i]);
        }
      }
      
      ArrayList classLoaderPathsList = new ArrayList();
      int index = -1;
      while (true) {
        index = filePath.indexOf('/', index + 1);
        if (index < 0) {
          break;
        }
        String bit = filePath.substring(0, index + 1);
        if (!parentLoaderPaths.contains(bit)) {
          classLoaderPathsList.add(bit);
        }
      }
      String[] possibleRoots = null;
      if (classLoaderPathsList.size() > 0) {
        possibleRoots = (String[])classLoaderPathsList.toArray(new String[classLoaderPathsList.size()]);
      }
      else {
        throw new FileNotFoundException("Unable to read file \"" + filePath + "\"");
      }
      
      if (debug) {
        System.err.println("  classLoaderPaths:");
        for (int i=0; i<possibleRoots.length; i++) {
          System.err.println("  possibleRoot[" + i + "]=" + possibleRoots[i]);
        }
      }
      
      String rootPath = "";
      for (int i=0; i<possibleRoots.length; i++) {
        if (i > 0) {
          rootPath += File.pathSeparatorChar;
        }
        rootPath += possibleRoots[i];
      }
      ClasspathClassLoader rootLoader = new ClasspathClassLoader(rootPath);
      rootLoader.setParent(null, false);
      if (loadFileAsResource(rootLoader)) {
        String rootName = null;
        // Every candidate is a prefix of filePath and they were collected in increasing length, so
        // this always picks the first and shortest one. For /work/res/a.txt with no parent loader,
        // that root is /.
        for (int i=0; i<possibleRoots.length; i++) {
          if (filePath.startsWith(possibleRoots[i])) {
            rootName = possibleRoots[i];
            break;
          }
        }
        root = new File(rootName);
      }
      else {
        throw new FileNotFoundException("Unable to read file \"" + filePath + "\"");
      }
    }

    if (debug) {
      System.err.println("  myRoot=" + (myRoot != null ? myRoot.getPath() : "<null>"));
      System.err.println("  root=" + root);
      if (null != root) {
        System.err.println("    root.absolutePath=" + root.getAbsolutePath());
      }
    }
    
    return root;
  }

  /**
   * Tries each prefix split of the file path as a class name in the given loader and returns true
   * once myPrimaryName is set. A class whose dependencies are missing still counts: its name is
   * kept, the missing dependency is recorded, and the loop goes on, so a later split can replace
   * that name.
   */
  private boolean loadClasses(ClasspathClassLoader classLoader) {
    if (debug) {
      System.err.println("FileMap.loadClasses");
      System.err.println("  classLoader=" + classLoader);
      System.err.println("  classLoader.classpath=" + classLoader.getClasspath());
    }

    // Cleared so the recorded missing classes come only from this loader.
    myMissingClassNames = null;
    
    ArrayList classLoaderPathsList = new ArrayList();
    String filePath = myFile.getPath().replace(File.separatorChar, '/');
    int index = -1;
    while (true) {
      index = filePath.indexOf('/', index + 1);
      if (index < 0) {
        break;
      }
      String bit = filePath.substring(0, index + 1);
      classLoaderPathsList.add(bit);
    }

    // The loaded class is not stored, so myPrimaryClass stays null until loadFileRelative runs.
    myPrimaryClass = null;
    Class foo = null;
    // Drops .class and turns slashes into dots, keeping each prefix's length, so cutting by prefix
    // length gives the remainder. For example, /w/out/com/foo/Bar.class yields w.out.com.foo.Bar,
    // then out.com.foo.Bar, then com.foo.Bar.
    String className = filePath.substring(0,filePath.length() - ".class".length()).replace('/', '.');
    for (Iterator i = classLoaderPathsList.iterator(); i.hasNext();) {
      String partialName = className.substring(((String)i.next()).length());
      try {
        foo = classLoader.loadClass(partialName);
        myPrimaryName = partialName;
        if (debug) {
          System.err.println("  Found class \"" + myPrimaryName + "\" using parent class loader.");
        }
        break;
      }
      catch (ClassNotFoundException cnf) {
        ; // Skip it
      }
      catch (NoClassDefFoundError ndf) {
        if (debug) {
          System.err.println("Found class \"" + partialName + "\" using parent class loader, but dependent class missing");
          System.err.println("  e.msg=" + ndf.getMessage());
          ndf.printStackTrace();
        }
        myPrimaryName = partialName;
        addMissingClass(ndf.getMessage());
      }
    }
    return (myPrimaryName != null);
  }

  /**
   * Loads the name found during construction with the given loader, so it depends on myPrimaryName
   * having been set; it also clears the missing list and any earlier class first.
   */
  public void loadFileRelative(ClasspathClassLoader classLoader) throws ClassNotFoundException, NoClassDefFoundException {
    if (debug) {
      dump("FileMap.loadFileRelative");
      System.err.println("  classLoader=" + classLoader);
      System.err.println("  classLoader.classpath=" + classLoader.getClasspath());
    }

    myMissingClassNames = null;
    myPrimaryClass = null;

    if (myFile.getPath().endsWith(".class")) {
      try {
        myPrimaryClass = classLoader.loadClass(myPrimaryName);
        if (debug) {
          System.err.println("  Found class \"" + myPrimaryName + "\"");
        }
      }
      catch (ClassNotFoundException cnf) {
        if (debug) {
          cnf.printStackTrace();
        }
        throw cnf;
      }
      catch (NoClassDefFoundError ndf) {
        if (debug) {
          System.err.println("Found class \"" + myPrimaryName + "\" using parent class loader, but dependent class missing");
          System.err.println("  e.msg=" + ndf.getMessage());
          ndf.printStackTrace();
        }
        // An error that names the class itself means the class is absent and becomes
        // ClassNotFoundException. An error naming another class is recorded as missing and raised
        // as NoClassDefFoundException.
        String dependentName = ndf.getMessage();
        if (dependentName.equals(myPrimaryName)) {
          throw new ClassNotFoundException(myPrimaryName);
        }
        else {
          addMissingClass(dependentName);
          throw new NoClassDefFoundException(dependentName);
        }
      }
    }
    else {
      URL file = classLoader.getResource(myPrimaryName);
      if (file != null) {
        if (debug) {
          System.err.println("  found resource \"" + myPrimaryName + "\"");
        }
      }
    }
  }
  
  /**
   * Resource counterpart of loadClasses: it asks the loader for each prefix-stripped path,
   * shortest prefix first, and stops at the first URL, keeping that relative path as
   * myPrimaryName.
   */
  private boolean loadFileAsResource(ClasspathClassLoader classLoader) {
    if (debug) {
      System.err.println("FileMap.loadFileAsResource");
    }
    
    ArrayList classLoaderPathsList = new ArrayList();
    String filePath = myFile.getPath().replace(File.separatorChar, '/');
    int index = -1;
    while (true) {
      index = filePath.indexOf('/', index + 1);
      if (index < 0) {
        break;
      }
      String bit = filePath.substring(0, index + 1);
      classLoaderPathsList.add(bit);
    }

    URL file = null;
    Class foo = null;
    for (Iterator i = classLoaderPathsList.iterator(); i.hasNext();) {
      String fileName = filePath.substring(((String)i.next()).length());
      file = classLoader.getResource(fileName);
      if (file != null) {
        myPrimaryName = fileName;
        if (debug) {
          System.err.println("  found file \"" + myPrimaryName + "\"");
        }
        break;
      }
    }
    return (file != null);
  }

  /**
   * Returns null when no root is known. Both paths are compared in absolute '/' form and the
   * remainder is given back with the platform separator. For example, root /app/classes and file
   * /app/classes/com/foo/Bar.class give /com/foo/Bar.class, including the leading separator.
   */
  public String getRelativePath() {
    if (debug) {
      System.err.println("FileMap.getRelativePath");
      System.err.println("  file.path=" + myFile.getPath());
      System.err.println("  file.absolutePath=" + myFile.getAbsolutePath());
      System.err.println("  root.path=" + (myRoot != null ? myRoot.getPath() : "<null>"));
      System.err.println("  root.absolutePath=" + (myRoot != null ? myRoot.getAbsolutePath() : "<null>"));
    }
    
    String ret = null;
    String filePath = myFile.getAbsolutePath().replace(File.separatorChar, '/');    
    if (myRoot != null) {
      String rootPath = myRoot.getAbsolutePath().replace(File.separatorChar, '/');
      // The root must start the file path; otherwise an assertion error is thrown.
      if (filePath.indexOf(rootPath) == 0) {
        ret = filePath.substring(rootPath.length()).replace('/', File.separatorChar);
      }
      else {
        throw new weblogic.utils.AssertionError("File root of " + rootPath + " is not a prefix for file " + filePath);
      }
    }
    if (debug) System.err.println("  relPath=" + ret);
    
    return ret;
  }
  
  public String toString() {
    String s = "[file.absolutePath=" + myFile.getAbsolutePath();
    s += ", primaryClassName=" + (myPrimaryName != null ? myPrimaryName : "<null>");
    s += "]";
    return s;
  }
  
  /**
   * Duplicates are kept, and the list is created only here, so a null list keeps meaning nothing
   * is missing.
   */
  private void addMissingClass(String dependentName) {
    if (debug) {
      System.err.println("FileMap.addMissingClass");
      System.err.println("  className=" + dependentName);
      System.err.println("  this=0x" + Integer.toHexString(System.identityHashCode(this)));
    }
    
    if (null == myMissingClassNames) {
      myMissingClassNames = new ArrayList();
    }
    myMissingClassNames.add(dependentName);
  }
  
  /**
   * True once any missing dependency has been recorded since the last reset in the constructor,
   * loadClasses or loadFileRelative.
   */
  public boolean hasMissingClasses() {
    if (debug) this.dump("FileMap.hasMissingClasses");
    return (myMissingClassNames != null);
  }

  public Collection getMissingClassNames() {
    return myMissingClassNames;
  }

  /**
   * Prints to System.err whether or not the debug flag is set; the other methods call it only when
   * debugging.
   */
  public void dump(String tag) {
    System.err.println(tag);
    System.err.println("    this=0x" + Integer.toHexString(System.identityHashCode(this)));
    System.err.println("    file.path=" + myFile.getPath());
    System.err.println("    myPrimaryName=" + (myPrimaryName != null ? myPrimaryName : "<null>"));
    System.err.println("    myMissingClassNames=" + myMissingClassNames);
    if (null != myMissingClassNames) {
      for (Iterator i = myMissingClassNames.iterator(); i.hasNext();) {
        System.err.println("      " + i.next());
      }
    }
  }
  
}
