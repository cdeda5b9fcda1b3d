package weblogic.common;

import java.util.Hashtable;

/** A class the server runs at shut-down: it gets the services, then shutdown(name, arguments). */
public interface T3ShutdownDef {
    /**
     * Called before shutdown, so shutdown can use the services it was given.
     */
    void setServices(T3ServicesDef services);

    /** Returns a line for the server's log. */
    String shutdown(String name, Hashtable args) throws Exception;
}
