package weblogic.rmi.internal;

/** How an exported object's lifetime is managed (AbstractDescriptor.setDGCPolicy). */
public interface DGCPolicyConstants {
  /** Leased references (the default). */
  public static final int DEFAULT_DGC_POLICY = -1;
  public static final int LEASE_DGC_POLICY = 0;
  /** Reference counting: not implemented. */
  public static final int REFCOUNT_DGC_POLICY = 1;
  /** Exported until unexported explicitly. */
  public static final int PERMANENT_DGC_POLICY = 2;
  /** The lease is renewed by every call. */
  public static final int TIMED_DGC_POLICY = 3;
  /** Unexported after its first call. */
  public static final int ONE_CALL_DGC_POLICY = 4;
}
