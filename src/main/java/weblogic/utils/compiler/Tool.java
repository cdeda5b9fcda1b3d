package weblogic.utils.compiler;

import weblogic.utils.Getopt2;

/** A command-line tool: declares its options (prepare), then works on the parsed command line (runBody). */
public abstract class Tool {
    protected Getopt2 opts = new Getopt2();
    private final String[] args;

    protected Tool(String[] args) {
        this.args = args;
    }

    public abstract void prepare();

    public abstract void runBody() throws Exception;

    /** Failures propagate to the caller (a tool may run inside the server, so nothing exits here). */
    public void run() throws Exception {
        // Options must be declared before grok parses args, and runBody reads what grok parsed, so
        // this order is fixed.
        prepare();
        opts.grok(args);
        runBody();
    }
}
