package weblogic.cluster;

import weblogic.kernel.KernelInfo;

/** The sender's current load figures. */
final class KernelInfoHBI implements HeartbeatItem {
    private final KernelInfo info;

    KernelInfoHBI(KernelInfo info) { this.info = info; }

    KernelInfo kernelInfo() { return info; }

    /**
     * Any KernelInfoHBI matches, so a newer load report replaces the older one.
     */
    public boolean matches(HeartbeatItem item) { return item instanceof KernelInfoHBI; }

    public String toString() { return String.valueOf(info); }
}
