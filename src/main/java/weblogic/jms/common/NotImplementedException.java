package weblogic.jms.common;

/**
 * This runtime exception is thrown if a JMS API method is
 * not yet implemented.
 *
 */
public class NotImplementedException extends RuntimeException {

  /**
   * Constructs a <CODE>NotImplementedException</CODE>.
   */
  public NotImplementedException() { }

  /**
   * Constructs a <CODE>NotImplementedException</CODE> with a detail string.
   *
   * @param detail String detailing the exception.
   */
  public NotImplementedException(String detail) {
    super(detail);
  }
}
