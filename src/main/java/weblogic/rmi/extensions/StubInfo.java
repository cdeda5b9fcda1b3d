package weblogic.rmi.extensions;

/** A serializable client-side object that wraps a stub. */
public interface StubInfo {
  /**
   * Returns the wrapped stub, not this wrapper.
   */
  public Object getStub();
}
