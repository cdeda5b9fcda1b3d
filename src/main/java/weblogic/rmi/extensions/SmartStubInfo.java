package weblogic.rmi.extensions;

/** A remote object that sends a smart stub (wrapping its plain stub) instead of the plain stub. */
public interface SmartStubInfo {
  /**
   * stub is the plain stub; the result is sent in its place.
   */
  public Object getSmartStub(Object stub);
}
