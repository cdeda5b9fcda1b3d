package weblogic.rmi.internal;

import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.BasicRemoteRef;

/**
 * The reference of the default DGC policy (leased, see AbstractDescriptor): calls go like a
 * BasicRemoteRef's; the lease terms are DGCServerImplProp's and DGCClientImpl's.
 */
public class LeasedRemoteRef extends BasicRemoteRef {
  /**
   * Fixed, so that a reference serialized in one JVM can be read back in another.
   */
  private static final long serialVersionUID = 6420935874025340914L;

  public LeasedRemoteRef() {}

  public LeasedRemoteRef(int oid, JVMID host) { super(oid, host); }
}
