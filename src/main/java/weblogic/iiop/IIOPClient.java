package weblogic.iiop;

/**
 * Whether this process talks IIOP through the server's own client (IORs resolved by
 * IIOPReplacer) rather than a standard ORB: the own client unless an ORB class is configured.
 */
public final class IIOPClient {
    public static boolean isEnabled() {
        // Only an unset property selects this client; any configured value turns it off.
        return System.getProperty("org.omg.CORBA.ORBClass") == null;
    }
}
