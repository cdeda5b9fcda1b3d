package weblogic.common.internal;

/** An object made once and reused: initialize() readies it for each use, destroy() ends it. */
public interface Manufacturable {
    /**
     * T3GateImpl calls this once, right after making an executable.
     */
    void initialize();

    /**
     * T3GateImpl calls this at session close, also for objects parked in the client context.
     */
    void destroy();
}
