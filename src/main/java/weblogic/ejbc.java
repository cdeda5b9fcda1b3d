package weblogic;

import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.IOException;

import weblogic.drp.common.RenameTree;
import weblogic.ejb.EJBDebug;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DescriptorLoader;
import weblogic.ejb.ejbc.DescriptorConstants;
import weblogic.ejb.ejbc.EJBC;
import weblogic.ejb.ejbc.EJBCFactory;
import weblogic.ejb.utils.ErrorCollectionException;
import weblogic.utils.BadOptionException;
import weblogic.utils.Getopt2;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.compiler.CompilerInvoker;
import weblogic.utils.compiler.Tool;
import weblogic.utils.compiler.ToolFailureException;
import weblogic.utils.jar.JarFile;
import weblogic.utils.jars.JarFileObject;

/**
 * This is the tool for compiling the Java sources for 
 * an EJB.
 */
public class ejbc extends Tool implements DescriptorConstants {
  private static final boolean debug = false;
  private static final boolean verbose = false;
  private String sourceJarFileName;
  private String targetJarFileName;
  private File outputDir;

  /**
   * When the target is a jar, output is staged in this directory, which is relative to the current
   * directory. It is then packed into the jar and removed.
   */
  private static final String EJBC_WORKING_DIR = "ejbcgen";

  protected ejbc(String[] args) {
    super(args);
  }

  public void prepare() {
    super.opts.addFlag("nodeploy",
                       "Do not unpack jar files into the target dir.");
    super.opts.setUsageArgs(
      "<source jar file> <target directory or jar file>");

    super.opts.addFlag("idl", "Generate idl for remote interfaces");
    super.opts.addFlag("idlOverwrite", "Always overwrite existing IDL files");
    super.opts.addFlag("idlVerbose", "Display verbose information for IDL generation");
    super.opts.addFlag("idlNoValueTypes", "Do not generate valuetypes and methods/attributes that contain them.");
    super.opts.markPrivate("idlNoValueTypes");
    super.opts.addOption("idlDirectory", "dir", "Specify the directory where IDL files will be created (default : current directory)");
    super.opts.addFlag("iiop", "Generate CORBA stubs");
    super.opts.addFlag("clientJar", "Generate Client-side jar");
    super.opts.addOption("iiopDirectory", "dir", "Specify the directory where IIOP stub files will be written (default : current directory)");

    // registers the compiler options
    CompilerInvoker ci = new CompilerInvoker( super.opts );

    super.opts.markPrivate("nowrite");
    super.opts.markPrivate("commentary");
    super.opts.markPrivate("nodeploy");
    super.opts.markPrivate("compilerclass");
    super.opts.markPrivate("O");
    super.opts.markPrivate("d");
    super.opts.markPrivate("J");
  }

  /**
   * Returns the ejb-jar file name to be processed from
   * the command line arguments.
   */
  private String getSourceJarFileName(Getopt2 opts) {
    // This is only called after validateToolInputs has checked that at least one argument exists.
    return opts.args()[0];
  }

  /**
   * mkdir creates only one level, so the parent must already exist. An existing directory is
   * reused if it is writable.
   */
  private void makeOutputDir(String tmpDirName) throws ToolFailureException {
    outputDir = new File(tmpDirName);
    if (!outputDir.exists()) {
      if (!outputDir.mkdir()) {
        throw new ToolFailureException("ERROR: Ejbc ould not create temporary working directory:"
          + outputDir.getAbsolutePath() + ".  Please ensure that this directory can be created.");
      }
    } else if (!outputDir.canWrite()) {
        throw new ToolFailureException("ERROR: Ejbc can not write to the temporary working directory:"
          + outputDir.getAbsolutePath() + ".  Please ensure that you have write permission for this directory.  You may use the -d option to specify an alternate output directory."
          );
    }
  }

