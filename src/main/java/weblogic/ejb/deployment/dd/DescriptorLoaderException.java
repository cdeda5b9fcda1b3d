package weblogic.ejb.deployment.dd;

/** One error found while the descriptors were read. */
public class DescriptorLoaderException extends Exception {
  /**
   * Carries only a message.
   */
  public DescriptorLoaderException(String msg) { super(msg); }
}
