package weblogic.io.common.internal;

import java.io.OutputStream;
import java.io.PrintStream;

/** A sink that drops all it is given; the server puts it in place of System.out/err when told to discard them. */
public class DiscardPipe extends OutputStream {
    public void write(int b) {
    }

    /**
     * Overridden so bulk writes are dropped at once instead of looping over each byte.
     */
    public void write(byte[] b, int off, int len) {
    }

    public PrintStream getPrintStream() {
        // Autoflush is on, and since flushing this sink does nothing, the stream holds nothing
        // back.
        return new PrintStream(this, true);
    }
}
