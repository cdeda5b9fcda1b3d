package weblogic.common;

import java.util.Hashtable;

/** A class the server runs at start-up: it gets the services, then startup(name, arguments). */
public interface T3StartupDef {
    /**
     * Called before startup, so startup can use the services it was given.
     */
    void setServices(T3ServicesDef services);

    /** Returns a line for the server's log. */
    String startup(String name, Hashtable args) throws Exception;
}
