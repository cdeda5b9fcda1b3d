package weblogic.ejb.ui.jarbuilder;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Modifier;

import weblogic.utils.classloaders.ClasspathClassLoader;

/** The files of a jar: File.getPath() as given by the user -> its FileMap. */
public class FileSet extends HashMap {

  /**
   * Maps the files and adds them; all or nothing: if one file can't be placed under a class
   * path root, nothing is added and the error is thrown.
   * @return the FileMaps added
   */
  public Collection addFiles(Collection files) throws ClassNotFoundException, FileNotFoundException {
    Collection keys = new ArrayList();
    Collection added = new ArrayList();
    for (Iterator i = files.iterator(); i.hasNext();) {
      File f = (File) i.next();
      // Paths already in the set, or repeated in the argument, are skipped. Keys are the path
      // strings as given, so one file written two ways counts as two.
      if (!containsKey(f.getPath()) && !keys.contains(f.getPath())) {
        added.add(new FileMap(f, null));
        keys.add(f.getPath());
      }
    }
    Iterator k = keys.iterator();
    // keys and added were filled in step, so the i-th key belongs to the i-th FileMap.
    for (Iterator i = added.iterator(); i.hasNext();) put(k.next(), i.next());
    return added;
  }

  private Object keyOf(File f) {
    // A file is matched by its path string first, then by equality with each FileMap's file.
    if (containsKey(f.getPath())) return f.getPath();
    for (Iterator i = entrySet().iterator(); i.hasNext();) {
      Map.Entry e = (Map.Entry) i.next();
      if (((FileMap) e.getValue()).getFile().equals(f)) return e.getKey();
    }
    return null;
  }

  /**
   * Removes the files (given as the user named them or as their FileMap's file).
   * @return the FileMaps removed
   * @throws FileNotFoundException if a file is not in the set; files before it are removed
   */
  public Collection removeFiles(Collection files) throws FileNotFoundException {
    Collection removed = new ArrayList();
    for (Iterator i = files.iterator(); i.hasNext();) {
      File f = (File) i.next();
      Object key = keyOf(f);
      if (key == null) throw new FileNotFoundException(f.getPath() + " is not in the file set");
      removed.add(remove(key));
    }
    return removed;
  }

  /**
   * Loads every file's class through the loader. A file whose class can't be found or whose
   * dependencies are missing doesn't stop the others; the first ClassNotFoundException is thrown
   * at the end, else the last NoClassDefFoundException.
   */
  public void loadFiles(ClasspathClassLoader cl) throws ClassNotFoundException, NoClassDefFoundException {
    ClassNotFoundException cnfe = null;
    NoClassDefFoundException ncdfe = null;
    for (Iterator i = values().iterator(); i.hasNext();) {
      try {
        ((FileMap) i.next()).loadFileRelative(cl);
      } catch (ClassNotFoundException e) {
        if (cnfe == null) cnfe = e;
      } catch (NoClassDefFoundException e) {
        ncdfe = e;
      }
    }
    // A ClassNotFoundException outranks a NoClassDefFoundException when both occurred.
    if (cnfe != null) throw cnfe;
    if (ncdfe != null) throw ncdfe;
  }

  /** Names of the loaded concrete classes that are enterprise beans. */
  public Collection getBeanClassNames() {
    Class eb = EJBJarSpec.classForName("javax.ejb.EnterpriseBean");
    Collection names = new ArrayList();
    for (Iterator i = values().iterator(); i.hasNext();) {
      Class c = ((FileMap) i.next()).getPrimaryClass();
      // Interfaces and abstract classes are left out. A class that appears in two files is named
      // once.
      if (c != null && !c.isInterface() && !Modifier.isAbstract(c.getModifiers()) && eb.isAssignableFrom(c)
          && !names.contains(c.getName())) {
        names.add(c.getName());
      }
    }
    return names;
  }

  /**
   * Returns null when no loaded file's class has that name.
   */
  public FileMap getFileMapForClass(String className) {
    for (Iterator i = values().iterator(); i.hasNext();) {
      FileMap fm = (FileMap) i.next();
      if (fm.getPrimaryClass() != null && className.equals(fm.getPrimaryClassName())) return fm;
    }
    return null;
  }

  public String getRelativePath(File file) throws FileNotFoundException {
    Object key = keyOf(file);
    if (key == null) throw new FileNotFoundException(file.getPath() + " is not in the file set");
    return ((FileMap) get(key)).getRelativePath();
  }

  public boolean hasMissingClasses() {
    for (Iterator i = values().iterator(); i.hasNext();) {
      if (((FileMap) i.next()).hasMissingClasses()) return true;
    }
    return false;
  }

  /** Class (or file) name -> Collection of the names of the classes it needs that are missing. */
  public Map getMissingClassMap() {
    Map m = new HashMap();
    for (Iterator i = values().iterator(); i.hasNext();) {
      FileMap fm = (FileMap) i.next();
      if (fm.hasMissingClasses()) {
        // A file without a class name is keyed by its path.
        m.put(fm.getPrimaryClassName() != null ? fm.getPrimaryClassName() : fm.getFile().getPath(),
              fm.getMissingClassNames());
      }
    }
    return m;
  }

  public void dump(String tag) {
    System.err.println(tag);
    for (Iterator i = values().iterator(); i.hasNext();) ((FileMap) i.next()).dump("  FileMap:");
  }

  public void dumpClassMap(String tag) {
    System.err.println(tag);
    for (Iterator i = values().iterator(); i.hasNext();) {
      FileMap fm = (FileMap) i.next();
      if (fm.getPrimaryClass() != null) System.err.println("    " + fm.getPrimaryClassName() + " -> " + fm.getFile());
    }
  }
}
