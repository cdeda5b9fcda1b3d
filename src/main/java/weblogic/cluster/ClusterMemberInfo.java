package weblogic.cluster;

import weblogic.kernel.KernelInfo;
import weblogic.rjvm.JVMID;

/** What the cluster knows about one member. */
public interface ClusterMemberInfo {
    JVMID jvmid();

    /**
     * For MemberInfo this is "---" when the server has no DNS name, and null before attributes
     * arrive.
     */
    String dnsName();

    KernelInfo kernelInfo();
}