  /**
   * A second positional argument takes precedence over -d. The method returns the jar name when
   * the target is a jar, or null when the target itself became the output directory.
   */
  private String getTargetJarFileName(Getopt2 opts) throws ToolFailureException {
    String arg[] = opts.args();

    if (arg.length == 2) {
      targetJarFileName = arg[1];
    } else {
      if ((targetJarFileName=opts.getOption("d"))==null) {
        throw new ToolFailureException("ERROR: You must specify an output directory or jar with the -d option to weblogic.ejbc.");
      }
    }
    if (sourceJarFileName.equals(targetJarFileName))
    {
      throw new ToolFailureException("ERROR: The source and destination ejb-jar files must be different.");
    }

    // Only these two suffix spellings count as a jar, so a target such as "x.Jar" is treated as a
    // directory.
    if (targetJarFileName.endsWith(".jar") || targetJarFileName.endsWith(".JAR"))
    {
      makeOutputDir(EJBC_WORKING_DIR);
      return targetJarFileName;
    }
    makeOutputDir(targetJarFileName);

    return null;
  }

  /**
   * Validates the source ejb-jar and the target given on the command line.
   * Throws an exception if the source is missing, doesn't end in .jar,
   * or doesn't exist.
   */
  private void validateToolInputs() throws ToolFailureException {
    if (super.opts.args().length < 1) {
      super.opts.usageError("weblogic.ejbc");
      throw new ToolFailureException("ERROR: incorrect command-line.");
    }

    // Validate the ejb-jar file name.
    sourceJarFileName = getSourceJarFileName(super.opts);

    if ((sourceJarFileName == null) || !(sourceJarFileName.endsWith(".jar"))) {
      throw new ToolFailureException("ERROR: You must specify a source ejb-jar file ending with the suffix .jar for weblogic.ejbc");
    }

    File f = new File(sourceJarFileName);
    if (!f.exists()) {
      throw new ToolFailureException("ERROR: ejb-jar file: "
          + sourceJarFileName + " could not be opened.");
    }

    // We now have a valid source jar file name, extract the target files names.
    targetJarFileName = getTargetJarFileName(super.opts);

    // Pass the output directory on to the compiler.
    try {
      // Points the compiler's -d at the directory chosen above, so generated classes land where
      // createOutputJar packs them.
      super.opts.setOption("d", outputDir.getAbsolutePath());
    } catch (BadOptionException boe) {
      // someone botched setting the options
      throw new weblogic.utils.AssertionError(boe);
    }

    return;
  }

  /**
   * Deletion is depth-first, so each directory is deleted only after its contents. Failed deletes
   * are ignored.
   */
  private void rmdir(File dir) {
    EJBDebug.assert_(dir != null);
    EJBDebug.assert_(dir.isDirectory());

    String[] files = dir.list();
    for (int ctr = 0; ctr < files.length; ctr++) {
      File f = new File(dir.getAbsolutePath() +
        File.separator + files[ctr]);
      if (f.isDirectory())
        rmdir(f);
      else
        f.delete();
    }

    dir.delete();
  }

  /**
   * The steps run in a fixed order: remove the stale backup, copy, then delete the original. The
   * original is therefore deleted only after a copy exists.
   */
  private File backupJar(File oldJar) throws ToolFailureException {
    // For example, "out.jar" is backed up as "out.jarSAVE".
    File savedJar = new File(oldJar + "SAVE");
    if (savedJar.exists()) {
      if (!savedJar.delete()) {
        throw new ToolFailureException("ERROR: Could not delete old backup file: "
          + savedJar.getAbsolutePath());
      }
    }

    // copy the old jar to a saved place, just in case
    // something really bad happens.
    try {
      RenameTree.copyFile(oldJar, savedJar);
    } catch (IOException e2) {
      throw new ToolFailureException("ERROR: Could not create a backup file "
        + savedJar.getAbsolutePath());
    }

    // Delete the old jar.
    if (!oldJar.delete()) {
      throw new ToolFailureException("ERROR: Could not delete previous jar "
        + oldJar.getAbsolutePath());
    }

    return savedJar;
  }

  /**
   * The backup is deleted only after the new jar is saved. On any failure the partial jar is
   * removed and the backup is renamed back.
   */
  private void createOutputJar(String targetJarFileName)
    throws ToolFailureException {

      File oldJar = new File(targetJarFileName);
      File savedJar = null;
      if (oldJar.exists()) {
        savedJar = backupJar(oldJar);
      }

      try {
        JarFileObject jar = JarFileObject.makeJar(targetJarFileName, outputDir);
        jar.save();
        if (savedJar != null) {
          savedJar.delete();
        }

        // get rid of the output working directory
        rmdir(outputDir);
      } catch (Exception e) {
        // Try to clean up...
        if (oldJar.exists()) {
          oldJar.delete();
        }
        // And restore the old one.
        if (savedJar != null) {
          if (savedJar.exists()) {
            savedJar.renameTo(oldJar);
            throw new ToolFailureException("ERROR: Could not create output jar, restoring previous jar.  The error was " + e);
          }
        }
        throw new ToolFailureException("ERROR: Could not create output jar.  The error was:"
          + e);
      }

      return;
    }

