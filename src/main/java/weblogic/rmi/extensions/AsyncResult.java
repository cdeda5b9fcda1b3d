package weblogic.rmi.extensions;

/**
 * Marks the type of an asynchronous call's result: a remote method that takes one returns void or
 * an AsyncResult (BasicCodegenDescriptor checks this).
 */
public interface AsyncResult {
}
