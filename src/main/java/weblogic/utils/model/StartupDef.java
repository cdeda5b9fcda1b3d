package weblogic.utils.model;

/** A program started by the server (or on its own) with command-line arguments. */
public interface StartupDef {
    /**
     * Receives the command-line arguments in order, however the program was started.
     */
    void startup(String[] args);
}
