package weblogic.rmi.extensions;

import weblogic.rmi.StubNotFoundException;
import weblogic.rmi.server.SkeletonNotFoundException;

/** The stub, skeleton and runtime settings of a remote class (see AbstractDescriptor). */
public interface Descriptor {
  public String getRemoteClassName();
  public Stub getStub() throws StubNotFoundException;
  public Skeleton getSkeleton() throws SkeletonNotFoundException;
  /**
   * BasicDescriptor derives its default reference class from this policy.
   */
  public int getDGCPolicy();
  public WLControlDescriptor[] getControlDescriptors();
  public boolean getEnableServerSideStubs();
  public boolean getDisableServerSideStubs();
}
