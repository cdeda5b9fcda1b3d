/*
 * Runs the JDK rmic compiler (sun.rmi.rmic.Main) in IIOP mode over the given class names, as a
 * CodeGenerator driven by Getopt2 options. The constructor registers the iiop flag and the
 * iiopDirectory option, extractOptionValues works out the output directory, and outputs builds the
 * rmic argument list and compiles. When the runtime lacks the CORBA CDR input stream class,
 * outputs compiles nothing. outputs returns an empty enumeration on both of its return paths,
 * since rmic writes its files itself.
 */
package weblogic.rmi.rmic;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.util.Enumeration;
import java.util.Hashtable;

import sun.rmi.rmic.Main;

import weblogic.rmi.internal.Utilities;
import weblogic.utils.Getopt2;
import weblogic.utils.compiler.CodeGenerator;

public class SunRMICWrapper extends CodeGenerator {
    private final static boolean debug = false;
    private final static boolean verbose = false;
    private Getopt2 opts;
    private String iiopDirectory = null;
    /**
     * Set when a class loader is active and an IIOP directory was given; the directory is then
     * replaced by the root, and outputs prints a warning.
     */
    private boolean triesToUseClassLoader = false;

    ////////////////// Constructor ///////////////////

    public SunRMICWrapper(Getopt2 opts) {
        super(opts);
        addGeneratorOptions(opts);
        this.opts = opts;
    }

    public static void addGeneratorOptions(Getopt2 opts) {
        opts.addFlag(IIOP, "Generate iiop stubs from servers");
        opts.addOption(IIOP_DIRECTORY, "directory", "Specify the directory where IIOP proxy classes will be written (overrides target directory)");
    }

    //////////////////// Option Get/Set operations ///////////////

    String getIIOPDirectory() {
        return iiopDirectory;
    }

    protected void extractOptionValues(Getopt2 opts) {
        // Example: with a class loader present and iiopDirectory set to out, the result is the
        // root directory rather than out; with no class loader it stays out; with no option given
        // it falls back to the root.
        iiopDirectory = opts.getOption(IIOP_DIRECTORY, null);
        if ((Utilities.getClassLoader() != null) && (iiopDirectory != null)) {
            triesToUseClassLoader = true;
            iiopDirectory = super.getRootDirectoryName();
        }
        if (iiopDirectory == null)
            iiopDirectory = super.getRootDirectoryName();
    }

    ////////////////// Public API ////////////////

    private boolean runtimeSupportsIIOP() {
        Class clazz = this.getClass();
        // Probes the class path for the CDR input stream class file as a resource; a null stream
        // is taken to mean IIOP support is missing.
        if (clazz.getResourceAsStream("/com/sun/corba/se/internal/iiop/CDRInputStream.class") == null)
            return false;
        else
            return true;
    }

    public Enumeration outputs(Object[] paramArrayOfString)
            throws Exception {
        if (!runtimeSupportsIIOP()) 
            return new Hashtable().elements();
        // Callers must pass a String array; any other array type fails this cast.
        String[] args = (String[]) paramArrayOfString;
        boolean keepgen = opts.hasOption("keepgenerated");

        String iiopDir = getIIOPDirectory();

        String classpath = opts.getOption("classpath");

        List newargs = new ArrayList();

        // Argument order is -iiop, then optional -keepgenerated, optional -classpath value,
        // optional -d dir, then the class names; for example keepgenerated with dir out and class
        // A gives -iiop -keepgenerated -d out A.
        newargs.add("-iiop");
        if (keepgen)
            newargs.add("-keepgenerated");
        if (classpath != null) {
            newargs.add("-classpath");
            newargs.add(classpath);
        }
        if (iiopDir != null) {
            newargs.add("-d");
            newargs.add(iiopDir);
        }
        // Add class names to be processed
        for (int i = 0; i < args.length; i++)
            newargs.add(args[i]);

        // Copies element by element because the list's toArray returns Object[], which cannot be
        // cast to String[].
        String[] newarr = new String[newargs.size()];

        Object[] arr = newargs.toArray();
        for (int i = 0; i < arr.length; i++) {
            newarr[i] = (String) arr[i];
        }
        if (triesToUseClassLoader) {
            System.err.println("WARNING: iiopDirectory not supported in combination with this classloader, ignored.");
        }
        Main rmic = new Main(System.out, "rmic");
        rmic.compile(newarr);

        // Return an empty element list
        return new Hashtable().elements();
    }

    public void generateIIOPStubs() {
    }

    public final static String IIOP = "iiop";
    public final static String IIOP_DIRECTORY = "iiopDirectory";
}
