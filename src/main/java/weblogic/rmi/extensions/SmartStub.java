package weblogic.rmi.extensions;

/** A smart stub: hands out the plain stub it wraps. */
public interface SmartStub {
  /**
   * Returns the wrapped plain stub, not the smart stub itself.
   */
  public Object getStub();
}
