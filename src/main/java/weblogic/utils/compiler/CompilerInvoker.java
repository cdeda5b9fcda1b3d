/*
 * Builds a Java compiler command line from parsed options and runs it, either as an external
 * process through Executable or, when a compilerclass option is set, by loading that class and
 * calling it reflectively in this JVM. Options are registered on a Getopt2 at construction, and
 * each public compile call first runs parseArguments to read them into fields. getArgs then turns
 * them into an argument array, adding the compiler name, classpath and target directory and
 * quoting arguments that contain spaces. compileMaybeExit runs the compiler, deletes the input
 * files on success unless keepgenerated is set, and on failure either throws an IOException
 * (noexit) or exits the JVM. Compiler output can be captured into character writers and read back
 * with getCompilerErrors.
 */
package weblogic.utils.compiler;

import com.sun.java.util.collections.List;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import weblogic.utils.ArrayUtils;
import weblogic.utils.Classpath;
import weblogic.utils.Executable;
import weblogic.utils.Getopt2;
import weblogic.utils.enumerations.ArrayEnumerator;

/**
 * Executes an external program to compile a set of Java files.
 *
 */
public class CompilerInvoker {
    public static final String DEFAULT_COMPILER = "javac";
    /**
     * Only options named here are forwarded to the compiler by asCommandLine and asCommandArray;
     * this tool's own options (keepgenerated, noexit, commentary, compiler, compilerclass) are
     * absent, so they never reach the compiler.
     */
    private static final String COMPILER_OPTS =
        "g,O,debug,nowarn,verbose,nowrite,deprecation,J,classpath,d,normi";
    
    private String compiler;
    protected String  classpath;
    /**
     * Extra entries collected by addFileToClasspath; getArgs appends them to the classpath only
     * when it writes its own -classpath pair.
     */
    private String additionalClasses;
    private String compilerclass;
    /**
     * Set only through overrideTargetDirectory; when non-null, getArgs replaces the value of an
     * existing -d or adds a -d pair.
     */
    private String targetDirectory;
    private boolean verbose = false;
    private boolean keepgenerated = false;
    private boolean noexit = false;
    /**
     * Taken from -d with separators normalized and exposed to subclasses; getArgs does not read
     * it.
     */
    private String rootDirectory;
    /**
     * Non-option arguments from the latest parseArguments call, exposed through getClasses.
     */
    private String classes[];

    private Getopt2 opts;
    private boolean captureCompilerErrors;

    /**
     * Both writers stay null until setWantCompilerErrors(true); the external process writes into
     * them, and doCompile copies in-process compiler output into errwriter.
     */
    private CharArrayWriter outwriter;
    private CharArrayWriter errwriter;

    /**
     * Parameter list for a single String[] argument, built lazily and shared by the reflective
     * lookups of main and compile.
     */
    private static Class[] mainArgTypes = null;

    /**
     * Executable to run the external compiler
     */
    private Executable executable = new Executable();
    /**
     * When false, noVerbose strips -verbose from the forwarded options before the command is
     * built.
     */
    private boolean verboseJavac = true;

    // cached sun.tools.javac.Main class
    static Class javacMainClass;

    /**
     * The commandline arguments used to invoke the compiler can be obtained by
     * passing the -commentary flag to the tools.
     *
     * @return verbose flag
     * @see Executable
     */
    protected boolean verbose() {
        return verbose;
    }

    protected Enumeration getClasses() {
        return new ArrayEnumerator(classes);
    }

    protected String rootDirectory() {
        return rootDirectory;
    }

    protected boolean keepgenerated() {
        return keepgenerated;
    }

    protected boolean noexit() {
        return noexit;
    }

    public void setNoExit(boolean b) {
        noexit = b;
    }

    public void overrideTargetDirectory(String s) {
        targetDirectory = s;
    }

    public String classpath() {
        return "-classpath " + classpath;
    }

    private void addFileToClasspath(String file) {
        if (verbose) System.out.println("Adding " + file + " to classpath.");
        // The first file becomes the whole value; each later one is joined on with
        // Classpath.append.
        if (additionalClasses == null)
            additionalClasses = file;
        else {
            additionalClasses = Classpath.append(additionalClasses, file);
        }
    }

