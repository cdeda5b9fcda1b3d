package weblogic.boot;

import java.util.Hashtable;

/** Rewrites the bytes of each class before the server's class loader defines it. */
public interface ClassPreProcessor {
    void initialize(Hashtable params);

    /**
     * The returned array is what gets defined, in place of classBytes.
     */
    byte[] preProcess(String className, byte[] classBytes);
}
