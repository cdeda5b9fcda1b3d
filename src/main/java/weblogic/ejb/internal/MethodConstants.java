package weblogic.ejb.internal;

/**
 * The kind of call the generated code passes to preInvoke with the method (its low two bits):
 * a business method runs on the bean's current context, a create gets a fresh context, a remove
 * ends the bean. Session beans run create and remove outside the caller's transaction.
 */
public interface MethodConstants {
  int BUSINESS_METHOD = 0;
  int CREATE_METHOD = 1;
  int REMOVE_METHOD = 2;
  /**
   * kind = flags & METHOD_KIND_MASK, so flags 6 give 6 & 3 = 2, a remove.
   */
  int METHOD_KIND_MASK = 3;
}
