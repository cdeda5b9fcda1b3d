package weblogic.rmi.extensions;

/**
 * Marks a remote interface whose methods are called one way: no reply comes back, so rmic allows
 * them neither a return value nor declared exceptions (BasicCodegenDescriptor).
 */
public interface Oneway {
}
