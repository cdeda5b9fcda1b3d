package weblogic.cluster;

import java.io.IOException;

import weblogic.common.internal.Replacer;
import weblogic.rmi.internal.OIDManager;

/** Remote objects in group messages (offered services) travel as their stubs. */
public final class MulticastReplacer implements Replacer {
    /**
     * A single stateless instance serves every stream, and getMulticastReplacer always returns it.
     */
    private static final MulticastReplacer theOne = new MulticastReplacer();

    public static MulticastReplacer getMulticastReplacer() { return theOne; }

    /**
     * Outgoing remote objects are swapped for their stubs by the OID manager.
     */
    public Object replaceObject(Object obj) throws IOException {
        return OIDManager.getOIDManager().replaceObject(obj);
    }

    public Object resolveObject(Object obj) throws IOException {
        return obj;
    }
}
