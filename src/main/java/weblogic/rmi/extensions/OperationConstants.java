package weblogic.rmi.extensions;

/** The method ids below 0 that the runtime answers itself (BasicServerObjectAdapter.invoke). */
public interface OperationConstants {
  /**
   * Ids 0 and up are a stub's method ids; these negative ones must stay clear of them.
   * GET_STUB_OPERATION equals BasicServerRef.STUB_METHOD_ID, and DYNAMIC_INVOKE_OPERATION equals
   * DynamicStub.DYNAMIC_METHOD_ID.
   */
  public static final int GET_STUB_OPERATION = -1;
  public static final int GET_DESCRIPTOR_OPERATION = -2;
  public static final int DYNAMIC_INVOKE_OPERATION = -3;
  public static final int IS_A_OPERATION = -4;
  public static final int NON_EXISTENT_OPERATION = -5;
  public static final int NOT_IMPLEMENTED_OPERATION = -6;
}
