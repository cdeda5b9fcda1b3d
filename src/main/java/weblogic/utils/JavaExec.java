package weblogic.utils;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Runs a child Java VM (the java program of the running VM) with the given arguments.
 * An argument may hold several words ("-classpath /a:/b"); like Runtime.exec(String) the
 * command is split on white space.
 */
public class JavaExec {
    private final String[] argv;

    protected JavaExec(String[] argv) {
        this.argv = argv;
    }

    public static JavaExec createCommand(String[] args) {
        Vector v = new Vector();
        v.addElement(getJavaProgram());
        // A null args array or null entries add nothing. Each entry splits on white space, so a
        // path holding a space becomes two words.
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] == null) continue;
            StringTokenizer st = new StringTokenizer(args[i]);
            while (st.hasMoreTokens()) v.addElement(st.nextToken());
        }
        String[] a = new String[v.size()];
        v.copyInto(a);
        return new JavaExec(a);
    }

    /** The java program of the running VM, or plain "java" (found on the PATH) if it is not there. */
    public static String getJavaProgram() {
        String home = System.getProperty("java.home");
        if (home != null) {
            File f = new File(home + File.separator + "bin" + File.separator + "java");
            File w = new File(f.getPath() + ".exe");
            // The plain name is tried before the .exe one. Either way the full path is returned.
            if (f.exists()) return f.getPath();
            if (w.exists()) return w.getPath();
        }
        return "java";
    }

    public String[] getCommandArray() {
        // This returns a copy, so callers cannot change the command this object runs.
        return (String[]) argv.clone();
    }

    /** The command line as one string, for display. */
    public String getCommand() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < argv.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(argv[i]);
        }
        return sb.toString();
    }

    /** Starts the process. */
    public Process getProcess() throws IOException {
        // Each word goes to the process as its own argument, with no shell in between.
        return Runtime.getRuntime().exec(argv);
    }
}