  /**
   * Run the EJB Compiler.
   */
  public void runBody() throws ToolFailureException {
    try {
      validateToolInputs();
      EJBC ejbc = EJBCFactory.createEJBC(super.opts);

      JarFile sourceJarFile = new JarFile(sourceJarFileName );;
      // this is a little bit of a short-cut - if the 'weblogic-ejb-jar.xml'
      // doesn't exist, there is no point in going any farther.
      if (sourceJarFile.getJarEntry("META-INF/weblogic-ejb-jar.xml") == null) {
        throw new ToolFailureException("ERROR: weblogic-ejb-jar.xml was not found in the jar file.");
        }


      if ( super.opts.hasOption("clientJar") ) {
        // The client-jar path passes no deployment unit, so descriptors are not loaded here.
        ejbc.setupEJB( null, new File(sourceJarFileName) );
        ejbc.createClientJar();
      }
      else {

               DeploymentUnit du = null;
               try {

                 DescriptorLoader loader = new DescriptorLoader(sourceJarFile);
                 du = loader.createDeploymentUnit();

               } finally {
                 // Make sure we close any zip files that were opened
                 if (sourceJarFile != null) {
               try {
                        // The jar is closed once the deployment unit is built. setupEJB is then
                        // given the file path rather than this open jar.
                        sourceJarFile.close();
               } catch (Exception e) {
               }
               }
               }
        ejbc.setupEJB( du, new File(sourceJarFileName) );
        ejbc.compileEJB();
      }


      // A null name means the target was a directory and the output is already in place.
      if (targetJarFileName != null) {
        // if the target is a jar, create it, and save the old one.
        createOutputJar(targetJarFileName);
      }
      // Display Compilation time
      if ("true".equals(System.getProperty("weblogic.ejbc.showTime")))
        System.out.println("After Time  : "+new java.util.Date());
    }
    catch ( ToolFailureException e ) {
      // Rethrown unchanged so the generic catch below does not wrap it a second time.
      throw e;
    }
    /**
     * In case of some EJB errors, the Exceptions are wrapped
     * inside an ErrorCollectionException.
     * */
    catch (ErrorCollectionException e) {
      Iterator errlist = e.getExceptions().iterator();

      while (errlist.hasNext()){
        Exception ex = (Exception)errlist.next();
        String exceptionMessage = ex.getMessage();
        // The full stack trace replaces the message when debug is set, when there is no message,
        // or when the exception is one of the bugs classes.
        if (super.opts.hasOption("debug") || exceptionMessage == null || isBug(ex))
          exceptionMessage = StackTraceUtils.throwable2StackTrace(ex);
        System.err.println( "ERROR: Error from ejbc: " + exceptionMessage);
      }
        throw new ToolFailureException("ERROR: ejbc found errors");
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new ToolFailureException("ERROR: " + e );
    }
  }

  /**
   * These classes are resolved when each instance is constructed. classForName turns a missing
   * class into a NoClassDefFoundError.
   */
  private Class bugs[] = new Class[] {
    classForName("java.lang.NullPointerException"),
    classForName("weblogic.utils.AssertionError"),
  };

  private boolean isBug(Exception e) {
    // isAssignableFrom also matches subclasses of the listed classes.
    Class ec = e.getClass(); // do it once for speed
    for(int i=0; i<bugs.length; i++)
      if( bugs[i].isAssignableFrom(ec) )  return true;
    return false;
  }

  public static void main(String[] args) throws Exception {
    //for timing
    if ("true".equals(System.getProperty("weblogic.ejbc.showTime")))
      System.out.println("Before Time : "+new java.util.Date());
    // This is paired with the "After Time" line printed at the end of a successful runBody.
    Tool c = new ejbc(args);
    c.run();
  }

  // Loads a class by name, turning a missing class into NoClassDefFoundError.
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch( ClassNotFoundException cnf ) {
      // Converting the checked exception to an Error lets this method be used in the field
      // initializer above.
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }
}
