package weblogic.iiop;

import weblogic.rmi.extensions.InitialReferenceConstants;

/** Makes IORs from the parts of a URL (iiop://, corbaloc:, corbaname:). */
public final class IORManager implements InitialReferenceConstants {
    /** Initial services a server offers under a fixed object id, by service name. */
    private static final String[][] SERVICES = {
        {"NameService", "IDL:omg.org/CosNaming/NamingContext:1.0", String.valueOf(COS_NAMING_CONTEXT)},
        {"SendingContextRunTime", "IDL:omg.org/SendingContext/RunTime:1.0", String.valueOf(SENDING_CONTEXT_CODEBASE)},
    };

    /** A well-known service name gets its object id as key, any other name is the key itself. */
    public static IOR createIOR(String protocol, String host, int port, String serviceName, int major, int minor) {
        // Names are matched exactly and case-sensitively.
        for (int i = 0; i < SERVICES.length; i++) {
            if (SERVICES[i][0].equals(serviceName))
                return new IOR(SERVICES[i][1], host, port, IOR.oidKey(Integer.parseInt(SERVICES[i][2])), major, minor);
        }
        // Each char keeps only its low byte, so "abc" gives 3 bytes and chars above 0xFF lose
        // bits. The type id is left empty.
        byte[] key = new byte[serviceName.length()];
        for (int i = 0; i < key.length; i++) key[i] = (byte)serviceName.charAt(i);
        return new IOR("", host, port, key, major, minor);
    }
}
