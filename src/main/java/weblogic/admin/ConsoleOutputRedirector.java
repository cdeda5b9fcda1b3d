package weblogic.admin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Reads a stream (a server's or the console's own output) line by line until it ends: copies
 * each line to an output stream (if any) and the console log. When a line holds the start
 * message, it is stored in the first slot of the String[] waiter, who is then notified.
 */
class ConsoleOutputRedirector implements Runnable {
    private final InputStream in;
    private final OutputStream out;
    private final ConsolePanel console;
    private final Object waiter;
    private final String startMessage;

    ConsoleOutputRedirector(InputStream in, OutputStream out, ConsolePanel console, Object waiter, String startMessage) {
        this.in = in;
        this.out = out;
        this.console = console;
        this.waiter = waiter;
        this.startMessage = startMessage;
    }

    public void run() {
        try {
            // Decodes with the platform's default charset.
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            for (String line; (line = r.readLine()) != null; ) {
                if (out != null) {
                    // readLine strips the line end, so the platform separator is added back before
                    // writing.
                    out.write((line + System.getProperty("line.separator")).getBytes());
                    // Flushed per line so copied output shows up at once.
                    out.flush();
                }
                processMessage(line);
            }
        } catch (IOException e) {
            // the stream's writer went away
        }
    }

    /**
     * Called once per line, on this reader's thread.
     */
    protected void processMessage(String message) {
        if (console != null) console.logToConsole(message);
        // Only the first slot of a String[] waiter is written; a later matching line overwrites it
        // and notifies again.
        if (startMessage != null && waiter instanceof String[] && message.indexOf(startMessage) >= 0) {
            // Written and notified under the waiter's own lock, so a thread waiting on it sees the
            // line when it wakes.
            synchronized (waiter) {
                ((String[]) waiter)[0] = message;
                waiter.notifyAll();
            }
        }
    }
}
