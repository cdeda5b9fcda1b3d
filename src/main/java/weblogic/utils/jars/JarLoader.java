/*
 * A class loader that looks up classes and resources inside one JAR through a nested finder, which
 * turns names into entry paths and wraps each found entry in a ZipSource. Every constructor ends
 * in the one taking a parent and a noFind set, which also adds the JAR to the shared Classpath.
 * getClassPath adds the JAR's canonical path after the parent loader's path, working that path out
 * only once.
 */
package weblogic.utils.jars;

import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Set;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

import weblogic.boot.ClassFinder;
import weblogic.boot.Source;
import weblogic.boot.ZipSource;
import weblogic.common.internal.LogOutputStream;
import weblogic.utils.Classpath;
import weblogic.utils.Debug;
import weblogic.utils.classloaders.GenericClassLoader;

/**
 *  A class-loader for retrieving classes from inside a JAR archive.
 */

public class JarLoader extends GenericClassLoader {
  private weblogic.utils.jar.JarFile jarFile;
  private String canonicalPath;
  private LogOutputStream log;
  private static boolean verbose;

  /**
   * The finder handed to the superclass and the jarFile field refer to the same JarFile, so
   * entries are read through it and it is closed with this loader.
   */
  public JarLoader(weblogic.utils.jar.JarFile abstractJarFile, ClassLoader parent,
                   Set noFind) 
    throws IOException {
    super(new JarClassFinder(abstractJarFile), parent, noFind);
    jarFile = abstractJarFile;

    // Add the JAR file name onto the classpath.
    Classpath.append( new File(jarFile.getName()) );
  }

  public JarLoader(weblogic.utils.jar.JarFile abstractJarFile, ClassLoader parent) 
    throws IOException {
    this(abstractJarFile, parent, new HashSet());
  }

  public JarLoader(weblogic.utils.jar.JarFile abstractJarFile) 
    throws IOException {
    this(abstractJarFile, null);
  }

  /**
   * Chains through the single-argument constructor, so like the File variant it gets a null parent
   * and an empty noFind set.
   */
  public JarLoader(String jarName) 
    throws IOException {
    this(new weblogic.utils.jar.JarFile(jarName));
  }
	
  public JarLoader(File jarArchive) throws IOException{
    this(new weblogic.utils.jar.JarFile(jarArchive), null);
  }	

  /**
   * Closes the archive before handing on to the superclass finalizer.
   */
  protected void finalize()
    throws Throwable
  {
    if ( jarFile != null )
    {
      jarFile.close();
    }

    super.finalize();
  }

  public weblogic.utils.jar.JarFile getJarFile() {
    return this.jarFile;
  }

  /**
   * With a superclass path of "a.jar" on a Unix-style system, the result is "a.jar:" followed by
   * this JAR's canonical path; with no superclass path, it is the canonical path alone.
   */
  public String getClassPath() {
    String rtn = super.getClassPath();
    if (rtn != null) {
      String sep = System.getProperty("path.separator");
      rtn += sep;
    }

    // The result is kept for later calls; if resolving fails, the field stays null and the next
    // call tries again.
    if (canonicalPath == null) {
      File f = new File( jarFile.getName() );
      try {
        canonicalPath = f.getCanonicalPath();
      } catch ( IOException ioe ) {
        log("cannot resolve canonical path for JAR file: "+ f, ioe);
      }
    }
    rtn = (rtn == null) ? canonicalPath : rtn + canonicalPath;

    return rtn;
  }

  /**
   * The log stream is created on first use and named after the JAR.
   */
  private void log(String s, Exception e) {
    if (log == null) {
      log = new LogOutputStream("EJB " + jarFile.getName());
    }
    log.log(s, e);
  }

  /**
   * A ClassFinder for searching a JAR file.
   */

  static class JarClassFinder
    implements ClassFinder
  {
    private weblogic.utils.jar.JarFile jarFile;

    JarClassFinder( weblogic.utils.jar.JarFile jarFile )
      throws IOException
    {
      this.jarFile = jarFile;
    }


    /**
     * Returns null when the JAR has no entry with this exact name.
     */
    public Source getSource( String name )
    {
      ZipSource s = null;
      ZipEntry ze = jarFile.getEntry(name);

      if ( verbose )
        Debug.say( "looking up source " + name + " in JAR file " +
                   jarFile + ": " + ze );

      if ( ze != null )
      {
        s = new ZipSource( jarFile, ze );

        if ( verbose )
          Debug.say( "result: " + s );
      }

      return s;
    }


    /**
     * For example, "com.x.Foo" becomes the entry name "com/x/Foo.class".
     */
    public Source getClassSource( String classname )
    {
      String name = classname.replace('.', '/');
      return getSource(name + ".class");
    }

  }
}
