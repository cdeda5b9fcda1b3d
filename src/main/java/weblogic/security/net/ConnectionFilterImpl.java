package weblogic.security.net;

/** Holds the server's one configured connection filter. */
public class ConnectionFilterImpl {
    /**
     * Null until setFilter is called; setFilter(null) removes it.
     */
    private static ConnectionFilter filter;

    public static void setFilter(ConnectionFilter f) {
        filter = f;
    }

    public static ConnectionFilter getFilter() {
        return filter;
    }
}
