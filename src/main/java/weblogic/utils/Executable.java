package weblogic.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/** Runs an external program, copying its output to this JVM's output or to the writers set. */
public class Executable {
    private Writer out;
    private Writer err;

    public void setUseCharWriter(Writer out, Writer err) {
        this.out = out;
        this.err = err;
    }

    /** Runs cmd[0] with the other entries as its arguments; true if it ran and exited with 0. */
    public boolean exec(String[] cmd) {
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            // The program gets no input; closing its stdin stops one that reads it from waiting
            // forever.
            p.getOutputStream().close();
            // stderr and stdout are drained on separate threads, so neither pipe fills up and
            // blocks the program.
            Thread t = pump(p.getErrorStream(), err != null ? err : new OutputStreamWriter(System.err));
            // Both pumps are joined before waitFor, so all output is written before exec returns.
            pump(p.getInputStream(), out != null ? out : new OutputStreamWriter(System.out)).join();
            t.join();
            return p.waitFor() == 0;
        } catch (IOException e) {
            System.err.println("Could not run " + cmd[0] + ": " + e);
            return false;
        } catch (InterruptedException e) {
            // An interrupt counts as failure; the process may still be running.
            return false;
        }
    }

    private static Thread pump(final InputStream in, final Writer w) {
        Thread t = new Thread("Executable output") {
            public void run() {
                try {
                    Reader r = new InputStreamReader(in);
                    char[] buf = new char[1024];
                    // Stops at end of stream (-1) and also on a read of 0 characters.
                    for (int n; (n = r.read(buf)) > 0;) {
                        // Locked on the writer, since out and err may be the same writer.
                        synchronized (w) {
                            w.write(buf, 0, n);
                            w.flush();
                        }
                    }
                } catch (IOException ignore) {
                    // the process closed its end
                }
            }
        };
        t.start();
        return t;
    }
}