    public String compiler_options() {
        return opts.asCommandLine(COMPILER_OPTS);
    }

    protected Getopt2 opts() {
        return opts;
    }

    public void setWantCompilerErrors(boolean captureCompilerErrors) {
        this.captureCompilerErrors = captureCompilerErrors;
        if (captureCompilerErrors) {
            outwriter = new CharArrayWriter();
            errwriter = new CharArrayWriter();
            // Routes the external process's stdout and stderr into the new writers; passing false
            // leaves any writers installed earlier in place.
            executable.setUseCharWriter(outwriter, errwriter);
        }
    }

    public String getCompilerErrors() {
        // Joins captured stdout and stderr with a newline; returns null only when no writers were
        // installed, because an installed errwriter always contributes at least the separator.
        StringBuffer sb = new StringBuffer();
        if (outwriter != null) {
            sb.append(outwriter.toString());
        }
        if (errwriter != null) {
            sb.append("\n");
            sb.append(errwriter.toString());
        }
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return null;
        }
    }

    public CompilerInvoker() {
        this(new Getopt2());
    }

    public CompilerInvoker(Getopt2 opts) {
        this.opts = opts;
        // Registers this tool's options on the supplied parser; the fields are filled only later,
        // when parseArguments reads values back from it.
        initOpts();
    }

    protected CompilerInvoker(String[] argv) {
        this(new Getopt2());
        // The options are read again at every compile call, since each public compile method
        // starts with parseArguments.
        parseArguments(argv);
    }

    private void parseArguments(String[] argv) {
        opts.grok(argv);

        parseArguments();
    }

    /**
     * This is so that we can grok the opts ourselves.
     */
    private void parseArguments() {
        // Defaults apply when an option is absent: javac as the compiler and Classpath.get() as
        // the classpath, while a null compilerclass selects external execution.
        compiler = opts.getOption("compiler", DEFAULT_COMPILER);
        classpath = opts.getOption("classpath", Classpath.get());
        compilerclass = opts.getOption("compilerclass", null);

        keepgenerated = opts.getBooleanOption("keepgenerated");
        // The current noexit value serves as the default, so a setNoExit call made before compile
        // survives when the flag is not given.
        noexit        = opts.getBooleanOption("noexit", noexit);
        verbose       = opts.getBooleanOption("commentary");

        if (opts.hasOption("d")) {
            rootDirectory = opts.getOption("d");
            // For example "out/classes" becomes "out\classes" where the platform separator is a
            // backslash.
            rootDirectory = rootDirectory.replace('/', File.separatorChar);
        }

        classes = opts.args();
    }

    private void runMain(Class mclass, String[] args) throws Throwable {
        if (mainArgTypes == null) {
            mainArgTypes = new Class[] { Class.forName("[Ljava.lang.String;")};
        }        
        final Object[] mainArgs = new Object[] {args};
        final Method main;
        Object retval = null;
        
        final int modifiers = mclass.getModifiers();
        // Only a public, non-interface class may be run.
        if (!Modifier.isPublic(modifiers) || Modifier.isInterface(modifiers)) {
            throw new IllegalAccessException(mclass.getName() 
                                             + " is not a public class");
        }

        // Get main
        try {
            main = mclass.getMethod("main", mainArgTypes);
        } catch (NoSuchMethodException nsme) {
            throw new NoSuchMethodException(mclass.getName() 
                + " does not define 'public static void main(String[])'");
        }

        final int mods = main.getModifiers();
        // main must be both public and static, since it is invoked without an instance.
        if (!Modifier.isStatic(mods) || !Modifier.isPublic(mods)) {
            throw new IllegalAccessException(mclass.getName() 
                                + ".main(String[]) must must be a public static method");
        }

        // Invoke
        try {
            // The null receiver matches the static check above; main's return value is ignored.
            retval = main.invoke(null, mainArgs);
        } catch (IllegalArgumentException iae) {           
            throw new weblogic.utils.AssertionError("Should never occur", iae);
        } catch (InvocationTargetException ite) {
            // Rethrows the compiler's own exception instead of the reflective wrapper, so callers
            // see the real cause.
            throw ite.getTargetException();
        }
    }
    
    public void compile() throws IOException {
        // The file list here is the non-option arguments already held by opts.
        parseArguments();
        compileMaybeExit(opts.args());
    }

    public void compile(List files) throws IOException {
        compile((String[]) files.toArray(new String[files.size()]));
    }

    public void compile(String args[]) throws IOException {
        parseArguments();
        // The given array is the file list; options still come from the already parsed opts.
        compileMaybeExit(args);
    }

    protected void compileMaybeExit(Vector files) throws IOException {
        String[] list = new String[files.size()];
        files.copyInto(list);
        compileMaybeExit(list);
    }

    public void setVerboseCompiler(boolean truth) {
        this.verboseJavac = truth;
    }

    private String[] noVerbose(final String[] oargs) {
        // Removes only the first "-verbose": for example ["-g","-verbose","-d","x"] becomes
        // ["-g","-d","x"], and an array without it is returned unchanged.
        if (verboseJavac) return oargs;
        if (oargs == null || oargs.length == 0) return oargs;
        final int len = oargs.length;
        int verboseIndex = -1;
        for (int i=0; i < len; i++) {
            if ("-verbose".equals(oargs[i])) {
                verboseIndex = i;
                break;
            }
        }
        if (verboseIndex == -1) return oargs;
        
        final String[] result = new String[len - 1];
        int counter = 0;
        for (int i=0; i < len; i++) {
            if (i != verboseIndex) result[counter++] = oargs[i];
        }
        
        return result;
    }
    
    protected String[] getArgs(String[] files) {
        // Options come back as an array, with each option name and its value as separate elements.
        String strings[] = opts.asCommandArray(COMPILER_OPTS);
        strings = noVerbose(strings);
        
        int numArgs = strings.length;
        boolean hasClasspath = false;
        boolean hasTargetDirectory = false;
        int classpathIndex = 0;

        Vector tempStrings = new Vector();
        for (int i = 0; i < strings.length; i++) {
            // A -J option and the value after it become one element, for example "-J" and "-mx64m"
            // become "-J-mx64m".
            if (strings[i].equals("-J")) {
                // join -J and its value into a single arg
                tempStrings.addElement("-J"+strings[++i]);
            } else {
                tempStrings.addElement(strings[i]);
            }
        }
        strings = new String[tempStrings.size()];
        tempStrings.copyInto(strings);
        tempStrings = null;

        numArgs = strings.length;
        for (int i = 0; i < numArgs; i++) {
            if (strings[i].equals("-classpath")) {
                hasClasspath = true;
                // Records where the classpath value sits so it can be extended in place further
                // down.
                classpathIndex = i + 1;
                break;
            }
        }

        if (targetDirectory != null) {
            for (int i = 0; i < numArgs; i++) {
                // Replaces the value following an existing -d rather than adding a second -d.
                if (strings[i].equals("-d")) {
                    // what if this comes with a trailing slash?
                    strings[i+1] = targetDirectory;
                    hasTargetDirectory = true;
                    break;
                }
            }
        }

        // Slot counting: the classpath pair counts 2 here for external runs and 2 in cArgs for
        // in-process runs, so it is reserved once either way; cArgs adds 1 for the compiler name
        // only for external runs.
        if (!hasClasspath && compilerclass == null) {
            numArgs += 2;
        }

        if (!hasTargetDirectory && targetDirectory != null) {
            numArgs += 2;
        }

        int cArgs = (compilerclass == null ? 1 : 0) + (compilerclass != null && !hasClasspath ? 2 : 0);
        // Example: external run, options ["-g","-d","build"], targetDirectory "out", one file:
        // numArgs is 3 + 2 = 5, cArgs is 1, the length is 7, and the result is [javac, -classpath,
        // cp, -g, -d, out, A.java].
        String[] retval = new String[cArgs + numArgs + files.length];

        int i = 0;
        if (compilerclass == null) {
            // The executable name comes first only for an external run; an in-process compiler
            // receives only options and files.
            retval[i++] = compiler;
        }

        if (!hasClasspath) {
            retval[i++] = "-classpath";
            String classpath = this.classpath;
            if (additionalClasses != null) {
                classpath = Classpath.append(classpath, additionalClasses);
            }
            retval[i++] = classpath;
        }
        
        if (!hasTargetDirectory && targetDirectory != null) {
            retval[i++] = "-d";
            retval[i++] = targetDirectory;
        }

        if (hasClasspath) {
            // With a user-supplied -classpath, the target directory is appended to that value in
            // place instead of a new pair being written.
            strings[classpathIndex] = Classpath.append(strings[classpathIndex],
                                                       targetDirectory);
        }

        // build the options
        System.arraycopy(strings, 0, retval,
            i, strings.length);
        // Now copy in the file list ..
        System.arraycopy(files, 0, retval,
                         i + strings.length, files.length);

        // The quote character is a double quote, or a single quote when the vendor check below
        // matches.
        int quote = '"';
        if ( isMicrosoftVM() ) {
            quote = '\'';
        }
        char qc[] = { (char) quote };
        String qs = new String( qc );
        for ( i = 0; i < retval.length; i++ ) {
            // Any argument containing a space that does not already start with the quote character
            // is wrapped, so "C:\My Dir" is passed as one quoted argument.
            if ( retval[i].indexOf( ' ' ) != -1 &&
                retval[i].charAt(0) != quote ) {
                retval[i] = qs + retval[i] + qs;
            }
        }
        return retval;
    }

    protected void compileMaybeExit(String[] files) throws IOException {
        boolean result = false;
        
        String[] args = getArgs(files);

        if (verbose()) {
            System.out.println("compileMaybeExit \n\n\nLaunching: ");
            for (int i = 0; i < args.length; i++) {
                System.out.print(args[i] + " ");
            }
            System.out.println("");
        }
        
        if (compilerclass != null) {
            try {
                for (int i = 0; i < args.length; i++) {
                    String arg = args[i];
                    // Quotes added by getArgs are stripped again for in-process compilers, which
                    // receive the array directly rather than through a command line.
                    if (arg.startsWith("\"") && arg.endsWith("\"")) {
                        args[i] = arg.substring(1, arg.length() - 1);
                    }
                }
                Class compiler = Class.forName(compilerclass);
                // A compiler class equal to the cached javac main class is run through doCompile;
                // any other class goes through runMain.
                if (compiler.equals((javacMainClass != null) ? javacMainClass
                                    : (javacMainClass = classForName("sun.tools.javac.Main")))) {

                    //pass output streams and args to a compile method
                    if (verbose) {
                        System.out.println("Calling " + compilerclass+".compile() method ..........");
                    }
                    
                    doCompile(Class.forName(compilerclass), args);
                } else {
                    // Main is used for other compilers
                    if (verbose) {
                        System.out.println("Calling " + compilerclass+".main() method ..........");
                    }
                    
                    runMain(Class.forName(compilerclass), args);
                }
                // Success means the reflective call returned without throwing; any Throwable is
                // printed and counts as failure.
                result = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // The boolean returned by Executable.exec decides success for external runs.
            result = executable.exec (args);
        }

        if (result) {
            // On success each input file that exists is deleted unless keepgenerated was given.
            if (!opts.hasOption("keepgenerated")) {
                for (int i = 0; i < files.length; i++) {
                    File f = new File(files[i]);
                    if (f.exists()) {
                        if (verbose())
                            System.out.println("Deleting " +
                                               f.getAbsolutePath());
                        f.delete();
                    }
                }
            }
        } else {
            if (noexit) {
                // With noexit the failure surfaces as an IOException listing the arguments;
                // otherwise the JVM ends with status 1.
                throw new IOException("Compiler failed "+
                                          "executable.exec("+ ArrayUtils.toString(args) + ")");
            }
            System.out.println("Exec failed .. exiting");
            System.exit(1);
        }
    }

    /**
     * Registers the supported options. The compilerclass option loads the
     * compiler as a class instead of launching a separate JVM.
     */
    private void initOpts() {
        // The sub-parser describes runtime flags that may follow -J.
        Getopt2 jopts = getJopts();
        opts.addFlag("keepgenerated",
                     "Keep the generated .java files.");
        opts.addFlag("noexit",
                     "Throw an exception on failure rather than calling System.exit()");
        opts.addFlag("commentary", "Emit commentary.");
        opts.addOption("compiler", DEFAULT_COMPILER,
                       "Java compiler to use.");
        opts.addOption("compilerclass", null,
                       "Load compiler as a class instead of an executable.");

        // All the Sun javac stuff
        opts.addFlag("g", "Compile debugging info into class file.");
        opts.addFlag("O", "Compile with optimization on.");
        opts.addFlag("debug", "Compile with debugging on.");
        opts.addFlag("nowarn", "Compile without warnings.");
        opts.addFlag("verbose", "Compile with verbose output.");
        opts.addFlag("nowrite", "Don't generate .class files.");
        opts.addFlag("deprecation", "Warn about deprecated calls.");
        opts.addFlag("normi",
                     "Passed through to Symantec's sj.");

        // -J values are parsed by the separate runtime-flag parser from getJopts.
        opts.addSubOpt("J", jopts, "Flags passed through to java runtime.");

        opts.addOption("classpath", "path",
                       "Classpath to use during compilation.");
        opts.addOption("d", "dir",
                       "Target (top-level) directory for compilation.");
    }

    private Getopt2 getJopts() {
        Getopt2 jopts = new Getopt2();
        jopts.addFlag("help", "print out this message");
        jopts.addFlag("version", "print out the build version");
        jopts.addFlag("v","turn on verbose mode");
        jopts.addAlias("verbose","v");
        jopts.addFlag("debug", "enable remote JAVA debugging");
        jopts.addFlag("noasyncgc", "don't allow asynchronous garbage collection");
        jopts.addFlag("verbosegc", "print a message when garbage collection occurs");
        jopts.addFlag("noclassgc", "disable class garbage collection");
        jopts.addArgFlag("ss", "number",
                         "set the maximum native stack size for any thread");
        jopts.addArgFlag("oss", "number",
                         "set the maximum Java stack size for any thread");
        jopts.addArgFlag("ms", "number",
                         "set the initial Java heap size");
        jopts.addArgFlag("mx", "number",
                         "set the maximum Java heap size");
        jopts.addOption("classpath", "directories separated by semicolons",
                        "list directories in which to look for classes");
        // this takes a filename
        jopts.addArgFlag("prof", "file",
                         "output profiling data to .\\java.prof or .\\< file>");

        jopts.addFlag("verify", "verify all classes when read in");
        jopts.addFlag("verifyremote",
                      "verify classes read in over the network [default]");
        jopts.addFlag("noverify", "do not verify any class");
        jopts.addFlag("nojit", "disable JIT compiler");
        return jopts;
    }

    private static boolean isMicrosoftVM() {
        String vendorString = System.getProperty( "java.vendor" );
        // A missing java.vendor property counts as no match; otherwise the match is a
        // case-insensitive substring test.
        if ( vendorString == null ) return false;
        if ( vendorString.toLowerCase().indexOf( "icrosoft" )  == -1 )
            return false;
        return true;
    }

    /**
     * Calls the compile(String[]) method on an arbitrary compiler
     */
    private void doCompile(Class clazz, String[] args) throws Throwable {
        if (mainArgTypes == null) {
            mainArgTypes = new Class[] { Class.forName("[Ljava.lang.String;")};
        }
        // Preferred constructor signature: (OutputStream, String); a no-argument constructor is
        // the fallback.
        final Class[] compilerCtor = new Class[] { Class.forName("java.io.OutputStream"),
                                                   Class.forName("java.lang.String")};
        final Object[] compArgs = new Object[] {args};
        final Method compileM;
        Object retval = null;
        final ByteArrayOutputStream compilerOutputStream = null;
        Constructor compCtor;
        
        
        final int modifiers = clazz.getModifiers();
        if (!Modifier.isPublic(modifiers) || Modifier.isInterface(modifiers)) {
            throw new IllegalAccessException(clazz.getName() 
                                             + " is not a public class");
        }
        
        // Find the constructor for the compiler.  There are two
        // choices: (OutputStream, String) --or-- ()
        boolean useOutputStrCtor = true;
        try {
            compCtor  = clazz.getConstructor(compilerCtor);
        } catch (NoSuchMethodException e) {
            // The flag records which constructor was found, so the instance is later built with
            // matching arguments.
            useOutputStrCtor = false;
            try {
                compCtor = clazz.getConstructor(new Class[0]);
            } catch (NoSuchMethodException e2) {
                final String msg = clazz.getName() 
                    + " does not define a constructor with args (java.io.OutputStream,String)' or a niladic constructor";
                throw new NoSuchMethodException(msg);
            }
        }
        
        // Find the compile() method        
        try {
            // compile is invoked on a new instance, so the method found here need not be static.
            compileM = clazz.getMethod("compile", mainArgTypes);
        } catch (NoSuchMethodException nsme) {
            throw new NoSuchMethodException(clazz.getName() 
                + " does not define 'public static void compile(String[])'");
        }
        
        // Only public access is checked here; unlike main, static is not required.
        if (!Modifier.isPublic(compileM.getModifiers())) {
            throw new IllegalAccessException(clazz.getName()
                                             + ".compile(String[]) must must be a public method");
        }

        // Compile
        ByteArrayOutputStream compilerOutput = null;
        try {           
            Object[] ctorArgs;
            if (useOutputStrCtor==false) {
                ctorArgs = new Object[0];
            } else {
                ctorArgs = new Object[2];
                compilerOutput = new ByteArrayOutputStream();
                ctorArgs[0] = compilerOutput;
                // The compiler writes into a fresh in-memory stream, and the second constructor
                // argument is always the string "jsp".
                ctorArgs[1] = "jsp";
            }
            final Object compInst = compCtor.newInstance(ctorArgs);
            retval = compileM.invoke(compInst, compArgs);
        } catch (IllegalArgumentException iae) {           
            throw new weblogic.utils.AssertionError("Should never occur", iae);
        } catch (InvocationTargetException ite) {
            // The compiler's own exception is rethrown, as in runMain.
            throw ite.getTargetException();
        }
                
        // Copy whatever the compiler wrote to its output stream into
        // the error writer
        final String compileErrs = 
            (compilerOutput==null) ? null : compilerOutput.toString();
        
        // Compiler output is kept only when capture was enabled through setWantCompilerErrors.
        if (compileErrs != null && errwriter != null) {
            errwriter.write(compileErrs);
        }        
        
        // Handle the result -- anything other than 'false' or '0' (if an int)
        // is counted as success
        if (retval instanceof Boolean) {
            // Result rules: Boolean true or a Number whose int value is 0 succeeds, and any other
            // type, including null, also succeeds; Boolean false or, for example, Integer 1 falls
            // through to the exception below.
            if (((Boolean) retval).booleanValue()) return;
        } else if (retval instanceof Number) {
            if (((Number) retval).intValue() == 0) return;
        } else {
            return; // anything else (or null) is considered a success
        }
        
        // Throw an error
        final String msg = "Compiler failed with result=" + retval
            + ", Error=" + compileErrs;
        // The message carries the raw result and any captured compiler output, which is null when
        // the no-argument constructor was used.
        throw new Exception(msg);
    }

    public static void main(String[] argv) throws IOException {
        // argv is passed straight to compile(String[]) as the file list without being parsed as
        // options, so every option keeps its default.
        new CompilerInvoker().compile(argv);
    }

    /**
     * Gives null for a missing class (no checked exception), so the lookup can be made inside an
     * expression: sun.tools.javac.Main is gone from the JDK since Java 9.
     */
    static Class classForName(String cname) {
        try
        {
            return Class.forName(cname);
        }
        catch(ClassNotFoundException cnfe)
        {
            return null;
        }
    }

}
