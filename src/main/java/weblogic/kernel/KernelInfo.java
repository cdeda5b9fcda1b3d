package weblogic.kernel;

import java.io.Serializable;

/** Load figures of a process, sent to the other cluster members. */
public class KernelInfo implements Serializable {
  /**
   * A snapshot taken at construction; it does not follow the live queue.
   */
  private final int executeQueueDepth;

  public KernelInfo(int executeQueueDepth) {
    this.executeQueueDepth = executeQueueDepth;
  }

  public int getExecuteQueueDepth() { return executeQueueDepth; }

  public String toString() { return "KernelInfo(queue depth " + executeQueueDepth + ")"; }
}
