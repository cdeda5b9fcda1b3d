package weblogic.platform;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

/** The running Java VM. */
public class VM {
    private static final VM THE_ONE = new VM();

    public static VM getVM() {
        return THE_ONE;
    }

    /** Appends the stack of every live thread to the file, headed by what asked for it. */
    public void fileThreadDump(String path, String request) throws IOException {
        // Opened for appending, so successive dumps pile up in the same file instead of replacing
        // it.
        PrintWriter w = new PrintWriter(new FileWriter(path, true));
        try {
            // A null request leaves the header without the "for:" part.
            w.println("Thread dump at " + new java.util.Date() + (request == null ? "" : " for: " + request));
            for (Iterator it = Thread.getAllStackTraces().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                Thread t = (Thread) e.getKey();
                w.println("\"" + t.getName() + "\" prio=" + t.getPriority() + (t.isDaemon() ? " daemon" : "")
                        + " state=" + t.getState());
                StackTraceElement[] st = (StackTraceElement[]) e.getValue();
                for (int i = 0; i < st.length; i++) w.println("\tat " + st[i]);
                w.println();
            }
        } finally {
            w.close();
        }
        // PrintWriter swallows write errors, and checkError (still valid after close) is the only
        // sign that the dump is incomplete.
        if (w.checkError()) throw new IOException("Error writing thread dump to " + path);
    }
}
